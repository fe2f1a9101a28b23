/*
 * Draws a single background image with libGDX. create builds the camera, sprite batch and sprite
 * once, render clears the screen and redraws the sprite every frame, and dispose frees what create
 * made; pause, resize and resume do nothing.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc12;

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

public class Screen11 implements ApplicationListener {
	private SpriteBatch batch;
	private OrthographicCamera camera;

	private Sprite spriteBg;
	private Music bgMusic;
	
	@Override
	public void create() {
		
		/**
		 * Camera setup
		 */
		camera = new OrthographicCamera(1024,550);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480,270, 0);
		// camera.combined is only valid after update, and render reads it each frame to set the
		// batch projection.
		camera.update();
		Texture textureBg = new Texture(MediaHelper.getJpgFile("t1_11"));
		spriteBg = SpriteHelper.createSpriteFiltered(textureBg, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, textureBg);
		// Placing the sprite at 0,0 anchors its lower-left corner at the world origin.
		spriteBg.setPosition(0, 0);
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		batch.dispose();
		// A Sprite does not free its texture, so the texture loaded in create is released here
		// through the sprite.
		spriteBg.getTexture().dispose();
		// The null check lets dispose run when no music object exists.
		if (bgMusic != null) {
			bgMusic.dispose();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {		
		// Clear colour channels are 0-1 floats with full alpha.
		Gdx.gl.glClearColor(0.96862745f, 0.9372549f, 0.99215686f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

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
