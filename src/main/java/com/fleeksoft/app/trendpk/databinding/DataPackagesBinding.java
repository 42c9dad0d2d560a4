/*
 * Binds the data packages layout. The public constructor has mapBindings walk the inflated tree
 * and fill a 19-slot array: slot 0 gets the root and slots 1 to 18 get the views listed in
 * sViewsWithIds. The private constructor then casts each slot and hands it to
 * DataPackagesBaseBinding, tags the root and calls invalidateAll. The rebind pass that
 * invalidateAll schedules only clears mDirtyFlags, because nothing is bound to a view. So
 * hasPendingBindings is true from construction until that first pass, and again after each later
 * invalidateAll.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.app.trendpk.R;

public class DataPackagesBinding extends DataPackagesBaseBinding {

    /**
     * Null, so mapBindings handles no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot of each view with an id in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.table_layout, 4);
        sViewsWithIds.put(R.id.text_id_card_no, 5);
        sViewsWithIds.put(R.id.text_mobilink_voice_data, 6);
        sViewsWithIds.put(R.id.text_mobilink_data_only, 7);
        sViewsWithIds.put(R.id.text_telenor_voice_data, 8);
        sViewsWithIds.put(R.id.text_telenor_data_only, 9);
        sViewsWithIds.put(R.id.text_ufone_voice_data, 10);
        sViewsWithIds.put(R.id.text_ufone_data_only, 11);
        sViewsWithIds.put(R.id.text_zong_voice_data, 12);
        sViewsWithIds.put(R.id.text_zong_data_only, 13);
        sViewsWithIds.put(R.id.text_warid_voice_data, 14);
        sViewsWithIds.put(R.id.text_warid_data_only, 15);
        sViewsWithIds.put(R.id.text_total_voice_data, 16);
        sViewsWithIds.put(R.id.text_total_data_only, 17);
        // The highest slot is 18, so mapBindings is given an array of 19, with slot 0 reserved for
        // the root.
        sViewsWithIds.put(R.id.check_new_button, 18);
    }

    private final android.widget.RelativeLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending. The -1L start value lasts only until
     * invalidateAll sets 1L at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public DataPackagesBinding(@NonNull
                               final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                               final View root) {
        // A view that isn't found leaves its slot null, and casting null succeeds. A missing view
        // therefore surfaces only as a null field, not as an error here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are passed in the base constructor's parameter order, not slot order. For example,
     * bindings[18], mapped from R.id.check_new_button, goes first as btnCheckNew and ends up in
     * retryButton. A view of another type in any slot throws ClassCastException here.
     */
    private DataPackagesBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[18]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.webkit.WebView) bindings[2]
        );
        // Slot 0 holds the root, which must be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root. setRootTag then stores this binding on
        // the root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is set before a rebind is scheduled.
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Only schedules executeBindings through ViewDataBinding; nothing is bound during this
        // call.
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so there is never a change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Reading and clearing in one locked step means an invalidateAll that runs
            // concurrently is not lost. No view is written.
            this.mDirtyFlags = 0L;
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // Returns true for any id and any value, null included, without storing it.
        boolean variableSet = true;
        return variableSet;
    }
}
