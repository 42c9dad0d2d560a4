// Stand-in for androidx.viewpager.widget.ViewPager: shows the adapter's current page, switches pages and
// tells its page-change and adapter-change listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    private PagerAdapter adapter;
    private int currentItem;
    private Object currentObject;
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter old = adapter;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
            destroyCurrent();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(adapterListeners)) {
            listener.onAdapterChanged(this, old, newAdapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentObject != null) return;
        // Only the current page exists, because the page left is destroyed before the next is
        // made, while the library keeps neighbouring pages alive.
        destroyCurrent();
        currentItem = item;
        populate();
        // Only onPageSelected is called here, while the library also reports onPageScrolled and
        // scroll-state changes and animates when smoothScroll is true.
        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) listener.onPageSelected(item);
    }

    /** Pages are kept once made, so no limit applies. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.remove(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterListeners.remove(listener);
    }

    private void destroyCurrent() {
        if (currentObject == null) return;
        adapter.startUpdate(this);
        adapter.destroyItem(this, currentItem, currentObject);
        adapter.finishUpdate(this);
        currentObject = null;
    }

    private void populate() {
        if (adapter == null || adapter.getCount() == 0) return;
        adapter.startUpdate(this);
        currentObject = adapter.instantiateItem(this, currentItem);
        adapter.setPrimaryItem(this, currentItem, currentObject);
        adapter.finishUpdate(this);
    }

    void dataSetChanged() {
        int count = adapter.getCount();
        if (currentObject != null && (adapter.getItemPosition(currentObject) == PagerAdapter.POSITION_NONE
                || currentItem >= count)) {
            destroyCurrent();
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (currentObject == null) populate();
    }
}
