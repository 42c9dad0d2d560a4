// Stand-in for the tooltip library (com.github.a.a.a_2, under the short names its caller uses):
// a(fragment, view) begins a tooltip on the view; a(autoHide, ms) hides it ms after it shows when
// autoHide is true; a(clickToHide) lets a tap on it hide it; a(text) sets its text; a() shows it under
// the view, as soon as the view is on screen. It goes when the view leaves the screen.
package com.github.a.a;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class a_2 {

    private final View anchor;
    private final TextView bubble;
    private final PopupWindow popup;
    private boolean autoHide;
    private long duration;

    private a_2(View anchor) {
        this.anchor = anchor;
        bubble = new TextView(anchor.getContext());
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setPadding(24, 16, 24, 16);
        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static a_2 a(Fragment fragment, View view) {
        return new a_2(view);
    }

    public a_2 a(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public a_2 a(boolean clickToHide) {
        bubble.setOnClickListener(clickToHide ? v -> popup.dismiss() : null);
        return this;
    }

    public a_2 a(String text) {
        bubble.setText(text);
        return this;
    }

    public void a() {
        if (anchor.isAttachedToWindow()) {
            anchor.post(this::show);
        }
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                anchor.post(a_2.this::show);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                anchor.removeOnAttachStateChangeListener(this);
                popup.dismiss();
            }
        });
    }

    private void show() {
        if (popup.isShowing() || !anchor.isAttachedToWindow()) {
            return;
        }
        popup.showAsDropDown(anchor);
        if (autoHide) {
            anchor.postDelayed(popup::dismiss, duration);
        }
    }
}
