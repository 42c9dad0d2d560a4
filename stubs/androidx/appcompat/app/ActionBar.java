// Stand-in for androidx.appcompat.app.ActionBar: hands each call on to the framework's action bar.
package androidx.appcompat.app;

/**
 * A concrete wrapper here; AndroidX's ActionBar is an abstract class.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void hide() {
        bar.hide();
    }

    public void show() {
        bar.show();
    }
}
