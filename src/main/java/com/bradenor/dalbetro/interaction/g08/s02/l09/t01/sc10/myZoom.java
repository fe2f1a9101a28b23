/*
 * Shows six objects of very different sizes, each with a label image, on a scene2d stage viewed
 * through a pinch-zoomable camera, in front of a background rectangle that darkens over its first
 * seconds. create builds the cameras, images and shape renderer and starts the narration. The
 * gesture detector becomes the input processor only when that narration completes, so zooming is
 * possible only after it. render reads viewport and vector2, which only resize assigns, so resize
 * must run before the first render. CameraController writes cameraForZoom.zoom, which the stage
 * draws through, and sets textDisplay from zoom thresholds.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc10;

import android.os.Handler;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class myZoom implements ApplicationListener  {
	private OrthographicCamera camera,cameraForZoom;
	public Texture sperm_texture,rice_texture,coffee_texture,seed_texture,salt_texture,femaleEgg_texture,
	spermText,riceText,coffeeText,EggText,seedText,saltText,bg,slider_texture,sliderKnob;
	public Stage stage;
	public Rectangle viewport;
	public CameraController controller;
	public GestureDetector gestureDetector;
	public Vector2 vector2;
	public BitmapFont font;
	public ShapeRenderer shapeRenderer;
	public Slider slider;
	public CharSequence coffee ="Coffee bean";
	public CharSequence rice ="Grain of rice";
	public CharSequence seed ="Sesame seed";
	public CharSequence salt ="Grain of salt";
	public CharSequence humanEgg ="Human egg";
	public CharSequence sperm ="Sperm";
	public Image coffeeTextI,riceTextI,seedTextI,saltTextI,EggTextI,spermTextI;
	public Image spermImg,riceImg,coffeeImg,seedImg,saltImg,femaleEggImg;
	public Color bgColor;
	public float r,g,b;
	public Color c;
	public Image background;
	public int textDisplay = 0;
	public Handler handlerBtn = new Handler();
	public Music mMusic;
	private boolean musicWasPlaying = false;
	public int []dimension;
	public Color bgColor1;
	public ShapeRenderer bgShapeRen;
	public int tymcount;
	public float colorRange;
	public long timeStamp;
	public int tillTime;
	public float R,G,B;
	
	public myZoom(){
		
		// Indexed below as [0] width and [1] height of the design area that the background camera
		// and GL viewport use.
		dimension = MkWidgetUtil.getDpAsPerResolutionXY(960, 540);
		bgColor = Color.valueOf("F0F0E1");
		bgColor1 = Color.valueOf("79796A");
		bgShapeRen = null;
		tymcount=0;
		// Amount taken off each channel per fade step; ten steps take R and G from 240 to 210.25
		// and B from 225 to 195.25.
		colorRange=2.975f;
		timeStamp=0;
		tillTime=0;
		// Channels are kept on a 0 to 255 scale and divided by 255 when copied into c in render.
		R= 240;
		G= 240;
		B= 225;
	}
	
	@Override
	public void render() {

		// Darken the background colour one step every 250 ms, for the first 2500 ms
		if(timeStamp + 250 < System.currentTimeMillis()  && tillTime < 2500){
			
			 // The step is gated by wall-clock time, so the fade lasts about 2.5 s whatever the
			 // frame rate; after ten steps tillTime is 2500 and the block stops running.
			 tillTime = tillTime + 250;
			 R = R - colorRange;
			 G = G - colorRange;
			 B = B - colorRange;
			// Until the first step, c holds what create gave it, where Color.set clamps 240, 240,
			// 225 to 1, so the rectangle starts white.
			c.r =  R / 255.f;
			c.g = G / 255.f; 
			c.b =  B / 255.f;
			c.a = 1;
			timeStamp= System.currentTimeMillis();
			 Gdx.app.log("dorjee", " R:"+ R + " " + tillTime);
			 Gdx.app.log("bg change", "bg change"+ c.r +"g==" + c.g + "b==" + c.b);
				
		}

		// glClear ignores the viewport, so the whole window is cleared to white before drawing is
		// limited to the centred design rectangle.
		Gdx.gl.glClearColor(1f, 1f, 1f, 1);
        Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Drawn through camera, not cameraForZoom, so the background does not change with pinch
        // zoom.
        bgShapeRen.setProjectionMatrix(camera.combined);
        bgShapeRen.begin(ShapeType.Filled);
        bgShapeRen.setColor(c.r, c.g, c.b, c.a);
        bgShapeRen.rect(vector2.x, vector2.y, viewport.width, viewport.height);
        bgShapeRen.end();
        
        stage.act(Gdx.graphics.getDeltaTime());//act method completes all the background tasks of the stage: actions, input event and layout. 
		stage.draw();
		

		// The flag is cleared before posting, so each request produces one capture; the runnable
		// runs on the rendering thread after this render call and stores the result in
		// MediaHelper.cachedBitmap.
		if (MediaHelper.loadingFlag) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper
							.captureScreen();
				}
			});
		}



	}

	@Override
	public void resize(int width,int height){
		
		float wHalf = width / 2.0f;
	    float wHalf1 = dimension[0] / 2.0f;
	    float hHalf = height / 2.0f;
	    float hHalf1 = dimension[1] / 2.0f;
		
	    Gdx.app.log("ratio", " wHalf :" + wHalf + "  wHalf1:" +  wHalf1);
	    Gdx.app.log("ratio", " dimension :" + dimension[0] + " " + dimension[1]);
	    
	    // Centres the design rectangle in the window: a 1280x720 window with a 960x540 design
	    // gives xpos 160 and ypos 90.
	    int xpos = (int) (wHalf - wHalf1);
	    Gdx.app.log("ratio", " xpos:" + xpos);
	    int ypos = (int) (hHalf - hHalf1);
	    
	    // Since xpos is wHalf minus wHalf1, this reduces to minus half the design size; the
	    // example above gives (-480, -270).
	    this.vector2 = new Vector2((int) (-1 * wHalf + xpos), (int) (-1 * hHalf + ypos));
	    
	    Gdx.app.log("ratio", " xpos:" + xpos);
	    
        viewport = new Rectangle(xpos, ypos, dimension[0], dimension[1]);
        
	}

	@Override
	public void create() {

		c = new Color();
		
		c.set(R, G, B , 1.0f);
		// Integer halves of the design size, so a 960x540 design centres the camera at (480, 270).
		camera = new OrthographicCamera(dimension[0], dimension[1]);			
		camera.position.set(dimension[0] / 2, dimension[1] / 2, 0);

		// With zoom 2.1 this camera first spans 2150.4 by 1155 world units around (512, 275), the
		// point the smallest objects are placed at.
		cameraForZoom = new OrthographicCamera(1024, 550);


		cameraForZoom.position.set(512,275, 0);
		cameraForZoom.zoom = 2.1f;



		bgShapeRen = new ShapeRenderer();

		stage = new Stage();

		// Stage actors are laid out in cameraForZoom's world units, so the bounds below scale with
		// pinch zoom.
		stage.getViewport().setCamera(cameraForZoom);		

		controller = new CameraController();
		// Tap square half-size 20, tap interval 0.5 s, long press 2 s and fling delay 0.15 s; not
		// installed as input processor here.
		gestureDetector = new GestureDetector(20, 0.5f, 2, 0.15f, controller);


		sperm_texture = new Texture(MediaHelper.getPngFile("t1_10_01"));   sperm_texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		rice_texture = new Texture(MediaHelper.getPngFile("t1_10_02"));   rice_texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		coffee_texture = new Texture(MediaHelper.getPngFile("t1_10_03")); coffee_texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		seed_texture = new Texture(MediaHelper.getPngFile("t1_10_04"));   seed_texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		salt_texture = new Texture(MediaHelper.getPngFile("t1_10_05"));   salt_texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		femaleEgg_texture = new Texture(MediaHelper.getPngFile("t1_10_06")); femaleEgg_texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		spermText = new Texture(MediaHelper.getPngFile("t1_10_13"));     spermText.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		riceText = new Texture(MediaHelper.getPngFile("t1_10_09")); 	riceText.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		coffeeText = new Texture(MediaHelper.getPngFile("t1_10_08")); coffeeText.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		seedText = new Texture(MediaHelper.getPngFile("t1_10_10")); 	seedText.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		saltText = new Texture(MediaHelper.getPngFile("t1_10_11"));  	saltText.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		EggText = new Texture(MediaHelper.getPngFile("t1_10_12"));  EggText.setFilter(TextureFilter.Linear,TextureFilter.Linear);

		spermTextI=new Image(spermText);
		riceTextI=new Image(riceText);
		coffeeTextI=new Image(coffeeText);
		seedTextI=new Image(seedText);
		saltTextI =new Image(saltText);
		EggTextI=new Image(EggText);
		
		spermImg = new Image(sperm_texture);	
		riceImg = new Image(rice_texture);	
		coffeeImg = new Image(coffee_texture);
		seedImg  = new Image(seed_texture);
		saltImg = new Image(salt_texture);
		femaleEggImg = new Image(femaleEgg_texture);
		// Sizes run from 2 by 0.25 units for the sperm to 171 by 121 for the coffee bean, so the
		// smallest ones only show at deep zoom.
		spermImg.setBounds(509f, 274.5f, 2f, 0.25f);
		femaleEggImg.setBounds(512,274,3.5f,3.5f);
		saltImg.setBounds(530f, 270, 15, 15);
		seedImg.setBounds(590, 245, 50, 28);
		seedImg.setRotation(15f);

		riceImg.setBounds(570, 180, 140, 40);
		coffeeImg.setBounds(240, 150, 171, 121);
		
		// Each label sits just below its object at a matching scale, so it becomes readable at the
		// same zoom as the object.
		spermTextI.setBounds(509.35f,273,1.026f,0.3369f);
		EggTextI.setBounds(512.8f,273,1.872f,0.36f);
		saltTextI.setBounds(522f,263f,31.95f, 3.5f);
		seedTextI.setBounds(572,235,82.0f,10.0f);
		riceTextI.setBounds(568,150,145.0f,18.0f);
		coffeeTextI.setBounds(254f,117, 147.0f, 22.0f);

		stage.addActor(spermImg);	
		stage.addActor(femaleEggImg); 
		stage.addActor(saltImg);
		stage.addActor(seedImg);
		stage.addActor(riceImg);
		stage.addActor(coffeeImg);
		
		// Labels are added after all objects, so they draw on top of them.
		stage.addActor(spermTextI);	
		stage.addActor(EggTextI);
		stage.addActor(saltTextI);
		stage.addActor(seedTextI);
		stage.addActor(riceTextI);
		stage.addActor(coffeeTextI);

		MediaHelper.triggerRedraw();
        // Assigns mMusic, which the next statement dereferences, so this call must come first.
        wellDoneSound("cbse_g08_s02_l09_t01_sc10_vo");
        
        // Gestures are accepted only once the voice-over has finished
        mMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public  void onCompletion(Music aMusic) {
            	 Gdx.input.setInputProcessor(gestureDetector);   
            }
           });   
        
	 Gdx.app.log("bg change", "bg change create"+ bgColor.r +"g==" + bgColor.g + "b==" + bgColor.b);  
	 // Starts the fade clock now; left at 0, the first step would run at once on the first frame.
	 timeStamp =  System.currentTimeMillis();
	}

	@Override
	public void dispose() {
		sperm_texture.dispose();
		rice_texture.dispose();
		seed_texture.dispose();
		salt_texture.dispose();
		femaleEgg_texture.dispose();
		coffee_texture.dispose();
		
		stage.dispose();
		// Guarded because mMusic is assigned only once create has run.
		if(mMusic != null){
			mMusic.dispose();
		}

	}

	@Override
	public void pause() {
		// Paused, and restarted by resume if it was playing, so the completion listener still fires.
		if(mMusic != null){
			musicWasPlaying = mMusic.isPlaying();
			mMusic.pause();
		}
	}

	@Override
	public void resume() {
		// Clearing the flag stops a second resume from restarting a track that pause did not stop.
		if(mMusic != null && musicWasPlaying){
			musicWasPlaying = false;
			mMusic.play();
		}
	}

	/**
	 * zoom scales from initialScale, which touchDown records, so each pinch applies its distance
	 * ratio to the zoom at the gesture's start instead of compounding per event.
	 */
	public class CameraController implements GestureDetector.GestureListener {

		public float velX, velY;
		public boolean flinging = false;
		public float initialScale = 1;

		 @Override
		 public boolean touchDown (float x, float y, int pointer, int button) {
			 flinging = false;
			 initialScale = cameraForZoom.zoom;
			 return false;
		 }

		@Override
		public boolean tap(float x, float y, int count, int button) {
			Gdx.app.log("GestureDetectorTest", "tap at " + x + ", " + y + ", count: " + count);
			return false;
		}

		 @Override
		 public boolean longPress (float x, float y) {
			 Gdx.app.log("GestureDetectorTest", "long press at " + x + ", " + y);
			 return false;
		 }

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			flinging = true;
			// Velocity scaled by current zoom and halved: zoom 2.1 and velocityX 100 give velX
			// 105.
			velX = cameraForZoom.zoom * velocityX * 0.5f;
			velY = cameraForZoom.zoom * velocityY * 0.5f;

			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean zoom (float initialDistance, float distance) {


			// Spreading fingers from 100 to 200 pixels gives 0.5, halving the zoom from
			// initialScale, which zooms in.
			float ratio = initialDistance / distance;
			

			// Zoom in down to a minimum, zoom out no further than 1
			if ((cameraForZoom.zoom > 0.009950071 && initialDistance < distance) || (initialDistance > distance && cameraForZoom.zoom <= 1f))
			cameraForZoom.zoom = initialScale * ratio;
			// Spreading fingers applies only while zoom is above about 0.00995 and pinching them
			// together only while zoom is at most 1, so from the starting 2.1 only zooming in
			// takes effect.
			System.out.println("cameraForZoom.zoom" + cameraForZoom.zoom);
			
			// Pick which label level applies to the current zoom
			if (cameraForZoom.zoom >= 0.9810505)
					textDisplay = 0;
			else
				textDisplay = 1;
			// Thresholds are tested in turn and each match overwrites the last: zoom 0.3 sets 1,
			// then 2, then 3, and stays 3 because it is above 0.2431.
			if (cameraForZoom.zoom <= 0.53178364)
				textDisplay = 2;
			
			if (cameraForZoom.zoom <= 0.38895747)
				textDisplay = 3;
			if (cameraForZoom.zoom <= 0.24310912)
				textDisplay = 4;
			if (cameraForZoom.zoom <= 0.06506928)
				textDisplay = 5;



			// Returning true marks the zoom event as handled.
			return true;
		}

		@Override
		public boolean pinch (Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
		{
			return false;
		}

		@Override
		public void pinchStop() {
		}
	}

	/**
	 * Any current track is stopped and its reference dropped before the named asset is loaded, set
	 * to half volume and handed to MediaHelper to play.
	 */
	public void wellDoneSound(String audioName){

		if(mMusic != null){
			mMusic.pause();
			mMusic.stop();
			mMusic = null;
			System.gc();
		}		
		
		mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, audioName));
		mMusic.setVolume(0.5f);
		MediaHelper.playBackgroundMusic(mMusic, audioName);
	}

}
