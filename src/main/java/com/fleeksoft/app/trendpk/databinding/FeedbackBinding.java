/*
 * Maps the feedback form's views into FormLayoutBinding's constructor: a toolbar, a radio group
 * with two choices, title and description inputs with their layouts, two note texts and a send
 * button. The form has no binding expressions, so the rebind cycle is empty: invalidateAll() sets
 * a flag, hasPendingBindings() reports it and executeBindings() clears it.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.app.trendpk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FeedbackBinding extends FormLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids fill slots 1 to 11; slot 0 is the root LinearLayout, so mapBindings needs twelve
     * slots.
     */
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rg_feedback, 2);
        sViewsWithIds.put(R.id.radio_suggestion, 3);
        sViewsWithIds.put(R.id.radio_issue, 4);
        sViewsWithIds.put(R.id.layout_edit_title, 5);
        sViewsWithIds.put(R.id.edit_title, 6);
        sViewsWithIds.put(R.id.layout_description, 7);
        sViewsWithIds.put(R.id.edit_description, 8);
        sViewsWithIds.put(R.id.text_note_head, 9);
        sViewsWithIds.put(R.id.text_note_desc, 10);
        sViewsWithIds.put(R.id.button_send, 11);
    }

    // views
    private final LinearLayout rootLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 11 (button_send)
        // is first and slot 1 (toolbar) last. Pairs of the same type, such as slots 8 and 6 or 4
        // and 3, compile in either order, so a swap here would silently mix up those views.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[5]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[3]
                , (RadioGroup) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it, and setRootTag then tags the
        // root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Nothing is stored; every id reports as handled.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
