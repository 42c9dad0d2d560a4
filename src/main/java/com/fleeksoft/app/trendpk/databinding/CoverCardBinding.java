/*
 * Wraps a card layout with no binding expressions. The constructor maps the card's views into
 * slots and hands three of them to the superclass, and the dirty-flag methods serve only the
 * binding lifecycle, since executeBindings() clears the flags without touching any view.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.R;

public class CoverCardBinding extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is reserved for the
     * root card.
     */
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.couverLayout, 1);
        sViewsWithIds.put(R.id.coverImageDefault, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    // views
    private final CardView cardView;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public CoverCardBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CoverCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[3]
        );
        // The root is kept privately, and its tag is cleared once the mapping has used it.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This class uses only bit 0x1, so a full invalidate sets just that bit before requestRebind() is called.
     */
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
        // No variables exist; every id reports as handled and the value is dropped.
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
            // Clearing the flags is the whole pass, so hasPendingBindings() turns false after the
            // first run.
            mDirtyFlags = 0;
        }
    }
}
