/*
 * Holds the views of the dictionary screen layout: a FrameLayout whose children are the dictionary
 * RecyclerView and the empty-list view, whose buttons come through a nested EmptyDictListBinding.
 * inflate builds the layout and passes it to bind, which looks up each required child by id and
 * throws as soon as one is absent.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.pnhdroid.ime.viet.R;

/**
 * View binding of layout/activity_dict_pack.xml, written the way view binding generates it.
 */
public final class ActivityDictPackBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView dictList;
    @NonNull
    public final EmptyDictListBinding emptyDictListView;

    private ActivityDictPackBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView dictList,
            @NonNull EmptyDictListBinding emptyDictListView) {
        this.rootView = rootView;
        this.dictList = dictList;
        this.emptyDictListView = emptyDictListView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDictPackBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root gets no layout params from a
        // container until the caller places it.
        return bind(inflater.inflate(R.layout.activity_dict_pack, null, false));
    }

    @NonNull
    public static ActivityDictPackBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a missing view is reported by exactly the id
        // that failed. For example, empty_dict_list_view is named when only the list was found.
        int id = R.id.dict_list;
        RecyclerView dictList = rootView.findViewById(id);
        if (dictList != null) {
            id = R.id.empty_dict_list_view;
            View emptyDictListView = rootView.findViewById(id);
            if (emptyDictListView != null) {
                // The cast requires the layout's root to be a FrameLayout; any other root type
                // throws ClassCastException here.
                return new ActivityDictPackBinding((FrameLayout) rootView, dictList,
                        EmptyDictListBinding.bind(emptyDictListView));
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
