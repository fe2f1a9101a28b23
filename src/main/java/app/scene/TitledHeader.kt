/*
 * Builds a header strip as a scene2d Group: a tinted solid rectangle, a label centred on it, and
 * optionally a nine-patch frame added last so it draws over both. Assets come from the running
 * PendulumScreen listener, and every child has touch disabled.
 */
package app.scene

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

class TitledHeader(
	text: String?,
	color: Color,
	bitmapFont: BitmapFont,
	width: Float,
	height: Float,
	fontColor: Color?,
	withBorder: Boolean,
) : Group() {
	/**
	 * Holds the x and y last passed to the three-argument setPosition, not the group's lower-left
	 * corner; it stays at zero until that overload is called.
	 */
	val position: Vector2 = Vector2()
	
	init {
		// Assumes the running application listener is a PendulumScreen. With any other listener,
		// this cast throws.
		val assets: SceneAssets = (Gdx.app.applicationListener as PendulumScreen).assets
		val texture = assets.whitePixelTexture
		val bg = Image(texture)
		bg.setSize(width, height)
		bg.color = color
		bg.touchable = Touchable.disabled
		addActor(bg)
		
		val labelStyle = Label.LabelStyle(bitmapFont, fontColor)
		
		val label = Label(text, labelStyle)
		label.setAlignment(Align.center)
		label.setPosition(width / 2, height / 2, Align.center)
		label.touchable = Touchable.disabled
		addActor(label)
		
		name = "Header"
		setSize(width, height)
		
		if (withBorder) {
			val image = assets.buttonTexture
			val ninePatchWidth = image.width - 2
			val ninePatchHeight = image.height - 2
			// The region skips one pixel on each edge, and seventeen pixels on every side stay
			// unstretched when the frame is resized.
			val ninePatch = NinePatch(TextureRegion(image, 1, 1, ninePatchWidth, ninePatchHeight), 17, 17, 17, 17)
			val ninePatchImage = Image(ninePatch)
			val POPUP_BG_RIM = 11f
			// The frame reaches 11 units past each edge: a 400 by 60 header gets a 422 by 82 frame
			// placed at (-11, -11).
			ninePatchImage.setSize(width + POPUP_BG_RIM * 2, height + POPUP_BG_RIM * 2)
			ninePatchImage.setOrigin(Align.center)
			ninePatchImage.setPosition(-POPUP_BG_RIM, -POPUP_BG_RIM)
			ninePatchImage.touchable = Touchable.disabled
			addActor(ninePatchImage)
		}
	}
	
	override fun setPosition(x: Float, y: Float, alignment: Int) {
		super.setPosition(x, y, alignment)
		position.set(x, y)
	}
}
