/*
 * Plays a timed scene that shows one walk cycle looping at 24, 8 and 16 frames per second side by
 * side, each with a label box. create() loads the atlas, font, box texture and music, and builds
 * three Animations from one 24-frame array. It then places actors off screen and starts two Tween
 * Engine timelines on a shared TweenManager. render() advances that manager and draws the stage.
 * It then draws each animation's current frame at the position, size and scale of a MyActor with
 * no drawable, which the timelines move. pause() and dispose() stop the music and kill all tweens.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc08;

import android.support.v4.media.CommonHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import aurelienribon.tweenengine.TweenManager;

public class FilmInteractionLight implements ApplicationListener {

	private SpriteBatch batch;
	private float deltaTime;
	private OrthographicCamera camera;
	private Stage stage;
	private BitmapFont bitmapFont;
	private TweenManager tweenManager;
	/**
	 * The three ManWalk actors carry no drawable and are never added to the stage; they only hold
	 * position, size and scale for the tweens, which render() reads to draw the walk frames. The
	 * three PopUpBox actors are staged and also anchor the frame-rate labels.
	 */
	private MyActor leftManWalkActor, rightManWalkActor, midManWalkActor, leftPopUpBox, rightPopUpBox, midPopUpBox;
	private Color color;
	/**
	 * Each animation loops in about one second: 8 frames at 1/8 s, 16 at 1/16 s, and 24 at 0.0417
	 * s (24 × 0.0417 = 1.0008 s), so only the smoothness of the cycle differs.
	 */
	private Animation<TextureRegion> walkAnimation8, walkAnimation16, walkAnimation24;
	/**
	 * Static, so every instance shares it; pause() and dispose() both set it back to null, and
	 * after that the other's null check skips it.
	 */
	private static Music filmMusic;
	private TextureAtlas atlas;
	private Texture boxTexture;
	
	/**
	 * Holds the first timeline's full duration truncated to whole seconds.
	 */
	private long delayWalkAnimTime;
	
	@Override
	public void create() {

		// Clear colour from 0 to 255 channel values divided by 255, with alpha 0.75.
		this.color = new Color(47f/255, 51f/255, 59f/255, 0.75f);

		// camera instantiation
		camera = new OrthographicCamera(1024, 550);
		// Centring the 1024 by 550 camera at (512, 275) puts the world origin at the bottom-left,
		// so visible X runs 0 to 1024 and Y 0 to 550; actors placed outside those ranges start off
		// screen.
		camera.position.set(1024 * 0.5f, 550 * 0.5f, 0f);
		batch = StyleHelper.updateCameraAndNewBatch(camera);

		// stage instantiation
		stage = new Stage();
		// Sharing the camera gives stage actors and batch draws the same world coordinates, which
		// render() relies on when it draws walk frames at actor positions.
		stage.getViewport().setCamera(camera);
		Gdx.input.setInputProcessor(stage);

		// tweenmanager instantiation
		tweenManager = new TweenManager();
		// The accessor must be registered before any Tween.to on a MyActor below, or the Tween
		// Engine has no way to read or write its values.
		Tween.registerAccessor(MyActor.class, new SpriteAccessor());

		// bitmap font  instantiation
		this.bitmapFont = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l16_t03_sc08_framefont"), false);
		// Linear filtering smooths the glyphs when the font texture is drawn scaled.
		bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// texture atlas instantiation
		atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l16_t03_sc08_walk"));

		// Atlas entries named img with indices 10001 to 10024 fill slots 0 to 23 in order; all
		// three animations pick their frames from this one array.
		TextureRegion walkFrame[] = new TextureRegion[24];
		walkFrame[0] = atlas.createSprite("img", 10001);
		walkFrame[1] = atlas.createSprite("img", 10002);
		walkFrame[2] = atlas.createSprite("img", 10003);
		walkFrame[3] = atlas.createSprite("img", 10004);
		walkFrame[4] = atlas.createSprite("img", 10005);
		walkFrame[5] = atlas.createSprite("img", 10006);
		walkFrame[6] = atlas.createSprite("img", 10007);
		walkFrame[7] = atlas.createSprite("img", 10008);
		walkFrame[8] = atlas.createSprite("img", 10009);
		walkFrame[9] = atlas.createSprite("img", 10010);
		walkFrame[10] = atlas.createSprite("img", 10011);
		walkFrame[11] = atlas.createSprite("img", 10012);
		walkFrame[12] = atlas.createSprite("img", 10013);
		walkFrame[13] = atlas.createSprite("img", 10014);
		walkFrame[14] = atlas.createSprite("img", 10015);
		walkFrame[15] = atlas.createSprite("img", 10016);
		walkFrame[16] = atlas.createSprite("img", 10017);
		walkFrame[17] = atlas.createSprite("img", 10018);
		walkFrame[18] = atlas.createSprite("img", 10019);
		walkFrame[19] = atlas.createSprite("img", 10020);
		walkFrame[20] = atlas.createSprite("img", 10021);
		walkFrame[21] = atlas.createSprite("img", 10022);
		walkFrame[22] = atlas.createSprite("img", 10023);
		walkFrame[23] = atlas.createSprite("img", 10024);

		// audio instantiation
		filmMusic = Gdx.audio.newMusic (MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t03_f08"));
		MediaHelper.playBackgroundMusic(filmMusic, "cbse_g08_s02_l16_t03_f08");
				
		// animation instantiation
		walkAnimation8 = new Animation<TextureRegion>(1/8f, walkFrame[0], walkFrame[3], walkFrame[6], walkFrame[10], walkFrame[14], walkFrame[17], walkFrame[20], walkFrame[23]);
		walkAnimation24 = new Animation<TextureRegion>(0.0417f, walkFrame);
		// Sixteen frames: 0 to 3, every other frame from 5 to 19, then 20 to 23.
		walkAnimation16 = new Animation<TextureRegion>(1/16f, walkFrame[0], walkFrame[1], walkFrame[2], walkFrame[3], walkFrame[5], walkFrame[7], walkFrame[9], walkFrame[11],
				walkFrame[13], walkFrame[15], walkFrame[17], walkFrame[19], walkFrame[20], walkFrame[21], walkFrame[22], walkFrame[23]);
		
		TextureRegion popUpBox1 = atlas.createSprite("text-frame", -1);
		TextureRegion point1 = atlas.createSprite("text-vision", -1);
		TextureRegion leftMan = atlas.createSprite("frame-box", -1);
		boxTexture = new Texture(MediaHelper.getPngFile("cbse_g08_s02_l16_t03_sc08_box"));
		// This one region backs three staged actors: manWalkActor, manWalkLeft and manWalkRight.
		TextureRegion rightManWalk = new TextureRegion(boxTexture);
		
		MyActor pointTextActor = new MyActor(popUpBox1);
		// Integer division centres the box horizontally at 512 minus half its width; Y -187 places
		// it below the bottom edge.
		pointTextActor.setX((1024 / 2) - (popUpBox1.getRegionWidth() / 2));
		pointTextActor.setY(-187f);
		pointTextActor.setWidth(popUpBox1.getRegionWidth());
		pointTextActor.setHeight(popUpBox1.getRegionHeight());

		MyActor lineTextActor = new MyActor(point1);
		lineTextActor.setX((1024 / 2) - (point1.getRegionWidth() / 2));
		lineTextActor.setY(-98f);
		lineTextActor.setWidth(point1.getRegionWidth());
		lineTextActor.setHeight(point1.getRegionHeight());

		MyActor manWalkActor = new MyActor(rightManWalk); 
		manWalkActor.setX(342f);
		manWalkActor.setY(555f);
		manWalkActor.setWidth(rightManWalk.getRegionWidth());
		manWalkActor.setHeight(rightManWalk.getRegionHeight());
		
		// Has a fixed 131 by 222 size and starts at Y 645, above the 550-high view; it is drawn
		// only through render().
		midManWalkActor = new MyActor();
		midManWalkActor.setX(440f);
		midManWalkActor.setY(645f);
		midManWalkActor.setWidth(131);
		midManWalkActor.setHeight(222);

		midPopUpBox = new MyActor(leftMan);
		midPopUpBox.setX(386f);
		midPopUpBox.setY(-100f);
		midPopUpBox.setWidth(leftMan.getRegionWidth());
		midPopUpBox.setHeight(leftMan.getRegionHeight());
		
		MyActor manWalkLeft = new MyActor(rightManWalk); 
		manWalkLeft.setX(-342f);
		manWalkLeft.setY(70f);
		manWalkLeft.setWidth(rightManWalk.getRegionWidth());
		manWalkLeft.setHeight(rightManWalk.getRegionHeight());
		
		leftManWalkActor = new MyActor();
		leftManWalkActor.setX(-222f);
		leftManWalkActor.setY(160f);
		leftManWalkActor.setWidth(131);
		leftManWalkActor.setHeight(222);
		
		leftPopUpBox = new MyActor(leftMan);
		leftPopUpBox.setX(35f);
		leftPopUpBox.setY(-100f);
		leftPopUpBox.setWidth(leftMan.getRegionWidth());
		leftPopUpBox.setHeight(leftMan.getRegionHeight());
		
		MyActor manWalkRight = new MyActor(rightManWalk); 
		manWalkRight.setX(1024f);
		manWalkRight.setY(70f);
		manWalkRight.setWidth(rightManWalk.getRegionWidth());
		manWalkRight.setHeight(rightManWalk.getRegionHeight());
		
		rightManWalkActor = new MyActor();
		rightManWalkActor.setX(1132f);
		rightManWalkActor.setY(160f);
		rightManWalkActor.setWidth(131);
		rightManWalkActor.setHeight(222);

		rightPopUpBox = new MyActor(leftMan);
		rightPopUpBox.setX(730f);
		rightPopUpBox.setY(-100f);
		rightPopUpBox.setWidth(leftMan.getRegionWidth());
		rightPopUpBox.setHeight(leftMan.getRegionHeight());

		// Steps in this sequence run back to back. The first label rises to Y 200 after 3 s and
		// leaves upward 2 s later. The second label centres, then leaves. Three parallel groups
		// then bring the centre, left and right pairs into view, each taking 1 s.
		Timeline posTimeLine0 = Timeline.createSequence();
		posTimeLine0.beginSequence();

		// e: delay, A: target values
		Tween pointTextTween = Tween.to(pointTextActor,
				SpriteAccessor.Y, 1);
		pointTextTween.delay(3f);
		pointTextTween.target(200f);
		posTimeLine0.push(pointTextTween);
		Tween pointTextTween3 = Tween.to(pointTextActor,
				SpriteAccessor.Y, 1);
		pointTextTween3.delay(2f);
		pointTextTween3.target(550f);
		posTimeLine0.push(pointTextTween3);

		Tween lineTextTween = Tween.to(lineTextActor,
				SpriteAccessor.Y, 1);
		// 275 minus half the region height puts the label's centre on the view's vertical middle.
		lineTextTween.target(275 - (point1.getRegionHeight() / 2));
		posTimeLine0.push(lineTextTween);
		Tween lineTextTween3 = Tween.to(lineTextActor,
				SpriteAccessor.Y, 1);
		lineTextTween3.delay(2f);
		lineTextTween3.target(550f);
		posTimeLine0.push(lineTextTween3);

		// Each beginParallel/end pair runs its two tweens together, so a box and its walker arrive
		// at once; the next group starts only when both finish.
		posTimeLine0.beginParallel();

		Tween manWalkTween1 = Tween.to(manWalkActor,
				SpriteAccessor.Y, 1);
		manWalkTween1.target(69f);
		posTimeLine0.push(manWalkTween1);
		
		Tween midManWalkTween1 = Tween.to(midManWalkActor,
				SpriteAccessor.Y, 1);
		midManWalkTween1.target(160f);
		posTimeLine0.push(midManWalkTween1);
		
		posTimeLine0.end();

		posTimeLine0.beginParallel();

		Tween manWalkLeftTween1 = Tween.to(manWalkLeft,
				SpriteAccessor.X, 1);
		manWalkLeftTween1.target(1f);
		posTimeLine0.push(manWalkLeftTween1);
		
		Tween leftManWalkTween1 = Tween.to(leftManWalkActor,
				SpriteAccessor.X, 1);
		leftManWalkTween1.target(100f);
		posTimeLine0.push(leftManWalkTween1);

		posTimeLine0.end();

		posTimeLine0.beginParallel();

		Tween manWalkRightTween1 = Tween.to(manWalkRight,
				SpriteAccessor.X, 1);
		manWalkRightTween1.target(683f);
		posTimeLine0.push(manWalkRightTween1);
		
		Tween rightManWalkTween1 = Tween.to(rightManWalkActor,
				SpriteAccessor.X, 1);
		rightManWalkTween1.target(790f);
		posTimeLine0.push(rightManWalkTween1);

		posTimeLine0.end();

		// Closes the beginSequence opened after createSequence; begins and ends must balance
		// before start().
		posTimeLine0.end();

		posTimeLine0.start(tweenManager);
		
		// The parts add up to 14: 3 delay + 1, 2 + 1, 1, 2 + 1, then three 1-second groups, so the
		// cast gives 14.
		delayWalkAnimTime = (long) posTimeLine0.getFullDuration();

		// Timeline for popup boxes
		
		
		Timeline posTimeLine1 = Timeline.createSequence();
		// The 14 s delay equals the first timeline's full duration, so this timeline starts as the
		// first ends; changing one without the other breaks that hand-off.
		posTimeLine1.delay(14f);
		
		posTimeLine1.beginSequence();
		
		// Over 2 s the centre box and walker scale up (1.1 and 1.08) while shifting left and down:
		// box 342 to 325 and 69 to 50, walker 440 to 435 and 160 to 154.
		posTimeLine1.beginParallel();
		
		Tween manWalkTween2 = Tween.to(manWalkActor,
				SpriteAccessor.SCALE_X, 2f);
		manWalkTween2.target(1.1f);
		posTimeLine1.push(manWalkTween2);
		Tween manWalkTween3 = Tween.to(manWalkActor,
				SpriteAccessor.SCALE_Y, 2f);
		manWalkTween3.target(1.1f);
		posTimeLine1.push(manWalkTween3);

		Tween midManWalkTween2 = Tween.to(midManWalkActor,
				SpriteAccessor.SCALE_X, 2f);
		midManWalkTween2.target(1.08f);
		posTimeLine1.push(midManWalkTween2);
		Tween midManWalkTween3 = Tween.to(midManWalkActor,
				SpriteAccessor.SCALE_Y, 2f);
		midManWalkTween3.target(1.08f);
		posTimeLine1.push(midManWalkTween3);
		
		Tween manWalkTween5 = Tween.to(manWalkActor,
				SpriteAccessor.X, 2f);
		manWalkTween5.target(325f);
		posTimeLine1.push(manWalkTween5);
		Tween manWalkTween4 = Tween.to(manWalkActor,
				SpriteAccessor.Y, 2f);
		manWalkTween4.target(50f);
		posTimeLine1.push(manWalkTween4);

		Tween midManWalkTween5 = Tween.to(midManWalkActor,
				SpriteAccessor.X, 2f);
		midManWalkTween5.target(435f);
		posTimeLine1.push(midManWalkTween5);
		Tween midManWalkTween4 = Tween.to(midManWalkActor,
				SpriteAccessor.Y, 2f);
		midManWalkTween4.target(154f);
		posTimeLine1.push(midManWalkTween4);

		posTimeLine1.end();

		// One-second hold before the label boxes rise.
		posTimeLine1.pushPause(1f);

		// The centre label box rises from Y -100 to 60 over 2 s and goes to CommonHelper together
		// with the timeline and a 1.0 s value.
		Tween midPopUpBoxTween2 = Tween.to(midPopUpBox, SpriteAccessor.Y, 2f);
		midPopUpBoxTween2.target(60f);
		CommonHelper.pushTweenPauseAndBeginParallel(posTimeLine1, midPopUpBoxTween2 , 1.0f);
		
		// The left and right boxes rise to Y 70, ten units above where the centre box stops.
		Tween leftPopUpBoxTween2 = Tween.to(leftPopUpBox, SpriteAccessor.Y, 2f);
		leftPopUpBoxTween2.target(70f);
		posTimeLine1.push(leftPopUpBoxTween2);
	
		Tween rightPopUpBoxTween2 = Tween.to(rightPopUpBox, SpriteAccessor.Y, 2f);
		rightPopUpBoxTween2.target(70f);
		posTimeLine1.push(rightPopUpBoxTween2);
		
		posTimeLine1.end();
		
		posTimeLine1.end();

		posTimeLine1.start(tweenManager);

		// Only the label and box actors are staged, and later ones draw over earlier ones; the
		// walk actors stay out because render() draws them itself.
		stage.addActor(pointTextActor);
		stage.addActor(lineTextActor);
		stage.addActor(manWalkLeft);
		stage.addActor(manWalkRight);
		stage.addActor(manWalkActor);
		stage.addActor(midPopUpBox);
		stage.addActor(leftPopUpBox);
		stage.addActor(rightPopUpBox);
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		// Kills every running timeline first so no tween updates actors while their resources are
		// released.
		tweenManager.killAll();
		batch.dispose();
		stage.dispose();
		bitmapFont.dispose();
		atlas.dispose();
		boxTexture.dispose();
		if (filmMusic != null) {
			filmMusic.dispose();
			filmMusic = null;
		}
	}

	@Override
	public void pause() {
		// The music is stopped and dropped here; only create() loads and starts it again.
		if (filmMusic != null) {
			filmMusic.pause();
			filmMusic.stop();
			filmMusic = null;
		}

		// killAll discards both timelines, so the scene does not carry on from where it paused.
		if (tweenManager != null) {
			tweenManager.pause();
			tweenManager.killAll();
		}
		System.gc();
	}

	@Override
	public void render() {
		// Advances both timelines by this frame's delta before anything is drawn, so everything is
		// drawn at the values tweened for this frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
				
		// Running total of seconds, which looping getKeyFrame maps onto each cycle; at 2.3 s the 8
		// fps animation shows slot 2 (2.3 / 0.125 = 18.4, 18 mod 8 = 2).
		deltaTime += Gdx.graphics.getDeltaTime();

		Gdx.gl.glClearColor(color.r,color.g,color.b,color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);

		//batching
		batch.begin();
		batch.end();
		batch.begin();
		// The stage acts and draws first, so the walkers and labels drawn after it appear on top.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		batch.end();

		
		batch.begin();
		// Each frame uses its actor's position, origin, size, scale and rotation, so the second
		// timeline's scale tweens also enlarge the drawn walker.
		batch.draw(walkAnimation24.getKeyFrame(deltaTime, true), midManWalkActor.getX(), midManWalkActor.getY(),
				midManWalkActor.getOriginX(), midManWalkActor.getOriginY(),	midManWalkActor.getWidth(), midManWalkActor.getHeight(),
				midManWalkActor.getScaleX(),midManWalkActor.getScaleY(), midManWalkActor.getRotation());
		batch.draw(walkAnimation8.getKeyFrame(deltaTime, true), leftManWalkActor.getX(), leftManWalkActor.getY(),
				leftManWalkActor.getOriginX(), leftManWalkActor.getOriginY(),	leftManWalkActor.getWidth(), leftManWalkActor.getHeight(),
				leftManWalkActor.getScaleX(),leftManWalkActor.getScaleY(), leftManWalkActor.getRotation());
		batch.draw(walkAnimation16.getKeyFrame(deltaTime, true), rightManWalkActor.getX(), rightManWalkActor.getY(),
				rightManWalkActor.getOriginX(), rightManWalkActor.getOriginY(),	rightManWalkActor.getWidth(), rightManWalkActor.getHeight(),
				rightManWalkActor.getScaleX(),rightManWalkActor.getScaleY(), rightManWalkActor.getRotation());
		
		bitmapFont.setColor(Color.BLACK);
		// Labels sit 40 right and 36 up from their box's corner, so they move with the box as it
		// tweens in.
		bitmapFont.draw(batch, "24 frames per second", midPopUpBox.getX() + 40f, midPopUpBox.getY() + 36f);
		bitmapFont.draw(batch, "8 frames per second", leftPopUpBox.getX() + 40f, leftPopUpBox.getY() + 36f);
		bitmapFont.draw(batch, "16 frames per second", rightPopUpBox.getX() + 40f, rightPopUpBox.getY() + 36f);
		
		batch.end();
		
		// The flag is cleared before posting, so one request leads to one capture; the runnable
		// runs on the render thread before the next frame and stores the image in
		// MediaHelper.cachedBitmap.
		if(MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable (new Runnable () {
				@Override
				public void run () {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen ();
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
