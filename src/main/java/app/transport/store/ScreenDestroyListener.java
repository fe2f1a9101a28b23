package app.transport.store;

import com.dalbetro.seventh.transportation.t1_5.Main;

import app.util2.MediaHelper;

/**
 * Called when the t1_5 blood-quiz screen is left (kind 2): its narration stops and the shared
 * media player is released, so nothing keeps playing over the next screen.
 */
public final class ScreenDestroyListener implements MediaHelper.ScreenDestroyListener {
    public final int kind;
    public final Object target;

    public ScreenDestroyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScreenDestroy() {
        Main main = (Main) target;
        main.assets.backgroundMusic.stop();
        MediaHelper.releaseMainPlayer();
    }
}
