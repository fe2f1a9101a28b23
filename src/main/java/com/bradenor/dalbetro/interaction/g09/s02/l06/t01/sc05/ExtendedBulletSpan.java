package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc05;

import android.text.style.BulletSpan;

/**
 * The bullet of an HTML list item, drawn in the text colour; gapWidth is the space between the
 * bullet and the item text, which nested lists shrink to line up with their parent text.
 */
public class ExtendedBulletSpan extends BulletSpan {

    public ExtendedBulletSpan(int gapWidth) {
        super(gapWidth);
    }
}
