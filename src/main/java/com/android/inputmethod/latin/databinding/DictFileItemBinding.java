/*
 * Binds one row of an imported dictionary: a LinearLayout holding the language label and a delete
 * button. inflate never lets the inflater attach the root and adds it itself only when asked. A
 * caller feeding a RecyclerView must pass false, since the list attaches rows on its own. bind
 * resolves the two children and throws, naming the first id it cannot find.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.pnhdroid.ime.viet.R;

/**
 * View binding of layout/dict_file_item.xml, written the way view binding generates it.
 */
public final class DictFileItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button dictDelete;
    @NonNull
    public final TextView dictLanguage;

    private DictFileItemBinding(@NonNull LinearLayout rootView, @NonNull Button dictDelete,
            @NonNull TextView dictLanguage) {
        this.rootView = rootView;
        this.dictDelete = dictDelete;
        this.dictLanguage = dictLanguage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DictFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dict_file_item, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null despite its @Nullable mark, or
            // addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DictFileItemBinding bind(@NonNull View rootView) {
        // The delete button is looked up before the language label, so a layout missing both
        // reports dict_delete.
        int id = R.id.dict_delete;
        Button dictDelete = rootView.findViewById(id);
        if (dictDelete != null) {
            id = R.id.dict_language;
            TextView dictLanguage = rootView.findViewById(id);
            if (dictLanguage != null) {
                return new DictFileItemBinding((LinearLayout) rootView, dictDelete, dictLanguage);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
