/*
 * Runs a libGDX scene in which a string drawn on a guitar sprite can be plucked soft or hard and
 * switched between two lengths, each choice with its own animation and sound. create builds the
 * sprites, the pluck animations and four buttons that start untouchable, then loadAudio starts a
 * chain of calls: when firstMusic ends, startGuiterTween moves the guitar and its completion calls
 * showButton, and when secondMusic ends the buttons become touchable. Button taps set currentValue
 * and isLong, and both playGuitarSoun and render read these two fields to pick a sound and a
 * string image. Every timeline runs on the static tweenManager, which render advances once per
 * frame.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc05;

import app.helpers.EditTextUtil;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import easing.Ease;

import app.platform.ScreenshotHelper;

public class Guitar implements ApplicationListener
{
	/**
	 * Static, so it is shared by every instance; the update call in render is the only call in
	 * this class that advances its timelines.
	 */
	public static TweenManager	tweenManager	= new TweenManager();
	private Sprite				guitarSprite, lengthSprite, lengthBarSprite, longStringSprite, shortStringSprite, pluckSoftTxtSprite,
								pluckHardTxtSprite, longTxtSprite, shortTxtSprite;

	private Stage				stage;
	private Texture				textureBg;
	private TextureAtlas		textureAtlas;
	private ImageButton			pluckSoftBtnImage, longBtnImage, pluckHardBtnImage, shortBtnImage;
	private SpriteBatch			batch;
	/**
	 * 0 means no pluck and shows a still string, 1 is set by the hard button and 2 by the soft
	 * button; both length buttons reset it to 0.
	 */
	private int					currentValue	= 0;
	/**
	 * Set true by shortBtnImage and false by longBtnImage; when it is true, render draws the
	 * short-string images and playGuitarSoun uses pitch 2.
	 */
	private boolean				isLong			= false;

	private Animation<TextureRegion> longSoftAnimation;
	private Animation<TextureRegion> longHardAnimation;
	private Animation<TextureRegion> shortSoftAnimation;
	private Animation<TextureRegion> shortHardAnimation;
	/**
	 * Seconds elapsed in the current pluck animation; each pluck resets it to 0, and render adds
	 * the frame delta only while an animation branch is running.
	 */
	private float				deltaTime;
	private Sound guitarSound, clickSound;
	public static Music firstMusic, secondMusic;
	private OrthographicCamera camera;

	/**
	 * Fills a width-by-height RGBA8888 pixmap with one colour and has DrawHelper turn it into a
	 * texture; create uses it for the background and the two bars.
	 */
	public static Texture createPixmap(int width, int height, Color color)
	{
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);

	}

	private void loadAudio()
	{
		firstMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l13_t02_sc05a"));
		// firstMusic plays as soon as it is loaded, while secondMusic is only created here and
		// waits for firstMusic's completion listener.
		MediaHelper.playBackgroundMusic(firstMusic, "cbse_g08_s02_l13_t02_sc05a");
		secondMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l13_t02_sc05b"));

		firstMusic.setOnCompletionListener(new Music.OnCompletionListener()
		{

			@Override
			public void onCompletion(Music music)
			{
				// Starts the guitar tween and the second track together; the completion of that
				// tween later calls showButton.
				startGuiterTween();
				MediaHelper.playBackgroundMusic(secondMusic, "cbse_g08_s02_l13_t02_sc05b");
			}
		});

		secondMusic.setOnCompletionListener(new Music.OnCompletionListener()
		{

			@Override
			public void onCompletion(Music music)
			{
				// These calls are the only place where the buttons become touchable, so no pluck
				// or length change is possible until the second track has finished.
				pluckSoftBtnImage.setTouchable(Touchable.enabled);
				pluckHardBtnImage.setTouchable(Touchable.enabled);
				shortBtnImage.setTouchable(Touchable.enabled);
				longBtnImage.setTouchable(Touchable.enabled);
			}
		});
		clickSound = Gdx.audio.newSound(Gdx.files.internal("sfx/btn_click.ogg"));
		
		guitarSound = (Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, "cbse_g08_s02_l13_t02_sc05_guitar")));
	}

	// a hard pluck plays at full volume, a soft one quieter; isLong raises the pitch
	private void playGuitarSoun()
	{
		// Each branch passes volume, pitch and pan to Sound.play. For example, a soft pluck after
		// the short button gives currentValue 2 and isLong true, so the call is play(0.4, 2, 0).
		// currentValue 0 matches no branch and plays nothing.
		if (currentValue == 1 && !isLong)
		{
			guitarSound.play(1f, 1.4f, 0f);
		}
		else if (currentValue == 2 && !isLong)
		{
			guitarSound.play(0.4f, 1.4f, 0f);
		}
		else if (currentValue == 1 && isLong)
		{
			guitarSound.play(1f, 2f, 0f);
		}
		else if (currentValue == 2 && isLong)
		{

			guitarSound.play(0.4f, 2f, 0f);
		}

	}

	private void showButton()
	{
		// Builds a single sequence in which each pushed tween waits for the one before it, except
		// inside the parallel block opened near the end.
		Timeline time = Timeline.createSequence();

		// The soft button targets (390, 50), compared with its create-time position (390, -110),
		// using ease-out; after that its label is tweened with type 5 toward 1.
		Tween push = Tween.to(pluckSoftBtnImage, 1, 0.3f);
		Ease.EaseEquation easeOut = Ease.easeOut;
		push.ease(easeOut);
		push.target(390, 50);
		time.push(push);
		push = Tween.to(pluckSoftTxtSprite, 5, 0.1f);
		push.target(1f);
		time.push(push);

		// A 0.3 s pause separates the entrances of the soft and hard buttons.
		time.pushPause(0.3f);
		push = Tween.to(pluckHardBtnImage, 1, 0.3f);
		push.ease(easeOut);
		push.target(481, 50);
		time.push(push);

		push = Tween.to(pluckHardTxtSprite, 5, 0.1f);
		push.target(1f);

		CommonHelper.pushTweenPauseAndBeginParallel(time, push, 1.7f);

		ViewHelper.tweenSprite(lengthSprite, 3, 0.3f, 1f, 1f, time);

		// The two buttons get new target x values, 212 and 658, and their labels get the same x
		// values at y 20, so each label stays lined up with its button.
		push = Tween.to(pluckSoftBtnImage, 1, 0.3f);
		push.target(212, 50);
		time.push(push);
		push = Tween.to(pluckHardBtnImage, 1, 0.3f);
		push.target(658, 50);
		time.push(push);


		ViewHelper.tweenSprite(pluckSoftTxtSprite, 1, 0.3f, 212, 20, time);
		push = Tween.to(pluckHardTxtSprite, 1, 0.3f);
		push.target(658, 20);
		time.push(push);

		// All tweens from here to end run together: the bar gets targets (1, 1) and the four
		// length items get target 1, each over 0.05 s.
		time.beginParallel();
		ViewHelper.tweenSprite(lengthBarSprite, 3, 0.05f, 1f, 1f, time);

		push = Tween.to(longBtnImage, 5, 0.05f);
		push.target(1);
		time.push(push);

		push = Tween.to(shortBtnImage, 5, 0.05f);
		push.target(1);
		time.push(push);

		push = Tween.to(shortTxtSprite, 5, 0.05f);
		push.target(1);
		time.push(push);

		push = Tween.to(longTxtSprite, 5, 0.05f);
		push.target(1);
		time.push(push);
		// end closes the parallel block, and start hands the whole sequence to tweenManager, so
		// nothing moves until the next update in render.
		time.end();
		time.start(tweenManager);

	}

	private void startGuiterTween()
	{
		// The callback fires when the parallel timeline completes, so the button reveal is chained
		// after the guitar movement.
		TweenCallback tweenCallback = new TweenCallback()
		{

			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				showButton();
			}
		};
		Timeline time = Timeline.createParallel();
		// With the 2.2 s delay and the 0.3 s tweens, showButton runs about 2.5 s after firstMusic
		// ends. Both targets are 76 greater in y than the create-time positions (122 to 198 and
		// 226 to 302). The pair (152, 302) is also where render draws every pluck animation and
		// where shortStringSprite sits.
		time.delay(2.2f);
		ViewHelper.tweenSprite(guitarSprite, 1, 0.3f, 90, 198, time);
		ViewHelper.tweenSprite(longStringSprite, 1, 0.3f, 152, 302, time);
		time.setCallback(tweenCallback);
		time.start(tweenManager);
	}

	@Override
	public void create()
	{
		// The batch gets this camera's projection every frame in render, and the stage viewport
		// uses the same camera, so sprites and buttons share one coordinate space.
		camera = new OrthographicCamera(1024, 550);
		batch = SpriteHelper.createSpriteBatch(camera.position, 480f, 270f, 0);

		stage = new Stage();
		stage.getViewport().setCamera(camera);

		textureBg = createPixmap(960, 540, Color.valueOf("19B697"));

		lengthSprite = new Sprite(createPixmap(356, 90, Color.valueOf("0C5B4B")));
		lengthSprite.setPosition(302, 50);
		EditTextUtil.setSpriteOrigin(lengthSprite, 2, lengthSprite, (lengthSprite.getWidth() / 2));
		// Both bars start with an x scale of zero, which gives them no width; showButton later
		// tweens each of them with targets (1, 1).
		lengthSprite.setScale(0, 1);

		lengthBarSprite = new Sprite(createPixmap(169, 5, Color.valueOf("F8C88A")));
		EditTextUtil.setSpriteOrigin(lengthBarSprite, 2, lengthBarSprite, (lengthBarSprite.getWidth() / 2));
		lengthBarSprite.setPosition(394, 93);
		lengthBarSprite.setScale(0, 1);
		camera.update();
		// Accessors have to be registered before any Tween.to call on Sprite or ImageButton, and
		// every tween in this class is built after this point.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(ImageButton.class, new ImageButtonAccessor());
		try
		{
			textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6,
					"cbse_g08_s02_l13_sound"));

			pluckSoftTxtSprite = textureAtlas.createSprite("t2_05", 11);
			pluckSoftTxtSprite.setPosition(390, 20);
			// The labels start fully transparent; showButton tweens each of them with target 1.
			pluckSoftTxtSprite.setAlpha(0);
			shortTxtSprite = textureAtlas.createSprite("t2_05", 12);
			shortTxtSprite.setPosition(358, 20);
			shortTxtSprite.setAlpha(0);
			longTxtSprite = textureAtlas.createSprite("t2_05", 13);
			longTxtSprite.setPosition(563, 20);
			longTxtSprite.setAlpha(0);
			pluckHardTxtSprite = textureAtlas.createSprite("t2_05", 14);
			pluckHardTxtSprite.setPosition(482, 20);
			pluckHardTxtSprite.setAlpha(0);

			guitarSprite = textureAtlas.createSprite("t2_05", 1);
			guitarSprite.setPosition(90, 122);

			// Frame 1 of region t2_05_02 is also the first frame of longHardAnimation, so the
			// still string matches where that animation starts; the same holds for t2_05_05 frame
			// 1 and shortHardAnimation.
			longStringSprite = textureAtlas.createSprite("t2_05_02", 1);
			longStringSprite.setPosition(152, 226);

			shortStringSprite = textureAtlas.createSprite("t2_05_05", 1);
			shortStringSprite.setPosition(152, 302);

			// Atlas region indices start at 1, hence i + 1. At 0.0417 s per frame, about 24 per
			// second, the 42-frame animations last about 1.75 s and the 46-frame ones about 1.92
			// s.
			int frameCount = 42;
			TextureRegion[] frames = new TextureRegion[frameCount];
			for (int i = 0; i < frameCount; i++)
			{
				frames[i] = textureAtlas.findRegion("t2_05_02", i + 1);
			}

			longHardAnimation = new Animation<TextureRegion>(0.0417f, frames);
			frameCount = 42;
			frames = new TextureRegion[frameCount];
			for (int i = 0; i < frameCount; i++)
			{
				frames[i] = textureAtlas.findRegion("t2_05_01", i + 1);
			}

			longSoftAnimation = new Animation<TextureRegion>(0.0417f, frames);

			frameCount = 46;
			frames = new TextureRegion[frameCount];
			for (int i = 0; i < frameCount; i++)
			{
				frames[i] = textureAtlas.findRegion("t2_05_05", i + 1);
			}

			shortHardAnimation = new Animation<TextureRegion>(0.0417f, frames);

			frameCount = 46;
			frames = new TextureRegion[frameCount];
			for (int i = 0; i < frameCount; i++)
			{
				frames[i] = textureAtlas.findRegion("t2_05_04", i + 1);
			}

			shortSoftAnimation = new Animation<TextureRegion>(0.0417f, frames);

			Sprite softButtonUp = textureAtlas.createSprite("t2_05", 2);
			Sprite softButtonDown = textureAtlas.createSprite("t2_05", 8);

			Sprite hardButtonUp = textureAtlas.createSprite("t2_05", 3);
			Sprite hardButtonDown = textureAtlas.createSprite("t2_05", 9);

			ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
			buttonStyle.imageUp = new TextureRegionDrawable(softButtonUp);
			buttonStyle.imageDown = new TextureRegionDrawable(softButtonDown);

			// Only up and down images are given, so the pluck buttons have no checked look; both
			// start at y -110, and showButton is what moves them.
			pluckSoftBtnImage = new ImageButton(buttonStyle.imageUp, buttonStyle.imageDown);
			pluckSoftBtnImage.setOrigin(pluckSoftBtnImage.getWidth() / 2, pluckSoftBtnImage.getHeight() / 2);
			pluckSoftBtnImage.setPosition(390, -110);

			buttonStyle = new ImageButton.ImageButtonStyle();
			buttonStyle.imageUp = new TextureRegionDrawable(hardButtonUp);
			buttonStyle.imageDown = new TextureRegionDrawable(hardButtonDown);

			pluckHardBtnImage = new ImageButton(buttonStyle.imageUp, buttonStyle.imageDown);
			pluckHardBtnImage.setPosition(481, -110);

			// The length buttons also get a checked image, which shows which of the two the
			// ButtonGroup below has selected.
			buttonStyle = new ImageButton.ImageButtonStyle();
			buttonStyle.imageUp = new TextureRegionDrawable(textureAtlas.createSprite("t2_05", 5));
			buttonStyle.imageDown = new TextureRegionDrawable(textureAtlas.createSprite("t2_05", 10));
			buttonStyle.imageChecked = new TextureRegionDrawable(textureAtlas.createSprite("t2_05", 4));
			shortBtnImage = new ImageButton(buttonStyle.imageUp, buttonStyle.imageDown, buttonStyle.imageChecked);
			shortBtnImage.setPosition(358, 74);

			
			buttonStyle = new ImageButton.ImageButtonStyle();
			buttonStyle.imageUp = new TextureRegionDrawable(textureAtlas.createSprite("t2_05", 5));
			buttonStyle.imageDown = new TextureRegionDrawable(textureAtlas.createSprite("t2_05", 10));
			buttonStyle.imageChecked = new TextureRegionDrawable(textureAtlas.createSprite("t2_05", 4));
			longBtnImage = new ImageButton(buttonStyle.imageUp, buttonStyle.imageDown, buttonStyle.imageChecked);
			longBtnImage.setPosition(563, 74);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The ButtonGroup allows only one of the two length buttons to be checked at a time.
		ButtonGroup<ImageButton> buttonGroup = new ButtonGroup<ImageButton>();
		buttonGroup.add(longBtnImage);
		buttonGroup.add(shortBtnImage);

		// All four buttons start untouchable; the completion listener of secondMusic is what
		// enables them.
		pluckSoftBtnImage.setTouchable(Touchable.disabled);
		pluckSoftBtnImage.addListener(new InputListener()
		{

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Returning true claims the touch, so this listener also receives touchUp, where
				// the pluck is handled.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// Setting the value to 2 and resetting deltaTime makes render restart the soft
				// animation from its first frame, and the sound plays at once.
				currentValue = 2;
				deltaTime = 0;
				playGuitarSoun();
			}
		});
		pluckHardBtnImage.setTouchable(Touchable.disabled);
		pluckHardBtnImage.addListener(new InputListener()
		{

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				currentValue = 1;
				deltaTime = 0;
				playGuitarSoun();

			}
		});

		shortBtnImage.setTouchable(Touchable.disabled);

		shortBtnImage.addListener(new InputListener()
		{

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// Clearing currentValue makes render show the still short string until the next
				// pluck; the vibration lasts 100 ms.
				isLong = true;
				currentValue = 0;
			
				Gdx.input.vibrate(100);
			}
		});

		longBtnImage.setTouchable(Touchable.disabled);

		longBtnImage.addListener(new InputListener()
		{

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// Mirrors the short button: the long string comes back, shown still until a pluck.
				isLong = false;
				currentValue = 0;
				Gdx.input.vibrate(100);

			}
		});
		stage.addActor(pluckSoftBtnImage);
		stage.addActor(pluckHardBtnImage);
		stage.addActor(shortBtnImage);
		stage.addActor(longBtnImage);

		// The stage must be the input processor for the button listeners to receive any touches.
		Gdx.input.setInputProcessor(stage);
		loadAudio();
		Timeline time = Timeline.createParallel();
		// These zero-duration tweens set the type 5 value of the two length buttons to 0 on the
		// first update; showButton later drives the same type to 1.
		Tween push = Tween.to(longBtnImage, 5, 0f);
		push.target(0f);
		time.push(push);
		push = Tween.to(shortBtnImage, 5, 0f);
		push.target(0f);
		time.push(push);
		time.start(tweenManager);
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose()
	{
		// Releases the batch, the stage, the textures, the atlas and the audio.
		batch.dispose();
		stage.dispose();
		textureBg.dispose();
		lengthSprite.getTexture().dispose();
		lengthBarSprite.getTexture().dispose();
		textureAtlas.dispose();
		guitarSound.dispose();
		clickSound.dispose();
		firstMusic.dispose();
		secondMusic.dispose();
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void render()
	{
		// Tweens are advanced before drawing, so this frame already shows their updated values.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		batch.draw(textureBg, 0, 0);
		lengthSprite.draw(batch);
		guitarSprite.draw(batch);
		lengthBarSprite.draw(batch);
		// Picks the string image from currentValue and isLong. 0 with isLong false draws the still
		// long string, 1 draws the hard animation and 2 the soft one, using the short-string set
		// when isLong is true. 0 with isLong true reaches the else branch and draws the still
		// short string.
		if (currentValue == 0 && !isLong)
		{
			longStringSprite.draw(batch);
		}
		else if (currentValue == 1 && !isLong)
		{
			// With looping off, getKeyFrame holds the last frame once deltaTime passes the
			// animation's length, for example after about 1.75 s for the 42-frame animations.
			deltaTime += Gdx.graphics.getDeltaTime();
			batch.draw(longHardAnimation.getKeyFrame(deltaTime, false), 152, 302);

		}
		else if (currentValue == 2 && !isLong)
		{
			deltaTime += Gdx.graphics.getDeltaTime();
			batch.draw(longSoftAnimation.getKeyFrame(deltaTime, false), 152, 302);

		}
		else if (currentValue == 1 && isLong)
		{
			deltaTime += Gdx.graphics.getDeltaTime();
			batch.draw(shortHardAnimation.getKeyFrame(deltaTime, false), 152, 302);
			
		}
		else if (currentValue == 2 && isLong)
		{
			deltaTime += Gdx.graphics.getDeltaTime();
			batch.draw(shortSoftAnimation.getKeyFrame(deltaTime, false), 152, 302);
			
		}
		else
		{
			shortStringSprite.draw(batch);

		}

		pluckSoftTxtSprite.draw(batch);
		shortTxtSprite.draw(batch);
		longTxtSprite.draw(batch);
		pluckHardTxtSprite.draw(batch);
		batch.end();
		// The stage is drawn after batch.end, so the buttons appear above all the sprites; act
		// then applies this frame's delta to the actors.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		// loadingFlag works as a one-shot request: clearing it first means only one capture is
		// queued, and postRunnable runs that capture on the render thread before the next frame.
		if (MediaHelper.loadingFlag)
		{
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

	/**
	 * The camera keeps the fixed 1024 by 550 size set in create; nothing is recalculated when the
	 * window size changes.
	 */
	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
	}

}
