/*
 * Runs a quiz screen with a fixed frame and a scrollable answer grid. The title bar, header row
 * and bottom bar are painted each frame with shapes and text. Above them a scene2d stage holds an
 * 8 by 6 grid of SelectionGroup cells and a submit button. Each cell is answered Yes or No, and
 * any answer enables the shared static submit button. Pressing it colours every cell green or red
 * against a fixed answer table and locks the grid. create() builds every field that render() and
 * dispose() use, and the stage only gets input once the opening music finishes.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t01.sc09;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import gdxutils.ScrollPaneTweenAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class PhysicalProperties  extends ApplicationAdapter {

	public Stage stage;
	private SpriteBatch batch;
	private OrthographicCamera orthoCamera;
	private BitmapFont bitmapFontRegular20;
	private BitmapFont bitmapFontRegular18;
	private BitmapFont bitmapFontBold16;
	private Color bgColor;
	private Music startMusic;
	private ShapeRenderer shapeRenderer;
	private TweenManager tweenManager;
	private Texture selectionNormalTxt;
	public ScrollPane scrollPane;
	/**
	 * Static so each SelectionGroup can enable it through the class without holding a reference;
	 * each call to create() replaces it.
	 */
	public static TextButton submitButton;

	private Sprite barSprite;

	/**
	 * The 48 cells in row-major order, so the cell at row i, column j has index i*6+j.
	 */
	private Array<SelectionGroup> array = new Array<SelectionGroup>();
	/**
	 * Parallel to array: entry i is true when Yes is the right answer for cell i.
	 */
	private Array<Boolean> correctAnsArray = new Array<Boolean>();
	/**
	 * Drawable of a fully transparent copy of the t1a sprite, handed to every cell; dispose()
	 * frees its texture.
	 */
	private SpriteDrawable btnTipSpriteAlfa0Dr;

	/**
	 * Paints the fixed frame in the 960x540 camera space, with blending on so colour alpha takes
	 * effect. The seven pink header cells are 128 wide and start 129 apart (29, 158, ... 803),
	 * leaving 1 px white gaps. The grey line at y 448 sits on the scroll pane's top edge (57 + 391
	 * = 448).
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("5c6bc0"));
		shapeRenderer.rect(0, 500, 960, 40);
		shapeRenderer.setColor(Color.valueOf("63574d"));
		shapeRenderer.rect(0, 499, 960, 1);

		shapeRenderer.setColor(Color.valueOf("ffffff"));
		shapeRenderer.rect(29, 449, 896, 50);

		shapeRenderer.setColor(Color.valueOf("666666"));
		shapeRenderer.rect(29, 448, 902, 1);

		shapeRenderer.setColor(Color.valueOf("ff4081"));
		shapeRenderer.rect(29, 449, 128, 50);
		shapeRenderer.rect(158, 449, 128, 50);
		shapeRenderer.rect(287, 449, 128, 50);
		shapeRenderer.rect(416, 449, 128, 50);
		shapeRenderer.rect(545, 449, 128, 50);
		shapeRenderer.rect(674, 449, 128, 50);
		shapeRenderer.rect(803, 449, 128, 50);

		shapeRenderer.setColor(Color.valueOf("4e342e"));
		shapeRenderer.rect(0, 0, 960, 56);
		shapeRenderer.setColor(Color.valueOf("63574d"));
		shapeRenderer.rect(0, 56, 960, 1);

		shapeRenderer.end();
	}

	/**
	 * One parameter object is reused, so its size must be set before each generateFont call; the
	 * 18 and 20 px regular fonts share one generator and the bold 16 px font uses a second.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator ftfgRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		this.bitmapFontRegular18 = ftfgRegular.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		parameter.size = 20;
		this.bitmapFontRegular20 = ftfgRegular.generateFont(parameter);
		bitmapFontRegular20.setColor(Color.WHITE);
		bitmapFontRegular20.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameter.size = 16;
		bitmapFontBold16 = gen.generateFont(parameter);
		bitmapFontBold16.setColor(Color.WHITE);

		ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, gen, ftfgRegular);
	} // loadFont()

	/**
	 * Loads a PNG whose path MediaHelper resolves from the bare name, with linear filtering for
	 * smooth scaling; the caller must dispose the texture.
	 */
	private Texture loadTexture(String file) {
		com.badlogic.gdx.graphics.Texture texture = new com.badlogic.gdx.graphics.Texture(MediaHelper.getPngFile(file));
		texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
				com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
		return texture;
	}
	/**
	 * After a 1 s delay, tweens the scroll pane with tween type 1 of ScrollPaneTweenAccessor to
	 * (29, 296) over 1.5 s, pauses 0.5 s, then goes back to (29, 0). It only advances while
	 * render() updates tweenManager, and it needs the ScrollPane accessor registered first.
	 */
	private void startBtnTween()
	{
		Timeline tl = Timeline.createSequence();
		tl.delay(1);

		Tween tween;
		tween = Tween.to(scrollPane, 1, 1.5f);
		tween.target(29, 296);
		tl.push(tween);
		tl.pushPause(0.5f);

		tween = Tween.to(scrollPane, 1, 1.5f);
		tween.target(29, 0);
		tl.push(tween);

		tl.start(tweenManager);
	}

	@Override
	public void create() {
		// Centring a 960x540 view on (480, 270) puts the origin at bottom left, so every
		// hard-coded coordinate here is a pixel in that space.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0f);
		orthoCamera.update();

		bgColor = Color.valueOf("f8d9c1");

		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();

		loadFont();
		stage = new Stage();
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		// Accessors must be registered before any Tween targets these classes, such as the one
		// startBtnTween() starts.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(ScrollPane.class, new ScrollPaneTweenAccessor());


		barSprite = new Sprite(loadTexture("t1a_1"));
		Sprite butUnClickSprite = new Sprite(loadTexture("t1a"));
		Sprite butClickSprite = new Sprite(loadTexture("t1a"));
		butClickSprite.setAlpha(0);
		btnTipSpriteAlfa0Dr = new SpriteDrawable(butClickSprite);

		// Solid fills the size of one cell: violet while unanswered, then red for a wrong answer
		// or green for a right one after submit.
		selectionNormalTxt = TextureFactory.createColorTexture(128, 85, Color.valueOf("7c4dff"), 1);
		SpriteDrawable selectionWrongTxtDr = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(128, 85, Color.valueOf("e53935"), 1)));
		SpriteDrawable selectionWrightTxtDr = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(128, 85, Color.valueOf("09a732"), 1)));

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();

		SpriteDrawable textBoxDown = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(150, 54, Color.valueOf("3BB9FF"), 1)));
		SpriteDrawable textBoxUp = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(150, 54, Color.valueOf("00796A"), 1)));
		SpriteDrawable textBoxDisabled = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(150, 54, Color.valueOf("66AFA6"), 1)));

		style.down = textBoxDown;
		style.up = textBoxUp;
		style.disabled = textBoxDisabled;
		style.font = bitmapFontRegular20;

		submitButton = new TextButton("SUBMIT",style);
		submitButton.setPosition(809, 1);
		// Starts disabled and untouchable; a SelectionGroup enables it on any Yes or No tap.
		submitButton.setDisabled(true);
		submitButton.setTouchable(Touchable.disabled);

		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontBold16, Color.WHITE);
		for (int i = 0; i < 48; i++)
		{
			array.add(new SelectionGroup(SpriteHelper.concatInt("", i), selectionNormalTxt, barSprite, butUnClickSprite, btnTipSpriteAlfa0Dr, labelStyle));
		}

		// Filled six per row: rows 0, 2, 3 and 5 expect Yes and rows 1, 4, 6 and 7 expect No, so
		// index 14 (row 2) is true and index 40 (row 6) is false.
		for (int i = 0; i < 6; i++)
		{
			correctAnsArray.add(true);
		}
		//add elements of row 2-> wrong
		for (int i = 6; i < 12; i++)
		{
			correctAnsArray.add(false);
		}
		for (int i = 12; i < 24; i++)
		{
			correctAnsArray.add(true);
		}
		for (int i = 24; i < 30; i++)
		{
			correctAnsArray.add(false);
		}
		for (int i = 30; i < 36; i++)
		{
			correctAnsArray.add(true);
		}
		for (int i = 36; i < 48; i++)
		{
			correctAnsArray.add(false);
		}

		GroupContainer container = new GroupContainer(new Label.LabelStyle(bitmapFontRegular18,Color.valueOf("3e4865")));
		container.setName("BOX");
		for (int i = 0; i < 8; i++)
		{
			for (int j = 0; j < 6; j++)
			{
				// Cell (i, j) goes to x 129 + 129j, y 688 - 86(i+1): row 0 column 0 lands at (129,
				// 602) and row 7 column 5 at (774, 0). With the pane at x 29, column j sits under
				// header j+1, e.g. column 0 at 29 + 129 = 158 under Hardness.
				array.get(i*6+j).setPosition(129+(j*129), 688-(86*(i+1)));
				container.addActor(array.get(i*6+j));
			}
		}

		// The 902x391 pane at (29, 57) fills the gap between the bottom bar and the header row;
		// layout runs here so its size is applied before the opening tween moves it.
		scrollPane = new ScrollPane(container);
		scrollPane.getStyle().background = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(902, 391, Color.valueOf("ffffff"), 1)));

		scrollPane.setSize(902, 391);
		scrollPane.setPosition(29, 57);
		scrollPane.setOverscroll(true, true);
		scrollPane.invalidate();
		scrollPane.invalidateHierarchy();
		scrollPane.layout();

		submitButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true is what makes scene2d deliver the matching touchUp.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Grades all 48 cells. A cell never tapped still has its marker at 14, so it
				// counts as Yes. Example: cell 6 expects No, so Yes there turns its BG red. Each
				// cell and the submit button are then made untouchable.
				for (int i = 0; i < 48; i++)
				{
					// the tip image sits at x 14 when "Yes" is picked
					if( ((Image) array.get(i).findActor("CLICK")).getX() == 14 ? (correctAnsArray.get(i).equals(false)) : (correctAnsArray.get(i).equals(true)))
					{
						((Image) array.get(i).findActor("BG")).setDrawable(selectionWrongTxtDr);
					}
					else
					{
						((Image) array.get(i).findActor("BG")).setDrawable(selectionWrightTxtDr);
					}
					array.get(i).setTouchable(Touchable.disabled);
					submitButton.setDisabled(true);
					submitButton.setTouchable(Touchable.disabled);
				}

			}
		});

		// The stage becomes the input processor only in the completion listener, so no cell or
		// button reacts until the track ends.
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l03_1a"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l03_1a");
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		stage.addActor(scrollPane);

		stage.addActor(submitButton);

		startBtnTween();
		// When the hosting screen is destroyed, the music stops and MediaHelper's main player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy()
			{
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		// Stops the music before disposing it, then frees the stage, batch, renderer, fonts and
		// the three textures held through fields.
		startMusic.stop();
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular20.dispose();
		bitmapFontBold16.dispose();
		barSprite.getTexture().dispose();
		selectionNormalTxt.dispose();
		btnTipSpriteAlfa0Dr.getSprite().getTexture().dispose();
	}

	@Override
	public void render() {
		// Tweens advance first so the scroll pane position is current for this frame's draw.
		tweenManager.update( Gdx.graphics.getDeltaTime() );
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);

		// The call order sets the layering: background shapes, then header text, then the stage on
		// top.
		drawBg();
		batch.begin();
		// Each header label is centred in the 128 px pink cell that drawBg() paints at the same x.
		bitmapFontRegular18.draw(batch, "Physical Properties of Metals and Non-Metals", 0, 526, 960, Align.center,false);
		bitmapFontRegular18.draw(batch,"Elements", 29,481,128,Align.center,false);
		bitmapFontRegular18.draw(batch,"Hardness", 158,481,128,Align.center,false);
		bitmapFontRegular18.draw(batch,"Malleability", 287,481,128,Align.center,false);
		bitmapFontRegular18.draw(batch,"Ductility", 416,481,128,Align.center,false);
		bitmapFontRegular18.draw(batch,"Conductivity", 545,481,128,Align.center,false);
		bitmapFontRegular18.draw(batch,"Sonority", 674,481,128,Align.center,false);
		bitmapFontRegular18.draw(batch,"Lustre", 803,481,128,Align.center,false);

		batch.end();

		stage.draw();
		// Actors act after drawing, so their changes show from the next frame.
		stage.act(Gdx.graphics.getDeltaTime());
		// Clearing the flag before posting turns one request into one capture, taken on the render
		// thread after this frame.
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

}
