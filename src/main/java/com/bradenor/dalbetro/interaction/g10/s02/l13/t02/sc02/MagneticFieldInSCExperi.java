/*
 * Runs a libGDX scene on a fixed 960×540 world: a wire with field arrows and charge markers, a
 * compass needle dragged around an ellipse centred at (484, 281), and a Reverse button that swaps
 * the charges and reorients the arrows. create loads every sprite through loadTexture, which
 * records each texture for dispose, and adds the button, needle actor and hint group to the stage.
 * Touch input reaches the stage only after the opening music finishes. Each frame, render draws a
 * top band, a sprite layer, the stage, then a second sprite layer over it. The needle reads
 * isReverseDirection, set by the button, and currentAngle, set by dragging.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc02;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class MagneticFieldInSCExperi extends ApplicationAdapter {

	private OrthographicCamera orthoCamera;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private Sprite magnetSprite;
	private SpriteBatch batch;
	private Sprite fullRodSprite;
	private Sprite halfRodSprite;
	private Sprite bellowRodSprite;
	private Sprite greenEllipseSprite;
	private Sprite pinkEllipseSprit;
	private Sprite postiChargeSprite;
	private Sprite negatChargeSprite;
	private Sprite yellowArrowTopSprite,yellowArrowMidSprite,yellowArrowBellowSprite;
	private BitmapFont bitmapFontRegular18;
	private BitmapFont bitmapFontBold16;
	private Music startMusic;
	public Stage stage;
	public TextButton reverseTextButton;
	/**
	 * Toggled by the Reverse button; MagnetActor.draw reads it to choose the plain or flipped
	 * magnet sprite.
	 */
	private boolean isReverseDirection;
	private Sprite reverseMagnetSprite;
	private Sprite pinkArrowLeftSprite,pinkArrowRightSprite,yellowArrowLeftSprite,yellowArrowRightSprite;
	private Group textGroup;
	/**
	 * Last drag angle from atan2, in degrees between -180 and 180.
	 */
	private double angleInDegrees;
	public float lastX;
	private int rotatingX,rotatingY;
	private double touchRadiusX,touchRadiusY;
	/**
	 * Rotation the needle is drawn with; it starts equal to rotedAngle and takes the drag angle on
	 * every drag.
	 */
	public float currentAngle;
	/**
	 * Tilt applied to each point of the needle's elliptical path in calculateMovingMoonCoordinate;
	 * create sets it to 13.
	 */
	public float rotedAngle;
	public MagnetActor magnetActor;
	public float refrectiveAngle;
	/**
	 * Every texture made by loadTexture, kept so dispose can free them all.
	 */
	private final Array<Texture> textures = new Array<Texture>();

	@Override
	public void create () {
		// A 960×540 camera centred at (480, 270) puts world (0, 0) at the bottom-left, so every
		// hard-coded position below is in this space.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960 / 2.0f, 540 / 2.0f, 0);
		orthoCamera.update();		

		bgColor = Color.valueOf("e8f5e9");
		shapeRenderer = new ShapeRenderer();
		loadFont();

		stage = new Stage();
		// The batch comes from a helper given the stage viewport and this camera; render still
		// sets its projection to the camera each frame.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		
		fullRodSprite = new Sprite(loadTexture("t2_01_01i"));
		fullRodSprite.setPosition(244, 30);
		
		halfRodSprite = new Sprite(loadTexture("t2_01_01j"));
		halfRodSprite.setPosition(318, 311);
		
		bellowRodSprite = new Sprite(loadTexture("t2_01_01z"));
		bellowRodSprite.setPosition(461, 211);
		
		greenEllipseSprite = new Sprite(loadTexture("t2_01_01zb"));
		greenEllipseSprite.setPosition(400, 80);
		
		pinkEllipseSprit = new Sprite(loadTexture("t2_01_01m"));
		pinkEllipseSprit.setPosition(328, 179);
		
		
		postiChargeSprite = new Sprite(loadTexture("t2_01_01o"));
		postiChargeSprite.setPosition(306, 432);
		
		negatChargeSprite = new Sprite(loadTexture("t2_01_01n"));
		negatChargeSprite.setPosition(306, 14);
		
		magnetSprite = new Sprite(loadTexture("t2_01_01q"));
		// The flipped copy is drawn instead of magnetSprite while isReverseDirection is true, and
		// it also gives MagnetActor its width and height.
		reverseMagnetSprite = new Sprite(magnetSprite);
		reverseMagnetSprite.flip(false, true);
		
		// One texture shared by three copies, each keeping its own position and rotation.
		Sprite yellowArrowSprite = new Sprite(loadTexture("t2_01_01w"));
		yellowArrowTopSprite = new Sprite(yellowArrowSprite);
		yellowArrowMidSprite = new Sprite(yellowArrowSprite);
		yellowArrowBellowSprite = new Sprite(yellowArrowSprite);
		
		// These positions and rotations form the non-reversed layout; the button's non-reversed
		// branch sets the same values, so both places must change together.
		yellowArrowTopSprite.setPosition(372, 437);
		yellowArrowMidSprite.setPosition(468, 237);
		yellowArrowBellowSprite.setPosition(372, 15);
	
		yellowArrowTopSprite.setRotation(180);
		yellowArrowMidSprite.setRotation(-20);
		yellowArrowBellowSprite.setRotation(0);
		
		// Each loadTexture call creates a separate texture, so a file loaded twice gives two
		// textures, both tracked for dispose.
		pinkArrowLeftSprite = new Sprite(loadTexture("t2_01_01y"));
		pinkArrowLeftSprite.setPosition(325, 237);
		pinkArrowLeftSprite.setRotation(-24);
		
		pinkArrowRightSprite = new Sprite(loadTexture("t2_01_01y"));
		pinkArrowRightSprite.setPosition(628, 317);
		pinkArrowRightSprite.setRotation(30);
		
		yellowArrowLeftSprite = new Sprite(loadTexture("t2_01_01x"));
		yellowArrowLeftSprite.setPosition(400, 111);
		yellowArrowLeftSprite.setRotation(-48);
		
		yellowArrowRightSprite = new Sprite(loadTexture("t2_01_01x"));
		yellowArrowRightSprite.setPosition(626, 177);
		yellowArrowRightSprite.setRotation(-25);
		
		 // The needle starts at ellipse angle 13 and is drawn rotated by 13.
		 rotedAngle =13;
		currentAngle = rotedAngle;
		magnetActor = new MagnetActor(reverseMagnetSprite);
		// This position is replaced at once by calculateMovingMoonCoordinate, which places the
		// needle from currentAngle.
		magnetActor.setPosition(621, 236);
		magnetActor.setOrigin(484, 281);
		calculateMovingMoonCoordinate(currentAngle);
		
		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.down = new SpriteDrawable(new Sprite(loadTexture("t1_01_bb")));
        textButtonStyle.up = new SpriteDrawable(new Sprite(loadTexture("t1_01_bc")));
        textButtonStyle.disabled = new SpriteDrawable(new Sprite(loadTexture("t1_01_ba")));
        textButtonStyle.font = bitmapFontBold16;
        textButtonStyle.disabledFontColor = Color.valueOf("CFE1E3");
        textButtonStyle.fontColor = Color.WHITE;
        
        reverseTextButton=new TextButton("Reverse", textButtonStyle);
        reverseTextButton.setPosition(170, 190);
        addListnerOnBtn(reverseTextButton);
        
        
        textGroup = new Group();
		Image textbgImage = new Image(loadTexture("t2_01_01za"));
		textGroup.addActor(textbgImage);
		
		Label.LabelStyle textStyle = new Label.LabelStyle(bitmapFontBold16, Color.WHITE);
    	Label orRuleLabel = new Label("Drag the compass needle \naround the conductor.", textStyle);
    	textGroup.addActor(orRuleLabel);
    	orRuleLabel.setBounds(10, 0, 216, 50);
    	orRuleLabel.setAlignment(1);
    	textGroup.setPosition(680, 320);
  
  
        
		
		// The stage becomes the input processor only in the completion callback, so taps and drags
		// do nothing while this track plays.
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l13_2_01_01_b"));
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g10_s02_l13_2_01_01_b");
		startMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music arg0) {				
				Gdx.input.setInputProcessor(stage);
				
			}
		});
		
		stage.addActor(reverseTextButton);
		stage.addActor(magnetActor);
		stage.addActor(textGroup);

		// When the host screen is destroyed, the music is stopped and the shared player released.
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
	  * Places the needle on an ellipse around (484, 281) with half-axes 156 and 97 (312 and 194
	  * halved, with Radius 1), then tilts it by rotedAngle. Before tilting, angle 0 gives (640,
	  * 281) and angle 90 gives (484, 378). The results are cast to int, dropping fractions. The
	  * final offset of (24, 43) equals the origin used in MagnetActor.draw, so that pivot of the
	  * needle sits on the computed point.
	  */
	 private void calculateMovingMoonCoordinate(double touchAngle) {
		int centerX = 484;
		int centerY = 281;
		float Radius =1;
		float x = (float)( centerX + ((312*Radius) * Math.cos(Math.toRadians(touchAngle))/2));
		float y = (float) (centerY + ((194*Radius) * Math.sin(Math.toRadians(touchAngle))/2));
		
		// rotate the point on the ellipse around the centre by rotedAngle
		double Xcomp = x - centerX;
		double ComponentX = com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(rotedAngle, Xcomp);
		double Ycomp = y - centerY;
		rotatingX = (int) (ComponentX - Ycomp * Math.sin(Math.toRadians(rotedAngle)) + centerX);
		rotatingY = (int) (com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(rotedAngle, Ycomp) + Xcomp * Math.sin(Math.toRadians(rotedAngle)) + centerY);
		magnetActor.setPosition(rotatingX - 24, rotatingY - 43);
		
	}



	/**
	 * Image subclass that draws the needle itself and turns drags into a new ellipse position and
	 * rotation.
	 */
	public class MagnetActor extends Image{ 
		 public float lastX , lastY;
		 public Sprite region;
		 
		
	    /**
	     * The given sprite sets only the actor's size; draw chooses the texture from
	     * isReverseDirection.
	     */
	    public MagnetActor(final Sprite region) {
	        this.region = region;
	        setWidth(region.getWidth());
	        setHeight(region.getHeight());
	        
	        this.addListener(new InputListener(){
				 @Override
			        public boolean touchDown( InputEvent event, float x, float y, int pointer, int button) {
				 	
				 	// Scales the touch point by 960 over screen width and 540 over screen height;
				 	// on a 1920-pixel-wide screen x is halved.
				 	x = (int)(960.0f / Gdx.graphics.getWidth() * x);
		        	y=(int)(540.0f / Gdx.graphics.getHeight() * y);
		        	
		        	Gdx.app.log("arv","touch down: ");
		        	
		        	lastX = x;
		        	lastY= y;
		        	
		        	// The hint group hides on the first touch of the needle, and nothing in this
		        	// class shows it again.
		        	textGroup.setVisible(false);
	
		            // Returning true claims the touch, so scene2d sends this listener the later
		            // drag and release events.
		            return true;
					 
				 }
				 
				 
				 @Override
		    		public void touchDragged(InputEvent event, float x, float y,
		    				int pointer) {
				
					 // These scaled values feed only lastX and lastY; the angle below is taken
					 // from the event's stage coordinates instead.
					 x = (int)(960.0f / Gdx.graphics.getWidth() * x);
			        	y = (int)(540.0f / Gdx.graphics.getHeight() * y);
		        
		        	// Takes the touch's stage (world) point and its offset from the ellipse centre.
		        	touchRadiusX = event.getStageX() - 484;
		        	touchRadiusY = event.getStageY() - 281;
					 
					 // atan2 gives the touch's polar angle about the centre. For example, a stage
					 // point of (484, 400) gives 90, and the needle moves to ellipse angle 90 and
					 // turns to 90.
					 angleInDegrees = (Math.atan2(touchRadiusY, touchRadiusX) * 180 / Math.PI);
					 currentAngle = (float) angleInDegrees;
					 calculateMovingMoonCoordinate(angleInDegrees);
					  lastX = x - (x - lastX);
					  lastY = y - (y - lastY);
					  
					 
		    	}
				 @Override
			        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			    	
			    	Gdx.graphics.getWidth();
			    	Gdx.graphics.getHeight();
			    }
		    });
	     
	    }
	    
	    
	    /**
	     * Both sprites rotate by currentAngle about (24, 43) in the actor's box, the same offset
	     * calculateMovingMoonCoordinate subtracts, so the needle pivots on its ellipse point.
	     */
	    @Override
		public void draw(Batch batch, float parentAlpha) {
	    	if(isReverseDirection){
	    		  batch.draw(reverseMagnetSprite, getX(), getY(), 24, 43, region.getWidth(), region.getHeight(),
	  				1f, 1f, currentAngle);
	    	}else{
	    		batch.draw(magnetSprite, getX(), getY(), 24, 43, region.getWidth(), region.getHeight(),
		  				1f, 1f, currentAngle);
	    	}
		}
	}




	/**
	 * touchDown returns true so this listener receives touchUp, which flips isReverseDirection and
	 * rewrites the charge positions and the arrows' positions and rotations. An InputListener gets
	 * touchUp wherever the finger is released, so a press that slides off the button still
	 * toggles.
	 */
	private void addListnerOnBtn(TextButton button) {
		button.addListener(new InputListener(){
			
			 @Override
		        public boolean touchDown( InputEvent event, float x, float y, int pointer, int button) {

	            return true;
				 
			 }
			 
			 @Override
		        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				 
				 // The non-reversed values below repeat those set in create, so two presses
				 // restore the starting layout.
				 if(isReverseDirection){
					    isReverseDirection = false;
					    postiChargeSprite.setPosition(306, 432);
					    negatChargeSprite.setPosition(306, 14);
					    yellowArrowTopSprite.setRotation(180);
						 yellowArrowMidSprite.setRotation(-20);
						 yellowArrowBellowSprite.setRotation(0);
						 
						 pinkArrowLeftSprite.setPosition(325, 237);
						  pinkArrowLeftSprite.setRotation(-24);
						 
						 pinkArrowRightSprite.setPosition(628, 317);
						  pinkArrowRightSprite.setRotation(30);
						 
						  yellowArrowLeftSprite.setPosition(400, 111);
						 yellowArrowLeftSprite.setRotation(-48);
						 
						 yellowArrowRightSprite.setPosition(626, 177);
						  yellowArrowRightSprite.setRotation(-25);
		        	 
		        }else{
		        	// Reversing swaps the two charge sprites' positions and turns the three yellow
		        	// wire arrows, the pink arrows and the side yellow arrows to new angles.
		        	isReverseDirection = true;
		        	 negatChargeSprite.setPosition(306, 432);
					    postiChargeSprite.setPosition(306, 14);
		        	 yellowArrowTopSprite.setRotation(0);
					 yellowArrowMidSprite.setRotation(40);
					 yellowArrowBellowSprite.setRotation(180);
					 
					 pinkArrowLeftSprite.setPosition(325, 237);
					  pinkArrowLeftSprite.setRotation(30);
					 pinkArrowRightSprite.setPosition(626, 317);
					  pinkArrowRightSprite.setRotation(-28);
					  
					  yellowArrowLeftSprite.setPosition(398, 111);
						 yellowArrowLeftSprite.setRotation(12);
						 
						 yellowArrowRightSprite.setPosition(626, 177);
						  yellowArrowRightSprite.setRotation(43);
				}
			 }
		});
	}

	
	/**
	 * Draws a 50-unit band across the top of the world (y 490 to 540) with a 1-unit line under it;
	 * the title in render sits at y 520 inside this band. Blending is enabled so colour alpha
	 * takes effect.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        
        shapeRenderer.setColor(Color.valueOf("795548"));
        shapeRenderer.rect(0, 490, 960, 50);
        
        shapeRenderer.setColor(Color.valueOf("8C938C"));
        shapeRenderer.rect(0, 489, 960, 1);
        shapeRenderer.end();
        
        
	}
	
	private void drawEllipse() {
		 Gdx.gl.glEnable(GL20.GL_BLEND);
	        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
	        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
	        shapeRenderer.setColor(Color.valueOf("795548"));
	        shapeRenderer.end();
	}



	/**
	 * One parameters object serves both fonts, so its size must be set before each generateFont
	 * call: 18 for the regular face, then 16 for the bold one.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameters = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameters.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameters);
		bitmapFontRegular18.setColor(Color.WHITE);
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameters.size = 16;
        bitmapFontBold16 = generator1.generateFont(parameters);
        bitmapFontBold16.setColor(Color.WHITE);
		ViewHelper.setFontFilters(bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator1, generator);


	}

	/**
	 * Loads a PNG by name, applies linear filtering for smoother scaling and registers the texture
	 * for dispose.
	 */
	private Texture loadTexture(String file) {
		Texture texture =new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textures.add(texture);
		return texture;
	}




	/**
	 * Draw order sets the layering: the band, title, full rod, ellipses, charges and pink arrows
	 * go under the stage's actors, while the half rod, lower rod and all yellow arrows are drawn
	 * after the stage and cover the needle.
	 */
	@Override
	public void render () {
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);		

		drawBg();
		batch.begin();
		bitmapFontRegular18.draw(batch, "Magnetic Field Due to Current Through a Straight Wire", 0, 520, 960, Align.center, false);
		
		fullRodSprite.draw(batch);
		greenEllipseSprite.draw(batch);
		pinkEllipseSprit.draw(batch);
		
		postiChargeSprite.draw(batch);
		negatChargeSprite.draw(batch);
		
		pinkArrowLeftSprite.draw(batch);
		pinkArrowRightSprite.draw(batch);
		

		batch.end();
		
		// The stage draws before it acts, so changes made by this frame's act appear on the next
		// frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		
		batch.begin();
		halfRodSprite.draw(batch);
		bellowRodSprite.draw(batch);
		yellowArrowTopSprite.draw(batch);
		yellowArrowMidSprite.draw(batch);
		yellowArrowBellowSprite.draw(batch);
		
		yellowArrowLeftSprite.draw(batch);
		yellowArrowRightSprite.draw(batch);
		
		batch.end();
		
		// The flag is cleared before the capture is queued, so each setting of the flag yields one
		// screenshot; postRunnable runs the capture on the render thread before the next frame.
		if(MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap =ScreenshotHelper.captureScreen();
				}
			});
		}

	}

	/**
	 * Frees everything create made; clearing textures afterwards leaves the list empty, so this
	 * loop frees nothing on a later call.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontBold16.dispose();
		startMusic.dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}


}
