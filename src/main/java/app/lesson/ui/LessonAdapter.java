/*
 * Binds the lesson cards of a lesson list: each card shows a title, a number, a completion
 * percentage, and a download status icon and label read from stored preferences. The constructor
 * loads the lessons, using the search text in the Indonesia domain, and reuses or creates the
 * shared DownloadController. Binding records each lesson's status label and icon in SparseArrays
 * keyed by lesson id, so updateStatusText can change them later without a rebind. It also starts a
 * two-step tutorial on the first card, which onDismissed carries forward. Card and download-button
 * clicks go to separate listener classes that receive this adapter.
 */
package app.lesson.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkProgressView;

import callbacks.ActivityCallback;
import app.download.DownloadController;
import app.drawing.ExpandingCircle;
import app.drawing.FixedRect;
import app.helpers.EditTextUtil;
import app.listeners.DismissDialogClickListener;
import app.callbacks.LessonProgressListener;
import app.util2.LessonArguments;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LessonAdapter extends RecyclerView.Adapter implements ActivityCallback {
    public LessonListActivity activity;
    public int mode;
    public int chapterNumber;
    /**
     * statusCount sizes pendingClicks, which is indexed by lessonNumber - 1, so lesson numbers
     * must lie in 1 to 67.
     */
    public int statusCount = 67;
    public LessonListActivity listActivity;
    /**
     * pendingClicks marks lessons whose download button should be clicked on their next bind; the
     * flag is cleared once the click is performed.
     */
    public boolean[] pendingClicks;
    public boolean firstBind = true;
    /**
     * showcaseStep counts tutorial steps: it is set to 1 when the download tip starts, and each
     * onDismissed adds one.
     */
    public int showcaseStep = 0;
    public LessonViewHolder lastHolder;
    /**
     * prefs is static, so every instance shares the one assigned by the most recently run
     * constructor.
     */
    public static Prefs prefs;
    public List<LessonHomeItem> lessons;
    public LessonListActivity contextActivity;
    public LessonProgressListener listener;
    /**
     * Both maps hold the views last bound for a lesson id, so updateStatusText can reach a card's
     * label and icon directly.
     */
    public SparseArray<TextView> titleViews = new SparseArray();
    public SparseArray<ImageView> imageViews = new SparseArray<ImageView>();
    public DownloadController progressTracker;
    public static final class LessonViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView lessonIcon;
        public TextView lessonNameView;
        public TextView lessonNumView;
        public TextView completedView;
        public TextView downloadStateView;
        public ImageView downloadIcon;
        public LinearLayout downloadLayout;
        public RelativeLayout downloadButton;
        public ProgressBar progressBar;
        public MkProgressView downloadingIcon;

        public LessonViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            lessonNameView = (TextView) view.findViewById(R.id.lessonName);
            lessonNumView = (TextView) view.findViewById(R.id.lessonNum);
            completedView = (TextView) view.findViewById(R.id.lesson_completed);
            lessonIcon = (ImageView) view.findViewById(R.id.lesson_icon);
            downloadIcon = (ImageView) view.findViewById(R.id.downloadIcon);
            downloadButton =
                    (RelativeLayout) view.findViewById(R.id.downloadBtn);
            progressBar =
                    (ProgressBar) view.findViewById(R.id.circle_progress_bar_lesson);
            downloadingIcon = (MkProgressView) view.findViewById(R.id.downloadingIcon);
            downloadStateView = (TextView) view.findViewById(R.id.downloadState);
            downloadLayout = (LinearLayout) view.findViewById(R.id.ll_dwnldview);
        }

    }

    public LessonAdapter(
            LessonListActivity activity, int mode, int chapterNumber, String searchText,
            LessonProgressListener lessonProgressListener) {
        new ArrayList<>();
        this.activity = activity;
        this.mode = mode;
        this.chapterNumber = chapterNumber;
        this.listActivity = activity;

        this.pendingClicks = new boolean[statusCount];
        for (int k = 0; k < pendingClicks.length; k++) {
            pendingClicks[k] = false;
        }

        this.contextActivity = this.listActivity;
        this.listener = lessonProgressListener;
        try {
            prefs = Prefs.getInstance(activity);
            prefs.getAppDomain();
            // The Indonesia domain loads lessons filtered by searchText; other domains load all
            // lessons for the mode and ignore searchText.
            if (prefs.getAppDomain().equalsIgnoreCase("Indonesia")) {
                this.lessons = LessonHomeItem.loadLessonHomeItemsBySearch(activity, mode, searchText);
            } else {
                this.lessons = LessonHomeItem.loadLessonHomeItems(mode, activity);
            }

        } catch (Exception e) {
            Prefs temp = Prefs.getInstance(activity);
            if (temp.getUserId() != -1L) {
                Intent intent = new Intent(activity, StartActivity.class);
                activity.startActivity(intent);
            }
        }
        // DownloadController is created lazily as a single shared instance: the first adapter
        // creates it with its activity, and later adapters reuse it.
        if (DownloadController.instance == null) {
            DownloadController.instance = new DownloadController(this.listActivity);
        }
        progressTracker = DownloadController.instance;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LessonViewHolder holder_ = (LessonViewHolder) holder;
        int adapterPosition = holder_.getAdapterPosition();
        final LessonHomeItem item = this.lessons.get(position);

        int copy_lesson_id = item.lesson.lessonId;

        // The download showcase is shown once, on the first item.
        boolean showCaseShown = false;
        // Only adapter position 0 can start the tutorial, and only while the showcaseView
        // preference is still false.
        if (adapterPosition == 0) {
            if (prefs.sharedPreferences != null) {
                showCaseShown = prefs.sharedPreferences.getBoolean("showcaseView", false);
            }

            if (!showCaseShown) {

                // The flag is stored before the tutorial starts, so rebinding the first card does
                // not show it again.
                if (prefs.sharedPreferences != null) {
                    android.support.v4.media.CommonHelper.putBooleanPref(prefs.sharedPreferences, "showcaseView", true);
                }

                // Step 1 plus lastHolder let onDismissed point the next step at this card.
                showcaseStep = 1;
                this.lastHolder = holder_;
                LessonArguments
                        .showTutorial(
                                this.listActivity.getResources().getString(R.string.download_showcaseText),
                                "LessonListDownloadShowcaseId",
                                holder_.downloadLayout, this.activity,
                                new ExpandingCircle(30), this);
            }
        }

        this.firstBind = true;

        int lessonState = prefs.getDownloadStatus(item.lesson.lessonId);
        // Registering the views here overwrites any earlier entry for the same lesson id.
        titleViews.put(item.lesson.lessonId, holder_.downloadStateView);
        imageViews.put(item.lesson.lessonId, holder_.downloadIcon);
        if (item.lesson.lessonId == 0) {
            throw null;
        }

        holder_.downloadButton.setClickable(true);
        holder_.downloadButton.setEnabled(true);
        holder_.downloadButton.setOnTouchListener(new HighlightTouchListener(holder_));
        holder_.downloadButton
                .setOnClickListener(new LessonItemClickListener(this, holder_, item, 0));
        // Maps the stored download status to an icon index and a label.
        if (lessonState == 7) {
            // Status 7 also disables the download button; the button was enabled just above, so
            // every other status leaves it clickable.
            setStatus(holder_, 2, this.listActivity.getString(R.string.status_ready),
                    item.lesson.lessonId);
            holder_.downloadButton.setEnabled(false);
        } else if (lessonState == 3) {
            setStatus(
                    holder_, 2, this.listActivity.getString(R.string.status_downloaded),
                    item.lesson.lessonId);
        } else if (lessonState == 2) {
            setStatus(holder_, 4, this.listActivity.getString(R.string.status_retry), item.lesson.lessonId);
        } else if (lessonState == 1) {
            setStatus(
                    holder_, 3, this.listActivity.getString(R.string.status_inqueue),
                    item.lesson.lessonId);
        } else if (lessonState == 4) {
            setStatus(
                    holder_, 3,
                    this.listActivity.getString(R.string.status_downloading), item.lesson.lessonId);
        } else if (lessonState == 11 || lessonState == 6) {
            // Statuses 11 and 6 share the preparing label; any status not listed, such as 0, shows
            // the download label with icon 0.
            setStatus(
                    holder_, 3,
                    this.listActivity.getString(R.string.status_prepairing), item.lesson.lessonId);
        } else {
            setStatus(
                    holder_, 0, this.listActivity.getString(R.string.status_download),
                    item.lesson.lessonId);
        }

        // The title must contain a dot: the text between the first and second dot, with double
        // quotes removed and trimmed, becomes the name, so 3. "Motion" gives Motion.
        holder_.lessonNameView.setText(item.title.split("\\.")[1].replace("\"", "").trim());
        // The icon is resolved by name among the app's drawables; getIdentifier returns 0 when the
        // name is not found.
        holder_.lessonIcon.setImageResource(this.listActivity.getResources().getIdentifier(
                item.lesson.iconName, "drawable", this.listActivity.getPackageName()));
        // The number comes from the list position, not the lesson's stored number: position 2
        // gives Lesson 3. In the Indonesia domain, when chapterNumber is not -1, a chapter prefix
        // built from chapterNumber and a dot is inserted before it.
        String lessonNumberText = "Lesson ".concat(
                ((androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia") && this.chapterNumber != -1)
                        ? "" + EditTextUtil.concat(new StringBuilder(),
                        this.chapterNumber, ".")
                        : "") + (position + 1));

        holder_.lessonNumView.setText(lessonNumberText);

        Prefs.getDomainLessonNumber(item.lesson.lessonId);

        float percentage = 0;
        float totalScreens;
        int progress;

        // The open and long-click listeners receive the same lessonNumberText that the card shows.
        holder_.cardView.setOnClickListener(
                new LessonOpenClickListener(this, item, position, lessonNumberText));
        holder_.cardView.setOnLongClickListener(
                new LessonLongClickListener(this, lessonNumberText, item));
        // Setting a second long-click listener replaces the first, so any nonzero download status
        // uses LessonLongClickListener2.
        if (lessonState != 0)
            holder_.cardView.setOnLongClickListener(
                    new LessonLongClickListener2(this, lessonNumberText, item));
        // Both branches sum visited and total screen counts over the lesson's topics in the same
        // way, whatever the mode.
        if (this.mode == 1) {
            totalScreens = 0;
            for (int j = 0; j < item.topics.length; j++) {
                percentage += prefs.getVisitedScreenCount(item.topics[j].id);
                totalScreens += prefs.getTotalScreen(item.topics[j].id);
            }
        } else {
            totalScreens = 0;
            for (int k = 0; k < item.topics.length; k++) {
                percentage += prefs.getVisitedScreenCount(item.topics[k].id);
                totalScreens += prefs.getTotalScreen(item.topics[k].id);
            }
        }

        // Float division, then truncation: 15 visited screens of 60 gives 25. With no screens at
        // all, 0/0 is NaN, which casts to 0.
        progress = (int) ((percentage * 100) / totalScreens);

        holder_.completedView.setText(progress + "% Completed");
        // The computed percentage is also saved per lesson id to the activity's prefs.
        this.activity.prefs.setProgressPercentage(item.lesson.lessonId, progress);
        holder_.progressBar.setProgress(progress);
        // A click queued for this lesson fires here, and the flag is then cleared so it runs only
        // once.
        if (this.pendingClicks[item.lesson.lessonNumber - 1]) {
            holder_.downloadButton.performClick();
            this.pendingClicks[item.lesson.lessonNumber - 1] = false;
        }
        // Under package type 401, an unpurchased lesson shows the locked icon whatever its
        // download status.
        int subscriptionPackageType = prefs.getSubscriptionPackageType();
        if (subscriptionPackageType == 401) {
            if (prefs.getLessonPurchasedStatus(item.lesson.lessonId) != 1) {
                holder_.downloadIcon.setImageResource(R.drawable.lesson_locked);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LessonViewHolder holder =
                new LessonViewHolder(
                        androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.card_lesson, parent, false));
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        final ColorMatrix matrixA = new ColorMatrix();
        matrixA.setSaturation(1);

        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.lessons == null ? 0 : this.lessons.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * type indexes activity.downloadIcons; the progress view is hidden and the static icon is
     * shown, and package type 401 swaps in the locked icon for lessons whose purchased status is
     * not 1.
     */
    public final void setStatus(LessonViewHolder holder_, int type, String status, int copy_lesson_id) {
        holder_.downloadingIcon.setVisibility(View.INVISIBLE);
        holder_.downloadIcon.setVisibility(View.VISIBLE);
        int subscriptionPackageType = prefs.getSubscriptionPackageType();

        if (subscriptionPackageType == 401) {
            if (prefs.getLessonPurchasedStatus(copy_lesson_id) != 1) {
                holder_.downloadIcon.setImageResource(R.drawable.lesson_locked);
            } else {
                holder_.downloadIcon.setImageResource(this.activity.downloadIcons[type]);
            }
        } else {
            holder_.downloadIcon.setImageResource(this.activity.downloadIcons[type]);
        }

        holder_.downloadStateView.setText(status);
    }

    /**
     * Sets the label and icon index 3 on the cached views for lessonId; ids that were never bound
     * are skipped.
     */
    public final void updateStatusText(int lessonId, String status) {
        if (titleViews.get(lessonId) != null) {
            titleViews.get(lessonId).setText(status);
        }
        if (imageViews.get(lessonId) != null) {
            imageViews.get(lessonId).setImageResource(this.activity.downloadIcons[3]);
        }
    }

    @Override
    public final void onShown() {}

    @Override
    public final void onDismissed() {
        // Each dismissal advances one step. After the download tip (step 1), the chapter tip is
        // anchored on the first card saved in lastHolder; after that (step 2), the listener
        // continues the showcase; later dismissals only increment the counter.
        if (showcaseStep == 1) {
            LessonArguments
                    .showTutorial(this.listActivity.getString(R.string.openchapter_showcaseText),
                            "LessonListChapterShowcaseId",
                            lastHolder.cardView, this.activity,
                            new FixedRect(500, 100), this);
        } else if (showcaseStep == 2) {
            this.listener.continueShowcase();
        }
        this.showcaseStep++;
    }

    public final void showDeleteDialog(int position, int lessonNumber, String lessonName) {
        String str = "";
        // Lessons below 10 are padded to two digits, so 7 becomes 07 and 12 stays 12; the Delete
        // button hands this text and the position to DownloadDeleteListener.
        String lessonNumberText = lessonNumber < 10 ? str + "0" + lessonNumber
                : str + lessonNumber;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        alertBuilder.setTitle(lessonName);
        alertBuilder.setMessage(this.listActivity.getString(R.string.delete_lesson_msg));
        alertBuilder.setPositiveButton("Delete", new DownloadDeleteListener(this, position, lessonNumberText));
        alertBuilder.setNegativeButton("Cancel", new DismissDialogClickListener(1));
        alertBuilder.create().show();
    }

    /**
     * Deletes depth first, so each directory is already empty when its own delete runs, because
     * File.delete does not remove a directory that still has contents.
     */
    public final void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File subFiles : children) {
                deleteRecursive(subFiles);
            }
        }
        file.delete();
    }

}
