package com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses;

/**
 * A point of the construction canvas, in pixels.
 */
public class Point {

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
