/*
 * Plays a narrated animation on a 960x540 libGDX stage split into three 320-wide columns. Each
 * column shows a pair of atlas sprites and a caption, with a dark overlay above it. create builds
 * the camera, sprites, fonts and labels, then starts a chain of four audio clips. When the first
 * clip finishes, startTween is queued on the render thread and builds one timeline that brings in
 * the title bar, then works through the columns left to right. render advances tweenManager every
 * frame and redraws in a fixed order, and dispose frees the GL resources created here.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc06;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.support.v4.media.CommonHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import aurelienribon.tweenengine.TweenManager;

public class TectonicMovement extends ApplicationAdapter {
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private Sprite divergentMovementSprite1;
	private Sprite divergentMovementSprite2;
	private Sprite convergentMovementSprite1;
	private Sprite convergentMovementSprite2;
	private Sprite transformMovementSprite1;
	private Sprite transformMovementSprite2;
	private BitmapFont bitmapFont18;
	private Label divergentMovementLabel;
	private Label convergentMovementLabel;
	private Label transformMovementLabel;
	/**
	 * Each overlay covers exactly one column, with the same size and x as the columns drawn by
	 * drawTapBg, and is drawn after that column's sprites and caption so it covers them.
	 */
	private Sprite firstTransparentSprite;
	private Sprite secondTransparentSprite;
	private Sprite thiredTransparentSprite;
	private Sprite topBarSprite;
	private BitmapFont bitmapFont22;
	private Label typesOfLabel;
	/** Tween manager used for all animation. **/
	private TweenManager tweenManager;
	private TextureAtlas atlas;

	/**
	 * Builds a solid width by height RGBA8888 texture; only r, g and b come from color, while
	 * alpha comes from the separate argument, so a Color with alpha 0.7 passed with alpha 0.4
	 * gives pixels at 0.4. dispose frees the four textures made here.
	 */
	public static Texture createPixmap(int width, int height, Color color, float alpha) {
		Pixmap pixmap = new Pixmap(width, height, Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);

		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Fills the backdrop as three 320x540 columns at x 0, 320 and 640, which together cover the
	 * 960x540 camera, with the middle one a darker shade. It runs before batch.begin because a
	 * ShapeRenderer and a SpriteBatch must not draw at the same time.
	 */
	private void drawTapBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(new Color(0xf0f0e1ff));
		shapeRenderer.rect(0, 0, 320, 540);
		shapeRenderer.setColor(new Color(0xdfdfd0ff));
		shapeRenderer.rect(320, 0, 320, 540);
		shapeRenderer.setColor(new Color(0xf0f0e1ff));
		shapeRenderer.rect(640, 0, 320, 540);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	/**
	 * Generates two fonts from one FreeTypeFontParameter, changing only its size: 22 px for the
	 * title and 18 px for captions. The 18 px font's colour, black at 0.7 alpha, becomes the
	 * caption colour when create builds its LabelStyle.
	 */
	private void loadFont() {
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		
		parameter.size = 22;
		FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Medium.ttf"));
		bitmapFont22 = fontGen.generateFont(parameter);
		bitmapFont22.setColor(Color.WHITE);
		bitmapFont22.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		parameter.size = 18;
		bitmapFont18 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"))
				.generateFont(parameter);
		bitmapFont18.setColor(0f, 0f, 0f, 0.7f);
		EditTextUtil.applyFontFilter(bitmapFont18, TextureFilter.Linear,TextureFilter.Linear, fontGen);
	}

	/**
	 * Builds the whole animation as one sequence: the title bar and title enter together, then
	 * each column in turn from left to right gets an overlay tween of type 5 to 0, its two sprites
	 * tweened together to 0 and 1, pauses, and its caption. Tween types 1 and 5 are handled by the
	 * registered SpriteAccessors and LabelAccessors. It is called once, from the runnable posted
	 * in create.
	 */
	private void startTween() {
		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
									ViewHelper.tweenSprite(topBarSprite, 1, 0.4f, 0, 490f,timeline);
									Tween typesOfLabelTween = Tween.to(typesOfLabel, 1, 0.4f);
						// Moves the title from y 562, where create puts it above the 540-high
						// view, to 502.
						typesOfLabelTween.target(336, 514 - 12f);
						timeline.push(typesOfLabelTween);
			timeline.end();
							Tween temp0 = Tween.to(firstTransparentSprite, 5, 0.4f);
						temp0.target(0);
					CommonHelper.pushTweenPauseAndBeginParallel(timeline, temp0, 1f);
						Tween temp1 = Tween.to(divergentMovementSprite1, 5, 0.4f);
						temp1.target(0);
						timeline.push(temp1);
						Tween temp2 = Tween.to(divergentMovementSprite2, 5, 0.4f);
						temp2.target(1);
						timeline.push(temp2);
			timeline.end();
			timeline.pushPause(2);
						Tween divergentMovementLabelTween = Tween.to(divergentMovementLabel, 1, 0.2f);
						// Captions start at y -30, below the view, so a target y of 40 brings each
						// one up under its column; x 76, 392 and 716 sit 76, 72 and 76 px into the
						// columns that start at 0, 320 and 640.
						divergentMovementLabelTween.target(76, 40);
						timeline.push(divergentMovementLabelTween);
			timeline.pushPause(1.5f);
							Tween temp3 = Tween.to(secondTransparentSprite, 5, 0.4f);
						temp3.target(0);
					CommonHelper.pushTweenPauseAndBeginParallel(timeline, temp3, 1f);
						Tween temp4 = Tween.to(convergentMovementSprite1, 5, 0.4f);
						temp4.target(0);
						timeline.push(temp4);	
						Tween temp5 = Tween.to(convergentMovementSprite2, 5, 0.4f);
						temp5.target(1);
						timeline.push(temp5);
			timeline.end();
			timeline.pushPause(1.5f);
						Tween convergentMovementLabelTween = Tween.to(convergentMovementLabel, 1, 0.2f);
						convergentMovementLabelTween.target(392, 40);
						timeline.push(convergentMovementLabelTween);
			timeline.pushPause(2);
							Tween temp6 = Tween.to(thiredTransparentSprite, 5, 0.4f);
						temp6.target(0);
					CommonHelper.pushTweenPauseAndBeginParallel(timeline, temp6, 1f);
						Tween temp7 = Tween.to(transformMovementSprite1, 5, 0.4f);
						temp7.target(0);
						timeline.push(temp7);	
						Tween temp8 = Tween.to(transformMovementSprite2, 5, 0.4f);
						temp8.target(1);
						timeline.push(temp8);
			timeline.end();
			timeline.pushPause(2);
									SpriteHelper.tweenLabel(transformMovementLabel, 1, 0.2f, 716, 40,timeline);
				
		// Nothing moves until render calls tweenManager.update, which it does on every frame.
		timeline.start(tweenManager);
	}

	@Override
	public void create() {
		// Makes a 960x540 world with the camera centred at (480, 270), so x runs 0 to 960 and y
		// runs 0 to 540 from the bottom-left; every position in this class uses these units.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(orthoCamera.viewportWidth / 2, orthoCamera.viewportHeight / 2, 0);
		batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);
		shapeRenderer = new ShapeRenderer();
		
		tweenManager = new TweenManager();
		// Registration must come before startTween, which makes tweens on Sprite and Label
		// targets.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		atlas = new TextureAtlas(MediaHelper.getAssetFile(6,
				"cbse_g08_s02_l15_natural-phenomina6"));
		// Each column's pair sits at y 150, with the second sprite offset a few pixels and
		// starting at alpha 0, so only the first shows until the timeline reaches that column.
		divergentMovementSprite1 = atlas.createSprite("t1_06", 1);
		divergentMovementSprite1.setPosition(30, 150);
		divergentMovementSprite2 = atlas.createSprite("t1_06", 2);
		divergentMovementSprite2.setPosition(32, 150);
		divergentMovementSprite2.setAlpha(0);
		convergentMovementSprite1 = atlas.createSprite("t1_06", 3);
		convergentMovementSprite1.setPosition(354, 150);
		convergentMovementSprite2 = atlas.createSprite("t1_06", 4);
		convergentMovementSprite2.setPosition(346, 150);
		convergentMovementSprite2.setAlpha(0);
		transformMovementSprite1 = atlas.createSprite("t1_06", 5);
		transformMovementSprite1.setPosition(670, 150);
		transformMovementSprite2 = atlas.createSprite("t1_06", 6);
		transformMovementSprite2.setPosition(666, 150);
		transformMovementSprite2.setAlpha(0);
		Color temp1= new Color(0.08235294f, 0.11764706f, 0.13725491f, 0.7f);
		// Overlays start at full sprite alpha over 0.4-alpha pixels, which dims all three columns
		// at launch.
		firstTransparentSprite = new Sprite(createPixmap(320, 540,temp1, 0.4f));
		firstTransparentSprite.setPosition(0, 0);
		firstTransparentSprite.setAlpha(1);
		secondTransparentSprite = new Sprite(createPixmap(320, 540, temp1, 0.4f));
		secondTransparentSprite.setPosition(320, 0);
		secondTransparentSprite.setAlpha(1);
		thiredTransparentSprite = new Sprite(createPixmap(320, 540, temp1, 0.4f));
		thiredTransparentSprite.setPosition(640, 0);
		thiredTransparentSprite.setAlpha(1);
		topBarSprite = new Sprite(createPixmap(960, 50, new Color(0x5543a0FF), 1));
		// The bar starts at y 550, just above the view; the values 0 and 490 passed in startTween
		// would put the top of this 50-high bar at 540.
		topBarSprite.setPosition(0, 550);
		
		// The fonts must exist before the LabelStyles below read them.
		loadFont();
		typesOfLabel = new Label("Types of Tectonic Movements", new LabelStyle(bitmapFont22, bitmapFont22.getColor()));
		typesOfLabel.setPosition(336, 562);
		LabelStyle movementLabelStyle = new LabelStyle(bitmapFont18, bitmapFont18.getColor());
		divergentMovementLabel = new Label("Divergent movements", movementLabelStyle);
		convergentMovementLabel = EditTextUtil.labelAt(divergentMovementLabel, 76, -30, "Convergent movements", movementLabelStyle);
		transformMovementLabel = EditTextUtil.labelAt(convergentMovementLabel, 392, -30, "Transform movements", movementLabelStyle);
		// Sets the same start height as the other captions, y -30, ahead of the tween target (716,
		// 40).
		transformMovementLabel.setPosition(716, -30);
		// Four clips play back to back, each started from the previous clip's completion listener;
		// only the end of the first clip starts the animation, and the later clips play while it
		// runs.
		MediaHelper.playMusic(
				"cbse_g08_s02_l15_6a", new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// postRunnable runs startTween on the libGDX render thread, the same
						// thread on which render updates tweenManager.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								startTween();
							}
						});
						MediaHelper.playMusic(
								"cbse_g08_s02_l15_6b", new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										MediaHelper.playMusic(
												"cbse_g08_s02_l15_6c", new OnCompletionListener() {

													@Override
													public void onCompletion(MediaPlayer mp) {
														MediaHelper.playAudio(
															"cbse_g08_s02_l15_6d");
													}
												});
									}
								});
					}
				});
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
		// Tweens advance before drawing, so each frame shows the state after the elapsed delta
		// time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		// The backdrop is drawn first and outside the batch's begin and end; everything after it
		// is layered in call order.
		drawTapBg();
		batch.begin();
		divergentMovementSprite1.draw(batch);
		divergentMovementSprite2.draw(batch);
		convergentMovementSprite1.draw(batch);
		convergentMovementSprite2.draw(batch);
		transformMovementSprite1.draw(batch);
		transformMovementSprite2.draw(batch);
		divergentMovementLabel.draw(batch, 1);
		convergentMovementLabel.draw(batch, 1);
		transformMovementLabel.draw(batch, 1);
		// Overlays come after the sprites and captions so they dim them until their tweens run;
		// the bar and title come last and sit on top.
		firstTransparentSprite.draw(batch);
		secondTransparentSprite.draw(batch);
		thiredTransparentSprite.draw(batch);
		topBarSprite.draw(batch);
		typesOfLabel.draw(batch, 1);
		
	
		
		batch.end();
		// The flag is cleared before posting, so one screen capture is queued each time the flag
		// is set elsewhere; the capture runs in a posted runnable, not partway through this frame.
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
		// Atlas sprites share the atlas textures, which atlas.dispose frees, but the four
		// pixmap-backed sprites own textures from createPixmap and need their own dispose.
		batch.dispose();
		shapeRenderer.dispose();
		atlas.dispose();
		bitmapFont18.dispose();
		bitmapFont22.dispose();
		firstTransparentSprite.getTexture().dispose();
		secondTransparentSprite.getTexture().dispose();
		thiredTransparentSprite.getTexture().dispose();
		topBarSprite.getTexture().dispose();
	}
}
