package helpers;

import java.util.ArrayList;

/**
 * String and list building shared by the screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** {@code text} followed by {@code value} (String.valueOf for numbers and objects). */
    public static String concat(String text, Object value) {
        return text + value;
    }

    /**
     * Starts the answer list that follows {@code previous}: a new list holding {@code first}.
     * {@code previous} is left as it is.
     */
    public static ArrayList<String> addStringToList(ArrayList<String> previous, String first) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(first);
        return list;
    }
}
