/*
 * Runs a patient-sorting activity on a 960 by 540 world. Ten shuffled patient cards slide up one
 * at a time. The player taps the shown card's button to arm three zone areas, then taps a zone,
 * and the card's id (1, 2 or 3) decides whether the choice is right. A right choice leaves a token
 * stacked in that zone and drops the card from the list. A wrong one shakes the token, counts a
 * mistake in score and moves the card to the back of the list so it comes again. Once the list is
 * empty, a closing timeline shows "Well Done!" and one to five stars, fewer for more mistakes. All
 * animation runs through one TweenManager that render() advances.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t01.sc07;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.ActorAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class PatientCardGame extends ApplicationAdapter{
	/**
	 * Built in create() with a transparent 200 by 48 image for up and down and a part-transparent
	 * tinted image for checked, so only the checked state is visible. Being public and static,
	 * other classes can reach it, but it stays null until create() has run.
	 */
	public static ImageButtonStyle shortButtonStyle;
	private SpriteBatch batch;
	private Stage stage;
	/**
	 * Every hard-coded coordinate in drawBg(), render() and the zone bounds is in the units of
	 * this 960 by 540 camera, whose bottom-left corner is (0, 0).
	 */
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	private Color bgColor;

	private BitmapFont bitmapFontRegular18;
	private BitmapFont bitmapFontRegular16;

	private BitmapFont bitmapFont18Bold;
	private BitmapFont bitmapFont16Bold;
	private BitmapFont bitmapFontLight40;

	/**
	 * starSprite is the filled star and fadStarSprite the faded one. The five faded copies share
	 * fadStarSprite's texture and sit at x 474 to 634 in steps of 40, under the five filled star
	 * images at the same spots.
	 */
	public Sprite starSprite;
	public Sprite fadStarSprite;
	public Sprite fadStar1Sprite;
	public Sprite fadStar2Sprite;
	public Sprite fadStar3Sprite;
	public Sprite fadStar4Sprite;
	public Sprite fadStar5Sprite;

	/**
	 * Each image starts at scale 0, and startPopUpTweenHow() tweens one image to full size for
	 * each star earned, always starting from starImage1.
	 */
	private Image starImage1;
	private Image starImage2;
	private Image starImage3;
	private Image starImage4;
	private Image starImage5;

	private Label wellDoneLabel;

	/**
	 * Cards still to be sorted; the card on show is the one at currentIndex. A correctly placed
	 * card is removed, and a wrongly placed one is moved to the end of the list, so the activity
	 * ends only when every card has been placed correctly.
	 */
	private ArrayList<PatientProperties> propertiesItemList = new ArrayList<PatientProperties>();
	/**
	 * Tokens placed on the stage by zone taps. The last element is always the token from the
	 * latest tap, which validationInvalid() relies on when it shakes and then removes it.
	 */
	private ArrayList<Group> propertiesItemFrmList = new ArrayList<Group>();

	/**
	 * Invisible hit areas whose bounds match the white boxes drawn in drawBg(), so changing one
	 * layout means changing the other. They stay disabled except between a release on a card's
	 * button and the next handled zone tap.
	 */
	private Actor poorPhysicalButton;
	private Actor poorEconomicButton;
	private Actor comunityBasedButton;

	private TweenManager tweenManager;
	/**
	 * Index of the card currently shown and tested by the zone listeners and startTween().
	 */
	public int currentIndex = 0;
	public int currentFrmIndex = 0;
	/**
	 * Counts wrong placements, not right ones: validationInvalid() raises it, and
	 * startPopUpTweenHow() gives fewer stars for higher values.
	 */
	public int score;

	/**
	 * Correct tokens already stacked in each zone: the physical box, the economic box and the
	 * community box, in that order. Each count sets the y offset of that zone's next token.
	 */
	public int itemInCoelanterate = 0;
	public int itemInPlatyhelminthes = 0;
	public int itemInNematoda = 0;

	public Sound negativeSound;
	public Sound positiveSound;
	public Sound wellDoneSound;

	private Music startMusic;

	
	/**
	 * Builds the ten cards in fixed order A to J. Each card gets a bold name, a description
	 * wrapped by hand with \n, and an id naming the correct zone: 1 for physical condition, 2 for
	 * economic condition, 3 for community based. Ids 1, 2 and 3 occur 3, 3 and 4 times.
	 */
	private void addBellowItem(LabelStyle labelStyle,LabelStyle labelStyleName){
		propertiesItemList.add(new PatientProperties(new Label("Patient A", labelStyleName), 
				new Label("Suffering from  more than 102°F fever for the last three days. As it is rainy season, you \nthink it could be dengue, malaria or chikungunya.", labelStyle), 3));		
		// get(n) finds the card just added only because the list is empty when this method starts;
		// calling it a second time would reposition the older cards instead. The position (100,
		// -150) parks the card below the view until startTween() brings it up.
		propertiesItemList.get(0).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient B", labelStyleName), 
				new Label("A middle-aged overweight woman is sweating profusely, complaining of shortness of \nbreath and dizziness. You find she has high blood pressure.", labelStyle), 1));		
		propertiesItemList.get(1).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient C", labelStyleName),
				new Label("A three year old child is unable to see in the dark. You identify this as night blindness \ncaused due to vitamin A deficiency.", labelStyle), 2));		
		propertiesItemList.get(2).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient D", labelStyleName),
				new Label("A two year old child has very thin limbs but large belly. You think it is due to kwashiorkor, \na disease caused due to protein deficient food.", labelStyle), 2));		
		propertiesItemList.get(3).setPosition(100, -150);		
		
		propertiesItemList.add(new PatientProperties(new Label("Patient E", labelStyleName),
				new Label("A man who was rescued from a flood area is suffering from diarrhoea.", labelStyle), 3));		
		propertiesItemList.get(4).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient F", labelStyleName),
				new Label("A thirty-five year old woman came with a fractured arm. On further diagnosis, you realise \nthat she has osteoporosis, a condition marked by low-bone density.", labelStyle), 1));		
		propertiesItemList.get(5).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient G", labelStyleName),
				new Label("A child complains of abdominal pain, headaches and fatigue. His father says that they \nlive near a factory that produces lead batteries. You immediately recognise this as \nlead-poisoning.", labelStyle), 3));		
		propertiesItemList.get(6).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient H", labelStyleName),
				new Label("A man in his fifties gets tired easily. He always craves for food. He has a tendency \nto urinate frequently. His blood test report shows he has diabetes.", labelStyle), 1));		
		propertiesItemList.get(7).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient I", labelStyleName),
				new Label("A teenager has yellow eyes, pale skin, loss of appetite and weight-loss. You diagnose the \ndisease as Jaundice caused from infection through water.", labelStyle), 3));		
		propertiesItemList.get(8).setPosition(100, -150);
		
		propertiesItemList.add(new PatientProperties(new Label("Patient J", labelStyleName),
				new Label("A child has swollen lower legs. He feels shortness of breath even while walking and rapid \nheart beat. You diagnose the disease as beriberi, caused by deficiency of vitamin B1 or \nthiamine.", labelStyle), 2));		
		propertiesItemList.get(9).setPosition(100, -150);
	}
	
	
	/**
	 * Fills a new RGBA8888 pixmap of the given size with the colour's RGB and the separate alpha,
	 * then turns it into a texture through DrawHelper. For example, alpha 0.0f gives a fully
	 * transparent rectangle.
	 */
	public static Texture createPixmap(int width, int height, Color color, float alpha) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}
	
	/**
	 * Paints the static layout with filled shapes in camera units. render() calls it before
	 * batch.begin(), because ShapeRenderer and SpriteBatch each need their own begin/end pair.
	 * Blending is set to the usual source-alpha factors.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("FEF3A3"));
		// Two cream panels, each 478 wide, leave a 4-unit gap between x 478 and 482. Dark 2-unit
		// rules sit under each panel at y 126.
		shapeRenderer.rect(0, 128, 478, 350); 
		
		shapeRenderer.setColor(Color.valueOf("FEF3A3"));
		shapeRenderer.rect(482, 128, 478, 350); 

		shapeRenderer.setColor(Color.valueOf("231314"));
		shapeRenderer.rect(0, 126, 478, 2);
		shapeRenderer.rect(482, 126, 478, 2);
		
		shapeRenderer.setColor(Color.valueOf("378E3D"));
		// Header strip from y 480 to 540, where render() writes the two column titles at y 520.
		// The darker and lighter 1-unit lines at x 479 and 480 split it in two.
		shapeRenderer.rect(00, 480, 960, 60);
		
		shapeRenderer.setColor(Color.valueOf("225524"));
		shapeRenderer.rect(479, 486, 1, 48);
		
		shapeRenderer.setColor(Color.valueOf("54d65a"));
		shapeRenderer.rect(480, 486, 1, 48);
		
		//box Images
		shapeRenderer.setColor(Color.valueOf("ffffff"));
		// This white box matches poorPhysicalButton's bounds. The 150-unit green square, inset by
		// 5, holds the caption that render() draws at (14, 404).
		shapeRenderer.rect(9, 306, 460, 162);
		
		shapeRenderer.setColor(Color.valueOf("66BB6A"));
		shapeRenderer.rect(14, 312, 150, 150);
		
		shapeRenderer.setColor(Color.valueOf("ffffff"));
		// The lower white box matches poorEconomicButton's bounds, and its green square holds the
		// caption drawn at (14, 242).
		shapeRenderer.rect(9, 140, 460, 162);
		
		shapeRenderer.setColor(Color.valueOf("66BB6A"));
		shapeRenderer.rect(14, 146, 150, 150);
		
		//Right box
		shapeRenderer.setColor(Color.valueOf("ffffff"));
		// The right box matches comunityBasedButton's bounds, giving the community zone twice the
		// height of each left box.
		shapeRenderer.rect(491, 140, 460, 328);
		
		
		shapeRenderer.end();
	}

	/**
	 * Builds a 960 by 50 group with a coloured background image raised 2 units and a title label
	 * covering the whole bar. It then adds the actor DrawHelper builds from the label and texture,
	 * sized 960 by 16 and hung 14 units below the group's origin.
	 */
	private Group getHeaderBar(Color color, Texture tex , LabelStyle labelStyleRegular16 ,String title) {
		Group parGrp =  androidx.appcompat.widget.UiHelper.newGroup(960, 50);
		Image bgIm =  new Image(TextureFactory.createColorTexture(960, 50, color, 1));
		parGrp.addActor(bgIm);
		bgIm.setPosition(0, 2);
		
		Label headerTitle = new Label(title, labelStyleRegular16);
		headerTitle.setBounds(0, 0,960, 50);
		
		Actor ng = DrawHelper.createImageWithLabel(headerTitle, 1, parGrp, headerTitle, tex);
		ng.setSize(960, 16);
		ng.setPosition(0,-14);
		parGrp.addActor(ng);
		
		return parGrp;
	}
	
	/**
	 * Reuses one parameter object and sets its size before each generateFont call. The regular
	 * face gives 16 and 18, the bold face 18 and 16, and the light face 40. Linear filtering keeps
	 * glyphs smooth when scaled, such as the "Well Done!" label growing from near zero.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator freeTypeFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		freeTypeFontParameter.size = 16;
		bitmapFontRegular16 = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
		bitmapFontRegular16.setColor(Color.WHITE);
		bitmapFontRegular16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		freeTypeFontParameter.size = 18;
		bitmapFontRegular18 = freeTypeFontGenerator.generateFont(freeTypeFontParameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		
		FreeTypeFontGenerator boldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		freeTypeFontParameter.size = 18;
		bitmapFont18Bold = boldFontGenerator.generateFont(freeTypeFontParameter);
		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFont18Bold );
		SpriteHelper.setFontFilter(bitmapFont18Bold,  TextureFilter.Linear,  TextureFilter.Linear);
		
		freeTypeFontParameter.size = 16;
		bitmapFont16Bold = boldFontGenerator.generateFont(freeTypeFontParameter);
		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFont18Bold );
		bitmapFont18Bold.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		
		FreeTypeFontGenerator lightFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Light.ttf"));
		freeTypeFontParameter.size = 40;
		bitmapFontLight40 = lightFontGenerator.generateFont(freeTypeFontParameter);	
		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontLight40);
		ViewHelper.setFontFilters(bitmapFontLight40, TextureFilter.Linear, TextureFilter.Linear, freeTypeFontGenerator, lightFontGenerator);
		
		boldFontGenerator.dispose();
	}
	
	/**
	 * Loads a PNG through MediaHelper and applies linear filtering both ways, so star images stay
	 * smooth while their scale tweens between 0 and 1.
	 */
	private Texture loadTexture(String filename) {
        Texture tex = new Texture(MediaHelper.getPngFile(filename));
        tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return tex;
	}
	
	@Override
	public void create() {
		// Centring the camera at (480, 270) maps world (0, 0) to the bottom-left of the screen.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2, 540 / 2, 0);
		orthoCamera.update();
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		
		loadFont();
		
		stage = new Stage();
		// The batch is set up with the stage viewport and this camera. render() still resets its
		// projection matrix every frame before drawing.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		bgColor = Color.valueOf("6d3b2f");

		// These registrations must come before any Tween.to call on these types. Tween types 1, 3
		// and 5 used in this class are read by these accessors.
		Tween.registerAccessor(Sprite.class,new SpriteAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		
  
		// Cards and tokens use the 16-point bold font in black for their names, while descriptions
		// use the regular 16-point font in its white colour.
		LabelStyle labeStyle16Bold = new LabelStyle(bitmapFont16Bold, Color.BLACK);
		LabelStyle labelStyleRegular16 = new LabelStyle(bitmapFontRegular16, bitmapFontRegular16.getColor());
		LabelStyle labelStyleLight40 = new LabelStyle(bitmapFontLight40, bitmapFontLight40.getColor());
		
		wellDoneLabel = new Label("Well Done!", labelStyleLight40);
		wellDoneLabel.setPosition(270, 40);
		// Near-zero scale keeps the label invisible until the closing timeline in startTween()
		// tweens type 3 to (1, 1).
		wellDoneLabel.setFontScale(0.0001f);
		
		shortButtonStyle = new ImageButtonStyle();
		shortButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(createPixmap(200, 48, Color.BLACK, 0.0f)));
		shortButtonStyle.imageDown = new TextureRegionDrawable(new TextureRegion(createPixmap(200, 48, Color.BLACK, 0.0f)));
		shortButtonStyle.imageChecked  = new TextureRegionDrawable(new TextureRegion(createPixmap(200, 48, Color.valueOf("3BB9FF"), 0.7f)));

		// The cards must exist before the loop below adds them to the stage and attaches their
		// button listeners.
		addBellowItem(labelStyleRegular16, labeStyle16Bold);
		
		
		starSprite = new Sprite(loadTexture("t1_03_g"));
		fadStarSprite = new Sprite(loadTexture("t1_03_h"));

		
		// Each copy starts fully transparent, and the closing timeline sets type 5 to 1.0 on all
		// five at once.
		fadStar1Sprite = new Sprite(fadStarSprite);
		fadStar1Sprite.setAlpha(0);
		fadStar1Sprite.setPosition(474, 44);

		fadStar2Sprite = new Sprite(fadStarSprite);
		fadStar2Sprite.setAlpha(0);
		fadStar2Sprite.setPosition(514, 44);
		
		fadStar3Sprite = new Sprite(fadStarSprite);
		fadStar3Sprite.setAlpha(0);
		fadStar3Sprite.setPosition(554, 44);
		
		fadStar4Sprite = new Sprite(fadStarSprite);
		fadStar4Sprite.setAlpha(0);
		fadStar4Sprite.setPosition(594, 44);
		
		fadStar5Sprite = new Sprite(fadStarSprite);
		fadStar5Sprite.setAlpha(0);
		fadStar5Sprite.setPosition(634, 44);

		// Built from the filled star; scale 0 hides it until startPopUpTweenHow() grows it.
		starImage1= new Image(starSprite);
	    starImage1.setPosition(474, 44);
	    starImage1.setScale(0);
	    
	    starImage2= new Image(starSprite);
	    starImage2.setPosition(514, 44);
	    starImage2.setScale(0);
	    
	    starImage3= new Image(starSprite);
	    starImage3.setPosition(554, 44);
	    starImage3.setScale(0);
	    
	    starImage4= new Image(starSprite);
	    starImage4.setPosition(594, 44);
	    starImage4.setScale(0);
	    
	    starImage5= new Image(starSprite);
	    starImage5.setPosition(634, 44);
	    starImage5.setScale(0);
	    
	    stage.addActor(starImage1);
	    stage.addActor(starImage2);
	    stage.addActor(starImage3);
	    stage.addActor(starImage4);
	    stage.addActor(starImage5);
		
		//audio initialization
			startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
					"cbse_g09_s02_l13_T2_b"));
			// The intro music starts here, and its completion listener below is where the stage
			// first receives input.
			MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l13_T2_b");
			
			// Nothing else in this class sets the input processor, so no card or zone tap is
			// handled until the intro track finishes.
			startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
				
				@Override
				public void onCompletion(Music music) {
					Gdx.input.setInputProcessor(stage);
				}
			});
			negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
					"cbse_g09_s02_l13_flyback"));
			positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
					"cbse_g09_s02_l13_success"));
			wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,
					"cbse_g09_s02_l13_welldone"));

		// Plain actors with no drawing act only as touch targets, placed exactly over the white
		// boxes from drawBg().
		poorPhysicalButton = new Actor();
		poorPhysicalButton.setBounds(9, 306, 460, 162);

		poorEconomicButton = new Actor();
		poorEconomicButton.setBounds(9, 140, 460, 162);

		comunityBasedButton = new Actor();
		comunityBasedButton.setBounds(491, 140, 460, 328);
		
		poorPhysicalButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Acts only when the current card's BUTTON is checked, and otherwise ignores the
				// tap. It assumes the list is not empty; once the list empties, startTween()
				// disables all zones.
				if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
					((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
					// Disables all three zones at once so a second tap cannot place another token
					// while this one resolves. Only releasing a card's button enables them again.
					poorPhysicalButton.setTouchable(Touchable.disabled);
					poorEconomicButton.setTouchable(Touchable.disabled);
					comunityBasedButton.setTouchable(Touchable.disabled);
					// The token copies the card's IMAGE drawable and HEADER text, restyled in the
					// black bold font.
					propertiesItemFrmList.add(new Patient(new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), 
							new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labeStyle16Bold), 1));
					// y = 414 - 51n, where n is the count of correct tokens before this one. That
					// gives 414 for n = 0, 363 for n = 1 and 312 for n = 2, so the stack grows
					// downward.
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(169,414-itemInCoelanterate*46-itemInCoelanterate*5);
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(147, 24);
					stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
					
					// The card returns to its parked spot before the id is checked, for right and
					// wrong answers alike.
					propertiesItemList.get(currentIndex).setPosition(100, -150);
					
					if (propertiesItemList.get(currentIndex).id == 1) {
						itemInCoelanterate++;
						// With the cap, y never drops below 312, which stays inside the box whose
						// bottom edge is at 306.
						if (itemInCoelanterate >= 2) {
							itemInCoelanterate = 2;
						}
						// Removing the card shifts the next card into currentIndex, and
						// startTween() then slides that card up.
						propertiesItemList.remove(currentIndex);
						startTween(currentIndex);
						MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l13_success", 0);
					} else {
						// A wrong zone keeps the card in the list; validationInvalid() later moves
						// it to the end.
						validationInvalid();
					}
				}
			}
			
		});
		
		poorEconomicButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
					((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
					poorPhysicalButton.setTouchable(Touchable.disabled);
					poorEconomicButton.setTouchable(Touchable.disabled);
					comunityBasedButton.setTouchable(Touchable.disabled);
					propertiesItemFrmList.add(new Patient(new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), 
							new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labeStyle16Bold), 1));
					// Same stacking from 248 down, giving 248, 197 and 146 for n = 0, 1 and 2. The
					// box bottom is at 140.
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(169,248-itemInPlatyhelminthes*46-itemInPlatyhelminthes*5);
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(147, 24);                             
					stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
					
					propertiesItemList.get(currentIndex).setPosition(100, -150);
					
					// Only id 2 cards belong in the economic box; the counter and the removal
					// follow the same rules as the physical zone.
					if (propertiesItemList.get(currentIndex).id == 2) {
						itemInPlatyhelminthes++;
						if (itemInPlatyhelminthes >= 2) {
							itemInPlatyhelminthes = 2;
						}
						propertiesItemList.remove(currentIndex);
						startTween(currentIndex);
						MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l13_success", 0);
					} else {
						validationInvalid();
					}
				}
				
			}
			
		});
		
		comunityBasedButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
					((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
					poorPhysicalButton.setTouchable(Touchable.disabled);
					poorEconomicButton.setTouchable(Touchable.disabled);
					comunityBasedButton.setTouchable(Touchable.disabled);
					propertiesItemFrmList.add(new Patient(new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), 
							new Label(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText(), labeStyle16Bold), 2));
					// The right column starts at x 496 and steps by 51 as well. Its cap of 3
					// allows 414, 363, 312 and 261 for the four id 3 cards.
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(496, 414-itemInNematoda*46-itemInNematoda*5);
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(225, 24);
					stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));
					
					propertiesItemList.get(currentIndex).setPosition(100, -150);
					
					// Only id 3 cards count here. Reaching 3 allows a fourth offset slot, where
					// the left zones allow a third.
					if (propertiesItemList.get(currentIndex).id == 3) {
						itemInNematoda++;
						if (itemInNematoda >= 3) {
							itemInNematoda = 3;
						}
						propertiesItemList.remove(currentIndex);
						startTween(currentIndex);
						MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l13_success", 0);
					} else {
						validationInvalid();
					}
				}
				
			}
			
		});

		// Zones stay off until a card's button is released.
		poorPhysicalButton.setTouchable(Touchable.disabled);
		poorEconomicButton.setTouchable(Touchable.disabled);
		comunityBasedButton.setTouchable(Touchable.disabled);

		stage.addActor(wellDoneLabel);
		// Each card is added to the stage, and a listener on its BUTTON enables all three zones on
		// release without checking which card was tapped.
		for (int i = 0; i < propertiesItemList.size(); i++) {
			stage.addActor(propertiesItemList.get(i));
			propertiesItemList.get(i).findActor("BUTTON").addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					poorPhysicalButton.setTouchable(Touchable.enabled);
					poorEconomicButton.setTouchable(Touchable.enabled);
					comunityBasedButton.setTouchable(Touchable.enabled);
				}
				
			});
		}
		
		stage.addActor(poorPhysicalButton);
		stage.addActor(poorEconomicButton);
		stage.addActor(comunityBasedButton);
		
		// White text in the 18-point regular font for the header title.
		LabelStyle labelStyleRegular15 = new LabelStyle(bitmapFontRegular18, Color.WHITE);
		Group hedBar18 = getHeaderBar(Color.valueOf("f57c00"), 
				new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),
				labelStyleRegular15, "Reasons for Falling Ill");

		hedBar18.setPosition(0,490);
		stage.addActor(hedBar18);
		startHeaderTween(hedBar18);

		// Shuffling after the stage add changes only the order in which cards are offered, not
		// their draw order. It must come before the first startTween() so a random card appears
		// first.
		Collections.shuffle(propertiesItemList);
		
		// When the screen is destroyed, every sound and the music are stopped, and MediaHelper
		// releases its main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				startMusic.stop();
				negativeSound.stop();
				positiveSound.stop();
				wellDoneSound.stop();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
		// Shows the first card; it rises after the 1-second pause in startTween().
		startTween(currentIndex);
	}
	

	/**
	 * Pushes the header bar through CommonHelper in a parallel timeline that waits 4 seconds
	 * before it starts.
	 */
	private void startHeaderTween(Group hedBar)
	{
		Timeline timeline = Timeline.createParallel();
		timeline.delay(4);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(hedBar, 1, 0.5f, 0, 600, timeline);
		timeline.start(this.tweenManager);
	}
	
	/**
	 * Turns the mistake count into stars: 0 mistakes gives 5 stars, 1 to 3 gives 4, 4 to 6 gives
	 * 3, 7 or 8 gives 2, and 9 or more gives 1. After a 0.2-second pause, each star grows in turn
	 * over 0.3 seconds with Quad.OUT, so five stars take 1.7 seconds in all.
	 */
	private void startPopUpTweenHow() {
		Timeline timeline;
		Tween suTw;
		if(score > 8)
		{
			timeline = Timeline.createSequence();
			timeline.pushPause(0.2f);
			
			suTw = Tween.to(starImage1, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
		}
		else if(score > 6 && score <= 8)
		{
			timeline = Timeline.createSequence();
			timeline.pushPause(0.2f);
			
			suTw = Tween.to(starImage1, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(starImage2, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);		
			
		}
		else if(score > 3 && score <= 6)
		{
			timeline = Timeline.createSequence();
			timeline.pushPause(0.2f);
			
			suTw = Tween.to(starImage1, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(starImage2, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);	
			
			suTw = Tween.to(starImage3, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
		}
		else if(score > 0 && score <= 3)
		{
			timeline = Timeline.createSequence();
			timeline.pushPause(0.2f);
			
			suTw = Tween.to(starImage1, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(starImage2, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);	
			
			suTw = Tween.to(starImage3, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(starImage4, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
		}
		else if(score <= 0)
		{
			timeline = Timeline.createSequence();
			timeline.pushPause(0.2f);
			
			suTw = Tween.to(starImage1, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(starImage2, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);	
			
			suTw = Tween.to(starImage3, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(starImage4, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(starImage5, 3, 0.3f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
		}
		else
		{
			return;
		}
		
		timeline.start(tweenManager);
	}
	
	/**
	 * If cards remain, waits 1 second, then tweens the card at index with type 1 to (100, 0) over
	 * 0.6 seconds, up from its parked (100, -150). Every caller passes currentIndex. If no cards
	 * remain, it runs the closing sequence instead.
	 */
	private void startTween(int index) {
		Timeline timeline;
		if (propertiesItemList.size() > 0) {
			timeline = Timeline.createSequence();
			timeline.pushPause(1.0f);

			Tween yTween = Tween.to(propertiesItemList.get(index), 1, 0.6f);
			yTween.target(100, 0);
			timeline.push(yTween);
			
		} else {


			// All cards are placed, so the zones are locked for good.
			poorPhysicalButton.setTouchable(Touchable.disabled);
			poorEconomicButton.setTouchable(Touchable.disabled);
			comunityBasedButton.setTouchable(Touchable.disabled);
			
			TweenCallback callback = new TweenCallback() {

				@Override
				public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
					startPopUpTweenHow();
					MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g09_s02_l13_welldone", 0.0f);
				}
			};

			timeline = Timeline.createSequence();
			Tween suTw = Tween.to(wellDoneLabel, 3, 0.6f);
			suTw.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			suTw.target(1.0f, 1.0f);
			timeline.push(suTw);
			
			// After the label's 0.6-second growth, all five faded stars switch to full alpha
			// together with zero duration.
			timeline.beginParallel();
			
			suTw = Tween.to(fadStar1Sprite, 5, 0f);
			suTw.target(1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(fadStar2Sprite, 5, 0f);
			suTw.target(1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(fadStar3Sprite, 5, 0f);
			suTw.target(1.0f);
			timeline.push(suTw);
        
			suTw = Tween.to(fadStar4Sprite, 5, 0f);
			suTw.target(1.0f);
			timeline.push(suTw);
			
			suTw = Tween.to(fadStar5Sprite, 5, 0f);
			suTw.target(1.0f);
			timeline.push(suTw);
			
			
			timeline.end();
			// The callback runs when the whole timeline completes: first the earned stars pop in,
			// then the well-done sound plays.
			timeline.setCallback(callback);
		}
		timeline.start(this.tweenManager);
	}
	
	/**
	 * Handles a wrong placement. It adds a mistake, vibrates for 300 ms, plays the negative sound
	 * and shakes the newest token. A timeline then tweens the token's type 3 values to (0, 0), and
	 * its callback requeues the card and shows the next one.
	 */
	private void validationInvalid() {
		score++;
		
		Gdx.input.vibrate(300);
		MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g09_s02_l13_flyback", 0.0f);
		// The shake waits 0.1 seconds, then repeats 8 units right and 8 back six times at 0.03
		// seconds per move. That is 0.36 seconds of shaking, ending where it started.
		propertiesItemFrmList.get(propertiesItemFrmList.size() - 1)
			.addAction(Actions.delay(0.1f, Actions.repeat(6, 
					Actions.sequence(Actions.moveBy(8, 0, 0.03f),
					Actions.moveBy(-8, 0, 0.03f)))));
		
		// The order matters: validationValid() first moves the wrong card to the end. Then the
		// token leaves the list, and then startTween() shows whatever card now sits at
		// currentIndex.
		TweenCallback callback = new TweenCallback() {

			@Override
			public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
				validationValid();
				propertiesItemFrmList.remove(propertiesItemFrmList.size() - 1);
				startTween(currentIndex);
			}
		};

		// The 1-second pause covers the 0.46-second shake. The type 3 tween then runs for 0.3
		// seconds, so the callback fires about 1.3 seconds after the tap.
		Timeline timeline = Timeline.createSequence();
		timeline.pushPause(1.0f);

		Tween yTween = Tween.to(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1), 
				3, 0.3f);
		yTween.target(0, 0);
		timeline.push(yTween);
		timeline.setCallback(callback);
		timeline.start(this.tweenManager);
	}

	/**
	 * Moves the current card to the end of the list so it is asked again later. For example, [D,
	 * A, H] with D wrong becomes [A, H, D]. If D is the only card left, it comes straight back.
	 */
	private void validationValid() {
		PatientProperties propertiesItem = propertiesItemList.get(currentIndex);
		propertiesItemList.remove(currentIndex);
		propertiesItemList.add(propertiesItem);
	}

	@Override
	public void render() {
		// Advancing tweens first means every sprite, label and actor value is current before
		// anything is drawn this frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		//Always call glClearColor before glClear, else it will wipe out the color
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		// The background shapes are drawn before batch.begin() so the two renderers are never
		// active at once.
		drawBg();
		batch.begin();
		// Each title is centred in its 480-wide half over the header strip.
		bitmapFont18Bold.draw(batch, "Personal Reasons", 0, 520, 480, Align.center, false);
		bitmapFont18Bold.draw(batch, "Community Based Reasons", 481, 520, 480, Align.center, false);
		
		// These captions fall inside the green squares drawn at (14, 312) and (14, 146).
		bitmapFont16Bold.draw(batch, "Poor Physical \nCondition", 14, 404, 150, Align.center, false);
		bitmapFont16Bold.draw(batch, "Poor Economic \nCondition", 14, 242, 150, Align.center, false);
		// The faded stars are drawn in the batch before stage.draw(), so the stage's filled star
		// images at the same spots cover them.
		fadStar1Sprite.draw(batch);
		fadStar2Sprite.draw(batch);
		fadStar3Sprite.draw(batch);
		fadStar4Sprite.draw(batch);
		fadStar5Sprite.draw(batch);
		batch.end();
		
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		
		//takes a screenshot of the canvas when requested
		if(MediaHelper.loadingFlag) {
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
	 * The five faded copies share fadStarSprite's texture, and the five star images draw from
	 * starSprite's, so disposing those two textures frees what all of them draw.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular16.dispose();
		bitmapFont18Bold.dispose();
		bitmapFont16Bold.dispose();
		bitmapFontLight40.dispose();
		startMusic.dispose();
		negativeSound.dispose();
		positiveSound.dispose();
		wellDoneSound.dispose();
		starSprite.getTexture().dispose();
		fadStarSprite.getTexture().dispose();
	}
}
