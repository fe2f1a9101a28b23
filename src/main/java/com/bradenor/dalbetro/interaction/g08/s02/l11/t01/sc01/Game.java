/*
 * Runs the shared per-frame loop for a game that shows one active Screen at a time. create wires
 * input, registers the Sprite tween accessor, picks the asset resolution, opens preferences and
 * only then builds the start screen. Each frame, render clears the display and calls update and
 * then render on the current screen. setScreen swaps screens by pausing and disposing the old one
 * before an enum builds the next. Touch gestures and keys reach the current screen through a
 * GestureDetector. Subclasses supply the resolutions, the start screen and the orientation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

/**
 * The self-referencing type parameter lets Screen<T> and the screen enums work with the concrete
 * subclass; PhysicsGame, for example, passes itself as T.
 */
public abstract class Game<T extends Game<T>> implements ApplicationListener {

    private SpriteBatch batch;
    private Preferences gamePreferance;

    /**
     * This field is static, so it is shared by every instance and set by calculateResolution
     * during create; getBestResolution dereferences it, so calling that before create throws a
     * NullPointerException.
     */
    private static ResolutionFileResolver.Resolution bestResolution;
    private ResolutionFileResolver resolver;

    /**
     * Every lifecycle callback and gesture handler dereferences this field, so it must be non-null
     * from the end of create onward.
     */
    public Screen<T>  screen;

    private ShapeRenderer shapeRenderer;

    public static float SCREEN_WIDTH;
    public static float SCREEN_HEIGHT;
    public boolean isLandScape;

    public boolean renderFPS = false;
    private FPSLogger fpsLogger;

    /**
     * Builds a resolver over internal files with the subclass's resolutions and lets
     * ResolutionFileResolver.choose pick the entry that best matches the current display.
     */
    private void calculateResolution() {
        ResolutionFileResolver.Resolution[] resos = getResolutions();
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resos);
        bestResolution = ResolutionFileResolver.choose(resos);
    }

    @Override
    public void create() {
        // The detector's handlers read the screen field when an event arrives, not now, so the
        // screen can still be assigned later in this method.
        Gdx.input.setInputProcessor(getInputProcessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        // Raises the tween engine's limit on how many values one accessor may tween together.
        Tween.setCombinedAttributesLimit(100);

        isLandScape = isLandScape();

        batch = new SpriteBatch();

        // Runs before the start screen is built, so screens that call getResolver or
        // getBestResolution find both already set.
        calculateResolution();
        // The preferences name is the simple class name after the last dot, so a class named
        // com.x.PhysicsGame uses "PhysicsGame".
        gamePreferance = Gdx.app.getPreferences(this.getClass().getName().substring(this.getClass().getName().lastIndexOf('.') + 1));

        screen = getStartScreen();
    }

    /**
     * Forwards touchDown, tap, fling and pan to the current screen. The other gestures return
     * false, which tells GestureDetector they were not handled.
     */
    public class GestureCustom implements GestureDetector.GestureListener {
        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            return screen.touchDown(x, y, pointer, button);
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            return screen.onClick(x, y, count, button);
        }

        @Override
        public boolean longPress(float x, float y) {
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return screen.fling(velocityX, velocityY, button);
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            return screen.touchDragged(x, y, deltaX, deltaY);
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean zoom(float initialDistance, float distance) {
            return false;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
            return false;
        }

        @Override
        public void pinchStop() {
        }
    }

    public ResolutionFileResolver.Resolution getBestResolution() {
        System.out.println("Game->getBestResolution " +"height " +bestResolution.portraitHeight);
        System.out.println("Game->getBestResolution "+"width " +bestResolution.portraitWidth);
        return bestResolution;
    }

    public Screen<T> getCurrentScreen() {
        return screen;
    }

    public InputProcessor getInputProcessor() {
        // An anonymous GestureDetector subclass adds back-key handling and a touchUp fallback on
        // top of the gesture listener.
        return new GestureDetector(new GestureCustom()) {

            @Override
            public boolean keyDown(int keycode) {
                // Both BACK and DEL trigger the screen's back action, and the key is still passed
                // on to the detector.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
                    screen.onBackKeyPressed();
                }
                return super.keyDown(keycode);
            }

            @Override
            public boolean touchUp(float x, float y, int pointer, int button) {
                // The screen gets the release only when the detector's own touchUp does not
                // consume it; when the detector does consume it, this method returns false.
                if(!super.touchUp(x,y,pointer,button))
                    return screen.touchUp(x, y, pointer, button);
                return false;
            }

        };

    }

    public Preferences getPreferance() {
        return gamePreferance;
    }

    public abstract ResolutionFileResolver.Resolution[] getResolutions();

    public ResolutionFileResolver getResolver() {
        return resolver;
    }

    public Screen<T> getScreen() {
        return screen;
    }

    public ShapeRenderer getShapeRenderer() {
        // Created lazily on the first call and reused by later calls.
        if (shapeRenderer == null)
            shapeRenderer = new ShapeRenderer();
        return shapeRenderer;
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    //abstract methods
    abstract public Screen<T> getStartScreen();

    abstract public boolean isLandScape();

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void render() {
        Graphics g = Gdx.graphics;
        // Clears to opaque black. The same delta then drives update and render, in that order.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        float delta = g.getDeltaTime();

        screen.update(delta);
        screen.render(delta);

        if (renderFPS) fpsLogger.log();

        // The flag is consumed once. The screenshot is posted as a runnable so that it runs on the
        // render thread before the next render call.
        if(MediaHelper.loadingFlag){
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
        screen.resume();
    }

    /**
     * Enabling the flag here also creates the logger that render uses when renderFPS is true.
     */
    public void setRenderFPS(boolean enable) {
        renderFPS = enable;
        if (renderFPS && fpsLogger == null) fpsLogger = new FPSLogger();
    }

    /**
     * The old screen is paused and then disposed. The game reference passed to the enum is read
     * from the old screen before the field is reassigned.
     */
    public <V extends Screen.ScreenEnumInterface<T, V>> void setScreen(V screen_enum) {
        screen.pause();
        screen.dispose();
        screen = screen_enum.setScreen(screen_enum, screen.game);
    }

    @Override
    public void dispose() {


    }

}
