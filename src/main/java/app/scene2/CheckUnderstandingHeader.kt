/*
 * Builds a fixed 960 by 50 header group showing the text Check Your Understanding over a tinted
 * rectangle, framed by a nine-patch cut from the background texture. Assets come from the running
 * Main listener, so the cast in init throws if another listener is active. The frame is always
 * added, and added last, so it draws above the fill and label.
 */
package app.scene2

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
import com.dalbetro.seventh.transportation.t1_5.Main

class CheckUnderstandingHeader(
    color: Color,
    bitmapFont: BitmapFont,
    fontColor: Color?
) : Group() {
    /**
     * Set only by the aligned setPosition overload, storing the given anchor point rather than the
     * computed corner.
     */
    val position: Vector2 = Vector2()

    init {
        val assets: SceneAssets = (Gdx.app.applicationListener as Main).assets
        val whitePixelImage = Image(assets.whitePixel)
        whitePixelImage.setSize(960f, 50f)
        whitePixelImage.color = color
        whitePixelImage.touchable = Touchable.disabled
        addActor(whitePixelImage)

        val labelStyle = Label.LabelStyle(bitmapFont, fontColor)

        val label = Label("Check Your Understanding", labelStyle)
        label.setAlignment(Align.center)
        // Half of 960 and half of 50 put the label's centre at (480, 25), the middle of the strip.
        label.setPosition(960f / 2, 25f, Align.center)
        label.touchable = Touchable.disabled
        addActor(label)

        name = "Header"
        setSize(960f, 50f)

        val bgTexture: Texture = assets.bgTexture
        val ninePatchWidth = bgTexture.width - 2
        val ninePatchHeight = bgTexture.height - 2
        val ninePatch = NinePatch(TextureRegion(bgTexture, 1, 1, ninePatchWidth, ninePatchHeight), 17, 17, 17, 17)
        val ninePatchImage = Image(ninePatch)
        val POPUP_BG_RIM = 11f
        // With an 11-unit rim the frame is 982 by 72 and, offset to (-11, -11), overhangs every
        // side equally.
        ninePatchImage.setSize(960f + POPUP_BG_RIM * 2, 50f + POPUP_BG_RIM * 2)
        ninePatchImage.setOrigin(Align.center)
        ninePatchImage.setPosition(-POPUP_BG_RIM, -POPUP_BG_RIM)
        ninePatchImage.touchable = Touchable.disabled
        addActor(ninePatchImage)
    }

    override fun setPosition(x: Float, y: Float, alignment: Int) {
        super.setPosition(x, y, alignment)
        position.set(x, y)
    }
}
