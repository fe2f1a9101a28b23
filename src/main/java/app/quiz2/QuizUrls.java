/*
 * Holds the quiz server endpoints as static strings, each built by appending an /api/ path to
 * baseUrl when the class initializes.
 */
package app.quiz2;

import com.bradenor.dalbetro.util.MSConstants;

public final class QuizUrls
{
    public static String baseUrl = "";
    public static String storageUrl = "https://storage.googleapis.com/lms-app";

    /**
     * Static initializers run in textual order, so this block sets baseUrl before the URL fields
     * below concatenate it. Moving those fields above the block would build them from the empty
     * baseUrl. Reassigning baseUrl later does not change URLs that are already built.
     */
    static
    {
        try
        {
            String appBaseUrl = "https://quiz-api.example:4004";
            String appDomain = MSConstants.DOMAIN;

            baseUrl = appBaseUrl;

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String quizSetSchoolsUrl = baseUrl + "/api/" + "quiz_set_schools" + "/getquizsets";
    public static String quizSetDetailsUrl = baseUrl + "/api/" + "quiz_sets" + "/getquizsetdetails";
    public static String createAttemptUrl = baseUrl + "/api/" + "attempted_quiz_sets" + "/create";
    public static String attemptedQuizSetsUrl = baseUrl + "/api/" + "attempted_quiz_sets" + "/getattemptedquizsets";

    public static String attemptedDetailsUrl = baseUrl + "/api/" + "attempted_quiz_sets" + "/getquizsetdetails";
    public static String updateUserUrl = baseUrl + "/api/" + "quiz_users" + "/updateUser/";
}
