/*
 * Lets the user reorder a list of video categories by long-press dragging and saves the chosen
 * order. createIntent packs the list under "extra_cats", and onCreate reads it back and gives it
 * to CategoryAdapter. It then wraps that adapter through a RecyclerViewDragDropManager and
 * attaches the manager to the RecyclerView. As rows move, the adapter reorders that same list in
 * place, and each finished drag calls the listener that shows the done button. Tapping done turns
 * the list into ids in display order, stores them via App.preferences, returns RESULT_OK with
 * "is_setting_changed" set to true, and finishes.
 */
package com.fleeksoft.app.trendpk.activity.dragable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.App;
import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.activity.BaseActivity;
import com.fleeksoft.app.trendpk.model.VideoCategory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

// Dragable activity
public class ItemDraggableActivity extends BaseActivity {

    /**
     * Kept as a field so onDoneClicked can read back the order the user arranged.
     */
    private CategoryAdapter adapter;
    /**
     * The list from the launching intent; the adapter holds and reorders this same instance, so it
     * follows each move.
     */
    List<VideoCategory> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_draggable);

        FloatingActionButton fab = findViewById(R.id.fab_done);

        fab.setOnClickListener(this::onDoneClicked);

        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, "Arrange Categories");

        // setup RecyclerView
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);

        // handle arguments
        categories = getIntent().getParcelableArrayListExtra("extra_cats");

        //  drag & drop manager
        final RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // Drags start only on a long press, not when a finger moves, so an ordinary swipe still
        // scrolls the list.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // fab::show serves as the ItemDragListener, so the done button is shown after each
        // finished drag.
        adapter = new CategoryAdapter(categories, fab::show);
        // The wrapped adapter, not adapter itself, goes to the RecyclerView, so the manager can
        // handle rows while they are dragged.
        RecyclerView.Adapter wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(adapter);  // wrap for dragging

        mRecyclerView.setAdapter(wrappedAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
    }

    /**
     * Reads ids in current row order: for rows B, C, A with ids 2, 3, 1 the stored list is [2, 3,
     * 1]. The result intent tells the caller that the setting changed.
     */
    private void onDoneClicked(View view) {
        List<VideoCategory> doneList = adapter.getItems();
        List<Integer> orderIds = new ArrayList<>();
        for (VideoCategory category : doneList) {
            orderIds.add(category.getId());
        }
        App.preferences.setYoutubeCategories(orderIds);
        Intent data = new Intent();
        data.putExtra("is_setting_changed", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }


    /**
     * Binds each category's title to a row and applies drag moves to the shared list; any row may
     * be dragged and dropped anywhere.
     */
    static class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> implements DraggableItemAdapter<CategoryViewHolder> {

        List<VideoCategory> items;
        final ItemDragListener listener;


        public CategoryAdapter(List<VideoCategory> items, ItemDragListener listener) {
            this.items = items;
            // The drag manager follows rows by their ids while they move, which is why ids must
            // stay stable.
            this.setHasStableIds(true);
            this.listener = listener;
        }


        @Override
        public long getItemId(int position) {
            return items.get(position).id; // need to return stable (= not change even after position changed) value
        }

        @Override
        public boolean onCheckCanStartDrag(CategoryViewHolder holder, int position, int x, int y) {
            // Any row may start a drag from any touch point.
            return true;
        }

        @Override
        public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
            // fromPosition, toPosition and result are ignored, so the listener fires after every
            // finished drag whatever its outcome.
            listener.onItemDragged();
        }

        @Override
        public void onMoveItem(int fromPosition, int toPosition) {
            // Remove first, then insert at toPosition. For [A,B,C,D] with onMoveItem(0,2), removing gives
            // [B,C,D] and inserting gives [B,C,A,D], so A ends at index 2.
            VideoCategory item = items.remove(fromPosition);

            items.add(toPosition, item);

        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_draggable, parent, false);
            return new CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {
            final VideoCategory item = items.get(position);
            holder.titleView.setText(item.getTitle());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemDraggableRange onGetItemDraggableRange(CategoryViewHolder holder, int position) {
            // null sets no range limit, so a row can be moved across the whole list.
            return null;
        }

        @Override
        public void onItemDragStarted(int position) {
        }

        @Override
        public boolean onCheckCanDrop(int fromPosition, int toPosition) {
            return true;
        }

        /**
         * Returns the live list itself, as reordered by onMoveItem, not a copy.
         */
        public List<VideoCategory> getItems() {
            return items;
        }
    }

    static class CategoryViewHolder extends AbstractDraggableItemViewHolder {
        final TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a TextView with id android.R.id.text1 for titles to
            // show.
            titleView = itemView.findViewById(android.R.id.text1);
        }
    }

    /**
     * Builds the launch intent; the extra key must match the one onCreate reads.
     */
    public static Intent createIntent(Context ctx, ArrayList<VideoCategory> categories) {
        Intent intent = new Intent(ctx, ItemDraggableActivity.class);
        intent.putParcelableArrayListExtra("extra_cats", categories);
        return intent;
    }

    public interface ItemDragListener {
        void onItemDragged();
    }
}
