package app.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ActionClickListener;
import app.billing.ClickHandler;
import app.billing.PaymentLongClickListener;
import app.dialog.LoadingDialog;
import app.helpers.SpriteHelper;
import app.listeners.ActionClickListener3;
import app.listeners.MultiActionClickListener;
import app.listeners.ViewClickListener;
import app.lesson.ui.AttachmentViewClickListener;
import app.lesson.ui.LessonItemClickListener;
import app.lessons2.ClickActionHandler;
import ui.ToastUtil;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;

import com.joanzapata.pdfview.PDFView;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.squareup.picasso.Picasso;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class HomeworkRemarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by PdfDownloadCallback2 to the saved PDF before pdfPreview loads it.
     */
    public File tempFile;
    public Activity activity;
    public WebView webView;
    public RelativeLayout contentLayout;
    /**
     * Holds the constructor's title argument; bound through Html.fromHtml into the header's title
     * view.
     */
    public String description;
    public ImageView imagePreview;
    public VideoView videoPreview;
    public PDFView pdfPreview;
    /**
     * Remarks without the header row, so adapter position p maps to index p - 1 here.
     */
    public List<HomeworkRemark> items;
    public HashMap<String, String> extras = new HashMap<>();
    /**
     * Holds the constructor's description argument, rendered by loadHtmlInto into the header's
     * description WebView.
     */
    public String descriptionHtml;
    public int homeworkId;
    public int classId;
    /**
     * Compared with the empty string in onBindViewHolder, so it must not be null; an empty value
     * hides the attachment buttons.
     */
    public String attachmentUrl;
    /**
     * Created by the text branch of previewFile and dismissed by RemarksWebViewClient when that
     * page finishes; a later text preview replaces the stored dialog.
     */
    public LoadingDialog loadingDialog;
    public int serverPort = 8081;

    /**
     * The title and description arguments are stored crosswise: title goes to description and
     * description goes to descriptionHtml. Tapping titleView hands the web, content and video
     * views to ClickActionHandler with mode 1. The progress dialog appears as soon as the adapter
     * is built and is not tied to any page load.
     */
    public HomeworkRemarksAdapter(Activity activity, int homeworkId, int classId,
                           ArrayList<HomeworkRemark> remarks,
                           ImageView imagePreview,
                           WebView webView,
                           RelativeLayout contentLayout,
                           TextView titleView,
                           String title,
                           String description,
                           String attachmentUrl,
                           VideoView videoView,
                           PDFView pdfViewer) {
        this.activity = activity;
        this.items = remarks;
        this.webView = webView;
        this.contentLayout = contentLayout;
        this.attachmentUrl = attachmentUrl;
        this.description = title;
        this.descriptionHtml = description;
        this.homeworkId = homeworkId;
        this.classId = classId;
        this.imagePreview = imagePreview;
        this.videoPreview = videoView;
        this.pdfPreview = pdfViewer;

        titleView.setOnClickListener(new ClickActionHandler(webView, contentLayout, videoView, 1));

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait loading homework");
        dialog.setCancelable(false);
        dialog.show();
        try {
            // new Handler() binds to the current thread's Looper, so construction is expected on
            // the main thread; a failure here is only printed.
            Handler handler = new Handler();

            // Closes the loading dialog after four seconds.
            DismissDialogRunnable r = new DismissDialogRunnable(dialog);
            handler.postDelayed(r, 4000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // One header row plus one row per remark, and both branches equal items.size() + 1: 3
        // remarks give 4 rows, and an empty list gives only the header. items must not be null.
        return items.size() > 0 ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header reuses type 1 so that it is built with the sent layout; remark rows get 1 for
        // userType 0 and 2 for any other value.
        if (position == 0) {
            return 1;
        } else {
            HomeworkRemark r = items.get(position - 1);
            if (r.userType == 0) {
                return 1;
            } else {
                return 2;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SentViewHolder sentViewHolder;

        // Visibility of sentRoot and of both inner layouts is set in every branch, because a
        // holder can be recycled between the header and student rows, which use different parts of
        // one layout.
        if (position == 0) {
            sentViewHolder = (SentViewHolder) holder;

            sentViewHolder.sentRoot.setVisibility(View.VISIBLE);
            sentViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
            sentViewHolder.remarksLayout.setVisibility(View.GONE);

            sentViewHolder.titleView.setText(Html.fromHtml(description));
            loadHtmlInto(sentViewHolder.descriptionWebView, descriptionHtml);

            // The download and view-text buttons are bound to this adapter with modes 4 and 9;
            // they are offered only when attachmentUrl is non-empty.
            if (!attachmentUrl.equals("")) {
                sentViewHolder.previewLayout.setVisibility(View.VISIBLE);
                sentViewHolder.downloadButton.setOnClickListener(new ClickHandler(4, this));
                sentViewHolder.viewTextButton.setOnClickListener(new ActionClickListener3(9, this));

            } else {
                sentViewHolder.previewLayout.setVisibility(View.GONE);
            }

        } else {

            HomeworkRemark item = items.get(position - 1);
            String html;
            // The type comes from getItemViewType, which derives it from item.userType, so each
            // cast matches the holder built in onCreateViewHolder.
            switch (holder.getItemViewType()) {
                case 1:

                    sentViewHolder = (SentViewHolder) holder;

                    // Only status 1 shows a student remark; any other status hides the whole row,
                    // which still keeps its adapter position.
                    if (item.status == 1) {
                        sentViewHolder.sentRoot.setVisibility(View.VISIBLE);
                        sentViewHolder.sendStatus.setVisibility(View.INVISIBLE);
                        html = item.studentRemarks;

                        loadHtmlInto(sentViewHolder.sentMessageWebView, html);

                        sentViewHolder.sentRemarksView.setText("Student remarks");

                        // studentFilePath must not be null; an empty path hides the attachment
                        // card.
                        if (item.studentFilePath.equals("")) {
                            sentViewHolder.attachmentCard.setVisibility(View.GONE);
                        } else {
                            String path = item.studentFilePath;
                            // 47 is the char code of '/', so the name is the text after the last
                            // slash: 'up/hw/a.pdf' gives 'a.pdf', and a path with no slash gives
                            // -1 + 1 = 0, which keeps the whole path.
                            String name = path.substring(path.lastIndexOf(47) + 1);
                            sentViewHolder.attachmentNameView.setText(name);
                            sentViewHolder.attachmentCard.setVisibility(View.VISIBLE);

                            HtmlPageUtil.setFileIcon(sentViewHolder.attachmentTypeIcon, name);

                            // The attachment image gets the full path and the name, and the view
                            // button gets the whole remark, both with mode 2.
                            sentViewHolder.sentAttachmentView.setOnClickListener(new LessonItemClickListener(this, path, name, 2));

                            sentViewHolder.viewFileButton.setOnClickListener(new AttachmentViewClickListener(2, this, item));
                        }
                        sentViewHolder.descriptionLayout.setVisibility(View.GONE);
                        sentViewHolder.remarksLayout.setVisibility(View.VISIBLE);
                    } else {
                        sentViewHolder.sentRoot.setVisibility(View.GONE);
                    }

                    break;
                case 2:

                    ReceivedViewHolder receivedViewHolder = (ReceivedViewHolder) holder;

                    // Teacher rows always render teacherRemarks, whatever the status.
                    html = item.teacherRemarks;
                    loadHtmlInto(receivedViewHolder.messageWebView, html);

                    receivedViewHolder.remarksView.setText("Teacher remarks");

                    // Status 2 reveals the send-status and edit controls; the else branch hides
                    // them again, because the holder may have shown them for an earlier item.
                    if (item.status == 2) {
                        receivedViewHolder.sendStatusView.setVisibility(View.VISIBLE);
                        receivedViewHolder.editView.setVisibility(View.VISIBLE);
                        receivedViewHolder.sendStatusView.setOnClickListener(new ActionClickListener(1,
                                this, item));

                        receivedViewHolder.editView.setOnClickListener(new ViewClickListener(7, this));
                    } else {
                        receivedViewHolder.sendStatusView.setVisibility(View.GONE);
                        receivedViewHolder.editView.setVisibility(View.GONE);
                    }

                    // teacherFilePath must not be null; the file name is cut after the last '/' as
                    // in the student branch, while the click listener gets the full path.
                    if (!item.teacherFilePath.equals("")) {
                        receivedViewHolder.attachmentCard.setVisibility(View.VISIBLE);

                        String name = item.teacherFilePath;
                        String fileName = name.substring(name.lastIndexOf(47) + 1);
                        HtmlPageUtil.setFileIcon(receivedViewHolder.attachmentTypeIcon, fileName);
                        receivedViewHolder.attachmentNameView.setText(fileName);
                        receivedViewHolder.attachmentView.setOnClickListener(new MultiActionClickListener(this, name, fileName, 2));
                        // This ActionClickListener3 is the app.lesson.ui class, not the imported
                        // app.listeners one used for the header.
                        receivedViewHolder.viewFileButton.setOnClickListener(new app.lesson.ui.ActionClickListener3(4, this, item));
                    } else {
                        receivedViewHolder.attachmentCard.setVisibility(View.GONE);
                    }

                    break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Type 2 inflates the received layout; every other value, including the header's 1,
        // inflates the sent layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.homework_remarks_received_item,
                            parent,
                            false);
            return new ReceivedViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).
                    inflate(R.layout.homework_remarks_sent_item,
                            parent,
                            false);
            return new SentViewHolder(view);

        }
    }

    // Shows an attachment in the preview area according to its file extension.
    public void previewFile(String url) {
        // The extension keeps its dot and is matched ignoring case, so 'x/notes.TXT' gives '.TXT'
        // and takes the text branch. url must contain a '.', and an extension outside the listed
        // ones leaves the previews unchanged.
        String ext = url.substring(url.lastIndexOf("."));
        boolean isImage = ext.equalsIgnoreCase(".png") ||
                ext.equalsIgnoreCase(".jpeg") ||
                ext.equalsIgnoreCase(".jpg") ||
                ext.equalsIgnoreCase(".gif");
        boolean isText = ext.equalsIgnoreCase(".txt") || ext.equalsIgnoreCase(".text");
        boolean isHtml = ext.equalsIgnoreCase(".htm") || ext.equalsIgnoreCase(".html");

        if (isImage) {
            imagePreview.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            videoPreview.setVisibility(View.GONE);
            pdfPreview.setVisibility(View.GONE);

            // Picasso loads the image asynchronously into imagePreview.
            Picasso.with(activity).load(url).into(imagePreview);
        } else if (isText || isHtml) {

            // .txt and .text open through the Google Docs embedded viewer with the url appended as
            // given, and RemarksWebViewClient closes loadingDialog when that page finishes.
            if (isText) {
                contentLayout.setVisibility(View.VISIBLE);
                imagePreview.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                videoPreview.setVisibility(View.GONE);
                pdfPreview.setVisibility(View.GONE);
                loadingDialog = new LoadingDialog(activity, "Loading...");
                loadingDialog.setCancelable(false);
                if (loadingDialog != null) {
                    loadingDialog.show();
                }

                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.getAllowContentAccess();
                webSettings.getAllowUniversalAccessFromFileURLs();

                webView.loadUrl("https://docs.google.com/gview?embedded=true&url="
                        + url);

                webView.setWebViewClient(new RemarksWebViewClient());
            } else {
                // .htm and .html load the url itself, with JavaScript enabled.
                contentLayout.setVisibility(View.VISIBLE);
                imagePreview.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                videoPreview.setVisibility(View.GONE);
                pdfPreview.setVisibility(View.GONE);

                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(url);
                webView.setWebViewClient(new SecureWebViewClient());
            }


        } else if (ext.equalsIgnoreCase(".mp4")) {
            contentLayout.setVisibility(View.VISIBLE);
            imagePreview.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            pdfPreview.setVisibility(View.GONE);
            videoPreview.setVisibility(View.VISIBLE);

            // With no connection, only a toast with the ERR049 string is shown, after the video
            // view has already been made visible.
            if (MediaHelper.isConnected()) {
                final ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage("Loading...");
                dialog.setCancelable(false);
                dialog.show();
                videoPreview.setVideoPath(url);

                MediaController mediaController = new MediaController(activity);
                mediaController.setAnchorView(videoPreview);
                videoPreview.setMediaController(mediaController);

                // The prepared listener receives the dialog. The error listener dismisses it and
                // returns false, leaving the error unhandled so that the VideoView's own error
                // handling still runs.
                videoPreview.setOnPreparedListener(new VideoPreparedListener(videoPreview, dialog));
                videoPreview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        dialog.dismiss();
                        return false;
                    }
                });
                // start may come before preparation; VideoView then begins playback once the media
                // is prepared.
                videoPreview.start();
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.ERR049), 1);
            }
        } else if (ext.equalsIgnoreCase(".pdf")) {
            Activity context = activity;
            // Without storage permission the method returns with no dialog and no message.
            if (!PermissionHelper.hasStoragePermission(context)) return;
            try {
                final ProgressDialog dialog2 = new ProgressDialog(context);
                dialog2.setMessage("Loading...");
                dialog2.setCancelable(false);
                dialog2.show();
                // The call is enqueued, so the download runs off the main thread;
                // PdfDownloadCallback2 dismisses dialog2 on success, on an error status and on
                // failure.
                HTTPRequestCommunicator communicator2 = HTTPRequestGenerator.getInstance().build();
                Call<ResponseBody> call2 = communicator2.downloadFileWithDynamicUrlSync(url);
                call2.enqueue(new PdfDownloadCallback2(this, context, dialog2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Writes the HTML to a page served on the local port and loads that page into the WebView.
    public void loadHtmlInto(WebView webView, String html) {
        // The file name comes from a random number from 0 to 9999, so it is not tied to the row,
        // and two calls can draw the same number.
        Random r = new Random();
        int i = r.nextInt(10000);

        Objects.toString(webView);
        String htmlFileName = SpriteHelper.concatInt("index_homework_", i);

        // fromHtml turns the markup into plain text, so the replacements below act on tag-like
        // text that came from escaped entities; '&lt;table&gt;' becomes '<table>' and then '<table
        // border="1">'.
        String plain = Html.fromHtml(html).toString();
        // Removes NUL characters and U+FFFD replacement characters left in the text.
        plain = plain.replaceAll("\0", "");
        plain = plain.replaceAll("\uFFFD", "");
        plain = plain.replaceAll("<p>", "");
        plain = plain.replaceAll("</p>", "");
        plain = plain.replaceAll("&nbsp;", "");

        String htmlContent = plain.replaceAll("<table", "<table border=\"1\"");

        // The page must exist before the loadUrl below, which requests the same name plus .html on
        // serverPort.
        HtmlPageUtil.writeMathJaxPage(activity, serverPort, htmlContent, htmlFileName);

        // Long presses are blocked by a listener and by setLongClickable(false), and haptic
        // feedback is turned off.
        webView.setOnLongClickListener(new PaymentLongClickListener(1));
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cache mode is set twice; this later LOAD_DEFAULT is the one in effect.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setPadding(0, 0, 0, 0);

        webView.requestFocus();

        webView.getSettings().setUseWideViewPort(false);

        String url = "https://127.0.0.1:" + serverPort + "/" +
                htmlFileName + ".html";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new SecureWebViewClient());
    }


    /**
     * One layout serves two roles. The header uses titleView, descriptionWebView, previewLayout
     * and descriptionLayout. Student remarks use remarksLayout and the attachment views.
     * onBindViewHolder shows one part and hides the other.
     */
    public final class SentViewHolder extends RecyclerView.ViewHolder {
        public TextView attachmentNameView;
        public LinearLayout downloadButton;
        public LinearLayout previewLayout;
        public TextView viewTextButton;
        public TextView titleView;
        public WebView descriptionWebView;
        public RelativeLayout descriptionLayout;
        public TextView viewFileButton;
        public CardView attachmentCard;
        public ImageView attachmentTypeIcon;
        public WebView sentMessageWebView;
        public TextView sentRemarksView;
        public RelativeLayout remarksLayout;
        public TextView sendStatus;
        public RelativeLayout sentRoot;
        public ImageView sentAttachmentView;

        public SentViewHolder(View view) {
            super(view);
            this.sentMessageWebView = view.findViewById(R.id.sent_text_message);
            this.sentRemarksView = view.findViewById(R.id.sent_message_remarks);
            CardView cardChat = view.findViewById(R.id.card_chat);
            RelativeLayout messageOutLay = view.findViewById(R.id.text_message_outlay);
            this.sentAttachmentView = view.findViewById(R.id.attachmentSent);
            this.titleView = view.findViewById(R.id.title);
            this.descriptionWebView = view.findViewById(R.id.description);
            this.downloadButton = view.findViewById(R.id.downloadButton);
            this.descriptionLayout = view.findViewById(R.id.descriptionLay);
            this.remarksLayout = view.findViewById(R.id.remarksLay);
            this.sendStatus = view.findViewById(R.id.sendStatus);
            this.sentRoot = view.findViewById(R.id.sentRoot);
            this.viewTextButton = view.findViewById(R.id.viewText);
            this.previewLayout = view.findViewById(R.id.previewLay);
            this.attachmentCard = view.findViewById(R.id.attachmentLay);
            this.attachmentNameView = view.findViewById(R.id.attachmentName);
            this.attachmentTypeIcon = view.findViewById(R.id.attachmentType);
            this.viewFileButton = view.findViewById(R.id.viewFile);
        }
    }

    /**
     * Views of a teacher remark row, including the send-status and edit controls that only status
     * 2 reveals.
     */
    public final class ReceivedViewHolder extends RecyclerView.ViewHolder {
        public WebView messageWebView;
        public TextView remarksView;
        public TextView sendStatusView;
        public TextView editView;
        public ImageView attachmentView;
        public CardView attachmentCard;
        public ImageView attachmentTypeIcon;
        public TextView viewFileButton;
        public TextView attachmentNameView;

        public ReceivedViewHolder(View view) {
            super(view);
            RelativeLayout messageOutLay = view.findViewById(R.id.text_message_layout);
            this.messageWebView = view.findViewById(R.id.text_message_received);
            this.remarksView = view.findViewById(R.id.received_message_remarks);
            this.attachmentView = view.findViewById(R.id.attachmentReceived);
            this.sendStatusView = view.findViewById(R.id.sendStatusReceived);
            RelativeLayout receiverRoot = view.findViewById(R.id.receiverRoot);
            this.editView = view.findViewById(R.id.editReceived);
            this.attachmentCard = view.findViewById(R.id.receivedAttachmentLay);
            this.attachmentTypeIcon = view.findViewById(R.id.attachmentTypeReceived);
            this.viewFileButton = view.findViewById(R.id.viewReceivedFile);
            this.attachmentNameView = view.findViewById(R.id.receivedAttachmentName);
        }
    }

    // Removes the document viewer's toolbar and closes the loading dialog once the page is loaded.
    public final class RemarksWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // The toolbar script runs at page start and again at finish; at start the element may
            // not exist yet, and the script's error stays inside the page.
            webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            // Dismisses whichever dialog previewFile last stored in loadingDialog.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            super.onPageFinished(webView, url);
        }
    }
}
