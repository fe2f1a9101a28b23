/*
 * Handles the response of a call made for MessageCenterActivity. On success, the raw body text
 * becomes the JSONDATA argument of a new MessageCenterFragment placed in the frame container. On a
 * network failure or a non-success status, the activity's loading dialog is closed, and then
 * either an error dialog or the notification fragment is shown.
 */
package app.messages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import base.BaseActivity;
import app.lessons2.MessageCenterFragment;
import app.util2.DialogUtils;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.messagecenter.MessageCenterActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FragmentCallback implements Callback<ResponseBody> {

    public final MessageCenterActivity activity;

    public FragmentCallback(final MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Call<ResponseBody> call, final Throwable t) {
        t.printStackTrace();
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        DialogUtils.showErrorDialog((BaseActivity) this.activity, this.activity.getResources().getString(R.string.network_problem));
    }

    @Override
    public final void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String s = null;
            try {
                // The body can be read only once; on an IOException, s stays null and the fragment
                // gets a null JSONDATA.
                s = response.body().string();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                final FragmentManagerImpl fragmentManager = (FragmentManagerImpl) this.activity.getSupportFragmentManager();
                final androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                final MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("JSONDATA", s);
                messageCenterFragment.setArguments(arguments);
                // The replace swaps out whatever fragment currently occupies R.id.frame.
                transaction.replace(R.id.frame, messageCenterFragment, (String)null);
                transaction.commit();
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                // Any failure while building or committing the transaction shows the generic alert
                // through the application context.
                DialogUtils.showAlert(this.activity.getApplicationContext(), DialogUtils.GENERIC_ERROR);
            }
        }
        else {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            // A non-success status falls back to the notification fragment instead of an error
            // dialog.
            this.activity.showNotificationFragment();
        }
        final String string = response.message();
    }
}
