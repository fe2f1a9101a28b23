/*
 * Binds a horizontal strip of lesson nodes to a RecyclerView, with each row's data taken from
 * parallel arrays and lists indexed by adapter position that callers assign after construction. A
 * bound row shows its strip title. When a per-topic shared-preference flag is set for the row's
 * node, the row also shows a visited marker, and the first such row posts the coachmark task.
 * Tapping a row fills the shared preview area (title, subtitle, bitmap, colour and icon row),
 * highlights that row and records its node id and offsets. The action button then packs those
 * values into an intent and opens the screen-browse activity, checking camera permission first for
 * one lesson.
 */
package app.lesson.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PopupListener;
import app.callbacks.ThumbnailClickListener;
import app.helpers.ViewHelper;
import app.helpers.EditTextUtil;
import compat.BuildInfo;
import app.drawing.ExpandingCircle;
import ui.ToastUtil;
import helpers.ShowcaseHelper;

import com.bradenor.dalbetro.activity.FilmstripActivity;
import com.bradenor.dalbetro.activity.FilmstripCoachmarkTask;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;
import java.util.Objects;

public final class FilmstripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public Prefs prefs = null;

    /**
     * Node id per row; its length is the item count, so it and every list read by position below
     * must be assigned before the adapter is attached and hold at least that many entries.
     */
    public int[] nodeIds;
    public ArrayList<String> titles;
    public ArrayList<String> subtitles;
    public ArrayList<Bitmap> previewBitmaps = new ArrayList<>();
    /**
     * Read on click: leftMargins feeds rowOffset and topMargins feeds columnOffset.
     */
    public ArrayList<Integer> leftMargins;
    public ArrayList<Integer> topMargins;
    /**
     * Icon keys for the first, second and third icon slots of a row; only "view", "explore" and
     * "exercise" (any case) pick a drawable and label.
     */
    public ArrayList<String> firstIcons;
    public ArrayList<String> secondIcons;
    public ArrayList<String> thirdIcons;
    public ArrayList<String> colorHexes;

    /**
     * Point at the icon views of the most recently inflated icon child; each click overwrites
     * them.
     */
    public TextView iconText;
    public ImageView iconImage;

    public ArrayList<Integer> lessonCounts = new ArrayList<>();
    public ArrayList<String> stripTitles;
    public ArrayList<String> subtopicNames;
    public ArrayList<Integer> visitedFlags = new ArrayList<>();
    /**
     * Set on the first bind of a visited row so the coachmark task is posted at most once per
     * adapter instance.
     */
    public boolean isHandlerPosted;

    /**
     * Every holder's selectedState and visitedState view, appended by each ItemViewHolder
     * constructor and never removed here; a click resets all selectedStateViews to the default
     * selector before highlighting one.
     */
    public ArrayList<RelativeLayout> selectedStateViews = new ArrayList<>();
    public ArrayList<RelativeLayout> visitedStateViews = new ArrayList<>();

    public ImageView previewImage;
    public TextView previewText, previewSubtext;

    /**
     * True until the first row tap, which alone fades openScreenBrowse in; later taps only make it
     * visible.
     */
    public boolean isFirstClick = true;
    public RelativeLayout openScreenBrowse, actionButton;

    /**
     * Filled on click from the tapped row and sent as NODE entries 3 and 4 by openScreenBrowse.
     */
    public int columnOffset, rowOffset;
    /**
     * selectedIndex holds the tapped row's node id, not its position.
     */
    public int subjectId, lessonId, lessonNum, topicId, chapterId, selectedIndex;

    public LinearLayout iconContainer;

    public String lessonName, topicName;

    public ThumbnailClickListener filmstripListener;
    public PopupListener filmstripActivityCallback;


    /**
     * Stores the views and lesson identifiers, fixes subjectId at 2 and gives the action button
     * its two-colour background; the per-row data fields are left for the caller to assign.
     */
    public FilmstripAdapter(Activity a, RelativeLayout openScreenBrowse, RelativeLayout actionButton,
                            TextView previewText, TextView previewSubtext, ImageView previewImage,
                            int lessonId, int lessonNum, String lessonName, int topicId, int chapterId,
                            LinearLayout iconContainer, String topicName, FilmstripActivity.ThumbnailClickHandler filmstripListener,
                            FilmstripActivity.CoachmarkHandler filmstripActivityCallback) {
        activity = a;
        prefs = Prefs.getInstance(a);
        this.openScreenBrowse = openScreenBrowse;
        this.previewText = previewText;
        this.previewSubtext = previewSubtext;
        this.previewImage = previewImage;
        subjectId = 2;
        this.lessonId = lessonId;
        this.lessonNum = lessonNum;
        this.lessonName = lessonName;
        this.topicId = topicId;
        this.chapterId = chapterId;
        this.iconContainer = iconContainer;
        this.actionButton = actionButton;
        this.topicName = topicName;
        this.filmstripListener = filmstripListener;
        this.filmstripActivityCallback = filmstripActivityCallback;
        actionButton.setBackground(createButtonBackground("#1de9b6", "#ff5722", 6f));
        app.util2.MediaHelper.setChapterId(2, lessonNum, lessonId);
    }

    /**
     * Reused for every launch: openScreenBrowse overwrites all seven slots before putting the
     * array in the intent.
     */
    public int[] nodeExtras = new int[7];

    /**
     * Builds the intent from the adapter's current selection, so it should run after a row tap has
     * set selectedIndex and the offsets; before any tap those fields are still 0.
     */
    public static void openScreenBrowse(FilmstripAdapter adapter) {
        Intent intent = new Intent(adapter.activity, ScreenBrowseActivity.class);
        int[] nodeExtras = adapter.nodeExtras;
        // Slot order: topic, selected node id, chapter, row offset, column offset, lesson number,
        // then a constant 0.
        nodeExtras[0] = adapter.topicId;
        nodeExtras[1] = adapter.selectedIndex;
        nodeExtras[2] = adapter.chapterId;
        nodeExtras[3] = adapter.rowOffset;
        nodeExtras[4] = adapter.columnOffset;
        nodeExtras[5] = adapter.lessonNum;
        nodeExtras[6] = 0;

        intent.putExtra("SUBJECT_ID", adapter.subjectId);
        intent.putExtra("LESSON_ID", adapter.lessonId);
        intent.putExtra("LESSON_NUM", adapter.lessonNum);
        intent.putExtra("TOPIC_ID", adapter.topicId);
        intent.putExtra("NODE", adapter.nodeExtras);
        intent.putExtra("LESSON_NAME", adapter.lessonName);
        intent.putExtra("TOPIC_NAME", adapter.topicName);
        intent.putExtra("isOpenedFromFilmStrip", true);

        Prefs.markNodeState(adapter.topicId, adapter.selectedIndex);
        adapter.activity.startActivity(intent);
    }

    /**
     * Registers a drawable filled with solidColor for the pressed state and one filled with
     * strokeColor for the catch-all state; strokeWidth is passed as the corner radius values, not
     * as a border width.
     */
    public static StateListDrawable createButtonBackground(String solidColor, String strokeColor, float strokeWidth) {
        StateListDrawable createBackground = null;
        GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE, Color.rgb(255,0,0), Color.BLUE});
        ViewHelper.configureGradient(normal, 1, 200f, 0f, 0.45f);
        // setColor after configureGradient replaces the gradient colours with a single solid fill.
        normal.setColor(Color.parseColor(solidColor));
        normal.setCornerRadii(new float[]{strokeWidth,strokeWidth,strokeWidth,strokeWidth,strokeWidth,strokeWidth, strokeWidth, strokeWidth, strokeWidth});

        GradientDrawable pressed  = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE, Color.rgb(255,0,0), Color.BLUE});
        ViewHelper.configureGradient(pressed, 1, 200f, 0f, 0.45f);
        pressed.setColor(Color.parseColor(strokeColor));

        createBackground = EditTextUtil.createStateList(pressed, new float[]{strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth, strokeWidth});
        // Added after createStateList, so these entries come after whatever that helper registers;
        // a StateListDrawable uses the first entry whose state set matches.
        createBackground.addState(new int[] {android.R.attr.state_pressed}, normal);
        // WILD_CARD matches every state, so any entry added after it would never be reached.
        createBackground.addState(StateSet.WILD_CARD, pressed);
        return createBackground;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.appcompat.widget.UiHelper.inflateForParent(parent,
                com.bradenor.dalbetro.cbse.g09.s02.R.layout.activity_filmstrip_items, parent, false);
        return new ItemViewHolder(itemView);
    }
    @Override
    public int getItemCount() {
        return nodeIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        ItemViewHolder holder = (ItemViewHolder) holder2;
        holder.stripText.setText(stripTitles.get(position));
        int nodeId = nodeIds[position];
        // The node id travels as the view's tag so the click handler reads the id of the row it
        // belongs to.
        holder.selectedState.setTag(nodeId);
        final ViewAnimation viewAnimation = new ViewAnimation();
        holder.selectedStateInitial.setBackground(createButtonBackground("#c9c9c9","#c9c9c9", 7f));
        // Reset on every bind, since a recycled holder may still carry the blue highlight from an
        // earlier tap.
        holder.selectedState.setBackground(activity.getResources().getDrawable(com.bradenor.dalbetro.cbse.g09.s02.R.drawable.recycler_selector,activity.getTheme()));
        Objects.toString(visitedFlags.get(position));
        // The key is the topic id, then "nodeState", then the node id: topic 4 and node 17 read
        // "4nodeState17"; a missing key counts as not visited.
        if (Prefs.sharedPreferences.getBoolean(topicId + "nodeState" + nodeIds[position], false)) {
            int currentNodeId = nodeIds[position];
            holder.visitedState.setVisibility(View.VISIBLE);
            holder.stripImageOutline.setVisibility(View.VISIBLE);
            // Post the filmstrip coachmark only once
            if (!isHandlerPosted) {
                isHandlerPosted = true;
                FilmstripActivity.CoachmarkHandler callback = (FilmstripActivity.CoachmarkHandler) filmstripActivityCallback;
                // The no-argument Handler binds to the looper of the binding thread, and the task
                // runs 100 ms later.
                new Handler().postDelayed(new FilmstripCoachmarkTask(callback), 100L);
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's layout size the same whether visited or
            // not.
            holder.visitedState.setVisibility(View.INVISIBLE);
            holder.stripImageOutline.setVisibility(View.INVISIBLE);
        }

        holder.selectedState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickedNodeId = (int)v.getTag();
                Objects.toString(lessonCounts.get(position));
                Objects.toString(titles);

                openScreenBrowse.setVisibility(View.VISIBLE);
                if (isFirstClick) {
                    viewAnimation.alphaTrans(openScreenBrowse, 0, 1, 0, 0, 0, 0, 500, 100);
                    isFirstClick = false;
                }
                // Clears the previous row's icons so that repeated taps don't stack icon rows.
                iconContainer.removeAllViews();

                Objects.toString(lessonCounts.get(position));

                // One icon child per lesson count; slots 0, 1 and 2 take firstIcons, secondIcons
                // and thirdIcons of this row.
                for (int j=0;j<lessonCounts.get(position);j++) {
                    String iconString = null;
                    if (j == 0) {
                        iconString = firstIcons.get(position);
                    } else if (j == 1) {
                        iconString = secondIcons.get(position);
                    } else if (j == 2) {
                        iconString = thirdIcons.get(position);
                    }
                    View child = LayoutInflater.from(activity)
                            .inflate(com.bradenor.dalbetro.cbse.g09.s02.R.layout.activity_subscreen_icon, null);
                    iconImage = (ImageView) child.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.icon);
                    iconText = (TextView) child.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.iconText);

                    // A key that matches none of the three leaves the inflated icon's default look
                    // and label.
                    if (iconString.equalsIgnoreCase("view")) {
                        iconImage.setBackgroundResource(com.bradenor.dalbetro.cbse.g09.s02.R.drawable.viewmdpi);
                        iconText.setText("View");
                    }
                    else if (iconString.equalsIgnoreCase("explore")) {
                        iconImage.setBackgroundResource(com.bradenor.dalbetro.cbse.g09.s02.R.drawable.exploremdpi);
                        iconText.setText("Explore");
                    }
                    else if (iconString.equalsIgnoreCase("exercise")) {
                        iconImage.setBackgroundResource(com.bradenor.dalbetro.cbse.g09.s02.R.drawable.exercisemdpi);
                        iconText.setText("Exercise");
                    }
                    child.toString();
                    iconContainer.addView(child);
                }

                previewText.setText(titles.get(position));
                previewSubtext.setText(subtitles.get(position));
                Objects.toString(previewBitmaps.get(position));
                previewImage.setImageBitmap(previewBitmaps.get(position));
                int nodeId = (int)holder.selectedState.getTag();
                // openScreenBrowse sends this node id as NODE slot 1 and passes it to
                // Prefs.markNodeState.
                selectedIndex = clickedNodeId;
                previewText.setBackgroundColor(Color.parseColor(colorHexes.get(position)));

                // Covers every holder created so far, not only the visible ones, so only the
                // tapped row keeps the highlight.
                for (int j=0;j<selectedStateViews.size();j++) {
                    selectedStateViews.get(j).setBackground(activity.getResources().getDrawable(com.bradenor.dalbetro.cbse.g09.s02.R.drawable.recycler_selector,activity.getTheme()));
                }

                // #66beee is used for both states, so the highlight looks the same while pressed.
                holder.selectedState.setBackground(createButtonBackground("#66beee","#66beee", 7f));
                // Keyed tags attach this row's visited marker and outline views to the selected
                // layer, using their view ids as keys.
                holder.selectedState.setTag(holder.visitedState.getId(), holder.visitedState);
                holder.selectedState.setTag(holder.stripImageOutline.getId(), holder.stripImageOutline);
                // Example: tapping row 2 with leftMargins[2]=40 and topMargins[2]=10 gives
                // rowOffset 40 and columnOffset 10, sent as NODE slots 3 and 4.
                rowOffset = leftMargins.get(position);
                columnOffset = topMargins.get(position);

                // Relies on the listener being a FilmstripActivity.ThumbnailClickHandler, as the
                // constructor's parameter type ensures unless the public field is reassigned.
                FilmstripActivity.ThumbnailClickHandler listener = ((FilmstripActivity.ThumbnailClickHandler)filmstripListener);
                String contentText = listener.filmstripActivity.getString(com.bradenor.dalbetro.cbse.g09.s02.R.string.coachmark_filmstrip_start);
                ShowcaseHelper.show(contentText, "FilmStripSubtopicShowcaseId",
                        listener.anchorLayout, listener.filmstripActivity,
                        new ExpandingCircle(20), listener.filmstripActivity);
            }
        });
        // Re-registered on each bind with the same lambda, so the button's behaviour does not
        // depend on which row was bound last.
        actionButton.setOnClickListener(v -> {
            // subjectId is fixed at 2 by the constructor, so only lessonNum 15 triggers the camera
            // check.
            if (lessonNum == 15 && subjectId == 2) {
                boolean isCameraPermitted = false;
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) ==
                        android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    isCameraPermitted = true;
                } else {
                    // Without permission the request is launched, the toast is shown and the tap
                    // does nothing further; the user must tap again once permission is granted.
                    BuildInfo.requestPermissions(1, activity, new String[]{Manifest.permission.CAMERA});
                }
                if (!isCameraPermitted) {
                    ToastUtil.showToast(activity, activity.getString(com.bradenor.dalbetro.cbse.g09.s02.R.string.message_no_camera_permission_snackbar), Toast.LENGTH_LONG);
                    return;
                }
            }
            openScreenBrowse(FilmstripAdapter.this);
        });
    }

    /**
     * Looks up the row views once per holder, gives the visited marker (#ee068e) and the outline
     * (white) fixed backgrounds, and registers the holder's views in the adapter-wide lists used
     * to reset highlights.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout visitedState;
        public TextView stripText;
        public RelativeLayout selectedState;
        public RelativeLayout selectedStateInitial;
        public TextView stripImageOutline;

        public ItemViewHolder(View itemView) {
            super(itemView);
            stripText = (TextView) itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.stripText);
            RelativeLayout stripTextBack = (RelativeLayout) itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.stripTextBack);
            stripImageOutline = (TextView) itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.stripImageOutline);
            selectedState = (RelativeLayout) itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.selectedState);
            selectedStateInitial = (RelativeLayout) itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.selectedStateInitial);
            visitedState = (RelativeLayout) itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.visitedState);
            int selectedIndex = FilmstripAdapter.this.selectedIndex;
            visitedState.setBackground(createButtonBackground("#ee068e","#ee068e", 6f));
            stripImageOutline.setBackground(createButtonBackground("#ffffff", "#ffffff", 6f));
            visitedStateViews.add(visitedState);
            selectedStateViews.add(selectedState);
        }
    }
}
