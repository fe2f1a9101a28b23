/*
 * A libgdx app that draws a fixed slide for the third law of motion on a light background. The
 * slide shows a centred image, four images in a two by two grid, a bold heading and a four-line
 * definition. A coloured header bar is placed on a Stage and animated after a delay. create loads
 * the camera, fonts, textures, narration and header, and render then draws each frame. dispose
 * frees what create loaded. A MediaHelper flag makes render schedule one screen capture.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t04.sc06;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.platform.ScreenshotHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.TweenManager;

import app.util2.MediaHelper;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class ThiredLawOfMotionDefin extends ApplicationAdapter {

    /**
     * The camera covers a fixed 960 by 540 world, and every position in create and render uses
     * these units.
     */
    private OrthographicCamera orthoCamera;
    private Color bgColor;
    public Stage stage;
    private SpriteBatch batch;
    private Music introMusic;

    /**
     * The tween manager advances only when render calls update, so the header animation follows
     * frame time.
     */
    private TweenManager tweenManager;
    private Sprite centerSprite,centerSprite1,centerSprite2,centerSprite3,centerSprite4;

    /**
     * Created in loadFont: bold 22 for the heading, regular 20 for the definition, and white
     * regular 18 for the header label.
     */
    private BitmapFont bitmapFontBold22, bitmapFontRegu20,bitmapFontRegular18;
    private Texture tabTexture;



    /**
     * Builds a 960 by 50 group with a coloured band at y 2 and a label spanning the whole bar. It
     * also adds a 960 by 16 tab strip at y -14, so the strip covers y -14 to 2, just under the
     * band. The caller positions the group.
     */
    private Group getHeaderBar(Color tabBgColor, Texture tabTexture,
                               Label.LabelStyle labelStyle, String title) {
        Group headerBar = UiHelper.newGroup(960,50);

        Image bg = new Image(TextureFactory.createColorTexture(960, 50, tabBgColor, 1f));
        headerBar.addActor(bg);
        bg.setPosition(0, 2);

        Label tabText = new Label(title, labelStyle);
        tabText.setBounds(0, 0,960, 50);

        Actor tabBg = DrawHelper.createImageWithLabel(tabText, 1, headerBar, tabText, tabTexture);
        tabBg.setSize(960, 16);
        tabBg.setPosition(0, -14);
        headerBar.addActor(tabBg);
        return headerBar;
    }



    private void loadFont() {

        // One parameter object is reused, and its size is set just before each generateFont call.
        // The order therefore matters: 22 for the bold font, then 20 and 18 from the regular
        // generator.
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter.size =22;
        bitmapFontBold22 = generator.generateFont(parameter);
        bitmapFontBold22.setColor(Color.valueOf("263238"));
        bitmapFontBold22.getRegion().getTexture().setFilter(Linear, Linear);

        FreeTypeFontGenerator regularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));

        parameter.size =20;
        bitmapFontRegu20 = regularGenerator.generateFont(parameter);
        bitmapFontRegu20.setColor(Color.valueOf("263238"));
        SpriteHelper.setFontFilter(bitmapFontRegu20, Linear, Linear);


        parameter.size =18;
        bitmapFontRegular18 = regularGenerator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        ViewHelper.setFontFilters(bitmapFontRegular18, Linear, Linear, regularGenerator, generator);

    }

    /**
     * Loads the PNG resolved by MediaHelper.getPngFile with linear filtering for smoother scaling.
     * The caller owns the new texture, and dispose frees each one through its sprite.
     */
    private Texture loadTexture(String name) {

        Texture texture = new Texture(MediaHelper.getPngFile(name));
        texture.setFilter(Linear, Linear);
        return texture;
    }

    private void startHeaderTween(Group headerBar) {
        // The parallel timeline waits 4 s before the header tween runs. It is driven by
        // tweenManager, so it only moves while render keeps updating that manager.
        Timeline t1 = Timeline.createParallel();
        t1.delay(4.0f);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBar, 1, 0.5f, 0.0f, 600,  t1);
        t1.start(tweenManager);
    }



    @Override
    public void create() {

        // A 960x540 camera centred at (480,270) puts the origin at the bottom-left corner. The
        // header at y 490 with height 50 therefore reaches the top edge at 540.
        orthoCamera = new OrthographicCamera(960, 540);
        orthoCamera.position.set(480, 270, 0);
        orthoCamera.update();
        bgColor = Color.valueOf("f5e4fd");
        stage = new Stage();
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(),orthoCamera);

        tweenManager = new TweenManager();
        // Accessors are registered before any tween starts, and the header tween acts on a Group,
        // which needs GroupAccessor.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());


        // Fonts must exist before the label style built below uses bitmapFontRegular18.
        loadFont();

        centerSprite = new Sprite(loadTexture("t2_03_c01"));
        // The y value subtracts half the sprite height from 270, which centres the sprite on the
        // camera's middle line.
        centerSprite.setPosition(DrawHelper.spriteWidthOffset(centerSprite,2,480), 270-(centerSprite.getHeight()/2));

       // The four images sit at x 90 or 490 and y 286 or 46, forming a two by two grid.
       centerSprite1 = new Sprite(loadTexture("t2_03_b01a"));
        centerSprite1.setPosition(90, 286);

        centerSprite2 = new Sprite(loadTexture("t2_03_b02a"));
        centerSprite2.setPosition(490,286);

        centerSprite3 = new Sprite(loadTexture("t2_03_b03a"));
        centerSprite3.setPosition(90,46);

        centerSprite4 = new Sprite(loadTexture("t2_03_b04a"));
        centerSprite4.setPosition(490,46);







        // The narration is handed to MediaHelper to play as background music, and dispose later
        // stops and frees it.
        introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2_03_c"));
        MediaHelper.playBackgroundMusic(introMusic, "cbse_g09_s02_l09_t2_03_c");

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        tabTexture = new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png"));

        Group headerBar = getHeaderBar( Color.valueOf("c2185b"), tabTexture, labelStyle,"Third Law of Motion");
        headerBar.setPosition(0, 490);
        stage.addActor(headerBar);
        startHeaderTween(headerBar);



        MediaHelper.triggerRedraw();

    }

    @Override
    public void render() {

        // Tweens update first, so this frame's header position reflects the time since the last
        // frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Sprites and text are drawn in the batch under the camera's matrix. The stage is drawn
        // after batch.end, so the header bar appears above them.
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();

        centerSprite.draw(batch);

        centerSprite1.draw(batch);
        centerSprite2.draw(batch);
        centerSprite3.draw(batch);
        centerSprite4.draw(batch);

        bitmapFontBold22.draw(batch,"3rd Law of Motion:",386,340);









        // The newlines split the definition into four lines starting at (392,292), below the
        // heading at (386,340).
        bitmapFontRegu20.draw(batch,"For every action in \nnature, there is an \nequal and opposite \nreaction.",392,292);
        batch.end();
        stage.draw();

        // act runs after draw, so changes made by stage actions show on the next frame.
        stage.act(Gdx.graphics.getDeltaTime());


        // The flag is cleared before posting, so one request gives one capture. postRunnable
        // defers captureScreen to the render thread, and the bitmap is stored in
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
    public void dispose() {
        // The music is stopped before it is disposed. Each sprite texture came from loadTexture
        // and is freed here, along with the fonts, stage and batch.
        introMusic.stop();
        introMusic.dispose();
        centerSprite.getTexture().dispose();
        centerSprite1.getTexture().dispose();
        centerSprite2.getTexture().dispose();
        centerSprite3.getTexture().dispose();
        centerSprite4.getTexture().dispose();
        tabTexture.dispose();
        bitmapFontBold22.dispose();
        bitmapFontRegu20.dispose();
        bitmapFontRegular18.dispose();
        stage.dispose();
        batch.dispose();
    }
}
