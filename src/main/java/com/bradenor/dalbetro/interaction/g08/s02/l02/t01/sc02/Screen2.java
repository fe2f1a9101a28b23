/*
 * Shows a libGDX zoom scene. create builds a stage on a 1024x550 camera, places a ball and three
 * tiny images (algae, bacteria, virus) near the camera center, prepares three labels with
 * timelines, and starts a voice-over. When the voice-over completes, gestures go to
 * CameraController, whose zoom handler changes camera.zoom and, by thresholds, sets image alphas
 * and textDisplay. render draws the background and the chosen label with batch, then the stage,
 * and captures a screenshot once each time MediaHelper.loadingFlag is set. pause and resume carry
 * the music's playing state across lifecycle changes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc02;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class Screen2 implements ApplicationListener {
	public TextureRegion bgRegion;
	public Texture bg;
	public CameraController controller;
	public GestureDetector gestureDetector;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private OrthographicCamera cameraBatch;
	public Texture ball_texture,algae_texture,bacteria_texture,virus_texture;
	public Image ball,algae,bacteria,virus,background;
	public Stage stage;
	private Color c;
	public Label font1, font2,font3;
	public Skin skin;
	public TweenManager labelManager;
	/**
	 * Chooses the label render draws: 1, 2 and 3 pick font1, font2 and font3, while 0 draws font1
	 * with alpha 0. Only the zoom handler writes it.
	 */
	public int textDisplay=0;
	public Music mMusic;
	/**
	 * Set by pause, so resume restarts only music that was actually playing.
	 */
	private boolean musicWasPlaying = false;
	public void create() {
		// Both cameras see a 1024x550 world centered on (512,275), so world (0,0) is the
		// bottom-left corner. Only camera, which the stage uses, is ever zoomed.
		camera = new OrthographicCamera(1024,550);
		camera.position.set(512,275, 0);
		cameraBatch = new OrthographicCamera(1024, 550);
		batch = SpriteHelper.createSpriteBatch(cameraBatch.position, 512, 275, 0);

		stage = new Stage();
		stage.getViewport().setCamera(camera);
		
		controller = new CameraController();
		// Arguments are tap half-square 20, tap interval 0.5 s, long press 2 s and fling delay
		// 0.15 s.
		gestureDetector = new GestureDetector(20,0.5f, 2, 0.15f, controller);
		skin = new Skin(MediaHelper.getAssetFile(8,"cbse_g08_s02_l02_t01_sc02uiskin"));
		skin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		labelManager = new TweenManager();
		// The Label tweens find their accessor through this Actor registration, so it must come
		// before the Tween.to calls below.
		Tween.registerAccessor(Actor.class, new SpriteAccessor());
		font1 = new Label("Algae",skin);
		font2 = new Label("Bacteria",skin);	
		font3 = new Label("Virus",skin);
		font1.setX(476);
		font1.setY(100);
		
		font2.setX(462);
		font2.setY(100);
		
		font3.setX(478);
		font3.setY(100);
		
		batch = new SpriteBatch();
		bg = new Texture(MediaHelper.getJpgFile("t01_bg"));
		bgRegion = new TextureRegion(bg);

		ball_texture=new Texture (MediaHelper.getPngFile("t01_sc02_ball"));
		algae_texture=new Texture (MediaHelper.getPngFile("t01_sc02_algae"));
		bacteria_texture=new Texture (MediaHelper.getPngFile("t01_sc02_bacteria_1"));
		virus_texture=new Texture (MediaHelper.getPngFile("t01_sc02_virus"));
		
		
		ball= new Image (ball_texture);
		algae= new Image (algae_texture);
		bacteria= new Image(bacteria_texture);
		virus= new Image(virus_texture);
		
		
		ball.setX(285);
		ball.setY(40);
		
		// The three small images lie within about one unit of (512,275), the point the zoom closes
		// in on, because the camera position never changes. At zoom 0.003 the view spans about 3.1
		// by 1.65 world units.
		algae.setX(510.5f);
		algae.setY(274.1f);
		algae.setScaleX(0.004f);
		algae.setScaleY(0.004f);
		
		bacteria.setScaleX(0.001f);
		bacteria.setScaleY(0.001f);
		bacteria.setX(511.2f);
		bacteria.setY(275.1f);
		
		virus.setScaleX(0.001f);
		virus.setScaleY(0.001f);
		virus.setX(511.9f);
		virus.setY(274.9f);
		
		Timeline labelTimeline=null;
		Tween labelTween;
		
		// Each label gets a sequence on labelManager. It waits 9, 10 or 11 s for font1, font2 or
		// font3, then tweens type 4 to 0 over 0.1 s, type 3 to 480 over 0.03 s, and type 4 to 1
		// over 1 s.
		labelTimeline = Timeline.createSequence();
		labelTimeline.beginSequence();
		labelTimeline.delay(9.0f);
		labelTween = Tween.to(font1, 4, 0.1f);
		labelTween.target(0f);
		labelTimeline.push(labelTween);
		labelTween = Tween.to(font1, 3, 0.03f);
		labelTween.target(480f);
		labelTimeline.push(labelTween);
		labelTween = Tween.to(font1, 4, 1.0f);
		labelTween.target(1f);
		labelTimeline.push(labelTween);
		labelTimeline.end();
		labelTimeline.start(labelManager);
		
		labelTimeline = Timeline.createSequence();
		labelTimeline.beginSequence();
		labelTimeline.delay(10.0f);
		labelTween = Tween.to(font2, 4, 0.1f);
		labelTween.target(0f);
		labelTimeline.push(labelTween);
		labelTween = Tween.to(font2, 3, 0.03f);
		labelTween.target(480f);
		labelTimeline.push(labelTween);
		labelTween = Tween.to(font2, 4, 1.0f);
		labelTween.target(1f);
		labelTimeline.push(labelTween);
		labelTimeline.end();
		labelTimeline.start(labelManager);
		
		labelTimeline = Timeline.createSequence();
		labelTimeline.beginSequence();
		labelTimeline.delay(11.0f);
		labelTween = Tween.to(font3, 4, 0.1f);
		labelTween.target(0f);
		labelTimeline.push(labelTween);
		labelTween = Tween.to(font3, 3, 0.03f);
		labelTween.target(480f);
		labelTimeline.push(labelTween);
		labelTween = Tween.to(font3, 4, 1.0f);
		labelTween.target(1f);
		labelTimeline.push(labelTween);
		labelTimeline.end();
		labelTimeline.start(labelManager);
		
		stage.addActor(ball);
		stage.addActor(algae);
		stage.addActor(bacteria);
		stage.addActor(virus);
		MediaHelper.triggerRedraw();
		// wellDoneSound creates mMusic, so it must run before the listener is attached. No input
		// processor is set until that clip completes.
		wellDoneSound("cbse_g08_s02_l02_t01_sc02_vo");
		mMusic.setOnCompletionListener(new Music.OnCompletionListener(){

			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(gestureDetector);
			}});
		
	}

	@Override
	public void dispose() {
		batch.dispose();
		ball_texture.dispose();
		algae_texture.dispose();
		bacteria_texture.dispose();
		virus_texture.dispose();
		stage.dispose();
		if (mMusic != null) {
			mMusic.dispose();
		}
	}

	

	@Override
	public void render() {
		// update the camera
		camera.update();
		cameraBatch.update();
		// The batch uses the unzoomed cameraBatch, so the background and labels keep their size
		// while the stage actors zoom.
		batch.setProjectionMatrix(cameraBatch.combined);
		stage.act(Gdx.graphics.getDeltaTime());
		batch.begin();
		 c = batch.getColor();
		// Alpha is forced to 1 so the background is drawn opaque, whatever tint was left on the
		// batch.
		batch.setColor(c.r, c.g, c.b, 1);
		batch.draw(bgRegion, 0, 0);
		// The labels are not stage actors, so they are drawn here. A textDisplay outside 0 to 3
		// draws no label.
		if(textDisplay==1)
			font1.draw(batch, 1);
		else if(textDisplay==2)
			font2.draw(batch, 1);
		else if(textDisplay==3)
			font3.draw(batch, 1);
		else if(textDisplay==0)
			font1.draw(batch, 0);
		batch.end();
		stage.draw();
		// Clearing the flag first gives one capture per request. The capture is posted to run on
		// the rendering thread instead of inside this frame's drawing.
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
	public void pause() {
		// Music is paused here and resume restarts it if it was playing, so the completion
		// listener still fires.
		if (mMusic != null) {
			musicWasPlaying = mMusic.isPlaying();
			mMusic.pause();
		}
	}

	@Override
	public void resume() {
		if (mMusic != null && musicWasPlaying) {
			// Clearing the flag means a second resume with no pause in between does not replay the
			// music.
			musicWasPlaying = false;
			mMusic.play();
		}
	}

	/**
	 * Only zoom consumes its event; the other callbacks return false. zoom scales from
	 * initialScale, which touchDown stores at the start of each gesture.
	 */
	public class CameraController implements GestureDetector.GestureListener {
		public float velX, velY;
		public boolean flinging = false;
		public float initialScale = 1;

		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			flinging = false;
			initialScale = camera.zoom;
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			Gdx.app.log("GestureDetectorTest", "tap at " + x + ", " + y
					+ ", count: " + count);
			return false;
		}

		@Override
		public boolean longPress(float x, float y) {
			Gdx.app.log("GestureDetectorTest", "long press at " + x + ", " + y);
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			flinging = true;
			// Velocity is scaled by half the current zoom; for example, 1000 at zoom 0.5 gives
			// 250.
			velX = camera.zoom * velocityX * 0.5f;
			velY = camera.zoom * velocityY * 0.5f;
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			float newScale;
			 newScale = 1.0f*initialDistance / distance;
			// newScale is the start distance over the current distance, applied to the zoom at
			// touchDown: spreading fingers from 100 to 200 at initialScale 1 gives 0.5. Zooming in
			// is allowed while zoom is above 0.0005675703 and zooming out while it is at most 1;
			// equal distances change nothing. The test uses the zoom before this event, so one
			// event can carry the zoom past either bound.
			if((camera.zoom > 0.0005675703 && initialDistance < distance) || (initialDistance > distance && camera.zoom <= 1f)){
			camera.zoom = initialScale * newScale;
			}
			System.out.println(ViewHelper.newBuilder("camera.zoom").append(camera.zoom).toString());
			// Later checks overwrite earlier ones, so the smallest threshold met wins. Example at
			// zoom 0.002: ball alpha goes 0.5, 0.2, 0.1, then 0; textDisplay ends at 2, bacteria
			// at 1 and algae at 0.3.
			if(camera.zoom<=0.7929835){
				ball.setColor(1, 1, 1, 0.5f);
				if(camera.zoom<=0.15656589)
					ball.setColor(1, 1, 1, 0.2f);
				
				// textDisplay ends as 0 above 0.07778433, 1 above 0.0031599842, 2 above
				// 0.0015053753, and otherwise 3.
				if(camera.zoom>=0.02587612)
					textDisplay=0;
				if(camera.zoom<=0.07778433)
					textDisplay=1;
				if(camera.zoom<=0.0031599842)
				{
					textDisplay=2;
					bacteria.setColor(1, 1, 1, 1f);
				}
				if(camera.zoom<=0.0015053753){
					textDisplay=3;
				bacteria.setColor(1, 1, 1, 0.5f);}
				else{
					bacteria.setColor(1, 1, 1, 1f);
				}
				
				if(camera.zoom<=0.0031599842){
					algae.setColor(1, 1, 1, 0.9f);
					ball.setColor(1, 1, 1, 0.1f);
					if(camera.zoom<=0.0031505588)
					{
						algae.setColor(1, 1, 1, 0.85f);
						ball.setColor(1, 1, 1, 0.0f);
					}
					if(camera.zoom<=0.0030961188)
						algae.setColor(1, 1, 1, 0.6f);
					if(camera.zoom<=0.0030374562)
						algae.setColor(1, 1, 1, 0.4f);
					if(camera.zoom<=0.0021332246)
						algae.setColor(1, 1, 1, 0.3f);
					if(camera.zoom<=0.0019332246)
						algae.setColor(1, 1, 1, 0.2f);
					if(camera.zoom<=0.0017217174)
						algae.setColor(1, 1, 1, 0.1f);
					if(camera.zoom<=0.0016245944)
						algae.setColor(1, 1, 1, 0.0f);
				}
				else{
					algae.setColor(1, 1, 1, 1f);
				}
				}
			else{
				// Above 0.7929835 only the ball is reset to opaque; textDisplay and the other
				// alphas keep their last values.
				ball.setColor(1, 1, 1, 1f);
			}

			return true;
			
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			return false;
		}

		@Override
		public void pinchStop() {
		}

	}
	/**
	 * Stops and drops any current clip, then loads the named file through
	 * MediaHelper.getAssetFile(2, file) at volume 0.5 and hands it to
	 * MediaHelper.playBackgroundMusic. create reads mMusic right after this call, so it must leave
	 * mMusic set.
	 */
	public void wellDoneSound(String file) {
	
		if (mMusic != null) {
			mMusic.pause();
			mMusic.stop();
			mMusic = null;
			System.gc();
		}
		
		 FileHandle fileName = MediaHelper.getAssetFile(2,file);
		 mMusic = Gdx.audio.newMusic(fileName);
		mMusic.setVolume(0.5f);
			MediaHelper.playBackgroundMusic(mMusic, file);

	}
		
		
}
