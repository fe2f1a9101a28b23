/*
 * Runs a drag-and-sort game on a scene2d Stage with three coloured columns and a shuffled queue of
 * nine entities. Only the head of the queue is shown, at the bottom centre, and the player drags
 * it into a column. On release, moveToSection animates it into the column. A match with the column
 * index stacks it there; a mismatch shakes it, fades it and sends it to the back of the queue.
 * Info buttons show column descriptions and block dragging while checked, and input only starts
 * once the intro voice-over ends.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02

import app.util2.MediaHelper
import app.platform.ScreenshotHelper
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.badlogic.gdx.utils.Align
import java.util.Stack

class Main : ApplicationAdapter() {
    /**
     * Pending entities; the one at index 0 is always the current target, and matched entities are
     * removed for good.
     */
    private var entities: MutableList<Entity> = ArrayList()
    lateinit var assets: Assets
    lateinit var stage: Stage
    lateinit var target: Entity
    var isDrag = false
    /**
     * Reused for the grab offset: it holds stage coordinates on touch-down and is then converted
     * into the target's local coordinates.
     */
    var touchDownVec = Vector2()
    /**
     * One stack per column; a column accepts a drop only while its stack holds fewer than three
     * entities.
     */
    var sectionStack: List<Stack<Entity>> = mutableListOf(Stack<Entity>(), Stack<Entity>(), Stack<Entity>())
    private val header = listOf("Rectilinear", "Circular", "Periodic")
    private val headerBGColor = listOf(Color.valueOf("#9e005d"), Color.valueOf("#014a81"), Color.valueOf("#fe5722"))
    private val sectionBGColor = listOf(Color.valueOf("#c41162"), Color.valueOf("#3949ab"), Color.valueOf("#ef6f0c"))
    private lateinit var label: Label

    override fun create() {
        assets = Assets()
        stage = Stage(viewPort)

        val header = Header(
            "Types of Motion",
            assets.topHeaderBG,
            assets.bitmapFont,
            960f,
            50f,
            Color.WHITE,
            true
        )
        header.setPosition(0f, viewPort.worldHeight - header.height)
        stage.addActor(header)

        // Each column is 320 wide, so three of them at x = 0, 320 and 640 fill the 960-wide
        // header.
        for (i in 0..2) {
            val bg = Image(assets.pixel).also {
                it.color = sectionBGColor[i]
                it.setSize(320f, 380f)
                it.setPosition(320f * i, 110f)
            }
            stage.addActor(bg)

            val sectionHeader = Header(this.header[i], headerBGColor[i], assets.bitmapFont, 320f, 40f, Color.WHITE, true).also {
                it.setPosition(320f * i, viewPort.worldHeight - 50 - it.height)
            }
            stage.addActor(sectionHeader)

        }

        (0..8).mapTo(entities) { Entity(assets, it) }
        // The queue order is randomised once here; after that, failed entities only move to its
        // end.
        entities.shuffle()

        addRandomEntity()

        val spriteBtnArray = ArrayList<ImageButton>()
        val spriteHeaderArray = ArrayList<Header>()

        val headerDesc = listOf(
            "Motion along a straight line",
            "Motion along a circular path",
            "Motion repeated after a fixed time interval")

        for (i in 0..2) {
            val ibtn = ImageButton(
                SpriteDrawable(Sprite(assets.infoNormal)),
                SpriteDrawable(Sprite(assets.infoNormal)),
                SpriteDrawable(Sprite(assets.infoChecked))
            ).also {
                it.setPosition(320f * i + 261f, 486 - it.height)
                spriteBtnArray.add(it)
                // The column index is stored as the button name so the shared listener code can
                // parse it back.
                it.name = "$i"
                it.addListener(object : ClickListener() {
                    override fun clicked(event: InputEvent, x: Float, y: Float) {
                        // event.target is the actor that was hit, and its parent is taken to be
                        // the ImageButton, so the matching description shows only while that
                        // button is checked.
                        spriteHeaderArray[Integer.parseInt(event.target.parent.name)].isVisible = (event.target.parent as ImageButton).isChecked
                        spriteHeaderArray[Integer.parseInt(event.target.parent.name)].toFront()
                        super.clicked(event, x, y)
                    }
                })
            }
            stage.addActor(ibtn)

            val hLabel = Header(headerDesc[i], Color.WHITE, assets.bitmapFont, 280f, 40f, Color.BLACK, true).also {
                // 320 * 0.0625 = 20, so the 280-wide description sits with a 20-pixel margin on
                // each side of its column.
                it.setPosition(320f * i + 320f * 0.0625f, 417 - it.height)
                it.label.wrap = true
                it.label.width = 340f
                it.label.setPosition(142f, it.height / 2f, Align.center)
                it.label.setAlignment(Align.center)
                it.isVisible = false
                spriteHeaderArray.add(it)
            }
            stage.addActor(hLabel)

        }

        // A single stage-level listener drives all dragging instead of listeners on each entity.
        stage.addListener(object : InputListener() {
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                // While any description is open, touches still register but dragging is refused.
                var hasActive = false
                spriteBtnArray.forEach {
                    if (it.isChecked) {
                        hasActive = true
                    }
                }
                touchDownVec.set(x, y)
                val actor = stage.hit(x, y, true)
                if (actor != null) {
                    if (actor is Entity && !hasActive) {
                        // Only the current target can be grabbed, and not while a move or shake
                        // animation is still running.
                        if (actor == target && !target.hasActions()) {
                            isDrag = true
                            // Keeps where the finger grabbed the entity. For example, a grab at
                            // local (30, 20) dragged to stage (400, 300) places the entity at
                            // (370, 280).
                            target.stageToLocalCoordinates(touchDownVec)
                        }
                    }
                }

                return true
            }

            override fun touchDragged(event: InputEvent?, x: Float, y: Float, pointer: Int) {
                if (isDrag) {
                    target.setPosition(x - touchDownVec.x, y - touchDownVec.y)
                }
                super.touchDragged(event, x, y, pointer)
            }

            override fun touchUp(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
                // Column choice uses the horizontal centre of the entity, not the touch point.
                val entityMidPoint = target.x + target.width / 2f
                if (isDrag) {
                    val targetY = target.y
                    var moved = false
                    // Drop into the column under the entity's centre if that column still has room
                    if (targetY > 100f) {
                        if (entityMidPoint < 320f) {
                            if (sectionStack[0].size < 3) {
                                moved = true
                                moveToSection(0)
                            }
                        }
                        if (entityMidPoint > 640f) {
                            if (sectionStack[2].size < 3) {
                                moved = true
                                moveToSection(2)
                            }
                        }
                        if (moved == false && entityMidPoint > 320f && entityMidPoint < 640f) {
                            if (sectionStack[1].size < 3) {
                                moved = true
                                moveToSection(1)
                            }
                        }
                    }
                    if (!moved) {
                        // Returns the entity to bottom centre: x = 480 - width / 2, y = 4.
                        target.addAction(Actions.moveTo(480f - target.width / 2f, 4f, 0.25f))
                    }
                    isDrag = false
                    super.touchUp(event, x, y, pointer, button)
                }
            }
        }
        )

        label = Label("Well done !", Label.LabelStyle(assets.biggerFont, Color.WHITE)).also {
            it.setPosition(viewPort.worldWidth * 0.5f, viewPort.worldHeight * 0.1f, Align.center)
            it.isVisible = false

            stage.addActor(it)
        }

        MediaHelper.playBackgroundMusic(assets.startingVO, "cbse_g07_s02_l13_sc_t1_01");

        // Input is attached only after the intro voice-over finishes, so touches before then are
        // ignored.
        assets.startingVO.setOnCompletionListener { Gdx.input.inputProcessor = stage };
        // When the screen is destroyed, the intro voice-over stops and the player is released.
        MediaHelper.setScreenListener {
            MediaHelper.releaseMainPlayer()
            assets.startingVO.stop()
        };
        MediaHelper.triggerRedraw()
    }

    /**
     * Centres the target over column index (x = 160, 480 or 800) at its current height, then
     * slides it down to y = 340 - 110 * stack size: 340, 230, then 120 for the third slot. The
     * match check runs only when that slide ends.
     */
    fun moveToSection(index: Int) {
        val y = target.y
        target.setPosition(160f + 320 * index, y + target.height / 2, Align.center)
        target.addAction(
            Actions.sequence(
                Actions.moveTo(target.x, 340f - 110 * sectionStack[index].size, 0.25f),
                Actions.run(Runnable {
                    // Removed first so a match leaves the queue. A mismatch is appended back at
                    // the end and so comes round again later.
                    entities.remove(target)
                    if (target.type == index) {
                        sectionStack[index].push(target)
                        target.background.color = assets.entityBGColor[index]
                        addRandomEntity()
                        MediaHelper.playSoundWithSpeech(assets.success, "cbse_g07_s02_l13_success", 0f);

                    } else {
                        entities.add(target)
                        MediaHelper.playSoundWithSpeech(assets.flyback, "cbse_g07_s02_l13_flyback", 0f);
                        Gdx.input.vibrate(300)
                        // Four cycles of +5, -10, +5 end where they began, so the shake takes 0.8
                        // s, and the 0.25 s fade finishes during it.
                        target.addAction(
                            Actions.sequence(
                                Actions.parallel(
                                    Actions.fadeOut(0.25f),
                                    Actions.repeat(
                                        4, Actions.sequence(
                                            Actions.moveBy(5f, 0f, 0.05f),
                                            Actions.moveBy(-10f, 0f, 0.1f),
                                            Actions.moveBy(5f, 0f, 0.05f)
                                        )
                                    )
                                ),
                                Actions.run(Runnable {
                                    // The next target is chosen only after this one leaves the
                                    // stage. If it was the last entity left, the same one is shown
                                    // again.
                                    target.remove()
                                    addRandomEntity()
                                })
                            )
                        )
                    }
                })
            )
        )
    }


    /**
     * Not random: it takes the head of the already shuffled queue, or ends the game when the queue
     * is empty.
     */
    private fun addRandomEntity() {
        val size = entities.size
        println(size)
        if (entities.size > 0) {
            target = entities[0]
            // Align 1 is centre, so the entity is centred at (480, 54).
            target.setPosition(480f, 54f, 1)
            // Restores full alpha, because a failed entity faded out before being queued again.
            target.color.a = 1f
            stage.addActor(target)
        } else {
            // With no entities left, every stage touch is disabled and the finish message and
            // sound play.
            stage.root.touchable = Touchable.disabled
            label.isVisible = true
            MediaHelper.playSoundWithSpeech(assets.wellDone, "cbse_g07_s02_l13_welldone", 0f)
        }
    }

    override fun render() {
        Gdx.gl.glClearColor(0.047058824f, 0.12156863f, 0.1764706f, 1.0f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        stage.act()
        stage.draw()

        // One-shot: the flag is cleared before the capture is posted, so one request gives one
        // screenshot of the drawn stage.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false
            Gdx.app.postRunnable { MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen() }
        }
    }

    override fun resize(width: Int, height: Int) {
        // Passing true re-centres the camera on the viewport after each resize.
        stage.viewport.update(width, height, true)
    }

    /**
     * Textures, fonts and sounds held by Assets are released one by one after the stage is
     * disposed.
     */
    override fun dispose() {
        stage.dispose()
        assets.startingVO.dispose()
        assets.wellDone.dispose()
        assets.success.dispose()
        assets.flyback.dispose()
        assets.border.dispose()
        assets.infoNormal.dispose()
        assets.infoChecked.dispose()
        assets.pixel.dispose()
        assets.bitmapFont.dispose()
        assets.biggerFont.dispose()
        assets.entityTexture.forEach { it.dispose() }
    }


}
