package app.model;

import java.io.Serializable;

/**
 * One page of the start screen slider: either a local title and description, or a remote
 * image with the page it opens (from the slider configuration).
 */
public final class SliderItem implements Serializable {
    public String title = "";
    public String description = "";
    public String imageUrl = "";
    public String targetUrl = "";

    public SliderItem() {
    }
}
