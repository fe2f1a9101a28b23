/*
 * Builds a 960 by 540 libGDX scene of image sprites, two solid-colour bars and four text labels,
 * most starting invisible, then plays a scripted tween sequence over them while narration audio
 * plays. create loads every asset, registers the Sprite and Label accessors, starts the first
 * timeline and the music. That timeline's completion callback vibrates the device and starts a
 * second timeline, so the two run one after the other on the shared TweenManager. render advances
 * that manager each frame, paints a flat background, draws everything in one batch, and takes a
 * one-off screenshot when MediaHelper's shared flag is set.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc09;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class EnergyWave9 extends ApplicationAdapter {

	/**
	 * Sized 960 by 540 and centred at (480, 270) in create, so all positions in this class are in
	 * a 0 to 960 by 0 to 540 world.
	 */
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	
	/**
	 * bitmapFont is size 18 white, bitmapFont1 size 16 near-black and bitmapFont2 size 18 black,
	 * all from one Roboto generator in loadFont.
	 */
	private BitmapFont bitmapFont, bitmapFont1, bitmapFont2;	
	/**
	 * Both timelines run on this manager, and it only moves forward when render calls update with
	 * the frame delta.
	 */
	private TweenManager tweenManager;
	
	// Sprites
	private Sprite springSprite1, springSprite2, springSprite3, energyWaveSprite, verticalArrowSprite1, 
					verticalArrowSprite2, forceArrowSprite, oceanicPlateSprite, oceanicWaveSprite;
	/**
	 * Unlike the image sprites, these two get solid-colour textures made by createPixmap.
	 */
	private Sprite topBarSprite2, barSprite;
	
	// Labels
	private Label forceLabel, topBarLabel, topBarLabel2, seismicWaveLabel;
	
	/**
	 * Fills a whole RGBA8888 pixmap with the colour's RGB and the separate alpha argument, so the
	 * Color's own alpha is ignored; DrawHelper then turns the pixmap into a Texture.
	 */
	public static Texture createPixmap(int width, int height, Color color, float alpha) {
    	Pixmap pixmap = new Pixmap(width, height, Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, alpha);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }
	
	/**
	 * ShapeRenderer cannot be active while the SpriteBatch is, so render calls this before
	 * batch.begin and the fill sits under every sprite.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		
		shapeRenderer.setColor(240f/255f, 240f/255f, 225f/255f, 1f);
		// Covers the whole 960 by 540 world, hiding the white clear colour set in render.
		shapeRenderer.rect(0, 0, 960, 540);
		shapeRenderer.end();
		
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	/**
	 * Each call creates a new Texture, even for the same path, so every sprite owns its texture
	 * and dispose frees each one once.
	 */
	private Texture getTexture(String path) {
		Texture spriteTexture = new Texture(MediaHelper.getPngFile(path));
		spriteTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		return spriteTexture;
	}
	
	/**
	 * One generator and one parameter object serve all three fonts; size is changed before each
	 * generateFont call, so those assignments must stay just ahead of the call they belong to.
	 */
	private void loadFont() {
		//bitmapFont1
		FreeTypeFontParameter fontParameter = new FreeTypeFontParameter();
		fontParameter.size = 16;
		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		
		bitmapFont1 = fontGenerator.generateFont(fontParameter);
		bitmapFont1.setColor(Color.valueOf("111111"));
		bitmapFont1.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		//bitmapFont
		fontParameter.size = 18;
		bitmapFont = fontGenerator.generateFont(fontParameter);
		bitmapFont.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(bitmapFont, TextureFilter.Linear, TextureFilter.Linear);
		
		//bitmapFont2
		fontParameter.size = 18;
		bitmapFont2 = fontGenerator.generateFont(fontParameter);
		bitmapFont2.setColor(Color.BLACK);
		EditTextUtil.applyFontFilter(bitmapFont2, TextureFilter.Linear, TextureFilter.Linear, fontGenerator);
	}	
	
	/**
	 * Chained from startTween's callback, so it only begins after the first timeline finishes: a 3
	 * s pause, one parallel group for the top bar and its label, a 2 s pause, then a group for
	 * barSprite and the earthquake label.
	 */
	private void startLastTween() {
		Timeline timeline1 = Timeline.createSequence();
		Tween tween;
		
		//barTween1
		timeline1.pushPause(3);
		timeline1.beginParallel();
			tween = Tween.to(topBarSprite2, 5, 0.4f);
			tween.target(1);
			timeline1.push(tween);
			// ViewHelper pushes its own tween into timeline1, and because this sits inside
			// beginParallel it runs at the same time as the tweens around it.
			ViewHelper.tweenSprite(topBarSprite2, 1, 0.4f, 0, 0, timeline1);
			tween = Tween.to(topBarLabel2, 5, 0.6f);
			tween.target(1);
			timeline1.push(tween);
			tween = Tween.to(topBarLabel2, 1, 0.4f);
			// topBarLabel2 starts at (110, -44) in create; these are the two values its type 1
			// tween ends at.
			tween.target(110, 16);
			timeline1.push(tween);
		timeline1.end();
		
		//tremorsTween
		timeline1.pushPause(2);
		timeline1.beginParallel();
			// barSprite is created with scale (1, 0) and origin (0, -1); this ViewHelper call
			// targets the values 1, 1 with tween type 3.
			ViewHelper.tweenSprite(barSprite, 3, 0.4f, 1, 1, timeline1);
			tween = Tween.to(barSprite, 5, 0.6f);
			tween.target(1);
			timeline1.push(tween);
			tween = Tween.to(seismicWaveLabel, 5, 0.6f);
			tween.target(1);
			timeline1.push(tween);
			tween = Tween.to(seismicWaveLabel, 1, 0.4f);
			tween.target(560, 414);
			timeline1.push(tween);
		timeline1.end();
		
		timeline1.start(tweenManager);
	}
	
	/**
	 * Builds the main sequence: 3 s pause, one large parallel group, 2.4 s pause, a short parallel
	 * group, 4 s pause, one oceanicWaveSprite tween, then 2 s pause before the callback fires.
	 */
	private void startTween() {
		// setCallback below uses the engine's default trigger, so this runs once when the whole
		// timeline completes.
		TweenCallback typeDefinedCallback = new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				// Vibrates for 300 ms, then hands over to the second timeline.
				Gdx.input.vibrate(300);
				
				startLastTween();
			}
		};
		
		Timeline timeline = Timeline.createSequence();
		Tween tween;
		//showForceTween1
		timeline.pushPause(3);
		// All tweens pushed between beginParallel and end start together, so the group lasts as
		// long as its longest member.
		timeline.beginParallel();		
			tween = Tween.to(forceArrowSprite, 5, 0.6f);
			tween.target(1);
			timeline.push(tween);
			ViewHelper.tweenSprite(forceArrowSprite, 1, 0.4f, 420, 156, timeline);
			
			tween = Tween.to(forceLabel, 5, 0.6f);
			tween.target(1);
			timeline.push(tween);
			SpriteHelper.tweenLabel(forceLabel, 1, 0.4f, 470, 210, timeline);
			tween = Tween.to(springSprite1, 5, 0.6f);
			tween.target(0);
			timeline.push(tween);
			tween = Tween.to(springSprite2, 5, 0.6f);
			tween.target(1);
			// The springSprite2 tween goes in through DrawHelper with a 2.5 s value instead of a
			// plain push.
			DrawHelper.addTweenWithPause(timeline, tween, 2.5f);
			
			
			tween = Tween.to(forceArrowSprite, 5, 0.4f);
			tween.target(0);
			timeline.push(tween);
			ViewHelper.tweenSprite(forceArrowSprite, 1, 0.4f, 420, 356, timeline);
		
			tween = Tween.to(forceLabel, 5, 0.6f);
			tween.target(0);
			timeline.push(tween);
			SpriteHelper.tweenLabel(forceLabel, 1, 0.4f, 470, 410, timeline);
			
			tween = Tween.to(springSprite2, 5, 0.6f);
			tween.target(0);
			timeline.push(tween);
			tween = Tween.to(springSprite3, 5, 0.6f);
			tween.target(1);
			timeline.push(tween);
			
			tween = Tween.to(verticalArrowSprite1, 5, 0.4f);
			tween.target(1);
			timeline.push(tween);
			ViewHelper.tweenSprite(verticalArrowSprite1, 1, 0.4f, 370, 56, timeline);
			tween = Tween.to(verticalArrowSprite2, 5, 0.4f);
			tween.target(1);
			timeline.push(tween);
			ViewHelper.tweenSprite(verticalArrowSprite2, 1, 0.4f, 556, 56, timeline);
			
			tween = Tween.to(energyWaveSprite, 5, 0.4f);
			tween.target(1);
			timeline.push(tween);
			ViewHelper.tweenSprite(energyWaveSprite, 1, 0.4f, 340, 312, timeline);

			tween = Tween.to(topBarLabel, 5, 0.6f);
			tween.target(1);
			timeline.push(tween);
			tween = Tween.to(topBarLabel, 1, 0.4f);
			tween.target(684, 406);
			timeline.push(tween);
		timeline.end();
		
		// Starts only after every tween of the group above has finished.
		timeline.pushPause(2.4f);
		timeline.beginParallel();
			tween = Tween.to(topBarLabel, 5, 0.2f);
			tween.target(0);
			timeline.push(tween);
			
			tween = Tween.to(springSprite3, 5, 0.2f);
			tween.target(0);
			timeline.push(tween);
			
			tween = Tween.to(verticalArrowSprite1, 5, 0.2f);
			tween.target(0);
			timeline.push(tween);
			tween = Tween.to(verticalArrowSprite2, 5, 0.2f);
			tween.target(0);
			timeline.push(tween);
			tween = Tween.to(energyWaveSprite, 5, 0.2f);
			tween.target(0);
			timeline.push(tween);
			
			tween = Tween.to(oceanicPlateSprite, 5, 0.2f);
			tween.target(1);
			timeline.push(tween);
		timeline.end();
		
		timeline.pushPause(4);
		tween = Tween.to(oceanicWaveSprite, 5, 0.3f);
		tween.target(1);
		timeline.push(tween);
		timeline.pushPause(2);
		timeline.setCallback(typeDefinedCallback);
		
		timeline.start(tweenManager);
	}
	
	@Override
	public void create() {		
		// Setting the position to half the viewport makes world (0, 0) the bottom-left corner of
		// the screen.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		
		batch = androidx.recyclerview.widget.StyleHelper.updateCameraAndNewBatch(orthoCamera);
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		
		// The tween engine needs an accessor for a target's class before Tween.to is used on it,
		// so these must come before startTween.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		 
		//springSprite1
		springSprite1 = new Sprite(getTexture("t1_09_01"));
		// Centres springSprite1 on x = 480; e.g. a 200 px wide image lands at x = 380.
		springSprite1.setPosition(480 - (springSprite1.getWidth() / 2), 0);
		
		//springSprite2
		springSprite2 = new Sprite(getTexture("t1_09_02"));
		// springSprite2 and springSprite3 take their x from springSprite1's width, so they line up
		// with it only when the images are equally wide.
		springSprite2.setPosition(480 - (springSprite1.getWidth() / 2), 0);
		springSprite2.setAlpha(0);
		
		//springSprite3
		springSprite3 = new Sprite(getTexture("t1_09_03"));
		springSprite3.setPosition(480 - (springSprite1.getWidth() / 2), 0);
		springSprite3.setAlpha(0);
		
		//forceArrowSprite
		forceArrowSprite = new Sprite(getTexture("t1_09_06"));
		forceArrowSprite.setPosition(420,340);
		forceArrowSprite.setAlpha(0);
		
		//verticalArrowSprite1
		verticalArrowSprite1 = new Sprite(getTexture("t1_09_05"));
		verticalArrowSprite1.setPosition(370,26);
		verticalArrowSprite1.setAlpha(0);
		
		//verticalArrowSprite2
		verticalArrowSprite2 = new Sprite(getTexture("t1_09_05"));
		verticalArrowSprite2.setPosition(556,26);
		verticalArrowSprite2.setAlpha(0);
		
		//energyWaveSprite
		energyWaveSprite = new Sprite(getTexture("t1_09_04"));
		energyWaveSprite.setPosition(340,262);
		energyWaveSprite.setAlpha(0);
		
		//oceanicPlateSprite
		oceanicPlateSprite = new Sprite(getTexture("t1_09_07"));
		oceanicPlateSprite.setPosition(40,52);
		oceanicPlateSprite.setAlpha(0);
		
		//oceanicWaveSprite
		oceanicWaveSprite = new Sprite(getTexture("t1_09_08"));
		oceanicWaveSprite.setPosition(40,52);
		oceanicWaveSprite.setAlpha(0);
		
		
		//topBarSprite2
		topBarSprite2 = new Sprite(createPixmap(960, 50, new Color(85f/255f, 67f/255f, 160f/255f, 1.0f), 1.0f));
		// Placed at y = -60, below the visible area, with alpha 0 until startLastTween runs.
		topBarSprite2.setPosition(0, -60);
		topBarSprite2.setAlpha(0);
		
		//barSprite
		barSprite = new Sprite(createPixmap(3, 140, new Color(96f/255f, 95f/255f, 90f/255f, 1.0f), 1.0f));
		barSprite.setPosition(600, 268);
		barSprite.setAlpha(0);
		barSprite.setScale(1, 0);
		// The origin is the point scaling works around, and with y scale 0 set above the bar
		// starts with no height.
		barSprite.setOrigin(0, -1);
		
		// Must run before the labels below, because their styles read the fonts this creates.
		loadFont();
		
		//seismicWaveLabel
		Label.LabelStyle style = new Label.LabelStyle(bitmapFont1, bitmapFont1.getColor());
		seismicWaveLabel = new Label("Earthquake", style);
		seismicWaveLabel.setPosition(560, 394);
		// Labels start hidden by zeroing their own colour alpha, which is what their draw calls in
		// render use.
		seismicWaveLabel.getColor().a = 0;
		
		//topBarLabel
		style = new Label.LabelStyle(bitmapFont2, bitmapFont2.getColor());
		topBarLabel = new Label("A massive amount of \nenergy is released.", style);
		topBarLabel.setPosition(644, 406);
		topBarLabel.getColor().a = 0;
		
		//topBarLabel2
		style = new Label.LabelStyle(bitmapFont, bitmapFont.getColor());
		topBarLabel2 = new Label("These tremors which originate from the stress points which give way, are called earthquakes.", style);
		topBarLabel2.setPosition(110, -44);
		topBarLabel2.getColor().a = 0;
		
		//forceLabel
		forceLabel = new Label("Force", style);
		forceLabel.setPosition(470, 394);
		forceLabel.getColor().a = 0;		
		
		
		// Called only once every sprite and label exists, since the timeline captures these
		// references.
		startTween();
		
		// Narration part 9a plays first and part 9b starts from its completion listener.
		MediaHelper.playMusic("cbse_g08_s02_l15_9a", new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio("cbse_g08_s02_l15_9b");
			}
		});
		
		// Frees the main media player when the hosting screen is destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void render() {
		// Tweens advance before drawing, so each frame shows values for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		
		// Must stay before batch.begin; see drawBg.
		drawBg();
		
		// Draw order sets layering: later calls paint over earlier ones, so the oceanic sprites,
		// the bar and the earthquake label sit on top of the springs and arrows.
		batch.begin();
		
		topBarSprite2.draw(batch);
		
		springSprite1.draw(batch);
		springSprite2.draw(batch);
		springSprite3.draw(batch);
		
		verticalArrowSprite1.draw(batch);
		verticalArrowSprite2.draw(batch);
		energyWaveSprite.draw(batch);
		
		forceArrowSprite.draw(batch);
		// Parent alpha is 1, so each label's visibility comes only from its own colour alpha.
		forceLabel.draw(batch, 1.0f);
		
		topBarLabel.draw(batch, 1.0f);
		
		topBarLabel2.draw(batch, 1.0f);
		
		oceanicPlateSprite.draw(batch);
		oceanicWaveSprite.draw(batch);
		
		barSprite.draw(batch);
		seismicWaveLabel.draw(batch, 1.0f);
		
		
		batch.end();
		
		if (MediaHelper.loadingFlag) {
			// The flag is cleared before posting, so only one capture is queued per request.
			MediaHelper.loadingFlag = false;
            // postRunnable runs the capture on the render thread on a later pass of the loop,
            // after this frame's drawing.
            Gdx.app.postRunnable(new Runnable()  {
                @Override
                public void run(){
                	MediaHelper.cachedBitmap=ScreenshotHelper.captureScreen();
                }
            });
        }
	}
	
	@Override
	public void dispose() {
		// Labels hold no resources of their own here; the fonts behind them are freed below.
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFont.dispose();
		bitmapFont1.dispose();
		bitmapFont2.dispose();
		springSprite1.getTexture().dispose();
		springSprite2.getTexture().dispose();
		springSprite3.getTexture().dispose();
		energyWaveSprite.getTexture().dispose();
		// The two vertical arrows loaded the same file through separate getTexture calls, so each
		// texture is disposed separately.
		verticalArrowSprite1.getTexture().dispose();
		verticalArrowSprite2.getTexture().dispose();
		forceArrowSprite.getTexture().dispose();
		oceanicPlateSprite.getTexture().dispose();
		oceanicWaveSprite.getTexture().dispose();
		topBarSprite2.getTexture().dispose();
		barSprite.getTexture().dispose();
	}
}
