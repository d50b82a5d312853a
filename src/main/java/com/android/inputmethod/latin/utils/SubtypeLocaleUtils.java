package com.android.inputmethod.latin.utils;

import java.util.Locale;

public final class SubtypeLocaleUtils {
    private SubtypeLocaleUtils() {
    }

    /**
     * The display name of a locale code such as "vi" or "en_US" in the user's language, starting
     * with a capital letter.
     */
    public static String getSubtypeLocaleDisplayName(String localeString) {
        // A limit of 3 keeps a variant that contains underscores whole: "a_b_c_d" gives "a", "b",
        // "c_d".
        String[] parts = localeString.split("_", 3);
        Locale locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
        String name = locale.getDisplayName();
        // Capitalizes names that some languages write in lowercase, e.g. French "vietnamien"
        // becomes "Vietnamien".
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }
}
