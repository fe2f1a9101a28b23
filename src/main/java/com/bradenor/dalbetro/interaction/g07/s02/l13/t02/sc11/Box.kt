/*
 * A solid-colour rectangle made from the shared pixel texture, tinted and sized at construction.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Image

class Box(color: Color, boxWidth: Float, boxHeight: Float) : Image((Gdx.app.applicationListener as Main).assets.pixel) {
    /**
     * The owner assigns these; LeftPanel numbers its four boxes 0 to 3.
     */
    var desiredIndex = 0
    var isFilled = false

    init {
        this.setColor(color)
        setSize(boxWidth, boxHeight)
    }

}
