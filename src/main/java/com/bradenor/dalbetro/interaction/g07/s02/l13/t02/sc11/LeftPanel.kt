/*
 * Lays out a 725-wide panel: a speed caption, two rows of two white Boxes joined by dashes above
 * and below a bar, an equals sign, two grey Headers stacked around a second bar, another equals
 * sign, a result Header and a unit label. Every child except the four Boxes is made non-touchable,
 * and the group passes touches only to its children, so the Boxes are the only input targets. The
 * three Headers are kept in fields for outside code to fill.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label

class LeftPanel(bitmapFont: BitmapFont) : Group() {
    private val panelWidth: Float = 725f
    private val panelHeight: Float
    var resultSub : Header
    var distanceSub : Header
    var timeSub   : Header

    init{
        // The height follows the viewport's world height less 100. With a world height of 1080 the
        // panel is 980 tall and the rows are laid out around y 490.
        panelHeight = viewPort.getWorldHeight() - 100
        val assets = (Gdx.app.applicationListener as Main).assets
        val background: Image = Image(assets.pixel)
        background.setSize(panelWidth, panelHeight)
        background.setColor(assets.leftPanelBG)
        background.setTouchable(Touchable.disabled)
        addActor(background)
        setPosition(0f, 0f)
        var labelStyle = Label.LabelStyle(bitmapFont, Color.WHITE)
        var label = Label("Speed of the car =", labelStyle)
        label.setPosition(20f, panelHeight / 2 - label.height)
        label.setTouchable(Touchable.disabled)
        addActor(label)
        var borderTop = Image(assets.pixel)
        borderTop.setSize(250f, 4f)
        // The bar spans from centre minus 14 to centre minus 10. That lies inside the 25-unit gap
        // between the bottom row's top edge (centre minus 25) and the top row's base (centre).
        borderTop.setPosition(180f, panelHeight / 2 - 14f)
        borderTop.setTouchable(Touchable.disabled)
        addActor(borderTop)
        var box = Box(Color.WHITE, 100f, 50f)
        box.setPosition(180f, panelHeight / 2)
        // desiredIndex numbers the Boxes left to right, top row first: 0 and 1 above, 2 and 3
        // below.
        box.desiredIndex = 0
        addActor(box)
        var box2 = Box(Color.WHITE, 100f, 50f)
        box2.setPosition(180f, panelHeight / 2 - 75f)
        box2.desiredIndex = 2
        addActor(box2)
        var dash = Label("-", labelStyle)
        dash.setPosition(300f, panelHeight / 2 + 15f)
        dash.setTouchable(Touchable.disabled)
        addActor(dash)
        var dash2 = Label("-", labelStyle)
        dash2.setPosition(300f, panelHeight / 2 - 60)
        dash2.setTouchable(Touchable.disabled)
        addActor(dash2)
        var box3 = Box(Color.WHITE, 100f, 50f)
        box3.setPosition(330f, panelHeight / 2)
        box3.desiredIndex = 1
        addActor(box3)
        var box4 = Box(Color.WHITE, 100f, 50f)
        box4.setPosition(330f, panelHeight / 2 - 75f)
        box4.desiredIndex = 3
        addActor(box4)
        var borderTop2 = Image(assets.pixel)
        borderTop2.setSize(70.0f, 4.0f)
        // This bar matches the 70-wide Headers at x 470, spanning x 470 to 540 under the upper
        // one.
        borderTop2.setPosition(470.0f, panelHeight / 2 - 14f)
        borderTop2.setTouchable(Touchable.disabled)
        addActor(borderTop2)
        var label2 = Label("=", labelStyle)
        label2.setPosition(445f, panelHeight / 2 - label2.height)
        label2.setTouchable(Touchable.disabled)
        addActor(label2)
        var distance = Header("", Color.GRAY, bitmapFont, 70f, 50f, assets.blackFont)
        distance.setPosition(470f, panelHeight / 2)
        distanceSub = distance
        distance!!.setTouchable(Touchable.disabled)
        addActor(distance)
        var time = Header("", Color.GRAY, bitmapFont, 70f, 50f, assets.blackFont)
        time.setPosition(470f, panelHeight / 2 - 75f)
        timeSub = time
        time!!.setTouchable(Touchable.disabled)
        addActor(time)
        var label3 = Label("=", labelStyle)
        label3.setPosition(555f, panelHeight / 2 - label3.height)
        label3.setTouchable(Touchable.disabled)
        addActor(label3)
        var result = Header("", Color.GRAY, bitmapFont, 70f, 50f, assets.blackFont)
        // An offset of 37 places the result roughly midway between the rows, which sit at 0 and
        // -75 from centre.
        result.setPosition(585f, panelHeight / 2 - 37)
        result!!.setTouchable(Touchable.disabled)
        resultSub = result
        addActor(result)
        var label4 = Label("Km/hr", labelStyle)
        label4.setPosition(660f, panelHeight / 2 - label4.height)
        label4.setTouchable(Touchable.disabled)
        addActor(label4)
        // childrenOnly stops the panel itself from taking touches, while the Boxes, left
        // touchable, still receive them.
        touchable = Touchable.childrenOnly
    }

}
