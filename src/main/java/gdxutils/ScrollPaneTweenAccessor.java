package gdxutils;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine scroll a ScrollPane. Type 1 (SCROLL_XY) is the scroll position, x then y:
 * tweening it to (29, 296) scrolls the content 296 down, back to (29, 0) scrolls it to the top.
 */
public class ScrollPaneTweenAccessor implements TweenAccessor<ScrollPane> {

	public static final int SCROLL_XY = 1;

	@Override
	public int getValues(ScrollPane target, int tweenType, float[] returnValues) {
		if (tweenType != SCROLL_XY) {
			return -1;
		}
		returnValues[0] = target.getScrollX();
		returnValues[1] = target.getScrollY();
		return 2;
	}

	@Override
	public void setValues(ScrollPane target, int tweenType, float[] newValues) {
		if (tweenType != SCROLL_XY) {
			return;
		}
		target.setScrollX(newValues[0]);
		target.setScrollY(newValues[1]);
		// The tween is the animation, so the shown position follows at once instead of easing again.
		target.updateVisualScroll();
	}
}
