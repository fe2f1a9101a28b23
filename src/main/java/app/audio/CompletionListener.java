package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import app.scene.PendulumScreen;

/**
 * Runs when a libGDX screen's narration ends. kind 1: the pendulum screen's (target) intro is
 * over, so touches now reach its stage.
 */
public final class CompletionListener implements Music.OnCompletionListener {

    public final int kind;
    public final Object target;

    public CompletionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCompletion(Music music) {
        switch (kind) {
            case 1:
                Gdx.input.setInputProcessor(((PendulumScreen) target).getStage());
                break;
            default:
                break;
        }
    }
}
