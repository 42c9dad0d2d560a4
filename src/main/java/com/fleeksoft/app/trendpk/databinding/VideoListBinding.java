/*
 * Binds the video list layout. mapBindings fills a 30-slot array from the inflated tree, and the
 * private constructor passes slots 1 to 29, each once, into VideoListBaseBinding. It keeps slot 0,
 * the root, in mboundView0, clears that view's tag, stores this binding on the root and calls
 * invalidateAll. The pass this schedules only clears mDirtyFlags, so hasPendingBindings is true
 * only from construction or an invalidateAll until that pass runs.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.app.trendpk.R;

public class VideoListBinding extends VideoListBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot of each view with an id in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        // Slot 4 goes to searchView and is cast to the app's MaterialSearchView.
        sViewsWithIds.put(R.id.search_view, 4);
        sViewsWithIds.put(R.id.drag_view, 5);
        sViewsWithIds.put(R.id.dragable_bottom, 6);
        sViewsWithIds.put(R.id.adView, 7);
        sViewsWithIds.put(R.id.txt_newsTitle, 8);
        sViewsWithIds.put(R.id.text_viewcount, 9);
        sViewsWithIds.put(R.id.txt_newsDate, 10);
        sViewsWithIds.put(R.id.layout_menu, 11);
        sViewsWithIds.put(R.id.layout_share, 12);
        sViewsWithIds.put(R.id.image_share, 13);
        sViewsWithIds.put(R.id.image_favourite, 14);
        sViewsWithIds.put(R.id.layout_disable, 15);
        // R.id.image_disbale in slot 16 becomes imageDisable.
        sViewsWithIds.put(R.id.image_disbale, 16);
        sViewsWithIds.put(R.id.layout_download, 17);
        sViewsWithIds.put(R.id.image_download, 18);
        sViewsWithIds.put(R.id.layout_auto_play, 19);
        sViewsWithIds.put(R.id.text_upnext, 20);
        sViewsWithIds.put(R.id.switch_autoplay, 21);
        sViewsWithIds.put(R.id.recycler_view_related, 22);
        // R.id.main in slot 23 becomes the base field main; it is a different view from the root
        // in slot 0.
        sViewsWithIds.put(R.id.main, 23);
        sViewsWithIds.put(R.id.main_media_frame, 24);
        sViewsWithIds.put(R.id.container_youtube, 25);
        sViewsWithIds.put(R.id.exoplayer_view, 26);
        sViewsWithIds.put(R.id.progress, 27);
        sViewsWithIds.put(R.id.errorMessage, 28);
        // 29 is the highest slot, so mapBindings gets an array of 30.
        sViewsWithIds.put(R.id.reload, 29);
    }

    /**
     * The root from slot 0, held here because the base class has no field for it.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Nonzero means a rebind is pending; the constructor's invalidateAll sets it to 1L.
     */
    private long mDirtyFlags = -1L;

    public VideoListBinding(@NonNull
                            final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                            final View root) {
        // A view that isn't found leaves its slot null, and the later cast lets null through to
        // the field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private VideoListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, bindings[7]
        // (R.id.adView) is first, and bindings[3] (R.id.recycler_view) goes to recyclerView while
        // bindings[22] goes to recyclerViewRelated. A view of another type throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[7]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[25]
                , (com.github.pedrovgs.DraggableView) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (android.widget.TextView) bindings[28]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[26]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.ProgressBar) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (android.widget.ImageView) bindings[29]
                , (com.fleeksoft.app.trendpk.view.MaterialSearchView) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        // The root must be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read; setRootTag on the next line then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last, so every field is assigned before a rebind is scheduled.
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings and executeBindings also take.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has cleared the flag.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing observed, so this is never a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Read and cleared in one locked step so that a concurrent invalidateAll is not lost.
            // No view is updated.
            this.mDirtyFlags = 0L;
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // Returns true for any variable id and value; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
