package listutil;

import java.util.List;

/** Small list helpers of the quiz builders. */
public final class IndexListUtil {

    private IndexListUtil() {
    }

    /**
     * Adds value to the list and returns the next index, index + step; a counting loop uses it to
     * fill a list with 0, 1, 2, ...
     */
    public static int addAndAdvance(int value, List<Integer> list, int index, int step) {
        list.add(value);
        return index + step;
    }
}
