/*
 * Shows an interactive eye diagram. At start-up it loads fonts, an atlas of eye-part frames and
 * seven stacked selector buttons, and starts a narration track. The buttons stay disabled and
 * unchecked until the narration completes; the completion listener then enables them, checks the
 * first one and sets isAudioFinish, which also gates the click sound and the translucent overlay.
 * Each render advances one shared clock and draws the static art, then the looping animation or
 * growing image and the caption of whichever button the single-selection group has checked, then
 * the stage's buttons, then their text labels on top. When MediaHelper.loadingFlag is raised,
 * render schedules one screen capture into MediaHelper.cachedBitmap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc06;

import app.helpers.DrawHelper;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;
import app.helpers.SpriteHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class EyeAnimation implements ApplicationListener {

	/**
	 * This batch is used for two passes in each frame: first the content that lies under the
	 * buttons, then the labels that lie over them.
	 */
	private SpriteBatch batch;
	
	private TextureRegion topBarTextureRegion;
	private TextureRegion eyeTextureRegion;
	/**
	 * This is the only part image that is not an Animation; render draws it rotated and scaled
	 * instead.
	 */
	public TextureRegion rodesTextureRegion;
	
	private BitmapFont bitmapFont;
	private BitmapFont bitmapFontHeader;
	
	private Animation<TextureRegion> corniAnimation;
	private Animation<TextureRegion> lenseAnimation;
	private Animation<TextureRegion> pupilAnimation;
	private Animation<TextureRegion> irisAnimation;
	private Animation<TextureRegion> retinaAnimation;
	private Animation<TextureRegion> opticAnimation;
	
	/**
	 * Seconds since start, summed from frame deltas. Every animation reads its key frame from this
	 * one clock, so a newly selected part shows its loop at whatever phase the clock is in, not
	 * from its first frame.
	 */
	private float deltaTime;
	/**
	 * One button per eye part; render draws a part only from that button's checked state.
	 */
	private Button corneaButton, lennsButton, pupilButton, irisButton, retinaButton, rodesbButton, opticButton;
	private ButtonGroup<Button> buttonGroup;

	private Color color;
	private OrthographicCamera camera;
    private Stage stage; 
    /**
     * Scale of the rods and cones image. Render grows it while that button is checked and sets it
     * back to 0.5 otherwise, so each new selection starts small again.
     */
    private float scalFactor =0.5f;
    private Texture bgTexture;
    private Texture bgTransparent;
    private TextureAtlas textureAtlas;
    private Music eyeMusic;
    private Music clickSound;
    /**
     * Only the narration's completion listener sets this. Until then the overlay is not drawn and
     * clicks make no sound.
     */
    private boolean isAudioFinish = false;
	
    /**
     * Builds a 1024x550 texture filled with one colour. The colour uses the same RGB as the clear
     * colour and the given alpha. Create makes one copy at alpha 0.75 and one at 0.5.
     */
    public static Texture createPixmap(float alpha) {
		Pixmap pixmap = new Pixmap(1024, 550, Pixmap.Format.RGBA8888);  
		pixmap.setColor(0x2f / 255f, 0x33 / 255f, 0x3b / 255f, alpha);
		pixmap.fillRectangle(0, 0, 1024, 550);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}
    
    private void playClickSound() {
		// The sound is skipped while the click track is still playing, so quick repeated clicks do
		// not restart it. It is also skipped before the narration has ended.
		if(!clickSound.isPlaying() && isAudioFinish){
			MediaHelper.playBackgroundMusic(clickSound, "cbse_g08_s02_l16_t03_sc010_button_click");
		}
	}
	
	@Override
	public void create() {
		color = new Color(0x2f / 255f, 0x33 / 255f, 0x3b / 255f, 1f);
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		// set camera position to center
		batch = SpriteHelper.createSpriteBatch(camera.position,
				Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HIGHT / 2, 0f);
		
		stage = new Stage();
		// The stage shares the batch's camera, so button positions and drawn art use the same
		// coordinate space.
		stage.getViewport().setCamera(camera);
	    // Without the stage as input processor, the buttons would never receive clicks.
	    Gdx.input.setInputProcessor(stage);
		
		bitmapFont = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l16_t03_sc06_roboto_regu_white_18"), false);
		// Linear filtering smooths the glyphs when the font texture is sampled away from its
		// native size.
		bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    bitmapFontHeader = new BitmapFont(MediaHelper.getAssetFile(7, "cbse_g08_s02_l16_roboto_regu_b0_22"), false);
	    bitmapFontHeader.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    
	    // bg texture
		bgTexture = createPixmap(.75f);
		bgTransparent = createPixmap(.5f);
	    
	    // eye texture atlas
	    textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l16_t03_sc06_eye"));
	    // createSprite picks an indexed region of one shared image name: index 4 is the top bar, 1
	    // is the eye and 3 is the rods image.
	    topBarTextureRegion = textureAtlas.createSprite("t3_06_img", 4); 
	    eyeTextureRegion = textureAtlas.createSprite("t3_06_img", 1);
	    rodesTextureRegion = textureAtlas.createSprite("t3_06_img", 3); 
	    
	    // animation
	    // cornea
	    TextureRegion textureRegionsCornia[] = {textureAtlas.findRegion("cornea", 1),
	    										textureAtlas.findRegion("cornea", 5),
	    										textureAtlas.findRegion("cornea", 9),
	    										textureAtlas.findRegion("cornea", 12),
	    										textureAtlas.findRegion("cornea", 15),
	    										textureAtlas.findRegion("cornea", 18),
	    										textureAtlas.findRegion("cornea", 20),
	    										textureAtlas.findRegion("cornea", 22),
	    										textureAtlas.findRegion("cornea", 24),
	    										textureAtlas.findRegion("cornea", 26),
	    										textureAtlas.findRegion("cornea", 27),
	    										textureAtlas.findRegion("cornea", 33)};
	    // The 12 frames last 0.0617 s each, giving a loop of about 0.74 s. The listed atlas
	    // indices skip numbers, so only a subset of the frames is played.
	    corniAnimation = new Animation<TextureRegion>(0.0617f, textureRegionsCornia);
	    
	    //lense
	    TextureRegion textureRegionsLense[] = {textureAtlas.findRegion("lens", 1),
	    									   textureAtlas.findRegion("lens", 5),
	    									   textureAtlas.findRegion("lens", 8),
	    									   textureAtlas.findRegion("lens", 11),	    									   
	    									   textureAtlas.findRegion("lens", 15),
	    									   textureAtlas.findRegion("lens", 20),
	    									   textureAtlas.findRegion("lens", 23),
	    									   textureAtlas.findRegion("lens", 29),	    									   
	    									   textureAtlas.findRegion("lens", 33)};	    
	    lenseAnimation = new Animation<TextureRegion>(0.0617f, textureRegionsLense);	    
	    
	    // pupil
	    TextureRegion textureRegionPupil[] = {textureAtlas.findRegion("t3_06_img", 2),
	    									  textureAtlas.findRegion("t3_06_img", 8)};
	    // The two frames last 0.217 s each and alternate in a 0.434 s cycle.
	    pupilAnimation = new Animation<TextureRegion>(0.217f, textureRegionPupil);
	    
	    // iris
	    TextureRegion textureRegionsIris[] = {textureAtlas.findRegion("iris", 1),
	    									  textureAtlas.findRegion("iris", 4),
	    									  textureAtlas.findRegion("iris", 8),
	    									  textureAtlas.findRegion("iris", 12),
	    									  textureAtlas.findRegion("iris", 16),
	    									  textureAtlas.findRegion("iris", 20),
	    									  textureAtlas.findRegion("iris", 22),
	    									  textureAtlas.findRegion("iris", 26),
	    									  textureAtlas.findRegion("iris", 30),	    									  
	    									  textureAtlas.findRegion("iris", 35)};
	    irisAnimation = new Animation<TextureRegion>(0.0617f, textureRegionsIris);
	    
	    // retina
	    TextureRegion textureRegionsRetina[] = {textureAtlas.findRegion("retina", 1),
	    										textureAtlas.findRegion("retina", 5),
	    										textureAtlas.findRegion("retina", 9),
	    										textureAtlas.findRegion("retina", 12),
	    										textureAtlas.findRegion("retina", 16),	    										
	    										textureAtlas.findRegion("retina", 23),
	    										textureAtlas.findRegion("retina", 28),
	    										textureAtlas.findRegion("retina", 33),
	    										textureAtlas.findRegion("retina", 37)};
	    retinaAnimation = new Animation<TextureRegion>(0.0617f, textureRegionsRetina);
	    
	    // optic
	    TextureRegion textureRegionsOpticNerve[] = {textureAtlas.findRegion("optic_nerve", 1),
	    										textureAtlas.findRegion("optic_nerve", 5),
	    										textureAtlas.findRegion("optic_nerve", 12),
	    										textureAtlas.findRegion("optic_nerve", 18),
	    										textureAtlas.findRegion("optic_nerve", 24),
	    										textureAtlas.findRegion("optic_nerve", 28),
	    										textureAtlas.findRegion("optic_nerve", 32),
	    										textureAtlas.findRegion("optic_nerve", 39),
	    										textureAtlas.findRegion("optic_nerve", 45),
	    										textureAtlas.findRegion("optic_nerve", 51),	    										
	    										textureAtlas.findRegion("optic_nerve", 54)};	    
	    // The 11 frames last 0.0917 s each, giving the longest loop of the six, about 1.01 s.
	    opticAnimation = new Animation<TextureRegion>(0.0917f, textureRegionsOpticNerve);
	    
	    // button
	    SpriteDrawable buttonUpImage = new SpriteDrawable(textureAtlas.createSprite("t3_06_img", 6));
		SpriteDrawable buttonDownImage = new SpriteDrawable(textureAtlas.createSprite("t3_06_img", 7));
		// The checked state uses the same image as the pressed state, so the selected button keeps
		// its pressed look.
		SpriteDrawable buttonCheckedImage = new SpriteDrawable(textureAtlas.createSprite("t3_06_img", 7));
		
		// By libgdx default a ButtonGroup allows at most one checked button and keeps at least one
		// checked. Checking a button therefore unchecks the previous one.
		buttonGroup = new ButtonGroup<Button>();
	    // cornea button
	    Button.ButtonStyle buttonStyle = new Button.ButtonStyle(buttonUpImage, buttonDownImage, buttonCheckedImage);
		corneaButton = new Button(buttonStyle);
		corneaButton.setX(0);
		// The buttons stack at x 0 in 68-pixel steps, from 408 down to 0. The labels in render sit
		// 34 above each button's y, for example 442 for this one.
		corneaButton.setY(408);
		
		// lenns button
		lennsButton = new Button(buttonStyle);
		lennsButton.setX(0);
		lennsButton.setY(340);
		
		// pupil button
		pupilButton = new Button(buttonStyle);
		pupilButton.setX(0);
		pupilButton.setY(272);
		
		// iris
		irisButton = new Button(buttonStyle);
		irisButton.setX(0);
		irisButton.setY(204);
		
		// retina
		retinaButton = new Button(buttonStyle);
		retinaButton.setX(0);
		retinaButton.setY(136);
		
		// rodes and cones
		rodesbButton = new Button(buttonStyle);
		rodesbButton.setX(0);
		rodesbButton.setY(68);
		
		// optic nerve
		opticButton = new Button(buttonStyle);
		opticButton.setX(0);
		opticButton.setY(0);
		
		
		buttonGroup.add(corneaButton);
		buttonGroup.add(lennsButton);
		buttonGroup.add(pupilButton);
		buttonGroup.add(irisButton);
		buttonGroup.add(retinaButton);
		buttonGroup.add(rodesbButton);
		buttonGroup.add(opticButton);
		
		Table table = new Table();
		table.addActor(corneaButton);
		table.addActor(lennsButton);
		table.addActor(pupilButton);
		table.addActor(irisButton);
		table.addActor(retinaButton);
		table.addActor(rodesbButton);
		table.addActor(opticButton);
		// The buttons are added with addActor, not as cells, so they keep their absolute positions
		// while the table fills the stage.
		table.setFillParent(true);
		stage.addActor(table);
		
		// uncheckAll ignores the group's minimum and leaves no button checked, so render draws no
		// part during the narration.
		buttonGroup.uncheckAll();
		// Disabled libgdx buttons ignore clicks, so no part can be chosen while the narration
		// plays.
		corneaButton.setDisabled(true);
		lennsButton.setDisabled(true);
		pupilButton.setDisabled(true);
		irisButton.setDisabled(true);
		retinaButton.setDisabled(true);
		rodesbButton.setDisabled(true);
		opticButton.setDisabled(true);
		
		clickSound = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t03_sc010_button_click"));		
		eyeMusic  = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t03_f06"));
	    MediaHelper.playBackgroundMusic(eyeMusic, "cbse_g08_s02_l16_t03_f06");
		
		// buttons become usable once the narration has finished
		eyeMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				// The cornea becomes the default selection, which the group then always keeps at
				// one.
				corneaButton.setChecked(true);
				corneaButton.setDisabled(false);
				lennsButton.setDisabled(false);
				pupilButton.setDisabled(false);
				irisButton.setDisabled(false);
				retinaButton.setDisabled(false);
				rodesbButton.setDisabled(false);
				opticButton.setDisabled(false);
				isAudioFinish = true;
			}
		});
		// one listener on the table covers clicks on all buttons
		table.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				playClickSound();
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	@Override
	public void dispose() {
		batch.dispose();
		bgTransparent.dispose();
		eyeMusic.dispose();
		clickSound.dispose();
		bitmapFont.dispose();
		stage.dispose();
		textureAtlas.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		// This sum is the only time input the animations get.
		deltaTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		// top bar region
		batch.draw(topBarTextureRegion, 0, 679-203);
		// eye region
		batch.draw(eyeTextureRegion, 900-472, 768-672);
		
		//bg transparent
		if(isAudioFinish)
			batch.draw(bgTransparent, 926-680, 0);
		
		// The blocks are checked separately, but the button group leaves at most one of them true.
		if(corneaButton.isChecked()){
			// cornea region
			batch.draw(corniAnimation.getKeyFrame(deltaTime, true), 1380-922, 190);
			// Every caption starts at x 350 (1052-702). The first line is at y 100 and the second
			// at y 80.
			bitmapFont.draw(batch, "The clear part of the eye covering the iris and the pupil which lets light", 1052-702, 100);
			bitmapFont.draw(batch, "enter the eye, making sight possible", 1052-702, 80);
		}
		
		if(lennsButton.isChecked()){
			// lense region
			batch.draw(lenseAnimation.getKeyFrame(deltaTime, true), 1520-1010, 200);
			bitmapFont.draw(batch, "Focuses light on the retina by adjusting its thickness", 1100-700, 100);
		}
		
		if(pupilButton.isChecked()){
			// pupil region
			batch.draw(pupilAnimation.getKeyFrame(deltaTime, true), 1458-964, 214);
			bitmapFont.draw(batch, "The round, dark center of the eye, which opens and closes to regulate the", 1052-702, 100);
			bitmapFont.draw(batch, "amount of light entering the eye", 1052-702, 80);
		}
		
		if(irisButton.isChecked()){
			// iris region
			batch.draw(irisAnimation.getKeyFrame(deltaTime, true), 1468-968, 216);
			bitmapFont.draw(batch, "Coloured part of the eye surrounding the pupil, which stretches or closes", 1052-702, 100);
			bitmapFont.draw(batch, "the opening of the pupil", 1052-702, 80);
		}
		
		if(retinaButton.isChecked()){
			// retina region
			batch.draw(retinaAnimation.getKeyFrame(deltaTime, true), 1616-1070, 153);
			bitmapFont.draw(batch, "The sensory membrane that receives images formed by the lens. It converts", 1052-702, 100);
			bitmapFont.draw(batch, "these images into signals and sends them to the brain", 1052-702, 80);
		}
		
		if(opticButton.isChecked()){
			// optic nerve region
			batch.draw(opticAnimation.getKeyFrame(deltaTime, true), 1782-1070, 185);
			bitmapFont.draw(batch, "The nerve that carries the signals from the retina to the brain", 1052-702, 100);
		}
		if(rodesbButton.isChecked()){
			// rodes and cones region, growing from 0.5 up to 0.8 scale
			batch.draw(rodesTextureRegion, 1760-1170, 200, rodesTextureRegion.getRegionX()/2, rodesTextureRegion.getRegionY()/2, rodesTextureRegion.getRegionWidth(), rodesTextureRegion.getRegionHeight(), scalFactor, scalFactor, -90, false);
			// The scale grows by 0.01 each frame, whatever the frame's length. Starting at 0.5, it
			// reaches the 0.8 cap after about 30 frames and then stays there.
			scalFactor +=0.01f;
			if (scalFactor >= 0.8f) {
				scalFactor=0.8f;
			}
			bitmapFont.draw(batch, "The two kinds of cells that process light in the retina. Rods are sensitive", 1052-702, 100);
			bitmapFont.draw(batch, "to dim light, while cones are sensitive to bright light and colours", 1052-702, 80);
		}
		else{
			// Any frame without this selection restores the starting scale.
			scalFactor=0.5f;
		}
		// The batch is ended before stage.draw, because the stage renders with its own batch.
		batch.end();
		
		stage.draw();
		
		// A second pass puts the labels over the buttons drawn by the stage.
		batch.begin();		
		bitmapFontHeader.draw(batch, "Parts of an Eye", 25, 518);
		bitmapFont.draw(batch, "Cornea", 25, 442);
		bitmapFont.draw(batch, "Lens", 25, 374);
		bitmapFont.draw(batch, "Pupil", 25, 306);
		bitmapFont.draw(batch, "Iris", 25, 238);
		bitmapFont.draw(batch, "Retina", 25, 170);
		bitmapFont.draw(batch, "Rods and Cones", 25, 102);
		bitmapFont.draw(batch, "Optic nerve", 25, 34);
		batch.end();
		
		// The flag is cleared before posting, so each time it is raised only one capture is
		// scheduled.
		if(MediaHelper.loadingFlag){
			MediaHelper.loadingFlag = false;
			// postRunnable runs the capture later on the render thread, not inside this render
			// call.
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
