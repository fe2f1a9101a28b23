/*
 * Loads the assets one interactive screen draws and plays into public static fields: fonts and
 * label styles, three candle flame animations, sprites cut from two texture atlases, smoke
 * particle effects, four music clips and a shared tween manager. loadAssest must run before any
 * field is read. It creates the tween manager and the four sprite arrays, then calls the font,
 * atlas, particle and music loaders in that order, so the arrays exist before loadAtlas fills
 * them. Some sprites get a fixed position, rotation or mirror here, while their same-region copies
 * are left unplaced for callers to position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc12;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenManager;

public class AssestLoad {

	public static BitmapFont bitmapFont16;
	public static BitmapFont bitmapFont18;
	/**
	 * Made by the same generator and size as bitmapFont16 but tinted a dark color, and backs
	 * labeStyle16Flame.
	 */
	public static BitmapFont bitmapFontFlame16;
	public static Label.LabelStyle labeStyle;
	public static Label.LabelStyle labeStyle18;
	public static Label.LabelStyle labeStyle16Flame;
	/**
	 * Built in loadAtlas: the first has 52 frames at 0.0617 s each, the second 13 frames at 0.2617
	 * s, the third 7 frames at 0.4617 s.
	 */
	public static Animation<TextureRegion> firstCandleAnimation, secondCandleAnimation, thiredCandleAnimation;

	/**
	 * The first three jars and candles get fixed screen positions in loadAtlas; the
	 * numbered-suffix copies come from the same regions with no position set.
	 */
	public static Sprite jar1Sprite, jar2Sprite, jar3Sprite, jar1Sprite1, jar2Sprite2, jar3Sprite3, candle1Sprite,
			candle2Sprite, candle3Sprite;
	public static Sprite candle1Sprite1, candle2Sprite2, candle3Sprite3;

	/**
	 * Regions 4, 7 and 10 of "t1_09a"; redArrSprite122, 222 and 322 are mirrored horizontally, the
	 * others are not.
	 */
	public static Sprite redArrSprite111, redArrSprite112, redArrSprite121, redArrSprite122, redArrSprite211,
	redArrSprite212, redArrSprite221, redArrSprite222, redArrSprite321, redArrSprite322;
	public static Sprite greenArrSprite111, greenArrSprite112, greenArrSprite121, greenArrSprite122, greenArrSprite211,
	greenArrSprite212, greenArrSprite221, greenArrSprite222, greenArrSprite311, greenArrSprite312,
	greenArrSprite321, greenArrSprite322;

	public static ParticleEffect smokeEffect, smokeEffect2, lessSmokeEffect;

	/**
	 * Filled in loadAtlas with 33, 16, 8 and 8 sprites respectively; each entry is a separate
	 * Sprite, so each can be placed on its own.
	 */
	public static Array<Sprite> smallCO2ArraySprites;
	public static Array<Sprite> smallO2ArraySprites;
	public static Array<Sprite> bgCO2ArraySprites;
	public static Array<Sprite> bigO2ArraySprites;

	public static Sprite closeBtnSprite, closetouchBtnSprite, blackFlameSprite;

	public static Sprite openBothFlameSprite, closedFlameSprite, openFlameSprite, hotCarbondioxydBoxSprite,
	airCarryingBoxSprite, oxygenBroughtInSprite, airCanNotBoxSprite2, cutOffOxygenBoxSprite;
	public static Sprite smokeSprite, smokeSprite3, airCarryingBoxSprite2, coolDownBoxSprite;

	public static Sprite flameTypeBox1Sprite;
	public static Sprite flameTypeBox2Sprite;
	public static Sprite flameTypeBox3Sprite;

	public static Sprite woodenBaseSprite, woodenTopSprite;
	public static Sprite woodenBaseSprite1, woodenTopSprite1;
	public static Sprite arrow1Sprite1, arrow1Sprite2, arrow1Sprite3;
	public static Sprite arrow2Sprite2, arrow2Sprite3;
	public static Sprite arrow3Sprite2, arrow3Sprite3;

	public static Sprite transparentSprite;

	public static Music tapMusic, firstBtnMusic, secondBtnMusic, thiredBtnMusic;

	public static TweenManager tweenManager;

	/**
	 * Fills a width×height RGBA8888 pixmap with the RGB of color and uses opacity as alpha, so
	 * color's own alpha is ignored; for example (3, 10, BLACK, 0.7f) gives a 3×10 black block at
	 * 70% alpha. The pixmap-to-texture step is left to DrawHelper.
	 */
	public static Texture createPixmap(int width, int height, Color color,float opacity){
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, opacity);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	public static void loadAssest(){
		tweenManager = new TweenManager();

		// These arrays must exist before loadAtlas adds to them; a second loadAssest call swaps in
		// new empty arrays instead of appending to the old ones.
		smallCO2ArraySprites = new Array<Sprite>();
		smallO2ArraySprites = new Array<Sprite>();
		bgCO2ArraySprites = new Array<Sprite>();
		bigO2ArraySprites = new Array<Sprite>();
		loadFont();
		loadAtlas();
		loadParticle();
		loadMusic();
	}


	private static void loadAtlas(){
		TextureAtlas atlas = new TextureAtlas(MediaHelper.getAssetFile(6,
				"cbse_g08_s02_l06_combustion"));

		// findRegion with an index looks up "flame_01" frames 1 through 52; at 0.0617 s per frame
		// one pass lasts about 3.21 s.
		TextureRegion[] regions = new TextureRegion[52];
		for(int i =0; i < regions.length; i++){
			regions[i] = atlas.findRegion("flame_01", i+1);
		}
		firstCandleAnimation = new Animation<TextureRegion>(0.0617f, regions);

		TextureAtlas atlas1 = new TextureAtlas(MediaHelper.getAssetFile(6,
				"cbse_g08_s02_l06_combustion2"));

		TextureRegion[] regions1 = new TextureRegion[13];
		int index =0;
		// i runs 0, 4, …, 48, which is 13 values, so frames 1, 5, …, 49 fill regions1 exactly;
		// changing the step or bound without resizing the array overruns or leaves null entries.
		for(int i = 0; i < 49; i+=4){
			regions1[index] = atlas1.findRegion("flame_02", i+1);
			index++;
		}
		secondCandleAnimation = new Animation<TextureRegion>(0.2617f, regions1);


		TextureRegion[] regions2 = new TextureRegion[7];
		index =0;
		// i runs 0, 8, …, 48, which is 7 values, taking frames 1, 9, 17, 25, 33, 41 and 49 from
		// the same "flame_02" sequence, so this flicker uses fewer, longer frames.
		for(int i = 0; i < 49; i+=8){
			regions2[index] = atlas1.findRegion("flame_02", i+1);
			index++;
		}
		thiredCandleAnimation = new Animation<TextureRegion>(0.4617f, regions2);

		// createSprite returns a new Sprite on each call, so the three jars share region 4 but
		// hold separate positions.
		jar1Sprite = atlas1.createSprite("t1_08", 4);
		jar1Sprite.setPosition(46, 134);
		jar2Sprite = atlas1.createSprite("t1_08", 4);
		jar2Sprite.setPosition(372, 112);
		jar3Sprite = atlas1.createSprite("t1_08", 4);
		jar3Sprite.setPosition(690, 112);

		jar1Sprite1 = atlas1.createSprite("t1_08", 4);
		jar2Sprite2 = atlas1.createSprite("t1_08", 4);
		jar3Sprite3 = atlas1.createSprite("t1_08", 4);

		candle1Sprite = atlas1.createSprite("t1_08", 8);
		candle1Sprite.setPosition(140, 116);
		candle2Sprite = atlas1.createSprite("t1_08", 8);
		candle2Sprite.setPosition(462, 118);
		candle3Sprite = atlas1.createSprite("t1_08", 8);
		candle3Sprite.setPosition(782, 118);

		candle1Sprite1 = atlas1.createSprite("t1_08", 8);
		candle2Sprite2 = atlas1.createSprite("t1_08", 8);
		candle3Sprite3 = atlas1.createSprite("t1_08", 8);

		redArrSprite111 = atlas1.createSprite("t1_09a", 4);
		redArrSprite112 = atlas1.createSprite("t1_09a", 4);
		redArrSprite121 = atlas1.createSprite("t1_09a", 7);
		redArrSprite122 = atlas1.createSprite("t1_09a", 7);
		// flip(true, false) mirrors the sprite horizontally, so the pair 121/122 shows the same
		// arrow facing opposite ways.
		redArrSprite122.flip(true, false);
		redArrSprite211 = atlas1.createSprite("t1_09a", 4);
		redArrSprite212 = atlas1.createSprite("t1_09a", 4);
		redArrSprite221 = atlas1.createSprite("t1_09a", 7);
		redArrSprite222 = atlas1.createSprite("t1_09a", 7);
		redArrSprite222.flip(true, false);
		redArrSprite321 = atlas1.createSprite("t1_09a", 10);
		redArrSprite322 = atlas1.createSprite("t1_09a", 10);
		redArrSprite322.flip(true, false);

		// In every green pair but one, the second sprite is mirrored; greenArrSprite121/122 and
		// 221/222 both use region 6, and 211/212 and 321/322 both use region 5.
		greenArrSprite111 = atlas1.createSprite("t1_09a", 8);
		greenArrSprite112 = atlas1.createSprite("t1_09a", 8);
		greenArrSprite112.flip(true, false);
		greenArrSprite121 = atlas1.createSprite("t1_09a", 6);
		greenArrSprite122 = atlas1.createSprite("t1_09a", 6);
		greenArrSprite122.flip(true, false);

		greenArrSprite211 = atlas1.createSprite("t1_09a", 5);
		greenArrSprite212 = atlas1.createSprite("t1_09a", 5);
		greenArrSprite212.flip(true, false);
		greenArrSprite221 = atlas1.createSprite("t1_09a", 6);
		greenArrSprite222 = atlas1.createSprite("t1_09a", 6);
		greenArrSprite222.flip(true, false);

		greenArrSprite311 = atlas1.createSprite("t1_09a", 9);
		greenArrSprite312 = atlas1.createSprite("t1_09a", 9);
		greenArrSprite312.flip(true, false);
		greenArrSprite321 = atlas1.createSprite("t1_09a", 5);
		greenArrSprite322 = atlas1.createSprite("t1_09a", 5);
		greenArrSprite322.flip(true, false);

		closeBtnSprite = atlas1.createSprite("t1_12", 17);
		closetouchBtnSprite = atlas1.createSprite("t1_12", 18);

		// Built from a plain texture rather than the atlas: a 3×10 block of 70% black placed at
		// (793, 243).
		blackFlameSprite = new Sprite(createPixmap(3, 10, Color.BLACK, 0.7f));
		blackFlameSprite.setPosition(793, 243);

		// The three flame sprites share region 1 and differ only by x (76, 396, 714) at y 430; the
		// flameTypeBox copies below use the same region unplaced.
		openBothFlameSprite = atlas1.createSprite("t1_08", 1);
		openBothFlameSprite.setPosition(76, 430);
		openFlameSprite = atlas1.createSprite("t1_08", 1);
		openFlameSprite.setPosition(396, 430);
		closedFlameSprite = atlas1.createSprite("t1_08", 1);
		closedFlameSprite.setPosition(714, 430);

		flameTypeBox1Sprite = atlas1.createSprite("t1_08", 1);
		flameTypeBox2Sprite = atlas1.createSprite("t1_08", 1);
		flameTypeBox3Sprite = atlas1.createSprite("t1_08", 1);

		smokeSprite = atlas1.createSprite("t1_08", 6);
		smokeSprite.setPosition(550, 20);
		smokeSprite3 = atlas1.createSprite("t1_08", 6);

		woodenBaseSprite = atlas1.createSprite("t1_08", 5);
		woodenBaseSprite.setPosition(18, 112);
		woodenTopSprite = atlas1.createSprite("t1_08", 7);
		woodenTopSprite.setPosition(662, 354);

		woodenBaseSprite1 = atlas1.createSprite("t1_08", 5);
		woodenBaseSprite1.setPosition(18, 112);
		woodenTopSprite1 = atlas1.createSprite("t1_08", 7);
		woodenTopSprite1.setPosition(342, 360);

		hotCarbondioxydBoxSprite = atlas1.createSprite("t1_12", 15);
		airCarryingBoxSprite = atlas1.createSprite("t1_12", 14);
		airCarryingBoxSprite2 = atlas1.createSprite("t1_12", 14);
		oxygenBroughtInSprite = atlas1.createSprite("t1_12", 15);
		airCanNotBoxSprite2 = atlas1.createSprite("t1_12", 14);
		cutOffOxygenBoxSprite = atlas1.createSprite("t1_12", 15);
		coolDownBoxSprite = atlas1.createSprite("t1_12", 15);

		arrow1Sprite1 = atlas1.createSprite("t1_12", 16);
		// Each arrow is a separate copy of region 16 with its own rotation in degrees, and most
		// are also mirrored, so one image serves every pointing direction.
		arrow1Sprite1.rotate(20f);
		arrow1Sprite2 = atlas1.createSprite("t1_12", 16);
		arrow1Sprite2.rotate(54f);
		arrow1Sprite2.flip(true, false);
		arrow1Sprite3 = atlas1.createSprite("t1_12", 16);
		arrow1Sprite3.rotate(-40f);
		arrow1Sprite3.flip(true, false);

		arrow2Sprite2 = atlas1.createSprite("t1_12", 16);
		arrow2Sprite2.rotate(-10f);
		arrow2Sprite2.flip(true, false);
		arrow2Sprite3 = atlas1.createSprite("t1_12", 16);
		arrow2Sprite3.rotate(-12f);
		arrow2Sprite3.flip(true, false);

		arrow3Sprite2 = atlas1.createSprite("t1_12", 16);
		arrow3Sprite2.rotate(6f);
		arrow3Sprite2.flip(true, false);
		arrow3Sprite3 = atlas1.createSprite("t1_12", 16);
		arrow3Sprite3.rotate(-30f);

		// Each pass adds one sprite to each of the two big arrays, giving 8 in both.
		for(int i = 0; i < 8; i++){
			bigO2ArraySprites.add(atlas1.createSprite("t1_12", 9));
			bgCO2ArraySprites.add(atlas1.createSprite("t1_12", 12));
		}

		for(int i = 0; i < 33; i++){
			smallCO2ArraySprites.add(atlas1.createSprite("t1_12", 13));
		}

		for(int i = 0; i < 16; i++){
			smallO2ArraySprites.add(atlas1.createSprite("t1_12", 10));
		}

	}

	private static void loadFont(){
		// The same parameter object serves all three fonts: size 16 for the two Roboto Bold fonts,
		// then 18 once the regular face is loaded.
		FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
		param.size = 16;

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.
				files.internal("font/Roboto-Bold.ttf"));
		bitmapFont16 = generator.generateFont(param);
		// Casting before dividing keeps the channels fractional, for example 237/255 ≈ 0.929;
		// integer division would give 0 for each.
		bitmapFont16.setColor((float)237/255, (float)231/255, (float)246/255, 1);

		// Linear filtering keeps glyphs smooth when the font texture is scaled instead of blocky.
		bitmapFont16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		bitmapFontFlame16 = generator.generateFont(param);
		bitmapFontFlame16.setColor((float)39/255, (float)51/255, (float)57/255, 1);

		// The filter for this font is set through EditTextUtil, which is also given the generator.
		EditTextUtil.applyFontFilter(bitmapFontFlame16,
				Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);


		param.size = 18;

		generator = new FreeTypeFontGenerator(Gdx.
				files.internal("font/ROBOTO-REGULAR.TTF"));

		bitmapFont18 = generator.generateFont(param);
		bitmapFont18.setColor((float)237/255, (float)231/255, (float)246/255, 1);

		bitmapFont18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The fonts already made keep their own textures, so only the generator is released here.
		generator.dispose();

		// Each label style takes its font's current color, so set the font color before building
		// the style.
		labeStyle18 = new Label.LabelStyle(bitmapFont18, bitmapFont18.getColor());

		labeStyle16Flame = new Label.LabelStyle(bitmapFontFlame16, bitmapFontFlame16.getColor());

		labeStyle = new Label.LabelStyle(bitmapFont16, bitmapFont16.getColor());

	}

	private static void loadMusic(){
		// newMusic only prepares the clip; playback starts wherever play is called on these
		// fields.
		tapMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l06_01_sc12_12a"));

		firstBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l06_01_sc12_12b"));
		secondBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l06_01_sc12_12c"));
		thiredBtnMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,
				"cbse_g08_s02_l06_01_sc12_12d"));

	}

	private static void loadParticle(){
		smokeEffect = new ParticleEffect();
		// The first handle is the effect definition and the second the directory of its images;
		// smokeEffect2 loads the same files so the two effects can run and be positioned
		// independently.
		smokeEffect.load(MediaHelper.getAssetFile(9,
				"cbse_g08_s02_l06_smoke1"), MediaHelper.getAssetFile(10,
						"cbse_g08_s02_l06_smoke1"));

		smokeEffect2 = new ParticleEffect();
		smokeEffect2.load(MediaHelper.getAssetFile(9,
				"cbse_g08_s02_l06_smoke1"), MediaHelper.getAssetFile(10,
						"cbse_g08_s02_l06_smoke1"));

		lessSmokeEffect = new ParticleEffect();
		// Loaded from a second effect definition, "smoke2", rather than the "smoke1" files used by
		// the two effects above.
		lessSmokeEffect.load(MediaHelper.getAssetFile(9,
				"cbse_g08_s02_l06_smoke2"), MediaHelper.getAssetFile(10,
						"cbse_g08_s02_l06_smoke2"));
	}

}
