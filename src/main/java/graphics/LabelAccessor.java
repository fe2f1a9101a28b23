package graphics;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for Labels (opacity fades the text, as the label colour tints its font), with ActorAccessor's type codes: 1 position, 2 centre position,
 * 3 scale, 4 rotation, 5 opacity.
 */
public class LabelAccessor implements TweenAccessor<Label> {

	public static final int POS_XY = ActorAccessor.POS_XY;
	public static final int CPOS_XY = ActorAccessor.CPOS_XY;
	public static final int SCALE_XY = ActorAccessor.SCALE_XY;
	public static final int ROTATION = ActorAccessor.ROTATION;
	public static final int OPACITY = ActorAccessor.OPACITY;

	private final ActorAccessor actors = new ActorAccessor();

	@Override
	public int getValues(Label target, int tweenType, float[] returnValues) {
		return actors.getValues(target, tweenType, returnValues);
	}

	@Override
	public void setValues(Label target, int tweenType, float[] newValues) {
		actors.setValues(target, tweenType, newValues);
	}
}
