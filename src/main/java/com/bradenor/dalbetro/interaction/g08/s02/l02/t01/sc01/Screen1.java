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

public class Screen1 implements ApplicationListener{
	
	//main
	public Stage stage;
	public SpriteBatch batch;
	public SpriteBatch batch1;
	private Texture texture;
	public OrthographicCamera camera;
	public Actor transLayer = new Actor();
	public boolean touchReplay;
	public boolean bacteriaAnimationFlag = false;
	
	//POSITION
	public float bound_x1 = 200f, bound_x2 = 740f, bound_y1 = -40f, bound_y2 = 550f;
	
	// main assets
	public Texture bg, glow, machine, machineTop, base, anim1, anim2, glassContainer1,
			glassContainer2, glassContainer3, glassContainer4, glassContainer5, bucket;
	public Texture startButton, replay;
	public float delta;
	public Sound posSFX, scannerSFX, negSFX, TimeOutWorksound, wellDoneWorksound;
	public long posSFXId, scannerSFXId, negSFXId;
	public Texture virusTexture, amoebaTexture, fungusTexture, algaeTexture,bacteriaTexture;
	public TextureAtlas scan, tv, bacteria;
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
	public boolean glowFlag;
	
	//game variable
	public boolean gameStart;
	public float rotationAngle;
	
	//texture regions
	public TextureRegion scanRayRegion, bucRegion, bgRegion,virusFrames,algaeFrames,tvFrames;
	public TextureRegion amoebaFrames,fungusFrames,bacteriaFrames;
	
	public boolean isWorkDone;
	
	
	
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
	public int counterTimer;
	public Texture finisfDialog_txt;
	
	//sound
	public Music backGroundMusic, mMusic;

	public int counter, microCount;
	public float deltaTime, time = 0f;

	/**
	 * Draw order sets the layering: background and machine first, then glow and scan, then
	 * organisms, containers, labels, the bucket and the title on top.
	 */
	private void drawAnim1() {

		// Stored in a field so the three organism state times advance by the same frame time.
		delta = Gdx.graphics.getDeltaTime();
		batch.draw(bgRegion, 0, 0);
		batch.draw(machine, 0, 0);
		batch.draw(machineTop, 0, 283);
		batch.draw(base, 60, 500);
		batch.draw(anim1, 88, 510, 96, temp);
		batch.draw(anim2, 88, 510, 96, temp);
		String str = Integer.toString(counter);
		// Pads single digits to two characters, so 7 shows as "07" and 12 stays "12".
		if (counter < 10) {
			str = "0" + Integer.toString(counter);
		}
		counterFont.draw(batch, str, 116.736f, 537.35f);
		if (glowFlag && isGameOver == false) {
			batch.draw(glow, -20, 52);
			drawScan();
		}
		batch.draw(virusFrames,virusActor1.getX(),virusActor1.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor2.getX(),virusActor2.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor3.getX(),virusActor3.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor4.getX(),virusActor4.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		batch.draw(virusFrames,virusActor5.getX(),virusActor5.getY(),virusFrames.getRegionWidth(),virusFrames.getRegionHeight());
		
		// Algae sprites are shifted by 2 * ex_area, which is 40 units on both axes, from their
		// actor positions. The other organisms are drawn at the actor position itself.
		batch.draw(algaeFrames,algaeActor1.getX()+2*ex_area,algaeActor1.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor2.getX()+2*ex_area,algaeActor2.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor3.getX()+2*ex_area,algaeActor3.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor4.getX()+2*ex_area,algaeActor4.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		batch.draw(algaeFrames,algaeActor5.getX()+2*ex_area,algaeActor5.getY()+2*ex_area,algaeFrames.getRegionWidth(),algaeFrames.getRegionHeight());
		// One flag drives the bacteria, amoeba and fungus frames, each on its own state time.
		// While it is false, each keeps the last frame assigned to it.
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
		
		// The start button is placed again on every frame, so any other position given to it is
		// overridden while this method runs.
		startButton_img.setX(401);
		startButton_img.setY(250);
		drawBucket();
	
		font.draw(batch, charAnalysisJunction, 42f, 232);
	}

	private float ex_area = 20f;
	public float temp;

	/**
	 * Static, so the bucket's swing angle is shared by every Screen1 instance and keeps its value
	 * when a new one is created.
	 */
	private static float textRotation=0;
	private boolean rotateClockwise;
	
	private void drawBucket() {
		// A zero rotationAngle stops the swing and rewinds the TV and scan clocks, so both
		// animations replay from their first frame on the next start.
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
		// The origin is half the bucket width and 50 above its height, so it pivots from a point
		// above the bucket instead of its centre.
		batch.draw(bucRegion, 68, 257, bucket.getWidth() / 2, bucket.getHeight() + 50, bucket.getWidth(), bucket.getHeight(), 1, 1, textRotation);
		// The TV waits until the scan has run for a third of its duration. stateTime6 only
		// advances inside drawScan, which runs only while glowFlag is set and the game is not
		// over, so without the scan the TV never appears.
		if (isGameOver == false && (scanAnimation.getAnimationDuration() / 3) <= stateTime6) {
			drawtv();
		}
	}

	private void drawScan() {

		float time = Gdx.graphics.getDeltaTime();
		// Read non-looping, so once the scan ends the ray holds its last frame.
		TextureRegion kFrame = (TextureRegion) scanAnimation.getKeyFrame(stateTime6 += time, false);
		scanRayRegion = kFrame;
		batch.draw(scanRayRegion, 10, 87, scanRayRegion.getRegionWidth(), scanRayRegion.getRegionHeight());
	}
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

	/**
	 * Per-animation clocks: 1 to 3 for bacteria, amoeba and fungus, 5 for the TV and 6 for the
	 * scan.
	 */
	public float stateTime1, stateTime2, stateTime3,stateTime4, stateTime5,stateTime6;

	private void drawtv() {
		//textureRegion tv

		float time = Gdx.graphics.getDeltaTime();
		TextureRegion kFrame = (TextureRegion) tvAnimation.getKeyFrame(stateTime5 += time, false);
		tvFrames = kFrame;
		
		batch.draw(tvFrames, 256, 300, tvFrames.getRegionWidth(), tvFrames.getRegionHeight());
		// The TV animation is read non-looping, so the info text shows only once its last frame is
		// reached and stays for as long as drawtv keeps running.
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

	private void gameOverDraw() {

		if (isGameOver) {
			// The timeout flag makes the time-out sound play once per game over, and only when
			// microCount is below 25.
			if (microCount < 25 && timeout == false) {
				timeout = true;
				timeOutWorkSound();
			}

			// Called on every frame while the game is over, so the scanner sound is silenced even
			// if it was restarted.
			scannerSFX.stop(scannerSFXId);
			replayfont.draw(batch, replayChar, 480, 255);

			// A completed game overwrites result, so a later game over without completion still
			// shows CONGRATULATIONS unless result is reset elsewhere. The two strings are drawn at
			// different x values to suit their lengths.
			if (isWorkDone == true) {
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
	private void replayGame() {
		// The game restarts only while touchReplay is set.
		if (touchReplay) {
			initGame();
		}
	}

	public void backGroundSond(String filename) {
		// Each call builds a new looping Music at 0.8 volume and replaces the reference held in
		// backGroundMusic.
		backGroundMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, filename));
		backGroundMusic.setVolume(0.8f);
		backGroundMusic.setLooping(true);
		MediaHelper.playBackgroundMusic(backGroundMusic, filename);
	}
	}
