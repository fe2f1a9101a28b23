/*
 * Holds the scene's libGDX textures, audio and cloud sprites in static fields so that other
 * classes can read them directly. loadAssest must run first: it creates the two sprite arrays,
 * loads the sounds and music, and then loads the textures, which fill cloudImages. The texture and
 * audio helpers build each asset from a name that MediaHelper resolves to a file. PNG textures get
 * linear filtering. disposeLibgdxAssest releases what loadAssest created, so it belongs after
 * loading and before the scene's fields are used again.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;

import app.util2.MediaHelper;

public class Assest {

	
public static Texture skyTexture;
public static Texture planeTexture;
public static Texture parachuterImage;
/**
 * Number of cloud images loaded; their files are numbered from 1 up to this count.
 */
private static final  int numberOfClouds=4;
public static Texture openParachuterImage;
public static Texture cameraViewFinder;
public static Array<Sprite> clouds;
public static Array<Sprite> cloudImages;
public static Music instructions;
public static Music fallMusic;
public static Sound cameraClickSound;
public static Texture waterContainerImage;	
public static Texture honeyContainerImage;
public static Texture ballImage;
public static Texture waterLabel;	
public static Texture honeyLabel;
public static BitmapFont font;
public static Texture pjojectilelImage;
public static Texture pjojectilelBackground;
public static Texture bulletImage;
public static Texture pjojectileLauncherImage;
public static Music instructionsfalling;
public static Sound splashSound;
public static Music pjojectilelInstructions;
public static Sound pjojectilelLaunchSound;
public static Sound pjojectilelfired;


	/**
	 * Textures, sounds, music and fonts hold native or GPU memory that the garbage collector does
	 * not free, so each must be disposed here. Every field disposed below, except font (which may
	 * never have been created), must already be assigned, or this throws NullPointerException.
	 */
	public static void disposeLibgdxAssest(){
		skyTexture.dispose();
		planeTexture.dispose();
		parachuterImage.dispose();
		openParachuterImage.dispose();
		cameraViewFinder.dispose();
		cameraViewFinder=null;
		// A Sprite has no dispose of its own, so the texture each cloud sprite draws from is
		// disposed instead.
		for (int i = 0; i < cloudImages.size; i++) {
			cloudImages.get(i).getTexture().dispose();
		}
		clouds=null;
		cloudImages=null;
		instructions.dispose();
		fallMusic.dispose();
		cameraClickSound.dispose();
		waterContainerImage.dispose();
		honeyContainerImage.dispose();
		waterLabel.dispose();
		honeyLabel.dispose();
		ballImage.dispose();
		pjojectilelImage.dispose();
		pjojectilelBackground.dispose();
		bulletImage.dispose();
		pjojectileLauncherImage.dispose();
		instructionsfalling.dispose();
		splashSound.dispose();
		pjojectilelInstructions.dispose();
		pjojectilelLaunchSound.dispose();
		pjojectilelfired.dispose();
		if (font != null) {
			font.dispose();
		}
	}

	public static Texture getFileJPG(String name) {
		// Unlike getFilePNG, this keeps libGDX's default nearest filtering, so scaled JPGs loaded
		// here can look blocky.
		return new Texture(MediaHelper.getJpgFile(name));
	}

	public static Texture getFilePNG(String name) {

		Texture texture = new Texture(MediaHelper.getPngFile(name));
		// Linear filtering blends neighbouring texels when the image is drawn scaled, avoiding
		// hard pixel edges.
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		return texture;
	}

	public static Music getMusic(String strMusicFileName) {
		// Music streams from its file while playing, which suits long narration and loops; Sound,
		// below, is loaded fully into memory for short effects.
		return Gdx.audio
				.newMusic(MediaHelper.getAssetFile(2, strMusicFileName));
	}

	public static Sound getSound(String strSoundFileName) {
		return Gdx.audio
				.newSound(MediaHelper.getAssetFile(2, strSoundFileName));
	}

	
	
	public static   void loadAssest(){
		// The arrays must exist before loadTexture runs, because it adds each cloud sprite to
		// cloudImages.
		clouds=new Array<Sprite>();
		cloudImages=new Array<Sprite>();
		loadSounds();
		loadTexture();
		
	}
	


	private static void loadFont() {
              
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/myfont.ttf"));
		// Glyphs are rasterised at 24 pixels; the resulting BitmapFont keeps its own texture, so
		// the generator can be disposed right after.
		parameter.size = 24;
		font=generator.generateFont(parameter);
		// Smooths the font's glyph texture when text is drawn scaled.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose();
		font.setColor(Color.WHITE);
		
	
	}
	private static   void loadSounds(){    
		instructions=getMusic("cbse_g08_s02_l12_t01_sc16_1");
		fallMusic= getMusic("cbse_g08_s02_l12_t01_marimba_mix_loop");
		cameraClickSound=getSound("cbse_g08_s02_l12_t01_camera_shutter");
		instructionsfalling=getMusic("cbse_g08_s02_l12_t01_sc16_3");
		splashSound=getSound("cbse_g08_s02_l12_t01_water_splash_fist_punches_water");
		pjojectilelInstructions=getMusic("cbse_g08_s02_l12_t01_sc16_2");
		pjojectilelLaunchSound=getSound("cbse_g08_s02_l12_t01_firework_explosion_001");
		pjojectilelfired=getSound("cbse_g08_s02_l12_t01_whoosh_123");
		
		}
	
	
	private static  void loadTexture() {	
				
		skyTexture=getFileJPG("t1_19a_02");
		planeTexture=getFilePNG("t1_19a_01");
		openParachuterImage=getFilePNG("t1_19a_06");
		cameraViewFinder=getFilePNG("t1_19a_camera1");
		parachuterImage=getFilePNG("t1_19a_05");
		int  i=0;
		// The pre-increment makes names run from 1 to 4: i=0 loads "t1_19a_cloud1", and i=3 loads
		// "t1_19a_cloud4" and leaves i=4, which ends the loop.
		while(i<numberOfClouds){		
			Sprite cloudSprite=new Sprite(getFilePNG("t1_19a_cloud"+(++i)));
			
			cloudImages.add(cloudSprite);
		
		}
	
		// CommonStaticValues.getTexturePNG also applies linear filtering, so these match the
		// textures from getFilePNG.
		waterContainerImage=CommonStaticValues.getTexturePNG("t1_19c_01");	
		honeyContainerImage=CommonStaticValues.getTexturePNG("t1_19c_02");	
		ballImage=CommonStaticValues.getTexturePNG("t1_19c_03");
		waterLabel=CommonStaticValues.getTexturePNG("t1_19c_label01");	
		honeyLabel=CommonStaticValues.getTexturePNG("t1_19c_label02");		
				
		
		pjojectilelImage=CommonStaticValues.getTexturePNG("t1_19b_03");
		// This JPG gets linear filtering through getTextureJPG, unlike the sky texture from
		// getFileJPG.
		pjojectilelBackground=CommonStaticValues.getTextureJPG("t1_19b_01");
		bulletImage=CommonStaticValues.getTexturePNG("t1_19b_02");
		pjojectileLauncherImage=CommonStaticValues.getTexturePNG("t1_19b_04");
		
		
	}
	


	
	
}
