/*
 * Looks up the trending screen's views once and fills TrendingBinding's fields with them. The
 * public constructor has mapBindings walk the root's tree and put each view listed in
 * sViewsWithIds at its slot, with the root layout in slot 0. The private constructor then casts
 * each slot to its type. Because no variables are bound, the rest of the class only tracks a dirty
 * flag for the rebind cycle.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.app.trendpk.R;

public class TrendingBindingImpl extends TrendingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_trending, 1);
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.sub_player, 3);
        sViewsWithIds.put(R.id.trending_image, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.description_text, 6);
        sViewsWithIds.put(R.id.button_fav, 7);
        sViewsWithIds.put(R.id.button_share, 8);
        sViewsWithIds.put(R.id.layout_trigger, 9);
        sViewsWithIds.put(R.id.playTrigger, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
    // views
    private final RelativeLayout rootLayout;

    public TrendingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is the highest slot plus one: 11 + 1 = 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TrendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: slot 7 (button_fav)
        // becomes favButton and slot 10 (playTrigger) becomes playTrigger.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[8]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[5]
            , (ImageButton) bindings[10]
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            );
        // The root must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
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
