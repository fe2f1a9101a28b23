package callbacks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import game.core.MotionGame;

/**
 * Runs when a screen's narration ends. kind 2: the motion game's (target, a MotionGame) intro
 * narration is over, so touches now reach its stage.
 */
public final class MusicCompletionListener implements Music.OnCompletionListener {

    public final int kind;
    public final Object target;

    public MusicCompletionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCompletion(Music music) {
        switch (kind) {
            case 2:
                Gdx.input.setInputProcessor(((MotionGame) target).getStage());
                break;
            default:
                break;
        }
    }
}
