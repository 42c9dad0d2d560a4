/*
 * A generic RecyclerView adapter that inflates one caller-given layout for every row, binds the
 * row's item through data binding, and hands the clicked item and its current position to an
 * optional listener. setItems swaps the whole list and redraws all rows. The listener may be set
 * at any time, because a click reads the field only when it happens.
 */
package com.fleeksoft.app.trendpk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DataBindingAdapter<T> extends RecyclerView.Adapter<DataBindingAdapter<T>.DataBindingViewHolder> {
    private List<T> items = new ArrayList<>();
    private final int layoutId;
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public DataBindingAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new DataBindingViewHolder(v);
    }

    public void onBindViewHolder(DataBindingViewHolder holder, int position) {
        T item = items.get(position);
        // The item goes into the binding variable whose generated id is 1; a layout without that
        // variable gets nothing from the item. executePendingBindings applies it now, so a
        // recycled row does not show its old item for a frame.
        holder.binding.setVariable(1, item);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener((v) -> {
            this.notifyItemClicked(item, holder, v);
        });
    }

    private void notifyItemClicked(T item, DataBindingViewHolder holder, View v) {
        if (this.listener != null) {
            // The position is read at click time rather than captured at bind, so it follows later
            // inserts and removals. It can be RecyclerView.NO_POSITION while the row is being
            // removed.
            this.listener.onItemClick(item, holder.getAdapterPosition());
        }

    }

    /**
     * The caller's list is kept as is, not copied, and getItems returns that same reference. Later
     * edits to it appear on screen only after a notify call.
     */
    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return this.items;
    }

    public class DataBindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        DataBindingViewHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
        }
    }
}
