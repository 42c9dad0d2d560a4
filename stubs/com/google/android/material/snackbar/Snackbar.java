// Stand-in for com.google.android.material.snackbar.Snackbar: a bar with the message and an optional action
// button, shown at the bottom of the screen's content until its time is up or the action is tapped.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final TextView text;
    private final int duration;
    private final Runnable dismisser = this::dismiss;

    private Snackbar(ViewGroup parent, CharSequence message, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setText(message);
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The bar goes into the nearest frame that can hold it: a coordinator layout or the window's content. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content
                        || current.getClass().getName().endsWith("CoordinatorLayout")) {
                    return new Snackbar((ViewGroup) current, text, duration);
                }
                if (fallback == null) fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar(fallback, text, duration);
    }

    public Snackbar setAction(CharSequence label, View.OnClickListener listener) {
        // Each call adds another button here, even for a null listener, while Material's bar has
        // one action and hides it for a null listener or empty label.
        Button action = new Button(parent.getContext());
        action.setText(label);
        action.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
        bar.addView(action);
        return this;
    }

    public View getView() {
        return bar;
    }

    /**
     * No queue here, so several bars can show at once, while Material's shows one at a time.
     */
    public void show() {
        if (bar.getParent() == null) {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (duration != LENGTH_INDEFINITE) {
            bar.postDelayed(dismisser, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    /**
     * Removes at once with no animation or callbacks, unlike Material's dismiss.
     */
    public void dismiss() {
        bar.removeCallbacks(dismisser);
        parent.removeView(bar);
    }

    public boolean isShown() {
        return bar.getParent() != null;
    }
}
