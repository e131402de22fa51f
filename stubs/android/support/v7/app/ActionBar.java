package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar, whose one call here is in a shrunk form, b: wraps
 * the framework action bar.
 */
public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the bar when shown is true, and hides it otherwise. */
    public void b(boolean shown) {
        if (shown) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
