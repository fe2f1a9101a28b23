package easing;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Quad;

/**
 * The easing curves the libGDX screens give their tweens, named by what they are used for, on
 * top of the tween engine's own equations.
 */
public final class Ease {

    private Ease() {
    }

    /** A named easing curve; it eases exactly as the engine equation it wraps. */
    public static final class EaseEquation extends TweenEquation {

        private final String name;
        private final TweenEquation equation;

        EaseEquation(String name, TweenEquation equation) {
            this.name = name;
            this.equation = equation;
        }

        @Override
        public float compute(float t) {
            return equation.compute(t);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Slow start and end: the engine's default curve. */
    public static final EaseEquation DEFAULT = new EaseEquation("Ease.DEFAULT", Quad.INOUT);
    public static final EaseEquation standard = DEFAULT;

    /** Fast start, slow end. */
    public static final EaseEquation easeOut = new EaseEquation("Ease.easeOut", Quad.OUT);

    /** Grows past its end value and settles back: for pieces popping into view. */
    public static final EaseEquation POP = new EaseEquation("Ease.POP", Back.OUT);
    public static final EaseEquation POPUP = POP;
    public static final EaseEquation SHOW = POP;

    /** Pulls back a little before leaving: for pieces going out of view. */
    public static final EaseEquation HIDE = new EaseEquation("Ease.HIDE", Back.IN);
}
