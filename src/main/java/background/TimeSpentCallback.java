package background;

import com.bradenor.dalbetro.service.GetInitialDataService;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the user's time-spent request of the initial data load: the body goes to
 * {@link GetInitialDataService#applyTimeSpentData(String)}, which stores it and sends the
 * completion broadcast. When there is no usable reply the class-data step is reported as failed.
 */
public final class TimeSpentCallback implements Callback<ResponseBody> {

    public final GetInitialDataService service;

    public TimeSpentCallback(GetInitialDataService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String body = null;
        if (response.isSuccessful() && response.body() != null) {
            try {
                body = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (body == null || body.length() == 0) {
            service.sendInitialDataBroadcast(GetInitialDataService.CLASS_DATA, false);
            return;
        }
        service.applyTimeSpentData(body);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        service.sendInitialDataBroadcast(GetInitialDataService.CLASS_DATA, false);
    }
}
