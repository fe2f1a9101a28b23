/*
 * Animates a diagram in a 960 by 540 libGDX scene. create loads textures and fonts, sets all but
 * the base sprite to alpha zero, builds a tween timeline that fades and slides in a title bar and
 * then reveals the diagram layers with pauses, and starts narration audio. render advances the
 * shared TweenManager each frame, then draws the background, sprites and labels in a fixed order.
 * When the first audio track finishes, the timeline is started again on the render thread and
 * further tracks are chained.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

public class TactonicMovements5 extends ApplicationAdapter
{
	private SpriteBatch						batch;
	private Sprite							baseSprite;
	private Sprite							circularSprite1;
	private Sprite							redSprite;
	private Sprite							coldRockSprite;
	private Sprite							oceanicPlateSprite;
	private Sprite							topBarSprite;
	private Label 						topBarLabel;
	private Label							oceanicPlateDensLabel;
	/**
	 * Makes a texture filled with one color, where opacity replaces the color's own alpha: a Color
	 * with alpha 1 and opacity 0.5 gives a half-transparent fill.
	 */
	public static Texture                   createPixmap(int width, int height, Color courseVariable1,float opacity) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(courseVariable1.r, courseVariable1.g, courseVariable1.b, opacity);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}
	private BitmapFont						bitmapFontRegu22;
	private BitmapFont						bitmapFontRegu20;
	private OrthographicCamera				orthoCamera;
	private ShapeRenderer					shapeRenderer;

	@Override
	public void create()
	{
		// A viewport of 960 by 540 centered at 480,270 makes world coordinates run from 0,0 at the
		// bottom left to 960,540.
		orthoCamera = new OrthographicCamera(960, 540);

		orthoCamera.position.set(480, 270, 0);
		this.batch = androidx.recyclerview.widget.StyleHelper
				.updateCameraAndNewBatch(orthoCamera);

		shapeRenderer = new ShapeRenderer();
		this.tweenManager = new TweenManager();
		// Accessors must be registered before any Tween.to on a Sprite or Label, or the engine
		// cannot read and write their values.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class,        new LabelAccessors());

		this.baseSprite = new Sprite(getTexture("t1_05_01"));
		// Centers the sprite horizontally: a 600 wide texture gets x = 480 - 300 = 180.
		baseSprite.setPosition(480 - baseSprite.getWidth() / 2, 15);

		this.circularSprite1 = new Sprite(getTexture("t1_05_02"));
		circularSprite1.setPosition(252, 90);
		circularSprite1.setAlpha(0);

		redSprite = new Sprite(getTexture("t1_05_03"));
		redSprite.setPosition(380, 40);
		redSprite.setAlpha(0);

		oceanicPlateSprite = new Sprite(getTexture("t1_05_04"));
		oceanicPlateSprite.setPosition(158, 144);
		oceanicPlateSprite.setAlpha(0);

		coldRockSprite = new Sprite(getTexture("t1_05_05"));
		coldRockSprite.setPosition(172, 110);
		coldRockSprite.setAlpha(0);

		topBarSprite = new Sprite(createPixmap(960, 50,			new Color(85/255f,67/255f,160/255f,255/255f),1));
		// Starts at y 590, above the 540 tall view. The timeline moves it to 490, where its 50
		// pixel height ends at the top edge (490 + 50 = 540).
		topBarSprite.setPosition(0, 590);
		topBarSprite.setAlpha(0);

		loadFont();

		Label.LabelStyle  ls = new Label.LabelStyle(bitmapFontRegu22, bitmapFontRegu22.getColor());
		topBarLabel = new Label("Why do Tectonic Plates Move", ls);
		// Starts 100 above its final y; the timeline brings it to 502, inside the bar's 490 to 540
		// band.
		topBarLabel.setPosition(352,602);
		// Alpha is set on the label's own color object, the same field the OPACITY tween type
		// reads and writes.
		topBarLabel.getColor().a = 0;


		ls = new Label.LabelStyle(bitmapFontRegu20, bitmapFontRegu20.getColor());
		oceanicPlateDensLabel = new Label("Oceanic plates are denser than\n            Continental plates", ls);
		oceanicPlateDensLabel.setPosition(326, 302);
		oceanicPlateDensLabel.getColor().a = 0;

		startTween();

		// When the first track completes, the timeline is restarted through postRunnable so it is
		// built on the render thread that updates tweenManager. The second track then plays, and
		// once it ends a third clip plays.
		MediaHelper.playMusic("cbse_g08_s02_l15_5a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						startTween();
					}
				});
				MediaHelper.playMusic("cbse_g08_s02_l15_5b", new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						MediaHelper.playAudio("cbse_g08_s02_l15_5c");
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

	private void drawBg()
	{
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(240 / 255f, 240 / 255f, 225 / 255f, 1);
		shapeRenderer.rect(0, 0, 960, 540);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	@Override
	public void render()
	{
		// Tweens advance before drawing, so each frame shows the values for the current time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.batch.setProjectionMatrix(orthoCamera.combined);
		// The shape fill runs before batch.begin, since a ShapeRenderer and a SpriteBatch cannot
		// draw at the same time; the fill then sits behind everything.
		drawBg();
		batch.begin();
		{
			// Draw order sets stacking: base first, overlays above it, labels last.
			baseSprite.draw(batch);
			topBarSprite.draw(batch);
			circularSprite1.draw(batch);
			redSprite.draw(batch);
			oceanicPlateSprite.draw(batch);
			coldRockSprite.draw(batch);

			// A parent alpha of 1 leaves the label's own color alpha in charge of its fade.
			topBarLabel.draw(batch,1);
			oceanicPlateDensLabel.draw(batch,1);
		}
		batch.end();

		if (MediaHelper.loadingFlag)
		{
			// The flag is cleared at once so the screen is captured a single time per request,
			// after this frame via postRunnable.
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});

		}
	}

	@Override
	public void dispose()
	{
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegu22.dispose();
		bitmapFontRegu20.dispose();
		// Sprites do not free their textures, so each texture, including the pixmap-based top bar,
		// is released here.
		baseSprite.getTexture().dispose();
		circularSprite1.getTexture().dispose();
		redSprite.getTexture().dispose();
		coldRockSprite.getTexture().dispose();
		oceanicPlateSprite.getTexture().dispose();
		topBarSprite.getTexture().dispose();
	}

	private Texture getTexture(String temp)
	{
		Texture ttex = new Texture(MediaHelper.getPngFile(temp));
		ttex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return ttex;
	}

	/**
	 * Shared by startTween, which adds timelines, and render, which advances them.
	 */
	private TweenManager tweenManager;

	private void loadFont()
	{
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.size = 22;
		FreeTypeFontGenerator iNormal = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		bitmapFontRegu22 = iNormal.generateFont(param);
		bitmapFontRegu22.setColor(Color.WHITE);
		bitmapFontRegu22
				.getRegion()
				.getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The same parameter object and generator are reused, and only the size changes for the
		// second font.
		param.size = 20;
		bitmapFontRegu20 = iNormal.generateFont(param);
		bitmapFontRegu20.setColor(Color.WHITE);
		EditTextUtil.applyFontFilter(bitmapFontRegu20, TextureFilter.Linear, TextureFilter.Linear, iNormal);
	}

	// Fades and slides in the title bar, then reveals the diagram parts one after another.
	private void startTween()
	{
		Timeline seq ;
		seq = Timeline.createSequence();
		// One second passes before anything appears. Each reveal fades over 0.6 seconds, and the
		// pauses below space the diagram layers apart.
		seq.pushPause(1f);
		
		seq.beginParallel();
		Tween tw1 = Tween.to(topBarLabel, LabelAccessors.OPACITY, 0.6f);
		tw1.target(1f);
		seq.push(tw1);

		tw1 = Tween.to(topBarLabel, LabelAccessors.POS_XY, 0.6f);
		tw1.target(352, 502);
		seq.push(tw1);
		seq.beginParallel();
		tw1 = Tween.to(topBarSprite, SpriteAccessors.OPACITY, 0.6f);
		tw1.target(1f);
		seq.push(tw1);
		
		tw1 = Tween.to(topBarSprite, SpriteAccessors.POS_XY, 0.6f);
		tw1.target(0, 490);
		seq.push(tw1);
		seq.end();
		seq.beginSequence();
		seq.pushPause(8f);
		tw1 = Tween.to(circularSprite1, SpriteAccessors.OPACITY, 0.6f);
		tw1.target(1f);
		seq.push(tw1);
		
		seq.pushPause(4f);
		tw1 = Tween.to(redSprite, SpriteAccessors.OPACITY, 0.6f);
		tw1.target(1f);
		seq.push(tw1);

		seq.pushPause(4.5f);
		tw1 = Tween.to(coldRockSprite, SpriteAccessors.OPACITY, 0.6f);
		tw1.target(1f);
		CommonHelper.pushTweenPauseAndBeginParallel(seq,     tw1,   4.5f);

		tw1 = Tween.to(oceanicPlateDensLabel, LabelAccessors.OPACITY, 0.6f);
		tw1.target(1f);
		seq.push(tw1);

		tw1 = Tween.to(oceanicPlateDensLabel, LabelAccessors.POS_XY, 0.6f);
		tw1.target(326, 322);
		seq.push(tw1);

		seq.beginParallel();

		seq.end();
		seq.pushPause(3f);
		tw1 = Tween.to(oceanicPlateSprite, SpriteAccessors.OPACITY, 0.6f);
		tw1.target(1f);
		seq.push(tw1);
		seq.end();
		// Nothing moves until render calls tweenManager.update on later frames.
		seq.start(tweenManager);
	}
}
