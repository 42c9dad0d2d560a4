// Stand-in for the drag-to-reorder list's adapter interface: onCheckCanStartDrag(holder, position,
// x, y) may the row be dragged; onGetItemDraggableRange(holder, position) the range it may move in
// (null: the whole list); onCheckCanDrop(from, to) may it be dropped there;
// onItemDragStarted(position) its drag began; onMoveItem(from, to) move the item;
// onItemDragFinished(from, to, moved) its drag ended.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

public interface DraggableItemAdapter<VH extends RecyclerView.ViewHolder> {

    boolean onCheckCanStartDrag(VH holder, int position, int x, int y);

    ItemDraggableRange onGetItemDraggableRange(VH holder, int position);

    boolean onCheckCanDrop(int draggingPosition, int dropPosition);

    void onItemDragStarted(int position);

    void onMoveItem(int fromPosition, int toPosition);

    void onItemDragFinished(int fromPosition, int toPosition, boolean result);
}
