/*
 * Binds the view shown when no dictionary is listed: a LinearLayout with a download button and an
 * import button. It has no inflate of its own, because ActivityDictPackBinding hands the included
 * view to bind. bind resolves both buttons and throws, naming the first id it cannot find.
 */
package com.android.inputmethod.latin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.pnhdroid.ime.viet.R;

/**
 * View binding of layout/empty_dict_list.xml, written the way view binding generates it.
 */
public final class EmptyDictListBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnDownloadDict;
    @NonNull
    public final Button btnImportDict;

    private EmptyDictListBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownloadDict,
            @NonNull Button btnImportDict) {
        this.rootView = rootView;
        this.btnDownloadDict = btnDownloadDict;
        this.btnImportDict = btnImportDict;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyDictListBinding bind(@NonNull View rootView) {
        // Download is looked up before import, so a layout missing both buttons reports
        // btn_download_dict.
        int id = R.id.btn_download_dict;
        Button btnDownloadDict = rootView.findViewById(id);
        if (btnDownloadDict != null) {
            id = R.id.btn_import_dict;
            Button btnImportDict = rootView.findViewById(id);
            if (btnImportDict != null) {
                return new EmptyDictListBinding((LinearLayout) rootView, btnDownloadDict, btnImportDict);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
