// Stand-in for Material Components' BottomSheetBehavior: moves a sheet view between expanded, collapsed and hidden.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The state of one bottom sheet view: expanded (fully shown), collapsed (only the peek height
 * shown) or hidden. The sheet is moved by its vertical translation.
 */
public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int PEEK_HEIGHT_AUTO = -1;

    /** Told of state changes and sliding of the sheet. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private static final WeakHashMap<View, BottomSheetBehavior<?>> behaviors = new WeakHashMap<>();

    private final V sheet;
    private int state = STATE_COLLAPSED;
    private int peekHeight = PEEK_HEIGHT_AUTO;
    private boolean hideable;
    private boolean skipCollapsed;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
    }

    /** The behavior of the sheet view (made on first request). */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Only null is rejected in this stub, and any view gets a new behavior; Material throws
        // unless the view is a CoordinatorLayout child whose behavior is a BottomSheetBehavior.
        if (view == null) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        synchronized (behaviors) {
            BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) behaviors.get(view);
            if (behavior == null) {
                behavior = new BottomSheetBehavior<>(view);
                behaviors.put(view, behavior);
            }
            return behavior;
        }
    }

    public int getState() {
        return state;
    }

    /** Moves the sheet to the state (3 expanded, 4 collapsed, 5 hidden when hideable). */
    public void setState(int newState) {
        if (newState == STATE_HIDDEN && !hideable) {
            throw new IllegalArgumentException("Illegal state argument: " + newState);
        }
        if (newState == STATE_COLLAPSED && skipCollapsed) {
            newState = STATE_EXPANDED;
        }
        if (newState != STATE_EXPANDED && newState != STATE_COLLAPSED && newState != STATE_HIDDEN) {
            throw new IllegalArgumentException("Illegal state argument: " + newState);
        }
        // In this stub the sheet jumps straight to the new state, and callbacks hear it even when
        // the state is unchanged; Material settles the sheet by animation, reporting
        // STATE_SETTLING first, and skips an unchanged state.
        state = newState;
        applyState();
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onStateChanged(sheet, newState);
        }
    }

    void applyState() {
        int height = sheet.getHeight();
        float offset;
        if (state == STATE_EXPANDED) {
            offset = 0;
        } else if (state == STATE_HIDDEN) {
            offset = height;
        } else {
            offset = Math.max(0, height - effectivePeekHeight());
        }
        sheet.setTranslationY(offset);
        float slide = height == 0 ? 1f : 1f - offset / (float) height;
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSlide(sheet, slide);
        }
    }

    private int effectivePeekHeight() {
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            View root = sheet.getRootView();
            int parentHeight = root != null ? root.getHeight() : sheet.getHeight();
            int auto = Math.round(256 * sheet.getResources().getDisplayMetrics().density);
            return Math.max(auto, parentHeight * 9 / 16);
        }
        return peekHeight;
    }

    public void setPeekHeight(int height) {
        peekHeight = height;
        if (state == STATE_COLLAPSED) {
            applyState();
        }
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setSkipCollapsed(boolean skip) {
        this.skipCollapsed = skip;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    @Deprecated
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.clear();
        addBottomSheetCallback(callback);
    }
}
