package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import app.util2.DialogUtils;
import app.util2.MediaHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one-device rule at sign-in. An account may be in use on one device at a time: when it is
 * active on another device the sign-in stops with a notice; when no device is registered yet,
 * this device is registered for the account and the sign-in goes on.
 */
public final class DeviceDialog {

    /** Kind of {@link #show}: no device is registered for the account yet. */
    public static final int KIND_REGISTER = 2;

    /** The sign-in screen waiting for the device check; set before a dialog is shown. */
    public static Activity activity;

    private DeviceDialog() {
    }

    /** The account is active on another device: it cannot be used here. */
    public static void showOtherDeviceActive(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Alert!")
                .setMessage(context.getString(R.string.MSG039))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Kind 2: no device is registered yet; the user is told that this device becomes the
     * account's device and, on "Continue", it is registered with {@code remarks}.
     */
    public static void show(final Context context, int kind, final String remarks) {
        if (kind != KIND_REGISTER || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Register this device")
                .setMessage("Your account will be used on this device. It cannot be used on another device at the same time.")
                .setCancelable(false)
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        registerDevice(context, remarks);
                    }
                })
                .show();
    }

    /** Registers this device for the signed-in user; on success the sign-in goes on. */
    public static void registerDevice(final Context context, String remarks) {
        HTTPRequestCommunicator communicator = HTTPRequestGenerator.getInstance()
                .build(null, "Basic " + Prefs.getAuthKey());
        communicator.create("" + Prefs.getUserId(), MediaHelper.getAndroidId(context), context.getPackageName(),
                remarks == null ? "" : remarks).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && activity instanceof LoginActivity) {
                    LoginActivity login = (LoginActivity) activity;
                    login.startInitialDataSync();
                    login.registerInitialDataReceiver();
                } else if (!response.isSuccessful()) {
                    DialogUtils.showAlert(context, DialogUtils.GENERIC_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                DialogUtils.showAlert(context, DialogUtils.GENERIC_ERROR);
            }
        });
    }
}
