/*
 * Serves as a holder that cannot be instantiated for SubtypeLocaleItem. That item keeps a raw
 * locale code such as "en_US" and computes its display name anew on each toString call. Lists
 * built on it show names while callers read the code from mLocaleString.
 */
package com.android.inputmethod.latin.settings;

import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

public final class CustomInputStylePreference {
    private CustomInputStylePreference() {
    }

    /**
     * One keyboard language; lists show it by its display name.
     */
    public static final class SubtypeLocaleItem {
        public final String mLocaleString;

        public SubtypeLocaleItem(String localeString) {
            mLocaleString = localeString;
        }

        @Override
        public String toString() {
            return SubtypeLocaleUtils.getSubtypeLocaleDisplayName(mLocaleString);
        }
    }
}
