/*
 * Binds the news detail layout. mapBindings fills a 7-slot array, with the root in slot 0 and the
 * six listed views in slots 1 to 6. The private constructor casts them into NewsDetailBaseBinding,
 * tags the root and calls invalidateAll. The pass that invalidateAll schedules only clears
 * mDirtyFlags.
 */
package com.fleeksoft.app.trendpk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.app.trendpk.R;

public class NewsDetailBinding extends NewsDetailBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot of each view with an id in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.news_scroll, 2);
        sViewsWithIds.put(R.id.img_news, 3);
        sViewsWithIds.put(R.id.txt_newsTitle, 4);
        sViewsWithIds.put(R.id.txt_newsDate, 5);
        // Slot 6 is the highest, so the array given to mapBindings has 7 slots.
        sViewsWithIds.put(R.id.txt_newsWebView, 6);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NewsDetailBinding(@NonNull
                             final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                             final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewsDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Order follows the base constructor: bindings[3] (R.id.img_news) comes first, and
        // txt_newsDate in slot 5 is passed before txt_newsTitle in slot 4. A view of another type
        // throws ClassCastException; one that isn't found becomes a null field.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ScrollView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.webkit.WebView) bindings[6]
        );
        // Slot 0 is the root, which must be a LinearLayout. Its mapping tag is cleared, and the
        // binding is then stored on the root by setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so all fields are set before the rebind is requested.
        invalidateAll();
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No observables are tracked, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clears the pending flag under the lock. hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        // Returns true for any id and value and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
