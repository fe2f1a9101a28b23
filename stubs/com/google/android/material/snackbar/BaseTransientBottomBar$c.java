// Stand-in for Material Components' BaseTransientBottomBar manager callback (SnackbarManager.Callback), under the short name its callers use.
package com.google.android.material.snackbar;

/**
 * The link between one bar and the {@link k_2} manager: the manager calls show when the bar's turn comes
 * and dismiss when its time is up or another bar takes its place.
 */
public class BaseTransientBottomBar$c {
    public final BaseTransientBottomBar bar;

    public BaseTransientBottomBar$c(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    public void show() {
        bar.showView();
    }

    public void dismiss(int event) {
        bar.hideView(event);
    }
}
