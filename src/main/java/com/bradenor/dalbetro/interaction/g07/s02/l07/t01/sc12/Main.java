/*
 * Shows a day-night temperature chart in which one slider, from 0 to 115, sets both how many
 * hourly temperatures are plotted and where a sun and moon sit on a circle. The slider's listener
 * calls generateArray, which rebuilds the points list, and rotateOnCircle, which moves and fades
 * images; render then draws the stage, then lines and dots through the points, then one label per
 * point. Two narration clips play one after the other at startup, and the stage is made the input
 * processor when the second ends.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12;

import app.helpers.QuizUtils;

import app.util2.MediaHelper;

import app.platform.ScreenshotHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.ArrayList;
import java.util.List;

public final class Main extends ApplicationAdapter {
  public Assets assets;
  public Stage stage;
  /**
   * Twenty-four hourly readings in degrees Celsius; point i is plotted from entry i, so an index
   * passed to generateArray must stay within 0..23.
   */
  private final List<Integer> temps;
  /**
   * Rebuilt on each slider change; render reads it every frame for the lines, dots and labels.
   */
  private final List<Vector2> points;
  private ShapeRenderer shapeRenderer;
  private Image moon;
  private Image sun;
  private Image shadow;
  private Image stars;

  public Main() {
    temps = QuizUtils.newArrayListOfChecked(new Integer[] {16, 15, 14, 14, 13, 13, 13, 14, 16, 18, 21, 22, 23, 24, 25, 24, 23, 22, 21, 20, 19, 18, 17, 16});
    points = new ArrayList<Vector2>();
  }

  @Override
  public void create() {
    this.setAssets(new Assets());
    this.setStage(new Stage(MainKt.getViewPort()));
    ShapeRenderer renderer = new ShapeRenderer();
    renderer.setAutoShapeType(true);
    this.shapeRenderer = renderer;
    Stage stage = this.getStage();
    Header header = new Header("Temperature During a Day", this.getAssets().getTopHeaderBG(), this.getAssets().getBitmapFont(), 960.0F, 50.0F, com.badlogic.gdx.graphics.Color.WHITE, false);
    // The header spans the 960-wide world and is pinned to the top edge by subtracting its height
    // from the world height.
    header.setPosition(0.0F, MainKt.getViewPort().getWorldHeight() - header.getHeight());
    stage.addActor((Actor)header);
    stage = this.getStage();
    Texture texture = this.getAssets().getCloud();
    Image image = new Image(texture);
    // The cloud's top sits 80 units below the top of the 540-high world. Actors draw in the order
    // they are added, so the house and bottom graph added later cover the sky images.
    image.setPosition(18.0F, 540.0F - image.getHeight() - (float)80);
    stage.addActor((Actor)image);
    stage = this.getStage();
    texture = this.getAssets().getShadow();
    image = new Image(texture);
    // Shadow, stars, sun and moon are kept in fields because rotateOnCircle later changes their
    // alpha or position.
    this.shadow = image;
    image.setPosition(0.0F, 180.0F);
    stage.addActor((Actor)image);
    stage = this.getStage();
    texture = this.getAssets().getStars();
    image = new Image(texture);
    this.stars = image;
    image.setPosition(18.0F, 540.0F - image.getHeight() - (float)50);
    stage.addActor((Actor)image);
    stage = this.getStage();
    texture = this.getAssets().getSun();
    image = new Image(texture);
    this.sun = image;
    // The sun and moon get no position here; rotateOnCircle(0) below places them.
    stage.addActor((Actor)image);
    stage = this.getStage();
    texture = this.getAssets().getMoon();
    image = new Image(texture);
    this.moon = image;
    stage.addActor((Actor)image);
    stage = this.getStage();
    texture = this.getAssets().getTopHouse();
    image = new Image(texture);
    image.setPosition(0.0F, 250.0F);
    stage.addActor((Actor)image);
    stage = this.getStage();
    texture = this.getAssets().getBottomGraph();
    stage.addActor(new Image(texture));
    Stage sliderStage = this.getStage();
    Texture pixel = this.getAssets().getPixel();
    // The white 1x1 pixel is tinted to draw the slider track in a flat color.
    Sprite background = new Sprite(pixel);
    background.setColor(com.badlogic.gdx.graphics.Color.valueOf("#37474f"));
    SpriteDrawable backgroundDrawable = new SpriteDrawable(background);
    Texture drag = this.getAssets().getDrag();
    Sprite knob = new Sprite(drag);
    SpriteDrawable knobDrawable = new SpriteDrawable(knob);
    Slider.SliderStyle style = new Slider.SliderStyle(backgroundDrawable, knobDrawable);
    // 115 / 5 gives index 23, the last entry of temps, so the slider can reveal all 24 points and
    // never reads past them.
    Slider slider = new Slider(0.0F, 115.0F, 1.0F, false, style);
    slider.setSize(900.0F, 50.0F);
    slider.setPosition((float)30, (float)35);
    slider.setAnimateDuration(0.1F);
    slider.addListener(new ChangeListener() {
      public void changed(ChangeEvent event, Actor actor) {
        // every 5 slider steps reveal one more hourly point
        int lastIndex = (int)(slider.getValue() / (float)5);
        // For example, value 37 gives index 7, drawing points 0 to 7, while rotateOnCircle still
        // gets the unrounded 37.
        generateArray(lastIndex);
        rotateOnCircle(slider.getValue());
      }
    });
    slider.addListener(new ClickListener() {
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // snap back to the previous multiple of 5 on release
        slider.setValue(slider.getValue() - slider.getValue() % 5);
        super.touchUp(event, x, y, pointer, button);
      }
    });
    sliderStage.addActor((Actor)slider);
    // Seeds the first point and places the sun and moon before any input, so the first frame
    // already shows them.
    this.generateArray(0);
    this.rotateOnCircle(0.0F);
    // Chains the clips: the intro's end starts the second clip, and the second's end hands input
    // to the stage.
    this.getAssets().getIntoMusic().setOnCompletionListener(new Music.OnCompletionListener() {
      public final void onCompletion(Music music) {
        playSecondMusic();
      }
    });
    this.getAssets().getSecondMusic().setOnCompletionListener(new Music.OnCompletionListener() {
      public final void onCompletion(Music music) {
        enableStageInput();
      }
    });
    MediaHelper.playBackgroundMusic(this.getAssets().getIntoMusic(), "cbse_g07_s02_l07_1_6a1");
    // When the host screen signals, both clips stop and the shared player is released.
    MediaHelper.setScreenListener(() -> stopMusicAndExit());
    MediaHelper.triggerRedraw();
  }

  /**
   * Replaces points with end + 1 entries, one per hour. x = 50 + 459 * index / 12.3, so index 0
   * sits at 50 and index 23 near 908.3; y uses integer math, temp * 159 / 50, before adding 70, so
   * 16°C gives 2544 / 50 = 50 and y 120, and 25°C gives 79 and y 149.
   */
  public final void generateArray(int end) {
    points.clear();
    for (int index = 0; index <= end; ++index) {
      points.add(new Vector2((float)50 + (float)459 * index / (float)12.3, temps.get(index).intValue() * 159 / 50 + 70.0F));
    }
  }

  public final Assets getAssets() {
    return this.assets;
  }

  public final void setAssets(Assets assets) {
    this.assets = assets;
  }

  public final Stage getStage() {
    return this.stage;
  }

  public final void setStage(Stage stage) {
    this.stage = stage;
  }

  @Override
  public void render() {
    // Clears to a dark slate color whose 0..255 channels are scaled to 0..1.
    Gdx.gl.glClearColor(38f / 255f, 50f / 255f, 56f / 255f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    this.getStage().act();
    this.getStage().draw();
    // The auto shape type set in create lets begin() run without a type, then set() chooses
    // Filled; the stage camera's matrix puts the points in the same 960x540 world as the actors.
    this.shapeRenderer.begin();
    this.shapeRenderer.setProjectionMatrix(this.getStage().getCamera().combined);
    this.shapeRenderer.set(ShapeRenderer.ShapeType.Filled);

    for (int i = 0, size = this.points.size(); i < size; ++i) {
      // The last point has no successor, so it gets only a dot.
      if (i < this.points.size() - 1) {
        this.shapeRenderer.rectLine(this.points.get(i), this.points.get(i + 1), (float)2);
      }

      this.shapeRenderer.circle(this.points.get(i).x, this.points.get(i).y, (float)5, 10);
    }

    this.shapeRenderer.end();
    // Labels are drawn after shapeRenderer.end(), so the batch and shape renderer never draw at
    // once; each label sits 10 units left of and 20 above its dot.
    this.getStage().getBatch().begin();

    for (int i = 0, size = this.points.size(); i < size; ++i) {
      this.getAssets().getFont().draw(this.getStage().getBatch(), temps.get(i).intValue() + "°C", this.points.get(i).x - (float)10, this.points.get(i).y + (float)20);
    }

    this.getStage().getBatch().end();
    // The flag is cleared first so the capture is queued once; postRunnable runs it on a later
    // pass of the render loop.
    if (MediaHelper.loadingFlag) {
      MediaHelper.loadingFlag = false;
      Gdx.app.postRunnable(() -> resetRenderState());
    }

  }

  @Override
  public void resize(int width, int height) {
    // Passing true recenters the camera on the 960x540 world after each resize.
    this.getStage().getViewport().update(width, height, true);
  }

  @Override
  public void dispose() {
    this.getStage().dispose();
    this.shapeRenderer.dispose();
    // Each Assets texture, font and clip is disposed separately, since the Image actors freed with
    // the stage do not own their textures.
    this.getAssets().getCloud().dispose();
    this.getAssets().getShadow().dispose();
    this.getAssets().getStars().dispose();
    this.getAssets().getSun().dispose();
    this.getAssets().getMoon().dispose();
    this.getAssets().getTopHouse().dispose();
    this.getAssets().getBottomGraph().dispose();
    this.getAssets().getPixel().dispose();
    this.getAssets().getDrag().dispose();
    this.getAssets().getFont().dispose();
    this.getAssets().getBitmapFont().dispose();
    this.getAssets().getIntoMusic().dispose();
    this.getAssets().getSecondMusic().dispose();
  }

  private final void stopMusicAndExit() {
    this.getAssets().getIntoMusic().stop();
    this.getAssets().getSecondMusic().stop();
    MediaHelper.releaseMainPlayer();
  }

  private final void enableStageInput() {
    Gdx.input.setInputProcessor(this.getStage());
  }

  private final void playSecondMusic() {
    MediaHelper.playBackgroundMusic(this.getAssets().getSecondMusic(), "cbse_g07_s02_l07_1_6a2");
  }

  public static void resetRenderState() {
    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
  }

  /**
   * Maps a slider value in 0..115 to shadow alpha, stars alpha and sun and moon positions. The
   * shadow peaks at 1 at 30 and at 85 and falls off linearly over 8 units, so 26 gives 1 - 4/8 =
   * 0.5; outside the ranges 22 to 38 and 77 to 93 its alpha is 0.
   */
  public final void rotateOnCircle(float degree) {
    // shadow fades in and out around dawn (30) and dusk (85)
    boolean shadowVisible = false;
    if (degree > (float)22 && degree < (float)38) {
      float distance = Math.abs(30 - degree) / (float)8;
      this.shadow.getColor().a = (float)1 - distance;
      shadowVisible = true;
    }

    if (degree > (float)77 && degree < (float)93) {
      float distance = Math.abs(85 - degree) / (float)8;
      this.shadow.getColor().a = (float)1 - distance;
      shadowVisible = true;
    }

    if (!shadowVisible) {
      this.shadow.getColor().a = (float)0;
    }

    // The alpha of 1 never lasts, because the ramps below override every value below 25 or above
    // 95.
    if (degree < (float)25 || degree > (float)95) {
      this.stars.getColor().a = (float)1;
    } else {
      this.stars.getColor().a = (float)0;
    }

    // Below 30, this overrides the alpha of 1 set above: 15 gives 0.5 and 24 gives 0.2. Between 30
    // and 85 neither branch runs, so the stars stay hidden.
    float beforeDawn = (float)30 - degree;
    if (beforeDawn / (float)8 > (float)0) {
      this.stars.getColor().a = beforeDawn / (float)30;
    }

    // Past 85 the stars fade in: 100 gives 15 / 30 = 0.5 and 115 gives 1.
    float afterDusk = degree - (float)85;
    if (afterDusk / (float)8 > (float)0) {
      this.stars.getColor().a = afterDusk / (float)30;
    }

    // sun and moon sit opposite each other on a circle of radius 150 around (400, 270)
    float angle = (float)115 - degree * (float)3 - (float)20;
    float moonX = MathUtils.cosDeg(angle) * (float)150 + (float)400;
    float moonY = MathUtils.sinDeg(angle) * (float)150 + (float)270;
    this.moon.setPosition(moonX, moonY);
    // Adding 180 puts the sun directly opposite the moon.
    angle += (float)180;
    float sunX = MathUtils.cosDeg(angle) * (float)150 + (float)400;
    float sunY = MathUtils.sinDeg(angle) * (float)150 + (float)270;
    this.sun.setPosition(sunX, sunY);
  }
}
