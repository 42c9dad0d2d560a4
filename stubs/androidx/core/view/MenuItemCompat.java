// Stand-in for androidx.core.view.MenuItemCompat: the menu item's action view.
package androidx.core.view;

import android.view.MenuItem;
import android.view.View;

public class MenuItemCompat {
    public static View getActionView(MenuItem item) {
        return item.getActionView();
    }
}
