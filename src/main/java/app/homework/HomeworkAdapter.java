/*
 * Drives a homework screen list. Row 0 is the assignment header: title, description and an
 * optional attachment preview. Each later row shows one HomeworkRemark, either as a student remark
 * or as a teacher remark, chosen by the remark's userType. Description and remark HTML is cleaned,
 * handed to HtmlPageUtil under a random page name, and loaded into the row's WebView from the
 * loopback address on port, with PageWebClient settling SSL errors against LocalHttpServer's
 * certificates. Attachments open in a viewer area supplied by the caller: loadAttachment picks an
 * image, web, video or PDF view from the file extension, and PDF downloads are finished by
 * PdfDownloadCallback, which writes pdfFile and switches the same views.
 */
package app.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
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

import com.joanzapata.pdfview.PDFView;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.squareup.picasso.Picasso;

import app.dialog.LoadingDialog;
import app.helpers.SpriteHelper;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.EmailClickListener;
import app.listeners.HomeworkActionClickListener;
import app.listeners.MultiActionClickListener;
import app.lesson.ui.ActionClickListener2;
import app.lesson.ui.LessonItemClickListener;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;
import ui.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class HomeworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Remarks shown after the header row; the remark at index i is drawn at adapter position i +
     * 1.
     */
    public List<HomeworkRemark> items;
    public String description;
    public String title;
    /**
     * Header attachment location. An empty string hides the preview controls in row 0; it must not
     * be null because it is compared with equals.
     */
    public String attachmentPath;
    /**
     * Shared viewer views passed in by the caller. loadAttachment and PdfDownloadCallback each
     * make exactly one of imageView, webView, videoView or pdfView visible inside webContainer and
     * hide the others.
     */
    public PDFView pdfView;
    public WebView webView;
    public VideoView videoView;
    public RelativeLayout webContainer;
    public ImageView imageView;
    /**
     * Created only by the .txt branch of loadAttachment and dismissed by
     * PageWebClient.onPageFinished. That client also serves description and remark pages, so
     * whichever of those pages finishes next closes it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set by PdfDownloadCallback to the downloaded PDF's location and read back when the PDFView
     * is loaded.
     */
    public File pdfFile;

    public HashMap<String, String> params = new HashMap<>();
    /**
     * Used both when HtmlPageUtil writes a page and in the loopback URL that loadHtml opens, so
     * the two always agree.
     */
    public int port = 8081;
    public int viewType;

    /**
     * Stores the views and header data, wires the caller's download button, and covers the screen
     * with a non-cancelable progress dialog that is handed to a DialogDismisser 4000 ms later. The
     * items list is stored as given, not copied, so later changes to it appear once the adapter is
     * notified.
     */
    public HomeworkAdapter(Activity activity, int viewType, ArrayList<HomeworkRemark> items, WebView webView, RelativeLayout webContainer, TextView downloadButton, String title, String description, String path, ImageView imageView, VideoView videoView, PDFView pdfView) {
        this.activity = activity;
        this.items = items;
        this.webView = webView;
        this.webContainer = webContainer;
        this.attachmentPath = path;
        this.title = title;
        this.description = description;
        this.viewType = viewType;
        this.imageView = imageView;
        this.videoView = videoView;
        this.pdfView = pdfView;
        // downloadButton must not be null; its listener gets the shared container, web view and
        // video view with mode 1.
        downloadButton.setOnClickListener(new MultiActionClickListener(this.webContainer, this.webView, this.videoView, 1));

        final ProgressDialog progressDialog = new ProgressDialog(activity);

        progressDialog.setMessage("Please wait loading homework");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            // new Handler() binds to the calling thread's Looper, so the adapter has to be built
            // on a Looper thread such as the main thread. If this throws, the error is only
            // printed and no dismisser is scheduled for the dialog.
            new Handler().postDelayed(new DialogDismisser(progressDialog), 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 (sent layout) for the header and for remarks whose userType is 1, and 2 (received
     * layout) otherwise. Example with three remarks: position 0 gives 1; position 2 reads
     * items.get(1) and gives 1 only if its userType is 1, else 2.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        final HomeworkRemark remarksItem = items.get(position - 1);
        if (remarksItem.userType == 1)
            return 1;
        return 2;
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header: four remarks give five rows, and an empty list still shows
        // the header.
        return items.size() + 1;
    }

    /**
     * Visibility is set in both directions on every path because holders are recycled. A
     * SentViewHolder used for the header may later be rebound as a remark row, and the other way
     * round.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Row 0 always has view type 1, so onCreateViewHolder built a SentViewHolder for it
            // and this cast matches.
            final SentViewHolder sentViewHolder = (SentViewHolder) holder;
            // The sent layout holds both the header block and the remark block; only the header
            // block is shown for row 0.
            sentViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
            sentViewHolder.remarksLayout.setVisibility(View.GONE);
            sentViewHolder.sentTitle.setText(Html.fromHtml(title));
            String mathJax = description;
            // The description goes through loadHtml in the same way as the remark bodies.
            loadHtml(sentViewHolder.descriptionWebView, mathJax);
            // An empty path hides the preview strip. The two listeners receive action codes 6 and
            // 7 together with this adapter.
            if (!attachmentPath.equals("")) {
                sentViewHolder.previewLayout.setVisibility(View.VISIBLE);

                sentViewHolder.downloadButton.setOnClickListener(new ActionClickListener(6, this));
                sentViewHolder.viewText.setOnClickListener(new HomeworkActionClickListener(7, this));

            } else {
                sentViewHolder.previewLayout.setVisibility(View.GONE);
            }
        } else {
            // Remark rows are offset by one because of the header: position p shows items.get(p -
            // 1).
            HomeworkRemark remarksItem = items.get(position - 1);
            RecyclerView.ViewHolder viewHolder = holder;
            // This is the type getItemViewType chose for the position, so case 1 always meets a
            // SentViewHolder and case 2 always meets a ReceivedViewHolder.
            final int holderType = holder.getItemViewType();
            switch (holderType) {
                case 1:
                    SentViewHolder sentViewHolder = (SentViewHolder) viewHolder;
                    // Status 2 shows the send and edit controls with their listeners. Any other
                    // status hides them, so a recycled row does not keep stale controls.
                    if (remarksItem.status == 2) {
                        sentViewHolder.sendStatus.setVisibility(View.VISIBLE);
                        sentViewHolder.editSent.setVisibility(View.VISIBLE);
                        sentViewHolder.sendStatus.setOnClickListener(new EmailClickListener(2, this, remarksItem));
                        sentViewHolder.editSent.setOnClickListener(new ActionClickListener3(8, this));
                    } else {
                        sentViewHolder.sendStatus.setVisibility(View.GONE);
                        sentViewHolder.editSent.setVisibility(View.GONE);
                    }
                    String mathJax = remarksItem.studentRemarks;
                    loadHtml(sentViewHolder.sentWebView, mathJax);
                    sentViewHolder.sentRemarks.setText("Student remarks");
                    // studentFilePath must not be null; an empty value means there is no
                    // attachment card.
                    if (remarksItem.studentFilePath.equals("")) {
                        sentViewHolder.attachmentCard.setVisibility(View.GONE);
                    } else {
                        String httpPath = remarksItem.studentFilePath;
                        // The file name is the text after the last '/': "files/hw/essay.pdf" gives
                        // "essay.pdf". With no '/', lastIndexOf returns -1, the start index
                        // becomes 0, and the whole path is kept.
                        String studentAttachment = httpPath.substring(httpPath.lastIndexOf('/') + 1);
                        sentViewHolder.attachmentName.setText(studentAttachment);
                        sentViewHolder.attachmentCard.setVisibility(View.VISIBLE);
                        HtmlPageUtil.setFileIcon(sentViewHolder.attachmentType, studentAttachment);
                        // Both the icon and the view link keep the full path; the icon listener
                        // also receives the short name and mode 1.
                        sentViewHolder.sentAttachmentIcon.setOnClickListener(new LessonItemClickListener(this, httpPath, studentAttachment, 1));
                        sentViewHolder.viewFile.setOnClickListener(new app.lesson.ui.ActionClickListener(1, this, remarksItem));
                    }
                    // Hides the header block this holder may still show from an earlier bind as
                    // row 0.
                    sentViewHolder.descriptionLayout.setVisibility(View.GONE);
                    sentViewHolder.remarksLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ReceivedViewHolder receivedViewHolder = (ReceivedViewHolder) viewHolder;
                    // Teacher rows are shown only for status 1; for any other status the row's
                    // root is hidden.
                    if (remarksItem.status == 1) {
                        receivedViewHolder.receiverRoot.setVisibility(View.VISIBLE);
                        String httpPath;
                        mathJax = remarksItem.teacherRemarks;
                        loadHtml(receivedViewHolder.receivedWebView, mathJax);
                        receivedViewHolder.receivedRemarks.setText("Teacher remarks");
                        // INVISIBLE keeps the status view's space in the layout, unlike GONE.
                        receivedViewHolder.receivedStatus.setVisibility(View.INVISIBLE);
                        if (!remarksItem.teacherFilePath.equals("")) {
                            receivedViewHolder.receivedAttachmentCard.setVisibility(View.VISIBLE);
                            httpPath = remarksItem.teacherFilePath;
                            // Same rule as for student files: the text after the last '/', or the
                            // whole path when there is no '/'.
                            String fileName = httpPath.substring(httpPath.lastIndexOf('/') + 1);
                            HtmlPageUtil.setFileIcon(receivedViewHolder.receivedAttachmentType, fileName);
                            receivedViewHolder.receivedAttachmentName.setText(fileName);
                            receivedViewHolder.receivedAttachmentIcon.setOnClickListener(new LessonItemClickListener(this, httpPath, fileName, 1));

                            receivedViewHolder.viewReceivedFile.setOnClickListener(new ActionClickListener2(this, remarksItem, 1));

                        } else {
                            receivedViewHolder.receivedAttachmentCard.setVisibility(View.GONE);
                        }
                    } else {
                        receivedViewHolder.receiverRoot.setVisibility(View.GONE);
                    }
            }
        }
    }

    /**
     * Type 2 inflates the received layout. Every other value, which in practice is 1, inflates the
     * sent layout that also serves the header. attachToRoot is false because the RecyclerView
     * attaches the row itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Context context = parent.getContext();
        if (viewType == 2) { //received Msg
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.homework_remarks_received_item, parent, false);
            return new ReceivedViewHolder(view);
        } else { //sent Msg
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.homework_remarks_sent_item, parent, false);
            return new SentViewHolder(view);
        }

    }

    /**
     * Picks a viewer from the text after the last '.', compared case-insensitively: "Notes.PDF"
     * gives ".PDF" and takes the PDF branch. The path must contain a '.', or substring(-1) throws.
     * An extension that no branch matches changes nothing. The checks are separate ifs, but their
     * extensions differ, so at most one branch runs.
     */
    public void loadAttachment(String httpPath) {
        String extension = httpPath.substring(httpPath.lastIndexOf("."));

        if (extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".gif")) {
            imageView.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            // Picasso loads the image asynchronously and sets it on imageView when it is ready.
            Picasso.with(activity).load(httpPath).into(imageView);
        }
        if (extension.equalsIgnoreCase(".txt") || extension.equalsIgnoreCase(".text")) {
            webContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            // This dialog stays up until PageWebClient.onPageFinished dismisses it.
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
            // Plain text is shown through an external document-viewer page, with the file path
            // appended as its url query value exactly as given.
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + httpPath);
            // PageWebClient removes the viewer's toolbar element and closes the loading dialog
            // once the page finishes.
            webView.setWebViewClient(new PageWebClient());
        }
        if (extension.equalsIgnoreCase(".htm") || extension.equalsIgnoreCase(".html")) {
            webContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            WebView webView = this.webView;
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl(httpPath);
            // HomeworkWebClient keeps followed links inside this same WebView.
            webView.setWebViewClient(new HomeworkWebClient());
        }
        if (extension.equalsIgnoreCase(".mp4")) {
            webContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // Without a connection only a toast is shown, and the video view stays visible but
            // empty.
            boolean connected = MediaHelper.isConnected();
            if (connected) {
                final ProgressDialog progress = new ProgressDialog(activity);
                progress.setMessage("Loading...");
                progress.setCancelable(false);
                progress.show();
                videoView.setVideoPath(httpPath);

                MediaController mediaController = new MediaController(activity);
                mediaController.setAnchorView(videoView);

                videoView.setMediaController(mediaController);

                // VideoPreparedListener receives the view and the dialog; VideoView calls it once
                // the media is prepared.
                videoView.setOnPreparedListener(new VideoPreparedListener(videoView, progress));
                // This is called before preparation ends; VideoView remembers the request and
                // starts playback once the media is prepared.
                videoView.start();
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.ERR049), 1);
            }
        }
        if (extension.equalsIgnoreCase(".pdf")) {
            // Without storage permission nothing happens and no message is shown.
            if (PermissionHelper.hasStoragePermission(activity)) {
                try {
                    final ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The download runs asynchronously. PdfDownloadCallback closes the dialog and,
                    // on success, writes pdfFile and shows it in pdfView.
                    Call<ResponseBody> request = HTTPRequestGenerator.getInstance().build().downloadFileWithDynamicUrlSync(httpPath);
                    request.enqueue(new PdfDownloadCallback(this, activity, progressDialog));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns an HTML fragment into a local page and points web_view at it. Each call picks a fresh
     * page name from a fixed prefix and a random number from 0 to 9999; a repeated number reuses
     * the same name.
     */
    public void loadHtml(WebView web_view, String mathjax_text) {
        String checker = SpriteHelper.concatInt("index_homework", new Random().nextInt(10000));

        // fromHtml decodes entities and drops real tags, so text stored escaped, such as
        // "&lt;table&gt;", becomes the literal markup "<table>" that the following replacements
        // act on.
        mathjax_text = Html.fromHtml(mathjax_text).toString();
        // replaceAll takes regexes, but these patterns contain no special characters, so each call
        // removes every literal NUL, U+FFFD, <p>, </p> and &nbsp;.
        mathjax_text = mathjax_text.replaceAll("\0", "");
        mathjax_text = mathjax_text.replaceAll("\uFFFD", "");
        mathjax_text = mathjax_text.replaceAll("<p>", "");
        mathjax_text = mathjax_text.replaceAll("</p>", "");
        mathjax_text = mathjax_text.replaceAll("&nbsp;", "");
        if (mathjax_text.contains("<table"))
            mathjax_text = mathjax_text.replaceAll("<table", "<table border=\"1\"");
        // The page is written before the URL below is loaded; checker links the two.
        HtmlPageUtil.writeMathJaxPage(activity, port, mathjax_text, checker);

        web_view.setOnLongClickListener(new NoOpLongClickListener());
        web_view.setLongClickable(false);
        web_view.setHapticFeedbackEnabled(false);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        web_view.getSettings().setLoadsImagesAutomatically(true);
        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        web_view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web_view.getSettings().setSupportZoom(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setDisplayZoomControls(false);
        web_view.getSettings().setAllowFileAccess(true);

        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDefaultTextEncodingName("UTF-8");

        // Taking focus away from the row's WebView keeps it from claiming focus inside the list.
        web_view.setFocusable(false);
        web_view.setFocusableInTouchMode(false);
        web_view.setVerticalScrollBarEnabled(true);

        web_view.setWebChromeClient(new WebChromeClient());
        web_view.setPadding(0, 0, 0, 0);
        web_view.requestFocus();
        web_view.getSettings().setDomStorageEnabled(true);
        // If the loopback certificate raises an SSL error, PageWebClient settles it by comparing
        // the certificate with LocalHttpServer's certificates.
        web_view.setWebViewClient(new PageWebClient());
        String url = "https://127.0.0.1:" + port + "/" + checker + ".html";
        web_view.loadUrl(url);
    }

    /**
     * Holds the teacher-remark row views, looked up once at creation so that binding needs no
     * findViewById.
     */
    public final class ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView receivedRemarks;
        public WebView receivedWebView;
        public ImageView receivedAttachmentIcon;
        public RelativeLayout receiverRoot;
        public TextView receivedAttachmentName;
        public TextView viewReceivedFile;
        public CardView receivedAttachmentCard;
        public ImageView receivedAttachmentType;
        public TextView receivedStatus;

        public ReceivedViewHolder(View itemView) {
            super(itemView);

            RelativeLayout msgOutlay = itemView.findViewById(R.id.text_message_layout);
            receivedWebView = itemView.findViewById(R.id.text_message_received);
            receivedRemarks = itemView.findViewById(R.id.received_message_remarks);
            receivedAttachmentIcon = itemView.findViewById(R.id.attachmentReceived);
            receivedStatus = itemView.findViewById(R.id.sendStatusReceived);
            receiverRoot = itemView.findViewById(R.id.receiverRoot);
            receivedAttachmentCard = itemView.findViewById(R.id.receivedAttachmentLay);
            receivedAttachmentType = itemView.findViewById(R.id.attachmentTypeReceived);
            viewReceivedFile = itemView.findViewById(R.id.viewReceivedFile);
            receivedAttachmentName = itemView.findViewById(R.id.receivedAttachmentName);
        }
    }

    /**
     * Serves both the header row (descriptionLayout, title, description, previewLayout) and
     * student remark rows (remarksLayout and the attachment views); onBindViewHolder decides which
     * block is visible.
     */
    public final class SentViewHolder extends RecyclerView.ViewHolder {
        public TextView sentRemarks;
        public WebView sentWebView;
        public ImageView sentAttachmentIcon;
        public CardView attachmentCard;
        public WebView descriptionWebView;
        public LinearLayout downloadButton;
        public TextView sentTitle;
        public TextView attachmentName;
        public TextView sendStatus;
        public TextView editSent;
        public TextView viewText;
        public ImageView attachmentType;
        public RelativeLayout descriptionLayout;
        public RelativeLayout remarksLayout;
        public LinearLayout previewLayout;
        public TextView viewFile;

        public SentViewHolder(View itemView) {
            super(itemView);

            sentWebView = itemView.findViewById(R.id.sent_text_message);
            sentRemarks = itemView.findViewById(R.id.sent_message_remarks);
            CardView msg_outlay_root = itemView.findViewById(R.id.card_chat);
            RelativeLayout msgOutlay = itemView.findViewById(R.id.text_message_outlay);
            sentAttachmentIcon = itemView.findViewById(R.id.attachmentSent);
            sentTitle = itemView.findViewById(R.id.title);
            descriptionWebView = itemView.findViewById(R.id.description);
            downloadButton = itemView.findViewById(R.id.downloadButton);
            descriptionLayout = itemView.findViewById(R.id.descriptionLay);
            remarksLayout = itemView.findViewById(R.id.remarksLay);
            sendStatus = itemView.findViewById(R.id.sendStatus);
            editSent = itemView.findViewById(R.id.editSent);
            RelativeLayout sentRoot = itemView.findViewById(R.id.sentRoot);
            viewText = itemView.findViewById(R.id.viewText);
            previewLayout = itemView.findViewById(R.id.previewLay);
            
            attachmentCard = itemView.findViewById(R.id.attachmentLay);
            attachmentName = itemView.findViewById(R.id.attachmentName);
            attachmentType = itemView.findViewById(R.id.attachmentType);
            viewFile = itemView.findViewById(R.id.viewFile);
        }
    }


    /**
     * Client for description pages, remark pages and the .txt viewer. It strips a toolbar element,
     * dismisses loadingDialog, and resolves SSL errors against LocalHttpServer's certificates.
     */
    public final class PageWebClient extends WebViewClient {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // If querySelector finds no toolbar element, the script fails inside the page and
            // nothing is removed.
            String videoJS = "javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()";

            view.loadUrl(videoJS);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only proceed when the certificate matches one of the local server's certificates
            SslCertificate receivedCertificate = error.getCertificate();
            // The received certificate's fields as a bundle, compared below with each stored
            // certificate's bundle.
            BaseBundle extras = SslCertificate.saveState(receivedCertificate);

            for (SslCertificate sslCertificate : LocalHttpServer.sslCertificates) {
                // toString equality is a quick filter before the field-by-field check.
                if(TextUtils.equals(receivedCertificate.toString(),sslCertificate.toString())) {
                    BaseBundle savedCertExtras = SslCertificate.saveState(sslCertificate);
                    boolean isSame = true;
                    // Keys come from the stored certificate's bundle; keys that appear only in the
                    // received bundle are not compared.
                    Set<String> keys = savedCertExtras.keySet();
                    for (String key : keys) {
                        //Check if cert same
                        if(extras.get(key) instanceof byte[]&&savedCertExtras.get(key) instanceof byte[]) {
                            // Arrays are compared by content, since equals on an array compares
                            // identity.
                            boolean equal = Arrays.equals((byte[]) extras.get(key), (byte[]) savedCertExtras.get(key));
                            isSame &= equal;
                        } else {
                            // A value that is null on the received side counts as a match;
                            // otherwise equals decides.
                            boolean equal = extras.get(key) == null || extras.get(key).equals(savedCertExtras.get(key));
                            isSame &= equal;
                        }
                    }
                    // isSame was AND-ed over every key, so a single mismatch rejects this
                    // candidate and the loop moves on to the next one.
                    if(isSame) {
                        handler.proceed();
                        return;
                    }
                }
            }
            // Reached when no stored certificate matched, including when the list is empty; the
            // load is cancelled.
            handler.cancel();

            error.getPrimaryError();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The same script runs again after load, when the page content is in place.
            String videoJS = "javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()";
            view.loadUrl(videoJS);
            // loadingDialog is shared, so it closes for whichever page using this client finishes
            // first.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            super.onPageFinished(view, url);
        }
    }
}
