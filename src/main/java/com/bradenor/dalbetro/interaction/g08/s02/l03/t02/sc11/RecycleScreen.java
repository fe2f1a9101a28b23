/*
 * Shows an animated libGDX scene on a 960 by 540 world. create() builds the camera, batch,
 * sprites, fonts and music, and render() then redraws everything each frame in a set order. Each
 * frame first paints background strips with a ShapeRenderer, then draws the rest in one
 * SpriteBatch pass clipped to the world rectangle: eight sliding sprite pairs, six turning
 * regions, a centred sprite, a looping animation and text. Positions and the rotation angle change
 * by fixed steps per call; only the animation uses elapsed time.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc11;

import app.helpers.ViewHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class RecycleScreen implements ApplicationListener
{
	private SpriteBatch batch;
	private BitmapFont fontScore18, fontScoreBold18;
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private Sprite sprite1, sprite2, sprite3, sprite4, sprite5, sprite6, sprite7, sprite8, sprite9, sprite10, sprite11,
			sprite12, sprite13, sprite14, sprite15, sprite16, sprite18, sprite19, sprite20, sprite21;
	private TextureRegion textureRegion17;
	private Rectangle scissor = new Rectangle();
	/**
	 * World area that drawing is clipped to; render() turns it into screen pixels, so sprites
	 * outside x 0 to 960 stay hidden although the camera shows 32 units beyond each side.
	 */
	private Rectangle clipBounds = new Rectangle(0, 0, 960, 540);
	private Animation<TextureRegion> animation;
	/**
	 * Seconds accumulated across frames; only the animation uses it.
	 */
	private float deltaTime;
	@Override
	public void create()
	{
		// A 1024 by 550 viewport centred at (480, 270) shows world x from -32 to 992 and y from -5
		// to 545.
		camera = new OrthographicCamera(1024, 550);
		camera.position.set(480, 270, 0);
		batch = StyleHelper.updateCameraAndNewBatch(camera);
		shapeRenderer = new ShapeRenderer();
		loadSprite();
		loadFont();
		MediaHelper.triggerRedraw();
		music = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l03_t02_sc11"));
		MediaHelper.playBackgroundMusic(music, "cbse_g08_s02_l03_t02_sc11");
	}

	/**
	 * Must run outside batch.begin/end, since ShapeRenderer and SpriteBatch cannot both be active;
	 * render() calls it first so the strips lie beneath every sprite.
	 */
	private void drawBoundary()
	{
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(37f / 255f, 200f / 255f, 255f / 255f, 1f);
		shapeRenderer.rect(0, 0, 480, 540);

		shapeRenderer.setColor(2f / 255f, 180f / 255f, 240f / 255f, 1f);
		shapeRenderer.rect(480, 0, 480, 540);

		shapeRenderer.setColor(19f / 255f, 78f / 255f, 96f / 255f, 1f);
		shapeRenderer.rect(0, 202, 960, 6);
		shapeRenderer.setColor(1f, 1f, 1f, 1f);
		shapeRenderer.rect(0, 208, 960, 6);
		shapeRenderer.rect(0, 268, 960, 6);

		shapeRenderer.end();
	}

	private float getRotation()
	{
		// Counts down one degree per call and resets only after going below zero: from 0 the next
		// call gives -1, and the call after that gives 360. render() calls it six times a frame,
		// so neighbouring copies differ by one degree.
		roationAngle = roationAngle < 0 ? 360 : roationAngle - 1;
		return roationAngle;
	}

	private void loadFont() {
        FreeTypeFontGenerator robotoRegular = new FreeTypeFontGenerator(
                Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        FreeTypeFontGenerator.FreeTypeFontParameter tempParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Both fonts are generated from this one size-18 parameter.
        tempParam.size = 18;

        fontScore18 = robotoRegular.generateFont(tempParam);
        fontScore18.getRegion().getTexture()
                .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        FreeTypeFontGenerator regGenerator = new FreeTypeFontGenerator(
                Gdx.files.internal("font/Roboto-Bold.ttf"));
        fontScoreBold18 = regGenerator.generateFont(tempParam);
        // The bold font's colour, dark grey at 80% alpha, is set only here and never changed in
        // render().
        fontScoreBold18.setColor(0.06666667f, 0.06666667f, 0.06666667f, 0.80f);
        ViewHelper.setFontFilters(fontScoreBold18, Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, regGenerator, robotoRegular);
    }

	private void loadSprite()
	{
		// Regions of one atlas name are picked by index 1 to 21; indices 1 to 16 form odd/even
		// pairs at the same spot, each pair 136 units right of the previous along y 288.
		TextureAtlas textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l03_t01_recyclePlastic"));

		sprite1 = textureAtlas.createSprite("t2_10", 1);
		sprite1.setPosition(0, 288);

		sprite2 = textureAtlas.createSprite("t2_10", 2);
		sprite2.setPosition(0, 288);

		sprite3 = textureAtlas.createSprite("t2_10", 3);
		sprite3.setPosition(136, 288);

		sprite4 = textureAtlas.createSprite("t2_10", 4);
		sprite4.setPosition(136, 288);

		sprite5 = textureAtlas.createSprite("t2_10", 5);
		sprite5.setPosition(272, 288);

		sprite6 = textureAtlas.createSprite("t2_10", 6);
		sprite6.setPosition(272, 288);

		sprite7 = textureAtlas.createSprite("t2_10", 7);
		sprite7.setPosition(408, 288);

		sprite8 = textureAtlas.createSprite("t2_10", 8);
		sprite8.setPosition(408, 288);

		sprite9 = textureAtlas.createSprite("t2_10", 9);
		sprite9.setPosition(544, 288);

		sprite10 = textureAtlas.createSprite("t2_10", 10);
		sprite10.setPosition(544, 288);

		sprite11 = textureAtlas.createSprite("t2_10", 11);
		sprite11.setPosition(680, 288);

		sprite12 = textureAtlas.createSprite("t2_10", 12);
		sprite12.setPosition(680, 288);

		sprite13 = textureAtlas.createSprite("t2_10", 13);
		sprite13.setPosition(816, 288);

		sprite14 = textureAtlas.createSprite("t2_10", 14);
		sprite14.setPosition(816, 288);

		sprite15 = textureAtlas.createSprite("t2_10", 15);
		sprite15.setPosition(952, 288);

		sprite16 = textureAtlas.createSprite("t2_10", 16);
		sprite16.setPosition(952, 288);


		// Drawn only through batch.draw with explicit coordinates, so it needs no position of its
		// own.
		textureRegion17 = textureAtlas.createSprite("t2_10", 17);


		sprite18 = textureAtlas.createSprite("t2_10", 18);
		// Subtracting half the width centres the sprite on x 480, where the two background halves
		// meet.
		sprite18.setPosition(480-sprite18.getWidth()/2, 110);
		sprite19 = textureAtlas.createSprite("t2_10", 19);
		sprite20 = textureAtlas.createSprite("t2_10", 20);
		sprite21 = textureAtlas.createSprite("t2_10", 21);
		// Three frames at 0.3 s each, so the loop repeats every 0.9 s.
		animation = new Animation<TextureRegion>(0.3f,
				new TextureRegion[] { sprite19, sprite20, sprite21 });
	}

	@Override
	public void render() {
		// At 1.0 s, 1.0 / 0.3 gives frame index 3, which wraps back to frame 0 (sprite19).
		deltaTime+=Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		drawBoundary();
		batch.setProjectionMatrix(camera.combined);
        
        batch.begin();
        // Maps clipBounds from world units to screen pixels using the camera and batch transform,
        // recalculated each frame so it follows the current window size.
        ScissorStack.calculateScissors(camera, 0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
            batch.getTransformMatrix(), clipBounds, scissor) ;
            
        ScissorStack.pushScissors(scissor);
        
        spriteUpdateDraw(sprite1, sprite2);
        spriteUpdateDraw(sprite3, sprite4);
		spriteUpdateDraw(sprite5, sprite6);
		spriteUpdateDraw(sprite7, sprite8);
		spriteUpdateDraw(sprite9, sprite10);
		spriteUpdateDraw(sprite11, sprite12);
		spriteUpdateDraw(sprite13, sprite14);
		spriteUpdateDraw(sprite15, sprite16);
		
		// An origin at half the region's width and height makes each copy turn about its own
		// centre.
		batch.draw(textureRegion17, 30, 216, textureRegion17.getRegionWidth()/2,
				textureRegion17.getRegionHeight()/2, textureRegion17.getRegionWidth(), textureRegion17.getRegionHeight(), 1, 1, getRotation(), true);
		batch.draw(textureRegion17, 155, 216, textureRegion17.getRegionWidth()/2,
				textureRegion17.getRegionHeight()/2, textureRegion17.getRegionWidth(), textureRegion17.getRegionHeight(), 1, 1, getRotation(), true);
		batch.draw(textureRegion17, 290, 216, textureRegion17.getRegionWidth()/2,
				textureRegion17.getRegionHeight()/2, textureRegion17.getRegionWidth(), textureRegion17.getRegionHeight(), 1, 1, getRotation(), true);
		batch.draw(textureRegion17, 620, 216, textureRegion17.getRegionWidth()/2,
				textureRegion17.getRegionHeight()/2, textureRegion17.getRegionWidth(), textureRegion17.getRegionHeight(), 1, 1, getRotation(), true);
		batch.draw(textureRegion17, 755, 216, textureRegion17.getRegionWidth()/2,
				textureRegion17.getRegionHeight()/2, textureRegion17.getRegionWidth(), textureRegion17.getRegionHeight(), 1, 1, getRotation(), true);
		batch.draw(textureRegion17, 880, 216, textureRegion17.getRegionWidth()/2,
				textureRegion17.getRegionHeight()/2, textureRegion17.getRegionWidth(), textureRegion17.getRegionHeight(), 1, 1, getRotation(), true);

		sprite18.draw(batch);
		batch.draw(animation.getKeyFrame(deltaTime, true), 426, 260);
		
		fontScoreBold18.draw(batch, "Non-biodegradable waste", 120, 460);
        fontScoreBold18.draw(batch, "Re-cycled products", 670, 460);

        // fontScore18 serves both text groups, so its colour is set before each; otherwise the
        // previous frame's last colour would carry over.
        fontScore18.setColor(Color.valueOf("EDEDED"));
        fontScore18.draw(batch, "Recycling process", 408, 226);

        fontScore18.setColor(Color.valueOf("111111"));
        fontScore18.draw(batch, "Recycling units turn the non-biodegradable", 310, 70);
        fontScore18.draw(batch, "waste into new products for our use.", 340, 50);
        
        // Flushing draws the batched sprites while the scissor is still pushed; without it they
        // would be drawn at end(), after popScissors, and escape the clip.
        batch.flush();
        ScissorStack.popScissors();
        batch.end();
        
        // Capture the rendered screen once when requested
        if(MediaHelper.loadingFlag){
        	// Clearing the flag before posting makes one request yield one capture; the runnable
        	// runs later on the rendering thread and stores its result in
        	// MediaHelper.cachedBitmap.
        	MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable( new Runnable() {
                @Override
                public void run () {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

	// Moves both sprites of a pair right, wrapping around past the right edge;
	// the first sprite is drawn on the right half, the second on the left half
	private void spriteUpdateDraw(Sprite s1, Sprite s2)
	{
		// Only s1's x is tested, but both sprites always get the same x, so the pair moves
		// together. A sprite at 1030 steps to 1031, then on the next call jumps to -80, so one
		// full cycle takes 1112 frames.
		if (s1.getX() > 1030)
		{
			s1.setX(-80);
			s2.setX(-80);
		} else
		{
			s1.setX(s1.getX() + 1);
			s2.setX(s2.getX() + 1);
		}

		// The switch is at 500, not 480: a pair starting at x 272 shows s2 for 228 frames before
		// s1 takes over.
		if (s1.getX() >= 500)
		{
			s1.draw(batch);
		} else
		{
			s2.draw(batch);
		}
	}

	/**
	 * Releases the batch and the music built in create(), so create() must have run first.
	 */
	@Override public void dispose() {
		batch.dispose();
		music.dispose();
	}

	@Override public void resize(int i, int i1) {

	}

	@Override public void pause() {

	}

	@Override public void resume() {

	}

	/**
	 * Shared by all six rotating draws and changed only through getRotation().
	 */
	private float roationAngle = 360;
	/**
	 * Set in create() and released in dispose().
	 */
	private Music music;

}
