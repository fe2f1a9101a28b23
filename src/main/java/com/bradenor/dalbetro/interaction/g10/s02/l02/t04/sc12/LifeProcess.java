/*
 * Runs a three-tab pH lesson in libGDX, where a left column of toggle buttons switches the right
 * panel between a three-question quiz, a scrollable list of picture rows, and two sprites with
 * text. The tab listeners write the shared btnId and visibility state, and render reads btnId each
 * frame to decide whether to draw the third tab's content. Quiz choices gather in userAnsArray
 * with one entry per question, where 0 means unanswered. Submit unlocks once every entry is set,
 * and it then marks the right and wrong options. Touch input stays off until the opening narration
 * ends, and it goes off again while the list plays its one-time scroll hint.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc12;

import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import app.platform.ScreenshotHelper;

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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import gdxutils.ScrollPaneTweenAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class LifeProcess extends ApplicationAdapter {
	private BitmapFont bitmapFontRegular18, bitmapFontRegular18Black,bitmapFontBold16;
	private OrthographicCamera orthoCamera;
	public Stage stage;
	public ScrollPane scrollPane;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private TweenManager tweenManager;
	private SpriteBatch batch;
	private QuestionGroup questionGroup1,questionGroup2,questionGroup3;
	/**
	 * Holds the selected tab, 1 to 3. It starts at 1, matching the quiz shown and the list hidden
	 * at startup, and render draws the third tab's content only when it is 3.
	 */
	private int btnId = 1;
	private Button submitButton;
	/**
	 * Stores the option number 1 to 4 chosen for each question, indexed by question id minus one.
	 * create fills three zeros, so set() on indexes 0 to 2 is valid only after that.
	 */
	public Array<Integer> userAnsArray = new Array<Integer>();
	/**
	 * isScroolFirstTime turns true once the list's scroll hint has started, so the hint plays only
	 * on the first visit to tab 2.
	 */
	public boolean isAllQuesAttempt,isScroolFirstTime;
	private SpriteDrawable rightDrawable,wrongDrawable,updDrawable;
	private Sprite  honeySprite,leafSprite;
	private Music startMusic;

	/**
	 * Attaches tab switching to one left-column button, and on release the id decides which panel
	 * is shown.
	 */
	private void addListnerOnRadioBtn(final TextButton tButton,final int id) {
		tButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				btnId = id;
				switch (id) {
				// Tab 1 shows the quiz and submit, and tab 3 hides both. Both cases break out to
				// the line after the switch, which hides the scroll pane.
				case 1:
					questionGroup1.setVisible(true);
					questionGroup2.setVisible(true);
					questionGroup3.setVisible(true);
					submitButton.setVisible(true);
					break;
					
				case 2:
					questionGroup1.setVisible(false);
					questionGroup2.setVisible(false);
					questionGroup3.setVisible(false);
					submitButton.setVisible(false);
					// Tab 2 returns early so the line after the switch cannot hide the list again.
					// On the first visit, input is cut off and the scroll hint starts, and its
					// callback later gives input back to the stage.
					scrollPane.setVisible(true);
					if(!isScroolFirstTime){
						Gdx.input.setInputProcessor(null);
						isScroolFirstTime = true;
						startRadioBtnTween();
					}
					return ;
				default:
					questionGroup1.setVisible(false);
					questionGroup2.setVisible(false);
					questionGroup3.setVisible(false);
					submitButton.setVisible(false);
					break;
				}
				scrollPane.setVisible(false);
			}
		});

	}

	/**
	 * After any release inside a question group, this finds which option button named "1" to "4"
	 * is checked and records it. The options are tested in order 1 to 4, the first checked one
	 * wins, and 0 is stored when none is checked.
	 */
	private void addListnerQuestionGrp (final Group grp, final int id) {

		grp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
				if(((TextButton) grp.findActor("1")).isChecked())
					userAnsArray.set(id-1, 1);
				else if(((TextButton) grp.findActor("2")).isChecked())
					userAnsArray.set(id-1, 2);
				else if(((TextButton) grp.findActor("3")).isChecked())
					userAnsArray.set(id-1, 3);
				else if(((TextButton) grp.findActor("4")).isChecked())
					userAnsArray.set(id-1, 4);
				else
					userAnsArray.set(id-1, 0);
				
				// The flag holds whether any question is still unanswered
				isAllQuesAttempt = userAnsArray.contains(0, isAllQuesAttempt);
				// Submit becomes pressable once all three entries are non-zero. It is disabled
				// again only in the submit handler.
				if(!isAllQuesAttempt){
					submitButton.setDisabled(false);
					submitButton.setTouchable(Touchable.enabled);
				}
			}
		});
	}

	/**
	 * Paints the static frame in 960 by 540 camera space. This covers a light full background, a
	 * 50-unit header bar from y 490 to 540, a 1-unit rule at y 489 under it, and a 1-unit vertical
	 * rule at x 184 just right of the 184-wide tab buttons.
	 */
	private void drawBg() {
		// Enables Transparency
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("e8f5e9"));
		shapeRenderer.rect(0, 0, 960, 540);
		shapeRenderer.setColor(Color.valueOf("9060e6"));
		shapeRenderer.rect(0, 490, 960, 50);
		shapeRenderer.setColor(Color.valueOf("63574d"));
		shapeRenderer.rect(0, 489, 960, 1);
		shapeRenderer.rect(184, 0, 1, 490);
		shapeRenderer.end();
	}

	/**
	 * One regular-face generator at size 18 yields two fonts that differ only in colour. The same
	 * parameter object is then set to size 16 for the bold face, so that change must come after
	 * the first two generateFont calls.
	 */
	private void loadFont() {
		
		FreeTypeFontGenerator.FreeTypeFontParameter parameterBold = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator generatorBold = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameterBold.size = 18;
		bitmapFontRegular18Black = generatorBold.generateFont(parameterBold);
		bitmapFontRegular18Black.setColor(Color.valueOf("37474f"));
		bitmapFontRegular18Black.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		bitmapFontRegular18 = generatorBold.generateFont(parameterBold);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		FreeTypeFontGenerator generatorBold16 = new FreeTypeFontGenerator(
				Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameterBold.size = 16;
		
		bitmapFontBold16 = generatorBold16.generateFont(parameterBold);
		
		bitmapFontBold16.setColor(Color.valueOf("3e434d"));
		ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear, generatorBold16, generatorBold);
	}
	/**
	 * Loads a PNG by asset name through MediaHelper and applies linear filtering, so the image
	 * stays smooth when it is scaled.
	 */
	private Texture loadTexture(String path) {
		Texture txtr = new Texture(MediaHelper.getPngFile(path));
		txtr.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return txtr;
	}

	@Override
	public void create() {
		// Centring the 960 by 540 camera at (480, 270) puts the world origin at the bottom-left
		// corner. Every coordinate in this class therefore runs 0 to 960 across and 0 to 540 up.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 >> 1, 540 >> 1, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("f5e4fd");
		
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();
		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		// Accessors must be registered before any Tween targets these classes, and
		// startRadioBtnTween depends on the ScrollPane accessor.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(ScrollPane.class, new ScrollPaneTweenAccessor());
		
		
		
		honeySprite = new Sprite(loadTexture("t4_02c1"));
		honeySprite.setPosition(260, 264);
		
		leafSprite = new Sprite(loadTexture("t4_02c2"));
		leafSprite.setPosition(260, 44);
		
		// Tab buttons are solid 184 by 162 colour blocks, and the checked colour marks the active
		// tab.
		TextButton.TextButtonStyle tButtonStyle = new TextButton.TextButtonStyle();
		tButtonStyle.down = new SpriteDrawable(new Sprite(
				TextureFactory.createColorTexture(
						184, 162, Color.valueOf("6d4c41"), 1)));
		tButtonStyle.up = new SpriteDrawable(new Sprite(
				TextureFactory.createColorTexture( 184, 162,
						Color.valueOf("a1887f"), 1)));
		tButtonStyle.checked = new SpriteDrawable(new Sprite(
				TextureFactory.createColorTexture(
						184, 162, Color.valueOf("ff6d00"), 1)));
		tButtonStyle.font = bitmapFontBold16;

		 TextButton tButton1 = new TextButton("pH of digestive juice",tButtonStyle);
		// Adding the 162 height to y values 327, 163 and -1 gives tops at 489, 325 and 161. The
		// first tab therefore meets the header rule, and each gap between tabs is two units.
		tButton1.setPosition(0,327);
		
		 TextButton tButton2 = new TextButton("pH and tooth decay", tButtonStyle);
		tButton2.setPosition(0, 163);
		
		 TextButton tButton3 = new TextButton("pH and self defense in \nanimals and plants", tButtonStyle);
		tButton3.setPosition(0, -1);

		addListnerOnRadioBtn(tButton1, 1);
		addListnerOnRadioBtn(tButton2, 2);
		addListnerOnRadioBtn(tButton3, 3);

		// The group keeps the three tabs mutually exclusive, so only one shows its checked colour.
		ButtonGroup tButtonGoup = new ButtonGroup();
		tButtonGoup.add(tButton1);
		tButtonGoup.add(tButton2);
		tButtonGoup.add(tButton3);
		
		// Adds one zero per question, because the listeners and the submit handler index this
		// array from 0 to 2.
		for (int i = 0; i < 3; i++) {
			userAnsArray.add(0);
		}

		Label.LabelStyle lableStyle = new Label.LabelStyle(
				bitmapFontRegular18, Color.valueOf("37474f"));
		Texture qBg = loadTexture("t4_02a1");
		
		rightDrawable = new SpriteDrawable(new Sprite(
				loadTexture("t4_02a5")));
		
		wrongDrawable = new SpriteDrawable(new Sprite(
				loadTexture("t4_02a6")));
		
		updDrawable = new SpriteDrawable(new Sprite(
				loadTexture("t4_02a2")));
		
		// This one option style object is passed to all three question groups. The submit handler
		// later swaps drawables and font colour on the option buttons' styles.
		TextButton.TextButtonStyle tButtonStyle1 = new TextButton.TextButtonStyle();		
		tButtonStyle1.down = new SpriteDrawable(new Sprite(
				loadTexture("t4_02a3")));
		tButtonStyle1.up = updDrawable;
		tButtonStyle1.checked = new SpriteDrawable(new Sprite(
				loadTexture("t4_02a4")));
		tButtonStyle1.font = bitmapFontBold16;
		tButtonStyle1.fontColor = Color.valueOf("5a6668");
		tButtonStyle1.checkedFontColor = Color.WHITE;        
		
		
		questionGroup1 = new QuestionGroup(qBg, new String[]{"Our stomach contains ________ which helps in digestion of food.",
				 	"sulphuric \nacid","sodium \nhydroxide","ammonium \nnitrate","hydrochloric \nacid"}, lableStyle, tButtonStyle1);

		// Question rows sit 124 units apart at y 354, 230 and 106, to the right of the tab column.
		questionGroup1.setPosition(210, 354);
		addListnerQuestionGrp(questionGroup1, 1);		

		questionGroup2 = new QuestionGroup(qBg, new String[]{"A person suffering from acidity needs an antacid which is usually a ________.",
				 	"base","common salt","dilute acid","metallic salt"}, lableStyle, tButtonStyle1);

		questionGroup2.setPosition(210, 230);
		addListnerQuestionGrp(questionGroup2, 2);		

		questionGroup3 = new QuestionGroup(qBg, new String[]{"The most common antacid used to cure acidity is ________.",
				 	"sodium bicarbonate\n(baking soda)","magnesium hydroxide\n(milk of magnesia)","aluminum \nhydroxide","calcium carbonate\n(chalk)"}, lableStyle, tButtonStyle1);

		questionGroup3.setPosition(210, 106);
		addListnerQuestionGrp(questionGroup3, 3);		

		// Takes up and down images plus a disabled image. The button starts disabled and
		// untouchable until every question has an answer.
		submitButton = new Button(new SpriteDrawable(new Sprite(
				loadTexture("t4_02c4"))), new SpriteDrawable(
								new Sprite(loadTexture("t4_02c5"))));
		submitButton.getStyle().disabled = new SpriteDrawable(new Sprite(loadTexture("t4_02c3")));
		submitButton.setPosition(536, 16);
		submitButton.setDisabled(true);
		submitButton.setTouchable(Touchable.disabled);
		
		submitButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// The correct options are 4, 1 and 2 for the three questions. A right answer turns
				// its checked state into the correct drawable. Otherwise the correct option's up
				// state gets the correct drawable with white text, and the chosen option's checked
				// state gets the wrong drawable. For example, choosing 2 on question one marks
				// option 2 wrong and option 4 right.
				if(userAnsArray.get(0) == 4)
					((TextButton) questionGroup1.findActor("4")).getStyle().checked = rightDrawable;
				else{
					((TextButton) questionGroup1.findActor("4")).getStyle().up = rightDrawable;
					((TextButton) questionGroup1.findActor("4")).getStyle().fontColor = Color.WHITE;
					((TextButton) questionGroup1.findActor(userAnsArray.get(0).toString())).getStyle().checked = wrongDrawable;
				}
				
				
				if(userAnsArray.get(1) == 1)
					((TextButton) questionGroup2.findActor("1")).getStyle().checked = rightDrawable;
				else{					
					((TextButton) questionGroup2.findActor("1")).getStyle().up= rightDrawable;
					((TextButton) questionGroup2.findActor("1")).getStyle().fontColor = Color.WHITE;
					((TextButton) questionGroup2.findActor(userAnsArray.get(1).toString())).getStyle().checked = wrongDrawable;
				}
				
				if(userAnsArray.get(2) == 2)
					((TextButton) questionGroup3.findActor("2")).getStyle().checked = rightDrawable;
				else{
					((TextButton) questionGroup3.findActor("2")).getStyle().up= rightDrawable;
					((TextButton) questionGroup3.findActor("2")).getStyle().fontColor = Color.WHITE;
					((TextButton) questionGroup3.findActor(userAnsArray.get(2).toString())).getStyle().checked = wrongDrawable;
				}
				
				// Locks all three groups and the submit button, so the marked result cannot be
				// changed or submitted again.
				questionGroup1.setTouchable(Touchable.disabled);;
				questionGroup2.setTouchable(Touchable.disabled);;
				questionGroup3.setTouchable(Touchable.disabled);;
				submitButton.setDisabled(true);				
				submitButton.setTouchable(Touchable.disabled);
				
				
			}
		});
		
			
		// Each row is 330 high, so rows at y 1320, 990, 660, 330 and 0 exactly fill the 1650-high
		// content group from top to bottom.
		ImgTextGroup honey = new ImgTextGroup(
				loadTexture("t4_02b1"),loadTexture("t4_02c7") , 40, 35);
		
		honey.setPosition(0, 1320);

		ImgTextGroup tooth = new ImgTextGroup(
				loadTexture("t4_02b2"),loadTexture("t4_02c10") ,40, 35);
		
		tooth.setPosition(0, 990);

		ImgTextGroup food = new ImgTextGroup(
				loadTexture("t4_02c11"),loadTexture("t4_02c9") , 40, 35);
		
		food.setPosition(0,660);

		ImgTextGroup tomato = new ImgTextGroup(
				loadTexture("t4_02b3"),loadTexture("t4_02c6") , 40, 35);
		
		tomato.setPosition(0, 330);
		
		ImgTextGroup brinjal = new ImgTextGroup(
				loadTexture("t4_02b4"),loadTexture("t4_02c8") , 0, 30);
		
		brinjal.setPosition(0, 0);
		
		
		Group grp = new Group();
		grp.setSize(650, 1650);
		grp.addActor(honey);
		grp.addActor(tooth);
		grp.addActor(food);
		grp.addActor(tomato);
		grp.addActor(brinjal);
		
		// The 650 by 489 viewport shows about one and a half rows and fills the panel below the
		// header rule, starting at x 260.
		scrollPane = new ScrollPane(grp);
		scrollPane.setSize(650, 489);
		scrollPane.setPosition(260, 0);
		scrollPane.setVisible(false);
		
		
		stage.addActor(tButton1);
		stage.addActor(tButton2);
		stage.addActor(tButton3);
		stage.addActor(questionGroup1);
		stage.addActor(questionGroup2);
		stage.addActor(questionGroup3);
		stage.addActor(submitButton);
		stage.addActor(scrollPane);
		
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l02_t4_02"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l02_t4_02");
		
		// Touch input reaches the stage only after this narration completes, because create does
		// not set the input processor itself.
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});
		// When the host screen is destroyed, the narration stops and MediaHelper's main player is
		// released.
		MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});;
		
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * Builds a 5.5-second sequence in which tween type 1 of the registered ScrollPane accessor
	 * drives two values to (260, 1300) over 2.5 s. It then pauses 0.5 s and goes back to (260, 0)
	 * over 2.5 s. The callback fires on completion and gives input back to the stage, which tab
	 * 2's listener set to null before starting.
	 */
	private void startRadioBtnTween() {

        TweenCallback tc = new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
				Gdx.input.setInputProcessor(stage);
            }
        };

		// Scroll the pane down and back up once to hint that it scrolls
		Timeline timeline = Timeline.createSequence();
		Tween scrollDown = Tween.to(scrollPane, 1, 2.5f);
		scrollDown.target(260f, 1300f);
		timeline.push(scrollDown);
		timeline.pushPause(0.5f);
		Tween scrollUp = Tween.to(scrollPane, 1, 2.5f);
		scrollUp.target(260f, 0f);
		timeline.push(scrollUp);
		timeline.setCallback(tc);
		timeline.start(tweenManager);
		
		

	}
	
	@Override
	public void render() {
		// Tweens advance before drawing so the scroll hint moves every frame. After that comes the
		// clear, then the shape background, then batch text and sprites, and finally the stage on
		// top.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		drawBg();
		batch.begin();
		// Draws the title centred across the full 960 width, inside the header bar.
		bitmapFontRegular18.draw(batch, "pH and Life Processes", 0, 521, 960,
				Align.center, false);
		// Tab 3 has no actors, so its sprites and 260-wide wrapped text are drawn straight to the
		// batch. The text starts at x 544, beside the sprites at x 260.
		if(btnId == 3){
			honeySprite.draw(batch);
			bitmapFontRegular18Black.draw(batch, "When a honey bee stings, it releases \nmethanoic acid , causing pain and \nirritation. This acid can be neutralized \nby applying a base such  as baking \nsoda.", 544,
					401, 260,
					Align.left, true);
			leafSprite.draw(batch);
			bitmapFontRegular18Black.draw(batch, "Hair on the nettle leaf contain \nmethanoic acid. When touched, \nthis acid causes a burning \nsensation.", 544, 171, 260,
					Align.left, true);
		}
		
		batch.end();
		stage.draw();
		// Actors update after drawing, so any change made in act shows on the next frame.
		stage.act(Gdx.graphics.getDeltaTime());
		
		// A pending screenshot request is cleared at once. The capture is posted to run before the
		// next frame, and the image is stored in MediaHelper.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable( new Runnable() {
		        @Override
		        public void run() {
		        	 MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
		        }
		    });
	   }
	}

	/**
	 * libGDX calls this when the application closes. It frees the native resources created in
	 * create, and the music is disposed here apart from the stop in the screen-destroy listener.
	 */
	@Override
	public void dispose() {
		startMusic.dispose();
		honeySprite.getTexture().dispose();
		leafSprite.getTexture().dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular18Black.dispose();
		bitmapFontBold16.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		stage.dispose();
	}
	
}
