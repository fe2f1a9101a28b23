/*
 * Plays a narration over a still horse-and-rider frame, then lets the user choose one of six
 * speeds for a 30-frame loop. create loads the font, atlas, panels and sounds, and puts six
 * buttons in a ButtonGroup on a stage. The buttons stay disabled until the narration's completion
 * listener enables them, checks the first and sets isAudioFinish. render draws the backdrop, then
 * either the still frame or the checked button's animation, then the stage and finally the labels.
 * isAudioFinish is the switch between the two phases, and dispose releases what create allocated.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc07;

import app.helpers.DrawHelper;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class ManHorseInteration implements ApplicationListener {

    private SpriteBatch batch;
    private Texture bgTexture;
    private BitmapFont bitmapFont;

    private Music horseMusic;
    private Music clickSound;
    private Animation<TextureRegion> horseManOneAnimation;
    private Animation<TextureRegion> horseManOneBy2Animation;
    private Animation<TextureRegion> horseManOneBy4Animation;
    private Animation<TextureRegion> horseManOneBy8Animation;
    private Animation<TextureRegion> horseManOneBy16Animation;
    private Animation<TextureRegion> horseManOneBy32Animation;

    /**
     * Seconds accumulated across frames. Every animation samples this same running time, so
     * changing buttons keeps the clock and jumps to the matching frame at the new speed.
     */
    private float deltaTime;
    private Stage stage;
    private ButtonGroup<Button> buttonGroup;
    private Button oneButton, oneBy2Button, oneBy4Button, oneBy8Button, oneBy16Button,
            oneBy32Button;
    private OrthographicCamera camera;
    private Color color;
    private Texture bgTransparent;
    private TextureRegion horseTextureRegion;
    private TextureRegion topBarTextureRegion;
    private TextureAtlas textureAtlas;
    /**
     * False while the narration plays. While it is false, render shows the still frame and panel,
     * and playClickSound stays silent.
     */
    private boolean isAudioFinish = false;

    /**
     * Fills only the top-left width by height rectangle of a screen-sized pixmap with the dark
     * grey at the given alpha, then turns it into a texture; create uses 1024x550 at 0.75 for the
     * backdrop and 262x550 at 0.3 for the panel behind the buttons.
     */
    public static Texture createPixmap(float transparencyFactor, int width, int height) {
        Pixmap pixmap = new Pixmap(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT,
                Pixmap.Format.RGBA8888);
        pixmap.setColor(47 / 255f, 51 / 255f, 59 / 255f, transparencyFactor);
        pixmap.fillRectangle(0, 0, width, height);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }

    private void playClickSound() {
        // Ignores taps during the narration and while an earlier click sound is still playing.
        if (!clickSound.isPlaying() && isAudioFinish) {
            MediaHelper.playBackgroundMusic(clickSound, "cbse_g08_s02_l16_t03_sc010_button_click");
        }
    }

    @Override
    public void create() {
        color = new Color(47 / 255f, 51 / 255f, 59 / 255f, 0.75f);
        camera = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
        batch = SpriteHelper.createSpriteBatch(camera.position, Constant.SCREEN_WIDTH / 2,
                Constant.SCREEN_HIGHT / 2, 0.0f);
        stage = new Stage();
        // Sharing the camera gives the stage's buttons the same coordinates as the batch draws in
        // render, so x 762 is the same place for both.
        stage.getViewport().setCamera(camera);

        // Routes touch input to the stage, which is how the buttons and the table's listener
        // receive taps.
        Gdx.input.setInputProcessor(stage);
        Texture texture = null;
        FileHandle fileHandle = MediaHelper.getAssetFile(7, "cbse_g08_s02_l16_t03_sc06_roboto_regu_white_18");
        bitmapFont = new BitmapFont(fileHandle, false);
        texture = bitmapFont.getRegion().getTexture();
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bgTexture = createPixmap(0.75f, 1024, 550);
        bgTransparent = createPixmap(0.3f, 262, 550);
        textureAtlas = new TextureAtlas(
                MediaHelper.getAssetFile(6, "cbse_g08_s02_l16_t03_sc06_horse"));
        topBarTextureRegion = textureAtlas.createSprite("t3_07_img", 1);
        // Frames are looked up as light1 through light30; index -1 matches a region name with no
        // numeric index. horseTextureRegion reuses light1 as the still frame shown during
        // narration.
        TextureRegion[] animationFrame = new TextureRegion[30];
        for (int i = 0; i < animationFrame.length; i++) {
            animationFrame[i] = textureAtlas.findRegion(
                    ViewHelper.newBuilder("light").append(i + 1).toString(), -1);
        }
        horseTextureRegion = textureAtlas.findRegion("light1", -1);
        // All six animations share the same 30 frames and differ only in frame duration, so one
        // loop lasts 30 times that: 1.5 s, 0.9 s, 0.6 s, 0.3 s, 0.21 s and 0.15 s.
        horseManOneAnimation = new Animation<>(0.05f, animationFrame);
        horseManOneBy2Animation = new Animation<>(0.03f, animationFrame);
        horseManOneBy4Animation = new Animation<>(0.02f, animationFrame);
        horseManOneBy8Animation = new Animation<>(0.01f, animationFrame);
        horseManOneBy16Animation = new Animation<>(0.007f, animationFrame);
        horseManOneBy32Animation = new Animation<>(0.005f, animationFrame);
        Drawable buttonUpOne = new SpriteDrawable(
                textureAtlas.createSprite("t3_07_img", 4));
        Drawable buttonDownOne = new SpriteDrawable(
                textureAtlas.createSprite("t3_07_img", 5));
        Drawable buttonCheckOne = new SpriteDrawable(
                textureAtlas.createSprite("t3_07_img", 5));
        Drawable buttonUpTwo = new SpriteDrawable(
                textureAtlas.createSprite("t3_07_img", 2));
        Drawable buttonDownTwo = new SpriteDrawable(
                textureAtlas.createSprite("t3_07_img", 3));
        Drawable buttonCheckTwo = new SpriteDrawable(
                textureAtlas.createSprite("t3_07_img", 3));
        buttonGroup = new ButtonGroup<>();
        // buttonStyleOne uses sprites 2 and 3 and is given only to oneButton; the other five
        // buttons share buttonStyleTwo from sprites 4 and 5. In both styles the down and checked
        // states use the same sprite.
        Button.ButtonStyle buttonStyleOne = new Button.ButtonStyle(buttonUpTwo, buttonDownTwo,
                buttonCheckTwo);
        Button.ButtonStyle buttonStyleTwo = new Button.ButtonStyle(buttonUpOne, buttonDownOne,
                buttonCheckOne);

        oneButton = new Button(buttonStyleOne);
        // The buttons form one column at x 762, stepping down 79 units from y 395 for oneButton to
        // y 0 for oneBy32Button.
        oneButton.setX(762);
        oneButton.setY(395);
        oneBy2Button = new Button(buttonStyleTwo);
        oneBy2Button.setX(762);
        oneBy2Button.setY(316);
        oneBy4Button = new Button(buttonStyleTwo);
        oneBy4Button.setX(762);
        oneBy4Button.setY(237);
        oneBy8Button = new Button(buttonStyleTwo);
        oneBy8Button.setX(762);
        oneBy8Button.setY(158);
        oneBy16Button = new Button(buttonStyleTwo);
        oneBy16Button.setX(762);
        oneBy16Button.setY(79);
        oneBy32Button = new Button(buttonStyleTwo);
        oneBy32Button.setX(762);
        oneBy32Button.setY(0);
        // A ButtonGroup allows one checked button by default, so checking one unchecks the last
        // and render draws at most one animation.
        buttonGroup.add(oneButton, oneBy2Button, oneBy4Button, oneBy8Button, oneBy16Button,
                oneBy32Button);
        Table table = new Table();
        table.addActor(oneButton);
        table.addActor(oneBy2Button);
        table.addActor(oneBy4Button);
        table.addActor(oneBy8Button);
        table.addActor(oneBy16Button);
        table.addActor(oneBy32Button);
        table.setFillParent(true);
        stage.addActor(table);
        // Adding buttons to the group can check the first to meet its minimum; uncheckAll clears
        // that, so no animation runs before the narration ends.
        buttonGroup.uncheckAll();
        // Disabled buttons ignore taps, so the speed can't change while the narration plays.
        oneButton.setDisabled(true);
        oneBy2Button.setDisabled(true);
        oneBy4Button.setDisabled(true);
        oneBy8Button.setDisabled(true);
        oneBy16Button.setDisabled(true);
        oneBy32Button.setDisabled(true);
        clickSound = Gdx.audio
                .newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t03_sc010_button_click"));
        horseMusic = Gdx.audio
                .newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l16_t03_f07"));
        MediaHelper.playBackgroundMusic(horseMusic, "cbse_g08_s02_l16_t03_f07");
        // Runs once the narration ends. It checks oneButton so the 1.5 s loop starts, enables all
        // six buttons, and sets isAudioFinish, which hides the still frame and panel in render.
        horseMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music arg0) {
                oneButton.setChecked(true);
                oneButton.setDisabled(false);
                oneBy2Button.setDisabled(false);
                oneBy4Button.setDisabled(false);
                oneBy8Button.setDisabled(false);
                oneBy16Button.setDisabled(false);
                oneBy32Button.setDisabled(false);
                isAudioFinish = true;
            }
        });

        // Clicks on the buttons bubble up to their parent table, so this one listener covers all
        // six.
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
        // Regions and sprites taken from textureAtlas use its textures, so disposing the atlas
        // also covers them.
        batch.dispose();
        bgTexture.dispose();
        bgTransparent.dispose();
        horseMusic.dispose();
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
        // Time accumulates before drawing, and getKeyFrame with looping wraps it; at 0.52 s, for
        // example, the 0.05 s animation shows frame index 10.
        deltaTime += Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        batch.draw(bgTexture, 0, 0);
        batch.draw(topBarTextureRegion, 762, 474);
        // During the narration the light1 still and the translucent button panel are drawn;
        // afterwards the checked animation fills the same 796x450 area at (0, 50).
        if (!isAudioFinish) {
            // Draw the region
            // Table Region
            batch.draw(bgTransparent, 762, 0);
            batch.draw(horseTextureRegion, 0, 50, 796, 450);
        }

        if (oneButton.isChecked()) {
            batch.draw(horseManOneAnimation.getKeyFrame(deltaTime, true), 0, 50, 796, 450);
        }
        if (oneBy2Button.isChecked()) {
            batch.draw(horseManOneBy2Animation.getKeyFrame(deltaTime, true), 0, 50, 796, 450);
        }
        if (oneBy4Button.isChecked()) {
            batch.draw(horseManOneBy4Animation.getKeyFrame(deltaTime, true), 0, 50, 796, 450);
        }
        if (oneBy8Button.isChecked()) {
            batch.draw(horseManOneBy8Animation.getKeyFrame(deltaTime, true), 0, 50, 796, 450);
        }
        if (oneBy16Button.isChecked()) {
            batch.draw(horseManOneBy16Animation.getKeyFrame(deltaTime, true), 0, 50, 796, 450);
        }
        if (oneBy32Button.isChecked()) {
            batch.draw(horseManOneBy32Animation.getKeyFrame(deltaTime, true), 0, 50, 796, 450);
        }
        // The batch ends before stage.draw because the stage draws with its own batch; a second
        // batch pass then puts the labels over the buttons.
        batch.end();
        stage.draw();

        batch.begin();
        bitmapFont.draw(batch, "Time taken for one complete", 782, 536);
        bitmapFont.draw(batch, "flip", 882, 516);
        bitmapFont.draw(batch, "(in seconds)", 847, 499);
        // Each speed label sits 45 units above its button's y; for example, "1/2" is at 361 over
        // oneBy2Button at 316.
        bitmapFont.draw(batch, "1", 892, 440);
        bitmapFont.draw(batch, "1/2", 882, 361);
        bitmapFont.draw(batch, "1/4", 882, 282);
        bitmapFont.draw(batch, "1/8", 882, 203);
        bitmapFont.draw(batch, "1/16", 882, 124);
        bitmapFont.draw(batch, "1/32", 882, 45);
        batch.end();
        // A set loadingFlag asks for one screenshot. Clearing the flag at once posts a single
        // capture, which runs on the render thread at the start of the next frame and is stored in
        // MediaHelper.cachedBitmap.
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

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }
}
