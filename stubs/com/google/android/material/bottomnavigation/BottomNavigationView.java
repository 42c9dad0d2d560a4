// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: inflates the menu named
// by its app:menu attribute, shows one button per visible item, and reports the item the user selects.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private int selectedItemId;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuAttr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        if (attrs != null && menuAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
            int menuRes = a.getResourceId(0, 0);
            a.recycle();
            // No item limit here, while Material's view throws for more than five items.
            if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        }
        // Buttons are made only here, so items added to the menu later get none, while Material's
        // view follows menu changes.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView button = new TextView(context);
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            android.graphics.drawable.Drawable icon = item.getIcon();
            if (icon != null) {
                int size = (int) (24 * context.getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, size, size);
            }
            button.setCompoundDrawables(null, icon, null, null);
            button.setOnClickListener(v -> select(item));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) selectedItemId = menu.getItem(0).getItemId();
        refresh();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) select(item);
    }

    private void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            selectedItemId = item.getItemId();
            refresh();
        }
    }

    /** The buttons follow the items: hidden items are not shown, the selected one stands out. */
    private void refresh() {
        for (int i = 0; i < menu.size() && i < getChildCount(); i++) {
            MenuItem item = menu.getItem(i);
            TextView button = (TextView) getChildAt(i);
            button.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            button.setSelected(item.getItemId() == selectedItemId);
            button.setTextColor(item.getItemId() == selectedItemId ? Color.WHITE : Color.rgb(0xB0, 0xBE, 0xC5));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        refresh();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
