/*
 * Builds a horizontal filmstrip for one lesson topic from a JSON map in the app's assets. onCreate
 * reads the lesson and topic from the launching Intent, loads the map file named from lessonId and
 * topicId, and spreads each node's fields over parallel lists. Those lists go to a
 * FilmstripAdapter together with the layout views, a thumbnail click handler and a coachmark
 * handler, and one preview bitmap per node is loaded through MediaHelper. Two coach marks are
 * shown in sequence, chained through onDismissed and visitCount. The static horizontalList and
 * MediaHelper.appContext outlive this instance and are released in onDestroy only while they still
 * belong to it.
 */
package com.bradenor.dalbetro.activity;

import callbacks.ActivityCallback;

import app.callbacks.LessonProgressListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.primitives.Ints;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import base.BaseActivity;
import app.drawing.FixedRect;
import app.drawing.BlankShape;
import app.lesson.ui.FilmstripAdapter;
import app.util2.LessonArguments;
import app.util2.MediaHelper;

import app.callbacks.PopupListener;
import app.callbacks.ThumbnailClickListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilmstripActivity extends BaseActivity implements ActivityCallback,
		LessonProgressListener {

	public Context appContext;

    public String lessonName;

	// For filmstrip display
	public static RecyclerView horizontalList;
	/**
	 * Created in onCreate; onResume relies on it, which holds because onCreate always runs before
	 * onResume.
	 */
	public FilmstripAdapter stripAdapter;
	/**
	 * Each of these five gets exactly one entry per map node, in node order, so index i in any of
	 * them refers to the same node.
	 */
	public ArrayList<String> thumbnailTexts = new ArrayList<String>();
	public ArrayList<String> popupTexts = new ArrayList<String>();
	public ArrayList<String> popupHeadings = new ArrayList<String>();
	public ArrayList<String> popupHeadingColors = new ArrayList<String>();
	public ArrayList<String> popupBitmaps = new ArrayList<String>();

	/**
	 * subScreens gets an entry only for nodes with a non-empty subscreen value, so it can be
	 * shorter than the node count; the three name lists below get one entry per node, empty when
	 * the key is absent.
	 */
	public ArrayList<Integer> subScreens = new ArrayList<Integer>();
	public ArrayList<String> subScreen1Names = new ArrayList<String>();
	public ArrayList<String> subScreen2Names = new ArrayList<String>();
	public ArrayList<String> subScreen3Names = new ArrayList<String>();

	/**
	 * These four get an entry only when the node has a non-empty value for the key, so they can be
	 * shorter than the node list and their indices then stop lining up with it; nodeIds instead
	 * gets one entry per node.
	 */
	public ArrayList<Integer> thumbnailFlags = new ArrayList<Integer>();
	public ArrayList<Integer> screenIds = new ArrayList<Integer>();
	public ArrayList<Integer> rangeInitials = new ArrayList<Integer>();
	public ArrayList<Integer> rangeFinals = new ArrayList<Integer>();
	public ArrayList<Integer> nodeIds = new ArrayList<Integer>();

	/**
	 * Defaults used when the Intent carries no extras; with them the map file read is
	 * 401_401_map.txt.
	 */
	public int lessonId = 401;
	public int lessonNum = 1;
	public int topicId = 401;
	public int topicNumber = 1;
	public int lessonPosition = 0;
	public int subjectId = 2;
	public String topicName = "";

	/**
	 * Indexed by lessonNum - 1, so lessonNum must lie between 1 and 66, the array length; entries
	 * 1 to 18 and 19 to 36 point at the same g07 drawables. For lessonNum 1 the background is
	 * g07_l01_fsbg.
	 */
	public int[] backgroundDrawables = { R.drawable.g07_l01_fsbg, R.drawable.g07_l02_fsbg, R.drawable.g07_l03_fsbg, R.drawable.g07_l04_fsbg,
			R.drawable.g07_l05_fsbg, R.drawable.g07_l06_fsbg, R.drawable.g07_l07_fsbg, R.drawable.g07_l08_fsbg, R.drawable.g07_l09_fsbg,
			R.drawable.g07_l10_fsbg, R.drawable.g07_l11_fsbg, R.drawable.g07_l12_fsbg, R.drawable.g07_l13_fsbg, R.drawable.g07_l14_fsbg,
			R.drawable.g07_l15_fsbg, R.drawable.g07_l16_fsbg, R.drawable.g07_l17_fsbg, R.drawable.g07_l18_fsbg, R.drawable.g07_l01_fsbg,
			R.drawable.g07_l02_fsbg, R.drawable.g07_l03_fsbg, R.drawable.g07_l04_fsbg, R.drawable.g07_l05_fsbg, R.drawable.g07_l06_fsbg,
			R.drawable.g07_l07_fsbg, R.drawable.g07_l08_fsbg, R.drawable.g07_l09_fsbg, R.drawable.g07_l10_fsbg, R.drawable.g07_l11_fsbg,
			R.drawable.g07_l12_fsbg, R.drawable.g07_l13_fsbg, R.drawable.g07_l14_fsbg, R.drawable.g07_l15_fsbg, R.drawable.g07_l16_fsbg,
			R.drawable.g07_l17_fsbg, R.drawable.g07_l18_fsbg, R.drawable.g09_l01_fsbg, R.drawable.g09_l02_fsbg, R.drawable.g09_l03_fsbg,
			R.drawable.g09_l04_fsbg, R.drawable.g09_l05_fsbg, R.drawable.g09_l06_fsbg, R.drawable.g09_l07_fsbg, R.drawable.g09_l08_fsbg,
			R.drawable.g09_l09_fsbg, R.drawable.g09_l10_fsbg, R.drawable.g09_l11_fsbg, R.drawable.g09_l12_fsbg, R.drawable.g09_l13_fsbg,
			R.drawable.g09_l14_fsbg, R.drawable.g09_l15_fsbg, R.drawable.g10_l01_fsbg, R.drawable.g10_l02_fsbg, R.drawable.g10_l03_fsbg,
			R.drawable.g10_l04_fsbg, R.drawable.g10_l05_fsbg, R.drawable.g10_l06_fsbg, R.drawable.g10_l07_fsbg, R.drawable.g10_l08_fsbg,
			R.drawable.g10_l09_fsbg, R.drawable.g10_l10_fsbg, R.drawable.g10_l11_fsbg, R.drawable.g10_l12_fsbg, R.drawable.g10_l13_fsbg,
			R.drawable.g10_l14_fsbg, R.drawable.g10_l15_fsbg };

	// variable to control visits and launch the coach marks accordingly
	public int visitCount = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filmstrip);
		// A static shared with other code; it points at this activity until onDestroy puts the
		// application context back.
		MediaHelper.appContext = this;
		appContext = getApplicationContext();
		Intent mIntent = getIntent();
		Bundle mBundle = mIntent.getExtras();
		// When extras exist, each key read with an int cast must be present, since a missing one
		// yields null and unboxing it throws NullPointerException; topic_name read with getString
		// may simply be null.
		if (mBundle != null) {
			subjectId = (int) mBundle.get("SUBJECT_ID");
			lessonId = (int) mBundle.get("LESSON_ID");
			lessonNum = (int) mBundle.get("LESSON_NUM");
			lessonName = (String) mBundle.get("LESSON_NAME");

			topicId = (int) mBundle.get("topic_id");
			topicNumber = (int) mBundle.get("topic_number");
			topicName = mBundle.getString("topic_name");
			lessonPosition = (int) mBundle.get("LESSON_POSITION");
		}

		// With LESSON_ID 401 and topic_id 402 the asset read is
		// filmstrip_map_files/401_402_map.txt.
		String mapFileName = lessonId + "_" + topicId + "_map.txt";

		String line = "";
		String mapJsonStr = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(appContext
					.getResources().getAssets()
					.open("filmstrip_map_files" + File.separator + mapFileName)));
			// do reading, usually loop until end of file reading
			while ((line = reader.readLine()) != null) {
				// readLine drops line terminators, so lines are joined with nothing between them,
				// which JSON tolerates because line breaks between tokens are only whitespace.
				mapJsonStr += line;
			}
		} catch (IOException e) {
			// log the exception
			e.printStackTrace();
		} finally {
			// Runs whether or not reading failed; closing the reader also closes the asset stream
			// beneath it.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// log the exception
					e.printStackTrace();
				}
			}
		}

		JSONObject mapJson;
		try {
			// If reading failed, mapJsonStr holds only what was read before the error; text that
			// does not parse as a JSON object throws JSONException, caught below, and the lists
			// keep whatever was added so far.
			mapJson = new JSONObject(mapJsonStr);
			// optJSONArray returns null when "Nodes" is missing or not an array, and the length()
			// call below would then throw NullPointerException, which the JSONException handler
			// does not catch; each map file therefore needs a Nodes array.
			JSONArray jsonArray = mapJson.optJSONArray("Nodes");
			Objects.toString(jsonArray);

			int len = jsonArray.length();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject nodeInfoObj = jsonArray.getJSONObject(i);
				// Every node needs an integer Id: optString gives an empty string for a missing
				// key and Integer.parseInt then throws NumberFormatException, which escapes the
				// JSONException handler.
				nodeIds.add(Integer.parseInt(nodeInfoObj
						.optString("Id").toString()));
				thumbnailTexts.add(nodeInfoObj
						.optString("thumbnail_text").toString());
				popupTexts
						.add(nodeInfoObj.optString("popup_text").toString());
				popupHeadings.add(nodeInfoObj
						.optString("popup_heading").toString());
				popupHeadingColors.add(nodeInfoObj
						.optString("popup_heading_color").toString());
				popupBitmaps.add(nodeInfoObj.optString("popupBitmap")
						.toString());
				Objects.toString(thumbnailTexts);

				// Optional numeric fields: an empty or missing value is skipped rather than
				// stored, so a node without has_thumbnail adds nothing to thumbnailFlags.
				if ((!(nodeInfoObj.optString("has_thumbnail").toString()
						.equals("")))) {
					thumbnailFlags.add(Integer.parseInt(nodeInfoObj
							.optString("has_thumbnail").toString()));
				}
				if ((!(nodeInfoObj.optString("screenId").toString()
						.equals("")))) {
					screenIds.add(Integer.parseInt(nodeInfoObj
							.optString("screenId").toString()));
				}
				if ((!(nodeInfoObj.optString("subscreen").toString()
						.equals("")))) {
					subScreens.add(Integer.parseInt(nodeInfoObj
							.optString("subscreen").toString()));
				}
				// Both branches store the key's text, a missing key giving an empty name, so each
				// of the three name lists grows by one per node.
				if ((nodeInfoObj.optString("subscreen1").toString()
						.equals(""))) {
					subScreen1Names.add("");
				} else {
					subScreen1Names.add(nodeInfoObj
							.optString("subscreen1").toString());
				}
				if ((nodeInfoObj.optString("subscreen2").toString()
						.equals(""))) {
					subScreen2Names.add("");
				} else {
					subScreen2Names.add(nodeInfoObj
							.optString("subscreen2").toString());
				}
				if ((nodeInfoObj.optString("subscreen3").toString()
						.equals(""))) {
					subScreen3Names.add("");
				} else {
					subScreen3Names.add(nodeInfoObj
							.optString("subscreen3").toString());
				}
				if ((!(nodeInfoObj.optString("rangeInitial").toString()
						.equals("")))) {
					rangeInitials.add(Integer.parseInt(nodeInfoObj
							.optString("rangeInitial").toString()));
				}
				if ((!(nodeInfoObj.optString("rangeFinal").toString()
						.equals("")))) {
					rangeFinals.add(Integer.parseInt(nodeInfoObj
							.optString("rangeFinal").toString()));
				}
			}
		} catch (JSONException e1) {
			e1.getMessage();
			e1.printStackTrace();
		}

		final Prefs prefs = Prefs.getInstance(this);

		LinearLayout subScreenIconsLayout = (LinearLayout) findViewById(R.id.subScreenIconsLayout);

		RelativeLayout filmStripDescriptionLayout = (RelativeLayout) findViewById(R.id.filmStripDescriptionLayout);
		RelativeLayout startLayoutClick = (RelativeLayout) findViewById(R.id.startLayoutClick);
		RelativeLayout filmStripLayout = (RelativeLayout) findViewById(R.id.filmStripLayout);
		TextView textViewHeading = (TextView) findViewById(R.id.stripHeading);
		TextView textViewDesc = (TextView) findViewById(R.id.stripScreenText);
		ImageView imageScreenView = (ImageView) findViewById(R.id.stripScreenImage);

		TextView topicNameText = (TextView) findViewById(R.id.topicName);
		ImageView backImage = (ImageView) findViewById(R.id.topicbackImage);

		topicNameText.setText(topicName);

		Bitmap bitmap = BitmapFactory.decodeResource(
				appContext.getResources(),
				backgroundDrawables[lessonNum - 1]);
		backImage.setBackground(new BitmapDrawable(getResources(), bitmap));

		// filmstrip list
		horizontalList = (RecyclerView) findViewById(R.id.horizontal_list);
		Objects.toString(thumbnailTexts);
		Objects.toString(popupHeadings);
		Objects.toString(popupTexts);
		Objects.toString(subScreens);
		Objects.toString(popupBitmaps);

		// Thumbnails scroll sideways in node order, with reverseLayout false.
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				this, LinearLayoutManager.HORIZONTAL, false);
		horizontalList.setLayoutManager(layoutManager);

		// The adapter gets the description, start and icon views to update itself, plus the lesson
		// and topic identifiers; both handlers carry a reference back to this activity.
		stripAdapter = new FilmstripAdapter(this, filmStripDescriptionLayout,
				startLayoutClick, textViewHeading,
				textViewDesc, imageScreenView, lessonId, lessonNum, lessonName,
				topicId, topicNumber, subScreenIconsLayout, topicName, new ThumbnailClickHandler(this, startLayoutClick),
				new CoachmarkHandler(this));

		// Hand the parsed strip data to the adapter, refreshing it on each change
		if (stripAdapter.stripTitles != thumbnailTexts) {
			stripAdapter.stripTitles = thumbnailTexts;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.leftMargins != rangeInitials) {
			stripAdapter.leftMargins = rangeInitials;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.topMargins != rangeFinals) {
			stripAdapter.topMargins = rangeFinals;
			stripAdapter.notifyDataSetChanged();
		}
		if (screenIds != null) {
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.subtopicNames != popupBitmaps) {
			stripAdapter.subtopicNames = popupBitmaps;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.titles != popupHeadings) {
			stripAdapter.titles = popupHeadings;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.subtitles != popupTexts) {
			stripAdapter.subtitles = popupTexts;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.colorHexes != popupHeadingColors) {
			stripAdapter.colorHexes = popupHeadingColors;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.visitedFlags != thumbnailFlags) {
			// thumbnailFlags and subScreens are appended into the adapter's own lists (visitedFlags,
			// lessonCounts) instead of
			// replacing them, so anything already in those lists is kept.
			stripAdapter.visitedFlags.addAll(thumbnailFlags);
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.lessonCounts != subScreens) {
			stripAdapter.lessonCounts.addAll(subScreens);
			stripAdapter.notifyDataSetChanged();
		}
		Objects.toString(stripAdapter.lessonCounts);
		if (stripAdapter.firstIcons != subScreen1Names) {
			stripAdapter.firstIcons = subScreen1Names;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.secondIcons != subScreen2Names) {
			stripAdapter.secondIcons = subScreen2Names;
			stripAdapter.notifyDataSetChanged();
		}
		if (stripAdapter.thirdIcons != subScreen3Names) {
			stripAdapter.thirdIcons = subScreen3Names;
			stripAdapter.notifyDataSetChanged();
		}
		// The adapter's nodeIds array is built from screenIds, not from the parsed Id list, and
		// Ints.toArray copies it, so later changes to screenIds do not reach the adapter.
		stripAdapter.nodeIds = Ints.toArray(screenIds);

		Objects.toString(screenIds);

		// One bitmap is added per name in node order, null results included, so previewBitmaps index i
		// always matches subtopicNames index i.
		for (int i = 0; i < stripAdapter.subtopicNames.size(); i++) {
			Objects.toString(stripAdapter.subtopicNames);

			MediaHelper.initializeSession(stripAdapter.subjectId, stripAdapter.lessonNum, stripAdapter.lessonId);

			Bitmap bitmapScreen = MediaHelper.loadStripBitmap(stripAdapter.subtopicNames.get(i));

			stripAdapter.previewBitmaps.add(bitmapScreen);

			if (MediaHelper.loadStripBitmap(stripAdapter.subtopicNames.get(i)) != null) {
				Objects.toString(MediaHelper.loadStripBitmap(stripAdapter.subtopicNames.get(i)));
			}
		}

		// Attached only after every list and bitmap is in place, so the first layout pass already
		// sees complete data.
		horizontalList.setAdapter(stripAdapter);
		stripAdapter.notifyDataSetChanged();

		View btnLessonActivity = findViewById(R.id.lessonActivityButton);
		// The lesson button leaves the filmstrip the same way the system back key does.
		btnLessonActivity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// fromHtml interprets the resource's markup and toString keeps only its text, so tags are
		// gone before the text reaches showTutorial.
		Spanned cmText = Html
				.fromHtml(getString(R.string.coach_marks_filmstrip_one));
		String tutorialText;

		String id = "FilmStripThumbnailShowcaseId";
		tutorialText = cmText.toString();

		// First coach mark. When it is dismissed, onDismissed chains the second one.
		LessonArguments.showTutorial(tutorialText, id, findViewById(R.id.horizontal_list), this,
				new BlankShape(), this);

		// After onCreate visitCount is 1. The first onDismissed call therefore shows the
		// second tutorial and raises the count to 2, so later calls show nothing.
		visitCount = visitCount + 1;

	}

	@Override
	public final void onResume() {
		super.onResume();

		// Re-binds every row each time the screen comes to the foreground, including right after
		// onCreate.
		stripAdapter.notifyDataSetChanged();

	}

	@Override
	public void onDestroy() {
		// horizontalList is static, so a newer FilmstripActivity may already have replaced it;
		// comparing its context with this instance clears it only while it is still this
		// activity's view. Detaching the adapter and nulling the field remove the static path that
		// kept this activity reachable.
		if (horizontalList != null && horizontalList.getContext() == this) {
			horizontalList.setAdapter(null);
			horizontalList = null;
		}
		// Same ownership check for the shared MediaHelper.appContext, which falls back to the
		// application context.
		if (MediaHelper.appContext == this) {
			MediaHelper.appContext = getApplicationContext();
		}
		super.onDestroy();
	}

	@Override
	public final void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public final void onDismissed() {
		String tutorialText;
		String id;
		// FixedRect(100, 100) gives the second coach mark a fixed-size highlight instead of the
		// BlankShape used for the first; the count rises on every call, whichever branch runs.
		if (visitCount == 1) {
			tutorialText = getString(R.string.coachmark_filmstrip_tap);
			id = "FilmstripStartShowcaseId";
			LessonArguments.showTutorial(tutorialText, id, findViewById(R.id.horizontal_list), this,
					new FixedRect(100, 100), this);

		}
		visitCount = visitCount + 1;

	}

	/**
	 * Interface callbacks that need no action on this screen.
	 */
	@Override
	public final void onCoachMarkCleared() {

	}

	@Override
	public final void onStripDismissed() {

	}


	/**
	 * Hands a thumbnail tap the screen and the view the "start here" coachmark points at.
	 */
	public static final class ThumbnailClickHandler implements ThumbnailClickListener {
		public final FilmstripActivity filmstripActivity;
		public final View anchorLayout;

		public ThumbnailClickHandler(FilmstripActivity filmstripActivity, View anchorLayout) {
			this.filmstripActivity = filmstripActivity;
			this.anchorLayout = anchorLayout;
		}
	}

	/**
	 * Hands the visited-screen coachmark (FilmstripCoachmarkTask) the screen it is shown on.
	 */
	public static final class CoachmarkHandler implements PopupListener {
		public final FilmstripActivity outer;

		public CoachmarkHandler(FilmstripActivity outer) {
			this.outer = outer;
		}
	}
}
