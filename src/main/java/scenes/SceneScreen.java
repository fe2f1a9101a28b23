package scenes;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.audio.Music;

/**
 * Base of the libGDX scene screens that play one background track. When the hosting screen is
 * destroyed, its destroy listener stops that track through getAssets().
 */
public abstract class SceneScreen extends ApplicationAdapter {

    public final SceneAssets assets = new SceneAssets();

    public SceneAssets getAssets() {
        return assets;
    }

    @Override
    public void dispose() {
        if (assets.music != null) {
            assets.music.stop();
            assets.music.dispose();
            assets.music = null;
        }
    }

    /**
     * The loaded resources of a scene; music is the track the scene plays.
     */
    public static class SceneAssets {
        public Music music;
    }
}
