/*
 * Draws a libGDX scene of a bar, a triangle and a hand grouped together, plus a "Force" label. It
 * plays background music when it starts. When that music finishes, a single tween timeline
 * animates the scene: the hand presses the bar down, pulls it up and lets it go, then the whole
 * group swings left and right and the hand fades out. `create` registers the tween accessors and
 * builds all actors before any tween exists. `render` advances the shared `tweenManager` each
 * frame and draws the label, then the stage. Tween type numbers follow the constants in the two
 * accessor classes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc04;

import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;
import app.helpers.SpriteHelper;

import android.support.v4.media.CommonHelper;
import app.helpers.DrawHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

public class ForcePullRotation implements ApplicationListener {

	private OrthographicCamera camera;
	private Color color;
	private SpriteBatch batch;
	private final TweenManager tweenManager = new TweenManager();

	private Stage stage;
	
	private Image handImage,triangleImage,barImage;
	private Group imageGroup;

	private Music bgMusic;
	private TextureAtlas atlas;
	public BitmapFont bitmapFont;

	@Override
	public void create() {
		// Clear colour as 0–1 fractions of 0–255 channels, e.g. 247 / 255 ≈ 0.969 for red.
		color = new Color(247f / 255f, 239f / 255f, 253f / 255f, 1f);
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH,
				Constant.SCREEN_HIGHT);
		batch = SpriteHelper.createSpriteBatch(camera.position,
				Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HIGHT / 2, 0);

		// STAGE
		stage = new Stage();
		// The stage shares the batch's camera, so actor positions and the label use the same
		// coordinates.
		stage.getViewport().setCamera(camera);

		// Tweens look up their accessor by the target's class, so both registrations must happen
		// before the timeline is built on music completion.
		Tween.registerAccessor(Image.class, new ImageSpriteAccessor());

		Tween.registerAccessor(Group.class, new SpriteAccessor());

		atlas = new TextureAtlas(
				MediaHelper.getAssetFile(6,
						"cbse_g08_s02_l11_forcePullRoation"));

		// BITMAPFONT
		bitmapFont = new BitmapFont(
				MediaHelper.getAssetFile(7,
						"cbse_g08_s02_l11_roboto-light-30"));
		bitmapFont.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// SOUND
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2,
				"cbse_g08_s02_l11_t01_sc03"));

		MediaHelper.playBackgroundMusic(bgMusic,
				"cbse_g08_s02_l11_t01_sc03");
		
		// Each `createSprite` call picks a region by index: hand 3, bar 2, triangle 1.
		handImage = new Image(atlas.createSprite("t1_03",3));
		// The hand starts off below the scene at y = -300; the first tween brings it up to (760,
		// 390).
		handImage.setPosition(720f, -300f);
		
		barImage = new Image(atlas.createSprite("t1_03",2));
		barImage.setPosition(409f, 92f);
		
		triangleImage = new Image(atlas.createSprite("t1_03",1));
		triangleImage.setPosition(344, 217);
		
		imageGroup = new Group();
		// Add order is draw order, so the bar is drawn first and the hand last, on top.
		imageGroup.addActor(barImage);
		imageGroup.addActor(triangleImage);
		imageGroup.addActor(handImage);
		
		// Rotation pivot for the group tweens below, placed at the bar's y of 92; rotating the
		// group to -40 swings all three actors around (480, 92).
		imageGroup.setOrigin(480, 92);
		stage.addActor(imageGroup);

		// The animation starts only after the background music completes, so the scene stays still
		// while it plays.
		bgMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
			
				Timeline timeline = Timeline.createSequence();
				
				// Waits one second after the music ends before the first move.
				timeline.delay(1);
				timeline.beginSequence();
				timeline.beginParallel();
				
		// Type 1 is `POS_XY` and type 4 is `ROTATION` in `ImageSpriteAccessor`: the hand travels
		// to the bar at (760, 390) and turns to 100 degrees.
		Tween handToBar = Tween.to(handImage,1,0.8f);
		handToBar.target(760, 390);
		timeline.push(handToBar);
		Tween handRotate = Tween.to(handImage,4,0.8f);
		handRotate.target(100);
		DrawHelper.addTweenWithPause(timeline, handRotate, 0.5f);
				
		// Press phase, all 0.9 s in parallel: hand and triangle both drop 110 units (390→280 and
		// 217→107), and the bar's y scale shrinks to 0.07.
		Tween handDown = Tween.to(handImage,1,0.9f);
		handDown.target(760, 280);
		timeline.push(handDown);
		Tween triangleDown = Tween.to(triangleImage,1,0.9f);
		triangleDown.target(344, 107);
		timeline.push(triangleDown);
		// Type 3 is `SCALE_XY`; with the `Image`'s default origin at (0, 0), the bar shrinks
		// toward its bottom edge.
		Tween barShrink = Tween.to(barImage,3,0.9f);
		barShrink.target(1, 0.07f);
		timeline.push(barShrink);
		timeline.end();
		timeline.pushPause(0.5f);
		timeline.beginParallel();
		
		// Pull phase: hand and triangle rise 80 units above rest (390→470, 217→297) while the bar
		// stretches to 1.3 times its height.
		Tween handUp = Tween.to(handImage,1,0.9f);
		handUp.target(760, 470);
		timeline.push(handUp);
		Tween triangleUp = Tween.to(triangleImage,1,0.9f);
		triangleUp.target(344, 297);
		timeline.push(triangleUp);
		Tween barStretch = Tween.to(barImage,3,0.9f);
		barStretch.target(1, 1.3f);
		timeline.push(barStretch);
		timeline.end();
		timeline.pushPause(0.5f);
		timeline.beginParallel();
		
		// Returns hand, triangle and bar to their resting values.
		Tween handBack = Tween.to(handImage,1,0.8f);
		handBack.target(760, 390);
		timeline.push(handBack);
		Tween triangleBack = Tween.to(triangleImage,1,0.9f);
		triangleBack.target(344, 217);
		timeline.push(triangleBack);
		Tween barReset = Tween.to(barImage,3,0.9f);
		barReset.target(1, 1f);
		timeline.push(barReset);
		timeline.end();
		timeline.pushPause(0.5f);
		timeline.beginParallel();
		
		// Moves the hand to (660, 180) and tilts it to 50 degrees before the group turns.
		Tween handToPivot = Tween.to(handImage,1,0.6f);
		handToPivot.target(660, 180);
		timeline.push(handToPivot);
		Tween handTilt = Tween.to(handImage,4,0.6f);
		handTilt.target(50);
		timeline.push(handTilt);
		timeline.end();
		
		// Type 4 is `ROTATION` in `SpriteAccessor`; the group turns -40, 0, +40 degrees about its
		// origin, with 0.8 s pauses between turns.
		Tween groupTurnLeft = Tween.to(imageGroup,4,0.8f);
		groupTurnLeft.target(-40);
		timeline.push(groupTurnLeft);
		timeline.pushPause(0.8f);
		Tween groupCenter = Tween.to(imageGroup,4,0.8f);
		groupCenter.target(0);
		timeline.push(groupCenter);
		timeline.pushPause(0.8f);
		Tween groupTurnRight = Tween.to(imageGroup,4,0.8f);
		groupTurnRight.target(40);
		timeline.push(groupTurnRight);
		timeline.pushPause(0.8f);
		Tween groupReset = Tween.to(imageGroup,4,0.8f);
		groupReset.target(0);
		CommonHelper.pushTweenPauseAndBeginParallel(timeline, groupReset, 0.4f);
		
		Tween handAway = Tween.to(handImage,1,0.7f);
		handAway.target(800, 180);
		timeline.push(handAway);
		// Type 5 is `OPACITY`; the hand's alpha goes to 0 while it moves away.
		Tween handFade = Tween.to(handImage,5,0.9f);
		handFade.target(0);
		timeline.push(handFade);
		// Each `end()` closes the innermost open block, so any begin call added or removed above
		// needs a matching change here.
		timeline.end();
		timeline.end();
		// The timeline only advances when `render` calls `tweenManager.update`.
		timeline.start(tweenManager);
			
			}
		});

		MediaHelper.triggerRedraw();

	}

	@Override
	public void dispose() {
		batch.dispose();
		// Stops any running timeline so no tween touches actors after their resources are freed.
		tweenManager.killAll();
		bgMusic.dispose();
		atlas.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {

		float delta = Gdx.graphics.getDeltaTime();

		// Tweens are advanced before drawing, so each frame shows the values for the current time.
		tweenManager.update(delta);

		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		// The label is drawn with the batch before `stage.draw`, so the stage actors appear on top
		// of it.
		bitmapFont.draw(batch, "Force", 442f, 50f);

		batch.end();

		stage.draw();
		
		// Capture is taken once on the GL thread when requested
		if (MediaHelper.loadingFlag) {
			// The flag is cleared at once, so each request queues only one capture.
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
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

}
