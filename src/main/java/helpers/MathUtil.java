package helpers;

/**
 * Arithmetic of the drawing helpers.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /** (b - a)² + {@code squaredRest}: the squared length of a segment from its two parts. */
    public static int squaredDistance(int b, int a, int squaredRest) {
        int d = b - a;
        return d * d + squaredRest;
    }
}
