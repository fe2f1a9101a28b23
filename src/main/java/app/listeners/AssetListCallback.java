/*
 * Handles the asset-list response during sign-up. On success it parses the body as a JSON array;
 * for each entry whose assetId matches MSConstants.ASSET_TYPE, it saves that entry's asset id,
 * download URL, key and file size in Prefs, keyed by its lessonId. On network failure it shows an
 * error dialog and hands control to LoginFlowHelper.checkActiveStatus.
 */
package app.listeners;

import android.content.Context;

import com.bradenor.dalbetro.activity.SignUpActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util2.LoginFlowHelper;
import app.util2.MediaHelper;

/**
 * Stores the download details for each asset list entry whose assetId equals
 * MSConstants.ASSET_TYPE.
 */
public final class AssetListCallback implements Callback<ResponseBody> {

    public final SignUpActivity activity;
    public final Prefs prefs;
    /**
     * Both activity and context come from SignUpActivity; context is used only for the failure
     * dialog.
     */
    public final Context context;

    public AssetListCallback(SignUpActivity activity, Prefs prefs, SignUpActivity context) {
        this.activity = activity;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        MediaHelper.showErrorDialog(context, t);
        LoginFlowHelper.checkActiveStatus(activity.selfActivity, 1, "Email");
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String s = null;
            try {
                // If reading the body throws, the trace is printed and s stays null for the parse
                // below.
                s = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // One try wraps the whole loop, so an entry with a missing key or a non-integer
            // lessonId stops all later entries, while entries saved before it stay in Prefs.
            try {
                String assetId;
                JSONArray array = new JSONArray(s);
                for (int i = 0; i < array.length(); i++) {
                    // Each element is turned back into text and reparsed as its own JSONObject.
                    JSONObject object = new JSONObject(array.get(i).toString());
                    assetId = object.get("assetId").toString().trim();
                    if (assetId.equals(MSConstants.ASSET_TYPE)) {
                        // lessonId keys all four saved values, so a later entry with the same
                        // lessonId overwrites an earlier one.
                        int lessonId = Integer.parseInt(object.get("lessonId").toString().trim());
                        prefs.setAssetId(lessonId, object.get("assetId").toString().trim());
                        prefs.setLessonDownloadUrl(lessonId, object.get("productFileUrl").toString().trim());
                        prefs.setEncryptionKey(lessonId, object.get("key").toString().trim());
                        prefs.setLessonAssetSize(lessonId, object.get("fileSize").toString().trim());
                        object.get("productFileUrl").toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            response.message();
        }
    }
}
