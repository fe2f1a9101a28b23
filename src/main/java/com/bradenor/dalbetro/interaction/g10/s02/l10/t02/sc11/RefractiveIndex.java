/*
 * Runs an interactive refraction demo on a 960x540 orthographic camera. The user drags a torch
 * actor around a circle of radius 214 centred at (307, 245), which sets the incident angle, and
 * taps a button that reveals water, glass and diamond options for the second medium. Each change
 * goes through pointOnCircle, which applies Snell's law against air to get the refracted angle and
 * the end point of the refracted ray. render reads this shared state every frame to draw the two
 * rays, the chosen medium's box and the sin i / sin r formula. Touches reach the stage only after
 * the opening narration finishes, because create installs the input processor in the music's
 * completion listener.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc11;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import androidx.recyclerview.widget.StyleHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

/**
 * Keeps all demo state in fields that are shared by the listeners, pointOnCircle and render. The
 * listeners write them and render draws from them.
 */
public class RefractiveIndex extends ApplicationAdapter {

    private SpriteBatch batch;
    private BitmapFont bitmapFontBold16;
    private BitmapFont bitmapFontRegular18;
    private BitmapFont bitmapFontRegular18Black;
    private Color bgColor;
    private ShapeRenderer shapeRenderer;
    private OrthographicCamera orthoCamera;
    /**
     * Holds the four buttons and the torch. It receives touches only once the narration's
     * completion listener makes it the input processor.
     */
    public Stage stage;
    private Sprite waterSprite;
    private Sprite glassSprite;
    private Sprite diamondSprite;
    public TorchActor torchImage;
    /**
     * Circle point for the torch from the last drag, in whole pixels, because
     * calculateMovingMoonCoordinate casts to int.
     */
    private int rotatingX;
    private int rotatingY;
    private BitmapFont bitmapFontRegular24Black;
    private Sprite angleDevideBar;
    private Sprite angleDevideBar2;
    /**
     * Incident angle in degrees from the vertical normal, rounded to two decimals. A drag at 120°
     * around the centre gives +30 and one at 60° gives -30, and the torch sprite is rotated by
     * this value.
     */
    public float currentAngle;
    private Music startMusic;
    private Sprite mediumSprite;
    private TextButton button;
    private TextButton diamondButton, waterButton, glassButton;
    /**
     * Holds the label text of the last picked option, which render prints under "Medium 2".
     */
    private com.badlogic.gdx.utils.StringBuilder secondMedium;
    private Sprite dottedLineSprite;
    private TweenManager tweenManager;

    /**
     * Selects the box sprite in render: 0 is water, 1 is glass and any other value is diamond. The
     * radio listener keeps it in step with CURRENT_REFRECTIVE_INDEX.
     */
    private int boxId = 0;

    /**
     * Offset of the last drag point from the circle centre, and its atan2 angle in degrees,
     * written by TorchActor.touchDragged.
     */
    private double touchRadiusX;
    private double touchRadiusY;
    private double angleInDegrees;
    /**
     * Refracted angle in degrees, rounded to two decimals by df in pointOnCircle.
     */
    public float refrectiveAngle;
    /**
     * End of the refracted ray on the circle. The values set in create are replaced by
     * pointOnCircle before the first frame.
     */
    private float reflectY;
    private float reflectX;
    public float lastX;

    /**
     * Index of medium 2 relative to air. It starts at the water value to match the initial "Water"
     * label and boxId 0.
     */
    public float CURRENT_REFRECTIVE_INDEX = 1.33f;

    // fixed symbols so that the formatted value can always be parsed back by Float.valueOf
    public DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Makes a tapped option the current medium. It copies the option's text onto the main button,
     * collapses and hides the three options, maps the text to an index and a box, and recomputes
     * the refracted ray with the unchanged incident angle.
     */
    private void addListnerOnRadioBtn(final TextButton btn) {
        btn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so touchUp is delivered to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                RefractiveIndex.this.button.getLabel().setText(btn.getLabel().getText());
                secondMedium = btn.getLabel().getText();
                // Puts the two tweened options back on the glass button's spot, so the next reveal
                // tweens from the same start.
                waterButton.setPosition(665, 431);
                diamondButton.setPosition(665, 431);
                glassButton.setVisible(false);
                waterButton.setVisible(false);
                diamondButton.setVisible(false);
                // Any text other than Glass or Water gets the diamond index 2.4 and boxId 2.
                if (RefractiveIndex.this.button.getLabel().getText().toString().equals("Glass")) {
                    CURRENT_REFRECTIVE_INDEX = 1.5f;
                    boxId = 1;
                } else if (RefractiveIndex.this.button.getLabel().getText().toString().equals("Water")) {
                    CURRENT_REFRECTIVE_INDEX = 1.33f;
                    boxId = 0;
                } else {
                    CURRENT_REFRECTIVE_INDEX = 2.4f;
                    boxId = 2;
                }

                // Example: at a 30° incident angle, switching to Glass gives asin(0.5 / 1.5) ≈
                // 19.47°.
                pointOnCircle();
            }
        });
    }

    @Override
    public void create() {
        // camera
        orthoCamera = new OrthographicCamera(960, 540);
        // Centres the 960x540 view so that world (0, 0) is the bottom-left corner, which matches
        // the coordinates used throughout.
        orthoCamera.position.set(960 / 2, 540 / 2, 0);
        orthoCamera.update();

        // Setting Background color
        bgColor = Color.valueOf("f5e4fd");

        // ShapeRenderer
        shapeRenderer = new ShapeRenderer();

        // init tweenManager
        tweenManager = new TweenManager();

        // fonts
        loadFont();

        // creating batch
        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Registers accessors so Tween.to can animate these types. The TextButtons in
        // startRadioBtnTween are Groups.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());


        Texture sprite = loadTexture("t2_2_1b");
        glassSprite = new Sprite(sprite);
        // The three medium boxes share one position, and render draws only the one that boxId
        // selects.
        glassSprite.setPosition(30 + 61, 20 + 10);

        sprite = loadTexture("t2_2_1c");
        waterSprite = new Sprite(sprite);
        waterSprite.setPosition(30 + 61, 20 + 10);

        sprite = loadTexture("t2_2_1a");
        diamondSprite = new Sprite(sprite);
        diamondSprite.setPosition(30 + 61, 20 + 10);

        sprite = loadTexture("t2_2_1m");
        dottedLineSprite = new Sprite(sprite);
        dottedLineSprite.setPosition(246 + 60, 2 + 10);


        // Fraction bars for the formula: the short one sits under the sin i / sin r ratio and the
        // long one under the ratio with the angle values.
        Texture bar = TextureFactory.createColorTexture(73, 4, Color.valueOf("37474f"), 1f);
        angleDevideBar = new Sprite(bar);
        angleDevideBar.setPosition(574 + 56, 210 + 14);

        bar = TextureFactory.createColorTexture(140, 4, Color.valueOf("37474f"), 1f);
        angleDevideBar2 = new Sprite(bar);
        angleDevideBar2.setPosition(688 + 56, 210 + 14);

        sprite = loadTexture("t2_2_1e");
        mediumSprite = new Sprite(sprite);

        // creating button style
        TextButtonStyle textButtonStyle = new TextButtonStyle();

        Texture bt = TextureFactory.createColorTexture(128, 37, Color.valueOf("1abc9c"), 1f);
        textButtonStyle.down = new SpriteDrawable(new Sprite(bt));

        bt = TextureFactory.createColorTexture(128, 37, Color.valueOf("006064"), 1f);
        textButtonStyle.up = new SpriteDrawable(new Sprite(bt));

        bt = TextureFactory.createColorTexture(128, 37, Color.valueOf("006064"), 1f);
        // The up and checked states get separate textures of the same colour, so dispose frees
        // each drawable's texture once.
        textButtonStyle.checked = new SpriteDrawable(new Sprite(bt));

        textButtonStyle.font = bitmapFontBold16;

        // setting torch image and torch point
        reflectX = 245 + 62;
        reflectY = 245;
        sprite = loadTexture("t2_2_1d");
        torchImage = new TorchActor(new Sprite(sprite));
        torchImage.setPosition(222 + 62, 408);
        torchImage.setTransform(true);
        // The transform origin (20, -164), measured from (284, 408), lies at about (304, 244),
        // near the circle centre.
        torchImage.setOrigin(20, -164);

        // Starts as "Water" to agree with the default index and boxId 0.
        button = new TextButton("Water", textButtonStyle);
        button.setPosition(743 + 61, 420);

        // creating radio button style
        TextButtonStyle radioButtonStyle = new TextButtonStyle();

        bt = TextureFactory.createColorTexture(128, 37, Color.valueOf("3BB9FF"), 1f);
        radioButtonStyle.down = new SpriteDrawable(new Sprite(bt));

        bt = TextureFactory.createColorTexture(128, 37, Color.valueOf("ffffff"), 1f);
        radioButtonStyle.up = new SpriteDrawable(new Sprite(bt));

        bt = TextureFactory.createColorTexture(128, 37, Color.valueOf("006064"), 1f);
        radioButtonStyle.checked = new SpriteDrawable(new Sprite(bt));

        bt = TextureFactory.createColorTexture(128, 37, Color.valueOf("1abc9c"), 1f);
        radioButtonStyle.over = new SpriteDrawable(new Sprite(bt));

        radioButtonStyle.font = bitmapFontBold16;
        radioButtonStyle.fontColor = Color.valueOf("37474f");

        // All three options start stacked on the same spot and hidden. startRadioBtnTween fans
        // them out when the main button is tapped.
        glassButton = new TextButton("Glass", radioButtonStyle);
        glassButton.setPosition(665, 431);
        waterButton = new TextButton("Water", radioButtonStyle);
        waterButton.setPosition(665, 431);
        diamondButton = new TextButton("Diamond", radioButtonStyle);
        diamondButton.setPosition(665, 431);

        glassButton.setVisible(false);
        waterButton.setVisible(false);
        diamondButton.setVisible(false);

        secondMedium = new com.badlogic.gdx.utils.StringBuilder("Water");

        // Keeps at most one option checked. uncheckAll clears the check each time the list opens.
        final ButtonGroup<TextButton> buttonGroup = new ButtonGroup<>();
        buttonGroup.add(glassButton, waterButton, diamondButton);
        buttonGroup.uncheckAll();
        addListnerOnRadioBtn(glassButton);
        addListnerOnRadioBtn(waterButton);
        addListnerOnRadioBtn(diamondButton);

        // Opens the option list: it shows the three options, clears any checked state and starts
        // the tween that spreads them downward.
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                glassButton.setVisible(true);
                waterButton.setVisible(true);
                diamondButton.setVisible(true);
                buttonGroup.uncheckAll();
                startRadioBtnTween();
            }
        });

        // Computes the initial ray for an incident angle of 0. A levelAngle of 0 puts the ray's
        // end straight below the centre, at (307, 31).
        pointOnCircle();

        // Actors draw in the order they are added. Glass, the option that stays on top, therefore
        // covers the others while they overlap, and the torch is drawn last.
        stage.addActor(button);
        stage.addActor(diamondButton);
        stage.addActor(waterButton);
        stage.addActor(glassButton);
        stage.addActor(torchImage);

        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g10_s02_l10_2_2_1"));
        MediaHelper.playBackgroundMusic(startMusic,
                "cbse_g10_s02_l10_2_2_1");
        // The stage becomes the input processor only here, so taps and drags are ignored until the
        // narration ends.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(final Music music) {
                Gdx.input.setInputProcessor(RefractiveIndex.this.stage);
            }
        });
        // When the screen is torn down, the music is stopped and the shared player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Frees the textures, fonts and renderers created in create. All three options were built from
     * the one radio style, so freeing glassButton's style drawables covers waterButton and
     * diamondButton too.
     */
    @Override
    public void dispose() {
        startMusic.dispose();
        glassSprite.getTexture().dispose();
        waterSprite.getTexture().dispose();
        diamondSprite.getTexture().dispose();
        dottedLineSprite.getTexture().dispose();
        angleDevideBar.getTexture().dispose();
        angleDevideBar2.getTexture().dispose();
        mediumSprite.getTexture().dispose();
        torchImage.region.getTexture().dispose();
        TextButtonStyle s = button.getStyle();
        disposeDrawable(s.up);
        disposeDrawable(s.down);
        disposeDrawable(s.checked);
        s = glassButton.getStyle();
        disposeDrawable(s.up);
        disposeDrawable(s.down);
        disposeDrawable(s.checked);
        disposeDrawable(s.over);
        bitmapFontBold16.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular18Black.dispose();
        bitmapFontRegular24Black.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        stage.dispose();
    }

    /**
     * Only SpriteDrawable instances are handled; any other drawable, or null, is skipped.
     */
    private void disposeDrawable(com.badlogic.gdx.scenes.scene2d.utils.Drawable d) {
        if (d instanceof SpriteDrawable) {
            ((SpriteDrawable) d).getSprite().getTexture().dispose();
        }
    }

    /**
     * Runs the option tweens in parallel: water goes toward (665, 394) in 0.1 s and diamond toward
     * (665, 357) in 0.2 s. Each step is one button height (37), and glass stays on top. The tweens
     * advance only through tweenManager.update in render.
     */
    private void startRadioBtnTween() {
        Timeline.createParallel()
                .push(Tween.to(waterButton, 1, .1f).target(665f, 394))
                .push(Tween.to(diamondButton, 1, .2f).target(665f, 357)).start(tweenManager);
    }

    // calculate moon coordinate on circle
    // x = cx + r * cos(a)
    // y = cy + r * sin(a)

    private void calculateMovingMoonCoordinate(double angDeg) {
        // Example: angDeg 120 gives rotatingX = (int)(307 + 214 × -0.5) = 200, because the int
        // cast drops the fraction.
        rotatingX = (int) ((307) + 214 * Math.cos(Math.toRadians(angDeg)));
        rotatingY = (int) SpriteHelper.sinOffset(angDeg, 214, 245);

        // Subtracting (22, 37.5), the pivot that TorchActor.draw rotates about, puts that pivot on
        // the circle point.
        torchImage.setPosition(rotatingX - 22, rotatingY - 37.5f);
    }

    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        // Linear filtering for both minification and magnification smooths the images when the
        // view is scaled.
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return texture;
    }

    /**
     * Fills the grey backdrop, a 50 px header bar at the top and a 1 px line under it. render
     * calls it before batch.begin.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("e0e0e0"));
        shapeRenderer.rect(0, 0, 960, 540);

        shapeRenderer.setColor(Color.valueOf("283593"));
        shapeRenderer.rect(0, 540 - 50, 960, 50);

        shapeRenderer.setColor(Color.valueOf("7E8889"));
        shapeRenderer.rect(0, 540 - 51, 960, 1);

        shapeRenderer.end();

    }

    /**
     * Draws the incident ray from the centre (307, 245) to the torch actor's centre, and the
     * refracted ray from the centre to (reflectX, reflectY), both 4 px wide.
     */
    private void drawLine() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("D1E754"));
        shapeRenderer.rectLine(245 + 62, 245, torchImage.getX() + torchImage.getWidth() / 2, torchImage.getY()
                + torchImage.getHeight() / 2, 4);
        shapeRenderer.rectLine(245 + 62, 245, reflectX, reflectY, 4);
        shapeRenderer.end();
    }

    /**
     * loading all the fonts
     */
    private void loadFont() {
        // param is reused, so each size must be set before its generateFont call: the two size-18
        // fonts come first, then size 24, then the bold size 16.
        FreeTypeFontParameter param = new FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        param.size = 18;
        bitmapFontRegular18 = generator.generateFont(param);
        bitmapFontRegular18.setColor(Color.WHITE);
        bitmapFontRegular18.getRegion().getTexture()
                .setFilter(TextureFilter.Linear, TextureFilter.Linear);

        bitmapFontRegular18Black = generator.generateFont(param);
        bitmapFontRegular18Black.setColor(Color.valueOf("37474f"));
        SpriteHelper.setFontFilter(bitmapFontRegular18Black, TextureFilter.Linear, TextureFilter.Linear);

        param.size = 24;
        bitmapFontRegular24Black = generator.generateFont(param);
        bitmapFontRegular24Black.setColor(Color.valueOf("37474f"));
        bitmapFontRegular24Black.getRegion().getTexture()
                .setFilter(TextureFilter.Linear, TextureFilter.Linear);

        FreeTypeFontGenerator bold = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        param.size = 16;
        bitmapFontBold16 = bold.generateFont(param);
        bitmapFontBold16.setColor(Color.WHITE);
        ViewHelper.setFontFilters(bitmapFontBold16, TextureFilter.Linear, TextureFilter.Linear, bold, generator);
    }

    /**
     * Computes the refraction angle and the end point of the refracted ray on the circle
     */
    public void pointOnCircle() {
        float levelAngle;
        // Within ±89°, Snell's law with air (index 1) gives sin r = sin i / n. Example: i = 30°
        // and n = 1.5 give asin(0.5 / 1.5) ≈ 19.47°. Outside that range the incident angle is used
        // unchanged.
        if (currentAngle > -89 && currentAngle < 89) {
            levelAngle = (float) Math.asin(Math.sin(Math.toRadians(currentAngle)) / CURRENT_REFRECTIVE_INDEX);
        } else {
            levelAngle = (float) Math.toRadians(currentAngle);
        }

        // The ray points down from the centre, so 90° is subtracted before taking cos and sin. For
        // r = 19.47°, reflectX ≈ 307 + 214·cos(-70.53°) ≈ 378.3 and reflectY ≈ 245 − 201.8 ≈ 43.2.
        // A positive r (torch left of the normal) ends right of it.
        reflectX = 245 + 62 + (float) (214 * Math.cos(levelAngle - 90 * Math.PI / 180));
        reflectY = 245 + (float) (214 * Math.sin(levelAngle - 90 * Math.PI / 180));
        // Rounded to two decimals, so the label and the equality test in render use the rounded
        // value.
        refrectiveAngle = Float.valueOf(df.format(Math.toDegrees(levelAngle)));
    }

    @Override
    public void render() {
        // Advances tweens first, so the option buttons are at their new spots before the stage
        // draws.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);
        drawBg();
        batch.begin();
        // A width of 960 with align 1 (centre) centres the title across the header bar.
        bitmapFontRegular18.draw(batch, "Refractive Index", 0, 520, 960, 1, false);
        bitmapFontRegular18Black.draw(batch, "Refractive index of Air = 1.0", 24, 480);
        // Each a / 2 position uses integer halving. For example, 624 / 2 places "Normal" at x 312,
        // just right of the normal at x 307.
        bitmapFontRegular18Black.draw(batch, "Normal", 624 / 2, 40 / 2);
        bitmapFontRegular18Black.draw(batch, "Incident angle = " + currentAngle, 1000 / 2,
                900 / 2);
        bitmapFontRegular18Black.draw(batch, "Refractive angle = " + refrectiveAngle, 120 / 2,
                52 / 2);
        bitmapFontRegular18Black.draw(batch, "Refractive index of Medium 2 w.r.t Medium 1 =", 1128 / 2,
                600 / 2);
        // When the two angles are equal, for example both 0 at normal incidence, only the sin i /
        // sin r fraction is drawn, without the values and the index.
        if (currentAngle == refrectiveAngle) {
            bitmapFontRegular24Black.draw(batch, "Sin i", 1288 / 2, 500 / 2);
            bitmapFontRegular24Black.draw(batch, "Sin r", 1288 / 2, 430 / 2);
            angleDevideBar.draw(batch);
        } else {
            bitmapFontRegular24Black.draw(batch, "Sin i", 1288 / 2, 500 / 2);
            bitmapFontRegular24Black.draw(batch, "Sin r", 1288 / 2, 430 / 2);
            angleDevideBar.draw(batch);

            bitmapFontRegular24Black.draw(batch, "=", 1436 / 2, 470 / 2);
            angleDevideBar2.draw(batch);

            bitmapFontRegular24Black.draw(batch, "Sin ", 1500 / 2, 500 / 2);
            bitmapFontRegular24Black.draw(batch, "Sin ", 1500 / 2, 430 / 2);

            bitmapFontRegular24Black.draw(batch, "(" + currentAngle + ")", 1592 / 2, 500 / 2);
            bitmapFontRegular24Black.draw(batch, "(" + refrectiveAngle + ")", 1592 / 2, 430 / 2);

            bitmapFontRegular24Black.draw(batch, "= " + CURRENT_REFRECTIVE_INDEX, 1436 / 2,
                    320 / 2);
        }

        // boxId 0 picks water, 1 picks glass and any other value picks diamond.
        Sprite boxSprite;
        if (boxId == 0) {
            boxSprite = waterSprite;
        } else if (boxId == 1) {
            boxSprite = glassSprite;
        } else
            boxSprite = diamondSprite;
        boxSprite.draw(batch);
        dottedLineSprite.draw(batch);
        // batch.draw ignores the sprite's own position, so the one texture serves as the
        // background for both medium labels.
        batch.draw(mediumSprite, 80 / 2, 820 / 2);
        batch.draw(mediumSprite, 40 / 2, 160 / 2);
        // Centred in a 100 px box on the medium 1 background.
        bitmapFontRegular18.draw(batch, "Medium 1:\nAir", 80 / 2, 900 / 2, 200 / 2, 1,
                false);
        bitmapFontRegular18.draw(batch, "Medium 2:\n" + secondMedium, 40 / 2, 240 / 2, 200 / 2, 1, false);
        batch.end();
        // Lines are drawn between the batch pass and the stage, so they sit over the text and
        // boxes but under the torch and buttons.
        drawLine();
        batch.begin();
        batch.end();
        // The stage draws before act, so changes made by act show on the next frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        // When a capture is requested, the flag is cleared and the screen grab is posted to run
        // later rather than inside this render call.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });

        }
    }

    /**
     * Button subclass that draws the torch sprite rotated by currentAngle. It turns drags into a
     * new incident angle, torch position and refracted ray.
     */
    public class TorchActor extends Button {
        public float lastX;
        public float lastY;
        public Sprite region;

        public TorchActor(Sprite region) {
            this.region = region;
            setWidth(region.getWidth());
            setHeight(region.getHeight());
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Scales the touch to the 960x540 space by screen size and truncates it to
                    // whole pixels. The result is only stored in lastX and lastY.
                    float eventX = (int) (960 / (float) Gdx.graphics.getWidth() * x);
                    float eventY = (int) (540 / (float) Gdx.graphics.getHeight() * y);
                    lastX = eventX;
                    lastY = eventY;
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // The stage's 960x540 camera has already scaled the touch. Adds the actor
                    // position to get the point in the same coordinates as the centre (307, 245).
                    float eventX = getX() + x;
                    float eventY = getY() + y;
                    // offset from the rotation centre at (307, 245)
                    touchRadiusX = eventX - (245 + 62);
                    touchRadiusY = eventY - (245);

                    // atan2 gives the drag direction around the centre, from -180 to 180 degrees.
                    // Only the upper half, (0, 180], updates the demo, so drags below the centre
                    // line are ignored. Example: an offset of (0, 214) gives 90°, an incident
                    // angle of 0, and (-107, 185.3) gives about 120°, an incident angle of 30.
                    angleInDegrees = Math.atan2(touchRadiusY, touchRadiusX) * 180
                            / Math.PI;
                    if (angleInDegrees <= 180 && angleInDegrees > 0) {
                        // Subtracting 90 measures the angle from the vertical normal, and df
                        // rounds it to two decimals.
                        currentAngle = Float
                                .valueOf(df.format((angleInDegrees - 90)));
                        // Moves the torch first, then recomputes the refracted ray, both from this
                        // new angle.
                        calculateMovingMoonCoordinate(angleInDegrees);
                        pointOnCircle();
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.graphics.getWidth();
                    Gdx.graphics.getHeight();
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Rotates the sprite by currentAngle degrees about (22, 37.5), the same pivot that
            // calculateMovingMoonCoordinate offsets by.
            batch.draw(region, getX(), getY(), 22, 37.5f, region.getWidth(), region.getHeight(),
                    1, 1, currentAngle);
        }
    }
}
