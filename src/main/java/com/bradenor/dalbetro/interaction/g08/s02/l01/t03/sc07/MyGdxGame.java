/*
 * Draws one sprite, cut from a texture, centred in a camera one world unit wide on a white
 * background every frame. It also saves a screenshot once each time MediaHelper.loadingFlag is
 * raised. create must run before render and dispose, because it builds the camera, batch and
 * texture that those two methods use.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc07;

import app.helpers.EditTextUtil;
import app.platform.GameScreenshot;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.util2.MediaHelper;

/***************************************************************************************************************
 * ****************************** MyGdxGame *****************************************
 ***************************************************************************************************************/

public class MyGdxGame implements ApplicationListener

{
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture texture;
	private Sprite sprite;

	@Override
	public void create()
	{
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		// The viewport is one unit wide and h/w tall, so sizes are fractions of the screen width;
		// a 1080x1920 screen gives 1 by about 1.78.
		camera = new OrthographicCamera(1, h / w);
		batch = new SpriteBatch();

		texture = new Texture(Gdx.files.internal("data/libgdx.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Uses the 512x275 region at the texture's top-left corner.
		TextureRegion region = new TextureRegion(texture, 0, 0, 512, 275);

		sprite = new Sprite(region);
		// Makes the sprite 0.9 units wide and keeps its aspect ratio: height = 0.9 * 275 / 512,
		// about 0.48.
		sprite.setSize(0.9f, 0.9f * sprite.getHeight() / sprite.getWidth());
		EditTextUtil.setSpriteOrigin(sprite, 2.0f, sprite, sprite.getWidth() / 2);
		// The orthographic camera is centred on the origin, so this half-size offset centres the
		// sprite on screen.
		sprite.setPosition(-sprite.getWidth() / 2, -sprite.getHeight() / 2);

		boolean accelerometerAvailable = Gdx.input
				.isPeripheralAvailable(Input.Peripheral.Accelerometer);

		Gdx.app.log("", "available:" + accelerometerAvailable);
		Input.Orientation orientation = Gdx.input.getNativeOrientation();
		Gdx.app.log("", "Orientation:" + orientation.toString());
	}

	@Override
	public void dispose()
	{
		// The batch and texture hold GPU resources, which garbage collection does not free, so
		// they are released here.
		batch.dispose();
		texture.dispose();
	}

	@Override
	public void render()
	{

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		sprite.draw(batch);
		batch.end();

		// The flag is cleared before posting, so one raise gives one screenshot; postRunnable runs
		// the capture on the render thread before the next frame.
		if (MediaHelper.loadingFlag)
		{
			MediaHelper.loadingFlag = false;

			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					GameScreenshot.saveScreen();
				}
			});
		}
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}
}
