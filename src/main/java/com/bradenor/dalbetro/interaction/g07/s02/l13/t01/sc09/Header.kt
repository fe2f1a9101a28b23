/*
 * Builds a fixed-size labelled box from a tinted one-pixel image stretched to the box and a label
 * centred on it, with an optional nine-patch frame around it. Every child is non-touchable. The
 * three-argument setPosition records the coordinates it is given.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

class Header(string: String, color: Color, bitmapFont: BitmapFont, boxWidth: Float, boxHeight: Float, fontColor: Color, withBorder: Boolean = false) : Group() {
    private lateinit var bg: Image
    private lateinit var label: Label
    /**
     * Holds the x and y last passed to the three-argument setPosition, not the aligned bottom-left
     * corner. The two-argument form is not overridden here and leaves this unchanged.
     */
    private var position = Vector2()
    private var borderImage: Image? = null

    init {
        val assets = (Gdx.app.applicationListener as Main).assets
        bg = Image(assets.pixel)
        bg.setSize(boxWidth, boxHeight)
        bg.setColor(color)
        bg.setTouchable(Touchable.disabled)
        addActor(bg)
        label = Label(string, Label.LabelStyle(bitmapFont, fontColor))
        label.setAlignment(Align.center)
        label.setPosition(boxWidth / 2f, boxHeight / 2f, Align.center)
        label.setTouchable(Touchable.disabled)
        addActor(label)
        name = "Header"
        setSize(boxWidth, boxHeight)
        if (withBorder) {
            borderImage = Image(processNinePatchFile(assets.border))
            // The frame extends 11 units past each edge, so a 100 by 50 box gets a 122 by 72 frame
            // placed at (-11, -11), centred on the box.
            borderImage!!.setSize(boxWidth + 11 * 2, boxHeight + 11 * 2)
            borderImage!!.setOrigin(Align.center)
            borderImage!!.setPosition(-11f, -11f)
            borderImage!!.setTouchable(Touchable.disabled)
            addActor(borderImage)
        }
    }

    private fun processNinePatchFile(file: Texture): NinePatch {
        // Trims one pixel from each texture edge, so a 40 by 40 texture yields a 38 by 38 region
        // at (1, 1). The 17-unit insets keep the corners unscaled while the middle stretches.
        return NinePatch(TextureRegion(file, 1, 1, file.getWidth() - 2, file.getHeight() - 2), 17, 17, 17, 17)
    }

    override fun setPosition(x: Float, y: Float, align: Int) {
        super.setPosition(x, y, align)
        position.set(x, y)
    }

}
