// Stand-in for the drag-to-reorder list's manager (com.b.a.a.a.b.l, under the short names its caller
// uses): a(adapter) wraps a d_2 adapter for the list, a(recyclerView) attaches to the list, a(onLongPress)
// lets a long press start a drag, b(onMove) lets a move start one. The dragged row follows the finger;
// on release it goes to the place between the rows where it is dropped, if the adapter's f(from, to)
// allows: the adapter hears f(position) at the start, e(from, to) for the move and a(from, to, moved)
// at the end.
package com.b.a.a.a.b;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class l {

    private boolean initiateOnLongPress;
    private boolean initiateOnMove = true;
    private RecyclerView recyclerView;
    private d_2 draggable;
    private RecyclerView.ViewHolder dragged;
    private int fromPosition;
    private float downX;
    private float downY;
    private float downRawY;

    public void a(boolean onLongPress) {
        initiateOnLongPress = onLongPress;
    }

    public void b(boolean onMove) {
        initiateOnMove = onMove;
    }

    public void a(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.Adapter a(RecyclerView.Adapter adapter) {
        draggable = (d_2) adapter;
        return new Wrapper(adapter);
    }

    private boolean startDrag(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (dragged != null || position == RecyclerView.NO_POSITION
                || !draggable.a(holder, position, (int) downX, (int) downY)) {
            return false;
        }
        dragged = holder;
        fromPosition = position;
        holder.itemView.setAlpha(0.7f);
        // Keeps the scrolling list from taking the gesture over.
        holder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
        draggable.f(position);
        return true;
    }

    private void endDrag(float rawY, boolean drop) {
        dragged.itemView.setTranslationY(0);
        dragged.itemView.setAlpha(1f);
        dragged = null;
        int toPosition = drop ? dropPosition(rawY) : fromPosition;
        boolean moved = toPosition != fromPosition && draggable.f(fromPosition, toPosition);
        if (moved) {
            draggable.e(fromPosition, toPosition);
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        }
        draggable.a(fromPosition, moved ? toPosition : fromPosition, moved);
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
