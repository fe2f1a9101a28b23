package com.bradenor.dalbetro.interaction.common.components;

/**
 * One key/value pair of a quiz question's JSON: an option or answer index as key with its image
 * (optImages, ansImages) or feedback image (cfbi, ifbi, fbilist) as value.
 */
public class FBMap {
    public String key = "";
    public String value = "";

    public FBMap() {
    }
}
