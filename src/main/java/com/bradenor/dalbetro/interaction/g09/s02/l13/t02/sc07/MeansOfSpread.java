/*
 * Runs an interactive libGDX lesson screen on the ways diseases spread, built from one Stage, one
 * TweenManager and a set of content actors that all start hidden. create() builds every actor
 * once, collapsed or fully transparent, and wires six category buttons to store a choice in
 * rootBtnSelectedValue and slide in a second column of detail buttons. Those detail buttons call
 * howItAct, diseaseCaused or partOfBody, which branch on rootBtnSelectedValue and start tween
 * timelines on the shared manager. Every press first calls tweenManager.killAll() and then
 * resetAll(), so only the chosen category's content ends up visible. render() advances the tweens,
 * then draws the background, the stage and text and icon overlays in a fixed order, and dispose()
 * releases what create allocated.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc07;

import androidx.appcompat.widget.UiHelper;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Holds the whole screen's state; libGDX calls create once, render every frame and dispose at the
 * end, and all other methods are called from those three or from input listeners.
 */
public class MeansOfSpread extends ApplicationAdapter {

	/**
	 * Sized 960x540 and centred at (480, 270), so world units run 0–960 across and 0–540 up,
	 * matching every hard-coded position in this class.
	 */
	private OrthographicCamera orthoCamera;
	private Color bgColor;
	/**
	 * Generated in loadFont, which create calls before it builds any LabelStyle or TextButtonStyle
	 * that refers to these fonts.
	 */
	private BitmapFont bitmapFontRegular16, bitmapFontRegular18, bitmapFontRegular22, bitmapFont16Bold, bitmapFont18Bold;

	private ShapeRenderer shapeRenderer;
	/**
	 * Shared by every timeline in the class; render advances it each frame, and each button
	 * handler calls killAll on it so that tweens of an earlier selection stop writing into actors
	 * that are about to be reset.
	 */
	private TweenManager tweenManager;

	private Stage stage;
	private TextureAtlas atlas;
	/**
	 * loadTexture appends each texture it creates so that dispose can release it; textures made
	 * through createPixmap, TextureFactory or the header icon are not added here.
	 */
	private final Array<Texture> textures = new Array<Texture>();
	private SpriteBatch batch;
	private Sprite bgSprite, arrowSprite, barSprite;
	private Music startMusic;
	/**
	 * False until the first release on any detail button; render draws bgSprite only while it is
	 * false, and nothing in this class sets it back to false.
	 */
	private boolean isTouched;
	/**
	 * Category icons drawn by render on top of the six category buttons, since those buttons carry
	 * empty text.
	 */
	private Sprite directIndirectContSprite, airSprite, foodWaterSprite, animalSprite,

	mosquitoSprite, otherContSprite;
	/**
	 * Ten strings, filled in create in the same order as spriteArray; both arrays are handed
	 * together to the two MeansList groups.
	 */
	private Array<String> stringArray;
	/**
	 * Ten sprites from the atlas, kept in step with stringArray by insertion order.
	 */
	private Array<Sprite> spriteArray;
	/**
	 * 0 before any choice, then 1–6 for the category pressed last: direct and indirect contact,
	 * air, food and water, animal bite, mosquito bite, other contact. The three detail methods
	 * test it with if/else chains, so 0 matches no branch and does nothing, and diseaseCaused has
	 * no branch for 6.
	 */
	private int rootBtnSelectedValue=0;

	/**
	 * Step cards for the "how it acts" sequences; the first digit of each content field name
	 * matches the rootBtnSelectedValue that shows it, and the second digit gives its order on
	 * screen.
	 */
	private ImageTextGroup howItAct11, howItAct13, howItAct15, howItAct21, howItAct23, howItAct25, howItAct27;

	/**
	 * Headings and text labels; each starts at alpha 0 and is faded in by the detail methods.
	 */
	private Label disesCaused11, disesCaused21, disesCaused31, disesCaused41, disesCaused51, howItAct61, partOfBody21, partOfBody31;

	/**
	 * The two scrolling flow lists shown for category 3, which hold the scroll panes that
	 * startScrolTween animates.
	 */
	private MeansList howItAct31, howItAct32;

	/**
	 * Disease rows, each a 6x6 orange bullet plus text, and further "how it acts" cards; every one
	 * starts invisible.
	 */
	private ImageTextGroup disesCaused12, disesCaused13, disesCaused14, disesCaused15, disesCaused22,
			disesCaused23, disesCaused24, disesCaused32, disesCaused33, disesCaused34, disesCaused35, disesCaused36, disesCaused37,
			disesCaused42,disesCaused43, disesCaused44, disesCaused52, disesCaused53, disesCaused54, disesCaused55,

			howItAct41, howItAct43, howItAct45,howItAct51, howItAct53, howItAct55, howItAct57, howItAct59, howItAct62,
			howItAct63, howItAct64,howItAct65;

	/**
	 * Arrow images share arrowSprite and start with scaleY 0; partOfBody22 and partOfBody32 are
	 * pictures shown for categories 2 and 3.
	 */
	private Image partOfBody22, partOfBody32, howItAct12, howItAct14, howItAct22,howItAct24, howItAct26, howItAct42, howItAct44,
			howItAct52,howItAct54, howItAct56, howItAct58;

	/**
	 * Panels for the "parts of body affected" view; partOfBody moves and fades them, and resetAll
	 * puts each back at its start position.
	 */
	public ImageTextBottomGroup  partOfBody11, partOfBody12, partOfBody13, partOfBody41, partOfBody42, partOfBody51, partOfBody52, partOfBody61;

	/**
	 * isFirstTime stays false until the scroll demonstration for category 3 has run once;
	 * isShowListObject is true while the category 3 lists are visible and makes render draw the
	 * bar above them.
	 */
	private boolean isFirstTime, isShowListObject;

	/**
	 * Looked up by the name "Scroll" inside the two MeansList groups and tweened by
	 * startScrolTween.
	 */
	private ScrollPane scrolPane1, scrolPane2;
	/**
	 * Builds all resources and actors in an order the code depends on: fonts before styles, tween
	 * accessors before any Tween.to, and the atlas before any createSprite call. Every content
	 * actor starts hidden, and the stage only receives input once the narration finishes.
	 */
	@Override
	public void create () {
		// With viewport 960x540 and the camera at half of each, screen position (0, 0) is the
		// bottom-left corner of the layout.
		orthoCamera = new OrthographicCamera(960f, 540f);
		orthoCamera.position.set(480f, 270f,0f);
		orthoCamera.update();

		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		stringArray = new Array<String>();
		spriteArray = new Array<Sprite>();

		//font
		loadFont();

		stage = new Stage();
		// render sets this batch's projection from orthoCamera again each frame before drawing.
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		// Also the fill colour of transparentImage, so that image blends into the cleared
		// background.
		bgColor = Color.valueOf("FFF2E1");

		//register tween accessors
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// The tween engine picks an accessor from the target's class or its nearest registered
		// superclass, so TextButton, a Group subclass, uses GroupAccessor and Image uses
		// ActorAccessor, while Label and ScrollPane get their own.
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(ScrollPane.class, new ScrollPaneAccessors());

		//background sprite
		bgSprite = new Sprite(loadTexture("t1_03_01_01_50"));
		// Drawn by render only until the first detail button is released.
		bgSprite.setPosition(2,2);

		//arrow sprite
		arrowSprite = new Sprite(loadTexture("t3_02_21"));

		// Every atlas.createSprite call below depends on this atlas, and dispose releases it.
		atlas = new TextureAtlas(MediaHelper.getAtlasFile("cbse_g09_s02_l13_meansofspread"));
		//bar sprite
		barSprite = atlas.createSprite("t1_03_01_01", 49);
		// Sits at x 340, the same x as the divider that drawBar paints, and is drawn only while
		// isShowListObject is true.
		barSprite.setPosition(340, 0);

		// A 40x540 strip at x 830–870. It is added to the stage after the detail buttons, so it
		// hides any part of them right of x 830 while they slide from x 710 (right edge 860) to x
		// 680 (right edge 830).
		Image transparentImage = new Image(createPixmap(40, 540, Color.valueOf("FFF2E1"), 1f));
		transparentImage.setPosition(830, 0);

		// Icon positions line up with the six category buttons below, which sit at x 830.
		directIndirectContSprite = atlas.createSprite("t1_03_01_01", 11);
		directIndirectContSprite.setPosition(854, 482);

		airSprite = atlas.createSprite("t1_03_01_01", 8);
		airSprite.setPosition(880, 380);

		foodWaterSprite = atlas.createSprite("t1_03_01_01", 7);
		foodWaterSprite.setPosition(870, 298);

		animalSprite = atlas.createSprite("t1_03_01_01", 10);
		animalSprite.setPosition(876, 210);

		mosquitoSprite = atlas.createSprite("t1_03_01_01", 9);
		mosquitoSprite.setPosition(862, 126);

		otherContSprite = atlas.createSprite("t1_03_01_01", 12);
		otherContSprite.setPosition(878, 22);

		//Sprite Array for MeansList
		spriteArray.add(atlas.createSprite("t1_03_01_01", 13));
		// Entries 5 and 10 both use atlas index 19, so the same picture appears in both lists.
		spriteArray.add(atlas.createSprite("t1_03_01_01", 14));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 15));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 18));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 19));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 20));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 21));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 23));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 22));
		spriteArray.add(atlas.createSprite("t1_03_01_01", 19));

		//String Array for MeansList
		stringArray.add("Infected waste");
		// Embedded "\n" characters break a label over several lines; the fifth string closes the
		// first list and the tenth closes the second.
		stringArray.add("Soil");
		stringArray.add("Surface water");
		stringArray.add("Source of \ndrinking water");
		stringArray.add("Healthy person");
		stringArray.add("Flies sit on \ninfected waste");
		stringArray.add("Germs stick to \nflies' bodies");
		stringArray.add("Flies sit on food \nwe eat");
		stringArray.add("Germs are \ntransferred to the \nfood");
		stringArray.add("Healthy person is \naffected");

		//button
		ImageButton.ImageButtonStyle btnStyle = new ImageButton.ImageButtonStyle();
		// Solid 130x85 colour regions: green when up, dark when down or checked, so the category
		// that the ButtonGroup marks checked stays dark.
		btnStyle.imageUp = new TextureRegionDrawable(createPixmap(130, 85, Color.valueOf("2e7d32"),1f));
		btnStyle.imageDown = new TextureRegionDrawable(createPixmap(130, 85,Color.valueOf("2f3c43"),1f));
		// Reuses the down colour for checked, so the selected category keeps its pressed look
		// after release.
		btnStyle.imageChecked = new TextureRegionDrawable(createPixmap(130, 85,Color.valueOf("2f3c43"),1f));

		//button text
		TextButton.TextButtonStyle textBtnStyle = new TextButton.TextButtonStyle(btnStyle.imageUp,
				btnStyle.imageDown, btnStyle.imageChecked, bitmapFont16Bold);

		// Text is left empty because render draws the six captions itself with bitmapFont16Bold.
		TextButton directIndirectContact_Btn = new TextButton("", textBtnStyle);

		// Only this button is 110 high, spanning y 430–540; the other five keep the default size
		// and sit 86 apart at 344, 258, 172, 86 and 0.
		directIndirectContact_Btn.setSize(130,110);
		directIndirectContact_Btn.setPosition(830, 430);

		TextButton airBtn = new TextButton("", textBtnStyle);
		// The default 85-pixel height and 86-pixel spacing leave a 1-pixel gap between stacked
		// buttons.
		airBtn.setPosition(830, 344);

		TextButton foodWaterBtn = new TextButton("", textBtnStyle);
		foodWaterBtn.setPosition(830, 258);

		TextButton animalBite_btn = new TextButton("", textBtnStyle);
		animalBite_btn.setPosition(830, 172);

		TextButton mosquitoBite_btn = new TextButton("", textBtnStyle);
		mosquitoBite_btn.setPosition(830, 86);

		TextButton otherContact_btn = new TextButton("", textBtnStyle);
		otherContact_btn.setPosition(830, 0);

		//ButtonGroup that checks and unchecks its buttons
		final ButtonGroup<TextButton> leftBtnGroup = new ButtonGroup<TextButton>();
		// A libGDX ButtonGroup allows at most one checked member by default, so pressing a
		// category unchecks the previous one.
		leftBtnGroup.add(directIndirectContact_Btn);
		leftBtnGroup.add(airBtn);
		leftBtnGroup.add(foodWaterBtn);
		leftBtnGroup.add(animalBite_btn);
		leftBtnGroup.add(mosquitoBite_btn);
		leftBtnGroup.add(otherContact_btn);
		// Clears any check so that no category looks selected before the first press.
		leftBtnGroup.uncheckAll();

		//button
		final ImageButton.ImageButtonStyle btnStyleR = new ImageButton.ImageButtonStyle();
		// Detail-column style: 150x179 slate regions when up, red when pressed or checked.
		btnStyleR.imageUp = new TextureRegionDrawable(createPixmap(150, 179, Color.valueOf("37474f"),1f));
		btnStyleR.imageDown = new TextureRegionDrawable(createPixmap(150, 179,Color.valueOf("e53935"),1f));
		btnStyleR.imageChecked = new TextureRegionDrawable(createPixmap(150, 179, Color.valueOf("e53935"),1f));

		//button text
		final TextButton.TextButtonStyle textBtnStyleR = new TextButton.TextButtonStyle(btnStyleR.imageUp, btnStyleR.imageDown,
				btnStyleR.imageChecked, bitmapFont16Bold);

		// Starts at x 710, transparent and hidden; a category press makes it visible and
		// startBtnTween brings it to x 680 and full alpha.
		final TextButton howtoActInSpreadingDis = new TextButton("How it acts \nin spreading\ndisease", textBtnStyleR);
		howtoActInSpreadingDis.setPosition(710, 361);
		// Alpha is set to 0 as well as visibility being turned off, so the fade in startBtnTween
		// starts from nothing.
		howtoActInSpreadingDis.getColor().a = 0;

		final TextButton disesCausedBtn = new TextButton("Diseases \ncaused", textBtnStyleR);
		disesCausedBtn.setPosition(710, 180);
		// Set to 150x180, so the three buttons cover y 0–179, 180–359 and 361–540 of the column.
		disesCausedBtn.setSize(150, 180);
		disesCausedBtn.getColor().a = 0;

		final TextButton partsOfBodyAffectedBtn = new TextButton("Parts of body \naffected", textBtnStyleR);
		partsOfBodyAffectedBtn.setPosition(710, 0);
		partsOfBodyAffectedBtn.getColor().a = 0;

		//ButtonGroup that checks and unchecks its buttons
		final ButtonGroup<TextButton> rightBtnGroup = new ButtonGroup<TextButton>();
		rightBtnGroup.add(howtoActInSpreadingDis);
		rightBtnGroup.add(disesCausedBtn);
		rightBtnGroup.add(partsOfBodyAffectedBtn);
		rightBtnGroup.uncheckAll();
		// The three-button set stays hidden until one of the first five categories is pressed.
		howtoActInSpreadingDis.setVisible(false);
		disesCausedBtn.setVisible(false);
		partsOfBodyAffectedBtn.setVisible(false);

		// The other-contact category uses its own pair of taller buttons, 270 and 269 high, which
		// split the column into halves and have no diseases view.
		final TextButton howActInSpDis_btnOther = new TextButton("How it acts \nin spreading\ndisease", textBtnStyleR);
		howActInSpDis_btnOther.setPosition(710, 270);
		// 270 high from y 270, so it reaches the top edge at 540.
		howActInSpDis_btnOther.setSize(150, 270);
		howActInSpDis_btnOther.getColor().a = 0;

		final TextButton partOfBodyAff_btnOther = new TextButton("Parts of body \naffected", textBtnStyleR);
		partOfBodyAff_btnOther.setPosition(710, 0);
		partOfBodyAff_btnOther.setSize(150, 269);
		// Its 269 height plus the first button's 270 leaves no gap at y 269–270.
		partOfBodyAff_btnOther.getColor().a = 0;

		//ButtonGroup that checks and unchecks its buttons
		final ButtonGroup<TextButton> rightBtnGroupOther = new ButtonGroup<TextButton>();
		rightBtnGroupOther.add(howActInSpDis_btnOther);
		rightBtnGroupOther.add(partOfBodyAff_btnOther);
		// A separate group, so checking one of these two never unchecks a button in the
		// three-button set.
		rightBtnGroupOther.uncheckAll();
		howActInSpDis_btnOther.setVisible(false);
		partOfBodyAff_btnOther.setVisible(false);

		//Label Style and Actors
		Label.LabelStyle labelStyleRegular16 = new Label.LabelStyle(bitmapFontRegular16, Color.WHITE);
		// The 18 and 22 styles take the font's own colour, the 0.8-alpha charcoal set in loadFont,
		// while the 16 style forces white.
		Label.LabelStyle labelStyleRegular18 = new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());
		Label.LabelStyle labelStyleRegular22 = new Label.LabelStyle(bitmapFontRegular22, bitmapFontRegular22.getColor());

		/**
		 * A healthy person touches or kisses an infected person
		 * Germs get transferred to healthy person
		 * Healthy person gets affected
		 */
		Sprite oraSprite = new Sprite(TextureFactory.createColorTexture(6, 6, Color.valueOf("ee6f0b"), 1f));
		// oraSprite, built just above, is a 6x6 orange square shared as the bullet of every
		// disease row.
		Sprite healthyPerSprite = atlas.createSprite("t1_03_01_01", 40);
		Sprite touchperSprite = atlas.createSprite("t1_03_01_01", 39);
		Sprite affectedSprite = atlas.createSprite("t1_03_01_01", 19);

		//howItAct11
		howItAct11 = new ImageTextGroup(touchperSprite, "A healthy person touches or kisses an infected person", labelStyleRegular16, 10,
				60, 553, 100, 1);
		// Cards for categories 1 and 4 sit 101 apart at y 320, 219 and 118; scaleY 0 keeps them
		// flat until howItAct tweens them toward target (1, 1).
		howItAct11.setPosition(63, 320);
		howItAct11.setScaleY(0);

		//howItAct12
		howItAct12 = new Image(arrowSprite);
		howItAct12.setPosition(378, 310);
		// Each arrow sits at x 378, about 10 below the card it follows, and setOrigin(10, 16)
		// fixes the point its scaling is applied about.
		howItAct12.setOrigin(10, 16);
		howItAct12.setScaleY(0);

		//howItAct13
		howItAct13 = new ImageTextGroup(healthyPerSprite, "Germs get transferred to healthy person", labelStyleRegular16, 10,
				60, 553, 100, 1);
		howItAct13.setPosition(63, 219);
		howItAct13.setScaleY(0);

		//howItAct14
		howItAct14 = new Image(arrowSprite);
		howItAct14.setPosition(378, 208);
		howItAct14.setOrigin(10, 16);
		howItAct14.setScaleY(0);

		//howItAct15
		howItAct15 = new ImageTextGroup(affectedSprite, "Healthy person gets affected", labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct15.setPosition(63, 118);
		howItAct15.setScaleY(0);

		/**
		 * Diseases caused due to infection through direct
		 * or indirect contact are:
		 */
		disesCaused11 = new Label("Diseases caused due to infection through direct \nor indirect contact are:", labelStyleRegular22);

		// Reset position (82, 390); diseaseCaused tweens it toward (82, 370) while fading it in,
		// and resetAll restores (82, 390).
		disesCaused11.setPosition(82, 390);
		disesCaused11.getColor().a = 0;

		/**
		 * disesCaused12 to disesCaused15
		 *
		 * Plague, SARS, Anthrax, Foot and nail infection
		 */
		disesCaused12 = new ImageTextGroup(oraSprite, "Plague", labelStyleRegular18, 0, 20, 400, 30, 0);
		// Rows are spaced 36 apart from y 342 (342, 306, 270, 234), a pattern resetAll repeats for
		// every list.
		disesCaused12.setPosition(84, 342);
		disesCaused12.getColor().a = 0;

		disesCaused13 = new ImageTextGroup(oraSprite, "SARS", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused13.setPosition(84, 306);
		disesCaused13.getColor().a = 0;

		disesCaused14 = new ImageTextGroup(oraSprite, "Anthrax", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused14.setPosition(84, 270);
		disesCaused14.getColor().a = 0;

		// The fourth and last row for category 1; diseaseCaused later targets y 224, ten below
		// this start.
		disesCaused15 = new ImageTextGroup(oraSprite, "Foot and nail infection", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused15.setPosition(84, 234);
		disesCaused15.getColor().a = 0;

		// Loaded through loadTexture, so dispose releases it along with the other tracked
		// textures.
		Texture plagueTexture = loadTexture("t1_03_01_01_57");
		Sprite plagueSprite = new Sprite(plagueTexture);

		//partOfBody11
		partOfBody11 = new ImageTextBottomGroup(plagueSprite, "Lymphatic system is \naffected by plague \nbacteria.", labelStyleRegular18, 56,
				20, 26, 218, 468, 1);
		// All three category-1 panels start stacked at x 231 (220 + 11); partOfBody then spreads
		// them apart.
		partOfBody11.setPosition(231, 10);
		partOfBody11.getColor().a = 0;

		//partOfBody12
		Sprite fungiBectSprite = atlas.createSprite("t1_03_01_01", 41);
		// Middle panel of the three; partOfBody fades it in first and leaves it at x 231.
		partOfBody12 = new ImageTextBottomGroup(fungiBectSprite, "Fungi causing foot and \nnail infection and bact-\neria causing anthrax \nmainly affect the skin.", labelStyleRegular18, 110,
				10, 4, 218, 468, 1);
		partOfBody12.setPosition(231, 10);
		partOfBody12.getColor().a = 0;

		//partOfBody13
		Texture bodySprite = loadTexture("t1_03_01_01_58");
		Sprite lymphaticSprite = new Sprite(bodySprite);
		// Right-hand panel once partOfBody moves it to x 452.
		partOfBody13 = new ImageTextBottomGroup(lymphaticSprite, "SARS virus affects the\nrespiratory system.", labelStyleRegular18, 150,
				15, 44, 218, 468, 1);
		partOfBody13.setPosition(231, 10);
		partOfBody13.getColor().a = 0;

		/**
		 * Infected person sneezes or coughs, Germs released in air, Healthy person breathes in infected air
		 * Healthy person is affected
		 *
		 */

		Sprite sneaksSprite = atlas.createSprite("t1_03_01_01", 26);
		// The four air cards start 50 higher than category 1's three, at y 370, 269, 168 and 67,
		// again 101 apart.
		Sprite germIenInAirSprite = atlas.createSprite("t1_03_01_01", 27);
		Sprite breathAirSprite = atlas.createSprite("t1_03_01_01", 28);

		//howItAct21
		howItAct21 = new ImageTextGroup(sneaksSprite, "Infected person sneezes or coughs", labelStyleRegular16,
				10, 60, 553, 100, 1);
		// The air set has three arrows, at y 359, 258 and 157, each just under the card it
		// follows.
		howItAct21.setPosition(63, 370);
		howItAct21.setScaleY(0);

		//howItAct22
		howItAct22 = new Image(arrowSprite);
		// Same arrowSprite as every other arrow image.
		howItAct22.setPosition(378, 359);
		howItAct22.setOrigin(10, 16);
		howItAct22.setScaleY(0);

		//howItAct23
		howItAct23 = new ImageTextGroup(germIenInAirSprite, "Germs released in air", labelStyleRegular16,
				10, 60, 553, 100, 1);
		howItAct23.setPosition(63, 269);
		howItAct23.setScaleY(0);

		//howItAct24
		howItAct24 = new Image(arrowSprite);
		howItAct24.setPosition(378, 258);
		howItAct24.setOrigin(10, 16);
		howItAct24.setScaleY(0);

		//howItAct25
		howItAct25 = new ImageTextGroup(breathAirSprite, "Healthy person breathes in infected air",
				labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct25.setPosition(63, 168);
		howItAct25.setScaleY(0);

		//howItAct26
		howItAct26 = new Image(arrowSprite);
		howItAct26.setPosition(378, 157);
		howItAct26.setOrigin(10, 16);
		howItAct26.setScaleY(0);

		//howItAct27
		howItAct27 = new ImageTextGroup(atlas.createSprite("t1_03_01_01", 25), "Healthy person is affected", labelStyleRegular16, 10, 60, 553, 100, 1);
		// The atlas creates a separate sprite for index 25 at each use here and at howItAct45 and
		// howItAct59.
		howItAct27.setPosition(63, 67);
		howItAct27.setScaleY(0);

		/**
		 * Diseases caused due to infection through air are:
		 */
		disesCaused21 = new Label("Diseases caused due to infection through air are:", labelStyleRegular22);

		// Shares the heading position of the other categories, which is possible because only one
		// category's actors are visible at a time.
		disesCaused21.setPosition(82, 390);
		disesCaused21.getColor().a = 0;

		/*
		 * Common cough and cold, Pneumonia, Tuberculosis
		 */
		disesCaused22 = new ImageTextGroup(oraSprite, "Common cough and cold", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused22.setPosition(84, 342);
		disesCaused22.getColor().a = 0;

		disesCaused23 = new ImageTextGroup(oraSprite, "Pneumonia", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused23.setPosition(84, 306);
		disesCaused23.getColor().a = 0;

		disesCaused24 = new ImageTextGroup(oraSprite, "Tuberculosis", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused24.setPosition(84, 270);
		disesCaused24.getColor().a = 0;

		// partOfBody tweens it from x 30 to x 50 while fading it in.
		partOfBody21 = new Label("Microorganisms using \nair as medium to enter \nour body mainly attack \nour respiratory system. ", labelStyleRegular22);
		partOfBody21.setPosition(30, 240);
		partOfBody21.getColor().a = 0;

		// Fades in before the label in partOfBody's category-2 sequence; no tween in this class
		// moves it.
		partOfBody22 = new Image(loadTexture("t1_03_01_01_52"));
		partOfBody22.setPosition(320, 82);
		partOfBody22.getColor().a = 0;

		//Group
		howItAct31 = new MeansList(spriteArray, stringArray, labelStyleRegular16, arrowSprite, 0, 5);
		// The two lists sit side by side at x 170 and x 512 and receive the ranges (0, 5) and (5,
		// 10) of the shared arrays; their group alpha is raised to 1 directly in howItAct.
		howItAct31.setPosition(170, 228);
		howItAct31.getColor().a = 0;
		// findActor returns null when no child has that name, and startScrolTween tweens whatever
		// this returns.
		scrolPane1 = howItAct31.findActor("Scroll");

		// Same arrays as howItAct31 with the second index range.
		howItAct32 = new MeansList(spriteArray, stringArray, labelStyleRegular16, arrowSprite, 5, 10);
		howItAct32.setPosition(512, 228);
		howItAct32.getColor().a = 0;
		scrolPane2 = howItAct32.findActor("Scroll");

		/**
		 * Diseases caused due to infection through
		 * food and water are:
		 */
		disesCaused31 = new Label("Diseases caused due to infection through \nfood and water are:", labelStyleRegular22);

		// Same heading slot as the other categories.
		disesCaused31.setPosition(82, 390);
		disesCaused31.getColor().a = 0;

		/**
		 * Dysentery, Stomach ulcers, Chronic and acute
		 * diarrhoea, Typhoid, Mumps, Hepatitis A, B and C
		 */
		disesCaused32 = new ImageTextGroup(oraSprite, "Dysentery", labelStyleRegular18, 0, 20, 400, 30, 0);
		// Six rows for food and water, from y 342 down to 162 in steps of 36.
		disesCaused32.setPosition(84, 342);
		disesCaused32.getColor().a = 0;

		disesCaused33 = new ImageTextGroup(oraSprite, "Stomach ulcers", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused33.setPosition(84, 306);
		disesCaused33.getColor().a = 0;

		disesCaused34 = new ImageTextGroup(oraSprite, "Chronic and acute diarrhoea", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused34.setPosition(84, 270);
		disesCaused34.getColor().a = 0;

		disesCaused35 = new ImageTextGroup(oraSprite, "Typhoid", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused35.setPosition(84, 234);
		disesCaused35.getColor().a = 0;

		disesCaused36 = new ImageTextGroup(oraSprite, "Mumps", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused36.setPosition(84, 198);
		disesCaused36.getColor().a = 0;

		// The lowest row in this class, which diseaseCaused targets at y 152.
		disesCaused37 = new ImageTextGroup(oraSprite, "Hepatitis A, B and C", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused37.setPosition(84, 162);
		disesCaused37.getColor().a = 0;

		partOfBody31 = new Label("The microorganisms \nthat enter our body \nthrough food and \nwater primarily attack \nour digestive system.", labelStyleRegular22);

		// Tweened from x 30 to x 50 in partOfBody, and resetAll restores (30, 220).
		partOfBody31.setPosition(30, 220);
		partOfBody31.getColor().a = 0;

		// Faded in by partOfBody; resetAll clears only its alpha, and no tween changes its
		// position.
		partOfBody32 = new Image(loadTexture("t1_03_01_01_53"));

		partOfBody32.setPosition(326, 26);
		partOfBody32.getColor().a = 0;

		/**
		 * Animal bite or scratch to healthy person
		 * Diseases caused due to animal bites includes
		 */
		Sprite spitIenNailSprite = atlas.createSprite("t1_03_01_01", 36);
		// Card images for the animal sequence, which reuses category 1's positions of 320, 219 and
		// 118.
		Sprite animalBiteSprite = atlas.createSprite("t1_03_01_01", 37);

		//howItAct41
		howItAct41 = new ImageTextGroup(spitIenNailSprite, "Germs in saliva or nails of animals", labelStyleRegular16, 10, 60, 553, 100, 1);
		// Placed exactly like howItAct11, so both sets share one layout.
		howItAct41.setPosition(63, 320);
		howItAct41.setScaleY(0);

		//howItAct42
		howItAct42 = new Image(arrowSprite);
		howItAct42.setPosition(378, 309);
		howItAct42.setOrigin(10, 16);
		howItAct42.setScaleY(0);

		//howItAct43
		howItAct43 = new ImageTextGroup(animalBiteSprite, "Animal bites or scratches a human being", labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct43.setScaleY(0);
		howItAct43.setPosition(63, 219);

		//howItAct44
		howItAct44 = new Image(arrowSprite);
		howItAct44.setPosition(378, 208);
		howItAct44.setOrigin(10, 16);
		howItAct44.setScaleY(0);

		//howItAct45
		howItAct45 = new ImageTextGroup(atlas.createSprite("t1_03_01_01", 25), "Healthy person is affected", labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct45.setPosition(63, 118);
		howItAct45.setScaleY(0);

		// Same heading slot at (82, 390) and the same fade pattern in diseaseCaused.
		disesCaused41 = new Label("Diseases caused due to animal bites includes:", labelStyleRegular22);
		disesCaused41.setPosition(82, 390);
		disesCaused41.getColor().a = 0;

		// Rows follow the 36-pixel spacing from y 342.
		disesCaused42 = new ImageTextGroup(oraSprite, "Rabies", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused42.setPosition(84, 342);
		disesCaused42.getColor().a = 0;

		disesCaused43 = new ImageTextGroup(oraSprite, "Plague", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused43.setPosition(84, 306);
		disesCaused43.getColor().a = 0;

		disesCaused44 = new ImageTextGroup(oraSprite, "Japanese encephalitis", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused44.setPosition(84, 270);
		disesCaused44.getColor().a = 0;

		Texture bodySprite2 = loadTexture("t1_03_01_01_55");
		Sprite brainSprite = new Sprite(bodySprite2);

		//partOfBody41
		partOfBody41 = new ImageTextBottomGroup(brainSprite, "Lymphatic system is affected by \nplague bacteria.", labelStyleRegular18, 56,
				40, 26, 327, 468, 1);
		// Categories 4 and 5 stack both panels at x 172 (170 + 2); partOfBody then sends one to x
		// 10 and the other to x 342.
		partOfBody41.setPosition(172, 10);
		partOfBody41.getColor().a = 0;

		//Virus causing rabies and encephalitis attacks the brain and also the spinal cord of the host.
		Texture bodySprite3 = loadTexture("t1_03_01_01_54");
		// loadTexture creates a new Texture on each call, so the same file loaded here and again
		// for partOfBody52 gives two tracked textures.
		Sprite brainSprite2 = new Sprite(bodySprite3);

		//partOfBody42
		partOfBody42 = new ImageTextBottomGroup(brainSprite2, "Virus causing rabies and encephalitis \nattacks the brain and also the spinal \ncord of the host.",
				labelStyleRegular18, 30, 14, 4, 327, 468, 1);
		// Fades in first and then moves right in partOfBody.
		partOfBody42.setPosition(172, 10);
		partOfBody42.getColor().a = 0;

		/**
		 * A mosquito bites an infected person , Mosquito sucks infected blood
		 * 
		 */

		Sprite mosquitoBiteSprite1 = atlas.createSprite("t1_03_01_01", 33);
		// The four images are used in atlas order 33, 32, 30, 31, matching the order of the cards
		// below.
		Sprite mosquitoBiteSprite2 = atlas.createSprite("t1_03_01_01", 32);
		Sprite mosquitoBiteSprite3 = atlas.createSprite("t1_03_01_01", 30);
		Sprite mosquitoBiteSprite4 = atlas.createSprite("t1_03_01_01", 31);

		//howItAct51
		howItAct51 = new ImageTextGroup(mosquitoBiteSprite1, "A mosquito bites an infected person", labelStyleRegular16,
				10, 60, 553, 100, 1);
		// Five mosquito cards start at y 420 and x 83 and step down by 101 to y 16, the most steps
		// of any category.
		howItAct51.setPosition(83, 420);
		howItAct51.setScaleY(0);

		//howItAct52
		howItAct52 = new Image(arrowSprite);
		// Arrows for this set sit at x 398, 20 right of the other sets, to match the cards' x of
		// 83.
		howItAct52.setPosition(398, 409);
		howItAct52.setOrigin(10, 16);
		howItAct52.setScaleY(0);

		//howItAct53
		howItAct53 = new ImageTextGroup(mosquitoBiteSprite2, "Mosquito sucks infected blood",
				labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct53.setPosition(83, 319);
		howItAct53.setScaleY(0);

		//howItAct54
		howItAct54 = new Image(arrowSprite);
		howItAct54.setPosition(398, 308);
		howItAct54.setOrigin(10, 16);
		howItAct54.setScaleY(0);

		//howItAct55
		howItAct55 = new ImageTextGroup(mosquitoBiteSprite3, "Mosquito bites a healthy person",
				labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct55.setPosition(83, 218);
		howItAct55.setScaleY(0);

		//howItAct56
		howItAct56 = new Image(arrowSprite);
		howItAct56.setPosition(398, 207);
		howItAct56.setOrigin(10, 16);
		howItAct56.setScaleY(0);

		//howItAct57
		howItAct57 = new ImageTextGroup(mosquitoBiteSprite4, "Infection in blood is transferred", labelStyleRegular16,
				10, 60, 553, 100, 1);
		howItAct57.setPosition(83, 117);
		howItAct57.setScaleY(0);

		//howItAct58
		howItAct58 = new Image(arrowSprite);
		howItAct58.setPosition(398, 106);
		howItAct58.setOrigin(10, 16);
		howItAct58.setScaleY(0);

		//howItAct59
		howItAct59 = new ImageTextGroup(atlas.createSprite("t1_03_01_01", 25), "Healthy person falls ill", labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct59.setPosition(83, 16);
		howItAct59.setScaleY(0);

		// Same heading slot and fade as the other categories.
		disesCaused51 = new Label("Diseases caused due to infection through mosquito \nbites are:", labelStyleRegular22);
		disesCaused51.setPosition(82, 390);
		disesCaused51.getColor().a = 0;

		// Rows follow the 36-pixel spacing from y 342.
		disesCaused52 = new ImageTextGroup(oraSprite, "Malaria", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused52.setPosition(84, 342);
		disesCaused52.getColor().a = 0;

		disesCaused53 = new ImageTextGroup(oraSprite, "Dengue", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused53.setPosition(84, 306);
		disesCaused53.getColor().a = 0;

		disesCaused54 = new ImageTextGroup(oraSprite, "Chikungunya", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused54.setPosition(84, 270);
		disesCaused54.getColor().a = 0;

		// The fourth row, which diseaseCaused targets at y 224.
		disesCaused55 = new ImageTextGroup(oraSprite, "Japanese encephalitis, or brain fever", labelStyleRegular18, 0, 20, 400, 30, 0);
		disesCaused55.setPosition(84, 234);
		disesCaused55.getColor().a = 0;

		// Loaded through loadTexture like every panel image.
		Texture bodySprite4 = loadTexture("t1_03_01_01_56");
		Sprite bodySprite4_1 = new Sprite(bodySprite4);

		//partOfBody51
		partOfBody51 = new ImageTextBottomGroup(bodySprite4_1, "Infections that spread through \nmosquito bites attack our \ncirculatory system.", labelStyleRegular18, 56,
				50, 4, 327, 468, 1);
		// Left panel for category 5 once partOfBody moves it to x 10.
		partOfBody51.setPosition(172, 10);
		partOfBody51.getColor().a = 0;

		// Same file as bodySprite3, loaded again as a separate tracked texture.
		Texture bodySprite5 = loadTexture("t1_03_01_01_54");
		Sprite bodySprite5_1 = new Sprite(bodySprite5);

		//partOfBody52
		partOfBody52 = new ImageTextBottomGroup(bodySprite5_1, "Virus causing Japanese encephalitis, \nor brain fever,  attacks the brain and \ncentral nervous system.",
				labelStyleRegular18, 30, 14, 4, 327, 468, 1);
		// Right panel for category 5 once partOfBody moves it to x 342.
		partOfBody52.setPosition(172, 10);
		partOfBody52.getColor().a = 0;

		/**
		 * AIDS virus is transmitted through: , Sexual contact, Blood transfusion
		 * , Lactating mother to the child, Pregnant mother to the child in the womb, AIDS virus is called HIV. It spreads all over the body
		 * to the lymph nodes.
		 */

		Sprite akidsSprite3 = atlas.createSprite("t1_03_01_01", 47);
		// The four images are paired with the cards below in the order 47, 45, 46, 44.
		Sprite akidsSprite4 = atlas.createSprite("t1_03_01_01", 45);
		Sprite akidsSprite5 = atlas.createSprite("t1_03_01_01", 44);
		Sprite akidsSprite6 = atlas.createSprite("t1_03_01_01", 46);

		// howItAct tweens this heading from y 480 toward y 450 while fading it in, and resetAll
		// puts it back at 480.
		howItAct61 = new Label("AIDS virus is transmitted through:", labelStyleRegular22);
		howItAct61.setPosition(182, 480);
		howItAct61.getColor().a = 0;

		// Four cards 101 apart from y 329 down to 26, with no arrow images between them.
		howItAct62 = new ImageTextGroup(akidsSprite3, "Sexual contact", labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct62.setPosition(83, 329);
		howItAct62.setScaleY(0);

		howItAct63 = new ImageTextGroup(akidsSprite4, "Blood transfusion", labelStyleRegular16,10, 60, 553, 100, 1);
		howItAct63.setPosition(83, 228);
		howItAct63.setScaleY(0);

		howItAct64 = new ImageTextGroup(akidsSprite6, "Pregnant mother to the child in the womb", labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct64.setPosition(83, 127);
		howItAct64.setScaleY(0);

		howItAct65 = new ImageTextGroup(akidsSprite5, "Lactating mother to the child", labelStyleRegular16, 10, 60, 553, 100, 1);
		howItAct65.setPosition(83, 26);
		howItAct65.setScaleY(0);

		// Same file as bodySprite2, loaded again as a separate texture.
		Texture bodySpriteTexture = loadTexture("t1_03_01_01_55");
		Sprite bodySprite6 = new Sprite(bodySpriteTexture);

		partOfBody61 = new ImageTextBottomGroup(bodySprite6, "AIDS virus is called HIV. It spreads all over the body to the \nlymph nodes.", labelStyleRegular18, 50,
				24, 10, 510, 467, 1);
		// One wide panel at x 80; partOfBody only sets its alpha, without any tween.
		partOfBody61.setPosition(80, 10);
		partOfBody61.getColor().a = 0;

		//Click listeners
		directIndirectContact_Btn.addListener(new InputListener(){
			// touchDown returns true because libGDX delivers touchUp only to a listener that
			// accepted the touchDown; touchUp then fires even if the finger leaves the button.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Kill first, then reset, so no running timeline writes into actors after resetAll
				// returns; then the detail column is rebuilt for category 1.
				tweenManager.killAll();
				rightBtnGroup.uncheckAll();
				resetAll();
				// Puts all five detail buttons back at x 710 and alpha 0, including the
				// other-contact pair, so startBtnTween always starts from the same values.
				resetButton(howtoActInSpreadingDis,disesCausedBtn,partsOfBodyAffectedBtn,  howActInSpDis_btnOther,partOfBodyAff_btnOther);
				// From here on, the three detail methods take their category-1 branches.
				rootBtnSelectedValue = 1;
				howActInSpDis_btnOther.setVisible(false);
				partOfBodyAff_btnOther.setVisible(false);
				// Showing the three-button set while hiding the other-contact pair keeps exactly
				// one detail column active.
				howtoActInSpreadingDis.setVisible(true);
				disesCausedBtn.setVisible(true);
				partsOfBodyAffectedBtn.setVisible(true);
				// Example: a press on Air after Direct sets the value to 2 and replays this same
				// 0.3-second slide for the three buttons.
				startBtnTween(howtoActInSpreadingDis, disesCausedBtn, partsOfBodyAffectedBtn  );
			}
		});

		// Same steps as the contact button with value 2; the order of the calls differs but has no
		// effect, since resetAll and resetButton touch separate actors from the visibility calls.
		airBtn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Stopping the tweens before resetting matters here as well, because a card
				// sequence of the previous category may still be running.
				tweenManager.killAll();
				rightBtnGroup.uncheckAll();
				rootBtnSelectedValue = 2;
				howActInSpDis_btnOther.setVisible(false);
				partOfBodyAff_btnOther.setVisible(false);
				howtoActInSpreadingDis.setVisible(true);
				disesCausedBtn.setVisible(true);
				partsOfBodyAffectedBtn.setVisible(true);
				resetAll();
				resetButton(howtoActInSpreadingDis,disesCausedBtn,partsOfBodyAffectedBtn,  howActInSpDis_btnOther,partOfBodyAff_btnOther);

				startBtnTween(howtoActInSpreadingDis, disesCausedBtn, partsOfBodyAffectedBtn  );
			}
		});
		// Category 3 handler; its detail buttons lead to the scrolling lists in howItAct.
		foodWaterBtn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				tweenManager.killAll();
				rightBtnGroup.uncheckAll();
				rootBtnSelectedValue = 3;
				howActInSpDis_btnOther.setVisible(false);
				partOfBodyAff_btnOther.setVisible(false);
				howtoActInSpreadingDis.setVisible(true);
				disesCausedBtn.setVisible(true);
				partsOfBodyAffectedBtn.setVisible(true);
				resetAll();
				resetButton(howtoActInSpreadingDis,disesCausedBtn,partsOfBodyAffectedBtn,  howActInSpDis_btnOther,partOfBodyAff_btnOther);
				startBtnTween(howtoActInSpreadingDis, disesCausedBtn, partsOfBodyAffectedBtn  );
			}
		});

		// Category 4 handler, identical apart from the value 4.
		animalBite_btn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				tweenManager.killAll();
				rightBtnGroup.uncheckAll();
				rootBtnSelectedValue = 4;
				howActInSpDis_btnOther.setVisible(false);
				partOfBodyAff_btnOther.setVisible(false);
				howtoActInSpreadingDis.setVisible(true);
				disesCausedBtn.setVisible(true);
				partsOfBodyAffectedBtn.setVisible(true);
				resetAll();
				resetButton(howtoActInSpreadingDis,disesCausedBtn,partsOfBodyAffectedBtn,  howActInSpDis_btnOther,partOfBodyAff_btnOther);
				startBtnTween(howtoActInSpreadingDis, disesCausedBtn, partsOfBodyAffectedBtn  );
			}
		});

		// Category 5 handler, identical apart from the value 5.
		mosquitoBite_btn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Storing the value before resetAll makes no difference, since resetAll does not
				// read it.
				tweenManager.killAll();
				rootBtnSelectedValue = 5;
				rightBtnGroup.uncheckAll();
				resetAll();
				howActInSpDis_btnOther.setVisible(false);
				partOfBodyAff_btnOther.setVisible(false);
				howtoActInSpreadingDis.setVisible(true);
				disesCausedBtn.setVisible(true);
				partsOfBodyAffectedBtn.setVisible(true);
				resetButton(howtoActInSpreadingDis,disesCausedBtn,partsOfBodyAffectedBtn,  howActInSpDis_btnOther,partOfBodyAff_btnOther);
				startBtnTween(howtoActInSpreadingDis, disesCausedBtn, partsOfBodyAffectedBtn  );
			}
		});

		// Category 6 uses the two-button column, unchecks that column's own group and slides it
		// with startBtnTweenOther.
		otherContact_btn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				tweenManager.killAll();
				// Only the two-button group is unchecked here, because the three-button set is
				// hidden for this category.
				rightBtnGroupOther.uncheckAll();
				rootBtnSelectedValue = 6;
				resetAll();
				// Hides the three-button set so its buttons cannot be touched behind the
				// two-button pair.
				howtoActInSpreadingDis.setVisible(false);
				disesCausedBtn.setVisible(false);
				partsOfBodyAffectedBtn.setVisible(false);
				// The pair covers the whole column height, y 0–539.
				howActInSpDis_btnOther.setVisible(true);
				partOfBodyAff_btnOther.setVisible(true);
				resetButton(howtoActInSpreadingDis,disesCausedBtn,partsOfBodyAffectedBtn,  howActInSpDis_btnOther,partOfBodyAff_btnOther);
				// Slides the pair from x 710 to x 680 over 0.3 seconds.
				startBtnTweenOther(howActInSpDis_btnOther, partOfBodyAff_btnOther  );
			}
		});

		// Each detail button sets isTouched, which removes bgSprite from the next frame, stops all
		// tweens, resets every content actor and then starts its own view.
		howtoActInSpreadingDis.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Set before the reset so the background picture never reappears once any detail
				// view has been chosen.
				isTouched=true;
				tweenManager.killAll();
				resetAll();
				howItAct();
			}
		});

		disesCausedBtn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isTouched=true;
				tweenManager.killAll();
				resetAll();
				// diseaseCaused has branches for categories 1–5 only; this button is visible only
				// for those.
				diseaseCaused();
			}
		});

		partsOfBodyAffectedBtn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isTouched=true;
				tweenManager.killAll();
				resetAll();
				// Category 6 reaches partOfBody through partOfBodyAff_btnOther instead.
				partOfBody();
			}
		});

		// Same action as howtoActInSpreadingDis, used for category 6.
		howActInSpDis_btnOther.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isTouched=true;
				tweenManager.killAll();
				resetAll();
				howItAct();
			}
		});

		// Same action as partsOfBodyAffectedBtn, used for category 6.
		partOfBodyAff_btnOther.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isTouched=true;
				tweenManager.killAll();
				resetAll();
				partOfBody();
			}
		});



		// The same name picks the audio file and is passed to the playback call below.
		final String soundName = "cbse_g09_s02_l13_T1_03_01_01";
		startMusic = Gdx.audio.newMusic(MediaHelper.getAudioFile(soundName));
		// Playback starts during create, before the actors below are added to the stage.
		MediaHelper.playBackgroundMusic(startMusic, soundName);
		// In this class the stage becomes the input processor only here and in startScrolTween's
		// callback, so the buttons respond only after this narration completes.
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});
		// Stage draw order follows add order: detail buttons first, then the covering strip, then
		// the category buttons, the content actors, and finally the header on top.
		stage.addActor(howtoActInSpreadingDis);
		stage.addActor(disesCausedBtn);
		stage.addActor(partsOfBodyAffectedBtn);
		stage.addActor(howActInSpDis_btnOther);
		stage.addActor(partOfBodyAff_btnOther);
		// Added after all five detail buttons so it covers their sliding right edges.
		stage.addActor(transparentImage);
		// Added after transparentImage, so the category buttons draw over the strip at x 830–870.
		stage.addActor(directIndirectContact_Btn);
		stage.addActor(airBtn);
		stage.addActor(foodWaterBtn);
		stage.addActor(animalBite_btn);
		stage.addActor(mosquitoBite_btn);
		stage.addActor(otherContact_btn);

		// Cards are added before the arrows of their set, so the arrows draw above any overlap.
		stage.addActor(howItAct11);
		stage.addActor(howItAct13);
		stage.addActor(howItAct15);
		stage.addActor(howItAct12);
		stage.addActor(howItAct14);

		stage.addActor(disesCaused11);
		stage.addActor(disesCaused12);
		stage.addActor(disesCaused13);
		stage.addActor(disesCaused14);
		stage.addActor(disesCaused15);

		stage.addActor(partOfBody11);
		stage.addActor(partOfBody13);
		stage.addActor(partOfBody12);

		stage.addActor(howItAct21);
		stage.addActor(howItAct23);
		stage.addActor(howItAct25);
		stage.addActor(howItAct27);
		stage.addActor(howItAct22);
		stage.addActor(howItAct24);
		stage.addActor(howItAct26);

		stage.addActor(disesCaused21);
		stage.addActor(disesCaused22);
		stage.addActor(disesCaused23);
		stage.addActor(disesCaused24);
		stage.addActor(partOfBody21);
		stage.addActor(partOfBody22);

		stage.addActor(howItAct41);
		stage.addActor(howItAct43);
		stage.addActor(howItAct45);
		stage.addActor(howItAct42);
		stage.addActor(howItAct44);

		stage.addActor(disesCaused41);
		stage.addActor(disesCaused42);
		stage.addActor(disesCaused43);
		stage.addActor(disesCaused44);
		stage.addActor(partOfBody41);
		stage.addActor(partOfBody42);

		stage.addActor(howItAct51);
		stage.addActor(howItAct53);
		stage.addActor(howItAct55);
		stage.addActor(howItAct57);
		stage.addActor(howItAct59);

		stage.addActor(howItAct52);
		stage.addActor(howItAct54);
		stage.addActor(howItAct56);
		stage.addActor(howItAct58);

		stage.addActor(disesCaused51);
		stage.addActor(disesCaused52);
		stage.addActor(disesCaused53);
		stage.addActor(disesCaused54);
		stage.addActor(disesCaused55);
		stage.addActor(partOfBody51);
		stage.addActor(partOfBody52);

		stage.addActor(howItAct61);
		stage.addActor(howItAct62);
		stage.addActor(howItAct63);
		stage.addActor(howItAct64);
		stage.addActor(howItAct65);
		stage.addActor(partOfBody61);

		// Category 3 content is added after the other categories, with the two lists last among
		// the content actors.
		stage.addActor(disesCaused31);
		stage.addActor(disesCaused32);
		stage.addActor(disesCaused33);
		stage.addActor(disesCaused34);
		stage.addActor(disesCaused35);
		stage.addActor(disesCaused36);
		stage.addActor(disesCaused37);
		stage.addActor(partOfBody31);
		stage.addActor(partOfBody32);
		// Both lists share the stage with the category 3 labels; their visibility comes from group
		// alpha alone.
		stage.addActor(howItAct31);
		stage.addActor(howItAct32);
		// White 18-point text on the header bar.
		Label.LabelStyle headerLabelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		// This icon texture is created directly rather than through loadTexture.
		Group grpHeaderBar = getHeaderBar(Color.valueOf("f57c00"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), headerLabelStyle, "Means of spread");
		// At y 490 the 50-high header covers the top strip of the 540-high view.
		grpHeaderBar.setPosition(0,490);
		stage.addActor(grpHeaderBar);
		// The header tween starts after a 4-second delay.
		startHeaderTween(grpHeaderBar);

		// On screen teardown the music stops and the shared player is released, separately from
		// dispose.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Called last, after every actor is on the stage.
		MediaHelper.triggerRedraw();
	}

	/**
	 * Each frame advances tweens, clears to bgColor, then draws in this order: background picture,
	 * divider line, stage, list bar, captions and icons; it also takes a screenshot when a request
	 * flag is set.
	 */
	@Override
	public void render () {

		// Updated before anything is drawn, so each actor shows its tweened values for this frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		// Clearing to the cream bgColor is why transparentImage, filled with the same colour,
		// looks empty.
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The batch and the shape renderer both use the same camera, so their coordinates agree
		// with the stage's.
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		// Shown only until the first detail button is released, as tracked by isTouched.
		if(!isTouched)
			bgSprite.draw(batch);
		batch.end();

		// The divider is drawn before the stage, so stage actors cover it.
		drawBg();

		// Drawing before act means actions added this frame show on the next frame; the tweens
		// were already updated above.
		stage.draw();
		// Uses the same frame delta as the tween update.
		stage.act(Gdx.graphics.getDeltaTime());

		// The bar is drawn after the stage, so it sits over the top of the two lists.
		if(isShowListObject)
			drawBar();

		//render font
		batch.begin();

		// Width 150 with halign 1, libGDX's centre alignment, centres each caption over the x
		// range 822–972.
		bitmapFont16Bold.draw(batch, "Direct & indirect \ncontact", 822, 468, 150, 1, false);
		bitmapFont16Bold.draw(batch, "Air", 822, 368, 150, 1, false);
		bitmapFont16Bold.draw(batch, "Food & water", 822, 284, 150, 1, false);
		bitmapFont16Bold.draw(batch, "Animal bite", 822, 200, 150, 1, false);
		bitmapFont16Bold.draw(batch, "Mosquito bite", 822, 114, 150, 1, false);
		bitmapFont16Bold.draw(batch, "Other contact", 822, 20, 150, 1, false);

		// The list headers and the bar sprite appear only while category 3's lists are shown.
		if(isShowListObject){
			bitmapFont16Bold.draw(batch, "Infection through water", 90, 510);
			bitmapFont16Bold.draw(batch, "Infection through food", 450, 510);
			// Drawn inside the same batch after the shape bar, so it sits over the divider at x
			// 340.
			barSprite.draw(batch);
		}

		//draw sprites
		directIndirectContSprite.draw(batch);
		// Icons are drawn last, above the stage and the captions.
		airSprite.draw(batch);
		foodWaterSprite.draw(batch);
		animalSprite.draw(batch);
		mosquitoSprite.draw(batch);
		otherContSprite.draw(batch);

		// End Batch
		batch.end();

		// Clearing the flag first means one request gives one capture; postRunnable runs the
		// capture on a later pass of the main loop, after this frame's drawing.
		if(MediaHelper.loadingFlag){
			MediaHelper.loadingFlag = false;
			// The captured image is stored in MediaHelper.cachedBitmap for code outside this
			// class.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});
		}
	}

	//creates a texture region filled with one color
	public static TextureRegion createPixmap(int width, int height, Color color, float opacity) {
		// Fills a width x height RGBA8888 pixmap with one colour; opacity replaces the colour's
		// own alpha, so createPixmap(40, 540, c, 1f) gives an opaque 40x540 strip.
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		// Only the r, g and b of color are used.
		pixmap.setColor(color.r, color.g, color.b, opacity);
		pixmap.fillRectangle(0, 0, width, height);

		Texture pixmaptxt = new Texture(pixmap);
		TextureRegion textureRegion = new TextureRegion(pixmaptxt);

		// Freed once the Texture is built, because the Texture holds its own uploaded copy; the
		// returned region's texture is not added to textures.
		pixmap.dispose();
		return textureRegion;
	}

	/**
	 * Plays the "how it acts" view for rootBtnSelectedValue. Card categories build a sequence
	 * timeline that tweens each card or arrow in turn toward target (1, 1) with type 3, while
	 * category 3 instead shows the two lists and, the first time only, starts their scroll
	 * demonstration.
	 */
	private void howItAct(){
		// These seven air actors are also zeroed in resetAll, which every caller runs just before.
		howItAct21.setScaleY(0);
		howItAct22.setScaleY(0);
		howItAct23.setScaleY(0);
		howItAct24.setScaleY(0);
		howItAct25.setScaleY(0);
		howItAct26.setScaleY(0);
		howItAct27.setScaleY(0);

		// Each step lasts y = 0.3 s and is followed by x = 0.2 s of pause, so category 1's five
		// steps finish after 5 × 0.5 = 2.5 s.
		float x = 0.2f, y = 0.3f;

		if(rootBtnSelectedValue==1){
			// A sequence timeline runs its children one after another, so the cards and arrows
			// unfold top to bottom.
			Timeline tml11 = Timeline.createSequence();
			Tween twn11 = Tween.to(howItAct11, 3, y);
			twn11.target(1f, 1f);
			tml11.push(twn11);
			// The pause after the last step only lengthens the timeline, without changing what is
			// shown.
			tml11.pushPause(x);

			Tween twn12 = Tween.to(howItAct12, 3, y);
			twn12.target(1f, 1f);
			tml11.push(twn12);
			tml11.pushPause(x);

			Tween twn13 = Tween.to(howItAct13, 3, y);
			twn13.target(1f, 1f);
			tml11.push(twn13);
			tml11.pushPause(x);

			Tween twn14 = Tween.to(howItAct14, 3, y);
			twn14.target(1f, 1f);
			tml11.push(twn14);
			tml11.pushPause(x);

			Tween twn15 = Tween.to(howItAct15, 3, y);
			twn15.target(1f, 1f);
			tml11.push(twn15);
			tml11.pushPause(x);

			// The timeline runs on the shared tweenManager, so the next button press can stop it
			// with killAll.
			tml11.start(tweenManager);
		}
		else if(rootBtnSelectedValue==2){

			Timeline tml21 = Timeline.createSequence();
			Tween twn21 = Tween.to(howItAct21, 3, y);
			twn21.target(1f, 1f);
			tml21.push(twn21);
			tml21.pushPause(x);

			Tween twn22 = Tween.to(howItAct22, 3, y);
			twn22.target(1f, 1f);
			tml21.push(twn22);
			tml21.pushPause(x);

			Tween twn23 = Tween.to(howItAct23, 3, y);
			twn23.target(1f, 1f);
			tml21.push(twn23);
			tml21.pushPause(x);

			Tween twn24 = Tween.to(howItAct24, 3, y);
			twn24.target(1f, 1f);
			tml21.push(twn24);
			tml21.pushPause(x);

			Tween twn25 = Tween.to(howItAct25, 3, y);
			twn25.target(1f, 1f);
			tml21.push(twn25);
			tml21.pushPause(x);

			Tween twn26 = Tween.to(howItAct26, 3, y);
			twn26.target(1f, 1f);
			tml21.push(twn26);
			tml21.pushPause(x);

			// The final card is added with a helper call using the same type, duration and (1, 1)
			// target as the steps above.
			UiHelper.pushTweenTo(howItAct27, 3, y, 1f, 1f, tml21);

			tml21.start(tweenManager);

		}
		else if(rootBtnSelectedValue==3){
			// No tween here: the lists become fully opaque at once, and setting isShowListObject
			// makes render add the bar and headers.
			isShowListObject = true;
			howItAct31.getColor().a = 1f;
			howItAct32.getColor().a = 1f;

			// isFirstTime is false only before the first run, so the scroll demonstration plays
			// once per create; later visits show the lists straight away.
			if(!isFirstTime){
				startScrolTween();
				isFirstTime =  true;
				// Input is cut off after the scroll timeline starts, and that timeline's
				// completion callback gives the stage back its input about 2.7 s later.
				Gdx.input.setInputProcessor(null);
			}

		}
		else if(rootBtnSelectedValue==4){
			Timeline tml41 = Timeline.createSequence();
			Tween twn41 = Tween.to(howItAct41, 3, y);
			twn41.target(1f, 1f);
			tml41.push(twn41);
			tml41.pushPause(x);

			Tween twn42 = Tween.to(howItAct42, 3, y);
			twn42.target(1f, 1f);
			tml41.push(twn42);
			tml41.pushPause(x);

			Tween twn43 = Tween.to(howItAct43, 3, y);
			twn43.target(1f, 1f);
			tml41.push(twn43);
			tml41.pushPause(x);

			Tween twn44 = Tween.to(howItAct44, 3, y);
			twn44.target(1f, 1f);
			tml41.push(twn44);
			tml41.pushPause(x);

			Tween twn45 = Tween.to(howItAct45, 3, y);
			twn45.target(1f, 1f);
			tml41.push(twn45);
			tml41.pushPause(x);

			tml41.start(tweenManager);
		}
		else if(rootBtnSelectedValue==5){
			Timeline tml51 = Timeline.createSequence();
			Tween twn51 = Tween.to(howItAct51, 3, y);
			twn51.target(1f, 1f);
			tml51.push(twn51);
			tml51.pushPause(x);

			Tween twn52 = Tween.to(howItAct52, 3, y);
			twn52.target(1f, 1f);
			tml51.push(twn52);
			tml51.pushPause(x);

			Tween twn53 = Tween.to(howItAct53, 3, y);
			twn53.target(1f, 1f);
			tml51.push(twn53);
			tml51.pushPause(x);

			Tween twn54 = Tween.to(howItAct54, 3, y);
			twn54.target(1f, 1f);
			tml51.push(twn54);
			tml51.pushPause(x);

			Tween twn55 = Tween.to(howItAct55, 3, y);
			twn55.target(1f, 1f);
			tml51.push(twn55);
			tml51.pushPause(x);

			Tween twn56 = Tween.to(howItAct56, 3, y);
			twn56.target(1f, 1f);
			tml51.push(twn56);
			tml51.pushPause(x);

			Tween twn57 = Tween.to(howItAct57, 3, y);
			twn57.target(1f, 1f);
			tml51.push(twn57);
			tml51.pushPause(x);

			Tween twn58 = Tween.to(howItAct58, 3, y);
			twn58.target(1f, 1f);
			tml51.push(twn58);
			tml51.pushPause(x);

			UiHelper.pushTweenTo(howItAct59, 3, y, 1f, 1f, tml51);

			tml51.start(tweenManager);
		}
		else if(rootBtnSelectedValue==6){
			// Category 6 opens with the heading sliding toward (182, 450) and fading in at once,
			// then adds the four cards in turn.
			Timeline tml61 = Timeline.createSequence();

			// beginParallel through end groups the label's two tweens into a single step of the
			// sequence.
			tml61.beginParallel();
			SpriteHelper.tweenLabel(howItAct61, 1, y, 182, 450, tml61);
			Tween twn61 = Tween.to(howItAct61, 5, 0.3f);
			twn61.target(1f);
			tml61.push(twn61);
			// After end(), pushPause adds 0.2 s before the first card.
			tml61.end();
			tml61.pushPause(0.2f);

			Tween twn62 = Tween.to(howItAct62, 3, y);
			twn62.target(1f, 1f);
			tml61.push(twn62);
			tml61.pushPause(x);

			Tween twn63 = Tween.to(howItAct63, 3, y);
			twn63.target(1f, 1f);
			tml61.push(twn63);
			tml61.pushPause(x);

			Tween twn64 = Tween.to(howItAct64, 3, y);
			twn64.target(1f, 1f);
			tml61.push(twn64);
			tml61.pushPause(x);

			UiHelper.pushTweenTo(howItAct65, 3, y, 1f, 1f, tml61);

			tml61.start(tweenManager);
		}
	}

	/**
	 * Plays the "parts of body affected" view for rootBtnSelectedValue: fades in panels with type
	 * 5, then moves some of them apart with type 1, except category 6, which only sets one alpha.
	 */
	private void partOfBody(){

		// duration = 0.8 s for the first fade, y = 0.3 s for the moves, and x = 0 s for tweens
		// that should reach their target at once.
		float duration = 0.8f, y = 0.3f, x = 0.0f;

		if(rootBtnSelectedValue==1){
			Timeline tml11 = Timeline.createSequence();

			// Category 1: partOfBody12 fades in over 0.8 s while the other two panels are still
			// transparent underneath it at x 231.
			Tween twn12 = Tween.to(partOfBody12, 5, duration);
			twn12.target(1f);
			tml11.push(twn12);

			// A zero-duration tween makes partOfBody11 appear at once, after the 0.8-second fade.
			Tween twn11 = Tween.to(partOfBody11, 5, x);
			twn11.target(1f);
			tml11.push(twn11);

			Tween twn13 = Tween.to(partOfBody13, 5, x);
			twn13.target(1f);
			tml11.push(twn13);

			// Both moves run together: partOfBody11 goes from x 231 to (10, 10) and partOfBody13
			// goes to the right, leaving partOfBody12 in the centre.
			tml11.beginParallel();
			Tween twn11_1 = Tween.to(partOfBody11, 1, y);
			twn11_1.target(10f, 10f);
			tml11.push(twn11_1);

			Tween twn13_1 = Tween.to(partOfBody13, 1, y);
			// 220 + 232 gives a target x of 452, 221 to the right of the shared start at 231.
			twn13_1.target(220+232, 10f);
			tml11.push(twn13_1);

			tml11.end();
			tml11.start(tweenManager);
		}
		else if(rootBtnSelectedValue==2){

			// Category 2: the picture fades in over 0.3 s, then the label fades in and moves in a
			// second 0.3-second step.
			Timeline tml21 = Timeline.createSequence();
			Tween twn22 = Tween.to(partOfBody22, 5, y);
			twn22.target(1f);
			tml21.push(twn22);
			// Within the parallel block, the label's fade and its move from (30, 240) to (50, 240)
			// run together.
			tml21.beginParallel();

			Tween twn21 = Tween.to(partOfBody21, 5, y);
			twn21.target(1f);
			tml21.push(twn21);

			Tween twn21_1 = Tween.to(partOfBody21, 1, y);
			// 210 + 30 = 240 keeps y unchanged, so only x moves, by 20 from 30 to 50.
			twn21_1.target(50f, 210+30);
			tml21.push(twn21_1);

			tml21.end();
			tml21.start(tweenManager);
		}
		else if(rootBtnSelectedValue==3){

			Timeline tml31 = Timeline.createSequence();

			Tween twn31 = Tween.to(partOfBody32, 5, y);
			twn31.target(1f);
			tml31.push(twn31);
			tml31.beginParallel();

			Tween twn32 = Tween.to(partOfBody31, 5, y);
			twn32.target(1f);
			tml31.push(twn32);

			Tween twn31_1 = Tween.to(partOfBody31, 1, y);
			twn31_1.target(50f, 210+10);
			tml31.push(twn31_1);

			tml31.end();
			tml31.start(tweenManager);
		}
		else if(rootBtnSelectedValue==4){

			Timeline tml42 = Timeline.createSequence();
			// Categories 4 and 5 follow category 1's pattern with two panels: the right-hand one
			// fades in over 0.8 s, the other appears at once, then both move apart.
			Tween twn42 = Tween.to(partOfBody42, 5, duration);
			twn42.target(1f);
			tml42.push(twn42);

			Tween twn41 = Tween.to(partOfBody41, 5, x);
			twn41.target(1f);
			tml42.push(twn41);

			tml42.beginParallel();
			Tween twn41_1 = Tween.to(partOfBody41, 1, y);
			twn41_1.target(10f, 10f);
			tml42.push(twn41_1);

			Tween twn42_1 = Tween.to(partOfBody42, 1, y);
			// 170 + 172 = 342, so this panel moves from x 172 to x 342 while its partner moves to
			// x 10.
			twn42_1.target(170+172, 10f);
			tml42.push(twn42_1);

			tml42.end();
			tml42.start(tweenManager);

		}
		else if(rootBtnSelectedValue==5){

			Timeline tml52 = Timeline.createSequence();
			Tween twn52 = Tween.to(partOfBody52, 5, duration);
			twn52.target(1f);
			tml52.push(twn52);

			Tween twn51 = Tween.to(partOfBody51, 5, x);
			twn51.target(1f);
			tml52.push(twn51);

			tml52.beginParallel();
			Tween twn51_1 = Tween.to(partOfBody51, 1, y);
			twn51_1.target(10f, 10f);
			tml52.push(twn51_1);

			Tween twn52_1 = Tween.to(partOfBody52, 1, y);
			twn52_1.target(170+172, 10f);
			tml52.push(twn52_1);

			tml52.end();
			tml52.start(tweenManager);
		}
		else if(rootBtnSelectedValue==6){
			// Category 6 has no tween; the single panel becomes fully opaque at once.
			partOfBody61.getColor().a = 1f;
		}
	}

	/**
	 * Plays the disease list for rootBtnSelectedValue 1–5. The heading and the first row fade in
	 * as one parallel step, then, after a 0.2-second pause, the remaining rows fade in while each
	 * moves ten units below its reset position.
	 */
	private void diseaseCaused(){

		// x = 0.2 s of pause and y = 0.3 s of tween duration, as in howItAct.
		float x = 0.2f, y = 0.3f;

		if(rootBtnSelectedValue==1){	//direct & indirect contact branch

			Timeline tml11 = Timeline.createSequence();
			// The first parallel block groups the heading with the first row.
			tml11.beginParallel();

			// The heading is tweened toward (82, 370), 20 below its reset y of 390.
			SpriteHelper.tweenLabel(disesCaused11, 1, y, 82, 370, tml11);
			Tween twn11_1 = Tween.to(disesCaused11, 5, y);
			twn11_1.target(1f);
			DrawHelper.addTweenWithPause(tml11, twn11_1, x);

			// Target (84, 332) is 10 below the reset (84, 342); the rows that follow target 296,
			// 260 and 224 in the same way.
			UiHelper.pushTweenTo(disesCaused12, 1, y, 84, 332, tml11);
			Tween twn12_1 = Tween.to(disesCaused12, 5, y);
			twn12_1.target(1f, 1f);
			tml11.push(twn12_1);
			tml11.end();
			// The pause sits between the two parallel blocks of the sequence.
			tml11.pushPause(x);

			// The second block holds every remaining row of the category.
			tml11.beginParallel();
			UiHelper.pushTweenTo(disesCaused13, 1, y, 84, 296, tml11);
			Tween twn13_1 = Tween.to(disesCaused13, 5, y);
			twn13_1.target(1f);
			DrawHelper.addTweenWithPause(tml11, twn13_1, x);

			UiHelper.pushTweenTo(disesCaused14, 1, y, 84, 260, tml11);
			Tween twn14_1 = Tween.to(disesCaused14, 5, y);
			twn14_1.target(1f);
			DrawHelper.addTweenWithPause(tml11, twn14_1, x);

			UiHelper.pushTweenTo(disesCaused15, 1, y, 84, 224, tml11);
			Tween twn15_1 = Tween.to(disesCaused15, 5, y);
			twn15_1.target(1f);

			// The final fade is pushed directly, without the pause the helper adds for earlier
			// rows.
			tml11.push(twn15_1);
			tml11.end();
			tml11.start(tweenManager);
		}
		else if(rootBtnSelectedValue==2){	//air branch

			// Air has three rows, targeting y 332, 296 and 260.
			Timeline tml21 = Timeline.createSequence();
			tml21.beginParallel();
			SpriteHelper.tweenLabel(disesCaused21, 1, y, 82, 370, tml21);
			Tween twn21_1 = Tween.to(disesCaused21, 5, y);
			twn21_1.target(1f);
			DrawHelper.addTweenWithPause(tml21, twn21_1, x);

			UiHelper.pushTweenTo(disesCaused22, 1, y, 84, 332, tml21);
			Tween twn22_1 = Tween.to(disesCaused22, 5, y);
			twn22_1.target(1f, 1f);
			tml21.push(twn22_1);
			tml21.end();
			tml21.pushPause(x);

			tml21.beginParallel();
			UiHelper.pushTweenTo(disesCaused23, 1, y, 84, 296, tml21);
			Tween twn23_1 = Tween.to(disesCaused23, 5, y);
			twn23_1.target(1f);
			DrawHelper.addTweenWithPause(tml21, twn23_1, x);

			UiHelper.pushTweenTo(disesCaused24, 1, y, 84, 260, tml21);
			Tween twn24_1 = Tween.to(disesCaused24, 5, y);
			twn24_1.target(1f);
			tml21.push(twn24_1);
			tml21.end();
			tml21.start(tweenManager);

		}
		else if(rootBtnSelectedValue==3){	//food branch

			// Food and water has six rows, targeting y 332 down to 152 in steps of 36.
			Timeline tml31 = Timeline.createSequence();
			tml31.beginParallel();
			SpriteHelper.tweenLabel(disesCaused31, 1, y, 82, 370, tml31);
			Tween twn31_1 = Tween.to(disesCaused31, 5, y);
			twn31_1.target(1f);
			DrawHelper.addTweenWithPause(tml31, twn31_1, x);

			UiHelper.pushTweenTo(disesCaused32, 1, y, 84, 332, tml31);
			Tween twn32_1 = Tween.to(disesCaused32, 5, y);
			twn32_1.target(1f, 1f);
			tml31.push(twn32_1);
			tml31.end();
			tml31.pushPause(x);

			tml31.beginParallel();
			UiHelper.pushTweenTo(disesCaused33, 1, y, 84, 296, tml31);
			Tween twn33_1 = Tween.to(disesCaused33, 5, y);
			twn33_1.target(1f);
			DrawHelper.addTweenWithPause(tml31, twn33_1, x);

			UiHelper.pushTweenTo(disesCaused34, 1, y, 84, 260, tml31);
			Tween twn34_1 = Tween.to(disesCaused34, 5, y);
			twn34_1.target(1f);
			DrawHelper.addTweenWithPause(tml31, twn34_1, x);

			UiHelper.pushTweenTo(disesCaused35, 1, y, 84, 224, tml31);
			Tween twn35_1 = Tween.to(disesCaused35, 5, y);
			twn35_1.target(1f);
			DrawHelper.addTweenWithPause(tml31, twn35_1, x);

			UiHelper.pushTweenTo(disesCaused36, 1, y, 84, 188, tml31);
			Tween twn36_1 = Tween.to(disesCaused36, 5, y);
			twn36_1.target(1f);
			DrawHelper.addTweenWithPause(tml31, twn36_1, x);

			// The last food row goes from its reset y of 162 to a target of 152.
			UiHelper.pushTweenTo(disesCaused37, 1, y, 84, 152, tml31);
			Tween twn37_1 = Tween.to(disesCaused37, 5, y);
			twn37_1.target(1f);

			tml31.push(twn37_1);
			tml31.end();
			tml31.start(tweenManager);
		}
		else if(rootBtnSelectedValue==4){	//animal branch

			// Animal bite has three rows, targeting y 332, 296 and 260.
			Timeline tml41 = Timeline.createSequence();

			tml41.beginParallel();
			SpriteHelper.tweenLabel(disesCaused41, 1, y, 82, 370, tml41);
			Tween twn41_1 = Tween.to(disesCaused41, 5, y);
			twn41_1.target(1f);
			DrawHelper.addTweenWithPause(tml41, twn41_1, x);

			UiHelper.pushTweenTo(disesCaused42, 1, y, 84, 332, tml41);
			Tween twn42_1 = Tween.to(disesCaused42, 5, y);
			twn42_1.target(1f, 1f);
			tml41.push(twn42_1);
			tml41.end();
			tml41.pushPause(x);

			tml41.beginParallel();
			UiHelper.pushTweenTo(disesCaused43, 1, y, 84, 296, tml41);
			Tween twn43_1 = Tween.to(disesCaused43, 5, y);
			twn43_1.target(1f);
			DrawHelper.addTweenWithPause(tml41, twn43_1, x);

			UiHelper.pushTweenTo(disesCaused44, 1, y, 84, 260, tml41);
			Tween twn44_1 = Tween.to(disesCaused44, 5, y);
			twn44_1.target(1f);

			tml41.push(twn44_1);
			tml41.end();
			tml41.start(tweenManager);
		}
		else if(rootBtnSelectedValue==5){	//mosquito branch
			// Mosquito bite has four rows, targeting y 332, 296, 260 and 224; no branch follows
			// for category 6.
			Timeline tml51 = Timeline.createSequence();
			tml51.beginParallel();
			SpriteHelper.tweenLabel(disesCaused51, 1, y, 82, 370, tml51);
			Tween twn51_1 = Tween.to(disesCaused51, 5, y);
			twn51_1.target(1f);
			DrawHelper.addTweenWithPause(tml51, twn51_1, x);

			UiHelper.pushTweenTo(disesCaused52, 1, y, 84, 332, tml51);
			Tween twn52_1 = Tween.to(disesCaused52, 5, y);
			twn52_1.target(1f, 1f);
			tml51.push(twn52_1);
			tml51.end();
			tml51.pushPause(x);

			tml51.beginParallel();
			UiHelper.pushTweenTo(disesCaused53, 1, y, 84, 296, tml51);
			Tween twn53_1 = Tween.to(disesCaused53, 5, y);
			twn53_1.target(1f);
			DrawHelper.addTweenWithPause(tml51, twn53_1, x);

			UiHelper.pushTweenTo(disesCaused54, 1, y, 84, 260, tml51);
			Tween twn54_1 = Tween.to(disesCaused54, 5, y);
			twn54_1.target(1f);
			DrawHelper.addTweenWithPause(tml51, twn54_1, x);

			UiHelper.pushTweenTo(disesCaused55, 1, y, 84, 224, tml51);
			Tween twn55_1 = Tween.to(disesCaused55, 5, y);
			twn55_1.target(1f);

			tml51.push(twn55_1);
			tml51.end();
			tml51.start(tweenManager);
		}
	}

	/**
	 * Loads a PNG through MediaHelper, turns on linear filtering and records the texture in
	 * textures so dispose frees it; each call creates a new Texture, even for a file loaded
	 * before.
	 */
	private Texture loadTexture(String file) {
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		// Linear filtering for both minification and magnification smooths images drawn at sizes
		// other than their pixel size.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Tracking the texture here is the only way dispose learns of it.
		textures.add(texture);
		return texture;
	}

	/**
	 * Generates five bitmap fonts from two TTF files with one shared parameter object; param.size
	 * must be set before each generateFont call, because the parameter carries over between calls.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The regular face supplies sizes 16, 18 and 22.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		//bitmapFontRegular16
		param.size = 16;
		// White 16-point font; labelStyleRegular16 also fixes its colour to white.
		bitmapFontRegular16 = generator.generateFont(param);
		bitmapFontRegular16.setColor(Color.WHITE);
		bitmapFontRegular16.getRegion().getTexture().setFilter(
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		//bitmapFontRegular18
		param.size = 18;
		// Charcoal is 78/255, 52/255, 46/255 with alpha 0.8, the colour that labelStyleRegular18
		// and labelStyleRegular22 copy from the font.
		float charcoalR = 78f/255f, charcoalG = 52f/255f, charcoalB = 46f/255f;
		bitmapFontRegular18 = generator.generateFont(param);
		bitmapFontRegular18.setColor(charcoalR,charcoalG,charcoalB,0.8f);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		//bitmapFontRegular22
		param.size = 22;
		// These assignments give the same values again for the 22-point font.
		charcoalR = 78f/255f;
		charcoalG = 52f/255f;
		charcoalB = 46f/255f;
		bitmapFontRegular22 = generator.generateFont(param);
		bitmapFontRegular22.setColor(charcoalR,charcoalG,charcoalB,0.8f);
		bitmapFontRegular22.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// A second generator provides the bold face for the 18- and 16-point fonts.
		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

		//bitmapFont18Bold
		param.size = 18;
		// bitmapFont18Bold is white at full alpha.
		bitmapFont18Bold = fontGenerator.generateFont(param);
		bitmapFont18Bold.setColor(1, 1, 1, 1);
		bitmapFont18Bold.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		//bitmapFont16Bold
		param.size = 16;
		// bitmapFont16Bold draws the category captions in render and is the font of both button
		// styles.
		bitmapFont16Bold = fontGenerator.generateFont(param);
		bitmapFont18Bold.setColor(1, 1, 1, 1);

		ViewHelper.setFontFilters(bitmapFont18Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator, fontGenerator);

	}

	/**
	 * Builds a 960x50 header group: a coloured strip, a label spanning the full width and an icon
	 * image built together with that label.
	 */
	private Group getHeaderBar(Color color, Texture headerIconTexture, Label.LabelStyle labelStyle, String label) {
		//Background Component
		Group grpHeaderBar = androidx.appcompat.widget.UiHelper.newGroup(960, 50);

		// The strip is raised 2 units inside the group.
		Image highlight = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
		grpHeaderBar.addActor(highlight);
		highlight.setPosition(0, 2f);

		//Label Component
		Label lblText = new Label(label, labelStyle);
		// The label's bounds span the whole bar, so its alignment places the text within the full
		// 960 width.
		lblText.setBounds(0, 0, 960, 50);

		//Header Icon Component
		Actor image = DrawHelper.createImageWithLabel(lblText, 1, grpHeaderBar, lblText, headerIconTexture);
		// The icon actor is stretched to 960x16 and placed at y -14, just below the bar's bottom
		// edge.
		image.setSize(960, 16);
		image.setPosition(0, -14f);
		grpHeaderBar.addActor(image);

		return grpHeaderBar;
	}

	/**
	 * Starts a parallel timeline on the header after a 4-second delay; tweenManager.killAll() in
	 * any button handler also stops it.
	 */
	private void startHeaderTween(Group grpHeaderBar) {
		Timeline timeline = Timeline.createParallel();
		// The delay counts from when render starts updating tweenManager.
		timeline.delay(4);
		// 650 - 50 evaluates to 600, the second target value for the header group.
		android.support.v4.media.CommonHelper.pushGroupTweenTo(grpHeaderBar, 1, 0.5f, 0.0f, 650f-50f, timeline);
		timeline.start(tweenManager);
	}

	/**
	 * Draws the 2-pixel divider at x 828–830 across the full height, between the detail column and
	 * the category column.
	 */
	private void drawBg() {
		// Blending is enabled so shape colours with alpha mix with what is already drawn.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		//draw line in right side of screen
		shapeRenderer.setColor(Color.valueOf("93957F"));
		// The rectangle spans y 0–540, the full view height.
		shapeRenderer.rect(828, 0, 2, 540);

		shapeRenderer.end();
	}

	/**
	 * Draws the dark band over y 466–540 above the two lists, plus a thin divider at x 340 that
	 * separates the water and food headers.
	 */
	private void drawBar(){
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		//draw bar in top of screen above list
		shapeRenderer.setColor(Color.valueOf("5d4037"));
		// 680 wide, so the band ends where the detail column begins at x 680.
		shapeRenderer.rect(0, 466, 680, 74);

		shapeRenderer.setColor(Color.valueOf("3e2b25"));
		// Sits between the list headers that render draws at x 90 and x 450.
		shapeRenderer.rect(340, 472, 2, 60);

		shapeRenderer.end();
	}

	/**
	 * Returns all five detail buttons to x 710 (680 + 30) and alpha 0, which startBtnTween and
	 * startBtnTweenOther take as their starting values.
	 */
	private void resetButton(TextButton btn1, TextButton btn2, TextButton btn3, TextButton btn4,TextButton btn5) {
		// 30 right of the x 680 that the slide tweens target.
		btn1.setPosition(680+30, 361);
		btn1.getColor().a = 0;

		// 120 + 60 = 180, with the size set again to 150x180 so the column keeps its 0–179,
		// 180–359, 361–540 split.
		btn2.setPosition(680+30, 120+60);
		btn2.setSize(150, 180);
		btn2.getColor().a = 0;

		btn3.setPosition(680+30, 0);
		btn3.getColor().a = 0;

		// The two-button pair goes to y 270 and y 0, the same rows as in create.
		btn4.setPosition(680+30, 270);
		btn4.getColor().a = 0;

		btn5.setPosition(680+30, 0);
		btn5.getColor().a = 0;
	}

	/**
	 * Starts six 0.3-second tweens at once: each of the three buttons gets type-1 targets (680,
	 * its y) and a type-5 target of 1.0, so all three arrive together.
	 */
	private void startBtnTween(final TextButton btn1, final TextButton btn2, final TextButton btn3) {
		// A parallel timeline starts all its children together rather than one after another.
		Timeline timeline = Timeline.createParallel();

		// Step 1 Tween
		Tween tween = Tween.to(btn1, 1, 0.3f);
		// The y values 361, 180 and 0 match the ones resetButton sets, so only x changes, from 710
		// to 680.
		tween.target(680, 361);
		timeline.push(tween);

		tween = Tween.to(btn1, 5, 0.3f);
		tween.target(1.0f);
		timeline.push(tween);

		tween = Tween.to(btn2, 1, 0.3f);
		tween.target(680, 180);
		timeline.push(tween);

		tween = Tween.to(btn2, 5, 0.3f);
		tween.target(1.0f);
		timeline.push(tween);

		tween = Tween.to(btn3, 1, 0.3f);
		tween.target(680, 0);
		timeline.push(tween);

		tween = Tween.to(btn3, 5, 0.3f);
		tween.target(1.0f);
		timeline.push(tween);
		timeline.start(tweenManager);
	}

	/**
	 * Same slide as startBtnTween for the two-button pair, targeting (680, 270) and (680, 0).
	 */
	private void startBtnTweenOther(final TextButton btn1,  final TextButton btn2) {
		Timeline timeline = Timeline.createParallel();

		// Step 1 Tween
		Tween tween = Tween.to(btn1, 1, 0.3f);
		// 270 matches the y that resetButton gives the upper button.
		tween.target(680, 270);
		timeline.push(tween);

		tween = Tween.to(btn1, 5, 0.3f);
		tween.target(1.0f);
		timeline.push(tween);

		tween = Tween.to(btn2, 1, 0.3f);
		tween.target(680, 0);
		timeline.push(tween);

		tween = Tween.to(btn2, 5, 0.3f);
		tween.target(1.0f);
		timeline.push(tween);

		timeline.start(tweenManager);
	}

	/**
	 * Restores every content actor of all six categories to its create-time values (scaleY 0 for
	 * cards and arrows, alpha 0 and start positions for labels, rows and panels) and hides the
	 * list bar. Every button handler calls it after killAll, so any actor added to create must
	 * also be reset here.
	 */
	private void resetAll(){

		// Zeroing scaleY collapses the cards and arrows again, so the next howItAct tween grows
		// them from nothing.
		howItAct11.setScaleY(0); howItAct13.setScaleY(0); howItAct15.setScaleY(0); howItAct14.setScaleY(0); howItAct12.setScaleY(0);
		disesCaused11.setPosition(82, 390);
		disesCaused11.getColor().a = 0;

		disesCaused12.setPosition(84, 342);
		disesCaused12.getColor().a = 0;

		disesCaused13.setPosition(84, 306);
		disesCaused13.getColor().a = 0;

		disesCaused14.setPosition(84, 270);
		disesCaused14.getColor().a = 0;

		disesCaused15.setPosition(84, 234);
		disesCaused15.getColor().a = 0;

		// 220 + 11 = 231, the shared start x from which partOfBody spreads the three category-1
		// panels.
		partOfBody11.setPosition(220+11, 10);
		partOfBody11.getColor().a = 0;

		partOfBody12.setPosition(220+11, 10);
		partOfBody12.getColor().a = 0;

		partOfBody13.setPosition(220+11, 10);
		partOfBody13.getColor().a = 0;

		howItAct21.setScaleY(0);
		howItAct22.setScaleY(0);
		howItAct23.setScaleY(0);
		howItAct24.setScaleY(0);
		howItAct25.setScaleY(0);
		howItAct26.setScaleY(0);
		howItAct27.setScaleY(0);

		disesCaused21.setPosition(82, 390);
		disesCaused21.getColor().a = 0;

		disesCaused22.setPosition(84, 342);
		disesCaused22.getColor().a = 0;

		disesCaused23.setPosition(84, 306);
		disesCaused23.getColor().a = 0;

		disesCaused24.setPosition(84, 270);
		disesCaused24.getColor().a = 0;

		partOfBody21.setPosition(30, 210+30);
		partOfBody21.getColor().a = 0;

		partOfBody22.setPosition(320, 60+22);
		partOfBody22.getColor().a = 0;

		// Clearing this stops render drawing the list bar and headers, and the lists turn
		// transparent on the next two lines.
		isShowListObject=false;
		howItAct31.getColor().a=0;
		howItAct32.getColor().a=0;

		disesCaused31.setPosition(82, 390);

		disesCaused31.getColor().a = 0;
		disesCaused32.setPosition(84, 342);
		disesCaused32.getColor().a = 0;

		disesCaused33.setPosition(84, 306);
		disesCaused33.getColor().a = 0;

		disesCaused34.setPosition(84, 270);
		disesCaused34.getColor().a = 0;

		disesCaused35.setPosition(84, 234);
		disesCaused35.getColor().a = 0;

		disesCaused36.setPosition(84, 198);
		disesCaused36.getColor().a = 0;

		disesCaused37.setPosition(84, 162);
		disesCaused37.getColor().a = 0;

		partOfBody31.setPosition(30, 210+10);
		partOfBody31.getColor().a = 0;

		partOfBody32.getColor().a = 0;

		howItAct41.setScaleY(0); howItAct43.setScaleY(0); howItAct45.setScaleY(0); howItAct44.setScaleY(0); howItAct42.setScaleY(0);
		disesCaused41.setPosition(82, 390);
		disesCaused41.getColor().a = 0;

		disesCaused42.setPosition(84, 342);
		disesCaused42.getColor().a = 0;

		disesCaused43.setPosition(84, 306);
		disesCaused43.getColor().a = 0;

		disesCaused44.setPosition(84, 270);
		disesCaused44.getColor().a = 0;


		// 170 + 2 = 172, the shared start x of the category 4 and 5 panel pairs.
		partOfBody41.setPosition(170+2, 10);
		partOfBody41.getColor().a = 0;

		partOfBody42.setPosition(170+2, 10);
		partOfBody42.getColor().a = 0;

		howItAct51.setScaleY(0); howItAct52.setScaleY(0); howItAct53.setScaleY(0); howItAct54.setScaleY(0); howItAct55.setScaleY(0);
		howItAct56.setScaleY(0); howItAct57.setScaleY(0); howItAct58.setScaleY(0); howItAct59.setScaleY(0);

		disesCaused51.setPosition(82, 390);
		disesCaused51.getColor().a = 0;

		disesCaused52.setPosition(84, 342);
		disesCaused52.getColor().a = 0;

		disesCaused53.setPosition(84, 306);
		disesCaused53.getColor().a = 0;

		disesCaused54.setPosition(84, 270);
		disesCaused54.getColor().a = 0;

		disesCaused55.setPosition(84, 234);
		disesCaused55.getColor().a = 0;

		partOfBody51.setPosition(170+2, 10);
		partOfBody51.getColor().a = 0;

		partOfBody52.setPosition(170+2, 10);
		partOfBody52.getColor().a = 0;

		// Back to y 480 so the category 6 heading can slide toward 450 again.
		howItAct61.setPosition(182, 480);
		howItAct61.getColor().a = 0;

		howItAct62.setScaleY(0);
		howItAct63.setScaleY(0);
		howItAct64.setScaleY(0);
		howItAct65.setScaleY(0);
		partOfBody61.getColor().a = 0;


	}

	/**
	 * Scrolls both lists at once: each pane goes toward target 513 over 1.2 s, pauses 0.3 s and
	 * returns toward -513 over 1.2 s, about 2.7 s in all.
	 */
	private void startScrolTween() {

		//re-enable input once the scroll demonstration has finished
		TweenCallback callback = new TweenCallback() {
			// By default the tween engine fires a callback on completion, so input returns to the
			// stage when the whole parallel timeline ends.
			@Override
			public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
				Gdx.input.setInputProcessor(stage);
			}
		};

		// The outer parallel timeline holds one sequence per pane, so both panes move in step.
		Timeline timeline = Timeline.createParallel();

		timeline.beginSequence();
		// 58 + 455 = 513, used for both panes.
		float val1 = 58+455;
		Tween tween = Tween.to(scrolPane1, 1, 1.2f);
		tween.target(0, val1);
		timeline.push(tween);
		timeline.pushPause(0.3f);

		tween = Tween.to(scrolPane1, 1, 1.2f);
		// The return target is the negative of val1.
		tween.target(0, -513);
		timeline.push(tween);

		timeline.end();

		timeline.beginSequence();
		tween = Tween.to(scrolPane2, 1, 1.2f);
		tween.target(0, val1);
		timeline.push(tween);
		timeline.pushPause(0.3f);

		tween = Tween.to(scrolPane2, 1, 1.2f);
		tween.target(0, -513);
		timeline.push(tween);
		timeline.end();
		// The callback is set on the outer timeline, so it fires after both sequences have ended.
		timeline.setCallback(callback);
		timeline.start(tweenManager);

	}

	/**
	 * Releases the stage, batch, shape renderer, the five fonts, the music, the atlas and every
	 * texture recorded by loadTexture.
	 */
	@Override
	public void dispose() {
		// Disposing the stage does not free the textures behind its images, which are freed
		// separately below.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular16.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular22.dispose();
		bitmapFont16Bold.dispose();
		bitmapFont18Bold.dispose();
		startMusic.dispose();
		atlas.dispose();
		// Only textures recorded by loadTexture are released in this loop.
		for (Texture texture : textures) {
			texture.dispose();
		}
		// Emptied after disposal so that none of these textures is disposed a second time through
		// this array.
		textures.clear();
	}
}
