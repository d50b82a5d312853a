package com.android.inputmethod.hannom.settings.dictpack;

import android.content.Context;

import java.io.File;

public final class DictUtils {
    private DictUtils() {
    }

    /**
     * The imported dictionary of a language: one file per language code in the app's private files.
     */
    public static File getDictFileForLang(Context context, String langCode) {
        // Example: "en_US" gives files/dict_en_US.dict; importing the same code again targets the
        // same path.
        return new File(context.getFilesDir(), "dict_" + langCode + ".dict");
    }
}
