/*
 * Runs a pendulum timing scene: a Box2D bob hangs on a rope joint from a static hinge, a scene2d
 * stage draws the matching images, and a toggle button's text drives the Start, Stop and Reset
 * states. Before Start, a touch on the bob picks it up with a mouse joint, and on release the rope
 * is rebuilt at the dragged length and the bob is frozen. While running, render steps the world at
 * a fixed 1/60 s, counts half swings from sign changes of vertical velocity, turns a dial as a
 * clock and refreshes the results table through calculateResult. Physics units map to stage pixels
 * at 32 per unit.
 */
package app.scene

import app.audio.CompletionListener
import app.helpers.SpriteHelper
import app.physics.HitTestCallback
import app.util2.MediaHelper
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.physics.box2d.Body
import com.badlogic.gdx.physics.box2d.BodyDef
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer
import com.badlogic.gdx.physics.box2d.ChainShape
import com.badlogic.gdx.physics.box2d.CircleShape
import com.badlogic.gdx.physics.box2d.FixtureDef
import com.badlogic.gdx.physics.box2d.PolygonShape
import com.badlogic.gdx.physics.box2d.World
import com.badlogic.gdx.physics.box2d.joints.MouseJoint
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef
import com.badlogic.gdx.physics.box2d.joints.RopeJoint
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Align
import kotlin.math.abs
import kotlin.math.min

/**
 * create builds the whole scene once; render then runs every frame, reading the flags that the
 * button and touch listeners change.
 */
class PendulumScreen : ApplicationAdapter() {
    lateinit var stage: Stage
    lateinit var assets: SceneAssets
    lateinit var shapeRenderer: ShapeRenderer
    lateinit var world: World

    // Body declarations
    lateinit var hingBody: Body
    lateinit var ground: Body
    lateinit var pendulumBody: Body

    // UI Components
    lateinit var infoButton: ImageButton
    lateinit var info: Image
    lateinit var pendulum: Image
    lateinit var hing: Image
    lateinit var dial: Image
    lateinit var startButton: TextButton

    // Result Display Components
    lateinit var resultGroup: Group
    /**
     * Filled in create in this order: 0 oscillation count, 1 total time, 2 fraction numerator, 3
     * fraction denominator, 4 the "=" sign, 5 time period; code elsewhere indexes by these
     * positions.
     */
    var resultLabels = ArrayList<Label>()
    lateinit var divider: Image

    // Physics Parameters
    val timeStep = 1f / 60f
    /**
     * Counts frames since Start or Reset, so the first few frames after release can be ignored
     * when counting swings.
     */
    var frameCount = 0
    var accumulator = 0f
    /**
     * True only between Start and Stop; it turns on swing counting and the dial, and blocks new
     * drags.
     */
    var running = false
    /**
     * When true, the world is not stepped, so the bob stays where it is.
     */
    var paused = false
    /**
     * Counts half oscillations, each worth 0.5.
     */
    var oscillationCount = 0f
    /**
     * The bob image's rotation at Start, in degrees; calculateResult scales the current swing
     * against it.
     */
    var initialAngle = 0f
    var camera = OrthographicCamera()
    /**
     * Vertical velocity from before this frame's physics steps, compared with the velocity after
     * them.
     */
    var previousVelocityY = 0f

    // Interaction
    var queryCallback = HitTestCallback(this)
    var mouseDragging = false
    lateinit var hitBody: Body
    lateinit var mouseJoint: MouseJoint
    lateinit var ropeJoint: RopeJoint
    /**
     * Written on release as the bob image's center, converted to physics units.
     */
    var pivotPoint = Vector2()

    // Temp vectors
    var mouseTarget = Vector2()
    var touchPoint3 = Vector3()
    var touchPoint2 = Vector2()
    /**
     * Centers of the hinge and bob images in stage pixels, refreshed each render; they are the
     * ends of the drawn rope and set the rebuilt rope length.
     */
    var ropeStart = Vector2()
    var ropeEnd = Vector2()

    override fun create() {
        val debugRenderer = Box2DDebugRenderer()
        val gravity = Vector2(0f, -50f)
        // Gravity is -50 units/s², not Earth's -9.8, so swings are faster; the false argument
        // stops bodies from sleeping on their own.
        world = World(gravity, false)

        // Setup camera
        camera.setToOrtho(false, 30f, 16.875f)

        assets = SceneAssets()
        shapeRenderer = ShapeRenderer().apply { setAutoShapeType(true) }

        // Create stage
        stage = Stage(SceneConstants.VIEWPORT)

        // Title
        val title = TitledHeader(
            text = "Oscillatory Motion",
            color = assets.tealColor,
            bitmapFont = assets.font,
            width = 960f,
            height = 50f,
            fontColor = Color.WHITE,
            withBorder = false
        )
        title.setPosition(0f, SceneConstants.VIEWPORT.worldHeight - title.height)
        stage.addActor(title)

        // Background panel
        val bgImg = Image(assets.whitePixelTexture).apply {
            setSize(362f, 490f)
            color = Color.valueOf("#4db6ac")
            setPosition(SceneConstants.VIEWPORT.worldWidth - width, 0f)
            this@PendulumScreen.stage.addActor(this)
        }

        // Subtitle
        val subtitle = TitledHeader(
            text = "",
            color = Color.valueOf("#7846d1"),
            bitmapFont = assets.font,
            width = 362f,
            height = 50f,
            fontColor = Color.WHITE,
            withBorder = true
        )
        subtitle.setPosition(
            SceneConstants.VIEWPORT.worldWidth - subtitle.width,
            SceneConstants.VIEWPORT.worldHeight - 100f
        )
        stage.addActor(subtitle)

        val boldLabel = TitledHeader(
            text = "",
            color = Color.valueOf("#e4f2fd"),
            bitmapFont = assets.font,
            width = 362f,
            height = 60f,
            fontColor = Color.WHITE,
            withBorder = true
        )
        boldLabel.setPosition(
            SceneConstants.VIEWPORT.worldWidth - boldLabel.width,
            SceneConstants.VIEWPORT.worldHeight - 160f
        )
        stage.addActor(boldLabel)

        // Info button
        val imageUp = TextureRegionDrawable(TextureRegion(assets.pageTexture))
        val imageUp2 = TextureRegionDrawable(TextureRegion(assets.pageTexture))
        val imageDown = TextureRegionDrawable(TextureRegion(assets.pageTexture2))

        // Up, down and checked drawables make this a toggle; its checked state shows the info
        // image and blocks the Start button and drags.
        infoButton = ImageButton(imageUp, imageUp2, imageDown)
        infoButton.setPosition(610f, 320f)
        infoButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                info.isVisible = infoButton.isChecked
                super.clicked(event, x, y)
            }
        })
        stage.addActor(infoButton)

        // Card
        val card = Image(assets.cardTexture)
        card.setPosition(679f, 340f - card.height)
        stage.addActor(card)

        // Dial
        dial = Image(assets.iconTexture)
            .apply { setPosition(679f, 315f - height) }
            .also { it.setOrigin(Align.center) }
        stage.addActor(dial)

        // The labels are placed in group-local coordinates; the group as a whole is moved to (600,
        // 350) afterwards.
        resultGroup = Group().apply {
            this@PendulumScreen.resultLabels.clear()
            // Labels
            var labelStyle = Label.LabelStyle(assets.font, Color.WHITE)
            // Alignment 1 is Align.center.
            addActor(Label("No of Oscillations", labelStyle).apply {
                setPosition(10f, 90f)
                wrap = true
                setAlignment(1)
                setSize(100f, 50f)
            })

            labelStyle = Label.LabelStyle(assets.font, Color.WHITE)
            addActor(Label("Total time taken", labelStyle).apply {
                setPosition(130f, 90f)
                wrap = true
                setAlignment(1)
                setSize(100f, 50f)
            })

            labelStyle = Label.LabelStyle(assets.font, Color.WHITE)
            addActor(Label("Time period", labelStyle).apply {
                setPosition(250f, 90f)
                wrap = true
                setAlignment(1)
                setSize(100f, 50f)
            })

            // Result value labels
            labelStyle = Label.LabelStyle(assets.font, assets.darkGreyColor)

            // resultLabels[0], the running oscillation count.
            addActor(
                Label("10", labelStyle).apply {
                    resultLabels.add(this)
                    setPosition(10f, 35f)
                    wrap = true
                    setAlignment(1)
                    setSize(100f, 50f)
                })

            // resultLabels[1], the running total time.
            addActor(Label("21s", labelStyle).apply {
                resultLabels.add(this)
                setPosition(130f, 35f)
                wrap = true
                setAlignment(1)
                setSize(100f, 50f)
            })

            // resultLabels[2], above the divider: total time.
            addActor(Label("", labelStyle).apply {
                resultLabels.add(this)
                setPosition(220f, 60f)
                wrap = true
                setAlignment(1)
                setSize(100f, 30f)
            })

            // resultLabels[3], below the divider: oscillations.
            addActor(Label("", labelStyle).apply {
                resultLabels.add(this)
                setPosition(220f, 30f)
                wrap = true
                setAlignment(1)
                setSize(100f, 30f)
            })

            // The fraction bar between labels 2 and 3; it is kept in divider so it can be shown or
            // hidden with them.
            addActor(Image(assets.whitePixelTexture).apply {
                divider = this@apply
                color = assets.darkGreyColor
                setSize(40f, 3f)
                setPosition(250f, 59f)
            })

            addActor(Image(assets.whitePixelTexture).apply {
                color = assets.darkGreyColor
                setSize(2f, 100f)
                setPosition(120f, 40f)
            })

            addActor(
                Image(assets.whitePixelTexture).apply {
                    color = assets.darkGreyColor
                    setSize(2f, 100f)
                    setPosition(240f, 40f)
                })

            // resultLabels[4]; it is shown only when calculateResult makes every label visible.
            addActor(Label("=", labelStyle).apply {
                resultLabels.add(this)
                setPosition(250f, 45f)
                wrap = true
                setAlignment(1)
                setSize(100f, 30f)
            })

            // resultLabels[5], the time period.
            addActor(Label("", labelStyle).apply {
                resultLabels.add(this)
                setPosition(280f, 45f)
                wrap = true
                setAlignment(1)

                setSize(100f, 30f)
            })
        }.apply { setPosition(600f, 350f) }
        stage.addActor(resultGroup)
        // Everything starts hidden; Start shows labels 0 and 1, and Stop shows the rest.
        resultLabels.forEach { it.isVisible = false }
        divider.isVisible = false

        // Start button
        val buttonStyle = TextButton.TextButtonStyle(
            SpriteDrawable(Sprite(assets.dialogTexture)),
            SpriteDrawable(Sprite(assets.backgroundTexture)),
            SpriteDrawable(Sprite(assets.dialogTexture)),
            assets.font
        ).apply { disabledFontColor = assets.darkGreyColor }

        // The click handler uses the button's text as its state, so each click runs the branch
        // named by the current text and then sets the next text.
        startButton = TextButton("Start", buttonStyle).apply {
            setSize(147f, 50f)
            setPosition(710f, 50f)
            label.touchable = Touchable.disabled
            addListener(object : ClickListener() {
                override fun clicked(event: InputEvent, x: Float, y: Float) {
                    // No state changes while the info page is open.
                    if (infoButton.isChecked) return
                    val button = event.target as TextButton
                    when (button.text.toString()) {
                        "Start" -> {
                            pendulumBody.isAwake = true
                            // Takes the angle of the released bob, which calculateResult uses as
                            // the full amplitude.
                            initialAngle = pendulum.rotation
                            // Reactivates the bob, which touchUp deactivates on release.
                            pendulumBody.isActive = true
                            oscillationCount = 0f
                            button.setText("Stop")
                            paused = false
                            running = true
                            frameCount = 0
                            resultLabels[0].isVisible=true
                            resultLabels[1].isVisible=true
                        }

                        "Stop" -> {
                            // The text must change to "Reset" before calculateResult runs, because
                            // that method fills the fraction labels only when it reads "Reset".
                            button.setText("Reset")
                            calculateResult()
                            pendulumBody.linearVelocity.set(0f, 0f)
                            // With paused set and running cleared, render stops stepping and
                            // counting, so the bob stays put and the result stays fixed.
                            paused = true
                            running = false
                            resultLabels[2].isVisible=true
                            resultLabels[3].isVisible=true
                            resultLabels[5].isVisible=true
                        }

                        "Reset" -> {
                            // Reset puts the bob at (271, 180) in pixels (8.46875 and 5.625 times
                            // 32), clears the dial and puts back a rope of 7.4 units.
                            pendulumBody.isAwake = false
                            initialAngle = pendulum.rotation
                            dial.rotation = 0f
                            frameCount = 0

                            pendulumBody.setTransform(Vector2(8.46875f, 5.625f), 0f)
                            println("Inside Reset")
                            // A rope's maxLength is fixed when it is created, so a new length
                            // means destroying the joint and creating another.
                            world.destroyJoint(ropeJoint)
                            val ropeJointDef = RopeJointDef().apply {
                                bodyA = hingBody
                                bodyB = pendulumBody
                                localAnchorA.set(0.5f, 0.5f)
                                localAnchorB.set(0f, 0f)
                                maxLength = 7.4f
                            }
                            ropeJoint = world.createJoint(ropeJointDef) as RopeJoint
                            button.setText("Start")
                            resultLabels.forEach { it.isVisible = false }
                            divider.isVisible = false
                        }
                    }
                    super.clicked(event, x, y)
                }
            })
        }
        stage.addActor(startButton)

        // Info
        info = Image(assets.pageTexture3).apply {

            // The info image is made 10 pixels taller before being placed, so its top edge stays
            // at y 315.
            height += 10f
            setPosition(601f, 315f - height)
            this@PendulumScreen.stage.addActor(this)
            isVisible = false
        }

// Hing
        hing = Image(assets.starTexture).apply {
            setPosition(256f, 400f)
            this@PendulumScreen.stage.addActor(this)
        }

// Hing Body
        val bodyDef = BodyDef().apply {
            type = BodyDef.BodyType.StaticBody
            position.set(8f, 12.5f)
        }
        // Static body at (8, 12.5); its box is centered at local (0.5, 0.5), so the rope's anchor
        // A is the world point (8.5, 13).
        hingBody = world.createBody(bodyDef)
        hingBody.createFixture(FixtureDef().apply {
            shape = PolygonShape().apply {
                setAsBox(.5f, .5f, Vector2(.5f, .5f), 0f)
            }
        })

// Pendulum
        pendulum = Image(assets.hintTexture).apply {
            setPosition(256f, 100f)
            setOrigin(width / 2f, height / 2f)
            this@PendulumScreen.stage.addActor(this)
        }

// Pendulum Body
        val penDef = BodyDef().apply {
            type = BodyDef.BodyType.DynamicBody
            position.set(8f, 5.46875f)
            // Created inside apply after type and position are set, so the body gets both.
            pendulumBody = world.createBody(this)
        }
        pendulumBody.createFixture(FixtureDef().apply {
            shape = CircleShape().apply {
                radius = 1f
            }
            // Density 0.1 on a circle of radius 1 gives a mass of about 0.314, which sets the
            // mouse joint's force limit below.
            density = 0.1f
            friction = 0.4f
        })

        // With fixed rotation the body angle does not change, so the bob image's tilt comes from
        // the rope direction in render instead.
        pendulumBody.isFixedRotation = true

// Rope Joint
        val ropeDef = RopeJointDef().apply {
            bodyA = hingBody
            bodyB = pendulumBody
            localAnchorA.set(0.5f, 0.5f)
            localAnchorB.set(0f, 0f)
            maxLength = 7f
        }
        // First rope, 7 units long; Reset and drag release replace this joint.
        ropeJoint = world.createJoint(ropeDef) as RopeJoint

        stage.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent?, x: Float,
                y: Float, pointer: Int, button: Int
            ): Boolean {
                // Touches do nothing while running; picking up the bob works only while the button
                // reads "Start" and the info page is closed.
                if (running) return false
                when (startButton.text.toString()) {
                    "Start" -> {
                        if (!infoButton.isChecked) {
                            touchPoint2.set(x, y)
                            stage.stageToScreenCoordinates(touchPoint2)
                            touchPoint3.set(touchPoint2.x, touchPoint2.y, 0f)
                            // Stage point to screen pixels, then back through the physics camera,
                            // so touchPoint3 is in body units.
                            camera.unproject(touchPoint3)



                            // Tests a 0.2 by 0.2 box around the touch; the drag starts only if
                            // mouseDragging is true after this query.
                            world.QueryAABB(
                                queryCallback, touchPoint3.x - .1f, touchPoint3.y - .1f,
                                touchPoint3.x + .1f, touchPoint3.y + .1f
                            )

                            // This branch uses hitBody, so it relies on the query having assigned
                            // it together with mouseDragging.
                            if (mouseDragging) {
                                paused = false
                                mouseJoint = world.createJoint(MouseJointDef().apply {
                                    bodyA = ground
                                    bodyB = hitBody
                                    collideConnected = true
                                    target.set(touchPoint3.x, touchPoint3.y)
                                    // With the mass near 0.314 this is about 314 units of force;
                                    // scaling by mass gives the same pull for any bob.
                                    maxForce = hitBody.mass * 1000
                                }) as MouseJoint
                                hitBody.isAwake = true

                                world.destroyJoint(ropeJoint)
                                ropeJoint = world.createJoint(RopeJointDef().apply {
                                    bodyA = hingBody
                                    bodyB = pendulumBody
                                    localAnchorA.set(0.5f, 0.5f)
                                    localAnchorB.set(0f, 0f)
                                    // A slack rope of 9.375 units (300 / 32) during the drag, so
                                    // the bob can be pulled past its resting length; release
                                    // replaces it.
                                    maxLength = (300f / 32f)
                                }) as RopeJoint

                            }
                            return super.touchDown(event, x, y, pointer, button)
                        }

                    }

                }
                return false
            }


            override fun touchDragged(event: InputEvent?, x: Float, y: Float, pointer: Int) {
                if (mouseDragging) {
                    touchPoint2.set(x, y)
                    stage.stageToScreenCoordinates(touchPoint2)
                    touchPoint3.set(touchPoint2.x, touchPoint2.y, 0f)
                    camera.unproject(touchPoint3)
                    // ropeStart is in pixels and touchPoint3 is in physics units, and their
                    // distance is divided by 32 before the limit test.
                    val distance =
                        ropeStart.dst(touchPoint3.x, touchPoint3.y) / 32f
                    if (distance < 16) {
                        // The target moves only while the bob is below y 11, which is under the
                        // hinge anchor at y 13.
                        if (hitBody.position.y < 11)
                        {
                            println("HI")
                            mouseJoint.setTarget(mouseTarget.set(touchPoint3.x, touchPoint3.y))
                        }
                    }
                }
                super.touchDragged(event, x, y, pointer)
            }

            override fun touchUp(
                event: InputEvent?,
                x: Float,
                y: Float, pointer: Int, button: Int
            ) {
                if (mouseDragging) {
                    world.destroyJoint(mouseJoint)
                    mouseDragging = false
                    // The drawn rope length in pixels divided by 32 gives the new rope length in
                    // units, so the rope stays as long as it was dragged.
                    val lengthInMeters = ropeStart.dst(ropeEnd) /
                            32f
                    // Rebuild RopeJoint with the calculated length
                    world.destroyJoint(ropeJoint)
                    ropeJoint = (world.createJoint(RopeJointDef().apply {
                        bodyA = hingBody
                        bodyB = pendulumBody
                        localAnchorA.set(0.5f, 0.5f)
                        localAnchorB.set(0f, 0f)
                        maxLength = lengthInMeters
                    }) as RopeJoint)
                    // The bob stays frozen and inactive where it was released until Start
                    // reactivates it.
                    paused = true
                    pivotPoint.set(ropeEnd.x / 32f, ropeEnd.y / 32f)
                    with(pendulumBody) {

                        isAwake = false
                        isActive = false
                    }
                }

                super.touchUp(event, x, y, pointer, button)
            }
        })

        // Background music
        MediaHelper.playBackgroundMusic(assets.music, "cbse_g07_s02_l13_sc_t2_02_c")
        assets.music.setOnCompletionListener(CompletionListener(1, this))


        MediaHelper.setScreenListener {
            assets.music.stop()
            MediaHelper.releaseMainPlayer()
        }
        MediaHelper.triggerRedraw()

        with(BodyDef()) {
            position.set(10f, 10f)
            type = BodyDef.BodyType.StaticBody
            ground = world.createBody(this)
            val shape = ChainShape()
            // The chain runs from local (-10, -10) to (20, -10), which is world (0, 0) to (30, 0):
            // a floor across the full camera width, and also the static bodyA for the mouse joint.
            shape.createChain(floatArrayOf(-10f, -10f, 20f, -10f))
            with(FixtureDef()) {
                this.shape = shape
                ground.createFixture(this)
            }
            shape.dispose()
        }
    }

    override fun render() {
        Gdx.gl.glClearColor(0.3137255f, 0.3647059f, 0.3882353f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        if (running) {
            // The dial turns 0.5° per 1/60 s of clamped frame time, so the timing follows elapsed
            // time like the physics steps.
            dial.rotateBy(-0.5f * min(Gdx.graphics.deltaTime, 1f / 4f) / timeStep)
            calculateResult()
        }

        // Both ends are read from the image positions before this frame's bob update, so the rope
        // uses the bob image position from the previous frame.
        ropeStart.set(hing.x + hing.width / 2f, hing.y + hing.height / 2f)
        ropeEnd.set(
            pendulum.x + pendulum.width / 2f,
            pendulum.y + pendulum.height / 2f
        )

        // Update pendulum image position to match physics body
        pendulum.setPosition(
            SpriteHelper.imageWidthOffset2(
                pendulum, 2f,
                pendulumBody.position.x * 32f
            ),
            pendulumBody.position.y * 32f - pendulum.height / 2f
        )

        // Update rotation
        pendulum.rotation = pendulumBody.angle * 57.295776f

        // The rope is drawn with the stage camera in pixel space, and before stage.draw, so it
        // appears behind the images.
        shapeRenderer.projectionMatrix = stage.camera.combined
        shapeRenderer.color = assets.orangeColor

        shapeRenderer.begin()
        shapeRenderer.set(ShapeRenderer.ShapeType.Filled)
        shapeRenderer.rectLine(ropeStart, ropeEnd, 10f)
        shapeRenderer.end()

        // Angle of the vector from the bob to the hinge in degrees; with the hinge straight above,
        // atan2 gives 90, and taking 90 away gives rotation 0 for a hanging bob.
        var angleDegrees = Math.atan2(
            (ropeStart.y - ropeEnd.y).toDouble(),
            (ropeStart.x - ropeEnd.x).toDouble()
        ) * 57.295776f
        // Normalize to [0, 360)
        if (angleDegrees < 0) {
            angleDegrees += 360
        }
        // This replaces the rotation set from the body angle above; a bob to the right of the
        // hinge gives an angle over 90 and so a positive rotation.
        pendulum.rotation = angleDegrees.toFloat() - 90


        // Counts frames even before Start, but velocity tracking and swing counting happen only
        // when running.
        if (!paused) {
            val dt = Gdx.graphics.deltaTime
            frameCount++
            if (running) {
                previousVelocityY = pendulumBody.linearVelocity.y
            }


            // Clamp the frame time to at most a quarter second
            val clampedDt = min(dt, 1f / 4f)
            // Leftover time carries over: a 0.04 s frame runs two 1/60 s steps and keeps about
            // 0.0067 s for the next frame.
            accumulator += clampedDt

            while (accumulator >= timeStep) {
                world.step(timeStep, 6, 2)
                accumulator -= timeStep
            }

            // Detect transition from positive to negative velocity
            if (pendulumBody.linearVelocity.y < 0 && previousVelocityY > 0f && running && frameCount > 5) {
                // A fall in vertical velocity from rising to falling marks the top of a swing, and
                // there are two tops per full oscillation, so each one adds 0.5. The frameCount >
                // 5 check ignores the first few frames after Start.
                oscillationCount += 0.5f
            }
        }

        stage.act()
        stage.draw()

        // The flag is cleared before posting, so ActionRunnable(0) is queued once each time the
        // flag is raised.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false
            Gdx.app.postRunnable(ActionRunnable(0))
        }
    }

    override fun resize(width: Int, height: Int) {
        // The true argument re-centers the stage camera for the new size.
        stage.viewport.update(width, height, true)
    }

    /**
     * Adds the fraction of the current half swing to the counted half swings, turns the dial angle
     * into a time, and after Stop also fills the time-over-oscillations fraction. Example: with
     * initialAngle 30 and rotation 15, a falling bob gives 0.125 and a rising bob gives 0.25 +
     * 0.125 = 0.375. An initialAngle of 0 is a Float division by zero, giving NaN or infinity
     * rather than an exception.
     */
    fun calculateResult() {
        val deviation = if (pendulumBody.linearVelocity.y < 0) {
            abs(initialAngle) - abs(pendulum.rotation)
        } else {
            abs(pendulum.rotation)
        }

        var oscillation =
            (if (pendulumBody.linearVelocity.y > 0) 0.25f else 0f) +
                    (deviation / abs(initialAngle)) * 0.25f

        // Makes the whole results group visible once a result has been worked out.
        resultGroup.isVisible = true
        oscillation = oscillationCount + oscillation
        // Example: after 2 s the dial is at -60°, giving |-60 - 0.167| / 6 ≈ 10.0.
        val totalTime = abs(dial.rotation
                + dial.rotation / 360) / 6f
        resultLabels[0].setText(String.format("%.1f", oscillation))
        resultLabels[1].setText(String.format("%.1f", totalTime) + "s")

        // True only on the Stop click, which sets the text to "Reset" before calling this method;
        // it shows every label, including the "=" sign and the divider.
        if (startButton.text.toString() == "Reset") {
            resultLabels.forEach {
                it.isVisible = true
            }
            divider.isVisible = true
            resultLabels[2].setText(String.format("%.1f", totalTime))
            resultLabels[3].setText(String.format("%.1f", oscillation))
            // With zero oscillations, this Float division gives infinity instead of throwing.
            resultLabels[5].setText(String.format("%.1f", totalTime / oscillation) + "s")
        }
    }
}
