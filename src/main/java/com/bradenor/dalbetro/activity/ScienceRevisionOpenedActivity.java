/*
 * Shows one revision entry: its word, its definition, an optional image and numbered buttons that
 * jump to the lesson screens it refers to. onCreate reads a Revision from the intent, fills the
 * views from its fields, and looks up the lesson by the revision's number for the feedback title.
 * Each button reads its screen, topic and topicId when tapped and calls openLesson. openLesson
 * opens ScreenBrowseActivity only when the lesson's download status is 7. onStart and onDestroy
 * bracket the visit so that the time spent is logged to analytics for the subject.
 */
package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsManager;
import app.dialog.FeedbackDialog;
import html.HtmlFormatter;
import base.BaseActivity;
import compat.ResourceAccess;
import ui.ToastUtil;
import app.util2.MediaHelper;
import dalbetro.lessons.LessonRepository;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Revision;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScienceRevisionOpenedActivity extends BaseActivity {

	public Revision revision;
	/**
	 * Defaults to 2; overwritten by SUBJECT_ID, which reads as 0 if extras exist without that key.
	 */
	public int subjectId = 2;
	public TextView wordView;
	public String lessonName;
	/**
	 * A seven-slot position array that openLesson fills and sends as the NODE extra; the same
	 * array is reused on every tap.
	 */
	public int[] nodeIds = new int[7];

	/**
	 * The lesson is fetched before the status check, but its fields are read only once status 7 is
	 * confirmed.
	 */
	public final void openLesson(int screenOffset, int topicNum, int topicId,
			int lessNum) {

		LessonRepository lrepo = LessonRepository
				.getInstance(getApplication());
		Lesson lesson = lrepo.getLesson(lessNum);

		Prefs prefs = Prefs.getInstance(this.getApplication());
		int status = prefs.getDownloadStatus(lessNum);

		// only status 7 lets the lesson open
		if (status != 7) {
			// Statuses other than 6, 4 and 3 are all reported as not downloaded.
			if (status == 6) {
				ToastUtil.showToast(getApplication(), "Currently, the lesson is loading!", Toast.LENGTH_LONG);
			} else if (status == 4) {
				ToastUtil.showToast(getApplication(),
						"Currently, the lesson is downloading!", Toast.LENGTH_LONG);
			} else if (status == 3) {
				ToastUtil.showToast(this,
						"Lesson is not extracted!", Toast.LENGTH_LONG);
			} else {
				ToastUtil.showToast(this,
						"Lesson is not downloaded!", Toast.LENGTH_LONG);
			}
			return;
		}

		String lessonName1 = lesson.name;
		int lessonNumber = lesson.number;
		nodeIds[0] = topicId;
		// Slot 1 is one less than the link's screen. For example, screen 3 and topic 2 in a lesson
		// numbered 5 give {topicId, 2, 2, 0, 0, 5, 0}.
		nodeIds[1] = screenOffset - 1;
		nodeIds[2] = topicNum;
		nodeIds[3] = 0;
		nodeIds[4] = 0;
		nodeIds[5] = lessonNumber;
		nodeIds[6] = 0;

		Intent intent = new Intent(getApplication(),
				ScreenBrowseActivity.class);
		intent.putExtra("SUBJECT_ID", subjectId);
		intent.putExtra("LESSON_ID", lessNum);
		intent.putExtra("LESSON_NUM", lessonNumber);
		intent.putExtra("LESSON_NAME", lessonName1);
		intent.putExtra("TOPIC_ID", topicId);
		intent.putExtra("TOPIC_NUM", topicNum);
		intent.putExtra("TOPIC_NAME", lessonName1);
		intent.putExtra("NODE", nodeIds);
		intent.putExtra("offlineScreenNum", 0);
		// The request code is 0. onActivityResult only forwards to the superclass, so the result
		// is not used.
		startActivityForResult(intent, 0);

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (MediaHelper.cacheReady) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.activity_revision_opened);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			subjectId = bundle.getInt("SUBJECT_ID");
		}

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Prefs.getInstance(this);

		// The code below dereferences the revision, so the intent must carry one. Its author,
		// date, comment and hash feed the word, definition, image and link buttons.
		revision = (Revision) getIntent().getSerializableExtra("revision");

		wordView = (TextView) findViewById(R.id.revisionWord);
		wordView.setText(Html.fromHtml(HtmlFormatter.format(revision.author.trim())));

		LessonRepository repo = LessonRepository
				.getInstance(getApplication());
		// revision.number serves as the repository's lesson id, and the lesson name becomes the
		// start of the feedback title.
		lessonName = repo.getLesson(revision.number).name;

		int number = revision.number;

		getSupportActionBar().setTitle("Revision Tool");

		TextView definition = (TextView) findViewById(R.id.revisionDefinition);
		String definitionStr = HtmlFormatter.format(revision.date);
		// TextViewHtmlTagHandler receives any tags that Html.fromHtml does not handle itself.
		definition.setText(Html.fromHtml(definitionStr, null,
				new TextViewHtmlTagHandler()));

		TextView imgLabel = (TextView) findViewById(R.id.revisionImgLabel);
		imgLabel.setText("For images to be visible,\nplease download the lesson first");
		// The image is shown only for a non-blank comment. The drawable name is the text before
		// the first dot, e.g. "cell.png" gives "cell". A comment without a dot is used whole.
		if (revision.comment != null && revision.comment.trim().length() > 0) {
			View imgContainer = findViewById(R.id.revisionImageContainer);
			imgContainer.setVisibility(View.VISIBLE);
			ImageView image = (ImageView) findViewById(R.id.revisionImage);
			int dotIndex = revision.comment.indexOf(".");
			String imgName = dotIndex >= 0 ? revision.comment.substring(0,
					dotIndex) : revision.comment;
			String imgExt = revision.comment;
			String pack = getApplication().getPackageName();
			int val;
			try {
				// getIdentifier returns 0 when no drawable has that name, and
				// setBackgroundResource(0) clears the background instead of failing.
				val = getApplication().getResources().getIdentifier(imgName,
						"drawable", pack);
			} catch (Exception e) {
				val = -1;
				e.printStackTrace();
			}
			image.setBackgroundResource(val);
		}

		TextView nodeLabel = (TextView) findViewById(R.id.revisionScreenHeader);
		LinearLayout nodeContainer = (LinearLayout) findViewById(R.id.revisionScreen);
		nodeContainer.setOrientation(LinearLayout.HORIZONTAL);
		// hash is a JSON array with one entry per link. Each entry is read as a string and parsed
		// again as an object holding screen, topic and topicId.
		if (revision.hash != null) {
			try {
				JSONArray ja = new JSONArray(revision.hash);
				final int length = ja.length();
				if (length > 0) {
					// The header appears only when at least one link exists.
					nodeLabel.setVisibility(View.VISIBLE);
				}
				for (int index = 0; index < length; index++) {
					final JSONObject obj = new JSONObject(ja.getString(index));
					final String nodeRef = ja.getString(index);

					TextView tvi = new TextView(getApplication());
					tvi.setText("" + (index + 1));
					tvi.setBackground(ResourceAccess.drawable(getApplication(),
							R.drawable.circle_yellow));
					float txtsize = getResources().getDimension(
							R.dimen.rev_linkbtn_txtsize);
					float btnsize = getResources().getDimension(
							R.dimen.rev_linkbtn_size);
					// The dimension values are already in pixels, hence COMPLEX_UNIT_PX. The right
					// margin reuses the text size to space the circles.
					tvi.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtsize);

					tvi.setWidth((int) btnsize);
					tvi.setHeight((int) btnsize);

					LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					buttonParams.gravity = Gravity.CENTER;
					buttonParams.setMargins(0, 0, (int) txtsize, 0);
					tvi.setLayoutParams(buttonParams);
					tvi.setGravity(Gravity.CENTER);
					tvi.setGravity(Gravity.CENTER);
					tvi.setTextColor(Color.parseColor("#FFFFFF"));
					tvi.setTypeface(Typeface.DEFAULT_BOLD);

					tvi.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// The keys are read only on tap, so an entry missing one fails
								// then; the error is logged and nothing opens.
								int screenOffset = obj.getInt("screen");
								int topicNum = obj.getInt("topic");
								int topicId = obj.getInt("topicId");
								int lessNum = revision.number;
								openLesson(screenOffset, topicNum, topicId,
										lessNum);
							} catch (Exception e) {
								e.printStackTrace();
								String error = e.getMessage();
							}
						}
					});

					nodeContainer.addView(tvi);
				}
			} catch (Exception e) {
				e.printStackTrace();
				String exceptionStr = e.getMessage();
			}
		}

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_feedback, menu);

		MenuItem item = menu.findItem(R.id.feedbackTab);
		item.setVisible(true);

		return true;
	}

	/**
	 * Holds the time of the latest onStart; onDestroy overwrites it with the elapsed milliseconds.
	 * For example, onStart at 1000 and onDestroy at 61000 log 60000.
	 */
	public long startTime = 0;

	@Override
	public final void onDestroy() {
		super.onDestroy();

		long endTime = System.currentTimeMillis();
		startTime = (endTime - startTime);

		AnalyticsManager.getInstance(this).logRevision(subjectId, startTime);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			this.onBackPressed();
			return true;
		} else if (id == R.id.feedbackTab) {
			// Clears the shared isGdxScreen flag before the feedback dialog is built.
			MSConstants.isGdxScreen = false;
			// The title is the lesson name plus the displayed word, e.g. "Cells - Osmosis".
			lessonName = lessonName + " - " + wordView.getText().toString();
			FeedbackDialog fd = new FeedbackDialog(this, lessonName, 0, 0,
					this.findViewById(R.id.revisionToolScience), subjectId,
					"revision", 1, "i");
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onStart() {

		super.onStart();

		startTime = System.currentTimeMillis();
	}
}
