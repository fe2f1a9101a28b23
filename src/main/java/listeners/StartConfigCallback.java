package listeners;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.preference.Prefs;

import app.listeners.UpdateConfigCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the start screen's config request. The config has the app config's form, so it is
 * stored the same way (see {@link UpdateConfigCallback}); a failure leaves the stored config as
 * it is and the start goes on.
 */
public final class StartConfigCallback implements Callback<ResponseBody> {

    public final StartActivity activity;

    public StartConfigCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        new UpdateConfigCallback(Prefs.getInstance(activity)).onResponse(call, response);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }
}
