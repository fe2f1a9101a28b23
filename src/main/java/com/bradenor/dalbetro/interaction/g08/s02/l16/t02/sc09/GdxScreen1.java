/*
 * Runs a step-by-step build screen. A column of six stage buttons picks one of five steps, whose
 * picture frames, bullet indicators and instruction text are then shown, or picks a pattern view
 * that a shader draws over a texture of random shapes. show() loads resources and calls
 * createButtons(), which lays out every actor and then calls createInitialBg() and
 * createTexture(); resize() must set viewport and vector2 before render() reads them. Each frame,
 * render() draws the background, advances clockTime from the accelerometer, draws the pattern view
 * when KALIEDO_FLAG is set, draws the stage, then re-syncs the bullets and instruction with the
 * gesture listener's current position. currentBtnIndex, KALIEDO_FLAG and the fixed order of actors
 * on the stage are shared by the button listeners, setEnable() and stopClicking().
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Random;

import aurelienribon.tweenengine.Tween;

import aurelienribon.tweenengine.TweenManager;

public class GdxScreen1 implements Screen {
    private SpriteBatch batch;
    private Texture texture;
    private Sprite sprite;
    private OrthographicCamera camera;
    private OrthographicCamera camera1;
    /**
     * Set to the screen height in show(); genShapes() scales shape positions and sizes by it.
     */
    public float L;
    /**
     * Upper bound that genShapes() clamps its requested shape count to.
     */
    public final int MAX_NSHAPE = 1000;
    /**
     * Inner and outer radius of the ring drawn in drawKaleido(), and the ring's centre x; all are
     * set at the end of show().
     */
    private float startRd, endRd, mskX;
    private float mskY;

    public ShapeRenderer bgShapeRen;
    public Color bgColor;
    public TextureRegion textReg;
    public float posX, posY;

    public Rectangle viewport;
    public Vector2 vector2;

    public float per1;
    public Mesh mesh;
    public Matrix4 matrix;
    public Long soundId;
    public Vector3 iResolution;
    public ShaderProgram kaleidoShader;
    public Texture kaleidoTexture1;

    /**
     * Width and height returned for a 960×540 area; used as camera1's size and as the viewport
     * size in ms_resize().
     */
    public int[] dimension = MkWidgetUtil.getDpAsPerResolutionXY(960, 540);
    /**
     * When true, rotationDetector() advances clockTime and drawKaleido() draws the pattern view;
     * only the check button's touchUp sets it, and every step button's touchDown clears it.
     */
    public boolean KALIEDO_FLAG = false;

    public MyGestureListener myGestureListener;
    public Stage stage;
    public Image leftNavi, rightNavi;
    /**
     * Button group whose unpress image is currently hidden; releaseSelectedBtn() restores the
     * previous one before replacing it.
     */
    public Group selectedBtn = null;
    public Group indicators;
    public Group indicators1;
    public Group instructions;

    /**
     * -1 before any choice, 0 to 4 for a step button (its row in both tables below), 5 for the
     * check button.
     */
    private int currentBtnIndex = -1;
    /**
     * Textures of the frames currently shown; loadFrames() disposes and refills it, so only one
     * step's frames are held at a time.
     */
    private final Array<Texture> frameTextures = new Array<Texture>();
    public int w;
    public int h;

    public float bottomPad;
    public Image innerCircle;
    public float frameSetX;
    public float navgX;

    private TweenManager tweenManager;
    public boolean showFrameBullets = false;
    /**
     * Pixel size of the bullet images made in show(); solidGap is derived from it.
     */
    public int cirSize;
    private float solidPosx;
    /**
     * Last position and button for which resetInstruction() ran; resetBulletPos() compares against
     * them so the label is rebuilt only when either changes.
     */
    private int  prevInstruct = -1;
    private int prevBtnIndex = -1;
    private int numBullets;
    private float solidGap;
    private Table table;

    public Random random = new Random();
    public Sound sound;
    private float solidX;
    private float solidY;
    private float labelY;

    private float labelW;
    public Skin labelSkin;

    /**
     * Frame image names per step button index; row i is loaded when step button i is chosen. Row
     * lengths 2, 3, 4, 2, 3 match the instruction rows below, one instruction per frame.
     */
    public String[][] btnAssociatedFrames = { {"t2_09_img_22","t2_09_img_25"},{"t2_09_img_27","t2_09_img_23","t2_09_img_24"},{"t2_09_img_18","t2_09_img_19","t2_09_img_22","t2_09_img_20"},{"t2_09_img_16","t2_09_img_17"},{"t2_09_img_13","t2_09_img_14","t2_09_img_15"}};
    /**
     * Instruction text per step and frame, read as [currentBtnIndex][current position]; each row
     * must be at least as long as the matching row above.
     */
    public String[][] frameAssociatedInstrutions = { 
			{"Cut another sheet of plastic into a star shape.",
                                "Bend the notches down and use this sheet to seal the tube. Use cello tape to secure it."
			}, 
			{
                                "Just as in the previous step, cut a sheet of plastic into a star shape.",
                                "Bend the notches up and place this sheet in the tube such that it touches the end of the prism.",
                                "Put coloured beads of glass or plastic on top of this sheet."
			},
			{
				"Lay the end of the cardboard tube on a plastic sheet and trace a circle around it with a sketch pen.",
				"Trace a larger circle around this circle and cut the plastic sheet along this bigger circle.",
				"Cut notches into the plastic sheet around the inner circle such that you end up with a \ufffdstar\ufffd shape.",
				"Cut a hole  in the middle of the inner circle and stick the plastic sheet around the edges of the tube."
			},
			{
				"Cut a cardboard tube such that it\ufffds a third of an inch longer the mirrors.",
				"Insert the prism into this tube."
			},
			{
				"Take three plain rectangular mirrors.",
				"Join them using  masking tape.",
				"Fold them into the shape of an elongated prism.Tape the ends together. "
			}
	};

    /**
     * ASPECT_RATIO is computed once from these initial values, 1024/550 ≈ 1.86, and does not
     * follow later changes to them.
     */
    public int VIRTUAL_WIDTH = 1024;
    public int VIRTUAL_HEIGHT = 550;
    public float ASPECT_RATIO = (float) VIRTUAL_WIDTH / VIRTUAL_HEIGHT;

    public Texture kaleidoTexture2;
    public Texture kaleidoTexture3;
    public TextureRegion press;
    public TextureRegion unpress;
    public TextureRegion circleTxtrRgn;
    public Music mMusic;
    private float frameWidth;
    /**
     * Lets render() start the narration and request a redraw only on the first frame.
     */
    public boolean resourSet = false;
    /**
     * Time value fed to the shader; the check button resets it and rotationDetector() adds to it
     * each frame.
     */
    public float clockTime = 1.0f;
    public float stateTime = 0;


    @Override
    public void show() {
        AssetsHelper.load();
        // camera1 spans 0 to dimension on both axes, being centred at half of each; render() uses
        // it for the background rectangle.
        camera1 = new OrthographicCamera(dimension[0], dimension[1]);
        camera1.position.set(dimension[0]/2, dimension[1]/2, 0);

        // Camera for the stage and for the ring in drawKaleido(), covering the assumed width and
        // height with its origin at the lower-left.
        camera = new OrthographicCamera(AssetsHelper.assumedWidth,
                AssetsHelper.assumedHeight);
        camera.position.set(AssetsHelper.assumedWidth / 2,
                AssetsHelper.assumedHeight / 2, 0);

        w = Gdx.graphics.getWidth();
        // L and h both take the screen height; genShapes() and createTexture() size their pixmaps
        // from w and h.
        L = h = Gdx.graphics.getHeight();

        posX = AssetsHelper.getX(1.0f);
        posY = AssetsHelper.getY(1.0f);

        batch = new SpriteBatch();
        // The press image sits under unpress in each button, so hiding unpress shows the pressed
        // look.
        press = new TextureRegion(new Texture(MediaHelper.getPngFile("t2_09_img_05")));
        press.getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        unpress = new TextureRegion(new Texture(MediaHelper.getPngFile("t2_09_img_04")));
        unpress.getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);



        bgColor = Color.valueOf("2F333C");
        Color color_1 = Color.valueOf("0198FF");
        Color color_2 = Color.valueOf("595C62");
        cirSize = 25;
        // Outline circle for each bullet; with cirSize 25, createCircleImage() draws a ring of
        // radius 10 centred at (10, 10).
        circleTxtrRgn = new TextureRegion(new Texture(createCircleImage(false, color_2, cirSize, false)));
        circleTxtrRgn.getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        // Filled dot marking the current bullet, radius 6 at (10, 10) for size 25;
        // resetBulletPos() moves it.
        TextureRegion circleTextReg = new TextureRegion(new Texture(createCircleImage(true, color_1, cirSize, true)));
        circleTextReg.getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        innerCircle = new Image(circleTextReg);

        // Loaded before createButtons(), which builds every label from this skin.
        labelSkin = new Skin(MediaHelper
                .getAssetFile(
                        8,
                        "cbse_g08_s02_l16_labelSkin"));
        BitmapFont bitm = labelSkin.get("white20", BitmapFont.class);
        // Linear filtering is applied to the font texture when the skin has a "white20" font;
        // otherwise only a log line is written.
        if (bitm != null) {
            Gdx.app.log("", "check1 white20");
            bitm.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } else {
            Gdx.app.log("", "check1 null white20");
        }
        sound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t03_sc010_button_click"));

        Color color_3 = Color.valueOf("0198FF");
        Color color_4 = Color.valueOf("595C62");

        // One texture backs both arrows; the right arrow is the same region flipped horizontally.
        texture = new Texture(MediaHelper.getPngFile("t2_09_img_29"));
        texture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        TextureRegion textureR = new TextureRegion(texture);
        leftNavi = new Image(textureR);

        TextureRegion textureB = new TextureRegion(texture);
        textureB.flip(true, false);
        rightNavi = new Image(textureB);
        instructions = new Group();
        // Must exist before createButtons(), which adds all actors to it in an order that
        // setEnable() and stopClicking() rely on.
        stage = new Stage();
        stage.getViewport().setCamera(camera);
        bgShapeRen = new ShapeRenderer();
        createButtons();
        tweenManager = new TweenManager();
        // Registers the accessor so that resetInstruction() can tween Label actors.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        myGestureListener = new MyGestureListener();
        // The stage is added first, so buttons and arrows see touches before the gesture detector
        // does.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(new GestureDetector(myGestureListener));
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Ring radii run from 0.4 to 1.45 times the assumed height; for example, a height of 550
        // gives 220 to 797.5, so drawKaleido() draws 578 circles each frame.
        startRd = AssetsHelper.assumedHeight * 0.4f;
        endRd = AssetsHelper.assumedHeight + AssetsHelper.assumedHeight * 0.45f;
        // Uses frameSetX and frameWidth, so it must follow createButtons(); the ring is centred on
        // the frame area.
        mskX = frameSetX+frameWidth/2;
        mskY = AssetsHelper.assumedHeight * 0.51f;

        myGestureListener.setPrepare(tweenManager);

    }

    /**
     * Builds a square RGBA pixmap of side width holding one circle of the given colour, centred at
     * (width-5)/2 rather than at the pixmap centre. The flags pick a small filled dot, a filled
     * disc or a ring.
     */
    private Pixmap createCircleImage(boolean isSolid, Color outLineColor,
                                     int width, boolean forCircle) {
        Pixmap pixmap;
        if (isSolid && forCircle) {
            // Small dot: width 25 gives diameter 20, centre 10 and radius 12/2 = 6.
            int diameter = width-5;
            int smallRadius = (int) (width * 0.5f);
            int smallDia = smallRadius / 2;
            pixmap = new Pixmap(width, width, Pixmap.Format.RGBA8888);
            pixmap.setColor(outLineColor);
            int center = (diameter) / 2;
            pixmap.fillCircle(center, center, smallDia);
        } else if (isSolid) {
            // Filled disc: width 35 gives diameter 30 and a disc of radius 15 centred at (15, 15).
            int diameter = width - 5;
            pixmap = new Pixmap(width, width, Pixmap.Format.RGBA8888);
            pixmap.setColor(outLineColor);
            int center = diameter / 2;
            pixmap.fillCircle(center, center, center);
        } else {
            // Ring: width 25 gives a one-pixel outline of radius 10 at (10, 10).
            int diameter = width-5;
            pixmap = new Pixmap(width, width, Pixmap.Format.RGBA8888);
            pixmap.setColor(outLineColor);
            int center = diameter / 2;
            pixmap.drawCircle(center, center, center);
            // On displays with density above 1, a second ring of radius (diameter-1)/2, which is 9
            // for width 25, thickens the outline.
            if (com.badlogic.gdx.Gdx.graphics.getDensity() > 1f) {
                pixmap.drawCircle(center, center, ((diameter-1) / 2));
            }
        }

        return pixmap;
    }

    /**
     * Paints a w by h pixmap with a random background and then up to MAX_NSHAPE random shapes in
     * random colours; the caller owns the returned pixmap and must dispose it.
     */
    private Pixmap genShapes(int numberOfShape) {
        Pixmap pixmap = new Pixmap(w, h,
                Pixmap.Format.RGBA8888);
        int openglColor;
        numberOfShape = Math.min(numberOfShape, MAX_NSHAPE);
        openglColor = (random.nextInt()) | 0xff000000;

        // random opaque colour, retried while it is too close to black
        int toTile = random.nextInt(8) * 8;
        // toTile is 0 to 56 in steps of 8; Java masks int shift counts to five bits, so shifts of
        // 32 to 56 act as 0 to 24 and clear the same bytes as the lower four choices.
        while (((openglColor & ~(0xff << toTile)) < (Color.BLACK
                .toIntBits() + 5))
                && ((openglColor & ~(0xff << toTile)) >= (Color.BLACK
                .toIntBits() - 5))) {
            openglColor = (random.nextInt()) | 0xff000000;
            toTile = random.nextInt(8) * 8;
        }
        // Applies the same byte mask that passed the loop, so the fill colour is the one that was
        // checked.
        pixmap.setColor(openglColor & ~(0xff << toTile));
        // Fills a fixed 1024×600 area from the origin, whatever w and h are.
        pixmap.fillRectangle(0, 0, 1024, 600);

        for (int i = 0; i < numberOfShape; i++) {
            int pixColor;
            // Draws colours until one lies outside ±5 of black's packed value; each retry also
            // discards one extra random int.
            while (true) {
                pixColor = ((random.nextInt()) | 0xff000000) & ~(0xff << (random.nextInt(8) * 8));
                if (pixColor >= (Color.BLACK.toIntBits() + 5)
                        || pixColor < (Color.BLACK.toIntBits() - 5)) {
                    break;
                }
                random.nextInt();
            }

            int shapeType = random.nextInt(4);
            // Centre coordinates fall in [0, L) and each size is up to L/2, all scaled by screen
            // height.
            float cx = (random.nextFloat() * L);
            float cy = (random.nextFloat() * L);
            float width = (random.nextFloat() * L / 2);
            float height = (random.nextFloat() * L / 2);
            int radius = MathUtils.random(20, 200);
            // The constructor's third and fourth slots are width and height, so getWidth() and
            // getHeight() read back the far edges cx+width/2 and cy+height/2, while getX() and
            // getY() are the near edges. For example, cx 100 with width 40 gives getX() 80 and
            // getWidth() 120.
            Rectangle rect = new Rectangle(cx - width / 2, cy - height / 2,
                    cx + width / 2, cy + height / 2);
            pixmap.setColor(pixColor);
            // nextInt(4) always yields 0 to 3, so the default branch is never taken.
            switch (shapeType) {
                case 0:
                    // Triangle whose base runs along the far y edge from near x to far x, with its
                    // apex at (cx, near y).
                    pixmap.fillTriangle((int) rect.getX(), (int) rect.getHeight(),
                            (int) rect.getWidth(), (int) rect.getHeight(),
                            (int) cx, (int) rect.getY());
                    break;
                case 1:
                    pixmap.fillRectangle((int) rect.getX(), (int) rect.getY(),
                            (int) rect.getWidth(), (int) rect.getHeight());
                    break;
                case 2:
                    // Circle at the near corner with a radius from 20 to 200, independent of the
                    // rectangle size.
                    pixmap.fillCircle((int) (rect.getX()), (int) (rect.getY()),
                            radius);
                    break;
                case 3:
                    // Two line segments: one from the far corner to (cx, near y), the other along
                    // the far y edge.
                    pixmap.drawLine((int) rect.getWidth(), (int) rect.getHeight(),
                            (int) cx, (int) rect.getY());
                    pixmap.drawLine((int) rect.getX(), (int) rect.getHeight(),
                            (int) rect.getWidth(), (int) rect.getHeight());
                    break;
                default:
                    break;
            }
        }
        return pixmap;
    }

    /**
     * Plays the click and keeps its id so that stopClicking() can stop that instance.
     */
    public void clickSound() {
        soundId = MediaHelper.playSoundWithSpeech(sound, "cbse_g08_s02_l16_t03_sc010_button_click", 1);
    }

    /**
     * Builds all stage actors in a fixed order: frameSet (0), the check button (1), the five step
     * buttons (2 to 6), the "Steps" panel (7), indicators (8), indicators1 (9), instructions (10),
     * the two arrows (11, 12) and the centre image (13). setEnable() acts on indices 1 to 6 and
     * stopClicking() hides index 13, so reordering or adding actors here changes what they act on.
     */
    public void createButtons() {
        String[] btnLebels = {"Package everything","Insert coloured beads","Create a peephole","Make a container","Create a prism"};
        final Group frameSet = new Group();
        stage.addActor(frameSet);

        // Layout derives from the button image width: the frame area starts at frameSetX and spans
        // the remaining frameWidth, and its centre anchors the bullets, labels, centre image and
        // ring.
        frameSetX = unpress.getRegionWidth();
        frameWidth = AssetsHelper.assumedWidth-frameSetX;
        navgX = frameWidth*0.88f;
        // The int cast turns cirSize 25 × 1.5 = 37.5 into 37.
        solidGap = (int)(cirSize*1.5f);
        solidY = AssetsHelper.assumedHeight*0.19f;
        // Instruction labels sit at 40% of the bullet row's height, below the bullets.
        labelY = solidY*0.4f;
        labelW = frameWidth*0.60f;
        frameSet.setX((float)((AssetsHelper.assumedWidth/2)*0.40));
        frameSet.setY(0);
        int halfReg0 = unpress.getRegionWidth()/2;
        int halfY = unpress.getRegionHeight()/2;

        // Index 5 colours the check button; step i takes index 4-i through asd-1.
        String[] colorHex = {"F64501","9A0C0B","870F79","013968","5DA302","418A7F"};

        final Group btn = new Group();
        // Child 0 is press and child 1 is unpress; the listeners toggle items[1] to switch the
        // look.
        btn.addActor(new Image(press));
        btn.addActor(new Image(unpress));

        float iconPad = frameSetX/2*0.1f;
        float highlightIconY = (halfY-35*0.65f);

        TextureRegion circleImg = new TextureRegion(new Texture(createCircleImage(true, Color.valueOf(colorHex[5]), 35, false)));
        circleImg.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        Image circleIcon = new Image(circleImg);
        circleIcon.setX(iconPad);
        circleIcon.setY(highlightIconY);

        Label highlightText = new Label("6",labelSkin);
        highlightText.setX(iconPad + 17 - highlightText.getWidth()*0.8f);
        highlightText.setY(halfY - highlightText.getHeight()*0.6f);


        btn.addActor(circleIcon);
        btn.addActor(highlightText);


        Label head = new Label("Check the patterns" , labelSkin);
        head.setX(head.getWidth()*0.05f + (35 + iconPad));
        head.setY(halfY - highlightText.getHeight()*0.6f);
        btn.addActor(head);
        btn.setY(0);
        btn.addListener(new DragListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Ignores a press while the pattern view already shows; returning false from
                // touchDown also means touchUp is not delivered.
                if(currentBtnIndex==5)
                    return false;
                // The check button is number 1 in setEnable() terms; the other five are disabled
                // while it is held.
                releaseSelectedBtn(btn,1);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                clickSound();
                // Switching to the pattern view hides the arrows, frames, bullets and instruction,
                // stops running tweens and restarts the shader clock.
                leftNavi.setVisible(false);
                rightNavi.setVisible(false);
                btn.getChildren().items[1].setVisible(true);
                frameSet.clear();
                tweenManager.killAll();
                stateTime = 0;
                clockTime = -0.100000076f;
                KALIEDO_FLAG = true;
                showFrameBullets = false;
                indicators.clear();
                indicators1.setVisible(false);
                instructions.clear();
                currentBtnIndex = 5;
                // Re-enables the five other buttons.
                setEnable(1, true);
            }
        });
        stage.addActor(btn);

        // asd counts down from 5, so step i is labelled 5-i: "Package everything" shows 5 and
        // "Create a prism" shows 1.
        int asd = 5;
        for(int i=0;i<5;i++) {

            Label head2 = new Label(btnLebels[i] , labelSkin);
            head2.setX(head.getWidth()*0.05f + (35 + iconPad));
            head2.setY(halfY - highlightText.getHeight()*0.6f);
            Group btn2 = new Group();
            btn2.addActor(new Image(press));
            btn2.addActor(new Image(unpress));
            btn2.addActor(head2);

            final int index = i;
            TextureRegion circleImg2 = new TextureRegion(new Texture(createCircleImage(true, Color.valueOf(colorHex[asd-1]), 35, false)));
            circleImg2.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            Image circleIcon2 = new Image(circleImg2);
            circleIcon2.setX(iconPad);
            circleIcon2.setY(highlightIconY);

            Label highlightText2 = new Label(asd+"",labelSkin);
            highlightText2.setX(iconPad + 17 - highlightText.getWidth()*0.8f);
            highlightText2.setY(halfY - highlightText.getHeight()*0.6f);
            btn2.addActor(circleIcon2);
            btn2.addActor(highlightText2);
            // Stacks step buttons above the check button at y 0; step i sits at (i+1) button
            // heights, so "Create a prism" sits just under the panel at 6 heights.
            btn2.setY(unpress.getRegionHeight()*(i+1));
            btn2.addListener(new DragListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                        // Leaves the pattern view on any touch, even one on the step already
                        // chosen.
                        KALIEDO_FLAG = false;
                    // Choosing the current step again is ignored and gets no touchUp.
                    if(currentBtnIndex != index) {
                        Gdx.app.log("", "currentssss" + currentBtnIndex);
                        // Step i is button number i+2, matching its stage index.
                        releaseSelectedBtn(btn2,index + 2);
                        return true;
                    }
                    return false;
                };
                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    System.gc();
                    // Posted, so the frame textures are made on the render thread after this
                    // event; an exception silently skips the remaining steps.
                    Gdx.app.postRunnable( new Runnable() {
                        public void run() {
                            try {
                                clickSound();
                                btn2.getChildren().items[1].setVisible(true);
                                frameSet.clear();
                                // Frames load before currentBtnIndex changes; on the next frame
                                // resetBulletPos() sees the new index and rebuilds the
                                // instruction.
                                loadFrames(frameSet,btnAssociatedFrames[index]);
                                currentBtnIndex = index;
                                setEnable(index + 2, true);
                            }catch (Exception e){
                            }
                        }
                    });
                }
            });
            stage.addActor(btn2);
            asd--;
        }

        // Separate skin for the panel heading, given the same font filtering as the label skin.
        Skin headSkin = new Skin(MediaHelper
                .getAssetFile(
                        8,
                        "cbse_g08_s02_l16_headSkin"));

        BitmapFont bitm = headSkin.get("white20",BitmapFont.class);

        if(bitm!=null) {
            Gdx.app.log("", "check1 white20");
            bitm.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }else{
            Gdx.app.log("", "check1 null white20");
        }


        Label headLabel = new Label("Steps" , headSkin);

        Texture tempTextRight = new Texture(MediaHelper.getPngFile("t2_09_img_01"));
        TextureRegion bottomPanelTxtr1 = new TextureRegion(tempTextRight);
        bottomPanelTxtr1.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // Limits the panel region to 200 pixels high.
        bottomPanelTxtr1.setRegionHeight(200);
        Group panelBottom = new Group();
        headLabel.setX(halfReg0 - headLabel.getWidth()/2);
        headLabel.setY(50 - headLabel.getHeight()/2);

        panelBottom.addActor(new Image(bottomPanelTxtr1));
        panelBottom.addActor(headLabel);
        // The panel sits on top of the six stacked buttons.
        panelBottom.setY(unpress.getRegionHeight()*6);
        stage.addActor(panelBottom);


        indicators = new Group();
        indicators1 = new Group();
        indicators1.setVisible(false);
        // solidX is not set anywhere in the class, so the dot starts at x 0 until resetBulletPos()
        // places it.
        innerCircle.setX(solidX);
        innerCircle.setY(solidY);
        indicators1.addActor(innerCircle);
        stage.addActor(indicators);
        stage.addActor(indicators1);
        stage.addActor(instructions);

        // Arrows stay hidden until a button press shows them through releaseSelectedBtn().
        leftNavi.setVisible(false);
        rightNavi.setVisible(false);

        // The left arrow ends 60 pixels into the frame area; the right arrow starts 60 pixels
        // before the right edge.
        leftNavi.setX(frameSetX + 60 - leftNavi.getWidth());
        rightNavi.setX(AssetsHelper.assumedWidth - 60);


        leftNavi.setY(AssetsHelper.assumedHeight / 2 - leftNavi.getHeight() / 2);
        rightNavi.setY(leftNavi.getY());
        leftNavi.addListener(new DragListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Stops the click sound, or hides the centre image if no click id is stored, then
                // moves the gesture listener left; touchUp only plays the click.
                stopClicking();
                myGestureListener.tapForLeft();
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                clickSound();
            }
        });
        rightNavi.addListener(new DragListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Same as the left arrow, but moves the gesture listener right.
                stopClicking();
                myGestureListener.tapForRight();
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                clickSound();
            }
        });


        stage.addActor(leftNavi);
        stage.addActor(rightNavi);


        Texture tempTextArm = new Texture(MediaHelper.getPngFile("t2_09_img_26"));

        TextureRegion armTextReg = new TextureRegion(tempTextArm);
        armTextReg.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        Image armImg = new Image(armTextReg);

        // Centred on the frame area; as the last actor added, this is the one that stopClicking()
        // hides.
        armImg.setX(frameSetX + frameWidth/2 - armImg.getWidth()/2);
        armImg.setY(AssetsHelper.assumedHeight/2 - armImg.getHeight()/2);

        stage.addActor(armImg);

        // Needs frameSetX and frameWidth, which are set above.
        createInitialBg();
    }

    /**
     * Builds the quad, texture, resolution vector and shader used by drawKaleido(); matrix starts
     * as identity, so vertex positions reach the shader as given.
     */
    public void createInitialBg() {
        // Four vertices of 9 floats each (3 position, 4 colour, 2 texture), drawn as two triangles
        // through 6 indices.
        mesh = new Mesh(true, 4, 6, VertexAttribute.Position(),
                VertexAttribute.ColorUnpacked(), VertexAttribute.TexCoords(0));
        per1 = (frameSetX+frameWidth/2) / (float) w;
        // Corners are (-0.51,-1), (1,-1), (1,1) and (-0.51,1), all white, with texture coordinates
        // (0,1), (1,1), (1,0) and (0,0).
        mesh.setVertices(new float[]{-0.51f, -1.0f, 0, 1, 1, 1, 1, 0, 1, 1, -1, 0,
                1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, -0.51f, 1, 0, 1,
                1, 1, 1, 0, 0});

        // Triangles 0-1-2 and 2-3-0 share the diagonal from corner 0 to corner 2.
        mesh.setIndices(new short[]{0, 1, 2, 2, 3, 0});

        // Posted, so kaleidoTexture1 is filled on a later frame.
        createTexture();

        // The height term is 80% of the screen height.
        iResolution = new Vector3((float) w,
                (float) h * 0.8f, 1f);

        FileHandle fragmentShader = Gdx.files
                .internal("shader/fragment3.txt");
        FileHandle vertexShader = Gdx.files.internal("shader/vertex.txt");
        kaleidoShader = new ShaderProgram(vertexShader, fragmentShader);
        matrix = new Matrix4();
    }

    /**
     * Queues creation of the pattern texture on the render thread: a w by h texture filled from
     * genShapes(100).
     */
    public void createTexture(){
        Gdx.app.postRunnable(new Runnable(){
            @Override
            public void run(){
                try {
                    Texture tempTexture;
                    // Same size as the genShapes() pixmap, which is drawn at the origin.
                    tempTexture = new Texture(w, h, Pixmap.Format.RGBA8888);
                    tempTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear);
                    tempTexture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);

                    Pixmap pixmap;
                    pixmap = genShapes(100);
                    tempTexture.draw(pixmap, 0, 0);
                    // Once drawn, the texture keeps its own copy, so the pixmap is freed at once.
                    pixmap.dispose();
                    // Assigned only after drawing completes; on an exception kaleidoTexture1 keeps
                    // its old value.
                    kaleidoTexture1 = tempTexture;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void resize(int width, int height) {
        // Rebuilds viewport and vector2 for the new window size.
        ms_resize(width, height);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // viewport is set in ms_resize(), so a resize must happen before the first frame.
        Gdx.gl.glViewport((int) viewport.x, (int) viewport.y,(int) viewport.width, (int) viewport.height);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        bgShapeRen.setProjectionMatrix(camera1.combined);
        bgShapeRen.begin(ShapeRenderer.ShapeType.Filled);
        bgShapeRen.setColor(bgColor);
        Gdx.app.log("error","vvector2.x:"+vector2.x+"  vector2.y:"+vector2.y );
        bgShapeRen.rect(vector2.x,vector2.y,viewport.width,viewport.height);
        bgShapeRen.end();

        // The clock advances before drawing, so the shader sees this frame's tilt.
        rotationDetector();
        drawKaleido();
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        // Runs only while step frames are shown; it also rebuilds the instruction when the
        // position or button has changed.
        if(showFrameBullets)
            resetBulletPos();
        tweenManager.update(Gdx.graphics.getDeltaTime());
        // First frame only: starts this screen's narration.
        if(!resourSet){
            resourSet = true;
            initialDialog("cbse_g08_s02_l16_t02_f09");
            MediaHelper.triggerRedraw();
        }
        // The flag is cleared before posting, so each time it is set yields one screenshot, taken
        // on a later frame.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable(){
                @Override
                public void run(){
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    /**
     * Places the filled dot over the outline bullet at the listener's current position; for
     * example, solidPosx 444 with solidGap 37 puts position 1 at int(444 + 9.25 + 37) = 490, the x
     * of the second outline bullet.
     */
    public void resetBulletPos(){
        int ballX = (int)(solidPosx+solidGap*0.25f+myGestureListener.getCurrentPos()*solidGap);
        innerCircle.setX(ballX);
        indicators1.setVisible(true);
        DrawHelper.logBuilder(ViewHelper.newBuilder("condition check:").append(prevInstruct).append("  , ")
                .append(myGestureListener.getCurrentPos()).append(" , ").append(prevBtnIndex).append(" , "),currentBtnIndex,Gdx.app,"sam");
        // Rebuilding every frame would restart the fade, so resetInstruction() runs only on a
        // change.
        if(prevInstruct!=myGestureListener.getCurrentPos()|| prevBtnIndex!=currentBtnIndex) {
            resetInstruction();
            prevInstruct = myGestureListener.getCurrentPos();
            prevBtnIndex = currentBtnIndex;
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Centres a dimension-sized viewport in the window; with width 1280 and dimension[0] 960, xpos
     * = 640 - 480 = 160 and vector2.x = 160 - 640 = -480. The y values follow the same steps with
     * height and dimension[1].
     */
    public void ms_resize(int width, int height) {
        // calculate new viewport

        float aspectRatio1 = width/2.0f;
        float scaleFactorWidth =(float)dimension[0]/2;
        float aspectRatio2 = height/2.0f;
        float scaleFactorHeight =(float)dimension[1]/2;
        Gdx.app.log("ratio"," wHalf :"+aspectRatio1+"  wHalf1:"+scaleFactorWidth);
        Gdx.app.log("ratio"," dimension :"+dimension[0]+" "+dimension[1]);
        // Negative when the window is narrower than dimension[0], which moves the viewport origin
        // left of the window.
        int xpos = (int) (aspectRatio1 - scaleFactorWidth) ;
        Gdx.app.log("ratio"," xpos:"+xpos);
        vector2 = new Vector2((int)(xpos- aspectRatio1),(int)(((int)(aspectRatio2-scaleFactorHeight))-aspectRatio2));
        Gdx.app.log("ratio"," xpos:"+xpos);
        viewport = new Rectangle((float)xpos, (float)((int)(aspectRatio2-scaleFactorHeight)),(float)dimension[0],(float)dimension[1]);

    }

    /**
     * Lays out numBullets outline circles solidGap apart, centred on the frame area. With a centre
     * of 500, three bullets and a gap of 37, the start is int(500 - 55.5) = 444, which is kept in
     * solidPosx, and the bullets land at 453, 490 and 527.
     */
    public void resetIndicators(){
        int startPos=(int)(frameSetX+frameWidth/2-(numBullets*solidGap/2));
        solidPosx = startPos;
        startPos  += (int)(solidGap*0.25f);
        float x = startPos;
        indicators.clear();
        for(int i=0;i<numBullets;i++){
            Image innerCircle2 =new Image(circleTxtrRgn);
            innerCircle2.setX(x);
            innerCircle2.setY(solidY);
            indicators.addActor(innerCircle2);
            x=(int)(x+solidGap);
        }
    }

    /**
     * Replaces the instruction label with the text for the current step and frame, 60% of the
     * frame width wide and centred on it, and fades it in from zero alpha over half a second.
     * Needs currentBtnIndex from 0 to 4 and a position inside that row; it ends by updating the
     * arrows.
     */
    public void resetInstruction(){
        instructions.clear();
        String instruction = frameAssociatedInstrutions[currentBtnIndex][myGestureListener.getCurrentPos()];
        Gdx.app.log("sam", "len:" + instruction.length());
        Label l2 = new Label(instruction ,labelSkin);
        l2.setWrap(true);
        l2.setWidth(labelW);
        float labelX = frameSetX+frameWidth/2-l2.getWidth()*0.5f;
        l2.setAlignment(2);
        l2.setX(labelX);
        l2.setY(labelY);
        instructions.addActor(l2);
        l2.getColor().a = 0.0f;
        Tween fadeIn = Tween.to(l2, 4, .5f);
        fadeIn.target(1.0f);
        fadeIn.start(tweenManager);
        setNavigator();
    }

    /**
     * Swaps in the frames named in path: it kills tweens, disposes the previous step's textures,
     * adds one Image per name and hands the children and frame width to the gesture listener. path
     * must hold at least one name, because texture2 is read after the loop.
     */
    public void loadFrames(Group frameSet,String[] path){

        tweenManager.killAll();
        for (Texture t : frameTextures)
            t.dispose();
        frameTextures.clear();
        Texture texture2 = null;
        for(int i =0 ;i < path.length;i++) {
            texture2 = new Texture(MediaHelper.getPngFile(path[i]));
            frameTextures.add(texture2);
            texture2.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);

            Image innerCircle1 = new Image(texture2);
            // Frame 0 sits at x 0; each later frame sits at x equal to its own width, just right
            // of the first.
            if(i>0)
                innerCircle1.setX(texture2.getWidth());
            frameSet.addActor(innerCircle1);
        }
        myGestureListener.setFrameGroup(frameSet.getChildren(),texture2.getWidth());
        // One bullet per frame.
        numBullets = path.length;
        resetIndicators();
        showFrameBullets=true;
        setNavigator();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
    }

    @Override
    public void dispose() {
        // Frees the screen's GPU, audio and stage resources; texture and mMusic may be absent, so
        // they are checked first.
        batch.dispose();
        if (texture != null)
            texture.dispose();
        if (mMusic != null)
            mMusic.dispose();
        stage.dispose();
        labelSkin.dispose();
        sound.dispose();
        kaleidoShader.dispose();
        mesh.dispose();
        bgShapeRen.dispose();
        // The press and unpress textures are created in show() and owned here.
        press.getTexture().dispose();
        unpress.getTexture().dispose();
        circleTxtrRgn.getTexture().dispose();
        if (kaleidoTexture1 != null)
            kaleidoTexture1.dispose();
        for (Texture t : frameTextures)
            t.dispose();
        frameTextures.clear();
    }

    public void drawKaleido() {
        if (KALIEDO_FLAG) {
            kaleidoShader.begin();
            // Bound to unit 0, matching the u_texture0 sampler uniform set below.
            kaleidoTexture1.bind();
            kaleidoShader.setUniformMatrix("u_worldView", matrix);
            kaleidoShader.setUniformf("iResolution", iResolution);
            kaleidoShader.setUniformf("clockTime", clockTime);
            kaleidoShader.setUniformi("u_texture0", 0);
            mesh.render(kaleidoShader, GL20.GL_TRIANGLES);
            kaleidoShader.end();
            // Line width is scaled against the stage camera's zoom.
            Gdx.gl20.glLineWidth(8f/ camera.zoom);
            bgShapeRen.setProjectionMatrix(camera.combined);
            bgShapeRen.begin( ShapeRenderer.ShapeType.Line );
            bgShapeRen.setColor(bgColor);
            // One circle per integer radius fills the ring with bgColor, covering the pattern
            // outside radius startRd around the frame centre.
            for (float i = startRd; i < endRd; i++) {
                bgShapeRen.circle(mskX,mskY,i);

            }
            bgShapeRen.end();

        }
    }

    /**
     * While the pattern view shows, adds a tenth of the truncated accelerometer y reading to
     * clockTime each frame; for example, 3.7 truncates to 3 and adds 0.3, while readings between
     * -1 and 1 add nothing.
     */
    public void rotationDetector() {
        if (KALIEDO_FLAG) {
            short val = (short) (Gdx.input.getAccelerometerY());
            clockTime = (float) (val * 0.10 + clockTime);
        }
    }


    /**
     * Sets touchability on stage actors 1 to 6, the six buttons, skipping button btnNum; the check
     * button is 1 and step i is i+2.
     */
    public void setEnable(int btnNum,boolean flag){
        Touchable touch =(flag)?Touchable.enabled:Touchable.disabled;
        for(int i=1;i<=6;i++)
            if(btnNum!=i)
                stage.getActors().items[i].setTouchable(touch);
    }

    /**
     * Runs on a button press: it locks the other buttons, silences the click, shows the arrows,
     * restores the previous button's unpress image, hides this button's and stops the narration.
     */
    public void releaseSelectedBtn(Group btn,int index){
        setEnable(index,false);
        stopClicking();
        leftNavi.setVisible(true);
        rightNavi.setVisible(true);
        if(selectedBtn!=null){
            selectedBtn.getChildren().items[1].setVisible(true);
        }
        selectedBtn = btn;
        btn.getChildren().items[1].setVisible(false);
        stopDialog();
    }

    /**
     * With a stored click id, stops that sound; before any id is stored, hides the last stage
     * actor, the centre image added at the end of createButtons().
     */
    public void stopClicking(){
        if(soundId!=null)
            sound.stop(soundId);
        else
            stage.getActors().items[stage.getActors().size-1].setVisible(false);
    }

    /**
     * Ends and drops any current narration before creating and starting music from the named audio
     * asset.
     */
    public void initialDialog(String audioFile) {
        if (mMusic != null) {
            mMusic.pause();
            mMusic.stop();
            mMusic = null;
            System.gc();
        }

        mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
                2, audioFile));

        MediaHelper.playBackgroundMusic(mMusic, audioFile);
    }

    /**
     * Pauses, stops and drops the current narration, if there is any.
     */
    public void stopDialog() {
        if (mMusic != null) {
            mMusic.pause();
            mMusic.stop();
            mMusic = null;
            System.gc();
        }
    }

    /**
     * Shows each arrow at full opacity and touchable when the listener reports that direction is
     * available; otherwise dims it to 30% and disables it.
     */
    public void setNavigator(){
        if(myGestureListener.isRightOn()){
            rightNavi.getColor().a = 1.0f;
            rightNavi.setTouchable(Touchable.enabled);
        }else {
            rightNavi.getColor().a = 0.3f;
            rightNavi.setTouchable(Touchable.disabled);
        }
        if(myGestureListener.isLeftOn()){
            leftNavi.getColor().a = 1.0f;
            leftNavi.setTouchable(Touchable.enabled);
        }else {
            leftNavi.getColor().a = 0.3f;
            leftNavi.setTouchable(Touchable.disabled);
        }
    }



}
