/*
 * Keeps an integer Rect as a square of half-side radius around (centerX, centerY), recomputing
 * edges in the setters. Assigning the public fields directly leaves rect unchanged.
 */
package app.geometry;

import android.graphics.Rect;

public final class SquareBounds  {
    public float centerX;
    public float centerY;
    public float radius;

    public Rect rect = new Rect();

    /**
     * All fields are still zero here, so rect starts as (0, 0, 0, 0).
     */
    public SquareBounds() {
        rect.top = (int) (centerY - radius);
        rect.bottom = (int) (centerY + radius);
        rect.left = (int) (centerX - radius);
        rect.right = (int) (centerX + radius);
    }

    /**
     * Casts truncate toward zero: centerY 10 and r 2.5 give top 7 (from 7.5) and bottom 12 (from
     * 12.5).
     */
    public void setRadius(float r) {
        this.rect.top = (int) (centerY - r);
        this.rect.bottom = (int) (centerY + r);
        this.rect.left = (int) (centerX - r);
        this.rect.right = (int) (centerX + r);
        this.radius = r;
    }

    /**
     * Only the horizontal edges move; top and bottom keep their old values.
     */
    public void setCenterX(float x) {
        this.rect.left = (int) (x - radius);
        this.rect.right = (int) (x + radius);
        this.centerX = x;
    }

}
