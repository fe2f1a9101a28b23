/*
 * Runs a libGDX screen with six appliance buttons over a house scene. Tapping one animates blue
 * water strips filling a pipe, then shows a label group with that appliance's water use. create
 * builds the camera, fonts, sprites, buttons and audio, and input reaches the stage only after the
 * intro music completes. A tap resets every strip to zero width, blocks input, sets the labels and
 * marks the other buttons disabled, then runs one of three tween sequences whose completion
 * callback re-enables the buttons. render advances the shared TweenManager each frame, then draws
 * the water, the background, the title bar and the stage in that order.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc02;

import app.helpers.EditTextUtil;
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * The platform calls create once, render every frame and dispose at teardown; every field below is
 * set in create, so render and dispose rely on it having run first.
 */
public class WasteWaterInteraction extends ApplicationAdapter{
	private Color bgColor;
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	/**
	 * Public, unlike the other fields, so code outside this class can reach the stage; it also
	 * becomes the input processor once the intro music ends.
	 */
	public Stage stage;
	private BitmapFont bitmapFontRegular18,bitmapFontRegular24;
	private Button fridgeBtn,washingMachinBtn,dishWaserBtn,sinkBtn,toiletBtn,bathTubBtn;
	/**
	 * Holds the actors looked up by name ("extra", "object", "amount") in the touch handler; it
	 * starts at (0,-80), and resetWater puts it back there before every animation.
	 */
	private WaterAmountGroup waterAmountGroup;
	/**
	 * Shared by all three tween sequences; it advances only when render calls update, so
	 * animations stall if render stops.
	 */
	private TweenManager tweenManager;
	private Music introMusic;
	/**
	 * Ten solid-colour strips drawn beneath bgSprite; each starts with an x scale of 0, so it
	 * stays invisible until a tween widens it.
	 */
	private Sprite bgSprite,waterSprite1,waterSprite2,waterSprite3,waterSprite4,waterSprite5,waterSprite6,waterSprite7,waterSprite8,
					waterSprite9,waterSprite10;
	/**
	 * Owns every texture created through loadTexture (the background and all 24 button images), so
	 * dispose can free them in one loop; the water textures are freed separately.
	 */
	private final Array<Texture> textures = new Array<Texture>();
	@Override
	public void create () {
		// A 960 by 540 viewport centred at (480,270) puts the world origin at the bottom-left
		// corner, so all positions below fall within 0..960 by 0..540.
		orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();
		bgColor=Color.valueOf("A67C52");
		shapeRenderer=new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();
		stage=new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		// Accessors must be registered before any Tween targets these classes, because a tween
		// finds its accessor by the target's class when it is built.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Label.LabelStyle style1=new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		Label.LabelStyle style2=new Label.LabelStyle(bitmapFontRegular24, Color.WHITE);
		waterAmountGroup=new WaterAmountGroup(style1, style2);
		// Starts at (0,-80), the same position resetWater restores; each sequence later tweens the
		// group with targets (0,0).
		waterAmountGroup.setPosition(0, -80);
		
		bgSprite=new Sprite(loadTexture("t1_1g"));
		// With the origin at full width and height, the pivot is the top-right corner, so the
		// strip rotates about it and, as its x scale grows from 0, extends leftwards from it;
		// waterSprite10 uses the same setup.
		waterSprite1=new Sprite(TextureFactory.createColorTexture(40, 19, Color.valueOf("02AEEE"), 1.0f));
		waterSprite1.setPosition(8, 176);
		waterSprite1.setOrigin(waterSprite1.getWidth(), waterSprite1.getHeight());
		waterSprite1.setRotation(40);
		waterSprite1.setScale(0, 1);
		
		waterSprite2=new Sprite(TextureFactory.createColorTexture(283, 30, Color.valueOf("02AEEE"), 1.0f));
		// With the origin at the top-left corner, the strip rotates about it and widens to the
		// right as its x scale goes from 0 to 1; sprites 3 to 9 follow the same pattern.
		waterSprite2.setOrigin(0,waterSprite2.getHeight());
		waterSprite2.setPosition(48, 150);
		waterSprite2.setRotation(-30);
		waterSprite2.setScale(0, 1);
		
		waterSprite3=new Sprite(TextureFactory.createColorTexture(222, 30, Color.valueOf("02AEEE"), 1.0f));
		waterSprite3.setOrigin(0, waterSprite3.getHeight());
		waterSprite3.setPosition(268, 10);
		waterSprite3.setRotation(30);
		waterSprite3.setScale(0, 1);
		
		waterSprite4=new Sprite(TextureFactory.createColorTexture(143, 30, Color.valueOf("02AEEE"), 1.0f));
		waterSprite4.setOrigin(0, waterSprite2.getHeight());
		waterSprite4.setPosition(468, 120);
		waterSprite4.setRotation(-30);
		waterSprite4.setScale(0, 1);
		
		waterSprite5=new Sprite(TextureFactory.createColorTexture(222, 18, Color.valueOf("02AEEE"), 1.0f));
		waterSprite5.setOrigin(0, waterSprite5.getHeight());
		waterSprite5.setPosition(572, 50);
		waterSprite5.setRotation(30);
		waterSprite5.setScale(0, 1);
		
		waterSprite6=new Sprite(TextureFactory.createColorTexture(90, 30, Color.valueOf("02AEEE"), 1.0f));
		waterSprite6.setOrigin(0, waterSprite6.getHeight());
		waterSprite6.setPosition(786, 164);
		waterSprite6.setRotation(-45);
		waterSprite6.setScale(0, 1);
		
		waterSprite7=new Sprite(TextureFactory.createColorTexture(50, 18, Color.valueOf("02AEEE"), 1.0f));
		waterSprite7.setOrigin(0, waterSprite7.getHeight());
		waterSprite7.setPosition(672, 142);
		waterSprite7.setRotation(-32);
		waterSprite7.setScale(0, 1);
		
		waterSprite8=new Sprite(TextureFactory.createColorTexture(74, 18, Color.valueOf("02AEEE"), 1.0f));
		waterSprite8.setOrigin(0, waterSprite8.getHeight());
		waterSprite8.setPosition(702, 125);
		waterSprite8.setRotation(30);
		waterSprite8.setScale(0, 1);
		
		
		waterSprite9=new Sprite(TextureFactory.createColorTexture(54, 20, Color.valueOf("02AEEE"), 1.0f));
		waterSprite9.setOrigin(0, waterSprite9.getHeight());
		waterSprite9.setPosition(891, 267);
		waterSprite9.setRotation(-32);
		waterSprite9.setScale(0, 1);
		
		waterSprite10=new Sprite(TextureFactory.createColorTexture(188, 19, Color.valueOf("02AEEE"), 1.0f));
		waterSprite10.setOrigin(waterSprite10.getWidth(), waterSprite10.getHeight());
		waterSprite10.setPosition(742, 252);
		waterSprite10.setRotation(30);
		waterSprite10.setScale(0, 1);
		
		// The four drawables fill the up, down, checked and disabled states; the disabled one is
		// what the other buttons show while a tap's animation runs.
		fridgeBtn = new Button( getButtonStyle(
				getDrawable("t1_1d1"), 
				getDrawable("t1_1d2"),
				getDrawable("t1_1d3"),
				getDrawable("t1_1d4")));
		fridgeBtn.setPosition(238, 322);
		// The id picks the label texts and which of the three tween sequences runs: 1 here, 2 for
		// dishWaserBtn, 3 for washingMachinBtn, 4 for sinkBtn, 5 for bathTubBtn and 6 for
		// toiletBtn.
		addListner(fridgeBtn, 1);
		
		dishWaserBtn = new Button( getButtonStyle(
				getDrawable("t1_1c1"), 
				getDrawable("t1_1c2"),
				getDrawable("t1_1c3"),
				getDrawable("t1_1c4")));
		dishWaserBtn.setPosition(100, 268);
		addListner(dishWaserBtn, 2);
		
		sinkBtn = new Button( getButtonStyle(
				getDrawable("t1_1b1"), 
				getDrawable("t1_1b2"),
				getDrawable("t1_1b3"),
				getDrawable("t1_1b4")));
		sinkBtn.setPosition(600, 188);
		addListner(sinkBtn, 4);
		
		toiletBtn = new Button( getButtonStyle(
				getDrawable("t1_1f1"), 
				getDrawable("t1_1f2"),
				getDrawable("t1_1f3"),
				getDrawable("t1_1f4")));
		toiletBtn.setPosition(757, 340);
		addListner(toiletBtn, 6);
		
		bathTubBtn = new Button( getButtonStyle(
				getDrawable("t1_1e1"), 
				getDrawable("t1_1e2"),
				getDrawable("t1_1e3"),
				getDrawable("t1_1e4")));
		bathTubBtn.setPosition(560, 358);
		addListner(bathTubBtn, 5);
		
		washingMachinBtn = new Button( getButtonStyle(
				getDrawable("t1_1a1"), 
				getDrawable("t1_1a2"),
				getDrawable("t1_1a3"),
				getDrawable("t1_1a4")));
		washingMachinBtn.setPosition(516, 242);
		addListner(washingMachinBtn, 3);
		
		// Grouping makes the buttons mutually exclusive, so checking one unchecks the previous
		// one; uncheckAll clears the check that the group's minimum count of one places on the
		// first button added.
		ButtonGroup group=new ButtonGroup();
		group.add(fridgeBtn);
		group.add(washingMachinBtn);
		group.add(dishWaserBtn);
		group.add(toiletBtn);
		group.add(bathTubBtn);
		group.add(sinkBtn);
		group.uncheckAll();
		
		// The buttons cannot be tapped during the intro, because the stage becomes the input
		// processor only in the completion listener below; if the track never completes, input
		// never reaches the stage.
		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l18_1_1a"));
		MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l18_1_1a");
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
				
			}
		});
		
		
		// The buttons are added before waterAmountGroup, so the group draws above them and
		// receives touches first where they overlap.
		stage.addActor(fridgeBtn);
		stage.addActor(washingMachinBtn);
		stage.addActor(dishWaserBtn);
		stage.addActor(sinkBtn);
		stage.addActor(toiletBtn);
		stage.addActor(bathTubBtn);
		stage.addActor(waterAmountGroup);
		// When the host screen is destroyed, this stops the intro and releases the main player; it
		// runs apart from dispose, which disposes the music itself.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                introMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
		 MediaHelper.triggerRedraw();
	}
	/**
	 * Builds both fonts from one generator: the 18 px font draws the title in render and backs
	 * style1, and the 24 px font backs style2.
	 */
	private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        // Linear filtering smooths the glyph texture when the orthographic view scales it to the
        // screen.
        bitmapFontRegular18.getRegion().getTexture()
          .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        
        parameter.size = 24;
        bitmapFontRegular24 = generator.generateFont(parameter);
        bitmapFontRegular24.setColor(Color.WHITE);
        EditTextUtil.applyFontFilter(bitmapFontRegular24, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);
        
    }
	/**
	 * Draws the title bar in world coordinates: a solid strip over the top 48 units (y 492 to 540)
	 * and two 1-unit black strips beneath it at 30 and 10 percent alpha. Blending must be enabled
	 * for those strips to show as a fading shadow.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
	    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	    shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
		shapeRenderer.setColor(Color.valueOf("01AEF0"));
		shapeRenderer.rect(0, 492, 960, 48);
		
		
		shapeRenderer.setColor(0, 0, 0, 0.3f);
		shapeRenderer.rect(0, 491, 960, 1);
		
		shapeRenderer.setColor(0, 0, 0, 0.1f);
		shapeRenderer.rect(0, 490, 960, 1);
		
		shapeRenderer.end();
	}
	/**
	 * Only input is blocked here; the disabled look is set button by button in the touch handler.
	 */
	private void disableButtons(){
		fridgeBtn.setTouchable(Touchable.disabled);
		washingMachinBtn.setTouchable(Touchable.disabled);
		dishWaserBtn.setTouchable(Touchable.disabled);
		toiletBtn.setTouchable(Touchable.disabled);
		bathTubBtn.setTouchable(Touchable.disabled);
		sinkBtn.setTouchable(Touchable.disabled);
	}
	/**
	 * Collapses all ten strips to zero width so each tap animates from empty, even where an
	 * earlier sequence filled other strips. It blocks input first, so a second tap cannot start a
	 * competing timeline, and it shows "extra" again, which every case except id 3 then hides.
	 */
	private void resetWater(){
		disableButtons();
		waterSprite1.setScale(0, 1);
		waterSprite2.setScale(0, 1);
		waterSprite3.setScale(0, 1);
		waterSprite4.setScale(0, 1);
		waterSprite5.setScale(0, 1);
		waterSprite6.setScale(0, 1);
		waterSprite7.setScale(0, 1);
		waterSprite8.setScale(0, 1);
		waterSprite9.setScale(0, 1);
		waterSprite10.setScale(0, 1);
		waterAmountGroup.findActor("extra").setVisible(true);
		waterAmountGroup.setPosition(0, -80);
	}
	/**
	 * Called from each timeline's completion callback; it restores touchability and the normal
	 * drawables, undoing disableButtons and the per-case setDisabled calls.
	 */
	private void enableButtons(){
		fridgeBtn.setTouchable(Touchable.enabled);
		washingMachinBtn.setTouchable(Touchable.enabled);
		dishWaserBtn.setTouchable(Touchable.enabled);
		toiletBtn.setTouchable(Touchable.enabled);
		bathTubBtn.setTouchable(Touchable.enabled);
		sinkBtn.setTouchable(Touchable.enabled);
		
		fridgeBtn.setDisabled(false);
		washingMachinBtn.setDisabled(false);
		dishWaserBtn.setDisabled(false);
		sinkBtn.setDisabled(false);
		toiletBtn.setDisabled(false);
		bathTubBtn.setDisabled(false);
	}
	private void addListner(final Button button,final int id){
		button.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int buttonNum) {
				// Runs before the switch, so the labels and disabled states are set on a reset
				// scene. Ids must be 1 to 6: any other id starts no tween, so enableButtons is
				// never reached and the buttons stay untouchable.
				resetWater();
				// Each case sets the "object" and "amount" texts and marks every other button
				// disabled, while the tapped button keeps its normal look. The casts require both
				// named actors to be Labels.
				switch (id) {
					case 1:
						waterAmountGroup.findActor("extra").setVisible(false);
						((Label)waterAmountGroup.findActor("object")).setText("Dishwasher");
						((Label)waterAmountGroup.findActor("amount")).setText("35-75 litres");
						washingMachinBtn.setDisabled(true);
						dishWaserBtn.setDisabled(true);
						sinkBtn.setDisabled(true);
						toiletBtn.setDisabled(true);
						bathTubBtn.setDisabled(true);
						break;
					case 2:
						fridgeBtn.setDisabled(true);
						washingMachinBtn.setDisabled(true);
						waterAmountGroup.findActor("extra").setVisible(false);
						((Label)waterAmountGroup.findActor("object")).setText("Kitchen sink");
						((Label)waterAmountGroup.findActor("amount")).setText("20-40 litres");
						sinkBtn.setDisabled(true);
						toiletBtn.setDisabled(true);
						bathTubBtn.setDisabled(true);
						break;
					case 3:
						fridgeBtn.setDisabled(true);
						((Label)waterAmountGroup.findActor("object")).setText("Washing machine");
						((Label)waterAmountGroup.findActor("amount")).setText("40-200 litres");
						dishWaserBtn.setDisabled(true);
						sinkBtn.setDisabled(true);
						toiletBtn.setDisabled(true);
						bathTubBtn.setDisabled(true);
						break;
					case 4:
						fridgeBtn.setDisabled(true);
						washingMachinBtn.setDisabled(true);
						dishWaserBtn.setDisabled(true);
						waterAmountGroup.findActor("extra").setVisible(false);
						((Label)waterAmountGroup.findActor("object")).setText("Bath room sink");
						((Label)waterAmountGroup.findActor("amount")).setText("4-40 litres per use");
						toiletBtn.setDisabled(true);
						bathTubBtn.setDisabled(true);
						break;
					case 5:
						fridgeBtn.setDisabled(true);
						washingMachinBtn.setDisabled(true);
						dishWaserBtn.setDisabled(true);
						sinkBtn.setDisabled(true);
						toiletBtn.setDisabled(true);
						waterAmountGroup.findActor("extra").setVisible(false);
						((Label)waterAmountGroup.findActor("object")).setText("Bath tub");
						((Label)waterAmountGroup.findActor("amount")).setText("20-110 litres");
						break;
					case 6:
						fridgeBtn.setDisabled(true);
						washingMachinBtn.setDisabled(true);
						dishWaserBtn.setDisabled(true);
						sinkBtn.setDisabled(true);
						waterAmountGroup.findActor("extra").setVisible(false);
						((Label)waterAmountGroup.findActor("object")).setText("Toilets");
						((Label)waterAmountGroup.findActor("amount")).setText("4-6 litres per flush");
						bathTubBtn.setDisabled(true);
						break;	
					default:
						break;
				}
				// each pair of appliances fills its own stretch of the pipe
				if(id==1||id==2)
					startTween();
				else if(id==3||id==4)
					startTween2();
				else if(id==5||id==6)
					startTween3();
			}
		});
	}
	 /**
	  * Fills the strips for ids 1 and 2: sprites 1 to 6 play one after another in the sequence,
	  * followed by the group tween and then a 0.5 s pause. setCallback fires on completion by
	  * default, so the buttons come back only after the pause ends.
	  */
	 private void startTween() {
	        TweenCallback callBack=new TweenCallback() {
	            @Override
	            public void onEvent(int i, BaseTween<?> baseTween) {
	             enableButtons();
	            }
	        };
	        // Worked timing: the third arguments to tweenSprite here add to
	        // 0.5+0.4+0.5+0.5+0.6+0.5 = 3.0, and the 0.2 s group tween plus the 0.5 s pause make
	        // the sequence end 0.7 s after the last strip.
	        Timeline timeline1=Timeline.createSequence();
	        ViewHelper.tweenSprite(waterSprite1,3,0.5f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite2,3,0.4f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite3,3,0.5f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite4,3,0.5f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite5,3,0.6f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite6,3,0.5f,1,1,timeline1);
	        // Uses tween type 1 of the GroupAccessor registered in create, driven to targets (0,0)
	        // over 0.2 s; because it is pushed after the strips, it starts only once the water
	        // tweens have finished.
	        Tween tempTween=Tween.to(waterAmountGroup,1,0.2f);
	        tempTween.target(0,0);
	        timeline1.push(tempTween);
	        timeline1.pushPause(0.5f);
	        timeline1.setCallback(callBack);
	        timeline1.start(tweenManager);
	        
	 }
	 /**
	  * Same shape as startTween, for ids 3 and 4, through sprites 7, 8 and then 6.
	  */
	 private void startTween2() {
	        TweenCallback callBack=new TweenCallback() {
	            @Override
	            public void onEvent(int i, BaseTween<?> baseTween) {
	             enableButtons();
	            }
	        };
	        Timeline timeline1=Timeline.createSequence();
	        
	        ViewHelper.tweenSprite(waterSprite7,3,0.5f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite8,3,0.5f,1,1,timeline1);
	        // waterSprite6 closes all three sequences, so that stretch fills whichever button is
	        // tapped.
	        ViewHelper.tweenSprite(waterSprite6,3,0.5f,1,1,timeline1);
	        Tween tempTween=Tween.to(waterAmountGroup,1,0.2f);
	        tempTween.target(0,0);
	        timeline1.push(tempTween);
	        timeline1.pushPause(0.5f);
	        timeline1.setCallback(callBack);
	        timeline1.start(tweenManager);
	        
	 }
	 /**
	  * Same shape as startTween2, for ids 5 and 6, through sprites 9, 10 and then 6; sprite 10 is
	  * the strip that grows leftwards from its right corner.
	  */
	 private void startTween3() {
	        TweenCallback callBack=new TweenCallback() {
	            @Override
	            public void onEvent(int i, BaseTween<?> baseTween) {
	             enableButtons();
	            }
	        };
	        Timeline timeline1=Timeline.createSequence();       
	        ViewHelper.tweenSprite(waterSprite9,3,0.6f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite10,3,0.4f,1,1,timeline1);
	        ViewHelper.tweenSprite(waterSprite6,3,0.5f,1,1,timeline1);
	        Tween tempTween=Tween.to(waterAmountGroup,1,0.2f);
	        tempTween.target(0,0);
	        timeline1.push(tempTween);
	        timeline1.pushPause(0.5f);
	        timeline1.setCallback(callBack);
	        timeline1.start(tweenManager);
	        
	 }
	
	 /**
	  * The three-argument ButtonStyle constructor covers up, down and checked; the disabled
	  * drawable is set separately and shows while the button's isDisabled is true.
	  */
	 private Button.ButtonStyle getButtonStyle(Drawable up, Drawable down,
				Drawable checked,Drawable disabled) {
			Button.ButtonStyle style = new Button.ButtonStyle(up, down, checked);
			style.disabled=disabled;
			return style;
		}
	/**
	 * Every call loads a new texture, so the six buttons hold 24 textures, all tracked in
	 * textures.
	 */
	private SpriteDrawable getDrawable(String name){
		return new SpriteDrawable(new Sprite(loadTexture(name)));
	}
    /**
     * Each texture is recorded in textures so dispose frees it; callers must not dispose it
     * themselves.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }
	
	@Override
	public void render () {
		// Advances the tweens before drawing so the strips and the group reflect this frame's
		// values.
		tweenManager.update(Gdx.graphics.getDeltaTime());
	    Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    
	    batch.setProjectionMatrix(orthoCamera.combined);
	    batch.begin();
	    // The water strips are drawn before bgSprite, so the background is layered on top of them.
	    waterSprite1.draw(batch);
	    waterSprite2.draw(batch);
	    waterSprite3.draw(batch);
	    waterSprite4.draw(batch);
	    waterSprite5.draw(batch);
	    waterSprite6.draw(batch);
	    waterSprite7.draw(batch);
	    waterSprite8.draw(batch);
	    waterSprite9.draw(batch);
	    waterSprite10.draw(batch);
	    bgSprite.draw(batch);
	    batch.end();
	    
	    // The batch ends first because ShapeRenderer and SpriteBatch cannot both draw at once; a
	    // second begin then draws the title over the bar.
	    drawBg();
	    batch.begin();
	    // A target width of 960 with halign 1 centres the title across the screen, at y 520 inside
	    // the bar.
	    bitmapFontRegular18.draw(batch, "Water Wastage at Home", 0, 520, 960, 1, false);
	    batch.end();
	    
	    // The stage is drawn last so the buttons and labels sit on top; act runs after draw, so
	    // actor changes appear on the next frame.
	    stage.draw();
	    stage.act(Gdx.graphics.getDeltaTime());
	    // grab the current frame on the GL thread once it has been requested
	    if(MediaHelper.loadingFlag) {
            // Cleared before posting, so one request yields one capture; postRunnable runs the
            // capture on the render thread before the next frame.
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
		// The water textures come from TextureFactory and are not in textures, so they are
		// disposed one by one; the loop then frees the background and button textures.
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular24.dispose();
		introMusic.dispose();
		waterSprite1.getTexture().dispose();
		waterSprite2.getTexture().dispose();
		waterSprite3.getTexture().dispose();
		waterSprite4.getTexture().dispose();
		waterSprite5.getTexture().dispose();
		waterSprite6.getTexture().dispose();
		waterSprite7.getTexture().dispose();
		waterSprite8.getTexture().dispose();
		waterSprite9.getTexture().dispose();
		waterSprite10.getTexture().dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		// Cleared so the array no longer holds disposed textures.
		textures.clear();
	}
}
