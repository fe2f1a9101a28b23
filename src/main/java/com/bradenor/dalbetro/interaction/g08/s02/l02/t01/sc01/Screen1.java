/*
 * A libGDX screen for a timed one-minute round: render() draws the machine, the countdown, 25
 * specimen sprites at their actors' positions, five labelled glass containers and a swinging
 * bucket, then the stage, then the end-of-round text. initGame() resets every round variable and
 * places and sizes the actors, and replayGame() calls it again once touchReplay is set. The round
 * ends in a time-out when 60 seconds pass from timer, or in success when microCount reaches 25
 * within 61 seconds. The container captions appear as mMusic's playback position passes fixed
 * windows. Sounds and music are opened through MediaHelper with asset type 2.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc01;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;
import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.platform.ScreenshotHelper;

public class Screen1 implements ApplicationListener{
	
	//main
	public Stage stage;
	public SpriteBatch batch;
	public SpriteBatch batch1;
	private Texture texture;
	public OrthographicCamera camera;
	/**
	 * Made touchable, together with the replay button, when the round ends.
	 */
	public Actor transLayer = new Actor();
	/**
	 * replayGame() restarts only while this is true, and initGame() clears it again.
	 */
	public boolean touchReplay;
	/**
	 * When true, drawAnim1 advances the bacteria, amoeba and fungus animations. When false, the
	 * frame regions last stored are drawn still.
	 */
	public boolean bacteriaAnimationFlag = false;
	
	//POSITION
	public float bound_x1 = 200f, bound_x2 = 740f, bound_y1 = -40f, bound_y2 = 550f;
	
	// main assets
	public Texture bg, glow, machine, machineTop, base, anim1, anim2, glassContainer1,
			glassContainer2, glassContainer3, glassContainer4, glassContainer5, bucket;
	public Texture startButton, replay;
	/**
	 * Frame delta, read at the start of drawAnim1 and added to stateTime1 to stateTime3.
	 */
	public float delta;
	public Sound posSFX, scannerSFX, negSFX, TimeOutWorksound, wellDoneWorksound;
	/**
	 * Ids returned when each sound is played, kept so the next create*SFX call can stop that
	 * instance before it plays again.
	 */
	public long posSFXId, scannerSFXId, negSFXId;
	public Texture virusTexture, amoebaTexture, fungusTexture, algaeTexture,bacteriaTexture;
	public TextureAtlas scan, tv, bacteria;
	/**
	 * Select which specimen description drawText prints; initGame clears all five.
	 */
	public boolean algaeTextFlag, virusTextFlag, amoebaTextFlag, fungusTextFlag, bacteriaTextFlag;
	
	//stage
	public Image background, replayBtn,startButton_img;
	public Image glow_img;
	private Image oncompleteDialog_img;
	public Rectangle replay_rec;	
	
	//text
	public BitmapFont font, font1, font2, fontCongrats, counterFont, replayfont;
	
	
	//animation
	public Animation scanAnimation, tvAnimation, machineAnimation,fungusAnimation,bacteriaAnimation, amoebaAnimation;
	/**
	 * While true and the round is running, the glow and the scan ray are drawn; initGame clears
	 * it.
	 */
	public boolean glowFlag;
	
	//game variable
	public boolean gameStart;
	/**
	 * Zero keeps the bucket upright and holds the scan and tv clocks at zero; any other value
	 * makes the bucket swing.
	 */
	public float rotationAngle;
	
	//texture regions
	public TextureRegion scanRayRegion, bucRegion, bgRegion,virusFrames,algaeFrames,tvFrames;
	public TextureRegion amoebaFrames,fungusFrames,bacteriaFrames;
	
	/**
	 * Set once microCount reaches 25 in time; it switches the end text to CONGRATULATIONS.
	 */
	public boolean isWorkDone;
	
	
	
	/**
	 * timeout lets the time-out sound play once per round; isTweenWork decides whether render
	 * advances tweenManager.
	 */
	public boolean timeout, isTweenWork = false;
	
	//actors
	public Brick virusActor1,virusActor2,virusActor3,virusActor4,virusActor5;
	public Brick algaeActor1, algaeActor2,algaeActor3,algaeActor4,algaeActor5;
	public Brick amoebaActor1, amoebaActor2,amoebaActor3,amoebaActor4,amoebaActor5;
	public Brick bacteriaActor1, bacteriaActor2,bacteriaActor3,bacteriaActor4,bacteriaActor5;
	public Brick fungusActor1, fungusActor2,fungusActor3,fungusActor4,fungusActor5;
	//actor flags
	private boolean virusActor1Flag,virusActor2Flag,virusActor3Flag,virusActor4Flag,virusActor5Flag;
	private boolean algaeActor1Flag,algaeActor2Flag,algaeActor3Flag,algaeActor4Flag,algaeActor5Flag;
	private boolean amoebaActor1Flag,amoebaActor2Flag,amoebaActor3Flag,amoebaActor4Flag,amoebaActor5Flag;
	private boolean bacteriaActor1Flag,bacteriaActor2Flag,bacteriaActor3Flag,bacteriaActor4Flag,bacteriaActor5Flag;
	private boolean fungusActor1Flag,fungusActor2Flag,fungusActor3Flag,fungusActor4Flag,fungusActor5Flag;
	//group
	public Group virusGroup,algaeGroup,amoebaGroup,fungusGroup,bacteriaGroup;
	
	//Tweens And Tween Callbacks
	public TweenCallback iqbalCallback1;
	public TweenCallback iqbalCallback2;
	public TweenCallback iqbalCallback3;
	public TweenCallback iqbalCallback4;
	public TweenCallback iqbalCallback5;
	
	public TweenManager tweenManager;
	public int playCounter = 0;
	
	//glass conatiner
	public TextureRegion	glassGate1,glassGate2,glassGate3,glassGate4,glassGate5;
	public Texture glassOpener1 ,glassOpener2,	glassOpener3,glassOpener4, glassOpener5;
	//flag for text
	public boolean bactTxt = false,fungusTxt = false,protozoaTxt = false,algaeTxt = false,virusTxt = false;
	
	//timer
	public long timer;
	/**
	 * Copy of counter; render derives temp from it by integer halving.
	 */
	public int counterTimer;
	public Texture finisfDialog_txt;
	
	//sound
	public Music backGroundMusic, mMusic;

	/**
	 * counter is the seconds left, drawn as two digits; microCount is compared against 25 for
	 * success.
	 */
	public int counter, microCount;
	/**
	 * deltaTime adds up frame time in render and is reset to zero by initGame.
	 */
	public float deltaTime, time = 0f;

	/**
	 * Must run between batch.begin() and batch.end(). Later draws cover earlier ones, so the
	 * background, machine and specimens come first and the bucket and title last.
	 */
	private void drawAnim1() {

		delta = Gdx.graphics.getDeltaTime();
		batch.draw(bgRegion, 0, 0);
		batch.draw(machine, 0, 0);
		batch.draw(machineTop, 0, 283);
		batch.draw(base, 60, 500);
		// temp is the height of the two bars: 30 after initGame, then counterTimer / 2. For
		// example, 41 seconds left gives 20, so the bars shrink to 0 as time runs out.
		batch.draw(anim1, 88, 510, 96, temp);
		batch.draw(anim2, 88, 510, 96, temp);
		// Zero-pads single digits, so a counter of 7 shows as "07" while 60 shows as "60".
		String str = Integer.toString(counter);
		if (counter < 10) {
			str = "0" + Integer.toString(counter);
		}
		counterFont.draw(batch, str, 116.736f, 537.35f);
		// Drawing the scan also advances stateTime6, which drawBucket uses to decide when the tv
		// starts.
		if (glowFlag && isGameOver == false) {
			batch.draw(glow, -20, 52);
			drawScan();
		}
		batch.draw(virusFrames,virusActor1.getX(),virusActor1.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor2.getX(),virusActor2.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor3.getX(),virusActor3.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor4.getX(),virusActor4.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor5.getX(),virusActor5.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		
		// Algae actors are 100 px larger than their frame (5 * ex_area in initGame), so each
		// sprite is drawn 40 px in from its actor's corner.
		batch.draw(algaeFrames,algaeActor1.getX()+2*ex_area,algaeActor1.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor2.getX()+2*ex_area,algaeActor2.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor3.getX()+2*ex_area,algaeActor3.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor4.getX()+2*ex_area,algaeActor4.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor5.getX()+2*ex_area,algaeActor5.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		// The three animated kinds share this flag but keep separate clocks (stateTime1 to
		// stateTime3), so each one's frame depends only on its own elapsed time.
		if(bacteriaAnimationFlag)
		{
		bacteriaFrames=(TextureRegion)bacteriaAnimation.getKeyFrame(stateTime1+=delta,false);
		bacteriaAnimation.setPlayMode(Animation.PlayMode.LOOP);
		}
		batch.draw(bacteriaFrames,bacteriaActor1.getX(),bacteriaActor1.getY(),bacteriaFrames.getRegionWidth(),bacteriaFrames.getRegionHeight());
		batch.draw(bacteriaFrames,bacteriaActor2.getX(),bacteriaActor2.getY(),bacteriaFrames.getRegionWidth(),bacteriaFrames.getRegionHeight());
		batch.draw(bacteriaFrames,bacteriaActor3.getX(),bacteriaActor3.getY(),bacteriaFrames.getRegionWidth(),bacteriaFrames.getRegionHeight());
		batch.draw(bacteriaFrames,bacteriaActor4.getX(),bacteriaActor4.getY(),bacteriaFrames.getRegionWidth(),bacteriaFrames.getRegionHeight());
		batch.draw(bacteriaFrames,bacteriaActor5.getX(),bacteriaActor5.getY(),bacteriaFrames.getRegionWidth(),bacteriaFrames.getRegionHeight());
		
		
	   if(bacteriaAnimationFlag)
		{
		amoebaFrames=(TextureRegion)amoebaAnimation.getKeyFrame(stateTime2+=delta,false);
		amoebaAnimation.setPlayMode(Animation.PlayMode.LOOP);
		}
		batch.draw(amoebaFrames,amoebaActor1.getX(),amoebaActor1.getY(),amoebaFrames.getRegionWidth(),amoebaFrames.getRegionHeight());
		batch.draw(amoebaFrames,amoebaActor2.getX(),amoebaActor2.getY(),amoebaFrames.getRegionWidth(),amoebaFrames.getRegionHeight());
		batch.draw(amoebaFrames,amoebaActor3.getX(),amoebaActor3.getY(),amoebaFrames.getRegionWidth(),amoebaFrames.getRegionHeight());
		batch.draw(amoebaFrames,amoebaActor4.getX(),amoebaActor4.getY(),amoebaFrames.getRegionWidth(),amoebaFrames.getRegionHeight());
		batch.draw(amoebaFrames,amoebaActor5.getX(),amoebaActor5.getY(),amoebaFrames.getRegionWidth(),amoebaFrames.getRegionHeight());
		
		
		if(bacteriaAnimationFlag)
		{
		fungusFrames=(TextureRegion)fungusAnimation.getKeyFrame(stateTime3+=delta,false);
		fungusAnimation.setPlayMode(Animation.PlayMode.LOOP);
		}
		batch.draw(fungusFrames,fungusActor1.getX(),fungusActor1.getY(),fungusFrames.getRegionWidth(),fungusFrames.getRegionHeight());
		batch.draw(fungusFrames,fungusActor2.getX(),fungusActor2.getY(),fungusFrames.getRegionWidth(),fungusFrames.getRegionHeight());
		batch.draw(fungusFrames,fungusActor3.getX(),fungusActor3.getY(),fungusFrames.getRegionWidth(),fungusFrames.getRegionHeight());
		batch.draw(fungusFrames,fungusActor4.getX(),fungusActor4.getY(),fungusFrames.getRegionWidth(),fungusFrames.getRegionHeight());
		batch.draw(fungusFrames,fungusActor5.getX(),fungusActor5.getY(),fungusFrames.getRegionWidth(),fungusFrames.getRegionHeight());
		//glass Container
		batch.draw(glassContainer1, 812f, 420);
		// Each opener's screen position comes from the matching glassGate region's getRegionX and
		// getRegionY, so moving that region moves the opener.
		batch.draw(glassOpener1,glassGate1.getRegionX(),glassGate1.getRegionY());
		batch.draw(glassContainer2, 812f, 320);
		batch.draw(glassOpener2,glassGate2.getRegionX(),glassGate2.getRegionY());
		batch.draw(glassContainer3, 812f, 220);
		batch.draw(glassOpener3,glassGate3.getRegionX(),glassGate3.getRegionY());
		batch.draw(glassContainer4, 812f, 120);
		batch.draw(glassOpener4,glassGate4.getRegionX(),glassGate4.getRegionY());
		batch.draw(glassContainer5, 812f, 20);
		batch.draw(glassOpener5,glassGate5.getRegionX(),glassGate5.getRegionY());
		//container labels
		if(bactTxt)
		font1.draw(batch,charBacteria,888,489);
		if(fungusTxt)
		font1.draw(batch,charFungus,890,389);
		if(protozoaTxt)
		font1.draw(batch,charProtozoa,885,289);
		if(algaeTxt)
		font1.draw(batch,charAlgae,898,189);
		if(virusTxt)
		font1.draw(batch,charVirus,900,89);
		
		// Re-positioned every frame, so the button stays at (401, 250) whatever else moves it.
		startButton_img.setX(401);
		startButton_img.setY(250);
		drawBucket();
	
		// Drawn last in this pass so the title sits over the bucket and scan.
		font.draw(batch, charAnalysisJunction, 42f, 232);
	}

	private float ex_area = 20f;
	public float temp;

	/**
	 * Static, so every Screen1 instance shares one swing angle.
	 */
	private static float textRotation=0;
	private boolean rotateClockwise;
	
	private void drawBucket() {
		// While rotationAngle is zero, the swing is reset and the tv and scan clocks go back to 0,
		// so both replay from their first frame when the swing starts again.
		if (rotationAngle == 0) {
			textRotation = rotationAngle;
			stateTime5 = 0;
			stateTime6 = 0;
		} else if (isGameOver == false) {
			// swing the bucket back and forth between -12 and 12 degrees
			if (textRotation < 12 && rotateClockwise) {
				textRotation += 0.6;
				if (textRotation >= 12) {
					rotateClockwise = false;
				}
			} else {
				if (textRotation > -12) {
					textRotation -= 0.6;
					if (textRotation <= -12) {
						rotateClockwise = true;
					}
				}
			}
		}
		// The rotation origin is half the width across and 50 px above the top of the bucket
		// texture, so the bucket pivots from above like a hanging load.
		batch.draw(bucRegion, 68, 257, bucket.getWidth() / 2, bucket.getHeight() + 50, bucket.getWidth(), bucket.getHeight(), 1, 1, textRotation);
		// The tv starts only once the scan clock has reached one third of the scan animation's
		// length.
		if (isGameOver == false && (scanAnimation.getAnimationDuration() / 3) <= stateTime6) {
			drawtv();
		}
	}

	/**
	 * Advances stateTime6 by this frame's delta. Non-looping lookup, so the ray holds its last
	 * frame once the animation ends.
	 */
	private void drawScan() {

		float time = Gdx.graphics.getDeltaTime();
		TextureRegion kFrame = (TextureRegion) scanAnimation.getKeyFrame(stateTime6 += time, false);
		scanRayRegion = kFrame;
		batch.draw(scanRayRegion, 10, 87, scanRayRegion.getRegionWidth(), scanRayRegion.getRegionHeight());
	}
	/**
	 * Prints each description whose flag is set. If several flags are true, their texts are drawn
	 * over each other at nearly the same spot.
	 */
	private void drawText() {
		//bacteria
		if (bacteriaTextFlag) {
			font2.draw(batch, "NAME:  Escherichia coli ", 320, 465);
			font2.draw(batch, "SHAPE:  Rod-shaped", 320, 435);
			font2.draw(batch, "CHARACTERISTICS:  Helps digest food ", 320, 405);
			font2.draw(batch, "in the intestines and produces vitamin B",  320, 375);
			font2.draw(batch, "and K for the body", 320, 345);
		}
		//fungus
		if (fungusTextFlag) {
			font2.draw(batch, "NAME: Baker's yeast", 335, 450);
			font2.draw(batch, "SHAPE: Oval", 335, 420);
			font2.draw(batch, "CHARACTERISTICS: Single-celled", 335, 390);
			font2.draw(batch, "organism used to make bread rise",  335, 360);
		}
		//amoeba
		if (amoebaTextFlag) {
			font2.draw(batch, "NAME:  Amoeba", 335, 450);
			font2.draw(batch, "SHAPE:  Ever-changing", 335, 420);
			font2.draw(batch, "CHARACTERISTICS: Is unicellular and", 335, 390);
			font2.draw(batch, "can move independently",  335, 360);
		}
		//algae
		if (algaeTextFlag) {
			font2.draw(batch, "NAME:  Spirogyra", 340, 450);
			font2.draw(batch, "SHAPE:  Filamentous", 340, 420);
			font2.draw(batch, "CHARACTERISTICS: Is unbranched,", 340, 390);
			font2.draw(batch, "with cells connected end to end",  340, 360);
		}
		//virus
		if (virusTextFlag) {
			font2.draw(batch, "NAME:  Lyssavirus", 340, 440);
			font2.draw(batch, "SHAPE:  Bullet-shaped", 340, 410);
			font2.draw(batch, "CHARACTERISTICS: Causes rabies", 340, 380);
		}
	}

	public float stateTime1, stateTime2, stateTime3,stateTime4, stateTime5,stateTime6;

	/**
	 * Advances stateTime5. The description text appears only after the tv animation has finished,
	 * so it waits on the scan clock and then on the tv clock.
	 */
	private void drawtv() {
		//textureRegion tv

		float time = Gdx.graphics.getDeltaTime();
		TextureRegion kFrame = (TextureRegion) tvAnimation.getKeyFrame(stateTime5 += time, false);
		tvFrames = kFrame;
		
		batch.draw(tvFrames, 256, 300, tvFrames.getRegionWidth(), tvFrames.getRegionHeight());
		if(tvAnimation.isAnimationFinished(stateTime5)){
			drawText();
		}
	}

	public CharSequence charAnalysisJunction = "Analysis Junction";
	public CharSequence charBacteria = "Bacteria";
	public CharSequence charFungus = "Fungus";
	public CharSequence charProtozoa = "Protozoa";
	public CharSequence charAlgae = "Algae";
	public CharSequence charVirus = "Virus";

	/**
	 * Called in render's second batch pass, after stage.draw(), so the end text lies above the
	 * stage actors.
	 */
	private void gameOverDraw() {

		if (isGameOver) {
			// Same once-per-round guard as in render; whichever check runs first plays the
			// time-out sound.
			if (microCount < 25 && timeout == false) {
				timeout = true;
				timeOutWorkSound();
			}

			// Stopped on every frame while the round is over, so the scanner cannot keep sounding
			// after the end.
			scannerSFX.stop(scannerSFXId);
			replayfont.draw(batch, replayChar, 480, 255);

			if (isWorkDone == true) {
				// Overwriting result keeps CONGRATULATIONS until initGame sets "TIME OUT!" again.
				result = "CONGRATULATIONS";
				fontCongrats.draw(batch, "CONGRATULATIONS", 403.456f, 316.25f);
			} else {
				fontCongrats.draw(batch, result, 453.12f, 316.25f);
			}
		}
	}

	private boolean isGameOver;
	public CharSequence replayChar = "Replay";
	public CharSequence result = "TIME OUT!";
	/**
	 * Polled restart: nothing happens until touchReplay is true, and initGame then clears it.
	 */
	private void replayGame() {
		if (touchReplay) {
			initGame();
		}
	}

	/**
	 * Plays the given track on a loop at 0.8 volume; MediaHelper starts it.
	 */
	public void backGroundSond(String filename) {
		backGroundMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, filename));
		backGroundMusic.setVolume(0.8f);
		backGroundMusic.setLooping(true);
		MediaHelper.playBackgroundMusic(backGroundMusic, filename);
	}
	

	/**
	 * Stops the previous instance before playing again, so repeated calls never stack copies; the
	 * new id is kept for the next stop.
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

	/**
	 * The audio fields are null-checked because they are assigned by separate loader calls. The
	 * batch, stage and replay texture are disposed without a check.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
		// these may not have been loaded yet
		if (mMusic != null)
			mMusic.dispose();
		if (backGroundMusic != null)
			backGroundMusic.dispose();
		if (wellDoneWorksound != null)
			wellDoneWorksound.dispose();
		if (scannerSFX != null)
			scannerSFX.dispose();
		if (posSFX != null)
			posSFX.dispose();
		if (negSFX != null)
			negSFX.dispose();
		replay.dispose();
	}

	/**
	 * Music objects are paused and stopped but not disposed or nulled.
	 */
	@Override
	public void pause() {
		// Each track is paused and stopped but kept, so dispose() can still release it.
		if (mMusic != null) {
			mMusic.pause();
			mMusic.stop();
			System.gc();
		}
		if (backGroundMusic != null) {
			backGroundMusic.pause();
			backGroundMusic.stop();
			System.gc();
		}
		if (wellDoneWorksound != null) {
			wellDoneWorksound.pause();
			wellDoneWorksound.stop();
			System.gc();
		}
	}

	/**
	 * Brings a round back to its start state. Each actor gets a fixed position and the size of its
	 * current frame plus ex_area, which gives 20 px of extra hit area (100 px for algae). Frame
	 * regions must already be assigned.
	 */
	public void initGame() {
		deltaTime = 0f;
		touchReplay = false;
		temp = 30;
		counter = 60;
		microCount = 0;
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

		// Positions are fixed, so every round starts from the same layout.
		virusActor1.setX(270);
		virusActor1.setY(360);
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

	/**
	 * Must run before createScannerSFX, createPosSFX or createNegSFX, which use these sounds
	 * without a null check.
	 */
	public void loadDropSound(String scannerSFXPath, String posSFXPath,
			String negSFXPath) {
		scannerSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, scannerSFXPath));
		posSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, posSFXPath));
		negSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, negSFXPath));
	}

	/**
	 * Each frame: clear to white, update tweens if enabled, draw the scene, draw the stage, draw
	 * the end text, then update the countdown and check for success.
	 */
	@Override
	public void render() {
		deltaTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		if (isTweenWork)
			tweenManager.update(Gdx.graphics.getDeltaTime());
		batch.begin();
		{
			drawAnim1();

			// show each caption while its part of the narration plays
			float position = mMusic != null ? mMusic.getPosition() : 0f;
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
		batch.end();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		batch.begin();
		{
			gameOverDraw();
		}
		batch.end();
		// Seconds left are 60 minus whole elapsed seconds, cut by the int cast. With 12,345 ms
		// elapsed, 60 - 12.345 = 47.655 becomes 47.
		if (gameStart) {
			if (temp > -1 && System.currentTimeMillis() - timer < 60000) {
				int currentSeconds = (int) (60 - (System.currentTimeMillis() - timer) * 0.001);
				if (counter != currentSeconds)
					counter = currentSeconds;
				if (counter != counterTimer) {
					counterTimer = counter;
				}
				DrawHelper.logBuilder(ViewHelper.newBuilder("counter left"),
						counter, Gdx.app, "logtag");
				// Integer division on counterTimer, so 47 seconds gives a temp of 23, not 23.5.
				temp = counterTimer / 2;
				DrawHelper.logBuilder(ViewHelper.newBuilder("temp left"),
						(int) temp, Gdx.app, "logtag");
			} else {
				// Reached once 60 seconds have passed. It ends the round, shows the replay button
				// and dialog, and plays the time-out sound once unless 25 was already reached.
				if (microCount < 25 && timeout == false) {
					timeout = true;
					timeOutWorkSound();
				}
				isGameOver = true;
				transLayer.setTouchable(Touchable.enabled);
				replayBtn.setVisible(true);
				replayBtn.setTouchable(Touchable.enabled);
				oncompleteDialog_img.setVisible(true);
			}
		}

		// The success window is 61 seconds, one more than the countdown. isWorkDone makes this
		// block run only once per round.
		if (microCount >= 25) {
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
		// Clearing the flag first makes each request capture only one screenshot. postRunnable
		// runs the capture on the next pass of the render thread.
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

	/**
	 * Plays the time-out sound with its matching speech key at full volume.
	 */
	public void timeOutWorkSound() {
		MediaHelper.playSoundWithSpeech(TimeOutWorksound,
				"cbse_g08_s02_l02_t01_sc01_flyback", 1);
	}

	/**
	 * Releases any earlier track before opening the new one at half volume. Unlike backGroundSond,
	 * it does not set looping.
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

	/**
	 * Plays the success sound with its matching speech key at full volume.
	 */
	public void wellDoneWorkSound() {
		MediaHelper.playSoundWithSpeech(wellDoneWorksound,
				"cbse_g08_s02_l02_t01_sc01_success", 1);

	}
}
