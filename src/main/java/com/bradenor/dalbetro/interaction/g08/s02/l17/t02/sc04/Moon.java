/*
 * Draws a two-panel moon-phase scene and lets the user choose a phase. The left panel has a sprite
 * that moves on a 162-unit circle around (250,250); the right panel has a textured 3D sphere lit
 * by four point lights; a top strip of eight 120-wide cells carries phase icons, a highlight and a
 * label. The shared state is baseAngle, the orbit angle in degrees. Buttons, a fling on the right
 * panel or a drag of the orbiting sprite change it, and each change runs through
 * calculateMovingMoonCoordinate, resetMoonViewFrmEarth and startMoonLebelBasedOnAngle. create
 * builds everything and installs input only after the instruction audio finishes; render draws
 * every layer and advances tweens; dispose frees what create allocated.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc04;

import app.helpers.DrawHelper;
import graphics.SpriteAccessor;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;
import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.TweenManager;

public class Moon extends ApplicationAdapter{
    /**
     * Perspective camera that draws only the background sphere model, placed 30 units down the
     * negative z axis and looking at the origin.
     */
    private PerspectiveCamera spacPerspectiveCamera;
    /**
     * Light placement inputs for resetSunPosition: sunDistance is the radius handed to
     * getCos/getSin, sunAngle is added to the negated baseAngle, sunDensity is each light's
     * intensity, and sunScaleRatio is both the vertical offset of lights 1 and 2 and the phase
     * offset of lights 3 and 4.
     */
    public  float sunDistance = 15f;
    public  float sunAngle = 190f;
    public  float sunDensity = 100f;
    public  float sunScaleRatio = 10f;
    /**
     * angleY and angleYY both accumulate the cosine of angleX on every cameraMove call and are not
     * read elsewhere in this class.
     */
    public  float angleY = 0f;
    public float angleYY;
    /**
     * angleX is the running angle that cameraMove steps and wraps to 0 once it passes 360;
     * rotateAngle scales that step.
     */
    public float angleX = 0;
    public float rotateAngle = 360;
    /**
     * Scratch vector reused by cameraMove so that each call does not allocate a new one.
     */
    private final Vector3 tmpV1 = new Vector3();
    /**
     * Pivot for every rotateAround call on the moon camera; it is never reassigned here, so it
     * stays at the origin where the sphere sits.
     */
    public Vector3 target = new Vector3();

    public Model moonModel;
    public ModelInstance moon;
    public ModelBatch modelBatch;
    public PointLight pointLight1,pointLight2,pointLight3,pointLight4;
    private Environment environment;
    public Actor earthActor;
    public Model spaceModel;
    public ModelInstance spaceModelInstance;
    public ModelBatch spaceModelBatch;

    private boolean isHideInstruction;
    /**
     * Draggable sprite on the left panel; its listeners read and write baseAngle,
     * tempAngleInDegree and rotateInUp on this outer object.
     */
    private RotatingMoonActor rotatingMoonActor;
    /**
     * prospectiveCamera is an orthographic projection that renders the 3D sphere. orthoCamera maps
     * a 960 by 540 world with its origin at the bottom-left and is shared by the sprite batch,
     * shape renderer and stage.
     */
    private OrthographicCamera prospectiveCamera,orthoCamera;
    private ShapeRenderer shapeRenderer;
    private TweenManager tweenManager;
    private SpriteBatch batch;
    private Sprite spriteBg,instructionSprite,arrowSprite,earthSprite;
    /**
     * Eight highlight bars, one per phase cell, all cut from one texture; exactly one is tweened
     * to full height to mark the chosen phase.
     */
    private Array<Sprite> spriteMoonShadowArray = new Array<Sprite>();
    private Stage stage;
    private Music instructionMusic;
    private Sound clickSound;
    private ImageButton  newMoonImgButton,waxingCrescentImgButton,firstQuarterImgButton,waxingGibbousImgButton,fullMoonImgButton,wanningGibbousImgButton,lastQuarterImgButton,waningCrescentImgButton;
    private Sprite newMoonSprite,waxingCrescentSprite,firstQuarterSprite,waxingGibbousSprite,fullMoonSprite,wanningGibbousSprite,lastQuarterSprite,waningCrescentSprite;
    private BitmapFont bitmapFontMoonPhase,bitmapFontViewTxt;
    private ButtonGroup buttonGroup;
    private TextureAtlas textureAtlas;
    private Texture moonTexture;

    /**
     * Current orbit angle in degrees. The button and fling handlers set it to a multiple of 45,
     * and a drag release rounds it to one. The value 180 maps to phase 0, and every further 45
     * degrees advances the phase by one, wrapping at 360 or 0.
     */
    private double baseAngle=180;
    /**
     * Angle of the last drag point around (250,250), normalised to the range 0 to 360.
     */
    private double angleInDegrees;
    // touch position relative to the orbit centre
    private double touchRadiusX,touchRadiusY;
    /**
     * Integer point on the orbit circle that matches baseAngle; the actor is placed 32 units left
     * of and below it.
     */
    private int rotatingMoonX, rotatingMoonY;
    /**
     * Index 0 to 7 of the phase whose label drawMoonPhaseTxt shows; it is set only by
     * startMoonLebelBasedOnAngle.
     */
    private int cureenMoonPhaseValue = 0;
    /**
     * Largest drag angle accepted so far. A drag to a smaller angle is ignored while this stays
     * below 356, so the sprite only moves forward around the circle. The value is reset whenever a
     * button or fling sets baseAngle.
     */
    private double tempAngleInDegree = 180;
    /**
     * Set by touchDragged when the latest drag event moved the sprite, and read on release.
     */
    private boolean rotateInUp = false;

    /**
     * Converts an orbit angle into the sprite's position: x is 250 plus 162 times the cosine, and
     * y comes from SpriteHelper.sinOffset with the same radius and centre. For example, 180
     * degrees gives x = 88, so the actor's left edge lands at 56.
     */
    private void calculateMovingMoonCoordinate( double angle ){
        rotatingMoonX =  (int) (Math.cos(Math.toRadians(angle)) * 162 + 250);
        rotatingMoonY =  (int) SpriteHelper.sinOffset( angle,  162,  250);
        // The 32-unit shift places the actor's corner so that the computed orbit point falls 32
        // units inside it on each axis.
        rotatingMoonActor.setPosition(rotatingMoonX-32, rotatingMoonY-32);
    }

    /**
     * Builds a square pixmap of side age*2 and draws a one-pixel circle outline of radius age
     * centred at (width, height); width and height serve only as that centre. The pixmap is
     * disposed once its pixels are uploaded to the new Texture, and the caller owns the Texture.
     */
    public static Texture createCircularPixmap(int width, int height, int age, Color color1, float opacity) {
        Pixmap circleMap = new Pixmap(age*2, age*2, Pixmap.Format.RGBA8888);

        circleMap.setColor(color1.r, color1.g, color1.b, opacity);
        circleMap.drawCircle(width, height, age);

        Texture circleTexture = new Texture(circleMap);
        circleMap.dispose();

        return circleTexture ;
    }

    /**
     * Fills a width by height RGBA pixmap with one colour at the given alpha and turns it into a
     * texture through DrawHelper; create uses it for the highlight bars and the button images.
     */
    public static Texture createPixmap(int width, int height, Color color, float opacity) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);

        pixmap.setColor(color.r, color.g, color.b, opacity);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    /**
     * Draws the faint outline of the orbit path with the same centre and radius that
     * calculateMovingMoonCoordinate uses. Blending is enabled around the draw so the 0.28 alpha
     * takes effect, and it is disabled afterwards.
     */
    private void drawCircularShapeRenderer() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(0,1f,0.9647059f,0.28f);
        // The last argument sets 300 segments, which keeps the 162-radius circle looking smooth.
        shapeRenderer.circle(250,250,162,300);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Must run between batch.begin and batch.end. It picks one label for cureenMoonPhaseValue,
     * placing it roughly within that index's 120-wide cell at y 483, so a value outside 0 to 7
     * shows no phase label. It then always draws the two panel captions.
     */
    private void drawMoonPhaseTxt(){
        if(cureenMoonPhaseValue == 0){
            bitmapFontMoonPhase.draw(batch, "New moon", 22, 483f);
        }
        else if(cureenMoonPhaseValue == 1){
            bitmapFontMoonPhase.draw(batch, "Waxing crescent", 120, 483f);
        }
        else if(cureenMoonPhaseValue == 2){
            bitmapFontMoonPhase.draw(batch, "First quarter", 252, 483f);
        }
        else if(cureenMoonPhaseValue == 3){
            bitmapFontMoonPhase.draw(batch, "Waxing gibbous", 361, 483f);
        }
        else if(cureenMoonPhaseValue == 4){
            bitmapFontMoonPhase.draw(batch, "Full moon", 502, 483f);
        }
        else if(cureenMoonPhaseValue == 5){
            bitmapFontMoonPhase.draw(batch, "Waning gibbous", 600, 483f);
        }
        else if(cureenMoonPhaseValue == 6){
            bitmapFontMoonPhase.draw(batch, "Last quarter", 736, 483f);
        }
        else if(cureenMoonPhaseValue == 7){
            bitmapFontMoonPhase.draw(batch, "Waning crescent", 836, 483f);
        }
        bitmapFontViewTxt.draw(batch, "View from space", 164f, 36f);
        bitmapFontViewTxt.draw(batch, "View from earth", 645f, 36f);

    }

    /**
     * Draws the dividers: short 50-high ticks at the borders of the 120-wide cells in the top
     * strip (y 490 to 540), and one full-height line at x 479 that splits the screen into the
     * 480-wide left and right panels.
     */
    private void drawShapeRenderer() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0,1f,1f,0.5f);
        shapeRenderer.rect(119, 490, 2, 50);
        shapeRenderer.rect(239, 490, 1, 50);
        shapeRenderer.rect(359, 490, 2, 50);
        shapeRenderer.rect(479, 0, 1, 540);
        shapeRenderer.rect(599, 490, 2, 50);
        shapeRenderer.rect(719, 490, 1, 50);
        shapeRenderer.rect(839, 490, 2, 50);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * One FreeType generator produces both fonts. The parameter object is reused and only its size
     * changes, 16 for phase labels and 22 for panel captions, and both are tinted cyan.
     */
    private void loadFont() {
        // font

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 16;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        bitmapFontMoonPhase = generator.generateFont(parameter);
        bitmapFontMoonPhase.setColor(0,1,1,1);
        bitmapFontMoonPhase.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        parameter.size = 22;
        bitmapFontViewTxt = generator.generateFont(parameter);
        bitmapFontViewTxt.setColor(0,1,1,1);
        EditTextUtil.applyFontFilter(bitmapFontViewTxt, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator);

    }

    /**
     * Opens streamed audio for an asset path resolved by MediaHelper.getAssetFile with a first
     * argument of 2.
     */
    private Music loadMusic(String path) {
        return Gdx.audio.newMusic(MediaHelper.getAssetFile(
                2, path));
    }

    /**
     * Keeps the 3D panel in step with baseAngle. The light ring is placed at sunAngle minus
     * baseAngle, and both the sphere and the background sphere are turned about Y by baseAngle.
     * Because setToRotation overwrites the whole transform, any earlier rotation is replaced
     * rather than added to. For example, baseAngle 180 with sunAngle 190 puts the lights at phase
     * 10.
     */
    private void resetMoonViewFrmEarth(){
        resetSunPosition( -(float)baseAngle+sunAngle);
        moon.transform.setToRotation( Vector3.Y,(float)baseAngle );
        spaceModelInstance.transform.setToRotation( Vector3.Y, (float)baseAngle );
    }

    /**
     * Maps an exact multiple of 45 degrees to a phase index: 180 gives 0, 225 gives 1, 270 gives
     * 2, 315 gives 3, 360 or 0 gives 4, 45 gives 5, 90 gives 6 and 135 gives 7. The matching
     * highlight bar always goes last in the argument list, which is the slot startMoonLebelTween
     * treats differently. Equality is exact, so any other angle resets the 3D view but leaves the
     * highlight and label unchanged.
     */
    private void startMoonLebelBasedOnAngle(double angle){
        resetMoonViewFrmEarth();
        if( angle == 180){
            startMoonLebelTween( spriteMoonShadowArray.get(1),
                    spriteMoonShadowArray.get(2),
                    spriteMoonShadowArray.get(3),
                    spriteMoonShadowArray.get(4),
                    spriteMoonShadowArray.get(5),
                    spriteMoonShadowArray.get(6),
                    spriteMoonShadowArray.get(7),
                    spriteMoonShadowArray.get(0)  );
            cureenMoonPhaseValue =0;
        }
        else if( angle == 225){
            startMoonLebelTween(spriteMoonShadowArray.get(0),
                    spriteMoonShadowArray.get(2),
                    spriteMoonShadowArray.get(3),
                    spriteMoonShadowArray.get(4),
                    spriteMoonShadowArray.get(5),
                    spriteMoonShadowArray.get(6),
                    spriteMoonShadowArray.get(7),
                    spriteMoonShadowArray.get(1));
            cureenMoonPhaseValue =1;
        }
        else if ( angle == 270){
            startMoonLebelTween( spriteMoonShadowArray.get(0),
                    spriteMoonShadowArray.get(1),
                    spriteMoonShadowArray.get(3),
                    spriteMoonShadowArray.get(4),
                    spriteMoonShadowArray.get(5),
                    spriteMoonShadowArray.get(6),
                    spriteMoonShadowArray.get(7),
                    spriteMoonShadowArray.get(2));
            cureenMoonPhaseValue =2;
        }
        else if( angle == 315){
            startMoonLebelTween( spriteMoonShadowArray.get(0),
                    spriteMoonShadowArray.get(1),
                    spriteMoonShadowArray.get(2),
                    spriteMoonShadowArray.get(4),
                    spriteMoonShadowArray.get(5),
                    spriteMoonShadowArray.get(6),
                    spriteMoonShadowArray.get(7),
                    spriteMoonShadowArray.get(3));
            cureenMoonPhaseValue =3;
        }
        else if( angle == 360   || angle == 0){
            startMoonLebelTween(spriteMoonShadowArray.get(0),
                    spriteMoonShadowArray.get(1),
                    spriteMoonShadowArray.get(2),
                    spriteMoonShadowArray.get(3),
                    spriteMoonShadowArray.get(5),
                    spriteMoonShadowArray.get(6),
                    spriteMoonShadowArray.get(7),
                    spriteMoonShadowArray.get(4));
            cureenMoonPhaseValue =4;
        }
        else if( angle == 45){
            startMoonLebelTween( spriteMoonShadowArray.get(0),
                    spriteMoonShadowArray.get(1),
                    spriteMoonShadowArray.get(2),
                    spriteMoonShadowArray.get(3),
                    spriteMoonShadowArray.get(4),
                    spriteMoonShadowArray.get(6),
                    spriteMoonShadowArray.get(7),
                    spriteMoonShadowArray.get(5));
            cureenMoonPhaseValue =5;
        }
        else if( angle == 90){
            startMoonLebelTween(spriteMoonShadowArray.get(0),
                    spriteMoonShadowArray.get(1),
                    spriteMoonShadowArray.get(2),
                    spriteMoonShadowArray.get(3),
                    spriteMoonShadowArray.get(4),
                    spriteMoonShadowArray.get(5),
                    spriteMoonShadowArray.get(7),
                    spriteMoonShadowArray.get(6));
            cureenMoonPhaseValue =6;
        }
        else if( angle == 135){
            startMoonLebelTween( spriteMoonShadowArray.get(0),
                    spriteMoonShadowArray.get(1),
                    spriteMoonShadowArray.get(2),
                    spriteMoonShadowArray.get(3),
                    spriteMoonShadowArray.get(4),
                    spriteMoonShadowArray.get(5),
                    spriteMoonShadowArray.get(6),
                    spriteMoonShadowArray.get(7));
            cureenMoonPhaseValue =7;
        }

    }

    /**
     * The first seven sprites all get the same tweenSprite arguments, and the eighth, the chosen
     * phase, gets different ones. The tweens share a parallel timeline, so they run together. The
     * timeline advances only through tweenManager.update in render.
     */
    private void startMoonLebelTween(Sprite sprite1,Sprite sprite2,Sprite sprite3,Sprite sprite4,Sprite sprite5,Sprite sprite6,Sprite sprite7,Sprite sprite8){
        Timeline relatedMoonTimeline = Timeline.createParallel();
        ViewHelper.tweenSprite(sprite1, 3, 0, 1, 0, relatedMoonTimeline);
        ViewHelper.tweenSprite(sprite2, 3, 0, 1, 0, relatedMoonTimeline);
        ViewHelper.tweenSprite(sprite3, 3, 0, 1, 0, relatedMoonTimeline);
        ViewHelper.tweenSprite(sprite4, 3, 0, 1, 0, relatedMoonTimeline);
        ViewHelper.tweenSprite(sprite5, 3, 0, 1, 0, relatedMoonTimeline);
        ViewHelper.tweenSprite(sprite6, 3, 0, 1, 0, relatedMoonTimeline);
        ViewHelper.tweenSprite(sprite7, 3, 0, 1, 0, relatedMoonTimeline);
        ViewHelper.tweenSprite(sprite8, 3, 0.2f, 1f,  1, relatedMoonTimeline);
        relatedMoonTimeline.start(tweenManager);
    }

    /**
     * Steps angleX by rotateAngle times 0.0041666679, which is about 1.5 degrees when rotateAngle
     * is 360, and orbits the moon camera around target. It first tilts the camera about its
     * horizontal right axis by cos(angleX) degrees, then turns it about world Y by the same step
     * of about 1.5 degrees.
     */
    public void cameraMove() {
        angleX += rotateAngle * 0.0041666679;

        if(angleX > 360)
            angleX = 0;

        double rad ;

        // Both branches turn degrees into radians with the same result; for example, 270 gives
        // 3π/2 either way.
        if( angleX > 180){
            rad = angleX*2 * Math.PI/360.0;
        }else{
            rad = angleX * Math.PI / 180.0;
        }

        // The cross product of direction and up gives the camera's right vector. Zeroing its y and
        // normalising it keeps the tilt axis horizontal.
        tmpV1.set(prospectiveCamera.direction).crs(prospectiveCamera.up).y = 0f;
        prospectiveCamera.rotateAround(target,tmpV1.nor(),(float) (Math.cos(rad)));
        prospectiveCamera.rotateAround(target,Vector3.Y,(float) (-rotateAngle * -0.0041666679));
        prospectiveCamera.update();
        angleY += Math.cos(Math.toRadians(angleX));
        angleYY += Math.cos(Math.toRadians(angleX));
    }


    @Override
    public void create () {
        // The background sphere is loaded from an OBJ file and drawn with its own camera and
        // batch, separate from the lit moon sphere.
        spaceModel = new ObjLoader().loadModel(Gdx.files.internal("usingmaterials/spacesphere.obj"));
        spaceModelInstance = new ModelInstance(spaceModel);
        environment = new Environment();
        // Black ambient light leaves the side facing away from the four point lights dark, so the
        // lit part of the sphere shows the phase.
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0f, 0f, 0f, 1));
        pointLight1 = new PointLight() ;
        pointLight2 = new PointLight() ;
        pointLight3 = new PointLight() ;
        pointLight4 = new PointLight() ;
        environment.add(pointLight1);
        environment.add(pointLight2);
        environment.add(pointLight3);
        environment.add(pointLight4);
        // Must come after the four lights are created and added, because resetSunPosition calls
        // set on each of them.
        resetSunPosition(0);

        // A 30 by 16 orthographic view, placed at (17,0,17) and aimed at (-17,0,0), frames the
        // 9-unit sphere that sits at the origin.
        prospectiveCamera = new OrthographicCamera(30,16);
        prospectiveCamera.position.set(17,0,17);
        prospectiveCamera.lookAt(-17,0,0);
        prospectiveCamera.near = 0.1f;
        prospectiveCamera.far = 300f;
        prospectiveCamera.update();

        spacPerspectiveCamera = new PerspectiveCamera(67,960,540);
        spacPerspectiveCamera.position.set(0,0,-30);
        spacPerspectiveCamera.lookAt(0,0,0);
        spacPerspectiveCamera.near = 5;
        spacPerspectiveCamera.far = 300f;
        spacPerspectiveCamera.update();

        //building the texture
        ModelBuilder modelBuilder = new ModelBuilder();
        moonTexture = new Texture(MediaHelper.getPngFile("moon"));
        moonTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // A 9-unit sphere with 100 by 100 divisions, textured and given normals so the point
        // lights shade it.
        moonModel = modelBuilder.createSphere(9f,9f,9f,100,100,new Material(TextureAttribute.createDiffuse(moonTexture)),Usage.Position | Usage.Normal | Usage.TextureCoordinates);

        moon = new ModelInstance(moonModel);

        moon.transform.setToTranslation( 0,0,0);

        modelBatch = new ModelBatch();
        spaceModelBatch = new ModelBatch();

        // Centring the 960 by 540 view on (480,270) lets every 2D coordinate in this class be
        // given from the bottom-left corner.
        orthoCamera = new OrthographicCamera(960f, 540f);
        orthoCamera.position.set(960 * .5f, 540 * .5f, 0);
        orthoCamera.update();

        stage = new Stage();
        stage.getViewport().setCamera(orthoCamera);

        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        // Registered before any tween is built, since startMoonLebelTween animates Sprite
        // instances through this accessor.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());

        batch = new SpriteBatch();
        Texture bgTexture = new Texture(MediaHelper.getJpgFile("t2_03_15"));
        spriteBg = new Sprite(bgTexture);
        // The background texture is drawn starting 480 units left of the screen origin.
        spriteBg.setPosition(-480, 0);
        Texture instructionSpriteTexture = new Texture(MediaHelper.getPngFile("instruction_moonPhase"));
        instructionSprite = new Sprite(instructionSpriteTexture);
        textureAtlas = new TextureAtlas(MediaHelper.getAssetFile( 6, "cbse_g08_s02_l17_moon-solar"));
        arrowSprite = textureAtlas.createSprite("t2_03", 10);
        earthSprite = textureAtlas.createSprite("t2_03", 11);

        // loadFont.
        loadFont();


        rotatingMoonActor = new RotatingMoonActor( textureAtlas.createSprite("t2_03", 9));
        // The origin set here does not affect draw, which places the sprite at the actor's
        // position only.
        rotatingMoonActor.setOrigin(250f,250f);


        newMoonSprite = textureAtlas.createSprite("t2_03", 1);
        // Each phase icon is centred horizontally in its 120-wide cell, at 60 + 120 * i, just
        // above the highlight bars.
        newMoonSprite.setPosition(60f-newMoonSprite.getWidth()/2, 494);

        waxingCrescentSprite = textureAtlas.createSprite("t2_03", 2);
        waxingCrescentSprite.setPosition(180-waxingCrescentSprite.getWidth()/2, 494);

        firstQuarterSprite = textureAtlas.createSprite("t2_03", 3);
        firstQuarterSprite.setPosition(300-firstQuarterSprite.getWidth()/2, 494);

        waxingGibbousSprite = textureAtlas.createSprite("t2_03", 4);
        waxingGibbousSprite.setPosition(420-waxingGibbousSprite.getWidth()/2, 494);

        fullMoonSprite = textureAtlas.createSprite("t2_03", 5);
        fullMoonSprite.setPosition(540-fullMoonSprite.getWidth()/2, 494);

        wanningGibbousSprite = textureAtlas.createSprite("t2_03", 6);
        wanningGibbousSprite.setPosition(660-wanningGibbousSprite.getWidth()/2, 494);

        lastQuarterSprite = textureAtlas.createSprite("t2_03", 7);
        lastQuarterSprite.setPosition(780-lastQuarterSprite.getWidth()/2, 494);

        waningCrescentSprite = textureAtlas.createSprite("t2_03", 8);
        waningCrescentSprite.setPosition(900-waningCrescentSprite.getWidth()/2, 494);


        // create pixmatTexture
        Texture pixmatTexture = createPixmap(120, 50, Color.valueOf("fff200"), 0.4f);

        // Bar 0 stays at full height while bars 1 to 7 start with a y scale of 0. This matches the
        // starting baseAngle of 180 and phase index 0. Each origin is at the bar's top centre, so
        // scaling y shrinks a bar toward the top of the screen.
        spriteMoonShadowArray.add(new Sprite(pixmatTexture));
        spriteMoonShadowArray.get(0).setPosition(0, 490);
        spriteMoonShadowArray.get(0).setOrigin(spriteMoonShadowArray.get(0).getWidth()/2,spriteMoonShadowArray.get(0).getHeight());

        for (int i = 1; i<8; i++) {
            spriteMoonShadowArray.add(new Sprite(pixmatTexture));
            spriteMoonShadowArray.get(i).setPosition(i * 120, 490);
            spriteMoonShadowArray.get(i).setOrigin(spriteMoonShadowArray.get(i).getWidth()/2,spriteMoonShadowArray.get(i).getHeight());
            spriteMoonShadowArray.get(i).setScale(1,0);
        }

        // create Button.
        ImageButton.ImageButtonStyle imgStyle = new ImageButton.ImageButtonStyle();
        imgStyle.imageUp = new TextureRegionDrawable(new Sprite(createPixmap(120, 50, Color.valueOf("00ffff"), 0.4f)));
        imgStyle.imageDown = new TextureRegionDrawable(new Sprite(createPixmap(120, 50, Color.valueOf("8FF0FC"), 0.6f)));
        imgStyle.imageChecked = new TextureRegionDrawable(new Sprite(createPixmap(120, 50, Color.valueOf("00ffff"), 0.4f)));


        // Invisible 400 by 400 hit area over the right panel that only detects swipes.
        earthActor = new Actor();
        earthActor.setBounds(500f,50f,400f,400f);
        earthActor.addCaptureListener(new ActorGestureListener(){

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Only a rightward fling advances the angle by 45. Any other fling keeps baseAngle
                // but still repositions the sprite and replays the current phase. For example, 315
                // plus 45 reaches 360, wraps to 0, and shows phase 4.
                if(velocityX>0)   {
                    baseAngle = baseAngle + 45f;
                }
                if(baseAngle >= 360) baseAngle = 0;
                tempAngleInDegree = baseAngle;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
            }
        });

        // With libGDX's default check counts, the group keeps exactly one of the eight buttons
        // checked.
        buttonGroup = new ButtonGroup();
        newMoonImgButton = new ImageButton(imgStyle);
        newMoonImgButton.setPosition(0,490);
        waxingCrescentImgButton = new ImageButton(imgStyle);
        waxingCrescentImgButton.setPosition(120,490);
        firstQuarterImgButton = new ImageButton(imgStyle);
        firstQuarterImgButton.setPosition(240,490);
        waxingGibbousImgButton = new ImageButton(imgStyle);
        waxingGibbousImgButton.setPosition(360,490);
        fullMoonImgButton = new ImageButton(imgStyle);
        fullMoonImgButton.setPosition(480,490);
        wanningGibbousImgButton = new ImageButton(imgStyle);
        wanningGibbousImgButton.setPosition(600,490);
        lastQuarterImgButton = new ImageButton(imgStyle);
        lastQuarterImgButton.setPosition(720,490);
        waningCrescentImgButton = new ImageButton(imgStyle);
        waningCrescentImgButton.setPosition(840,490);


        buttonGroup.add(newMoonImgButton);
        buttonGroup.add(waxingCrescentImgButton);
        buttonGroup.add(firstQuarterImgButton);
        buttonGroup.add(waxingGibbousImgButton);
        buttonGroup.add(fullMoonImgButton);
        buttonGroup.add(wanningGibbousImgButton);
        buttonGroup.add(lastQuarterImgButton);
        buttonGroup.add(waningCrescentImgButton);

        stage.addActor(newMoonImgButton );
        stage.addActor(waxingCrescentImgButton);
        stage.addActor(firstQuarterImgButton);
        stage.addActor(waxingGibbousImgButton);
        stage.addActor(fullMoonImgButton);
        stage.addActor(wanningGibbousImgButton);
        stage.addActor(lastQuarterImgButton);
        stage.addActor(waningCrescentImgButton);

        // Actors added later are drawn above and hit-tested before earlier ones, so the draggable
        // sprite and the fling area sit over the buttons.
        stage.addActor(rotatingMoonActor);

        stage.addActor(earthActor);


        newMoonImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so the stage delivers the matching touchUp to
                // this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                // clickSound is assigned later in create, but no button event can reach this
                // listener until the instruction audio completes and the stage is installed as the
                // input processor.
                clickSound.play();
                baseAngle = 180;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                // Syncing the drag gate to the new angle makes later drags continue from this
                // button's position.
                tempAngleInDegree =baseAngle;
            }
        });

        waxingCrescentImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                clickSound.play();
                baseAngle = 225;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                tempAngleInDegree  =baseAngle;
            }
        });

        firstQuarterImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                clickSound.play();
                baseAngle = 270;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                tempAngleInDegree =baseAngle;
            }
        });

        waxingGibbousImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                clickSound.play();
                baseAngle = 315;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                tempAngleInDegree  =baseAngle;
            }
        });

        fullMoonImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                clickSound.play();
                // The full-moon button uses 360 rather than 0, and startMoonLebelBasedOnAngle
                // treats the two the same.
                baseAngle = 360;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                tempAngleInDegree  =baseAngle;
            }
        });

        wanningGibbousImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                clickSound.play();
                baseAngle = 45;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                tempAngleInDegree  =baseAngle;
            }
        });

        lastQuarterImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                clickSound.play();
                baseAngle = 90;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                tempAngleInDegree =baseAngle;
            }
        });

        waningCrescentImgButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float sceneX, float sceneY, int pointer, int button) {
                clickSound.play();
                baseAngle = 135;
                calculateMovingMoonCoordinate(baseAngle);
                startMoonLebelBasedOnAngle(baseAngle);
                tempAngleInDegree=baseAngle;
            }
        });

        // Places the orbiting sprite at the initial 180-degree position before the first frame.
        calculateMovingMoonCoordinate(baseAngle);

        clickSound=Gdx.audio.newSound(Gdx.files.internal("sfx/btn_click.ogg"));

        // Input stays disconnected while the instruction overlay is showing; the multiplexer
        // holding the stage is installed only from the completion callback below.
        final InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);

        instructionMusic = loadMusic( "cbse_g08_s02_l17_02_sc04_4_1" );
        MediaHelper.playBackgroundMusic(instructionMusic, "cbse_g08_s02_l17_02_sc04_4_1");
        instructionMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music track) {
                // Completion both hides the overlay in render and enables touch input.
                isHideInstruction = true; // instruction Music Completed
                Gdx.input.setInputProcessor(inputMultiplexer);
            }
        });
        // Turns the moon camera 190 degrees about world Y around the origin, which sets the
        // starting view of the sphere.
        prospectiveCamera.rotateAround(target,Vector3.Y,190);
        prospectiveCamera.update();
        MediaHelper.triggerRedraw();
    }

    /**
     * Passes phase first and distance second to the helper, the reverse of this method's parameter
     * order; resetSunPosition uses the result as a light's x coordinate.
     */
    public float getCos(float distance, float phase) {
        return (float) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(phase,distance);
    }

    /**
     * Like getCos, it reverses the argument order; the result becomes a light's z coordinate.
     */
    public float getSin(float distance, float phase) {
        return (float) DrawHelper.sinScale(phase,distance);
    }

    /**
     * Draws in layers: the background sphere, then the 2D background, the dividers and orbit, the
     * stage, and the bars, icons, labels and arrows. ModelBatch queues the moon when render is
     * called and draws it only at modelBatch.end, so the moon appears over all of those layers.
     * The instruction overlay comes after that and covers it until the audio ends.
     */
    @Override
    public void render () {
        Gdx.gl.glClearColor(1, 1, 1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Advancing tweens before drawing means the bar scales set in this frame are the ones
        // drawn below.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        batch.setProjectionMatrix(orthoCamera.combined);
        spacPerspectiveCamera.update();
        spaceModelBatch.begin(spacPerspectiveCamera);
        spaceModelBatch.render(spaceModelInstance);
        spaceModelBatch.end();

        prospectiveCamera.update();
        modelBatch.begin(prospectiveCamera);
        modelBatch.render(moon,environment);


        batch.begin();
        spriteBg.draw(batch);
        batch.end();

        drawShapeRenderer();

        drawCircularShapeRenderer();

        stage.act((Gdx.graphics.getDeltaTime()));
        stage.draw();

        batch.begin();

        spriteMoonShadowArray.get(0).draw(batch);
        spriteMoonShadowArray.get(1).draw(batch);
        spriteMoonShadowArray.get(2).draw(batch);
        spriteMoonShadowArray.get(3).draw(batch);
        spriteMoonShadowArray.get(4).draw(batch);
        spriteMoonShadowArray.get(5).draw(batch);
        spriteMoonShadowArray.get(6).draw(batch);
        spriteMoonShadowArray.get(7).draw(batch);

        newMoonSprite.draw(batch);
        waxingCrescentSprite.draw(batch);
        firstQuarterSprite.draw(batch);
        waxingGibbousSprite.draw(batch);
        fullMoonSprite.draw(batch);
        wanningGibbousSprite.draw(batch);
        lastQuarterSprite.draw(batch);
        waningCrescentSprite.draw(batch);

        // text.
        drawMoonPhaseTxt();


        // The arrow region is drawn five times along the left edge, at y 120 to 360 in steps of
        // 60, and the central sprite at (210,210).
        batch.draw(arrowSprite, 0, 120);
        batch.draw(arrowSprite, 0, 180);
        batch.draw(arrowSprite, 0, 240);
        batch.draw(arrowSprite, 0, 300);
        batch.draw(arrowSprite, 0, 360);
        batch.draw(earthSprite, 210, 210);

        batch.end();


        modelBatch.end();

        if(isHideInstruction == false){
            batch.begin();
            instructionSprite.draw(batch);
            batch.end();
        }
        // The flag is cleared before the capture is posted so that one request produces one
        // screenshot. postRunnable runs the capture on the next loop iteration, after this frame
        // has been drawn.
        if(MediaHelper.loadingFlag)
        {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run()
                {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    /**
     * Each texture is disposed once. The eight bars share the texture reached through bar 0, the
     * eight buttons share one style, and disposing the atlas frees every region cut from it,
     * including the icons, arrow, central sprite and orbiting sprite.
     */
    @Override
    public void dispose () {
        stage.dispose();
        modelBatch.dispose();
        spaceModelBatch.dispose();
        moonModel.dispose();
        moonTexture.dispose();
        spaceModel.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        spriteBg.getTexture().dispose();
        instructionSprite.getTexture().dispose();
        spriteMoonShadowArray.get(0).getTexture().dispose();
        ImageButton.ImageButtonStyle imgStyle = newMoonImgButton.getStyle();
        ((TextureRegionDrawable) imgStyle.imageUp).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) imgStyle.imageDown).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) imgStyle.imageChecked).getRegion().getTexture().dispose();
        textureAtlas.dispose();
        bitmapFontMoonPhase.dispose();
        bitmapFontViewTxt.dispose();
        clickSound.dispose();
        instructionMusic.dispose();
    }

    /**
     * Places four white lights of intensity sunDensity around the sphere at the given phase.
     * Lights 1 and 2 share one horizontal point, raised and lowered by sunScaleRatio. Lights 3 and
     * 4 sit at y 0, one sunScaleRatio before the phase and one after it. For example, phase 10
     * with a ratio of 10 puts lights 3 and 4 at phases 0 and 20.
     */
    public void resetSunPosition(float angle){
        pointLight1.set(0.8f, 0.8f, 0.8f, getCos(sunDistance,angle), sunScaleRatio, getSin(sunDistance,angle) , sunDensity);
        pointLight2.set(0.8f, 0.8f, 0.8f, getCos(sunDistance,angle), -sunScaleRatio, getSin(sunDistance,angle) , sunDensity);
        pointLight3.set(0.8f, 0.8f, 0.8f, getCos(sunDistance,(angle -sunScaleRatio)), 0, getSin(sunDistance,angle-sunScaleRatio) , sunDensity);
        pointLight4.set(0.8f, 0.8f, 0.8f, getCos(sunDistance,angle+sunScaleRatio), 0, getSin(sunDistance,angle+sunScaleRatio) , sunDensity);
    }

    /**
     * Inner, not static, so its listener can change the outer class's orbit state directly. Its
     * size comes from the sprite it draws.
     */
    public class RotatingMoonActor extends Actor{
        public float lastX;
        public float lastY;

        public Sprite region;

        public RotatingMoonActor( Sprite region) {

            this.region = region;
            setWidth(region.getWidth());
            setHeight(region.getHeight());

            addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Rescales the touch point by the ratio of the 960 by 540 layout to the actual
                    // screen size before storing it.
                    x=   (int) ( (960f /  Gdx.graphics.getWidth()) *x);
                    y=   (int) ( (540f /  Gdx.graphics.getHeight()) *y);
                    // Only the first pointer starts a drag; returning false for other pointers
                    // leaves them unclaimed.
                    if (pointer != 0) {
                        return false;
                    }else{
                        lastX = x;
                        lastY = y;
                        return true;
                    }

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    if (pointer != 0) {
                        return;
                    }
                    // x and y are local to this actor, so adding its position gives stage
                    // coordinates, and subtracting 250 makes them relative to the orbit centre.
                    // The position moves as the sprite follows the drag, so this sum has to use
                    // the current position.
                    touchRadiusX = (double) (getX() + (x ) - 250) ;
                    touchRadiusY = (double) (getY() + (y ) - 250 );

                    // atan2 returns an angle in the range -180 to 180, and adding 360 then taking
                    // mod 360 maps it to 0 to 360. For example, a stage point of (250,412) gives
                    // dx 0 and dy 162, which is 90 degrees.
                    angleInDegrees = Math.atan2( touchRadiusY, touchRadiusX )* 180 / Math.PI;
                    angleInDegrees = (angleInDegrees + 360 ) % 360;

                    // A drag to a smaller angle is ignored, so the sprite moves only toward larger
                    // angles. Once the gate reaches 356 or more, any angle is accepted, which lets
                    // the sprite pass 0. For example, with the gate at 358, a drag to 3 is
                    // accepted and the gate becomes 3.
                    if(tempAngleInDegree > angleInDegrees && (tempAngleInDegree<356)){
                        rotateInUp = false;
                    }
                    else{
                        rotateInUp = true;
                        resetMoonViewFrmEarth();
                        tempAngleInDegree = angleInDegrees;
                        baseAngle = angleInDegrees;
                        calculateMovingMoonCoordinate(baseAngle);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)  {

                    Gdx.graphics.getWidth();
                    Gdx.graphics.getHeight();

                    // snap to the nearest 45 degree phase
                    int multiplier = (int) (baseAngle /  45);

                    // Rounds to the nearest multiple of 45, with an exact half rounding up. For
                    // example, 200 gives multiplier 4 and remainder 20, so it becomes 180; 205 has
                    // remainder 25 and becomes 225; 350 becomes 360, which
                    // startMoonLebelBasedOnAngle shows as phase 4.
                    if( ((float) (baseAngle % 45) ) >= 22.5){
                        baseAngle =(multiplier+1)*45;
                    }else{
                        baseAngle =(multiplier)*45;
                    }
                    calculateMovingMoonCoordinate(baseAngle);
                    startMoonLebelBasedOnAngle(baseAngle);
                    // startMoonLebelBasedOnAngle has already reset the view for the snapped angle,
                    // so this call reapplies the same rotation and lighting.
                    if(rotateInUp){
                        resetMoonViewFrmEarth();
                    }

                }
            });
       
        }

        /**
         * Draws the sprite at the actor's position at its natural size, without using parentAlpha,
         * scale or rotation.
         */
        @Override
        public void draw (Batch batch, float parentAlpha) {

            batch.draw(region , getX(),getY() );



        }




    }
}
