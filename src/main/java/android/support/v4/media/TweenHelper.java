package android.support.v4.media;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Group;

import aurelienribon.tweenengine.Timeline;

/**
 * Named forms of the small animation, tween and text helpers the screens share (the same steps
 * as in a_2, under descriptive names).
 */
public final class TweenHelper {

	private TweenHelper() {
	}

	// ------------------------------------------------------------------ text and preferences

	/** Whether the view shows exactly this text. */
	public static boolean textEquals(TextView view, String text) {
		return a_2.y(view, text);
	}

	/** Shows the builder's text followed by the speed. */
	public static void setTextWithSpeed(StringBuilder builder, int speed, TextView view) {
		a_2.x(builder, speed, view);
	}

	public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
		a_2.o(preferences, key, value);
	}

	// ------------------------------------------------------------------ tweens

	/** Adds a tween of the group to the two target values. */
	public static void tweenGroupTo(Group group, int tweenType, float duration, float target1, float target2,
			Timeline timeline) {
		a_2.u(group, tweenType, duration, target1, target2, timeline);
	}

	// ------------------------------------------------------------------ view animations

	/** Delays the animation and returns a new empty set for the caller to fill. */
	public static AnimationSet createAnimationSet(Animation animation, long offset, boolean shareInterpolator) {
		return a_2.c(animation, offset, shareInterpolator);
	}

	/** Delays the animation, sets whether it keeps its end state, and returns a new empty set. */
	public static AnimationSet createDelayedSet(Animation animation, long offset, boolean fillAfter,
			boolean shareInterpolator) {
		return a_2.d(animation, offset, fillAfter, shareInterpolator);
	}

	/** Sets whether the set keeps its end state and adds the two animations. */
	public static void addAnimations(AnimationSet set, boolean fillAfter, Animation first, Animation second) {
		a_2.q(set, fillAfter, first, second);
	}

	/** Adds a fade and a move to the set; fillAfter keeps the end state. */
	public static void addAnimations(AnimationSet set, AlphaAnimation alpha, Animation move, boolean fillAfter) {
		a_2.p(set, alpha, move, fillAfter);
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

	/** Sets whether the animation keeps its end state, shows the view and starts toStart on it. */
	public static void startAnimation(Animation animation, boolean fillAfter, View view, int visibility,
			Animation toStart) {
		animation.setFillAfter(fillAfter);
		view.setVisibility(visibility);
		view.startAnimation(toStart);
	}
}
