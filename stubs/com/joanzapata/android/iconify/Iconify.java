// Stand-in for the Iconify library's Iconify: the Font Awesome glyphs its callers name, and the loaded-typeface cache (field a).
package com.joanzapata.android.iconify;

import android.graphics.Typeface;

import java.util.Hashtable;
import java.util.Map;

public final class Iconify {
    /** Typefaces already loaded, by key. */
    public static final Map<String, Typeface> a = new Hashtable<>();

    private Iconify() {
    }

    /** Font Awesome 4.4 icons, each with its glyph's character in the font. */
    public enum IconValue {
        fa_bookmark_o('\uf097'),
        fa_facebook('\uf09a'),
        fa_pencil_square_o('\uf044'),
        fa_send_o('\uf1d9');

        private final char character;

        IconValue(char character) {
            this.character = character;
        }

        public char character() {
            return character;
        }

        public String formattedName() {
            return "{" + name() + "}";
        }
    }
}
