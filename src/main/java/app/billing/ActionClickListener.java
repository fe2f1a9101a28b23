/*
 * Handles a click in one of two ways, chosen by actionType when the listener is built. With 0,
 * target must be a BuySubscription and extra the EditText holding a coupon code: a non-empty code
 * is sent as JSON to verifyCouponCode behind a non-cancelable loading dialog, and
 * CouponVerifyCallback handles the reply. Any other value treats target as a
 * HomeworkRemarksAdapter and extra as a HomeworkRemark, copies the remark's fields into the
 * adapter's extras map and starts a HomeWorkLoadTask with that map.
 */
package app.billing;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ui.ToastUtil;
import app.dialog.LoadingDialog;
import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.homework.HomeworkRemark;
import app.homework.HomeworkRemarksAdapter;
import app.homework.HomeWorkLoadTask;
import com.bradenor.dalbetro.billing.BuySubscription;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPInstanceGenerator;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.util.MSConstants;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Branch selector read in onClick, where 0 is the coupon path and every other value is the
     * remark path. A mismatch between actionType and the real types of target and extra makes the
     * casts in onClick throw ClassCastException.
     */
    public final int actionType;
    public final Object target;
    public final Object extra;

    public ActionClickListener(int _action, Object _target, Object _extra)
    {
        actionType = _action;
        target = _target;
        extra = _extra;
    }

    @Override
    public final void onClick(View _view)
    {
        switch (actionType)
        {
            case 0:
                final BuySubscription buySubscription = (BuySubscription) target;
                final EditText couponInput = (EditText) extra;
                // This local copy of the static BuySubscription.defaultValue is never read in this
                // branch.
                int index = BuySubscription.defaultValue;
                // The code is stored on the activity instead of in a local, so it stays there
                // after this click returns.
                buySubscription.couponCode = couponInput
                        .getText().toString();
                // Only an exactly empty string is rejected, so a code of spaces passes this check
                // and is sent as is.
                if (buySubscription.couponCode
                        .equals(""))
                {
                    ToastUtil.showToast(
                            buySubscription,
                            "Please enter your coupon code to redeem",
                            Toast.LENGTH_LONG);
                } else
                {
                    buySubscription.couponCode = couponInput
                            .getText().toString();
                    // The return value is discarded, and the call comes before the static Prefs
                    // getters used to build the request body.
                    Prefs
                            .getInstance(buySubscription);
                    // Any exception from building the dialog or queuing the call is swallowed here
                    // with no message or log.
                    try
                    {
                        // The dialog is kept on the activity so CouponVerifyCallback can dismiss
                        // it when the server rejects the code. Making it non-cancelable stops the
                        // user from closing it while the request is in flight.
                        buySubscription.progressDialog = new LoadingDialog(
                                buySubscription, "Redeeming coupon...");
                        buySubscription.progressDialog
                                .setCancelable(false);
                        buySubscription.progressDialog
                                .show();
                        HTTPRequestCommunicator communicator = HTTPInstanceGenerator
                                .getInstance().getService();
                        // If a put fails, the stack trace is printed and the request still goes
                        // out with whatever fields were added before the failure.
                        JSONObject object = new JSONObject();
                        try
                        {
                            object.put(
                                    "user_id",
                                    Prefs.getUserAdminId());
                            object.put(
                                    "couponCode",
                                    buySubscription.couponCode);
                            object.put(
                                    "school_id",
                                    Prefs.getUserDetailSchoolId());
                            object.put(
                                    "class_id",
                                    MSConstants.CLASS_ID);
                        } catch (JSONException _exception5)
                        {
                            _exception5
                                    .printStackTrace();
                        }
                        // The body is the JSON text, not the object. enqueue returns at once and
                        // the reply arrives later in CouponVerifyCallback.
                        Call<ResponseBody> subscribeToCoupon = communicator
                                .verifyCouponCode(object
                                        .toString());
                        subscribeToCoupon
                                .enqueue(new CouponVerifyCallback(
                                        buySubscription));
                    } catch (Exception e)
                    {
                    }
                }
                // Ends the case. Without this return, control would fall through into default and
                // cast the BuySubscription to HomeworkRemarksAdapter.
                return;
            default:
                // Both casts depend on the builder passing the adapter as target and the remark as
                // extra.
                HomeworkRemarksAdapter adapter = (HomeworkRemarksAdapter) target;
                HomeworkRemark remark = (HomeworkRemark) extra;
                {
                    // Fills adapter.extras with the remark fields sent to HomeWorkLoadTask. given_to
                    // takes adapter.homeworkId and submission_id takes adapter.classId.
                    DrawHelper.putMapEntry(
                            ViewHelper.newBuilder(""), remark.remarkId,
                            adapter.extras,
                            "remarkId");
                    DrawHelper.putMapEntry(
                            ViewHelper.newBuilder(""), remark.homeworkFileId,
                            adapter.extras,
                            "homeworkFileId");
                    // Unlike the neighbouring entries, filepath is written straight into the map
                    // without DrawHelper.putMapEntry.
                    adapter.extras
                            .put("filepath", ViewHelper.newBuilder("")
                                    .append(
                                            remark.teacherFilePath)
                                    .toString());
                    DrawHelper.putMapEntry(
                            ViewHelper.newBuilder(""), adapter.homeworkId,
                            adapter.extras,
                            "given_to");
                    DrawHelper.putMapEntry(
                            ViewHelper.newBuilder(""), remark.homeworkId,
                            adapter.extras,
                            "homework_id");
                    // Html.fromHtml turns the teacher's HTML remark into styled text, and
                    // appending it keeps only the plain characters, so tags are not sent under
                    // remarks.
                    adapter.extras
                            .put("remarks", ViewHelper.newBuilder("")
                                    .append(
                                            (Object) Html.fromHtml(remark.teacherRemarks))
                                    .toString());
                    DrawHelper.putMapEntry(
                            ViewHelper.newBuilder(""), adapter.classId,
                            adapter.extras,
                            "submission_id");
                    // The status value is always "1" on this path, whatever the remark holds.
                    adapter.extras
                            .put("status", "1");
                    // adapter.extras is the adapter's own map, so it is reused across clicks and
                    // each key above is overwritten on every click. The task receives an empty
                    // JSONObject array.
                    new HomeWorkLoadTask(
                            adapter.activity,
                            adapter.extras, 114)
                            .execute(new JSONObject[0]);
                    return;
                }
        }
    }
}
