/*
 * Runs a single-screen sorting exercise. Ten organism cards are shuffled and slide up one at a
 * time from below the screen, and the learner taps a card's button and then one of two half-screen
 * areas to file it under Monera (id 1) or Protista (id 2). create builds the fonts, sounds, cards
 * and the two category actors, wires their listeners and starts the first card tween. render
 * advances the shared TweenManager, paints the panels with ShapeRenderer, then draws and acts the
 * Stage. A correct drop leaves a coloured frame in the chosen panel and removes the card; a wrong
 * one shakes the frame and sends the card to the end of the queue, and when no cards remain a
 * well-done label is animated in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc12;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import java.util.ArrayList;
import java.util.Collections;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

import app.platform.ScreenshotHelper;

public class BodySegmentationT2a extends ApplicationAdapter {
	private SpriteBatch batch;
	private OrthographicCamera orthoCamera;
	private BitmapFont bitmapFontLight24, bitmapFontLight40, bitmapFontRegular16, bitmapFontRegular18, bitmapFontRegular18White;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	/**
	 * Queue of cards still to classify, with the card on show at currentIndex. Correct cards are
	 * removed from it and wrong ones are rotated to the end.
	 */
	private ArrayList<ItemPropertiesT2a> propertiesItemList = new ArrayList<ItemPropertiesT2a>();
	/**
	 * Frames created on each drop, in drop order. The listeners and validationInvalid address the
	 * one just made as the last element, size()-1.
	 */
	private ArrayList<Group> propertiesItemFrmList = new ArrayList<Group>();
	private TweenManager tweenManager;
	private Stage stage;
	public Music startMusic;
	public Sound negativeSound, positiveSound, wellDoneSound;
	/**
	 * Nothing in this class changes these from 0, so the card on show is the list head;
	 * currentFrmIndex is not read here.
	 */
	public int currentIndex=0, currentFrmIndex=0;
	private Label wellDoneLabel;
	private Actor moneraButton, protistaButton;
	public static ImageButton.ImageButtonStyle shortButtonStyle;
	/**
	 * Per-panel counters for a two-column frame grid. The item counts choose the left or right
	 * column by parity, and the row counts move the y down by 88 per full row.
	 */
	public int itemInMonera = 0, itemInProtista = 0, rowCountInMonera = 0, rowCountInProtista = 0;
	private ArrayList<Texture> loadedTextures = new ArrayList<Texture>();

	@Override
	public void create() {
		// A 960x540 camera centred at (480, 270) makes world units run from 0 to 960 across and 0
		// to 540 up, the space all fixed coordinates below use. 960/6, which is 160, is the height
		// of the bottom strip where cards appear.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2f, 540 / 2f, 0);
		orthoCamera.update();

		shapeRenderer = new ShapeRenderer();

		tweenManager = new TweenManager();

		loadFont();

		stage = new Stage();
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

		bgColor = Color.valueOf("5D4136"); // brown

		// Accessors must be registered before any Tween.to on these classes, so this precedes
		// every tween started below.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());

		LabelStyle labeStyle18Regular = new LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());
		LabelStyle labeStyle18RegularWhite = new LabelStyle(bitmapFontRegular18White, bitmapFontRegular18White.getColor());
		LabelStyle labeStyle16Regular = new LabelStyle(bitmapFontRegular16, bitmapFontRegular16.getColor());
		LabelStyle labeStyle40Light = new LabelStyle(bitmapFontLight40, bitmapFontLight40.getColor());

		wellDoneLabel = new Label("Well Done!", labeStyle40Light);
		wellDoneLabel.setBounds(0, 0, 960, 960/6);
		wellDoneLabel.setAlignment(Align.center);
		// Starts at a near-zero font scale, so the label is not readable until the closing tween
		// in startTween changes it.
		wellDoneLabel.setFontScale(0.0001f);

		// The up and down images are fully transparent 136x136 squares (alpha 0); only the checked
		// image shows, at alpha 0.7.
		shortButtonStyle = new ImageButtonStyle();
		shortButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(createPixmap(136,136, Color.BLACK,0)));
		shortButtonStyle.imageDown = new TextureRegionDrawable(new TextureRegion(createPixmap(136,136, Color.BLACK,0)));
		shortButtonStyle.imageChecked = new TextureRegionDrawable(new TextureRegion(createPixmap(136,136, Color.valueOf("3BB9FF"),0.7f)));

		addBellowItem(labeStyle16Regular, labeStyle18Regular);

		// Plain Actors draw nothing, so these two only catch touches over the left and right
		// panels from y 160 to 540. The Monera width of 479 keeps the two areas from sharing x
		// 480.
		moneraButton = new Actor();
		moneraButton.setBounds(0, 960/6, 960/2 - 1, 380);

		protistaButton = new Actor();
		protistaButton.setBounds(960/2, 960/6, 960/2, 380);

		// background music
		this.startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_2_a_38"));
		// Input stays off until this music finishes, because the completion listener is what hands
		// input to the stage.
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l07_2_a_38");
		startMusic.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		this.negativeSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t01_sc01_flyback"));
		this.positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t01_sc01_success"));
		this.wellDoneSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g09_s02_l07_t03_sc07_welldone"));

		moneraButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int p, int b) {
				// Acts only if the head card's button is checked. ImageButton toggles its checked
				// state on each click, so a second tap on the card cancels the choice.
				if(((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()){
					((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
					// Both areas stay disabled until a card button is tapped again, so one card
					// cannot be dropped twice.
					moneraButton.setTouchable(Touchable.disabled);
					protistaButton.setTouchable(Touchable.disabled);
					// The frame copies the card's image and its header text, split across lines by
					// getSubString, in white.
					propertiesItemFrmList.add(new BodySegmentationFrameT2a(new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(getSubString(((Label)propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18RegularWhite), Color.valueOf("EC407A")));
					// Uses the count before this drop: even counts go to x 0, odd counts to x 234.
					// With 2 correct drops and rowCountInMonera at 1, the frame lands at (0, 270).
					// A wrong drop does not advance the counts, so the next frame reuses the same
					// slot.
					if (itemInMonera%2==0) {
						propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setPosition(0, 358 - (rowCountInMonera * 88));
					}
					else{
						propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setPosition(234, 358 - (rowCountInMonera * 88));
					}
					propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setOrigin(112, 40);
					stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size()-1));
					// Parks the card back below the screen at its starting spot before it is
					// removed or rotated.
					propertiesItemList.get(currentIndex).setPosition(270, -160);

					// Id 1 marks a Monera card, and every second correct drop starts a new row.
					if(propertiesItemList.get(currentIndex).id == 1){
						if (++itemInMonera%2==0) {
							rowCountInMonera++;
						}
						// Removing the head makes the next card the head, so
						// startTween(currentIndex) shows that card, or the closing animation if
						// the list is now empty.
						propertiesItemList.remove(currentIndex);
						startTween(currentIndex);
						MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
					}
					else{
						validationInvalid();
					}
				}
			}
		});

		protistaButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int p, int b) {
				if(((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).isChecked()){
					((ImageButton)propertiesItemList.get(currentIndex).findActor("BUTTON")).setChecked(false);
					moneraButton.setTouchable(Touchable.disabled);
					protistaButton.setTouchable(Touchable.disabled);
					// Same flow as the Monera handler, with x 480 and x 714 as the columns and id
					// 2 as the correct answer.
					propertiesItemFrmList.add(new BodySegmentationFrameT2a(new Image(((Image)propertiesItemList.get(currentIndex).findActor("IMAGE")).getDrawable()), new Label(getSubString(((Label) propertiesItemList.get(currentIndex).findActor("HEADER")).getText()), labeStyle18RegularWhite), Color.valueOf("039BE6")));
					if (itemInProtista%2==0) {
						propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setPosition(960/2, 358 - (rowCountInProtista * 88));
					}else{
						propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setPosition(714, 358 - (rowCountInProtista * 88));
					}
					propertiesItemFrmList.get(propertiesItemFrmList.size()-1).setOrigin(112, 40);
					stage.addActor(propertiesItemFrmList.get(propertiesItemFrmList.size()-1));
					propertiesItemList.get(currentIndex).setPosition(270, -160);

					if(propertiesItemList.get(currentIndex).id == 2){
						if (++itemInProtista%2==0) {
							rowCountInProtista++;
						}
						if(itemInProtista >= 6){
							itemInProtista = 6;
							rowCountInProtista--;
						}
						propertiesItemList.remove(currentIndex);
						startTween(currentIndex);
						MediaHelper.playSoundWithSpeech(positiveSound, "cbse_g09_s02_l07_t01_sc01_success", 0);
					}
					else{
						validationInvalid();
					}
				}
			}
		});

		// Both areas begin disabled, and a card button tap enables them.
		moneraButton.setTouchable(Touchable.disabled);
		protistaButton.setTouchable(Touchable.disabled);

		stage.addActor(wellDoneLabel);
		// Cards go on the stage in their built order; the shuffle below changes only which one the
		// queue presents first.
		for (int i = 0; i < propertiesItemList.size(); i++) {
			stage.addActor(propertiesItemList.get(i));

			// Any card's button enables both areas. The areas themselves check that the head
			// card's button is the one that is checked.
			propertiesItemList.get(i).findActor("BUTTON").addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent e, float x, float y, int p, int b) {
					Gdx.app.log("dev", "BUTTON");
					moneraButton.setTouchable(Touchable.enabled);
					protistaButton.setTouchable(Touchable.enabled);
				}
			});
		}

		// Added after the cards, so where they overlap the category areas are hit first.
		stage.addActor(moneraButton);
		stage.addActor(protistaButton);

		LabelStyle editCategoryLabelStyle = new LabelStyle(bitmapFontRegular18, Color.WHITE);
		Texture headerTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));
		loadedTextures.add(headerTexture);
		// The header texture is tracked in loadedTextures so dispose frees it.
		Group headerBar = getHeaderBar(Color.valueOf("795547"), headerTexture, editCategoryLabelStyle, "Classify as Monera or Protista  ");
		headerBar.setPosition(0, 490);
		stage.addActor(headerBar);

		startHeaderTween(headerBar);

		MediaHelper.triggerRedraw();

		// Shuffled before the first startTween so each run presents the cards in a new order.
		Collections.shuffle(propertiesItemList);
		startTween(currentIndex);
	}



	@Override
	public void render() {
		// Tweens advance before drawing so this frame shows positions for the elapsed time.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(orthoCamera.combined);

		// Shapes go first so the titles and stage actors are drawn over the panels.
		drawBg();

		batch.begin();
		bitmapFontLight24.draw(batch, "Kingdom Monera", 0, 512, 960/2, Align.center, false);
		bitmapFontLight24.draw(batch, "Kingdom Protista", 960/2, 512, 960/2, Align.center, false);
		batch.end();

		stage.draw();

		// Actions, such as the shake in validationInvalid, advance after drawing, so their changes
		// appear on the next frame.
		stage.act(Gdx.graphics.getDeltaTime());

		// The flag is cleared at once so only one capture is queued. postRunnable runs the capture
		// on the render thread after this render call returns.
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

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
		shapeRenderer.dispose();
		bitmapFontLight24.dispose();
		bitmapFontLight40.dispose();
		bitmapFontRegular16.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular18White.dispose();
		// Covers the textures from loadTexture and the header bar; the three style textures below
		// are reached through their drawables.
		for (Texture texture : loadedTextures) texture.dispose();
		((TextureRegionDrawable) shortButtonStyle.imageUp).getRegion().getTexture().dispose();
		((TextureRegionDrawable) shortButtonStyle.imageDown).getRegion().getTexture().dispose();
		((TextureRegionDrawable) shortButtonStyle.imageChecked).getRegion().getTexture().dispose();
		startMusic.dispose();
		negativeSound.dispose();
		positiveSound.dispose();
		wellDoneSound.dispose();
	}

	/**
	 * Builds the ten cards in a fixed order, with id 1 for Monera and 2 for Protista. Each is
	 * parked at (270, -160), below the visible area, until startTween raises it.
	 */
	private void addBellowItem(LabelStyle labeStyle16Regular, LabelStyle labeStyle18Regular){
		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_02"), new Label("Amoeba", labeStyle18Regular), new Label("Parasite causing diseases to several vertebrates, has a pseudopod \nto move around, two copies of DNA", labeStyle16Regular), 2));
		propertiesItemList.get(0).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_03"), new Label("Cyanobacteria or Blue-green algae", labeStyle18Regular), new Label("Single copy of DNA with no nuclear membrane, has chlorophyll \nto produce its own food", labeStyle16Regular), 1));
		propertiesItemList.get(1).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_04"), new Label("Diatom", labeStyle18Regular), new Label("Unicellular autotroph living in water, body made of two overlapping \nhalves, has well defined nucleus", labeStyle16Regular), 2));
		propertiesItemList.get(2).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_05"), new Label("Euglena", labeStyle18Regular), new Label("Algae with flagella to move around, chloroplast to produce \nits own food, double copies of DNA", labeStyle16Regular), 2));
		propertiesItemList.get(3).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_06"), new Label("Gracilaria", labeStyle18Regular), new Label("Autotroph living in water, has well defined nucleus", labeStyle16Regular), 2));
		propertiesItemList.get(4).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_07"), new Label("Halobacteriales", labeStyle18Regular), new Label("Single celled body, survives in highly saline water, autotroph", labeStyle16Regular), 1));
		propertiesItemList.get(5).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_08"), new Label("Methanococcus", labeStyle18Regular), new Label("Prokaryote, lives in hot and oxygen deprived waters", labeStyle16Regular), 1));
		propertiesItemList.get(6).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_09"), new Label("Paramecium", labeStyle18Regular), new Label("Moves around with cilia, nucleus has membrane with double \ncopies of DNA", labeStyle16Regular), 2));
		propertiesItemList.get(7).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_10"), new Label("Plasmodium", labeStyle18Regular), new Label("Unicellular parasite feeding on RBC of mammals, nucleus \nhas nuclear membrane with two copies of DNA", labeStyle16Regular), 2));
		propertiesItemList.get(8).setPosition(270, -160);

		propertiesItemList.add(new ItemPropertiesT2a(loadTexture("t2_a_11"), new Label("Salmonella typhimurium", labeStyle18Regular), new Label("Heterotroph causing food poisoning in human being, has single \ncopy of DNA", labeStyle16Regular), 1));
		propertiesItemList.get(9).setPosition(270, -160);
	}

	// pixmap for rectangle
	public static Texture createPixmap(int width, int height, Color col, float alpha) {
		// Fills the whole RGBA8888 pixmap with the colour's RGB and the given alpha, ignoring
		// col's own alpha; alpha 0 gives a fully transparent square.
		Pixmap pixmap = new Pixmap(width, height, Format.RGBA8888);
		pixmap.setColor(col.r, col.g, col.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);

		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	private void drawBg() {
		// Blending must be on for the translucent divider and shadow strips below.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);

		// Horizontal line
		shapeRenderer.setColor(Color.valueOf("463730"));
		// Two 1-unit lines at y 158 and 159 edge the top of the bottom strip.
		shapeRenderer.rect(0, 960/6 - 2, 960, 1);
		shapeRenderer.setColor(Color.valueOf("2A1F1D"));
		shapeRenderer.rect(0, 960/6 - 1, 960, 1);

		// Title bar colors
		shapeRenderer.setColor(Color.valueOf("AE154D"));
		// Each title bar covers half the width, from y 460 to 540.
		shapeRenderer.rect(0, 460, 960/2, 80);
		shapeRenderer.setColor(Color.valueOf("366ECD"));
		shapeRenderer.rect(960/2, 460, 960/2, 80);

		// Panel colors
		shapeRenderer.setColor(Color.valueOf("FF80AB"));
		// Panels cover y 160 to 460. The right panel starts at x 481, and the divider is drawn at
		// x 479.
		shapeRenderer.rect(0, 960/6, 960/2, 300);
		shapeRenderer.setColor(Color.valueOf("28B6F6"));
		shapeRenderer.rect(960/2+1, 960/6, 960/2, 300);

		// Vertical line
		shapeRenderer.setColor(0, 0, 0, 0.2f);
		shapeRenderer.rect(960/2 - 1, 960/6, 1, 380);

		// COMMON SHADOW
		shapeRenderer.setColor(0, 0, 0, 0.3f);
		// Three stacked lines at y 460, 461 and 462, with alpha rising 0.3, 0.4 and 0.5, shade the
		// lower edge of the title bars.
		shapeRenderer.rect(0, 460, 960, 1);

		shapeRenderer.setColor(0, 0, 0, 0.4f);
		shapeRenderer.rect(0, 460 + 1, 960, 1);

		shapeRenderer.setColor(0, 0, 0, 0.5f);
		shapeRenderer.rect(0, 460 + 2, 960, 1);

		shapeRenderer.end();
	}

	// get header group
	private Group getHeaderBar(Color color, Texture technique, LabelStyle headerLabelStyle, String text) {
		// Returns a 960x50 group: a colour strip raised by 2, plus a 16-high image strip at y -14
		// built from the texture and the label.
		int groupWidth = 960;
		int height = 50;

		Group group = UiHelper.newGroup(groupWidth, height);
		Actor editBarBg = new Image(TextureFactory.createColorTexture(groupWidth, height, color, 1));
		group.addActor(editBarBg);
		editBarBg.setPosition(0, 2);

		Label headerLabel = new Label(text, headerLabelStyle);
		headerLabel.setBounds(0, 0, groupWidth, height);
		Actor image = DrawHelper.createImageWithLabel(headerLabel, Align.center, group, headerLabel, technique);
		image.setSize(groupWidth, 16);
		image.setPosition(0, -14);
		group.addActor(image);

		return group;
	}

	/**
	 * Inserts a line break before the first ' B', then before the first ' t' in the already edited
	 * text; a match at index 0 is ignored. 'Salmonella typhimurium' becomes 'Salmonella' over '
	 * typhimurium', and 'Diatom' is unchanged.
	 */
	private CharSequence getSubString(CharSequence text){
		StringBuffer s = new StringBuffer(text);
		int index = s.indexOf(" B");
		if(index >  0)
			s.insert(index, "\n");

		index = s.indexOf(" t");
		if(index >  0)
			s.insert(index, "\n");

		return s;
	}

	private void loadFont() {
		// One parameter object is reused, so its size must be set before each generateFont call.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 16;
		bitmapFontRegular16 = generator.generateFont(parameter);
		bitmapFontRegular16.setColor(Color.WHITE);
		bitmapFontRegular16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.valueOf("ffe500"));
		bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// A second size-18 font, so this one can stay white while bitmapFontRegular18 is tinted.
		bitmapFontRegular18White = generator.generateFont(parameter);
		bitmapFontRegular18White.setColor(Color.WHITE);
		bitmapFontRegular18White.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		FreeTypeFontGenerator generatorRobotoLight = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Light.ttf"));
		parameter.size = 24;
		bitmapFontLight24 = generatorRobotoLight.generateFont(parameter);
		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontLight24);
		SpriteHelper.setFontFilter(bitmapFontLight24, TextureFilter.Linear, TextureFilter.Linear);

		parameter.size = 40;
		bitmapFontLight40 = generatorRobotoLight.generateFont(parameter);
		SpriteHelper.setFontColor(1, 1, 1, 1, bitmapFontLight40);
		ViewHelper.setFontFilters(bitmapFontLight40, TextureFilter.Linear, TextureFilter.Linear, generator, generatorRobotoLight);
	}

	// get pngFile
	private Texture loadTexture(String file) {
		// Each card texture is recorded so dispose can free it.
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadedTextures.add(texture);
		return texture;
	}

	// header animation
	private void startHeaderTween(Group group) {
		// Starts 4 seconds after create, driven by the same tweenManager that render updates.
		Timeline timeline = Timeline.createParallel();
		timeline.delay(4.0F);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(group, 1, 0.5f, 0, 600, timeline);
		timeline.start(tweenManager);
	}

	/**
	 * When cards remain, shows the one at index after a 1-second pause with a 0.6-second tween to
	 * (270, 0). When none remain, it disables both areas, runs the Quad.OUT tween on the well-done
	 * label and plays the well-done sound once that timeline completes.
	 */
	private void startTween(int index){
		Timeline timeline;
		if(propertiesItemList.size() > 0){
			timeline = Timeline.createSequence();
			timeline.pushPause(1);

			Tween tween = Tween.to(propertiesItemList.get(index), 1, 0.6f);
			tween.target(270, 0);
			timeline.push(tween);
		}
		else{
			moneraButton.setTouchable(Touchable.disabled);
			protistaButton.setTouchable(Touchable.disabled);

			TweenCallback callback = new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g09_s02_l07_t03_sc07_welldone", 0);
				}
			};

			timeline = Timeline.createSequence();
			Tween tween = Tween.to(wellDoneLabel, 3, 0.6f);
			tween.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			tween.target(1,1);
			timeline.push(tween);

			timeline.setCallback(callback);
		}
		timeline.start(tweenManager);
	}

	//Validation for wrong Input
	private void validationInvalid(){
		// Wrong drop: the frame shakes 8 units each way six times, at 0.06 seconds per cycle after
		// a 0.1-second delay. The timeline then waits 1 second and runs a 0.3-second tween on the
		// frame to (0, 0).
		Gdx.input.vibrate(300);
		MediaHelper.playSoundWithSpeech(negativeSound, "cbse_g09_s02_l07_t01_sc01_flyback", 0);

		propertiesItemFrmList.get(propertiesItemFrmList.size()-1).addAction(delay(0.1f, repeat(6, sequence(moveBy(8, 0, 0.03f), moveBy(-8, 0, 0.03f)))));
		Timeline timeline;
		TweenCallback callback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Runs only after the tween ends: it rotates the card to the queue end, drops the
				// frame from the list and presents the new head.
				validationValid();
				propertiesItemFrmList.remove(propertiesItemFrmList.size()-1);
				startTween(currentIndex);
			}
		};

		timeline = Timeline.createSequence();
		timeline.pushPause(1);

		Tween tween = Tween.to(propertiesItemFrmList.get(propertiesItemFrmList.size()-1), 3, 0.3f);
		tween.target(0, 0);
		timeline.push(tween);

		timeline.setCallback(callback);
		timeline.start(tweenManager);
	}

	// moves the current item to the end of the list
	private void validationValid(){

		// Moves the head card to the end so a wrongly placed card returns after the others; with
		// one card left, that same card is shown again.
		ItemPropertiesT2a item = propertiesItemList.get(currentIndex);
		propertiesItemList.remove(currentIndex);
		propertiesItemList.add(item);
	}
}
