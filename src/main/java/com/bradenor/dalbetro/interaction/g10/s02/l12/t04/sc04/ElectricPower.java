/*
 * Simulates a fan run through a regulator on a 960 by 540 scene: a supply of 1 or 2 and a
 * five-step regulator set how far the fan sprite turns each frame. create builds the camera,
 * fonts, sprites and stage buttons and starts the narration music. The button listeners write the
 * shared fields volatgeValue, regulatorIndex and fanRotation, and render reads fanRotation every
 * frame, spinning the fan only while onButton is showing. render draws shapes first, then batched
 * sprites and text, then the stage on top.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t04.sc04;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;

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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import textures.TextureFactory;

public class ElectricPower extends ApplicationAdapter {

	private SpriteBatch batch;

	
	private OrthographicCamera orthoCamera;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	
	private Sprite circuitSprite, voltageSprite, regulatorSprite, voltageIconSprite, regulatorIconSprite, regulatorNeddleSprite, regulatorNedSpotSprite, fanSprite;

	private BitmapFont bitmapFontRegular18, bitmapFontRegCol18, bitmapFontRegular28, bitmapFontBold16;
	
	private Button onButton, offButton;
	
	private Music startMusic;
	
	/**
	 * Builds four fonts from two FreeType generators and reuses one parameter object, so
	 * parameter.size must be set before each generateFont call. The regular file yields both 18 px
	 * fonts and the 28 px one; the bold file yields only the 16 px one.
	 */
	private void loadFont() {

		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Same generator and size as the white 18 px font, differing only in colour. It is used
		// for the panel captions and the subscript labels.
		bitmapFontRegCol18 = generator.generateFont(parameter);
		bitmapFontRegCol18.setColor(Color.valueOf("013e04"));
		bitmapFontRegCol18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
		parameter.size = 28;
		bitmapFontRegular28 = generator.generateFont(parameter);
		bitmapFontRegular28.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(bitmapFontRegular28, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		parameter.size = 16;
		bitmapFontBold16 = generator1.generateFont(parameter);
		bitmapFontBold16.setColor(Color.WHITE);
		ViewHelper.setFontFilters(bitmapFontBold16,Texture.TextureFilter.Linear,Texture.TextureFilter.Linear, generator1, generator);
	}
	
	/**
	 * Loads a PNG through MediaHelper with linear filtering, so scaled sprites stay smooth. The
	 * caller owns the returned texture; dispose releases these textures through the sprites and
	 * buttons that hold them.
	 */
	private Texture loadTexture(String imageName) {

		Texture texture = new Texture(MediaHelper.getPngFile(imageName));
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		return texture;

	}
	
	/**
	 * Holds the on/off, voltage and regulator buttons and the two subscript captions. It is drawn
	 * after the batch, so these appear above the sprites.
	 */
	public Stage stage;
	
	@Override
	public void create () {

		// Created first because its completion listener, registered near the end of create, is
		// what hands input to the stage.
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l12_5_a"));
		
		// Centring a 960 by 540 viewport at half its size puts world (0,0) at the bottom-left
		// corner. Every position below is therefore in pixels from that corner, with y growing
		// upward.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 * .5f, 540 * .5f, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("fff3e0");
				
		shapeRenderer = new ShapeRenderer();
		
		loadFont();
		
		stage = new Stage();
		
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		
		
		circuitSprite = new Sprite(loadTexture("t5_a01"));
		circuitSprite.setPosition(30, 28);
		
		voltageSprite = new Sprite(loadTexture("t5_a08"));
		voltageSprite.setPosition(736, 376);
		// The supply starts at 1. Because regulatorIndex starts at 0, the fan stays still until a
		// regulator step is chosen.
		volatgeValue = 1f;
		
		
		regulatorSprite = new Sprite(loadTexture("t5_a10"));
		regulatorSprite.setPosition(736, 270);
		regulatorIndex = 0;
		
		
		voltageIconSprite = new Sprite(loadTexture("t5_a07"));
		voltageIconSprite.setPosition(736, 446);
		
		
		regulatorIconSprite = new Sprite(loadTexture("t5_a06"));
		regulatorIconSprite.setPosition(736, 312);
		
		
		regulatorNeddleSprite = new Sprite(loadTexture("t5_a05"));
		regulatorNeddleSprite.setPosition(182, 218);
		// The pivot is at the horizontal centre, 5 px below the top edge, so the needle swings
		// around its upper end. The negative angles set later turn it clockwise.
		regulatorNeddleSprite.setOrigin(regulatorNeddleSprite.getWidth()/2,  regulatorNeddleSprite.getHeight()-5);
		regulaAngle = 0;
		regulatorNeddleSprite.setRotation(regulaAngle);
		
		
		regulatorNedSpotSprite = new Sprite(loadTexture("t5_a04"));
		regulatorNedSpotSprite.setPosition(172, 298);

		//t5_a15
		
		fanSprite = new Sprite(loadTexture("t5_a15"));
		fanSprite.setPosition(444, 323);
		// A per-frame increment in degrees, not an absolute angle; render adds it to the fan
		// sprite on every frame.
		fanRotation = 0f;
		
		Drawable drawable;
		
		Sprite sprite = new Sprite(loadTexture("t3_01_a03"));
		drawable = new SpriteDrawable(sprite);	
		// onButton and offButton share one position, and each listener shows one and hides the
		// other, so only one is visible at a time. offButton is the one shown at start.
		onButton = new Button(drawable);	
		onButton.setPosition(617f, 215);	
		onButton.setVisible(false);
		
		sprite = new Sprite(loadTexture("t3_01_a02"));
		drawable = new SpriteDrawable(sprite);	
		offButton = new Button(drawable);	
		offButton.setPosition(617f, 215);

		// One style is shared by all seven selector buttons. It shows a plain 42 by 42 texture
		// from TextureFactory when up and separate images when pressed and when checked.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
	    buttonStyle.down = new SpriteDrawable(new Sprite(loadTexture("t5_a16")));
		
	    Texture texture = TextureFactory.createColorTexture(42, 42,Color.valueOf("263238"), 0);
	    Sprite s = new Sprite(texture);
	    SpriteDrawable d=new  SpriteDrawable(s);
	    buttonStyle.up=d;
	    
	    buttonStyle.checked = new SpriteDrawable(new Sprite(loadTexture("t5_a09")));
		final Button v1Button = new Button(buttonStyle);
		v1Button.setPosition(733, 373);
				
		final Button v2Button = new Button(buttonStyle);
		v2Button.setPosition(898, 373);
		
		// The group keeps only one of the two voltage buttons checked, so the checked image marks
		// the active supply.
		ButtonGroup voltageButtonGroup = new ButtonGroup();
		voltageButtonGroup.add(v1Button);
		voltageButtonGroup.add(v2Button);
		
		// The int passed is the button's position, not a voltage; the listener maps 1 to 1 and any
		// other value to 2.
		addListnerOnVoltageBtn(v1Button, 1);
		addListnerOnVoltageBtn(v2Button, 2);
		
		final Button rBtn1 = new Button(buttonStyle);
		rBtn1.setPosition(733, 267);
		
		final Button rBtn2 = new Button(buttonStyle);
		rBtn2.setPosition(774, 267);
		
		final Button rBtn3 = new Button(buttonStyle);
		rBtn3.setPosition(816, 267);
		
		final Button rBtn4 = new Button(buttonStyle);
		rBtn4.setPosition(857, 267);
		
		final Button rBtn5 = new Button(buttonStyle);
		rBtn5.setPosition(898, 267);
		
		ButtonGroup regulatorButtonGroup = new ButtonGroup();
		
		regulatorButtonGroup.add(rBtn1);
		regulatorButtonGroup.add(rBtn2);
		regulatorButtonGroup.add(rBtn3);
		regulatorButtonGroup.add(rBtn4);
		regulatorButtonGroup.add(rBtn5);	
		// Clears the regulator group, so no step shows as checked at start, matching
		// regulatorIndex 0.
		regulatorButtonGroup.uncheckAll();
		
		// Positions 1 to 5 map to regulatorIndex values 2, 4, 6, 8 and 10 in addListnerOnBtn.
		addListnerOnBtn(rBtn1, 1);
		addListnerOnBtn(rBtn2, 2);
		addListnerOnBtn(rBtn3, 3);
		addListnerOnBtn(rBtn4, 4);
		addListnerOnBtn(rBtn5, 5);

		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegCol18, bitmapFontRegCol18.getColor());
		// The V1 and V2 captions sit between the two voltage buttons, which are at x 733 and 898.
		Group sub = createSubScript("V", "1", labelStyle);
		stage.addActor(sub);
		sub.setPosition(806, 404);
		
		sub = createSubScript("V", "2", labelStyle);
		stage.addActor(sub);
		sub.setPosition(844, 404);
		
		// Releasing the visible onButton swaps it for offButton, which stops the fan because
		// render only rotates it while onButton is visible. It also makes the seven selectors
		// touchable again.
		onButton.addListener(new InputListener(){
			
			
	        // Returning true claims the touch, because scene2d only sends touchUp to a listener
	        // that accepted touchDown. The same pattern is used in every listener here.
	        @Override
	        public boolean touchDown(InputEvent event, float x, float y,  int pointer, int button) {
	        	
	        	return true;
	        }
	        
	        @Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
	        	
	        	onButton.setVisible(false);
	        	offButton.setVisible(true);	  
	        	
	        	rBtn1.setTouchable(Touchable.enabled);
            	rBtn2.setTouchable(Touchable.enabled);
            	rBtn3.setTouchable(Touchable.enabled);
            	rBtn4.setTouchable(Touchable.enabled);
            	rBtn5.setTouchable(Touchable.enabled);         	
            	
            	v1Button.setTouchable(Touchable.enabled);
            	v2Button.setTouchable(Touchable.enabled);
	        } 	        
	    });
		
		// Releasing offButton shows onButton, which starts the fan turning in render. It also
		// locks all seven selectors, so supply and regulator cannot change while the fan spins.
		offButton.addListener(new InputListener(){		
			
	        @Override
	        public boolean touchDown(InputEvent event, float x, float y,  int pointer, int button) {
	        	
	        	return true;
	        }
	        
	        @Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
	        	
	        	onButton.setVisible(true);
	        	offButton.setVisible(false);	
	        	
	        	rBtn1.setTouchable(Touchable.disabled);
            	rBtn2.setTouchable(Touchable.disabled);
            	rBtn3.setTouchable(Touchable.disabled);
            	rBtn4.setTouchable(Touchable.disabled);
            	rBtn5.setTouchable(Touchable.disabled);
            	
            	v1Button.setTouchable(Touchable.disabled);
            	v2Button.setTouchable(Touchable.disabled);
	        } 	        
	    });
		
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l12_5_a");
		// Until this callback fires, this class gives the stage no input, so the buttons respond
		// only after the narration ends.
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				
				Gdx.input.setInputProcessor(stage);
				
			}
		});

		// The buttons are added after the subscript groups, so they draw above them.
		stage.addActor(onButton);
	    stage.addActor(offButton); 
	    stage.addActor(v1Button);
	    stage.addActor(v2Button);
	    stage.addActor(rBtn1);
	    stage.addActor(rBtn2);
	    stage.addActor(rBtn3);
	    stage.addActor(rBtn4);
	    stage.addActor(rBtn5);
	    
		MediaHelper.triggerRedraw();
	}
	
	
	/**
	 * These fields are shared between the listeners and render. volatgeValue is 1 or 2,
	 * regulatorIndex is 0 or an even step from 2 to 10, and fanRotation is their negated product
	 * in degrees per frame.
	 */
	private float fanRotation,  volatgeValue;
	private int regulatorIndex, regulaAngle;
	
	/**
	 * Releasing a voltage button keeps the current regulator step and recomputes the spin rate.
	 * For example, position 2 with regulatorIndex 6 gives volatgeValue 2 and fanRotation -12.
	 */
	private void addListnerOnVoltageBtn(final Button button, final int index) {

		button.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
								
				volatgeValue = index==1?1f:2f;
				
				fanRotation = -regulatorIndex*volatgeValue;			
			}
		});
	}
	
	/**
	 * Each regulator step sets a needle angle, sets regulatorIndex to twice the step, and sets
	 * fanRotation to -regulatorIndex times volatgeValue. For example, step 3 at supply 2 turns the
	 * needle to -180 degrees and spins the fan 12 degrees clockwise per frame.
	 */
	private void addListnerOnBtn(final Button button, final int index) {

		button.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(index == 1) {
										
					regulatorNeddleSprite.setRotation(-54f);
					
					fanRotation = -2f*volatgeValue;
					
					regulatorIndex = 2;
				}
				else if(index == 2) {
										
					regulatorNeddleSprite.setRotation(-113f);
					
					fanRotation = -4f*volatgeValue;
					
					regulatorIndex = 4;
				}
				else if(index == 3) {
					
					regulatorNeddleSprite.setRotation(-180f);
					
					fanRotation = -6f*volatgeValue;
					
					regulatorIndex = 6;
				}
				else if(index == 4) {
										
					regulatorNeddleSprite.setRotation(-247f);
					
					fanRotation = -8f*volatgeValue;
					
					regulatorIndex = 8;
				}
				else {
					
					// Reached for position 5, and for any value outside 1 to 4.
					regulatorNeddleSprite.setRotation(-307f);
					
					fanRotation = -10f*volatgeValue;
					
					regulatorIndex = 10;
				}
			}
		});
	}
	

   /**
    * Builds a base label followed by a smaller second label, forming V with subscript 1 or 2. The
    * second label is scaled to 0.7 and placed at the base label's right edge, 4 px lower.
    */
   private Group createSubScript(String label, String subScirpt, Label.LabelStyle labelStyle) {

      Group parent = new Group();

      Label labelActor = new Label(label, labelStyle);
      parent.addActor(labelActor);

      Label sublabelActor = new Label(subScirpt, labelStyle);
      sublabelActor.setFontScale(0.7f);
      sublabelActor.setPosition(labelActor.getX() + labelActor.getWidth(), labelActor.getY() - 4f);
      parent.addActor(sublabelActor);

      return parent;
   }
	
	
	/**
	 * Fills the 50 px title bar at the top (y 490 to 540) and two 1 px rules below it. It also
	 * fills the panels behind the voltage controls (y 366 to 486) and the regulator controls (y
	 * 260 to 360), all at x 716 to 956.
	 */
	private void drawBg(){
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);		
		
		shapeRenderer.setColor(Color.valueOf("e43003"));
		shapeRenderer.rect(0, 540-50, 960, 50);
		
		shapeRenderer.setColor(Color.valueOf("787167"));
		shapeRenderer.rect(0, 540-51, 960, 1);
		
		shapeRenderer.setColor(Color.valueOf("CBC2B3"));
		shapeRenderer.rect(0, 540-52f, 960, 1);
		
		shapeRenderer.setColor(Color.valueOf("00a651"));
		shapeRenderer.rect(716f, 540-174f, 240, 120);
		shapeRenderer.rect(716f, 540-280f, 240, 100);
		
		shapeRenderer.end();
	}
	

	@Override
	public void render () {
		
		// rotate adds fanRotation on every frame, so the speed follows the frame rate. For
		// example, -12 turns the fan 12 degrees clockwise each frame.
		if(onButton.isVisible()) {
			fanSprite.rotate(fanRotation);
		}
		
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		
		// Shapes are drawn before batch.begin so the sprites and text cover the panels, since a
		// ShapeRenderer and a SpriteBatch must not be active at the same time.
		drawBg();
		
		
		batch.begin();
		
		
		circuitSprite.draw(batch);
		
		// Title centred across the full width of the top bar.
		bitmapFontRegular18.draw(batch, "Electric Power", 0, 540-20, 960, Align.center, false);
		
		voltageSprite.draw(batch);
		regulatorSprite.draw(batch);	
		
		voltageIconSprite.draw(batch);
		regulatorIconSprite.draw(batch);
		
		regulatorNeddleSprite.draw(batch);
		regulatorNedSpotSprite.draw(batch);
		
		bitmapFontRegCol18.draw(batch, "Potential Difference", 790, 540-74);
		bitmapFontRegCol18.draw(batch, "Regulator", 790, 540-198);
		
		bitmapFontRegCol18.draw(batch, "<", 830, 540-116);
		
		fanSprite.draw(batch);
		
		batch.end();
		
		// The stage is drawn before act, so changes made by act appear from the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		  // call capture on renderer thread
        if (MediaHelper.loadingFlag) {
            // The flag is cleared before posting, so each request queues one capture, which later
            // runs on the render thread.
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // get screen capture in bitmap form

                    MediaHelper.cachedBitmap = ScreenshotHelper
                            .captureScreen();
                }
            });
        }
	}

	@Override
	public void dispose() {
		// Textures are reached through the sprites, and through the up drawables that the
		// Button(Drawable) constructor stored in the on/off buttons' styles.
		startMusic.dispose();
		circuitSprite.getTexture().dispose();
		voltageSprite.getTexture().dispose();
		regulatorSprite.getTexture().dispose();
		voltageIconSprite.getTexture().dispose();
		regulatorIconSprite.getTexture().dispose();
		regulatorNeddleSprite.getTexture().dispose();
		regulatorNedSpotSprite.getTexture().dispose();
		fanSprite.getTexture().dispose();
		((SpriteDrawable) onButton.getStyle().up).getSprite().getTexture().dispose();
		((SpriteDrawable) offButton.getStyle().up).getSprite().getTexture().dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegCol18.dispose();
		bitmapFontRegular28.dispose();
		bitmapFontBold16.dispose();
		shapeRenderer.dispose();
		batch.dispose();
		stage.dispose();
	}
}
