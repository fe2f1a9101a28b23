/*
 * Opens the resource behind a tapped test-prep row. Users on subscription type 1 without the trial
 * flag get an access alert and nothing else. Otherwise the row's timeLimit picks the target: 1
 * opens sample papers, 2 solved questions, 3 the revision tool and 4 the glossary; other values do
 * nothing. Before each launch, the global subject id is set from the adapter's subjectId, and for
 * revision and glossary the glossary database name is set as well.
 */
package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import app.database.GlossaryDbConfig;
import app.util2.DialogUtils;

import com.bradenor.dalbetro.activity.GlossaryActivity;
import com.bradenor.dalbetro.activity.RevisiontoolActivity;
import com.bradenor.dalbetro.activity.SamplePaperActivity;
import com.bradenor.dalbetro.activity.SolvedQuestionActivityMaths;
import com.bradenor.dalbetro.activity.SolvedQuestionActivityScience;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import org.json.JSONObject;

public final class TestPrepItemClickListener implements View.OnClickListener {
    public final TestPrepAdapter adapter;
    public final int position;

    public TestPrepItemClickListener(TestPrepAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent2;
        if (adapter.pref.getCurrentSubscriptionType() == 1) {

            if (!adapter.pref.isTrialSqEnabled()) {
                DialogUtils.showAlert(adapter.activity,
                        adapter.activity.getResources().getString(R.string.trial_user_access_msg));

                return;
            }
        }
        switch (adapter.items.get(position).timeLimit) {
            case 1:
                try {

                    // Sample paper content is a JSON string in preferences. When it is missing,
                    // the empty default makes the JSONObject constructor throw; the catch below
                    // prints the error and no screen opens.
                    String m_json = Prefs.getInstance(adapter.activity).sharedPreferences.getString(
                            "SamplePaperContent", "");
                    JSONObject json = new JSONObject(m_json);
                    // The choice dialog is possible only for grades 9 and 10 with a
                    // NewSamplePapers entry; otherwise older papers open directly.
                    if (json.has("NewSamplePapers")
                            && (MSConstants.GRADE_NUMBER == 10 || MSConstants.GRADE_NUMBER == 9)) {
                        JSONObject jo = json.optJSONObject("NewSamplePapers");
                        // Subjects are keyed by their id as a string, so subjectId 2 looks up key
                        // "2". If the NewSamplePapers value is not an object, optJSONObject
                        // returns null and this call throws.
                        boolean sbObj = jo.has(adapter.subjectId + "");
                        if (sbObj) {
                            adapter.showSamplePaperDialog();
                        } else {

                            if (adapter.subjectId == 2)
                                MSConstants.currentSubjectId = 2;
                            else
                                MSConstants.currentSubjectId = 1;
                            // Without the subject key, sample papers open directly with SP_TYPE 1,
                            // the same as the fallback below.
                            intent2 = new Intent(adapter.activity, SamplePaperActivity.class);
                            intent2.putExtra("SUBJECT_ID",
                                    MSConstants.currentSubjectId);
                            intent2.putExtra("SP_TYPE", 1);
                            adapter.activity.startActivity(intent2);
                        }
                    } else {

                        if (adapter.subjectId == 2)
                            MSConstants.currentSubjectId = 2;
                        else
                            MSConstants.currentSubjectId = 1;
                        intent2 = new Intent(adapter.activity, SamplePaperActivity.class);
                        intent2.putExtra("SUBJECT_ID",
                                MSConstants.currentSubjectId);
                        intent2.putExtra("SP_TYPE", 1);
                        adapter.activity.startActivity(intent2);
                    }

                } catch (Exception e1) {

                    e1.printStackTrace();
                }

                break;
            case 2:

                // Subject 2 opens the science screen with SUBJECT_ID 2. Any other subject opens
                // maths with SUBJECT_ID equal to the raw subjectId, while the global id is set to
                // 1.
                if (adapter.subjectId == 2) {
                    MSConstants.currentSubjectId = 2;
                    intent2 = new Intent(adapter.activity,
                            SolvedQuestionActivityScience.class);
                    intent2.putExtra("LESSON_SPECIFIC", false);
                    intent2.putExtra("SUBJECT_ID",
                            MSConstants.currentSubjectId);
                } else {
                    MSConstants.currentSubjectId = 1;
                    intent2 = new Intent(adapter.activity,
                            SolvedQuestionActivityMaths.class);
                    intent2.putExtra("LESSON_SPECIFIC", false);
                    intent2.putExtra("SUBJECT_ID", adapter.subjectId);

                }

                adapter.activity.startActivity(intent2);

                break;
            case 3:

                if (adapter.subjectId == 2) {
                    MSConstants.currentSubjectId = 2;
                    // The static database name is set before the screen starts: the science file
                    // for subject 2 and the maths file otherwise.
                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";

                } else {
                    MSConstants.currentSubjectId = 1;
                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
                }
                intent2 = new Intent(adapter.activity, RevisiontoolActivity.class);
                intent2.putExtra("SUBJECT_ID", adapter.subjectId);
                // Started for a result with request code 100, unlike the other targets.
                adapter.activity.startActivityForResult(intent2, 100);

                break;
            case 4:

                // Same subject and database choice as in the revision case.
                if (adapter.subjectId == 2) {
                    MSConstants.currentSubjectId = 2;
                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";

                } else {
                    MSConstants.currentSubjectId = 1;
                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";

                }
                intent2 = new Intent(adapter.activity, GlossaryActivity.class);
                intent2.putExtra("SUBJECT_ID", adapter.subjectId);
                adapter.activity.startActivity(intent2);
                break;

            default:
                break;

        }
    }
}
