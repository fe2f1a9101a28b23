/*
 * Runs a libGDX scene with a header bar, two explanatory labels and three graph sprites, animated
 * in by the Universal Tween Engine while narration plays. create builds the camera, renderers,
 * font and actors, then starts the timelines and music. render advances tweenManager each frame
 * and then draws the background panels, the sprites and the stage, in that layering order.
 * Textures made through loadTexture are kept in loadedTextures so that dispose can free them.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t03.sc04;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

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
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class UniAndNonUniAcceleration extends ApplicationAdapter {
	/**
	 * Holds only textures created by loadTexture, and dispose frees exactly this list.
	 */
	private final Array<Texture> loadedTextures = new Array<Texture>();
	
	private OrthographicCamera orthoCamera;
	private ShapeRenderer shapeRenderer;
	private TweenManager tweenManager;
	private Color bgColor;
	private BitmapFont bitmapFontRegular18;
	private SpriteBatch batch;
	public Stage stage;
	private Music startMusic;
	private Sprite firstGraph,secondGraph,thiredGraph;
	
	/**
	 * Fills the lower band (y 0–331) dark and the upper band (y 331–622) light. Each band is split
	 * into a 634-wide left panel and a 323-wide right panel, and the 3-unit gap at x 634–637 lets
	 * the glClear colour show as a divider.
	 */
	private void drawBg(){
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("7a5a50"));
		shapeRenderer.rect(637, 0, 323, 331);
		shapeRenderer.rect(0, 0, 634, 331);
		shapeRenderer.setColor(Color.valueOf("ebe6e4"));
		shapeRenderer.rect(637, 331, 323, 291);
		shapeRenderer.rect(0, 331, 634, 291);
		shapeRenderer.end();
	}
	
	/**
	 * Builds a 960×50 bar from a solid bgColor texture raised 2 units, plus a DrawHelper actor
	 * combining the label and book_t, resized to 960×16 and placed 14 units below the group
	 * origin.
	 */
	private Group getHeaderBar(Color bgColor,Texture book_t,Label.LabelStyle style,String text){
		Group group = UiHelper.newGroup(960, 50);
		Image rectangle = new Image(TextureFactory.createColorTexture(960, 50, bgColor, 1f));
		group.addActor(rectangle);
		rectangle.setPosition(0, 2);
		Label label = new Label(text, style);
		label.setBounds(0, 0, 960, 50);
		Actor book = DrawHelper.createImageWithLabel(label, Align.center, group, label, book_t);
		book.setSize(960, 16);
		book.setPosition(0, -14);
		group.addActor(book);
		
		return group;
	}
	private void loadFont(){
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		parameter.size = 18;
		bitmapFontRegular18 = generator.generateFont(parameter);
		
		bitmapFontRegular18.setColor(Color.valueOf("2a373e"));
		bitmapFontRegular18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The generator is only needed to build the 18 px font, which lives on until dispose.
		generator.dispose();
	}
	private Texture loadTexture (String file) {
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadedTextures.add(texture);
		return texture;
	}
	
	/**
	 * The header stays put for 4 seconds, then the group tween pushed by CommonHelper runs on
	 * tweenManager.
	 */
	private void startHeaderTween(Group header){
		Timeline timeline = Timeline.createParallel();
		timeline.delay(4.0f);
		android.support.v4.media.CommonHelper.pushGroupTweenTo(header, 1, .5f, 0,600 , timeline);
		timeline.start(tweenManager);
	}
	
	/**
	 * After a 0.5 s delay, a sequence runs two parallel blocks: first text with firstGraph and
	 * secondGraph, then text2 with thiredGraph. The second block begins only once the longest
	 * tween of the first has finished.
	 */
	private void startTween(Label text,Label text2){
		Timeline timeline = Timeline.createSequence();
		timeline.delay(0.5f);
		timeline.beginParallel();
		Tween textTween = Tween.to(text, 1, 0.4f);
		textTween.target(15,420);
		timeline.push(textTween);
		textTween = Tween.to(text, 5, .4f);
		textTween.target(1f);
		timeline.push(textTween);
		ViewHelper.tweenSprite(firstGraph, 1, .4F, 20, 24, timeline);
		textTween = Tween.to(secondGraph, 1, .6f);
		textTween.target(326,24);
		timeline.push(textTween);
		timeline.end();
		timeline.beginParallel();
		SpriteHelper.tweenLabel(text2, 1, 0.4f, 650, 380, timeline);
		textTween = Tween.to(text2, 5, 0.4f);
		textTween.target(1f);
		timeline.push(textTween);
		ViewHelper.tweenSprite(thiredGraph, 1, 0.6f, 648, 24, timeline);
		timeline.end();
		// Nothing moves until render calls tweenManager.update.
		timeline.start(tweenManager);
	}
	
	@Override
	public void create () {
		
		// A 960×540 camera centred at (480, 270) puts the origin at bottom-left, which is the
		// space every hard-coded position here uses.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(960/2,540/2, 0);
		orthoCamera.update();
		bgColor = Color.valueOf("CFD8DD");
		shapeRenderer = new ShapeRenderer();
		tweenManager = new TweenManager();
		loadFont();
		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		
		// Accessors must be registered before any Tween targets these classes, so this comes
		// before the startTween calls.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());
		Label.LabelStyle style = new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());
		firstGraph = new Sprite(loadTexture("t1_03_01_02_01g01"));
		// The graphs start at y -324, below the view, and are moved by startTween.
		firstGraph.setPosition(20,-324);
		secondGraph = new Sprite(loadTexture("t1_03_01_02_01g02"));
		secondGraph.setPosition(326,-324);
		thiredGraph = new Sprite(loadTexture("t1_03_01_02_01g03"));
		thiredGraph.setPosition(648,-324);
		
		Label text = new Label("Uniform Acceleration: When  velocity of an object travelling in a straight \nline increases or decreases by equal amount in each unit of time", style);
		text.setPosition(15, 470);
		// Labels start fully transparent and are revealed by the tweens in startTween.
		text.getColor().a = 0f;
		
		Label text2 = new Label("Non-uniform Acceleration: When the \nincrease or decrease in velocity of an \nobject moving in a straight line is not \nequal in each unit of time", style);
		text2.setPosition(650, 420);
		text2.getColor().a = 0f;
		stage.addActor(text);
		stage.addActor(text2);
		
		Label.LabelStyle headerStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
		Group header = getHeaderBar(Color.valueOf("0d47a1"),new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")),headerStyle,"Uniform and Non-uniform Acceleration");		
		// At y 490, the 50-unit bar reaches 540, the top edge of the camera view.
		header.setPosition(0,510-20);
		stage.addActor(header);
		startHeaderTween(header);
		
		startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l08_t1_03_01_02_01"));		
		MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l08_t1_03_01_02_01");
		
		// When the screen is destroyed, the music is stopped and MediaHelper's main player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				startMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
		Gdx.input.setInputProcessor(stage);		
		startTween(text,text2);
		MediaHelper.triggerRedraw();
	}

	@Override
	public void render () {
		
		// Advancing tweens before drawing means this frame shows the updated values.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);
		// The panels are drawn first so that the sprites and then the stage actors appear above
		// them.
		drawBg();
		batch.begin();
		firstGraph.draw(batch);
		secondGraph.draw(batch);
		thiredGraph.draw(batch);
  		batch.end();
		stage.draw();
		// Actions advance after drawing, so their effect shows on the next frame.
		stage.act(Gdx.graphics.getDeltaTime());
		// The flag is cleared immediately so each request queues a single capture, and
		// postRunnable runs the capture later on the render thread.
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
	public void dispose() {
		startMusic.dispose();
		stage.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegular18.dispose();
		// Only textures tracked by loadTexture are released in this loop.
		for (Texture texture : loadedTextures) {
			texture.dispose();
		}
	}
}
