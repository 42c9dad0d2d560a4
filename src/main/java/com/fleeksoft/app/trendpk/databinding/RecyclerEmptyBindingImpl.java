/*
 * Binds the recycler-with-empty-state layout by finding its views once and passing them to the
 * parent's fields. mapBindings fills a five-slot array from the root, and the private constructor
 * casts each slot. The root FrameLayout is exposed as the parent's rootFrame, so no separate
 * private root field is kept. With no variables or observed fields, the dirty flag only marks one
 * pending rebind, which executeBindings clears without updating any view.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.R;

public class RecyclerEmptyBindingImpl extends RecyclerEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4 in layout order; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.layout_empty_state, 2);
        sViewsWithIds.put(R.id.image_empty_state, 3);
        sViewsWithIds.put(R.id.text_empty_state, 4);
    }
    /**
     * -1 keeps a rebind pending from construction until executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;

    public RecyclerEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[4]
            );
        // The root's tag is cleared through rootFrame, the same view as slot 0, before setRootTag
        // stores this binding on it.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and zeroed inside one lock, so a concurrent invalidateAll is not lost between
            // the two steps.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

}
