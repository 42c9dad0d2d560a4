/*
 * Holds a VideoCategory in the field inherited from ImageModelBinding and refreshes the views in a
 * deferred pass. Setters mark bits in mDirtyFlags, 0x1 for a new model and 0x2 for a full refresh,
 * and request a rebind. executeBindings() later takes both bits under the same lock, reads the
 * model's active flag and title once into locals, and applies the image, text and colour.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.R;
import com.fleeksoft.app.trendpk.model.VideoCategory;

/**
 * Binds a VideoCategory to an image and a title whose text colour follows the model's active flag.
 */
public class ActiveTitleModelBinding extends ImageModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds
            = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ActiveTitleModelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActiveTitleModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, handed to the superclass; slots 0 and 2 are the root and title,
        // kept here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between a setter or invalidateAll() and the pass that clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the binding variable id of the model
        if (1 == variableId) {
            setModel((VideoCategory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(VideoCategory model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, the same id setVariable() routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing in one locked step keeps a concurrent setModel() from being
            // lost: its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleColor = 0;
        java.lang.String modelTitle = null;
        boolean modelActive = false;
        com.fleeksoft.app.trendpk.model.VideoCategory model = this.model;

        // Either bit of 0x3 triggers a full rebind. Example: invalidateAll() alone gives 0x2, so
        // the current model, even a null one, is applied again.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.active
                modelActive = model.isActive();
                // read model.title
                modelTitle = model.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelActive) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read model.active ? @color/colorAccent : @color/white
            titleColor = ((modelActive) ? (getColorFromResource(this.titleView, R.color.colorAccent)) : (getColorFromResource(this.titleView, R.color.white)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.fleeksoft.app.trendpk.adapter.CategoryImageBinder.bindCategoryImage(this.imageView, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitle);
            this.titleView.setTextColor(titleColor);
        }
    }
}
