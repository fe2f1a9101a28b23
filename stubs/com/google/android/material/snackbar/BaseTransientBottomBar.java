// Stand-in for Material Components' BaseTransientBottomBar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar shown at the bottom of a parent view for a while. It is put in its parent when the
 * {@link SnackbarManager} gives it its turn and taken out when it is dismissed.
 */
public abstract class BaseTransientBottomBar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public static final int DISMISS_EVENT_SWIPE = 0;
    public static final int DISMISS_EVENT_ACTION = 1;
    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_MANUAL = 3;
    public static final int DISMISS_EVENT_CONSECUTIVE = 4;

    /** Told when a bar is shown and dismissed. */
    public abstract static class BaseCallback<B> {
        public void onShown(B transientBottomBar) {
        }

        public void onDismissed(B transientBottomBar, int event) {
        }
    }

    public final ViewGroup targetParent;
    public final Context context;
    /** The bar's own view (a {@link Snackbar.SnackbarLayout} for a Snackbar). */
    protected final ViewGroup view;
    /** Callbacks told when the bar is shown and dismissed; made on first use. */
    private List<BaseCallback> callbacks;
    /** This bar's link to the manager. */
    final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            showView();
        }

        @Override
        public void dismiss(int event) {
            hideView(event);
        }
    };
    public int duration;
    private boolean shown;

    protected BaseTransientBottomBar(ViewGroup parent, ViewGroup view) {
        if (parent == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null parent");
        }
        this.targetParent = parent;
        this.context = parent.getContext();
        this.view = view;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(lp);
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public BaseTransientBottomBar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public BaseTransientBottomBar addCallback(BaseCallback callback) {
        if (callback != null) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            callbacks.add(callback);
        }
        return this;
    }

    public BaseTransientBottomBar removeCallback(BaseCallback callback) {
        if (callback != null && callbacks != null) {
            callbacks.remove(callback);
        }
        return this;
    }

    /** Asks the manager to show this bar. */
    public void show() {
        SnackbarManager.getInstance().show(duration, managerCallback);
    }

    public void dismiss() {
        dispatchDismiss(DISMISS_EVENT_MANUAL);
    }

    /** Dismisses the bar, giving the event (3 = manual, 1 = action, 2 = timeout) to its callbacks. */
    protected void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }

    public boolean isShown() {
        return SnackbarManager.getInstance().isCurrent(managerCallback);
    }

    public boolean isShownOrQueued() {
        return SnackbarManager.getInstance().isCurrentOrNext(managerCallback);
    }

    /** Puts the view at the bottom of its parent and tells the callbacks. */
    void showView() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams wanted = view.getLayoutParams();
            targetParent.addView(view);
            ViewGroup.LayoutParams given = view.getLayoutParams();
            // A parent that makes its own params (a coordinator layout) keeps the bar's place.
            if (given != wanted && wanted instanceof FrameLayout.LayoutParams && given instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams from = (FrameLayout.LayoutParams) wanted;
                FrameLayout.LayoutParams to = (FrameLayout.LayoutParams) given;
                to.gravity = from.gravity;
                to.width = from.width;
                to.height = from.height;
                to.setMargins(from.leftMargin, from.topMargin, from.rightMargin, from.bottomMargin);
                view.setLayoutParams(to);
            }
        }
        view.setVisibility(View.VISIBLE);
        shown = true;
        SnackbarManager.getInstance().onShown(managerCallback);
        if (callbacks != null) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                callbacks.get(i).onShown(this);
            }
        }
    }

    /** Takes the view out of its parent and tells the callbacks. */
    void hideView(int event) {
        SnackbarManager.getInstance().onDismissed(managerCallback);
        if (callbacks != null) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                callbacks.get(i).onDismissed(this, event);
            }
        }
        shown = false;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
