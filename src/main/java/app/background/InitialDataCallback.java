/*
 * Parses the asset list returned for the initial-data request and stores it in the service's
 * preferences. Retrofit calls onResponse or onFailure; on success the body is read as a JSON
 * array, and each entry whose asset id matches the configured type has its asset id, download URL,
 * key and size saved under its lesson id. Every path ends in one
 * service.sendInitialDataBroadcast(5, ...) call. The flag is true only when the whole array was
 * walked without an exception.
 */
package app.background;

import com.bradenor.dalbetro.service.GetInitialDataService;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InitialDataCallback implements Callback<ResponseBody> {

    /**
     * Owner of the preferences that receive the parsed values, and the sender of the completion
     * broadcast; this class keeps no other state.
     */
    public final GetInitialDataService service;

    public InitialDataCallback(GetInitialDataService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        // Transport-level failure, with no HTTP response at all, reports the same code 5 as the
        // success path but with false.
        service.sendInitialDataBroadcast(5, false);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Non-2xx responses skip body parsing entirely and go straight to the false broadcast in
        // the else branch.
        if (response.isSuccessful()) {
            String strResponse = null;
            try {
                // A read failure is only logged, so strResponse stays null and the parse below
                // then runs on null.
                strResponse = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Each element is re-parsed from its string form. A non-object element throws, and
                // the whole callback reports false, though entries stored by earlier iterations
                // stay in prefs.
                JSONArray jsonArray = new JSONArray(strResponse);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataObject = new JSONObject(jsonArray.get(i).toString());
                    // Only entries whose assetId matches MSConstants.ASSET_TYPE are stored; others
                    // are skipped. Values are keyed by lessonId, so a later entry with the same
                    // lessonId overwrites an earlier one.
                    if (dataObject.get("assetId").toString().trim().equals(MSConstants.ASSET_TYPE)) {
                        // The lesson id must be an integer string: " 12 " trims to 12, but "abc"
                        // throws NumberFormatException and ends in the false broadcast.
                        int lessonId = Integer.parseInt(dataObject.get("lessonId").toString().trim());
                        String assetId = dataObject.get("assetId").toString().trim();
                        service.prefs.setAssetId(lessonId, assetId);
                        String downloadUrl = dataObject.get("productFileUrl").toString().trim();
                        service.prefs.setLessonDownloadUrl(lessonId, downloadUrl);
                        String key = dataObject.get("key").toString().trim();
                        service.prefs.setEncryptionKey(lessonId, key);
                        String fileSize = dataObject.get("fileSize").toString().trim();
                        service.prefs.setLessonAssetSize(lessonId, fileSize);
                        service.prefs.getEncryptionKey(lessonId);
                    }
                }
                // Success is reported even when nothing matched, for example for an empty array
                // [].
                service.sendInitialDataBroadcast(5, true);
            } catch (Exception e) {
                e.printStackTrace();
                service.sendInitialDataBroadcast(5, false);
            }
        } else {
            service.sendInitialDataBroadcast(5, false);
            response.message();
        }
    }
}
