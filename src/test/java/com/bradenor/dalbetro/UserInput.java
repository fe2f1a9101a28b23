package com.bradenor.dalbetro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

/** What a user does on the laid-out window, for the job tests: a tap where a view is seen, and a bounded wait. */
public final class UserInput {

    private UserInput() {
    }

    /**
     * Taps v as a finger does: a down and an up event at the centre of its visible rectangle, dispatched from the root
     * of its window, so a view of 0 px, off the window or covered by another does not get the tap.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue("not on the window: " + v, v.isShown() && v.getGlobalVisibleRect(seen) && !seen.isEmpty());
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for up to a minute (the backend's answers come on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
