/*
 * Handles the server reply for one solved question and shows it in a WebView. An empty body, a
 * body that cannot be read, a JSON or JavaScript step that throws, an HTTP error status and a
 * transport failure all end with the progress dialog closed and an alert shown instead of the
 * content. On success the body is written to preferences before it is parsed, so a body that later
 * fails to parse is still cached with the flag set.
 */
package app.lessons2;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import app.util2.DialogUtils;
import app.util2.LoginFlowHelper;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import db.LessonChangeListener;

import java.io.IOException;

import dalbetro.lessons.LessonRepository;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives a solved-question body, caches it in preferences and passes it to the page's
 * loadJsonData. The progress dialog is closed once the request completes.
 */
public final class SolvedQuestionCallback implements Callback<ResponseBody>{

    public final int questionIndex;
    public final WebView webView;
    public final SolvedQuestionsFragment fragment;
    /**
     * Typed as LessonChangeListener but filled with a SolvedQuestionsFragment, which the code
     * casts back to read its progressDialog.
     */
    public final LessonChangeListener dialogOwner;

    public SolvedQuestionCallback(SolvedQuestionsFragment fragment, int questionIndex, WebView webView, SolvedQuestionsFragment dialogOwner) {
        this.fragment = fragment;
        this.questionIndex = questionIndex;
        this.webView = webView;
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            String responseEssayString = null;
            try {
                // An IOException here leaves the string null, which sends control to the
                // missing-content alert below.
                responseEssayString = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (responseEssayString == null || responseEssayString.trim().isEmpty()) {
                dismissProgressDialog();
                LoginFlowHelper.showMissingAlert(fragment.getActivity());
            } else try {
                // Inserted verbatim between square brackets in the script, so it must already be a
                // comma-separated list of JavaScript values.
                String PrepQ = LessonRepository.getTopicNames(questionIndex);

                Prefs.getInstance(fragment.getActivity());
                Prefs.sharedPreferences.edit().putString("solvedQuestion", responseEssayString).apply();
                Prefs.sharedPreferences.edit().putBoolean("solvedQuestionExits", true).apply();

                // The body is parsed and re-serialised by toJsonLiteral before it is spliced into
                // the javascript: URL. A parse failure jumps to the catch block, where the dialog
                // is closed and a generic alert is shown.
                webView.loadUrl("javascript:loadJsonData(" + toJsonLiteral(responseEssayString) + ",[" + PrepQ + "],'" + MSConstants.JSON_DATA_PARAM + "');");
                Dialog progressDialog = ((SolvedQuestionsFragment) dialogOwner).progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                dismissProgressDialog();
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.showAlert(fragment.getActivity(), DialogUtils.GENERIC_ERROR);
                    }
                });
            }
        } else {
            dismissProgressDialog();
            if (fragment.getActivity() != null) {
                DialogUtils.showAlert(fragment.getActivity(), DialogUtils.GENERIC_ERROR);
            }
        }
        response.message();
    }

    /**
     * Reads the first JSON value of the body. A string value is re-quoted as a JSON string
     * literal, and an object, array, number or boolean is written back through its own string
     * form. Example: the body "abc" in quotes yields a quoted "abc" again, while {"a":1} yields
     * {"a":1}.
     */
    private static String toJsonLiteral(String body) throws JSONException {
        Object value = new JSONTokener(body).nextValue();
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    /**
     * Null-checked because the owning fragment may not have created a dialog.
     */
    private void dismissProgressDialog() {
        Dialog progressDialog = ((SolvedQuestionsFragment) dialogOwner).progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        final Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the method returns without touching the dialog
        // or showing an alert.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                DialogUtils.showAlert(activity, DialogUtils.GENERIC_ERROR);
            }
        });
    }
}
