/*
 * Runs a libGDX chase scene in which a background group scrolls right each frame while a police
 * van inside it drifts toward a thief van that stays fixed on the stage. create builds every actor
 * on one Stage and keeps the gameplay paused behind an intro overlay until its play image is
 * clicked, which also starts a one-second timer. render then moves the van, updates the gap bar,
 * collects and spawns stars, and ends the round when the gap closes or the van scrolls off the
 * right edge; retry restores the starting values. tempPosition is one scratch vector shared by the
 * click handlers and render, so it holds a valid value only right after it is set.
 */
package game.core

import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.NinePatch
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Timer

import callbacks.DelayedTask
import callbacks.MusicCompletionListener

import app.transport.store.StorageResetListener

import app.util2.MediaHelper

import tasks.RunnableTask

internal class MotionGame() : Game() {
    /**
     * Distance in stage coordinates between the police van's left x and the thief van's right
     * edge, recomputed each frame in render; it drives the bar, the game-over test (under 3) and
     * star spawning (250 or more).
     */
    var gap = 0f

    lateinit var assets: GameAssets

    lateinit var stage: Stage
    lateinit var bgGroup: Group
    lateinit var topImage: Image
    lateinit var ostGroup: Group
    lateinit var retry: ImageButton
    lateinit var score: Label
    lateinit var timerLabel: Label
    lateinit var timer: Timer
    lateinit var gameOverText: Image
    lateinit var needle: Image
    lateinit var timerPanel: Image
    lateinit var scorePanel: Image
    lateinit var playButton: Image
    lateinit var outOfSight: Label
    lateinit var progressBar: ProgressBar2
    lateinit var policeVanImage: Image
    lateinit var thiefVanImage: Image

    /**
     * Stars in the current wave not yet collected; render decrements it on collection and spawns a
     * new wave only once it is 0 or less.
     */
    var starCount = 0
    /**
     * Counts frames of active play and is never reset here, so after the first 500 frames star
     * spawning depends only on starCount and gap.
     */
    var frameCount = 0
    /**
     * Pixels per frame that the van moves left inside bgGroup while the group itself moves right
     * by 2, so its net stage motion is 2 - vanSpeed: 2.1 gives -0.1 (slowly closing), one Decrease
     * gives 1.5 (+0.5, falling back), one Increase gives 2.7 (-0.7).
     */
    var vanSpeed = 2.1f
    var tempPosition = Vector2()
    var gameOver = false
    /**
     * Globals.offset at the last logged speed change, so offset minus this value is the number of
     * seconds since that log entry.
     */
    var lastClickTime = 0f

    /**
     * Centers the image on (x, y) and adds it straight to the stage, not to bgGroup, so it does
     * not scroll.
     */
    fun addImage(texture: Texture, x: Float, y: Float): Image {
        val image = Image(texture)
        image.setPosition(x, y, Align.center)
        stage.addActor(image)
        return image
    }

    /**
     * Actors added later draw on top, so the dim overlay, title and retry cover everything; the
     * score and timer panels are then brought forward so they stay readable above the overlay.
     */
    fun showGameOver() {
        gameOver = true
        stage.addActor(topImage        )
        stage.addActor(      gameOverText)
        stage.addActor(      retry      )
        // Both actors sit centered at y = 0 before this, so they end centered at 60% and 45% of
        // the world height; retry puts them back at 0 so the next slide ends in the same place.
        gameOverText. addAction(   Actions.moveBy(0f, Globals.viewport.worldHeight * 0.60f, 0.5f))
        retry.        addAction(   Actions.moveBy(0f, Globals.viewport.worldHeight * 0.45f, 0.5f))
        timer.stop()
        scorePanel.toFront()
        score.toFront()
        timerPanel.toFront()
        timerLabel.toFront()
    }

    /**
     * Shared Globals are reset first, so the event log, elapsed seconds and score counter start
     * empty for this game; bgGroup is added before anything else so it is drawn behind every other
     * actor.
     */
    override fun create() {
        Globals.events.clear()
        Globals.items.clear()
        Globals.offset = 0f
        Globals.counter = 0

        assets = GameAssets()

        stage = Stage(Globals.viewport)


        //background
        bgGroup = Group()
        stage.addActor(bgGroup)
        assets.run {
            // Two full-screen tinted fills, one on screen and one a screen width to the left, so
            // the left copy slides in as the group scrolls right.
            bgGroup.addActor(Image(whitePixel).apply {
                setSize(Globals.viewport.worldWidth, Globals.viewport.worldHeight)
                setPosition(Globals.viewport.worldWidth / 2, Globals.viewport.worldHeight / 2, Align.center)
                color = blueGreyColor
            })
            bgGroup.addActor(Image(whitePixel).apply {
                setSize(Globals.viewport.worldWidth, Globals.viewport.worldHeight)
                setPosition(Globals.viewport.worldWidth / 2 - Globals.viewport.worldWidth, Globals.viewport.worldHeight / 2, Align.center)
                color = blueGreyColor
            })
        }

        // Adds each background piece twice, the second copy one world width to the left; render's
        // wrap step shifts a piece by a fixed 1920 (two 960-wide screens) once its left edge
        // passes 960.
        fun addTiledImage(texture: Texture, x: Float, y: Float) {
            val width  = texture.width.toFloat()
            val height = texture.height.toFloat()
            bgGroup.addActor(Image(texture).apply {
                setSize(width, height)
                setPosition(x, y, Align.center)
            })
            bgGroup.addActor(Image(texture).apply {
                setSize(width, height)
                setPosition(x - Globals.viewport.worldWidth, y, Align.center)
            })
        }

        addTiledImage(assets.texture11, Globals.viewport.worldWidth / 2,      160f)
        addTiledImage(assets.texture9,  Globals.viewport.worldWidth * 0.10f,  Globals.viewport.worldHeight * 0.60f)
        addTiledImage(assets.texture9,  Globals.viewport.worldWidth * 0.40f,  Globals.viewport.worldHeight * 0.70f)
        addTiledImage(assets.texture9,  Globals.viewport.worldWidth * 0.80f,  Globals.viewport.worldHeight * 0.50f)
        addTiledImage(assets.texture10, Globals.viewport.worldWidth * 0.30f,  Globals.viewport.worldHeight * 0.50f)
        addTiledImage(assets.texture10, Globals.viewport.worldWidth * 0.70f,  Globals.viewport.worldHeight * 0.70f)

        // Dimming overlay that is created here but added to the stage only by showGameOver and
        // removed by retry.
        topImage = Image(assets.whitePixel).apply {
            setSize(Globals.viewport.worldWidth, Globals.viewport.worldHeight)
            color   = Color.BLACK
            color.a = 0.8f
        }

        outOfSight = Label("Oops, out of sight", Label.LabelStyle(assets.largeFont, Color.BLACK)).apply {
            setPosition(Globals.viewport.worldWidth * 0.80f, Globals.viewport.worldHeight * 0.40f, Align.center)
        }

        assets.run {
            // The van and its bar are children of bgGroup, so they scroll with the background; the
            // name "police" is what lets render's wrap loop recognize the van.
            policeVanImage = Image(texture3).apply {
                x = 750f
                y = 125f
                name = "police"
                bgGroup.addActor(this)
            }
            // Placed 55 units above the van at the same x; render moves both by vanSpeed so they
            // stay aligned.
            progressBar    = ProgressBar2(this@MotionGame).apply {
                x = 750f
                y = 180f
                bgGroup.addActor(this)
            }
            thiefVanImage  = addImage(texture4, 210f,  145f)
            // HeaderGroup fetches assets through the application listener, so it can only be built
            // after assets is assigned.
            stage.addActor(        HeaderGroup(tealColor      , smallFont      , Color.WHITE).apply {
                setPosition(0f, Globals.viewport.worldHeight - this.height)
            })
            stage.addActor(        Image(whitePixel).apply {
                setSize(Globals.viewport.worldWidth, 125f)
                color = brownColor
            })


            //buttons
            stage.addActor(TextButton("Decrease", TextButton.TextButtonStyle(SpriteDrawable(Sprite(texture15)),
                                                                             SpriteDrawable(Sprite(texture16)),
                                                                             SpriteDrawable(Sprite(texture15)), smallFont)).apply {
                // Acts only while the needle is below 85 degrees: starting from 35, three
                // decreases are allowed (55, 75, 95), giving speeds 1.5, 0.9 and 0.3 once each
                // rotation has finished.
                setPosition(Globals.viewport.worldWidth * 0.10f, Globals.viewport.worldHeight * 0.12f, Align.center)
                addListener(object : ClickListener() {
                    override fun clicked(event: InputEvent, x: Float, y: Float) {
                        // The rotation read here is the current animated value, so clicks during
                        // the 0.5 s turn see a value not yet advanced.
                        if (needle.rotation < 85f) {
                            vanSpeed -= 0.6f
                            needle.addAction(Actions.rotateBy(20f, 0.5f))
                            // At most one entry is logged per timer second; further clicks in the
                            // same second still change speed but add nothing. events and items are
                            // parallel lists: the name, then the needle angle before this turn
                            // together with the seconds since the previous entry.
                            if (Globals.offset - lastClickTime != 0f) {
                                Globals.events.add("Decrease")
                                Globals.items.add(Vector2(Math.abs(needle.rotation), Globals.offset - lastClickTime))
                                lastClickTime = Globals.offset
                            }
                        }
                        super.clicked(event, x, y)
                    }
                })
            })
            stage.addActor(        TextButton("Increase", TextButton.TextButtonStyle(SpriteDrawable(Sprite(texture15)),
                                                                                     SpriteDrawable(Sprite(texture16)),
                                                                                     SpriteDrawable(Sprite(texture15)), smallFont)).apply {
                setPosition(Globals.viewport.worldWidth * 0.90f, Globals.viewport.worldHeight * 0.12f, Align.center)
                addListener(object : ClickListener() {
                    override fun clicked(event: InputEvent, x: Float, y: Float) {
                        // Acts only while the needle is above 5 degrees: from 35, two increases
                        // are allowed (15, then -5), giving speeds 2.7 and 3.3.
                        if (needle.rotation > 5f) {
                            vanSpeed += 0.6f
                            needle.addAction(Actions.rotateBy(-20f, 0.5f))
                            if (Globals.offset - lastClickTime != 0f) {
                                Globals.events.add("Increase")
                                Globals.items.add(Vector2(Math.abs(needle.rotation), Globals.offset - lastClickTime))
                                lastClickTime = Globals.offset
                            }
                        }
                        println(needle.rotation)
                        super.clicked(event, x, y)
                    }
                })
            })

            //meter
            addImage(texture17, Globals.viewport.worldWidth * 0.43f, Globals.viewport.worldHeight * 0.115f)
            addImage(texture7,  Globals.viewport.worldWidth * 0.43f, Globals.viewport.worldHeight * 0.140f)
            // Left gauge with a needle fixed at 30 degrees; only the right-hand needle reacts to
            // the buttons.
            addImage(texture19, Globals.viewport.worldWidth * 0.43f, Globals.viewport.worldHeight * 0.115f).rotateBy(30f)

            addImage(texture18, Globals.viewport.worldWidth * 0.57f, Globals.viewport.worldHeight * 0.115f)
            addImage(texture7,  Globals.viewport.worldWidth * 0.57f, Globals.viewport.worldHeight * 0.140f)
            needle = addImage(texture19, Globals.viewport.worldWidth * 0.57f, Globals.viewport.worldHeight * 0.115f).apply {
                // Pivot sits horizontally centered, 10 units above the bottom of the texture, so
                // the needle swings around its base; 35 degrees is the start angle that retry also
                // restores.
                setOrigin(texture19.width / 2f, 10f)
                rotateBy(35f)
            }

            //labels
            timerPanel = addImage(texture20, Globals.viewport.worldWidth * 0.08f, Globals.viewport.worldHeight * 0.83f)
            timerLabel = Label("00 : 00", Label.LabelStyle(smallFont, darkSlateColor)).apply {
                    setAlignment(Align.center)
                setPosition(Globals.viewport.worldWidth * 0.08f, Globals.viewport.worldHeight * 0.83f, Align.center)
            }
            stage.addActor(timerLabel)

            timer = Timer()
            // Fires every second after a one-second delay, counting whole seconds in
            // Globals.offset and showing minutes and seconds: offset 75 gives 75/60 = 1 and 75%60
            // = 15, shown as "01: 15".
            timer.scheduleTask(object: Timer.Task() {
                override fun run() {
                    Globals.offset++
                    timerLabel.setText("${String.format("%02d", (Globals.offset / 60).toInt())}: ${String.format("%02d", (Globals.offset % 60).toInt())}")
                }
            }, 1f, 1f)
            // Stopped at once so the count begins only when play is clicked; showGameOver stops it
            // and retry starts it again.
            timer.stop()

            scorePanel = addImage(texture2, Globals.viewport.worldWidth * 0.88f,  Globals.viewport.worldHeight * 0.8f)
            // The label text is the score itself: render parses it, adds one and writes it back.
            score      = Label("0", Label.LabelStyle(largeFont, Color.WHITE)).apply {
                setPosition(Globals.viewport.worldWidth * 0.925f, Globals.viewport.worldHeight * 0.8f, Align.center)
                    setAlignment(Align.center)
            }
            stage.addActor(score)

            //gameover
            gameOverText = Image(texture12).apply {
                setPosition(Globals.viewport.worldWidth * 0.5f, 0f, Align.center)
            }

            retry = ImageButton(SpriteDrawable(Sprite(texture13)), SpriteDrawable(Sprite(texture14))).apply {
                setPosition(Globals.viewport.worldWidth * 0.5f, 0f, Align.center)
                setOrigin(Align.center)
                addListener(object : ClickListener() {
                    override fun clicked(event: InputEvent, x: Float, y: Float) {
                        // Removes every game-over actor, including outOfSight from the lost-van
                        // path.
                        this@MotionGame.outOfSight.remove()
                        this@MotionGame.topImage.remove()
                        this@MotionGame.retry.remove()
                        this@MotionGame.gameOverText.remove()

                        // Stage x 750 is turned into bgGroup's local coordinates, so the van
                        // reappears at the same screen spot however far the group has scrolled.
                        tempPosition.set(750f, 0f)
                        bgGroup.stageToLocalCoordinates(tempPosition)
                        policeVanImage.x    = tempPosition.x
                        progressBar.x       = tempPosition.x
                        // A value above 1 hides the bar until the next frame's gap sets it again.
                        progressBar.progress = 100f
                        gameOverText.setPosition(Globals.viewport.worldWidth * 0.5f, 0f, Align.center)
                        retry.setPosition(Globals.viewport.worldWidth * 0.5f, 0f, Align.center)

                        gameOver    = false
                        vanSpeed    = 2.1f
                        score.setText("0")
                        Globals.counter = 0
                        starCount   = 0
                        // Pending rotate actions are cleared first; otherwise a half-finished
                        // rotateBy would keep turning the needle after the reset to 35.
                        needle.clear()
                        needle.rotation = 35f
                        timer.start()
                        Globals.offset = 0f
                        lastClickTime = 0f
                        super.clicked(event, x, y)
                    }
                })
            }
        }

        // Intro overlay: while it is visible, render skips all movement, wrapping and stars;
        // clicking the play image hides it and starts the timer.
        ostGroup = Group().apply {
            addActor(Image(assets.whitePixel).apply {
                setSize(960f, 490f)
                setPosition(Globals.viewport.worldWidth / 2, Globals.viewport.worldHeight / 2 - 25, Align.center)
                color   = Color.BLACK
                color.a = 0.8f
            })
            addActor(Image(assets.texture21).apply {
                setPosition(Globals.viewport.worldWidth * 0.5f, Globals.viewport.worldHeight * 0.5f, Align.center)
            })
            playButton = Image(assets.texture26).apply {
                setPosition(Globals.viewport.worldWidth * 0.85f, Globals.viewport.worldHeight / 2 - 125, Align.center)
                addListener(object : ClickListener() {
                    override fun clicked(event: InputEvent, x: Float, y: Float) {
                        this@MotionGame.ostGroup.isVisible = false
                        timer.start()
                        super.clicked(event, x, y)
                    }
                })
            }
            addActor(playButton)
        }
        stage.addActor(ostGroup)

        //audio
        MediaHelper.playBackgroundMusic(assets.music, "cbse_g07_s02_l13_sc_t1_03_a")
        // Both listeners get this game instance with the value 2.
        assets.music.setOnCompletionListener(MusicCompletionListener(2, this@MotionGame))
        MediaHelper.setScreenListener(StorageResetListener(2, this@MotionGame))
        MediaHelper.triggerRedraw()
    }

    /**
     * Game logic runs after the stage draws, so each frame's movement appears on the next frame.
     */
    override fun render() {
        Gdx.gl.glClearColor(1f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        stage.act()
        stage.draw()

        if (!ostGroup.isVisible) {

            // pieces that scrolled past the right edge wrap around to the left
            for (actor in bgGroup.children) {
                tempPosition.set(actor.x, actor.y)
                bgGroup.localToStageCoordinates(tempPosition)
                // A piece whose left edge has passed the right side of the 960-wide view jumps two
                // screens left. If that piece is the police van the round is lost: the label is
                // shown, movement stops, and DelayedTask runs after 2 seconds, without
                // showGameOver being called.
                if (tempPosition.x > 960f) {
                    actor.x -= 1920f
                    if (actor.name == "police") {
                        stage.addActor(outOfSight)
                        gameOver = true
                        stage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(DelayedTask(2, this))))
                    }
                }
            }

            if (!gameOver) {
                // All motion is in fixed units per rendered frame, not scaled by frame time.
                bgGroup.x += 2

                policeVanImage.x -= vanSpeed
                progressBar   .x -= vanSpeed

                tempPosition.set(policeVanImage.x, policeVanImage.y)
                bgGroup.localToStageCoordinates(tempPosition)

                // progress is (20 + gap) / 300: gap 280 gives a full 1.0, gap 130 gives 0.5, and a
                // gap above 280 gives more than 1, which hides the bar.
                gap = Math.abs(tempPosition.x - (thiefVanImage.x + thiefVanImage.width))
                progressBar.progress = (20f + gap) / 300
                if (gap < 3f) {
                    showGameOver()
                }

                tempPosition.set(policeVanImage.x, policeVanImage.y)
                bgGroup.localToStageCoordinates(tempPosition)

                for (actor in stage.actors) {
                    if (actor.name == "star") {
                        // Stars are stage actors, so their right edge is compared with the van's
                        // stage x, within 2 units.
                        if (Math.abs((actor.x + actor.width) - tempPosition.x) < 2f) {
                            // Globals.counter keeps the score as it was before this star.
                            Globals.counter = score.text.toString().toInt()
                            score.setText((Globals.counter + 1).toString())
                            // Clearing the name stops the star from being counted again while it
                            // flies to the score panel for one second and is removed.
                            actor.name = ""
                            starCount--
                            actor.addAction(Actions.sequence(Actions.moveTo(Globals.viewport.worldWidth * 0.8f, Globals.viewport.worldHeight * 0.75f, 1f), Actions.removeActor()))
                        }
                    }
                }
                frameCount++
                if (starCount <= 0 && frameCount > 500 && gap >= 250f) {
                    // MathUtils.random(4) returns 0 to 4 inclusive; a 0 leaves starCount at 0, so
                    // the test is tried again next frame. Stars are spaced gap/(2n) apart from x
                    // 400: gap 260 with n = 2 gives x 400 and 465.
                    val starAmount = MathUtils.random(4)
                    starCount = starAmount
                    for (i in 0 until starCount) {
                        stage.addActor(Image(assets.texture1).apply {
                            tempPosition.set(400 + (gap / (starCount * 2)) * i, 130f)
                            setPosition(tempPosition.x, tempPosition.y)
                            // Each star, collected or not, runs RunnableTask after 4 seconds and
                            // then removes itself.
                            addAction(Actions.sequence(Actions.delay(4f), Actions.run(RunnableTask(1, this@MotionGame)), Actions.removeActor()))
                            name = "star"
                        })
                    }
                }
            }
        }
        // Checked on every frame, including while the intro overlay is showing or the round is
        // over.
        if (MediaHelper.loadingFlag) {
            // Cleared before posting, so one flag set posts exactly one TaskRunner.
            MediaHelper.loadingFlag = false
            Gdx.app.postRunnable(TaskRunner(0))
        }
    }

    override fun resize(width: Int, height: Int) {
        // Passing true recenters the camera on the world, so the fixed world coordinates used
        // above stay in place.
        stage.viewport.update(width, height, true)
    }

    /**
     * Built from the "green" and "red" atlas regions of main.assets, so it can only be created
     * after assets is loaded; both nine-patches keep 5-unit left and right borders and 4-unit top
     * and bottom borders.
     */
    class ProgressBar2(main: MotionGame) : Actor() {
        var progress      = 0.7f
        val redDrawable   : NinePatchDrawable
        val greenDrawable : NinePatchDrawable
        init {
            setSize(100f, 10f)
            val green = NinePatchDrawable(NinePatch(main.assets.atlas.findRegion("green"), 5, 5, 4, 4))
            val red = NinePatchDrawable(NinePatch(main.assets.atlas.findRegion("red"),   5, 5, 4, 4))
            redDrawable   = red
            greenDrawable = green
        }
        /**
         * Green covers the full bar, and red is drawn over it from the left with width × (1.1 -
         * progress): progress 1.0 gives 10 units of red, 0.5 gives 60. Nothing is drawn above 1,
         * and parentAlpha and the actor color are not applied.
         */
        override fun draw(batch: Batch, parentAlpha: Float) {
            if (progress <= 1f) {
                greenDrawable.draw(batch, x, y, scaleX * width, scaleY * height)
                redDrawable  .draw(batch, x, y, scaleX * (width * (1.1f - progress)), scaleY * height)
            }
        }
    }
    /**
     * A fixed 960 × 50 title bar; its image and label have input disabled, so they do not take
     * clicks themselves.
     */
    class HeaderGroup(backgroundColor: Color, font: BitmapFont, textColor: Color) : Group() {
        var position = Vector2()

        init {
            val main = (Gdx.app.applicationListener as MotionGame)
            addActor(Image(main.assets.whitePixel).apply {
                setSize(960f, 50f)
                color = backgroundColor
                touchable = Touchable.disabled
            })
            addActor(Label("Uniform and Non-uniform Motion", Label.LabelStyle(font, textColor)).apply {
                setAlignment(Align.center)
                setPosition(960f / 2, 25f, Align.center)
                touchable = Touchable.disabled
            })
            name = "Header"
            setSize(960f, 50f)
        }
        /**
         * position keeps the x and y exactly as passed to this aligned overload, before alignment
         * is applied.
         */
        override fun setPosition(x: Float, y: Float, align: Int) {
            super.setPosition(x, y, align)
            position.set(x, y)
        }
    }
}
