package com.android.inputmethod.hannom.settings.dictpack;

/**
 * Actions on one row of imported dictionary files, keyed by the row's language code.
 */
public interface DictPackItemListener {
    /**
     * A tap on the row; the screen then asks for a new file for that language.
     */
    void onEdit(String langCode);

    void onDelete(String langCode);
}
