/*
 * Runs a libGDX sorting quiz: nine animal cards are shuffled and raised one at a time from below
 * the view, and the learner taps a card's button and then one of three columns. Touch input
 * reaches the stage only after the intro music ends. A card's button enables three invisible
 * column hit areas, whose handlers compare the card's id with the column's id (1, 2 or 3). A match
 * stacks a coloured frame in that column and drops the card from the list, while a miss shakes and
 * fades the frame and rotates the card to the list's end. startTween then raises the next card or,
 * once the list is empty, reveals the closing label and sound, with all timelines driven by
 * render() updating tweenManager.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc22;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;

import app.platform.ScreenshotHelper;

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
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class BodySegmentation extends ApplicationAdapter {
	/**
	 * Textures made by loadTexture, kept so dispose() can free them.
	 */
	private final Array<Texture> loadedTextures = new Array<Texture>();
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private TweenManager tweenManager;
	private BitmapFont bitmapFontLight24, bitmapFontRegular18, bitmapFontRegular16, bitmapFontLight40;
	public Music startMusic;
	public Sound positiveSound;
	public Sound negativeSound;
	public Sound wellDoneSound;
	private Stage stage;

	/**
	 * Cards still to be placed, with the active one at currentIndex. Only correct placements
	 * shrink this list, because misses move the card to the end, so it empties once every card has
	 * been placed correctly.
	 */
	private ArrayList<ItemProperties> propertiesItemList = new ArrayList<>();
	/**
	 * Frames dropped into columns; the last element is the frame from the most recent drop, which
	 * validationInvalid reads.
	 */
	private ArrayList<Group> propertiesItemFrmList = new ArrayList<>();

	/**
	 * Bare Actors used only as touch regions over the three columns; they draw nothing themselves.
	 */
	private Actor annelidaButton;
	private Actor arthropodaButton;
	private Actor molluscaButton;

	private Label wellDoneLabel;
	public static ImageButtonStyle shortButtonStyle;

	/**
	 * Correct placements per column, used to stack frames downward at y = 390 - count * 82, so the
	 * first frame sits at 390 and the second at 308.
	 */
	public int itemInAnnelida = 0;
	public int itemInArthropoda = 0;
	public int itemInMollusca = 0;

	/**
	 * Index of the active card in propertiesItemList; the column handlers, startTween and
	 * validationValid all work on the card at this index.
	 */
	public int currentIndex = 0;
	public int currentFrmIndex = 0;

	@Override
	public void create() {
		// A 960 x 540 view centred at (480, 270) shows world x 0..960 and y 0..540, the space
		// every position below uses.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2, 540 / 2, 0);
		orthoCamera.update();

		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();
		stage = new Stage();
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		bgColor = Color.valueOf("00796a");
		// Accessors must be registered before any Tween.to on these types, or the tween engine has
		// nothing to animate them with.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());

		LabelStyle labeStyle18Regular = new LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());
		LabelStyle labeStyle16Regular=new LabelStyle(bitmapFontRegular16, bitmapFontRegular16.getColor());
		LabelStyle labeStyle40Light = new LabelStyle(bitmapFontLight40, bitmapFontLight40.getColor());
		// Starts at a near-zero font scale so it is effectively invisible; startTween's final
		// timeline tweens it toward (1, 1) after the last card is placed.
		wellDoneLabel = new Label("Well Done!", labeStyle40Light);
		wellDoneLabel.setBounds(0, 0, 960, 130);
		wellDoneLabel.setAlignment(1);
		wellDoneLabel.setFontScale(0.0001f);

		// Button Style
		shortButtonStyle = new ImageButtonStyle();
		// Up and down images are fully transparent (alpha 0), so a card's button shows only when
		// checked, as a light blue wash at alpha 0.7; that checked state is what the column
		// handlers test.
		shortButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(createPixmap(150, 80, Color.BLACK, 0)));
		shortButtonStyle.imageDown = new TextureRegionDrawable(new TextureRegion(createPixmap(150, 80, Color.BLACK, 0)));
		shortButtonStyle.imageChecked = new TextureRegionDrawable(	new TextureRegion(createPixmap(150, 80, Color.valueOf("3BB9FF"),0.7f)));

		// Cards must exist before the loop further down adds them to the stage and wires their
		// buttons.
		addBellowItem(labeStyle16Regular,labeStyle18Regular);

		    startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g09_s02_l07_3_03_03_b_87")	);
			MediaHelper.playBackgroundMusic(startMusic,"cbse_g09_s02_l07_3_03_03_b_87");
			// Until the intro track completes, the stage receives no input, so neither cards nor
			// columns respond while it plays.
			startMusic.setOnCompletionListener(new Music.OnCompletionListener() {

				@Override
				public void onCompletion(Music music) {
					Gdx.input.setInputProcessor(stage);
				}
			});
			negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g09_s02_l07_t01_sc01_flyback"));
			positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g09_s02_l07_t01_sc01_success"));
			wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,	"cbse_g09_s02_l07_t03_sc07_welldone"));


		// Three adjacent hit areas, each 320 wide and 410 tall, spanning y 130 to 540: one column
		// body plus its title strip.
		annelidaButton = new Actor();
		annelidaButton.setBounds(0, 130, 320, 410);

		arthropodaButton = new Actor();
		arthropodaButton.setBounds(321, 130, 320, 410);

		molluscaButton = new Actor();
		molluscaButton.setBounds(641, 130, 320, 410);

		annelidaButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, which scene2d requires before it delivers
				// touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				// Acts only when the active card's button is checked, so tapping a column with no
				// card selected does nothing.
				if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {

				((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
				// All columns stay disabled until a card button is tapped again, which blocks a
				// second drop while this one is judged.
				annelidaButton.setTouchable(Touchable.disabled);
				arthropodaButton.setTouchable(Touchable.disabled);
				molluscaButton.setTouchable(Touchable.disabled);


				// The frame copies the card's picture and title in this column's colour, using
				// getSubString to split the title before its first bracket.
				propertiesItemFrmList.add(new BodySegmentationFrame(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()),
						new Label(getSubString(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18Regular),Color.valueOf("f06292")));

				// Uses the column's next free slot; on a miss the frame still lands here briefly
				// and is faded and dropped from the list afterwards.
				propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(10, 390 - (itemInAnnelida * 82));
				propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(160, 40);
				stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));

				// Parks the card back at its start position below the view before judging, so both
				// outcomes hide it.
				propertiesItemList.get(currentIndex).setPosition(325, -130);
				// Id 1 marks the Annelida cards. Removing the matched card shifts the next card
				// into currentIndex, so startTween raises that one.
				if(propertiesItemList.get(currentIndex).id==1){

					itemInAnnelida++;

					propertiesItemList.remove(currentIndex);
					startTween(currentIndex);
					MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success",0);

				}else{
					validationInvalid();
				}
					}

			}
		});

		arthropodaButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {

				if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
					((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
					annelidaButton.setTouchable(Touchable.disabled);
					arthropodaButton.setTouchable(Touchable.disabled);
					molluscaButton.setTouchable(Touchable.disabled);

					propertiesItemFrmList.add(new BodySegmentationFrame(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()),
							new Label(getSubString(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18Regular),Color.valueOf("536dfe")));

					// Same flow as the Annelida handler, offset to the middle column at x 330.
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(330, 390 - (itemInArthropoda * 82));
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(160, 40);
					stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));


					propertiesItemList.get(currentIndex).setPosition(325, -130);
					if(propertiesItemList.get(currentIndex).id==2){

                        itemInArthropoda++;
                        // With four id-2 cards, the count would reach 4, putting a later frame
                        // here at 390 - 4 * 82 = 62, below the column bottom at 130; held at 3 it
                        // lands at 144.
                        if(itemInArthropoda>=3){
                            itemInArthropoda=3;
                        }

						propertiesItemList.remove(currentIndex);
						startTween(currentIndex);
						MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success",0);

					}else{
						validationInvalid();
					}
				}


			}
		});

		molluscaButton.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {

				if (((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()) {
					((ImageButton) propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
					annelidaButton.setTouchable(Touchable.disabled);
					arthropodaButton.setTouchable(Touchable.disabled);
					molluscaButton.setTouchable(Touchable.disabled);

					propertiesItemFrmList.add(new BodySegmentationFrame(new Image(((Image) propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()),
							new Label(getSubString(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18Regular),Color.valueOf("ff9000")));

					// Same flow again for the right column at x 650; three cards carry id 3, so
					// the count tops out at 3 and frames stay at y 144 or above.
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setPosition(650, 390 - (itemInMollusca * 82));
					propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).setOrigin(160, 40);
					stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1));


					propertiesItemList.get(currentIndex).setPosition(325, -130);

					if(propertiesItemList.get(currentIndex).id==3){

                        itemInMollusca++;


						propertiesItemList.remove(currentIndex);
						startTween(currentIndex);
						MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success",0);

					}else{

						validationInvalid();
					}
				}

			}
		});

		// Columns start disabled; only a card button's touchUp enables them.
		annelidaButton.setTouchable(Touchable.disabled);
		arthropodaButton.setTouchable(Touchable.disabled);
		molluscaButton.setTouchable(Touchable.disabled);
		stage.addActor(wellDoneLabel);

		// Cards are added before the columns, so the column actors are drawn and hit-tested above
		// them.
		for (int i = 0; i < propertiesItemList.size(); i++) {
			stage.addActor(propertiesItemList.get(i));


			propertiesItemList.get(i).findActor("BUTTON").addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {
					Gdx.app.log("arv", "BUTTON");

					// Enables the columns whether this tap checked or unchecked the button; the
					// column handlers then test the checked state themselves.
					annelidaButton.setTouchable(Touchable.enabled);
					arthropodaButton.setTouchable(Touchable.enabled);
					molluscaButton.setTouchable(Touchable.enabled);



				}
			});

		}

		stage.addActor(annelidaButton);
		stage.addActor(arthropodaButton);
		stage.addActor(molluscaButton);

		LabelStyle style = new LabelStyle(bitmapFontRegular18, Color.WHITE);
		// The bar sits at y 490, covering the top 50 units of the view above the column title
		// strip.
		Group headerBar = getHeaderBar(Color.valueOf("795547"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), style, "Body Segmentation (Assessment 2)");
		headerBar.setPosition(0f, 490f);
		stage.addActor(headerBar);
		startHeaderTween(headerBar);

		MediaHelper.triggerRedraw();

        // Shuffling changes only which card rises first and the order after it; each card's id
        // travels with it, so the column checks are unaffected.
        Collections.shuffle(propertiesItemList);
		startTween(currentIndex);

	}

	/**
	 * Builds the nine cards in a fixed order. The last argument is the column id the handlers
	 * compare: 1 for Annelida (two cards), 2 for Arthropoda (four), 3 for Mollusca (three).
	 */
	private void addBellowItem(LabelStyle labeStyle16Regular,LabelStyle labeStyle18Regular){

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_06"),new Label("Pila", labeStyle18Regular), new Label("Reduced coelom cavity", labeStyle16Regular),
                new Label("Open circulatory system", labeStyle16Regular),new Label("Little segmentation", labeStyle16Regular),
                new Label("Organ for excretion", labeStyle16Regular),3));
        // get(0) through get(8) assume the list was empty on entry; each card starts parked at
        // (325, -130), below the visible area.
        propertiesItemList.get(0).setPosition(325, -130);

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_08"),new Label("Silverfish", labeStyle18Regular), new Label("Blood-filled coelom cavity", labeStyle16Regular),
                new Label("Open circulatory system", labeStyle16Regular),new Label("Jointed legs", labeStyle16Regular),
                new Label("Segmented body", labeStyle16Regular),2));
        propertiesItemList.get(1).setPosition(325, -130);

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_03"), new Label("Musca (House fly)", labeStyle18Regular), new Label("Jointed legs", labeStyle16Regular),
                new Label("Segmented body", labeStyle16Regular),new Label("Blood-filled coelom cavity", labeStyle16Regular),
                new Label("Open circulatory system", labeStyle16Regular),2));
        propertiesItemList.get(2).setPosition(325, -130);

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_01"), new Label("Chiton", labeStyle18Regular), new Label("Little segmentation", labeStyle16Regular),
                new Label("Open circulatory system", labeStyle16Regular),new Label("Reduced coelom cavity", labeStyle16Regular),
                new Label("Organ for excretion", labeStyle16Regular),3));
        propertiesItemList.get(3).setPosition(325, -130);

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_02"), new Label("Leech", labeStyle18Regular), new Label("True coelom", labeStyle16Regular),
                new Label("Segmented body", labeStyle16Regular),new Label("Extensive organ differentiation", labeStyle16Regular),
                new Label("No legs", labeStyle16Regular),1));
        propertiesItemList.get(4).setPosition(325, -130);

        // Nereis has three trait labels, so null fills the fourth slot.
        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_04"), new Label("Nereis", labeStyle18Regular), new Label("Segmented body", labeStyle16Regular),
                new Label("Extensive organ differentiation", labeStyle16Regular),new Label("Parapodia", labeStyle16Regular),
                null,1));
        propertiesItemList.get(5).setPosition(325, -130);

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_05"), new Label("Palamnaeus (Scorpion)", labeStyle18Regular), new Label("Blood-filled coelom cavity", labeStyle16Regular),
                new Label("Segmented body", labeStyle16Regular),new Label("Jointed legs", labeStyle16Regular),
                new Label("Open circulatory system", labeStyle16Regular),2));
        propertiesItemList.get(6).setPosition(325, -130);

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_07"), new Label("Scolopendra (Centipede)", labeStyle18Regular), new Label("Segmented body", labeStyle16Regular),
                new Label("Open circulatory system", labeStyle16Regular),new Label("Blood-filled coelom cavity", labeStyle16Regular),
                new Label("Jointed legs", labeStyle16Regular),2));
        propertiesItemList.get(7).setPosition(325, -130);

        propertiesItemList.add(new ItemProperties(loadTexture("t3_03_03_b_09"), new Label("Unio", labeStyle18Regular), new Label("Reduced coelom cavity", labeStyle16Regular),
                new Label("Open circulatory system", labeStyle16Regular),new Label("Organ for excretion", labeStyle16Regular),
                new Label("Little segmentation", labeStyle16Regular),3));
        propertiesItemList.get(8).setPosition(325, -130);
    }


	/**
	 * Builds a solid texture of the given size, colour and alpha. Alpha 0 gives a fully
	 * transparent image, as used for the unchecked button states.
	 */
	public static Texture createPixmap(int width, int height,Color color, float alpha){
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Draws the static backdrop in world units before the batch and stage draw on top of it.
	 */
	private void drawBg() {

		// Blending lets the translucent divider and shadow lines mix with the colours beneath
		// them.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("006255")); // dark green line
		// Three 1-unit lines at y 127 to 129 shade the edge between the card strip below and the
		// column bodies above.
		shapeRenderer.rect(0.0f, 127, 960, 1);

		shapeRenderer.setColor(Color.valueOf("00352F"));
		shapeRenderer.rect(0.0f, 128, 960, 1);

		shapeRenderer.setColor(Color.valueOf("001F1A"));
		shapeRenderer.rect(0.0f, 129, 960, 1);


		shapeRenderer.setColor(Color.valueOf("9F005D")); // pinkish color
		// Title tiles start at y 480 and are 160 tall, so only 480..540 falls inside the view.
		shapeRenderer.rect(0.0f, 320 + 160, 320, 160);

		shapeRenderer.setColor(Color.valueOf("024B82"));
		shapeRenderer.rect(320f, 320 + 160, 320, 160);

		shapeRenderer.setColor(Color.valueOf("FE5722"));
		shapeRenderer.rect(640f, 320 + 160, 320, 160);


		shapeRenderer.setColor(Color.valueOf("C41162")); // pinkish color
		// Column bodies fill y 130 to 480, matching the x ranges of the column hit areas.
		shapeRenderer.rect(0.0f, 130, 320, 350);

		shapeRenderer.setColor(Color.valueOf("3949AB"));
		shapeRenderer.rect(320f, 130, 320, 350);

		shapeRenderer.setColor(Color.valueOf("EF6F0C"));
		shapeRenderer.rect(640f, 130, 320, 350);

		shapeRenderer.setColor(.0f, .0f, .0f, .5f);
		// Half-black 1-unit dividers at x 319 and 639 separate the three columns.
		shapeRenderer.rect(319, 130, 1, 350);

		shapeRenderer.setColor(.0f, .0f, .0f, .5f);
		shapeRenderer.rect(639, 130, 1, 350);


        shapeRenderer.setColor(0f, 0f, 0f, 0.3f);
		// Lines at y 480 to 482 grow darker, 0.3 to 0.9 alpha, marking the boundary below the
		// title tiles.
		shapeRenderer.rect(0f, 480, 960, 1);

		shapeRenderer.setColor(0f, 0f, 0f, 0.6f);
		shapeRenderer.rect(0f, 481, 960, 1);

		shapeRenderer.setColor(0f, 0f, 0f, 0.9f);
		shapeRenderer.rect(0f, 482, 960, 1);

		shapeRenderer.end();
	}

	/**
	 * Assembles a 960 x 50 bar: a coloured background raised 2 units, a centred title, and a
	 * 16-unit image strip hanging just below the bar's bottom edge.
	 */
	private Group getHeaderBar(Color bgColor, Texture imgTexture, LabelStyle labelStyle, String title) {
		Group group = UiHelper.newGroup(960f, 50f);
		Actor header = new Image(TextureFactory.createColorTexture(960, 50, bgColor, 1.0f));
		group.addActor(header);
		header.setPosition(0, 2);

		Label label = new Label(title, labelStyle);
		label.setBounds(0, 0, 960, 50);

		Actor headerImage = DrawHelper.createImageWithLabel(label, 1, group, label, imgTexture);
		headerImage.setSize(960f, 16f);
		headerImage.setPosition(0, -16 + 2);

		group.addActor(headerImage);
		return group;
	}

	/**
	 * Inserts a line break before the first "(" only when it is not the first character. For
	 * example, "Musca (House fly)" has its bracket at index 6, giving "Musca " then "(House fly)"
	 * on the next line. Text with no bracket, or starting with one, is returned unchanged.
	 */
	private CharSequence getSubString(CharSequence text) {
		StringBuffer sb = new StringBuffer(text);
		int index = sb.indexOf("(");
		if (index > 0) {
			sb.insert(index, "\n");
		}
		return sb;
	}

	/**
	 * One parameter object is reused, with only its size changed before each generateFont call,
	 * giving Regular at 16 and 18 and Light at 24 and 40.
	 */
	private void loadFont() {

		FreeTypeFontGenerator.FreeTypeFontParameter fontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// roboto regular
		FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		fontParam.size = 16;
		bitmapFontRegular16 = fontGen.generateFont(fontParam);
		bitmapFontRegular16.setColor(Color.WHITE);
		bitmapFontRegular16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontParam.size = 18;
		bitmapFontRegular18 = fontGen.generateFont(fontParam);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Roboto light
		FreeTypeFontGenerator fontGenLight = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Light.ttf"));
		fontParam.size = 24;
		bitmapFontLight24 = fontGenLight.generateFont(fontParam);
		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontLight24);
		SpriteHelper.setFontFilter(bitmapFontLight24, TextureFilter.Linear, TextureFilter.Linear);

		fontParam.size = 40;
		bitmapFontLight40 = fontGenLight.generateFont(fontParam);
		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontLight40);

		// Receives both generators after their last generateFont call, along with the 40-size
		// font.
		ViewHelper.setFontFilters(bitmapFontLight40, TextureFilter.Linear, TextureFilter.Linear, fontGen, fontGenLight);
	}

	/**
	 * Loads a PNG through MediaHelper with linear filtering and records it so dispose() releases
	 * it.
	 */
	private Texture loadTexture(String imgName) {

		Texture newTexture=new Texture(MediaHelper.getPngFile(imgName));
		newTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadedTextures.add(newTexture);

		return newTexture;
	}


	/**
	 * Starts the header bar's animation 4 seconds in; the timeline advances only as render()
	 * updates tweenManager.
	 */
	private void startHeaderTween(Group headerImage) {

		Timeline timeline = Timeline.createParallel();
		timeline.delay(4f);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(headerImage,1,0.5f,0f,600f,timeline);
		timeline.start(tweenManager);

	}


	/**
	 * Raises the card at index, or, with no cards left, disables the columns and plays the ending.
	 */
	private void startTween(int index) {
		Timeline timeline;


		// After a 1-second pause, the card tweens for 0.6 seconds with targets (325, 0), 130 units
		// above where it was parked.
		if (propertiesItemList.size() > 0) {
			timeline = Timeline.createSequence();
			timeline.pushPause(1);

			Tween slideUpAnnelida = Tween.to(propertiesItemList.get(index), 1, 0.6f);
			slideUpAnnelida.target(325, 0);
			timeline.push(slideUpAnnelida);
		}else {

			// An empty list means every card has been placed correctly, so the columns are locked
			// for good.
			annelidaButton.setTouchable(Touchable.disabled);
			arthropodaButton.setTouchable(Touchable.disabled);
			molluscaButton.setTouchable(Touchable.disabled);

			TweenCallback callback = new TweenCallback() {

				@Override
				public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {

					MediaHelper.playSoundWithSpeech(wellDoneSound,"cbse_g09_s02_l07_t03_sc07_welldone",0);

				}
			};

			timeline = Timeline.createSequence();
			Tween tween = Tween.to(wellDoneLabel, 3, 0.6f);
			tween.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			tween.target(1,1);
			timeline.push(tween);
			// The timeline's callback fires on completion by default, so the well-done sound plays
			// after the label has finished growing.
			timeline.setCallback(callback);
		}
		timeline.start(tweenManager);
	}



	/**
	 * Handles a miss: vibrates for 300 ms, plays the negative sound, shakes the new frame, then
	 * fades it and brings a card back up.
	 */
	private void validationInvalid() {
		Gdx.input.vibrate(300);
		MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g09_s02_l07_t01_sc01_flyback", 0);

		// After 0.1 seconds, six rounds of 8 units right and back, each move 0.03 seconds, give a
		// 0.36-second shake.
		propertiesItemFrmList.get(propertiesItemFrmList.size() - 1).addAction(Actions.delay(0.1f,
				Actions.repeat(6, Actions.sequence(Actions.moveBy(8, 0, 0.03f),Actions.moveBy(-8, 0, 0.03f)))));

		// Runs after the fade: the missed card moves to the list's end, the frame is dropped from
		// the list, and whichever card is now at currentIndex rises.
		TweenCallback callback = new TweenCallback() {

			@Override
			public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {

				validationValid();
				propertiesItemFrmList.remove(propertiesItemFrmList.size() - 1);
				startTween(currentIndex);

			}
		};
		Timeline timeline = Timeline.createSequence();
		timeline.pushPause(1);
		// Waits 1 second so the shake is seen, then tweens the frame for 0.3 seconds toward (0, 0)
		// with tween type 3.
		Tween slideDown = Tween.to(propertiesItemFrmList.get(propertiesItemFrmList.size() - 1), 3, 0.3f);
		slideDown.target(0, 0);
		timeline.push(slideDown);
		timeline.setCallback(callback);
		timeline.start(tweenManager);

	}


	/**
	 * Moves the card at currentIndex to the end of the list so it comes back later, and the next
	 * card takes its index.
	 */
	private void validationValid() {
		ItemProperties wrongItem = propertiesItemList.get(currentIndex);
		propertiesItemList.remove(currentIndex);
		propertiesItemList.add(wrongItem);
	}
	@Override
	public void render() {
		// Tweens advance first so this frame draws their updated values; the backdrop, column
		// titles and stage are then drawn in that order, stage last and on top.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);
		drawBg();
		batch.begin();

		bitmapFontLight24.draw(batch, "Annelida", 110, 540 - 22);
		bitmapFontLight24.draw(batch, "Arthropoda", 410, 540 - 22);
		bitmapFontLight24.draw(batch, "Mollusca   ", 750, 540 - 22);
		batch.end();

		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		// Capture the screen once when requested
		if(MediaHelper.loadingFlag) {
			// Clearing the flag first allows only one capture per request; the capture itself runs
			// later on the rendering thread through postRunnable.
			MediaHelper.loadingFlag=false;

			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});
		}
	}

	@Override
	public void dispose() {
		// Releases the audio, stage, batch, shape renderer, fonts and the textures recorded by
		// loadTexture.
		startMusic.dispose();
		positiveSound.dispose();
		negativeSound.dispose();
		wellDoneSound.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontLight24.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular16.dispose();
		bitmapFontLight40.dispose();
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
	}
}
