/*
 * Prepares assets and then hands over to the game screen. The constructor creates an AssetManager,
 * lets Assets queue its files into it and triggers a redraw. The first update switches straight to
 * GAMESCREEN, and render only services the screenshot flag. Helper methods queue textures by
 * joining a folder with a file name, queue audio as Music, and copy the chosen resolution into
 * Assets. The resolution-aware helper installs a resolver-based texture loader before it queues
 * any textures.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class LoadingScreen extends Screen<PhysicsGame>{

    /**
     * A new manager is created for each LoadingScreen instance.
     */
    public AssetManager manager;

    public boolean loaded;

    public LoadingScreen(PhysicsGame game) {
        super(game);
        manager = new AssetManager();

        Assets.loadAssets(manager);

        // Asks MediaHelper to redraw after the assets are queued.
        MediaHelper.triggerRedraw();
    }

    private void loadFiles(AssetManager manager){
        String path = "msdata/cbse/8/02/8/GFX/puff/";

        // Queues puff_1.png through puff_9.png from the puff folder.
        for (int i = 1; i <= 9; i++)
            loadTexture("puff_" + i + ".png", path);

        String aud_path = "msdata/cbse/8/02/8/AUD/";

        // Every audio file is queued as Music, which libGDX streams rather than loading fully into
        // memory.
        manager.load(aud_path + "lost.wav", Music.class);
        manager.load(aud_path + "shutter_open.ogg",Music.class);
        manager.load(aud_path + "Striker_missing_coin.ogg", Music.class);
        manager.load(aud_path + "striker_flick.ogg", Music.class);
        manager.load(aud_path + "VO-2.mp3", Music.class);
        manager.load(aud_path + "Striker_hitting_the_coin.ogg", Music.class);
        manager.load(aud_path + "VO-4.mp3", Music.class);
        manager.load(aud_path + "VO01.mp3", Music.class);
        manager.load(aud_path + "Game_bg.ogg", Music.class);
        manager.load(aud_path + "261.mp3", Music.class);
        manager.load(aud_path + "popup_zoom_out.ogg", Music.class);
        manager.load(aud_path + "popup_zoom_in.ogg", Music.class);
        manager.load(aud_path + "Coin_entering_wrong_pocket.ogg", Music.class);
        manager.load(aud_path + "Coin_enterin_correct_pocket.ogg", Music.class);
        manager.load(aud_path +"button_tap.ogg",Music.class);
        manager.load(aud_path +"intro_music.ogg",Music.class);
        manager.load(aud_path +"whoosh 123.mp3",Music.class);

        // Copies the portrait width and height of the chosen resolution into the static fields on
        // Assets.
        ResolutionFileResolver.Resolution resolution = game.getBestResolution();
        Assets.resolutionX = resolution.portraitWidth;
        Assets.resolutionY =  resolution.portraitHeight;
        System.out.println(game.getBestResolution());
        System.out.println("LoadingScreen->enclosing_method "+"resoX "+Assets.resolutionX);
        System.out.println("LoadingScreen->enclosing_method "+"resoY "+Assets.resolutionY);
    }

    private void load_with_resolver() {
        //loading with resolutions
        manager.setLoader(Texture.class, new TextureLoader(game.getResolver()));
        loadTexture("blue-target.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("green-target.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("red-target.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("shutter.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("shutterup.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("striker.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("cowndownBlue.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("CowndownGreen.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("cowndownRed.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("score.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("intro_screen_base.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("play_btn_default.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("bonus_points_100_popup.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("congrats_msg.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("final_popup_base.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("nextpage_btn_default.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("nextpage_btn_pressed.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("replay_btn_default.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("resume_btn_default.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("resume_btn_pressed.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("star.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("try_again_msg.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("try_again_msg2.png","msdata/cbse/8/02/8/GFX/",game.getResolver());

        loadTexture("game01_img01.jpg","msdata/cbse/8/02/8/GFX/",game.getResolver());

        loadTexture("game01_img12.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("game01_img13.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("game01_img14.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("game01_img15.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("game01_img16.png","msdata/cbse/8/02/8/GFX/",game.getResolver());
        loadTexture("game01_img17.png","msdata/cbse/8/02/8/GFX/",game.getResolver());

    }

    /**
     * The key is specifier + path, the same concatenation used by loadTexture; AssetManager.get
     * throws if that asset is not loaded yet.
     */
    public Texture getFile(String path, String specifier) {
        Texture file = manager.get(specifier + path, Texture.class);
        return file;
    }

    @Override
    public OrthographicCamera initializeCamera() {
        // A 1280 x 720 view centred at (640, 360) puts world (0, 0) at the bottom-left corner.
        OrthographicCamera camera = new OrthographicCamera(1280f, 720f);
        camera.position.set(640f, 360f, 0f);
        camera.update();
        return camera;
    }

    /**
     * Only queues the file; it loads when the manager is updated or finishes loading.
     */
    public void loadTexture(String path, String specifier) {
        manager.load(specifier + path, Texture.class);
    }

    /**
     * Builds the same key as the two-argument form. The file is resolved by whichever Texture
     * loader the manager currently has.
     */
    public void loadTexture(String path, String specifier, ResolutionFileResolver r) {
        manager.load(specifier + path, Texture.class);
    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void render(float delta) {
        // Game.render runs this before its own check, so the flag is consumed here and Game's
        // check sees false for that frame.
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
    public void update(float delta) {
        // Game.render calls update before render, so on the first frame this screen is disposed
        // and the same frame's render already goes to the new Gamescreen.
        game.setScreen(PhysicsGame.ScreenEnum.GAMESCREEN);
    }
}
