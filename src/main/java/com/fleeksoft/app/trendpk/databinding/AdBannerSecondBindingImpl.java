/*
 * Concrete binding for the second banner ad layout: it looks up the three views once and stores
 * them in the parent's final fields. The public constructor lets mapBindings fill a four-slot
 * array from the root view, and the private one casts each slot to its type. With no variables or
 * observed fields, the dirty flag just records one pending rebind, and executeBindings resets it
 * without touching a view.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.R;
import com.google.android.gms.ads.AdView;

public class AdBannerSecondBindingImpl extends AdBannerSecondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for the bindings array: these ids get 1 to 3, and 0 is the root.
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.adText, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 keeps a rebind pending from construction on; invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1L;

    public AdBannerSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdBannerSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: text from slot 3, ad from slot 1,
        // progress from slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (AdView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root's tag is cleared, setRootTag marks the root view with this binding.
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
            // Copy and reset happen under one lock, so an invalidateAll from another thread cannot
            // slip in between.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports any variable id as handled and keeps no value.
            return true;
    }

}
