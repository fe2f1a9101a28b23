/*
 * Shows a dustbin with twenty fly images buzzing above it and plays a voice-over. create builds
 * the camera, stage, textures and actors, then starts two endlessly repeating timelines on one
 * TweenManager. Their callbacks give each fly new random x and y targets inside the bound
 * rectangle. render advances that manager and then the stage on every frame, and takes a one-shot
 * screenshot when MediaHelper.loadingFlag is set. wellDoneSound owns mMusic, and dispose frees it
 * along with the textures, stage and batch.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc04;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;

import app.platform.ScreenshotHelper;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import app.util2.MediaHelper;

public class Topic3Screen3 implements ApplicationListener {

    public Texture bg;
    public Image bgImage;
    private OrthographicCamera camera;
    public Image dustbin_img;
    public Music mMusic;
    private SpriteBatch batch;
    public Stage stage;
    /**
     * Always holds exactly 20 images sharing Fly_texture; create and both callbacks address them
     * by fixed indices 0 to 19, so shrinking the list would throw IndexOutOfBoundsException.
     */
    public ArrayList<Image> flyImage;
    /**
     * The four bounds form the rectangle x 460..605, y 320..390 that every random fly target is
     * drawn from; the callbacks read them on each run, so changing them later moves the buzzing
     * area.
     */
    public float bound_x1;
    public float bound_x2;
    public float bound_y1;
    public float bound_y2;
    public Texture dustbin_texture;
    public Texture Fly_texture;
    public Image Fly_img1;
    /**
     * Shared by both timelines and every per-fly tween; nothing moves unless render calls update
     * on it.
     */
    public TweenManager tManager;
    /**
     * Created once in create and replayed by the timelines rather than rebuilt, so each run issues
     * fresh random targets from the same code.
     */
    public TweenCallback iqbalCallbackImages;
    public TweenCallback iqbalCallback2;


    @Override
    public void create() {
        // The viewport is fixed at 1024 by 550 world units, and centring the camera at half of
        // each puts the origin at the bottom-left corner, so all positions below are in that
        // space.
        camera = new OrthographicCamera(1024, 550);
        camera.position.set(1024 / 2f, 550 / 2f, 0);
        batch = StyleHelper.updateCameraAndNewBatch(camera);

        stage = new Stage();
        stage.getViewport().setCamera(camera);

        bound_x1 = 460;
        bound_x2 = 605;
        bound_y1 = 320;
        bound_y2 = 390;
        batch = new SpriteBatch();
        tManager = new TweenManager();

        // Every Tween.to below targets an Image, which is an Actor, so it depends on this
        // registration; it must happen before the first tween is created.
        Tween.registerAccessor(Actor.class, new SpriteAccessor());

        bg = new Texture(MediaHelper.getJpgFile("t01_bg"));
        bgImage = new Image(bg);
        // Stretched to exactly the camera size so the background fills the view whatever the JPG's
        // pixel size.
        bgImage.setWidth(1024);
        bgImage.setHeight(550);

        dustbin_texture = new Texture(MediaHelper.getPngFile("t3_03_img_01"));
        Fly_texture = new Texture(MediaHelper.getPngFile("t3_03_img_02"));
        dustbin_img = new Image(dustbin_texture);


        flyImage = new ArrayList<Image>();
        for (int i = 0; i < 20; i++) {
            flyImage.add(new Image(Fly_texture));
        }

        dustbin_img.setX(450);
        dustbin_img.setY(150);

        // Starting spots lie within or near the bound rectangle, so the first random move does not
        // jump far; rotations are set once here and no tween changes them.
        flyImage.get(0).setX(490);
        flyImage.get(0).setY(357);
        flyImage.get(0).setRotation(10);

        flyImage.get(1).setX(600);
        flyImage.get(1).setY(369);
        flyImage.get(1).setRotation(30);

        flyImage.get(2).setX(499);
        flyImage.get(2).setY(329);
        flyImage.get(2).setRotation(70);

        flyImage.get(3).setX(565);
        flyImage.get(3).setY(343);
        flyImage.get(3).setRotation(90);

        flyImage.get(4).setX(520);
        flyImage.get(4).setY(340);
        flyImage.get(4).setRotation(110);

        flyImage.get(5).setX(501);
        flyImage.get(5).setY(326);
        flyImage.get(5).setRotation(130);

        flyImage.get(6).setX(473);
        flyImage.get(6).setY(337);
        flyImage.get(6).setRotation(150);

        flyImage.get(7).setX(550);
        flyImage.get(7).setY(345);
        flyImage.get(7).setRotation(170);

        flyImage.get(8).setX(570);
        flyImage.get(8).setY(368);
        flyImage.get(8).setRotation(190);

        flyImage.get(9).setX(573);
        flyImage.get(9).setY(367);
        flyImage.get(9).setRotation(210);

        flyImage.get(10).setX(580);
        flyImage.get(10).setY(369);
        flyImage.get(10).setRotation(230);

        flyImage.get(11).setX(515);
        flyImage.get(11).setY(361);
        flyImage.get(11).setRotation(250);

        flyImage.get(12).setX(583);
        flyImage.get(12).setY(370);
        flyImage.get(12).setRotation(270);

        flyImage.get(13).setX(602);
        flyImage.get(13).setY(359);
        flyImage.get(13).setRotation(290);

        flyImage.get(14).setX(604);
        flyImage.get(14).setY(369);
        flyImage.get(14).setRotation(310);

        flyImage.get(15).setX(551);
        flyImage.get(15).setY(351);
        flyImage.get(15).setRotation(330);

        flyImage.get(16).setX(593);
        flyImage.get(16).setY(362);
        flyImage.get(16).setRotation(350);

        flyImage.get(17).setX(575);
        flyImage.get(17).setY(365);
        flyImage.get(17).setRotation(10);

        flyImage.get(18).setX(586);
        flyImage.get(18).setY(361);
        flyImage.get(18).setRotation(40);

        flyImage.get(19).setX(520);
        flyImage.get(19).setY(340);
        flyImage.get(19).setRotation(80);

        // Scale works around the actor's origin, which defaults to (0,0) for an Image, so the bin
        // shrinks toward its bottom-left corner at (450,150).
        dustbin_img.setScale(0.7f);
        bgImage.setX(0);
        bgImage.setY(0);


        // Moves the first 15 flies to random points inside the buzzing area
        iqbalCallbackImages = (new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // In each pair, type 3 gets a target from the x bounds and type 2 one from the y
                // bounds, and both share one duration in seconds. A random x of 532.5 reached over
                // 5 s, for example, moves fly 0 about 14 units a second from 490.
                Tween.to(flyImage.get(0), 3, 5).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(0), 2, 5).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(1), 3, 7).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(1), 2, 7).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(2), 3, 1).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(2), 2, 1).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(3), 3, 3).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(3), 2, 3).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(4), 3, 8).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(4), 2, 8).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(5), 3, 4).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(5), 2, 4).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(6), 3, 6).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(6), 2, 6).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(7), 3, 2).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(7), 2, 2).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(8), 3, 9).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(8), 2, 9).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(9), 3, 3.4f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(9), 2, 3.4f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                // From here on, the x and y durations differ, so these flies bend their paths
                // instead of moving straight to the target.
                Tween.to(flyImage.get(10), 3, 4.3f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(10), 2, 2.4f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(11), 3, 5.2f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(11), 2, 4.9f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(12), 3, 2.5f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(12), 2, 3).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(13), 3, 3.9f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(13), 2, 4.3f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(14), 3, 6.1f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(14), 2, 6.5f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

            }
        });

        Timeline ti = Timeline.createSequence();
        ti.push(Tween.call(iqbalCallbackImages));
        // A repeat count of -1 loops forever, with 3.8 s between runs. Flies whose durations
        // exceed that, such as 5, 7, 8 or 9 s, get a new tween while the previous one on the same
        // actor is still running.
        ti.repeat(-1, 3.8f);
        ti.start(tManager);

        // Moves the remaining 5 flies to random points inside the buzzing area
        iqbalCallback2 = (new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {

                Tween.to(flyImage.get(15), 3, 1.3f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(15), 2, 1.7f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(16), 3, 2.5f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(16), 2, 2.5f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(17), 3, 3.2f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(17), 2, 2.9f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(18), 3, 4.1f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(18), 2, 4.5f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

                Tween.to(flyImage.get(19), 3, 5.5f).target(MathUtils.random(bound_x1, bound_x2)).start(tManager);
                Tween.to(flyImage.get(19), 2, 5.2f).target(MathUtils.random(bound_y1, bound_y2)).start(tManager);

            }
        });

        Timeline t2 = Timeline.createSequence();
        t2.push(Tween.call(iqbalCallback2));
        // The 2.2 s delay offsets this group against the first, so new targets arrive at 0, 3.8,
        // 7.6 s for flies 0 to 14 and at 2.2, 6.0, 9.8 s for flies 15 to 19.
        t2.delay(2.2f);
        t2.repeat(-1, 3.8f);
        t2.start(tManager);

        // Actors draw in the order they are added: background first, then the bin, then the flies
        // on top.
        stage.addActor(bgImage);
        stage.addActor(dustbin_img);
        for (int i = 0; i < 20; i++) {


            stage.addActor(flyImage.get(i));
        }

        Gdx.app.log("flylog", "flyImage.get(0)" + flyImage.get(0).getX());
        Gdx.app.log("flylog", "flyImage.get(1)" + flyImage.get(1).getX());

        MediaHelper.triggerRedraw();
        // Called last, after the scene is built, so the voice-over starts only once create has
        // finished its setup.
        wellDoneSound("cbse_g08_s02_l02_t03_sc03_vo");//audio sound file

    }

    @Override
    public void dispose() {
        //free memory
        batch.dispose();
        Fly_texture.dispose();
        bg.dispose();
        dustbin_texture.dispose();
        stage.dispose();
        // mMusic is assigned by the wellDoneSound call at the end of create, so it is set whenever
        // create has run.
        mMusic.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void render() {
        // Clears to opaque white before drawing, so areas the background does not cover show
        // white.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Tweens are updated before stage.act so positions set this frame are the ones drawn; both
        // use the same delta time in seconds, matching the tween durations.
        tManager.update(Gdx.graphics.getDeltaTime());
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        // The flag is cleared before posting, so only one capture happens per time it is set.
        // postRunnable defers the capture to the start of a later frame, after this frame's
        // drawing.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }

        // Reads the whole framebuffer as RGBA bytes with rows flipped. Starting i at 4 writes
        // bytes 3, 7, 11 and so on, the alpha slot of each pixel, while i stays below the array
        // length.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        for (int i = 4; i < pixels.length; i += 4) {
            pixels[i - 1] = (byte) 255;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    public void wellDoneSound(String soundName) {
        // Any earlier track is paused, stopped and dropped before a new one is loaded, so two
        // voice-overs never play through this field at once.
        if (mMusic != null) {
            mMusic.pause();
            mMusic.stop();
            mMusic = null;
            System.gc();
        }
        // The new Music is owned by this class until dispose; volume is set before
        // MediaHelper.playBackgroundMusic gets it, together with the name.
        mMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, soundName));
        mMusic.setVolume(0.5f);
        MediaHelper.playBackgroundMusic(mMusic, soundName);
    }

}
