/*
 * Marks each touch on the attached view as handled, so that view's own touch and click handling
 * never runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockListener implements View.OnTouchListener{
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // consume every touch
            return true;
        }
}
