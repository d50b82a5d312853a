/*
 * Feeds a list of the keyboard's languages, one item per entry of R.array.subtype_locales in the
 * array's order. simple_list_item_1 shows each item's toString, which is the locale's display name
 * rather than its code.
 */
package com.android.inputmethod.hannom.settings.dictpack;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.inputmethod.latin.settings.CustomInputStylePreference;

import net.pnhdroid.ime.viet.R;

/**
 * Lists the keyboard's languages (R.array.subtype_locales), each shown by its display name.
 */
public class SubtypeLocaleAdapter extends ArrayAdapter<CustomInputStylePreference.SubtypeLocaleItem> {
    public SubtypeLocaleAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
        for (String localeString : context.getResources().getStringArray(R.array.subtype_locales)) {
            add(new CustomInputStylePreference.SubtypeLocaleItem(localeString));
        }
    }
}
