/*
 * Draws a timed picture sequence with libGDX: create loads a background and five character
 * textures, records the start time and starts a voice-over clip, and render clears to white, draws
 * the background and then the pose pair chosen by elapsed time. When MediaHelper.loadingFlag is
 * set, render clears it and queues one screen capture into MediaHelper.cachedBitmap. dispose frees
 * the batch and each texture that create loaded.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc03;

import app.helpers.ViewHelper;

import androidx.recyclerview.widget.StyleHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class Topic3Screen2 implements ApplicationListener {
	private SpriteBatch batch;
	private OrthographicCamera camera;
	public Image bgImage;
	public Texture bg;
	public Image girl1_img,boy1_img;
	public  long timeDelay;
    public float w;
    public float h;
	public TweenCallback iqbalCallbackImages;
	public TweenManager tManager;
	
	public Music mMusic;
		public Texture boy1_texture;
		public Texture girl1_texture;
		public  Texture boy2_texture;
		public  Texture girl2_texture;
		public  Texture boy3_texture;
	@Override
	public void create() {
		
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		
		// A 1024 by 550 world centered at (512, 275) puts the origin at the bottom-left corner, so
		// the draw coordinates below stay in this fixed space on any device size.
		camera = new OrthographicCamera(1024,550);
		camera.position.set(512, 275, 0);
		batch = StyleHelper.updateCameraAndNewBatch(camera);
		bg = new Texture(MediaHelper.getJpgFile("t01_bg"));
		 bgImage= new Image(bg);
		bgImage.setWidth(1024);
		bgImage.setHeight(550);
		// drawTexture subtracts this start time from the clock to pick a pose.
		timeDelay=System.currentTimeMillis();
		girl1_texture=new Texture(MediaHelper.getPngFile("t3_02_img_01"));
		boy1_texture=new Texture(MediaHelper.getPngFile("t3_02_img_02"));
		boy2_texture=new Texture(MediaHelper.getPngFile("t3_02_img_05"));
		girl2_texture=new Texture(MediaHelper.getPngFile("t3_02_img_03"));
		boy3_texture=new Texture(MediaHelper.getPngFile("t3_02_img_04"));
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l02_t03_sc02_vo");
		// Releases MediaHelper's main player when the screen is destroyed, pairing with the
		// playAudio call above.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	@Override
	public void dispose() {
		batch.dispose();
		bg.dispose();
		girl1_texture.dispose();
		boy1_texture.dispose();
		boy2_texture.dispose();
		girl2_texture.dispose();
		boy3_texture.dispose();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(bg, 0 , 0);
		drawTexture();
		batch.end();
		Gdx.app.log("onClick", ViewHelper.newBuilder("render")
				.append(MediaHelper.loadingFlag).toString());
		if (MediaHelper.loadingFlag) {
			// The flag is cleared before posting so that only one capture is queued each time it
			// is set, not one per frame.
			MediaHelper.loadingFlag = false;

			// Posted so the capture runs on the render thread at the start of a later frame, after
			// this frame has been drawn.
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

	}

	@Override
	public void resume() {
	}

	// First pose until 7 s, second pose until 12 s, final pose afterwards
	private void drawTexture() {
		long elapsed=System.currentTimeMillis()-timeDelay;
		// Boundaries go to the earlier branch: exactly 7000 ms stays in the first pose and exactly
		// 12000 ms in the second; at 9500 ms, for example, boy2 is drawn 30 units lower, at y 180.
		if (System.currentTimeMillis()-timeDelay<=7000){
			batch.draw(girl1_texture, 685, 210);
			batch.draw(boy1_texture, 180, 210);
			System.out.println("System.currentTimeMillis()-timeDelay"+elapsed);
		}else if(System.currentTimeMillis()-timeDelay>=7000&&System.currentTimeMillis()-timeDelay<=12000){
			batch.draw(girl1_texture, 685, 210);
			batch.draw(boy2_texture, 180, 180);
		}else if(System.currentTimeMillis()-timeDelay>=12000){
			batch.draw(girl2_texture,545 , 210);
			batch.draw(boy3_texture, 180, 210);
		}
		
	}
	

}
