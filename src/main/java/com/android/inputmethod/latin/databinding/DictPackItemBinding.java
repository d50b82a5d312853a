/*
 * Binds one row of an installed dictionary pack: a LinearLayout with the app's name, its languages
 * and a manage button. inflate inflates without attaching, optionally adds the root to parent,
 * then defers to bind. bind resolves the three children in turn and stops at the first one absent.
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
 * View binding of layout/dict_pack_item.xml, written the way view binding generates it.
 */
public final class DictPackItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button dictManage;
    @NonNull
    public final TextView dictPackLanguages;
    @NonNull
    public final TextView dictPackName;

    private DictPackItemBinding(@NonNull LinearLayout rootView, @NonNull Button dictManage,
            @NonNull TextView dictPackLanguages, @NonNull TextView dictPackName) {
        this.rootView = rootView;
        this.dictManage = dictManage;
        this.dictPackLanguages = dictPackLanguages;
        this.dictPackName = dictPackName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DictPackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater take the parent's layout params for
        // the root without adding it, so the root is never added twice.
        View root = inflater.inflate(R.layout.dict_pack_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DictPackItemBinding bind(@NonNull View rootView) {
        // The three lookups nest, and id always holds the last id tried. The exception therefore
        // names dict_manage, dict_pack_languages or dict_pack_name, whichever was missing first.
        int id = R.id.dict_manage;
        Button dictManage = rootView.findViewById(id);
        if (dictManage != null) {
            id = R.id.dict_pack_languages;
            TextView dictPackLanguages = rootView.findViewById(id);
            if (dictPackLanguages != null) {
                id = R.id.dict_pack_name;
                TextView dictPackName = rootView.findViewById(id);
                if (dictPackName != null) {
                    // This is reached only when all three views exist; the root is cast to
                    // LinearLayout, so another root type throws ClassCastException.
                    return new DictPackItemBinding((LinearLayout) rootView, dictManage, dictPackLanguages, dictPackName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
