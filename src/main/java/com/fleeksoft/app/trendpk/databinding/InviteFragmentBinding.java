/*
 * Binds the invite layout. mapBindings fills a 14-slot array from the inflated tree, with the root
 * in slot 0 and the listed views in slots 1 to 13. The private constructor casts each slot into
 * InviteBaseBinding, tags the root and calls invalidateAll. The scheduled pass only clears
 * mDirtyFlags, so hasPendingBindings turns false once it has run.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.app.trendpk.R;

public class InviteFragmentBinding extends InviteBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot of each view with an id in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.text_invite_detail, 2);
        sViewsWithIds.put(R.id.layout_imag_text_remove_ads, 3);
        sViewsWithIds.put(R.id.image_remove_ads, 4);
        sViewsWithIds.put(R.id.text_your_invitated_user, 5);
        sViewsWithIds.put(R.id.text_invitation_count, 6);
        sViewsWithIds.put(R.id.text_link, 7);
        sViewsWithIds.put(R.id.image_copy, 8);
        // The image_facebook, image_twiter, image_whatsapp, image_sms and image_share views (slots
        // 9 to 13) are cast to LinearLayout in the constructor. In the layout they must therefore
        // be LinearLayouts, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.image_facebook, 9);
        sViewsWithIds.put(R.id.image_twiter, 10);
        sViewsWithIds.put(R.id.image_whatsapp, 11);
        sViewsWithIds.put(R.id.image_sms, 12);
        sViewsWithIds.put(R.id.image_share, 13);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public InviteFragmentBinding(@NonNull
                                 final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                                 final View root) {
        // 14 is the highest slot, 13, plus one. A view that isn't found leaves its slot, and so
        // its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private InviteFragmentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, bindings[1]
        // (R.id.back_button) becomes imageBack and bindings[8] (R.id.image_copy) becomes
        // imageCopy.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        // Slot 0 is the root and must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, after the mapping tag has been cleared on the line
        // above.
        setRootTag(root);
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings and executeBindings share.
            // requestRebind runs outside the lock.
            mDirtyFlags = 1L;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with 0 local fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clears the pending flag under the lock; no view is updated.
            this.mDirtyFlags = 0L;
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // Accepts any variable id and value without keeping them.
        boolean variableSet = true;
        return variableSet;
    }
}
