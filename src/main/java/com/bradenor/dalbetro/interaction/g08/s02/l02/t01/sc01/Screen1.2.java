package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc01;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.platform.ScreenshotHelper;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

/**
 * One timed round of a microorganism-finding activity. There are five groups of five Brick actors,
 * each with a flag. A 60-second countdown runs, and the round ends on time-out or once microCount
 * reaches 25.
 */
public class Screen1 implements ApplicationListener {
	public TweenManager tweenManager;
	public SpriteBatch batch;
	private boolean isGameOver;
	public boolean touchReplay, timeout;
	public Image replayBtn;
	private Image oncompleteDialog_img;
	public Music mMusic;
	public Music backGroundMusic;
	public Texture replay;
	public boolean isWorkDone;
	public Sound wellDoneWorksound, TimeOutWorksound;
	public long timer;
	public TextureRegion virusFrames, bacteriaFrames, fungusFrames, amoebaFrames,
			algaeFrames;
	public Brick virusActor1, virusActor2, virusActor3, virusActor4,
			virusActor5;
	private boolean virusActor1Flag, virusActor2Flag, virusActor3Flag,
			virusActor4Flag, virusActor5Flag;
	public Brick algaeActor1, algaeActor2, algaeActor3, algaeActor4, algaeActor5;
	private boolean algaeActor1Flag, algaeActor2Flag, algaeActor3Flag,
			algaeActor4Flag, algaeActor5Flag;
	public Brick amoebaActor1, amoebaActor2, amoebaActor3, amoebaActor4,
			amoebaActor5;
	private boolean amoebaActor1Flag, amoebaActor2Flag, amoebaActor3Flag,
			amoebaActor4Flag, amoebaActor5Flag;
	public Brick fungusActor1, fungusActor2, fungusActor3, fungusActor4,
			fungusActor5;
	private boolean fungusActor1Flag, fungusActor2Flag, fungusActor3Flag,
			fungusActor4Flag, fungusActor5Flag;
	public Brick bacteriaActor1, bacteriaActor2, bacteriaActor3,
			bacteriaActor4, bacteriaActor5;
	private boolean bacteriaActor1Flag, bacteriaActor2Flag, bacteriaActor3Flag,
			bacteriaActor4Flag, bacteriaActor5Flag;
	public Sound scannerSFX;
	public Sound posSFX;
	public Sound negSFX;
	public long posSFXId;
	public long negSFXId;
	public long scannerSFXId;
	public float deltaTime;
	public OrthographicCamera camera;
	public Stage stage;
	public boolean glowFlag;
	public float rotationAngle;
	public int microCount;
	public boolean bactTxt = false;
	public boolean fungusTxt = false;
	public boolean protozoaTxt = false;
	public boolean algaeTxt = false;
	public boolean virusTxt = false;
	public int counter;
	public float temp;
	public int counterTimer;
	public boolean bacteriaTextFlag;
	public boolean fungusTextFlag;
	public boolean amoebaTextFlag;
	public boolean algaeTextFlag;
	public boolean virusTextFlag;
	private float ex_area = 20;
	public Actor transLayer = new Actor();
	public boolean isTweenWork = false;
	public boolean gameStart;
	public CharSequence result = "TIME OUT!";

	/**
	 * Stops the previous instance before replaying, so quick repeated triggers never stack copies.
	 * The stored id always refers to the latest instance.
	 */
	public void createNegSFX() {
		negSFX.stop(negSFXId);
		negSFXId = MediaHelper.playSoundWithSpeech(negSFX, "", 1f);
	}

	public void createPosSFX() {
		posSFX.stop(posSFXId);
		posSFXId = MediaHelper.playSoundWithSpeech(posSFX, "", 1f);
	}

	public void createScannerSFX() {
		scannerSFX.stop(scannerSFXId);
		scannerSFXId = scannerSFX.play(1f);
	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
		// pause() may already have released these
		if (mMusic != null)
			mMusic.dispose();
		if (backGroundMusic != null)
			backGroundMusic.dispose();
		if (wellDoneWorksound != null)
			wellDoneWorksound.dispose();
		replay.dispose();
	}

	@Override
	public void pause() {
		// Each track is paused, stopped and then dropped, so a later pause() or dispose() skips it
		// through the null checks.
		if (mMusic != null) {
			mMusic.pause();
			mMusic.stop();
			mMusic = null;
			System.gc();
		}
		if (backGroundMusic != null) {
			backGroundMusic.pause();
			backGroundMusic.stop();
			backGroundMusic = null;
			System.gc();
		}
		if (wellDoneWorksound != null) {
			wellDoneWorksound.pause();
			wellDoneWorksound.stop();
			wellDoneWorksound = null;
			System.gc();
		}
	}

	/**
	 * Resets all round state for a fresh start or replay. It must run after the actors and frame
	 * regions exist, because it sizes every actor from its region.
	 */
	public void initGame() {
		deltaTime = 0f;
		touchReplay = false;
		// temp starts at half the 60-second counter, matching the temp = counterTimer / 2 rule in
		// render().
		temp = 30;
		counter = 60;
		microCount = 0;
		// Start of the countdown. The end checks in render() measure elapsed milliseconds from
		// here.
		timer = System.currentTimeMillis();
		isGameOver = false;
		glowFlag = false;
		rotationAngle = 0f;
		isWorkDone = false;
		result = "TIME OUT!";
		timeout = false;
		bacteriaActor1Flag = true;
		bacteriaActor2Flag = true;
		bacteriaActor3Flag = true;
		bacteriaActor4Flag = true;
		bacteriaActor5Flag = true;
		virusActor1Flag = true;
		virusActor2Flag = true;
		virusActor3Flag = true;
		virusActor4Flag = true;
		virusActor5Flag = true;
		fungusActor1Flag = true;
		fungusActor2Flag = true;
		fungusActor3Flag = true;
		fungusActor4Flag = true;
		fungusActor5Flag = true;
		amoebaActor1Flag = true;
		amoebaActor2Flag = true;
		amoebaActor3Flag = true;
		amoebaActor4Flag = true;
		amoebaActor5Flag = true;
		algaeActor1Flag = true;
		algaeActor2Flag = true;
		algaeActor3Flag = true;
		algaeActor4Flag = true;
		algaeActor5Flag = true;
		bacteriaTextFlag = false;
		fungusTextFlag = false;
		amoebaTextFlag = false;
		algaeTextFlag = false;
		virusTextFlag = false;

		virusActor1.setX(270);
		virusActor1.setY(360);
		// Hit boxes are padded beyond the drawn frame. Virus, bacteria, amoeba and fungus get +20
		// px (a 40 px region becomes 60). Algae gets ex_area * 5 = +100 px (a 40 px region becomes
		// 140).
		virusActor1.setWidth(virusFrames.getRegionWidth() + ex_area);
		virusActor1.setHeight(virusFrames.getRegionHeight() + ex_area);

		virusActor2.setX(533);
		virusActor2.setY(213);
		virusActor2.setWidth(virusFrames.getRegionWidth() + ex_area);
		virusActor2.setHeight(virusFrames.getRegionHeight() + ex_area);

		virusActor3.setX(600);
		virusActor3.setY(20);
		virusActor3.setWidth(virusFrames.getRegionWidth() + ex_area);
		virusActor3.setHeight(virusFrames.getRegionHeight() + ex_area);

		virusActor4.setX(556);
		virusActor4.setY(407);
		virusActor4.setWidth(virusFrames.getRegionWidth() + ex_area);
		virusActor4.setHeight(virusFrames.getRegionHeight() + ex_area);

		virusActor5.setX(400);
		virusActor5.setY(420);
		virusActor5.setWidth(virusFrames.getRegionWidth() + ex_area);
		virusActor5.setHeight(virusFrames.getRegionHeight() + ex_area);

		algaeActor1.setX(250);
		algaeActor1.setY(250);
		algaeActor1.setWidth(algaeFrames.getRegionWidth() + (ex_area * 5));
		algaeActor1.setHeight(algaeFrames.getRegionHeight() + (ex_area * 5));

		algaeActor2.setX(451);
		algaeActor2.setY(390);
		algaeActor2.setWidth(algaeFrames.getRegionWidth() + (ex_area * 5));
		algaeActor2.setHeight(algaeFrames.getRegionHeight() + (ex_area * 5));

		algaeActor3.setX(500);
		algaeActor3.setY(280);
		algaeActor3.setWidth(algaeFrames.getRegionWidth() + (ex_area * 5));
		algaeActor3.setHeight(algaeFrames.getRegionHeight() + (ex_area * 5));

		algaeActor4.setX(317);
		algaeActor4.setY(111);
		algaeActor4.setWidth(algaeFrames.getRegionWidth() + (ex_area * 5));
		algaeActor4.setHeight(algaeFrames.getRegionHeight() + (ex_area * 5));

		algaeActor5.setX(275);
		algaeActor5.setY(400);
		algaeActor5.setWidth(algaeFrames.getRegionWidth() + (ex_area * 5));
		algaeActor5.setHeight(algaeFrames.getRegionHeight() + (ex_area * 5));

		bacteriaActor1.setX(616);
		bacteriaActor1.setY(24);
		bacteriaActor1.setWidth(bacteriaFrames.getRegionWidth() + (ex_area));
		bacteriaActor1.setHeight(bacteriaFrames.getRegionHeight() + (ex_area));

		bacteriaActor2.setX(434);
		bacteriaActor2.setY(356);
		bacteriaActor2.setWidth(bacteriaFrames.getRegionWidth() + (ex_area));
		bacteriaActor2.setHeight(bacteriaFrames.getRegionHeight() + (ex_area));

		bacteriaActor3.setX(296);
		bacteriaActor3.setY(449);
		bacteriaActor3.setWidth(bacteriaFrames.getRegionWidth() + (ex_area));
		bacteriaActor3.setHeight(bacteriaFrames.getRegionHeight() + (ex_area));

		bacteriaActor4.setX(357);
		bacteriaActor4.setY(179);
		bacteriaActor4.setWidth(bacteriaFrames.getRegionWidth() + (ex_area));
		bacteriaActor4.setHeight(bacteriaFrames.getRegionHeight() + (ex_area));

		bacteriaActor5.setX(579);
		bacteriaActor5.setY(97);
		bacteriaActor5.setWidth(bacteriaFrames.getRegionWidth() + (ex_area));
		bacteriaActor5.setHeight(bacteriaFrames.getRegionHeight() + (ex_area));

		amoebaActor1.setX(260);
		amoebaActor1.setY(56);
		amoebaActor1.setWidth(amoebaFrames.getRegionWidth() + (ex_area));
		amoebaActor1.setHeight(amoebaFrames.getRegionHeight() + (ex_area));

		amoebaActor2.setX(300);
		amoebaActor2.setY(271);
		amoebaActor2.setWidth(amoebaFrames.getRegionWidth() + (ex_area));
		amoebaActor2.setHeight(amoebaFrames.getRegionHeight() + (ex_area));

		amoebaActor3.setX(415);
		amoebaActor3.setY(19);
		amoebaActor3.setWidth(amoebaFrames.getRegionWidth() + (ex_area));
		amoebaActor3.setHeight(amoebaFrames.getRegionHeight() + (ex_area));

		amoebaActor4.setX(300);
		amoebaActor4.setY(411);
		amoebaActor4.setWidth(amoebaFrames.getRegionWidth() + (ex_area));
		amoebaActor4.setHeight(amoebaFrames.getRegionHeight() + (ex_area));

		amoebaActor5.setX(612);
		amoebaActor5.setY(197);
		amoebaActor5.setWidth(amoebaFrames.getRegionWidth() + (ex_area));
		amoebaActor5.setHeight(amoebaFrames.getRegionHeight() + (ex_area));

		fungusActor1.setX(349);
		fungusActor1.setY(125);
		fungusActor1.setWidth(fungusFrames.getRegionWidth() + (ex_area));
		fungusActor1.setHeight(fungusFrames.getRegionHeight() + (ex_area));

		fungusActor2.setX(679);
		fungusActor2.setY(99);
		fungusActor2.setWidth(fungusFrames.getRegionWidth() + (ex_area));
		fungusActor2.setHeight(fungusFrames.getRegionHeight() + (ex_area));

		fungusActor3.setX(593);
		fungusActor3.setY(397);
		fungusActor3.setWidth(fungusFrames.getRegionWidth() + (ex_area));
		fungusActor3.setHeight(fungusFrames.getRegionHeight() + (ex_area));

		fungusActor4.setX(266);
		fungusActor4.setY(333);
		fungusActor4.setWidth(fungusFrames.getRegionWidth() + (ex_area));
		fungusActor4.setHeight(fungusFrames.getRegionHeight() + (ex_area));

		fungusActor5.setX(603);
		fungusActor5.setY(501);
		fungusActor5.setWidth(fungusFrames.getRegionWidth() + (ex_area));
		fungusActor5.setHeight(fungusFrames.getRegionHeight() + (ex_area));

	}

	public void loadDropSound(String scannerSFXPath, String posSFXPath,
			String negSFXPath) {
		scannerSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, scannerSFXPath));
		posSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, posSFXPath));
		negSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, negSFXPath));
	}

	@Override
	public void render() {
		deltaTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Tweens advance only while isTweenWork is set. Otherwise they freeze in place rather than
		// catching up later.
		if (isTweenWork)
			tweenManager.update(Gdx.graphics.getDeltaTime());
		batch.begin();
		{
			drawAnim1();

			// show each caption while its part of the narration plays
			float position = mMusic.getPosition();
			// Captions follow the narration position in seconds: 3.5–4.5, 4.5–5.5, 5.5–7, 7–8 and
			// 8–9. The flags are only ever set here, so a caption stays on once reached.
			if (position >= 3.5 && position < 4.5)
				bactTxt = true;
			else if (position >= 4.5
					&& position < 5.5)
				fungusTxt = true;
			else if (position >= 5.5 && position < 7.0f)
				protozoaTxt = true;
			else if (position >= 7.0f
					&& position < 8.0f)
				algaeTxt = true;
			else if (position >= 8.0f
					&& position < 9.0f)
				virusTxt = true;
		}
		// The batch is closed around stage.draw, so stage actors draw over the animation and
		// gameOverDraw lands on top of the stage.
		batch.end();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		batch.begin();
		{
			gameOverDraw();
		}
		batch.end();
		if (gameStart) {
			// Remaining seconds are truncated toward zero. For example, 12,400 ms elapsed gives 60
			// − 12.4 = 47.6, which becomes 47.
			if (temp > -1 && System.currentTimeMillis() - timer < 60000) {
				int currentSeconds = (int) (60 - (System.currentTimeMillis() - timer) * 0.001);
				if (counter != currentSeconds)
					counter = currentSeconds;
				if (counter != counterTimer) {
					counterTimer = counter;
				}
				DrawHelper.logBuilder(ViewHelper.newBuilder("counter left"),
						counter, Gdx.app, "logtag");
				// Integer division happens before the float store, so 47 gives 23.0, not 23.5.
				temp = counterTimer / 2;
				DrawHelper.logBuilder(ViewHelper.newBuilder("temp left"),
						(int) temp, Gdx.app, "logtag");
			} else {
				// The time-out sound plays once per round, and only when fewer than 25 items were
				// found. Finishing on the last tick is not reported as a time-out.
				if (microCount < 25 && timeout == false) {
					timeout = true;
					timeOutWorkSound();
				}
				// The end-of-round UI is re-applied every frame after time runs out. The replay
				// button and the dialog both become visible and touchable.
				isGameOver = true;
				transLayer.setTouchable(Touchable.enabled);
				replayBtn.setVisible(true);
				replayBtn.setTouchable(Touchable.enabled);
				oncompleteDialog_img.setVisible(true);
			}
		}

		// 25 equals the five groups of five actors reset in initGame.
		if (microCount >= 25) {
			// The success branch fires once per round, guarded by isWorkDone. It allows up to 61
			// s, which is one second past the countdown, so a find on the final tick still counts.
			if (isWorkDone == false && (System.currentTimeMillis() - timer) <= 61 * 1000) {
				isWorkDone = true;
				isGameOver = true;
				transLayer.setTouchable(Touchable.enabled);
				replayBtn.setVisible(true);
				replayBtn.setTouchable(Touchable.enabled);
				oncompleteDialog_img.setVisible(true);
				wellDoneWorkSound();
			}
		}
		// The flag is cleared before queueing, so only one capture is posted per request. The
		// capture runs on the render thread through postRunnable.
		if (MediaHelper.loadingFlag == true) {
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
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	public void timeOutWorkSound() {
		MediaHelper.playSoundWithSpeech(TimeOutWorksound,
				"cbse_g08_s02_l02_t01_sc01_flyback", 1);
	}

	/**
	 * Any previous track is stopped and released before the new one loads, so two narration tracks
	 * never overlap. It plays at half volume.
	 */
	public void wellDoneSound(String mysoundPath) {
		if (mMusic != null) {
			mMusic.pause();
			mMusic.stop();
			mMusic = null;
			System.gc();
		}
		mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2, mysoundPath));
		mMusic.setVolume(0.5f);
		MediaHelper.playBackgroundMusic(mMusic, mysoundPath);
	}

	public void wellDoneWorkSound() {
		MediaHelper.playSoundWithSpeech(wellDoneWorksound,
				"cbse_g08_s02_l02_t01_sc01_success", 1);

	}

}
