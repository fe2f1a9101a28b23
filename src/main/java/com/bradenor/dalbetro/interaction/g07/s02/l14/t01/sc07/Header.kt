/*
 * Builds a header group from a tinted pixel rectangle and a centred label, kept in private fields,
 * plus a nine-patch border when requested. Assets are read from the running Main application
 * listener, so constructing it under any other listener throws a cast exception. The aligned
 * setPosition override records the requested anchor point in a private vector.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07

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

class Header(text: String, color: Color, bitmapFont: BitmapFont, width: Float, height: Float, fontColor: Color, withBorder: Boolean = false): Group() {
    private val position: Vector2 = Vector2()

    private val bg: Image
    private val label: Label
    /**
     * Initialised only when withBorder is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var borderImage: Image

    init {
        val assets: Assets = (Gdx.app.applicationListener as Main).assets
        val texture = assets.pixel
        bg = Image(texture)
        bg.setSize(width, height)
        bg.color = color
        bg.touchable = Touchable.disabled
        addActor(bg)

        val labelStyle = Label.LabelStyle(bitmapFont, fontColor)

        label = Label(text, labelStyle)
        label.setAlignment(Align.center)
        label.setPosition(width / 2, height / 2, Align.center)
        label.touchable = Touchable.disabled
        addActor(label)

        name = "Header"
        setSize(width, height)

        if (withBorder) {
            val image = processNinePatchFile(assets.border)
            borderImage = Image(image)
            // The border extends 11 units past each edge, so a 300 by 40 header gets a 322 by 62
            // border at (-11, -11).
            val POPUP_BG_RIM = 11f
            borderImage.setSize(width + POPUP_BG_RIM * 2, height + POPUP_BG_RIM * 2)
            borderImage.setOrigin(Align.center)
            borderImage.setPosition(-POPUP_BG_RIM, -POPUP_BG_RIM)
            borderImage.touchable = Touchable.disabled
            addActor(borderImage)
        }
    }

    /**
     * Trims one pixel from every edge of the texture, so a 100 by 60 texture becomes a 98 by 58
     * region; its outer 17 pixels on each side stay fixed while the middle stretches.
     */
    private fun processNinePatchFile(image: Texture): NinePatch {
        val width = image.width - 2
        val height = image.height - 2
        val ninePatch = NinePatch(TextureRegion(image, 1, 1, width, height), 17, 17, 17, 17)

        return ninePatch
    }

    override fun setPosition(x: Float, y: Float, alignment: Int) {
        super.setPosition(x, y, alignment)
        position.set(x, y)
    }
}
