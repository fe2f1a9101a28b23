/*
 * Draws a fixed 960 by 540 conclusion screen with libGDX. create sets up the camera, stage, tween
 * accessors, font, two sprites, music and a header bar, and render redraws all of it each frame.
 * Sprites and four text lines go through the sprite batch, while the header lives on the stage and
 * is moved by the TweenManager that render advances. dispose frees the music, stage, batch, font
 * and every texture from loadTexture.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc04;

import androidx.appcompat.widget.UiHelper;

import app.helpers.DrawHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class ThiredLawOfMotionConclusion extends ApplicationAdapter {
	/**
	 * Every texture created by loadTexture is added here so dispose can free it.
	 */
	private final Array<Texture> loadedTextures = new Array<Texture>();
	private OrthographicCamera orthoCamera;
	public Stage stage;
	private SpriteBatch batch;
	private BitmapFont bitmapFontRegular18;
	private Sprite bgSprite, boxSprite;
	private TweenManager tweenManager;
	private Music startMusic;

	/**
	 * render draws indexes 0 to 3 directly, so the array must keep at least four entries.
	 */
	private String[] explanationText = new String[] {
			"The explosion in the cannon forces the cannonball  to move forward.",
			"The cannonball, in turn, forces the cannon in the backward direction and the cannon recoils.",
			"The action force on the cannonball and the reaction force on the cannon are equal and opposite.",
			"Also, when the force on the cannonball increases, the recoil velocity of the cannon increases."};

	public ThiredLawOfMotionConclusion() {
	}

	/**
	 * Builds a 960 by 50 bar: a color image raised 2 units, a label spanning the bar, and a 16
	 * high shadow at y = -14, whose top ends at -14 + 16 = 2, where the color image starts.
	 */
	private Group getHeaderBar(Color barColor, Texture dropShadowTexture,
			Label.LabelStyle ts, String text) {

		Group g = UiHelper.newGroup(960, 50);

		Actor barColorImage = new Image(TextureFactory.createColorTexture(960,
				50, barColor, 1));
		g.addActor(barColorImage);
		barColorImage.setPosition(0, 2);

		Label textLabel = new Label(text, ts);
		textLabel.setBounds(0, 0, 960, 50);

		Actor shadowImage = DrawHelper.createImageWithLabel(textLabel, 1, g,
				textLabel, dropShadowTexture);

		shadowImage.setSize(960, 16);
		shadowImage.setPosition(0, -14);

		g.addActor(shadowImage);
		return g;
	}

	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		// Linear filtering smooths the glyphs when scaled; the generator can be disposed once the
		// font exists.
		bitmapFontRegular18.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose();
	}

	private Texture loadTexture(String file) {
		Texture background = new Texture(MediaHelper.getPngFile(file));
		background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadedTextures.add(background);
		return background;
	}
	private void startHeaderTween(Group header) {
		Timeline timeline = Timeline.createParallel();		
		// The header tween starts after a 4 second delay and only advances while render calls
		// tweenManager.update.
		timeline.delay(4.0F);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(header, 1, 0.5f, 0, 600,timeline);
		timeline.start(tweenManager);
	}

	@Override
	public void create() {
		orthoCamera = new OrthographicCamera(960, 540);
		// Centering on (480, 270) maps world (0, 0) to the bottom-left corner and (960, 540) to
		// the top-right, which every position below relies on.
		orthoCamera.position.set(960 * 0.5f, 540 * 0.5f, 0);
		orthoCamera.update();
		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(),
				orthoCamera);
		
		tweenManager = new TweenManager();
	    // Registration tells the tween engine how to animate Actor, Sprite and Group targets, and
	    // must precede startHeaderTween.
	    Tween.registerAccessor(Actor.class, new ActorAccessor());
	    Tween.registerAccessor(Sprite.class,new SpriteAccessor());
	    Tween.registerAccessor(Group.class,new GroupAccessor());
		// The font must exist before the LabelStyle below is built from it.
		loadFont();
		bgSprite = new Sprite(loadTexture("t2_03_a24"));
		boxSprite=new Sprite(loadTexture("t2_03_a25"));
		boxSprite.setPosition(66, 50);
				
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2_03_a2"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l09_t2_03_a2");		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {			
			@Override
			public void onScreenDestroy() {
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		Label.LabelStyle ts = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		Color barColor = Color.valueOf("c2185b");
		Texture dropShadowTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
		String conceptText = "What Happens When a Cannon is Fired?";
		Group header = getHeaderBar(barColor, dropShadowTexture, ts,conceptText);
		// y = 540 - 50 = 490 puts the 50 high header flush with the top edge.
		header.setPosition(0, 540-50);
		stage.addActor(header);
		startHeaderTween(header);
		MediaHelper.triggerRedraw();
		
	}

	@Override
	public void render() {
		// Tweens advance before drawing so the header shows its new position this frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		// Draw order sets layering: background, then box, then text; the lines sit 50 units apart
		// from y = 256 down to 106.
		bgSprite.draw(batch);
		boxSprite.draw(batch);
		bitmapFontRegular18.draw(batch, explanationText[0], 96.0f, 256.0f);
		bitmapFontRegular18.draw(batch, explanationText[1], 96.0f, 206.0f);
		bitmapFontRegular18.draw(batch, explanationText[2], 96.0f, 156.0f);
		bitmapFontRegular18.draw(batch, explanationText[3], 96.0f, 106.0f);
		batch.end();
		// The batch is ended first, so the header on the stage is drawn over the sprites and text.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		// capture the rendered frame once when requested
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
	public void dispose() {
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		bitmapFontRegular18.dispose();
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
	}
}
