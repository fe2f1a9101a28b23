/*
 * Draws a fixed 960×540 scene of colored panels and picture sprites with libGDX, and after two
 * narration clips slides a text box and one sprite into place. create sets up the camera,
 * renderers, font, sprites and an off-screen box, then starts the first clip; its completion
 * listener plays the second clip and hands startTween to the render thread. render advances the
 * shared TweenManager before drawing, and takes a screenshot when MediaHelper.loadingFlag is set.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc08;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class LightingExperiment extends ApplicationAdapter {
	private OrthographicCamera orthoCamera;
	private SpriteBatch 						batch;
	private TweenManager 								tweenManager;
	private ShapeRenderer 						shapeRenderer;
	private BitmapFont 							bitmapFontMed18;
	private Sprite sprite1,sprite2,sprite3,sprite4,sprite5,boxSprite;
	private Label boxTextLabel;
	
	
	/**
	 * Builds a solid w×h texture; only the RGB of color is used and opaque supplies the alpha, so
	 * the color's own alpha has no effect.
	 */
	public static Texture createPixmap(int w, int h, Color color, float opaque) {
		Pixmap pixmap = new Pixmap(w, h, Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, opaque);
		pixmap.fillRectangle(0, 0, w, h);

		return DrawHelper.createTextureFromPixmap(pixmap);
	}
	
	/**
	 * The fills split the view into a 214-wide left column and a 275-wide middle column, each cut
	 * at y=300, plus a 471-wide right panel from x=489 to 960.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("82B1FF"));
		shapeRenderer.rect(0, 0, 214, 300);

		shapeRenderer.setColor(Color.valueOf("7CB342"));
		shapeRenderer.rect(214, 0, 275, 300);

		shapeRenderer.setColor(Color.valueOf("5D4037"));
		shapeRenderer.rect(0, 300, 214, 240);

		shapeRenderer.setColor(Color.valueOf("37474F"));
		shapeRenderer.rect(214, 300, 275, 300);
		
		shapeRenderer.setColor(Color.valueOf("263238"));
		shapeRenderer.rect(489, 0, 471, 540);
		
		shapeRenderer.end();
	}
	
	
	private void loadFont() {

		FreeTypeFontGenerator.FreeTypeFontParameter param;
		FreeTypeFontGenerator generator;

		param = new FreeTypeFontGenerator.FreeTypeFontParameter();
		generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Medium.ttf"));
		param.size = 18;
		bitmapFontMed18 = generator.generateFont(param);
		bitmapFontMed18.setColor(Color.WHITE);
		bitmapFontMed18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The generator is only needed to build the 18-pixel font, so it is disposed here while
		// the font itself stays in use until dispose().
		generator.dispose();
	}



	private Texture loadTexture(String imageName) {
		Texture spTexture = new Texture(MediaHelper.getPngFile(imageName));
		spTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return spTexture;
	}
	
	@Override
	public void create() {
		orthoCamera = new OrthographicCamera(960, 540);
		// Centering the 960×540 camera at (480, 270) puts world (0,0) at the bottom-left and
		// (960,540) at the top-right, the space all positions here use.
		orthoCamera.position.set(960 / 2, 540 / 2, 0);

		batch = androidx.recyclerview.widget.StyleHelper.updateCameraAndNewBatch(orthoCamera);
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		
		loadFont();
		
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		
		sprite1 = new Sprite(loadTexture("t2_08_03"));
		sprite1.setPosition(10, 70);
		
		sprite2 = new Sprite(loadTexture("t2_08_04"));
		sprite2.setPosition(260, 24);
		
		sprite3 = new Sprite(loadTexture("t2_08_01"));
		sprite3.setPosition(18, 300);
		
		sprite4 = new Sprite(loadTexture("t2_08_02"));
		sprite4.setPosition(224, 300);
		
		sprite5 = new Sprite(loadTexture("t2_08_05"));
		sprite5.setPosition(600, 100);
		
		
		LabelStyle style = new LabelStyle(bitmapFontMed18, bitmapFontMed18.getColor());
		String boxStr = "Static electricity refers to charge accumulation \n"
				+ "or charge imbalance on poor conductors or \n"
				+ "insulators, brought about by the transfer of \n"
				+ "negative charges, resulting from rubbing or \n"
				+ "contact between two different substances.";
		
		boxTextLabel = new Label(boxStr, style);
		// Label and box start below the bottom edge, at negative y, hidden until startTween raises
		// them; the box spans x=489 to 960, the same span as the right panel.
		boxTextLabel.setPosition(532, -164);
		
		boxSprite = new Sprite(createPixmap(471, 213, Color.valueOf("039BE5"), 1f));
		boxSprite.setPosition(489, -220);
		
		
		
		MediaHelper.playMusic("cbse_g08_s02_l15_t02_8a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio("cbse_g08_s02_l15_t02_8b");
				// The completion callback comes from the Android media player, so startTween is
				// posted to the libGDX render thread, where tweenManager is updated.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						startTween();
					}
				});
			}
		});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	
	}

	private void startTween() {
		// All three tweens join one parallel timeline and begin together; each call keeps the
		// target's start x and passes a higher y, e.g. the box sprite goes from -220 to 0 and the
		// label from -164 to 56.
		Timeline tl = Timeline.createParallel();
		
		ViewHelper.tweenSprite(sprite5, 1, 0.8f, 600, 180, tl);
		
		SpriteHelper.tweenLabel(boxTextLabel, 1, 0.6f, 532, 56, tl);
		ViewHelper.tweenSprite(boxSprite, 1, 0.6f, 489, 0, tl);
		
		tl.start(tweenManager);
	}

	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontMed18.dispose();
		sprite1.getTexture().dispose();
		sprite2.getTexture().dispose();
		sprite3.getTexture().dispose();
		sprite4.getTexture().dispose();
		sprite5.getTexture().dispose();
		boxSprite.getTexture().dispose();
	}

	@Override
	public void render() {
		// Tweens advance first so the positions drawn in this frame already include the elapsed
		// time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	
		Gdx.gl.glClearColor(1f, 1f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		
		
		// The shape pass ends before batch.begin(), so the two renderers are never active at once
		// and the background lies behind every sprite.
		drawBg();
		
		
		batch.begin();
		
		sprite1.draw(batch);
		sprite2.draw(batch);
		sprite3.draw(batch);
		sprite4.draw(batch);
		// Drawing order sets stacking: the box comes before its label so the text sits on top, and
		// sprite5 is drawn last, over everything else.
		boxSprite.draw(batch);
		boxTextLabel.draw(batch, 1);
		
		sprite5.draw(batch);
		
		
		batch.end();
		
		// Capture the screen on the GL thread when requested
		if (MediaHelper.loadingFlag) {
			// The flag is cleared at once so that one request gives one capture, which is posted
			// to run on the GL thread.
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});
		}
		
	}
}
