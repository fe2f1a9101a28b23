/*
 * Shows one full-screen background image through libGDX and plays this screen's background music.
 * create() builds the camera, batch, texture and music, and dispose() releases them. render()
 * clears to a pale lilac and draws the texture on each frame. When MediaHelper.loadingFlag is set,
 * render() clears it and posts a screenshot capture into MediaHelper.cachedBitmap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc02;

import androidx.recyclerview.widget.StyleHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public class Screen2 implements ApplicationListener {

	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Music introMusic;

	private Texture bgTexture;

	@Override
	public void create() {

		// A 1024x550 viewport centred at (480, 270) shows world x from -32 to 992 and y from -5 to
		// 545, so the texture drawn at (0, 0) sits slightly inside the left and bottom edges.
		camera = new OrthographicCamera(1024f, 550f);
        camera.position.set(480f, 270f, 0);
		batch = StyleHelper.updateCameraAndNewBatch(camera);

		bgTexture= new Texture(MediaHelper.getJpgFile("t2_01_01"));
		MediaHelper.triggerRedraw();
		
		
		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l03_t03_sc02"));
	    
	    MediaHelper.playBackgroundMusic(introMusic,"cbse_g08_s02_l03_t03_sc02");
	    
	}

	@Override
	public void dispose() {
		bgTexture.dispose();
		batch.dispose();
		introMusic.dispose();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(247f/255, 239f/255, 253f/255, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(bgTexture, 0,0);
		batch.end();
		
		// Resetting the flag before posting means each time the flag is set, only one capture is
		// queued. The posted runnable runs on the render thread after this frame has drawn the
		// background.
		if(MediaHelper.loadingFlag == true){
		    MediaHelper.loadingFlag=false;
		    com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap= ScreenshotHelper.captureScreen();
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
}
