/*
 * Creates a header actor at a fixed size: a coloured background image, a label centred over it
 * and, when withBorder is true, a nine-patch border drawn last. All of the layout is done once in
 * init. Each child has touches disabled, so only the bounds set by setSize act as the hit area,
 * and the 11 px overhang of the border does not.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08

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
        // Unless the application listener is a Main, the cast fails with ClassCastException.
        val assets = (Gdx.app.applicationListener as Main).assets
        bg = Image(assets.getPixel()).apply {
            setSize(width, height)
            setColor(color)
            setTouchable(Touchable.disabled)
        }

        addActor(bg)

        label = Label(text, Label.LabelStyle(bitmapFont, fontColor)).apply {
            // setAlignment centres the text inside the label's own box, and the next line centres
            // that box in the header.
            setAlignment(Align.center)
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
                // The border is 22 px larger and offset by half of that, which keeps it centred on
                // the header.
                setPosition(-margin/2f, -margin/2f)
                setTouchable(Touchable.disabled)
            }
            addActor(borderImage)
        }

    }

    /**
     * The texture must be at least 36 px on each axis so that the 34 px of fixed edges fit inside
     * the trimmed region. For example, a 36 px texture leaves 34 px, with no centre to stretch.
     */
    private fun processNinePatchFile(texture: Texture): NinePatch {
        val textureWidth = texture.width - 2
        val textureHeight = texture.height - 2
        val region = TextureRegion(texture, 1, 1, textureWidth, textureHeight)

        return NinePatch(region, 17, 17, 17, 17)
    }

    override fun setPosition(x: Float, y: Float, alignment: Int) {
        super.setPosition(x, y, alignment)
        // It stores the x and y as given, before the alignment is applied.
        position.set(x, y)
    }
}
