/*
 * Looks up the service-provider screen's views once and fills ServiceProviderBinding's fields with
 * them. mapBindings walks the root's tree and puts each view listed in sViewsWithIds at its slot,
 * with the root in slot 0. The private constructor passes slot 0 on as the inherited rootLayout
 * rather than keeping its own copy. No variables are bound, so the remaining methods only manage a
 * dirty flag.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.app.trendpk.R;
import com.google.android.material.tabs.TabLayout;

public class ServiceProviderBindingImpl extends ServiceProviderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayoutServiceProvider, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.layout_empty_permission, 3);
        sViewsWithIds.put(R.id.text_info, 4);
        sViewsWithIds.put(R.id.text_give_permission, 5);
    }

    public ServiceProviderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ServiceProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (text_give_permission) is cast to Button, so the view with that id must be a
        // Button or a subclass of it.
        super(bindingComponent, root, 0
            , (ViewPager) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (Button) bindings[5]
            , (TextView) bindings[4]
            );
        // Refers to the inherited field, which the superclass constructor has already assigned
        // from slot 0.
        this.rootLayout.setTag(null);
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
