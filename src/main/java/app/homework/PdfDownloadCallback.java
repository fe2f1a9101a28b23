/*
 * Retrofit callback for the PDF download started in HomeworkAdapter.loadAttachment. Retrofit
 * delivers it on the main thread, so a successful body is copied to msdata/_hw.pdf in the app's
 * external files directory by an AsyncTask. Back on the main thread it closes the progress dialog
 * and shows the file in the adapter's pdfView, hiding the other viewers. HTTP errors and transport
 * failures close the dialog and show a toast instead. Each download overwrites the same file.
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
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PdfDownloadCallback implements Callback<ResponseBody> {
    public final Context context;
    /**
     * The adapter whose pdfFile and viewer views this callback writes and switches.
     */
    public final HomeworkAdapter owner;
    public final ProgressDialog progressDialog;

    public PdfDownloadCallback(HomeworkAdapter owner, Activity activity, ProgressDialog progressDialog) {
        this.owner = owner;
        this.context = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

        if (response.isSuccessful()) {

            new AsyncTask<Void, Void, Void>() {
                // Set in the background when copying throws and read in onPostExecute on the main
                // thread.
                private boolean failed;

                @Override
                public final Void doInBackground(Void... voids) {
                    ResponseBody responseBody = response.body();
                    try {
                        // getExternalFilesDir returns null when shared storage is unavailable; the
                        // resulting NullPointerException is caught and marks the download failed.
                        String cacheDir = context.getExternalFilesDir(null).toString();
                        // pdfFile first holds the directory so that mkdirs creates it, then is
                        // replaced by the file inside it.
                        owner.pdfFile = new File(cacheDir + "/msdata/");
                        owner.pdfFile.mkdirs();
                        owner.pdfFile = new File(owner.pdfFile + "/_hw.pdf");
                        // Returns false when the file already exists; FileOutputStream truncates
                        // it anyway.
                        owner.pdfFile.createNewFile();

                        InputStream is;
                        OutputStream output;
                        byte[] data = new byte[1024 * 4];
                        int count;
                        is = responseBody.byteStream();

                        long fileSize = responseBody.contentLength();
                        output = new FileOutputStream(owner.pdfFile);


                        // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                        while ((count = is.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                        output.close();
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any error while creating or writing the file lands here and makes
                        // onPostExecute show "Download failed".
                        failed = true;
                    }
                    return null;
                }

                @Override
                public final void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Dismissing is wrapped so that an error there still lets the result be
                    // handled.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (failed) {
                        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f = owner.pdfFile;
                    try {
                        owner.webContainer.setVisibility(View.VISIBLE);
                        owner.imageView.setVisibility(View.GONE);
                        owner.webView.setVisibility(View.GONE);
                        owner.videoView.setVisibility(View.GONE);
                        owner.pdfView.setVisibility(View.VISIBLE);
                        // Loads the file with vertical swiping; an error while loading is only
                        // printed.
                        PDFView.Configurator conf = owner.pdfView.fromFile(f);
                        conf.swipeVertical(true);
                        conf.load();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
        } else {
            // The HTTP reason phrase, which can be empty; it is shown as the toast text.
            String errorMessage = response.message();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
