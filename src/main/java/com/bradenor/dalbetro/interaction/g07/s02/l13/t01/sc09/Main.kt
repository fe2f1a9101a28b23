/*
 * Builds a four-page lesson scene on one libGDX Stage, with the pages stacked one world height
 * apart and slid vertically so that one fills the view. On start, narration tracks walk through
 * the pages: each track's completion listener calls moveToScreen for the next page, and
 * moveToScreen starts the next track. When the last track ends, the walkthrough flag is cleared
 * and the side dots begin to respond to clicks. Globals.items supplies the segment data for the
 * bar chart on each explanation page, and Globals.offset and Globals.counter fill the time and
 * points on the first page.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.bradenor.dalbetro.interaction.common.ViewHelper
import game.core.Globals
import app.platform.ScreenshotHelper
import app.util2.MediaHelper
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Owns the stage, the pages and the walkthrough state; create must run before any other method,
 * because the lateinit fields are only set there.
 */
class Main : ApplicationAdapter() {
    lateinit var assets: Assets
    private lateinit var stage: Stage
    /**
     * Page k sits k world heights below the visible area at creation: pages[0] at 0, and each
     * later page is pushed down by addBasicComponent.
     */
    var pages = mutableListOf<Group>()
    /**
     * Screen i shows pages[3 - i], so the starting value 3 matches pages[0] being the one on view
     * at offset 0.
     */
    var currentIndex = 3
    lateinit var tap: Image
    private lateinit var number: NumberFormat
    /**
     * Dot i drives screen i; dot 3 sits highest and is lit first.
     */
    var dotList = mutableListOf<Image>()
    /**
     * True while the narration walkthrough runs; it blocks dot clicks and makes moveToScreen start
     * the next track.
     */
    var isFirstTime = true

    override fun create() {
        assets = Assets()
        stage = Stage(viewPort)
        number = DecimalFormat("00")
        // A full-world background image tinted with the background colour, added first so that
        // everything else draws over it.
        addToStage(assets.pixel, viewPort.worldWidth / 2, viewPort.worldHeight / 2, viewPort.worldWidth, viewPort.worldHeight).color = assets.backGround
        val side = addToStage(assets.sideHud, ViewHelper.toWorldWidth(0.95f), 245f)
        dotList.clear()

        // Builds the four dots along the right edge of the side HUD, each a third of the HUD's
        // height above the previous one, so dot 3 lands at the HUD's top edge.
        for (i in 0..3) {
            val image = addToStage(assets.circleDot, side.x + side.width, side.y + i * side.height / 3)
            dotList.add(image)
            image.color.a = if (i == 3) 1f else .2f
            // The name carries the dot's screen index back into the click handler.
            image.name = i.toString()
            image.addListener(object : ClickListener() {
                override fun clicked(event: InputEvent? , x: Float , y: Float) {
                    // Clicks are ignored until the last narration track has finished.
                    if(isFirstTime)return

                    if (tap.isVisible) tap.isVisible = false
                    // Stops every track so that no narration keeps playing; with isFirstTime
                    // false, moveToScreen then starts no new one.
                    assets.musicList.forEach {sc ->
                        if (sc.isPlaying){
                            sc.stop()
                        }
                    }
                    moveToScreen(image.name.toInt())
                    super.clicked(event, x, y)
                }
            })
        }

        // A hint image beside the HUD, shown only once the walkthrough ends; it is not touchable,
        // so it never takes clicks meant for the dots.
        tap = Image(assets.tap)
        tap.setPosition(side.x + 6, side.y + side.height * 2 / 3 - 3)
        tap.isVisible = false
        tap.touchable = Touchable.disabled
        stage.addActor(tap)

        Gdx.input.inputProcessor = stage
        // An empty list gets five default segments, where x is the speed (used as bar height) and
        // y is the share of distance (used as bar width).
        if (Globals.items.size == 0){
            Globals.items.add(Vector2(38f,140f))
            Globals.items.add(Vector2(64f,65f))
            Globals.items.add(Vector2(10f,65f))
            Globals.items.add(Vector2(20f,65f))
            Globals.items.add(Vector2(30f,65f))
        }else if(Globals.items.size > 20){
            // MAX is 20 hence removing all elements above.
            val iterator = Globals.items.iterator()
            while (iterator.hasNext()) {
                val vector = iterator.next()
                if (Globals.items.indexOf(vector) > 19) {
                    iterator.remove()
                }
            }
        }

        // First page: the two van tracks, a footer-coloured strip of the thief track's size, and a
        // background block drawn over the left part, which clears room for the text that
        // addToFirst adds afterwards.
        val track = Group()
        addObject(track, assets.policeVanTrack, ViewHelper.toWorldWidth(.4375f), viewPort.worldHeight * .75f)
        val thiefTrack = addObject(track, assets.thiefVanTrack, ViewHelper.toWorldWidth(.4375f), viewPort.worldHeight * .44f)
        addObject(track, assets.pixel, ViewHelper.toWorldWidth(.4375f), viewPort.worldHeight * .1375f, thiefTrack.width, thiefTrack.height).color = assets.footer
        addObject(track, assets.pixel, ViewHelper.toWorldWidth(.1f), viewPort.worldHeight * .5f, ViewHelper.toWorldWidth(.5f), viewPort.worldHeight).color =
            assets.backGround

        pages.add(track)
        stage.addActor(track)

        // Called after the covering block so that its labels draw above it.
        addToFirst(track)


        val second = Group()
        addBasicComponent(second)
        with(Label.LabelStyle(assets.bitmapFont, Color.WHITE)) {
            val a = Label.LabelStyle(assets.bitmapFontBig, Color.YELLOW)
            val left = Label("SPEED REMAINED CONSTANT", a)
            left.setAlignment(Align.center)
            left.color = Color.RED
            left.setPosition(viewPort.worldWidth * .36f, 290f, Align.center)
            left.touchable = Touchable.disabled
            second.addActor(left)

            val right = Label("during the drive", this)
            right.setAlignment(Align.center)
            right.setPosition(viewPort.worldWidth * .6f, 290f, Align.center)
            right.touchable = Touchable.disabled
            second.addActor(right)

            val leftd = Label("SPEED KEPT CHANGING", a)
            leftd.setAlignment(Align.center)
            leftd.setPosition(viewPort.worldWidth * .38f, 45f, Align.center)
            leftd.touchable = Touchable.disabled
            second.addActor(leftd)

            val rightd = Label("during the drive", this)
            fontColor = Color.WHITE
            rightd.setAlignment(Align.center)
            rightd.setPosition(viewPort.worldWidth * .59f, 45f, Align.center)
            rightd.touchable = Touchable.disabled
            second.addActor(rightd)
        }

        val third = Group()
        addBasicComponent(third)
        with(Label.LabelStyle(assets.bitmapFont, Color.WHITE)) {
            addToThird(third, 280f, this)
            addToThird(third, 35f, this)
        }

        val forth = Group()
        addBasicComponent(forth)
        with(Label.LabelStyle(assets.bitmapFont, Color.WHITE)) {
            addToForth(forth, 45f, this, false)
            addToForth(forth, 290f, this, true)
        }

        // Added after every page so the header stays on top while the pages slide beneath it.
        stage.addActor(Header("Uniform and Non-uniform Motion", assets.topHeaderBG, assets.bitmapFont, 960f, 50f, Color.WHITE).apply {
            setPosition(0f, viewPort.worldHeight - height)
        })

        // Starts the walkthrough with track 0 while screen 3 is on view.
        MediaHelper.playBackgroundMusic(assets.musicList[0], "cbse_g07_s02_l13_sc_t1_03_b_1")
        // Completion chain: track 0 leads to screen 2, track 1 to screen 1 and track 2 to screen
        // 0, and each moveToScreen call starts track 3 minus the new index.
        assets.musicList[0].setOnCompletionListener {
            if (isFirstTime) moveToScreen(2)
        }
        assets.musicList[1].setOnCompletionListener {
            if (isFirstTime) moveToScreen(1)
        }
        assets.musicList[2].setOnCompletionListener {
            if (isFirstTime) moveToScreen(0)
        }
        // isFirstTime is cleared before moveToScreen(3), so that call does not replay track 0 and
        // the dots start accepting clicks.
        assets.musicList[4].setOnCompletionListener {
            if (isFirstTime) {
                isFirstTime = false
                moveToScreen(3)
                tap.isVisible = true
            }
        }
        // Track 3 has no page of its own after it; it hands straight to track 4 with no
        // isFirstTime check.
        assets.musicList[3].setOnCompletionListener {
            MediaHelper.playBackgroundMusic(assets.musicList[4], "cbse_g07_s02_l13_sc_t1_03_b_5")
        }
        // Listener given to MediaHelper; when it fires, every track is stopped and the main player
        // is released.
        MediaHelper.setScreenListener {
            assets.musicList.forEach {sc ->
                sc.stop()
            }
            MediaHelper.releaseMainPlayer()
        }
        MediaHelper.triggerRedraw()
    }

    /**
     * Fills the first page with the phrase about the car's speed, the speed formula drawn as a
     * fraction, the elapsed time and the points. Word positions are fixed coordinates, some
     * centred using the label's own size.
     */
    private fun addToFirst(track: Group) {
        with(Label.LabelStyle(assets.bitmapFont, Color.WHITE)) {
            var a = Label.LabelStyle(assets.bitmapFontBig, Color.WHITE)
            val hear = Label("Here, what you", this)
            hear.setPosition(40f + hear.width / 2, 302f + hear.height / 2, Align.center)
            track.addActor(hear)
            val increase = Label("INCREASED", a)
            increase.setPosition(166f, 299f)
            increase.color = Color.YELLOW
            track.addActor(increase)
            val or = Label("or", this)
            or.setPosition(50f + or.width / 2, 270f + or.height / 2, Align.center)
            track.addActor(or)
            val decrease = Label("DECREASED", a)
            decrease.setPosition(140f, 267f + decrease.height / 2, Align.center)
            decrease.color = Color.YELLOW
            track.addActor(decrease)
            val the = Label("the", this)
            the.setPosition(225f, 270f + the.height / 2, Align.center)
            track.addActor(the)
            val speed = Label("SPEED", a)
            speed.color = Color.YELLOW
            speed.setPosition(110f, 238f + speed.height / 2, Align.center)
            track.addActor(speed)
            val of = Label("of your car", this)
            of.setPosition(195f, 242 + of.height / 2, Align.center)
            track.addActor(of)

            val s1 = Label("Speed =", this)
            s1.setPosition(85f, 180f, Align.center)
            track.addActor(s1)
            val d = Label("Distance travelled", this)
            d.setPosition(210f, 195f, Align.center)
            track.addActor(d)
            // The two-pixel-high bar is the fraction line between "Distance travelled" and "Total
            // time".
            addObject(track, assets.pixel, 210f, 185f, 148f, 2f)
            val t = Label("Total time", this)
            t.setAlignment(Align.center)
            t.setPosition(210f, 173f, Align.center)
            track.addActor(t)
            addObject(track, assets.pixel, 412f, 80f, 150f, 60f).color = Color.valueOf("#3f3535")
            // Splits Globals.offset into minutes and seconds, each padded to two digits; for
            // example, 125 gives "02 : 05".
            var time = number.format(Globals.offset / 60) +  " : " + number.format(Globals.offset % 60)
            val timeLabel = Label(time, a)
            timeLabel.color = Color.valueOf("#1de9b6")
            timeLabel.setPosition(412f, 80f, Align.center)
            track.addActor(timeLabel)

            val p = Label("Points", this)
            p.setPosition(700f, 90f, Align.center)
            track.addActor(p)
            val points = Label(Globals.counter.toString(), a)
            points.color = Color.YELLOW
            points.setPosition(700f, 65f, Align.center)
            track.addActor(points)
        }
    }

    /**
     * Draws one "speed = distance / time" fraction centred on y: the numerator sits 15 above, a
     * thin white line at y and the denominator 15 below.
     */
    private fun addToThird(track: Group, y: Float, a: Label.LabelStyle) {
        val label = Label("Speed for the complete drive =", a)
        label.setAlignment(Align.center)
        label.setPosition(viewPort.worldWidth * .35f, y, Align.center)
        track.addActor(label)
        val distance = Label("Total Distance Travelled", a)
        distance.setAlignment(Align.center)
        distance.setPosition(ViewHelper.toWorldWidth(.6f), y + 15, Align.center)
        track.addActor(distance)
        addObject(track, assets.pixel, ViewHelper.toWorldWidth(.6f), y, ViewHelper.toWorldWidth(.2f), viewPort.worldHeight * .005f).color = Color.WHITE
        val time = Label("Total Time Taken", a)
        time.setAlignment(Align.center)
        time.setPosition(ViewHelper.toWorldWidth(.6f), y - 15, Align.center)
        track.addActor(time)
    }

    /**
     * b selects the uniform wording and red colour, otherwise the non-uniform wording and yellow;
     * the coloured term sits 25 below the sentence.
     */
    private fun addToForth(track: Group, y: Float, a: Label.LabelStyle,b : Boolean) {
        val label = Label(if(b)"When the speed of a body travelling in a straight line does not change" else "When the speed of a body travelling in a straight line keeps changing", a)
        label.setAlignment(Align.center)
        label.setPosition(viewPort.worldWidth * .47f, y, Align.center)
        track.addActor(label)
        val effect = Label(if (b) "UNIFORM MOTION" else "NON-UNIFORM MOTION."  , a)
        effect.setAlignment(Align.center)
        effect.color = Color.valueOf(if (b) "#fe525e" else "#e6bd31")
        effect.setPosition(viewPort.worldWidth * .47f, y - 25, Align.center)
        track.addActor(effect)
    }

    /**
     * Adds the parts shared by the three explanation pages: background, divider, two distance
     * strips with vans, the speed note and the bar chart of Globals.items. Then it stacks the
     * group one world height below the previous page.
     */
    private fun addBasicComponent(track: Group) {
        val infoWidth = .83f
        with(Label.LabelStyle(assets.bitmapFont, Color.WHITE)) {
            addObject(track, assets.pixel, ViewHelper.toWorldWidth(.46f), 245f, ViewHelper.toWorldWidth(.95f), viewPort.worldHeight).color = assets.bgColor
            // A thin divider coloured with this style's fontColor, which is white.
            addObject(track, assets.pixel, ViewHelper.toWorldWidth(.46f), 245f, ViewHelper.toWorldWidth(.95f), viewPort.worldHeight * .01f).color = fontColor
            var color: Color = Color.valueOf("#93b0be")

            addObject(track, assets.pixel, ViewHelper.toWorldWidth(.47f), 326f, ViewHelper.toWorldWidth(infoWidth), 28f).color = Color.valueOf("#182b34")
            val label = Label("Total distance 200", this)
            label.setAlignment(Align.center)
            label.color = color
            label.setPosition(viewPort.worldWidth * .47f, 326f, Align.center)
            label.touchable = Touchable.disabled
            track.addActor(label)

            addObject(track, assets.thiefVan, ViewHelper.toWorldWidth(.85f), 326f)
            addObject(track, assets.pixel, ViewHelper.toWorldWidth(.47f), 358f, ViewHelper.toWorldWidth(infoWidth), 38f).color = Color.valueOf("#52c5ef")
            val speed = Label("Speed \n 40km/hr", Label.LabelStyle(assets.bitmapFont, Color.RED))
            speed.setAlignment(Align.center)
            speed.setPosition(viewPort.worldWidth * .46f, viewPort.worldHeight * .775f, Align.center)
            track.addActor(speed)

            addObject(track, assets.pixel, ViewHelper.toWorldWidth(.47f), viewPort.worldHeight * .15f, ViewHelper.toWorldWidth(infoWidth), 28f).color =
                Color.valueOf("#182b34")
            val label2 = Label("Total distance 200", this)
            label2.color = color
            label2.setAlignment(Align.center)
            label2.setPosition(ViewHelper.toWorldWidth(.47f), viewPort.worldHeight * .15f, Align.center)
            label2.touchable = Touchable.disabled
            track.addActor(label2)

            addObject(track, assets.policeVan, ViewHelper.toWorldWidth(.85f), viewPort.worldHeight * .15f)
            // Scales bar widths so that all bars together span 83% of the world width. With the
            // defaults, y sums to 400; for a world width of 960, per is 796.8 / 400 = 1.992, so
            // the first bar is about 278.9 wide and 38 high.
            val sum = Globals.items.map { it.y }.sum()
            val per = viewPort.worldWidth * infoWidth / sum

            val colors = arrayListOf(
                Color.valueOf("#52c5ef"),
                Color.valueOf("#12abe4"),
                Color.valueOf("#03acfa"),
                Color.valueOf("#12abe4"),
                Color.valueOf("#52c5ef")
            )

            var i = 0
            var posX = 53f
            // More than eight segments shrink the runtime font to 8 divided by the count; for
            // example, 16 items give a scale of 0.5. The scale is set on the font's shared data,
            // so it holds for every page and every later use of that font.
            if (Globals.items.size > 8){
                val scale = 8.0f / Globals.items.size
                println("ScaleData$scale")
                assets.runtimeFont.data.setScale(scale)
            }

            with(Label.LabelStyle(assets.runtimeFont,Color.WHITE)){
                Globals.items.forEach { item ->
                    val image = Image(assets.pixel)
                    image.setSize(item.y * per, item.x)
                    // Colours cycle through the five entries, so the sixth bar reuses the first
                    // colour.
                    image.color = colors[i++ % colors.size]
                    // All bars share one baseline and are laid end to end from x = 53, because
                    // posX grows by each bar's width.
                    image.setPosition(posX, viewPort.worldHeight * .175f)
                    track.addActor(image)
                    val speedA = "Speed\n" + item.x.toInt() + "Km/hr"
                    val speedLabel = Label(speedA, this)
                    speedLabel.setAlignment(Align.center)
                    speedLabel.color = Color.YELLOW
                    // The speed label is centred on the bar, 30 above its top, so taller bars
                    // carry their labels higher.
                    speedLabel.setPosition(posX + image.width / 2, image.top + 30, Align.center)
                    track.addActor(speedLabel)
                    posX += image.width
                }
            }
        }
        // Pushes this page below the ones already built. The second page moves by -1 world height,
        // the third by -2 and the fourth by -3, matching the screen i to pages[3 - i] mapping.
        track.moveBy(0f, viewPort.worldHeight * -pages.size)
        pages.add(track)
        stage.addActor(track)
    }

    /**
     * Adds an image to a page, centred on (x, y) and sized to the texture unless a size is given;
     * the image is returned so callers can tint it.
     */
    private fun addObject(track: Group, texture: Texture, x: Float, y: Float, width: Float = texture.width.toFloat(), height: Float = texture.height.toFloat()): Image {
        val thiefVanTrackImage = Image(texture)
        thiefVanTrackImage.setSize(width, height)
        thiefVanTrackImage.setPosition(x, y, Align.center)
        track.addActor(thiefVanTrackImage)
        return thiefVanTrackImage
    }

    override fun resize(width: Int, height: Int) {
        // Passing true re-centres the camera on the world after a window resize.
        stage.viewport.update(width, height, true)
    }

    /**
     * Disposes the stage first, then the tracks, textures and fonts it used; nothing may be drawn
     * afterwards.
     */
    override fun dispose() {
        stage.dispose()
        assets.musicList.forEach { it.dispose() }
        assets.sideHud.dispose()
        assets.circleDot.dispose()
        assets.thiefVanTrack.dispose()
        assets.policeVanTrack.dispose()
        assets.thiefVan.dispose()
        assets.policeVan.dispose()
        assets.tap.dispose()
        assets.border.dispose()
        assets.pixel.dispose()
        assets.bitmapFont.dispose()
        assets.bitmapFontBig.dispose()
        assets.runtimeFont.dispose()
    }

    override fun render() {

        // The clear colour only shows where no stage actor covers the screen.
        Gdx.gl.glClearColor(1f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        stage.act()
        stage.draw()
        // The flag is cleared before posting, so each raise queues a single capture; postRunnable
        // defers the capture to a later pass of the main loop.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false
            Gdx.app.postRunnable {
                MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen()
            }
        }
    }

    /**
     * Same as addObject, but the image goes straight onto the stage instead of into a page.
     */
    private fun addToStage(texture: Texture, x: Float, y: Float, width: Float = texture.width.toFloat(), height: Float = texture.height.toFloat()): Image {
        val thiefVanTrackImage = Image(texture)
        thiefVanTrackImage.setSize(width, height)
        thiefVanTrackImage.setPosition(x, y, Align.center)
        stage.addActor(thiefVanTrackImage)
        return thiefVanTrackImage
    }

    /**
     * Lights dot i, then slides every page by (currentIndex - i) world heights; for example, going
     * from screen 3 to screen 0 lifts all pages by three heights so that pages[3] lands at offset
     * 0.
     */
    fun moveToScreen(i: Int) {
        var dots = 0
        for (image in dotList) {
            image.color.a = if (dots++ == i) 1f else .2f
        }
        pages.forEach {track ->
            track.addAction(Actions.moveBy(0f, viewPort.worldHeight * (currentIndex - i).toFloat(), 0f))
        }
        // Updated only after the pages are moved, because the move offsets depend on the old
        // index.
        currentIndex = i
        if (isFirstTime){
            when (i){
                // During the walkthrough, screen i starts track 3 - i; screen 0 therefore plays
                // track 3.
                0 -> MediaHelper.playBackgroundMusic(assets.musicList[3-currentIndex],"cbse_g07_s02_l13_sc_t1_03_b_4")
                1 -> MediaHelper.playBackgroundMusic(assets.musicList[3-currentIndex], "cbse_g07_s02_l13_sc_t1_03_b_3")
                2 -> MediaHelper.playBackgroundMusic(assets.musicList[3-currentIndex], "cbse_g07_s02_l13_sc_t1_03_b_2")
                3 -> MediaHelper.playBackgroundMusic(assets.musicList[3-currentIndex], "cbse_g07_s02_l13_sc_t1_03_b_1")
            }
        }
    }

    companion object {
        /** Track 3 has ended: track 4 plays and ends the walkthrough (MessageTooOldDropper's default kind runs this). */
        @JvmStatic
        fun playFinalNarration(main: Main, music: Music) {
            // Unlike goToScreen0 and goToScreen1, this method does not check isFirstTime.
            MediaHelper.playBackgroundMusic(main.assets.musicList[4], "cbse_g07_s02_l13_sc_t1_03_b_5")
        }

        /** Track 2 has ended: during the walkthrough page 0 follows (BookmarkJumpListener kind 4). */
        @JvmStatic
        fun goToScreen0(main: Main, music: Music) {
            // Because isFirstTime is still true, moveToScreen(0) also starts track 3.
            if (main.isFirstTime) main.moveToScreen(0)
        }

        /** Track 1 has ended: during the walkthrough page 1 follows (StorageResetListener's default kind). */
        @JvmStatic
        fun goToScreen1(main: Main, music: Music) {
            // During the walkthrough, moveToScreen(1) also starts track 2.
            if (main.isFirstTime) main.moveToScreen(1)
        }
    }
}
