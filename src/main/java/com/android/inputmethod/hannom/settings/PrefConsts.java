/*
 * Opens two app-private SharedPreferences files by fixed name; the dictionary-file one maps
 * language codes to the paths of imported dictionaries.
 */
package com.android.inputmethod.hannom.settings;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefConsts
{
    public static SharedPreferences getVietPref(Context context) {
        return context.getSharedPreferences("viet_pref", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDictFilePref(Context context) {
        return context.getSharedPreferences("dict_file_pref", Context.MODE_PRIVATE);
    }
}
