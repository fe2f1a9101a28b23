/*
 * Tap callback interface, plus ButtonDetails, which pairs a screen rectangle with an id and
 * forwards taps inside it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.math.Rectangle;

public interface Button {
    void onClick(int id);

    public static class ButtonDetails implements Clickable {

        private final int id;
        private final Button callback;

        private Rectangle bounds;

        public ButtonDetails(Button callback, int id, Rectangle bounds) {
            this.id = id;
            this.callback = callback;
            this.bounds = bounds;
        }

        @Override
        public boolean onclick(float x, float y) {
            // Returns true only when the point is inside the bounds, so a caller looping over
            // buttons can stop at the first hit.
            if (bounds.contains(x, y)) {
                callback.onClick(id);
                return true;
            }
            return false;
        }
    }
}
