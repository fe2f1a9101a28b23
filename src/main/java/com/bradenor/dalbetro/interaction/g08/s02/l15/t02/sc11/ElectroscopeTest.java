/*
 * Plays a timed electroscope animation on a 960 by 540 stage. create loads every texture, font and
 * label, hiding nearly all of them. It then builds one tween timeline and starts a chain of
 * narration clips, and render advances the timeline each frame before drawing everything in a
 * fixed order. The timeline reveals the parts and their labels, moves one electroscope image into
 * two copies at left and right, and brings a charged object toward each. It then swaps both copies
 * to a second image and shows the two outcome labels. The tweens change the sprite and label
 * fields, and render only reads them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc11;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;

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
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.LabelAccessors;
import com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc05.SpriteAccessors;

import aurelienribon.tweenengine.TweenManager;

import easing.Ease;

/**
 * Runs as a libGDX application: the framework calls create once, render every frame and dispose on
 * shutdown.
 */
public class ElectroscopeTest extends ApplicationAdapter
{
	
	private OrthographicCamera orthoCamera;
	private Color bgColor;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private TweenManager tweenManager;
	/**
	 * Each sprite gets its own Texture from loadTexture or createPixmap, and dispose frees them
	 * all through getTexture.
	 */
	private Sprite circleSprite1,circleSprite2,electroscopeSprite1,baseBoxSprite, chargedObj1Sprite,chargedObj2Sprite,
			verticalSprite, electroscopeSprite2,electroscopeSprite11,electroscopeSprite22, metalRodSprite, metalFoilSprite, metalTerminalSprite, glassJarSprite;


	/**
	 * Every label but the title electroscope starts with color alpha 0 and becomes visible only
	 * when a tween in startTween raises it.
	 */
	private Label electroscope,metalRodLabel,metalFoilLabele,metalTerminalLabel,
			glassJarLabel,goldLabel,chargedObj1Label,chargedObj2Label,leavesDontCollaLabel, leavesCollaLabel;
	private BitmapFont bitmapFontRegu18,bitmapFontRegu16;
	private Sprite popUpSprite;
	
		
	/**
	 * Fills a width by height RGBA8888 pixmap with one color, taking red, green and blue from
	 * color but alpha from the alpha argument, so the color's own alpha is ignored; for example,
	 * create asks for 960 by 96 for the base box.
	 */
	public static Texture createPixmap(int width,int height,Color color,float alpha)
	{
		Pixmap pix=new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pix.setColor(color.r, color.g, color.b,alpha);
		pix.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pix);
	}
		
	private void drawGraph()
	{
		// Standard source-alpha blending lets shapes drawn with alpha below 1 mix with what is
		// already on screen.
		Gdx.gl.glEnable( GL20.GL_BLEND );
		Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);             
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(96f/255f,125f/255f,139f/255f,1f);		
		shapeRenderer.end();
	}
	
	/**
	 * The 18 size is used for the title label and the 16 size for all other labels; both are set
	 * to black before create builds label styles from their colors.
	 */
	private void loadFont()
	{
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();  
	    FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
	    parameter.size = 18; 
	    bitmapFontRegu18=generator.generateFont(parameter); 
	    bitmapFontRegu18.setColor(Color.BLACK);
	    bitmapFontRegu18.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);    
	    parameter.size = 16; 
	    bitmapFontRegu16=generator.generateFont(parameter); 
	    bitmapFontRegu16.setColor(Color.BLACK);
	    EditTextUtil.applyFontFilter(bitmapFontRegu16, TextureFilter.Linear, TextureFilter.Linear,generator);
	}
	
	/**
	 * A new Texture is built on each call, so sprites that load the same image name, such as
	 * electroscopeSprite1 and electroscopeSprite2, do not share a texture and can be disposed
	 * separately.
	 */
	private Texture loadTexture(String txt)
	{
		Texture texture = new Texture(MediaHelper.getPngFile(txt));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;		
	}
		
	/**
	 * Builds one sequence in which each step waits for the one before it to finish. Tweens inside
	 * a beginParallel and end pair start together, and tweens with duration 0 apply their target
	 * at once. The first part appears only after the 8 second pause, with each label's 0.2 second
	 * fade following its sprite tween.
	 */
	private void startTween()
	{		
		Timeline master = Timeline.createSequence();	
		
		
		master.pushPause(8f);
		
		
		ViewHelper.tweenSprite(metalRodSprite, 3, 0.6f, 1f, 1f, master);
		Tween tween_metalRodLabel_opacity = Tween.to(metalRodLabel, 5, 0.2f);
		tween_metalRodLabel_opacity.target(1f);
		master.push(tween_metalRodLabel_opacity);
		
			master.pushPause(2f);
			
			ViewHelper.tweenSprite(metalFoilSprite, 3, 0.6f, 1f, 1f, master);
			Tween tween_metalFoilLabele_opacity = Tween.to(metalFoilLabele, 5, 0.2f);
			tween_metalFoilLabele_opacity.target(1f);
			master.push(tween_metalFoilLabele_opacity);
			
				master.pushPause(2f);
				
				ViewHelper.tweenSprite(metalTerminalSprite, 3, 0.6f, 1f, 1f, master);
				Tween tween_metalTerminalLabel_opacity = Tween.to(metalTerminalLabel, 5, 0.2f);
				tween_metalTerminalLabel_opacity.target(1f);
					master.push(tween_metalTerminalLabel_opacity);
				
					master.pushPause(4.4f);
					
					ViewHelper.tweenSprite(glassJarSprite, 3, 0.6f, 1f, 1f, master);
					Tween tween_glassJarLabel_opacity = Tween.to(glassJarLabel, 5, 0.2f);
					tween_glassJarLabel_opacity.target(1f);
					CommonHelper.pushTweenPauseAndBeginParallel(master, tween_glassJarLabel_opacity, 4.5f);
					
					SpriteHelper.tweenLabel(goldLabel, 1, 0.4f, 602f, 131f, master);		
					Tween tween_goldLabel_opacity = Tween.to(goldLabel, 5, 0.4f);
					tween_goldLabel_opacity.target(1f);
					DrawHelper.addTweenWithPause(master, tween_goldLabel_opacity, 4f);

					
					// These type 5 tweens, all with target 0, clear the parts diagram one item at
					// a time, each taking 0.2 seconds, before the electroscope copies move apart.
					Tween tween_01 = Tween.to(goldLabel, 5, 0.2f);
					tween_01.target(0f);
					master.push(tween_01);
					
					Tween tween_02 = Tween.to(glassJarSprite, 5, 0.2f);
					tween_02.target(0f);
					master.push(tween_02);
					
					Tween tween_03 = Tween.to(glassJarLabel, 5, 0.2f);
					tween_03.target(0f);
					master.push(tween_03);
					
					Tween tween_04 = Tween.to(metalRodSprite, 5, 0.2f);
					tween_04.target(0f);
					master.push(tween_04);
					
					Tween tween_05 = Tween.to(metalRodLabel, 5, 0.2f);
					tween_05.target(0f);
					master.push(tween_05);
					
					Tween tween_06 = Tween.to(metalFoilSprite, 5, 0.2f);
					tween_06.target(0f);
					master.push(tween_06);
					
					Tween tween_07 = Tween.to(metalFoilLabele, 5, 0.2f);
					tween_07.target(0f);
					master.push(tween_07);
					
					Tween tween_08 = Tween.to(metalTerminalSprite, 5, 0.2f);
					tween_08.target(0f);
					master.push(tween_08);
					
					Tween tween_09 = Tween.to(metalTerminalLabel, 5, 0.2f);
					tween_09.target(0f);
					master.push(tween_09);
					
					Tween tween_10 = Tween.to(glassJarSprite, 5, 0.2f);
					tween_10.target(0f);
					master.push(tween_10);
					
					Tween tween_11 = Tween.to(glassJarLabel, 5, 0.2f);
					tween_11.target(0f);
					master.push(tween_11);
					
					Tween tween_12 = Tween.to(electroscope, 5, 0.2f);
					tween_12.target(0f);
					EditTextUtil.addTweenToTimeline(master, tween_12);
					
					// Both electroscope copies start together at (400,70). These targets, (160,70)
					// and (640,70), are the points where electroscopeSprite11 and
					// electroscopeSprite22 already sit, so the later image swap lines up exactly.
					ViewHelper.tweenSprite(electroscopeSprite1, 1, 0.4f, 160f, 70f, master);					
					ViewHelper.tweenSprite(electroscopeSprite2, 1, 0.4f, 640f, 70f, master);
					
					
										
					Tween tween_14 = Tween.to(verticalSprite, 5, 0.4f);
					tween_14.target(1f);
					EditTextUtil.addTweenToTimeline(master, tween_14);
					
					Tween tween_15 = Tween.to(chargedObj1Sprite, 5, 0.4f);
					tween_15.target(1f);
					master.push(tween_15);
					
					Tween tween_16 = Tween.to(chargedObj2Sprite, 5, 0.4f);
					tween_16.target(1f);
					master.push(tween_16);
					
					Tween tween_17 = Tween.to(chargedObj1Label, 5, 0.4f);
					tween_17.target(1f);
					master.push(tween_17);
					
					Tween tween_18 = Tween.to(chargedObj2Label, 5, 0.4f);
					tween_18.target(1f);
					DrawHelper.addTweenWithPause(master, tween_18, 4.5f);
					
										
					// The charged objects move from x 315 to 284 and from 795 to 716, each toward
					// the electroscope on its side at x 160 or 640.
					ViewHelper.tweenSprite(chargedObj1Sprite, 1, 0.6f, 284, 420, master);	
					Tween tween_19 = Tween.to(chargedObj2Sprite,1,0.6f);
					tween_19.target(716, 420);
					master.push(tween_19);
					
					master.end();
		
					// Zero-length tweens in one parallel group make an instant swap: both original
					// electroscope images go to alpha 0 while the second images at the same spots
					// go to alpha 1.
					master.beginParallel();
					
					Tween tween_20 = Tween.to(electroscopeSprite1, 5, 0f);
					tween_20.target(0f);
					master.push(tween_20);
					
					Tween tween_21 = Tween.to(electroscopeSprite11, 5, 0f);
					tween_21.target(1f);
					master.push(tween_21);
					
					Tween tween_22 = Tween.to(electroscopeSprite2, 5, 0f);
					tween_22.target(0f);
					master.push(tween_22);
					
					Tween tween_23 = Tween.to(electroscopeSprite22, 5, 0f);
					tween_23.target(1f);
					master.push(tween_23);
					
					master.end();
					
					master.pushPause(9f);
					
					// The right object returns to its start x of 795, and then its circle and the
					// don't-collapse label appear together.
					Tween tween_24 = Tween.to(chargedObj2Sprite,1,0.6f);
					tween_24.target(795, 420);
					master.push(tween_24);
		
					master.beginParallel();
					
					Tween tween_25 = Tween.to(circleSprite2, 5, 0f);
					tween_25.target(1f);
					master.push(tween_25);
					
					Tween tween_26 = Tween.to(leavesDontCollaLabel, 5, 0f);
					tween_26.target(1f);
					master.push(tween_26);
		
					master.end();
					
					master.pushPause(2f);
					
					// The left object returns to 315. The left side then switches back to the
					// original image and fades in its circle and the collapse label over 0.4
					// seconds.
					Tween tween_27 = Tween.to(chargedObj1Sprite,1,0.6f);
					tween_27.target(315, 420);
					master.push(tween_27);
					
					
					master.beginParallel();
					
					Tween tween_28 = Tween.to(electroscopeSprite1, 5, 0f);
					tween_28.target(1f);
					master.push(tween_28);
					
					Tween tween_29 = Tween.to(electroscopeSprite11, 5, 0f);
					tween_29.target(0f);
					EditTextUtil.addTweenToTimeline(master, tween_29);
					
					Tween tween_30 = Tween.to(circleSprite1, 5, 0.4f);
					tween_30.target(1f);
					master.push(tween_30);
					
					Tween tween_31 = Tween.to(leavesCollaLabel, 5, 0.4f);
					tween_31.target(1f);
					master.push(tween_31);
		
					master.end();
					
					master.pushPause(3f);
					
					
					// popUpSprite starts at scale 0 in create, so it stays invisible until this
					// last tween takes its type 3 values to (1,1) with the POPUP ease.
					Tween tween_33 = Tween.to(popUpSprite, 3, 0.6f);
					tween_33.ease(Ease.POPUP);
					tween_33.target(1, 1);
					master.push(tween_33);
		
					// Nothing moves until render calls tweenManager.update, which advances this
					// timeline by each frame's delta.
					master.start(tweenManager);
			
	}
	
	
	
	@Override
	public void create()
	{
		// The 960 by 540 viewport centred at (480,270) puts world (0,0) at the bottom-left corner,
		// so every setPosition below is in screen-sized units.
		orthoCamera = new OrthographicCamera(960,540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();
		
		bgColor = new Color(240/255f,240/255f,225/255f,1f);
		batch = new SpriteBatch();
		shapeRenderer=new ShapeRenderer();
		tweenManager = new TweenManager();
		
		loadFont();
		
		// Registration has to come before startTween, because the tween engine looks up an
		// accessor for each target's class when the timeline starts and fails if none is
		// registered.
		Tween.registerAccessor(Sprite.class, new SpriteAccessors());
		Tween.registerAccessor(Label.class, new LabelAccessors());
		
		electroscopeSprite1=new Sprite(loadTexture("t2_11_01"));
		electroscopeSprite1.setPosition(400,70);


		electroscopeSprite2=new Sprite(loadTexture("t2_11_01"));
		electroscopeSprite2.setPosition(400,70);


		electroscopeSprite11=new Sprite(loadTexture("t2_11_04"));
		electroscopeSprite11.setPosition(160,70);
		electroscopeSprite11.setAlpha(0f);


		electroscopeSprite22=new Sprite(loadTexture("t2_11_04"));
		electroscopeSprite22.setPosition(640,70);
		electroscopeSprite22.setAlpha(0f);
		
		metalRodSprite=new Sprite(loadTexture("t2_11_02"));
		metalRodSprite.setPosition(480, 280);
		
		metalFoilSprite=new Sprite(loadTexture("t2_11_02"));
		metalFoilSprite.setPosition(490, 160);
		
		metalTerminalSprite=new Sprite(loadTexture("t2_11_02"));
		metalTerminalSprite.setPosition(490, 400);
		
		// Only a 70 by 6 strip from the top-left of the texture is used for this sprite.
		glassJarSprite=new Sprite(new TextureRegion(loadTexture("t2_11_02"),0, 0, 70, 6));
		glassJarSprite.setPosition(526, 200);
				
		chargedObj1Sprite=new Sprite(loadTexture("t2_11_03"));
		chargedObj1Sprite.setPosition(315,420);
		chargedObj1Sprite.setAlpha(0);
		
		chargedObj2Sprite=new Sprite(loadTexture("t2_11_03"));
		chargedObj2Sprite.setPosition(795,420);
		chargedObj2Sprite.setAlpha(0);
				
		circleSprite1=new Sprite(loadTexture("t2_11_06"));
		circleSprite1.setPosition(160,92);
		circleSprite1.setAlpha(0);
				
		circleSprite2=new Sprite(loadTexture("t2_11_06"));
		circleSprite2.setPosition(640,92);
		circleSprite2.setAlpha(0);
		
		popUpSprite = new Sprite(loadTexture("t2_11_05"));
		popUpSprite.setPosition(420,10);
		// Half the sprite's width is passed on to setSpriteOrigin, and setScale(0) then hides the
		// popup until its final tween.
		float scaleX = popUpSprite.getWidth() / 2f;
		EditTextUtil.setSpriteOrigin(popUpSprite, 2f, popUpSprite, scaleX);
		popUpSprite.setScale(0f);
		
		// The styles take the fonts' current color, black as set in loadFont, so loadFont must run
		// before this point.
		Label.LabelStyle txt=new Label.LabelStyle(bitmapFontRegu18,bitmapFontRegu18.getColor());
		electroscope=new Label("Electroscope",txt);
		electroscope.setPosition(430, 490);
		
		Label.LabelStyle txt2=new Label.LabelStyle(bitmapFontRegu16,bitmapFontRegu16.getColor());
		metalRodLabel=new Label("Thin metal rod",txt2);
		metalRodLabel.setPosition(590,273);
		metalRodLabel.getColor().a=0f;
				
		metalFoilLabele=new Label("Metal foils or leaves",txt2);
		metalFoilLabele.setPosition(602,153);
		metalFoilLabele.getColor().a=0f;
				
		metalTerminalLabel=new Label("Metal terminal",txt2);
		metalTerminalLabel.setPosition(600,394);
		metalTerminalLabel.getColor().a=0f;
				
		glassJarLabel=new Label("Glass jar",txt2);
		glassJarLabel.setPosition(605,193);
		glassJarLabel.getColor().a=0f;
				
		goldLabel=new Label("(Gold or aluminium)",txt2);
		goldLabel.setPosition(602,111);
		goldLabel.getColor().a=0f;
				
		chargedObj1Label=new Label("Charged object brought near",txt2);
		chargedObj1Label.setPosition(140,490);
		chargedObj1Label.getColor().a=0f;

		chargedObj2Label=new Label("Charged object made to touch",txt2);
		chargedObj2Label.setPosition(610,490);
		chargedObj2Label.getColor().a=0f;

		leavesDontCollaLabel=new Label("The leaves don't collapse",txt2);
		leavesDontCollaLabel.setPosition(632,24);
		leavesDontCollaLabel.getColor().a=0f;
				
		leavesCollaLabel=new Label("The leaves collapse",txt2);
		leavesCollaLabel.setPosition(166,24);
		leavesCollaLabel.getColor().a=0f;
				
			metalRodSprite.setPosition(480, 280);
		// With the origin at the lower-left corner and an x scale of 0, each part sprite has no
		// width until a tween raises its x scale, and it then widens to the right from its set
		// position.
		metalRodSprite.setScale(0, 1);
		metalRodSprite.setOrigin(0, 0);

		metalFoilSprite.setPosition(490, 160);
		metalFoilSprite.setScale(0, 1);
		metalFoilSprite.setOrigin(0, 0);

		metalTerminalSprite.setPosition(490, 400);
		metalTerminalSprite.setScale(0, 1);
		metalTerminalSprite.setOrigin(0, 0);

		glassJarSprite.setPosition(526, 200);
		glassJarSprite.setScale(0, 1);
		glassJarSprite.setOrigin(0, 0);

		
		
		baseBoxSprite=new Sprite(createPixmap(960,96,new Color(207/255f,216/255f,221/255f,1f),1f));
		baseBoxSprite.setPosition(0, -100);		
		
		// A 1 pixel wide, full-height strip at x 479 marks the vertical centre of the 960 wide
		// stage, dividing the left and right demonstrations; it starts hidden.
		verticalSprite=new Sprite(createPixmap(1,540,new Color(215/255f,204/255f,200/255f,1f),1f));
		verticalSprite.setPosition(479,0);
		verticalSprite.setAlpha(0f);
		
				
		startTween();
	
		// Each narration clip starts from the completion callback of the one before it, so clips
		// 11a to 11d play back to back, and 11e follows with no listener after it.
		MediaHelper.playMusic("cbse_g08_s02_l15_t02_11a", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				
				MediaHelper.playMusic("cbse_g08_s02_l15_t02_11b", new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						
						MediaHelper.playMusic("cbse_g08_s02_l15_t02_11c", new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer arg0) {
								
								MediaHelper.playMusic("cbse_g08_s02_l15_t02_11d", new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {
										
										MediaHelper.playAudio("cbse_g08_s02_l15_t02_11e");
										
									}
								});
								
							}
						});
						
					}
				});
				
			}
		});
		
		
		// When the screen is destroyed, the main media player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	
	
	@Override
	public void render()
	{
		float delta= Gdx.graphics.getDeltaTime();
		// The timeline is updated before anything is drawn, so each frame shows tween values for
		// the current time.
		tweenManager.update(delta);

		Gdx.gl.glClearColor( bgColor.r, bgColor.g, bgColor.b, bgColor.a );
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );		
		
		
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		
		
		// Draw order sets layering: items drawn later cover earlier ones, so the popup drawn last
		// sits on top of everything.
		electroscope.draw(batch, 1);
		
		electroscopeSprite1.draw(batch);
		electroscopeSprite2.draw(batch);

		electroscopeSprite11.draw(batch);
		electroscopeSprite22.draw(batch);

		metalRodSprite.draw(batch);
		metalFoilSprite.draw(batch);
		metalTerminalSprite.draw(batch);
		glassJarSprite.draw(batch);

		// Labels are drawn with parent alpha 1, so their visibility depends only on the alpha in
		// each label's own color, which the tweens change.
		metalRodLabel.draw(batch,1);
		metalFoilLabele.draw(batch,1);
		metalTerminalLabel.draw(batch,1);
		glassJarLabel.draw(batch,1);
		goldLabel.draw(batch,1);
		verticalSprite.draw(batch);
		
		chargedObj1Label.draw(batch,1);
		chargedObj2Label.draw(batch,1);
				
		chargedObj1Sprite.draw(batch);
		chargedObj2Sprite.draw(batch);
		
		circleSprite1.draw(batch);
		circleSprite2.draw(batch);
		
		leavesDontCollaLabel.draw(batch,1);
		leavesCollaLabel.draw(batch,1);
			
		popUpSprite.draw(batch);
		

						
		batch.end();
		// A capture of the screen was requested; take it on the GL thread
		if(MediaHelper.loadingFlag) {
			// The flag is cleared before the runnable is posted, so one request leads to one
			// capture even though render runs every frame.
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
	public void dispose()
	{
		// This frees the batch, the shape renderer and both generated fonts.
		batch.dispose();
		shapeRenderer.dispose();
		bitmapFontRegu18.dispose();
		bitmapFontRegu16.dispose();
		// Each of these sprites holds a texture made by loadTexture or createPixmap, so disposing
		// through getTexture frees each one once.
		for (Sprite sprite : new Sprite[] { circleSprite1, circleSprite2, electroscopeSprite1, baseBoxSprite,
				chargedObj1Sprite, chargedObj2Sprite, verticalSprite, electroscopeSprite2, electroscopeSprite11,
				electroscopeSprite22, metalRodSprite, metalFoilSprite, metalTerminalSprite, glassJarSprite, popUpSprite })
		{
			sprite.getTexture().dispose();
		}
	}
	
}
