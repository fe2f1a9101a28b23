/*
 * Plays a timed summary screen about forces. create loads a texture atlas of four images, two
 * fonts and background music, and records a start time. On each frame, render compares the elapsed
 * time with value to reveal four image-and-caption pairs one after another. Each pair fades its
 * image in by stepping its own alpha field, then slides its caption down by stepping its own y
 * field, so animation speed follows the frame rate. create must run before render, and dispose
 * releases the batch, music and atlas.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc10;

import app.helpers.SpriteHelper;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class PullPushConclustion implements ApplicationListener {

	private OrthographicCamera camera;
	private SpriteBatch batch;
	private BitmapFont lightFont, darkFont;
	private Color color;
	private Sprite directionSprite, forceSprite, addForceSprite, subtForceSprite;
	/**
	 * Each caption starts 31 units above its resting line; for example, forceValueY falls from 475
	 * while it is at least 445 and stops at 444. Alphas start at 0.1, so each image is faintly
	 * visible on its first frame.
	 */
	private float forceValueY = 475,  directionValueY = 340, addForceValueY = 210, subtForceValueY = 80, forceValueAlfa = 0.1f, directionValueAlfa = 0.1f, addForceValueAlfa = 0.1f, subtForceValueAlfa = 0.1f;
	private long timer;
	private Music bgMusic;
	private TextureAtlas atlas;
	/**
	 * Milliseconds after create before the first image appears; every later reveal is an offset
	 * from it, so changing it shifts the whole sequence. With 2800, the images appear at 2.8 s,
	 * 5.4 s, 11.0 s and 17.4 s. Each caption follows 0.2 s after its image, except the first,
	 * which follows at 0.4 s.
	 */
	public float value = 2800;
	@Override
	public void create() {
		
		color = new Color(247f / 255, 239f / 255, 253f / 255, 1);
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		// Centring the camera on the design size lets the fixed sprite and text coordinates below
		// work in that space.
		camera.position.set(Constant.SCREEN_WIDTH / 2.0f, Constant.SCREEN_HIGHT / 2.0f, 0);
		batch = new SpriteBatch();
		camera.update();
		atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_pullPushResult"));
		// Index -1 matches a region that was packed without an index number.
		forceSprite = atlas.createSprite("t1_05c_img01", -1);
		forceSprite.setPosition(400, 465); 
		directionSprite = atlas.createSprite("t1_05c_img02", -1);
		directionSprite.setPosition(444, 330); 
		addForceSprite = atlas.createSprite("t1_05c_img03", -1);
		addForceSprite.setPosition(440, 200);
		subtForceSprite = atlas.createSprite("t1_05c_img04", -1);
		subtForceSprite.setPosition(440, 70);
		lightFont = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l11_roboto-light-20"), false);
		lightFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		darkFont = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l11_roboto-medium-22bold"), false);
		SpriteHelper.setFontFilter(darkFont, Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc09"));
		MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t01_sc09");
		// Start of the reveal timeline; render measures every delay from here.
		timer = System.currentTimeMillis();
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		batch.dispose();
		bgMusic.dispose();
		atlas.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Each sprite fades in after its delay, then its text slides down into place
		if (System.currentTimeMillis() - timer > value) {
			// Adds 0.02 per frame, so from 0.1 it takes about 45 frames to pass 0.99. After that
			// the value is pinned to exactly 1, so opacity never exceeds full.
			if (forceValueAlfa <= 0.99f) {
				forceValueAlfa += 0.02f;
			} else {
				forceValueAlfa = 1;
			}
			forceSprite.setColor(1, 1, 1, forceValueAlfa);
			forceSprite.draw(batch);
			// Nested inside the image check, so a caption can appear only once its image has
			// started fading in.
			if (System.currentTimeMillis() - timer > value+400) {
				if (forceValueY >= 445) {
					forceValueY--;
				}
				lightFont.draw(batch, "Force is a", 396, forceValueY);
				darkFont.draw(batch, "push", 486, forceValueY);
				lightFont.draw(batch, "or", 541, forceValueY);
				darkFont.draw(batch, "pull.", 564, forceValueY);
			}
		}
		if (System.currentTimeMillis() - timer > value+2600) {
			if (directionValueAlfa <= 0.99f) {
				directionValueAlfa += 0.02f;
			} else {
				directionValueAlfa = 1;
			}
			directionSprite.setColor(1, 1, 1, directionValueAlfa);
			directionSprite.draw(batch, directionValueAlfa);
			if (System.currentTimeMillis() - timer > value+2800) {
				if (directionValueY >= 310) {
					directionValueY--;
				}
				lightFont.draw(batch, "Force has", 330, directionValueY);
				darkFont.draw(batch, "magnitude", 420, directionValueY);
				lightFont.draw(batch, "and", 536, directionValueY);
				darkFont.draw(batch, "direction.", 572, directionValueY);
			}
		}
		if (System.currentTimeMillis() - timer > value+8200) {
			if (addForceValueAlfa <= 0.99f) {
				addForceValueAlfa += 0.02f;
			} else {
				addForceValueAlfa = 1;
			}
			addForceSprite.setColor(1, 1, 1, addForceValueAlfa);
			addForceSprite.draw(batch, addForceValueAlfa);
			if (System.currentTimeMillis() - timer > value+8400) {
				if (addForceValueY >= 180) {
					addForceValueY--;
				}
				lightFont.draw(batch, "For forces in the same direction,", 284, addForceValueY);
				darkFont.draw(batch, "resultant=sum.", 570, addForceValueY);
			}
		}
		if (System.currentTimeMillis() - timer > value+14600) {
			if (subtForceValueAlfa <= 0.99f) {
				subtForceValueAlfa += 0.02f;
			} else {
				subtForceValueAlfa = 1;
			}
			subtForceSprite.setColor(1, 1, 1, subtForceValueAlfa);
			subtForceSprite.draw(batch, subtForceValueAlfa);
			if (System.currentTimeMillis() - timer > value+14800) {
				if (subtForceValueY >= 50) {
					subtForceValueY--;
				}
				lightFont.draw(batch, "For forces in opposite directions,", 254, subtForceValueY);
				darkFont.draw(batch, "resultant=difference.", 542, subtForceValueY);
			}
		}
		batch.end();
		// Capture the screen once when requested
		if(MediaHelper.loadingFlag){
            // Cleared before posting, so only one capture is queued per request even though render
            // keeps running every frame.
            MediaHelper.loadingFlag=false;
            // Deferred with postRunnable so the capture runs later on the rendering thread, after
            // this frame's batch has ended.
            Gdx.app.postRunnable(new Runnable()
            {
                public void run() 
                {
                	MediaHelper.cachedBitmap=ScreenshotHelper.captureScreen();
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
