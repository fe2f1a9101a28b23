/*
 * Draws a three-panel scene of candles under jars on a 960 by 540 orthographic camera, with a
 * full-panel button over each third. Tapping a panel sets the shared isSubpart flag and passes a
 * sub-screen to Game.setScreen. create builds the camera, batch, stage, tween accessors and
 * assets, then starts intro music; the stage becomes the input processor only when that track
 * completes. render advances tweens and draws the backgrounds, sprites, animations and stage.
 * While isSubpart is true, render also calls super.render so the active screen draws on top.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc12;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc08.SpriteAccessors;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public class BurningCandle12 extends Game {
	
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	
	private Label tapToStartLabel;
	private Label openBothLabel;
	private Label openLabel;
	private Label closedLabel;
	
	private Label openBothFlameLabel;
	private Label openFlameLabel;
	private Label closedFlameLabel;
	
	/**
	 * Set false in create and true by each panel's click handler; render reads it every frame to
	 * decide whether to draw the sub-screen.
	 */
	public static boolean isSubpart;
	
	/**
	 * Public static, and assigned anew on each call to create.
	 */
	public static Stage stage;
	public static SpriteBatch batch;
	/**
	 * Seconds summed over frames; it is the looping time for both candle animations and is not
	 * reset in create.
	 */
	private float deltaTime;

	/**
	 * Fills three opaque 320-wide, full-height columns at x 0, 320 and 640, each lighter than the
	 * last, matching the three button bounds.
	 */
	private void drawTapBg(){
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(35f/255f, 48f/255f, 56f/255f, 1);
		shapeRenderer.rect(0, 0, 320, 540); 
		
		shapeRenderer.setColor(45f/255f, 56f/255f, 62f/255f, 1);
		shapeRenderer.rect(320, 0, 320, 540); 
		
		shapeRenderer.setColor(52f/255f, 65f/255f, 73f/255f, 1);
		shapeRenderer.rect(640, 0, 320, 540); 
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	/**
	 * Lays a 20 percent alpha strip over the bottom 138 units behind the bottom labels; it blends
	 * over the columns because render calls it after drawTapBg.
	 */
	private void drawTransperentBg(){
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(21f/255f, 30f/255f, 35f/255f, 0.2f);
		shapeRenderer.rect(0, 0, 960, 138);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	@Override
	public void create () {
		isSubpart = false;
		orthoCamera = new OrthographicCamera(960, 540);
		// Centring the camera at (480, 270) puts the world origin at the bottom-left, so the view
		// spans 0 to 960 by 0 to 540.
		orthoCamera.position.set(960/2, 540/2, 0);
		
		batch = StyleHelper.updateCameraAndNewBatch(orthoCamera);
		shapeRenderer = new ShapeRenderer();
		
		stage = new Stage();
		// Sharing the camera keeps button bounds in the same world units as the shapes and
		// sprites.
		stage.getViewport().setCamera(orthoCamera);
		
		// Accessors are registered before assets load, so tweens on Sprite and Label can find
		// them.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		AssestLoad.loadAssest();
		
		openBothLabel = new Label("Open at the top \nand bottom", AssestLoad.labeStyle18);
		openBothLabel.setPosition(50+40, 30);
		
		openLabel = new Label("Closed at the bottom \nbut open at the top", AssestLoad.labeStyle18);
		openLabel.setPosition(34+360, 30);
		
		closedLabel = new Label("Closed at the top \nand bottom", AssestLoad.labeStyle18);
		closedLabel.setPosition(70+660, 30);
		
		openBothFlameLabel = new Label("Burns with a \nsteady flame", AssestLoad.labeStyle16Flame);
		openBothFlameLabel.setPosition(66+40, 454);
		
		openFlameLabel = new Label("Burns with a smoky, \nflickering flame", AssestLoad.labeStyle16Flame);
		openFlameLabel.setPosition(20+384, 455);
		
		closedFlameLabel = new Label("The flame \ndies out", AssestLoad.labeStyle16Flame);
		closedFlameLabel.setPosition(40+720, 454);
		
		tapToStartLabel = new Label("Tap on each to find out.", AssestLoad.labeStyle);
		tapToStartLabel.setPosition(390, 562);
		
		// The up drawable is fully transparent and the down drawable is 70 percent blue, so a
		// panel is tinted only while pressed.
		SpriteDrawable blueSheerSD = new SpriteDrawable(new Sprite(AssestLoad
				.createPixmap(320, 540, Color.valueOf("3BB9FF"), 0.70f)));
		SpriteDrawable noneSheerSD = new SpriteDrawable(new Sprite(AssestLoad
				.createPixmap(320, 540, Color.valueOf("3BB9FF"), 0.00f)));
		
		Button bt1 = new Button(noneSheerSD, blueSheerSD);
		bt1.setBounds(0, 0, 320, 540);
		Button bt2 = new Button(noneSheerSD, blueSheerSD);
		bt2.setBounds(320, 0, 320, 540);
		Button bt3 = new Button(noneSheerSD, blueSheerSD);
		bt3.setBounds(640, 0, 320, 540);

		bt1.setVisible(true);
		bt2.setVisible(true);
		bt3.setVisible(true);
		
		bt1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The flag is set before the screen switch; render then hands each later frame to
				// that screen after the main scene.
				isSubpart = true;
				setScreen(new BurningCandle1());
				MediaHelper.playSfx();
			}
		});
		
		bt2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				isSubpart = true;
				setScreen(new BurningCandle2());
				MediaHelper.playSfx();
			}
		});
		
		bt3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				isSubpart = true;
				setScreen(new BurningCandle3());
				MediaHelper.playSfx();
			}
		});
		
		stage.addActor(openBothLabel);
		stage.addActor(openLabel);
		stage.addActor(closedLabel);
		
		stage.addActor(openBothFlameLabel);
		stage.addActor(openFlameLabel);
		stage.addActor(closedFlameLabel);
		
		// Buttons are added after the labels, so they draw over them and are hit-tested first.
		stage.addActor(bt1);
		stage.addActor(bt2);
		stage.addActor(bt3);
		
		// The smoke sits at (476, 248) in the middle column; allowCompletion stops continuous
		// emitters from restarting, so the effect ends after its emitters' durations.
		AssestLoad.smokeEffect.setPosition(115+361, 248);
		AssestLoad.smokeEffect.allowCompletion();
		AssestLoad.smokeEffect.start();
	
		MediaHelper.playBackgroundMusic(AssestLoad.tapMusic, "cbse_g08_s02_l06_01_sc12_12a");
		// input is enabled only once the intro audio has finished
		AssestLoad.tapMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});
		
		MediaHelper.triggerRedraw();
	
	}

	@Override
	public void dispose() {
		batch.dispose();
		AssestLoad.tapMusic.dispose();
		AssestLoad.firstBtnMusic.dispose();
		AssestLoad.secondBtnMusic.dispose();
		AssestLoad.thiredBtnMusic.dispose();
		
		// Game.dispose hides the current screen; the screen is then disposed separately.
		super.dispose();
		if (getScreen() != null) {
			getScreen().dispose();
		}
	}
	
	@Override
	public void render() {
		deltaTime+=Gdx.graphics.getDeltaTime();
		
		// Tweens advance before drawing, so sprites show this frame's tweened values.
		AssestLoad.tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		stage.act(Gdx.graphics.getDeltaTime());
		
		// Shapes are drawn before the batch begins, so every sprite lands on top of the
		// backgrounds.
		drawTapBg();
		drawTransperentBg();
		
		batch.begin();
		// Painter's order: candles, flames and smoke first, then the jars over them, then the
		// wooden top and flame sprites last.
		AssestLoad.woodenBaseSprite.draw(batch);
		
		AssestLoad.candle1Sprite.draw(batch);
		
		// The first flame's looping frame is drawn at x 132.5 (120 plus 12.5), y 228.
		batch.draw(AssestLoad.firstCandleAnimation.getKeyFrame(deltaTime, true), 120+12.5f, 228);
		
		AssestLoad.candle2Sprite.draw(batch);
		AssestLoad.smokeEffect.draw(batch, Gdx.graphics.getDeltaTime());
		
		batch.draw(AssestLoad.secondCandleAnimation.getKeyFrame(deltaTime, true), 458, 228);
		AssestLoad.smokeSprite.draw(batch);
		AssestLoad.candle3Sprite.draw(batch);
		AssestLoad.blackFlameSprite.draw(batch);
		
		AssestLoad.jar1Sprite.draw(batch);
		AssestLoad.jar2Sprite.draw(batch);
		AssestLoad.jar3Sprite.draw(batch);
		
		AssestLoad.woodenTopSprite.draw(batch);
		
		AssestLoad.openBothFlameSprite.draw(batch);
		AssestLoad.openFlameSprite.draw(batch);
		AssestLoad.closedFlameSprite.draw(batch);
		batch.end();
		
		stage.draw();

		// Runs after stage.draw, so the sub-screen covers the main scene.
		if(isSubpart){
			// renders the sub-screen opened by a tap
			super.render();
		}
		
		if (MediaHelper.loadingFlag) {
			// The flag is cleared first, so each request yields one capture; the runnable runs on
			// the render thread before the next render call.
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
