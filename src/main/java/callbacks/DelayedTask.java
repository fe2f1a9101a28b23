package callbacks;

import game.core.MotionGame;

/**
 * Work run after a delay on the render thread. kind 2: the police van of the motion game
 * (target, a MotionGame) drove out of sight; after the pause the game-over panel comes up.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((MotionGame) target).showGameOver();
                break;
            default:
                break;
        }
    }
}
