/*
 * Binds a layout whose view fields are declared in MainBinding. mapBindings fills a 30-slot array
 * from the inflated tree, and the private constructor passes every slot, 0 through 29, exactly
 * once into MainBinding's constructor. It then clears the tag on the inherited rootLayout, stores
 * this binding on the root and calls invalidateAll. The scheduled pass only clears mDirtyFlags.
 * Unlike the other bindings here, this class keeps no root field of its own.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.app.trendpk.R;

/**
 * Its view fields, rootLayout among them, come from MainBinding.
 */
public class VideoDetailBinding extends MainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot of each view with an id in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Several ids here (adView, drag_view, txt_newsTitle and others) also appear in
        // VideoListBinding's table, mostly at other slots. Each table is private to its own class.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.image_home_logo, 3);
        sViewsWithIds.put(R.id.text_toolbar_title, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
        sViewsWithIds.put(R.id.drag_view, 6);
        sViewsWithIds.put(R.id.dragable_bottom, 7);
        sViewsWithIds.put(R.id.adView, 8);
        sViewsWithIds.put(R.id.txt_newsTitle, 9);
        sViewsWithIds.put(R.id.layout_menu, 10);
        sViewsWithIds.put(R.id.image_download, 11);
        sViewsWithIds.put(R.id.image_share, 12);
        sViewsWithIds.put(R.id.image_favourite, 13);
        sViewsWithIds.put(R.id.image_disbale, 14);
        sViewsWithIds.put(R.id.layout_view_date, 15);
        sViewsWithIds.put(R.id.text_viewcount, 16);
        sViewsWithIds.put(R.id.txt_newsDate, 17);
        sViewsWithIds.put(R.id.layout_auto_play, 18);
        sViewsWithIds.put(R.id.text_upnext, 19);
        sViewsWithIds.put(R.id.switch_autoplay, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
        // R.id.main in slot 22 is a RelativeLayout separate from the root in slot 0; both are
        // passed as RelativeLayout arguments.
        sViewsWithIds.put(R.id.main, 22);
        sViewsWithIds.put(R.id.main_media_frame, 23);
        sViewsWithIds.put(R.id.container_youtube, 24);
        sViewsWithIds.put(R.id.exoplayer_view, 25);
        sViewsWithIds.put(R.id.errorMessage, 26);
        sViewsWithIds.put(R.id.reload, 27);
        sViewsWithIds.put(R.id.player_progress, 28);
        // Slot 29, the highest, is cast to BottomNavigationView; hence the array has 30 slots.
        sViewsWithIds.put(R.id.navigation, 29);
    }

    /**
     * Nonzero means a rebind is pending. The constructor's invalidateAll replaces -1L with 1L.
     */
    private long mDirtyFlags = -1L;

    public VideoDetailBinding(@NonNull
                              final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                              final View root) {
        // Views that aren't found leave null slots, which cast to null without error.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private VideoDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow MainBinding's parameter order, not slot order. bindings[8]
        // (R.id.adView) comes first, and bindings[0], the root, is the 23rd, cast to
        // RelativeLayout. A slot holding another view type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[8]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[24]
                , (com.github.pedrovgs.DraggableView) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (android.widget.TextView) bindings[26]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[25]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.FrameLayout) bindings[23]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[29]
                , (android.widget.ProgressBar) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.SwitchCompat) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[16]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[9]
        );
        // rootLayout is inherited. Its plain tag is cleared before setRootTag stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last, so MainBinding's fields are all set before a rebind is scheduled.
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with hasPendingBindings and executeBindings.
            // requestRebind is called outside the lock.
            mDirtyFlags = 1L;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clears the pending flag in one locked step; no view is written.
            this.mDirtyFlags = 0L;
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // Returns true for any id and value, including null, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
