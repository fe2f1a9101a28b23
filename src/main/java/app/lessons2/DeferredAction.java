package app.lessons2;

import com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07.Main;

/**
 * Runnable for a fixed action: 0 plays the audio in the screen's web view, any other value calls {@link Main}.
 */
public final class DeferredAction implements Runnable {

    public final int actionType;

    public DeferredAction(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void run() {
        switch (actionType) {
            // ScreenFragment.webView is static and has to be set before this runs. The script
            // result is delivered to JsValueCallback.
            case 0 -> ScreenFragment.webView.evaluateJavascript(ScreenFragment.buildJsCall("_audio.playAudio", ""), new JsValueCallback());
            default -> Main.initStaticState();
        }
    }
}
