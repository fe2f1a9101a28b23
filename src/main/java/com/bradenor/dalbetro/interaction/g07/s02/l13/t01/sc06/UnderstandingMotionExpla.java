/*
 * Runs a libGDX puzzle in which four images start in shuffled slots and the user drags one onto
 * another so the two exchange places. create builds the camera, fonts, slot pool and objects, then
 * attaches a stage listener whose drop handler calls doSwap for one or two objects. The callback
 * that doSwap runs when a move ends updates the object's slot index and counts each object that
 * reaches its target. render reads that shared counter and draws the results table once it reaches
 * four. Touch input is attached only after the intro narration ends, and dispose frees every
 * texture loaded through loadTexture.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc06;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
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
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import textures.TextureFactory;

public class UnderstandingMotionExpla extends ApplicationAdapter{
	
	private SpriteBatch batch;
	private OrthographicCamera orthoCamera;
	
	public Stage stage;
	private Sprite spriteBg, boxSprite, lineSprite;
	
	private BitmapFont bitmapFontRegular18, bitmapFontRegular18Black, bitmapFontRegular24, bitmapFontBold18;
	private Music introMusic, secondMusic;
	private Sound successSound;
	
	/**
	 * Holds the touch point in stage coordinates. From touchDown until the drop, it holds the grab
	 * offset inside the dragged actor instead.
	 */
	private Vector2 touchVector = new Vector2();
	/**
	 * The dragged object's position at touchDown, where it returns, or where its swap partner
	 * goes.
	 */
	private Vector2 dragedVector = new Vector2();
	
	public SwapObject dragActor;
	/**
	 * The dragged object's slot index at touchDown, handed to the swap partner on a successful
	 * drop.
	 */
	private int dragIndex;
	
	/**
	 * A pool of slot centre x values; getValueRandomExcpt removes one per call, so each object
	 * gets a different slot.
	 */
	private Array<Float> posXArray = new Array<Float>();
	/**
	 * Holds the solved images; the element at index i is shown for the object whose actualIndex is
	 * i + 1.
	 */
	private Array<SpriteDrawable> drawableArray = new Array<SpriteDrawable>();
	/**
	 * Collects every texture created by loadTexture so dispose can free them.
	 */
	private final Array<Texture> textures = new Array<Texture>();
	
	/**
	 * US symbols give a '.' decimal point, which Float.valueOf needs to parse the formatted text.
	 */
	public DecimalFormat fourDecimalPlace = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * Counts the objects locked in their target slot; render shows the results once it equals 4.
	 */
	private int success;
	
	@Override
	public void create() {
		// The 960x540 camera is centred on (480, 270), so world x runs 0..960 and y runs 0..540
		// from the bottom-left corner, matching the fixed coordinates used below.
		orthoCamera = new OrthographicCamera(960f, 540f);
		orthoCamera.position.set(960f/2, 540f/2, 0f);
		orthoCamera.update();
		
		loadFont();
		
		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		
		spriteBg = new Sprite(loadTexture("l13_t1_02_b_9"));
		
		// These are the slot centres. Integer division by 210 maps them to slots 1 to 4, for
		// example 716 / 210 = 3, which is the same numbering actualIndex uses.
		posXArray.add(404f);
		posXArray.add(560f);
		posXArray.add(716f);
		posXArray.add(868f);
		
		drawableArray.add(getDrawable("l13_t1_02_b_5"));
		drawableArray.add(getDrawable("l13_t1_02_b_1"));
		drawableArray.add(getDrawable("l13_t1_02_b_7"));
		drawableArray.add(getDrawable("l13_t1_02_b_3"));
		
		SwapObject object1 = new SwapObject(loadTexture("l13_t1_02_b_2"));
		// Each object excludes its own target slot's centre, so it starts somewhere else. After
		// centre alignment, getX is the left edge, so adding half the width gives back the centre,
		// which then sets currentIndex.
		object1.setPosition(getValueRandomExcpt(560f), 408, Align.center);
		object1.currentIndex = (int)((object1.getX()+(object1.getWidth()/2))/210);
		object1.actualIndex = 2;
		
		SwapObject object2 = new SwapObject(loadTexture("l13_t1_02_b_6"));
		object2.setPosition(getValueRandomExcpt(404f), 408, Align.center);
		object2.currentIndex = (int)((object2.getX()+(object2.getWidth()/2))/210);
		object2.actualIndex = 1;
		
		SwapObject object3 = new SwapObject(loadTexture("l13_t1_02_b_4"));
		object3.setPosition(getValueRandomExcpt(868f), 408, Align.center);
		object3.currentIndex = (int)((object3.getX()+(object3.getWidth()/2))/210);
		object3.actualIndex = 4;
		
		// This object must be created last. Its excluded value, 716, is the case that
		// getValueRandomExcpt handles specially on the third call.
		SwapObject object4 = new SwapObject(loadTexture("l13_t1_02_b_8"));
		object4.setPosition(getValueRandomExcpt(716f), 408, Align.center);
		object4.currentIndex = (int)((object4.getX()+(object4.getWidth()/2))/210);
		object4.actualIndex = 3;
		
		stage.addActor(object1);
		stage.addActor(object2);
		stage.addActor(object3);
		stage.addActor(object4);
		
		// The value goes through the formatter and back, which keeps at most four decimals; for
		// example, 13.26f formats as "13.26". render later prints it by string concatenation.
		MotionConstants.timeDuration = Float.valueOf(fourDecimalPlace.format(MotionConstants.timeDuration));
		
		// The 60x2 black texture serves as the fraction bar. It is not added to textures, so
		// dispose frees it separately.
		lineSprite = new Sprite(TextureFactory.createColorTexture(60, 2, Color.BLACK, 1));
		
		boxSprite = new Sprite(loadTexture("l13_t1_02_b_10"));
		{
			// The listener sits on the stage, so it receives touches anywhere on the stage, not
			// only on one actor.
			stage.addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// Only button 0, the primary button, starts a drag.
					if(button!=0){
						return false;
					}
					
					touchVector.set(x,y);
					// The hit test skips non-touchable actors. The header and locked objects are
					// disabled, so the result is either an unsolved SwapObject or null, which is
					// what this cast relies on.
					dragActor = (SwapObject) stage.hit(touchVector.x, touchVector.y, true);
					
					if(dragActor == null)
						return false;
					
					// Brings the object to the front so it is drawn above the others while it is
					// being dragged.
					dragActor.toFront();
					dragIndex = dragActor.currentIndex;
					dragedVector.set(dragActor.getX(), dragActor.getY());
					
					// The object is disabled so that the hit test at drop time finds the object
					// beneath it rather than itself.
					dragActor.setTouchable(Touchable.disabled);
					// Turns touchVector into the grab offset within the actor. For example, a
					// touch at (420, 410) on an actor at (350, 350) gives an offset of (70, 60),
					// which touchDragged subtracts so the same point stays under the finger.
					dragActor.stageToLocalCoordinates(touchVector);
					
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					dragActor.setPosition(x - touchVector.x, y - touchVector.y);
					super.touchDragged(event, x, y, pointer);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					touchVector.set(x,y);
					
					// Dropping on empty space, or on a locked object (which the hit test skips),
					// returns null.
					SwapObject swapObject = (SwapObject) stage.hit(touchVector.x, touchVector.y, true);
					
					if(swapObject != null){
						// The dragged object takes the target's position and slot index. The
						// target moves to the dragged object's start position and takes dragIndex.
						doSwap(dragActor, swapObject.getX(), swapObject.getY(), 0.05f, swapObject.currentIndex);
						doSwap(swapObject, dragedVector.x, dragedVector.y, 0.1f, dragIndex);
					}else {
						// With no target, the object slides back and keeps its original index.
						doSwap(dragActor, dragedVector.x, dragedVector.y, 0.1f, dragIndex);
					}
					
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		
		successSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_success"));
		
		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_sc_t1_02_b_1"));
		secondMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l13_sc_t1_02_b_2"));
		
		LabelStyle labelStyle = new LabelStyle(bitmapFontRegular18, Color.WHITE);
		Group headerBarGroup = getHeaderBar(Color.valueOf("00695B"), loadTexture("t_01_06"), labelStyle, "Slow or Fast");
		// Places the 50-high bar at the top of the 540-high world.
		headerBarGroup.setPosition(0, 540-51);
		// The bar only titles the screen: it takes no touches, so the stage's hit test finds
		// nothing but the objects.
		headerBarGroup.setTouchable(Touchable.disabled);
		stage.addActor(headerBarGroup);
        
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l13_sc_t1_02_b_1");
        // Input is enabled only after the intro narration has finished
        introMusic.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});
        
        // Stops both narrations when the screen is torn down.
        MediaHelper.setScreenListener( new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
            	introMusic.stop();
            	secondMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
	}
	
	/**
	 * Creates four fonts. Three come from the regular generator: grey 18, black 18 and grey 24.
	 * The fourth is a white bold 18 from the bold generator. All use linear filtering.
	 */
	private void loadFont(){
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        parameter.size = 18;
        
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.valueOf("b0b0b0"));
        Texture fontTexture = bitmapFontRegular18.getRegion().getTexture();
        fontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        bitmapFontRegular18Black = generator.generateFont(parameter);
        bitmapFontRegular18Black.setColor(Color.BLACK);
        SpriteHelper.setFontFilter(bitmapFontRegular18Black, TextureFilter.Linear, TextureFilter.Linear);
        
        // A size change affects only the fonts generated after it, so the size is set back to 18
        // before the bold font is generated.
        parameter.size = 24;
        
        bitmapFontRegular24 = generator.generateFont(parameter);
        bitmapFontRegular24.setColor(Color.valueOf("b0b0b0"));
        SpriteHelper.setFontFilter(bitmapFontRegular24, TextureFilter.Linear, TextureFilter.Linear);
        
        parameter.size = 18;
        
        FreeTypeFontGenerator boldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        bitmapFontBold18 = boldFontGenerator.generateFont(parameter);
        bitmapFontBold18.setColor(Color.WHITE);
        EditTextUtil.applyFontFilter(bitmapFontBold18, TextureFilter.Linear, TextureFilter.Linear, generator);
	}
	
	/**
	 * Moves the actor over secs seconds and only then runs the callback. The slot index therefore
	 * changes when the move ends, not when the drop happens.
	 */
	private void doSwap(final SwapObject actor, float x, float y,  float secs, final int dragIndex){
		actor.addAction(Actions.sequence(Actions.moveTo(x, y, secs),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						// Re-enables touch, which touchDown disabled for the dragged object.
						actor.setTouchable(Touchable.enabled);
						actor.currentIndex = dragIndex;
						
						// An object in its correct slot is locked and shows its solved image
						if(actor.currentIndex == actor.actualIndex){
							actor.setTouchable(Touchable.disabled);
							actor.setDrawable(drawableArray.get(actor.actualIndex-1));
							// Each object adds to this count at most once. Once locked, it is
							// disabled, and the hit test can no longer pick it as a dragged object
							// or a swap target.
							success++;
							
							// When all four objects are placed, the success sound plays, followed
							// 2 seconds later by the second narration.
							if(success >= 4) {
								
								MediaHelper.playSoundWithSpeech(successSound, "cbse_g07_s02_l13_success", 0f);
								
								Timer.schedule(new Timer.Task() {
									
									@Override
									public void run() {
										MediaHelper.playBackgroundMusic(secondMusic, "cbse_g07_s02_l13_sc_t1_02_b_2");
									}
								}, 2f);
							}
						}
					}
				})));
	}
	
	/**
	 * The texture goes through loadTexture, so dispose frees it.
	 */
	private SpriteDrawable getDrawable(String name){
		return new SpriteDrawable(new Sprite(loadTexture(name)));
	}
	
	// Takes a random free slot position other than the given one where possible
	private float getValueRandomExcpt(float value){
		// The excluded value is taken out before the draw and put back afterwards, so it stays
		// available for later calls.
		boolean remove = posXArray.removeValue(value, false);
		float removeValue = posXArray.random();
		// Removing the drawn value means no two calls return the same slot.
		posXArray.removeValue(removeValue, false);
		
		if(remove)
			posXArray.add(value);
		
		// If only 716 is left, the next call, which excludes 716, would be forced to take it. In
		// that case this call takes 716 and returns its drawn value to the pool. For example, with
		// pool [716, 404] and 868 excluded, the draw gives 404 and leaves [716]; the trade returns
		// 716 and leaves [404].
		if(posXArray.size == 1 && posXArray.contains(716f, false)){
			posXArray.removeValue(716f, false);
			posXArray.add(removeValue);
			removeValue = 716;
		}
		
		return removeValue;
	}
	
	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Applies the camera's projection so the batch draws in the 960x540 world coordinates.
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		
		spriteBg.draw(batch);
		
		// These texts form the fixed row labels in the left column, which is 330 wide.
		bitmapFontBold18.draw(batch, "Speed = Distance/Time \n(Distance travelled in a unit time)\n(m/s)", 0, 166-92, 330, Align.center, false);
		bitmapFontBold18.draw(batch, "Time Taken (s)", 0, 166, 330, Align.center, false);
		bitmapFontBold18.draw(batch, "Distance Travelled (m)", 0, 266, 330, Align.center, false);
		bitmapFontRegular18.draw(batch, "Rearrange these from", 50, 426, 200, Align.center, true);
		bitmapFontRegular24.draw(batch, "Slowest to Fastest.", 0, 394, 300, Align.center, true);
		
		// Draws a 4x4 grid of cells at x = 342 + 155j and y = 218 - 104i; for example, j = 1 and i
		// = 1 gives (497, 114).
		if(success == 4)
		for(int j=0; j<4; j++)
		for(int i=0; i<4; i++){
			batch.draw(boxSprite, 342+(155*j), 218-(104*i));
		}
		
		if(success == 4){
			
			// The distance row sits at y 262 and the time row at y 158, each using the same four
			// column x values as the cells.
			bitmapFontRegular18Black.draw(batch, MotionConstants.cycleX+"", 342, 262, 125, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.autX+"", 497, 262, 125, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.truckX+"", 652, 262, 125, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.carX+"", 807, 262, 125, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 342, 158, 125, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 497, 158, 125, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 652, 158, 125, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 807, 158, 125, Align.center, false);
			
			// Each fraction shows the distance above the bar and the time below it. The result
			// beside it is fixed text, not computed from MotionConstants.
			batch.draw(lineSprite, 348, 48);
			bitmapFontRegular18Black.draw(batch, MotionConstants.cycleX+"", 346, 68, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 346, 42, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, "= 6.94", 410, 57, 60, Align.center, false);
			
			batch.draw(lineSprite, 503, 48);
			bitmapFontRegular18Black.draw(batch, MotionConstants.autX+"", 501, 68, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 501, 42, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, "= 9.72", 565, 57, 60, Align.center, false);
			
			batch.draw(lineSprite, 658, 48);
			bitmapFontRegular18Black.draw(batch, MotionConstants.truckX+"", 656, 68, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 656, 42, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, "= 12.5", 720, 57, 60, Align.center, false);
			
			batch.draw(lineSprite, 813, 48);
			bitmapFontRegular18Black.draw(batch, MotionConstants.carX+"", 811, 68, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, MotionConstants.timeDuration+"", 811, 42, 66, Align.center, false);
			bitmapFontRegular18Black.draw(batch, "= 16.6", 875, 57, 60, Align.center, false);
			
		}
		
		batch.end();
		
		// The stage is drawn after batch.end so the objects appear over the background and text.
		// act runs after draw, so movement from this frame's actions shows on the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
		
		// Captures one screenshot when MediaHelper.loadingFlag is set. The flag is cleared first
		// so the capture happens only once, and postRunnable runs it later on the render thread.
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
	 * Every texture loaded here uses linear filtering and is registered in textures for dispose.
	 */
	private Texture loadTexture(String name) {
		Texture texture = new Texture(MediaHelper.getPngFile(name));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textures.add(texture);
		return texture;
	}
	
	private void addListner(Button button, String dragText){
		button.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			}
		});
	}
	
	/**
	 * Builds a 960x50 group with a coloured bar raised 2 units, plus an icon-and-label actor from
	 * DrawHelper placed 14 units below the group's origin.
	 */
	private Group getHeaderBar(Color color, Texture icon,LabelStyle labelStyle, String text){
		Group headerBarGroup = UiHelper.newGroup(960, 50);
		
		Actor headerBarActor = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
		headerBarGroup.addActor(headerBarActor);
		headerBarActor.setPosition(0, 2);
		
		Label headerBarLabel = new Label(text, labelStyle);
		headerBarLabel.setBounds(0, 0, 960, 50);
		headerBarActor = DrawHelper.createImageWithLabel(headerBarLabel, Align.center, headerBarGroup, headerBarLabel,icon);
		headerBarActor.setSize(960, 16);
		headerBarActor.setPosition(0, -14);
		
		headerBarGroup.addActor(headerBarActor);
		return headerBarGroup;
	}

	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular18Black.dispose();
		bitmapFontRegular24.dispose();
		bitmapFontBold18.dispose();
		introMusic.dispose();
		secondMusic.dispose();
		successSound.dispose();
		// The line texture is freed here because it was not loaded through loadTexture.
		lineSprite.getTexture().dispose();
		for (Texture texture : textures) {
			texture.dispose();
		}
		textures.clear();
	}
}
