/*
 * Runs a libGDX matching quiz: fourteen shuffled situations sit as rows in a vertical scroll pane,
 * and a row's button opens an animated four-option dropdown beside it. Choosing an option writes
 * it into that row and colors its answer box green or red by comparing it with the map entry at
 * the same index. It also counts right answers and plays a well-done sound at fourteen. The stage
 * gets input only after the intro music ends. Each frame runs tweens, draws the header and stage,
 * and closes the dropdown if the scroll offset changed.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc12;

import app.helpers.EditTextUtil;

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
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import gdxutils.ScrollPaneTweenAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class TransferOfHeat extends ApplicationAdapter {
	public Stage stage;
	private TweenManager tweenManager;

	private BitmapFont bitmapFontRegular18, bitmapFontLight24;
	private OrthographicCamera orthoCamera;

	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;

	private Group dropDownGrp;
	private ScrollPane scrollPane;
	private Button scrolButton;

	private Music introMusic;
	private Sound wellDoneSound;
	/**
	 * Collects every texture made by loadTexture and loadTextureJPG so dispose can free them
	 * together.
	 */
	private final Array<Texture> textures = new Array<Texture>();
	/**
	 * Rises by one per right answer; a right answer also hides that row's button, so no row can be
	 * answered twice and the count reaches 14 only when every row is right.
	 */
	private int correctCounter;
	private Image wrongTxtImage;
	private SpriteDrawable rightDrawable,wrongDrawable;
	/**
	 * Maps each situation to its right answer; after shuffling, index i here is row i in the
	 * scroll list, because rows are built in map order.
	 */
	private ArrayMap<String, String> arryMap=new ArrayMap<String,String>();
	/**
	 * Scroll offset seen on the previous frame; render compares against it to detect scrolling.
	 */
	private float prevScroolY=0;
	private void addListner(final Button btn,final String answer){
		btn.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				// Returning true claims the touch so libGDX delivers the matching touchUp.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				dropDownGrp.setVisible(false);
				// resetDropDown left only the button of the row that opened the dropdown checked;
				// the loop finds that row by index and unchecks every button as it goes.
				for(int i=0;i<14;i++){
					Group listItemGrp = (Group) ((Group) scrollPane.getActor()).getChildren().get(i);
					if(((Button)listItemGrp.findActor("Button")).isChecked()){
						((Label)listItemGrp.findActor("Label2")).setText(answer);
						// Row i was built from arryMap.getKeyAt(i), so getValueAt(i) is its right
						// answer; a row showing "Spoon in hot water" is right only for
						// "Conduction".
						if(answer.equals(arryMap.getValueAt(i))){
							((Image)listItemGrp.findActor("LabelBox")).setDrawable(rightDrawable);
							((Button)listItemGrp.findActor("Button")).setVisible(false);
							correctCounter++;
						}
						else{
							((Image)listItemGrp.findActor("LabelBox")).setDrawable(wrongDrawable);
							// Puts the wrong-answer image at x 595, 20 units above the row's
							// bottom in stage coordinates.
							wrongTxtImage.setPosition(595, listItemGrp.localToStageCoordinates(new Vector2()).y+20);
							wrongTxtImage.setVisible(true);
						}

					}
					((Button)listItemGrp.findActor("Button")).setChecked(false);
				}
				// Tested for equality after each choice, so the sound plays on the choice that
				// makes the fourteenth right row.
				if(correctCounter==14){
					MediaHelper.playSoundWithSpeech(wellDoneSound, "cbse_g07_s02_l04_welldone", 0);
				}
			}
		});
	}
	private void drawBg() {
		// Blending lets the two rows drawn at 0.3 and 0.1 alpha darken the background as a shadow
		// under the 48-high header bar, which fills y 492 to 540 of the 960×540 view.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("d84315"));
		shapeRenderer.rect(0, 492, 960, 48);
		shapeRenderer.setColor(0, 0, 0, .3f);
		shapeRenderer.rect(0, 491, 960, 1);
		shapeRenderer.setColor(0, 0, 0, .1f);
		shapeRenderer.rect(0, 490, 960, 1);
		shapeRenderer.end();
	}

	private SpriteDrawable getDrawable(String name) {
		return new SpriteDrawable(new Sprite(loadTexture(name)));
	}

	private SpriteDrawable getDrawableJPG(String name) {
		return new SpriteDrawable(new Sprite(loadTextureJPG(name)));
	}

	private void loadFont() {
		// We configure the font parameters and use FreeTypeFontGenerator create  a new font object.
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The same parameter object serves both fonts; only its size changes between the two
		// generateFont calls.
		parameter.size = 24;
		final FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Light.ttf"));
		bitmapFontLight24 = generator1.generateFont(parameter);
		bitmapFontLight24.setColor(Color.WHITE);

		EditTextUtil.applyFontFilter(bitmapFontLight24, TextureFilter.Linear, TextureFilter.Linear, generator);
		generator1.dispose();
	}


	/**
	 * Loads a PNG through MediaHelper with linear filtering and registers it for disposal;
	 * loadTextureJPG does the same for JPG files.
	 */
	private Texture loadTexture(String name) {
		Texture texture = new Texture(MediaHelper.getPngFile(name));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textures.add(texture);
		return texture;
	}
	private Texture loadTextureJPG(String name) {
		Texture texture = new Texture(MediaHelper.getJpgFile(name));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textures.add(texture);
		return texture;
	}

	private void resetDropDown(Button btn){
		// Unchecks every row button first, so at most the button passed in stays checked.
		for(int i=0;i<14;i++){
			Group listItemGrp = (Group) ((Group) scrollPane.getWidget()).getChildren().get(i);
			((Button)listItemGrp.findActor("Button")).setChecked(false);
		}
		wrongTxtImage.setVisible(false);
		// A null button means the call came from scrolling in render, which also hides the scroll
		// button.
		if(btn!=null)
			btn.setChecked(true);
		else
			scrolButton.setVisible(false);
		dropDownGrp.setVisible(false);
		// Returns the dropdown to its start state: shadow and box at scale 1,0 and all four
		// options stacked at (3, 186), the spot startDropDownTween moves them from.
		dropDownGrp.findActor("shadow").setScale(1,0);
		dropDownGrp.findActor("box").setScale(1,0);
		dropDownGrp.findActor("Air").setPosition(3,186);
		dropDownGrp.findActor("Water").setPosition(3,186);
		dropDownGrp.findActor("Radiation").setPosition(3,186);
		dropDownGrp.findActor("Conduction").setPosition(3,186);
	}

	private void startDropDownTween(){
		// All tweens run together; durations of 0.1, 0.2 and 0.3 seconds land Water, Radiation and
		// Conduction in turn at y 125, 64 and 3, each 61 apart, while Air stays at 186 on top.
		Timeline timeline = Timeline.createParallel();
		Tween tween ;
		tween = Tween.to(dropDownGrp.findActor("Water"), 1, .1f);
		tween.target(3,125);
		timeline.push(tween);
		tween = Tween.to(dropDownGrp.findActor("Radiation"), 1, .2f);
		tween.target(3,64);
		timeline.push(tween);
		tween = Tween.to(dropDownGrp.findActor("Conduction"), 1, .3f);
		tween.target(3,3);
		timeline.push(tween);
		tween = Tween.to(dropDownGrp.findActor("shadow"), 3, .3f);
		tween.target(1,1);
		timeline.push(tween);
		tween = Tween.to(dropDownGrp.findActor("box"), 3, .3f);
		tween.target(1,1);
		timeline.push(tween);
		timeline.start(tweenManager);
	}
	
	private void startScrolTween(){
		Timeline timeline = Timeline.createParallel();
		Tween tween ;
		// Runs one 0.4-second tween on the scroll pane toward (0, 482), handled by the
		// ScrollPaneTweenAccessor registered in create.
		tween = Tween.to(scrollPane, 1, .4f);
		tween.target(0,482);
		timeline.push(tween);
		timeline.start(tweenManager);
	}
	@Override
	public void create() {

		// A 960×540 camera centered at (480, 270) makes world units span 0 to 960 by 0 to 540, the
		// range every position here uses.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("36474F");
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();

		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(),
				orthoCamera);
		
		// Accessors must be registered before any Tween.to call on these types.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Tween.registerAccessor(ScrollPane.class, new ScrollPaneTweenAccessor());

		LabelStyle style1=new LabelStyle(bitmapFontRegular18, Color.WHITE);
		LabelStyle style2=new LabelStyle(bitmapFontLight24, Color.WHITE);
		
		wrongTxtImage=new Image(loadTexture("t4_10c"));
		// Disabled for touch so the image never blocks taps on the rows beneath it.
		wrongTxtImage.setTouchable(Touchable.disabled);
		wrongTxtImage.setVisible(false);
		
		wrongDrawable=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(177, 60, Color.valueOf("ff0000"), 1f)));
		rightDrawable=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(177, 60, Color.valueOf("2e7d32"), 1f)));
		
		dropDownGrp=new Group();
		dropDownGrp.setPosition(50, 100);

		Image shadowImg=new Image(TextureFactory.createColorTexture(183, 249, Color.BLACK, .1f));
		dropDownGrp.addActor(shadowImg);
		shadowImg.setName("shadow");
		shadowImg.setScale(1,0);
		// Origin on the top edge, so growing the y scale from 0 opens the panel downward from its
		// top.
		shadowImg.setOrigin(shadowImg.getWidth()/2,shadowImg.getHeight());
		
		Image boxImg=new Image(TextureFactory.createColorTexture(179, 245, Color.WHITE, 1f));
		boxImg.setPosition(2, 2);
		boxImg.setName("box");
		boxImg.setOrigin(boxImg.getWidth()/2,boxImg.getHeight());
		boxImg.setScale(1,0);
		dropDownGrp.addActor(boxImg);
		
		SpriteDrawable sdNormal=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(177, 60, Color.valueOf("CFD8DC"), 1f)));
		SpriteDrawable sdPressed=new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(177, 60, Color.valueOf("3BB9FF"), 1f)));
		TextButtonStyle btnStyle=new TextButtonStyle(sdNormal, sdPressed, sdNormal, bitmapFontRegular18);
		btnStyle.fontColor=Color.valueOf("3f3d3d");
		TextButton btn1=new TextButton("Convection in Air", btnStyle);
		btn1.setPosition(3, 186);
		btn1.setName("Air");
		addListner(btn1, "Convection in Air");

		TextButton btn2=new TextButton("Convection in Water", btnStyle);
		btn2.setPosition(3, 186);
		btn2.setName("Water");
		addListner(btn2, "Convection in Water");

		TextButton btn3=new TextButton("Radiation", btnStyle);
		btn3.setPosition(3, 186);
		btn3.setName("Radiation");
		addListner(btn3, "Radiation");

		TextButton btn4=new TextButton("Conduction", btnStyle);
		btn4.setPosition(3, 186);
		btn4.setName("Conduction");
		addListner(btn4, "Conduction");

		// Added in reverse so Air draws last; while all four are stacked at (3, 186), Air covers
		// the rest.
		dropDownGrp.addActor(btn4);
		dropDownGrp.addActor(btn3);
		dropDownGrp.addActor(btn2);
		dropDownGrp.addActor(btn1);
		
		arryMap.put("Heat from the sun", "Radiation");
		arryMap.put("Cool breeze during daytime", "Convection in Air");
		arryMap.put("Spoon in hot water", "Conduction");
		arryMap.put("Room heater", "Radiation");
		arryMap.put("Ocean current", "Convection in Water");
		arryMap.put("Heating of metals", "Conduction");
		arryMap.put("Heating food in microwave", "Radiation");
		arryMap.put("Vacuum flask", "Radiation");
		arryMap.put("Melting of ice in hand", "Conduction");
		arryMap.put("Engine of a car", "Conduction");
		arryMap.put("Hot air balloon", "Convection in Air");
		arryMap.put("Steaming cup of hot tea", "Convection in Air");
		arryMap.put("Heat from a fire", "Radiation");
		arryMap.put("Heat from light bulb", "Radiation");
		arryMap.shuffle();

		ButtonStyle btnStyle1=new ButtonStyle(getDrawableJPG("t4_10b1"),getDrawableJPG("t4_10b2"),getDrawableJPG("t4_10b3"));

		Sprite correct=new Sprite(loadTexture("t4_10a"));
		
		Group scrollItems=new Group();

		for(int i=0;i<14;i++){
			// style2 (size-24 light font) goes to the situation text and style1 (size-18 regular)
			// to the answer text, matching the constructor's parameter order.
			ScrollViewItemGrp items=new ScrollViewItemGrp(style2, arryMap.getKeyAt(i), correct, btnStyle1, style1, "");
			// Rows sit 80 apart, 74 high with a 6 gap: row 0 at y 0 and row 13 at 1040, so the
			// group height of 1114 ends at row 13's top.
			items.setPosition(7, i*6 + (i*74));
			scrollItems.addActor(items);
		}
		scrollItems.setSize(946, 1114);
		scrollPane = new ScrollPane(scrollItems);
		// The pane fills y 3 to 483, just under the header shadow at 490.
		scrollPane.setBounds(0, 3, 960, 480);
		scrollPane.setScrollingDisabled(true, false);

		dropDownGrp.setVisible(false);
		
		scrolButton=new Button(getDrawable("t1_4_j"),getDrawable("t1_4_k"));
		scrolButton.setPosition(480-scrolButton.getWidth()/2, 3);
		scrolButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				scrolButton.setVisible(false);
				startScrolTween();
			}
		});
		
		stage.addActor(scrollPane);
		stage.addActor(dropDownGrp);
		stage.addActor(wrongTxtImage);
		stage.addActor(scrolButton);
		
		for(int i=0;i<14;i++){
			final Group listItemGrp = (Group) ((Group) scrollPane.getActor()).getChildren().get(i);
			final Button btn =(Button)listItemGrp.findActor("Button");
			btn.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					// Resetting first makes the options start collapsed and leaves only this row's
					// button checked before the tween.
					resetDropDown(btn);
					Vector2 pos=listItemGrp.localToStageCoordinates(new Vector2());
					// Places the dropdown 180 below the row's stage y, floored at -11; the
					// branches meet at y 169, since 169 - 180 = -11. A row at y 300 puts it at
					// 120, a row at 100 puts it at -11.
					if(pos.y>=169)
						dropDownGrp.setPosition(767, pos.y-180);
					else
						dropDownGrp.setPosition(767, -11);
					dropDownGrp.setVisible(true);
					startDropDownTween();
				}
			});
		}
		wellDoneSound=Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g07_s02_l04_welldone"));
		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g07_s02_l04_4_10"));
		MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l04_4_10");
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music arg0) {
				// The stage receives no input until the intro music finishes.
				Gdx.input.setInputProcessor(stage);
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void render() {
		// The dropdown is placed in stage coordinates when opened, so any scroll would leave it
		// beside the wrong row; it is closed instead.
		if(prevScroolY!= scrollPane.getScrollY()){
			prevScroolY=scrollPane.getScrollY();
			resetDropDown(null);
		}
		// Tweens advance before drawing so this frame shows their new values.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		// The header bar is drawn before the batch so the title lands on top of it, and the stage
		// is drawn over both.
		drawBg();
		batch.begin();

		bitmapFontRegular18.draw(batch, "Check Your Understanding", 0, 520, 960, Align.center,false);

		batch.end();

		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		// One-shot request: the flag is cleared and the screen is captured in a posted runnable,
		// which runs after this frame's drawing.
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
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontLight24.dispose();
		introMusic.dispose();
		wellDoneSound.dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}
}
