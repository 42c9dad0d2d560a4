package com.fleeksoft.app.trendpk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.model.Category;
import com.fleeksoft.app.trendpk.model.VideoCategory;

import java.util.List;

/**
 * Each row shows a title and a switch for a Category or VideoCategory item. For any other item type,
 * nothing on the row is set.
 */
public class CategoryChoiceAdapter<T> extends RecyclerView.Adapter<CategoryChoiceAdapter<T>.ChoiceViewHolder> {

    private List<T> items;
    private final Context context;
    private final OnCheckChangeListener<T> listener;

    /**
     * The list is kept by reference, so the caller and this adapter share it.
     */
    public CategoryChoiceAdapter(List<T> items, Context context, OnCheckChangeListener<T> listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_choice_item_layout, parent, false);
        return new ChoiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        T itemAt = items.get(position);
        // The last bind's listener goes first, so setting the switch below reports no toggle.
        holder.categorySwitch.setOnCheckedChangeListener(null);
        // Only Category and VideoCategory are recognised. Any other T leaves a recycled row with
        // whatever title and switch state it last had.
        if (itemAt instanceof Category) {
            final Category category = (Category) itemAt;
            holder.titleText.setText(category.getTitle());
            holder.categorySwitch.setChecked(category.isActive());
        }

        if (itemAt instanceof VideoCategory) {
            final VideoCategory category = (VideoCategory) itemAt;
            holder.titleText.setText(category.getTitle());
            holder.categorySwitch.setChecked(category.isActive());
        }

        // Replaced on every bind so a toggle reports the item this row now shows.
        holder.categorySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            notifyCheckChanged(holder, itemAt, buttonView, isChecked);
        });
    }

    private void notifyCheckChanged(ChoiceViewHolder holder, T itemAt, CompoundButton buttonView, boolean isChecked) {
        // With a null listener, toggling only changes the switch itself.
        if (listener != null) {
            listener.onCheckChange(holder.getAdapterPosition(), itemAt, isChecked);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnCheckChangeListener<T> {
        void onCheckChange(int position, T item, boolean checked);
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        final SwitchCompat categorySwitch;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_category_title);
            categorySwitch = itemView.findViewById(R.id.switch_category);
        }


    }
}
