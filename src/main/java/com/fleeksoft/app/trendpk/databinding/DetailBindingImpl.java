/*
 * Looks up the detail screen's views once and fills DetailBinding's fields with them. The public
 * constructor has mapBindings walk the root's tree and place each view whose id is in
 * sViewsWithIds at its slot, with the root layout in slot 0. The private constructor then casts
 * each slot and passes it on. No variables or observables are bound, so the rest of the class only
 * keeps a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.app.trendpk.R;
import com.google.android.material.tabs.TabLayout;

public class DetailBindingImpl extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses the same view ids and slots as TabsBindingImpl. Slot 1 (layout_tabs) becomes
        // tabsLayout here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tabs, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.image_detail_arrow, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.frm_detail, 5);
        sViewsWithIds.put(R.id.recycler_view_categories, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    // views
    private final LinearLayout rootLayout;

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are taken by slot, not in order: slot 5 (frm_detail) becomes frameDetail and
        // slot 2 (tabs) becomes tabLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[6]
            , (TabLayout) bindings[2]
            , (ViewPager) bindings[4]
            );
        // Slot 0 is the root, which must be a LinearLayout or this cast throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag so it can be found again from the view.
        setRootTag(root);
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
