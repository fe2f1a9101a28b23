/*
 * Static state shared across the process: a StretchViewport that stretches a 960×540 virtual area
 * to fill any screen, plus two lists created once when the class loads, with counter and offset
 * starting at 0.
 */
package game.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;

public final class Globals {
    public static final StretchViewport viewport;

    public static ArrayList<Vector2> items;
    public static int counter;
    public static float offset;
    public static ArrayList<String> events;

    static {
        viewport = new StretchViewport(960.0f, 540.0f);
        items = new ArrayList<Vector2>();
        events = new ArrayList<String>();
    }
}
