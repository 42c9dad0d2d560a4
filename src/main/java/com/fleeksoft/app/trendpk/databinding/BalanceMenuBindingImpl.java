/*
 * Looks up the balance menu's views once and fills BalanceMenuBinding's fields with them. The
 * public constructor has mapBindings walk the root's tree and store each view listed in
 * sViewsWithIds at its given slot, with the root layout in slot 0. The private constructor then
 * casts each slot to its view type. With no variables bound, the rebinding methods only set and
 * clear a dirty flag.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.R;

public class BalanceMenuBindingImpl extends BalanceMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slots 1 to 10 are used here,
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image_close, 2);
        sViewsWithIds.put(R.id.layout_enquire_balance, 3);
        sViewsWithIds.put(R.id.layout_add_balance, 4);
        sViewsWithIds.put(R.id.layout_transfer_balance, 5);
        sViewsWithIds.put(R.id.layout_advance_balance, 6);
        sViewsWithIds.put(R.id.layout_check_sim_number, 7);
        sViewsWithIds.put(R.id.layout_check_registered, 8);
        sViewsWithIds.put(R.id.layout_transaction_history, 9);
        sViewsWithIds.put(R.id.layout_setting, 10);
    }
    // views
    private final LinearLayout rootLayout;

    public BalanceMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count must cover the highest slot: 10 + 1 = 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BalanceMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to parameters by id, not in index order: slot 2 (image_close) becomes
        // closeImage and slot 7 (layout_check_sim_number) becomes checkSimLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
