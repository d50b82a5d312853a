/*
 * Shows one row per imported dictionary, taking the language codes from the keys of the
 * dictionary-file preferences, sorted. Each row shows the locale's display name and reports a row
 * tap to the listener's onEdit and the delete button to onDelete. The key list is a snapshot, so
 * reloadData must run after the preferences change, which the activity does in loadData.
 */
package com.android.inputmethod.hannom.settings.dictpack;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.databinding.DictFileItemBinding;
import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * An adapter listing the imported dictionary files.
 */
public class DictPackAdapter extends RecyclerView.Adapter<DictPackAdapter.ViewHolder> {

    private final SharedPreferences dictPrefs;

    private List<String> prefs;
    private final DictPackItemListener listener;

    public DictPackAdapter(SharedPreferences dictPrefs, DictPackItemListener listener) {
        this.dictPrefs = dictPrefs;
        this.listener = listener;
        // TreeMap sorts the keys in natural String order, for example "en" before "vi"; the stored
        // paths are ignored.
        this.prefs = new ArrayList<>(new TreeMap<String, Object>(dictPrefs.getAll()).keySet());
        // Stable ids let RecyclerView keep matching views to rows across the full
        // notifyDataSetChanged refresh.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return prefs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DictFileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(prefs.get(position), listener);
    }

    @Override
    public long getItemId(int position) {
        if (position == RecyclerView.NO_ID) return RecyclerView.NO_ID;
        // The id comes from the language code itself, so a row keeps its id when other rows are
        // added or removed.
        return prefs.get(position).hashCode();
    }

    public void reloadData() {
        this.prefs = new ArrayList<>(new TreeMap<String, Object>(dictPrefs.getAll()).keySet());
        // A full refresh, since the new key list is not diffed against the old one.
        this.notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final DictFileItemBinding binding;

        public ViewHolder(DictFileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Listeners are set on every bind because a recycled holder may now show a different
         * language.
         */
        public void bind(final String langCode, final DictPackItemListener listener) {
            binding.dictLanguage.setText(SubtypeLocaleUtils.getSubtypeLocaleDisplayName(langCode));
            itemView.setOnClickListener(v -> listener.onEdit(langCode));
            binding.dictDelete.setOnClickListener(v -> listener.onDelete(langCode));
        }

    }
}
