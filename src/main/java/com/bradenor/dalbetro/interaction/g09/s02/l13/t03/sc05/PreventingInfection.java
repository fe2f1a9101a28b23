/*
 * Builds and runs one 960×540 lesson screen about preventing disease: create() loads fonts,
 * textures, captions and Stage actors, render() paints a background sprite, a blue header band,
 * the Stage and fixed titles each frame, and dispose() frees what create() allocated. Two stacked
 * buttons on the right edge switch between a two-column table of eight groups and an immunization
 * view of seven rows plus a step panel. Each press kills the running tweens, resets the other
 * view's groups with setScaleY(0) and starts a timeline from startTween or startTweenImmun on the
 * shared TweenManager, which only advances because render() updates it every frame.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc05;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * All state lives in fields set up by create(); render() and dispose() assume create() has already
 * run, since every field they touch is null before it.
 */
public class PreventingInfection extends ApplicationAdapter {
	
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	/**
	 * Shared by both button handlers; calling killAll() on it before a new timeline starts stops
	 * the previous view's animation from still driving groups that were just reset.
	 */
	private TweenManager tweenManager;
	/**
	 * Generated in loadFont(); regular 16 styles the buttons and every label, regular 24 draws the
	 * title, and bold 16 draws the button captions in render().
	 */
	private BitmapFont bitmapFontRegular16, bitmapFontRegular24, bitmapFont18Bold, bitmapFont16Bold;
	private Stage stage;
	private SpriteBatch batch;
	private Color bgColor;
	
	/**
	 * Content images in load order; the eight table groups read indices 0 to 7 and the whole array
	 * goes to HowImmunization, so inserting or reordering loads in create() shifts the pictures
	 * both of them show.
	 */
	private Array<Texture> textureArray = new Array<Texture>();
	/**
	 * Seven captions for the immunization steps in step order, passed as a whole to
	 * HowImmunization.
	 */
	private Array<String> stringArray = new Array<String>();
	
	/**
	 * Drawn straight with the batch in render() rather than through the Stage, so they sit at
	 * fixed positions and take no input.
	 */
	private Sprite bgSprite, tratingInfeSprite, reduceSpraedSprite, immunizationSprite;
	/**
	 * Narration played once from create(); its completion callback is what hands input to the
	 * Stage.
	 */
	private Music startMusic ;
	
	/**
	 * Creates a solid-colour region of the given size; the alpha argument replaces color.a, so
	 * createPixmap(150, 237, blue, 1) yields an opaque 150×237 blue block. The Pixmap can be
	 * disposed right after the Texture is built because the Texture has already taken its pixels;
	 * the Texture stays with the returned region.
	 */
	public static TextureRegion createPixmap(int width, int height, Color color, float alpha) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);
		Texture texture = new Texture(pixmap);
		TextureRegion textReg = new TextureRegion(texture);
		pixmap.dispose();
		return textReg;
	}
	
	/**
	 * Draws the header strip over the background sprite: a 65-pixel blue band from y 475 up to the
	 * top edge at 540, then two 1-pixel lines at 474 and 473 just below it.
	 */
	private void drawBg () {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		// Same camera as the batch, so the rectangles line up with sprite and Stage coordinates.
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
			shapeRenderer.setColor(Color.valueOf("2196f3"));
			shapeRenderer.rect(0, 475, 960, 65);
			
			shapeRenderer.setColor(Color.valueOf("988E75"));
			shapeRenderer.rect(0, 474, 960, 1);
			
			shapeRenderer.setColor(Color.valueOf("B4A87E"));
			shapeRenderer.rect(0, 473, 960, 1);
			
		shapeRenderer.end();
	}
	
	/**
	 * One FreeTypeFontParameter is reused and its size field is changed before each generateFont
	 * call, so each font takes the size set just before it: regular 16 and 24, then bold 18 and
	 * 16. Linear filtering smooths the glyph textures when they are scaled.
	 */
	private void loadFont () {
		FreeTypeFontParameter fontParam = new FreeTypeFontParameter();
		FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		fontParam.size = 16;
		
		bitmapFontRegular16 = freeTypeFontGenerator.generateFont(fontParam);
		bitmapFontRegular16.setColor(Color.WHITE);
		bitmapFontRegular16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		fontParam.size = 24;
		
		bitmapFontRegular24 = freeTypeFontGenerator.generateFont(fontParam);
		bitmapFontRegular24.setColor(Color.WHITE);
		bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		FreeTypeFontGenerator ttfGeneratorBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));

		fontParam.size = 18;
		bitmapFont18Bold = ttfGeneratorBold.generateFont(fontParam);
		SpriteHelper.setFontColor(1.0f, 1.0f, 1.0f, 1.0f, bitmapFont18Bold);
		SpriteHelper.setFontFilter(bitmapFont18Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		fontParam.size = 16;
		bitmapFont16Bold = ttfGeneratorBold.generateFont(fontParam);
		SpriteHelper.setFontColor(1.0f, 1.0f, 1.0f, 1.0f, bitmapFont16Bold);
		ViewHelper.setFontFilters(bitmapFont16Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, 
			freeTypeFontGenerator, ttfGeneratorBold);
	}
	
	/**
	 * Every image in this screen comes through here: the name is resolved by
	 * MediaHelper.getPngFile and linear min and mag filtering is applied.
	 */
	private Texture loadTexture ( String file ) {
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
	
	/**
	 * Builds one sequence of four parallel blocks, one per table row, pairing that row's Which
	 * group with its How group. Inside a parallel block a pause runs alongside the tweens rather
	 * than after them, so each block lasts max(0.3, 0.5) = 0.5 s: row 1 starts at 0 s, row 2 at
	 * 0.5 s, row 3 at 1.0 s and row 4 at 1.5 s, each tween taking 0.3 s toward (1, 1) on tween
	 * type 3.
	 */
	private void startTween ( Group reducInfectionGrpWhich1, Group reducInfectionGrpHow1, 
		Group reducInfectionGrpWhich2, Group reducInfectionGrpHow2, 
		Group reducInfectionGrpWhich3, Group reducInfectionGrpHow3, 
		Group reducInfectionGrpWhich4, Group reducInfectionGrpHow4 ) {
		Timeline red = Timeline.createSequence();
		red.beginParallel();
			Tween which1Tween = Tween.to(reducInfectionGrpWhich1, 3, 0.3f);
			which1Tween.target(1f, 1f);
			red.push(which1Tween);
			red.pushPause(0.5f);
			
			Tween how1Tween = Tween.to(reducInfectionGrpHow1, 3, 0.3f);
			how1Tween.target(1f, 1f);
			red.push(how1Tween);
			red.pushPause(0.5f);
		red.end();
		
		red.beginParallel();
			Tween which2Tween = Tween.to(reducInfectionGrpWhich2, 3, 0.3f);
			which2Tween.target(1f, 1f);
			red.push(which2Tween);
			red.pushPause(0.5f);
			
			Tween how2Tween = Tween.to(reducInfectionGrpHow2, 3, 0.3f);
			how2Tween.target(1f, 1f);
			red.push(how2Tween);
			red.pushPause(0.5f);
		red.end();
		
		red.beginParallel();
			Tween which3Tween = Tween.to(reducInfectionGrpWhich3, 3, 0.3f);
			which3Tween.target(1f, 1f);
			red.push(which3Tween);
			red.pushPause(0.5f);
			
			Tween how3Tween = Tween.to(reducInfectionGrpHow3, 3, 0.3f);
			how3Tween.target(1f, 1f);
			red.push(how3Tween);
			red.pushPause(0.5f);
		red.end();
		
		red.beginParallel();
			Tween which4Tween = Tween.to(reducInfectionGrpWhich4, 3, 0.3f);
			which4Tween.target(1f, 1f);
			red.push(which4Tween);
			red.pushPause(0.5f);
			
			Tween how4Tween = Tween.to(reducInfectionGrpHow4, 3, 0.3f);
			how4Tween.target(1f, 1f);
			red.push(how4Tween);
			red.pushPause(0.5f);
		red.end();
		
		// Nothing moves until render() calls tweenManager.update; from here the manager runs the
		// timeline until it ends or the next killAll() stops it.
		red.start(tweenManager);
	}
	
	/**
	 * Chains seven tweens in a plain sequence, so here the pauses do add time: group1 starts at 0
	 * s, group2 at 0.6 s after a 0.3 s tween and 0.3 s pause, then groups 3 to 6 at 1.1, 1.6, 2.1
	 * and 2.6 s with 0.2 s gaps. Each uses tween type 3 toward (1, 1), the same values startTween
	 * uses.
	 */
	private void startTweenImmun ( Group group1, Group group2, Group group3, Group group4, 
		Group group5, Group group6, Group group7 ) {
		Timeline immun = Timeline.createSequence();
		
		Tween tween1 = Tween.to(group1, 3, 0.3f);
		tween1.target(1f, 1f);
		immun.push(tween1);
		immun.pushPause(0.3f);
		Tween tween2 = Tween.to(group2, 3, 0.3f);
		tween2.target(1f, 1f);
		immun.push(tween2);
		immun.pushPause(0.2f);
		Tween tween3 = Tween.to(group3, 3, 0.3f);
		tween3.target(1f, 1f);
		immun.push(tween3);
		immun.pushPause(0.2f);
		Tween tween4 = Tween.to(group4, 3, 0.3f);
		tween4.target(1f, 1f);
		immun.push(tween4);
		immun.pushPause(0.2f);
		Tween tween5 = Tween.to(group5, 3, 0.3f);
		tween5.target(1f, 1f);
		immun.push(tween5);
		immun.pushPause(0.2f);
		Tween tween6 = Tween.to(group6, 3, 0.3f);
		tween6.target(1f, 1f);
		immun.push(tween6);
		immun.pushPause(0.2f);
		// The last group is handed to CommonHelper.pushGroupTweenTo with this timeline and the
		// same type, duration and target values as above; no pause follows it.
		CommonHelper.pushGroupTweenTo(group7, 3, 0.3f, 1f, 1f, immun);

		// Once started, the timeline can take no further pushes, so every child must be added
		// above this line.
		immun.start(tweenManager);
	}
	
	/**
	 * Builds the whole scene once. Order matters: fonts must exist before the styles that take
	 * them, textures must be loaded before the groups index into textureArray, and the tween
	 * accessors must be registered before any button press creates a tween.
	 */
	@Override
	public void create() {
		orthoCamera = new OrthographicCamera(960, 540);
		// Centring the 960×540 view at half its size puts world (0, 0) at the bottom-left corner,
		// matching every hard-coded position in this class.
		orthoCamera.position.set(960/2, 540/2, 0);
		orthoCamera.update();
		
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();
		
		stage = new Stage();
		// This batch is the one render() uses for the background sprite, title text and icon
		// sprites; the Stage draws its actors itself in stage.draw().
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		
		bgColor = Color.valueOf("FDF0BB");
		
		// Tween.to fails on a target whose class has no registered accessor, so these
		// registrations must come before the first button press.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		
		// Each sprite keeps its own texture, which dispose() releases through getTexture().
		bgSprite = new Sprite(loadTexture("t3_02_25"));
		bgSprite.setPosition(2, 2);
		tratingInfeSprite = new Sprite(loadTexture("t3_03_01"));
		tratingInfeSprite.setPosition(346, 490);
		reduceSpraedSprite = new Sprite(loadTexture("t3_03_02"));
		reduceSpraedSprite.setPosition(864, 364);
		immunizationSprite = new Sprite(loadTexture("t3_03_03"));
		immunizationSprite.setPosition(866, 102);
		
		// Loads six images at indices 0 to 5: the literal ends in 0 and i + 3 runs from 4 to 9, so
		// i = 1 gives t3_03_04 and i = 6 gives t3_03_09.
		for ( int i=1;i<7;i++ ) {
			textureArray.add(loadTexture(ViewHelper.newBuilder("t3_03_0").append(i+3).toString()));
		}
		// Seven more images at indices 6 to 12, for i from 10 to 16.
		for ( int i=10;i<17;i++ ) {
			textureArray.add(loadTexture(SpriteHelper.concatInt("t3_03_", i)));
		}
		// These three land at indices 13, 14 and 15, so the array ends up holding 16 textures.
		textureArray.add(loadTexture("t3_03_14"));
		textureArray.add(loadTexture("t3_03_17"));
		textureArray.add(loadTexture("t3_02_21"));
		
		// Steps in teaching order; the explicit \n breaks set where each caption line ends.
		stringArray.add("A weak or dead form of \nmicroorganism is injected in \na healthy body.");
		stringArray.add("The host body takes note of the \nantigen or layer of protein outside \nthe body of the microorganism.");
		stringArray.add("Antibodies are released by \nwhite blood cells.");
		stringArray.add("Antibodies bind with the antigens \nto make them inactive. The action \nstays in the memory of white blood \ncells.");
		stringArray.add("Next time a strong microorganism \nattacks the body.");
		stringArray.add("White blood cells recognise the \nantigen and release the same \nantibody as registered in \ntheir memory.");
		stringArray.add("Antibodies bind with the antigens \nof healthy microorganism, making \nit ineffective.");
		
		// Three solid 150×237 blocks serve as up, down and checked backgrounds: blue at rest, pink
		// while pressed and while checked, so the selected view's button stays pink.
		ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		imageButtonStyle.imageUp = new TextureRegionDrawable(createPixmap(150, 237, Color.valueOf("3949ab"), 1)); 
		imageButtonStyle.imageDown = new TextureRegionDrawable(createPixmap(150, 237, Color.valueOf("ff4081"), 1));
		imageButtonStyle.imageChecked = new TextureRegionDrawable(createPixmap(150, 237, Color.valueOf("ff4081"), 1));
		
		TextButtonStyle textButtonStyle = new TextButtonStyle(imageButtonStyle.imageUp,
			imageButtonStyle.imageDown, imageButtonStyle.imageChecked, bitmapFontRegular16); 
		
		// The buttons carry no text; their captions and icons are drawn by render() over them. At
		// 237 pixels tall, the button at y 238 reaches 475, just under the header lines, and the
		// one at y 0 fills the lower half of the right edge.
		TextButton reduceTextButton = new TextButton("", textButtonStyle);
		reduceTextButton.setPosition(810, 238);
		
		TextButton immunisTextButton = new TextButton("", textButtonStyle);
		immunisTextButton.setPosition(810, 0);
		
		// Grouping lets only one button be checked at a time. ButtonGroup checks the first button
		// added to meet its default minimum of one, so uncheckAll() is what starts the screen with
		// neither highlighted.
		ButtonGroup<TextButton> buttonGroup = new ButtonGroup<TextButton>();
		buttonGroup.add(reduceTextButton);
		buttonGroup.add(immunisTextButton);
		buttonGroup.uncheckAll();
		
		LabelStyle labelStyle1 = new LabelStyle(bitmapFontRegular16, Color.WHITE);
		
		// The table groups take images 0 to 3 for the Which column at x 15 and 4 to 7 for the How
		// column at x 407, in rows at y 316, 215, 114 and 13, 101 pixels apart.
		final PreventingInfectionGrp reducInfectionGrpWhich1 = new PreventingInfectionGrp(
			textureArray.get(0), 20, 18, labelStyle1, "Air");
		reducInfectionGrpWhich1.setPosition(15, 316);
		
		final PreventingInfectionGrp reducInfectionGrpWhich2 = new PreventingInfectionGrp(
			textureArray.get(1), 24, 18, labelStyle1, "Water");
		reducInfectionGrpWhich2.setPosition(15, 215);
		
		final PreventingInfectionGrp reducInfectionGrpWhich3 = new PreventingInfectionGrp(
			textureArray.get(2), 5, 2, labelStyle1, "Vector");
		reducInfectionGrpWhich3.setPosition(15, 114);
		
		final PreventingInfectionGrp reducInfectionGrpWhich4 = new PreventingInfectionGrp(
			textureArray.get(3), 20, 24, 
			labelStyle1, "Direct and indirect contact");
		reducInfectionGrpWhich4.setPosition(15, 13);
		
		final PreventingInfectionGrp reducInfectionGrpHow1 = new PreventingInfectionGrp(
			textureArray.get(4), 20, 18, labelStyle1, 
			"Living in uncrowded \nliving conditions");
		reducInfectionGrpHow1.setPosition(407, 316);
		
		final PreventingInfectionGrp reducInfectionGrpHow2 = new PreventingInfectionGrp(
			textureArray.get(5), 24, 8, labelStyle1, 
			"Safe drinking water for \nall sections of society");
		reducInfectionGrpHow2.setPosition(407, 215);
		
		final PreventingInfectionGrp reducInfectionGrpHow3 = new PreventingInfectionGrp(
			textureArray.get(6), 24, 18, labelStyle1, 
			"Clean environment, proper disposal \nof garbage and no stagnant water");
		reducInfectionGrpHow3.setPosition(407, 114);
		
		final PreventingInfectionGrp reducInfectionGrpHow4 = new PreventingInfectionGrp(
			textureArray.get(7), 20, 8, labelStyle1, 
			"Personal and public hygiene");
		reducInfectionGrpHow4.setPosition(407, 13);
		
		// One texture backs both header boxes, which sit 390×50 at y 415 above the two columns and
		// stay hidden until either button is pressed.
		Texture texHowOrWhy = TextureFactory.createColorTexture(390, 50, Color.valueOf("fd669a"), 1);
		
		final Image howBoxImage = new Image(texHowOrWhy);
		howBoxImage.setPosition(407, 415);
		howBoxImage.setVisible(false);
		
		// Giving the label the same bounds as its box lets centre alignment put the text in the
		// middle of it.
		final Label howLabel = new Label("How?", labelStyle1);
		howLabel.setBounds(407, 415, 390, 50);
		howLabel.setAlignment(Align.center);
		howLabel.setVisible(false);
		
		final Image whichBoxImage = new Image(texHowOrWhy);
		whichBoxImage.setPosition(15, 415);
		whichBoxImage.setVisible(false);
		
		final Label whichLabel = new Label("Which?", labelStyle1);
		whichLabel.setBounds(15, 415, 390, 50);
		whichLabel.setAlignment(Align.center);
		whichLabel.setVisible(false);
		
		// The first immunization row is built inline as a pink box with a centred two-line
		// heading.
		final Group whichImmunization1 = new Group();
		whichImmunization1.addActor(new Image(TextureFactory.createColorTexture(390, 50, Color.valueOf("ff4081"), 1)));
		Label vaccinesLabel = new Label("Vaccines for \nimmunization are available for:", labelStyle1);
		vaccinesLabel.setBounds(0, 0, 390, 50);
		vaccinesLabel.setColor(Color.WHITE);
		vaccinesLabel.setAlignment(Align.center);
		whichImmunization1.addActor(vaccinesLabel);
		whichImmunization1.setPosition(15, 365);
		// Scale Y of 0 hides the row until its tween runs; the origin (195, 50) is the middle of
		// the box's top edge, so scaling in Y grows the row downward from its top.
		whichImmunization1.setScaleY(0);
		whichImmunization1.setOrigin(195, 50);
		
		// The other six rows step down 51 pixels each, from y 315 to y 60, below the heading at
		// 365.
		final WhichImmunization whichImmunization2 = new WhichImmunization(labelStyle1, "Diphtheria");
		whichImmunization2.setPosition(15, 315);
		
		final WhichImmunization whichImmunization3 = new WhichImmunization(labelStyle1, "Tetanus");
		whichImmunization3.setPosition(15, 264);
		
		final WhichImmunization whichImmunization4 = new WhichImmunization(labelStyle1, "Whooping cough");
		whichImmunization4.setPosition(15, 213);
		
		final WhichImmunization whichImmunization5 = new WhichImmunization(labelStyle1, "Measles");
		whichImmunization5.setPosition(15, 162);
		
		final WhichImmunization whichImmunization6 = new WhichImmunization(labelStyle1, "Hepatitis A and B");
		whichImmunization6.setPosition(15, 111);
		
		final WhichImmunization whichImmunization7 = new WhichImmunization(labelStyle1, "Polio");
		whichImmunization7.setPosition(15, 60);
		
		// Receives the whole texture array and all seven captions; hidden until the immunization
		// button is pressed.
		final HowImmunization howImmunization = new HowImmunization(textureArray, stringArray, labelStyle1);
		howImmunization.setVisible(false);
		
		// Actors draw in the order added, so the buttons sit beneath everything else and
		// howImmunization is drawn last, on top.
		stage.addActor(reduceTextButton);
		stage.addActor(immunisTextButton);
		
		stage.addActor(howBoxImage);
		stage.addActor(whichBoxImage);
		
		stage.addActor(howLabel);
		stage.addActor(whichLabel);
		
		stage.addActor(reducInfectionGrpWhich1);
		stage.addActor(reducInfectionGrpWhich2);
		stage.addActor(reducInfectionGrpWhich3);
		stage.addActor(reducInfectionGrpWhich4);
		
		stage.addActor(reducInfectionGrpHow1);
		stage.addActor(reducInfectionGrpHow2);
		stage.addActor(reducInfectionGrpHow3);
		stage.addActor(reducInfectionGrpHow4);
		
		stage.addActor(whichImmunization1);
		stage.addActor(whichImmunization2);
		stage.addActor(whichImmunization3);
		stage.addActor(whichImmunization4);
		stage.addActor(whichImmunization5);
		stage.addActor(whichImmunization6);
		stage.addActor(whichImmunization7);
		stage.addActor(howImmunization);

		reduceTextButton.addListener(new InputListener() {
			// Returning true claims the touch; scene2d sends touchUp only to a listener whose
			// touchDown returned true, so without it the handler below would never run.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
				// Killing first keeps an immunization timeline still in progress from driving its
				// rows after they are collapsed below.
				tweenManager.killAll();
				howBoxImage.setVisible(true);
				howLabel.setVisible(true);
				whichBoxImage.setVisible(true);
				whichLabel.setVisible(true);
				
				howImmunization.setVisible(false);
				
				// Collapse the seven immunization rows so they vanish at once and can grow again
				// when the other button next starts its timeline.
				whichImmunization1.setScaleY(0);
				whichImmunization2.setScaleY(0);
				whichImmunization3.setScaleY(0);
				whichImmunization4.setScaleY(0);
				whichImmunization5.setScaleY(0);
				whichImmunization6.setScaleY(0);
				whichImmunization7.setScaleY(0);
				
				startTween(reducInfectionGrpWhich1, reducInfectionGrpHow1, 
					reducInfectionGrpWhich2, reducInfectionGrpHow2, 
					reducInfectionGrpWhich3, reducInfectionGrpHow3, 
					reducInfectionGrpWhich4, reducInfectionGrpHow4);
			}
		});
		
		// Shows the immunization view, mirroring the handler above with the two sets of groups
		// swapping roles.
		immunisTextButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
				tweenManager.killAll();
				howBoxImage.setVisible(true);
				howLabel.setVisible(true);
				whichBoxImage.setVisible(true);
				whichLabel.setVisible(true);
				
				// Collapse all eight table groups so only the immunization rows and step panel
				// remain in view.
				reducInfectionGrpWhich1.setScaleY(0);
				reducInfectionGrpWhich2.setScaleY(0);
				reducInfectionGrpWhich3.setScaleY(0);
				reducInfectionGrpWhich4.setScaleY(0);
				
				reducInfectionGrpHow1.setScaleY(0);
				reducInfectionGrpHow2.setScaleY(0);
				reducInfectionGrpHow3.setScaleY(0);
				reducInfectionGrpHow4.setScaleY(0);
				
				startTweenImmun(whichImmunization1, whichImmunization2, whichImmunization3, 
					whichImmunization4, whichImmunization5,
					whichImmunization6, whichImmunization7);
					
				// The step panel appears at once while the rows are still animating in.
				howImmunization.setVisible(true);
			}
		});
		
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_t3_03"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l13_t3_03");
		startMusic.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				// The shown code gives the Stage input only here, so neither button responds while
				// the narration plays.
				Gdx.input.setInputProcessor(stage);
			}
		});
		
		// When the host screen is torn down, stops the narration and releases the player;
		// dispose() still frees the Music object itself.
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
	 * Frees the music, the four sprite textures, every texture in textureArray, the four fonts,
	 * the Stage, the batch and the shape renderer, relying on create() having set each of them.
	 */
	@Override
	public void dispose() {
		startMusic.dispose();
		bgSprite.getTexture().dispose();
		tratingInfeSprite.getTexture().dispose();
		reduceSpraedSprite.getTexture().dispose();
		immunizationSprite.getTexture().dispose();
		for ( Texture texture : textureArray ) {
			texture.dispose();
		}
		bitmapFontRegular16.dispose();
		bitmapFontRegular24.dispose();
		bitmapFont18Bold.dispose();
		bitmapFont16Bold.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
	}
	
	/**
	 * Draws one frame in layers, back to front: clear colour, background sprite, header band,
	 * Stage actors, then titles, button captions and icon sprites.
	 */
	@Override
	public void render() {
		// Advancing tweens before drawing makes the values they set visible in this same frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
			bgSprite.draw(batch);
		batch.end();
		
		drawBg();
		// The Stage draws before act(), so actor actions applied this frame show up on the next
		// one.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		
		// A second batch pass after the Stage keeps this text and these sprites above every actor,
		// including the buttons they label.
		batch.begin();
			// Centred in a 960-wide span starting at x 22, the title's centre falls at x 502; y
			// 516 places it within the blue band spanning 475 to 540.
			bitmapFontRegular24.draw(batch, "Vaccination for Prevention of Diseases", 22, 516, 960, Align.center, false);
			
			// Captions sit over the two right-edge buttons: the first centred across 816 to 966 on
			// the upper one, the next across 810 to 960 on the lower one.
			bitmapFont16Bold.draw(batch, "Reduce the \nspread", 816, 340, 150, Align.center, false);
			
			bitmapFont16Bold.draw(batch, "Immunization", 810, 90, 150, Align.center, false);
			
			tratingInfeSprite.draw(batch);
			reduceSpraedSprite.draw(batch);
			immunizationSprite.draw(batch);
		batch.end();
		
		// A one-shot request: clearing the flag first yields one screenshot each time MediaHelper
		// sets it, not one per frame.
		if ( MediaHelper.loadingFlag ) {
			MediaHelper.loadingFlag = false;
			
			// Deferred with postRunnable so the capture runs on the render thread after this
			// render() call returns, not in the middle of drawing.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run () {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});
		}
	}
	
}
