/*
 * Runs a tilt-controlled sorting game in a 960x540 world: fifteen property statements about
 * solids, liquids and gases fall one at a time, and the player tilts the device to slide a cart
 * under each one. A solid, liquid or gas button chooses which state the cart accepts. create
 * builds the textures, buttons, touch areas and sounds. Each frame, render moves the cart from the
 * accelerometer and advances the falling item; when the item reaches the cart line, animalResult
 * judges it and adds 10 points for a match. After the last drop a panel offers a replay, which
 * resets state through initGame, or an answer sheet; the flags isGameStart, isGameOver,
 * replayClickFlag and showAnswer, set by touch listeners, choose which view render draws.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t02.sc07;

import app.helpers.DrawHelper;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import textures.TextureFactory;

public class MyGdxGame implements ApplicationListener{

	

	private static SpriteBatch batch;
	private OrthographicCamera camera;
	
	
	/**
	 * Uses the same camera as batch, so actor positions share the world coordinates of the
	 * textures drawn directly.
	 */
	public Stage stage;
	
	private Sprite upBtnSpriteSolid, downBtnSpriteSolid, selectedBtnSpriteSolid,upBtnSpriteLiquid, 
	downBtnSpriteLiquid, selectedBtnSpriteLiquid,upBtnSpriteGas, 
	downBtnSpriteGas, selectedBtnSpriteGas;
	public Button.ButtonStyle buttonStyleCancel,buttonStyleCorrect,buttonStyleReplay,buttonStyleSolid,buttonStyleLiquid,buttonStyleGas;
	
	public Button cancelButton,correctButton,replayButton,solidButton,liquidButton,gasButton;
	
	/**
	 * Number of drops spawned since the last initGame. spawnRaindrop increments it before each
	 * drop, so it runs from 1 to 15, and judging drop 15 ends the game.
	 */
	public int count;
	public Animal currentIndex;
	public String currentAnimal;
	public BitmapFont font,fontVivi,fontOvi,fontInstrucDetail,fontScore,fontTen,fontReplay; 
	
	public CharSequence timeTitle = "Time";
	public CharSequence ScoreTitle = "SCORE";
	public CharSequence scoreDisplay = "000";
	public CharSequence Instruction = "INSTRUCTION";
	public CharSequence instrutDetail1 = "Tilt your device to catch the animals in the right bogey. Good luck!";
	public CharSequence oviparous = "OVIPAROUS";
	public CharSequence viviparous = "VIVIPAROUS";
	public boolean hideReplayImage;
	public static CharSequence ten = "+100";
	
	public Texture replayBack,correct,replay;
	public Image replayImg,replayClick,playImage,correctImage,solidImg,liquidImg,gasImg;
	
	
	/**
	 * Items not yet dropped, kept index-aligned with textureArray because spawnRaindrop removes
	 * the same index from both.
	 */
	public ArrayList<Animal> animalArray = new ArrayList<Animal>();
	public boolean fallTrue = true;
	public Array<Texture> textureArray = new  Array<Texture>();
	/**
	 * Items already dropped, in order. The last element is the one currently falling and matches
	 * the last rectangle in animalRectsArray.
	 */
	public ArrayList<Animal> animalDropArray = new ArrayList<Animal>();
	/**
	 * Holds one judgement per dropped item. Its size stays at count - 1 until the current drop is
	 * judged, which lets animalResult record each drop exactly once.
	 */
	public ArrayList<Boolean> dropResultArray = new ArrayList<Boolean>(15);
	public Actor stemTen;
	public boolean isGameOver;
	public boolean isGameStart;
	public boolean replayClickFlag;
	public boolean showAnswer = false;

	private TweenManager tweenManager;
	

	public static HashMap<Actor, BitmapFont> actionMap;
	/**
	 * Set when the background music finishes; until then the play image ignores releases.
	 */
	public boolean enable;
	
	public static TweenManager labelManager;

	
	public float totaltime = 60;
	/**
	 * timer is stamped by initGame; timer1 is what AnimalFall compares against for the first drop.
	 */
	public long timer,timer1;
	/**
	 * Time of the latest spawn; every drop after the first waits 4000 ms from it.
	 */
	public long lastDropTime;
	/**
	 * During play, exactly one of these three is true, starting with solid. Each button listener
	 * sets its own flag and clears the other two, and the answer view clears all three.
	 */
	public boolean solidClicked = true,liquidClicked,gasClicked;
	public Sound wellDoneWorksound,posSFX,negSFX;
	public int index;
	private ShapeRenderer shapeRenderer;
	
	
	private boolean timerIsOn = false;
	
	/**
	 * Runs from render between batch.begin and batch.end, and only after play starts. The first
	 * drop spawns once more than 120 ms have passed since timer1; later drops spawn 4000 ms after
	 * lastDropTime, while the pool still has items. Only the newest drop moves, at 100 units per
	 * second from y 449, so it reaches y 120 after about 3.3 s, before the next spawn. The frame
	 * whose step brings y to 120 or below calls animalResult; after that the y > 120 test stops
	 * drawing and judging that drop.
	 */
	private void AnimalFall() {
		if (!animalArray.isEmpty() && ((count == 0) ? ((TimeUtils.millis() - timer1 > 120)) : 
			TimeUtils.millis() - lastDropTime > 4000)) {
			spawnRaindrop();
		}
		
		if ((animalDropArray.size() > 0) && (animalRectsArray.size() > 0) && animalArray.size()!=-1) {
			animalRect = animalRectsArray.get(animalRectsArray.size() - 1);
			animal = animalDropArray.get(animalDropArray.size() - 1);
			if (animalRect.y > 120) {
				batch.draw(fallingAnimalImg, animalRect.x, animalRect.y); 
				animalRect.y -= 100 * Gdx.graphics.getDeltaTime();
				// Keeps the statement label attached to the moving drop, 16 units left of its
				// corner and 40 units above it.
				propertiesLabel.setPosition(animalRect.x - 16, animalRect.y + 40);
				animalResult(animalRect,animal);
			}		
		}
	}	
	

	/**
	 * Does nothing until the drop is at y 120 or lower. A hit needs both an overlap with car_rec
	 * and a drop type equal to the current mode; anything else counts as a miss and plays the
	 * negative sound. If no mode is set, as after the answer view opens, the result stays false
	 * and no sound plays. In every judged case the label text is cleared.
	 */
	private void animalResult(Rectangle animalRect2, Animal animal2) {
		if (animalRect2!=null && animal2!= null  && animalRect2.y <= 120) {

	
		boolean result = false;
		
		if (solidClicked) {
			Gdx.app.log("eva", "condition true sol"+car_rec+"  "+animal2.getType());
			if(animalRect2.overlaps(car_rec) && animal2.getType()==AnimalEnum.solid){
				Gdx.app.log("eva", "condition true sol"+car_rec);
				result = true;
				propertiesLabel.setText("");
				createPosSFX();
			}else{
				propertiesLabel.setText("");
				createNegSFX();
				Gdx.app.log("eva", "condition false sol"+car_rec);
				result = false;
			}
		}else if(liquidClicked){
			if(animalRect2.overlaps(car_rec) && animal2.getType()==AnimalEnum.liquid){
				Gdx.app.log("eva", "condition true liq"+car_rec);
				createPosSFX();
				result = true;
				propertiesLabel.setText("");
			}else{
				propertiesLabel.setText("");
				createNegSFX();
				Gdx.app.log("eva", "condition false liq"+car_rec);
				result = false;
			}
		}else if(gasClicked){
			if(animalRect2.overlaps(car_rec) && animal2.getType()==AnimalEnum.gas){
				Gdx.app.log("eva", "condition true gas"+car_rec);
				result = true;
				createPosSFX();
				propertiesLabel.setText("");
			}else{
				propertiesLabel.setText("");
				createNegSFX();
				Gdx.app.log("eva", "condition false gas"+car_rec);
				result = false;
			}
		}
		
		// Records the result only while this drop's entry is missing. For example, after the third
		// spawn count is 3, so a result is added only when two already exist; any later call for
		// the same drop is ignored.
		if (dropResultArray.size() == count -1) {
			dropResultArray.add(result);

			if (result) {
				// Each hit adds 10 points, so 15 drops give at most 150.
				score += 10;
				Gdx.app.log("eva", "condition false gas"+score);
			}

			// Game over is raised only when the fifteenth drop, the last one in the pool, is
			// judged.
			if (count == 15) {
				isGameOver = true;
			}
		
		}
		
	}// Raindrop good bad check
	}

	/**
	 * Pairs the text shown in propertiesLabel with the state it counts as. imgName holds that
	 * text.
	 */
	public class Animal {

		private String imgName;
		private AnimalEnum type;
		
		public Animal(String str , AnimalEnum animalType){
			this.imgName = str;
			this.type = animalType;
			
		}
		
		public String getImageName() {
			return imgName;
		}
		
		public AnimalEnum getType() {
			return type;
		}
		public void setImageName(String animalName){
			this.imgName = animalName;
		}
		public void setType(AnimalEnum animalType){
			this.type = animalType;
		}
	}
	
	public Texture backround,solidBack,liquidBack,gasBack;
	public Label propertiesLabel;
	
	/**
	 * Both effect helpers play a sound loaded by loadDropSound at full volume, so create must have
	 * run first.
	 */
	public void createNegSFX() {
		negSFX.play(1);
	}
	
	public void createPosSFX(){
		posSFX.play(1);
	}
	
	/**
	 * Builds an RGBA8888 pixmap of the given size, fills all of it with the pixmap's current
	 * colour, and turns it into a texture through DrawHelper. create uses it for the two
	 * rectangles drawn at car_rec and wheel_rec.
	 */
	public static Texture createPixmap(int width,int height){
		Pixmap pixmap = new Pixmap(width, height,Pixmap.Format.RGBA8888);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}
	
	public float parousY;
	public float resultY;
	public float replayY;
	
	/**
	 * Positions the image and draws it straight into batch at full alpha, so it must be called
	 * between batch.begin and batch.end.
	 */
	private void drawRays(float x, float y, Image ray) {
		ray.setPosition(x, y);
		ray.draw(batch, 1.0f);
	}
	public Music mMusic;
	public Table table1,container;
	
	public Texture trainSolid, wheelCar,trainLiquid,trainGas,timeBox,scoreBox;
	public Texture rectTexture,rectTexture2,playButton,playTexture;
	public Music music;
	public float delta = 0.0f;
	public Random random;
	public int bg_x, bg_y;
	public Vector2 vector2;

	// fall image
	
	public Texture fallingAnimalImg;
	
	private Rectangle animalRect;
	private Animal animal;
	/**
	 * Bounds of each spawned drop, index-aligned with animalDropArray; only the last one moves.
	 */
	public ArrayList<Rectangle> animalRectsArray;
	/**
	 * car_rec is the catching area tested in animalResult and moved with the train; wheel_rec
	 * follows the wheels. initGame recreates both.
	 */
	public Rectangle car_rec, wheel_rec;

	public float train_x,train_y;
	public float wheel_x,wheel_y;
	
	/**
	 * Latest accelerometer readings; only acclY moves the train.
	 */
	public float acclX,acclY;
	public int score;
	
	
	@Override
	public void create () {
		// initGame has to run first. It fills the item pool and creates car_rec, which
		// createPixmap below takes its size from. It also loads textures, which needs the graphics
		// context that create provides.
		this.initGame();
		tweenManager = new TweenManager();
		// Loads bitmapFontRegular18 before the header bar's label style uses it.
		loadFont();
		Tween.registerAccessor(Sprite.class, new graphics.SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		
		// A 960x540 camera centred at (480, 270) puts the world origin at the bottom-left corner,
		// which every drawing coordinate here assumes.
		camera = new OrthographicCamera(960, 540);
		camera.position.set(480, 270, 0);
		batch = androidx.recyclerview.widget.StyleHelper.updateCameraAndNewBatch(camera);
		stage = new Stage();
		stage.getViewport().setCamera(camera);
		
		random = new Random();
		labelManager = new TweenManager();
		
		shapeRenderer = new ShapeRenderer();
		
		
		// Each mode button gets three images: up, down and checked.
		Texture upBtnTextureSolid = getTexture("t2_1_04"),
		downBtnTextureSolid = getTexture("t2_1_03"),
		selectedBtnTextureSolid = getTexture("t2_1_09"),
		upBtnTextureLiquid = getTexture("t2_1_05"),
		downBtnTextureLiquid = getTexture("t2_1_02"),
		selectedBtnTextureLiquid = getTexture("t2_1_07"),
		upBtnTextureGas = getTexture("t2_1_06"),
		downBtnTextureGas = getTexture("t2_1_01"),
		selectedBtnTextureGas = getTexture("t2_1_08");


		upBtnSpriteSolid = new Sprite(upBtnTextureSolid);
		downBtnSpriteSolid = new Sprite(downBtnTextureSolid);

		selectedBtnSpriteSolid = new Sprite(selectedBtnTextureSolid);

		upBtnSpriteLiquid = new Sprite(upBtnTextureLiquid);
		downBtnSpriteLiquid = new Sprite(downBtnTextureLiquid);

		selectedBtnSpriteLiquid = new Sprite(selectedBtnTextureLiquid);

		upBtnSpriteGas = new Sprite(upBtnTextureGas);
		downBtnSpriteGas = new Sprite(downBtnTextureGas);

		selectedBtnSpriteGas = new Sprite(selectedBtnTextureGas);


		buttonStyleSolid = new Button.ButtonStyle();
		buttonStyleSolid.up = new TextureRegionDrawable(upBtnSpriteSolid);
		buttonStyleSolid.down = new TextureRegionDrawable(downBtnSpriteSolid);
		buttonStyleSolid.checked = new TextureRegionDrawable(selectedBtnSpriteSolid);
		
		buttonStyleLiquid = new Button.ButtonStyle();
		buttonStyleLiquid.up = new TextureRegionDrawable(upBtnSpriteLiquid);
		buttonStyleLiquid.down = new TextureRegionDrawable(downBtnSpriteLiquid);
		buttonStyleLiquid.checked = new TextureRegionDrawable(selectedBtnSpriteLiquid);
		
		buttonStyleGas = new Button.ButtonStyle();
		buttonStyleGas.up = new TextureRegionDrawable(upBtnSpriteGas);
		buttonStyleGas.down = new TextureRegionDrawable(downBtnSpriteGas);
		buttonStyleGas.checked = new TextureRegionDrawable(selectedBtnSpriteGas);
		
		// The three mode buttons sit in a row at y 22; render draws their captions just below
		// them.
		solidButton = new Button(buttonStyleSolid);
		solidButton.setX(122);
		solidButton.setY(22);
		
		liquidButton = new Button(buttonStyleLiquid);
		liquidButton.setX(442);
		liquidButton.setY(22);
		
		gasButton = new Button(buttonStyleGas);
		gasButton.setX(758);
		gasButton.setY(22);

		stage.addActor(solidButton);
		stage.addActor(liquidButton);
		stage.addActor(gasButton);
		
		
		

		replayBack= getTexture("t2_1_32");
		replayBack.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playTexture = getTexture("t2_1_37");
		playTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		correct= getTexture("t2_1_33");
		correct.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		replay= getTexture("t2_1_33");
		replay.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		solidBack= getTexture("t2_1_32");
		solidBack.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		liquidBack= getTexture("t2_1_32");
		liquidBack.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		gasBack= getTexture("t2_1_32");
		gasBack.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// These images get no drawable. They are sized to their textures and serve as touch areas,
		// while render and gameOverDraw draw the matching textures at their positions through
		// batch.
		replayImg= new Image();
		replayClick= new Image();
		playImage= new Image();
		correctImage= new Image();
		solidImg = new Image();
		liquidImg = new Image();
		gasImg  = new Image();
		
		playImage.setWidth(playTexture.getWidth());
		playImage.setHeight(playTexture.getHeight());
		replayImg.setWidth(replayBack.getWidth());
		replayImg.setHeight(replayBack.getHeight());
		correctImage.setWidth(correct.getWidth());
		correctImage.setHeight(correct.getHeight());
		replayClick.setWidth(replay.getWidth());
		replayClick.setHeight(replay.getHeight());
		solidImg.setWidth(solidBack.getWidth());
		solidImg.setHeight(solidBack.getHeight());
		liquidImg.setWidth(liquidBack.getWidth());
		liquidImg.setHeight(liquidBack.getHeight());
		gasImg.setWidth(gasBack.getWidth());
		gasImg.setHeight(gasBack.getHeight());
	
		solidImg.setY(110);
		solidImg.setX(6);
		liquidImg.setY(110);
		liquidImg.setX(324);
		gasImg.setY(110);
		gasImg.setX(641);
		
		playImage.setX(426);
		playImage.setY(216);
		
		replayImg.setY(110);
		replayImg.setX(324);
		
		replayClick.setX(410);
		replayClick.setY(130);
		correctImage.setX(500);
		correctImage.setY(130);
		
		stage.addActor(replayImg);
		stage.addActor(replayClick);
		stage.addActor(correctImage);

		
		Tween.registerAccessor(Actor.class, new SpriteAccessor());
		fontTen = new BitmapFont();
		
		stemTen = new Actor();
		
		stemTen.setX(0);
		stemTen.setY(0);
		
		// Links the stemTen actor to its own font.
		actionMap = new HashMap<Actor, BitmapFont>();
		actionMap.put(stemTen, fontTen);
		
		backround = getTexture("t2_1_26");
		trainSolid = getTexture("t2_1_30");
		wheelCar = getTexture("t2_1_28");
		trainLiquid = getTexture("t2_1_29");
		trainGas = getTexture("t2_1_31");
		scoreBox = getTexture("t2_1_36");
		timeBox = getTexture("t2_1_36");

		font = new BitmapFont();
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontInstrucDetail = new BitmapFont();
		fontInstrucDetail.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontScore = new BitmapFont();
		fontScore.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontReplay = new BitmapFont();
		fontReplay.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontOvi = new BitmapFont();
		fontOvi.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontVivi = new BitmapFont();
		fontVivi.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		

		animalRectsArray = new ArrayList<Rectangle>();
	
		Label.LabelStyle labelStyle  = new Label.LabelStyle(font, Color.BLACK);
		propertiesLabel = new Label("fghhf", labelStyle);
		propertiesLabel.setBounds(0, -100, 200, 100);
		

		
		// After initGame the pool holds 15 items, so a starting texture and label text are always
		// chosen here; spawnRaindrop later makes its own pick.
		if (animalArray.size() > 0) {
			index = MathUtils.random(0, animalArray.size() -1);
			fallingAnimalImg = textureArray.get(index);
			propertiesLabel.setText(animalArray.get(index).imgName);
		}
		// Both textures take car_rec's 196 by 96 size as set in initGame.
		rectTexture =createPixmap((int)car_rec.getWidth(),(int)car_rec.getHeight());
		rectTexture2 =createPixmap((int)car_rec.getWidth(),(int)car_rec.getHeight());
		
		// The stage receives touches, which lets the button and image listeners below fire.
		Gdx.input.setInputProcessor(stage);
		
		
		if(!isGameStart){
			stage.addActor(playImage);
		}

		stage.addActor(propertiesLabel);
		
		
		// A release starts play only once enable is true, that is, after the background music has
		// finished.
		playImage.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(enable)
				isGameStart = true;
			}
		});
		
		// Unchecking all three on touch down lets Button's built-in click toggle leave only the
		// pressed button checked. Touch up then sets that button's mode.
		solidButton.addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				uncheckButton();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				solidClicked  = true;
				gasClicked = false;
				liquidClicked  = false;
				
			}
		});
		
		liquidButton.addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				uncheckButton();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				liquidClicked  = true;
				gasClicked = false;
				solidClicked  = false;
				
			}
		});
		
		gasButton.addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				uncheckButton();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				gasClicked  = true;
				liquidClicked  = false;
				solidClicked  = false;
				
			}
		});
		
		
		
		// Replay resets the round through initGame and sets replayClickFlag, which gameOverDraw
		// handles on the next frame by removing replayImg. Because initGame clears isGameStart
		// while enable stays true, one tap on the play image starts the next round.
		replayClick.addListener(new ClickListener() {

			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				isGameOver = false;
				initGame();
				 replayClickFlag = true;
			
				}
		});
		
		// Opens the answer view: all modes are cleared and the mode buttons stop taking touches.
		// render then hides the train and score, and gameOverDraw draws the three property panels.
		correctImage.addListener(new ClickListener() {

			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				isGameOver = false;
				timerIsOn = true;
				Gdx.app.log("eva", "correct called");
				showAnswer = true;
				gasClicked = false;
				liquidClicked = false;
				solidClicked = false;
				liquidButton.setTouchable(Touchable.disabled);
				solidButton.setTouchable(Touchable.disabled);
				gasButton.setTouchable(Touchable.disabled);
			}
		});

		// add header bar
		Label.LabelStyle lstyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		// The header group is 50 units high and placed at y 490, so it fills the top of the
		// 540-high world.
		Group headerBar = getHeaderBar(
				Color.valueOf("9e003a"),
				new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), lstyle,
				"Different States of Matter");
		headerBar.setPosition(0, 490);
		stage.addActor(headerBar);

		// start the header tween
		startHeaderTween(headerBar);
		
		music = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l01_t01_sc_game"));
		MediaHelper.playBackgroundMusic(music, "cbse_g09_s02_l01_t01_sc_game");
		// Releases the play gate in the listener above once the music completes.
		music.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music arg0) {
				
				enable = true;
			}
		});
		MediaHelper.triggerRedraw();
		
		// Loads the three sounds used by createPosSFX, createNegSFX and wellDoneWorkSound.
		loadDropSound("cbse_g09_s02_l02_t01_sc01_1", "cbse_g09_s02_l01_positive_sfx", "cbse_g09_s02_l01_negative_sfx");
	}
	
	
	/** Loads a PNG texture with linear filtering.
	 * @param path : name of the texture file
	 * @return the loaded texture
	 */
	private Texture getTexture(String path){
		Texture texture1 = new Texture(MediaHelper.getPngFile(path));
		texture1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture1;
	}

	/**
	 * Loads a texture with the same steps as getTexture.
	 */
	private Texture loadTexture(String path){
		Texture texture1 = new Texture(MediaHelper.getPngFile(path));
		texture1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture1;
	}

	/**
	 * MediaHelper.getAssetFile resolves each argument as an asset name.
	 */
	public void loadDropSound(String wellDonesound, String possound, String negSound){
		wellDoneWorksound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, wellDonesound));
		posSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(2, possound));
		negSFX = Gdx.audio.newSound(MediaHelper.getAssetFile(2, negSound));
	}

	

	
	@Override
	public void dispose () {
		batch.dispose();
		stage.dispose();
		if (music != null) {
			music.dispose();
		}
		fallingAnimalImg.dispose();
		posSFX.dispose();
		negSFX.dispose();
		wellDoneWorksound.dispose();
	
	}

	/**
	 * Draws the bullet dots beside each property line of the answer view, only while showAnswer is
	 * set. render calls it between shapeRenderer.begin(Filled) and end. Each dot sits 10 units
	 * left of its text column and about 6 below the text's y; for example, the dot at (60, 364)
	 * belongs to the line drawn at (70, 370).
	 */
	private void drawTextBullet() {
		if (showAnswer) {
			shapeRenderer.circle(60, 364, 3);
			shapeRenderer.circle(60,334,3);
			shapeRenderer.circle(60,302,3);
			shapeRenderer.circle(60,254,3);
			shapeRenderer.circle(60,224,3);
			
			//liquid
			shapeRenderer.circle(380, 364, 3);
			shapeRenderer.circle(380,334,3);
			shapeRenderer.circle(380,304,3);
			shapeRenderer.circle(380,254,3);
			shapeRenderer.circle(380,224,3);
			
			//gas
			shapeRenderer.circle(696, 364, 3);
			shapeRenderer.circle(696,336,3);
			shapeRenderer.circle(696,284,3);
			shapeRenderer.circle(696,214,3);
			shapeRenderer.circle(696,184,3);
			
		}
		
	}


	@Override
	public void render () {
		// Advancing tweenManager here each frame is what lets the header timeline play.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		batch.setProjectionMatrix(camera.combined);
		stage.getBatch().setProjectionMatrix(camera.combined);

		
		// update stage
		stage.act(Gdx.graphics.getDeltaTime());
		// Everything drawn from here to batch.end lies beneath the stage, which stage.draw paints
		// afterwards.
		batch.begin();
		batch.draw(backround, 0, 0);
		
		font.draw(batch, "Solid", 132, 20);
		font.draw(batch, "Liquid", 452, 20);
		font.draw(batch, "Gas", 772, 20);
		
		if (!isGameStart) {
		batch.draw(playTexture, playImage.getX(), playImage.getY());
		}
		
		if (isGameStart) {
			// Time accumulated since play started; initGame resets it.
			delta += Gdx.graphics.getDeltaTime();
			
			// The train moves only while a round is active and stays put after game over.
			if (!isGameOver && isGameStart) {
				moveTrain();
			}
				
			
			font.setColor(1f, 1f, 1f, .8f);
			
			
			
			if (!showAnswer) {
			batch.draw(scoreBox, 720, 465);
			
			// Pads the score for display: 0 becomes "0000", 10 to 90 become "010" to "090", and
			// 100 or more show as they are. Every score is a multiple of 10, so no other
			// single-digit value occurs.
			scoreDisplay = Integer.toString(score);
			
			if (score==0) {
				scoreDisplay = "000"+Integer.toString(score);
			}
			else if (score>=100 || score >= 1000) {
				scoreDisplay = Integer.toString(score);
			}
			else {
				scoreDisplay = "0"+Integer.toString(score);
			}
		 
			
			font.draw(batch, ScoreTitle, 738, 496);
			fontScore.draw(batch, scoreDisplay,817 , 496);
			}

			// Draws a texture at car_rec and at wheel_rec, so the hit areas move on screen with
			// the train.
			batch.draw(rectTexture, car_rec.x, car_rec.y);
			batch.draw(rectTexture2, wheel_rec.x, wheel_rec.y);
			
			if (fallTrue) {

				AnimalFall();
			}

		}
		
		// The train is hidden in the answer view. The solid train is always drawn first, and the
		// selected mode's train is then drawn over it at the same place, so with no mode set the
		// solid image remains.
		if (!showAnswer) {
		
		batch.draw(trainSolid, train_x, train_y,trainSolid.getWidth(),trainSolid.getHeight());
		
			if (solidClicked) {
				batch.draw(trainSolid, train_x, train_y,trainSolid.getWidth(),trainSolid.getHeight());
			}else if (liquidClicked) {
				batch.draw(trainLiquid, train_x, train_y,trainLiquid.getWidth(),trainLiquid.getHeight());

			}else if(gasClicked){
				batch.draw(trainGas, train_x, train_y,trainGas.getWidth(),trainGas.getHeight());

			}
			
			batch.draw(wheelCar, wheel_x, wheel_y,wheelCar.getWidth(),wheelCar.getHeight());

		
		}
		
		// Hidden again every frame; gameOverDraw shows them only while isGameOver holds.
		replayImg.setVisible(false);
		replayClick.setVisible(false);
		correctImage.setVisible(false);
		gameOverDraw();
		batch.end();
		// draw stage elements

		stage.draw();
		
		// The bullet dots are drawn after the stage so they sit on top of everything.
		shapeRenderer.setProjectionMatrix(camera.combined);

		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("ffffff"));
		drawTextBullet();
		shapeRenderer.end();
		
		// Clears the flag at once so only one capture is requested. The capture is queued with
		// postRunnable, which runs it on the render thread before the next frame.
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

	
	/**
	 * Builds the header bar: a coloured background with the title label image.
	 * @return the header group
	 */
	private Group getHeaderBar(Color color, Texture texture,
			Label.LabelStyle labelStyle, String labelText) {
		// The header spans the full 960-unit width and is 50 units high.
		float groupWidth = 960;
		float groupHeight = 50;
		Group group = androidx.appcompat.widget.UiHelper.newGroup(groupWidth, groupHeight);

		// create background rect
		Image rect = new Image(TextureFactory.createColorTexture(
				(int) groupWidth, (int) groupHeight, color, 1f));
		group.addActor(rect);
		// Raises the coloured background 2 units inside the group.
		rect.setPosition(0, 2);
		// create content
		Label label = new Label(labelText, labelStyle);
		label.setBounds(0, 0, groupWidth, groupHeight);
		Actor imgLabel = DrawHelper.createImageWithLabel(label, Align.center,
				group, label, texture);
		// The image-with-label is 16 units high (50 - 34) and sits 14 units below the group's
		// origin.
		imgLabel.setSize(groupWidth, groupHeight - 34);
		imgLabel.setPosition(0, -14);
		group.addActor(imgLabel);

		return group;

	}
	/**
	 * After a 4 s delay, runs a parallel timeline that pushes the header through CommonHelper's
	 * group tween; tweenManager drives it from render.
	 */
	private void startHeaderTween(final Group header) {
		Timeline tp = Timeline.createParallel();
		tp.delay(4.0f);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(header, 1, 0.5f, 0.0f, 600.0f, tp);
		tp.start(tweenManager);
	}
	
	public BitmapFont bitmapFontRegular18;

	/**
	 * Generates an 18-pixel Roboto font with linear filtering, then disposes the generator, which
	 * is no longer needed once the font exists.
	 */
	private void loadFont() {

		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		// font
		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		generator.dispose();
	}


	public void resize (int width, int height) {

	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	/**
	 * Draws into batch, so render calls it before batch.end. The branches are checked in order:
	 * game over first, then a pending replay, then the answer view, so only one of them acts per
	 * frame.
	 */
	private void gameOverDraw() {
		Gdx.app.log("eva", "isGameOver: " + isGameOver + "replayClickFlag: "
				+ replayClickFlag + "showAnswer: " + showAnswer);
		if (isGameOver) {
			replayImg.setVisible(true);
			replayClick.setVisible(true);
			correctImage.setVisible(true);		
			batch.draw(replayBack, replayImg.getX(),
					replayImg.getY());
			batch.draw(replay, replayClick.getX(),
					replayClick.getY());
			batch.draw(correct, correctImage.getX(),
					correctImage.getY());
			
			// Text is placed relative to replayImg at (324, 110); for example, "Your" lands at
			// (464, 360) and the score at (464, 310).
			font.draw(batch, "Your", replayImg.getX() + 140,
					replayImg.getY() +250);
			font.draw(batch, "Score", replayImg.getX() + 136,
					replayImg.getY() +230);
			font.draw(batch, "" + scoreDisplay, replayImg.getX() + 140, replayImg.getY() +200);
			font.draw(batch, "Play", 420, 200);
			font.draw(batch, "Answer", 496, 200);
			
		} else if (replayClickFlag) {

			// The flag is cleared right away so replayImg is removed only once per replay.
			replayClickFlag = false;

				replayImg.remove();

		}
		
		else if (showAnswer) {

			Gdx.app.log("eva", "correct inside called");
			
			batch.draw(solidBack, solidImg.getX(),
					solidImg.getY());
			batch.draw(liquidBack, liquidImg.getX(),
					liquidImg.getY());
			batch.draw(gasBack, gasImg.getX(),
					gasImg.getY());
			
			// Each call left-aligns its line (8 is Align.left) and wraps it within 200 units, so
			// long properties take extra lines. The y gaps between calls leave room for this and
			// match the dots in drawTextBullet.
			font.draw(batch, "Solid", 140,400,200,8,true);
			font.draw(batch, "Rigid in nature, does not flow", 70,370,200,8,true);
			font.draw(batch, "Rate of diffusion is low", 70,340,200,8,true);
			font.draw(batch, "Great amount of attractive force between molecules", 70,308,200,8,true);
			font.draw(batch, "Tightly packed molecules", 70,260,200,8,true);
			font.draw(batch, "Molecules vibrate constantly but stay in their own position", 70,230,200,8,true);
			
			font.draw(batch, "Liquid", 466,400,200,8,true);
			font.draw(batch, "Not rigid, flows as a fluid", 390,370,200,8,true);
			font.draw(batch, "Rate of diffusion is higher", 390,340,200,8,true);
			font.draw(batch, "Less attractive force between the molecules", 390,310,200,8,true);
			font.draw(batch, "Loosely packed molecules", 390,260,200,8,true);
			font.draw(batch, "Molecules move around and over each other but stay together as a bunch", 390,230,200,8,true);
			
			font.draw(batch, "Gas", 780,400,200,8,true);
			font.draw(batch, "Not rigid, flows readily", 706,370,200,8,true);
			font.draw(batch, "Rate of diffusion is highest of the three states", 706,340,200,8,true);
			font.draw(batch, "Very little attractive force due to large distance between the molecules", 706,290,200,8,true);
			font.draw(batch, "Very loosely packed molecules", 706,220,200,8,true);
			font.draw(batch, "Molecules move around freely", 706,190,200,8,true);
			
			
		}
	
	}


	/**
	 * Puts a round back at its start; both create and replay call it. It appends 15 textures and
	 * 15 items, which fits because the 15 spawns of a round empty both pools. The train starts at
	 * (10, 120), with the wheels 20 to the right and 10 below.
	 */
	private void initGame() {

		replayClickFlag = false;
		showAnswer = false;
		fallTrue = true;

		isWellDonePlayed = false;


		train_x = 10;
		train_y = 120f;

		delta = 0.0f;
		
		wheel_x = train_x + 20;
		wheel_y = train_y-10;
		
		
		
		acclY = 0;
		
		score=0;
		count =0;


			
			// Every item uses this same texture, but each gets its own copy so that removal by
			// index keeps texture and item pairs aligned.
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			textureArray.add(getTexture("t2_1_27"));
			
			
			animalArray.add(new Animal("Rigid in nature, \ndoes not flow",AnimalEnum.solid));
			animalArray.add(new Animal("Rate of diffusion \nis smaller",AnimalEnum.solid));
			animalArray.add(new Animal("Less attractive \nforce between \nthe molecules",AnimalEnum.liquid));
			
			
			animalArray.add(new Animal("Rate of diffusion \nis highest of \nthe three states",AnimalEnum.gas));
			animalArray.add(new Animal("Not rigid, \nflows readily",AnimalEnum.gas));
			animalArray.add(new Animal("Molecules vibrate \nconstantly but stay \nin their own position",AnimalEnum.solid));
			
			
			animalArray.add(new Animal("Molecules move \naround freely",AnimalEnum.gas));
			animalArray.add(new Animal("Not rigid, flows \nas a fluid",AnimalEnum.liquid));
			animalArray.add(new Animal("Tightly packed \nmolecules",AnimalEnum.solid));
			
			
			animalArray.add(new Animal("Rate of diffusion \nis higher",AnimalEnum.liquid));
			animalArray.add(new Animal("Great amount of \nattractive force \nbetween molecules",AnimalEnum.solid));
			animalArray.add(new Animal("Loosely packed \nmolecules",AnimalEnum.liquid));
			
			
			animalArray.add(new Animal("Molecules move \naround and over each \nother but stay together \nas a bunch",AnimalEnum.liquid));
			animalArray.add(new Animal("Very loosely \npacked molecules",AnimalEnum.gas));
			animalArray.add(new Animal("Very little attractive \nforce due to large \ndistance between \nthe molecules",AnimalEnum.gas));
			
		
		// car_rec starts at the train's x with a 196 by 96 size from y 120, the same height at
		// which drops are judged.
		car_rec = new Rectangle();
		wheel_rec = new Rectangle();
		
		
		car_rec.x = 10;
		car_rec.y = 120;
		car_rec.width = 196;
		car_rec.height = 96;
		
		wheel_rec.x = 30;
		wheel_rec.y = 100;
		wheel_rec.width = 155;
		wheel_rec.height = 52;
		
		 timer = TimeUtils.millis();
		

		isGameOver = false;
		isGameStart = false;
		// Clearing both lists lets count and dropResultArray restart together at zero.
		animalDropArray.clear();
		dropResultArray.clear();
		
	}
	
	
	/**
	 * Runs each frame while a round is active. Clamping to x 10..764 happens before the tilt step,
	 * so a position can sit past those limits by one step until the next call. Movement is acclY
	 * units per call, and readings between -0.5 and 0.5 are ignored; for example, acclY 2.0 moves
	 * the train, wheels, car_rec and wheel_rec 2 units right.
	 */
	private void moveTrain() {
		
		acclX = Gdx.input.getAccelerometerX();
		acclY = Gdx.input.getAccelerometerY();
		
		// When clamped, the wheels stay 20 units right of the train, matching the offset set in
		// initGame.
		if (train_x <= 10) {
			wheel_x = 30;
			train_x = 10;
		}
		
		if (train_x >= 764) {
			train_x = 764;
			wheel_x = 784;
		}
		
		// keep the catching rectangle at the left edge with the train
		if (wheel_x <= 30 || wheel_x >= 764) {
			if (car_rec.x <= 10) {
				car_rec.x = 10;
			}
		}
		
		if (car_rec.x >= 764) {
			car_rec.x = 764;
		}
		
		
		Gdx.app.log("", "accce"+acclY);
		
		// tilt moves the train only beyond a small dead zone
		if (acclY > .5 || acclY < -.5) {
			
			wheel_x = wheel_x + acclY*1;
			train_x = train_x + acclY*1;
			car_rec.x = car_rec.x + acclY;
			wheel_rec.x = wheel_rec.x + acclY;
		}
		
		
	}


	/**
	 * Needs a non-empty pool, which AnimalFall checks before calling. count rises first, so
	 * animalResult later sees dropResultArray one entry short and records this drop.
	 */
	private void spawnRaindrop() {
		
		count ++;
		
		if(animalArray.size()>0){
			index = MathUtils.random(0, animalArray.size()-1);
			fallingAnimalImg = textureArray.get(index);
		}
		
		
		Rectangle raindrop = new Rectangle();
		raindrop.y = 449;

		// Sizes the drop's rectangle from the chosen texture, so overlap tests use the image's
		// full size.
		raindrop.width = fallingAnimalImg.getWidth();
		raindrop.height = fallingAnimalImg.getHeight();

	
		// Picks a whole-number x from 60 to 800 inclusive.
		raindrop.x =showRandomInteger(60, 800, random);
		animalRectsArray.add(raindrop);
		
		animalDropArray.add(animalArray.get(index));
		
		propertiesLabel.setText(animalArray.get(index).imgName);
		// Removing the same index from both pools keeps them aligned, and the pool shrinks by one
		// per drop, from 15 to 0.
		textureArray.removeIndex(index);
		animalArray.remove(index);
		
		lastDropTime = TimeUtils.millis();
	}

	/**
	 * Returns a uniform whole number between aStart and aEnd inclusive. For (60, 800): range is
	 * 741, nextDouble times 741 truncates to 0..740, and adding 60 gives 60..800. The long
	 * arithmetic keeps wide ranges from overflowing int.
	 */
	private static float showRandomInteger(int aStart, int aEnd, Random aRandom){
		long range = (long)aEnd - (long)aStart + 1;
		long fraction = (long)(range * aRandom.nextDouble());
		return (int)(fraction + aStart);
	}

	
	
	/**
	 * Clears the checked look of all three mode buttons before one is pressed.
	 */
	public void uncheckButton(){
		solidButton.setChecked(false);
		liquidButton.setChecked(false);
		gasButton.setChecked(false);
	}


	 
	/**
	 * Plays the sound at full volume and marks it played; initGame clears the mark.
	 */
	public void wellDoneWorkSound() {
		isWellDonePlayed = true;
		wellDoneWorksound.play(1);
		
	}
	public boolean isWellDonePlayed;
}
