/*
 * Completes the PDF branch of HomeworkRemarksAdapter.previewFile. An unsuccessful HTTP status or a
 * network failure dismisses the progress dialog and shows a toast. A successful body is copied on
 * an AsyncTask into msdata/_hw.pdf under the app's external files directory and stored in
 * adapter.tempFile. onPostExecute then dismisses the dialog, shows pdfPreview alone among the
 * preview views and loads the file into it. The file name is fixed, so each download overwrites
 * the one before.
 */
package app.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Saves a downloaded homework PDF to app storage and shows it in the adapter's PDF view.
public final class PdfDownloadCallback2 implements Callback<ResponseBody> {

    public final HomeworkRemarksAdapter adapter;
    public final Context context;
    public final ProgressDialog dialog;

    public PdfDownloadCallback2(HomeworkRemarksAdapter adapter, Activity context,
                         ProgressDialog dialog) {
        this.adapter = adapter;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any status outside 200 to 299 toasts the HTTP reason phrase from response.message() and
        // skips the download.
        if (!response.isSuccessful()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
            return;
        }

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            // Set in doInBackground and read in onPostExecute, which AsyncTask runs on the main
            // thread after the background work.
            private boolean failed;

            @Override
            protected Void doInBackground(Void... params) {
                HomeworkRemarksAdapter outer = adapter;
                Context ctx = context;
                ResponseBody body = response.body();

                try {
                    // getExternalFilesDir can return null when external storage is unavailable;
                    // the resulting exception lands in the catch and marks the task failed.
                    String externalPath = ctx.getExternalFilesDir(null).toString() + "/msdata/";
                    outer.tempFile = new File(externalPath);
                    outer.tempFile.mkdirs();
                    // createNewFile returns false for an existing file, and FileOutputStream then
                    // truncates it, so a new download replaces the previous one.
                    outer.tempFile = new File(outer.tempFile + "/_hw.pdf");
                    outer.tempFile.createNewFile();
                    byte[] fileReader = new byte[4096];
                    InputStream inputStream = body.byteStream();
                    body.contentLength();
                    FileOutputStream outputStream = new FileOutputStream(outer.tempFile);
                    // Copies in 4096-byte chunks until read returns -1, then flushes, closes and
                    // returns with failed still false.
                    while (true) {
                        int read = inputStream.read(fileReader);
                        if (read == -1) {
                            outputStream.flush();
                            outputStream.close();
                            return null;
                        }
                        outputStream.write(fileReader, 0, read);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                try {
                    // Dismiss is wrapped because it can throw once the activity's window is gone.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On failure the preview views keep their previous state.
                if (failed) {
                    Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                HomeworkRemarksAdapter outer = adapter;
                File file = outer.tempFile;
                try {
                    outer.contentLayout.setVisibility(View.VISIBLE);
                    outer.imagePreview.setVisibility(View.GONE);
                    outer.webView.setVisibility(View.GONE);
                    outer.videoPreview.setVisibility(View.GONE);
                    outer.pdfPreview.setVisibility(View.VISIBLE);
                    // Vertical swiping is set before load starts rendering tempFile.
                    PDFView.Configurator configurator = outer.pdfPreview.fromFile(file);
                    configurator.swipeVertical(true);
                    configurator.load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Retrofit delivers onResponse on the main thread on Android, which AsyncTask.execute
        // requires.
        task.execute(new Void[0]);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
