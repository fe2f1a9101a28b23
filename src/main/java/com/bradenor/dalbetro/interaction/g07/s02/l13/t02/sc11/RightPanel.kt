/*
 * Builds the right-hand panel: a white backing, a meter image, the titles "Time" and "Odometer
 * reading", and four draggable value headers, each centred over a Box slot. It reads textures
 * through the running application listener cast to Main, so it must be built after Main.assets is
 * set, as create does. Every child except the four value headers is made untouchable and the panel
 * itself is childrenOnly, so Main's hit test on this panel never returns the backing, the image,
 * the titles or the slots. time and meterReading are kept as fields so calculateResult can grey
 * them out.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.Align

class RightPanel(bitmapFont : BitmapFont) : Group() {
    private val panelWidth = 235f
    /**
     * Subtracts the two 50-high headers that Main stacks above the panels.
     */
    private val panelHeight = viewPort.worldHeight - 100
    var time : Header
    var meterReading : Header

    init {
        // Throws if the application listener is not Main.
        val base = (Gdx.app.applicationListener as Main)
        val bgRect = Image(base.assets.pixel)
        bgRect.color = Color.WHITE
        bgRect.setSize(panelWidth, panelHeight)
        bgRect.touchable = Touchable.disabled
        addActor(bgRect)

        val meterImage = Image(base.assets.meter)
        // Centres the meter near the top, with its top edge 7 below the panel's top.
        meterImage.setPosition(panelWidth/2f, panelHeight - meterImage.height/2f - 7f, Align.center)
        meterImage.touchable = Touchable.disabled
        addActor(meterImage)

        time = Header("Time", base.assets.redHeaderBG, bitmapFont, 200f, 50f, Color.WHITE)
        // Rows are spaced 55 apart under each title: 175 and 230 for the times, 345 and 400 for
        // the readings.
        time.setPosition(panelWidth/2f, panelHeight - 120f, Align.center)
        time.touchable = Touchable.disabled
        addActor(time)
        val boxTime1 = Box(base.assets.buttonBG, 200f, 55f)
        boxTime1.setPosition(panelWidth/2f, panelHeight - 175f, Align.center)
        boxTime1.touchable = Touchable.disabled
        addActor(boxTime1)
        // The 145×45 header shares its centre with the 200×55 slot, leaving a margin around it.
        val timeHeader1 = Header("9:30 hrs", Color.WHITE, bitmapFont, 145f, 45f, base.assets.blackFont, withBorder = true)
        timeHeader1.setPosition(panelWidth/2f, panelHeight - 175f, Align.center)
        // Each desiredIndex is compared with a left-panel Box's desiredIndex in touchUp; the four
        // headers use 3, 2, 1 and 0.
        timeHeader1.desiredIndex = 3
        addActor(timeHeader1)

        val boxTime2 = Box(base.assets.buttonBG, 200f, 55f)
        boxTime2.setPosition(panelWidth/2f, panelHeight - 230f, Align.center)
        boxTime2.touchable = Touchable.disabled
        addActor(boxTime2)
        val timeHeader2 = Header("17:30 hrs", Color.WHITE, bitmapFont, 145f, 45f, base.assets.blackFont, withBorder = true)
        timeHeader2.setPosition(panelWidth/2f, panelHeight - 230f, Align.center)
        timeHeader2.desiredIndex = 2
        addActor(timeHeader2)

        meterReading = Header("Odometer reading", base.assets.redHeaderBG, bitmapFont, 200f, 50f, Color.WHITE)
        meterReading.setPosition(panelWidth/2f, panelHeight - 290f, Align.center)
        meterReading.touchable = Touchable.disabled
        addActor(meterReading)
        val boxMeter1 = Box(base.assets.buttonBG, 200f, 55f)
        boxMeter1.setPosition(panelWidth/2f, panelHeight - 345f, Align.center)
        boxMeter1.touchable = Touchable.disabled
        addActor(boxMeter1)
        val meterHeader1 = Header("49556 Km", Color.WHITE, bitmapFont, 145f, 45f, base.assets.blackFont, withBorder = true)
        meterHeader1.setPosition(panelWidth/2f, panelHeight - 345f, Align.center)
        meterHeader1.desiredIndex = 1
        addActor(meterHeader1)
        val boxMeter2 = Box(base.assets.buttonBG, 200f, 55f)
        boxMeter2.setPosition(panelWidth/2f, panelHeight - 400f, Align.center)
        boxMeter2.touchable = Touchable.disabled
        addActor(boxMeter2)
        val meterHeader2 = Header("50196 Km", Color.WHITE, bitmapFont, 145f, 45f, base.assets.blackFont, withBorder = true)
        meterHeader2.setPosition(panelWidth/2f, panelHeight - 400f, Align.center)
        meterHeader2.desiredIndex = 0
        addActor(meterHeader2)

        touchable = Touchable.childrenOnly
        // 725 plus the 235 width gives 960, the width of Main's headers, so the right edges line
        // up.
        setPosition(725f, 0f)
    }
}
