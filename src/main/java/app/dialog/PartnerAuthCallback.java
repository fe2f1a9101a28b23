/*
 * Handles the partner-programme verification reply for NasoDialog. OkHttp delivers both callbacks
 * off the main thread, so each one posts its UI work to the main looper. Every outcome dismisses
 * the owner's progress dialog. A reply whose verified field is "true" stores the response and any
 * content URL in shared preferences, submits the referral and opens a TermsDialog. A failed
 * request or an unverified reply marks the programme as not to be asked again.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PartnerAuthCallback implements okhttp3.Callback {
    public final NasoDialog owner;

    public PartnerAuthCallback(NasoDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {

        e.printStackTrace();

        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                Prefs.getInstance(owner.activity).setPartnerProgrammeNotAsk();
            }
        });
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

        // The body is read here on the background thread; it can be consumed only once, and the
        // posted task uses this copy.
        final String myResponse = response.body().string();

        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(
                new Runnable() {
                    @Override
                    public void run() {

                        if (owner.progressDialog != null) {
                            owner.progressDialog.dismiss();
                        }

                        Prefs prefs = Prefs.getInstance(owner.activity);

                        try {
                            final JSONObject reader = new JSONObject(myResponse);
                            // getString also turns a JSON boolean into "true" or "false", so
                            // either form passes. A missing key throws and ends in the catch,
                            // where only the progress dialog has been closed.
                            final String verifiedStatus = reader.getString("verified");

                            if (verifiedStatus.equals("true")) {
                                if (owner.dialog != null) {
                                    owner.dialog.dismiss();
                                }

                                Prefs.sharedPreferences.edit().putString("PARTNER_PROGRAMME", myResponse).apply();
                                prefs.setPartnerProgrammeNotAsk();

                                // A reply without content_url leaves any PARTNER_CONTENT stored
                                // earlier unchanged.
                                String contentS = reader.optString("content_url", null);
                                if (contentS != null) {
                                    Prefs.sharedPreferences.edit().putString("PARTNER_CONTENT", contentS).apply();
                                }

                                NasoDialog.submitReferral(owner);

                                TermsDialog termsDialog = new TermsDialog(R.drawable.naso_popup2, owner.listener, false, -1);
                                termsDialog.show(owner.activity);

                            } else {
                                NasoDialog.showSnackbar(owner, "Dear Student, we are not able to authenticate you. Kindly check your credentials and try again.");
                                prefs.setPartnerProgrammeNotAsk();
                            }

                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
