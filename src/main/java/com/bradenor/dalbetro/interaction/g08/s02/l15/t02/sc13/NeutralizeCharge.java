/*
 * Plays a libGDX animation in a fixed 960 by 540 world with two electroscope sprites stacked at
 * one spot, a hand sprite and a caption label. create loads the font, textures and tween
 * accessors, then starts a narration clip. When that clip ends, the tween timeline is posted to
 * the render thread and a second clip plays. render advances the shared TweenManager and draws
 * each frame, and dispose frees what create built.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc13;

import app.helpers.DrawHelper;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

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
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

public class NeutralizeCharge extends ApplicationAdapter {
	
	private TweenManager tweenManager;
	
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	private Color bgColor;
	private Sprite electroscopeSprite1, electroscopeSprite2, handSprite, baseBoxSprite;
	private SpriteBatch batch;
	private Label chargedLabel;
	private BitmapFont bitmapFontRegu18;
	
	/**
	 * Fills a w by h texture with c's red, green and blue but with opacity a, so c's own alpha is
	 * ignored; (960, 96, c, 1.0) gives an opaque 960 by 96 strip.
	 */
	public static Texture createPixmap(int w,int h,Color c,float a){
		Pixmap p = new Pixmap(w,h,Format.RGBA8888);
		p.setColor(c.r,c.g,c.b,a); 
		p.fillRectangle(0, 0 ,w, h);
		return DrawHelper.createTextureFromPixmap(p);
	}
	
	
	private void drawGraph(){
		Gdx.gl.glEnable(GL20.GL_BLEND); Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);;
		
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Line);
		
		shapeRenderer.setColor(96/255f, 125/255f, 139/255f, 1);
		
		shapeRenderer.end();
	}
	
	
	private void loadFont(){
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		
		parameter.size = 18; // 18px 
		bitmapFontRegu18 = generator.generateFont(parameter);
		bitmapFontRegu18.setColor(Color.BLACK);
		
		bitmapFontRegu18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// The generator is needed only to rasterise the font, so it is freed at once while the
		// generated font lives until dispose.
		generator.dispose();
	}
	
	
	
	private Texture loadTexture(String name) {
		Texture t = new Texture(MediaHelper.getPngFile(name));
		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return t;
	}
	
	
	/**
	 * Sequence: a 1 s pause, a 0.3 s type-5 tween on the hand toward 1.0, then a 0.5 s type-1
	 * tween on the hand toward (448, 360).
	 */
	private void startTween() {
		Timeline timeline = Timeline.createSequence();
		timeline.pushPause(1.0f);
		
		 Tween tween1 = Tween.to(handSprite, 5, 0.3f);
		 tween1.target(1.0f);
		 
		 timeline.push(tween1);
		 
		 Tween tween2 = Tween.to(handSprite, 1, 0.5f);
		 tween2.target(448, 360);
		 
		 timeline.push(tween2);
		 timeline.pushPause(0.2f);
		 // Both tweens in this group have zero duration, so the two overlapping electroscope
		 // sprites change at the same instant, 2.0 s after start (1 + 0.3 + 0.5 + 0.2).
		 timeline.beginParallel();
		 
		 Tween tween3 = Tween.to(electroscopeSprite1, 5, 0);
		 tween3.target(0.0f);
		 timeline.push(tween3);
		 
		 Tween tween4 = Tween.to(electroscopeSprite2, 5, 0);
		 tween4.target(1.0f);
		 timeline.push(tween4);
		 
		 
		 
		 timeline.end();
		 
		 timeline.start(tweenManager);
	}
	
	
	@Override
	public void create() {
		// A 960 by 540 viewport centred at (480, 270) makes world x run from 0 to 960 and y from 0
		// to 540, the space every position below uses.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();
		
		bgColor= new Color(240/255f, 240/255f, 225/255f, 1f);
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		
		loadFont();
		
		// Accessors must be registered before any Tween.to on a Sprite or Label, since the tween
		// engine looks them up by target class.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		handSprite = new Sprite(loadTexture("t2_13_01"));
		handSprite.setPosition(548, 360);
		handSprite.setAlpha(0);
		
		electroscopeSprite1 = new Sprite(loadTexture("t2_13_05"));
		electroscopeSprite1.setPosition(378, 50);
		
		electroscopeSprite2 = new Sprite(loadTexture("t2_13_02"));
		electroscopeSprite2.setPosition(378, 50);
		electroscopeSprite2.setAlpha(0);
		
		LabelStyle labelStyle = new LabelStyle(bitmapFontRegu18, bitmapFontRegu18.getColor());
		chargedLabel = new Label("Discharging or neutralising the charge in an electrically charged electroscope", labelStyle);
		chargedLabel.setPosition(180, 500);
		
		baseBoxSprite = new Sprite(createPixmap(960, 96, new Color(207/255f, 216/255f, 221/255f, 1f), 1.0f));
		baseBoxSprite.setPosition(0, -100);
		
		MediaHelper.playMusic("cbse_g08_s02_l15_t02_13a", new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				// startTween is posted to the render thread so the timeline is built on the same
				// thread where render updates the TweenManager, whichever thread delivers this
				// callback.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						startTween();
					}
				});
				MediaHelper.playAudio("cbse_g08_s02_l15_t02_13b");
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

	@Override
	public void render() {
		tweenManager.update(Gdx.graphics.getDeltaTime());
		
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		
		electroscopeSprite1.draw(batch);
		electroscopeSprite2.draw(batch);
		
		chargedLabel.draw(batch, 1);
		
		handSprite.draw(batch);
		batch.end();
		
		// Clearing the flag before posting queues only one screenshot per raise; the capture runs
		// on the render thread and is kept in MediaHelper.cachedBitmap.
		if(MediaHelper.loadingFlag) { 
			MediaHelper.loadingFlag=false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap=ScreenshotHelper.captureScreen();
					
			    }
			});
		}
	}

	@Override
	public void dispose() {
		// Each sprite got its own texture in create, so disposing each sprite's texture frees each
		// loaded image once.
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegu18.dispose();
		handSprite.getTexture().dispose();
		electroscopeSprite1.getTexture().dispose();
		electroscopeSprite2.getTexture().dispose();
		baseBoxSprite.getTexture().dispose();
	}
}
