// Stand-in for androidx.recyclerview.widget.RecyclerView: creates and binds one row per adapter position in
// a scrolling list (or grid) laid out by the framework, follows the adapter's notify calls, and tells its
// scroll listeners when the list scrolls or is dragged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ViewGroup scroller;
    ViewGroup rows;
    final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private float dragStartX, dragStartY;
    private final Runnable scrollEnded = () -> {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            // Listeners only ever get the idle state here, while the library also reports dragging
            // and settling.
            listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    };
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                if (i < 0 || i >= holders.size()) continue;
                if (holders.get(i).viewType != adapter.getItemViewType(i)) {
                    removeRow(i);
                    addRow(i);
                } else {
                    bind(holders.get(i), i);
                }
            }
            check();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                if (i >= 0 && i <= holders.size() && holders.size() < adapter.getItemCount()) addRow(i);
            }
            check();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                if (positionStart >= 0 && positionStart < holders.size()) removeRow(positionStart);
            }
            check();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (fromPosition < 0 || fromPosition >= holders.size() || toPosition < 0 || toPosition >= holders.size()) {
                rebuild();
                return;
            }
            ViewHolder holder = holders.remove(fromPosition);
            rows.removeView(holder.itemView);
            holders.add(toPosition, holder);
            rows.addView(holder.itemView, toPosition);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library lays out nothing until a layout manager is set, but here the rows go into a
        // vertical list from the start.
        setLayoutManager(null);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout != null) layout.recyclerView = this;
        boolean horizontal = layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).getOrientation() == HORIZONTAL;
        removeAllViews();
        if (layout instanceof GridLayoutManager) {
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(((GridLayoutManager) layout).getSpanCount());
            rows = grid;
        } else {
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(horizontal ? HORIZONTAL : VERTICAL);
            rows = list;
        }
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(rows, new LayoutParams(horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, x - oldX, y - oldY);
            }
            removeCallbacks(scrollEnded);
            post(scrollEnded);
        });
        super.addView(scroller, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (ItemDecoration decoration : decorations) decoration.applyTo(rows);
        holders.clear();
        if (adapter != null) rebuild();
    }

    /** As in the real list, a drag ends in the idle scroll state even when there is nothing more to scroll. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStartX = event.getX();
            dragStartY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.hypot(event.getX() - dragStartX,
                event.getY() - dragStartY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            removeCallbacks(scrollEnded);
            post(scrollEnded);
        }
        return super.dispatchTouchEvent(event);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        decoration.applyTo(rows);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) return;
        View row = holders.get(position).itemView;
        scroller.scrollTo(row.getLeft(), row.getTop());
    }

    public void smoothScrollToPosition(int position) {
        // This jumps to the row at once, while the library animates the scroll.
        scrollToPosition(position);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every row exists here, so any position in range gives a holder, while the library
        // returns null for rows it has not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) return i;
        }
        return NO_POSITION;
    }

    private void rebuild() {
        rows.removeAllViews();
        holders.clear();
        if (adapter == null) return;
        // Every position gets its own holder at once, while the library creates only the rows in
        // view and recycles them.
        for (int i = 0; i < adapter.getItemCount(); i++) addRow(i);
    }

    private void check() {
        if (holders.size() != adapter.getItemCount()) rebuild();
    }

    @SuppressWarnings("unchecked")
    private void addRow(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        holder.viewType = type;
        holder.owner = this;
        holders.add(position, holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (rows instanceof GridLayout) {
            GridLayout.LayoutParams cell = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            cell.width = 0;
            rows.addView(holder.itemView, position, cell);
        } else if (params != null) {
            rows.addView(holder.itemView, position, params);
        } else {
            rows.addView(holder.itemView, position);
        }
        bind(holder, position);
    }

    private void removeRow(int position) {
        ViewHolder holder = holders.remove(position);
        rows.removeView(holder.itemView);
        holder.owner = null;
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    /** Positions of the rows that lie in the scrolled window, first and last; NO_POSITION when none does. */
    int[] visibleRange(boolean completely) {
        int first = NO_POSITION, last = NO_POSITION;
        boolean horizontal = scroller instanceof HorizontalScrollView;
        int start = horizontal ? scroller.getScrollX() : scroller.getScrollY();
        int end = start + (horizontal ? scroller.getWidth() : scroller.getHeight());
        for (int i = 0; i < holders.size(); i++) {
            View row = holders.get(i).itemView;
            int a = horizontal ? row.getLeft() : row.getTop();
            int b = horizontal ? row.getRight() : row.getBottom();
            boolean shown = completely ? a >= start && b <= end : b > start && a < end;
            if (shown && b > a) {
                if (first == NO_POSITION) first = i;
                last = i;
            }
        }
        return new int[]{first, last};
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable observable = new AdapterDataObservable();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // There is no check here, while the library throws IllegalStateException when this is
            // called while observers are registered.
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observable.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : observable.observers()) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observable.observers()) o.onItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observable.observers()) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observable.observers()) o.onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : observable.observers()) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        List<AdapterDataObserver> observers() {
            return new ArrayList<>(mObservers);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : owner.holders.indexOf(this);
        }

        public final int getLayoutPosition() {
            // This is always the adapter position here, while the library can report the older
            // layout position until the next layout pass.
            return getAdapterPosition();
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }
    }

    public abstract static class ItemDecoration {
        /** Decorations that the framework's list can draw itself hand their look on to it here. */
        void applyTo(ViewGroup rows) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
