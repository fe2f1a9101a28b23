/*
 * Holds the server's base URL and the endpoint URLs built from it, all set once by the static
 * initializer when the class is first used. Each endpoint is built with
 * CommonHelper.appendFourParts from baseUrl, "/api/", a resource name and an action path.
 */
package app.quiz.report;

public final class ApiEndpoints {

    public static String baseUrl;
    public static String createQuizSetUrl;
    public static String createAttemptedQuizSetUrl;
    public static String quizSetDetailsUrl;
    public static String quizSetsUrl;
    public static String userPrePostTestScoreUrl;

    static {
        try {
            baseUrl = "https://support.quizapp.example:4004";
        } catch (Exception e) {
            e.printStackTrace();
            baseUrl = "";
        }

        // These assignments read baseUrl, so they must come after it is set. They are strings
        // taken at class initialization, so later changes to the public baseUrl do not change
        // them.
        createQuizSetUrl = android.support.v4.media.CommonHelper.appendFourParts(new StringBuilder(), baseUrl, "/api/", "post_quiz_sets", "/create");
        createAttemptedQuizSetUrl = android.support.v4.media.CommonHelper.appendFourParts(new StringBuilder(), baseUrl, "/api/", "post_attempted_quiz_sets", "/create");
        quizSetDetailsUrl = android.support.v4.media.CommonHelper.appendFourParts(new StringBuilder(), baseUrl, "/api/", "post_attempted_quiz_sets", "/getquizsetdetails");
        quizSetsUrl = android.support.v4.media.CommonHelper.appendFourParts(new StringBuilder(), baseUrl, "/api/", "post_attempted_quiz_sets", "/getquizsets");
        userPrePostTestScoreUrl = android.support.v4.media.CommonHelper.appendFourParts(new StringBuilder(), baseUrl, "/api/", "post_quiz_sets", "/getUserPrePostTestScore");
    }
}
