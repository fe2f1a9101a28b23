/*
 * Builds and animates a fixed 960 by 540 scene of three candles in jars. The scene is split into
 * three 320-wide columns with captions, flame animations, a smoke particle effect, arrow sprites
 * and dark overlay panels. create loads every asset and starts the first audio clip; when that
 * clip completes, its callback starts the tween timeline and the second clip, whose completion
 * plays the third. render advances the shared elapsed time and the tween manager each frame, then
 * paints shapes, batch sprites, the stage and finally the overlay panels, in that order. dispose
 * releases the atlases, generated textures, fonts, music and renderers created in create.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc09;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08.SpriteAccessors;

import aurelienribon.tweenengine.TweenManager;

public class BurningCandle9 extends ApplicationAdapter {

	
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private TextureAtlas firstAtlas, secondAtlas;
	private Animation<TextureRegion> firstCandleAnimation;
	private Animation<TextureRegion> secondCandleAnimation;
	private Sprite woodenBaseSprite, woodenTopSprite, smokeSprite;
	private Sprite candle1Sprite, candle2Sprite, candle3Sprite;
	private Sprite jar1Sprite, jar2Sprite, jar3Sprite;
	private ParticleEffect smokeEffect;
	private BitmapFont bitmapFont18, bitmapFont16, bitmapFontFlame16;
	private Label openLabel, openBothLabel, closedLabel;
	private Label openFlameLabel, openBothFlameLabel, closedFlameLabel;
	private Sprite openFlameSprite, openBothFlameSprite, closedFlameSprite, blackFlameSprite;
	/**
	 * Three audio clips that play one after another, chained only through the completion listeners
	 * set in create.
	 */
	private Music firstBtnMusic, secondBtnMusic, thiredBtnMusic;
	
	//shapes
	private ShapeRenderer shapeRenderer;
	/**
	 * Full-height column overlays built from generated textures rather than atlas regions, so
	 * dispose has to free each texture separately; they start at alpha zero and only startTween
	 * targets them with tweens.
	 */
	private Sprite firstTransparentSprite, secondTransparentSprite, thiredTransparentSprite; 
		
	private TweenManager tweenManager;
	
	//stage
	private Stage stage;
	/**
	 * Holds the total elapsed time since create, summed from each frame's delta rather than a
	 * single frame's delta; both flame animations pick their key frames from it.
	 */
	private float deltaTime;
	
	//arrow sprites
	private Sprite redArrSprite111, redArrSprite112, redArrSprite121, redArrSprite122;
	private Sprite redArrSprite211, redArrSprite212, redArrSprite221, redArrSprite222;
	private Sprite redArrSprite321, redArrSprite322;
	
	private Sprite greenArrSprite111, greenArrSprite112, greenArrSprite121, greenArrSprite122;
	private Sprite greenArrSprite211, greenArrSprite212, greenArrSprite221, greenArrSprite222;
	private Sprite greenArrSprite311, greenArrSprite312, greenArrSprite321, greenArrSprite322;
	
	@Override
	public void create () {
		// The view is 960 by 540 world units, and centring the camera at 480, 270 puts the world
		// origin at the bottom-left corner, so every setPosition below is measured from there.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2, 540 / 2, 0);
		batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();

		stage = new Stage();
		stage.getViewport().setCamera(orthoCamera);
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		// The local textureAtlas is reassigned when the second atlas loads, so every sprite
		// created after that point, including all arrows and jars, comes from the second atlas;
		// both atlases must therefore stay alive until dispose.
		TextureAtlas textureAtlas = firstAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l06_combustion"));
		TextureRegion[] leverFrames = new TextureRegion[52];
		
		
		// Regions are looked up by index 1 through 52, and at 0.0617 seconds per frame one loop
		// lasts 52 × 0.0617 ≈ 3.21 seconds.
		for (int i = 0; i < 52; i++) {
			leverFrames[i] = textureAtlas.findRegion("flame_01", i + 1);
		}
		firstCandleAnimation = new Animation<TextureRegion>(0.0617f, leverFrames);
		
		textureAtlas = secondAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l06_combustion2"));
		// The loop below runs i over 0, 4, ..., 48, which is 13 values and matches this array's
		// size; findRegion receives 1, 5, ..., 49, and at 0.2617 seconds per frame one loop lasts
		// about 3.40 seconds.
		leverFrames = new TextureRegion[13];
		int k = 0;
		// every fourth frame of the second flame
		for (int i = 0; i < 49; i+=4) {
			leverFrames[k] = textureAtlas.findRegion("flame_02", i + 1);
			k++;
		}
		secondCandleAnimation = new Animation<TextureRegion>(0.2617f, leverFrames);
		
		
		//red arrow sprites
		redArrSprite111 = textureAtlas.createSprite("t1_09a", 4);	
		// Every arrow starts at alpha zero, so it draws nothing even though render draws all
		// arrows on every frame.
		redArrSprite111.setPosition(110, 300);	
		redArrSprite111.setAlpha(0f);
		
		redArrSprite112 = textureAtlas.createSprite("t1_09a", 4);
		redArrSprite112.setPosition(170, 300);
		redArrSprite112.setAlpha(0f);
		
		redArrSprite121 = textureAtlas.createSprite("t1_09a", 7);
		redArrSprite121.setPosition(94, 386);
		redArrSprite121.setAlpha(0f);
		
		redArrSprite122 = textureAtlas.createSprite("t1_09a", 7);
		redArrSprite122.setPosition(182, 386);
		redArrSprite122.setAlpha(0f);
		// Each arrow pair uses the same region twice, and the second sprite of the pair is
		// mirrored horizontally so the two face opposite ways.
		redArrSprite122.flip(true, false);
		
		redArrSprite211 = textureAtlas.createSprite("t1_09a", 4);
		redArrSprite211.setPosition(436, 280);
		redArrSprite211.setAlpha(0f);
		
		redArrSprite212 = textureAtlas.createSprite("t1_09a", 4);
		redArrSprite212.setPosition(496, 280);
		redArrSprite212.setAlpha(0f);
		
		redArrSprite221 = textureAtlas.createSprite("t1_09a", 7);
		redArrSprite221.setPosition(416, 370);
		redArrSprite221.setAlpha(0f);
		
		redArrSprite222 = textureAtlas.createSprite("t1_09a", 7);
		redArrSprite222.setPosition(506, 370);
		redArrSprite222.setAlpha(0f);
		redArrSprite222.flip(true, false);
		
		redArrSprite321 = textureAtlas.createSprite("t1_09a", 10);
		redArrSprite321.setPosition(738, 294);
		redArrSprite321.setAlpha(0f);
		
		redArrSprite322 = textureAtlas.createSprite("t1_09a", 10);
		redArrSprite322.setPosition(804, 294);
		redArrSprite322.setAlpha(0f);
		redArrSprite322.flip(true, false);
		
		//green arrow sprites
		greenArrSprite111 = textureAtlas.createSprite("t1_09a", 8);
		greenArrSprite111.setPosition(50, 106);
		greenArrSprite111.setAlpha(0f);
		
		greenArrSprite112 = textureAtlas.createSprite("t1_09a", 8);
		greenArrSprite112.setPosition(200, 106);
		greenArrSprite112.setAlpha(0f);
		greenArrSprite112.flip(true, false);
		
		greenArrSprite121 = textureAtlas.createSprite("t1_09a", 6);
		greenArrSprite121.setPosition(50, 380);
		greenArrSprite121.setAlpha(0f);
		
		greenArrSprite122 = textureAtlas.createSprite("t1_09a", 6);
		greenArrSprite122.setPosition(214, 380);
		greenArrSprite122.setAlpha(0f);
		greenArrSprite122.flip(true, false);
		
		greenArrSprite211 = textureAtlas.createSprite("t1_09a", 5);
		greenArrSprite211.setPosition(350, 82);
		greenArrSprite211.setAlpha(0f);
		
		greenArrSprite212 = textureAtlas.createSprite("t1_09a", 5);
		greenArrSprite212.setPosition(540, 82);
		greenArrSprite212.setAlpha(0f);
		greenArrSprite212.flip(true, false);
		
		greenArrSprite221 = textureAtlas.createSprite("t1_09a", 6);
		greenArrSprite221.setPosition(374, 356);
		greenArrSprite221.setAlpha(0f);
		
		greenArrSprite222 = textureAtlas.createSprite("t1_09a", 6);
		greenArrSprite222.setPosition(544, 356);
		greenArrSprite222.setAlpha(0f);
		greenArrSprite222.flip(true, false);
		
		greenArrSprite311 = textureAtlas.createSprite("t1_09a", 9);
		greenArrSprite311.setPosition(726, 366);
		greenArrSprite311.setAlpha(0f);
		
		greenArrSprite312 = textureAtlas.createSprite("t1_09a", 9);
		greenArrSprite312.setPosition(816, 366);
		greenArrSprite312.setAlpha(0f);
		greenArrSprite312.flip(true, false);
		
		greenArrSprite321 = textureAtlas.createSprite("t1_09a", 5);
		greenArrSprite321.setPosition(680, 82);
		greenArrSprite321.setAlpha(0f);
		
		greenArrSprite322 = textureAtlas.createSprite("t1_09a", 5);
		greenArrSprite322.setPosition(860, 82);
		greenArrSprite322.setAlpha(0f);
		greenArrSprite322.flip(true, false);
		
		
		// createPixmap does not read this colour's alpha; it takes the alpha from its separate
		// argument, which here is also 0.7.
		Color color = new Color(21f/255f, 30f/255f, 35f/255f, .7f);
		//transparent shape
		firstTransparentSprite = new Sprite(createPixmap(320, 540, color, 0.7f));
		firstTransparentSprite.setPosition(0, 0);
		// The sprite alpha multiplies the texture's own 0.7 alpha, so setting it to zero hides the
		// panel until a tween raises it.
		firstTransparentSprite.setAlpha(0f);
		
		secondTransparentSprite = new Sprite(createPixmap(320, 540, color, 0.7f));
		secondTransparentSprite.setPosition(320, 0);
		secondTransparentSprite.setAlpha(0f);
		
		thiredTransparentSprite = new Sprite(createPixmap(320, 540, color, 0.7f));
		thiredTransparentSprite.setPosition(640, 0);
		thiredTransparentSprite.setAlpha(0f);
		
		//black small shape
		blackFlameSprite = new Sprite(createPixmap(3, 10, Color.BLACK, 0.7f));
		blackFlameSprite.setPosition(793, 243);
		
		openBothFlameSprite = textureAtlas.createSprite("t1_08", 1);
		openBothFlameSprite.setPosition(76, 430);
		
		openFlameSprite = textureAtlas.createSprite("t1_08", 1);
		openFlameSprite.setPosition(396, 430);
		
		closedFlameSprite = textureAtlas.createSprite("t1_08", 1);
		closedFlameSprite.setPosition(714, 430);
		
		smokeSprite = textureAtlas.createSprite("t1_08", 6);
		smokeSprite.setPosition(550, 20);
		
		jar1Sprite = textureAtlas.createSprite("t1_08", 4);
		jar1Sprite.setPosition(46, 134);
		
		jar2Sprite = textureAtlas.createSprite("t1_08", 4);
		jar2Sprite.setPosition(372, 112);
		
		jar3Sprite = textureAtlas.createSprite("t1_08", 4);
		jar3Sprite.setPosition(690, 112);
		
		candle1Sprite = textureAtlas.createSprite("t1_08", 8);
		candle1Sprite.setPosition(140, 116);
		
		candle2Sprite = textureAtlas.createSprite("t1_08", 8);
		candle2Sprite.setPosition(462, 118);
		
		candle3Sprite = textureAtlas.createSprite("t1_08", 8);
		candle3Sprite.setPosition(782, 118);
		
		loadFont();
		
		// each helper call positions the previous label and creates the next one
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont18, bitmapFont18.getColor());
		openBothLabel = new Label("Open at the top \nand bottom", labelStyle);
		openLabel = EditTextUtil.labelAt(openBothLabel, 90, 30, "Closed at the bottom \nbut open at the top", labelStyle);
		closedLabel = EditTextUtil.labelAt(openLabel, 394, 30, "Closed at the top \nand bottom", labelStyle);
		// The last label has no following helper call to place it, so it is positioned directly;
		// closedFlameLabel below is handled the same way.
		closedLabel.setPosition(730, 30);
		
		Label.LabelStyle flameLabelStyle = new Label.LabelStyle(bitmapFontFlame16, bitmapFontFlame16.getColor());
		openBothFlameLabel = new Label("Burns with a \nsteady flame", flameLabelStyle);
		openFlameLabel = EditTextUtil.labelAt(openBothFlameLabel, 106, 454, "Burns with a smoky, \nflickering flame", flameLabelStyle);
		closedFlameLabel = EditTextUtil.labelAt(openFlameLabel, 404, 455, "The flame \ndies out", flameLabelStyle);
		closedFlameLabel.setPosition(760, 454);
		
		woodenBaseSprite = textureAtlas.createSprite("t1_08", 5);
		woodenBaseSprite.setPosition(18, 112);
		
		woodenTopSprite = textureAtlas.createSprite("t1_08", 7);
		woodenTopSprite.setPosition(662, 354);
		
		Actor actor = new Actor();
		// Three empty actors cover the three columns exactly; no listeners or drawing are attached
		// to them here, so they only sit in the stage's actor order between the caption and flame
		// labels.
		actor.setBounds(0, 0, 320, 540);
		Actor actor1 = new Actor();
		actor1.setBounds(320, 0, 320, 540);
		Actor actor2 = new Actor();
		actor2.setBounds(640, 0, 320, 540);
		
		stage.addActor(openBothLabel);
		stage.addActor(openLabel);
		stage.addActor(closedLabel);
		
		stage.addActor(actor);
		stage.addActor(actor1);
		stage.addActor(actor2);
		
		stage.addActor(openBothFlameLabel);
		stage.addActor(openFlameLabel);
		stage.addActor(closedFlameLabel);
		
		smokeEffect = new ParticleEffect();
		smokeEffect.load(MediaHelper.getAssetFile(9, "cbse_g08_s02_l06_smoke1"),
				 MediaHelper.getAssetFile(10, "cbse_g08_s02_l06_smoke1"));
		smokeEffect.setPosition(476, 248);
		// allowCompletion lets the emitters finish their current cycle instead of looping; after
		// start, the effect advances only through the draw call in render, which passes it the
		// frame delta.
		smokeEffect.allowCompletion();
		smokeEffect.start();
		
		firstBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l06_01_sc09_9a"));
		// Only the first clip is started here; the second and third start from the completion
		// listeners below.
		MediaHelper.playBackgroundMusic(firstBtnMusic, "cbse_g08_s02_l06_01_sc09_9a");
		
		secondBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l06_01_sc09_9b"));
		thiredBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l06_01_sc09_9c"));
		
		firstBtnMusic.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				
				// The timeline is started before the second clip, so the overlays and arrows begin
				// changing just as that clip starts playing.
				startTween();
				
				MediaHelper.playBackgroundMusic(secondBtnMusic, "cbse_g08_s02_l06_01_sc09_9b");
			}
		});
		
		// The third clip gets no listener, so the chain stops after it.
		secondBtnMusic.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				
				MediaHelper.playBackgroundMusic(thiredBtnMusic, "cbse_g08_s02_l06_01_sc09_9c");
			}
		});
	
		MediaHelper.triggerRedraw();
	}

	/**
	 * Builds one timeline over the overlay panels and arrow sprites and starts it on tweenManager,
	 * which advances only when render calls update. Every tween uses type 5 through the accessor
	 * registered for Sprite in create, so that registration must happen before this method runs.
	 */
	private void startTween() {
		
		Timeline tl = Timeline.createSequence();
		// beginParallel opens a group that stays open until the single end() call at the bottom,
		// so the tweens pushed in between all become members of that one group.
		tl.beginParallel();
		
		//first timeline
		Tween t1 = Tween.to(thiredTransparentSprite, 5, 0.4f);
		t1.target(1.0f);
		tl.push(t1);
		
		//first
		Tween t2 = Tween.to(firstTransparentSprite, 5, 0.4f);
		t2.target(1.0f);
		tl.push(t2);
		
		//red
		
		Tween rt211 = Tween.to(redArrSprite211, 5, 0.4f);
		rt211.target(1.0f);
		tl.push(rt211);
		
		Tween rt212 = Tween.to(redArrSprite212, 5, 0.4f);
		rt212.target(1.0f);
		tl.push(rt212);
		
		Tween rt221 = Tween.to(redArrSprite221, 5, 0.4f);
		rt221.target(1.0f);
		tl.push(rt221);
		
		Tween rt222 = Tween.to(redArrSprite222, 5, 0.4f);
		rt222.target(1.0f);
		tl.push(rt222);
		
		//green
		
		Tween gt211 = Tween.to(greenArrSprite211, 5, 0.4f);
		gt211.target(1.0f);
		tl.push(gt211);
		
		Tween gt212 = Tween.to(greenArrSprite212, 5, 0.4f);
		gt212.target(1.0f);
		tl.push(gt212);
		
		Tween gt221 = Tween.to(greenArrSprite221, 5, 0.4f);
		gt221.target(1.0f);
		tl.push(gt221);
		
		Tween gt222 = Tween.to(greenArrSprite222, 5, 0.4f);
		gt222.target(1.0f);
		// The pause argument here is 5; the two later calls pass 5 - 1.6, which evaluates to 3.4.
		DrawHelper.addTweenWithPause(tl, gt222, 5f);
		
		Tween t9 = Tween.to(secondTransparentSprite, 5, 0.2f);
		t9.target(1.0f);
		tl.push(t9);
		
		Tween t11 = Tween.to(firstTransparentSprite, 5, 0.2f);
		t11.target(0.0f);
		tl.push(t11);
		
		
		
		Tween rt111 = Tween.to(redArrSprite111, 5, 0.4f);
		rt111.target(1.0f);
		tl.push(rt111);
		
		Tween rt112 = Tween.to(redArrSprite112, 5, 0.4f);
		rt112.target(1.0f);
		tl.push(rt112);
		
		Tween rt121 = Tween.to(redArrSprite121, 5, 0.4f);
		rt121.target(1.0f);
		tl.push(rt121);
		
		Tween rt122 = Tween.to(redArrSprite122, 5, 0.4f);
		rt122.target(1.0f);
		tl.push(rt122);
		
		Tween gt111 = Tween.to(greenArrSprite111, 5, 0.4f);
		gt111.target(1.0f);
		tl.push(gt111);
		
		Tween gt112 = Tween.to(greenArrSprite112, 5, 0.4f);
		gt112.target(1.0f);
		tl.push(gt112);
		
		Tween gt121 = Tween.to(greenArrSprite121, 5, 0.4f);
		gt121.target(1.0f);
		tl.push(gt121);
		
		Tween gt122 = Tween.to(greenArrSprite122, 5, 0.4f);
		gt122.target(1.0f);
		DrawHelper.addTweenWithPause(tl, gt122, 5f - 1.6f);
		
		
		
		Tween t10 = Tween.to(thiredTransparentSprite, 5, 0.2f);
		t10.target(0.0f);
		tl.push(t10);
		
		Tween t12 = Tween.to(firstTransparentSprite, 5, 0.2f);
		t12.target(1.0f);
		tl.push(t12);
		
		//red
		
		Tween rt321 = Tween.to(redArrSprite321, 5, 0.2f);
		rt321.target(1.0f);
		tl.push(rt321);
		
		Tween rt322 = Tween.to(redArrSprite322, 5, 0.2f);
		rt322.target(1.0f);
		tl.push(rt322);
		
		//green
		
		Tween gt311 = Tween.to(greenArrSprite311, 5, 0.4f);
		gt311.target(1.0f);
		tl.push(gt311);
		
		Tween gt312 = Tween.to(greenArrSprite312, 5, 0.4f);
		gt312.target(1.0f);
		tl.push(gt312);
		
		Tween gt321 = Tween.to(greenArrSprite321, 5, 0.4f);
		gt321.target(1.0f);
		tl.push(gt321);
		
		Tween gt322 = Tween.to(greenArrSprite322, 5, 0.4f);
		gt322.target(1.0f);
		DrawHelper.addTweenWithPause(tl, gt322, 5f - 1.6f);
			
		Tween t15 = Tween.to(secondTransparentSprite, 5, 0.2f);
		t15.target(0.0f);
		tl.push(t15);
		
		Tween t16 = Tween.to(firstTransparentSprite, 5, 0.2f);
		t16.target(0.0f);
		tl.push(t16);
		
		tl.end();
		// Starting on the manager registers the timeline with it; each call builds and registers a
		// new, separate timeline alongside any earlier one.
		tl.start(tweenManager);
	}
	
	/**
	 * Paints the three column backgrounds as opaque rectangles that together cover the whole 960
	 * by 540 view, so the white clear colour set in render never shows. Blending is switched on
	 * only for this shape pass and switched off afterwards.
	 */
	private void drawTapBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);
	
		shapeRenderer.setColor(35f/255f, 48f/255f, 56f/255f, 1f);
		shapeRenderer.rect(0, 0, 320, 540);
		shapeRenderer.setColor(45f/255f, 56f/255f, 62f/255f, 1f);
		shapeRenderer.rect(320, 0, 320, 540);
		shapeRenderer.setColor(52f/255f, 65f/255f, 73f/255f, 1f);
		shapeRenderer.rect(640, 0, 320, 540);
		
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	/**
	 * Lays a 960 by 138 strip at 0.2 alpha across the bottom of all three columns; blending has to
	 * be on for that alpha to darken the backgrounds painted just before instead of replacing
	 * them.
	 */
	private void drawTransperentBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		
		shapeRenderer.setColor(21f/255f, 30f/255f, 35f/255f, .2f);
		shapeRenderer.rect(0, 0, 320 * 3, 138);
		
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	
	/**
	 * The first generator makes two 16-point fonts from the same parameter object. Setting size to
	 * 18 afterwards affects only fonts generated later, so the same object is reused for the
	 * 18-point font from the second font file.
	 */
	private void loadFont() {
		FreeTypeFontParameter fontParameter = new FreeTypeFontParameter();
		fontParameter.size = 16;
		FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		bitmapFont16 = freeTypeFontGenerator.generateFont(fontParameter);
		bitmapFont16.setColor(237f/255f, 231f/255f, 246f/255f, 1f);
		bitmapFont16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		bitmapFontFlame16 = freeTypeFontGenerator.generateFont(fontParameter);
		bitmapFontFlame16.setColor(39f/255f, 51f/255f, 57f/255f, 1f);
		EditTextUtil.applyFontFilter(bitmapFontFlame16, TextureFilter.Linear, TextureFilter.Linear, freeTypeFontGenerator);
		
		
		fontParameter.size = 18;
		freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		bitmapFont18 = freeTypeFontGenerator.generateFont(fontParameter);
		bitmapFont18.setColor(237f/255f, 231f/255f, 246f/255f, 1f);
		EditTextUtil.applyFontFilter(bitmapFont18, TextureFilter.Linear, TextureFilter.Linear, freeTypeFontGenerator);
	}

	@Override
	public void render () {
		// getKeyFrame with looping on computes (int)(time / frameDuration) modulo the frame count;
		// at 4.0 seconds the first animation gives (int)(4.0 / 0.0617) = 64, and 64 modulo 52 is
		// frame 12.
		deltaTime += Gdx.graphics.getDeltaTime();
		// This update is the only thing that moves the timeline built in startTween; if it stops,
		// the overlays and arrows freeze where they are.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		stage.act(Gdx.graphics.getDeltaTime());
		
		drawTapBg();
		drawTransperentBg();
		
		
		// Sprites are drawn in painter's order, so later ones cover earlier ones: base, candles
		// with their flame frames and smoke, jars, top piece, flame caption sprites, then all
		// arrows.
		batch.begin();
		woodenBaseSprite.draw(batch);
		
		candle1Sprite.draw(batch);
		batch.draw(firstCandleAnimation.getKeyFrame(deltaTime, true), 132.5f, 228);
		candle2Sprite.draw(batch);
		// Drawing a ParticleEffect with a delta also updates it, so this line alone advances the
		// smoke each frame.
		smokeEffect.draw(batch, Gdx.graphics.getDeltaTime());
		batch.draw(secondCandleAnimation.getKeyFrame(deltaTime, true), 458, 228);
		smokeSprite.draw(batch);
		candle3Sprite.draw(batch);
		blackFlameSprite.draw(batch);
		
		jar1Sprite.draw(batch);
		jar2Sprite.draw(batch);
		jar3Sprite.draw(batch);
		
		woodenTopSprite.draw(batch);
		
		openBothFlameSprite.draw(batch);
		openFlameSprite.draw(batch);
		closedFlameSprite.draw(batch);
		
		redArrSprite111.draw(batch);
		redArrSprite112.draw(batch);
		redArrSprite121.draw(batch);
		redArrSprite122.draw(batch);
		
		redArrSprite211.draw(batch);
		redArrSprite212.draw(batch);
		redArrSprite221.draw(batch);
		redArrSprite222.draw(batch);
		
		redArrSprite321.draw(batch);
		redArrSprite322.draw(batch);
		
		greenArrSprite111.draw(batch);
		greenArrSprite112.draw(batch);
		greenArrSprite121.draw(batch);
		greenArrSprite122.draw(batch);
		
		greenArrSprite211.draw(batch);
		greenArrSprite212.draw(batch);
		greenArrSprite221.draw(batch);
		greenArrSprite222.draw(batch);
		
		greenArrSprite311.draw(batch);
		greenArrSprite312.draw(batch);
		greenArrSprite321.draw(batch);
		greenArrSprite322.draw(batch);
		
		batch.end();
		
		// The batch is ended before stage.draw because the stage renders with its own batch. The
		// overlays then go through a second batch pass so they cover the stage labels as well as
		// the sprites.
		stage.draw();
		
		batch.begin();
		
		//Transerent sprite
		firstTransparentSprite.draw(batch);
		secondTransparentSprite.draw(batch);
		thiredTransparentSprite.draw(batch);
		
		batch.end();
		
		// The flag is cleared before the capture is posted, so each request queues only one
		// capture. postRunnable runs the capture on the render thread after this frame's drawing,
		// and its result is stored in MediaHelper.cachedBitmap.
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
	
	@Override
	public void dispose() {
		// Disposing the atlases frees the textures behind every atlas-made sprite and flame frame.
		// The four generated textures belong to no atlas, so they are freed through their sprites.
		firstAtlas.dispose();
		secondAtlas.dispose();
		firstTransparentSprite.getTexture().dispose();
		secondTransparentSprite.getTexture().dispose();
		thiredTransparentSprite.getTexture().dispose();
		blackFlameSprite.getTexture().dispose();
		bitmapFont16.dispose();
		bitmapFontFlame16.dispose();
		bitmapFont18.dispose();
		firstBtnMusic.dispose();
		secondBtnMusic.dispose();
		thiredBtnMusic.dispose();
		shapeRenderer.dispose();
		stage.dispose();
		batch.dispose();
		smokeEffect.dispose();
	}
	
	/**
	 * Fills a width-by-height RGBA8888 pixmap with the colour's RGB and the given alpha, ignoring
	 * color.a, then hands it to DrawHelper to become a texture. The caller owns the returned
	 * texture and must dispose it, as dispose does for the four textures made here.
	 */
	public static Texture createPixmap(int width, int height, Color color, float alpha) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

}
