package app.helpers;

/** String building helper of the quiz builders. */
public final class AppendHelper {

    private AppendHelper() {
    }

    /** Appends the part and then the separator, and returns the whole text so far. */
    public static String appendAndBuild(StringBuilder builder, String part, String separator) {
        return builder.append(part).append(separator).toString();
    }
}
