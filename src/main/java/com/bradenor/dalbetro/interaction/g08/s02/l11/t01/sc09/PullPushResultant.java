/*
 * Animates a push scene with a box between two pushing figures, scrolling scenery, a "Resultant
 * Force" arrow above the box and two semicircular gauges at the bottom. create loads atlases,
 * animations, the font and music, then stamps timer. render then draws filled shapes and sprites
 * each frame in separate begin/end passes, in a fixed back-to-front order. For 13.2 s after that
 * stamp the figures animate and finalAngle is 60, which draws a leftward arrow; afterwards the
 * figures freeze, finalAngle drops to 0 so no arrow is drawn, and the right gauge's sweep changes
 * to match the left one.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc09;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class PullPushResultant implements ApplicationListener
{
	/**
	 * Seconds per animation frame; with 19 frames one loop lasts about 1.17 s.
	 */
	private final float STATE_TIME = 0.0617f;
	/**
	 * Sole input to the resultant arrow, also passed to the scenery update; render sets it to 60
	 * or 0 on each frame.
	 */
	private float finalAngle = 0f;
	private float resultantValue = 0f;
	/**
	 * Accumulated seconds, used as the animation state time so the looping key frames follow real
	 * time.
	 */
	private float deltaTime;
	/**
	 * Start of the push phase in milliseconds.
	 */
	private long timer;
	/**
	 * Sweep in degrees for the left gauge, where a negative value runs clockwise from the 180°
	 * start; angleRight starts at -120 and render sets it to -80 after the push phase.
	 */
	private float angle = -80;
	private float angleRight = -120f;
	
	private BitmapFont bitmapFont;
	private SpriteBatch batch;
	private DynamicGameObject dynamicObject;
	private OrthographicCamera camera;
	private Animation<TextureRegion> girlPushAnimation;
	private Animation<TextureRegion> boyPushAnimation;
	private Music bgMusic;
	private Sprite girlPushSprite;
	private Sprite boyPushSprite;
	private Sprite pullBtnSprite;
	private Sprite pullBtnSelectSprite;
	private Sprite pushBtnSprite;
	private Sprite pushBtnSelectedSprite;
	private Sprite boxSprite;
	private ShapeRenderer shapeRenderer;
	private Color colorRed;
	private Color colorArc;
	private TextureAtlas textureAtlas;
	private TextureAtlas textureAtlas2;
	
	private void calculateResultantAngle () {
		finalAngle = 60f;
	}
	
	private void drawBackground () {
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// Sky band from y 195 to 550; rect takes its colors bottom-left, bottom-right, top-right,
		// top-left, so the bottom edge is lighter than the top.
		shapeRenderer.rect(0,195, 1024, 355, new Color(0.72156864f,0.84313726f,1,1), new Color(0.72156864f,0.84313726f,1,1), new Color(0.6117647f, 0.78039217f, 1, 1), new Color(0.6117647f, 0.78039217f, 1, 1));
		shapeRenderer.setColor(new Color(0.5882353f,0.6039216f,0.6862745f, 1));
		// Grey strip from 134 to 195, between the sky and the ground band from 0 to 134 below it.
		shapeRenderer.rect(0,134, 1024, 61);
		shapeRenderer.setColor(colorArc);
		shapeRenderer.rect(0, 0, 1024, 134);
		shapeRenderer.setColor(new Color(1f,1f,1f, 0.5f));
		// White backdrops with alpha 0.5 for both gauges, each sweeping 184° clockwise from 180°
		// so it ends just past the horizontal.
		shapeRenderer.arc(709.5f, -3f, 113.5f, 180f, -184f, 100);
		shapeRenderer.arc(313.8f, -5f, 113.5f, 180f, -184f, 100);
		shapeRenderer.setColor(Color.RED);
		shapeRenderer.end();
		
	}
	
	private void drawDesultant () {
		
		
		// Worked example: finalAngle 60 gives -30, so the bar spans x 482 to 512 and the arrow tip
		// sits at 474, pointing left; finalAngle 0 gives a zero-width bar, and no head is drawn
		// because values within ±0.5 match neither branch.
		resultantValue = -finalAngle/2f;
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(new Color(1f, 0.4f, 0f, 1f));
		shapeRenderer.rect(512, 500, resultantValue, 20);
		// The head points along the bar, its tip 8 px beyond the bar's end at the bar's
		// mid-height, y 510.
		if(resultantValue > 0.5f)
			shapeRenderer.triangle(512 + resultantValue, 500, 512 + resultantValue, 520, 520 + resultantValue, 510);
		else if(resultantValue < -0.5f)
			shapeRenderer.triangle(512 + resultantValue, 500, 512 + resultantValue, 520, 504 + resultantValue, 510);
		
		shapeRenderer.end();
		
	}
	
	/**
	 * Draws the left gauge as a red sector swept by angle from 180°, then an inner half-disc in
	 * the ground color covers its middle, leaving a band 21.7 px wide (113.5 minus 91.8).
	 */
	private void drawShapAtAngle () {
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(colorRed);
		shapeRenderer.arc(313.5f, -3, 113.5f, 180f, angle, 100);
		shapeRenderer.setColor(colorArc);
		shapeRenderer.arc(313.8f, -5, 91.8f, 0f, 180f, 100);
		shapeRenderer.end();
	}
	
	/**
	 * Draws the right gauge as the same ring, centred at x 709.5 under the right figure and swept
	 * by angleRight.
	 */
	private void drawShapAtAngleRight () {
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(colorRed);
		shapeRenderer.arc(709.5f, -3, 113.5f, 180f, angleRight, 100);
		shapeRenderer.setColor(colorArc);
		shapeRenderer.arc(709.8f, -5, 91.8f, 0f, 180f, 100);
		shapeRenderer.end();
	}
	
	private void loadFont () {
		
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 18; // set size of label
		
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		bitmapFont = generator.generateFont(parameter);
		bitmapFont.setColor(Color.BLACK);
		bitmapFont.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The generator can be freed once the font is made, since bitmapFont has its own texture.
		generator.dispose();
	}
	
	@Override
	public void create() {
	
		// World size is 1024×550 units, the range that all drawing coordinates below use.
		camera = new OrthographicCamera(1024, 550);
		batch = SpriteHelper.createSpriteBatch(camera.position, 512, 275, 0);
		colorRed = new Color(1,0.21960784f, 0.21960784f, 1);
		colorArc = new Color(0.5137255f,0.54901963f,0.59607846f, 1);
		
		shapeRenderer = new ShapeRenderer();
		
		loadFont();
		
		textureAtlas = new TextureAtlas(
				MediaHelper.getAssetFile(6,
						"cbse_g08_s02_l11_pullpush"));
		
		textureAtlas2 = new TextureAtlas(
				MediaHelper.getAssetFile(6,
						"cbse_g08_s02_l11_boypush"));
		
		TextureRegion[] boyPushAnimationFrames = new TextureRegion[19];
		
		// Loads regions img1 to img19 in order; findRegion returns null for a name not in the
		// atlas, which would leave a null frame.
		for (int  i = 0; i < 19; i++) {
			boyPushAnimationFrames[i] =	textureAtlas2.findRegion("t1_05b_img" + (i+1), -1);
		}
		
		// Still pose shown after the push phase, taken from frame 9.
		boyPushSprite = textureAtlas2.createSprite("t1_05b_img9", -1);
		
		boyPushAnimation = new Animation<TextureRegion>(STATE_TIME, boyPushAnimationFrames);
		
		pullBtnSprite = textureAtlas.createSprite("t1_05h", -1);
		// Each button image is drawn twice at mirrored x positions (640/244 and 320/716), so each
		// gauge has one of each beneath it.
		pullBtnSprite.setPosition(640, 0);
		
		pullBtnSelectSprite = textureAtlas.createSprite("t1_05h", -1);
		pullBtnSelectSprite.setPosition(244, 0);
		
		pushBtnSprite = textureAtlas.createSprite("t1_05i", -1);
		pushBtnSprite.setPosition(320, 0);
		
		pushBtnSelectedSprite = textureAtlas.createSprite("t1_05i", -1);
		pushBtnSelectedSprite.setPosition(716, 0);
		
		boxSprite = textureAtlas.createSprite("t1_05l", -1);
		
		// Centres the box on x 512, the same x the resultant bar starts from.
		boxSprite.setPosition(512 - boxSprite.getWidth()/2, 158);
		
		TextureRegion[] girlPushAnimationFrames = new TextureRegion[19];
	
		for (int  i = 0; i < 19; i++) {
			girlPushAnimationFrames[i] =	textureAtlas.findRegion("t1_05d_img" + (i+1), -1);
		}
		
		girlPushSprite = textureAtlas.createSprite("t1_05d_img12", -1);
		
		girlPushAnimation = new Animation<TextureRegion>(STATE_TIME, girlPushAnimationFrames);
		
		dynamicObject = new DynamicGameObject(textureAtlas.createSprite("t1_05_BG2b", -1),
				textureAtlas.createSprite("t1_05_BG2d", -1),
				textureAtlas.createSprite("t1_05_BG2e", -1),
				textureAtlas.createSprite("t1_05_BG3a", -1), batch, textureAtlas.createSprite("t1_05_BG4", -1), textureAtlas.createSprite("t1_05t", -1));
		
		timer = System.currentTimeMillis();
		
		dynamicObject = new DynamicGameObject(textureAtlas.createSprite("t1_05_BG2b", -1),
				textureAtlas.createSprite("t1_05_BG2d", -1),
				textureAtlas.createSprite("t1_05_BG2e", -1),
				textureAtlas.createSprite("t1_05_BG3a", -1), batch, textureAtlas.createSprite("t1_05_BG4", -1), textureAtlas.createSprite("t1_05t", -1));
		
		bgMusic = Gdx.audio.newMusic (MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc08"));

    	MediaHelper.playBackgroundMusic(bgMusic, "cbse_g08_s02_l11_t01_sc08");
		// Re-stamping here starts the 13.2 s push phase only once the music has started.
		timer = System.currentTimeMillis();
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		// Frees the atlas textures, which the sprites and animation frames draw from.
		batch.dispose();
		bgMusic.dispose();
		shapeRenderer.dispose();
		textureAtlas.dispose();
		textureAtlas2.dispose();
		
	}
	
	@Override
	public void render() {
		// Total time drives both looping animations, so the frame index is (deltaTime / 0.0617)
		// mod 19.
		deltaTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// Shapes come first so the sprites drawn after them appear on top; ShapeRenderer and batch
		// passes must not overlap, hence the separate begin/end pairs.
		drawBackground();
		// Reads finalAngle before the block below sets it, so the arrow shows the previous frame's
		// value; on the first frame it is still 0 and no arrow shows.
		drawDesultant();
		
		batch.begin();
		dynamicObject.updateDynamicObj(Gdx.graphics.getDeltaTime(), finalAngle);
		dynamicObject.drawDynamicObj();
		boxSprite.draw(batch);
		// For example, at 13.3 s after timer the else branch switches to still poses, sets the
		// right gauge to -80 and sets finalAngle to 0.
		if((System.currentTimeMillis() - timer) < 13200) {
			batch.draw(girlPushAnimation.getKeyFrame(deltaTime, true), 674, 160);
			batch.draw(boyPushAnimation.getKeyFrame(deltaTime, true), 186, 160);
			finalAngle = 60f;
		}
		else {
			angleRight = -80f;
			finalAngle = 0f;
			batch.draw(boyPushSprite, 186, 160);
			batch.draw(girlPushSprite, 674, 160);
			
		}
		bitmapFont.draw(batch, "Resultant Force", 456, 496);
		batch.end();
		// Gauges are drawn after the first batch pass so they cover the background arcs, and the
		// second pass puts the buttons on top of them.
		drawShapAtAngle();
		
		drawShapAtAngle();
		drawShapAtAngleRight();
		drawShapAtAngleRight();
		batch.begin();
		pullBtnSprite.draw(batch);
		pullBtnSelectSprite.draw(batch);
		pushBtnSprite.draw(batch);
		pushBtnSelectedSprite.draw(batch);
		batch.end();
	
		if (MediaHelper.loadingFlag) {
			// clear the loading flag
			MediaHelper.loadingFlag = false;

			// Posting defers the capture to the render thread after this frame's drawing, and the
			// flag cleared above keeps it to one capture per request.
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
	public void pause() {
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

}
