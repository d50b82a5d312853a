/*
 * Shows installed dictionary pack apps, one row per DictPackManager.Data with its app name,
 * language text and a manage button that hands the row's data to the consumer. As a ListAdapter,
 * submitList diffs the new list against the current one, matching rows by package name and
 * redrawing a row only when its name or languages changed.
 */
package com.android.inputmethod.hannom.settings.dictpack;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.databinding.DictPackItemBinding;

public class DictPackAppAdapter extends ListAdapter<DictPackManager.Data, DictPackAppAdapter.ViewHolder> {

    /**
     * Receives the data of the row whose manage button was tapped.
     */
    private final Consumer<DictPackManager.Data> listener;

    public DictPackAppAdapter(Consumer<DictPackManager.Data> listener) {
        super(new DiffUtil.ItemCallback<DictPackManager.Data>() {
            @Override
            public boolean areItemsTheSame(@NonNull DictPackManager.Data oldItem, @NonNull DictPackManager.Data newItem) {
                // The package name identifies a row, so the same pack in a new list keeps its row
                // instead of being removed and re-added.
                return oldItem.packageName.equals(newItem.packageName);
            }

            @Override
            public boolean areContentsTheSame(@NonNull DictPackManager.Data oldItem, @NonNull DictPackManager.Data newItem) {
                // A changed app name or language list for the same package redraws its row.
                return areItemsTheSame(oldItem, newItem) && oldItem.appName.equals(newItem.appName)
                        && oldItem.languages.equals(newItem.languages);
            }
        });
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DictPackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItem reads from the list most recently applied by submitList.
        holder.bind(getItem(position), listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final DictPackItemBinding binding;

        public ViewHolder(DictPackItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The click listener captures this bind's data, so a recycled holder reports the pack it
         * currently shows.
         */
        public void bind(DictPackManager.Data data, Consumer<DictPackManager.Data> listener) {
            binding.dictPackName.setText(data.appName);
            binding.dictPackLanguages.setText(data.languages);
            binding.dictManage.setOnClickListener(v -> listener.accept(data));
        }
    }
}
