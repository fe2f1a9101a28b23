package android.support.v4.media;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05.DiseaseName;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Small helpers of the app's own code, shared by many screens: text building and comparison,
 * number formats, view animation sets, tween steps and preference writes.
 */
public final class CommonHelper {

	private CommonHelper() {
	}

	// ------------------------------------------------------------------ text

	/** Shows the builder's text followed by the number. */
	public static void showTextWithNumber(StringBuilder builder, int value, TextView view) {
		view.setText(builder.append(value).toString());
	}

	/** Shows the product of the two numbers, for example 3 atoms times 2 gives "6". */
	public static void showProduct(int count, int factor, TextView view) {
		view.setText(String.valueOf(count * factor));
	}

	/** The builder's text followed by the value and the unit, for example "12.5 m". */
	public static String appendValueAndUnit(StringBuilder builder, float value, String unit) {
		return builder.append(value).append(unit).toString();
	}

	/** Appends the four parts to the builder and returns the whole text. */
	public static String appendFourParts(StringBuilder builder, String part1, String part2, String part3, String part4) {
		return builder.append(part1).append(part2).append(part3).append(part4).toString();
	}

	/** A builder holding text, number, text; the caller goes on appending. */
	public static StringBuilder startBuilder(String text1, int number, String text2) {
		return new StringBuilder().append(text1).append(number).append(text2);
	}

	/** The three texts joined. */
	public static String concat(String text1, String text2, String text3) {
		return text1 + text2 + text3;
	}

	/** The number plus the step, for example the next index of an ordered list. */
	public static Integer plus(Integer value, int step) {
		return Integer.valueOf(value.intValue() + step);
	}

	/** A number format with at most this many fraction digits. */
	public static NumberFormat maxFractionDigitsFormat(int fractionDigits) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(fractionDigits);
		return format;
	}

	/** Adds a disease with its type to the list of a classification game. */
	public static void addDisease(String name, String type, ArrayList<DiseaseName> list) {
		list.add(new DiseaseName(name, type));
	}

	// ------------------------------------------------------------------ views

	/**
	 * Sets the named image on the view and returns the view with the id under root, so screens
	 * can chain the set-up of several images.
	 */
	public static View setImageAndFindView(String imageName, ImageView view, View root, int id) {
		view.setImageBitmap(MediaHelper.loadImage(imageName));
		return root.findViewById(id);
	}

	/** Scales child xIndex horizontally and child yIndex vertically. */
	public static void scaleChildXAndY(RelativeLayout layout, int xIndex, float scaleX, int yIndex, float scaleY) {
		layout.getChildAt(xIndex).setScaleX(scaleX);
		layout.getChildAt(yIndex).setScaleY(scaleY);
	}

	/** Sets the dialog title from a string resource. */
	public static void setAlertTitle(Context context, int titleId, AlertDialog.Builder builder) {
		builder.setTitle(context.getResources().getString(titleId));
	}

	// ------------------------------------------------------------------ animations

	/** Delays the animation and returns a new empty set for the caller to fill. */
	public static AnimationSet setStartOffsetAndNewSet(Animation animation, long offset, boolean shareInterpolator) {
		animation.setStartOffset(offset);
		return new AnimationSet(shareInterpolator);
	}

	/** Adds a fade and a move to the set; fillAfter keeps the end state. */
	public static void addBothAndSetFillAfter(AnimationSet set, AlphaAnimation alpha, Animation move, boolean fillAfter) {
		set.addAnimation(alpha);
		set.addAnimation(move);
		set.setFillAfter(fillAfter);
	}

	/** Sets whether the set keeps its end state and adds the two animations. */
	public static void setFillAfterAndAddBoth(AnimationSet set, boolean fillAfter, Animation first, Animation second) {
		set.setFillAfter(fillAfter);
		set.addAnimation(first);
		set.addAnimation(second);
	}

	/** Runs the animator at constant speed. */
	public static void setLinearInterpolator(ValueAnimator animator) {
		animator.setInterpolator(new LinearInterpolator());
	}

	// ------------------------------------------------------------------ tweens

	/**
	 * Adds the tween, then a pause in seconds, and begins a parallel block that the caller's next end() closes (the callers
	 * close one block more than they begin otherwise).
	 */
	public static void pushTweenPauseAndBeginParallel(Timeline timeline, Tween tween, float pause) {
		timeline.push(tween);
		timeline.pushPause(pause);
		timeline.beginParallel();
	}

	/** Adds a tween of the group to the two target values. */
	public static void pushGroupTweenTo(Group group, int tweenType, float duration, float target1, float target2, Timeline timeline) {
		timeline.push(Tween.to(group, tweenType, duration).target(target1, target2));
	}

	// ------------------------------------------------------------------ preferences

	public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}
}
