/*
 * Runs a libGDX matching exercise: six organism names on the left, six fixed answer labels on the
 * right, and one draggable string end per answer that the learner drops onto the matching name.
 * create builds the sprites, the shuffled question map, the magnet actors, the audio and an
 * instruction overlay. render draws the static layout each frame, together with the stage actors
 * and the lines linking them to their right-hand rows. Each MagnetActor moves while dragged and on
 * release calls validate, which locks a correct drop in place with ticks and a sound or sends it
 * back to its start row. The isWrong flag is shared between touchDown and validate.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t03.sc16;

import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import app.util2.MediaHelper;

import textures.TextureFactory;

public class RespirationMatching extends ApplicationAdapter {

	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private BitmapFont bitmapFontRegular18, bitmapFontRegular22, bitmapFontBold16;
	private OrthographicCamera orthoCamera;
	private Color bgColor;

	public Stage stage;
	public TextButton textButton;
	public Array<Sprite> quesArraySprite, ans1ArraySprite, ans2ArraySprite;
	public Sprite questSprite, ansSprite, rightSprite;
	public ArrayMap<String, String> questMap;
	public Sprite blueDotSprite, yelloDotSprite;
	public Array<MagnetActor> magnetActorArray;
	private boolean isWrong = true;
	private Music introMusic;

	private Sound negativeSound, positiveSound;
	private Array<Texture> loadedTextures = new Array<Texture>();

	@Override
	public void create() {

		// The world is fixed at 960x540 with the camera centred, so every coordinate below runs
		// from (0,0) at bottom-left to (960,540), whatever the screen size.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2, 540 / 2, 0);
		orthoCamera.update();

		bgColor = Color.valueOf("F7EFFE");
		shapeRenderer = new ShapeRenderer();
		loadFont();
		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(),orthoCamera);

		questSprite = new Sprite(loadTexture("l10_t4_6_2"));
		ansSprite = new Sprite(loadTexture("l10_t4_6_1"));
		rightSprite = new Sprite(loadTexture("l10_t4_6_3"));
		Sprite magnetSprite = new Sprite(loadTexture("l10_t4_6_4"));

		quesArraySprite = new Array<Sprite>();
		ans1ArraySprite = new Array<Sprite>();
		ans2ArraySprite = new Array<Sprite>();

		// Counting i down from 5 puts the top row first: index 0 gets y = 25 + 75*5 = 400 and
		// index 5 gets y = 25, matching the key order drawn in render.
		for (int i = 5; i >= 0; i--) {

			Sprite sprite = new Sprite(questSprite);
			float y = 25 + i * 65 + 10 * i;
			sprite.setPosition(80, y);
			quesArraySprite.add(sprite);

			// Tick overlays start fully transparent; validate reveals the left one for the matched
			// question row and the right one for the magnet's answer row.
			Sprite s = new Sprite(rightSprite);
			s.setPosition(80, y);
			s.setAlpha(0f);
			ans1ArraySprite.add(s);

			Sprite ss = new Sprite(rightSprite);
			ss.setPosition(579, y);
			ss.setAlpha(0f);
			ans2ArraySprite.add(ss);
		}

		// Initilizing Maps
		questMap = new ArrayMap<String, String>(6);
		questMap.put("Cockroach", "Through trachea");
		questMap.put("Plant Leaves", "Through stomata");
		questMap.put("Fish", "Through gills");
		questMap.put("Plant Roots", "Through root hairs");
		questMap.put("Plants Stems", "Through lenticels");
		questMap.put("Earthworms", "Through skin");
		// Shuffling moves key-value pairs together, so row i on the left shows key i, and only the
		// magnet whose answer equals value i can land there.
		questMap.shuffle();

		// Initiazing Button
		TextButtonStyle style = new TextButtonStyle();
		style.down = new SpriteDrawable(ansSprite);
		style.up = new SpriteDrawable(questSprite);
		style.disabled = new SpriteDrawable(rightSprite);
		style.font = bitmapFontRegular22;
		textButton = new TextButton(questMap.getKeyAt(0), style);
		textButton.setPosition(80, 400);

		yelloDotSprite = new Sprite(loadTexture("l10_t4_6_5"));
		yelloDotSprite.setPosition(596, 414);
		blueDotSprite = new Sprite(loadTexture("l10_t4_6_6"));

		// Initiliazing and adding the actor to stage
		magnetActorArray = new Array<MagnetActor>();
		// This order must match the right-column labels drawn in render, stomata at the top down
		// to root hairs, because indexAns picks both the magnet's start row and its right-hand
		// tick.
		magnetActorArray.add(new MagnetActor(magnetSprite, "Through stomata", 0));
		magnetActorArray.add(new MagnetActor(magnetSprite , "Through lenticels", 1));
		magnetActorArray.add(new MagnetActor(magnetSprite , "Through gills", 2));
		magnetActorArray.add(new MagnetActor(magnetSprite , "Through skin", 3));
		magnetActorArray.add(new MagnetActor(magnetSprite , "Through trachea", 4));
		magnetActorArray.add(new MagnetActor(magnetSprite, "Through root hairs", 5));

		for (int i = 0; i < magnetActorArray.size; i++) {
			// Rows are 75 units apart: magnet i starts at x 546, y = 406 - 75i, so i = 2 gives y
			// 256.
			magnetActorArray.get(i).setPosition(546, 414 - 8 - i * 65 - 10 * i);
			magnetActorArray.get(i).setOrigin(magnetActorArray.get(i).getWidth() / 2, magnetActorArray.get(i).getHeight() / 2);
			stage.addActor(magnetActorArray.get(i));
		}

		negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l10_flyback"));
		positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l10_success"));
		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l10_t4_06"));

		final Group startInstrGrp = UiHelper.newGroup(960, 540);
		Image bgImg = new Image(TextureFactory.createColorTexture(960, 540, Color.BLACK, 0.7f));
		startInstrGrp.addActor(bgImg);

		Actor dragInstr = new Image(loadTexture("drag_left"));
		dragInstr.setPosition(540, 360);
		startInstrGrp.addActor(dragInstr);

		Label label = new Label("Drag the string to match \nthe organism/plant part.", new Label.LabelStyle(bitmapFontBold16, Color.WHITE));
		startInstrGrp.addActor(label);
		label.setAlignment(Align.center);
		label.setPosition(325, 388);

		// touchDown must return true for the overlay to receive touchUp; releasing anywhere on it
		// hides the whole overlay.
		startInstrGrp.addListener(new InputListener() {
			public boolean touchDown(InputEvent ev, float x, float y,int pointer, int button) {
				return true;
			};
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				startInstrGrp.setVisible(false);
			};
		});
		
		stage.addActor(startInstrGrp);

		MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l10_t4_06");
		// This code hands input to the stage only once the intro music completes, so neither the
		// overlay nor the magnets react to touch from here before then.
		introMusic.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		MediaHelper.triggerRedraw();
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				negativeSound.stop();
				positiveSound.stop();
				introMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	@Override
	public void dispose() {
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
		bitmapFontRegular18.dispose();
		bitmapFontRegular22.dispose();
		bitmapFontBold16.dispose();
		negativeSound.dispose();
		positiveSound.dispose();
		introMusic.dispose();
		shapeRenderer.dispose();
		// The batch from StyleHelper may be the stage's own batch, which stage.dispose frees;
		// disposing it here as well would free it twice.
		if (batch != stage.getBatch()) {
			batch.dispose();
		}
		stage.dispose();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);

		// Draw order sets the layering: title bar, then labels and row sprites, then connecting
		// lines, then stage actors over the lines, then the dots on top of everything.
		drawBg();

		batch.begin();
		bitmapFontRegular18.draw(batch, "Identify Respiratory Organs of Organisms", 0, 520, 960, Align.center, false);
		for (Sprite sprite : quesArraySprite) {
			sprite.draw(batch);
		}
		for (Sprite sprite : ans1ArraySprite) {
			sprite.draw(batch);
		}

		// The right-column backgrounds sit at the same six row heights as the sprites from create,
		// y = 400 down to 25 in steps of 75.
		batch.draw(ansSprite, 579, 400);
		batch.draw(ansSprite, 579, 325);
		batch.draw(ansSprite, 579, 250);
		batch.draw(ansSprite, 579, 175);
		batch.draw(ansSprite, 579, 100);
		batch.draw(ansSprite, 579, 25);

		for (Sprite sprite : ans2ArraySprite) {
			sprite.draw(batch);
		}

		// Text is drawn 40 units above each row's bottom (400 + 40 = 440), in a box 301 units wide
		// centred over the row.
		bitmapFontRegular22.draw(batch, questMap.getKeyAt(0), 80, 440, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, questMap.getKeyAt(1), 80, 365, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, questMap.getKeyAt(2), 80, 290, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, questMap.getKeyAt(3), 80, 215, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, questMap.getKeyAt(4), 80, 140, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, questMap.getKeyAt(5), 80, 65, 301, Align.center, false);

		bitmapFontRegular22.draw(batch, "Through stomata", 579, 440, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, "Through lenticels", 579, 365, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, "Through gills", 579, 290, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, "Through skin", 579, 215, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, "Through trachea", 579, 140, 301, Align.center, false);
		bitmapFontRegular22.draw(batch, "Through root hairs", 579, 65, 301, Align.center, false);
		batch.end();

		drawLine();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		batch.begin();
		// Blue dots mark the left connection points at x 330 and yellow dots the right ones at x
		// 596, both on the same six rows.
		batch.draw(blueDotSprite, 323 + 7, 414);
		batch.draw(blueDotSprite, 323 + 7, 333 + 6);
		batch.draw(blueDotSprite, 323 + 7, 258 + 6);
		batch.draw(blueDotSprite, 323 + 7, 183 + 6);
		batch.draw(blueDotSprite, 323 + 7, 108 + 6);
		batch.draw(blueDotSprite, 323 + 7, 33 + 6);

		batch.draw(yelloDotSprite, 596, 414);
		batch.draw(yelloDotSprite, 596, 333 + 6);
		batch.draw(yelloDotSprite, 596, 258 + 6);
		batch.draw(yelloDotSprite, 596, 183 + 6);
		batch.draw(yelloDotSprite, 596, 108 + 6);
		batch.draw(yelloDotSprite, 596, 33 + 6);

		batch.end();
		
		// The flag is cleared at once so that only one screen capture is posted; postRunnable runs
		// the capture before the next render call.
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

	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);

		// Title bar
		shapeRenderer.setColor(Color.valueOf("795547"));
		// This draws a 49-unit brown bar along the top edge, with two 1-unit translucent shadow
		// strips right under it at y 490 and 489.
		shapeRenderer.rect(0, 540 - 49, 960, 49);

		shapeRenderer.setColor(0, 0, 0, 0.35f);
		shapeRenderer.rect(0, 540 - 50, 960, 1);

		shapeRenderer.setColor(0, 0, 0, 0.2f);
		shapeRenderer.rect(0, 540 - 50 - 1, 960, 1);

		shapeRenderer.end();
	}

	private void drawLine() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("880e4f"));

		// Each line runs from a fixed point at x 613, y = 431 - 75i, to the magnet's current
		// position plus (30, 25), so it follows the magnet while dragged; at rest magnet 0 gives
		// the segment from (613,431) to (576,431).
		for (int i = 0; i < magnetActorArray.size; i++) {
			shapeRenderer.rectLine(323 + 290, 414 + 17 - i * 65 - 10 * i, 5 + (magnetActorArray.get(i).getX() + 25), magnetActorArray.get(i).getY() + 25, 4);
		}
		shapeRenderer.end();
	}

	/**
	 * One parameter object is reused, so each generateFont picks up the size set just before it;
	 * the bold font comes from a second generator.
	 */
	private void loadFont() {
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = gen.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		parameter.size = 22;
		bitmapFontRegular22 = gen.generateFont(parameter);
		bitmapFontRegular22.setColor(Color.WHITE);
		bitmapFontRegular22.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		FreeTypeFontGenerator gen1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

		parameter.size = 16;
		bitmapFontBold16 = gen1.generateFont(parameter);
		bitmapFontBold16.setColor(Color.WHITE);
		ViewHelper.setFontFilters(bitmapFontBold16, 
				TextureFilter.Linear, TextureFilter.Linear, gen1, gen);
	}

	/**
	 * Every texture is recorded in loadedTextures so that dispose can free it.
	 */
	private Texture loadTexture(String file) {
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadedTextures.add(texture);
		return texture;
	}

	/**
	 * A draggable string end that carries its answer text and indexAns, its start row in the right
	 * column; all six instances share the one magnet sprite.
	 */
	public class MagnetActor extends ActorBounds {

		public Sprite region;
		public float lastX, lastY;
		public int indexAns;
		public String answer;

		public MagnetActor(final Sprite sprite, final String answer,
				final int indexAns) {
			region = sprite;
			this.answer = answer;
			this.indexAns = indexAns;

			setWidth(sprite.getWidth());
			setHeight(sprite.getHeight());
			setWidthHight(sprite.getWidth(), sprite.getHeight());

			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					// Touch coordinates are scaled by 960 over the screen width and truncated,
					// then kept as the drag anchor; isWrong is reset to true so that each drop
					// starts out as a miss.
					float mouseX = (int) (960f / Gdx.graphics.getWidth() * x);
					float mouseY = (int) (540f / Gdx.graphics.getHeight() * y);
					lastX = mouseX;
					lastY = mouseY;
					isWrong = true;
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,int pointer) {

					float mouseX = (int) (960f / Gdx.graphics.getWidth() * x);
					float mouseY = (int) (540f / Gdx.graphics.getHeight() * y);

					// lastX and lastY come out unchanged, since mouseX - (mouseX - lastX) equals
					// lastX: with lastX 10 and mouseX 14 the actor moves by 4 and lastX stays 10,
					// so each step is measured against the touch-down point.
					moveBy(mouseX - lastX, mouseY - lastY);
					lastX = mouseX - (mouseX - lastX);
					lastY = mouseY - (mouseY - lastY);
				}

				@Override
				public void touchUp(InputEvent even, float x, float y,int pointer, int button) {
					float mouseX = (int) (960f / Gdx.graphics.getWidth() * x);
					float mouseY = (int) (540f / Gdx.graphics.getHeight() * y);

					// Dragging does not move the bounds, so they are synced to the drop position,
					// truncated to whole units, before validate tests overlap against them.
					setXY(getX(), getY());
					RespirationMatching.this.validate(indexAns, answer, MagnetActor.this);
				}
			});
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(region, getX(), getY(), region.getWidth() / 2,
					region.getHeight() / 2, region.getWidth(),
					region.getHeight(), 1, 1, region.getRotation());
		}

	}

	/**
	 * Only the row whose shuffled value equals the actor's answer is tested, and only overlap with
	 * that row's question sprite counts; the values are distinct, so at most one row can match,
	 * and the loop breaks after it.
	 */
	public void validate(int indexAns, String ans, MagnetActor actor) {
		for (int i = 0; i < quesArraySprite.size; i++) {
			if (questMap.getValueAt(i).equals(ans)) {
				if (quesArraySprite.get(i).getBoundingRectangle()
						.overlaps(actor.getBounds())) {
					// On a hit, both ticks are shown, the string end snaps to x 322 on row i at y
					// = 406 - 75i, and it is locked against further touches.
					ans1ArraySprite.get(i).setAlpha(1f);
					ans2ArraySprite.get(indexAns).setAlpha(1f);
					actor.setPosition(323 - 1,
							414 - 8 - i * 65 - 10 * i);
					actor.setTouchable(Touchable.disabled);
					MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g07_s02_l10_success", 0);
					isWrong = false;
					break;
				}
			}
		}
		// No match: snap the string back to its starting slot
		if (isWrong) {
			// isWrong is still true from touchDown when no row matched; the device vibrates for
			// 300 ms before the flyback sound plays and the string end returns to y = 406 - 75 *
			// indexAns.
			Gdx.input.vibrate(300);
			MediaHelper.playSoundWithSpeech(negativeSound , "cbse_g07_s02_l10_flyback",0);
			actor.setPosition(546, 414 - 8 - indexAns * 65 - 10 * indexAns);
		}
	}
}
