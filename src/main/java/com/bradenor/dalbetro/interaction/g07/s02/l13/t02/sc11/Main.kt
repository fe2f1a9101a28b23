/*
 * Runs a drag-and-drop exercise on a scene2d Stage, with title and question headers, a right panel
 * of value headers, and a left panel of target boxes. One listener attached to the stage handles
 * the whole drag. touchDown lifts a header from the right panel into the left panel, touchDragged
 * makes it follow the pointer, and touchUp either snaps it into a matching empty Box or sends it
 * back through moveToBack. The handlers share picked, readyForTouch and the scratch vectors. The
 * stage receives input only after the narration finishes, and the fourth correct drop calls
 * calculateResult.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import app.util2.MediaHelper
import app.platform.ScreenshotHelper

class Main  : ApplicationAdapter() {
    lateinit var assets : Assets

    private lateinit var stage : Stage
    lateinit var rightpanel : RightPanel
    lateinit var leftPanel : LeftPanel
    /**
     * Counts correct drops. Each Box accepts only one drop, so the count reaches 4 once, when
     * every value header has been placed.
     */
    var totalSuccess = 0
    /**
     * Scratch point reused by all three touch handlers for coordinate conversions; each handler
     * overwrites it.
     */
    var vector = Vector2()
    /**
     * Grab offset: the touch point in picked's local coordinates, set in touchDown and subtracted
     * in touchDragged so the header keeps its offset under the finger.
     */
    var leftVec = Vector2()
    /**
     * False while a header is being dragged, so touchDown ignores new presses; touchUp on an empty
     * box or moveToBack sets it back to true.
     */
    var readyForTouch = true
    lateinit var picked : Header

    /**
     * Shows fixed results rather than computing them: the odometer values give 50196 − 49556 = 640
     * Km, the times give 17:30 − 9:30 = 8 hrs, and 640 / 8 = 80. It then greys out the right
     * panel's titles.
     */
    fun calculateResult() {
      leftPanel.distanceSub.label.setText("640 Km")
      leftPanel.distanceSub.bg.setColor(Color.WHITE)
        leftPanel.timeSub.label.setText("8 hrs")
        leftPanel.timeSub.bg.setColor(Color.WHITE)
        leftPanel.resultSub.label.setText("80")
        leftPanel.resultSub.bg.setColor(Color.WHITE)
        rightpanel.meterReading.bg.color = assets.bgDisabled
        rightpanel.meterReading.label.style.fontColor = assets.fontDisabled
        rightpanel.time.bg.color = assets.bgDisabled
        rightpanel.time.label.style.fontColor = assets.fontDisabled
    }


    override fun create() {
        assets = Assets()

        stage = Stage(viewPort)

        val header = Header("Odometer and Speedometer", assets.topHeaderBG, assets.bitmapFont, 960f, 50f,
            Color.WHITE)
        // Both headers are 50 high, so the question, placed at worldHeight − 100, sits directly
        // under the title.
        header.setPosition(0f, viewPort.worldHeight - header.height)
        stage.addActor(header)
        val quenHead = Header("Drag the values to the correct place to get the speed of a car.", assets.questionBG, assets.bitmapFont, 960f, 50f, assets.blackFont, withBorder = true)
        quenHead.setPosition(0f, viewPort.worldHeight - quenHead.height*2)
        stage.addActor(quenHead)

        rightpanel = RightPanel(assets.bitmapFont)
        stage.addActor(rightpanel)
        leftPanel = LeftPanel(assets.bitmapFont)
        stage.addActor(leftPanel)

        stage.addListener(object : ClickListener() {
            override fun touchDown(event : InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                // Returning false means the stage sends no drag or up events for this touch to
                // this listener.
                if(!readyForTouch)
                    return false
                vector.set(x,y)
                // hit expects local coordinates, so the stage point is converted into the right
                // panel's space first.
                rightpanel.stageToLocalCoordinates(vector)
                var hit = rightpanel.hit(vector.x, vector.y, true) ?: return false
                picked = rightpanel.hit(vector.x, vector.y, true) as Header

                if(hit is Header) {
                    // x − leftVec is picked's origin in stage coordinates, and that value is used
                    // as its position inside the left panel.
                    leftVec.set(x,y)
                    picked.stageToLocalCoordinates(leftVec)
                    picked.setPosition(x - leftVec.x, y - leftVec.y)
                    // addActor removes picked from the right panel. Disabling touch lets touchUp's
                    // hit find the Box beneath it rather than the header itself.
                    leftPanel.addActor(picked)
                    picked.toFront()
                    picked.touchable = Touchable.disabled
                    readyForTouch = false
                }
                // ClickListener's result decides whether drag and up events follow for this
                // pointer.
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchDragged(event : InputEvent?, x : Float, y : Float, pointer : Int) {
                vector.set(x,y)
                leftPanel.stageToLocalCoordinates(vector)
                picked.x = vector.x - leftVec.x
                picked.y = vector.y - leftVec.y
                super.touchDragged(event, x, y, pointer)
            }

            override fun touchUp(event : InputEvent?, x : Float, y : Float, pointer : Int, button : Int) {
                vector.set(x,y)
                leftPanel.stageToLocalCoordinates(vector)
                // picked is untouchable, so this hit returns whatever lies under it.
                var hit = leftPanel.hit(vector.x, vector.y, true)
                if(hit != null && hit is Box) {
                    val box = hit as Box
                    if(!box.isFilled){
                        // Only this branch resets readyForTouch directly; every other outcome
                        // resets it through moveToBack.
                        readyForTouch = true
                        // Example: "50196 Km" has desiredIndex 0, so only a Box whose desiredIndex
                        // is 0 accepts it.
                        if(box.desiredIndex == picked.desiredIndex) {
                            // Snaps the header onto the box, resizes its background and itself to
                            // the box, and re-centres the label.
                            picked.setPosition(box.x, box.y)
                            picked.bg.setSize(box.width, box.height)
                            picked.setSize(box.width, box.height)
                            picked.label.setPosition(box.width/2f, box.height/2f, Align.center)
                            box.isFilled = true
                            picked.borderImage.isVisible = false
                            picked.bg.color = assets.greenHeaderBG
                            totalSuccess++
                            picked.label.style.fontColor = Color.WHITE
                            if(totalSuccess == 4){
                                println("Successfully Done")
                                calculateResult()
                            }
                        }else{
                            moveToBack()
                        }
                    }else{
                        moveToBack()
                    }
                } else {
                    moveToBack()
                }
                super.touchUp(event, x, y, pointer, button)
            }

        })

        MediaHelper.playBackgroundMusic(assets.infoMusic, "cbse_g07_s02_l13_sc_t2_05_b")
        // Input is handed over only when narration completes, so touches do nothing while it
        // plays.
        assets.infoMusic.setOnCompletionListener {
            // Hand input to the stage once the narration ends
            Gdx.input.setInputProcessor(stage)
        }
        // Leaving the screen stops the narration and releases the shared player.
        MediaHelper.setScreenListener {
            assets.infoMusic.stop()
            MediaHelper.releaseMainPlayer()
        }
        MediaHelper.triggerRedraw()
    }

    /**
     * Returns the dragged header to the right panel and re-enables touch; the no-argument
     * setPosition is Header's own method.
     */
    fun moveToBack() {
        readyForTouch = true
        rightpanel.addActor(picked)
        picked.touchable = Touchable.enabled
        picked.setPosition()
    }
    override fun resize(width : Int, height : Int) {
        // The true argument re-centres the camera on each resize.
        stage.viewport.update(width, height, true)
    }

    override fun dispose() {
        stage.dispose()
        assets.infoMusic.dispose()
        assets.border.dispose()
        assets.meter.dispose()
        assets.pixel.dispose()
        assets.bitmapFont.dispose()
    }

    override fun render() {
        // Clears to red before drawing the stage.
        Gdx.gl.glClearColor(1f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        stage.act()
        stage.draw()

        if(MediaHelper.loadingFlag) {
            // Clearing the flag first queues only one capture per request; postRunnable runs the
            // capture after this frame.
            MediaHelper.loadingFlag = false
            Gdx.app.postRunnable {
                MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen()
            }
        }
    }

    companion object {
        /** Takes the screen capture that render() queues once one is asked for (ActionRunnable runs it too). */
        @JvmStatic
        fun runScheduledTask() {
            MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen()
        }
    }
}
