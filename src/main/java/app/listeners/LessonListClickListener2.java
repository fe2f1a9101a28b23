/*
 * Handles two buttons on the lesson list screen. Code 0 opens the subscription purchase screen.
 * Any other code checks the school, section and roll number fields and then starts
 * StudentResultTask with them.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.task2.StudentResultTask;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.billing.BuySubscriptionActivity;

public final class LessonListClickListener2 implements View.OnClickListener {
    private final int action;
    private final LessonListActivity activity;

    public LessonListClickListener2(LessonListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, BuySubscriptionActivity.class));
                break;
            default:
                boolean flag = true;

                try {
                    // The school text is split on "-" and the second part is kept, so
                    // "Springfield-42" gives "42". Text without a dash throws; the exception is
                    // caught and lastSearchText keeps its previous value.
                    activity.lastSearchText = activity.schoolAutoComplete.getText().toString().split("-")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The checks run in order, and only the first failing one shows a toast: a
                    // missing school part together with an empty referral field, then an empty
                    // section, then an empty roll number. Any exception here, such as a null
                    // field, also stops the request.
                    if (activity.lastSearchText.length() == 0 && activity.emailInput.getText().toString().trim().length() == 0) {
                        flag = false;
                        Toast.makeText(activity, "Either select your desired school or enter your referral code.", Toast.LENGTH_LONG).show();
                    } else if (activity.lastSubjectText.length() == 0) {
                        flag = false;
                        Toast.makeText(activity, "Please select your section.", Toast.LENGTH_LONG).show();
                    } else if (activity.nameInput.getText().toString().length() == 0) {
                        flag = false;
                        Toast.makeText(activity, "Please enter your roll number.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    flag = false;
                }

                if (flag) {
                    new StudentResultTask(activity, activity.lastSearchText, activity.emailInput.getText().toString(), activity.footerLabel.getText().toString(),
                            activity.lastSubjectText, activity.nameInput.getText().toString()).execute();
                }

                break;
        }
    }
}
