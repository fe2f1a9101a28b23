/*
 * Plays a narrated animation of a candle flame dying out in a closed jar, drawn in a fixed 960 by
 * 540 world. show() builds the local backdrop sprites and labels, resets the shared AssestLoad
 * sprites to start positions with alpha 0, starts the smoke effect and music, and gives input to
 * this screen's stage. startTween() queues all reveals on one timeline run by the shared
 * AssestLoad.tweenManager, which render() advances each frame before drawing with
 * BurningCandle12.batch and then the stage. The close button hands input back to
 * BurningCandle12.stage and kills every tween in that shared manager.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc12;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import app.helpers.ViewHelper;

import app.platform.GameScreenshot;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class BurningCandle3 implements Screen{
	
	/**
	 * Camera for both the sprite batch and the stage, so sprite and label coordinates share one
	 * 960 by 540 space.
	 */
	private OrthographicCamera orthoCamera;
	
	private Sprite firstTransparentSprite, upBgSprite,
	downBgSprite, blackFlameSprite;
	
	private Stage stage;
	
	private Label coolCarbonDioxideLabel, closedFlameLabel,
	closedLabel, oxygenCutOffLabel, hotCarbondioxydBoxLabel;
	
	/**
	 * Scale of the flame animation, shrunk every frame in render() until it snaps to 0.
	 */
	private float scaleX;
	
	/**
	 * Seconds since this screen started rendering; used as the animation clock so the flame frames
	 * loop independently of the tween timeline.
	 */
	private float deltaTime;
	
	@Override
	public void show() {

		// Centring the camera on half its size maps world (0,0) to the bottom-left corner, so
		// positions below run from 0 to 960 across and 0 to 540 up.
		orthoCamera = new OrthographicCamera(960,540);
		orthoCamera.position.set(960/2,540/2,0);
		orthoCamera.update();
		
		stage = new Stage();
		
		stage.getViewport().setCamera(orthoCamera);

		// Resetting here restarts the flame at full size each time the screen is shown again.
		scaleX = 1;
		//Background sprite
		Color color = new Color(12/255f,13/255f, 15/255f, 1);
		// Full-screen base layer; the two panels below sit on it with a 30-pixel margin at left
		// and right.
		firstTransparentSprite = new Sprite(AssestLoad.createPixmap(960, 540, color, 1));
		firstTransparentSprite.setPosition(0,0);
		firstTransparentSprite.setOrigin(960/2, 540/2);
		
		Color upColor = new Color(52/255f, 63/255f, 75/255f, 1);

		upBgSprite = new Sprite(AssestLoad.createPixmap(900, 375, upColor, 1));
		upBgSprite.setPosition(30, 145);
		upBgSprite.setOrigin(960/2, 540/2);
		
		Color downColor = new Color(21/255f, 30/255f, 35/255f, 1);

		downBgSprite = new Sprite(AssestLoad.createPixmap(900, 125, downColor, 1));
		downBgSprite.setPosition(30, 20);
		downBgSprite.setOrigin(960/2, 540/2);
		
		blackFlameSprite = new Sprite(AssestLoad.createPixmap(3, 10, Color.BLACK, 0.7f));
		blackFlameSprite.setPosition(475, 251);
		blackFlameSprite.setAlpha(1f);
		
		// The AssestLoad sprites are static and shared, so every position and alpha must be reset
		// here; otherwise a second showing would start from the state the last run left them in.
		AssestLoad.redArrSprite321.setPosition(418, 300);
		AssestLoad.redArrSprite321.setAlpha(0);
		
		AssestLoad.redArrSprite322.setPosition(484, 300);
		AssestLoad.redArrSprite322.setAlpha(0);
		
		AssestLoad.jar3Sprite3.setPosition(372, 118);
		AssestLoad.candle3Sprite3.setPosition(464, 122);
		
		AssestLoad.smallO2ArraySprites.get(13).setPosition(436, 228);
		AssestLoad.smallO2ArraySprites.get(14).setPosition(400, 290);
		AssestLoad.smallO2ArraySprites.get(15).setPosition(536, 328);
		
		AssestLoad.smallO2ArraySprites.get(13).setAlpha(0);
		AssestLoad.smallO2ArraySprites.get(14).setAlpha(0);
		AssestLoad.smallO2ArraySprites.get(15).setAlpha(0);
		
		AssestLoad.smallCO2ArraySprites.get(26).setPosition(456, 250);
		AssestLoad.smallCO2ArraySprites.get(27).setPosition(426, 270);
		AssestLoad.smallCO2ArraySprites.get(28).setPosition(406, 300);
		AssestLoad.smallCO2ArraySprites.get(29).setPosition(510, 300);
		AssestLoad.smallCO2ArraySprites.get(30).setPosition(470, 290);
		AssestLoad.smallCO2ArraySprites.get(31).setPosition(520, 230);
		AssestLoad.smallCO2ArraySprites.get(32).setPosition(540, 250);
		
		AssestLoad.smallCO2ArraySprites.get(26).setAlpha(0);
		AssestLoad.smallCO2ArraySprites.get(27).setAlpha(0);
		AssestLoad.smallCO2ArraySprites.get(28).setAlpha(0);
		AssestLoad.smallCO2ArraySprites.get(29).setAlpha(0);
		AssestLoad.smallCO2ArraySprites.get(30).setAlpha(0);
		AssestLoad.smallCO2ArraySprites.get(31).setAlpha(0);
		AssestLoad.smallCO2ArraySprites.get(32).setAlpha(0);
		
		AssestLoad.flameTypeBox3Sprite.setPosition(394, 378);
		AssestLoad.flameTypeBox3Sprite.setAlpha(0);
		
		closedLabel = new Label("Closed at the top \nand bottom", AssestLoad.labeStyle18);
		closedLabel.setPosition(412, 30);
		
		closedFlameLabel = new Label("The flame \ndies out", AssestLoad.labeStyle16Flame);
		closedFlameLabel.setPosition(442, 402);
		// Labels start fully transparent and only appear when the timeline raises them.
		closedFlameLabel.getColor().a = 0;
		
		AssestLoad.smokeSprite3.setPosition(232, 30);
		AssestLoad.smokeSprite3.setAlpha(0);
		
		AssestLoad.hotCarbondioxydBoxSprite.setPosition(650, 346);
		AssestLoad.hotCarbondioxydBoxSprite.setAlpha(0);
		
		AssestLoad.cutOffOxygenBoxSprite.setPosition(130, 206);
		AssestLoad.cutOffOxygenBoxSprite.setScale(0.84f, 1f);
		AssestLoad.cutOffOxygenBoxSprite.setAlpha(0);
		
		AssestLoad.coolDownBoxSprite.setPosition(650, 166);
		AssestLoad.coolDownBoxSprite.setScale(1.35f, 1);
		AssestLoad.coolDownBoxSprite.setAlpha(0);
		
		AssestLoad.arrow1Sprite1.setPosition(530, 356);
		AssestLoad.arrow1Sprite1.setAlpha(0);
		
		AssestLoad.arrow3Sprite2.setPosition(272, 246);
		AssestLoad.arrow3Sprite2.setAlpha(0);
		
		AssestLoad.arrow3Sprite3.setPosition(510, 246);
		AssestLoad.arrow3Sprite3.setAlpha(0);
		
		hotCarbondioxydBoxLabel = new Label("Hot carbon dioxide and \nwater vapour rise upwards", AssestLoad.labeStyle16Flame);
		hotCarbondioxydBoxLabel.setPosition(664, 358);
		hotCarbondioxydBoxLabel.getColor().a = 0;
		
		coolCarbonDioxideLabel = new Label("Carbon dioxide cools and moves down, \nforming a blanket around the flame", AssestLoad.labeStyle16Flame);
		coolCarbonDioxideLabel.setPosition(620, 178);
		coolCarbonDioxideLabel.getColor().a = 0;
		
		oxygenCutOffLabel = new Label("The oxygen is cut off \nand the flame dies out", AssestLoad.labeStyle16Flame);
		oxygenCutOffLabel.setPosition(160, 221);
		oxygenCutOffLabel.getColor().a = 0;
				
		// Adding close Button

		Button closeBtn = new Button(
				new SpriteDrawable(AssestLoad.closeBtnSprite),
				new SpriteDrawable(AssestLoad.closetouchBtnSprite));
		closeBtn.setPosition(874, 464);
		stage.addActor(closeBtn);
		
		//Adding the Labels
		stage.addActor(closedLabel);
		
		stage.addActor(closedFlameLabel);
		stage.addActor(hotCarbondioxydBoxLabel);
		stage.addActor(coolCarbonDioxideLabel);
		stage.addActor(oxygenCutOffLabel);
		AssestLoad.lessSmokeEffect.allowCompletion();
		AssestLoad.lessSmokeEffect.setPosition(476, 258);
		AssestLoad.lessSmokeEffect.start();
		// Set after start() so the emitters use this 19000 ms duration for this run.
		AssestLoad.lessSmokeEffect.setDuration(19000);
		
		
		// Order matters: input goes back to the parent screen's stage first, then music stops and
		// killAll() cancels the timeline, so nothing of this screen keeps animating behind the
		// parent.
		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.input.setInputProcessor(BurningCandle12.stage);
				BurningCandle12.isSubpart = false;
				AssestLoad.thiredBtnMusic.stop();
				// The manager is shared, so this also cancels any other tweens it holds, not just
				// this screen's timeline.
				AssestLoad.tweenManager.killAll();
				MediaHelper.playSfx();
			}
		});


		MediaHelper.playBackgroundMusic(AssestLoad.thiredBtnMusic, "cbse_g08_s02_l06_01_sc12_12d");
		// Set after all actors and listeners are added so the first touch already reaches the
		// close button.
		Gdx.input.setInputProcessor(stage);
		startTween();
	}

	/**
	 * Builds one timeline of tweens, each driving its target to 1 with tween type 5, and starts it
	 * on the shared manager; render() must keep calling update() for any of it to move.
	 */
	private void startTween() {
		Timeline closeBtnTimeLine = Timeline.createSequence();
		// Nothing is revealed during the first 5 seconds, while the flame animation and smoke play
		// alone.
		closeBtnTimeLine.pushPause(5f);
		
		// No end() follows in this method, so every push below goes into this parallel group;
		// pacing beyond that comes from whatever DrawHelper.addTweenWithPause adds.
		closeBtnTimeLine.beginParallel();
		
		Tween redArrow321ON = Tween.to(AssestLoad.redArrSprite321, 5, 0.6f);
		redArrow321ON.target(1);
		closeBtnTimeLine.push(redArrow321ON);
		
		Tween redArrow322ON = Tween.to(AssestLoad.redArrSprite322, 5, 0.6f);
		redArrow322ON.target(1);
		closeBtnTimeLine.push(redArrow322ON);
		
		Tween CO2SmallSprite251 = Tween.to(AssestLoad.smallCO2ArraySprites.get(26), 5, 0.4f);
		CO2SmallSprite251.target(1);
		closeBtnTimeLine.push(CO2SmallSprite251);
		// For CO2 sprites 26 to 31, each tween pairs with a helper call whose coordinates are the
		// start position plus an offset, e.g. sprite 26 from (456, 250) to (456, 270), 20 pixels
		// up.
		SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 26, 1, 0.4f, 456, 270, closeBtnTimeLine);
		
		Tween CO2SmallSpritep27 = Tween.to(AssestLoad.smallCO2ArraySprites.get(27), 5, 0.4f);
		CO2SmallSpritep27.target(1);
		closeBtnTimeLine.push(CO2SmallSpritep27);
		SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 27, 1, 0.4f, 426, 290, closeBtnTimeLine);
		
		Tween CO2SmallSpritep28 = Tween.to(AssestLoad.smallCO2ArraySprites.get(28), 5, 0.4f);
		CO2SmallSpritep28.target(1);
		closeBtnTimeLine.push(CO2SmallSpritep28);
		SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 28, 1, 0.4f, 406, 320, closeBtnTimeLine);
		
		Tween CO2SmallSpritep29 = Tween.to(AssestLoad.smallCO2ArraySprites.get(29), 5, 0.4f);
		CO2SmallSpritep29.target(1);
		closeBtnTimeLine.push(CO2SmallSpritep29);
		SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 29, 1, 0.4f, 510, 310, closeBtnTimeLine);
		
		Tween CO2SmallSpritep30 = Tween.to(AssestLoad.smallCO2ArraySprites.get(30), 5, 0.4f);
		CO2SmallSpritep30.target(1);
		closeBtnTimeLine.push(CO2SmallSpritep30);
		SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 30, 1, 0.4f, 470, 300, closeBtnTimeLine);
		
		Tween CO2SmallSpritep31 = Tween.to(AssestLoad.smallCO2ArraySprites.get(31), 5, 0.4f);
		CO2SmallSpritep31.target(1);
		closeBtnTimeLine.push(CO2SmallSpritep31);
		SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 31, 1, 0.4f, 520, 250, closeBtnTimeLine);
		
		
		// Sprite 32 is the last of the group: its helper tween is pushed first and its own tween
		// goes through addTweenWithPause, as the other closing reveals below do.
		SpriteHelper.addTweenFromArray(AssestLoad.smallCO2ArraySprites, 32, 1, 0.4f, 540, 270, closeBtnTimeLine);
		Tween CO2SmallSpritep32 = Tween.to(AssestLoad.smallCO2ArraySprites.get(32), 5, 0.4f);
		CO2SmallSpritep32.target(1);
		DrawHelper.addTweenWithPause(closeBtnTimeLine, CO2SmallSpritep32, 2);
		
		
		//carbon dioxyde arrow up
		Tween hotCarbondioxydBoxLabel12 = Tween.to(hotCarbondioxydBoxLabel, 5, 0.4f);
		hotCarbondioxydBoxLabel12.target(1);
		closeBtnTimeLine.push(hotCarbondioxydBoxLabel12);
		
		Tween arrow1Sprite11 = Tween.to(AssestLoad.arrow1Sprite1, 5, 0.4f);
		arrow1Sprite11.target(1);
		closeBtnTimeLine.push(arrow1Sprite11);
		
		Tween hotCarbondioxydBoxSprite1 = Tween.to(AssestLoad.hotCarbondioxydBoxSprite, 5, 0.2f);
		hotCarbondioxydBoxSprite1.target(1);
		DrawHelper.addTweenWithPause(closeBtnTimeLine, hotCarbondioxydBoxSprite1, 2);
		
		Tween smallO2SpriteP3131 = Tween.to(AssestLoad.smallO2ArraySprites.get(13), 5, 0.4f);
		smallO2SpriteP3131.target(1);
		closeBtnTimeLine.push(smallO2SpriteP3131);
		
		Tween smallO2SpriteP3141 = Tween.to(AssestLoad.smallO2ArraySprites.get(14), 5, 0.4f);
		smallO2SpriteP3141.target(1);
		closeBtnTimeLine.push(smallO2SpriteP3141);
		
		Tween smallO2SpriteP3151 = Tween.to(AssestLoad.smallO2ArraySprites.get(15), 5, 0.4f);
		smallO2SpriteP3151.target(1);
		DrawHelper.addTweenWithPause(closeBtnTimeLine, smallO2SpriteP3151, 14);
		
		Tween smokeSprite31 = Tween.to(AssestLoad.smokeSprite3, 5, 0.6f);
		smokeSprite31.target(1);
		closeBtnTimeLine.push(smokeSprite31);
		
		Tween coolCOOxydLabel1 = Tween.to(coolCarbonDioxideLabel, 5, 0.4f);
		coolCOOxydLabel1.target(1);
		closeBtnTimeLine.push(coolCOOxydLabel1);
		
		Tween arrow3Sprite31 = Tween.to(AssestLoad.arrow3Sprite3, 5, 0.4f);
		arrow3Sprite31.target(1);
		closeBtnTimeLine.push(arrow3Sprite31);

		Tween coolDownBox12 = Tween.to(AssestLoad.coolDownBoxSprite, 5, 0.2f);
		coolDownBox12.target(1);
		DrawHelper.addTweenWithPause(closeBtnTimeLine, coolDownBox12, 8);
		
		Tween oxyOFFLabel1 = Tween.to(oxygenCutOffLabel, 5, 0.4f);
		oxyOFFLabel1.target(1);
		closeBtnTimeLine.push(oxyOFFLabel1);
		
		Tween arrow3Sprite21 = Tween.to(AssestLoad.arrow3Sprite2, 5, 0.4f);
		arrow3Sprite21.target(1);
		closeBtnTimeLine.push(arrow3Sprite21);

		Tween cutOffOxygenBoxSprite = Tween.to(AssestLoad.cutOffOxygenBoxSprite, 5, 0.2f);
		cutOffOxygenBoxSprite.target(1);
		DrawHelper.addTweenWithPause(closeBtnTimeLine, cutOffOxygenBoxSprite, 2);
		
		Tween closedFlameL = Tween.to(closedFlameLabel, 5, 0.4f);
		closedFlameL.target(1);
		closeBtnTimeLine.push(closedFlameL);
		
		Tween flameTypeBoxSprite1 = Tween.to(AssestLoad.flameTypeBox3Sprite, 5, 0.4f);
		flameTypeBoxSprite1.target(1);
		closeBtnTimeLine.push(flameTypeBoxSprite1);
		
		// Both the flame label and its box receive a second tween to a point 50 pixels higher:
		// label 402 to 452, box 378 to 428.
		SpriteHelper.tweenLabel(closedFlameLabel, 1, 0.4f, 442, 452, closeBtnTimeLine);
		
		ViewHelper.tweenSprite(AssestLoad.flameTypeBox3Sprite, 1, 0.4f, 394, 428, closeBtnTimeLine);
		
		// Starting hands the timeline to the manager; killAll() in the close listener is the only
		// shown way it is stopped early.
		closeBtnTimeLine.start(AssestLoad.tweenManager);
	}

	@Override
	public void render(float delta) {
		
		// Accumulated from Gdx.graphics rather than the delta parameter; every per-frame update in
		// this method uses the same source.
		deltaTime += Gdx.graphics.getDeltaTime();
		
        // Tweens advance before drawing so this frame shows their new values.
        AssestLoad.tweenManager.update(Gdx.graphics.getDeltaTime());
        BurningCandle12.batch.setProjectionMatrix(orthoCamera.combined);
        stage.act(Gdx.graphics.getDeltaTime());
        // Everything between begin() and end() is drawn in call order, so later sprites cover
        // earlier ones: backdrop, then jar and candle, then flame, then arrows and text boxes on
        // top.
        BurningCandle12.batch.begin();
        firstTransparentSprite.draw(BurningCandle12.batch);
        upBgSprite.draw(BurningCandle12.batch);
        downBgSprite.draw(BurningCandle12.batch);
        
        AssestLoad.candle3Sprite3.draw(BurningCandle12.batch);
        AssestLoad.jar3Sprite3.draw(BurningCandle12.batch);
        AssestLoad.woodenTopSprite1.draw(BurningCandle12.batch);
        AssestLoad.smokeSprite3.draw(BurningCandle12.batch);
        
        AssestLoad.lessSmokeEffect.draw(BurningCandle12.batch, Gdx.graphics.getDeltaTime());
        blackFlameSprite.draw(BurningCandle12.batch);
        
        
       // Shrinks by a fixed step per frame, not per second: from 1 it needs (1 - 0.2) / 0.0016 =
       // 500 frames to fall below 0.2, about 8.3 seconds at 60 fps, then becomes 0 and stays 0
       // because 0 < 0.2 keeps it there.
       scaleX = scaleX < 0.2f ? 0 : scaleX - 0.00160f;
        
        // The origin (21.5, 26.5) is the centre of the 43 by 53 frame, so the -90 degree rotation
        // and the shrinking scale both act around the flame's centre rather than its corner.
        BurningCandle12.batch.draw(AssestLoad.thiredCandleAnimation.
        		getKeyFrame(deltaTime, true),
        		460, 238, // x, y
				21.5f, 26.5f, // origin x, y
				43, 53, //width, height
        		scaleX, scaleX,
				-90, false);
        // Drawn after the flame so the text box covers it where they overlap.
        AssestLoad.flameTypeBox3Sprite.draw(BurningCandle12.batch);
        
        AssestLoad.redArrSprite321.draw(BurningCandle12.batch);
        AssestLoad.redArrSprite322.draw(BurningCandle12.batch);
        
        AssestLoad.smallO2ArraySprites.get(13).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(14).draw(BurningCandle12.batch);
        AssestLoad.smallO2ArraySprites.get(15).draw(BurningCandle12.batch);
        
        AssestLoad.smallCO2ArraySprites.get(26).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(27).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(28).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(29).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(30).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(31).draw(BurningCandle12.batch);
        AssestLoad.smallCO2ArraySprites.get(32).draw(BurningCandle12.batch);
        
        AssestLoad.arrow1Sprite1.draw(BurningCandle12.batch);
        AssestLoad.arrow3Sprite2.draw(BurningCandle12.batch);
        AssestLoad.arrow3Sprite3.draw(BurningCandle12.batch);
        
        AssestLoad.hotCarbondioxydBoxSprite.draw(BurningCandle12.batch);
        AssestLoad.cutOffOxygenBoxSprite.draw(BurningCandle12.batch);
        AssestLoad.coolDownBoxSprite.draw(BurningCandle12.batch);
        
        // The batch must end before stage.draw(), since the stage runs its own begin and end.
        BurningCandle12.batch.end();
        
        // Drawn last so labels and the close button appear above every sprite.
        stage.draw();
        
        // One-shot request: clearing the flag first means only one screenshot is queued per
        // request.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            // Posted so the capture runs on the render thread after this frame has been drawn.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    GameScreenshot.saveScreen();
                }
            });
        }
	}

	/**
	 * The viewport is never updated on resize, so the stage keeps its initial size.
	 */
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void hide() {
		
	}
}
