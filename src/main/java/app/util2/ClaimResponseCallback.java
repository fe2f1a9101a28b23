package app.util2;

import android.view.View;

import app.dialog.LoadingDialog;

import com.bradenor.dalbetro.activity.OffersActivity;
import com.bradenor.dalbetro.preference.Prefs;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the scholarship request mail sent from the offers screen. A successful send marks the
 * scholarship as availed ("isScholarshipAvailed"), so the other offers refuse from then on; any
 * other outcome leaves the prefs alone. Either way the loading dialog closes and a snackbar on the
 * offers root view tells the user.
 */
public final class ClaimResponseCallback implements Callback<ResponseBody> {

    public final LoadingDialog loadingDialog;
    public final Prefs prefs;
    public final OffersActivity activity;
    public final View rootView;

    public ClaimResponseCallback(LoadingDialog loadingDialog, Prefs prefs, OffersActivity activity, View rootView) {
        this.loadingDialog = loadingDialog;
        this.prefs = prefs;
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dismiss();
        if (response.isSuccessful()) {
            Prefs.sharedPreferences.edit().putBoolean("isScholarshipAvailed", true).apply();
            DialogUtils.showSnackbar("Your request for the scholarship offer has been sent.", rootView, activity);
        } else {
            DialogUtils.showSnackbar(DialogUtils.GENERIC_ERROR, rootView, activity);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        dismiss();
        DialogUtils.showSnackbar(DialogUtils.GENERIC_ERROR, rootView, activity);
    }

    private void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
