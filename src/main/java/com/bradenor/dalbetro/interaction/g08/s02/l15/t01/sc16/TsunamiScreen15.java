/*
 * Plays a timed, narrated animation about what caused the 2004 Indian Ocean tsunami, using libGDX
 * for drawing and the Universal Tween Engine for motion. create builds the scene with everything
 * except the map and the first two source sprites at alpha 0 or below the screen, loads the fonts,
 * starts one tween timeline and starts a chain of four narration clips. render advances that
 * timeline by each frame's delta and draws every object in a fixed back-to-front order, so what
 * the viewer sees depends on the tweened values. The timeline and render share the sprite and
 * label fields, and dispose releases the batch, the renderer, the fonts and each sprite's texture.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc16;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenManager;

public class TsunamiScreen15 extends ApplicationAdapter {
    private SpriteBatch batch;
    private OrthographicCamera orthoCamera;
    private ShapeRenderer shapeRenderer;

    /**
     * Draw order in render, not declaration order, decides which sprite covers which; each sprite
     * holds its own Texture, which dispose frees.
     */
    private Sprite mapSprite, topBarSprite2, sourceSprite1, sourceSprite2, plate1Sprite, plate2Sprite, sourceSprite3, dottedLineSprite, angleArrow,
            angleArrowRevert, verticalArrowSprite, horizontalArrSprite, baseSprite,oceanBedSprite;

    private BitmapFont bitmapFont14, bitmapFontRegu18, bitmapFont24,bitmapFont14Black;
    private TweenManager tweenManager;

    /**
     * All labels start with colour alpha 0 and are drawn with parent alpha 1, so their visibility
     * comes only from their own tweened colour.
     */
    private Label whyTsunamiLabel, tectonicPlateLabel, waveLenghtLabel, waveGrowsLabel, indianOceanLabel, plates1, plates2,oceanBedLabel;

    @Override
    public void create() {
        // A 960x540 view centred at (480, 270) makes world coordinates run from (0, 0) at the
        // bottom-left to (960, 540) at the top-right, which all positions below assume.
        orthoCamera = new OrthographicCamera(960f, 540f);
        orthoCamera.position.set(480f, 270f, 0f);
        batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        // Accessors must be registered before startTween builds tweens on Sprite and Label
        // targets, or the engine has no way to read or write their values.
        Tween.registerAccessor(Sprite.class, new SpriteAccessors());
        Tween.registerAccessor(Label.class, new LabelAccessors());
        //sprites
        mapSprite = new Sprite(getTexture("t1_01_01"));
        // The bar is 50 high and placed at y -60, so it lies entirely below the visible 0 to 540
        // range until the timeline moves it.
        topBarSprite2 = new Sprite(createPixmap(960, 50,
                new Color(85 / 255f, 67 / 255f, 160 / 255f, 1f), 1f));
        topBarSprite2.setPosition(0f, -60f);
        topBarSprite2.setAlpha(0f);
        sourceSprite1 = new Sprite(getTexture("t1_01_02"));
        sourceSprite1.setPosition(596f, 230f);
        sourceSprite1.setOrigin(0.5f, 0.5f);
        sourceSprite2= new Sprite(getTexture("t1_01_03"));
        sourceSprite2.setPosition(586f, 222f);
        plate1Sprite=new Sprite(getTexture("t1_15_01"));
        plate1Sprite.setPosition(75,66f);
        plate1Sprite.setAlpha(0);

        plate2Sprite= new Sprite(getTexture("t1_15_09"));
        plate2Sprite.setPosition(75,66f);
        plate2Sprite.setAlpha(0);

        sourceSprite3=new Sprite(getTexture("t1_15_03"));
        sourceSprite3.setPosition(233,74f);
        sourceSprite3.setAlpha(0);

        dottedLineSprite= new Sprite(getTexture("t1_15_02"));
        dottedLineSprite.setPosition(75,167);
        dottedLineSprite.setAlpha(0);

        angleArrow= new Sprite(getTexture("t1_15_04"));
        angleArrow.setPosition(200f,68f);
        angleArrow.setAlpha(0);

        angleArrowRevert= new Sprite(getTexture("t1_15_04"));
        angleArrowRevert.setPosition(286f,68f);
        // Flipping on both axes turns the same arrow image half a turn; because getTexture loads a
        // fresh Texture on every call, this sprite owns a texture separate from angleArrow's.
        angleArrowRevert.flip(true, true);
        angleArrowRevert.setAlpha(0);

        verticalArrowSprite=new Sprite(getTexture("t1_15_08"));
        verticalArrowSprite.setPosition(696f, 198f);
        verticalArrowSprite.setAlpha(0);

        horizontalArrSprite = new Sprite(getTexture("t1_15_07"));
        horizontalArrSprite.setPosition(320f, 276f);
        horizontalArrSprite.setAlpha(0f);

        // A full-screen opaque panel; once faded in it covers the map and the first two source
        // sprites, which render draws before it.
        baseSprite = new Sprite(createPixmap(960, 540,
                new Color(240 / 255f, 240 / 255f, 225 / 255f, 1f), 1f));
        baseSprite.setAlpha(0);

        // The bracket drawn in this texture sits at rows 130 to 332 of a 540-high sprite placed at
        // y -78, so in world space it spans about y 130 to 332 at x 48 to 74, between the "Indian
        // ocean" label at y 140 and the "Oceans bed" label at y 322.
        oceanBedSprite = new Sprite(createOceanPixmap(960, 540));
        oceanBedSprite.setPosition(0f, -78f);
        oceanBedSprite.setAlpha(0f);


        // Fonts must exist before the label styles below read them.
        loadFont();

        //labels
        Label.LabelStyle whyTsunamiStyle = new Label.LabelStyle(bitmapFontRegu18, bitmapFontRegu18.getColor());
        whyTsunamiLabel = new Label("What lead to the Indian ocean tsunami in 2004?", whyTsunamiStyle);
        whyTsunamiLabel.setPosition(292f, -44f);
        // The title starts at y -44, below the screen, and the timeline later moves it to y 16
        // inside the bar.
        whyTsunamiLabel.getColor().a = 0f;

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont14Black, bitmapFont14Black.getColor());

        tectonicPlateLabel = new Label("Tectonic plates", labelStyle);
        tectonicPlateLabel.setPosition(214f, 36f);
        tectonicPlateLabel.getColor().a = 0f;

        waveLenghtLabel = new Label("100' of kilometres", labelStyle);
        waveLenghtLabel.setPosition(310f,288f);
        waveLenghtLabel.getColor().a = 0f;

        waveGrowsLabel = new Label("Wave grows taller", labelStyle);
        waveGrowsLabel.setPosition(726f,330f);
        waveGrowsLabel.getColor().a = 0f;

        indianOceanLabel = new Label("Indian ocean",labelStyle);
        indianOceanLabel.setPosition(96f, 140f);
        indianOceanLabel.getColor().a = 0f;

        plates1 = new Label("Plate 1",labelStyle);
        plates1.setPosition(120f, 90f);
        plates1.getColor().a = 0f;

        plates2 = new Label("Plate 2",labelStyle);
        plates2.setPosition(520f, 90f);
        plates2.getColor().a = 0f;

        oceanBedLabel=new Label("Oceans bed",labelStyle);
        oceanBedLabel.setPosition(80f,322f);
        oceanBedLabel.getColor().a=0f;

        // The timeline is started before the narration, so both begin on the same frame.
        startTween();
        // On screen destroy the main player is released, so narration does not continue after the
        // screen goes away.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });
        // Each clip starts only from the previous clip's completion callback, giving a strict
        // order of 16a, 16b, 16c and then 16d; the last is started with playAudio rather than
        // playMusic and has no follow-up.
        MediaHelper.playMusic("cbse_g08_s02_l15_16a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.playMusic("cbse_g08_s02_l15_16b", new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        MediaHelper.playMusic("cbse_g08_s02_l15_16c", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                MediaHelper.playAudio("cbse_g08_s02_l15_16d");
                            }
                        });
                    }
                });
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Draws three grey 2-pixel strokes in Pixmap coordinates, where y grows downward: a 26-wide
     * top arm at row 130, a 200-tall upright at column 48 and a 26-wide bottom arm at row 330,
     * forming a bracket open to the right.
     */
    public static Texture createOceanPixmap(int width, int height) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(185/255f,183/255f,186/255f,1f);
        pixmap.fillRectangle(48,130,26,2);
        pixmap.fillRectangle(48,130,2,200);
        pixmap.fillRectangle(48,330,26,2);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }


    /**
     * The alpha argument replaces color.a; both callers pass 1 with an opaque colour, giving a
     * solid filled rectangle of the given size.
     */
    public static Texture createPixmap(int width, int height, Color color, float alpha) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, alpha);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Runs before batch.begin in render, since the ShapeRenderer and SpriteBatch must not be
     * active at the same time; the blue rectangle covers the whole 960x540 view on top of the
     * white clear colour.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0f / 255f, 151f / 255f, 1f, 1f);
        shapeRenderer.rect(0f, 0f, 960f, 540f);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Each call creates a new Texture, so callers must not assume two sprites with the same id
     * share one; linear filtering smooths scaled drawing.
     */
    private Texture getTexture(String id) {
        Texture texture = new Texture(MediaHelper.getPngFile(id));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * One parameter object is reused, with its size changed before each generateFont call; sizes
     * 24 and 14 come from the bold face, then the generator is replaced and sizes 18 and 14 come
     * from the regular face, so the black 14 font used by most labels is regular, not bold.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 24;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFont24 = generator.generateFont(parameter);
        SpriteHelper.setFontColor(91f / 255, 189f / 255, 213f / 255, 0.6f, bitmapFont24);
        bitmapFont24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 14;
        bitmapFont14 = generator.generateFont(parameter);
        bitmapFont14.setColor(1, 1, 1, 1);
        EditTextUtil.applyFontFilter(bitmapFont14, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);

        parameter.size = 18;
        generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        bitmapFontRegu18 = generator.generateFont(parameter);
        bitmapFontRegu18.setColor(1,1,1,1);
        SpriteHelper.setFontFilter(bitmapFontRegu18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        parameter.size = 14;
        bitmapFont14Black = generator.generateFont(parameter);
        bitmapFont14Black.setColor(Color.BLACK);
        EditTextUtil.applyFontFilter(bitmapFont14Black, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);
    }

    /**
     * Builds one sequence whose sections run one after another, with the tweens inside each
     * parallel block running together, and starts it on the shared manager that render updates.
     */
    private void startTween() {
        Timeline timeline = Timeline.createSequence();
        // After a 2 second wait the bar and title appear together; the title's type-1 tween takes
        // it from (292, -44) to (292, 16) in 0.4 s, a 60-unit rise.
        timeline.pushPause(2f);
        timeline.beginParallel();
        Tween topBarFadeIn = Tween.to(topBarSprite2, 5, 0.4f);
        topBarFadeIn.target(1f);
        timeline.push(topBarFadeIn);
        ViewHelper.tweenSprite(topBarSprite2, 1, 0.4f, 0f, 0f, timeline);
        Tween titleFadeIn = Tween.to(whyTsunamiLabel, 5, 0.6f);
        titleFadeIn.target(1f);
        timeline.push(titleFadeIn);
        Tween titleMove = Tween.to(whyTsunamiLabel, 1, 0.4f);
        titleMove.target(292f, 16f);
        timeline.push(titleMove);
        timeline.end();

        // A 3 second pause, then the base panel's 0.6 s tween runs on its own before the diagram
        // block, so the diagram appears over an already opaque panel.
        timeline.pushPause(3f);
        Tween baseFadeIn = Tween.to(baseSprite, 5, 0.6f);
        baseFadeIn.target(1f);
        timeline.push(baseFadeIn);
        // Plates, dotted line, bracket and their labels are pushed together here, with type-5
        // tweens driving each value to 1 over 0.6 s.
        timeline.beginParallel();
        Tween dottedLineFadeIn = Tween.to(dottedLineSprite, 5, 0.6f);
        dottedLineFadeIn.target(1f);
        timeline.push(dottedLineFadeIn);
        Tween plate1FadeIn = Tween.to(plate1Sprite, 5, 0.6f);
        plate1FadeIn.target(1f);
        timeline.push(plate1FadeIn);
        Tween oceanBedFadeIn = Tween.to(oceanBedSprite, 5, 0.6f);
        oceanBedFadeIn.target(1f);
        timeline.push(oceanBedFadeIn);
        Tween indianOceanFadeIn = Tween.to(indianOceanLabel, 5, 0.6f);
        indianOceanFadeIn.target(1f);
        timeline.push(indianOceanFadeIn);
        Tween plate1LabelFadeIn = Tween.to(plates1, 5, 0.6f);
        plate1LabelFadeIn.target(1f);
        timeline.push(plate1LabelFadeIn);
        Tween plate2LabelFadeIn = Tween.to(plates2, 5, 0.6f);
        plate2LabelFadeIn.target(1f);
        timeline.push(plate2LabelFadeIn);
        Tween oceanBedLabelFadeIn = Tween.to(oceanBedLabel, 5, 0.6f);
        oceanBedLabelFadeIn.target(1f);
        DrawHelper.addTweenWithPause(timeline, oceanBedLabelFadeIn, 1f);
        Tween tectonicPlateFadeIn = Tween.to(tectonicPlateLabel, 5, 0.6f);
        tectonicPlateFadeIn.target(1f);
        timeline.push(tectonicPlateFadeIn);
        Tween angleArrowFadeIn = Tween.to(angleArrow, 5, 0.6f);
        angleArrowFadeIn.target(1f);
        timeline.push(angleArrowFadeIn);
        Tween angleArrowRevertFadeIn = Tween.to(angleArrowRevert, 5, 0.6f);
        angleArrowRevertFadeIn.target(1f);
        timeline.push(angleArrowRevertFadeIn);
        timeline.end();

        // Third section: the source appears, plate1 is driven to 0 while plate2 is driven to 1 so
        // one plate image replaces the other in place at (75, 66), then the wave labels and arrows
        // follow.
        timeline.pushPause(1f);
        Tween sourceFadeIn = Tween.to(sourceSprite3, 5, 0.6f);
        sourceFadeIn.target(1f);
        CommonHelper.pushTweenPauseAndBeginParallel(timeline, sourceFadeIn, 4f);
        Tween plate1FadeOut = Tween.to(plate1Sprite, 5, 0.6f);
        plate1FadeOut.target(0f);
        timeline.push(plate1FadeOut);
        Tween plate2FadeIn = Tween.to(plate2Sprite, 5, 0.6f);
        plate2FadeIn.target(1f);
        timeline.push(plate2FadeIn);
        Tween sourceFadeOut = Tween.to(sourceSprite3, 5, 0.6f);
        sourceFadeOut.target(0f);
        DrawHelper.addTweenWithPause(timeline, sourceFadeOut, 18.5f);
        Tween waveLengthFadeIn = Tween.to(waveLenghtLabel, 5, 0.6f);
        waveLengthFadeIn.target(1f);
        timeline.push(waveLengthFadeIn);
        Tween horizontalArrowFadeIn = Tween.to(horizontalArrSprite, 5, 0.6f);
        horizontalArrowFadeIn.target(1f);
        DrawHelper.addTweenWithPause(timeline, horizontalArrowFadeIn, 2f);
        Tween waveGrowsFadeIn = Tween.to(waveGrowsLabel, 5, 0.6f);
        waveGrowsFadeIn.target(1f);
        timeline.push(waveGrowsFadeIn);
        Tween verticalArrowFadeIn = Tween.to(verticalArrowSprite, 5, 0.6f);
        verticalArrowFadeIn.target(1f);
        timeline.push(verticalArrowFadeIn);
        timeline.end();
        // Nothing animates until this call, because tweens only change values when the manager is
        // updated in render.
        timeline.start(tweenManager);

    }

    @Override
    public void render() {
        // Tweens are advanced before drawing so each frame shows the values for the current time.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        // Background first, then sprites and labels; anything drawn later covers anything drawn
        // earlier where both are opaque.
        drawBg();
        batch.begin();
        mapSprite.draw(batch);
        topBarSprite2.draw(batch);
        whyTsunamiLabel.draw(batch, 1);

        sourceSprite1.draw(batch);
        sourceSprite2.draw(batch);
        // The base panel is drawn after the map and source sprites, so at full alpha it hides them
        // and leaves only the diagram drawn after it.
        baseSprite.draw(batch);
        plate1Sprite.draw(batch);
        plate2Sprite.draw(batch);
        angleArrow.draw(batch);
        angleArrowRevert.draw(batch);
        sourceSprite3.draw(batch);
        dottedLineSprite.draw(batch);
        indianOceanLabel.draw(batch, 1);
        plates1.draw(batch, 1);
        plates2.draw(batch, 1);
        oceanBedLabel.draw(batch,1);
        oceanBedSprite.draw(batch);
        tectonicPlateLabel.draw(batch, 1);
        waveGrowsLabel.draw(batch,1);
        verticalArrowSprite.draw(batch);
        waveLenghtLabel.draw(batch, 1);
        horizontalArrSprite.draw(batch);
        batch.end();

        // When the flag is set, it is cleared at once so the capture is requested only once per
        // setting; the runnable runs on the rendering thread after this frame, and its screenshot
        // is kept in MediaHelper.cachedBitmap.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    /**
     * Each sprite's own texture is disposed once; this is valid because getTexture and the pixmap
     * helpers give every sprite a distinct Texture, including the two arrows loaded from the same
     * file.
     */
    @Override
    public void dispose() {
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFont14.dispose();
        bitmapFontRegu18.dispose();
        bitmapFont24.dispose();
        bitmapFont14Black.dispose();
        for (Sprite sprite : new Sprite[]{mapSprite, topBarSprite2, sourceSprite1, sourceSprite2, plate1Sprite, plate2Sprite,
                sourceSprite3, dottedLineSprite, angleArrow, angleArrowRevert, verticalArrowSprite, horizontalArrSprite,
                baseSprite, oceanBedSprite}) {
            sprite.getTexture().dispose();
        }
    }

}
