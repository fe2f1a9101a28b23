/*
 * Builds a fixed-size scene2d header with a tinted background, a centred label and an optional
 * nine-patch frame. The constructor adds the children in drawing order, so the label draws over
 * the background and the frame draws over both. The children ignore touches, so hit-testing uses
 * the Header's own width and height.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12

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
    private lateinit var label : Label
    private var borderImage : Image? = null

    init {
        // This cast throws ClassCastException unless the application listener is Main.
        val assets = (Gdx.app.applicationListener as Main).assets
        bg = Image(assets.getPixel()).apply {
            setSize(width, height)
            setColor(color)
            setTouchable(Touchable.disabled)
        }

        addActor(bg)

        label = Label(text, Label.LabelStyle(bitmapFont, fontColor)).apply {
            setAlignment(Align.center)
            // Inside apply this calls the Label's setPosition, which puts the label's centre at
            // the header's middle, e.g. (100, 30) for 200 by 60.
            setPosition(width/2, height/2f, Align.center)
            setTouchable(Touchable.disabled)
        }

        addActor(label)

        name = "Header"
        setSize(width, height)

        if (withBorder) {
            val margin = 22f
            borderImage = Image(processNinePatchFile(assets.getBorder())).apply {
                setSize(width + margin, height + margin)
                setOrigin(Align.center)
                // With margin 22, a 200 by 60 header gets a 222 by 82 frame at (-11, -11), which
                // overhangs each edge by 11 px.
                setPosition(-margin/2f, -margin/2f)
                setTouchable(Touchable.disabled)
            }
            addActor(borderImage)
        }

    }

    /**
     * The method trims the outer one-pixel ring and keeps 17 px corners fixed, so a 40 by 40
     * texture gives a 38 by 38 region with a 4 px stretchable centre.
     */
    private fun processNinePatchFile(texture: Texture): NinePatch {
        val textureWidth = texture.width - 2
        val textureHeight = texture.height - 2
        val region = TextureRegion(texture, 1, 1, textureWidth, textureHeight)

        return NinePatch(region, 17, 17, 17, 17)
    }

    override fun setPosition(x: Float, y: Float, alignment: Int) {
        // The field keeps the anchor point as passed, not the bottom-left corner that super
        // derives from the alignment.
        super.setPosition(x, y, alignment)
        position.set(x, y)
    }
}
