package android.support.v4.media;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The fade helper a screen calls under this name. Unlike SpriteHelper.alphaAnimate it leaves the
 * previous animation's start offset alone.
 */
public final class TweenHelper {

	private TweenHelper() {
	}

	/**
	 * A fade from one alpha to another that follows the given animation: it starts offset
	 * milliseconds in, when the previous one has run.
	 */
	public static AlphaAnimation alphaAnimate(Animation previous, long offset, float fromAlpha, float toAlpha) {
		AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
		fade.setDuration(previous.getDuration());
		fade.setStartOffset(offset);
		return fade;
	}
}
