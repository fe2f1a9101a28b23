/*
 * Puts together a header group of a given size from a solid-coloured background, a centred text
 * label and, optionally, a nine-patch frame. Layout happens only in the constructor, which adds
 * the frame after the label so the frame is drawn on top. Unlike the private background and frame,
 * the label is public, so other code can change its text or style after construction.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02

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

class Header(text: String,
             color: Color,
             bitmapFont : BitmapFont,
             width: Float, height: Float,
             fontColor : Color,
             withBorder : Boolean = false) : Group() {

    private val position = Vector2()

    private lateinit var bg : Image
    lateinit var label : Label
    private var borderImage : Image? = null

    init {
        // The cast to Main fails with ClassCastException if another listener type is running.
        val assets = (Gdx.app.applicationListener as Main).assets
        bg = Image(assets.getPixel()).apply {
            setSize(width, height)
            setColor(color)
            setTouchable(Touchable.disabled)
        }

        addActor(bg)

        label = Label(text, Label.LabelStyle(bitmapFont, fontColor)).apply {
            setAlignment(Align.center)
            // The label's centre goes to (width/2, height/2), so a 300 by 80 header centres it at
            // (150, 40).
            setPosition(width/2, height/2f, Align.center)
            setTouchable(Touchable.disabled)
        }

        addActor(label)

        name = "Header"
        // Group.setSize leaves the children's sizes alone; it sets the hit area that the
        // non-touchable children fall back to.
        setSize(width, height)

        if (withBorder) {
            val margin = 22f
            borderImage = Image(processNinePatchFile(assets.getBorder())).apply {
                // With margin 22, a 300 by 80 header gets a 322 by 102 border at (-11, -11).
                setSize(width + margin, height + margin)
                setOrigin(Align.center)
                setPosition(-margin/2f, -margin/2f)
                setTouchable(Touchable.disabled)
            }
            addActor(borderImage)
        }

    }

    /**
     * The method crops one pixel from every side, then splits with 17 px fixed borders. A 50 by 50
     * texture gives a 48 by 48 region with a 14 px stretchable middle.
     */
    private fun processNinePatchFile(texture: Texture): NinePatch {
        val textureWidth = texture.width - 2
        val textureHeight = texture.height - 2
        val region = TextureRegion(texture, 1, 1, textureWidth, textureHeight)

        return NinePatch(region, 17, 17, 17, 17)
    }

    override fun setPosition(x: Float, y: Float, alignment: Int) {
        super.setPosition(x, y, alignment)
        // This saves the unaligned anchor coordinates that the caller passed in.
        position.set(x, y)
    }
}
