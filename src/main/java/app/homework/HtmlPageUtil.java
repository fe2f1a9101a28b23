package app.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.util.Quiz.QuizUtility;

import ui.ToastUtil;
import download.DownloadListener;
import app.quiz2.QuizUrls;
import app.task2.ProxyConfig;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HtmlPageUtil implements DownloadListener {

    public static String currentRequestPath = "";

    public static void saveHtmlFile(Context applicationContext, String content, String fileName) {
        File htmlFile = new File(applicationContext.getFilesDir().toString() + "/msdata/CBSE/MathJax", fileName);
        if (htmlFile.exists()) {
            htmlFile.delete();
        }
        try {
            htmlFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(htmlFile, true);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The quiz pages' rewrite: QuizUtility.addImageClickHandlers. */
    public static String rewriteImageTags(String content) {
        return QuizUtility.addImageClickHandlers(content);
    }

    public static void writeMathJaxPage(Context context, int port, String content, String page_name) {
        try {
            String mathjax_string = "<!DOCTYPE html>\n"
                    + "<html lang=\"en\">\n"
                    + "<head>\n"
                    + "<meta charset=\"UTF-8\">\n"
                    + "<meta http-equiv=\"X-UA-Compatible\" "
                    + "content=\"IE=edge\">\n"
                    + "<meta name=\"viewport\" "
                    + "content=\"width=device-width, "
                    + "user-scalable=no\">\n"
                    + "<style>\n"
                    + " body { background:#f9f9f9; padding:0; "
                    + "margin:0; box-sizing:border-box;}\n"
                    + ".ppContainer{ background-color:#ffffff;"
                    + " border-radius:4px; "
                    + "color:#000000;font-family: 'arial';"
                    + " font-size:16px;width:100%; float:left;}\n"
                    + ".ppHead{cursor: pointer;padding:15px;"
                    + "font-size:14px;font-weight:bold;}\n"
                    + ".ppHead p{margin:0;}\n"
                    + ".hide{ display:none;}\n"
                    + ".explaination{padding: 15px; border-top:"
                    + " 1px solid #ccc; width:100%; "
                    + "box-sizing: border-box;}\n"
                    + ".explainationContent{border: 1px solid"
                    + " #1b4e0c;padding: 15px;width:100%; "
                    + "box-sizing: border-box;}\n"
                    + ".explaination h3{margin:0 0 10px 0;}\n"
                    + ".explaination p{margin-top: 0; color: "
                    + "#7a0852; font-size: 15px; "
                    + "line-height: 20px;}\n"
                    + ".attempt{margin-top: 15px;}\n"
                    + ".attempt a{border-radius: 28px; "
                    + "border: 1px solid #bc83a8; "
                    + "display: inline-block; color: #c1bbbb;"
                    + " text-decoration: none; font-size: 14px;"
                    + " font-weight:normal;  padding: 6px 13px;}"
                    + ".align-right{text-align:right}\n"
                    + ".align-center{text-align:center}\n"
                    + ".navBar{ margin-top:30px;}\n"
                    + ".navBar input[type=submit]{display: "
                    + "block; padding: 11px; text-align: "
                    + "center; background: #0170c1; color:"
                    + " #fff; width: 100%; border: 0; "
                    + "  border-radius: 0 0 4px 4px;"
                    + "font-size: 17px; cursor:pointer;}\n"
                    + ".disabled{pointer-events: none; opacity: .6;}\n"
                    + "@media(max-width:480px){\n"
                    + ".ppContent .options li{padding-left:60px;}\n"
                    + ".ppContent .options li ."
                    + "indexen{left: 20px;}    \n"
                    + "#TG0{font-family:Arial;font-size:14px;}"
                    + "</style>\n"
                    + "<script type=\"text/javascript\" src=\"https://127.0.0.1:"
                    + port
                    + "/MathJax/MathJax.js\">\n" +
                    "MathJax.Hub.Config({\n" +
                    "\tshowMathMenu: false\n" +
                    "\t\n" +
                    "});" +
                    "</script>\n"
                    + "<script src=\"https://127.0.0.1:"
                    + port
                    + "/MathJax/jquery.js\"></script>\n"
                    + "<script>\n"
                    + "$(document).ready(function(){\n"
                    + "\n"
                    + "\n"
                    + "$('#TG00, #TG0, #TG1, #TG2').find('*').each(function( index, element ) {\n"
                    + "  \n"
                    + "   $(element).removeAttr(\"class\");\n"
                    + "   $(element).removeAttr(\"style\");\n"
                    + " });\n"
                    + "});\n"
                    + "$(document).ready(function(){\n"
                    + " $( \"img\" ).each(function( index ) {\n"
                    + "  var maxWidth = 200; // Max width for the image\n"
                    + "  var maxHeight = 200;    // Max height for the image\n"
                    + "   $(this).attr(\"width\", maxWidth);\n"
                    + "   $(this).attr(\"height\", maxWidth);\n"
                    + " });\n"
                    + "});</script>\n"
                    + "<script>\n$(document).ready("
                    + "function(){\n"
                    + "$(\".ppHead\") "
                    + "});\n"
                    + "</script>\n"
                    + "</head>\n"
                    + "<body><div class=\"ppHead\"><div id=TG0>"
                    + (content.contains("<img") && content.contains("src=") ? rewriteImageTags(content) : content)
                    + "</div></div>\n"
                    + "</body></html>\n";
            String updatedMathJaxContent = mathjax_string;
            if (mathjax_string.contains("https://www.w3.org/1998/Math/MathML")) {
                updatedMathJaxContent = mathjax_string.replace("https://www.w3.org/1998/Math/MathML", "https://www.w3.org/TR/MathML3/");
            }
            saveHtmlFile(context, updatedMathJaxContent, page_name + ".html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadHomework(final Activity activity, String dynamicUrl, final String fileName, int activityId) {
        if (PermissionHelper.hasStoragePermission(activity)) {
            try {
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Please wait downloading");
                progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
                progressDialog.show();
                HTTPRequestCommunicator requestCommunicator = HTTPRequestGenerator.getInstance().build();
                Call<ResponseBody> call = requestCommunicator.downloadFileWithDynamicUrlSync(dynamicUrl);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public final void onResponse(Call<ResponseBody> call2, final Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            new AsyncTask<Void, Void, Void>() {
                                private boolean saved = false;

                                @Override
                                public final Void doInBackground(Void[] voidArr) {
                                    File temporaryFile;
                                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                    boolean toggle = true;
                                    boolean folderMissing = folder.exists() ^ toggle;
                                    if (folderMissing) {
                                        folder.mkdirs();
                                    }
                                    Random rand = new Random();
                                    String indexLast = fileName.substring(fileName.lastIndexOf("."));
                                    int randomValue = rand.nextInt(10000);
                                    temporaryFile = new File(folder, fileName);
                                    boolean insideFolder;
                                    try {
                                        insideFolder = isInsideFolder(folder, temporaryFile);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        insideFolder = false;
                                    }
                                    if (!insideFolder) {
                                        return null;
                                    }
                                    if (temporaryFile.exists()) {
                                        temporaryFile.delete();
                                    }
                                    try {
                                        byte[] fileReader = new byte[4096];
                                        InputStream inputStream = response.body().byteStream();
                                        long contentLength = response.body().contentLength();
                                        FileOutputStream fileOutputStream = new FileOutputStream(temporaryFile);
                                        while (true) {
                                            int read = inputStream.read(fileReader);
                                            if (read == -1) {
                                                break;
                                            } else {
                                                fileOutputStream.write(fileReader, 0, read);
                                            }
                                        }
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                        saved = true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                public final void onPostExecute(Void voidR) {
                                    super.onPostExecute(voidR);
                                    try {
                                        progressDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (saved) {
                                        ToastUtil.showToast(activity, "Homework downloaded in download folder", 1);
                                    } else {
                                        ToastUtil.showToast(activity, "Homework download failed", 1);
                                    }
                                }
                            }.execute(new Void[0]);
                        } else {
                            response.message();
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtil.showToast(activity, "Homework download failed", 1);
                        }
                    }

                    @Override
                    public final void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(activity, "Homework download failed", 1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String basePath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath + File.separator);
    }

    // Subject ids depend on the current grade (7 to 10).
    public static int getSubjectCode(String subjectName) {
        int subjectId = 0;
        if (subjectName.equals("Science")) {
            if (MSConstants.GRADE_NUMBER == 7) {
                subjectId = 2;
            } else if (MSConstants.GRADE_NUMBER == 8) {
                subjectId = 4;
            } else if (MSConstants.GRADE_NUMBER == 9) {
                subjectId = 6;
            } else if (MSConstants.GRADE_NUMBER == 10) {
                subjectId = 8;
            }
        } else if (subjectName.equals("Maths")) {
            if (MSConstants.GRADE_NUMBER == 7) {
                subjectId = 1;
            } else if (MSConstants.GRADE_NUMBER == 8) {
                subjectId = 3;
            } else if (MSConstants.GRADE_NUMBER == 9) {
                subjectId = 5;
            } else if (MSConstants.GRADE_NUMBER == 10) {
                subjectId = 7;
            }
        }
        return subjectId;
    }

    public static String getSubjectName(int subjectId) {
        String subjectName = "";
        if (((subjectId == 1) && (MSConstants.GRADE_NUMBER == 7)) || ((subjectId == 3) && (MSConstants.GRADE_NUMBER == 8)) || ((subjectId == 5) && (MSConstants.GRADE_NUMBER == 9)) || ((subjectId == 7) && (MSConstants.GRADE_NUMBER == 10))) {
            subjectName = "Maths";
        } else if (((subjectId == 2) && (MSConstants.GRADE_NUMBER == 7)) || ((subjectId == 4) && (MSConstants.GRADE_NUMBER == 8)) || ((subjectId == 6) && (MSConstants.GRADE_NUMBER == 9)) || ((subjectId == 8) && (MSConstants.GRADE_NUMBER == 10))) {
            subjectName = "Science";
        }
        return subjectName;
    }

    public static void setFileIcon(ImageView icon, String filename) {
        String extension = filename.substring(filename.lastIndexOf("."));
        if (extension.equals(".pdf")) {
            icon.setImageResource(R.drawable.pdf_download);
        } else if (extension.equals(".txt")) {
            icon.setImageResource(R.drawable.text_fields);
        } else if (extension.equals(".png") || extension.equals(".jpeg") || extension.equals(".jpg")) {
            icon.setImageResource(R.drawable.image_download);
        } else if (extension.equals(".gif")) {
            icon.setImageResource(R.drawable.gif_download);
        } else if (extension.equals(".html") || extension.equals(".htm")) {
            icon.setImageResource(R.drawable.web_page);
        } else if (extension.equals(".mp4")) {
            icon.setImageResource(R.drawable.mp4_video);
        }
    }

    public static void loadHomework(final Context context, String htmlText, WebView webView) {
        String newText = Html.fromHtml(htmlText).toString().replaceAll("\u0000", "");
        String newText2 = newText.replaceAll("&nbsp;", "");
        writeMathJaxPage(context, 8081, newText2, "index_homework");
        webView.setWebViewClient(new WebViewClient() {

            // Images come from remote storage; MathJax scripts from the CDN or the local server.
            @Override
            public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse webResourceResponse;
                String encodedPath = request.getUrl().getEncodedPath();
                HtmlPageUtil.currentRequestPath = encodedPath;
                try {
                    if (!currentRequestPath.contains(".gif") && !currentRequestPath.contains(".png") && !currentRequestPath.contains(".jpg") && !currentRequestPath.contains(".jpeg")) {
                        String url = request.getUrl().getEncodedPath();
                        if (url.contains("www.w3.org/1998")) {
                            URL url2 = new URL("https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=MML_HTMLorMML");
                            URLConnection httpsURLConnection = url2.openConnection();
                            webResourceResponse = new WebResourceResponse(httpsURLConnection.getContentType(), httpsURLConnection.getHeaderField("encoding"), httpsURLConnection.getInputStream());
                        } else if (request.getUrl().toString().contains("cdn.mathjax.org") || request.getUrl().toString().contains("cdnjs.cloudflare.com") || request.getUrl().toString().contains("http://192.168.164.130")) {
                            String subUrl = currentRequestPath.substring(currentRequestPath.lastIndexOf("/"), currentRequestPath.length());
                            URL url3 = new URL(ProxyConfig.protocol + "127.0.0.1:8081" + subUrl);
                            URLConnection httpsURLConnection1 = url3.openConnection();
                            webResourceResponse = new WebResourceResponse(httpsURLConnection1.getContentType(), httpsURLConnection1.getHeaderField("encoding"), httpsURLConnection1.getInputStream());
                        } else {
                            webResourceResponse = super.shouldInterceptRequest(view, request);
                        }
                        return webResourceResponse;
                    }

                    URL imageUrl = new URL(QuizUrls.storageUrl + request.getUrl().toString().substring(request.getUrl().toString().indexOf(":8081") + 5).replace("%22", ""));

                    URLConnection urlConnection = imageUrl.openConnection();

                    return new WebResourceResponse(urlConnection.getContentType(), urlConnection.getHeaderField("encoding"), urlConnection.getInputStream());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!url.contains(".gif") && !url.contains(".png") && !url.contains(".jpg") && !url.contains(".jpeg") && !url.contains(".gif")) {
                    try {
                        URL url2 = new URL("https://127.0.0.1:8081" + url.substring(url.indexOf(":8081") + 5));
                        URLConnection urlConnection = url2.openConnection();
                        return new WebResourceResponse(urlConnection.getContentType(), urlConnection.getHeaderField("encoding"), urlConnection.getInputStream());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String[] data = url.split("/");
                        url = data[data.length - 1];
                        url = url.replace("file://", "");
                        if (url.contains(".png")) {
                            return new WebResourceResponse("image/png", "UTF-8", new FileInputStream(url));
                        }
                        if (url.contains(".jpg")) {
                            return new WebResourceResponse("image/jpeg", "UTF-8", new FileInputStream(url));
                        }
                        if (url.contains(".gif")) {
                            return new WebResourceResponse("image/gif", "UTF-8", new FileInputStream(url));
                        }
                        if (url.contains(".jpeg")) {
                            return new WebResourceResponse("image/jpeg", "UTF-8", new FileInputStream(url));
                        }
                        if (url.contains(".gif")) {
                            return new WebResourceResponse("image/gif", "UTF-8", new FileInputStream(url));
                        }
                        if (url.contains("cdn.mathjax.org")) {
                            try {
                                if (MediaHelper.isConnected()) {
                                    try {
                                        URL url3 = new URL("https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=MML_HTMLorMML");
                                        URLConnection urlConnection_mathjax = url3.openConnection();
                                        return new WebResourceResponse(urlConnection_mathjax.getContentType(), urlConnection_mathjax.getHeaderField("encoding"), urlConnection_mathjax.getInputStream());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        URL url3 = new URL(ProxyConfig.protocol + "127.0.0.1:8081/MathJax.js?config=MML_HTMLorMML");
                                        URLConnection urlConnection_mathjax = url3.openConnection();
                                        return new WebResourceResponse(urlConnection_mathjax.getContentType(), urlConnection_mathjax.getHeaderField("encoding"), urlConnection_mathjax.getInputStream());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

        });

        webView.setOnLongClickListener(new NoOpLongClickListener());
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(-1);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setPadding(0, 0, 0, 0);
        webView.requestFocus();
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("https" + "://127.0.0.1:8081/index_homework.html");

    }

}
