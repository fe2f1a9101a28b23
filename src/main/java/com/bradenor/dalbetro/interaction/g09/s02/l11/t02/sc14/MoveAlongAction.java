package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc14;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class MoveAlongAction extends TemporalAction {

	private Path<Vector2> path;
	private boolean rotate = true;
	private Vector2 value = new Vector2();
	private float x, y;

	/**
	 * Creates a {@see MoveAlongAction} with default duration of 1 seconds
	 * 
	 * @param path
	 *            Path to move along
	 * @return the action created using Pool.
	 */
	public static MoveAlongAction obtain(Path<Vector2> path) {
		return obtain(path, 1f);
	}

	/**
	 * Creates a {@see MoveAlongAction}
	 * 
	 * @param path
	 *            Path to move along
	 * @param duration
	 *            Duration of the action
	 * @return the action created using Pool.
	 */
	public static MoveAlongAction obtain(Path<Vector2> path, float duration) {
		// Instances come from the shared pool, and setPool lets the action go back to it when it
		// is removed.
		Pool<MoveAlongAction> pool = Pools.get(MoveAlongAction.class);
		MoveAlongAction moveAlongAction = pool.obtain();
		moveAlongAction.setDuration(duration);
		moveAlongAction.setPath(path);
		moveAlongAction.setPool(pool);
		return moveAlongAction;
	}

	/**
	 * Initializes start values when action starts.
	 */
	@Override
	public void begin() {
		// Path values are offsets from the actor's position when the action begins.
		x = actor.getX();
		y = actor.getY();
		Gdx.app.log("arv", "X X  :" + x);
		Gdx.app.log("arv", "Y Y  :" + y);

	}

	public Path<Vector2> getPath() {
		return path;
	}

	public boolean isRotate() {
		return rotate;
	}

	@Override
	public void reset() {
		super.reset();
		// Only the path is cleared, so a pooled instance keeps the previous rotate flag.
		path = null;
	}

	/**
	 * Sets the path to move along
	 * 
	 * @param path
	 */
	public void setPath(Path<Vector2> path) {
		this.path = path;
	}

	/**
	 * Changes the object rotation to the path direction
	 * 
	 * @param rotate
	 */
	public void setRotate(boolean rotate) {
		this.rotate = rotate;
	}

	@Override
	public void update(float percent) {
		path.valueAt(value, percent);
		// For example, an actor starting at (100, 50) with a path value of (20, 10) moves to (120,
		// 60).
		actor.setPosition(x + value.x, y + value.y);

		if (rotate)
			actor.setRotation(path.derivativeAt(value, percent).angle() + -180);
	}
}
