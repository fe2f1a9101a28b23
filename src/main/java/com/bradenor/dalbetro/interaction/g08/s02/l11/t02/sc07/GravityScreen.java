/*
 * Draws a gravity animation in libGDX: one base sprite plus eight copies of a second sprite, set
 * out in a ring at rotations 45 degrees apart. After a one-second delay, all eight copies move
 * together over 1.2 seconds toward the middle of the ring. create builds the scene, starts the
 * background music and starts the timeline. render advances the tweens by the frame time, clears
 * the screen, draws the stage, and captures a screenshot when MediaHelper.loadingFlag is set.
 * dispose frees what create allocated.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc07;

import app.helpers.SpriteHelper;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

import androidx.appcompat.widget.UiHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenManager;

public class GravityScreen implements ApplicationListener{
    private SpriteBatch batch ;
    private OrthographicCamera camera;
    private Color color;
    private Stage stage;
    private Music bgMusic;
    /**
     * Owned by this screen; render advances it every frame, and dispose kills its tweens.
     */
    private final TweenManager tweenManager = new TweenManager();
    private TextureAtlas textureAtlas;

    
    
    
	@Override
	public void create() {		
		// Color(int) reads the value as RGBA8888 and supplies the clear colour used in render.
		color = new Color(0xf7effdff);		
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);			
		batch = SpriteHelper.createSpriteBatch(camera.position, Constant.SCREEN_WIDTH/2, Constant.SCREEN_HIGHT/2, 0);  
		stage = new Stage();
	    stage.getViewport().setCamera(camera);
		// The accessor must be registered before any Tween targets an Image, or the engine has no
		// way to read or write Image properties.
		Tween.registerAccessor(Image.class, new ImageSpriteAccessor()); 

        textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_gravity"));
        Sprite spriteBase = textureAtlas.createSprite("t2_07a1",1);
        // Both sprites come from region "t2_07a1" in the same atlas, at indexes 1 and 2, so the
        // eight moving copies share one texture region.
        Sprite spriteMoving = textureAtlas.createSprite("t2_07a1",2);

    	Image imgSPitemBase = new Image(spriteBase);
    	imgSPitemBase.setPosition(196,18);
    	
    	
        
    	Image imgSPitemMoving = new Image(spriteMoving);
    	imgSPitemMoving.setPosition(460,370);
    	

    
    	Image imgSPitem1 = new Image(spriteMoving);
    	imgSPitem1.setPosition(550, 350);
    	// The rotations go -45, -90, -135, 180, 135, 90 and 45 for items 1 to 7, with
    	// imgSPitemMoving unrotated at 0, so the eight copies face eight directions 45 degrees
    	// apart.
    	imgSPitem1.setRotation(-90+45);
    	
    	
    	
    	Image imgSPitem2 = new Image(spriteMoving);
    	imgSPitem2.setPosition(600,290);
    	imgSPitem2.setRotation(-90);
    	
    	
    	Image imgSPitem3 = new Image(spriteMoving);
    	imgSPitem3.setPosition(590,210);
    	imgSPitem3.setRotation(-135);
    	
    	Image imgSPitem4 = new Image(spriteMoving);
    	imgSPitem4.setPosition(510,150);
    	imgSPitem4.setRotation(180);
    	
    	
    	Image imgSPitem5 = new Image(spriteMoving);
    	imgSPitem5.setPosition(426,166);
    	imgSPitem5.setRotation(135);
    	
    	

    	Image imgSPitem6 = new Image(spriteMoving);
    	imgSPitem6.setPosition(380,240);
    	imgSPitem6.setRotation(90);
    	
    	
    	Image imgSPitem7 = new Image(spriteMoving);
    	imgSPitem7.setPosition(390,320);
    	imgSPitem7.setRotation(45);
		
        stage.addActor(imgSPitemBase);
        stage.addActor(imgSPitemMoving);

    	stage.addActor(imgSPitem1);
    	stage.addActor(imgSPitem2);
    	stage.addActor(imgSPitem3);
    	stage.addActor(imgSPitem4);

    	stage.addActor(imgSPitem5);
    	stage.addActor(imgSPitem6); 
    	stage.addActor(imgSPitem7); 
      	

    	//statement bgm
    	bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t02_sc07"));
        MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t02_sc07");
        

		// The sequence waits 1 second, then runs all eight moves in parallel. Tween type 1 is
		// ImageSpriteAccessor.POS_XY, so each target is an x,y position. Each step is about 20 to
		// 30 units inward: item2 goes from x 600 to 570, item4 from y 150 to 180, and item6 from x
		// 380 to 410.
		Timeline timeline = Timeline.createSequence();
		timeline.delay(1.0f);
		timeline.beginParallel();
		Tween tw;
		
		tw = Tween.to(imgSPitemMoving, 1, 1.2f);
		tw.target(460, 340);
		timeline.push(tw);	
		
		UiHelper.pushTweenTo(imgSPitem1, 1, 1.2f, 530, 330, timeline);
		UiHelper.pushTweenTo(imgSPitem2, 1, 1.2f, 570, 290, timeline);
		UiHelper.pushTweenTo(imgSPitem3, 1, 1.2f, 570, 220, timeline);
		UiHelper.pushTweenTo(imgSPitem4, 1, 1.2f, 510, 180, timeline);
		UiHelper.pushTweenTo(imgSPitem5, 1, 1.2f, 446, 176, timeline);
		UiHelper.pushTweenTo(imgSPitem6, 1, 1.2f, 410, 240, timeline);
		
		tw = Tween.to(imgSPitem7, 1, 1.2f);
		tw.target(410, 310);
		timeline.push(tw);			
		// end() closes the parallel block; start hands the timeline to tweenManager, which moves
		// it only when render calls update.
		timeline.end();
		timeline.start(tweenManager);
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		// Every field used here is set in create, so dispose depends on create having run.
		batch.dispose();
		stage.dispose();
        tweenManager.killAll();
        bgMusic.dispose();
        textureAtlas.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render() {
        // Updating the tweens before drawing means each frame shows the positions for the elapsed
        // delta time.
        tweenManager .update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.end();
        stage.draw();

        // The flag is cleared right away, so each request yields one capture. The capture is
        // posted to run on the rendering thread before the next frame.
        if(MediaHelper.loadingFlag){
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
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

}
