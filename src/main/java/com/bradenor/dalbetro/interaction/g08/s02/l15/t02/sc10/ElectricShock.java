/*
 * Plays a fixed libGDX animation in a 960 by 540 world with no input handling. create builds
 * fonts, sprites and labels, nearly all of them hidden by zero alpha or placed outside the view.
 * It then starts one tween timeline and a chain of four audio clips. render advances the shared
 * TweenManager by the frame delta and redraws every element in a fixed back-to-front order, so all
 * motion comes from the timeline changing sprite and label state that render only reads. When
 * MediaHelper.loadingFlag is set, render also queues one screen capture, and dispose releases the
 * batch, renderer, fonts and each sprite's texture.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc10;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.media.MediaPlayer;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

/**
 * The host calls create once, render every frame and dispose at the end; every field below is
 * filled in create, so no other method works before create has run.
 */
public class ElectricShock extends ApplicationAdapter {
	
	/**
	 * Its view is 960 by 540 world units, and every position in create and startTween is in these
	 * units.
	 */
	private OrthographicCamera orthoCamera;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	/**
	 * Clear color for each frame, set once in create.
	 */
	private Color bgColor;
	/**
	 * Generated in loadFont, passed to label styles in create and disposed in dispose.
	 */
	private BitmapFont bitmapFontRegu16, bitmapFontRegu18, bitmapFontBold18;
	
	/**
	 * Holds the single timeline; render advances it by the frame delta, so nothing animates unless
	 * render runs.
	 */
	private TweenManager tweenManager;
	
	private Label lossNegaChargLabel, gainNegaChargLabel, elecCircLabel, flowOfChargLabel, baseLabel, theNegativeChargLabel;
	
	/**
	 * create fills 17 sprites and startTween reads indices 0 to 16 directly, so the count and
	 * those indices must change together.
	 */
	private Array<Sprite> positiveChargArray = new Array<Sprite>();
	/**
	 * create fills 24 sprites for indices 0 to 23 used in startTween; libGDX Array.get throws
	 * IndexOutOfBoundsException past the filled size.
	 */
	private Array<Sprite> negativeChargArray = new Array<Sprite>();
	/**
	 * Ten arrow sprites, positioned, rotated or flipped in create and drawn between the circuit
	 * labels and the base box.
	 */
	private Array<Sprite> arraowArray = new Array<Sprite>();
	private Sprite walkSprite, handSparkSprite, handSprite, circuitBg, circuitSprite, baseBoxSprite;
	
	/**
	 * Builds a solid rectangle texture from an RGBA8888 Pixmap filled with the color's r, g and b
	 * plus the alpha argument, so color.a is never read. circuitBg (479 by 540) and baseBoxSprite
	 * (481 by 96) use it with alpha 1, and their textures are disposed through the sprites in
	 * dispose.
	 */
	public static Texture createPixmap(int width, int height, com.badlogic.gdx.graphics.Color color, float alpha) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}
	
	/**
	 * Enables standard alpha blending (source alpha, one minus source alpha) and runs a line-mode
	 * ShapeRenderer pass with the camera projection and color 96, 125, 139 out of 255.
	 */
	private void drawGraph() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
    	Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    	
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		
		shapeRenderer.setColor(96/255f, 125/255f, 139/255f, 1);
		shapeRenderer.end();
	}
	
	/**
	 * Generates three fonts from two TrueType files with one reused parameter object; size is
	 * reassigned before each generateFont call, and all three calls use 18. Each font's color
	 * later becomes the default color of the labels built from it. Both generators, the regular
	 * one and rg, are passed to ViewHelper.setFontFilters at the end.
	 */
	private void loadFont() {
		com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter fontParam = 
				new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
		
		com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator generator = 
				new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

		fontParam.size = 18;
		bitmapFontRegu16 = generator.generateFont(fontParam);
		bitmapFontRegu16.setColor(com.badlogic.gdx.graphics.Color.BLACK);
		// Linear filtering on the glyph texture smooths text when the camera scales the 960 by 540
		// world to the screen.
		bitmapFontRegu16.getRegion().getTexture().
				setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, TextureFilter.Linear);
		
		
		fontParam.size = 18;
		bitmapFontRegu18 = generator.generateFont(fontParam);
		// White, unlike the two black fonts; the two circuit labels use this style.
		bitmapFontRegu18.setColor(com.badlogic.gdx.graphics.Color.WHITE);
		bitmapFontRegu18.getRegion().getTexture().
				setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, TextureFilter.Linear);
		
		com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator rg = 
				new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
	
		fontParam.size = 18;
		bitmapFontBold18 = rg.generateFont(fontParam);
		bitmapFontBold18.setColor(com.badlogic.gdx.graphics.Color.BLACK);
		
		ViewHelper.setFontFilters(bitmapFontBold18, TextureFilter.Linear, TextureFilter.Linear, generator, rg);
}
	
	/**
	 * Resolves the name through MediaHelper.getPngFile and sets linear filtering. Each call
	 * creates a new Texture, so every sprite built from it owns its texture, which dispose relies
	 * on.
	 */
	private Texture loadTexture(String file) {
		Texture texture = new Texture(MediaHelper.getPngFile(file));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}
	
	/**
	 * Same as loadTexture but resolves a JPEG through MediaHelper.getJpgFile; only the two hand
	 * images use it.
	 */
	private Texture loadTextureJPG(String file) {
		Texture texture = new Texture(MediaHelper.getJpgFile(file));
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}
	
	/**
	 * Builds the scene as one sequence: pauses and parallel blocks run one after another, every
	 * tween between beginParallel and end starts together, and a block finishes with its longest
	 * child. Type codes 1 and 5 are read by the accessors registered in create. In the inline
	 * calls, type 1 always takes two target values and type 5 takes one. All sprites and labels
	 * must exist before this runs.
	 */
	private void startTween() {
    	Timeline timeline = Timeline.createSequence();
    	// The first step comes after 3 s: handSparkSprite, created at x = 1000 beyond the right
    	// edge, gets a 0.4 s type 1 tween to (479, 0), the x where handSprite sits.
    	timeline.pushPause(3);
    	Tween tween1 = Tween.to(handSparkSprite, 1, 0.4f);  tween1.target(479, 0); timeline.push(tween1);
    	
    	// After another 3 s pause the first parallel block starts, 3 + 0.4 + 3 = 6.4 s from the
    	// start.
    	timeline.pushPause(3);
    	timeline.beginParallel();
    	
    	// Positive charges 0 to 13 each get type 5 to 1 over 0.6 s; create gave them setAlpha(0).
    	tween1 = Tween.to(positiveChargArray.get(0), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(1), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(2), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(3), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(4), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(5), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(6), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(7), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(8), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(9), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(10), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(11), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(12), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(13), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	
    	tween1 = Tween.to(negativeChargArray.get(0), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(1), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(2), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(3), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(4), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(5), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(6), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(7), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(8), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(9), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(10), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(11), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(12), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	// The last charge of the group goes through DrawHelper.addTweenWithPause with 1 instead of
    	// a plain push.
    	tween1 = Tween.to(negativeChargArray.get(13), 5, 0.6f); tween1.target(1); 
    	DrawHelper.addTweenWithPause(timeline, tween1, 1);
    	
    	// Both tweens share the block: type 5 to 1 and type 1 to (325, 70), 30 units above the
    	// label's start at (325, 40).
    	tween1 = Tween.to(lossNegaChargLabel, 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(lossNegaChargLabel, 1, 0.6f); tween1.target(325, 70); timeline.push(tween1);
    	timeline.end();
    	
    	// This block targets selected negative charges: the helper calls get indices 1 and 3 with
    	// (120, 114) and (260, 60), and charge 5 goes inline to (220, 134).
    	timeline.beginParallel();
    	
    	SpriteHelper.addTweenFromArray(negativeChargArray, 1, 1, 0.6f, 120, 114, timeline);
    	SpriteHelper.addTweenFromArray(negativeChargArray, 3, 1, 0.6f, 260, 60, timeline);
    	tween1 = Tween.to(negativeChargArray.get(5), 1, 0.6f); tween1.target(220, 134); timeline.push(tween1);
    	
    	timeline.end(); 
    	timeline.beginParallel();
    	
    	tween1 = Tween.to(gainNegaChargLabel, 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	// The start is (270, 280), so the target is again 30 units higher.
    	tween1 = Tween.to(gainNegaChargLabel, 1, 0.6f); tween1.target(270, 310); timeline.push(tween1);
    	timeline.end();
    	
    	// After 3 s the right-hand part begins; the zero-duration type 5 tweens switch handSprite
    	// to 1 and handSparkSprite to 0 at the block's start.
    	timeline.pushPause(3);
    	timeline.beginParallel();
    	
    	tween1 = Tween.to(handSprite, 5, 0); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(handSparkSprite, 5, 0); tween1.target(0); EditTextUtil.addTweenToTimeline(timeline, tween1);
    	
    	// The remaining charges, positives 14 to 16 and negatives 14 to 23, get the same 0.6 s
    	// type 5 to 1; they sit between x 484 and 812.
    	tween1 = Tween.to(positiveChargArray.get(14), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(15), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(positiveChargArray.get(16), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	
    	tween1 = Tween.to(negativeChargArray.get(14), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(15), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(16), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(17), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(18), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(19), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(20), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(21), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(22), 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(negativeChargArray.get(23), 5, 0.6f); tween1.target(1); EditTextUtil.addTweenToTimeline(timeline, tween1);
    	
    	// The helper gets index 21 with (852, 254), and charge 22 goes inline to (858, 286).
    	SpriteHelper.addTweenFromArray(negativeChargArray, 21, 1, 0.6f, 852, 254, timeline);
    	tween1 = Tween.to(negativeChargArray.get(22), 1, 0.6f); tween1.target(858, 286); timeline.push(tween1);
    	timeline.end(); 
    	
    	timeline.pushPause(2);
    	timeline.beginParallel();
    	
    	// Zero-duration tweens reverse the earlier switch: handSprite back to 0, and
    	// handSparkSprite to 1 through addTweenWithPause with 3.
    	tween1 = Tween.to(handSprite, 5, 0); tween1.target(0); timeline.push(tween1);
    	tween1 = Tween.to(handSparkSprite, 5, 0); tween1.target(1); DrawHelper.addTweenWithPause(timeline, tween1, 3);
    	
    	// The left panel group shifts 480 units right in 0.6 s: circuitBg from x -480 to 0,
    	// circuitSprite from -470 to 10, and flowOfChargLabel below from -394 to 86.
    	// elecCircLabel's helper call gets (180, 496).
    	ViewHelper.tweenSprite(circuitBg, 1, 0.6f, 0, 0, timeline);
    	ViewHelper.tweenSprite(circuitSprite, 1, 0.6f, 10, 190, timeline);
    	SpriteHelper.tweenLabel(elecCircLabel, 1, 0.6f, 180, 496, timeline);
    	tween1 = Tween.to(flowOfChargLabel, 1, 0.6f); tween1.target(86, 162); timeline.push(tween1);
    	timeline.end(); 
    	
    	// After a 3.5 s pause the bold label goes from (90, 4) to (90, 26) while its type 5 value
    	// goes to 1.
    	timeline.pushPause(3.5f);
    	timeline.beginParallel();
    	
    	tween1 = Tween.to(theNegativeChargLabel, 5, 0.6f); tween1.target(1); timeline.push(tween1);
    	tween1 = Tween.to(theNegativeChargLabel, 1, 0.6f); tween1.target(90, 26); timeline.push(tween1);
    	timeline.end(); 
    	
    	// Holds for 6 s, then a 0.1 s type 5 tween takes the bold label to 0 before the final
    	// block starts.
    	timeline.pushPause(6);
    	tween1 = Tween.to(theNegativeChargLabel, 5, 0.1f); tween1.target(0); timeline.push(tween1);
    	timeline.beginParallel();
    	
    	//adding end slides
    	ViewHelper.tweenSprite(baseBoxSprite, 1, 0.6f, 479, 0, timeline);
    	// Goes from (538, -86) to (538, 14), 100 units up; baseBoxSprite's helper call gets y = 0
    	// against its start of -100, the same offset.
    	tween1 = Tween.to(baseLabel, 1, 0.6f); tween1.target(538, 14); timeline.push(tween1);
    	timeline.end();
    	
    	// The timeline now belongs to tweenManager and advances only when render calls update.
    	timeline.start(tweenManager);
    }
	
	/**
	 * Order matters: fonts before the label styles, accessor registration before startTween, and
	 * every sprite and label before startTween. The timeline and the audio chain both start here
	 * and run on their own, with nothing tying clip lengths to tween times.
	 */
	@Override
	public void create () {
		
		orthoCamera = new OrthographicCamera(960, 540);
		// Centering on (480, 270) makes world (0, 0) the bottom-left corner, so visible x runs 0
		// to 960 and y 0 to 540.
		orthoCamera.position.set(960/2, 540/2, 0);
		orthoCamera.update();
		
		// RGB 240, 240, 225 out of 255, fully opaque.
		bgColor = new Color(240/255f,240/255f,225/255f,1);
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		
		tweenManager = new TweenManager();
		
		loadFont();
		
		//Tween registration
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		// Both accessors must be registered before startTween, because the engine uses them to
		// read and write Sprite and Label values for type codes 1 and 5.
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		// Each iteration loads its own texture, giving 17 entries for indices 0 to 16.
		for (int i = 0; i < 17; i++) {
			Sprite positiveSprite = new Sprite(loadTexture("t2_10_05"));
			positiveChargArray.add(positiveSprite);
		}
		
		// All start at alpha 0; indices 0 to 13 sit in the left area and appear in the first
		// block, while 14 to 16 lie right of x = 479 and appear later.
		positiveChargArray.get(0).setPosition(6, 14); positiveChargArray.get(0).setAlpha(0);
		positiveChargArray.get(1).setPosition(80, 14); positiveChargArray.get(1).setAlpha(0);
		positiveChargArray.get(2).setPosition(152, 10); positiveChargArray.get(2).setAlpha(0);
		positiveChargArray.get(3).setPosition(260, 10); positiveChargArray.get(3).setAlpha(0);
		positiveChargArray.get(4).setPosition(334, 10); positiveChargArray.get(4).setAlpha(0);
		positiveChargArray.get(5).setPosition(406, 10); positiveChargArray.get(5).setAlpha(0);
		positiveChargArray.get(6).setPosition(94, 80); positiveChargArray.get(6).setAlpha(0);
		positiveChargArray.get(7).setPosition(242, 90); positiveChargArray.get(7).setAlpha(0);
		positiveChargArray.get(8).setPosition(198, 170); positiveChargArray.get(8).setAlpha(0);
		positiveChargArray.get(9).setPosition(268, 234); positiveChargArray.get(9).setAlpha(0);
		positiveChargArray.get(10).setPosition(158, 254); positiveChargArray.get(10).setAlpha(0);
		positiveChargArray.get(11).setPosition(92, 244); positiveChargArray.get(11).setAlpha(0);
		positiveChargArray.get(12).setPosition(148, 304); positiveChargArray.get(12).setAlpha(0);
		positiveChargArray.get(13).setPosition(184, 404); positiveChargArray.get(13).setAlpha(0);
		positiveChargArray.get(14).setPosition(484, 254); positiveChargArray.get(14).setAlpha(0);
		positiveChargArray.get(15).setPosition(588, 274); positiveChargArray.get(15).setAlpha(0);
		positiveChargArray.get(16).setPosition(672, 244); positiveChargArray.get(16).setAlpha(0);
		
		// 24 entries; 0 to 13 sit in the left area and 14 to 23 right of x = 479.
		for (int i = 0; i < 24; i++) {
			Sprite negativeSprite = new Sprite(loadTexture("t2_10_04"));
			negativeChargArray.add(negativeSprite);
		}
		
		negativeChargArray.get(0).setPosition(46, 14); negativeChargArray.get(0).setAlpha(0);
		negativeChargArray.get(1).setPosition(120, 14); negativeChargArray.get(1).setAlpha(0);
		negativeChargArray.get(2).setPosition(192, 10); negativeChargArray.get(2).setAlpha(0);
		negativeChargArray.get(3).setPosition(300, 10); negativeChargArray.get(3).setAlpha(0);
		negativeChargArray.get(4).setPosition(374, 10); negativeChargArray.get(4).setAlpha(0);
		negativeChargArray.get(5).setPosition(446, 10); negativeChargArray.get(5).setAlpha(0);
		negativeChargArray.get(6).setPosition(134, 154); negativeChargArray.get(6).setAlpha(0);
		negativeChargArray.get(7).setPosition(87, 210); negativeChargArray.get(7).setAlpha(0);
		negativeChargArray.get(8).setPosition(170, 200); negativeChargArray.get(8).setAlpha(0);
		negativeChargArray.get(9).setPosition(206, 300); negativeChargArray.get(9).setAlpha(0);
		negativeChargArray.get(10).setPosition(106, 286); negativeChargArray.get(10).setAlpha(0);
		negativeChargArray.get(11).setPosition(224, 260); negativeChargArray.get(11).setAlpha(0);
		negativeChargArray.get(12).setPosition(204, 428); negativeChargArray.get(12).setAlpha(0);
		negativeChargArray.get(13).setPosition(224, 404); negativeChargArray.get(13).setAlpha(0);
		negativeChargArray.get(14).setPosition(514, 274); negativeChargArray.get(14).setAlpha(0);
		negativeChargArray.get(15).setPosition(558, 244); negativeChargArray.get(15).setAlpha(0);
		negativeChargArray.get(16).setPosition(622, 244); negativeChargArray.get(16).setAlpha(0);
		negativeChargArray.get(17).setPosition(642, 274); negativeChargArray.get(17).setAlpha(0);
		negativeChargArray.get(18).setPosition(682, 274); negativeChargArray.get(18).setAlpha(0);
		negativeChargArray.get(19).setPosition(722, 264); negativeChargArray.get(19).setAlpha(0);
		negativeChargArray.get(20).setPosition(752, 234); negativeChargArray.get(20).setAlpha(0);
		negativeChargArray.get(21).setPosition(782, 254); negativeChargArray.get(21).setAlpha(0);
		negativeChargArray.get(22).setPosition(812, 274); negativeChargArray.get(22).setAlpha(0);
		negativeChargArray.get(23).setPosition(752, 282); negativeChargArray.get(23).setAlpha(0);
		
		// Ten arrow sprites, all given alpha 0 below.
		for (int i = 0; i < 10; i++) {
			Sprite arraowSprite = new Sprite(loadTexture("t2_10_07"));
			arraowArray.add(arraowSprite);
		}
		
		arraowArray.get(0).setPosition(78, 238); arraowArray.get(0).setAlpha(0);
		arraowArray.get(1).setPosition(366, 238); arraowArray.get(1).setAlpha(0);
		// Sprite(Texture) puts the origin at the sprite's center, so a 90 or -90 rotation turns
		// the arrow in place; setFlip(true, false) mirrors it horizontally.
		arraowArray.get(2).setRotation(90); arraowArray.get(2).setPosition(390, 320); arraowArray.get(2).setAlpha(0);
		arraowArray.get(3).setPosition(300, 394); arraowArray.get(3).setFlip(true, false); arraowArray.get(3).setAlpha(0);
		arraowArray.get(4).setPosition(84, 394); arraowArray.get(4).setFlip(true, false); arraowArray.get(4).setAlpha(0);
		arraowArray.get(5).setRotation(-90); arraowArray.get(5).setPosition(32, 320); arraowArray.get(5).setAlpha(0);
		arraowArray.get(6).setPosition(504, 324); arraowArray.get(6).setAlpha(0);
		arraowArray.get(7).setPosition(584, 324); arraowArray.get(7).setAlpha(0);
		arraowArray.get(8).setPosition(570, 200); arraowArray.get(8).setAlpha(0);
		arraowArray.get(9).setPosition(662, 200); arraowArray.get(9).setAlpha(0);
		
		// Drawn first at full alpha from the start, so every later element paints over it.
		walkSprite = new Sprite(loadTexture("t2_10_01"));
		walkSprite.setPosition(0, 0);
		
		handSparkSprite = new Sprite(loadTextureJPG("t2_10_02"));
		// x = 1000 is past the right edge of the 960-wide view; startTween targets (479, 0) after
		// 3 s.
		handSparkSprite.setPosition(1000, 0);
		
		// Shares x = 479 with handSparkSprite's target and stays at alpha 0 until the
		// zero-duration switch in startTween.
		handSprite = new Sprite(loadTextureJPG("t2_10_03")); handSprite.setPosition(479, 0); handSprite.setAlpha(0);
		
		// The label color comes from the color set on the font in loadFont, black here.
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegu16, bitmapFontRegu16.getColor());
		// Alpha is zeroed on the label's own color, and the start sits 30 units below the y its
		// type 1 tween targets.
		lossNegaChargLabel = new Label("The carpet looses \nnegative charges", labelStyle); lossNegaChargLabel.
		setPosition(325, 40); lossNegaChargLabel.getColor().a = 0;
		gainNegaChargLabel = new Label("The body gains \nnegative charges", labelStyle); gainNegaChargLabel.
		setPosition(270, 280); gainNegaChargLabel.getColor().a = 0;
		// Starts at y = -86, below the view; the spaces and line breaks in the text set the layout
		// of its three lines.
		baseLabel = new Label("This phenomenon is considered static electricity \n       because the current has risen out of static "
				+ "\n                               build-up of charges.", labelStyle); baseLabel.setPosition(538, -86);
		
		labelStyle = new Label.LabelStyle(bitmapFontRegu18, bitmapFontRegu18.getColor());
		elecCircLabel = new Label("Electric circuit", labelStyle);
		// labelAt receives elecCircLabel and (-300, 496); the setPosition right after sets (-394,
		// 162), the start that the timeline's (86, 162) target is measured from.
		flowOfChargLabel = EditTextUtil.labelAt(elecCircLabel, -300, 496, "Flow of negatively charged particles", labelStyle);
		
		flowOfChargLabel.setPosition(-394, 162);
		
		labelStyle = new Label.LabelStyle(bitmapFontBold18, bitmapFontBold18.getColor());
		theNegativeChargLabel = new Label("The negative charges in the current are obviously not static \ufffd they move "
				+ "\ufffd just as they do in the circuit.", labelStyle); theNegativeChargLabel.setPosition(90, 4);
		theNegativeChargLabel.getColor().a = 0;
		
		// An opaque 479 by 540 panel covering x -480 to -1, just off the left edge, until the
		// circuit group shifts in.
		circuitBg = new Sprite(createPixmap(479, 540, new Color(54/255f, 71/255f, 79/255f, 1), 1));
		circuitBg.setPosition(-480, 0);
		
		circuitSprite = new Sprite(loadTexture("t2_10_06"));
		circuitSprite.setPosition(-470, 190);
		
		// A 481 by 96 panel covering y -100 to -4, below the view, starting at x 479 so it spans
		// to the right edge.
		baseBoxSprite = new Sprite(createPixmap(481, 96, new Color(207/255f, 216/255f, 221/255f, 1), 1));
		baseBoxSprite.setPosition(479, -100);
		
		// Must follow every sprite, label and accessor above, because the timeline indexes the
		// arrays and targets the fields directly.
		startTween();
		
		// Chains four clips: each completion listener starts the next, a then b then c, and c's
		// completion plays d through playAudio without a listener, so the chain ends there.
		MediaHelper.playMusic("cbse_g08_s02_l15_t02_10a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				MediaHelper.playMusic("cbse_g08_s02_l15_t02_10b", new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer arg0) {
						MediaHelper.playMusic("cbse_g08_s02_l15_t02_10c", new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer arg0) {
								MediaHelper.playAudio("cbse_g08_s02_l15_t02_10d");
							}
						});
					}
				});
			}
		});
		
		// On screen destruction the main player is released through MediaHelper.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	@Override
	public void render () {
		
		// Updating before drawing makes each frame show values for the current time; the delta is
		// in seconds, the same unit as the timeline durations.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		
		Gdx.gl.glClearColor(bgColor.r,bgColor.g,bgColor.b,bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(orthoCamera.combined);
		
		batch.begin();
		
		// Draw order is back to front, so later calls paint over earlier ones: circuitBg, drawn
		// after the charges and the first two labels, covers them once it enters the view, and the
		// last two labels end up on top.
		walkSprite.draw(batch);
		handSparkSprite.draw(batch);
		handSprite.draw(batch);
		for (int i = 0; i < positiveChargArray.size; i++) {
			positiveChargArray.get(i).draw(batch);
		}
		for (int i = 0; i < negativeChargArray.size; i++) {
			negativeChargArray.get(i).draw(batch);
		}
		// Labels draw with parent alpha 1, so their visibility rests on their own color alpha, set
		// in create and changed by the tweens.
		lossNegaChargLabel.draw(batch, 1);
		gainNegaChargLabel.draw(batch, 1);
		circuitBg.draw(batch);
		circuitSprite.draw(batch);
		elecCircLabel.draw(batch, 1);
		flowOfChargLabel.draw(batch, 1);
		for (int i = 0; i < arraowArray.size; i++) {
			arraowArray.get(i).draw(batch);
		}
		baseBoxSprite.draw(batch);
		baseLabel.draw(batch, 1);
		theNegativeChargLabel.draw(batch, 1);
		
		batch.end();
		
		// The flag is cleared before posting, so one request yields one capture; postRunnable runs
		// it on the render thread before the next frame, after this frame's batch.end.
		if(MediaHelper.loadingFlag)
        {
            MediaHelper.loadingFlag=false;
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run ()
                {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
	}
	
	@Override
	public void dispose () {
		// Fonts own their glyph textures and are disposed directly; sprites are released through
		// their textures.
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegu16.dispose();
		bitmapFontRegu18.dispose();
		bitmapFontBold18.dispose();
		// Each sprite got its own Texture from loadTexture, so each texture is disposed exactly
		// once here; sprites sharing one texture would dispose it repeatedly.
		for (int i = 0; i < positiveChargArray.size; i++) {
			positiveChargArray.get(i).getTexture().dispose();
		}
		for (int i = 0; i < negativeChargArray.size; i++) {
			negativeChargArray.get(i).getTexture().dispose();
		}
		for (int i = 0; i < arraowArray.size; i++) {
			arraowArray.get(i).getTexture().dispose();
		}
		walkSprite.getTexture().dispose();
		handSparkSprite.getTexture().dispose();
		handSprite.getTexture().dispose();
		// circuitBg and baseBoxSprite hold the textures made by createPixmap; the other sprites
		// hold textures from the load helpers.
		circuitBg.getTexture().dispose();
		circuitSprite.getTexture().dispose();
		baseBoxSprite.getTexture().dispose();
	}
}
