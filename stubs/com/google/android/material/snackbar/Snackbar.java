// Stand-in for Material Components' Snackbar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A short message at the bottom of the screen, with an optional action. It goes in the nearest
 * coordinator layout or the activity's content view above the given view.
 */
public class Snackbar extends BaseTransientBottomBar {

    /** Told when a bar is shown and dismissed. */
    public static class Callback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
        @Override
        public void onShown(Snackbar sb) {
        }

        @Override
        public void onDismissed(Snackbar transientBottomBar, int event) {
        }
    }

    /** The bar's own view: a dark box holding a {@link SnackbarContentLayout}. */
    public static class SnackbarLayout extends FrameLayout {
        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            // A fixed color here; the library styles the bar from its theme.
            setBackgroundColor(0xFF323232);
            setClickable(true);
        }
    }

    private final SnackbarContentLayout content;

    private Snackbar(ViewGroup parent, SnackbarLayout layout, SnackbarContentLayout content) {
        super(parent, layout);
        this.content = content;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parent.getContext();
        SnackbarLayout layout = new SnackbarLayout(context);
        SnackbarContentLayout content = new SnackbarContentLayout(context);
        layout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Snackbar snackbar = new Snackbar(parent, layout, content);
        snackbar.setText(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /** The nearest coordinator layout, else the window's content frame, else the top view group reached. */
    static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View v = view;
        while (v != null) {
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                if (isCoordinator(group)) {
                    return group;
                }
                if (group instanceof FrameLayout) {
                    if (group.getId() == android.R.id.content) {
                        return group;
                    }
                    fallback = group;
                } else if (fallback == null) {
                    fallback = group;
                }
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    private static boolean isCoordinator(ViewGroup group) {
        for (Class<?> c = group.getClass(); c != null; c = c.getSuperclass()) {
            // A name test accepts any class or superclass whose name ends this way, where the
            // library tests for its own CoordinatorLayout type.
            if (c.getName().endsWith(".CoordinatorLayout")) {
                return true;
            }
        }
        return false;
    }

    public Snackbar setText(CharSequence text) {
        content.getMessageView().setText(text);
        return this;
    }

    public Snackbar setText(int resId) {
        return setText(getContext().getText(resId));
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        final View action = content.getActionView();
        if (TextUtils.isEmpty(text) || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            content.getActionView().setText(text);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view);
                    dispatchDismiss(DISMISS_EVENT_ACTION);
                }
            });
        }
        return this;
    }

    public Snackbar setAction(int resId, View.OnClickListener listener) {
        return setAction(getContext().getText(resId), listener);
    }

    public Snackbar setActionTextColor(int color) {
        content.getActionView().setTextColor(color);
        return this;
    }

    public Snackbar setTextColor(int color) {
        content.getMessageView().setTextColor(color);
        return this;
    }

    @Override
    public Snackbar setDuration(int duration) {
        super.setDuration(duration);
        return this;
    }

    public Snackbar addCallback(BaseCallback callback) {
        super.addCallback(callback);
        return this;
    }
}
