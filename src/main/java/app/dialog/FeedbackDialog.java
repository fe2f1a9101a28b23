/*
 * Builds a full-screen feedback form that shows a capture of the current screen or a video frame,
 * and lets the user draw marks on it or pinch-zoom it before sending. A constructor stores the
 * lesson details and calls setUpDialog. setUpDialog inflates the layout into screenDialog, fills
 * the header and subject through buildFeedbackSubject, and captures the image 500 ms later.
 * showScreenshot then displays the image and only at that point wires the tool and send buttons,
 * so the tools do nothing until an image arrives. The tool buttons set editMode and zoomMode
 * through onTouch, and ImageTouchListener reads those flags, the shared matrices, touchMode and
 * the markers map to draw segments or transform the image.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.InputType;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.anim.ViewFactory;
import app.database.SystemDbHelper;
import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;
import app.widgets.LineView;

public final class FeedbackDialog extends Dialog implements View.OnTouchListener {
    public static boolean enabled;
    public static Prefs prefs;
    /**
     * topicId, chapterId and mode are static, so values written by the pre/post-test constructor
     * are seen by every FeedbackDialog and remain after it closes; the first constructor leaves
     * them unchanged.
     */
    public static int topicId;
    public static int chapterId;
    public static int mode;
    /**
     * A separate full-screen translucent Dialog holds the whole feedback UI; every view lookup in
     * this class goes through it rather than through this Dialog's own window.
     */
    public Dialog screenDialog;
    public ImageView screenshotView;
    public Button sendButton;
    public Button cancelButton;
    public EditText feedbackText;
    /**
     * Selects the branch in buildFeedbackSubject; a value that matches no case leaves the subject
     * null and the header text unset.
     */
    public String feedbackType = null;
    public File tempFile = null;
    public Context context;
    public int topicNumber;
    /**
     * The content branch of buildFeedbackSubject increments this once, so after setup it holds one
     * more than the value passed in.
     */
    public int screenNumber;
    /**
     * 1 on a non-tablet picks the portrait layout; any other value, or any tablet, gets the
     * landscape layout.
     */
    public int orientation;
    /**
     * Start point of the next edit-mode segment, moved to the segment's end after each one is
     * drawn.
     */
    public int lastX;
    public int lastY;
    public String lessonName;
    public String subjectName;
    public String lessonTitle;
    public String screenType;
    public View anchorView;
    /**
     * Image captured in setUpDialog; when it is null, showScreenshot wires only the cancel button.
     */
    public Bitmap screenshot;
    public AVLoadingIndicatorView progressIndicator;
    public RelativeLayout markerLayout;
    public RelativeLayout imageParentLayout;
    public LinearLayout editButton;
    public LinearLayout refreshButton;
    public LinearLayout zoomButton;
    /**
     * After any tool-button touch at most one of editMode and zoomMode is true; refresh clears
     * both.
     */
    public boolean editMode = false;
    public boolean zoomMode = false;
    /**
     * Becomes true on the first pinch move; until then zoom mode keeps the image FIT_XY and
     * one-finger drags do not pan.
     */
    public boolean isScaled = false;
    /**
     * Set by the first drawn segment and cleared only by refresh; while it is set the zoom button
     * is dimmed and ignored.
     */
    public boolean markerAdded = false;
    public ViewFactory viewFactory;
    /**
     * Maps each drawn segment's view id to its endpoints {{x1, y1}, {x2, y2}}; refresh removes the
     * views but not these entries.
     */
    public SparseArray<int[][]> markers;
    /**
     * Last id given to a segment view; it starts at 10000 and is pre-incremented, so the first
     * segment gets 10001.
     */
    public int markerId;
    // zoom
    public Matrix currentMatrix = new Matrix();
    /**
     * Snapshot of currentMatrix taken when a second finger goes down; each pinch or pan move
     * rebuilds currentMatrix from it, so changes do not compound across events.
     */
    public Matrix savedMatrix = new Matrix();
    /**
     * 0 means idle, 1 a one-finger drag and 2 a two-finger pinch, as set by the down, pointer-down
     * and up cases.
     */
    public int touchMode;
    public PointF downPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger distance at the start of a pinch; the scale factor is the current distance divided by
     * this value.
     */
    public float oldSpacing = 1f;
    /**
     * Subject line returned by buildFeedbackSubject; it is null when the type, or the screen
     * number for pre-Test, matches no case.
     */
    public String lessonDetails;

    public FeedbackDialog(final Context context, String lessonName, int topicNumber, int screenNumber,
                          View anchorView, int subject, String feedbackType, final int orientation,
                          String screenType) {
        super(context);
        this.context = context;
        this.lessonName = lessonName;
        this.topicNumber = topicNumber;
        this.screenNumber = screenNumber;
        this.anchorView = anchorView;
        this.feedbackType = feedbackType;
        this.orientation = orientation;
        this.screenType = screenType;
        // Any subject code other than 1 is labelled Science.
        subjectName = (subject == 1) ? "Maths" : "Science";
        viewFactory = ViewFactory.getInstance(context);
        markers = new SparseArray<int[][]>();
        markerId = 10000;
        // Must run last, because setUpDialog and buildFeedbackSubject read the fields assigned
        // above.
        setUpDialog();
    }

    // for pre-Test / post-Test feedback
    public FeedbackDialog(Context context, String lessonName, LinearLayout anchorView, int subject, int chapterId, int topicId) {
        super(context);
        // Writes the static mode, so it stays 1 for later instances as well.
        mode = 1;
        this.context = context;
        this.lessonName = lessonName;
        this.topicNumber = 0;
        // With screenNumber 1 and type pre-Test, buildFeedbackSubject selects the Post-test
        // wording.
        this.screenNumber = 1;
        this.anchorView = anchorView;
        this.feedbackType = "pre-Test";
        this.chapterId = chapterId;
        this.topicId = topicId;
        this.orientation = 1;
        // Type i makes setUpDialog capture anchorView as a still image, or use the cached bitmap
        // when the feedback flag is set.
        this.screenType = "i";
        subjectName = (subject == 1) ? "Maths" : "Science";
        viewFactory = ViewFactory.getInstance(context);
        markers = new SparseArray<>();
        markerId = 10000;
        // For the Indonesia domain the title comes from a per-domain lesson number keyed by the
        // lesson's database id, and lookupLessonId gives 0 when the title is not found. Only the
        // formative-Test branch reads lessonTitle, so for this pre-Test dialog it does not reach
        // the subject.
        String domain = Prefs.getInstance(context).getAppDomain();
        if (domain.equals("Indonesia")) {
            lessonTitle = Prefs.getInstance(context).getDomainLessonNumber(lookupLessonId(lessonName));
        } else {
            lessonTitle = "" + lessonName;
        }
        setUpDialog();
    }

    /**
     * Static helper that takes the dialog as its first argument. With a null image the progress
     * indicator stays visible and only cancel gets a listener. With an image it displays it, shows
     * a hint bar and wires edit, refresh, zoom and send.
     */
    public static void showScreenshot(final FeedbackDialog context, final Bitmap screenshot) {
        context.screenshotView = (ImageView) context.screenDialog.findViewById(R.id.feedbackScreenShot);
        context.screenshotView.clearAnimation();
        if (screenshot != null) {
            context.progressIndicator.hide();
            context.progressIndicator.setVisibility(View.INVISIBLE);
            context.screenshotView.setImageDrawable(new BitmapDrawable(context.context.getResources(), screenshot));
            // The LENGTH_INDEFINITE given here is replaced by setDuration(8000) below, so the hint
            // is timed to 8000 ms.
            final Snackbar bar = Snackbar.make(context.markerLayout, context.context.getString(R.string.zoomEditFeedback), Snackbar.LENGTH_INDEFINITE);
            bar.setAction("Got it", new SnackbarDismissListener(bar));
            ((SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0))
                    .getActionView().setTextColor(Color.WHITE);
            bar.setDuration(8000);
            View snackbarView = bar.getView();
            snackbarView.setBackgroundColor(Color.GRAY);
            // The cast requires the bar's view to carry FrameLayout.LayoutParams; with any other
            // type it throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.bottomMargin = MkWidgetUtil.getDpAsPerResolutionX(40);
            params.leftMargin = MkWidgetUtil.getDpAsPerResolutionX(80);
            params.rightMargin = MkWidgetUtil.getDpAsPerResolutionX(80);
            snackbarView.setLayoutParams(params);
            bar.show();

            // The dialog itself is the touch listener for the three tool buttons; see onTouch.
            context.editButton.setOnTouchListener(context);
            context.refreshButton.setOnTouchListener(context);
            context.zoomButton.setOnTouchListener(context);
            context.sendButton.setOnClickListener(new FeedbackSubmitListener(context));
        }
        // This runs whether or not there is an image, so cancel works even when the capture
        // returned null.
        context.cancelButton.setOnClickListener(new DismissListener(context));
    }

    /**
     * Euclidean distance in pixels between the first two pointers; pointers at (0,0) and (30,40)
     * give 50. It is called only on pointer-down and in pinch mode, when two pointers are down.
     */
    public static float calcFingerSpacing(FeedbackDialog dialog, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns the edit and zoom icons and labels to their unselected look; the tool handlers call
     * it before highlighting the chosen tool.
     */
    public final void resetToolIcons() {
        ((ImageView) screenDialog.findViewById(R.id.editImage))
                .setBackgroundResource(R.drawable.ic_edit_white_24dp);
        ((ImageView) screenDialog.findViewById(R.id.zoomImage))
                .setBackgroundResource(R.drawable.ic_zoom_in_black_24dp);
        ((TextView) screenDialog.findViewById(R.id.editText))
                .setTextColor(Color.parseColor("#ffffff"));
        ((TextView) screenDialog.findViewById(R.id.zoomText))
                .setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Finds the lesson_id of the first lesson row whose title equals lessonName. When no row
     * matches, getInt on the empty cursor throws, the catch handles it and 0 is returned, as for
     * any database error.
     */
    public final int lookupLessonId(String lessonName) {
        int lessonId = 0;
        Context context = this.context;
        SQLiteOpenHelper sqLiteOpenHelper = new SystemDbHelper(context);

        try {
            String stmt = "SELECT lesson_id FROM lesson WHERE title = ?";
            // The title is bound as a query argument rather than joined into the SQL text.
            final Cursor cursor = sqLiteOpenHelper.getReadableDatabase().rawQuery(stmt, new String[]{lessonName});
            cursor.moveToFirst();
            lessonId = cursor.getInt(0);
            cursor.close();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return lessonId;
    }

    /**
     * Writes a short grade/lesson header into feedbackSubject and returns a longer subject line
     * for the report, choosing both by feedBackType. Example: with grade 9, type Sample Paper and
     * lesson Light, the title is the content_feedback string followed by " -: Sample paper of
     * grade 9 - Light".
     */
    public final String buildFeedbackSubject(String feedBackType, TextView feedbackSubject) {
        String subjectTitle = null;
        String _grade = this.context.getString(R.string.grade);
        int grade = MSConstants.GRADE_NUMBER;
        String _lesson = this.context.getString(R.string.lesson);
        String gradeLesson = _grade + " " + grade + " " + _lesson + " - " + lessonName;
        String gradeStr = this.context.getString(R.string.grade) + grade;
        String prectestFormative = this.context.getString(R.string.content_feedback);
        // A null type throws NullPointerException from the string switch; an unmatched type sets
        // no header and returns null.
        switch (feedBackType) {
            case "global":
                feedbackSubject.setText(gradeStr);
                subjectTitle = prectestFormative + " -: Global of grade " + grade;
                break;
            case "content":
                feedbackSubject.setText(gradeLesson);

                String domain = Prefs.getInstance(this.context).getAppDomain();
                if (domain.equals("Indonesia")) {
                    lessonTitle = "";
                } else {
                    lessonTitle = "";
                }

                // This increments the field itself, so the title shows the next number: a
                // screenNumber of 4 passed in yields "Screen number - 5", and the field keeps 5.
                screenNumber++;
                subjectTitle = prectestFormative + " -: Screen of grade " + grade + " " + subjectName + " - Lesson " + lessonTitle + " - " + lessonName + ", Topic - " + topicNumber + " Screen number - " + screenNumber;
                break;
            case "pre-Test":
                // Only screen numbers 0, 1 and 3 produce a title; any other value leaves it null,
                // though the header is still set.
                if (screenNumber == 0) {
                    subjectTitle = prectestFormative + " -: Pre-test of grade " + grade + " - Lesson  - " + lessonName;
                } else if (screenNumber == 1) {
                    subjectTitle = prectestFormative + " -: Post-test of grade " + grade + " - Lesson  - " + lessonName;
                } else if (screenNumber == 3) {
                    subjectTitle = prectestFormative + " -: Formative-test of grade " + grade + " - Lesson  - " + lessonName;
                }
                feedbackSubject.setText(gradeLesson);
                break;
            case "post-Test":
                feedbackSubject.setText(gradeLesson);
                // Unlike the other branches, this takes the grade from the lesson's database id
                // rather than GRADE_NUMBER, so it runs a query.
                subjectTitle = prectestFormative + " -: Post-test of grade " + MSConstants.gradeOf(lookupLessonId(lessonName)) + " - Lesson  - " + lessonName;
                break;
            case "formative-Test":
                feedbackSubject.setText(gradeLesson);
                subjectTitle = prectestFormative + " -: Pre/Formative of grade " + grade + " - Lesson " + lessonTitle + " - " + lessonName;
                break;
            case "Sample Paper":
                feedbackSubject.setText(gradeStr);
                subjectTitle = prectestFormative + " -: Sample paper of grade " + grade + " - " + lessonName;
                break;

            // Here the header leaves out the lesson label and shows only the grade and the lesson
            // name.
            case "solvedQuestion":
                String subName = this.subjectName;
                feedbackSubject.setText(_grade + " " + grade + " - " + lessonName);
                subjectTitle = prectestFormative + " -: SolvedQuestion of grade " + grade + " - " + subName + " - " + lessonName;
                break;
            case "glossary":
                String subName2 = this.subjectName;
                feedbackSubject.setText(gradeStr);
                subjectTitle = prectestFormative + " -: Glossary of grade " + grade + " : " + subName2 + " - " + lessonName;
                break;
            case "revision":
                feedbackSubject.setText(gradeStr);
                subjectTitle = prectestFormative + " -: Revision tool of grade " + grade + " - " + subjectName + " - Lesson  - " + lessonName;
                break;
            // Matches only this exact spelling; the title omits the lesson name.
            case "userAnalytice":
                String subName3 = this.subjectName;
                feedbackSubject.setText(gradeStr);
                subjectTitle = prectestFormative + " -: UserAnalytics of grade " + grade + " - " + subName3;
                break;
        }
        return subjectTitle;
    }

    /**
     * Inflates the layout into screenDialog, binds the views, fills the header, shows the dialog
     * and then schedules the capture. The try covers only this synchronous part; exceptions inside
     * the delayed runnables are not caught here.
     */
    public final void setUpDialog() {
        try {
            screenDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            screenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            boolean tabTest = context.getResources().getBoolean(R.bool.isTablet);
            if (orientation == 1) {
                // A non-tablet in portrait gets the portrait layout; tablets use the landscape
                // layout in both orientations.
                if (tabTest != true) {
                    screenDialog.setContentView(R.layout.custom_feedback_dialog_portrait);
                } else {
                    screenDialog.setContentView(R.layout.custom_feedback_dialog_landscape);
                }
            } else {
                screenDialog.setContentView(R.layout.custom_feedback_dialog_landscape);
            }
            TextView feedbackDetailsView = (TextView) screenDialog.findViewById(R.id.feedbackLessonDetails);
            feedbackText = (EditText) screenDialog.findViewById(R.id.feedback_text);
            sendButton = (Button) screenDialog.findViewById(R.id.feedbackSendBtn);
            cancelButton = (Button) screenDialog.findViewById(R.id.feedbackCancelBtn);
            feedbackText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            // Must come after the view lookups above, because it writes into
            // feedbackLessonDetails; for content feedback it also increments screenNumber.
            lessonDetails = buildFeedbackSubject(feedbackType, feedbackDetailsView);
            progressIndicator = (AVLoadingIndicatorView) screenDialog.findViewById(R.id.screeshotProgress);
            markerLayout = (RelativeLayout) screenDialog.findViewById(R.id.imageMarkerLay);
            imageParentLayout = (RelativeLayout) screenDialog.findViewById(R.id.imageParentLay);
            editButton = (LinearLayout) screenDialog.findViewById(R.id.edit);
            refreshButton = (LinearLayout) screenDialog.findViewById(R.id.refresh);
            zoomButton = (LinearLayout) screenDialog.findViewById(R.id.zoom);
            screenDialog.show();
            // Until a tool is chosen, this listener consumes touches on markerLayout without
            // drawing anything.
            markerLayout.setOnTouchListener(new ImageTouchListener());
            // Runs 500 ms after show, on the Handler of the thread that called setUpDialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (screenType.equals("i") || screenType.equals("s")) {
                        // With feedbackFlag set, a bitmap held by MediaHelper is used instead of a
                        // new capture: loadingFlag is raised and the cached bitmap is read 6000 ms
                        // later, 6.5 s after show in total.
                        if (MSConstants.feedbackFlag) {
                            MediaHelper.loadingFlag = true;

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showScreenshot(FeedbackDialog.this, screenshot = MediaHelper.cachedBitmap);
                                }
                            }, 6000);
                            // Returns so that the showScreenshot call at the end does not also run
                            // with the image not yet set.
                            return;
                        } else {
                            // Captures anchorView as it looks now; a null result leaves only
                            // cancel active.
                            screenshot = ScreenshotHelper.captureView(context, anchorView);
                        }
                    } else if (screenType.equals("v")) {
                        // For video, the frame is taken from the media source that MediaHelper
                        // holds.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(MediaHelper.playerSource);
                        // frame at the elapsed playback time, capped at 40 seconds
                        Long timeLong = (System.currentTimeMillis() - MediaHelper.lastTimestamp) * 1000L;
                        // getFrameAtTime takes microseconds: 12.5 s since lastTimestamp is 12,500
                        // ms, which times 1000 gives 12,500,000 µs, and any value above 40,000,000
                        // µs is clamped. OPTION_CLOSEST_SYNC returns the sync frame nearest that
                        // time, not necessarily the exact frame.
                        if (timeLong > 40000000L) {
                            timeLong = 40000000L;
                        }
                        screenshot = retriever.getFrameAtTime(timeLong,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // The frame is also written as JPEG at quality 40 under msdata in the
                        // app's external files directory, and the resulting path is left in the
                        // static ScreenshotHelper.file.
                        if (screenshot != null) {
                        try {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            screenshot.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                            String root = context.getExternalFilesDir(null).toString();
                            ScreenshotHelper.file = new File(root + "/msdata/");
                            ScreenshotHelper.file.mkdirs();
                            String fName = "/_screenshot.png";
                            ScreenshotHelper.file = new File(ScreenshotHelper.file + fName);
                            ScreenshotHelper.file.createNewFile();
                            FileOutputStream ostream = null;
                            ostream = new FileOutputStream(ScreenshotHelper.file);
                            ostream.write(stream.toByteArray());
                            ostream.close();
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        }
                        // Released after the save attempt, whether or not saving succeeded.
                        try {
                            retriever.release();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Any other screenType shows nothing: the indicator stays visible and no
                        // button, not even cancel, gets a listener from this class.
                        return;
                    }

                    // Reached for still captures without the feedback flag and for video frames.
                    showScreenshot(FeedbackDialog.this, screenshot);
                }
            }, 500);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tool-button handler set by showScreenshot. It acts on each touch event that reaches it, not
     * on a completed click, and returns false so the event is not consumed and the button's own
     * touch handling still runs.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edit:
                editMode = true;
                zoomMode = false;
                // Installs a new listener on markerLayout; the listener reads only this dialog's
                // fields, so it behaves the same as the one set in setUpDialog.
                markerLayout.setOnTouchListener(new ImageTouchListener());
                resetToolIcons();
                ((ImageView) screenDialog.findViewById(R.id.editImage))
                        .setBackgroundResource(R.drawable.ic_edit_blue_24dp);
                ((TextView) screenDialog.findViewById(R.id.editText))
                        .setTextColor(Color.parseColor("#0B0F94"));
                break;
            case R.id.refresh:
                // Removes every drawn segment and resets the zoom state to a plain stretched
                // image; markers and markerId are kept, so ids go on counting up from where they
                // stopped.
                markerLayout.removeAllViews();
                isScaled = false;
                markerAdded = false;
                zoomMode = false;
                editMode = false;
                oldSpacing = 1f;
                zoomButton.setAlpha(1.0f);
                resetToolIcons();
                // A fresh identity matrix; savedMatrix is not reset here but is overwritten at the
                // next pinch start, before any pan can use it.
                currentMatrix = new Matrix();
                currentMatrix.postScale(1f, 1f, midPoint.x, midPoint.y);
                screenshotView.setScaleType(ImageView.ScaleType.FIT_XY);
                screenshotView.invalidate();
                break;
            case R.id.zoom:
                // Zoom stays locked once any segment has been drawn, until refresh.
                if (!markerAdded) {
                    zoomMode = true;
                    editMode = false;
                    resetToolIcons();
                    ((ImageView) screenDialog.findViewById(R.id.zoomImage))
                            .setBackgroundResource(R.drawable.ic_zoom_in_blue_24dp);
                    ((TextView) screenDialog.findViewById(R.id.zoomText))
                            .setTextColor(Color.parseColor("#0B0F94"));
                    // Zoom gestures go to screenshotView, while edit strokes go to markerLayout;
                    // both listeners share this dialog's matrices and flags.
                    screenshotView.setOnTouchListener(new ImageTouchListener());
                }
                break;
        }
        return false;
    }

    /**
     * Handles both freehand marking and pinch-zoom, choosing by editMode and zoomMode; with
     * neither set it only consumes the event.
     */
    public final class ImageTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // The MATRIX scale type is what lets setImageMatrix below take effect; the end of this
            // method sets FIT_XY again while no pinch has happened.
            if (zoomMode) {
                screenshotView.setScaleType(ImageView.ScaleType.MATRIX);
            }

            String[] names = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE"
                    , "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = names[event.getAction() & MotionEvent.ACTION_MASK];
            for (int i = 0; i < event.getPointerCount(); i++) {
                event.getPointerId(i);
                event.getX(i);
                event.getY(i);
            }
            // The mask removes the pointer-index bits, so actions from a second finger match the
            // POINTER cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Edit mode records where the stroke starts.
                    if (editMode) {
                        lastX = (int) event.getX();
                        lastY = (int) event.getY();
                    } else if (zoomMode) {
                        screenshotView.setScaleType(ImageView.ScaleType.MATRIX);
                        downPoint.set(event.getX(), event.getY());
                        touchMode = 1;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move event adds one straight segment from the previous point to the
                    // current one, so a stroke is a chain of short LineViews. Example: down at
                    // (10,10), then moves to (14,12) and (20,15), gives segment 10001 from (10,10)
                    // to (14,12) and segment 10002 from (14,12) to (20,15).
                    if (editMode) {
                        int currentX = (int) event.getX();
                        int currentY = (int) event.getY();
                        int lineId = ++markerId;
                        int[][] points = new int[][]{{lastX, lastY}, {currentX, currentY}};
                        View lineView = new LineView(
                                context,
                                points[0][0],
                                points[0][1],
                                points[1][0],
                                points[1][1],
                                Color.parseColor("#000000"),
                                MkWidgetUtil.getDpAsPerResolutionX(8),
                                0);
                        markerLayout.addView(lineView);
                        // The id is set after addView, and the same number keys the endpoints
                        // stored in markers.
                        lineView.setId(lineId);
                        markers.put(markerId, new int[][]{{lastX, lastY}, {currentX, currentY}});
                        lastX = currentX;
                        lastY = currentY;
                        markerAdded = true;
                        // Dims the zoom button, which stays locked until refresh.
                        zoomButton.setAlpha(0.4f);
                    } else if (zoomMode) {
                        if (touchMode == 1) {
                            // A one-finger drag pans only after a pinch has happened; the offset
                            // from downPoint is applied to savedMatrix, the matrix recorded at the
                            // last two-finger down.
                            if (isScaled) {
                                currentMatrix.set(savedMatrix);
                                currentMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                            }
                        } else if (touchMode == 2) {
                            isScaled = true;
                            float[] value = new float[9];
                            float newSpacing = calcFingerSpacing(FeedbackDialog.this, event);
                            // When the fingers are 10 px apart or less, the previous scale is
                            // kept. Example: oldSpacing 100 and newSpacing 150 give a factor of
                            // 1.5 about midPoint.
                            if (newSpacing > 10f) {
                                currentMatrix.set(savedMatrix);
                                float sacle = newSpacing / oldSpacing;
                                currentMatrix.postScale(sacle, sacle, midPoint.x, midPoint.y);
                            }
                            currentMatrix.getValues(value);
                            float x = value[Matrix.MSCALE_X];
                            float y = value[Matrix.MSCALE_Y];
                            // Clamps the total scale: at or below 0.7 it is set to 0.6, and at or
                            // above 2.5 it is set to 2.5. Example: x = 3.0 is multiplied by
                            // 2.5/3.0 ≈ 0.833 and ends at 2.5; x = 0.65 is multiplied by 0.6/0.65
                            // ≈ 0.923 and ends at 0.6.
                            if (x <= 0.7f) {
                                currentMatrix.postScale(0.6f / x, 0.6f / y, midPoint.x, midPoint.y);
                            } else if (x >= 2.5f) {
                                currentMatrix.postScale(2.5f / x, 2.5f / y, midPoint.x, midPoint.y);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // oldSpacing is stored even when the fingers are within 5 px, but pinch mode
                    // and the matrix snapshot happen only above that, so the divisor in pinch
                    // moves is always over 5.
                    if ((oldSpacing = calcFingerSpacing(FeedbackDialog.this, event)) > 5f) {
                        savedMatrix.set(currentMatrix);
                        midPoint.set((event.getX(0) + event.getX(1)) / 2,
                                (event.getY(0) + event.getY(1)) / 2);
                        touchMode = 2;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends both pinch and pan; a new one-finger drag needs a
                    // fresh ACTION_DOWN.
                    touchMode = 0;
                    break;
            }
            // Until the first pinch the image stays stretched to the view; after that the current
            // matrix is applied on every event.
            if (zoomMode) {
                if (!isScaled) {
                    screenshotView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    screenshotView.setImageMatrix(currentMatrix);
                    screenshotView.invalidate();
                }
            }
            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        }
    }

}
