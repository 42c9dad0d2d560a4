// Stand-in for the drag-to-reorder list's manager: createWrappedAdapter(adapter) wraps a
// DraggableItemAdapter for the list, attachRecyclerView(recyclerView) attaches to the list,
// setInitiateOnLongPress(onLongPress) lets a long press start a drag, setInitiateOnMove(onMove)
// lets a move start one. The dragged row follows the finger; on release it goes to the place
// between the rows where it is dropped, if the adapter's onCheckCanDrop(from, to) allows: the
// adapter hears onItemDragStarted(position) at the start, onMoveItem(from, to) for the move and
// onItemDragFinished(from, to, moved) at the end.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerViewDragDropManager {

    private boolean initiateOnLongPress;
    private boolean initiateOnMove = true;
    private RecyclerView recyclerView;
    private DraggableItemAdapter draggable;
    private RecyclerView.ViewHolder dragged;
    private int fromPosition;
    private float downX;
    private float downY;
    private float downRawY;

    public void setInitiateOnLongPress(boolean onLongPress) {
        initiateOnLongPress = onLongPress;
    }

    public void setInitiateOnMove(boolean onMove) {
        initiateOnMove = onMove;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        draggable = (DraggableItemAdapter) adapter;
        return new Wrapper(adapter);
    }

    // onGetItemDraggableRange is never asked here. The library asks it when a drag starts and
    // keeps the row inside that range.
    private boolean startDrag(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (dragged != null || position == RecyclerView.NO_POSITION
                || !draggable.onCheckCanStartDrag(holder, position, (int) downX, (int) downY)) {
            return false;
        }
        dragged = holder;
        fromPosition = position;
        holder.itemView.setAlpha(0.7f);
        // Keeps the scrolling list from taking the gesture over.
        holder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
        draggable.onItemDragStarted(position);
        return true;
    }

    private void endDrag(float rawY, boolean drop) {
        dragged.itemView.setTranslationY(0);
        dragged.itemView.setAlpha(1f);
        dragged = null;
        int toPosition = drop ? dropPosition(rawY) : fromPosition;
        // onCheckCanDrop is asked once here, only for the place of release. The library asks it
        // while the row is dragged, to decide which rows it may pass.
        boolean moved = toPosition != fromPosition && draggable.onCheckCanDrop(fromPosition, toPosition);
        if (moved) {
            draggable.onMoveItem(fromPosition, toPosition);
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        }
        draggable.onItemDragFinished(fromPosition, moved ? toPosition : fromPosition, moved);
    }

    /** How many of the other rows have their middle above the finger: the dragged row's new place. */
    private int dropPosition(float rawY) {
        int place = 0;
        int[] location = new int[2];
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = recyclerView.findViewHolderForAdapterPosition(i);
            if (i == fromPosition || row == null) {
                continue;
            }
            row.itemView.getLocationOnScreen(location);
            if (location[1] + row.itemView.getHeight() / 2f < rawY) {
                place++;
            }
        }
        return place;
    }

    private final class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final RecyclerView.Adapter adapter;

        Wrapper(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
            watch(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void watch(RecyclerView.ViewHolder holder) {
        View row = holder.itemView;
        int touchSlop = ViewConfiguration.get(row.getContext()).getScaledTouchSlop();
        if (initiateOnLongPress) {
            row.setOnLongClickListener(v -> startDrag(holder));
        }
        row.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downRawY = event.getRawY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (dragged == null && initiateOnMove && Math.abs(event.getRawY() - downRawY) > touchSlop) {
                        startDrag(holder);
                    }
                    if (dragged == holder) {
                        // Only the dragged row moves, and the list never scrolls near an edge. The
                        // library scrolls the list there and shifts the other rows aside as the
                        // dragged row passes them.
                        row.setTranslationY(event.getRawY() - downRawY);
                    }
                    return dragged == holder;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragged != holder) {
                        return false;
                    }
                    endDrag(event.getRawY(), event.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                default:
                    return dragged == holder;
            }
        });
    }
}
