package app.model;

import java.io.Serializable;

/**
 * One banner of the lesson list slider: its image, and the action it runs with its target
 * (a url, a lesson or a screen) when tapped.
 */
public final class BannerItem implements Serializable {
    public String image = "";
    public String action = "";
    public String target = "";

    public BannerItem() {
    }
}
