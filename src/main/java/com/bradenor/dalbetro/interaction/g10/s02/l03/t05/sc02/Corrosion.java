/*
 * Runs an interactive corrosion experiment on a 960x540 libGDX canvas. The learner picks silver,
 * copper or iron from stacked radio buttons, then picks one of three tube conditions from a Select
 * drop-down, and the render loop draws the matching metal sprite, tube contents and explanation.
 * The listener helpers only write the shared fields radioBtnId and dropDownBtnId, and render reads
 * those fields each frame to decide what to draw. create must run before render or dispose,
 * because it builds every field of this class that they touch. This class hands input to the stage
 * only when the narration started in create finishes.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t05.sc02;

import app.helpers.ViewHelper;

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
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import androidx.recyclerview.widget.StyleHelper;

public class Corrosion extends ApplicationAdapter{
	private OrthographicCamera orthoCamera;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private TweenManager tweenManager;
	public Stage stage;
	private TextButton button;
	private TextButton waterAirButton,waterButton, airButton;
	private BitmapFont bitmapFontRegular18Black, bitmapFontBold16, bitmapFontRegular20;
	private Sprite testTubeSprite, ironBtnSprite, copperBtnSprite, silverBtnSprite, waterSprite, airWaterSprite;
	private Sprite silver1Sprite, silver2Sprite,silver3Sprite ;
	private Sprite copper1Sprite,copper2Sprite;
	private Sprite iron1Sprite,iron2Sprite;
	private SpriteBatch batch;
	/**
	 * Shared selection state read by render. radioBtnId is 0 until a metal is picked (1 silver, 2
	 * copper, 3 iron). dropDownBtnId is 0 until a condition is picked (1 air and water, 2 air-free
	 * water, 3 dry air).
	 */
	private int radioBtnId, dropDownBtnId;
	private Music startMusic;
	
	/**
	 * When a drop-down option is released, it copies its text into the Select button label,
	 * collapses all options back to the shared slot (548, 118), hides them and records its id for
	 * render.
	 */
	private void addListnerOnDropDwnBtn( final TextButton textButton,final int id) {
		textButton.addListener(new InputListener() {
			// Returning true claims the touch so that this same listener also receives touchUp;
			// with false the option would never react to a release.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Corrosion.this.button.getLabel().setText(textButton.getLabel().getText());
				waterButton.setPosition(548f, 118f);
				airButton.setPosition(548f, 118f);
				waterAirButton.setVisible(false);
				waterButton.setVisible(false);
				airButton.setVisible(false);
				dropDownBtnId = id;
			}
		});
	}
	/**
	 * Turns a metal button into a radio choice: releasing it enables the Select button, resets its
	 * label, closes any open drop-down and stores the metal id.
	 */
	private void addListnerOnRadioBtn(final TextButton textButton,final int id) {
		textButton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Corrosion.this.button.setDisabled(false);
				Corrosion.this.button.setTouchable(Touchable.enabled);
				Corrosion.this.button.getLabel().setText("Select");
				waterButton.setPosition(548f, 118f);
				airButton.setPosition(548f, 118f);
				waterAirButton.setVisible(false);
				waterButton.setVisible(false);
				airButton.setVisible(false);
				radioBtnId = id;
				// Clearing the condition makes render fall back to the metal's plain sprite with
				// no liquid or text, so a condition picked for the previous metal is not shown
				// against the new one.
				dropDownBtnId = 0;
			}
		});
	}
	
	/**
	 * Paints the static layout as filled rectangles in world coordinates. Later rectangles cover
	 * earlier ones, so the order decides what shows. render calls this before batch.begin, which
	 * keeps the shapes beneath every sprite and label.
	 */
	private void drawBg(){
		// Source-alpha blending lets a translucent fill mix with what lies beneath instead of
		// replacing it.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
		shapeRenderer.setColor(Color.valueOf("f8d9c1"));
		shapeRenderer.rect(0, 0, 960, 540);
		
		shapeRenderer.setColor(Color.valueOf("5c6bc0"));
		shapeRenderer.rect(0, 490, 960, 50);
		
		shapeRenderer.setColor(Color.valueOf("63574d"));
		shapeRenderer.rect(0, 489, 960, 1);
		
		shapeRenderer.setColor(Color.valueOf("c54248"));
		// Red panel spans (40, 90) to (538, 419). The white area drawn next spans (70, 126) to
		// (508, 403), which leaves a red border of 30 px at the sides, 36 px below and 16 px
		// above.
		shapeRenderer.rect(40, 90, 498, 329);
		
		shapeRenderer.setColor(Color.valueOf("88786B"));
		shapeRenderer.rect(40, 89, 880, 1);
		
		shapeRenderer.setColor(Color.WHITE);
		shapeRenderer.rect(70, 126, 438, 277);
		
		shapeRenderer.setColor(Color.valueOf("00645C"));
		shapeRenderer.rect(538, 90, 1, 329);

		shapeRenderer.setColor(Color.valueOf("00645C"));
		// Column between x 539 and 745, behind the test tube at (606, 186) and the Select controls
		// at x 548.
		shapeRenderer.rect(539, 90, 206, 329);
		
		shapeRenderer.setColor(Color.valueOf("00645C"));
		shapeRenderer.rect(745, 90, 1, 329);
		
		shapeRenderer.setColor(Color.valueOf("065d54"));
		shapeRenderer.rect(746, 90, 90, 329);
		
		shapeRenderer.setColor(Color.WHITE);
		// White dividers at y 308 and 199 split the metal column into three rows, matching the
		// metal buttons placed at y 309, 200 and 90 in create.
		shapeRenderer.rect(746, 308, 175, 1);
		
		shapeRenderer.setColor(Color.WHITE);
		shapeRenderer.rect(746, 199, 175, 1);
		
		shapeRenderer.setColor(Color.valueOf("02332F"));
		shapeRenderer.rect(746, 309, 1, 109);
		
		shapeRenderer.setColor(Color.valueOf("02332F"));
		shapeRenderer.rect(746, 200, 1, 108);
		
		shapeRenderer.setColor(Color.valueOf("02332F"));
		shapeRenderer.rect(746, 90, 1, 108);
		
		shapeRenderer.setColor(Color.valueOf("045046"));
		shapeRenderer.rect(747, 309, 1, 109);
		
		shapeRenderer.setColor(Color.valueOf("045046"));
		shapeRenderer.rect(747, 200, 1, 108);
		
		shapeRenderer.setColor(Color.valueOf("045046"));
		shapeRenderer.rect(747, 90, 1, 108);
		
		shapeRenderer.setColor(Color.valueOf("00645C"));
		shapeRenderer.rect(920, 90, 1, 329);
		
		shapeRenderer.end();

	}
	
	/**
	 * Builds three fonts from two TrueType files. The single parameter object is reused, so each
	 * size must be set just before its generateFont call; a font already generated keeps the size
	 * it was made with.
	 */
	private void loadFont(){
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator generatorRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size=18;
		bitmapFontRegular18Black = generatorRegular.generateFont(parameter);
		bitmapFontRegular18Black.setColor(Color.valueOf("3e434d"));
		bitmapFontRegular18Black.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		parameter.size = 20;
		bitmapFontRegular20 = generatorRegular.generateFont(parameter);
		bitmapFontRegular20.setColor(Color.WHITE);
		bitmapFontRegular20.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		FreeTypeFontGenerator generatorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameter.size = 16;
		bitmapFontBold16 = generatorBold.generateFont(parameter);
		bitmapFontBold16.setColor(Color.valueOf("3e434d"));
		
		ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generatorBold, generatorRegular);
	}
	
	/**
	 * Loads a PNG through MediaHelper and applies linear filtering. The caller owns the returned
	 * texture, and dispose frees it through the sprite that wraps it.
	 */
	private Texture loadTexture(String str){
		Texture texture = new Texture(MediaHelper.getPngFile(str)); 
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
	
	@Override
	public void create() {
		// Fixed 960x540 world. Centring the camera at half that size puts (0, 0) at the
		// bottom-left corner, the space that all hard-coded positions here assume.
		orthoCamera =  new OrthographicCamera(960, 540);
		orthoCamera.position.set((960f/2), (540f/2), 0f);
		orthoCamera.update();
		
		bgColor = Color.valueOf("f5e4fd");
		
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		
		
		
		loadFont();
		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(
	            stage.getViewport(), orthoCamera);
		// Accessors must be registered before any Tween targets these classes. startRadioBtnTween
		// targets TextButtons, which are Group subclasses.
		Tween.registerAccessor(Sprite.class,
				new SpriteAccessor());
		Tween.registerAccessor(Group.class,
				new GroupAccessor());
		Tween.registerAccessor(Label.class,
				new LabelAccessor());
		
		
		silverBtnSprite = new Sprite(loadTexture("t3_3e"));
		silverBtnSprite.setPosition(762,324);
		
		copperBtnSprite = new Sprite(loadTexture("t3_3d"));
		copperBtnSprite.setPosition(757,220);
		
		ironBtnSprite = new Sprite(loadTexture("t3_3g"));
		ironBtnSprite.setPosition(758, 110);
		
		testTubeSprite = new Sprite(loadTexture("t3_3c"));
		testTubeSprite.setPosition(606, 186);
		
		// Variants of one metal share a position, as do the two liquid sprites at (621, 192).
		// Whichever variant render picks therefore appears in the same place.
		silver1Sprite = new Sprite(loadTexture("t3_3m"));
		silver1Sprite.setPosition(120, 120);
		
		silver2Sprite = new Sprite(loadTexture("t3_3n"));
		silver2Sprite.setPosition(120, 120);
		
		silver3Sprite = new Sprite(loadTexture("t3_3l"));
		silver3Sprite.setPosition(120, 120);
		
		copper1Sprite = new Sprite(loadTexture("t3_3j"));
		copper1Sprite.setPosition(176,135);
		
		copper2Sprite = new Sprite(loadTexture("t3_3k"));
		copper2Sprite.setPosition(176, 135);
		
		iron1Sprite = new Sprite(loadTexture("t3_3f"));
		iron1Sprite.setPosition(172, 124);
		
		iron2Sprite = new Sprite(loadTexture("t3_3i"));
		iron2Sprite.setPosition(172, 124);
		
		waterSprite = new Sprite(loadTexture("t3_3a"));
		waterSprite.setPosition(621,192);
		
		airWaterSprite = new Sprite(loadTexture("t3_3b"));
		airWaterSprite.setPosition(621,192);
		
		//add metal radio buttons
		TextButton.TextButtonStyle checkBoxStyle=new TextButton.TextButtonStyle();
		// Each button state gets a solid 84x108 colour block, and the three metal buttons share
		// this style.
		checkBoxStyle.down=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(84,108,Color.valueOf("3BB9FF"), 1f)));
		checkBoxStyle.up=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(84,108,Color.valueOf("1da799"), 1f)));
		checkBoxStyle.disabled = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(84,108,Color.valueOf("a9c5c2"), 1f)));
		checkBoxStyle.checked=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(84,108,Color.valueOf("d21b6d"), 1f)));
		checkBoxStyle.font=bitmapFontRegular20;
		
		final TextButton silverButton=new TextButton("Silver", checkBoxStyle);
		silverButton.setPosition(836, 309);
		silverButton.setDisabled(true);
		silverButton.setTouchable(Touchable.disabled);
		// Silver's height of 110 and iron's of 109, with copper keeping its style height of 108,
		// fill the rows 309–419, 200–308 and 90–199 at x 836.
		silverButton.setHeight(110);
		addListnerOnRadioBtn(silverButton, 1);
		
		final TextButton copperButton=new TextButton("Copper", checkBoxStyle);
		copperButton.setPosition(836, 200);
		copperButton.setDisabled(true);
		copperButton.setTouchable(Touchable.disabled);
		addListnerOnRadioBtn(copperButton, 2);
		
		final TextButton ironButton=new TextButton("Iron", checkBoxStyle);
		ironButton.setPosition(836, 90);
		ironButton.setHeight(109);
		ironButton.setDisabled(true);
		ironButton.setTouchable(Touchable.disabled);
		addListnerOnRadioBtn(ironButton, 3);
		
		//add a button group
		final ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(silverButton);
		buttonGroup.add(copperButton);
		buttonGroup.add(ironButton);
		buttonGroup.uncheckAll();
		
		//add select button
		TextButton.TextButtonStyle selectButtonStyle=new TextButton.TextButtonStyle();
		selectButtonStyle.down=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,62,Color.valueOf("3BB9FF"), 1f)));
		selectButtonStyle.up=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,62,Color.WHITE, 1f)));
		selectButtonStyle.checked = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,62,Color.WHITE, 1f)));
		selectButtonStyle.disabled = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,62,Color.WHITE, 1f)));
		selectButtonStyle.font = bitmapFontBold16;
		selectButtonStyle.fontColor = Color.valueOf("3e434d");
		selectButtonStyle.disabledFontColor = Color.valueOf("d2d2d4");
		
		// Select opens the condition list. It stays disabled until a metal release in
		// addListnerOnRadioBtn enables it.
		button=new TextButton("Select", selectButtonStyle);
		button.setPosition(548, 99);
		button.setDisabled(true);
		button.setTouchable(Touchable.disabled);
		
		TextButton.TextButtonStyle dropDwnBtnStyle=new TextButton.TextButtonStyle();
		dropDwnBtnStyle.down=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,43,Color.valueOf("1abc9c"), 1f)));
		dropDwnBtnStyle.up=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,43,Color.valueOf("ffffff"), 1f)));
		dropDwnBtnStyle.checked = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,43,Color.valueOf("006064"), 1f)));
		dropDwnBtnStyle.over = new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(189,43,Color.valueOf("1abc9c"), 1f)));
		dropDwnBtnStyle.font = bitmapFontBold16;
		dropDwnBtnStyle.fontColor = Color.valueOf("37474f");

		// The three condition options start hidden and stacked on one spot above Select;
		// startRadioBtnTween moves two of them down.
		waterAirButton=new TextButton("Contains air and \nwater", dropDwnBtnStyle);
		waterAirButton.setPosition(548, 118);

		waterButton=new TextButton("Contains water with \nno air dissolved", dropDwnBtnStyle);
		waterButton.setPosition(548, 118);


		airButton=new TextButton("Contains dry air", dropDwnBtnStyle);
		airButton.setPosition(548, 118);

		waterAirButton.setVisible(false);
		waterButton.setVisible(false);
		airButton.setVisible(false);

		//add a button group
		final ButtonGroup buttonGroup1 = new ButtonGroup();
		buttonGroup1.add(waterAirButton);
		buttonGroup1.add(waterButton);
		buttonGroup1.add(airButton);
		buttonGroup1.uncheckAll();

		addListnerOnDropDwnBtn(waterAirButton,1);
		addListnerOnDropDwnBtn(waterButton,2);
		addListnerOnDropDwnBtn(airButton,3);

		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l03_3_3"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l03_3_3");
		// the metal buttons become usable once the narration has finished
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music arg0) {
				silverButton.setDisabled(false);
				silverButton.setTouchable(Touchable.enabled);
				copperButton.setDisabled(false);
				copperButton.setTouchable(Touchable.enabled);
				ironButton.setDisabled(false);
				ironButton.setTouchable(Touchable.enabled);
				// This is the only place this class gives input to the stage, so touches made
				// before the narration ends reach no button.
				Gdx.input.setInputProcessor(stage);
			}
		});
		
		// Releasing Select shows all three options, unchecks them and starts the tween that moves
		// two of them. touchDown returns true so that touchUp arrives.
		button.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Corrosion.this.waterAirButton.setVisible(true);
				Corrosion.this.waterButton.setVisible(true);
				Corrosion.this.airButton.setVisible(true);
				buttonGroup1.uncheckAll();
				startRadioBtnTween();
			}
		});
		
		stage.addActor(silverButton);
		stage.addActor(copperButton);
		stage.addActor(ironButton);
		stage.addActor(button);
		stage.addActor(airButton);
		stage.addActor(waterButton);
		stage.addActor(waterAirButton);

		// When the hosting screen is destroyed, the narration stops and MediaHelper's main player
		// is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Runs two tweens in parallel through accessor type 1. waterButton is aimed at (548, 75) over
	 * 0.1 s and airButton at (548, 32) over 0.2 s, while waterAirButton stays at (548, 118). The
	 * drop-down and radio listeners later set both back to (548, 118). The timeline only advances
	 * when render updates tweenManager.
	 */
	private void startRadioBtnTween(){
		Timeline radioTimeLine = Timeline.createParallel();
		Tween tween = Tween.to(waterButton, 1, 0.1f).target(548, 75);
		radioTimeLine.push(tween);
		tween = Tween.to(airButton, 1, 0.2f).target(548, 32);
		radioTimeLine.push(tween);
		radioTimeLine.start(tweenManager);
	}
	
	@Override
	public void dispose() {
		// Frees what create allocated, so it must follow create.
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18Black.dispose();
		bitmapFontRegular20.dispose();
		bitmapFontBold16.dispose();
		// Sprite has no dispose method, so each image sprite's texture is freed through
		// getTexture.
		for (Sprite sprite : new Sprite[] { testTubeSprite, ironBtnSprite, copperBtnSprite, silverBtnSprite, waterSprite, airWaterSprite,
				silver1Sprite, silver2Sprite, silver3Sprite, copper1Sprite, copper2Sprite, iron1Sprite, iron2Sprite }) {
			sprite.getTexture().dispose();
		}
	}

	@Override
	public void render() {
		// Advancing tweens first means stage.draw uses the current option positions in this frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		// Clears to bgColor, though drawBg then paints its first rectangle over the whole 960x540
		// area.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Uses the same matrix as drawBg's shape renderer, so sprites, text and rectangles line up
		// in one coordinate space.
		batch.setProjectionMatrix(orthoCamera.combined);
		drawBg();
		batch.begin();
		// Title centred across the full 960 px width (alignment 1 is libGDX center) at y 521,
		// inside the blue header band from 490 to 540.
		bitmapFontRegular20.draw(batch, "Corrosion of Metals", 0, 521, 960, 1, false);
		bitmapFontRegular20.draw(batch, "Reaction", 252, 115);
		
		silverBtnSprite.draw(batch);
		copperBtnSprite.draw(batch);
		ironBtnSprite.draw(batch);
		
		testTubeSprite.draw(batch);
		// Chooses sprites by metal first, then by condition. For example, radioBtnId 2 with
		// dropDownBtnId 3 draws copper1Sprite with no liquid and the dry-air message, and
		// dropDownBtnId 0 shows only the metal's plain sprite. With radioBtnId 0, before any pick,
		// only the empty tube is drawn.
		if(radioBtnId == 1){
			if(dropDownBtnId == 1){
				silver1Sprite.draw(batch);
				airWaterSprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "Ring becomes black due to the reaction of silver with sulphur present in the air, forming silver sulphide.", 0, 50, 960, 1, false);
			}else if(dropDownBtnId == 2){
				silver3Sprite.draw(batch);
				waterSprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, " No black patches are formed.", 0, 50, 960, 1, false);
			}else if(dropDownBtnId == 3){
				silver2Sprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "Slight black patches are formed due to a small amount of sulphur present in the air.", 0, 50, 960, 1, false);
			}else{
				silver3Sprite.draw(batch);
			}
		}else if(radioBtnId == 2){
			if(dropDownBtnId == 1){
				copper2Sprite.draw(batch);
				airWaterSprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "Copper reacts with moist carbon dioxide in the air, slowly loses its shiny brown surface and gains a green coat.", 0, 50, 960, 1, false);
			}else if(dropDownBtnId == 2){
				copper1Sprite.draw(batch);
				waterSprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "No green patches are formed.", 0, 50, 960, 1, false);
			}else if(dropDownBtnId == 3){
				copper1Sprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "No green patches are formed, as there is no moist air present.", 0, 50, 960, 1, false);				
			}else{
				copper1Sprite.draw(batch);
			}
		}else if(radioBtnId == 3){
			if(dropDownBtnId == 1){
				iron2Sprite.draw(batch);
				airWaterSprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "Iron reacts with air to form iron oxide. This process is called rusting.", 0, 50, 960, 1, false);
			}else if(dropDownBtnId == 2){
				iron1Sprite.draw(batch);
				waterSprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "Little or no rust is formed, as air-free water does not have much effect on the iron nail.", 0, 50, 960, 1, false);
			}else if(dropDownBtnId == 3){
				iron1Sprite.draw(batch);
				bitmapFontRegular18Black.draw(batch, "No rust is formed, as the tube contains calcium chloride which absorbs moisture to dry the air.", 0, 50, 960, 1, false);
			}else{				
				iron1Sprite.draw(batch);
			}
		}
		
		batch.end();
		// The stage is drawn after the batch ends, so the buttons sit on top of the sprites. act
		// runs after draw, so changes made by actions appear on the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		// One-shot request: the flag is cleared at once, so each request produces one capture.
		if(MediaHelper.loadingFlag){
			MediaHelper.loadingFlag=false;
			// Posting the capture defers it until this render call returns, when the frame drawn
			// above is complete; the result is stored in MediaHelper.cachedBitmap.
			Gdx.app.postRunnable(new Runnable(){
				@Override
			    public void run(){
			    	MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
			    }
	    	});
		}
		
	}
}
