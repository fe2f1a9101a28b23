/*
 * Draws a scrolling three-trace graph of accelerometer readings with libGDX on a 960×540 virtual
 * screen. create builds two cameras, the point arrays, sprites and fonts, then chains narration
 * clips. When the first clip ends, it posts a tween that brings in a map and a dark overlay. When
 * the second ends, it sets isStartUpdating and schedules a task every 0.1 s that shifts the points
 * and advances a clock. render draws, each frame, the background bands and the traces through a
 * camera that slides right, then the pen sprites, side bars, labels and overlay through a fixed
 * camera. The timer task and render share the point arrays, tempCount and the pen positions.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc11;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import java.util.Calendar;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import androidx.recyclerview.widget.StyleHelper;

public class Sismograph extends ApplicationAdapter {

 private OrthographicCamera orthoCamera;
 private OrthographicCamera orthoCameraMove;
 private ShapeRenderer shapeRenderer;
 
 private SpriteBatch batch;
 private Sprite pencilSpriteX,pencilSpriteY,pencilSpriteZ;
 private Sprite trasparentBgSprite;
 private Sprite mapSprite;
 
 /**
  * Resting y of the three pen sprites; updateGraph moves them with each reading.
  */
 private float pencilX = 396f;
 private float pencilY = 230f;
 private float pencilZ = 65f;
 
 private TweenManager tweenManager; 
 
 /**
  * Fills a width×height RGBA8888 pixmap with the colour at the given alpha and turns it into a
  * texture. Here it is used for the full-screen overlay that is black at 80% alpha.
  */
 public static Texture createPixmap(int width, int height, Color color, float alpha) {
  Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
  pixmap.setColor(color.r, color.g, color.b, alpha);
  pixmap.fillRectangle(0, 0, width, height);
  return DrawHelper.createTextureFromPixmap(pixmap);
 }
 
 private BitmapFont bitmapFontRegu20;
 
 /**
  * Generates a 20-pixel white font from the bundled TTF with linear filtering. The generator is
  * disposed once the font exists, because only the font is kept.
  */
 private void loadFont()
 {
   FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();                                 
   FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));               
   parameter.size = 20;



   bitmapFontRegu20 = generator.generateFont(parameter);     
   bitmapFontRegu20.setColor(Color.WHITE);

   bitmapFontRegu20.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 

   generator.dispose();
 }
  
  /**
   * Starting x of the first point, so the initial traces begin just off the left edge.
   */
  private int tempX = -5;
  /**
   * Number of frames the moving camera has been shifted one unit. New points are placed at
   * tempCount + 896, so they always land at screen x 896.
   */
  private int tempCount = 0;
  private float accelX;
  private float accelY;
  private float accelZ;
  /**
   * Counts timer ticks. Every 11th tick, about 1.1 s, advances the clock fields.
   */
  private int timeCount = 0;
  
  /**
   * Runs all tweens in parallel over 0.6 s on the map and the overlay. The numeric tween types are
   * interpreted by the SpriteAccessors registered in create.
   */
  private void startTween(){
  Timeline timeline = Timeline.createParallel();
   Tween t = Tween.to(mapSprite, 5, 0.6f);
   t.target(1f);
   timeline.push(t);
   
   Tween t2 = Tween.to(trasparentBgSprite, 5, 0.6f);
   t2.target(1f);
   timeline.push(t2);
   
   ViewHelper.tweenSprite(mapSprite, 3, 0.6f,0,0, timeline);
   ViewHelper.tweenSprite(trasparentBgSprite, 3, 0.6f,0,0, timeline);
   
   timeline.start(tweenManager);
  }
  
  /**
   * Each trace drops one point and gains one per tick, so it stays at 182 points only while
   * updateGraph appends. On platforms other than Android, each tick only shrinks the arrays.
   */
  private Array<Vector2>  pointsArrayX,pointsArrayY,pointsArrayZ;
  private boolean isStartUpdating;
  
  @Override
  public void create() {
   
   pointsArrayX = new Array<Vector2>();
   pointsArrayY = new Array<Vector2>();
   pointsArrayZ = new Array<Vector2>();
   
   // i runs 0, 5, …, 905, giving 182 flat points per trace from x = -5 to 900, at baselines 412,
   // 247 and 82.
   for(int i = 0;i < 906; i=i+5)
   {
    pointsArrayX.add(new Vector2(tempX+i, 412));
    pointsArrayY.add(new Vector2(tempX+i, 247));
    pointsArrayZ.add(new Vector2(tempX+i, 82));
   }

      // Centred so that world units match virtual screen pixels. This camera never moves, so
      // bands, bars, sprites and text stay fixed.
      orthoCamera = new OrthographicCamera(960,540);//960 x 540    
      orthoCamera.position.set(960*0.5f, 540*0.5f, 0);
      orthoCamera.update();
      
      // This camera is translated and updated only in drawPolyLine, which scrolls the traces.
      orthoCameraMove = new OrthographicCamera(960,540);//960 x 540    
      orthoCameraMove.position.set(960*0.5f, 540*0.5f, 0);
      
      batch = StyleHelper.updateCameraAndNewBatch(orthoCameraMove);                        
      shapeRenderer = new ShapeRenderer();
      
      tweenManager = new TweenManager();
      
      loadFont();

      // Must be registered before startTween runs any Tween on a Sprite.
      Tween.registerAccessor(Sprite.class, new SpriteAccessors());

      pencilSpriteX = new Sprite(loadTexture("t1_11_02"));
      pencilSpriteY = new Sprite(loadTexture("t1_11_02"));
      pencilSpriteZ = new Sprite(loadTexture("t1_11_02"));

      mapSprite = new Sprite(loadTexture("t1_11_01"));
      mapSprite.setPosition(DrawHelper.spriteWidthOffset(mapSprite, 2.0f, 480.0f), 270.0f-mapSprite.getHeight()/2.0f);
      mapSprite.setOrigin(mapSprite.getWidth()/2.0f, mapSprite.getHeight()/2.0f);
      
      trasparentBgSprite = new Sprite(createPixmap(960, 540, Color.BLACK, 0.80f));
      trasparentBgSprite.setOrigin(trasparentBgSprite.getWidth()/2.0f, trasparentBgSprite.getHeight()/2.0f);
      
      noOfHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      noOfMinutes = Calendar.getInstance().get(Calendar.MINUTE);
      noOfSeconds = Calendar.getInstance().get(Calendar.SECOND);

      MediaHelper.playMusic("cbse_g08_s02_l15_11a", new MediaPlayer.OnCompletionListener() {

       @Override
       public void onCompletion(MediaPlayer arg0)
       {
        // The completion callback runs off the render thread, so startTween is posted to run
        // there, alongside tweenManager.update.
        Gdx.app.postRunnable(new Runnable() {

         @Override
         public void run()
         {
          startTween();
         }
        });
        MediaHelper.playMusic("cbse_g08_s02_l15_11b", new MediaPlayer.OnCompletionListener() {

         @Override
         public void onCompletion(MediaPlayer arg0)
         {
          isStartUpdating = true;
          // The first tick comes after 0.2 s, then one every 0.1 s, and the task keeps repeating.
          // libGDX Timer runs tasks on the render thread, so the arrays are not changed during a
          // draw.
          Timer.schedule(new Timer.Task() {
           
           @Override
           public void run()
           {
            timeCount++;
             doWhatEverYouWant();
             if(timeCount == 11){
              timeCalculation();
             }
                       
           }
          }, 0.2f,0.1f);
          
         
          
         }
        });       
        
       }

      });
      // Only the player is released here; GL resources are freed in dispose.
      MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

       @Override
       public void onScreenDestroy()
       {
        MediaHelper.releaseMainPlayer();
       }
      });
     
      MediaHelper.triggerRedraw();
  }
  /**
   * Draws three 165-high bands: 0–165, 165–330 and 330–495. The trace baselines 82, 247 and 412
   * sit near their centres (82.5, 247.5 and 412.5). The middle band uses the darker shade.
   */
  private void drawBg(){
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1,0.9098039f,0.8156863f,1);
        
        shapeRenderer.rect(0, 330, 960, 165);
        shapeRenderer.rect(0, 0, 960, 165);
        
        
        shapeRenderer.setColor(1, 0.8627451f, 0.7372549f,1);
        
        shapeRenderer.rect(0, 165, 960, 165);
        
        shapeRenderer.end();
 }
  /**
   * Once updating, the camera shifts one unit right per frame. At 60 fps that is 60 units per
   * second, so the spacing between new points is the number of frames between ticks. Segments join
   * consecutive points, in the same colours as the matching bars.
   */
  private void drawPolyLine()
  {
   if(isStartUpdating){
    orthoCameraMove.translate(1, 0);
    tempCount++;
    }
   orthoCameraMove.update();
   Gdx.gl.glEnable(GL20.GL_BLEND);
   Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
   shapeRenderer.setProjectionMatrix(orthoCameraMove.combined);
   shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

   for(int i=1;i<pointsArrayX.size;i++)
   {
    shapeRenderer.setColor(173f/255f,20f/255f,87f/255f,1);
        shapeRenderer.line(pointsArrayX.get(i-1),pointsArrayX.get(i));
        shapeRenderer.setColor(84f/255f,139f/255f,46f/255f,1);
       shapeRenderer.line(pointsArrayY.get(i-1),pointsArrayY.get(i));
       shapeRenderer.setColor(22f/255f,101f/255f,193f/255f,1);
       shapeRenderer.line(pointsArrayZ.get(i-1),pointsArrayZ.get(i));
   }

      shapeRenderer.end();  
  }
  /**
   * Drawn after the traces, so the 40-wide strips at x 920–960 cover the trace ends under the
   * X/Y/Z labels. The 45-high strip at y 495–540 is the title bar.
   */
  private void drawBar()
  {
   Gdx.gl.glEnable(GL20.GL_BLEND);
   Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
   shapeRenderer.setProjectionMatrix(orthoCamera.combined);
   shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

   shapeRenderer.setColor(173f/255f,20f/255f,87f/255f,1);
   shapeRenderer.rect(920, 330, 40, 165);
   shapeRenderer.setColor(84f/255f,139f/255f,46f/255f,1);
   shapeRenderer.rect(920, 165, 40, 165);
   shapeRenderer.setColor(22f/255f,101f/255f,193f/255f,1);
   shapeRenderer.rect(920, 0, 40, 165);

   shapeRenderer.setColor(106f/255f,27f/255f,154f/255f,1);
   shapeRenderer.rect(0, 495, 960, 45);

   shapeRenderer.end();
  }
  // Drops the oldest point of each graph and appends a new one from the accelerometer
  private void doWhatEverYouWant()
  {
   pointsArrayX.removeIndex(0);
   pointsArrayY.removeIndex(0);
   pointsArrayZ.removeIndex(0);
   
   // The removal above happens even when updateGraph appends nothing.
   updateGraph();
  }
  private int noOfMinutes,noOfHours,noOfSeconds;
  /**
   * Loads a PNG by name and applies linear filtering for smoother scaling.
   */
  private Texture loadTexture (String file) {
    Texture texture = new Texture(MediaHelper.getPngFile(file));
    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    return texture;
  }
  /**
   * Advances seconds and carries over into minutes and hours, returning as soon as nothing
   * carries. For example, 23:59:59 becomes 0:00:00, while 10:15:30 becomes 10:15:31 with no carry.
   * timeCount is reset first so the next 11 ticks are counted afresh.
   */
  private void timeCalculation(){
    timeCount = 0;
    
    noOfSeconds++;
    if(noOfSeconds >59){
     noOfSeconds = 0; 
    }
    else{
     return;
    }
    noOfMinutes++;
    if(noOfMinutes >59)
    {
     noOfMinutes = 0;
    }
    else{
     return;
    }
    noOfHours++;
    if(noOfHours> 23)
    {
     noOfHours = 0;
    }
    
   }
  private void updateGraph(){

   if (Gdx.app.getType() == Application.ApplicationType.Android) {

    // The axes are swapped: the X trace shows the device Y reading and the Y trace shows the X
    // reading. Subtracting 9.8 from Z removes gravity for a device lying flat, so it reads about 0
    // at rest.
    this.accelX = Gdx.input.getAccelerometerY();
    this.accelY = Gdx.input.getAccelerometerX();
    this.accelZ = Gdx.input.getAccelerometerZ() - 9.8f;
    
    // Readings within ±0.5 draw the flat baseline and reset the pen. Otherwise the offset is the
    // reading times 4. For example, accelX = 2 gives a point at y 420 and the pen at 404.
    if(-0.5f > this.accelX || this.accelX > 0.5f)
     {
      pointsArrayX.insert(pointsArrayX.size, new Vector2(((tempCount)+890)+6, (this.accelX*4f) + 412f));
      pencilX = 396f + (this.accelX*4f);
       
     }
     else
     {
      pointsArrayX.insert(pointsArrayX.size, new Vector2(((tempCount)+890)+6, 412f));
      pencilX = 396f;
     }
     
     if(-0.5f > this.accelY || this.accelY > 0.5f)
     {
      pointsArrayY.insert(pointsArrayY.size, new Vector2(((tempCount)+890)+6, (this.accelY*4f) + 247f));
      pencilY = 230f + (this.accelY*4f);
       
     }
     else
     {
      pointsArrayY.insert(pointsArrayY.size, new Vector2(((tempCount)+890)+6, 247f));
      pencilY = 230f;
     }
     
     if(-0.5f > this.accelZ || this.accelZ > 0.5f)
     {
      pointsArrayZ.insert(pointsArrayZ.size, new Vector2(((tempCount)+890)+6, (this.accelZ*4f) + 82f));
      pencilZ = 65f + (this.accelZ*4f);
       
     }
     else
     {
      pointsArrayZ.insert(pointsArrayZ.size, new Vector2(((tempCount)+890)+6, 82f));
      pencilZ = 65f;
     }
     
    
   }
  }
  
  
  @Override
  public void render() {
   // Advances the tweens started by startTween by this frame's time.
   tweenManager.update(Gdx.graphics.getDeltaTime());

      Gdx.gl.glClearColor(1, 1, 1, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      // The batch draws through the fixed camera, whatever camera the batch was built with, so
      // pens and text do not scroll with the traces.
      batch.setProjectionMatrix(orthoCamera.combined);                      
      drawBg();
      drawPolyLine();
      
      batch.begin();
       batch.draw(pencilSpriteX, 886, pencilX);
       batch.draw(pencilSpriteY, 886, pencilY);
       batch.draw(pencilSpriteZ, 886, pencilZ);
      batch.end();
      
      drawBar();
      
      batch.begin();
       bitmapFontRegu20.draw(batch, "X", 934, 422);
       bitmapFontRegu20.draw(batch, "Y", 934, 257);
       bitmapFontRegu20.draw(batch, "Z", 934, 92);
       bitmapFontRegu20.draw(batch, "Seismograph Simulation", 374, 526);

       
       // The overlay and the map are drawn last, so they cover everything else while visible.
       trasparentBgSprite.draw(batch);
       mapSprite.draw(batch);
      batch.end();
      // The flag is cleared at once, so each request triggers one capture. The capture runs on a
      // later frame and is stored in MediaHelper.cachedBitmap.
      if(MediaHelper.loadingFlag){
       MediaHelper.loadingFlag = false;
        Gdx.app.postRunnable(new Runnable() {
         
         @Override
         public void run() {
            MediaHelper.cachedBitmap =   ScreenshotHelper.captureScreen();
         }
       });
      }
     }

  /**
   * Each pencil sprite got its own Texture from a separate loadTexture call, so each one is
   * disposed on its own.
   */
  @Override
  public void dispose() {
   batch.dispose();
   shapeRenderer.dispose();
   bitmapFontRegu20.dispose();
   pencilSpriteX.getTexture().dispose();
   pencilSpriteY.getTexture().dispose();
   pencilSpriteZ.getTexture().dispose();
   mapSprite.getTexture().dispose();
   trasparentBgSprite.getTexture().dispose();
  }
 }
