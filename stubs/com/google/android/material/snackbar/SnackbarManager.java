// Stand-in for Material Components' SnackbarManager.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

/**
 * Shows one bar at a time: a bar asked to show while another is up waits as "next" and takes its place
 * when the current one goes. Timed bars are dismissed when their duration runs out.
 */
public class SnackbarManager {
    public static final int LENGTH_SHORT_MS = 1500;
    public static final int LENGTH_LONG_MS = 2750;

    private static SnackbarManager instance;

    /** Lock held while the current and next records are read or changed. */
    private final Object lock = new Object();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Record current;
    private Record next;

    /** The link between one bar and the manager: show when the bar's turn comes, dismiss when its time is up or another bar takes its place. */
    interface Callback {
        void show();

        void dismiss(int event);
    }

    private static final class Record {
        final Callback callback;
        int duration;

        Record(Callback callback, int duration) {
            this.callback = callback;
            this.duration = duration;
        }
    }

    /** Returns the one manager. */
    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** True when the callback's bar is shown now or waits to be shown next. */
    public boolean isCurrentOrNext(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    public boolean isCurrent(Callback callback) {
        synchronized (lock) {
            return current != null && current.callback == callback;
        }
    }

    private boolean isNext(Callback callback) {
        return next != null && next.callback == callback;
    }

    public void show(int duration, Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            }
            if (isNext(callback)) {
                next.duration = duration;
            } else {
                next = new Record(callback, duration);
            }
            if (current != null) {
                // The shown bar goes first (event 4: consecutive); the next one follows in onDismissed.
                Record old = current;
                handler.removeCallbacksAndMessages(old);
                old.callback.dismiss(4);
                return;
            }
            current = null;
            showNext();
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                handler.removeCallbacksAndMessages(current);
                current.callback.dismiss(event);
            } else if (isNext(callback)) {
                next = null;
            }
        }
    }

    /** Called by a bar once its view has left the screen. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                if (next != null) {
                    showNext();
                }
            } else if (isNext(callback)) {
                next = null;
            }
        }
    }

    /** Called by a bar once its view is on screen: starts its timeout. */
    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    private void showNext() {
        if (next != null) {
            current = next;
            next = null;
            current.callback.show();
        }
    }

    private void scheduleTimeout(final Record record) {
        if (record.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        int ms = LENGTH_LONG_MS;
        if (record.duration > 0) {
            ms = record.duration;
        } else if (record.duration == BaseTransientBottomBar.LENGTH_SHORT) {
            ms = LENGTH_SHORT_MS;
        }
        handler.removeCallbacksAndMessages(record);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (current == record || next == record) {
                        record.callback.dismiss(BaseTransientBottomBar.DISMISS_EVENT_TIMEOUT);
                    }
                }
            }
        }, record, android.os.SystemClock.uptimeMillis() + ms);
    }
}
