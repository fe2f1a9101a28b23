/*
 * A libGDX scene that draws a rod, a hand, a green bar and three books from a texture atlas on a
 * light clear colour. A tween timeline starts in create: the books are hidden while the hand and
 * bar move 20 units apart. After a 5-second hold the books reappear one per second as the hand and
 * bar snap back. The pair then move 60 units apart over 4 seconds. render advances the tweens and
 * draws the stage. It also takes one screen capture each time MediaHelper.loadingFlag is set.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc03;

import app.helpers.DrawHelper;
import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class SpringPull implements ApplicationListener {

	private SpriteBatch batch;
	private Stage stage;
	
	private Music bgMusic;
	private TextureAtlas atlas;

	private Image handImage;

	private OrthographicCamera camera;

	private Color color;

	private Image redBookImage;

	private Image blueBookImage;

	private Image greenBookImage;

	private Image rodImage;

	private Image greenBarImage;

	private final TweenManager tweenManager = new TweenManager();

	@Override
	public void create() {
		// The channels are 0xf7/255 ≈ 0.969, 0xef/255 ≈ 0.937 and 0xfd/255 ≈ 0.992, with full
		// alpha.
		color = new Color(0xf7 / 255f, 0xef / 255f, 0xfd / 255f, 1);

		// The accessor in this package is used, so type 1 is POS_XY and type 5 is OPACITY for
		// every Image tween below.
		Tween.registerAccessor(Image.class, new SpriteAccessor());

		camera = new OrthographicCamera(960, 540);
		// Centring at 480, 270 puts world coordinates 0 to 960 by 0 to 540 on screen.
		camera.position.set(480, 270, 0);

		batch = StyleHelper.updateCameraAndNewBatch(camera);

		stage = new Stage();
		// Sharing the camera puts actor positions in the same 960 by 540 world units.
		stage.getViewport().setCamera(camera);

		// loading Atlas File
		atlas = new TextureAtlas(
				MediaHelper
						.getAssetFile(6, "cbse_g08_s02_l11_springPull"));

		handImage = new Image(atlas.createSprite("t2_03", 1));
		handImage.setPosition(500, 210);

		rodImage = new Image(atlas.createSprite("t2_03", 2));
		rodImage.setPosition(70, 156);

		greenBarImage = new Image(atlas.createSprite("t2_03", 3));
		greenBarImage.setPosition(660, 234);

		blueBookImage = new Image(atlas.createSprite("t2_03", 4));
		blueBookImage.setPosition(60, 182);

		redBookImage = new Image(atlas.createSprite("t2_03", 5));
		redBookImage.setPosition(109, 242);

		greenBookImage = new Image(atlas.createSprite("t2_03", 6));
		greenBookImage.setPosition(95, 300);

		// The stage draws actors in the order they are added, so the rod is at the back and the
		// green book is drawn last.
		stage.addActor(rodImage);

		stage.addActor(handImage);

		stage.addActor(greenBarImage);
		
		stage.addActor(blueBookImage);

		stage.addActor(redBookImage);

		stage.addActor(greenBookImage);

		// background music
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l11_t02_sc03"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t02_sc03");

		Timeline timeline = Timeline.createSequence();
		// This nested sequence holds every block of the animation and is closed by the last end
		// call.
		timeline.beginSequence();

		Tween tween;
		timeline.beginParallel();

		// A duration of 0 applies the opacity at once, so the books start hidden.
		tween = Tween.to(blueBookImage, 5, 0);
		tween.target(0);
		timeline.push(tween);

		tween = Tween.to(greenBookImage, 5, 0);
		tween.target(0);
		timeline.push(tween);

		tween = Tween.to(redBookImage, 5, 0);
		tween.target(0);
		DrawHelper.addTweenWithPause(timeline, tween, 5);

		UiHelper.pushTweenTo(handImage, 1, 1, 520, 210, timeline);
		// The bar moves from 660 to 640 in 1 second while the hand is sent from 500 to 520: both
		// shift 20 units in opposite directions.
		tween = Tween.to(greenBarImage, 1, 1);
		tween.target(640, 234);
		timeline.push(tween);

		timeline.end();
		// This holds the scene for 5 seconds before the books return.
		timeline.pushPause(5);

		// A parallel block lasts as long as its longest child. The book sequence takes 3 seconds
		// of pauses, so the 0.1-second snap back of the hand and bar finishes first.
		timeline.beginParallel();
		
		timeline.beginSequence();

		tween = Tween.to(blueBookImage, 5, 0);
		tween.target(1);
		timeline.push(tween);
		timeline.pushPause(1);

		tween = Tween.to(redBookImage, 5, 0);
		tween.target(1);
		timeline.push(tween);
		timeline.pushPause(1);

		tween = Tween.to(greenBookImage, 5, 0);
		tween.target(1);
		timeline.push(tween);
		timeline.pushPause(1);

		timeline.end();
		
		UiHelper.pushTweenTo(handImage, 1, 0.1f, 500, 210, timeline);
		tween = Tween.to(greenBarImage, 1, 0.1f);
		tween.target(660, 234);
		timeline.push(tween);

		timeline.end();
		timeline.pushPause(0.1f);

		timeline.beginParallel();
		// This final 4-second move takes the hand from 500 to 560 and the bar from 660 to 600, 60
		// units each way.
		UiHelper.pushTweenTo(handImage, 1, 4, 560, 210, timeline);
		tween = Tween.to(greenBarImage, 1, 4);
		tween.target(600, 234);
		timeline.push(tween);
		timeline.end();

		timeline.end();

		// Starting only adds the timeline to the manager; it moves only as render calls update.
		timeline.start(tweenManager);

		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
		bgMusic.dispose();
		atlas.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.end();

		// The stage draws with its own batch through the shared camera.
		stage.draw();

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
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {

	}
}
