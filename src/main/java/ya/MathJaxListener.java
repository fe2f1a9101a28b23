package ya;

/**
 * Told when the MathJax page used to render formulas has loaded.
 */
public interface MathJaxListener {
    default void onMathJaxReady() {
    }

}
