/*
 * Records a finished assessment's score off the main thread. The test type is matched ignoring
 * case: for a posttest it counts the assessment's records with flag 1, for a pretest it counts
 * with flag 0 and passes the result to disableAssessment. Both then call completeAssessment with
 * that result and the score; any other test type returns without writing.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.analytics.AnalyticsManager;
import com.bradenor.dalbetro.models.AssessmentDetails;
import com.bradenor.dalbetro.preference.Prefs;
import dalbetro.lessons.LessonRepository;

@SuppressLint("StaticFieldLeak")
public final class ScoreSaveTask extends AsyncTask {
    public AssessmentDetails assessment;
    public androidx.fragment.app.FragmentActivity activity;
    public double score;
    public String testType;

    public ScoreSaveTask(androidx.fragment.app.FragmentActivity activity, AssessmentDetails assessment, double score, long timeSpent, String testType)
    {
        this.activity = activity;
        this.assessment = assessment;
        this.score = score;
        Prefs.getInstance(activity);
        this.testType = testType;
    }

    @Override
    public final Object doInBackground(Object aobj[])
    {
        Void avoid[] = (Void[])aobj;
        LessonRepository lessonRepository;
        int i;
        if(testType.equalsIgnoreCase("pretest") || testType.equalsIgnoreCase("posttest"))
        {
            AnalyticsManager analyticsmanager = AnalyticsManager.getInstance(activity);
            i = assessment.chapterId;
            analyticsmanager.getClass();
        }
        lessonRepository = LessonRepository.getInstance(activity);
        if(testType.equalsIgnoreCase("posttest"))
        {
            i = assessment.assessmentId;
            lessonRepository.getClass();
            // i is reused: it now holds countRecords' result, which completeAssessment receives
            // below instead of the assessment id.
            i = LessonRepository.countRecords(i, 1);
        } else
        if(testType.equalsIgnoreCase("pretest"))
        {
            int j = assessment.assessmentId;
            lessonRepository.getClass();
            i = LessonRepository.countRecords(j, 0);
            LessonRepository.disableAssessment(i);
        } else
        {
            // Test types other than pretest and posttest write nothing.
            return null;
        }
        lessonRepository.getClass();
        LessonRepository.completeAssessment(i, score);
        return null;
    }
}
