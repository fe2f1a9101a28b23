/*
 * Runs a three-question multiple-choice quiz on a 960x540 libGDX stage. create loads fonts and
 * textures, builds the question label, three option buttons in a ButtonGroup and Submit/Next
 * buttons, and wires listeners that share currentQuesIndex, currentOptionSelected and the answer
 * key in rightOptionArray. Submit marks the chosen option right or wrong and reveals the correct
 * one; Next restores the button styles and loads the next question's text. The stage becomes the
 * input processor when the opening music finishes, and render draws sprites under the stage and
 * can queue a screen capture.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc03;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import androidx.appcompat.widget.UiHelper;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class ThirdLawOfMotionQues extends ApplicationAdapter {
	private OrthographicCamera orthoCamera;
	private BitmapFont bitmapFontRegular22, bitmapFontRegular18, bitmapFontBold18, bitmapFontBold16;
	private Sprite bgSprite;
	private SpriteBatch batch;
	private SpriteDrawable wrongDrSprite, rightDrSprite;
	/**
	 * Answer key: entry n-1 holds the correct option number (1 to 3) for question n; it is filled
	 * in create.
	 */
	private Array<Integer> rightOptionArray;
	/**
	 * Every texture made through loadTexture, plus the header texture, so dispose can free them in
	 * one loop.
	 */
	private Array<Texture> loadedTextures = new Array<Texture>();
	private Sprite quesBoxSprite;
	private TextButton submitButton, nextButton;
	
	private Music startMusic;
	public Stage stage;
	private TweenManager tweenManager;
	/**
	 * currentQuesIndex is 1-based (1 to 3); currentOptionSelected is 0 until an option's touchUp
	 * sets it to 1, 2 or 3.
	 */
	private int currentQuesIndex, currentOptionSelected;
	/**
	 * Runs before create, so the answer key list exists here but stays empty until create fills
	 * it.
	 */
	public ThirdLawOfMotionQues () {
		currentQuesIndex = 1;
		currentOptionSelected = 0;
		rightOptionArray = new Array<Integer>();
	}

	/**
	 * Builds a 960x50 header with a solid-colour background raised 2 px and a title label spanning
	 * the bar. The actor from DrawHelper.createImageWithLabel is sized 960x16 at y -14 so it hangs
	 * below the bar. The passed texture is tracked for disposal.
	 */
	private Group getHeaderBar (Color bgColor, Texture texture, Label.LabelStyle labelStyle,
								String titleLabelTxt) {

		Group mainGroup = UiHelper.newGroup(960 ,50);
		loadedTextures.add(texture);

		Image bgImage =new Image(TextureFactory.createColorTexture(
							(960), 50, bgColor, 1));
		mainGroup.addActor(bgImage);
		bgImage.setPosition(0, 2);



		Label titleLabel = new Label(titleLabelTxt, labelStyle);
		titleLabel.setBounds(0, 0, 960, 50);



		Actor shadowGroup = DrawHelper.createImageWithLabel(titleLabel,1, mainGroup,titleLabel, texture);
		shadowGroup.setSize(960, 16);
		shadowGroup.setPosition(0, -14);

		mainGroup.addActor(shadowGroup);

		return mainGroup;
	}

	/**
	 * One FreeTypeFontParameter is reused, so size is set before each generateFont call: regular
	 * 22 and 18 in white, bold 18 in 37474f for the option buttons, and bold 16 in white for
	 * Submit/Next.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator fontRegular = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		parameter.size = 22;

		bitmapFontRegular22 = fontRegular.generateFont(parameter);
		bitmapFontRegular22.setColor(Color.WHITE);
		bitmapFontRegular22.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		parameter.size = 18;
		bitmapFontRegular18 = fontRegular.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		FreeTypeFontGenerator fontBold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameter.size = 18;
		bitmapFontBold18 = fontBold.generateFont(parameter);
		bitmapFontBold18.setColor(Color.valueOf("37474f"));
		SpriteHelper.setFontFilter(bitmapFontBold18,
				TextureFilter.Linear, TextureFilter.Linear);

		parameter.size = 16;
		bitmapFontBold16 = fontBold.generateFont(parameter);
		bitmapFontBold16.setColor(Color.WHITE);

		ViewHelper.setFontFilters(bitmapFontBold16, TextureFilter.Linear,
				TextureFilter.Linear, fontRegular, fontBold);
	}

	/**
	 * Loads a PNG resolved by MediaHelper.getPngFile with linear filtering for smooth scaling and
	 * registers it in loadedTextures; callers must leave disposal to dispose.
	 */
	private Texture loadTexture (String fileName) {
		Texture tex = new Texture(MediaHelper.getPngFile(fileName));
		tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadedTextures.add(tex);
		return tex;
	}

	/**
	 * Releases the stage, batch, four fonts, each tracked texture and the music; clearing
	 * loadedTextures drops the references to textures already freed.
	 */
	@Override
	public void dispose () {
		stage.dispose();
		batch.dispose();
		bitmapFontRegular22.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontBold18.dispose();
		bitmapFontBold16.dispose();
		for (Texture tex : loadedTextures) {
			tex.dispose();
		}
		loadedTextures.clear();
		startMusic.dispose();
	}
	/**
	 * Builds a parallel timeline that waits 4 seconds before the header tween runs; it advances
	 * only through tweenManager.update in render.
	 */
	private void startHeaderTween (Group headerGroup) {
		Timeline headTimeline = Timeline.createParallel();
		headTimeline.delay(4);

		android.support.v4.media.CommonHelper.pushGroupTweenTo(headerGroup, 1, 0.5f, 0, 600, headTimeline);

		headTimeline.start(tweenManager);
	}
	@Override
	public void create () {
		
		// A 960x540 viewport centred on (480, 270) maps world coordinates 0..960 by 0..540 with
		// the origin bottom-left, matching the fixed positions used below.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960/2, 540/2, 0);
		orthoCamera.update();

		tweenManager = new TweenManager();

		// Accessors must be registered before any tween on these types is built, including the
		// header tween started at the end of create.
		aurelienribon.tweenengine.Tween.registerAccessor(Actor.class, new ActorAccessor());
		aurelienribon.tweenengine.Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		aurelienribon.tweenengine.Tween.registerAccessor(Group.class,new GroupAccessor());

		// Correct answers: question 1 is option 2, questions 2 and 3 are option 1.
		rightOptionArray.add(2);
		rightOptionArray.add(1);
		rightOptionArray.add(1);

		stage = new Stage();
		// The batch from StyleHelper draws the background sprites; render sets its projection to
		// orthoCamera each frame.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(
				stage.getViewport(), orthoCamera);

		loadFont();

		bgSprite = new Sprite(loadTexture("t2_03_a24"));

		quesBoxSprite = new Sprite(loadTexture("t2_03_a14"));
		float originalWidth = quesBoxSprite.getWidth();
		
		EditTextUtil.setSpriteOrigin(quesBoxSprite, 2, quesBoxSprite, (originalWidth/2));
		quesBoxSprite.setPosition(30, 220);
		// Question 1 shows the box at 80% width; Next restores full width for the longer
		// questions.
		quesBoxSprite.setScale(0.8f,1);

		Label.LabelStyle qsnLabelStyle = new Label.LabelStyle(
				bitmapFontRegular22, bitmapFontRegular22.getColor());

		// Shared normal, pressed and checked looks; Submit swaps wrongDrSprite or rightDrSprite
		// into the option styles and Next puts these back.
		SpriteDrawable normalDrawable = new SpriteDrawable(new Sprite(loadTexture("t2_03_a15")));
		SpriteDrawable pressedDrawable = new SpriteDrawable(new Sprite(loadTexture("t2_03_a16")));
		SpriteDrawable checkedDrawable = new SpriteDrawable(new Sprite(loadTexture("t2_03_a17")));
		wrongDrSprite = new SpriteDrawable(new Sprite(loadTexture("t2_03_a18")));
		rightDrSprite = new SpriteDrawable(new Sprite(loadTexture("t2_03_a19")));

		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(
				normalDrawable, pressedDrawable, checkedDrawable,
				bitmapFontBold18);

		textButtonStyle.fontColor = Color.valueOf("37474f");
		textButtonStyle.checkedFontColor = (Color.WHITE);
		textButtonStyle.downFontColor = Color.valueOf("37474f");


		final Label quesTextLabel = new Label(
				"Whenever a cannonball was fired, the cannon _______________.", qsnLabelStyle);
		quesTextLabel.setBounds(90, 223, 790, 58);
		quesTextLabel.setAlignment(1);

		// Each option gets its own copy of the style because Submit rewrites up, checked and
		// fontColor on single buttons; a shared style would recolour all three.
		final TextButton opt1TextButton = new TextButton("moved forward", new TextButton.TextButtonStyle(
				textButtonStyle));

		opt1TextButton.setPosition(145, 140);

		final TextButton opt2TextButton = new TextButton("moved backward", new TextButton.TextButtonStyle(
				textButtonStyle));

		opt2TextButton.setPosition(380, 140);

		final TextButton opt3TextButton = new TextButton("did not move", new TextButton.TextButtonStyle(
				textButtonStyle));

		opt3TextButton.setPosition(615, 140);

		// The group keeps at most one option checked; uncheckAll starts the question with none
		// selected.
		final ButtonGroup grp = new ButtonGroup();
		grp.add(opt1TextButton);
		grp.add(opt2TextButton);
		grp.add(opt3TextButton);
		grp.uncheckAll();
		
		TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle(
				new SpriteDrawable(new Sprite(loadTexture("t2_03_a20"))),
				new SpriteDrawable(new Sprite(loadTexture("t2_03_a21"))),
				new SpriteDrawable(new Sprite(loadTexture("t2_03_a20"))),
				bitmapFontBold16);

		// The disabled look is the up texture at 70% alpha, with text faded to match.
		Sprite disableBtn = new Sprite(loadTexture("t2_03_a20"));
		disableBtn.setAlpha(0.7f);
		btnStyle.disabled = new SpriteDrawable(disableBtn);

		btnStyle.disabledFontColor = (new Color(1, 1, 1, 0.7f));

		btnStyle.fontColor = Color.WHITE;

		submitButton = new TextButton("Submit", btnStyle);
		submitButton.setPosition(960/2 - submitButton.getWidth()/2, 30);
		// The InputListener on Submit fires whatever the disabled flag says, so touch is turned
		// off too until an option is chosen.
		submitButton.setDisabled(true);
		submitButton.setTouchable(Touchable.disabled);

		TextButton.TextButtonStyle btnStyleNext = new TextButton.TextButtonStyle(
				new SpriteDrawable(new Sprite(loadTexture("t2_03_a22"))),
				new SpriteDrawable(new Sprite(loadTexture("t2_03_a23"))),
				new SpriteDrawable(new Sprite(loadTexture("t2_03_a22"))),
				bitmapFontBold16);

		Sprite disableBtn2 = new Sprite(loadTexture("t2_03_a22"));
		disableBtn.setAlpha(0.7f);
		btnStyleNext.disabled = new SpriteDrawable(disableBtn2);

		btnStyleNext.disabledFontColor = (new Color(1, 1, 1, 0.7f));

		btnStyleNext.fontColor = Color.valueOf("ec407a");

		nextButton = new TextButton("Next", btnStyleNext);
		// Next occupies Submit's spot; the handlers keep only one of the two visible.
		nextButton.setPosition(960/2 - nextButton.getWidth()/2, 30);
		nextButton.setVisible(false);





		// touchDown returns true so this listener receives touchUp. The Button's own click
		// listener was added first and has already toggled the checked state, so a release that
		// leaves the option unchecked returns early.
		opt1TextButton.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y,
									  int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer,
								 int button) {
				if (!opt1TextButton.isChecked()) {
					return;
				}
				submitButton.setDisabled(false);
				submitButton.setTouchable(Touchable.enabled);
				// Option numbers are 1-based to match rightOptionArray entries.
				currentOptionSelected = 1;
			}
		});

		opt2TextButton.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y,
									  int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer,
								 int button) {
				if (!opt2TextButton.isChecked()) {
					return;
				}
				submitButton.setDisabled(false);
				submitButton.setTouchable(Touchable.enabled);
				currentOptionSelected = 2;
			}
		});

		opt3TextButton.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y,
									  int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer,
								 int button) {
				if (!opt3TextButton.isChecked()) {
					return;
				}
				submitButton.setDisabled(false);
				submitButton.setTouchable(Touchable.enabled);
				currentOptionSelected = 3;
			}
		});

		submitButton.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y,
									  int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer,
								 int button) {
				// Options are locked so the answer cannot change after it is graded.
				opt1TextButton.setTouchable(Touchable.disabled);
				opt2TextButton.setTouchable(Touchable.disabled);
				opt3TextButton.setTouchable(Touchable.disabled);
				submitButton.setVisible(false);

				// After question 3 Next stays hidden, so the quiz ends with the options locked.
				if (currentQuesIndex != 3) {
					nextButton.setVisible(true);
				}

				if (currentQuesIndex <= 3) {

					// Example: on question 1 the key is 2, so picking option 1 marks opt1 wrong
					// and gives opt2's up state the right drawable with white text. getChecked is
					// non-null because Submit is touchable only after an option was checked.
					if (rightOptionArray.get(currentQuesIndex - 1) == currentOptionSelected) {
						grp.getChecked().getStyle().checked = rightDrSprite;
					} else {
						grp.getChecked().getStyle().checked = wrongDrSprite;
						if (rightOptionArray.get(currentQuesIndex - 1) == 1) {
							opt1TextButton.getStyle().up = rightDrSprite;
							opt1TextButton.getStyle().fontColor = Color.WHITE;
						} else if (rightOptionArray.get(currentQuesIndex - 1) == 2) {
							opt2TextButton.getStyle().up = rightDrSprite;
							opt2TextButton.getStyle().fontColor = Color.WHITE;
							
						} else if (rightOptionArray.get(currentQuesIndex - 1) == 3) {
							opt3TextButton.getStyle().up = rightDrSprite;
							opt3TextButton.getStyle().fontColor = Color.WHITE;
							
						}
					}
				}
			}

			;
		});

		nextButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float v, float v1, int i, int i1) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float v, float v1, int i, int i1) {
				// Submit goes back to disabled and untouchable until a new option is picked.
				// currentOptionSelected keeps the old value but cannot be graded before an
				// option's touchUp overwrites it.
				nextButton.setVisible(false);
				submitButton.setVisible(true);
				submitButton.setDisabled(true);
				submitButton.setTouchable(Touchable.disabled);
				
				
				
				quesBoxSprite.setScale(1,1);
				
				
				// Only questions 2 and 3 have text here; the index cannot pass 3 because Next is
				// hidden after question 3 is submitted.
				currentQuesIndex++;

				if (currentQuesIndex == 2) {
					quesTextLabel.setText("When the mass of the cannonball increased, the recoil velocity of the cannon________.");
					opt1TextButton.setText("increased");
		        	opt2TextButton.setText("decreased");
		        	opt3TextButton.setText("did not change");
				}
				else if (currentQuesIndex == 3) {
					quesTextLabel.setText("When the force on the cannonball increased, the recoil velocity of the cannon_________.");
					opt1TextButton.setText("increased");
		        	opt2TextButton.setText("decreased");
		        	opt3TextButton.setText("did not change");
				}

				grp.uncheckAll();

				// Undoes Submit's changes to each button's own style so the next question starts
				// with neutral looks.
				opt1TextButton.getStyle().up = normalDrawable;
				opt1TextButton.getStyle().down = pressedDrawable;
				opt1TextButton.getStyle().checked = checkedDrawable;

				opt2TextButton.getStyle().up = normalDrawable;
				opt2TextButton.getStyle().down = pressedDrawable;
				opt2TextButton.getStyle().checked = checkedDrawable;

				opt3TextButton.getStyle().up = normalDrawable;
				opt3TextButton.getStyle().down = pressedDrawable;
				opt3TextButton.getStyle().checked = checkedDrawable;

				opt1TextButton.getStyle().fontColor = Color.valueOf("37474f");
				opt2TextButton.getStyle().fontColor = Color.valueOf("37474f");
				opt3TextButton.getStyle().fontColor = Color.valueOf("37474f");

				opt1TextButton.setTouchable(Touchable.enabled);
				opt2TextButton.setTouchable(Touchable.enabled);
				opt3TextButton.setTouchable(Touchable.enabled);
			}
		});

		startMusic = Gdx.audio.newMusic(
				MediaHelper.getAssetFile(
						2, "cbse_g09_s02_l09_t2_03_a1"));
		MediaHelper.playBackgroundMusic(
				startMusic, "cbse_g09_s02_l09_t2_03_a1");

		// The stage becomes the input processor only when the narration ends, so nothing can be
		// tapped while it plays.
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion (Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		stage.addActor(quesTextLabel);
		stage.addActor(opt1TextButton);
		stage.addActor(opt2TextButton);
		stage.addActor(opt3TextButton);
		stage.addActor(submitButton);
		stage.addActor(nextButton);

		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18,
				Color.WHITE);
		// This texture is loaded directly, but getHeaderBar adds it to loadedTextures.
		final Group headerGroup = getHeaderBar(
				Color.valueOf("c2185b"),
				new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),
				labelStyle, "Firing of a Cannon");
		// y = 490 puts the 50-high bar flush with the top of the 540-high world.
		headerGroup.setPosition(0, 540 - 50);
		stage.addActor(headerGroup);

		startHeaderTween(headerGroup);

		// When the screen is destroyed, the music is stopped and MediaHelper releases its main
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy () {
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	
	@Override
	public void render () {
		// Tweens advance first so the header's new position is used in this frame's draw.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Background and question box are drawn with the camera's projection before the stage, so
		// the stage's actors appear on top.
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		bgSprite.draw(batch);
		quesBoxSprite.draw(batch);
		batch.end();
		
		stage.draw();
		
		// Acting after drawing means actor changes from this frame show on the next one.
		stage.act(Gdx.graphics.getDeltaTime());

		// The flag is cleared at once so only one capture is queued; postRunnable runs it on the
		// rendering thread, where the GL context is current.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;

			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run () {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});

		}
	}

}
