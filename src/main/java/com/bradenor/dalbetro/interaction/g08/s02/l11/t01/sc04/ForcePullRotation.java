package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc04;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.support.v4.media.a_2;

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

import q1.d_2;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

/**
 * Plays background audio and, when it finishes, animates a hand pushing a bar and triangle and
 * then tilting the group.
 */
public class ForcePullRotation implements ApplicationListener {

	private OrthographicCamera camera;
	private Color color;
	private SpriteBatch batch;
	private final d_2 tweenManager = new d_2();

	private Stage stage;
	
	private Image handImage,triangleImage,barImage;
	private Group imageGroup;

	private Music bgMusic;
	public BitmapFont bitmapFont;

	@Override
	public void create() {
		// Channels are 0..1 fractions of 255, e.g. 247/255 ≈ 0.969.
		color = new Color(247f / 255f, 239f / 255f, 253f / 255f, 1f);
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH,
				Constant.SCREEN_HIGHT);
		// Centred at half the screen size so world coordinates run from 0 to the screen width and
		// height.
		batch = SpriteHelper.createSpriteBatch(camera.position,
				Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HIGHT / 2, 0);

		// STAGE
		stage = new Stage();
		// Sharing the camera keeps stage actors in the same coordinates as the "Force" text.
		stage.getViewport().setCamera(camera);

		// The animation passes types 1, 3, 4 and 5, which are POS_XY, SCALE_XY, ROTATION and
		// OPACITY in both accessor classes.
		Tween.t(Image.class, new ImageSpriteAccessor());

		Tween.t(Group.class, new SpriteAccessor());

		TextureAtlas atlas = new TextureAtlas(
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
		
		handImage = new Image(atlas.createSprite("t1_03",3));
		// y = -300 places the hand below the visible area until it is moved in.
		handImage.setPosition(720f, -300f);
		
		barImage = new Image(atlas.createSprite("t1_03",2));
		barImage.setPosition(409f, 92f);
		
		triangleImage = new Image(atlas.createSprite("t1_03",1));
		triangleImage.setPosition(344, 217);
		
		imageGroup = new Group();
		imageGroup.addActor(barImage);
		imageGroup.addActor(triangleImage);
		// Added last so the hand is drawn over the bar and triangle.
		imageGroup.addActor(handImage);
		
		// Group rotations turn about this point, which lies on the bar's bottom edge 71 px right
		// of its left side (480 - 409).
		imageGroup.setOrigin(480, 92);
		stage.addActor(imageGroup);

		// The animation only starts when the music ends, so it never runs if the music does not
		// complete.
		bgMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
			
				Timeline timeline = Timeline.v();
				
				timeline.e+=1;
				timeline.t();
				timeline.s();
				
		Tween handToBar = Tween.x(handImage,1,0.8f);
		handToBar.w(760, 390);
		timeline.y(handToBar);
		Tween handRotate = Tween.x(handImage,4,0.8f);
		handRotate.A[0] = 100;
		DrawHelper.pushWithPause(timeline, handRotate, 0.5f);
				
		Tween handDown = Tween.x(handImage,1,0.9f);
		handDown.w(760, 280);
		timeline.y(handDown);
		Tween triangleDown = Tween.x(triangleImage,1,0.9f);
		// The triangle goes 217 → 107 → 297 → 217: down 110, up 190, then back down 80.
		triangleDown.w(344, 107);
		timeline.y(triangleDown);
		Tween barShrink = Tween.x(barImage,3,0.9f);
		// The bar's vertical scale goes 1 → 0.07 → 1.3 → 1, matching the triangle moving down and
		// up.
		barShrink.w(1, 0.07f);
		timeline.y(barShrink);
		timeline.w();
		timeline.z(0.5f);
		timeline.s();
		
		Tween handUp = Tween.x(handImage,1,0.9f);
		handUp.w(760, 470);
		timeline.y(handUp);
		Tween triangleUp = Tween.x(triangleImage,1,0.9f);
		triangleUp.w(344, 297);
		timeline.y(triangleUp);
		Tween barStretch = Tween.x(barImage,3,0.9f);
		barStretch.w(1, 1.3f);
		timeline.y(barStretch);
		timeline.w();
		timeline.z(0.5f);
		timeline.s();
		
		Tween handBack = Tween.x(handImage,1,0.8f);
		handBack.w(760, 390);
		timeline.y(handBack);
		Tween triangleBack = Tween.x(triangleImage,1,0.9f);
		triangleBack.w(344, 217);
		timeline.y(triangleBack);
		Tween barReset = Tween.x(barImage,3,0.9f);
		barReset.w(1, 1f);
		timeline.y(barReset);
		timeline.w();
		timeline.z(0.5f);
		timeline.s();
		
		Tween handToPivot = Tween.x(handImage,1,0.6f);
		handToPivot.w(660, 180);
		timeline.y(handToPivot);
		Tween handTilt = Tween.x(handImage,4,0.6f);
		handTilt.A[0] = 50;
		timeline.y(handTilt);
		timeline.w();
		
		Tween groupTurnLeft = Tween.x(imageGroup,4,0.8f);
		// The group swings to -40, 0, +40 and back to 0 degrees about its origin.
		groupTurnLeft.A[0] = -40;
		timeline.y(groupTurnLeft);
		timeline.z(0.8f);
		Tween groupCenter = Tween.x(imageGroup,4,0.8f);
		groupCenter.A[0] = 0;
		timeline.y(groupCenter);
		timeline.z(0.8f);
		Tween groupTurnRight = Tween.x(imageGroup,4,0.8f);
		groupTurnRight.A[0] = 40;
		timeline.y(groupTurnRight);
		timeline.z(0.8f);
		Tween groupReset = Tween.x(imageGroup,4,0.8f);
		groupReset.A[0] = 0;
		a_2.s(timeline, groupReset, 0.4f);
		
		Tween handAway = Tween.x(handImage,1,0.7f);
		handAway.w(800, 180);
		timeline.y(handAway);
		Tween handFade = Tween.x(handImage,5,0.9f);
		// Opacity 0 leaves the hand invisible at the end.
		handFade.A[0] = 0;
		timeline.y(handFade);
		timeline.w();
		timeline.w();
		timeline.o(tweenManager);
			
			}
		});

		MediaHelper.triggerRedraw();

	}

	@Override
	public void dispose() {
		batch.dispose();
		tweenManager.a();
		bgMusic.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {

		float delta = Gdx.graphics.getDeltaTime();

		tweenManager.c(delta);

		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		// Drawn before the stage so actors paint over the label.
		bitmapFont.draw(batch, "Force", 442f, 50f);

		batch.end();

		stage.draw();
		
		// Capture is taken once on the GL thread when requested
		if (MediaHelper.captureRequested) {
			// Cleared first so one request yields only one capture.
			MediaHelper.captureRequested = false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.capturedScreen = ScreenshotHelper.capture();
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
