/*
 * Shows one revision entry: a formatted title and definition, an optional picture and a row of
 * numbered buttons that open linked lesson screens. onCreate reads subject and lesson ids and a
 * serialized Revision from the intent, looks up the lesson title, cleans the definition text,
 * picks the picture source by grade code and builds one button per JSON link in revision.hash. A
 * button click calls openTopic, which looks up the topic id, fills the shared nodeStates array and
 * either opens ScreenBrowseActivity or shows a toast, depending on the lesson's download status.
 * Time between onStart and onDestroy is logged as revision time, and the menu offers a feedback
 * dialog.
 */
package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Revision;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.analytics.AnalyticsManager;
import base.BaseActivity;
import app.util2.MediaHelper;
import app.database.SystemDbHelper;
import app.dialog.FeedbackDialog;
import html.HtmlFormatter;
import app.helpers.SpriteHelper;
import dalbetro.lessons.LessonRepository;
import ui.ToastUtil;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class MathsRevisionOpenedActivity extends BaseActivity {

	public int subjectId = 1;
	public int lessonId = 0;
	public Prefs prefs = null;
	public Revision revision;
	public String lessonTitle;
	/**
	 * Holds the onStart timestamp, and in onDestroy the elapsed milliseconds.
	 */
	public long startTime = 0;
	public TextView titleView;
	
	// node for ScreenBrowseActivity
	public int[] nodeStates = new int[7];
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// cacheReady is a shared static flag that NewSyllabusActivity sets from the tablet
		// resource; landscape is forced here only when it is true.
		if (MediaHelper.cacheReady) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.maths_activity_revision_opened);

		Bundle bundle = getIntent().getExtras();
		// getInt yields 0 for a missing key, so absent ids become 0, while no extras at all keep
		// the defaults 1 and 0.
		if (bundle != null) {
			subjectId = bundle.getInt("SUBJECT_ID");
			lessonId = bundle.getInt("LESSON_ID");
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		prefs = Prefs.getInstance(this);

		Intent it = getIntent();
		// The revision extra must be present, because its fields are used right away: author as
		// the title, date as the definition, comment as the picture file, hash as the link list
		// and number as the lesson id.
		revision = (Revision) it.getSerializableExtra("revision");

		titleView = (TextView) findViewById(R.id.revisionWord);
		titleView.setText(Html.fromHtml(HtmlFormatter.format(revision.author.trim())));

		LessonRepository repository = LessonRepository.getInstance(getApplication());
		// The lesson is looked up by revision.number, not by the LESSON_ID extra.
		Lesson lesson = repository.getLesson(revision.number);
		lessonTitle = lesson.title;
		
		getSupportActionBar().setTitle("Revision Tool");

		String imageLabel = getResources().getString(
				R.string.placeholderLabel);

		TextView defintion = (TextView) findViewById(R.id.revisionDefinition);
		defintion.setTextColor(Color.parseColor("#383838"));
		// These are regexes. "[*]" matches a literal asterisk, and "[{enumerate}]" matches a
		// single character from that set, for example the "{" after "&#92;begin". All of them run
		// before HtmlFormatter.format.
		String day = revision.date.replaceAll("mbox", "");
		day = day.replaceAll("[*]", "&#92;times ");
		day = day.replaceAll("&#92;begin[{enumerate}]", "");
		day = day.replaceAll("&#92;end[{enumerate}]", "");
		day = day.replaceAll("paragraph", "");
		day = day.replaceAll(",,", "");
		day = day.replaceAll("&#92;it", "");
		// Each replaceAll sees the previous result, so the order of the steps matters; the
		// formatted string is set as plain text, unlike the title, which goes through
		// Html.fromHtml.
		day = HtmlFormatter.format(day);
		defintion.setText(day);

		TextView imageLab = (TextView) findViewById(R.id.revisionImgLabel);
		imageLab.setText(imageLabel);

		if (revision.comment != null && revision.comment.trim().length() > 0) {
			findViewById(R.id.revisionImageContainer).setVisibility(
					View.VISIBLE);
			ImageView image = (ImageView) findViewById(R.id.revisionImage);
			String imgFileWithExt = revision.comment;
			// The name is everything before the first dot, so "leaf.png" gives "leaf"; a file name
			// without a dot makes indexOf return -1 and substring throw.
			String imgName = imgFileWithExt.substring(0,
					imgFileWithExt.indexOf("."));
			// The grade code is derived from lessonId, and only codes 09, 08, 10 and 07 load a
			// picture; for other codes the container stays visible but empty.
			String courseCode = MSConstants.getGradeCode(lessonId);
			int id = -1;
			if (courseCode.equals("09") || courseCode.equals("08")) {

				// Grades 8 and 9 use a drawable named from the "ms_" prefix and the name;
				// getIdentifier returns 0 when no such drawable exists, and id stays -1 if the
				// lookup throws.
				String imgNameSprite = imgName = SpriteHelper.concat("ms_", imgName);
				try {
					String pkgName = revision.comment;

					pkgName = getApplication().getPackageName();
					id = getApplication().getResources().getIdentifier(
							imgNameSprite, "drawable", pkgName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				image.setBackgroundResource(id);
			} else if (courseCode.equals("10")) {
				try {
					String fileName = imgName;
					// Grade 10 reads a WebP asset, so "g10_tri.png" becomes "tri" and loads
					// rt_g10_images/tri.webp; replace removes every "g10_", not only the leading
					// one.
					if (fileName.startsWith("g10_")) {
						fileName = fileName.replace("g10_", "");
					}

					String pkgName = revision.comment;

					InputStream ims = getResources().getAssets().open(
							"rt_g10_images/" + fileName + ".webp");
					Bitmap bitmap = BitmapFactory.decodeStream(ims);
					Drawable d = new BitmapDrawable(getResources(), bitmap);
					image.setBackground(d);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (courseCode.equals("07")) {
				try {
					String pkgName = revision.comment;
					pkgName = getApplication().getPackageName();
					id = getApplication().getResources().getIdentifier(imgName,
							"drawable", pkgName);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Grade 7 uses the plain name as the drawable name.
				image.setBackgroundResource(id);
			}
		}

		TextView screenHeader = (TextView) findViewById(R.id.revisionScreenHeader);
		HorizontalScrollView scrlView = (HorizontalScrollView) findViewById(R.id.revisionScreenContainer);
		final LinearLayout layout = (LinearLayout) findViewById(R.id.revisionScreen);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		// Each entry of hash is a string that is parsed again as a JSON object with screen, topic
		// and topicId fields.
		if (revision.hash != null) {
			final JSONArray jArray;
			try {
				jArray = new JSONArray(revision.hash);
				int len = jArray.length();
				// An empty list hides the screen header.
				if (jArray.length() == 0) {
					screenHeader.setVisibility(View.GONE);
				}
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject object;

					object = new JSONObject(jArray.getString(i));
					// A link with screen 0 and topic 0 gets no button and hides the header, even
					// when other links do get buttons.
					if (object.getInt("screen") == 0
							&& object.getInt("topic") == 0) {
						screenHeader.setVisibility(View.GONE);
						continue;
					}

					final JSONObject link = object;
					TextView view = new TextView(getApplication());
					// Labels follow array position, so skipped entries leave gaps: with the first
					// entry skipped, the first button reads "2".
					view.setText((i + 1) + "");
					view.setBackground(ContextCompat.getDrawable(getApplication(), R.drawable.circle_yellow));
					float fontSize = getResources().getDimension(
							R.dimen.rev_linkbtn_txtsize);
					float size = getResources().getDimension(
							R.dimen.rev_linkbtn_size);
					view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
					view.setWidth((int) size);
					view.setHeight((int) size);
					view.setGravity(4);

					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER;
					// The right margin reuses the text size in pixels as the spacing between
					// buttons.
					lp.setMargins(0, 0, (int) fontSize, 0);
					view.setLayoutParams(lp);
					// CENTER replaces the earlier setGravity(4).
					view.setGravity(Gravity.CENTER);
					view.setGravity(Gravity.CENTER);

					view.setTextColor(Color.parseColor("#FFFFFF"));
					view.setTypeface(Typeface.DEFAULT_BOLD);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							try {
								link.getInt("screen");
								link.getInt("topicId");
							
								int topicId = revision.number;
								// The fields are read when the button is tapped; a missing field
								// throws and is only printed, so nothing opens.
								openTopic(link.getInt("screen"), link.getInt("topic"), link.getInt("topicId"), revision.number);	
								
							} catch (Exception e) {
								e.printStackTrace();
								String msg = e.getMessage();
							}

						}
					});

					layout.addView(view);
				}
			} catch (Exception e) {
				e.printStackTrace();
				String msg = e.getMessage();
			}
		}
	}

	/**
	 * Looks up the topic row for the lesson and topic number, fills nodeStates for
	 * ScreenBrowseActivity, and opens that activity only when the download status is 7.
	 */
	public void openTopic(int lastVisitedScreen, int offlineTopic, int topicOfScreen, int lessonID)
	{
		LessonRepository repository = LessonRepository.getInstance(getApplication());
		Lesson lesson = repository.getLesson(lessonID);
		
		int bundleTopicId = 0;
		
		// node is the same array as the nodeStates field, so the writes below change the field as
		// well.
		int[] node = nodeStates;
		
		SystemDbHelper systemDbHelper = new SystemDbHelper(this);
		SQLiteDatabase db = null;
		try {
			db = systemDbHelper.getReadableDatabase();
			// The id in the first row becomes the topic id; a SQLException sets it to 0 instead.
			Cursor cursor=db.rawQuery("SELECT id FROM topic WHERE lesson_id = "+lessonID+" AND topic_num ="+offlineTopic,null);
			cursor.moveToFirst();
			bundleTopicId =cursor.getInt(0);
			cursor.close();
		} catch (SQLException e) {
			e.getMessage();
			e.toString();
			bundleTopicId = 0;
		} finally {
			try {
				// The database and helper are closed whether or not the query worked.
				if (db != null) db.close();
				systemDbHelper.close();
			} catch (NullPointerException e) {
				e.getMessage();
				e.toString();
			}
		}
		
		node[0] = bundleTopicId;
		// Screens are passed zero-based, so screen 3 becomes 2, both here and in the LastVisited
		// extra.
		node[1] = lastVisitedScreen - 1;
		node[2] = offlineTopic;
		node[3] = 0;
		node[4] = 0;
		node[5] = lesson.contentId;
		node[6] = 0;
		
		if(!Prefs.sharedPreferences.getBoolean(lessonID+"nodeState"+0, false))
		{
			prefs.markNodeState(lessonID, 0);
		}
		prefs.markNodeState(lessonID, 0);
		
		// Per the toast texts, 4 means downloading and 6 loading; only 7 opens the lesson, 3
		// reports not extracted, and any other value reports not downloaded.
		int nodeState = Prefs.getInstance(getApplication()).getDownloadStatus(lessonID);
		
		if (nodeState == 4) {
			ToastUtil.showToast(getApplication(), "Currently, the lesson is downloading!", Toast.LENGTH_LONG);
		} else if (nodeState == 6) {
			ToastUtil.showToast(getApplication(), "Currently, the lesson is loading!", Toast.LENGTH_LONG);
		} else if (nodeState == 7) {

			String lessonName = lesson.title;
			String topicName = lesson.title;
			Intent i;

			i = new Intent(getApplication(), ScreenBrowseActivity.class);
			i.putExtra("SUBJECT_ID", subjectId);
			i.putExtra("LESSON_ID", lessonID);

			i.putExtra("LESSON_NAME", lessonName);
			i.putExtra("TOPIC_NAME", topicName);

			i.putExtra("NODE", node);
			i.putExtra("LastVisited", lastVisitedScreen - 1);
			i.putExtra("offlineScreenNum", 0);

			// Started for a result, but onActivityResult only forwards to the superclass.
			startActivityForResult(i, 0);
		} else { // lesson data not extracted or not downloaded
			ToastUtil.showToast(this, nodeState == 3 ? "Lesson is not extracted!" : "Lesson is not downloaded!", Toast.LENGTH_LONG);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_feedback, menu);
		menu.findItem(R.id.feedbackTab).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.feedbackTab:
			MSConstants.feedbackFlag = false;

			// The shown revision title is appended to the field itself, so each further feedback
			// selection adds another suffix.
			lessonTitle = lessonTitle + " - " + titleView.getText().toString();

			new FeedbackDialog(this, lessonTitle, 0, 0, findViewById(R.id.revisionToolMaths),
					subjectId, "revision", 1, "i");
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// startTime becomes the elapsed time: started at 1000 ms and destroyed at 61000 ms logs
		// 60000 ms; a later onStart resets the start, so only the span since the last onStart is
		// counted.
		startTime = System.currentTimeMillis() - startTime;
		AnalyticsManager manager = AnalyticsManager.getInstance(this);
		manager.logRevision(subjectId, startTime);
	}
}
