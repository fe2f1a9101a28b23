/*
 * Retrofit callback that passes a report text response to ReportContentActivity.generateReport. It
 * passes an empty string when the request fails or returns a non-success status.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.ReportContentActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportTextCallback implements Callback<ResponseBody> {
    public final ReportContentActivity activity;

    public ReportTextCallback(ReportContentActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        ReportContentActivity report = this.activity;
        String tag = report.tag;
        error.getLocalizedMessage();
        // A network failure still produces a report, built from empty text.
        ReportContentActivity.generateReport(this.activity, "");
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // The body stream is read once here. A successful response with a null body, or a
                // body that fails to read, skips generateReport entirely, unlike the failure
                // paths.
                String body = response.body() != null ? response.body().string() : null;
                if (body != null) {
                    ReportContentActivity.generateReport(this.activity, body);
                }
                ReportContentActivity report = this.activity;
                String tag = report.tag;
            } catch (IOException e) {
                e.printStackTrace();
                ReportContentActivity report = this.activity;
                String tag = report.tag;
                e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ReportContentActivity.generateReport(this.activity, "");
        }
    }
}
