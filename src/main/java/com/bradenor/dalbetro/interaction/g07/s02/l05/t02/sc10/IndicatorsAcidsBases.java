/*
 * Runs an interactive acids-and-bases indicator demo drawn with libGDX. A button pours citric acid
 * or baking soda solution from the left tube into a beaker, then one of five indicator buttons
 * pours from the right tube. create builds the sprites, colour tables and buttons, and touch input
 * reaches them only after the intro music ends. Each pour runs a tween timeline whose completion
 * callback sets currentIndex, isClicked and the result text, then unlocks the indicator buttons.
 * render advances the tweens, drawBg paints the panels and the beaker liquid from the colour
 * tables, and dispose frees every texture collected in the textures list.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc10;

import app.helpers.EditTextUtil;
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class IndicatorsAcidsBases extends ApplicationAdapter {

	private OrthographicCamera orthoCamera;
	private BitmapFont bitmapFontRegular18;
	private BitmapFont bitmapFontRoBold18;
	private BitmapFont bitmapFontRoBold116;
	private BitmapFont bitmapFontRegular18While;

	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	
	public Stage stage;
	private TextButton turmaricBtn, blueLitmusBtn, redLitmusBtn, chinaRoseBtn, redCabbageBtn;

	private Sprite leftTubeMatSprite;
	private Sprite leftTstTubeSprite;
	private Sprite leftTubeMatFlowSprite;
	private TweenManager tweenManager;
	private SpriteBatch batch;

	private Sprite rightTubeMatSprite;
	private Sprite rightTstTubeSprite;
	private Sprite rightTubeMatFlowSprite;
	private Array<Sprite> rightTubeMatSpriteArray;
	private Array<Sprite> rightTubeMatFlowSpriteArray;
	private Sprite beakerSprite;

	/**
	 * Which pour the beaker shows: 0 is the liquid alone and 1 to 5 is the indicator whose button
	 * id matches. drawBg adds 6 to it to find the body colour.
	 */
	private int currentIndex = 0;
	/**
	 * True once a pour's timeline has finished, so the beaker is filled only after the stream
	 * completes.
	 */
	private boolean isClicked = false;
	private boolean isCitricAcid = true;

	/**
	 * Twelve colours per liquid, indexed by currentIndex: entries 0–5 are the top surface and
	 * entries 6–11 the body, so the +6 lookup stays in range for indices 0 to 5.
	 */
	private Array<Color> bekarColorWithCitricArray;
	private Array<Color> bekarColorWithSodaArray;
	/**
	 * Result line drawn under the beaker; cases 6 and 7 empty it and the timeline callback sets it
	 * after an indicator pour.
	 */
	private String aboutColStr = "";
	private ButtonGroup indicatorBtnGroup;
	private Music introMusic;
	/**
	 * Every texture made through loadTexture or colorTexture is collected here so dispose can free
	 * them in one loop.
	 */
	private final Array<Texture> textures = new Array<Texture>();

	@Override
	public void create () {
		// A 960x540 viewport centred at (480, 270) makes world coordinates run from (0, 0) at
		// bottom-left to (960, 540), which every hard-coded position below assumes.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960/2f, 540/2f, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("012229");
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();
		stage = new Stage();
		// render sets the batch's projection to orthoCamera.combined every frame, so sprites and
		// text share the shape renderer's coordinates.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		// Initializing Tween accessor
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());

		// test tube
		leftTubeMatSprite = new Sprite(loadTexture("l5_t2_02_10"));
		leftTubeMatSprite.setPosition(118, 356);
		// Hidden until an acid or base button shows it.
		leftTubeMatSprite.setAlpha(0);

		leftTstTubeSprite = new Sprite(loadTexture("l5_t2_02_3"));
		leftTstTubeSprite.setPosition(115, 360);

		leftTubeMatFlowSprite = new Sprite(colorTexture(5, 298, Color.valueOf("7B8D91"),1.0f));
		leftTubeMatFlowSprite.setPosition(279, 118);
		// Origin at the top centre with a zero Y scale draws nothing, and any Y scaling keeps the
		// top edge fixed so the stream extends downward from the tube.
		leftTubeMatFlowSprite.setOrigin(leftTubeMatFlowSprite.getWidth()/2f, leftTubeMatFlowSprite.getHeight());
		leftTubeMatFlowSprite.setScale(1, 0);

		rightTstTubeSprite = new Sprite(loadTexture("l5_t2_02_2"));
		rightTstTubeSprite.setPosition(415, 360);

		rightTubeMatSprite = new Sprite();
		rightTubeMatSprite.setPosition(385, 356);

		// Stands only until the first indicator pick swaps in an entry from
		// rightTubeMatFlowSpriteArray, and its zero Y scale keeps it invisible until then.
		rightTubeMatFlowSprite = new Sprite(colorTexture(6-2, 306-66, Color.valueOf("f8ae00"),1.0f));
		rightTubeMatFlowSprite.setPosition(415-15, 118);
		rightTubeMatFlowSprite.setOrigin(rightTubeMatFlowSprite.getWidth()/2f, rightTubeMatFlowSprite.getHeight());
		rightTubeMatFlowSprite.setScale(1, 0);

		// Entry i belongs to indicator button id i+1, the same order as rightTubeMatSpriteArray.
		rightTubeMatFlowSpriteArray = new Array<>();
		rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("f8ae00")));
		rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("7a6ecf")));
		rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("ef6a81")));
		rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("f38fca")));
		rightTubeMatFlowSpriteArray.add(getRightFlowMaterialSprite(Color.valueOf("340e5b")));

		rightTubeMatSpriteArray = new Array<>();
		rightTubeMatSpriteArray.add(getRightMaterialSprite("l5_t2_02_11"));
		rightTubeMatSpriteArray.add(getRightMaterialSprite("l5_t2_02_12"));
		rightTubeMatSpriteArray.add(getRightMaterialSprite("l5_t2_02_13"));
		rightTubeMatSpriteArray.add(getRightMaterialSprite("l5_t2_02_14"));
		rightTubeMatSpriteArray.add(getRightMaterialSprite("l5_t2_02_15"));
		// Entry 0 starts as the current right-tube sprite and is hidden. Only the current sprite
		// is ever hidden, which the indicator cases in addListner rely on.
		rightTubeMatSprite = rightTubeMatSpriteArray.get(0);
		rightTubeMatSprite.setAlpha(0);

		// Indicator ids 1 to 5 are stacked at x 831 in 90-pixel steps from y 360 down to 0, with
		// 89-pixel-tall backgrounds leaving a one-pixel gap.
		turmaricBtn = new TextButton("Turmeric", getTxtButtonStyle(getDrawable(130, 89,Color.valueOf("ffa608")), new SpriteDrawable(new Sprite(loadTexture("l5_t2_02_17"))), bitmapFontRoBold18));
		turmaricBtn.setPosition(831, 360);
		addListner(turmaricBtn , 1);

		blueLitmusBtn = new TextButton("Blue litmus", getTxtButtonStyle(getDrawable(130, 89, Color.valueOf("7a6ecf")), new SpriteDrawable(new Sprite(loadTexture("l5_t2_02_18"))), bitmapFontRoBold18));
		blueLitmusBtn.setPosition(831, 270);
		addListner(blueLitmusBtn , 2);

		redLitmusBtn = new TextButton("Red litmus", getTxtButtonStyle(getDrawable(130, 89, Color.valueOf("ef6a81")), new SpriteDrawable(new Sprite(loadTexture("l5_t2_02_19"))), bitmapFontRoBold18));
		redLitmusBtn.setPosition(831, 180);
		addListner(redLitmusBtn , 3);

		chinaRoseBtn = new TextButton("China rose", getTxtButtonStyle(getDrawable(130, 89, Color.valueOf("f364b8")), new SpriteDrawable(new Sprite(loadTexture("l5_t2_02_20"))), bitmapFontRoBold18));
		chinaRoseBtn.setPosition(831, 90);
		addListner(chinaRoseBtn , 4);

		redCabbageBtn = new TextButton("Red cabbage", getTxtButtonStyle(getDrawable(130, 89, Color.valueOf("340e5b")), new SpriteDrawable(new Sprite(loadTexture("l5_t2_02_21"))), bitmapFontRoBold18));
		redCabbageBtn.setPosition(831, 0);
		addListner(redCabbageBtn , 5);

		// Indicators stay locked until a liquid pour's timeline completes and calls
		// enableAllIndicatorBtn.
		disableAllIndicatorBtn();

		bekarColorWithCitricArray = new Array<>();
		bekarColorWithCitricArray.add(Color.valueOf("829193"));
		bekarColorWithCitricArray.add(Color.valueOf("e59506"));
		bekarColorWithCitricArray.add(Color.valueOf("d82e2e"));
		bekarColorWithCitricArray.add(Color.valueOf("e94965"));
		bekarColorWithCitricArray.add(Color.valueOf("fc4700"));
		bekarColorWithCitricArray.add(Color.valueOf("b0240d"));
		bekarColorWithCitricArray.add(Color.valueOf("62767a"));
		bekarColorWithCitricArray.add(Color.valueOf("ff9608"));
		bekarColorWithCitricArray.add(Color.valueOf("ff2525"));
		bekarColorWithCitricArray.add(Color.valueOf("ef6a81"));
		bekarColorWithCitricArray.add(Color.valueOf("fc6600"));
		bekarColorWithCitricArray.add(Color.valueOf("dd3a1f"));

		bekarColorWithSodaArray = new Array<>();
		bekarColorWithSodaArray.add(Color.valueOf("829193"));
		bekarColorWithSodaArray.add(Color.valueOf("a22103"));
		bekarColorWithSodaArray.add(Color.valueOf("503fca"));
		bekarColorWithSodaArray.add(Color.valueOf("0f5fbf"));
		bekarColorWithSodaArray.add(Color.valueOf("91c22c"));
		bekarColorWithSodaArray.add(Color.valueOf("0f5fbf"));
		bekarColorWithSodaArray.add(Color.valueOf("62767a"));
		bekarColorWithSodaArray.add(Color.valueOf("f93204"));
		bekarColorWithSodaArray.add(Color.valueOf("7a6ecf"));
		bekarColorWithSodaArray.add(Color.valueOf("206dc9"));
		bekarColorWithSodaArray.add(Color.valueOf("b1d36a"));
		bekarColorWithSodaArray.add(Color.valueOf("206dc9"));

		// Shared by both liquid buttons. getTxtButtonStyle uses it as the checked drawable, so it
		// marks which liquid is selected.
		SpriteDrawable downDrawable = new SpriteDrawable(new Sprite(loadTexture("l5_t2_02_16")));
		TextButton citricAcidBtn = new TextButton("Citric acid", getTxtButtonStyle(getDrawable(130, 224, Color.valueOf("ffffff")),downDrawable,bitmapFontRoBold18));
		citricAcidBtn.setPosition(700, 225);
		// Each getTxtButtonStyle call builds a new style, so these colour changes affect only this
		// button. Text is dark on the white background and white when pressed.
		citricAcidBtn.getStyle().fontColor = Color.valueOf("333333");
		citricAcidBtn.getStyle().downFontColor = Color.WHITE;
		addListner(citricAcidBtn , 6);

		TextButton bekingSoadBtn = new TextButton("Baking Soda \nsolution", getTxtButtonStyle(getDrawable(130, 224, Color.valueOf("ffffff")),downDrawable, bitmapFontRoBold18));
		bekingSoadBtn.setPosition(700, 0);
		bekingSoadBtn.getStyle().fontColor = Color.valueOf("333333");
		bekingSoadBtn.getStyle().downFontColor = Color.WHITE;
		addListner(bekingSoadBtn, 7);


		beakerSprite = new Sprite(loadTexture("l5_t2_02_1"));
		beakerSprite.setPosition(237, 16);

		// Adding buttons to a ButtonGroup with its default minimum of one checked button checks
		// the first one, so uncheckAll starts with nothing selected.
		indicatorBtnGroup = new ButtonGroup<>();
		indicatorBtnGroup.add(turmaricBtn);
		indicatorBtnGroup.add(blueLitmusBtn);
		indicatorBtnGroup.add(redLitmusBtn);
		indicatorBtnGroup.add(chinaRoseBtn);
		indicatorBtnGroup.add(redCabbageBtn);
		indicatorBtnGroup.uncheckAll();

		ButtonGroup acidsBasesBtnGroup = new ButtonGroup<>();
		acidsBasesBtnGroup.add(citricAcidBtn);
		acidsBasesBtnGroup.add(bekingSoadBtn);
		acidsBasesBtnGroup.uncheckAll();

		stage.addActor(turmaricBtn);
		stage.addActor(blueLitmusBtn);
		stage.addActor(redLitmusBtn);
		stage.addActor(chinaRoseBtn);
		stage.addActor(redCabbageBtn);
		stage.addActor(citricAcidBtn);
		stage.addActor(bekingSoadBtn);

		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l05_2_02"));
		MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l05_2_02");
		// The stage becomes the input processor only here, so no button responds until the intro
		// audio has finished playing.
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		// When the host screen is destroyed, the intro music is stopped and the shared player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {	@Override	public void onScreenDestroy() {			introMusic.stop();			MediaHelper.releaseMainPlayer();	}	});
		MediaHelper.triggerRedraw();

	}

	/**
	 * Touchable.disabled also stops the stage from delivering touches, so a disabled indicator
	 * cannot start a pour.
	 */
	private void disableAllIndicatorBtn() {
		turmaricBtn.setDisabled(true);
		turmaricBtn.setTouchable(Touchable.disabled);
		blueLitmusBtn.setDisabled(true);
		blueLitmusBtn.setTouchable(Touchable.disabled);
		redLitmusBtn.setDisabled(true);
		redLitmusBtn.setTouchable(Touchable.disabled);
		chinaRoseBtn.setDisabled(true);
		chinaRoseBtn.setTouchable(Touchable.disabled);
		redCabbageBtn.setDisabled(true);
		redCabbageBtn.setTouchable(Touchable.disabled);
	}

	private void enableAllIndicatorBtn() {
		turmaricBtn.setDisabled(false);
		turmaricBtn.setTouchable(Touchable.enabled);
		blueLitmusBtn.setDisabled(false);
		blueLitmusBtn.setTouchable(Touchable.enabled);
		redLitmusBtn.setDisabled(false);
		redLitmusBtn.setTouchable(Touchable.enabled);
		chinaRoseBtn.setDisabled(false);
		chinaRoseBtn.setTouchable(Touchable.enabled);
		redCabbageBtn.setDisabled(false);
		redCabbageBtn.setTouchable(Touchable.enabled);
	}

	/**
	 * The constructor order is up, down, checked and font. The blue drawable is therefore shown
	 * while pressed, and the parameter named down becomes the checked look held by the button
	 * group.
	 */
	private TextButton.TextButtonStyle getTxtButtonStyle(Drawable up, Drawable down, BitmapFont font) {
		SpriteDrawable s = getDrawable(130,89, Color.valueOf("3BB9FF"));
		TextButton.TextButtonStyle t = new TextButton.TextButtonStyle(up, s, down, font);
		// Each getDrawable call creates and tracks two more colour textures, so every style built
		// here adds its own textures to the dispose list.
		t.disabled = getDrawable(130, 89, Color.valueOf("7f7d7b"));
		t.disabledFontColor = Color.valueOf("c5c4c4");
		t.fontColor = Color.WHITE;
		return t;
	}

	/**
	 * Ids 1 to 5 pour the matching indicator and ids 6 and 7 pour citric acid or baking soda
	 * solution. Each id fixes both the sprite indices and the tween index passed to startTween.
	 */
	private void addListner(final TextButton btn, final int id) {
		btn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// On press, resetting currentIndex to 0 makes a filled beaker show the
				// liquid-alone colours, and the current indicator stream is collapsed. Returning
				// true is what makes libGDX deliver the matching touchUp.
				currentIndex = 0;
				rightTubeMatFlowSprite.setScale(1,0);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				switch (id){
					case 1:
						// The outgoing sprite is made opaque again before the swap. Because only
						// the current sprite is ever hidden (in create and cases 6 and 7), every
						// other entry is already opaque, so the newly chosen one shows. For
						// example, after acid hides sprite 2, picking id 4 restores sprite 2 and
						// shows sprite 3.
						rightTubeMatSprite.setAlpha(1);
						rightTubeMatFlowSprite.setScale(1,0);
						rightTubeMatFlowSprite = rightTubeMatFlowSpriteArray.get(0);
						rightTubeMatSprite = rightTubeMatSpriteArray.get(0);
						startTween(rightTubeMatFlowSprite, 1);
						break;
					case 2:
						rightTubeMatSprite.setAlpha(1);
						rightTubeMatFlowSprite.setScale(1,0);
						rightTubeMatFlowSprite = rightTubeMatFlowSpriteArray.get(1);
						rightTubeMatSprite = rightTubeMatSpriteArray.get(1);
						startTween(rightTubeMatFlowSprite, 2);
						break;
					case 3:
						rightTubeMatSprite.setAlpha(1);
						rightTubeMatFlowSprite.setScale(1,0);
						rightTubeMatFlowSprite = rightTubeMatFlowSpriteArray.get(2);
						rightTubeMatSprite = rightTubeMatSpriteArray.get(2);
						startTween(rightTubeMatFlowSprite, 3);
						break;
					case 4:
						rightTubeMatSprite.setAlpha(1);
						rightTubeMatFlowSprite.setScale(1,0);
						rightTubeMatFlowSprite = rightTubeMatFlowSpriteArray.get(3);
						rightTubeMatSprite = rightTubeMatSpriteArray.get(3);
						startTween(rightTubeMatFlowSprite, 4);
						break;
					case 5:
						rightTubeMatSprite.setAlpha(1);
						rightTubeMatFlowSprite.setScale(1,0);
						rightTubeMatFlowSprite = rightTubeMatFlowSpriteArray.get(4);
						rightTubeMatSprite = rightTubeMatSpriteArray.get(4);
						startTween(rightTubeMatFlowSprite, 5);
						break;
					case 6:
						// Killing all tweens drops any running pour and its pending callback, so
						// an earlier pour cannot later set isClicked or re-enable the indicators.
						tweenManager.killAll();
						isClicked = false;
						isCitricAcid = true;
						aboutColStr = "";
						disableAllIndicatorBtn();
						// Clears the right-tube sprite and stream and unchecks the indicators, so
						// a new liquid always starts without an indicator.
						rightTubeMatSprite.setAlpha(0);
						rightTubeMatFlowSprite.setScale(1,0);
						indicatorBtnGroup.uncheckAll();

						leftTubeMatSprite.setAlpha(1);
						leftTubeMatFlowSprite.setScale(1,0);
						leftTstTubeSprite.setPosition(115, 360);
						// Index 0 tells the callback this was a liquid pour, so the beaker uses
						// colour entries 0 and 6 and the result text stays empty.
						startTween(leftTubeMatFlowSprite, 0);
						break;
					case 7:
						tweenManager.killAll();
						isClicked = false;
						// Differs from case 6 only in this flag, which picks the soda colour table
						// and the soda result rules.
						isCitricAcid = false;
						aboutColStr = "";
						disableAllIndicatorBtn();
						rightTubeMatSprite.setAlpha(0);
						rightTubeMatFlowSprite.setScale(1,0);
						indicatorBtnGroup.uncheckAll();

						leftTubeMatSprite.setAlpha(1);
						leftTubeMatFlowSprite.setScale(1,0);
						leftTstTubeSprite.setPosition(115, 360);
						startTween(leftTubeMatFlowSprite, 0);
						break;
				}
			}
		});
	}

	/**
	 * Plays one pour animation and, when the timeline completes, records the outcome. index is 0
	 * for a liquid and 1 to 5 for an indicator.
	 */
	private void startTween(Sprite sprite, int index) {

		final int ind = index;

		 TweenCallback tweenCallback =  new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
	            isClicked = true;
	            currentIndex = ind;
	            // With citric acid, indicators 2, 4 and 5 report a change and 1 and 3 do not. With
	            // soda, 1, 3, 4 and 5 report a change and only 2 does not. Index 0 leaves the text
	            // unchanged.
	            if(isCitricAcid) {
		            switch (ind){
			            case 2:
			            case 4:
			            case 5:
				            aboutColStr = "Colour changed";
				            break;
			            case 0:
				            break;
			            default:
				            aboutColStr = "No change in colour";
				            break;
		            }
	            }else{
		            switch (ind){
			            case 1:
			            case 3:
			            case 4:
			            case 5:
				            aboutColStr = "Colour changed";
				            break;
			            case 0:
				            break;
			            default:
				            aboutColStr = "No change in colour";
				            break;
		            }
	            }
	            // Re-enabled after every completed pour, including a liquid pour, which is how the
	            // indicators first unlock.
	            enableAllIndicatorBtn();
            }
        };

		Timeline timeline = Timeline.createSequence();
		ViewHelper.tweenSprite(sprite, 3, 0.5f, 1f, 1f, timeline);
		// With no triggers specified, the tween engine fires this callback on completion, so the
		// state changes above happen only after the whole sequence has run.
		timeline.setCallback(tweenCallback);
		timeline.start(tweenManager);
	}

	private Texture loadTexture(final String name) {
		Texture texture = new Texture(MediaHelper.getPngFile(name));
		// Linear filtering in both directions softens scaled sprites, and tracking the texture
		// lets dispose free it.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textures.add(texture);

		return texture;
	}

	// One-colour textures go in the same list as the loaded ones, so dispose frees them too.
	private Texture colorTexture(int width, int height, Color color, float alpha) {
		Texture texture = TextureFactory.createColorTexture(width, height, color, alpha);
		textures.add(texture);
		return texture;
	}

	// texture button
	private SpriteDrawable getDrawable(int w, int h, Color color) {
		return new SpriteDrawable(new Sprite(colorTexture(w,h, color,1.0f)));
	}

	/**
	 * Each indicator sprite sits at (411, 356) above the right test tube, drawn behind the tube
	 * outline.
	 */
	private Sprite getRightMaterialSprite(final String name) {
		Sprite spr = new Sprite(loadTexture(name));
		spr.setPosition(411, 356);
		return spr;
	}

	/**
	 * A 5x306 column at (411, 118) whose top edge sits at y 424, anchored at the top like the left
	 * stream and starting at zero height.
	 */
	private Sprite getRightFlowMaterialSprite(Color c) {
		Sprite spr = new Sprite(colorTexture(5, 306, c,1.0f));
		spr.setPosition(411, 118);
		spr.setOrigin(spr.getWidth()/2f, spr.getHeight());
		spr.setScale(1, 0);
		return spr;
	}

	private void loadFont () {
		// The same parameter object is reused, so each generateFont call uses whatever size was
		// set last: 18 for the first three fonts and 16 for the last.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator regularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		parameter.size = 18;
		bitmapFontRegular18 = regularGenerator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.valueOf("333333"));
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		bitmapFontRegular18While = regularGenerator.generateFont(parameter);
		bitmapFontRegular18While.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(bitmapFontRegular18While,Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		parameter.size = 18;
		FreeTypeFontGenerator roBoldgenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		bitmapFontRoBold18 = roBoldgenerator.generateFont(parameter);
		bitmapFontRoBold18.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(bitmapFontRoBold18,Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		parameter.size = 16;
		bitmapFontRoBold116 = roBoldgenerator.generateFont(parameter);
		bitmapFontRoBold116.setColor(Color.WHITE);
		EditTextUtil.applyFontFilter(bitmapFontRoBold116, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, regularGenerator);
		// The bold generator is needed only for the two bold fonts and is released once both
		// exist.
		roBoldgenerator.dispose();
	}

	@Override
	public void render () {
		// Tweens advance before drawing so this frame shows the updated sprite scales.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// update projection matrix
		batch.setProjectionMatrix(orthoCamera.combined);

		batch.begin();
		batch.end();

		// Shapes are drawn before the sprite batch, so the beaker liquid and panels appear beneath
		// the tube and beaker sprites.
		drawBg();

		batch.begin();
		bitmapFontRoBold116.draw(batch, "Liquid", 100 , 340);
		bitmapFontRoBold116.draw(batch, "Indicator", 530, 340);
		leftTubeMatSprite.draw(batch);
		leftTstTubeSprite.draw(batch);
		leftTubeMatFlowSprite.draw(batch);

			rightTubeMatSprite.draw(batch);
			rightTstTubeSprite.draw(batch);
			rightTubeMatFlowSprite.draw(batch);

		beakerSprite.draw(batch);

		bitmapFontRegular18.draw(batch, "Indicators in Acids and Bases", 0 , 520, 960, Align.center, false);
		bitmapFontRegular18While.draw(batch,	"Liquid",700 , 477, 130, Align.center, false);
		bitmapFontRegular18While.draw(batch,	"Indicator",831 , 477, 130, Align.center, false);

		// The result text is centred in a 250-pixel-wide box starting at x 0, below the left tube.
		bitmapFontRoBold18.draw(batch, ViewHelper.newBuilder("").append(aboutColStr).toString(), 0, 90, 250, Align.center, false);
		batch.end();

		// The stage is drawn last so the buttons sit on top of everything, and it is acted on
		// after drawing.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		// The flag is cleared first so each request yields one capture. The capture is deferred to
		// the render thread via postRunnable.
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
		// Blending is required for the 0.5 and 0.2 alpha divider lines below to darken rather than
		// overwrite.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("fbc02d"));
		shapeRenderer.rect(0, 492, 960, 48);
		shapeRenderer.setColor(1, 1, 1, 1);
		// White right-hand panel under the buttons, with two 130-pixel red column headers at x 700
		// and 831 leaving a one-pixel gap.
		shapeRenderer.rect(700, 0, 260, 492);
			shapeRenderer.setColor(Color.valueOf("c1043e"));
			shapeRenderer.rect(700, 449, 130, 43);
			shapeRenderer.rect(831, 449, 130, 43);
		shapeRenderer.setColor(0, 0, 0, 0.5f);
		shapeRenderer.rect(0, 491, 960, 1);
		shapeRenderer.rect(700, 224, 130, 1);
		shapeRenderer.setColor(0, 0, 0, 0.2f);
		shapeRenderer.rect(0, 490, 960, 1);

		// beaker liquid: body colour at index + 6, surface colour at index
		if(isClicked){
			if(isCitricAcid) {
				shapeRenderer.setColor(bekarColorWithCitricArray.get(currentIndex + 6));
				shapeRenderer.ellipse(252, 22, 200, 35);
				shapeRenderer.rect(252, 42, 200, 70);
				shapeRenderer.setColor(bekarColorWithCitricArray.get(currentIndex));
				shapeRenderer.ellipse(252, 96, 200, 35);
			}else{
				shapeRenderer.setColor(bekarColorWithSodaArray.get(currentIndex + 6));
				shapeRenderer.ellipse(252, 22, 200, 35);
				shapeRenderer.rect(252, 42, 200, 70);
				shapeRenderer.setColor(bekarColorWithSodaArray.get(currentIndex));
				shapeRenderer.ellipse(252, 96, 200, 35);
			}
		}
		shapeRenderer.end();
	}





	@Override
	public void dispose() {
		// The textures list covers both file-loaded and colour textures, while the fonts and music
		// are freed individually.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular18While.dispose();
		bitmapFontRoBold18.dispose();
		bitmapFontRoBold116.dispose();
		introMusic.dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		// Clearing the list afterwards keeps it from holding references to freed textures.
		textures.clear();
	}
}
