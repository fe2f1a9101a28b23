/*
 * Builds the same labelled box as the other Header, but exposes the background, label and frame
 * and carries a desiredIndex set by callers. The three-argument setPosition stores its coordinates
 * so that the no-argument setPosition can place the header there again.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11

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
    var bg: Image
    lateinit var borderImage: Image
    var label: Label
    /**
     * Only the three-argument setPosition updates this, and it stores the raw x and y rather than
     * the aligned corner.
     */
    private var position = Vector2()
    var desiredIndex = 0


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
        // borderImage is lateinit and is assigned only here, so it holds a value only when
        // withBorder is true.
        if (withBorder) {
            borderImage = Image(processNinePatchFile(assets.border))
            // The frame is 22 units wider and taller than the box and offset by -11, which centres
            // it on the box.
            borderImage!!.setSize(boxWidth + 11 * 2, boxHeight + 11 * 2)
            borderImage!!.setOrigin(Align.center)
            borderImage!!.setPosition(-11f, -11f)
            borderImage!!.setTouchable(Touchable.disabled)
            addActor(borderImage)
        }
    }

    private fun processNinePatchFile(file: Texture): NinePatch {
        return NinePatch(TextureRegion(file, 1, 1, file.getWidth() - 2, file.getHeight() - 2), 17, 17, 17, 17)
    }

    /**
     * Re-applies the stored pair with Align.center whatever alignment was used first. A 70 by 50
     * header first placed with its bottom-left corner at (0, 0) ends up centred on (0, 0), shifted
     * by (-35, -25).
     */
    fun setPosition() {
        setPosition(position.x, position.y, Align.center)
    }

    override fun setPosition(x: Float, y: Float, align: Int) {
        super.setPosition(x, y, align)
        position.set(x, y)
    }

}
