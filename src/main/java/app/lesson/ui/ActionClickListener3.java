/*
 * Routes a click to one of five actions chosen by actionType, casting target and argument to the
 * types that action expects. 0 deletes a bookmark row and restarts the bookmark screen, 1 hands
 * lesson details to its list adapter, 2 redeems a coupon through an asynchronous request, 3 opens
 * a review of an attempted quiz set, and any other value previews a homework remark's teacher
 * file. Whoever creates the listener must pair each actionType with matching target and argument
 * types; a mismatch throws ClassCastException when the click arrives.
 */
package app.lesson.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;

import app.billing.CouponResponseCallback;
import app.bookmark.BookmarkItem;
import ui.ToastUtil;
import app.database.LessonDbHelper;
import app.dialog.LoadingDialog;
import app.homework.HomeworkRemark;
import app.homework.HomeworkRemarksAdapter;
import app.homework.QuizTopicAdapter;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.billing.BuySubscriptionActivity;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.JsonLessonDetails;
import com.bradenor.dalbetro.myschool.AdapterSchoolQuizDetails;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPInstanceGenerator;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.util.MSConstants;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * actionType selects the switch branch in onClick; target and argument are cast there, so
     * their runtime types must match that branch.
     */
    public final int actionType;
    public final Object target;
    public final Object argument;

    public ActionClickListener3(int actionType, Object target, Object argument) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                BookmarkAdapter2 ba = (BookmarkAdapter2) target;
                BookmarkItem item = (BookmarkItem) argument;
                // Deletes by the item's screenId, then finishes the activity and starts it again
                // with its own intent so the list is rebuilt from the database; any exception is
                // caught and discarded.
                SQLiteOpenHelper dh1 = new LessonDbHelper(ba.activity);
                try {
                    SQLiteDatabase d1 = dh1.getWritableDatabase();
                    d1.delete("table_bookmark", "screenid=" + item.screenId,
                            new String[] {});
                    ba.activity.finish();
                    ba.activity.startActivity(ba.activity.getIntent());
                } catch (Exception ex) {
                    ex.toString();
                }
                return;
            case 1:
                LessonListAdapter2 adapter = (LessonListAdapter2) target;
                JsonLessonDetails details = (JsonLessonDetails) argument;
                adapter.loadLesson(details);
                return;
            case 2:
                BuySubscriptionActivity activity = (BuySubscriptionActivity) target;
                EditText editText = (EditText) argument;
                {
                    // The code is read from the EditText at click time; an empty string only shows
                    // a toast and sends no request.
                    activity.couponCode = editText.getText().toString();
                    if (activity.couponCode.equals("")) {
                        ToastUtil.showToast(activity, "Please enter your coupon code to redeem", 1);
                    } else {
                        activity.couponCode = editText.getText().toString();
                        Prefs prefs = Prefs.getInstance(activity);
                        try {
                            // The loading dialog is kept in the activity's loadingDialog field and
                            // made non-cancelable, and it is shown before the request is queued so
                            // it covers the whole call.
                            activity.loadingDialog =
                                    new LoadingDialog(activity, "Redeeming coupon...");
                            activity.loadingDialog.setCancelable(false);
                            activity.loadingDialog.show();

                            HTTPRequestCommunicator communicator =
                                    HTTPInstanceGenerator.getInstance()
                                            .getService();
                            // The request body carries the user admin id, coupon code, school id
                            // and CLASS_ID; a JSONException only logs and leaves the body with the
                            // keys already put.
                            JSONObject jsonBody = new JSONObject();
                            try {
                                jsonBody.put("user_id", prefs.getUserAdminId());
                                jsonBody.put("couponCode", activity.couponCode);
                                jsonBody.put("school_id", prefs.getUserDetailSchoolId());
                                jsonBody.put("class_id", MSConstants.CLASS_ID);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // enqueue returns at once; CouponResponseCallback, built with the
                            // activity, receives the outcome later.
                            communicator.verifyCouponCode(jsonBody.toString())
                                    .enqueue(new CouponResponseCallback(activity));
                        } catch (Exception ex) {}
                    }
                }

                return;
            case 3:
                QuizTopicAdapter topicAdapter = (QuizTopicAdapter) target;
                AttemptedQuizSetModel model = (AttemptedQuizSetModel) argument;
                AttemptedQuizSetModel attemptedQuizSetModel = null;
                AdapterSchoolQuizDetails aqsDetails = topicAdapter.detailsAdapter;
                int intValue = model.topicId;
                // The id is turned into a string and parsed back to an int before matching; the
                // loop takes the first set in the details adapter with that id.
                String attempted_quiz_set_id = "" + model.attemptedQuizSetId;
                try {
                    int aqs_id = Integer.parseInt(attempted_quiz_set_id);
                    for (int i = 0; i < aqsDetails.attemptedQuizSets.size(); i++) {
                        if (aqsDetails.attemptedQuizSets.get(i).attemptedQuizSetId == aqs_id) {
                            attemptedQuizSetModel = aqsDetails.attemptedQuizSets.get(i);
                            break;
                        }
                    }
                    // If no set matched, attemptedQuizSetModel is still null, reading its name
                    // throws, and the catch logs it without starting the activity.
                    Intent intent = new Intent(aqsDetails.activity, QuizQuestionaireActivity.class);
                    // The extras are quiz format 3, a set id and a duration of 0, the matched
                    // set's name, description and id, the clicked model's topic id, and lesson
                    // mode 104.
                    intent.putExtra("QUIZ_FORMAT", 3);
                    intent.putExtra("QUIZ_SET_ID", 0);
                    intent.putExtra("QUIZ_SET_NAME", attemptedQuizSetModel.name);
                    intent.putExtra("QUIZ_SET_DESCRIPTION", attemptedQuizSetModel.description);
                    intent.putExtra("USER_QUIZ_SET_DETAIL_ID", attemptedQuizSetModel.id);
                    intent.putExtra("QUIZ_SET_DURATION", 0);
                    intent.putExtra("TOPIC_ID", intValue);
                    intent.putExtra("QUIZ_LESSON_MODE", 104);
                    aqsDetails.activity.startActivity(intent);

                } catch (Exception ex_) {
                    ex_.printStackTrace();
                }
                return;
            default:
                // Every actionType other than 0 to 3 lands here, so the target must be a
                // HomeworkRemarksAdapter and the argument a HomeworkRemark.
                HomeworkRemarksAdapter adapter_h = (HomeworkRemarksAdapter) target;
                HomeworkRemark remark = (HomeworkRemark) argument;
                adapter_h.previewFile(remark.teacherFilePath);
                return;
        }
    }

}
