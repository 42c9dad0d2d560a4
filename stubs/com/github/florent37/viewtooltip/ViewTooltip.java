// Stand-in for the tooltip library: on(fragment, view) begins a tooltip on the view;
// autoHide(autoHide, ms) hides it ms after it shows when autoHide is true; clickToHide(clickToHide)
// lets a tap on it hide it; text(text) sets its text; show() shows it under the view, as soon as the
// view is on screen. It goes when the view leaves the screen.
package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ViewTooltip {

    private final View anchor;
    private final TextView bubble;
    private final PopupWindow popup;
    private boolean autoHide;
    private long duration;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
        bubble = new TextView(anchor.getContext());
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setPadding(24, 16, 24, 16);
        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static ViewTooltip on(Fragment fragment, View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        bubble.setOnClickListener(clickToHide ? v -> popup.dismiss() : null);
        return this;
    }

    public ViewTooltip text(String text) {
        bubble.setText(text);
        return this;
    }

    public void show() {
        if (anchor.isAttachedToWindow()) {
            anchor.post(this::showUnderAnchor);
        }
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                anchor.post(ViewTooltip.this::showUnderAnchor);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                anchor.removeOnAttachStateChangeListener(this);
                popup.dismiss();
            }
        });
    }

    private void showUnderAnchor() {
        if (popup.isShowing() || !anchor.isAttachedToWindow()) {
            return;
        }
        // A plain box with no arrow or animation, unlike the library's bubble, which points an
        // arrow at the view.
        popup.showAsDropDown(anchor);
        if (autoHide) {
            anchor.postDelayed(popup::dismiss, duration);
        }
    }
}
