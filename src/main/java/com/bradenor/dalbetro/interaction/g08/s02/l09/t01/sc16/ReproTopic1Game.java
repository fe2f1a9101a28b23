/*
 * Runs a tilt-to-catch sorting game on libGDX. For twelve seconds after create an instruction text
 * shows; then ten animals drop one at a time, and the player tilts the device to slide a train
 * whose two catch zones, ovi_rec and vivi_rec, must sit under each animal by its AnimalEnum type.
 * Each frame render calls moveTrain and AnimalFall, which calls animalResult; animalResult records
 * a verdict per drop and adds 100 per correct catch. After the tenth verdict gameOverDraw lists
 * every drop with a right or wrong symbol and offers replay unless the score is 1000.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc16;

import app.helpers.DrawHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Random;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.TweenManager;

public class ReproTopic1Game implements ApplicationListener {

	/**
	 * Static so that drawTen and pop10 can draw without an instance; it is assigned in create and
	 * shared by every instance.
	 */
	private static SpriteBatch batch;
	public Texture bg, scoreBox, fallingAnimalImg, rightCoach, wrongCoach, train, rectTexture, trackTexture,
			rightSymbolTexture, wrongSymbolTexture, finisfDialog_txt, wellDoneTexture, replayTexture;

	/**
	 * Bottom-left corner of the train texture; initGame puts it at (-210, 40) and moveTrain keeps
	 * train_x near the range -388 to -2.
	 */
	public float train_x, train_y;
	/**
	 * count is the number of animals spawned so far, raised in spawnRaindrop before that drop is
	 * judged; score rises by 100 per correct catch, so ten correct drops give 1000.
	 */
	public int score, count;
	/**
	 * ovi_rec and vivi_rec are the two 287 by 38 catch zones that move with the train; viewport is
	 * the centred GL drawing area built by ms_resize.
	 */
	public Rectangle ovi_rec, vivi_rec, viewport;
	private Rectangle animalRect;
	public float acclY, acclX;
	/**
	 * oviRayX and viviRayX are where the coach highlight is drawn, recomputed by moveTrain;
	 * parousY, resultY and replayY are dialog rows derived from the dialog height in create.
	 */
	public float h, oviRayX, viviRayX, ray_Y, parousY, replayY, resultY;
	/**
	 * Clamp bounds for the background image x in moveTrain, set in create to -2 and -1 times
	 * viewport.x.
	 */
	private int xCheckPos1, xCheckPos2;
	public boolean isGameOver, isGameStart, isWellDonePlayed;
	public Image bgImage;
	public Music mMusic;
	public Sound posSFX, negSFX, wellDoneWorksound;
	private OrthographicCamera camera;
	private Animal animal;
	public Image oncompleteDialog_img, wellDone_img, replayImg, animalImage, wrongCoachImage, correctCoachImage,
			trackImage;
	/**
	 * timer1 is the create time; render compares against it for the 12 second instruction phase,
	 * and AnimalFall uses it for the first drop. lastDropTime is when the latest animal spawned.
	 */
	public long lastDropTime, timer, timer1;
	/**
	 * Scale of the coach highlight images; initGame and any judged frame where the drop misses
	 * both zones reset it to 0.3, and drawRays grows it.
	 */
	private float scale;
	public static CharSequence ten = "+100";
	public BitmapFont font, fontInstrucDetail, fontScore, fontTen, fontReplay, fontOvi, fontVivi;
	public int index, bg_x, bg_y;
	public Vector2 vector2;

	/**
	 * Maps each popup actor to the font that draws "+100"; an actor whose y is exactly 0 counts as
	 * free.
	 */
	public static HashMap<Actor, BitmapFont> actionMap;

	public Actor stemTen;
	/**
	 * Runs the popup tweens; pop10 starts timelines on it and advances it.
	 */
	public static TweenManager labelManager;

	/**
	 * Draws the first busy popup actor (y not 0) as "+100" at its position, taking font scale and
	 * alpha from the actor, then stops; it uses the static batch, so it must run after create and
	 * between batch.begin and end.
	 */
	public static void drawTen() {
		for (Entry<Actor, BitmapFont> entry : actionMap.entrySet()) {
			if (entry.getKey().getY() == 0)
				continue;
			else {
				Actor m1 = entry.getKey();
				BitmapFont font = entry.getValue();
				m1.setScale(m1.getScaleX(), m1.getScaleY());
				font.setColor(1.0f, 1.0f, 1.0f, m1.getColor().a);
				font.getData().setScale(m1.getScaleX(), m1.getScaleY());
				font.draw(batch, ten, m1.getX(), m1.getY());
				break;
			}
		}
	}

	/**
	 * If a free actor exists, pop10 claims it: it moves the actor to (x, y), zeroes its alpha and
	 * starts a sequence that first runs, in parallel, a 2 second type 2 tween with target y + 150
	 * and two 1 second type 4 tweens to 1 and then 0, followed by an instant type 2 tween to 0,
	 * then returns without drawing. Only when no actor is free does it draw and advance
	 * labelManager, so a caller must keep calling it each frame while the popup plays.
	 */
	public static void pop10(float x, float y) {
		for (Entry<Actor, BitmapFont> entry : actionMap.entrySet()) {
			if (entry.getKey().getY() == 0) {
				Actor m1 = entry.getKey();

				m1.setX(x);
				m1.setY(y);
				m1.getColor().a = 0.0f;
				Timeline timeline = Timeline.createSequence();

				Timeline timeline1 = Timeline.createParallel();
				Tween scaleUpChao = Tween.to(m1, 2, 2f);
				scaleUpChao.target(y + 150);
				timeline1.push(scaleUpChao);

				Timeline timeline2 = Timeline.createSequence();

				Tween setAlpha55 = Tween.to(m1, 4, 1f);
				setAlpha55.target(1f);
				timeline2.push(setAlpha55);

				Tween setAlpha66 = Tween.to(m1, 4, 1f);
				setAlpha66.target(0f);
				timeline2.push(setAlpha66);

				// Set Alpha
				timeline1.push(timeline2);
				timeline.push(timeline1);

				Tween runnableCall = Tween.to(m1, 2, 0f);
				runnableCall.target(0f);
				timeline.push(runnableCall);
				timeline.start(labelManager);
				return;
			}
		}
		drawTen();
		labelManager.update(Gdx.graphics.getDeltaTime());
	}

	public CharSequence ScoreTitle = "SCORE", scoreDisplay = "0000",
			Instruction = "INSTRUCTION",
			instrutDetail1 = "Tilt your device to catch the animals in the right bogey. Good luck!",
			oviparous = "OVIPAROUS", viviparous = "VIVIPAROUS";
	/**
	 * Used only for the spawn x in showRandomInteger; the animal choice uses MathUtils instead.
	 */
	public Random random;
	/**
	 * animalArray and textureArray are parallel lists filled in the same order by initGame;
	 * spawnRaindrop removes the same index from both, so each pair stays aligned and no animal
	 * drops twice in a round.
	 */
	public ArrayList<Animal> animalArray = new ArrayList<Animal>();
	public Array<Texture> textureArray = new Array<Texture>();
	public ArrayList<String> oviArray = new ArrayList<String>();
	public ArrayList<String> viviArray = new ArrayList<String>();
	public ArrayList<Boolean> oviArrayBol = new ArrayList<Boolean>();
	public ArrayList<Boolean> viviArrayBol = new ArrayList<Boolean>();
	/**
	 * animalDropArray holds the animals in spawn order and dropResultArray the matching verdicts,
	 * so index i of one pairs with index i of the other in gameOverDraw; while a drop is still
	 * falling, the results list is one shorter.
	 */
	public ArrayList<Animal> animalDropArray = new ArrayList<Animal>();
	public ArrayList<Boolean> dropResultArray = new ArrayList<Boolean>(10);

	/**
	 * Inclusive range for the spawn x of each animal.
	 */
	public int START = 353, END = 509;
	/**
	 * Spawn rectangles in spawn order; only the last one moves, and initGame does not clear the
	 * list.
	 */
	public ArrayList<Rectangle> animalRectsArray;
	public String currentAnimal;
	public Animal currentIndex;

	public Stage stage;

	/**
	 * Pairs the label shown in the result list with the zone that counts as correct for it.
	 */
	public class Animal {
		private String imgName;
		private AnimalEnum type;

		public Animal(String imageName, AnimalEnum type) {
			this.imgName = imageName;
			this.type = type;
		}

		public String getImageName() {
			return imgName;
		}

		public AnimalEnum getType() {
			return type;
		}

		public void setImageName(String imageName) {
			this.imgName = imageName;
		}

		public void setType(AnimalEnum type) {
			this.type = type;
		}
	}

	@Override
	public void create() {

		// initGame runs first because create reads ovi_rec, scale and the animal lists further
		// down.
		initGame();

		h = Gdx.graphics.getHeight();

		// create the camera and the SpriteBatch

		camera = new OrthographicCamera(1024f, 550f);
		// The camera shows 1024 by 550 world units, and the hard-coded positions below are in
		// those units.
		camera.position.set(480f, 270f, 0);

		batch = StyleHelper.updateCameraAndNewBatch(camera);
		stage = new Stage();
		stage.getViewport().setCamera(camera);

		random = new Random();
		labelManager = new TweenManager();

		finisfDialog_txt = new Texture(
				MediaHelper.getPngFile("t1_16_17"));
		finisfDialog_txt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		oncompleteDialog_img = new Image(finisfDialog_txt);
		oncompleteDialog_img.setWidth(finisfDialog_txt.getWidth());
		oncompleteDialog_img.setHeight(finisfDialog_txt.getHeight());

		wellDoneTexture = new Texture(
				MediaHelper.getPngFile("t1_16_21"));
		wellDoneTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wellDone_img = new Image(wellDoneTexture);
		wellDone_img.setWidth(wellDoneTexture.getWidth());
		wellDone_img.setHeight(wellDoneTexture.getHeight());

		replayTexture = new Texture(
				MediaHelper.getPngFile("t1_16_22"));
		replayTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// This Image gets no drawable; gameOverDraw paints replayTexture at its position, so the
		// actor serves only as the touch area for the listener below.
		replayImg = new Image();
		replayImg.setWidth(replayTexture.getWidth());
		replayImg.setHeight(replayTexture.getHeight());

		// Lets Tween animate Actor objects, which pop10 relies on.
		Tween.registerAccessor(Actor.class, new SpriteAccessor());

		fontTen = new BitmapFont(MediaHelper.getAssetFile(
				7, "cbse_g08_s02_l09_t3sc10_ten"));

		// The single popup actor starts at y 0, so pop10 sees it as free.
		stemTen = new Actor();
		stemTen.setX(0.0f);
		stemTen.setY(0.0f);
		actionMap = new HashMap<Actor, BitmapFont>();
		actionMap.put(stemTen, fontTen);

		bg = new Texture(
				MediaHelper.getJpgFile("t1_16_01"));
		bgImage = new Image(bg);
		trackTexture = new Texture(
				MediaHelper.getPngFile("t1_16_23"));

		train = new Texture(
				MediaHelper.getPngFile("t1_16_03"));
		scoreBox = new Texture(
				MediaHelper.getPngFile("t1_16_02"));
		wrongCoach = new Texture(
				MediaHelper.getPngFile("t1_16_16"));
		rightCoach = new Texture(
				MediaHelper.getPngFile("t1_16_15"));
		wrongCoachImage = new Image(wrongCoach);
		correctCoachImage = new Image(rightCoach);
		correctCoachImage.setScale(scale);
		// Origin at bottom centre, so the scaling in drawRays grows the highlight upward from its
		// base; scale is 0.3 here, set by initGame.
		correctCoachImage.setOrigin(correctCoachImage.getWidth() / 2, 0);
		wrongCoachImage.setScale(scale);
		wrongCoachImage.setOrigin(wrongCoachImage.getWidth() / 2, 0);

		rightSymbolTexture = new Texture(
				MediaHelper.getPngFile("t1_16_20"));
		wrongSymbolTexture = new Texture(
				MediaHelper.getPngFile("t1_16_19"));

		font = new BitmapFont(MediaHelper.getAssetFile(
				7, "cbse_g08_s02_l09_robotoB18"));
		font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontInstrucDetail = new BitmapFont(MediaHelper.getAssetFile(
				7, "cbse_g08_s02_l09_robotoR20"));
		fontInstrucDetail.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontScore = new BitmapFont(MediaHelper.getAssetFile(
				7, "cbse_g08_s02_l09_robotoB42"));
		fontScore.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontReplay = new BitmapFont(MediaHelper.getAssetFile(
				7, "cbse_g08_s02_l09_roboto20Names"));
		fontReplay.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontOvi = new BitmapFont(MediaHelper.getAssetFile(
				7, "cbse_g08_s02_l09_robotoBold34A69"));
		fontOvi.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontVivi = new BitmapFont(MediaHelper.getAssetFile(
				7, "cbse_g08_s02_l09_robotoBold34A69"));
		fontVivi.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		int tempRndm = 0;

		animalRectsArray = new ArrayList<Rectangle>();

		if (animalArray.size() > 0) {
			tempRndm = MathUtils.random(0, animalArray.size() - 1);
			index = tempRndm;
			fallingAnimalImg = textureArray.get(tempRndm);
		}
		animalImage = new Image(fallingAnimalImg);
		timer1 = System.currentTimeMillis();

		// One texture sized like a catch zone, drawn at both zone positions on every game frame.
		rectTexture = createPixmap((int) ovi_rec.width, (int) ovi_rec.height);

		// Replay resets the score, lists and positions through initGame; timer1 is not reset, so
		// the game phase resumes at once and the first new animal spawns on the next frame.
		replayImg.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				initGame();
				isGameOver = false;
				return true;
			}
		});

		Gdx.input.setInputProcessor(stage);

		// Must run before the lines below, which read viewport.x.
		ms_resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		xCheckPos2 = (int) (-1 * viewport.x);
		xCheckPos1 = (int) (-2 * viewport.x);

		bgImage.setX(-2 * viewport.x);
		bgImage.setSize(Gdx.graphics.getWidth() + 2 * viewport.x,
				bgImage.getHeight());

		// Dialog items are shifted left by half of viewport.x; the three Y values put the heading
		// row at 95%, the result at 20% and replay at 4% of the dialog height above its base at
		// 150.
		oncompleteDialog_img.setX(237 - (viewport.x / 2));
		oncompleteDialog_img.setY(150);
		parousY = 150 + (oncompleteDialog_img.getHeight() * 0.95f);
		resultY = 150 + (oncompleteDialog_img.getHeight() * 0.2f);
		replayY = 150 + (oncompleteDialog_img.getHeight() * 0.04f);

		wellDone_img.setX(430 - (viewport.x / 2));
		wellDone_img.setY(resultY);
		replayImg.setX(440 - (viewport.x / 2));
		replayImg.setY(replayY);

		MediaHelper.triggerRedraw();

		// for sound
		loadDropSound("cbse_g08_s02_l09_t01_sc16_vo16d",
				"cbse_g08_s02_l09_positive_sfx", "cbse_g08_s02_l09_negative_sfx");
		wellDoneSound("cbse_g08_s02_l09_t01_sc16_vo16a");

		// The listener is attached only to the first track; wellDoneSound swaps in a new Music
		// object, so the follow-up clip plays once and chains no further.
		mMusic.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
				wellDoneSound("cbse_g08_s02_l09_t01_sc16_vo16b");
			}
		});

	}

	/**
	 * Stops and drops any current track before loading the next, so only one background track
	 * plays at a time; the new track is set to half volume.
	 */
	public void wellDoneSound(String path) {

		if (mMusic != null) {
			mMusic.pause();
			mMusic.stop();
			mMusic = null;
			System.gc();
		}
		mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, path));
		mMusic.setVolume(0.5f);
		MediaHelper.playBackgroundMusic(mMusic, path);

	}

	public int[] dimension;

	public ReproTopic1Game() {
		// Drawing area size derived from the 960 by 540 design size by MkWidgetUtil; ms_resize
		// centres it in the window.
		dimension = MkWidgetUtil.getDpAsPerResolutionXY(960, 540);
	}

	/**
	 * For a 1280 by 720 window and a 960 by 540 dimension, xpos = 640 - 480 = 160 and ypos = 360 -
	 * 270 = 90, so viewport becomes (160, 90, 960, 540) and vector2 becomes (-480, -270).
	 */
	public void ms_resize(int wwidth, int wheight) {

		float wwd = wwidth / 2f;
		float wwd1 = dimension[0] / 2f;
		float whg = wheight / 2f;
		float whg1 = dimension[1] / 2f;
		Gdx.app.log("ratio", " wHalf :" + wwd + "  wHalf1:" + wwd1);
		Gdx.app.log("ratio", " dimension :" + dimension[0] + " "
				+ dimension[1]);

		// center it

		int xpos = (int) (wwd - wwd1);

		Gdx.app.log("ratio", " xpos:" + xpos);

		int ypos = (int) (whg - whg1);

		vector2 = new Vector2((int) (-1 * wwd + xpos), (int) (-1 * whg + ypos));
		Gdx.app.log("ratio", " xpos:" + xpos);

		viewport = new Rectangle(xpos, ypos, dimension[0], dimension[1]);
	}

	/**
	 * Fills the whole pixmap with its current drawing colour and turns it into a texture through
	 * DrawHelper.
	 */
	public static Texture createPixmap(int width, int height) {
		Pixmap pixmap = new Pixmap(width, height, Format.RGBA8888);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		// Limits GL drawing to the centred viewport, so the camera maps its world onto that area
		// whatever the window size.
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y,
				(int) viewport.width, (int) viewport.height);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		stage.getBatch().setProjectionMatrix(camera.combined);

		stage.act(Gdx.graphics.getDeltaTime());

		batch.begin();
		// Batch colour persists across frames, so after the instruction block sets alpha 0.2, the
		// background and track of later frames draw faded against the white clear until the game
		// phase sets the colour back to opaque.
		batch.draw(bg, -33, 0);
		batch.draw(trackTexture, -32, 0, 1024, trackTexture.getHeight());
		batch.end();

		batch.begin();
		if (!isGameStart) {
			batch.setColor(1, 1, 1, 0.2f);
			font.setColor(0, 0, 0, 0.8f);
			font.draw(batch, Instruction, 420, 400f);
			fontInstrucDetail.draw(batch, instrutDetail1, 200, 365f);
		}

		batch.end();

		// The game phase starts 12 seconds after create; setting isGameStart hides the
		// instructions, and once the round is over moveTrain stops while the score and zones keep
		// drawing.
		if ((System.currentTimeMillis() - timer1) > 12000) {

			isGameStart = true;

			if (!isGameOver) {
				moveTrain();
			}

			font.setColor(1.0f, 1.0f, 1.0f, 0.8f);
			batch.setColor(1, 1, 1, 1);
			batch.begin();

			batch.draw(scoreBox, 30, 465);

			// Pads the score to four digits: 0 gives "0000", 300 gives "0300" and 1000 stays
			// "1000"; since scores move in steps of 100, these cases cover every value.
			scoreDisplay = Integer.toString(score);
			if (score == 0) {
				scoreDisplay = "000" + Integer.toString(score);
			}
			if (score >= 100 && score < 1000) {
				scoreDisplay = "0" + Integer.toString(score);
			}

			font.draw(batch, ScoreTitle, 38, 496);

			fontScore.draw(batch, scoreDisplay, 117f, 505f);

			batch.draw(rectTexture, ovi_rec.x, ovi_rec.y);

			batch.draw(rectTexture, vivi_rec.x, vivi_rec.y);

			// Runs inside the open batch because it draws the falling animal and the highlights.
			AnimalFall();

			batch.end();
		}

		batch.begin();
		batch.draw(train, train_x, train_y, train.getWidth(), train.getHeight());
		batch.end();
		stage.draw();
		gameOverDraw();

		// When MediaHelper raises loadingFlag, the flag is cleared and a screen capture is queued
		// through postRunnable to run after this frame.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper
							.captureScreen();
				}
			});
		}
	}

	/**
	 * Runs after stage.draw so the dialog covers the scene; when the round is not over it removes
	 * the dialog actors, which also takes replay off the stage so it cannot be tapped.
	 */
	private void gameOverDraw() {
		if (isGameOver) {

			batch.setColor(1, 1, 1, 0.2f);
			batch.begin();
			oncompleteDialog_img.draw(batch, 1);
			// A score of 1000 means all ten drops were correct: the well-done image replaces
			// replay, and isWellDonePlayed makes the voice play only once.
			if (score == 1000) {
				wellDone_img.draw(batch, 1);
				replayImg.remove();
				if (!isWellDonePlayed) {
					wellDoneWorkSound();
				}
			} else {
				// Re-adding each frame keeps replay on the stage as the tap target; its texture is
				// drawn by hand because the Image is empty.
				stage.addActor(replayImg);
				batch.draw(replayTexture, replayImg.getX(), replayImg.getY());
			}

			// ......for result Listing....
			fontOvi.draw(batch, oviparous, 265 - (viewport.x / 2), parousY);

			fontVivi.draw(batch, viviparous, 565 - (viewport.x / 2), parousY);

			// Two columns, each starting with its text at 380 and its symbol at 355 and moving
			// down 40 per entry; each drop goes into the column of its type.
			int rowOviY = 380, rectOvi = 355, rowViviY = 380, rectViviY = 355;

			for (int i = 0; i < animalDropArray.size(); i++) {
				Animal seal = animalDropArray.get(i);
				boolean isRight = dropResultArray.get(i);
				if (seal.getType() == AnimalEnum.Ovi) {
					fontReplay.draw(batch, seal.getImageName(), 280, rowOviY);
					if (isRight) {
						batch.draw(rightSymbolTexture, 250 + 120, rectOvi);
					} else {
						batch.draw(wrongSymbolTexture, 250 + 120, rectOvi);
					}
					rowOviY -= 40;
					rectOvi -= 40;

				} else if (seal.getType() == AnimalEnum.Vivi) {
					fontReplay.draw(batch, seal.getImageName(), 590, rowViviY);
					if (isRight) {
						batch.draw(rightSymbolTexture, 230 + 475, rectViviY);
					} else {
						batch.draw(wrongSymbolTexture, 230 + 475, rectViviY);
					}
					rowViviY -= 40;
					rectViviY -= 40;
				}

			}

			batch.end();
		} else {
			oncompleteDialog_img.remove();
			wellDone_img.remove();

			replayImg.remove();

		}
	}

	/**
	 * Resets a round; it appends ten textures and ten animals, which leaves ten of each because
	 * every spawn removes one and a round ends after ten spawns.
	 */
	private void initGame() {
		isWellDonePlayed = false;
		train_x = -210;
		train_y = 40;
		acclY = 0f;
		score = 0;
		count = 0;
		ray_Y = 110f;

		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_04")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_05")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_06")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_07")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_08")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_09")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_10")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_11")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_12")));
		textureArray.add(new Texture(MediaHelper.getPngFile("t1_16_14")));

		// Index i here pairs with index i of textureArray above; that texture is the sprite shown
		// when this animal drops.
		animalArray.add(new Animal("Octopus", AnimalEnum.Ovi));
		animalArray.add(new Animal("Bat", AnimalEnum.Vivi));
		animalArray.add(new Animal("Lizard", AnimalEnum.Ovi));
		animalArray.add(new Animal("Platypus", AnimalEnum.Ovi));
		animalArray.add(new Animal("Seal", AnimalEnum.Vivi));
		animalArray.add(new Animal("Rattlesnake", AnimalEnum.Vivi));
		animalArray.add(new Animal("Penguin", AnimalEnum.Ovi));
		animalArray.add(new Animal("Elephant", AnimalEnum.Vivi));
		animalArray.add(new Animal("Dog", AnimalEnum.Vivi));
		animalArray.add(new Animal("Butterfly", AnimalEnum.Ovi));

		// Both zones are 287 by 38 at y 100 with 388 units between their left edges; moveTrain
		// moves them by the same step, so the gap holds except where a clamp stops one of them.
		ovi_rec = new Rectangle();
		ovi_rec.x = 145f;
		ovi_rec.y = 100f;
		ovi_rec.width = 287f;
		ovi_rec.height = 38f;

		vivi_rec = new Rectangle();
		vivi_rec.x = 533f;
		vivi_rec.y = 100f;
		vivi_rec.width = 287f;
		vivi_rec.height = 38f;

		timer = TimeUtils.millis();
		isGameOver = false;
		isGameStart = false;
		scale = 0.3f;
		animalDropArray.clear();
		dropResultArray.clear();

	}

	/**
	 * The first spawn waits 6.5 s from timer1, which has already passed when the game phase begins
	 * at 12 s, so it happens on the first game frame; each later spawn comes 4 s after the
	 * previous one, until animalArray is empty.
	 */
	private void AnimalFall() {
		if (!animalArray.isEmpty()) {

			if (count == 0) {
				if (TimeUtils.millis() - timer1 > 6500) {
					spawnRaindrop();
				}
			} else {
				if (TimeUtils.millis() - lastDropTime > 4000)
					spawnRaindrop();
			}

		}

		// Only the latest drop is drawn and lowered, at 100 units per second; once its y is 105 or
		// below, it is no longer drawn or judged.
		if (animalDropArray.size() > 0 && animalRectsArray.size() > 0
				&& animalArray.size() != -1) {
			animalRect = animalRectsArray.get(animalRectsArray.size() - 1);
			animal = animalDropArray.get(animalDropArray.size() - 1);
			if (animalRect.y > 105) {
				batch.draw(fallingAnimalImg, animalRect.x, animalRect.y);
				animalRect.y -= 100 * Gdx.graphics.getDeltaTime();
				animalResult(animalRect, animal);
			}
		}
	}

	private void animalResult(Rectangle animalRect, Animal animal) {

		// Judging covers the frames where y is at most 120; falling from 449 at 100 per second, a
		// drop gets there after about 3.3 s, before the next spawn at 4 s.
		if (animalRect != null && animal != null && animalRect.y <= 120) {

			boolean correct = false;
			// True only on the first frame that judges this drop; see the result block below.
			boolean firstJudgement = dropResultArray.size() == count - 1;

			// The wrong zone is tested first, so an animal overlapping both zones counts as wrong;
			// highlights draw on every judged frame, but sounds play only on the first.
			if (animal.getType() == AnimalEnum.Ovi) {

				if (animalRect.overlaps(vivi_rec)) {
					if (firstJudgement) createNegSFX();
					drawRays(viviRayX, ray_Y, wrongCoachImage);
					correct = false;

				}

				else if (animalRect.overlaps(ovi_rec)) {
					correct = true;
					drawRays(oviRayX, ray_Y, correctCoachImage);
					if (firstJudgement) createPosSFX();

				}

				else {
					correct = false;
					scale = 0.3f;
				}

			}

			else if (animal.getType() == AnimalEnum.Vivi) {

				if (animalRect.overlaps(ovi_rec)) {
					if (firstJudgement) createNegSFX();
					drawRays(oviRayX, ray_Y, wrongCoachImage);
					correct = false;

				}

				else if (animalRect.overlaps(vivi_rec)) {
					correct = true;
					drawRays(viviRayX, ray_Y, correctCoachImage);
					if (firstJudgement) createPosSFX();

				}

				else {
					correct = false;
					scale = 0.3f;
				}
			}

			// The verdict comes from the first judging frame only; appending it makes the list
			// size equal count, so later frames of the same drop skip this block, and the tenth
			// verdict ends the round.
			if (firstJudgement) {
				dropResultArray.add(correct);
				if (correct) {
					score = score + 100;
				}

				if (count == 10) {

					isGameOver = true;
				}
			}
		}

	}

	public void createPosSFX() {
		posSFX.play(1.0f);
	}

	public void createNegSFX() {
		negSFX.play(1.0f);
	}

	public void wellDoneWorkSound() {

		isWellDonePlayed = true;

		MediaHelper.playSoundWithSpeech(wellDoneWorksound,
				"cbse_g08_s02_l09_t01_sc16_vo16d", 1.0f);

	}

	/**
	 * scale grows by 0.05 per call while it is at most 1, so from 0.3 it passes 1 after about 15
	 * frames and then stays put; the image is drawn into the open batch at (x, y).
	 */
	private void drawRays(float x, float y, Image img) {

		if (scale <= 1) {
			scale = (float) (scale + 0.05);
		}

		img.setScale(scale);
		img.setPosition(x, y);
		img.draw(batch, 1f);

	}

	private void spawnRaindrop() {
		// count rises before the drop is judged, which lets animalResult read count - 1 stored
		// verdicts as "this drop is still unjudged".
		count += 1;

		if (animalArray.size() > 0) {
			index = MathUtils.random(0, animalArray.size() - 1);
			fallingAnimalImg = textureArray.get(index);
		}

		Rectangle positionTag = new Rectangle();
		positionTag.y = 449;
		// If animalArray were empty, the previous texture would be reused; AnimalFall spawns only
		// while the list still has entries.
		positionTag.width = fallingAnimalImg.getWidth();
		positionTag.height = fallingAnimalImg.getHeight();

		float tempRandom = showRandomInteger(START, END, random);
		positionTag.x = tempRandom;
		animalRectsArray.add(positionTag);
		animalDropArray.add(animalArray.get(index));

		textureArray.removeIndex(index);
		animalArray.remove(index);

		lastDropTime = TimeUtils.millis();

	}

	/**
	 * Returns a whole number from aStart to aEnd inclusive, as a float: for 353 and 509, range is
	 * 157 and fraction runs from 0 to 156, so the result lies between 353 and 509.
	 */
	private static float showRandomInteger(int aStart, int aEnd, Random aRandom) {
		// get the range, casting to long to avoid overflow problems
		long range = (long) aEnd - (long) aStart + 1;
		// compute a fraction of the range, 0 <= frac < range
		long fraction = (long) (range * aRandom.nextDouble());
		return (int) (fraction + aStart);
	}

	/**
	 * Tilt along the device Y axis moves the train and both zones by acclY per frame, and the
	 * background x by a tenth of that; readings between -1 and 1 count as 0, so a flat device
	 * keeps everything still.
	 */
	private void moveTrain() {
		float xx = 0;
		xx = Gdx.input.getAccelerometerX();
		acclX = xx;
		acclY = Gdx.input.getAccelerometerY();

		float x = bgImage.getX();

		Gdx.app.log("train x",
				"bg xx===" + (bgImage.getImageX()));

		if (acclY > -1.0f && acclY < 1.0f) {
			acclY = 0f;
		}

		// Clamps run before the step is added, so a position can end up one step past its bound
		// and is pulled back on the next frame.
		if (x <= xCheckPos1) {
			x = xCheckPos1;
		}

		if (x >= xCheckPos2) {
			x = xCheckPos2;

		}

		if (train_x <= -388) {
			train_x = -388;

		}

		if (train_x >= -2) {
			train_x = -2;

		}

		if (ovi_rec.x <= -32) {
			ovi_rec.x = -32;

		}

		if (ovi_rec.x >= 347) {
			ovi_rec.x = 347;

		}

		if (vivi_rec.x <= 360) {
			vivi_rec.x = 360;

		}

		if (vivi_rec.x >= 738) {
			vivi_rec.x = 738;

		}
		train_x += 1 * acclY;

		ovi_rec.x += acclY;

		vivi_rec.x += acclY;

		x += 0.1f * (acclY);
		bgImage.setX(x);

		// Each highlight x sits width/14 into its zone, that is 287 / 14 = 20.5 units from the
		// left edge.
		oviRayX = ovi_rec.x + (ovi_rec.width / 14);
		viviRayX = vivi_rec.x + (vivi_rec.width / 14);

	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
		mMusic.dispose();
		fallingAnimalImg.dispose();
		posSFX.dispose();
		negSFX.dispose();
		wellDoneWorksound.dispose();
	}

	/**
	 * Loads the three short effects: the spoken well-done clip played by wellDoneWorkSound, and
	 * the right and wrong sounds that animalResult plays.
	 */
	public void loadDropSound(String wellDoneWork, String tY, String tN) {

		wellDoneWorksound = Gdx.audio.newSound(MediaHelper.getAssetFile(
				2, wellDoneWork));
		posSFX = Gdx.audio
				.newSound(MediaHelper.getAssetFile(
						2, tY));
		negSFX = Gdx.audio
				.newSound(MediaHelper.getAssetFile(
						2, tN));
	}

	/**
	 * pause, resize and resume do nothing; the layout is set once by ms_resize in create.
	 */
	@Override
	public void pause() {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

}
