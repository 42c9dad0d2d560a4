/*
 * Maps a video thumbnail card's views into ThumbnailBaseBinding's eight public fields and keeps
 * the root CardView privately. No data is bound; the flag methods only track whether the queued
 * pass has run, and that pass clears the flags and returns.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.R;

public class VideoThumbnailBinding extends ThumbnailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids fill slots 1 to 8; slot 0 is the root card, making nine slots.
     */
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.couverLayout, 1);
        sViewsWithIds.put(R.id.coverImageDefault, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.image_download, 4);
        sViewsWithIds.put(R.id.text_duration, 5);
        sViewsWithIds.put(R.id.text_title, 6);
        sViewsWithIds.put(R.id.text_date, 7);
        sViewsWithIds.put(R.id.text_viewcount, 8);
    }

    // views
    private final CardView cardView;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public VideoThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VideoThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (image_download) comes before slot 3 (progress_bar), and the TextViews go 7, 5,
        // 6, 8 for date, duration, title and view count, matching the superclass order rather than
        // the slot numbers.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
        );
        this.cardView = (CardView) bindings[0];
        // The root's tag is no longer needed once mapping is done; setRootTag then stores this
        // binding on the root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables exist; any id is accepted and its value ignored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings() return false until the next
            // invalidateAll().
            mDirtyFlags = 0;
        }
    }
}
