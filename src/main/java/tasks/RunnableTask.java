package tasks;

import game.core.MotionGame;

/**
 * Work a libGDX action runs on the render thread. kind 1: a star of the motion game (target, a
 * MotionGame) was not collected in time and is taken away, so it no longer counts as on screen
 * and new stars can come.
 */
public final class RunnableTask implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                MotionGame game = (MotionGame) target;
                game.setStarCount(game.getStarCount() - 1);
                break;
            }
            default:
                break;
        }
    }
}
