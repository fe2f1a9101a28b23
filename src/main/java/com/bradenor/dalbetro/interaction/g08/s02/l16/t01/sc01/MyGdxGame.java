/*
 * Runs a libGDX light-reflection puzzle in a cave: a beam enters from the top, the player drags
 * and rotates four mirrors to bounce it, and a beam segment that crosses a treasure's square marks
 * that treasure as found. create loads sprites, sounds and mirrors and chains the intro tracks.
 * render shows a zooming intro until the first intro track ends, fades the intro image out, then
 * each frame draws the cave, traces the beam mirror by mirror and checks the treasures. Traced
 * points live in each Mirror's mirrorInterscP and mirrorInterscPTemp fields, so the four
 * mirrorNRayIntersection methods must run in order, each reading what the previous one wrote.
 * Touch handlers change mirror position and angle between frames, and once all five treasures are
 * found the well-done track replaces the background loop.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import app.platform.GameScreenshot;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

import java.util.ArrayList;

/**
 * Acts as both the application listener and its own input processor, registered near the end of
 * create, so touch handlers and the per-frame drawing share every field below directly.
 */
public class MyGdxGame implements ApplicationListener, InputProcessor {
	/**
	 * introSpriteBatch is only ever given intoCamera's matrix; batch keeps the projection
	 * SpriteHelper.createSpriteBatch gave it until drawAfterTransitionOfBg switches it to camera's
	 * matrix each main frame.
	 */
	private SpriteBatch introSpriteBatch,batch;
	public ShapeRenderer shapeRenderer;
	/**
	 * A 1024 by 550 view centred at (512,275), so world coordinates run from (0,0) to (1024,550);
	 * every wall, mirror, treasure and beam number in this class is in these units.
	 */
	private OrthographicCamera camera;
	/**
	 * Used for the intro only; showIntro zooms it in and pans it upward frame by frame.
	 */
	private OrthographicCamera intoCamera;
	/**
	 * No actors are added here; the root only receives the fade action from create and is drawn at
	 * the start of each main frame.
	 */
	public Stage stage;
	public TextureRegion treasure1Region,treasure2Region,treasure3Region,treasure4Region,treasure5Region;
	/**
	 * gizmoTextureRegion is drawn at each mirror as its handle; mirrTexture is the one region
	 * shared by all four mirrors.
	 */
	public TextureRegion gizmoTextureRegion,mirrTexture;
	private Sprite textureBg;
	private Sprite textureInroBg;
	private Sprite boatSprite;
	public Sprite treasure1Sprite,treasure2Sprite,treasure3Sprite,treasure4Sprite,treasure5Sprite;
	private Sprite circularTreasurBg;
	/**
	 * Beam directions in radians. Each getReflectionEndPointN writes the beam leaving mirror N
	 * into rayAngleN and copies it into rayAngleN+1, where the next mirror's method reads it as
	 * its incoming direction.
	 */
	public double rayAngle1 = 0, rayAngle2 = 0, rayAngle3 = 0, rayAngle4 = 0;
	/**
	 * The cave outline as flat x,y pairs, in the same order as point1 to point18.
	 */
	public float[] boundedCaveRegion = new float[] {654f,552f,654f,428f,60f,428f,60f,38f,400f,38f,400f,164f,452f,164f,452f,38f,618f,38f,618f,108f,682f,108f,682f,172f,790f,172f,790f,260f,166f,260f,166f,310f,790f,310f,790f,552f};
	/**
	 * Flat x,y corner lists of the treasure target squares passed to geometry.isPolyLineIntersect;
	 * poly1 to poly3 and poly5 are 50 by 50 (poly1 spans x 80 to 130, y 340 to 390), while poly4
	 * is only 20 by 20.
	 */
	public float[] poly1 = new float[]{80f,340f,80f,390f,130f,390f,130f,340f};
	public float[] poly2= new float[]{60f,50f,60f,100f,110f,100f,110f,50f};
	public float[] poly3 = new float[]{350f,110f,350f,160f,400f,160f,400f,110f};
	public float[] poly4 = new float[]{700f,190f,700f,210f,720f,210f,720f,190f};
	public float[] poly5 = new float[]{460f,60f,460f,110f,510f,110f,510f,60f};
	
	/**
	 * Set after the first fade frame of each treasure, so playPositiveSound plays its sound just
	 * once per treasure.
	 */
	private boolean isSoundPlayedTreasure1,isSoundPlayedTreasure2,isSoundPlayedTreasure3;
	private boolean isSoundPlayedTreasure4,isSoundPlayedTreasure5;
	/**
	 * Polygon wrappers built in create from poly1 to poly5.
	 */
	public Polygon treasure1Poly,treasure2Poly,treasure3Poly,treasure4Poly,treasure5Poly;
	/**
	 * treasureNAlfa grows by 0.01 per frame once treasure N is found and ends its fade once it
	 * passes 1; introBgAlfa starts at 1 and falls by 0.01 per frame during the intro fade.
	 */
	public float treasure1Alfa,treasure2Alfa,treasure3Alfa,treasure4Alfa,treasure5Alfa,introBgAlfa=1.0f,mainBg2Alfa=0f;
	/**
	 * One particle effect is shared by every star hint; drawStarAnimation moves it to whichever
	 * unfound treasure it picks.
	 */
	public ParticleEffect effect;
	/**
	 * End of the beam after mirror 4, set by getReflectionEndPoint4 to a wall crossing or to the
	 * free 700-unit end.
	 */
	public Vector2 rayEndPointMirror4;
	// corner points of the cave walls
	public Vector2 point1 = new Vector2(654f, 550f), point2 = new Vector2(654f, 428f), point3 = new Vector2(60f, 428f);
	/**
	 * Walls are the segments pointN to pointN+1. For example point2 to point3 is the ceiling at
	 * y=428 from x 654 to 60, and point16 to point17 is the top of the middle block at y=310 from
	 * x 166 to 790.
	 */
	public Vector2 point4 = new Vector2(60f, 38f), point5 = new Vector2(400f, 38f), point6 = new Vector2(400f, 164f);
	public Vector2 point7 = new Vector2(452f, 164f), point8 = new Vector2(452f, 38f), point9 = new Vector2(618f, 38f);
	public Vector2 point10 = new Vector2(618f, 108f), point11 = new Vector2(682f, 108f), point12 = new Vector2(682f, 172f);
	public Vector2 point13 = new Vector2(790f, 172f), point14 = new Vector2(790f, 260f), point15 = new Vector2(166f, 260f);
	public Vector2 point16 = new Vector2(166f, 310f), point17 = new Vector2(790f, 310f), point18 = new Vector2(790f, 552f);
	/**
	 * Outputs of the getWallPointWith*Mirror methods; a value is meaningful only when that method
	 * has just returned true.
	 */
	public Vector2 wallIntersectionPoint1 = new Vector2(),wallIntersectionPoint2 = new Vector2(),wallIntersectionPoint3 = new Vector2();
	public Vector2 wallIntersectionPoint4 = new Vector2();
	/**
	 * Only used by createShape and updateShape.
	 */
	private Pixmap pixmap;
	private Texture textureShape;
	public Rectangle rect;
	public Mirror mMirror1,mMirror2,mMirror3,mMirror4;
	/**
	 * The beam's hit point on mirror N this frame, or null if the geometry call found none; later
	 * code treats null as a miss, which gates both the drawn segments and the treasure checks.
	 */
	public Point2D mirror1Point,mirror2Point,mirror3Point,mirror4Point;
	public Geometry geometry;
	public Music introMusic1,introMusic2,backgroundMusic,wellDoneMusic;
	/**
	 * Time in milliseconds when the last star hint started; a new hint is tried once more than
	 * 5000 ms have passed.
	 */
	private long delayStarAnimation;
	private Sprite sprite;
	/**
	 * Screen size read in create; the touch handlers use h - y to flip top-down screen y into
	 * bottom-up y, so with h=550 a touch at y=100 becomes 450.
	 */
	public float h,w;
	public Sound positiveSound;
	/**
	 * Four-corner boxes passed to geometry.getIntersectionLineBoundry: wallBoxMid is the middle
	 * block x 166 to 790, y 260 to 310; wallBoxDown the pillar x 400 to 452, y 38 to 164;
	 * wallBoxTop the area x 60 to 654, y 428 to 550.
	 */
	public float wallBoxMid[]= new float[]{790f, 310f, 166f, 310f, 166f, 260f, 790f, 260f};
	public float wallBoxDown[]= new float[]{400f, 38f, 400f, 164f, 452f, 164f, 452f, 38f};
	public float wallBoxTop[]= new float[]{654f, 550f, 654f, 428f, 60f, 428f, 60f, 550f};
	
	/**
	 * Indices 0 to 4 of treasures still eligible for a star hint; updateStarAnimation removes
	 * found ones, and hints stop once the list is empty.
	 */
	public ArrayList<Integer> starAnimPosiArryList = new ArrayList<Integer>();
	/**
	 * starAnimation holds the index last picked for a hint; lineWidth is the beam width in pixels
	 * before dividing by camera zoom.
	 */
	public int starAnimation=1, lineWidth=3;
	/**
	 * Each treasureFoundN only changes while false, so once set it stays true for the rest of the
	 * run.
	 */
	public boolean treasureFound1,treasureFound2,treasureFound3,treasureFound4,treasureFound5,allTreasureFound;
	public boolean welldone;
	public boolean istreasure1Disappear,istreasure2Disappear,istreasure3Disappear;
	public boolean istreasure4Disappear,istreasure5Disappear;
	public boolean isBgTransitionComplleted;
	/**
	 * isIntroShown switches render from showIntro to the fade and main scene and is set only by
	 * introMusic1's completion listener, so the intro lasts exactly as long as that track;
	 * isWellDoneSoundStarted keeps the win music from restarting each frame.
	 */
	public boolean isIntroShown,isWellDoneSoundStarted;
	/**
	 * Builds every resource once. The mirrors and geometry exist before the input processor is
	 * registered, so no touch can reach a mirror that has not been built yet.
	 */
	@Override
	public void create () {
		w= Gdx.graphics.getWidth();
		h=Gdx.graphics.getHeight();
		camera = new OrthographicCamera(1024f, 550f);
		// Centring on half the viewport puts world (0,0) at the lower-left corner of the screen.
		camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2, 0f);
		intoCamera = new OrthographicCamera(1024f, 550f);
		batch = SpriteHelper.createSpriteBatch(intoCamera.position, camera.viewportWidth/2, camera.viewportHeight/2, 3);
		introSpriteBatch = new SpriteBatch();
		stage = new Stage();
		// Resizes the stage viewport to 960 by 540 without recentring its camera.
		stage.getViewport().update(960, 540, false);
		// Sprites come from one atlas; index -1 picks a region by name only.
		TextureAtlas atlas =  new TextureAtlas(MediaHelper.getAssetFile(6,"cbse_g08_s02_l16_t01_sc01_cavegame"));
		treasure1Sprite=atlas.createSprite("treasure1", -1);
		treasure2Sprite=atlas.createSprite("treasure2", -1);
		treasure3Sprite=atlas.createSprite("treasure3", -1);
		treasure4Sprite=atlas.createSprite("treasure4", -1);
		treasure5Sprite=atlas.createSprite("treasure5", -1);
		
		// Each treasure sprite sits just beside its target square; for example treasure3 is at
		// (320,110) while poly3 starts at x=350.
		treasure1Sprite.setPosition(70f, 340f);
		treasure2Sprite.setPosition(70f, 50f);
		treasure3Sprite.setPosition(320f, 110f);	
		treasure4Sprite.setPosition(670f, 180f);	
		treasure5Sprite.setPosition(450f,  30f);
		textureBg = new Sprite(new Texture(MediaHelper.getJpgFile("cbse_g08_s02_l16_t01_sc01_maincave")));
		textureInroBg  = new Sprite(new Texture(MediaHelper.getJpgFile("cbse_g08_s02_l16_t01_sc01_intro_bg")));
		gizmoTextureRegion = atlas.createSprite("gizmo", -1);
		boatSprite=atlas.createSprite("boat", -1);
		circularTreasurBg = atlas.createSprite("treasure_circular", -1);
		EditTextUtil.setSpriteOrigin(circularTreasurBg, 2.0f, circularTreasurBg, circularTreasurBg.getWidth()/2.0f);
		// Fades the stage root to transparent over half a second.
		AlphaAction fade = Actions.alpha(0, .5f);
				stage.addAction(fade);
		positiveSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t01_sc01_magic_01"));
		backgroundMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t01_sc01_cave_bg"));
		// The cave loop does not start here; introMusic2's completion listener starts it.
		backgroundMusic.setLooping(true);
		introMusic1 = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t01_sc01_introsound1"));
		// introMusic1 starts at once, and its completion is what ends the intro.
		MediaHelper.playBackgroundMusic(introMusic1, "cbse_g08_s02_l16_t01_sc01_introsound1");
		introMusic2 = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t01_sc01_introsound2"));
		wellDoneMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2,"cbse_g08_s02_l16_t01_sc01_welldone"));		
		
		//create mirror
		rayEndPointMirror4 = new Vector2();
		// The four mirrors start stacked in a column at x=934, at heights 442, 310, 180 and 50,
		// and setRectBound is called with the same 8, 61 and h that touchDragged uses after every
		// move.
		mirrTexture = atlas.createSprite("mirror_vertical", -1);
		mMirror1 = new Mirror(mirrTexture,934,442); 
		mMirror1.setRectBound(8, 61, mMirror1.getmAngle(), h);
		// Far end of the incoming beam: from the entry (726,550) down to (726,312) is a vertical
		// drop of 238 units, and mirror1RayIntersection tests that segment against mirror 1 every
		// frame.
		mMirror1.mirrorInterscP.x=726;
		mMirror1.mirrorInterscP.y=312;
		mMirror2 = new Mirror(mirrTexture,934,310); 
		mMirror2.setRectBound(8, 61, mMirror2.getmAngle(), h);
		// Replaced in every main frame, either by getReflectionEndPoint1 on a mirror-1 hit or by
		// the zeroing in mirror1RayIntersection's miss branch.
		mMirror2.mirrorInterscP.x=726;
		mMirror2.mirrorInterscP.y=312;
		mMirror3 = new Mirror(mirrTexture,934,180);
		mMirror3.setRectBound(8, 61, mMirror3.getmAngle(), h);
		mMirror4 = new Mirror(mirrTexture,934,50);
		mMirror4.setRectBound(8, 61, mMirror4.getmAngle(), h);
		rect=new Rectangle(870,430,30,30);
		//shapeRenderer For line drawing
		shapeRenderer = new ShapeRenderer();
		//Particle 
		effect = new ParticleEffect();
		// Loads the effect definition and its image from two asset files, then places it at the
		// first treasure.
		effect.load(MediaHelper.getAssetFile(9,"cbse_g08_s02_l16_t01_sc01_particletest2"),MediaHelper.getAssetFile(10,"cbse_g08_s02_l16_t01_sc01_particletest2"));
		effect.setPosition(90f, 390f);
		// Timing starts in create, so the first hint can fire on the first main-scene frame if the
		// intro took longer than five seconds.
		delayStarAnimation = System.currentTimeMillis();
		sprite = new Sprite(mirrTexture);
		sprite.setOrigin(4f, 32f);
		sprite.setPosition(300f, 400f);
		sprite.setSize(9, 64);
		
		// One entry per treasure, 0 for treasure 1 through 4 for treasure 5, matching the cases in
		// drawStarAnimation.
		starAnimPosiArryList.add(0);
		starAnimPosiArryList.add(1);
		starAnimPosiArryList.add(2);
		starAnimPosiArryList.add(3);
		starAnimPosiArryList.add(4);
		geometry = new Geometry();
		Gdx.input.setInputProcessor(this);
			
		//For creating the polygon bound treasure to check intersection with line
		treasure1Poly = new Polygon(poly1);
		treasure2Poly = new Polygon(poly2);
		treasure3Poly = new Polygon(poly3);
		treasure4Poly = new Polygon(poly4);
		treasure5Poly = new Polygon(poly5);
		// Ending the first intro track flips render to the fade and starts the second track, whose
		// own ending starts the looping cave music.
		introMusic1.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music arg0) {
				isIntroShown = true;
				MediaHelper.playBackgroundMusic(introMusic2, "cbse_g08_s02_l16_t01_sc01_introsound2");
				isBgTransitionComplleted = true;
			}
		});
		introMusic2.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music arg0) {
				 MediaHelper.playBackgroundMusic(backgroundMusic, "cbse_g08_s02_l16_t01_sc01_cave_bg");
			}
		});
	}
	//For creating a shape
	public void createShape(){
	// Fills a 300 by 300 green square into a 1024 by 600 pixmap and uploads it as textureShape;
	// the pixmap is disposed right after, since the Texture no longer needs it.
	pixmap = new Pixmap(1024, 600, Pixmap.Format.RGBA8888);
	pixmap.setColor(Color.GREEN);
	pixmap.fillRectangle(20, 20, 300,300);
	textureShape = new Texture(pixmap);
	pixmap.dispose();
}
//For updating the shape
public void updateShape(){
	// Needs createShape to have run first, or textureShape is null; setColor only sets the pen, so
	// nothing is filled before the pixmap is drawn onto the texture at (0,0).
	pixmap = new Pixmap(1024, 600, Pixmap.Format.RGBA8888);
	pixmap.setColor(Color.RED);
	textureShape.draw(pixmap, 0, 0);
	pixmap.dispose();
}
	/**
	 * Runs each frame: clears to white, sets alpha blending, then picks the intro or the main
	 * scene from isIntroShown. A set MediaHelper.loadingFlag is consumed at once, and
	 * GameScreenshot.saveScreen is queued with postRunnable so it runs on the render thread before
	 * the next render call rather than in the middle of drawing.
	 */
	@Override
	public void render () {
		
		// Runs before any drawing or hit test reads mirror geometry this frame.
		resetMirroresOrigin();//reset the mirror origins every frame
		Gdx.gl.glClearColor(1, 1, 1, 1);
		// Also clears the coverage buffer when the surface uses coverage sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics
				.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV
				: 0));
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		if(!isIntroShown)
			showIntro();
		else{
				drawBackgroundTransition();
			}
		if(MediaHelper.loadingFlag)
		{
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
				GameScreenshot.saveScreen();
				}
			});
		}
		
	}
	/**
	 * Fades out the intro background and the boat,
	 * then switches to the main drawing of the game
	 */
	private void drawBackgroundTransition() {
		intoCamera.update();
		introSpriteBatch.setProjectionMatrix(intoCamera.combined);
		// Starting from 1 and lowering by 0.01 per call, the intro image and boat fade out over
		// about 100 frames; after that every call goes straight to the main drawing.
		if(introBgAlfa>=0.0f)
		{
			introBgAlfa-=0.01f;
			introSpriteBatch.begin();
			textureInroBg.draw(introSpriteBatch, introBgAlfa);
			introSpriteBatch.end();
			batch.begin();
			// The same spot showIntro draws the boat at, so the boat fades in place.
			boatSprite.setPosition(250f,-10f);
			boatSprite.draw(batch, introBgAlfa);
			batch.end();
		}
		else{
				isBgTransitionComplleted = false;
				drawAfterTransitionOfBg();
			}
	}
	/**
	 * After the intro background transition this method
	 * does the main drawing of the game: background, treasures,
	 * mirrors, star animation and the ray lines
	 */
	private void drawAfterTransitionOfBg() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The stage is drawn first and the background next, so treasures, mirrors and particles
		// are layered above the background.
		batch.begin();
		stage.draw();
		batch.end();
		batch.begin();
		batch.draw(textureBg, 0, 0);
		
		drawTreasureItem();
		rotateMirror();
		starAnimation();
		batch.end();
		// Order matters: each step reads the previous mirror's mirrorInterscPTemp and the target
		// the previous step wrote into this mirror's mirrorInterscP, and a hit also draws the next
		// reflected segment.
		mirror1RayIntersection();
		mirror2RayIntersection();
		mirror3RayIntersection();
		mirror4RayIntersection();
		// Draws only the incoming segment; the reflected segments were already drawn inside the
		// chain above.
		drawRayLine();//draw ray1
		// allowCompletion lets the current particles finish without re-emitting; the guard pauses
		// the cave loop and starts the well-done track only once.
		if(treasureFound1 && treasureFound2 && treasureFound3 && treasureFound4 && treasureFound5){
			effect.allowCompletion();
			if(!isWellDoneSoundStarted){
				isWellDoneSoundStarted=true;
				backgroundMusic.pause();
				MediaHelper.playBackgroundMusic(wellDoneMusic, "cbse_g08_s02_l16_t01_sc01_welldone");
			}
			if(wellDoneMusic.getPosition()==5.0f*1000.0f)
				allTreasureFound=true;
		}else if((System.currentTimeMillis()-delayStarAnimation)>5000*1 && starAnimPosiArryList.size()>0){
						drawStarAnimation();
		}
		
		// Runs after drawing, so a treasure found now starts its fade on the next frame; the check
		// throws a checked Exception, which is printed and the frame goes on.
		try {
			treasureFoundCheck();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Draws the four mirrors at their current angles, then their gizmos.
	 */
	private void rotateMirror() {
		//for first mirror
		batch.draw(mMirror1.mirrTextureRegion, mMirror1.getmMirrorX(), mMirror1.getmMirrorY(), mMirror1.mirrTextureRegion.getRegionWidth()/2, mMirror1.mirrTextureRegion.getRegionHeight()/2, mMirror1.mirrTextureRegion.getRegionWidth(), mMirror1.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror1.getmAngle());
		//For Second mirror
		batch.draw(mMirror2.mirrTextureRegion, mMirror2.getmMirrorX(), mMirror2.getmMirrorY(), mMirror2.mirrTextureRegion.getRegionWidth()/2, mMirror2.mirrTextureRegion.getRegionHeight()/2, mMirror2.mirrTextureRegion.getRegionWidth(), mMirror2.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror2.getmAngle());
		//For thired mirror
		batch.draw(mMirror3.mirrTextureRegion, mMirror3.getmMirrorX(), mMirror3.getmMirrorY(), mMirror3.mirrTextureRegion.getRegionWidth()/2, mMirror3.mirrTextureRegion.getRegionHeight()/2, mMirror3.mirrTextureRegion.getRegionWidth(), mMirror3.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror3.getmAngle());
		//For fourth mirror
		batch.draw(mMirror4.mirrTextureRegion, mMirror4.getmMirrorX(), mMirror4.getmMirrorY(), mMirror4.mirrTextureRegion.getRegionWidth()/2, mMirror4.mirrTextureRegion.getRegionHeight()/2, mMirror4.mirrTextureRegion.getRegionWidth(), mMirror4.mirrTextureRegion.getRegionHeight(), 1, 1, mMirror4.getmAngle());
		// Gizmos are drawn after all four mirrors so they sit on top of them in the same batch.
		drawGizmo();
	}
	//reset the origin of every mirror
	private void resetMirroresOrigin() {
		mMirror1.resetOrigin();
		mMirror2.resetOrigin();
		mMirror3.resetOrigin();
		mMirror4.resetOrigin();
	}

	/**
	 * Shows the intro background with the boat
	 * while slowly zooming the intro camera in
	 */
	private void showIntro() {
		intoCamera.update();
		introSpriteBatch.setProjectionMatrix(intoCamera.combined);
		introSpriteBatch.begin();
		introSpriteBatch.draw(textureInroBg, 0f, 0f);
		introSpriteBatch.end();
		// The zoom starts at 1 and drops 0.001 per frame while at or above 0.22, so the zoom-in
		// takes about 780 frames and pans the camera up about 62 units (780 times 0.08); after
		// that the view holds until introMusic1 ends.
		if(intoCamera.zoom>=0.22){
			intoCamera.zoom-=.001f;
			intoCamera.translate(0f, .08f);
		}
		// The boat is drawn after the background so it sits on top; batch is not given
		// intoCamera's matrix here.
		batch.begin();
		batch.draw(boatSprite, 250f,-10f);
		batch.end();
	}

	
	
	/**
	 * Releases the batch, the four music tracks, the sound and the stage.
	 */
	@Override
	public void dispose () {
		batch.dispose();
		backgroundMusic.dispose();
		introMusic1.dispose();
		introMusic2.dispose();
		wellDoneMusic.dispose();
		positiveSound.dispose();
		stage.dispose();
	}


	/**
	 * For each found treasure, while its alpha is at most 1 (about 100 frames at 0.01 per frame),
	 * draws the spinning circular backdrop at the find spot and fades the treasure in; after that
	 * the treasure moves for good to a row near the top, scaled down, for example treasure2 to
	 * (155,438) at half size.
	 */
	private void drawTreasureItem() {
		if(treasureFound1){
			if(treasure1Alfa<=1){
				playPositiveSound(positiveSound, isSoundPlayedTreasure1);
				// The backdrop sprite is shared, so two treasures fading at once spin it 4 degrees
				// per frame and it is drawn at both spots.
				circularTreasurBg.rotate(-2.0f);
				circularTreasurBg.setPosition(60f, 284f);
				circularTreasurBg.draw(batch);
				treasure1Sprite.draw(batch,treasure1Alfa);
				treasure1Alfa+=0.01f;
				isSoundPlayedTreasure1=true;
			}else{
				treasure1Sprite.setPosition(50f,450f);
				treasure1Sprite.setScale(0.6f);
				treasure1Sprite.draw(batch);
			}
		}
		if(treasureFound2){
			if(treasure2Alfa<=1){
				playPositiveSound(positiveSound, isSoundPlayedTreasure2);
				circularTreasurBg.rotate(-2.0f);
				circularTreasurBg.setPosition(56f, 10f);
				circularTreasurBg.draw(batch);
				treasure2Sprite.draw(batch, treasure2Alfa);
				treasure2Alfa+=0.01f;
				isSoundPlayedTreasure2 = true;
			}else{
				treasure2Sprite.setPosition(155f, 438f);
				treasure2Sprite.setScale(0.5f);
				treasure2Sprite.draw(batch);
			}
		}if(treasureFound3){
			if(treasure3Alfa<=1){
				playPositiveSound(positiveSound, isSoundPlayedTreasure3);
				circularTreasurBg.rotate(-2.0f);
				circularTreasurBg.setPosition(300f, 56f);
				circularTreasurBg.draw(batch);
				treasure3Sprite.draw(batch, treasure3Alfa);
				treasure3Alfa+=0.01f;
				isSoundPlayedTreasure3=true;
			}else{
				treasure3Sprite.setPosition(250f, 447f);
				treasure3Sprite.setScale(0.6f);
				treasure3Sprite.draw(batch);
			}
		}
		if(treasureFound4){
			if(treasure4Alfa<=1){
				playPositiveSound(positiveSound, isSoundPlayedTreasure4);
				circularTreasurBg.rotate(-2.0f);
				circularTreasurBg.setPosition(640f, 120f);
				circularTreasurBg.draw(batch);
				treasure4Sprite.draw(batch, treasure4Alfa);
				treasure4Alfa+=0.01f;
				isSoundPlayedTreasure4=true;
			}else{
				treasure4Sprite.setPosition(330f, 447f);
				treasure4Sprite.setScale(0.6f);
				treasure4Sprite.draw(batch);
			}
		}
		if(treasureFound5){
			if(treasure5Alfa<=1){
				playPositiveSound(positiveSound, isSoundPlayedTreasure5);
				circularTreasurBg.rotate(-2.0f);
				circularTreasurBg.setPosition(422f, 14f);
				circularTreasurBg.draw(batch);
				treasure5Sprite.draw(batch, treasure5Alfa);
				treasure5Alfa+=0.01f;
				isSoundPlayedTreasure5=true;
			}else{
				treasure5Sprite.setPosition(430f, 425f);
				treasure5Sprite.setScale(0.5f);
				treasure5Sprite.draw(batch);
			}
		}
	
	}

	//#####################Particle Animation##################################
		public void starAnimation() {
			float deltaTime = Gdx.graphics.getDeltaTime();
			effect.draw(batch, deltaTime);		
		}
		
//########Particle Animation update pos#########################	
		public void drawStarAnimation() {
			// Lets the previous hint run out instead of cutting it off.
			effect.allowCompletion();
			// MathUtils.random(int) is inclusive, so this picks a list position from 0 to size-1;
			// with [1,3] it calls random(1) and gets value 1 or 3. The caller checks that the list
			// is not empty.
			starAnimation=starAnimPosiArryList.get(MathUtils.random(starAnimPosiArryList.size()-1));
			switch (starAnimation) {
				case 0:
					// If the picked treasure was found since the last prune, nothing restarts and
					// the timer is not reset, so the next frame picks again.
					if(!treasureFound1){
						effect.setPosition(90f, 380f);
						effect.start();
						delayStarAnimation=System.currentTimeMillis();
					}	  break;
				case 1:
					if(!treasureFound2){
						effect.setPosition(90f, 70f);
						effect.start();
						delayStarAnimation=System.currentTimeMillis();
					}		
					break;
				case 2:
					if(!treasureFound3){
						effect.setPosition(380f, 140f);
						effect.start();
						delayStarAnimation=System.currentTimeMillis();
					}
					
					break;
				case 3:
					if(!treasureFound4){
						effect.setPosition(720f, 220f);
						effect.start();
						delayStarAnimation=System.currentTimeMillis();
					}
					
					break;
				case 4:
					if(!treasureFound5){
						effect.setPosition(490f,80f);
						effect.start();
						delayStarAnimation=System.currentTimeMillis();
					}	
					
					break;
				}
			// Pruning after the pick removes treasures found since the last hint so they are never
			// picked again.
			updateStarAnimation();
		}

	/**
	 * Removes the star animation position of every treasure
	 * that has already been found
	 */
	private void updateStarAnimation() {
		if(treasureFound1){
			// Passing an Integer object calls remove(Object) and removes the value 0; a plain int
			// would remove by position instead. Removing an absent value does nothing, so calling
			// this every hint is harmless.
			starAnimPosiArryList.remove(new Integer(0));
		}
		if(treasureFound2){

			starAnimPosiArryList.remove(new Integer(1));
		}
		if(treasureFound3){

			starAnimPosiArryList.remove(new Integer(2));
		}
		if(treasureFound4){

			starAnimPosiArryList.remove(new Integer(3));
		}
		if(treasureFound5){

			starAnimPosiArryList.remove(new Integer(4));
		}
		
	}

	/**
	 * Resize, pause and resume do nothing; the cameras keep their fixed 1024 by 550 views.
	 */
	@Override
	public void resize(int arg0, int arg1) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void pause() {
		
	}

	/**
	 * Keyboard, mouse-move, scroll and cancel events are not handled and return false.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Starts dragging or rotating a touched mirror;
	 * a touched mirror releases the other mirrors
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// The drag zone is checked before the rotate zone, so a point in both starts a drag; y is
		// flipped with h - y to world orientation.
		boolean isMirrorTouched = true;
		if(mMirror1.isMirrorDraggable(x,h-y))
		{
			ViewHelper.updateMirrorX(mMirror1.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror1);
			ViewHelper.updateMirrorY(mMirror1.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror1);
			mMirror1.DRAG_FLAG=true;
			mMirror1.ROTATE_FLAG=false;
		}else if(mMirror1.isMirrorRotatable(x,h-y))
		{
			// The angle is set to the pointer angle, and calculatePropotationOfRotation runs
			// before ROTATE_FLAG is set, so whatever it prepares is in place before the first drag
			// event.
			mMirror1.setmAngle(mMirror1.getAngle1(x, h-y));
			mMirror1.calculatePropotationOfRotation();
			mMirror1.ROTATE_FLAG=true;
			mMirror1.DRAG_FLAG=false;
		}else{
			isMirrorTouched=false;
		}
		// A touched mirror clears the others. The blocks run in order 1 to 4, so when a touch
		// falls on two mirrors the higher-numbered one ends up active; a touch on mirrors 1 and 2
		// leaves only mirror 2 flagged.
		if(isMirrorTouched){
			mMirror2.DRAG_FLAG=false;
			mMirror2.ROTATE_FLAG=false;
			mMirror3.DRAG_FLAG=false;
			mMirror3.ROTATE_FLAG=false;
			mMirror4.DRAG_FLAG=false;
			mMirror4.ROTATE_FLAG=false;
		}
		
		///FOR OTHER MIRROR IS DRAGGABLE----------
		isMirrorTouched = true;
		if(mMirror2.isMirrorDraggable(x,h-y))
		{
			ViewHelper.updateMirrorX(mMirror2.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror2);
			ViewHelper.updateMirrorY(mMirror2.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror2);
			mMirror2.DRAG_FLAG=true;
			mMirror2.ROTATE_FLAG=false;
		}else if(mMirror2.isMirrorRotatable(x,h-y))
		{
			mMirror2.setmAngle(mMirror2.getAngle1(x, h-y));
			mMirror2.calculatePropotationOfRotation();
			mMirror2.ROTATE_FLAG=true;
			mMirror2.DRAG_FLAG=false;
		}else{
			isMirrorTouched=false;
		}
		if(isMirrorTouched){
			mMirror1.DRAG_FLAG=false;
			mMirror1.ROTATE_FLAG=false;
			mMirror3.DRAG_FLAG=false;
			mMirror3.ROTATE_FLAG=false;
			mMirror4.DRAG_FLAG=false;
			mMirror4.ROTATE_FLAG=false;
		}
		
		//---------MIRROR3 IS DRAGGABLE-----------------
		isMirrorTouched = true;
		if(mMirror3.isMirrorDraggable(x,h-y))
		{
			ViewHelper.updateMirrorX(mMirror3.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror3);
			ViewHelper.updateMirrorY(mMirror3.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror3);
			mMirror3.DRAG_FLAG=true;
			mMirror3.ROTATE_FLAG=false;
		}else if(mMirror3.isMirrorRotatable(x,h-y))
		{
			mMirror3.setmAngle(mMirror3.getAngle1(x, h-y));
			mMirror3.calculatePropotationOfRotation();
			mMirror3.ROTATE_FLAG=true;
			mMirror3.DRAG_FLAG=false;
		}else{
			isMirrorTouched=false;
		}
		if(isMirrorTouched){
			mMirror1.DRAG_FLAG=false;
			mMirror1.ROTATE_FLAG=false;
			mMirror2.DRAG_FLAG=false;
			mMirror2.ROTATE_FLAG=false;
			mMirror4.DRAG_FLAG=false;
			mMirror4.ROTATE_FLAG=false;
		}
		//---------MIRROR4 IS DRAGGABLE-----------------
		if(mMirror4.isMirrorDraggable(x,h-y))
		{
			ViewHelper.updateMirrorX(mMirror4.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror4);
			ViewHelper.updateMirrorY(mMirror4.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror4);
			mMirror4.DRAG_FLAG=true;
			mMirror4.ROTATE_FLAG=false;
		}else if(mMirror4.isMirrorRotatable(x,h-y))
		{
			mMirror4.setmAngle(mMirror4.getAngle1(x, h-y));
			mMirror4.calculatePropotationOfRotation();
			mMirror4.ROTATE_FLAG=true;
			mMirror4.DRAG_FLAG=false;
		}else{
			return true;
		}
		mMirror1.DRAG_FLAG=false;
		mMirror1.ROTATE_FLAG=false;
		mMirror2.DRAG_FLAG=false;
		mMirror2.ROTATE_FLAG=false;
		mMirror3.DRAG_FLAG=false;
		mMirror3.ROTATE_FLAG=false;
		return true;
	}

	/**
	 * Moves or turns each mirror whose flag is set; rotation uses the pointer angle plus
	 * getmRemainAngle. setRectBound is rerun for all four mirrors on every drag event, with the
	 * same arguments as in create, whether a mirror changed or not.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		//Mirror1 holder
		if(mMirror1.DRAG_FLAG)
		{
			ViewHelper.updateMirrorX(mMirror1.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror1);
			ViewHelper.updateMirrorY(mMirror1.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror1);
		}else if(mMirror1.ROTATE_FLAG){
			float angle=mMirror1.getAngle1(x, h-y);
			mMirror1.setmAngle(angle+mMirror1.getmRemainAngle());
		}
		mMirror1.setRectBound(8, 61, mMirror1.getmAngle(), h);
		//Mirror 2 holder
		if(mMirror2.DRAG_FLAG)
		{
			ViewHelper.updateMirrorX(mMirror2.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror2);
			ViewHelper.updateMirrorY(mMirror2.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror2);
		}else if(mMirror2.ROTATE_FLAG){
			float angle=mMirror2.getAngle1(x, h-y);
			mMirror2.setmAngle(angle+mMirror2.getmRemainAngle());
		}
		mMirror2.setRectBound(8, 61, mMirror2.getmAngle(), h);
		
		
		//Mirror 3 holder
		if(mMirror3.DRAG_FLAG)
		{
			ViewHelper.updateMirrorX(mMirror3.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror3);
			ViewHelper.updateMirrorY(mMirror3.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror3);
		}else if(mMirror3.ROTATE_FLAG){
			float angle=mMirror3.getAngle1(x, h-y);
			mMirror3.setmAngle(angle+mMirror3.getmRemainAngle());
		}
		mMirror3.setRectBound(8, 61, mMirror3.getmAngle(), h);
		
		//Mirror 4 holder
		if(mMirror4.DRAG_FLAG)
		{
			ViewHelper.updateMirrorX(mMirror4.mirrTextureRegion.getRegionWidth(), 0.5f,x , mMirror4);
			ViewHelper.updateMirrorY(mMirror4.mirrTextureRegion.getRegionHeight(), 0.5f, h-y, mMirror4);
		}else if(mMirror4.ROTATE_FLAG){
			float angle=mMirror4.getAngle1(x, h-y);
			mMirror4.setmAngle(angle+mMirror4.getmRemainAngle());
		}
		mMirror4.setRectBound(8, 61, mMirror4.getmAngle(), h);
		return true;
	}

	

	/**
	 * Ends any drag or turn and stores each mirror's current angle as its previous angle; returns
	 * false so the event stays unhandled.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		mMirror1.DRAG_FLAG=false;
		mMirror1.ROTATE_FLAG=false;
		mMirror1.setmPrevAngle(mMirror1.getmAngle());
		mMirror2.DRAG_FLAG=false;
		mMirror2.ROTATE_FLAG=false;
		mMirror2.setmPrevAngle(mMirror2.getmAngle());
		mMirror3.DRAG_FLAG=false;
		mMirror3.ROTATE_FLAG=false;
		mMirror3.setmPrevAngle(mMirror3.getmAngle());
		mMirror4.DRAG_FLAG=false;
		mMirror4.ROTATE_FLAG=false;
		mMirror4.setmPrevAngle(mMirror4.getmAngle());
		return false;
	}

	//rayIntersection	
	private void mirror1RayIntersection() {
		// Tests the incoming beam from (726,550) to mMirror1.mirrorInterscP against mirror 1's
		// polypos. On a hit, mirrorInterscPTemp takes the hit point and drawSecondRay sets mirror
		// 2's target and draws to it; on a miss, Temp takes the beam end so the first segment is
		// drawn full length, and mirror 2's points are zeroed.
		try {
			
			mirror1Point = geometry.getIntersection(mMirror1.polypos,726,550,mMirror1.mirrorInterscP.x,mMirror1.mirrorInterscP.y);
			if(mirror1Point!=null){
				mMirror1.mirrorInterscPTemp.x=(float) mirror1Point.getX();
				mMirror1.mirrorInterscPTemp.y =(float) mirror1Point.getY();
				drawSecondRay();
			}else{
				mMirror1.mirrorInterscPTemp.x=mMirror1.mirrorInterscP.x;
				mMirror1.mirrorInterscPTemp.y=mMirror1.mirrorInterscP.y;
				mMirror2.mirrorInterscP.x=0;
				mMirror2.mirrorInterscP.y=0;
				mMirror2.mirrorInterscPTemp.x=0;
				mMirror2.mirrorInterscPTemp.y=0;
				
			}
		} catch (Exception e) {
			// A failure is printed and the frame continues with whatever fields were already
			// written.
			e.printStackTrace();
		}
	}
	/**
	 * Same step for mirror 2: the segment runs from mirror 1's Temp point to the target set for
	 * mirror 2 just before, and a miss zeroes mirror 3's points.
	 */
	private void mirror2RayIntersection() {
		try {
			
			mirror2Point = geometry.getIntersection(mMirror2.polypos,mMirror1.mirrorInterscPTemp.x,mMirror1.mirrorInterscPTemp.y,mMirror2.mirrorInterscP.x,mMirror2.mirrorInterscP.y);
			if(mirror2Point!=null){
				mMirror2.mirrorInterscPTemp.x=(float) mirror2Point.getX();
				mMirror2.mirrorInterscPTemp.y=(float) mirror2Point.getY();
				drawThiredRay();
			}else{
				mMirror2.mirrorInterscPTemp.x=mMirror2.mirrorInterscP.x;
				mMirror2.mirrorInterscPTemp.y=mMirror2.mirrorInterscP.y;
				mMirror3.mirrorInterscP.x=0;
				mMirror3.mirrorInterscP.y=0;
				mMirror3.mirrorInterscPTemp.x=0;
				mMirror3.mirrorInterscPTemp.y=0;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same step for mirror 3, reading mirror 2's Temp point; a miss zeroes mirror 4's points.
	 */
	private void mirror3RayIntersection() {
		try {
			mirror3Point = geometry.getIntersection(mMirror3.polypos,mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y,mMirror3.mirrorInterscP.x,mMirror3.mirrorInterscP.y);
			if(mirror3Point!=null){
				mMirror3.mirrorInterscPTemp.x=(float) mirror3Point.getX();
				mMirror3.mirrorInterscPTemp.y=(float) mirror3Point.getY();
				drawFourthRay();
			}else{
				mMirror3.mirrorInterscPTemp.x=mMirror3.mirrorInterscP.x;
				mMirror3.mirrorInterscPTemp.y=mMirror3.mirrorInterscP.y;
				mMirror4.mirrorInterscP.x=0;
				mMirror4.mirrorInterscP.y=0;
				mMirror4.mirrorInterscPTemp.x=0;
				mMirror4.mirrorInterscPTemp.y=0;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Last step: a hit computes and draws the final segment to rayEndPointMirror4; a miss only
	 * copies the target into Temp, as there is no mirror after this one.
	 */
	private void mirror4RayIntersection() {
		try {
			mirror4Point = geometry.getIntersection(mMirror4.polypos,mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y,mMirror4.mirrorInterscP.x,mMirror4.mirrorInterscP.y);
			if(mirror4Point!=null){
				mMirror4.mirrorInterscPTemp.x=(float) mirror4Point.getX();
				mMirror4.mirrorInterscPTemp.y=(float) mirror4Point.getY();
				drawFifthRay();
			}else{
				mMirror4.mirrorInterscPTemp.x=mMirror4.mirrorInterscP.x;
				mMirror4.mirrorInterscPTemp.y=mMirror4.mirrorInterscP.y;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * Each gizmo sits 52 left and 24 below its mirror's position, turns with the mirror's angle
	 * and is hidden while that mirror is dragged.
	 */
	private void drawGizmo(){
		if(!mMirror1.DRAG_FLAG)
			batch.draw(gizmoTextureRegion, mMirror1.getmMirrorX()-52f , mMirror1.getmMirrorY()-24f, gizmoTextureRegion.getRegionWidth()/2, gizmoTextureRegion.getRegionHeight()/2, gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror1.getmAngle());
		if(!mMirror2.DRAG_FLAG)	
			batch.draw(gizmoTextureRegion, mMirror2.getmMirrorX()-52f , mMirror2.getmMirrorY()-24f, gizmoTextureRegion.getRegionWidth()/2, gizmoTextureRegion.getRegionHeight()/2, gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror2.getmAngle());
		if(!mMirror3.DRAG_FLAG)
			batch.draw(gizmoTextureRegion, mMirror3.getmMirrorX()-52f , mMirror3.getmMirrorY()-24f, gizmoTextureRegion.getRegionWidth()/2, gizmoTextureRegion.getRegionHeight()/2, gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror3.getmAngle());
		if(!mMirror4.DRAG_FLAG)
			batch.draw(gizmoTextureRegion, mMirror4.getmMirrorX()-52f , mMirror4.getmMirrorY()-24f, gizmoTextureRegion.getRegionWidth()/2, gizmoTextureRegion.getRegionHeight()/2, gizmoTextureRegion.getRegionWidth(), gizmoTextureRegion.getRegionHeight(), 1, 1, mMirror4.getmAngle());
	}
	//Checks the ray reflected by the first mirror against the cave walls; the hit is stored in wallIntersectionPoint1
	private boolean getWallPointWithFirstMirror(float x,float y){
 		// The segment runs from mirror 1's hit point to the proposed end (x,y). Edges are tried in
 		// fixed order: the x=654 stub, the ceiling, the right wall above the middle block, the
 		// middle block's top, then the left wall. The first crossing found is reported even if a
 		// later edge is closer.
 		if(Intersector.intersectSegments(point1, point2, new Vector2(mMirror1.mirrorInterscPTemp.x,mMirror1.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint1)){
			return true;
		}else if(Intersector.intersectSegments(point2, point3, new Vector2(mMirror1.mirrorInterscPTemp.x,mMirror1.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint1)){
			 return true;
		}else if(Intersector.intersectSegments(point18, point17, new Vector2(mMirror1.mirrorInterscPTemp.x,mMirror1.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint1)){
				return true;
		}else if(Intersector.intersectSegments(point16, point17, new Vector2(mMirror1.mirrorInterscPTemp.x,mMirror1.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint1)){
				return true;
		}
		else if(Intersector.intersectSegments(point3, point4, new Vector2(mMirror1.mirrorInterscPTemp.x,mMirror1.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint1)){
			return true;
		 }
		return false;
	}
	
	//Checks the ray reflected by the second mirror against the cave walls; the hit is stored in wallIntersectionPoint2
		private boolean getWallPointWithSecondMirror(float x,float y){
			boolean isIntersect;
			if(mMirror2.mirrorInterscPTemp.x<654f){
				isIntersect=  Intersector.intersectSegments(point2, point3, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2);
				if(isIntersect){
					return true;
				}
				isIntersect= Intersector.intersectSegments(point1, point2, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2);
				
			}else{
				isIntersect = Intersector.intersectSegments(point1, point2, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2);
				if(isIntersect){
					return true;
				}
				 isIntersect = Intersector.intersectSegments(point2, point3, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2);
				
			}
			// A hit from the earlier pair is carried in isIntersect, and the short-circuit ||
			// keeps a later test from overwriting wallIntersectionPoint2.
			if(mMirror2.mirrorInterscPTemp.y>312){
				
				if(isIntersect || Intersector.intersectSegments(point16, point17, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2)){
					return true;
				}
				 isIntersect=Intersector.intersectSegments(point15, point16, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2);
				
			}else{
				if(isIntersect || Intersector.intersectSegments(point15, point16, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2)){
					return true;
				}
				 isIntersect=Intersector.intersectSegments(point16, point17, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2);
				
			}
			if(isIntersect ||
			Intersector.intersectSegments(point3, point4, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2)||
			Intersector.intersectSegments(point4, point5, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2) ||
			Intersector.intersectSegments(point5, point6, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2)||
			Intersector.intersectSegments(point6, point7, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2) ||
			Intersector.intersectSegments(point17, point18, new Vector2(mMirror2.mirrorInterscPTemp.x,mMirror2.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint2) 
			){
				 return true;
		}
		return false;
	}
		
	//Checks the ray reflected by the third mirror against the cave walls; the hit is stored in wallIntersectionPoint3
			private boolean getWallPointWithThirdMirror(float x,float y){
				boolean isIntersect=false;
				if(mMirror3.mirrorInterscPTemp.y>315){
					boolean isIntersectPolyRegion=false;
					// If the box test throws, the failure is printed and the flag keeps its false
					// value, so the search goes on as if there were no crossing.
					try {
						isIntersectPolyRegion = geometry.getIntersectionLineBoundry(wallBoxMid, mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y, x, y, wallIntersectionPoint3);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(isIntersectPolyRegion){
						return true;
					}
					
					isIntersectPolyRegion = Intersector.intersectSegments(point4, point5, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
					 if(isIntersectPolyRegion){
						 return true;
						 }
					  isIntersectPolyRegion = Intersector.intersectSegments(point5, point6, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
					  if(isIntersectPolyRegion){
						 return true;
					 }
					   isIntersect= Intersector.intersectSegments(point6, point7, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);

				}
				else{
					isIntersect=Intersector.intersectSegments(point4, point5, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
					 if(isIntersect){
						 return true;
				 }
					  isIntersect=Intersector.intersectSegments(point5, point6, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
					 if(isIntersect){
							 return true;
					 }
					  isIntersect= Intersector.intersectSegments(point6, point7, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
					 if(isIntersect){
						 return true;
				 }
					  isIntersect=Intersector.intersectSegments(point10, point11, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
					  if(isIntersect){
							 return true;
					 }
					  try {
						isIntersect=  geometry.getIntersectionLineBoundry(wallBoxMid, mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y, x, y, wallIntersectionPoint3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(isIntersect){
					return true;
				}
				  boolean isIntersectpoly = Intersector.intersectSegments(point13, point12, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
				 if(isIntersectpoly){
					 return true;
				 }
				  isIntersectpoly= Intersector.intersectSegments(point12, point11, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
				 if(isIntersectpoly){
					 return true;
				 }
				  isIntersectpoly= Intersector.intersectSegments(point13, point14, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
				  if(isIntersectpoly){
					 return true;
				 }
				//check with top boundary
				try {
					 isIntersectpoly =  geometry.getIntersectionLineBoundry(wallBoxTop, mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y, x, y, wallIntersectionPoint3);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(isIntersectpoly){
					return true;
				}
				  isIntersectpoly= Intersector.intersectSegments(point17, point18, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
				  if(isIntersectpoly){
						 return true;
				 }
				  isIntersectpoly= Intersector.intersectSegments(point3, point4, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
				 if(isIntersectpoly){
					 return true;
				 }
				  isIntersectpoly= Intersector.intersectSegments(point9, point10, new Vector2(mMirror3.mirrorInterscPTemp.x,mMirror3.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint3);
				 if(isIntersectpoly){
					 return true;
				 }
				return false;
			}
	//Checks the ray reflected by the fourth mirror against the cave walls; the hit is stored in wallIntersectionPoint4
				private boolean getWallPointWithFourthMirror(float x,float y){
					boolean isIntersect = true,isIntersectPolyRegion = false;
					
					if(mMirror4.mirrorInterscPTemp.y>140){
						
						try {
							isIntersectPolyRegion = geometry.getIntersectionLineBoundry(wallBoxMid, mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4);
						} catch (Exception e) {
							e.printStackTrace();
							isIntersectPolyRegion=false;
						}
						if(isIntersectPolyRegion){
							return true;
						}
						try {
							isIntersectPolyRegion = geometry.getIntersectionLineBoundry(wallBoxTop, mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4);
						} catch (Exception e) {
							e.printStackTrace();
							isIntersectPolyRegion=false;
						}
						if(isIntersectPolyRegion){
							return true;
						}
						
						isIntersect= Intersector.intersectSegments(point17, point18, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4);
						if(isIntersect){
							return true;
						}
						try {
							isIntersect =  geometry.getIntersectionLineBoundry(wallBoxDown, mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						
					}
					else {
						
						try {
							isIntersectPolyRegion = geometry.getIntersectionLineBoundry(wallBoxDown, mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(isIntersectPolyRegion){
							return true;
						}
						try {
							isIntersectPolyRegion = geometry.getIntersectionLineBoundry(wallBoxMid, mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(isIntersectPolyRegion){
							return true;
						}
						try {
							isIntersectPolyRegion = geometry.getIntersectionLineBoundry(wallBoxTop, mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y, x, y, wallIntersectionPoint4);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(isIntersectPolyRegion){
							return true;
						}
						
						isIntersect = Intersector.intersectSegments(point17, point18, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4);
							
					}
				if(isIntersect ||
					Intersector.intersectSegments(point14, point13, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point13, point12, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point16, point15, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point12, point11, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point3, point4, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point4, point5, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point10, point11, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point8, point9, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4)||
					Intersector.intersectSegments(point9, point10, new Vector2(mMirror4.mirrorInterscPTemp.x,mMirror4.mirrorInterscPTemp.y), new Vector2(x,y), wallIntersectionPoint4) 	
					){
					return true;
				}
				return false;
				}
	
			//####################################Draw Ray Line#################################################################################
	public void drawFirstRay() {
		shapeRenderer.setColor(1,1, 0, 1);
		shapeRenderer.line(726, 550, mMirror1.mirrorInterscPTemp.x,mMirror1.mirrorInterscPTemp.y);
	}	

	/**
	 * Called only on a mirror-1 hit. mirror2Point here still holds the previous frame's result,
	 * because mirror2RayIntersection runs later in the frame, so the branch taken depends on last
	 * frame; the matrix in use is the one drawRayLine set on an earlier frame.
	 */
	public void drawSecondRay() {
		getReflectionEndPoint1();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(1,1, 0, 1);
		if(mirror1Point!=null&&mirror2Point!=null)
			shapeRenderer.line(mMirror1.mirrorInterscP.x, mMirror1.mirrorInterscPTemp.y,mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y);
		else	
			shapeRenderer.line(mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y,mMirror2.mirrorInterscP.x,mMirror2.mirrorInterscP.y);
		shapeRenderer.end();
	}	
/**
 * Same pattern one mirror later: sets mirror 3's target, then draws from mirror 2's hit point;
 * mirror3Point is also still last frame's value here.
 */
public void drawThiredRay() {
		getReflectionEndPoint2();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
	shapeRenderer.setColor(1,1, 0, 1);
	if(mirror1Point!=null&&mirror2Point!=null&&mirror3Point!=null)
		shapeRenderer.line(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y,mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y);
	else
		shapeRenderer.line(mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y,mMirror3.mirrorInterscP.x,mMirror3.mirrorInterscP.y);
	shapeRenderer.end();
}
/**
 * Sets mirror 4's target, then draws from mirror 3's hit point to mirror 4's hit point or its free
 * target.
 */
public void drawFourthRay(){
	getReflectionEndPoint3();
	shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
	shapeRenderer.setColor(1,1, 0, 1);
	if(mirror1Point!=null&&mirror2Point!=null&&mirror3Point!=null&&mirror4Point!=null)
		shapeRenderer.line(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y,mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y);
	else
		shapeRenderer.line(mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y,mMirror4.mirrorInterscP.x,mMirror4.mirrorInterscP.y);
	
	shapeRenderer.end();
}

/**
 * Draws the last segment only when all four mirror points are non-null; otherwise the begin and
 * end pair draws nothing.
 */
public void drawFifthRay(){
	getReflectionEndPoint4();
	shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
	shapeRenderer.setColor(1,1, 0, 1);
	if(mirror1Point!=null&&mirror2Point!=null&&mirror3Point!=null&&mirror4Point!=null)
		shapeRenderer.line(mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y,rayEndPointMirror4.x, rayEndPointMirror4.y);
	
	shapeRenderer.end();
}

		 
 //GetReflection	 		
		 public void getReflectionEndPoint1(){
			 // The incoming direction is this fixed value in radians; the outgoing angle in
			 // degrees is 2 times mAngle minus 180 minus the incoming one. With mAngle 45 the
			 // incoming angle is about -1.39 degrees, so the outgoing one is about 90 - 180 + 1.39
			 // = -88.61 degrees.
			 rayAngle1 = -0.024287230193195626;
			 rayAngle1 = Math.toRadians(Math.toDegrees(Math.toRadians(mMirror1.getmAngle())) - 180f + (Math.toDegrees(Math.toRadians(mMirror1.getmAngle())) - Math.toDegrees(rayAngle1)));
			 // Copied so getReflectionEndPoint2 reads the beam leaving mirror 1 as its incoming
			 // direction; that method relies on this having run earlier in the same frame.
			 rayAngle2=  rayAngle1;
			 // The end lies 700 units from the hit along (-sin, cos) of the angle; at -88.61
			 // degrees that is about 699.8 right and 17 up. A wall crossing, if any, replaces it
			 // as mirror 2's target.
			 float mirrorXDraw= (float) (mMirror1.mirrorInterscPTemp.x-700.0*Math.sin(rayAngle1));
			 float mirrorYDraw=(float) (mMirror1.mirrorInterscPTemp.y+700.0*Math.cos(rayAngle1));
			if(getWallPointWithFirstMirror(mirrorXDraw,mirrorYDraw)){
				 mMirror2.mirrorInterscP.x=wallIntersectionPoint1.x;
				 mMirror2.mirrorInterscP.y=wallIntersectionPoint1.y;
			}else{
				 mMirror2.mirrorInterscP.x=mirrorXDraw;
				 mMirror2.mirrorInterscP.y=mirrorYDraw;
			}
		 }

		 
		 public void getReflectionEndPoint2(){
			 // Outgoing degrees are 2 times m2 minus 360 minus the incoming angle: with m2 45 and
			 // incoming -88.61 that is -181.39 degrees, so the end lies about 17 left and 699.8
			 // below the hit.
			 rayAngle2 = Math.toRadians(Math.toDegrees(Math.toRadians(mMirror2.getmAngle())) - 180f + (Math.toDegrees(Math.toRadians(mMirror2.getmAngle())) - (Math.toDegrees(rayAngle2)+180.0)));
			 rayAngle3= rayAngle2;
			 float mirrorXDraw= (float) (mMirror2.mirrorInterscPTemp.x-700.0*Math.sin(rayAngle2));
			 float mirrorYDraw=(float) (mMirror2.mirrorInterscPTemp.y+700.0*Math.cos(rayAngle2));
			if(getWallPointWithSecondMirror(mirrorXDraw,mirrorYDraw)){
				 mMirror3.mirrorInterscP.x=wallIntersectionPoint2.x;
				 mMirror3.mirrorInterscP.y=wallIntersectionPoint2.y;
			}else{
				 mMirror3.mirrorInterscP.x=mirrorXDraw;
				 mMirror3.mirrorInterscP.y=mirrorYDraw;
			}
		 }
		 
		 public void getReflectionEndPoint3(){
			 // Outgoing degrees are the incoming angle plus 180 minus 2 times m3, and the end uses
			 // (sin, -cos) of the negated angle. With incoming -181.39 and m3 45 that is -91.39
			 // degrees, an end about 699.8 right and 17 up.
			 rayAngle3 = Math.toRadians(Math.toDegrees(rayAngle3) + 180f + Math.toDegrees(Math.toRadians(-mMirror3.getmAngle())) + Math.toDegrees(Math.toRadians(-mMirror3.getmAngle())));
			 rayAngle4= rayAngle3;
			 float mirrorXDraw= (float) (mMirror3.mirrorInterscPTemp.x+700.0*Math.sin(-rayAngle3));
			 float mirrorYDraw=(float) (mMirror3.mirrorInterscPTemp.y-700.0*Math.cos(-rayAngle3));
			if(getWallPointWithThirdMirror(mirrorXDraw,mirrorYDraw)){
				 mMirror4.mirrorInterscP.x=wallIntersectionPoint3.x;
				 mMirror4.mirrorInterscP.y=wallIntersectionPoint3.y;
			}else{
				 mMirror4.mirrorInterscP.x=mirrorXDraw;
				 mMirror4.mirrorInterscP.y=mirrorYDraw;
			}
		 }
		 
		 public void getReflectionEndPoint4(){
			 // Outgoing degrees are the incoming angle minus 180 plus 2 times m4, and the end uses
			 // (-sin, cos) like mirrors 1 and 2; the result goes into rayEndPointMirror4 rather
			 // than to another mirror.
			 rayAngle4 = Math.toRadians(Math.toDegrees(rayAngle4) - 180f + Math.toDegrees(Math.toRadians(mMirror4.getmAngle())) + Math.toDegrees(Math.toRadians(mMirror4.getmAngle())));
			 float mirrorXDraw= (float) (mMirror4.mirrorInterscPTemp.x-700.0*Math.sin(rayAngle4));
			 float mirrorYDraw=(float) (mMirror4.mirrorInterscPTemp.y+700.0*Math.cos(rayAngle4));
			if(getWallPointWithFourthMirror(mirrorXDraw,mirrorYDraw)){
				 rayEndPointMirror4.x=wallIntersectionPoint4.x;
				 rayEndPointMirror4.y=wallIntersectionPoint4.y;
			}else{
				 rayEndPointMirror4.x=mirrorXDraw;
				 rayEndPointMirror4.y=mirrorYDraw;
			}
			
		 }
		
		/**
		 * Opens the renderer with camera's matrix for the first segment only; the width is 3
		 * divided by zoom, so 3 pixels at zoom 1. The later segments are drawn earlier in the
		 * frame by the mirror chain, which reuses the matrix this method left on the previous
		 * frame.
		 */
		private void drawRayLine(){
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			Gdx.gl20.glLineWidth((float)lineWidth/camera.zoom);
			camera.update();
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(1f,1f,0f,1);
			drawFirstRay();
			shapeRenderer.setColor(Color.GREEN);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		}
		
		
		
		public void getBound(float angle,float x1,float y1,float x,float y){
			float diffx=(float) (x1-Math.cos(angle));
			float diffy=(float) Math.sin(angle);
		}
		
		/**
		 * Plays at full volume only when the passed flag is false; callers pass the treasure's
		 * played flag and set it right after, so each find sounds once.
		 */
		public void playPositiveSound(Sound sound,boolean isSoundShouldPlayed) {
			if(!isSoundShouldPlayed){
				sound.play(1.0f);
			}
		}
		private void treasureFoundCheck1(){
				if(!treasureFound1){
					
					 treasureFound1= Intersector.intersectLinePolygon(mMirror1.mirrorInterscPTemp, mMirror2.mirrorInterscP, treasure1Poly);
					if(!treasureFound1){
						treasureFound1 = Intersector.intersectLinePolygon(mMirror2.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure1Poly);
					}
				}if(!treasureFound2){
					treasureFound2=Intersector.intersectLinePolygon(mMirror2.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure2Poly);
					if(!treasureFound2){
						treasureFound2=Intersector.intersectLinePolygon(mMirror3.mirrorInterscPTemp, mMirror4.mirrorInterscP, treasure2Poly);
					}
					}if(!treasureFound3){
						treasureFound3 =Intersector.intersectLinePolygon(mMirror3.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure3Poly);
					}if(!treasureFound4){
						treasureFound4=Intersector.intersectLinePolygon(mMirror3.mirrorInterscPTemp, mMirror3.mirrorInterscP, treasure5Poly);
							if(!treasureFound4){
								treasureFound4 =Intersector.intersectLinePolygon(mMirror4.mirrorInterscPTemp, mMirror4.mirrorInterscP, treasure4Poly);
							}
					}if(!treasureFound5){
						treasureFound5 =Intersector.intersectLinePolygon(mMirror4.mirrorInterscPTemp, mMirror4.mirrorInterscP, treasure4Poly);
					}
				}
		
		
		//########Treasure Found Check#######################################
		private  void treasureFoundCheck() throws Exception{
			
			// Each treasure is tested only against segments that can reach it: treasure 1 against
			// those leaving mirrors 1 and 2, treasure 2 mirrors 2 and 3, treasure 3 mirror 3,
			// treasure 4 mirrors 3 and 4, and treasure 5 mirror 4. The mirrorNPoint null checks
			// make a segment count only when the beam actually hit mirror N this frame.
			if(!treasureFound1 && mirror1Point!=null){
				treasureFound1= geometry.isPolyLineIntersect(poly1, mMirror1.mirrorInterscPTemp.x, mMirror1.mirrorInterscPTemp.y, mMirror2.mirrorInterscP.x,mMirror2.mirrorInterscP.y);
				if(!treasureFound1 && mirror2Point!=null){
					treasureFound1 = geometry.isPolyLineIntersect(poly1, mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y, mMirror3.mirrorInterscP.x,mMirror3.mirrorInterscP.y);
				}
			}
		
			if(!treasureFound2 && mirror2Point!=null){
					treasureFound2=geometry.isPolyLineIntersect(poly2, mMirror2.mirrorInterscPTemp.x, mMirror2.mirrorInterscPTemp.y, mMirror3.mirrorInterscP.x,mMirror3.mirrorInterscP.y);
					if(!treasureFound2 && mirror3Point!=null){
					treasureFound2=geometry.isPolyLineIntersect(poly2, mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, mMirror4.mirrorInterscP.x,mMirror4.mirrorInterscP.y);
					}
			}
			if(!treasureFound3 && mirror3Point!=null){
						treasureFound3=geometry.isPolyLineIntersect(poly3, mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, mMirror4.mirrorInterscP.x,mMirror4.mirrorInterscP.y);
			}if(!treasureFound4 && mirror3Point!=null){
					// poly4 is only 20 by 20 (x 700 to 720, y 190 to 210), so the beam must pass
					// closer to this treasure than to the others.
					treasureFound4=geometry.isPolyLineIntersect(poly4, mMirror3.mirrorInterscPTemp.x, mMirror3.mirrorInterscPTemp.y, mMirror4.mirrorInterscP.x,mMirror4.mirrorInterscP.y);
					if(!treasureFound4 && mirror4Point!=null){
						// The segment leaving mirror 4 ends at rayEndPointMirror4 rather than at
						// another mirror's target.
						treasureFound4=geometry.isPolyLineIntersect(poly4, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, rayEndPointMirror4.x,rayEndPointMirror4.y);
						}
			}if(!treasureFound5 && mirror4Point!=null){
					treasureFound5=geometry.isPolyLineIntersect(poly5, mMirror4.mirrorInterscPTemp.x, mMirror4.mirrorInterscPTemp.y, rayEndPointMirror4.x,rayEndPointMirror4.y);
			}
		}

}
