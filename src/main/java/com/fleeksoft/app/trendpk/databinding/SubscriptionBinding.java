/*
 * Binds the subscription layout. mapBindings fills a 15-slot array, with the root in slot 0 and
 * the listed views in slots 1 to 14. The private constructor casts each slot into
 * SubscriptionBaseBinding, tags the root and calls invalidateAll. The rebind it schedules only
 * clears mDirtyFlags, so hasPendingBindings is true only until that pass has run.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.app.trendpk.R;

public class SubscriptionBinding extends SubscriptionBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot of each view with an id in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscription_recyclerview, 1);
        sViewsWithIds.put(R.id.player_layout, 2);
        sViewsWithIds.put(R.id.sub_player, 3);
        sViewsWithIds.put(R.id.trending_image, 4);
        // R.id.name in slot 5 becomes nameText.
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.description_text, 6);
        sViewsWithIds.put(R.id.button_fav, 7);
        sViewsWithIds.put(R.id.button_share, 8);
        sViewsWithIds.put(R.id.layout_trigger, 9);
        sViewsWithIds.put(R.id.playTrigger, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.layout_empty_state, 12);
        sViewsWithIds.put(R.id.image_empty_state, 13);
        // 14 is the highest slot, so mapBindings gets an array of 15.
        sViewsWithIds.put(R.id.text_empty_state, 14);
    }

    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SubscriptionBinding(@NonNull
                               final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                               final View root) {
        // Slots of views that aren't found stay null, and the casts let null through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SubscriptionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order. For example, bindings[7]
        // (R.id.button_fav) comes first, and the RecyclerView in slot 1 is the twelfth argument. A
        // view of another type throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[4]
        );
        // Slot 0 is the root and must be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after its mapping tag has been cleared.
        setRootTag(root);
        // Last, so every field is set before the rebind is scheduled.
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings and executeBindings also use.
            mDirtyFlags = 1L;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings runs.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with 0 local fields, so nothing changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clears the pending flag; no view is written.
            this.mDirtyFlags = 0L;
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // True for any id and value; the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }
}
