/*
 * Draws a single background image with libGDX. create builds the camera, the sprite batch and a
 * linearly filtered sprite from a JPG. render clears the screen and draws that sprite through the
 * camera each frame, and dispose frees the batch and texture. create must run first, since render
 * and dispose use the fields it sets.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc10;

import app.helpers.SpriteHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.util2.MediaHelper;

/**
 * A libGDX implementation of screen 9
 * */

public class Screen9 implements ApplicationListener {
	// Game variables
	private Sprite spriteBg;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Music bgMusic;

	@Override
	public void create() {

		camera = new OrthographicCamera(1024, 550);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480, 270, 0);
		// Recomputes camera.combined, which render passes to the batch as its projection matrix.
		camera.update();

		Texture texture = new Texture(MediaHelper.getJpgFile("t1_09"));
		spriteBg = SpriteHelper.createSpriteFiltered(texture,
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, texture);
		spriteBg.setPosition(0, 0);

		MediaHelper.triggerRedraw();

	}

	@Override
	public void dispose() {
		batch.dispose();
		// The texture is reached through the sprite because create keeps no other reference to it.
		spriteBg.getTexture().dispose();
		// bgMusic is never loaded on this screen
		if (bgMusic != null) {
			bgMusic.dispose();
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {

		// Each channel is divided by 255f to turn a 0–255 value into the 0–1 float glClearColor
		// expects; the float literal avoids integer division, which would yield 0.
		Gdx.gl.glClearColor(247 / 255f, 239 / 255f, 253 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Set the camera information
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		spriteBg.draw(batch);

		batch.end();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
	}

}
