/*
 * Builds a teacher's form for a new homework: section, subject, title, description, expiry date,
 * status, an optional file upload and, for homework type 1, a required chain of lesson, topic and
 * screen choices. Lessons, topics and screens come from three AsyncTasks. Each posts a JSON body
 * to a list URL and, in onPostExecute, fills shared name arrays, checked arrays and fetched lists,
 * then opens a multi-choice dialog over them. The chain runs in order: chosen lesson ids go to
 * TopicFetchTask and chosen topic ids go to ScreenFetchTask. Changing or cancelling an earlier
 * level clears the later levels through resetTopicAndScreen or resetLessonSelection. The submit
 * click copies the form into requestParams, and submitHomework validates it and hands everything
 * to HomeWorkLoadTask; onSelected and hideProgress are the ResultListener callbacks this activity
 * passes to the loader and the upload callback.
 */
package com.bradenor.dalbetro.myschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Screen;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import base.BaseActivity;

import app.listeners.ClickDispatcher;
import app.listeners.ViewClickListener;

import app.homework.FilePathUtils;
import app.homework.HomeWorkLoadTask;
import app.homework.HomeworkTypeToggleListener;
import app.homework.HomeworkUploadCallback;
import app.homework.HtmlPageUtil;
import app.homework.ResultListener;
import app.homework.SubjectSpinnerListener;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import ui.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * All form and selection state sits in public fields, shared with the listener and task objects
 * that are built with this activity as an argument. For each of lesson, topic and screen, the name
 * array, the checked array and the fetched list line up by index.
 */
public class AddHomeWorkActivity extends BaseActivity implements View.OnClickListener, ResultListener {
	public static final int NO_VALUE = 0;
	public Spinner spSubject, status;
	public CardView addHomeWork, btnChooseFile;
	public TextView tvTitle, tvDescription, filePathTV;

	/**
	 * Maps each kept section name to its id as a string. It is filled in onCreate, but
	 * submitHomework reads ids from sectionIdArray instead.
	 */
	public HashMap<String, String> sectionIdHashMap = new HashMap<String, String>();

	public String classId = "";
	public TextView tvNote, tvExpire;
	public MultiSelectSpinnerItem spSelectSection;
	public LinearLayout llPreview, llExpire, llLessonSelect, llTopicSelect, llScreenSelect;
	public TextView tvSlctLesson, tvSlctTopic, tvSlctScreen;
    public Switch fileSwitch;
    public LinearLayout files, docsLayout;
    public TextView typeOfFile;
	public String[] lessonArray, topicArray, screenArray;
	/**
	 * Checked flags handed to the multi-choice dialogs. AlertDialog writes each tick back into the
	 * same array, and the OK buttons then read it. Null means the array is built again, sized to
	 * the list, on the next fetch.
	 */
	public boolean[] lessonCheckedArray, topicCheckedArray, screenCheckedArray;
	public ArrayList<Lesson> lessons;
	public ArrayList<Screen> screens;
	public ArrayList<Topic> topics;
	/**
	 * Ids chosen at each level: lesson ids arrive through TopicFetchTask's constructor, topic ids
	 * through ScreenFetchTask's constructor, and screen ids from the screen dialog's buttons. When
	 * homeworkType is 1, null or empty lists block the submit.
	 */
	public ArrayList<Integer> slctedLessonId, slctedScreenId, slctedTopicId;
	/**
	 * Form values as strings, keyed by the server field names. onClick refills this map before
	 * every submit, and HomeWorkLoadTask receives it as is.
	 */
	public HashMap<String, String> requestParams = new HashMap<String, String>();
	public String filePath = "";
	public Prefs pref;
	public DateTimePicker datetimepicker;
	public long user_id;
	public String section;
	/**
	 * subject_index is the position that each fetch task turns into a subject id through
	 * MSConstants.getSubjectIdByIndex.
	 */
	public int schoolId, subject_index = 0, country;
	public int[] subjectArray;
	/**
	 * Toggle state and labels for each dialog's neutral button. A label is read when its dialog is
	 * built, so a changed label only shows the next time that dialog opens.
	 */
	public boolean lessonAllSelect = false, topicAllSelect = false, screenAllSelect = false;
	public String lessonButton = "Select All", topicButton = "Unselect All", screenButton = "Unselect All";
	public String lessonText = "", topicText = "", screenText = "";
	/**
	 * Cleared after the screen list arrives, just before the screen dialog opens.
	 */
	public boolean loading = false;
	/**
	 * When this is 1, submitHomework requires lesson, topic and screen ids; the value is also
	 * passed on to HomeWorkLoadTask.
	 */
	public int homeworkType = 0;
	// section ids of the current class, in the order they were read
	public int[] sectionIdArray;
	/**
	 * Section ids for the indices picked in spSelectSection. submitHomework builds it by looking
	 * each index up in sectionIdArray.
	 */
	public int[] selectedSectionArray;

	@Override
	public final void onSelected(int intResultValue, int intResultCode, String strSuccessReason) {
		// Only result value 101 is handled. It shows a success toast, opens
		// HomeWorkTeacherActivity with the same schoolId and section extras, and finishes this
		// screen. Any other value does nothing here.
		if (intResultValue == 101) {
			ToastUtil.showToast(AddHomeWorkActivity.this, "Homework added successfully!", Toast.LENGTH_LONG);
			Intent intent = new Intent(AddHomeWorkActivity.this, HomeWorkTeacherActivity.class);
			intent.putExtra("schoolId", schoolId);
			intent.putExtra("section", section);
			startActivity(intent);
			finish();
		}

	}

	@Override
	public final void hideProgress() {
		// Shows a generic failure toast and nothing else. The upload's ProgressDialog is handed to
		// HomeworkUploadCallback separately.
		ToastUtil.showToast(AddHomeWorkActivity.this, "Something went wrong!", Toast.LENGTH_LONG);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_home_work);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// The extras carry schoolId, the section JSON string and the subject ids. Without extras,
		// subjectArray stays null, yet its length is read below.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			schoolId = b.getInt("schoolId");
			section = b.getString("section");
			String userType = b.getString("userType");

			subjectArray = b.getIntArray("subjectIds");
		}

		pref = Prefs.getInstance(this);

		spSubject = (Spinner) findViewById(R.id.selectSubject);
		// country is 2 unless the stored country equals "india" in any case, then it is 1. It goes
		// to the lesson request and to HomeWorkLoadTask.
		country = 2;
		if (Prefs.getInstance(AddHomeWorkActivity.this).getCountry().equalsIgnoreCase("india")) {
			country = 1;
		}
		status = (Spinner) findViewById(R.id.status);
		addHomeWork = (CardView) findViewById(R.id.addHomeworkButton);
		filePathTV = (TextView) findViewById(R.id.filePath);

		tvTitle = (TextView) findViewById(R.id.edtTxtTitle);
		tvDescription = (TextView) findViewById(R.id.edtTxtDescription);
		btnChooseFile = (CardView) findViewById(R.id.chooseFile);
		addHomeWork.setOnClickListener(this);
		tvNote = (TextView) findViewById(R.id.grade);
		llExpire = (LinearLayout) findViewById(R.id.expiryDate);
		tvExpire = (TextView) findViewById(R.id.date);
		llPreview = (LinearLayout) findViewById(R.id.previewLay);
		llLessonSelect = (LinearLayout) findViewById(R.id.selectLesson);
		llTopicSelect = (LinearLayout) findViewById(R.id.selectTopic);
		llScreenSelect = (LinearLayout) findViewById(R.id.selectScreen);
		tvSlctLesson = (TextView) findViewById(R.id.tvSelectLesson);
		tvSlctTopic = (TextView) findViewById(R.id.tvSelectTopic);
		tvSlctScreen = (TextView) findViewById(R.id.tvSelectScreen);

		llLessonSelect.setVisibility(View.GONE);
		llTopicSelect.setVisibility(View.GONE);
		llScreenSelect.setVisibility(View.GONE);
        fileSwitch = (Switch) findViewById(R.id.idSwitch);
        files = (LinearLayout) findViewById(R.id.fileUploadLayout);
        docsLayout = (LinearLayout) findViewById(R.id.previewDocsLayout);
        typeOfFile = (TextView) findViewById(R.id.typeofFile);
        fileSwitch.setOnCheckedChangeListener(new HomeworkTypeToggleListener(AddHomeWorkActivity.this));

		int len = subjectArray.length;

		// One extra slot holds the placeholder at position 0. Example: for subjectIds {3, 5} the
		// spinner shows "Select subject", then the names HtmlPageUtil gives for 3 and 5.
		String[] setOption = new String[subjectArray.length + 1];
		// Position 0 is a placeholder that submitHomework rejects. onClick sends positions 1 and 2
		// as status 1 and 2.
		String[] status_array = new String[] { "Select status", "Send to Student", "Save as draft" };
		StyleHelper.appendAndShow(ViewHelper.newBuilder("Grade "), MSConstants.CLASS_ID, tvNote);
		llPreview.setVisibility(View.GONE);

		for (int i = 0; i < subjectArray.length + 1; i++) {
			if (i == 0) {
				setOption[i] = "Select subject";
			} else {
				setOption[i] = HtmlPageUtil.getSubjectName(subjectArray[i - 1]);
				HtmlPageUtil.getSubjectName(subjectArray[i - 1]);

			}

		}
		spSelectSection = (MultiSelectSpinnerItem) findViewById(R.id.selectSection);
		ArrayList<String> listSection = new ArrayList<String>();
		try {
			// section is a JSON array of classes. Each class has a class_id and a class_sections
			// array of objects with section_name and section_id.
			JSONArray jsonArray = new JSONArray(section);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.optJSONObject(i);
				// Only the entry whose class_id matches MSConstants.CLASS_ID contributes sections.
				// A parse failure is logged, and the spinner gets whatever was collected before
				// it.
				if (Integer.parseInt(MSConstants.CLASS_ID) == jsonObj.optInt("class_id")) {
					JSONArray allSection = jsonObj.optJSONArray("class_sections");
					// Sized for every section of the class but filled only up to the number of
					// names kept, so trailing slots can stay 0.
					sectionIdArray = new int[allSection.length()];
					String temp_section_name = "";
					for (int si = 0; si < allSection.length(); si++) {
						JSONObject sectionJsonObj = allSection.optJSONObject(si);
						// A section is skipped when its name equals the previous kept name,
						// ignoring case, so only adjacent repeats drop out. Example: A(3), a(4),
						// B(5) gives names [A, B] and sectionIdArray [3, 5, 0].
						if (!sectionJsonObj.optString("section_name").equalsIgnoreCase(temp_section_name)) {
							temp_section_name = sectionJsonObj.optString("section_name");
							int sectnId = sectionJsonObj.optInt("section_id");
							sectionIdHashMap.put(sectionJsonObj.optString("section_name"), "" + sectionJsonObj.optInt("section_id"));

							listSection.add(sectionJsonObj.optString("section_name"));
							// The id is stored at the name's position in listSection, which is the
							// index the multi-select spinner later reports for that name.
							sectionIdArray[listSection.size() - 1] = sectionJsonObj.optInt("section_id");
						}

					}
				}
			}
			listSection.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		spSelectSection.setItems(listSection);
		spSelectSection.setSelection(0);
		ArrayAdapter<String> spinner_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, setOption);
		spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// set adapter on spinner
		spSubject.setAdapter(spinner_adapter);
		spSubject.setOnItemSelectedListener(new SubjectSpinnerListener(AddHomeWorkActivity.this));
		llLessonSelect.setOnClickListener(new SubjectSelectClickListener(AddHomeWorkActivity.this));

		llTopicSelect.setOnClickListener(new TopicSelectClickListener(AddHomeWorkActivity.this));
		llScreenSelect.setOnClickListener(new ScreenSubmitClickListener(AddHomeWorkActivity.this));

		ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, status_array);
		statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// set adapter on spinner
		status.setAdapter(statusAdapter);

		btnChooseFile.setOnClickListener(new ViewClickListener(5, AddHomeWorkActivity.this));
		llExpire.setOnClickListener(new ClickDispatcher(5, AddHomeWorkActivity.this));
	}

	/**
	 * Fetches the lessons of the selected subject and shows the lesson dialog.
	 */
	public final class LessonFetchTask extends AsyncTask<Void, Void, String> {

		@Override
		public final String doInBackground(Void... params) {

			String callBackValue = null;
			try {

				JSONObject jsonObj = new JSONObject();
				int subject = Integer.parseInt(MSConstants.getSubjectIdByIndex(subject_index + ""));
				JSONArray param = new JSONArray();
				param.put(subject);
				jsonObj.put("subject_id", param);

				jsonObj.put("country_id", country);

				String url = MSConstants.lessonListUrl;
				String body = String.valueOf(jsonObj);
				new ApiClient(url);
				// post is called only after an ApiClient has been built with the lesson list URL.
				callBackValue = ApiClient.post(body);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return callBackValue;
		}

		@Override
		public final void onPostExecute(String result) {
			super.onPostExecute(result);
			// lessons is rebuilt on every fetch, so an empty, false-status or failed response
			// opens the dialog with no lessons.
			lessons = new ArrayList<>();
			try {
				JSONObject lessonJsonObject = new JSONObject(result);
				if (lessonJsonObject.optBoolean("status")) {
					JSONArray lessonArray = lessonJsonObject.optJSONArray("data");
					if (lessonArray != null && lessonArray.length() > 0) {
						for (int j = 0; j < lessonArray.length(); j++) {
							JSONObject lessonInfo = lessonArray.optJSONObject(j);
							Lesson lesson = new Lesson();
							// getString and getInt throw when a key is missing, which ends the
							// loop; lessons added before that stay in the list. old_record_id must
							// be present as an int, even though its value is dropped.
							lesson.name = lessonInfo.getString("lesson_name");
							lesson.id = lessonInfo.getInt("id");
							lessonInfo.getInt("old_record_id");

							lessons.add(lesson);
						}

					}
				}

			} catch (Exception e) {

			}

			// From here on, lessonArray names the String[] field again, not the JSONArray local of
			// the try block. Both arrays are created only when null, and resetLessonSelection is
			// what nulls them.
			if (lessonArray == null)
				lessonArray = new String[lessons.size()];
			if (lessonCheckedArray == null)
				lessonCheckedArray = new boolean[lessons.size()];

			for (int a = 0; a < lessons.size(); a++)
				lessonArray[a] = lessons.get(a).name;
			showLessonDialog();
		}
	}

	/**
	 * Fetches the topics of the given lessons and shows the topic dialog.
	 */
	public final class TopicFetchTask extends AsyncTask<Void, Void, String> {
		public ArrayList<Integer> lessonArrayList;

		public TopicFetchTask(ArrayList<Integer> lessonArrayList) {
			// The lesson ids are recorded as slctedLessonId at construction, before any request
			// runs, so the submit check sees them even if this fetch fails.
			slctedLessonId = lessonArrayList;
			this.lessonArrayList = lessonArrayList;
		}

		@Override
		public final String doInBackground(Void... params) {

			String callBackValue = null;
			try {
				JSONObject jsonObj = new JSONObject();
				int subject = Integer.parseInt(MSConstants.getSubjectIdByIndex(subject_index + ""));
				JSONArray param = new JSONArray();
				// Example body: lessons 4 and 9 give {"lesson_id":[4,9]}.
				for (int lessonId : lessonArrayList) {
					param.put(lessonId);
				}
				jsonObj.put("lesson_id", param);
				String url = MSConstants.topicListUrl;
				String body = String.valueOf(jsonObj);
				new ApiClient(url);
				callBackValue = ApiClient.post(body);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return callBackValue;
		}

		@Override
		public final void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// topics is created only when null, so results are appended to topics already
				// held. resetTopicAndScreen and resetLessonSelection null it.
				if (topics == null)
					topics = new ArrayList<>();
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.optBoolean("status")) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");

					// The checked array is sized from the response. Every fetched topic starts
					// ticked and topicAllSelect becomes true, so the first press of the neutral
					// toggle unticks all.
					if (topicCheckedArray == null)
						topicCheckedArray = new boolean[jsonArray.length()];

					if (jsonArray != null && jsonArray.length() > 0) {
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONObject tempObject = jsonArray.optJSONObject(index);
							Topic topic = new Topic();
							topic.title = tempObject.getString("topic_name");
							topic.id = tempObject.getInt("id");
							topics.add(topic);

							topicCheckedArray[index] = true;
							topicAllSelect = true;
						}
					}
				}
			} catch (Exception ex) {

			}

			try {
				// This second try turns topics into labels and a summary. Example: for topics
				// Cells and Atoms the text view shows "Cells,\nAtoms"; with no topics it shows
				// "Select topic".
				if (topicArray == null)
					topicArray = new String[topics.size()];

				if (topicCheckedArray == null)
					topicCheckedArray = new boolean[topics.size()];

				topicText = "";
				for (int b = 0; b < topics.size(); b++) {
					topicArray[b] = topics.get(b).title;
					if (!topicText.equalsIgnoreCase("")) {
						topicText = topicText + ",\n";
					}
					topicText = topicText + topicArray[b];
				}
				tvSlctTopic.setText("Select topic");
				if (!topicText.equalsIgnoreCase(""))
					tvSlctTopic.setText(topicText);
			} catch (Exception ex) {
				ex.getMessage();
			}
			showTopicDialog();
		}
	}

	/**
	 * Fetches the screens of the given topics and shows the screen dialog.
	 */
	public final class ScreenFetchTask extends AsyncTask<Void, Void, String> {
		public ArrayList<Integer> topicIdArrayList;

		public ScreenFetchTask(ArrayList<Integer> topicArrayList) {
			// The topic ids are recorded as slctedTopicId at construction, before the request
			// runs.
			slctedTopicId = topicArrayList;
			this.topicIdArrayList = topicArrayList;
		}

		@Override
		public final String doInBackground(Void... params) {

			String callBackValue = null;
			try {
				JSONObject jsonObj = new JSONObject();
				int subject = Integer.parseInt(MSConstants.getSubjectIdByIndex(subject_index + ""));
				JSONArray param = new JSONArray();
				// Example body: topics 2 and 8 give {"topic_id":[2,8]}.
				for (int topicIds : topicIdArrayList) {
					param.put(topicIds);
				}
				jsonObj.put("topic_id", param);
				String url = MSConstants.screenListUrl;
				String body = String.valueOf(jsonObj);
				new ApiClient(url);
				callBackValue = ApiClient.post(body);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return callBackValue;
		}

		@Override
		public final void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// screens is rebuilt on each fetch, and the label and checked arrays below are
				// created fresh and sized to it, unlike the lesson and topic arrays.
				screens = new ArrayList<>();
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.optBoolean("status")) {
						JSONArray jsonArray = jsonObject.optJSONArray("data");
						if (jsonArray != null && jsonArray.length() > 0) {
							for (int index = 0; index < jsonArray.length(); index++) {
								JSONObject tempObject = jsonArray.optJSONObject(index);
								Screen screen = new Screen();
								// Screen's fields hold other data here: name holds the topic's
								// name, width the record id and densityDpi the screen_no. The
								// dialog reads width back as the id sent to the server.
								screen.name = tempObject.getJSONObject("topic").getString("topic_name");
								screen.width = tempObject.getInt("id");
								screen.densityDpi = tempObject.getInt("screen_no");
								screens.add(screen);
							}
						}
					}
				} catch (Exception ex) {

				}
				screenArray = new String[screens.size()];
				screenCheckedArray = new boolean[screens.size()];

				for (int a = 0; a < screens.size(); a++) {
					screenCheckedArray[a] = true;
					screenAllSelect = true;
					// Label example: screen_no 3 of topic Cells gives "3  of (Cells) \n". Every
					// screen starts ticked, with screenAllSelect true.
					screenArray[a] = screens.get(a).densityDpi + "  of (" + screens.get(a).name + ") \n";
				}
			} catch (Exception ex) {
				ex.getMessage();
			}
			loading = false;
			showScreenDialog();
		}
	}

	/*
	 * Validates the form and starts the homework upload; shows a toast for the
	 * first missing field.
	 */
	public final void submitHomework() {
		// The checks run in form order and stop at the first failure, whose message becomes the
		// only toast. The order is section, subject, title, description, expiry date, then status.
		String errorMessage = "";
		boolean validData = true;
		if (spSelectSection.getSelectedIndicies().size() == 0) {
			validData = false;
			errorMessage = "Please select section";
		} else if (spSubject.getSelectedItemPosition() == 0) {
			errorMessage = "Please select subject";
			validData = false;
		} else if (SpriteHelper.isTextEqual(tvTitle, "")) {
			errorMessage = "Please define title";
			validData = false;
		} else if (SpriteHelper.isTextEqual(tvDescription, "")) {
			validData = false;
			errorMessage = "Please define description";
		} else if (SpriteHelper.isTextEqual(tvExpire, "")) {
			validData = false;
			errorMessage = "Please select expiration date";
		} else if (status.getSelectedItemPosition() == 0) {
			validData = false;
			errorMessage = "Please select status of homework";
		}
		if (validData) {
			tvTitle.getText().toString();
			// Turns spinner indices into ids. Example: picking index 1 with sectionIdArray [3, 5,
			// 0] gives selectedSectionArray [5].
			List<Integer> sectionList = spSelectSection.getSelectedIndicies();
			selectedSectionArray = new int[sectionList.size()];
			for (int index = 0; index < sectionList.size(); index++) {
				selectedSectionArray[index] = sectionIdArray[sectionList.get(index)];
			}
			// For homeworkType 1 the three checks do not depend on each other, so up to three
			// toasts can appear in a row.
			if (homeworkType == 1) {
				if (slctedLessonId == null || slctedLessonId.size() == 0) {
					validData = false;
					ToastUtil.showToast(AddHomeWorkActivity.this, "Please select lesson of homework", Toast.LENGTH_LONG);
				}
				if (slctedTopicId == null || slctedTopicId.size() == 0) {
					validData = false;
					ToastUtil.showToast(AddHomeWorkActivity.this, "Please select topic of homework", Toast.LENGTH_LONG);
				}
				if (slctedScreenId == null || slctedScreenId.size() == 0) {
					validData = false;
					ToastUtil.showToast(AddHomeWorkActivity.this, "Please select screen of homework", Toast.LENGTH_LONG);
				}
			}
			if (validData) {
				// Null or empty id lists reach HomeWorkLoadTask only when homeworkType is not 1.
				new HomeWorkLoadTask(AddHomeWorkActivity.this, user_id, requestParams, selectedSectionArray, slctedLessonId, slctedTopicId, slctedScreenId, homeworkType, country).execute();
			}
		} else {
			ToastUtil.showToast(AddHomeWorkActivity.this, errorMessage, Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onClick(View v) {
		// Everything runs in one try whose catch is empty. Any exception while reading the form
		// ends the click with no toast and no submit.
		try {
			// requestParams is refilled on every click before validation. HomeWorkLoadTask therefore
			// gets the current form values, even after an earlier submit failed.
			requestParams.put("class_id", MSConstants.CLASS_ID);

			requestParams.put("created_by", pref.getUserId() + "");
			requestParams.put("description", tvDescription.getText()
					.toString());
			requestParams.put("filepath", filePath);
			requestParams.put("school_id", schoolId + "");

			int status_pos = status.getSelectedItemPosition();

			int status = 0;

			// Spinner position maps straight to status: Send to Student is 1, Save as draft is 2,
			// and the placeholder is 0.
			if (status_pos == 1) {
				status = 1;
			} else if (status_pos == 2) {
				status = 2;
			} else {
				status = 0;
			}

			requestParams.put("status", status + "");
			// The subject is looked up from the displayed spinner text through
			// HtmlPageUtil.getSubjectCode, not from subject_index.
			int subject_val = HtmlPageUtil.getSubjectCode(spSubject.getSelectedItem().toString());
			requestParams.put("subject_id", subject_val + "");

			requestParams.put("title", tvTitle.getText().toString());
			String title = tvTitle.getText().toString();

			// Hides the soft keyboard of the focused view before any validation toast appears.
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			submitHomework();


		}catch (Exception e){

		}

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK is handled. A cancelled picker leaves the form as it
		// was.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				Uri uri = data.getData();

				// file_path is only displayed in filePathTV, while path is used to open the File
				// that is measured and uploaded.
				String file_path = FilePathUtils.getFileName(this, uri);
				String path = FilePathUtils.getPath(this, uri);
				File file = new File(path);

				// The limit is 1024 * 1024 * 5 = 5,242,880 bytes. A larger file gets a toast and
				// is not uploaded.
				if (file.length() > (1024 * 1024 * 5)) {
					ToastUtil.showToast(AddHomeWorkActivity.this, "File size is too large (Max file size is 5 MB)", Toast.LENGTH_LONG);
				} else {
					// The user cannot cancel this dialog. HomeworkUploadCallback receives it
					// together with this activity.
					final ProgressDialog progressDialog = new ProgressDialog(
							AddHomeWorkActivity.this);
					progressDialog.setMessage("Please wait uploading");
					progressDialog.setCancelable(false);
					progressDialog.show();
					try {
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						// The file is sent as a multipart part named files, carrying the file's
						// own name.
						MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
						HTTPRequestCommunicator generator = HTTPRequestGenerator.getInstance().build();
						Call retroCall = generator.uploadFile(body);

						retroCall.enqueue(new HomeworkUploadCallback(AddHomeWorkActivity.this, progressDialog, AddHomeWorkActivity.this));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The name is shown as soon as the upload is queued, before its result is
					// known, because enqueue returns at once.
					filePathTV.setText(file_path);
				}
			}
		}

	}

	/**
	 * Shows lessonArray with lessonCheckedArray as the ticks. The dialog writes ticks straight
	 * into that array, so OK, Cancel and the neutral toggle all act on the same state.
	 */
	public final void showLessonDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AddHomeWorkActivity.this);
		builder.setTitle("Selected Lesson");
		builder.setCancelable(false);
		builder.setMultiChoiceItems(lessonArray, lessonCheckedArray, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
			}
		}).setPositiveButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				lessonText = "";
				// Any new lesson choice first clears topics and screens, so they have to be
				// fetched again for the new lessons. Example: ticked lessons Algebra and Geometry
				// give the label "Algebra,\nGeometry".
				resetTopicAndScreen();
				boolean allUnchecked = true;
				for (int ii = 0; ii < lessonCheckedArray.length; ii++) {
					if (lessonCheckedArray[ii]) {
						if (!lessonText.equalsIgnoreCase("")) {
							lessonText = lessonText + ",\n";
						}
						lessonText = lessonText + lessonArray[ii];
						allUnchecked = false;
					}

				}
				if (allUnchecked) {
					lessonText = "Select lesson";
					resetTopicAndScreen();
				}
				tvSlctLesson.setText(lessonText);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// resetLessonSelection then sets the label to "Select lesson" and nulls all
				// lesson, topic and screen state.
				tvSlctLesson.setText(lessonText);
				resetLessonSelection();
			}
		}).setNeutralButton(lessonButton,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Flips between ticking and unticking every lesson. The new lessonButton label
				// only shows the next time the dialog is built. Unticking also clears topics and
				// screens; ticking all does not.
				lessonAllSelect = !lessonAllSelect;
				lessonText = "";
				if(lessonAllSelect)
				{
					lessonButton = "Unselect All";
                    for (int index = 0; index < lessonCheckedArray.length; index++) {
                        lessonCheckedArray[index] = true;
						if (!lessonText.equalsIgnoreCase("")) {
							lessonText = lessonText + ",\n";
						}
						lessonText = lessonText + lessonArray[index];
                    }
				}else{
					lessonButton = "Select All";
					for (int index = 0; index < lessonCheckedArray.length; index++) {
						lessonCheckedArray[index] = false;
					}
					lessonText = "Select Lesson";
					resetTopicAndScreen();
				}
				tvSlctLesson.setText(lessonText);
			}
		});
		builder.setCancelable(true);
		builder.show();

	}
	/**
	 * Follows the lesson dialog's pattern over topicArray and topicCheckedArray. OK only rebuilds
	 * the label and leaves slctedTopicId alone, since that list comes from ScreenFetchTask's
	 * constructor.
	 */
	public final void showTopicDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AddHomeWorkActivity.this);
		builder.setTitle("Selected Topic list");
		builder.setCancelable(false);
		builder.setMultiChoiceItems(topicArray, topicCheckedArray, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
			}
		}).setPositiveButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				topicText = "";
				for (int ii = 0; ii < topicCheckedArray.length; ii++) {

					if (topicCheckedArray[ii]) {
						if (!topicText.equalsIgnoreCase("")) {
							topicText = topicText + ",\n";
						}
						topicText = topicText + topicArray[ii];
					}
				}
				if (topicText.equalsIgnoreCase("")) {
					topicText = "Select topic";
				}
				tvSlctTopic.setText(topicText);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel clears topics and screens but keeps the lesson choice.
				resetTopicAndScreen();
			}
		}).setNeutralButton(topicButton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				topicText = "";
				// topicButton is set before the toggle, so it stays "Unselect All" after ticking
				// all and becomes "Select All" only after unticking.
				topicButton = "Unselect All";
				topicAllSelect = !topicAllSelect;
				if(topicAllSelect){
                   for (int index = 0; index < topicCheckedArray.length; index++) {
                        topicCheckedArray[index] = true;
						if(topicText != null && (!topicText.equalsIgnoreCase("")))
							topicText = topicText + ",\n";
						topicText = topicText + topicArray[index];
                    }
				}else{
					topicButton = "Select All";
					for (int index = 0; index < topicCheckedArray.length; index++) {
						topicCheckedArray[index] = false;
					}
					topicText = "Select Topic";
				}
				tvSlctTopic.setText(topicText);
			}
		});
		builder.show();
	}
	/*
	 * Clears the lesson, topic and screen selections.
	 */
	public final void resetLessonSelection() {
		// Besides the ticks, this nulls the name arrays, fetched lists and chosen ids and resets
		// every toggle, so the next fetch rebuilds each array from scratch.
		topicCheckedArray = null;
		lessonCheckedArray = null;
		screenCheckedArray = null;
		tvSlctLesson.setText("Select lesson");
		tvSlctTopic.setText("Select topic");
		tvSlctScreen.setText("Select screen");
		lessonArray = null;
		topicArray = null;
		screenArray = null;
		lessons = null;
		screens = null;
		topics = null;
		slctedLessonId = null;
		slctedScreenId = null;
		slctedTopicId = null;
		lessonAllSelect = false;
		topicAllSelect = false;
		screenAllSelect = false;
		lessonButton = "Select All";
		topicButton = "Unselect All";
		screenButton = "Unselect All";
	}
	/*
	 * Clears the topic and screen selections, keeping the lessons.
	 */
	public final void resetTopicAndScreen() {
		// It also resets lessonAllSelect and lessonButton while the lesson ticks stay, so the
		// lesson dialog's toggle next starts by ticking all.
		topicCheckedArray = null;
		screenCheckedArray = null;
		tvSlctTopic.setText("Select topic");
		tvSlctScreen.setText("Select screen");
		topicArray = null;
		screenArray = null;
		screens = null;
		topics = null;
		slctedScreenId = null;
		slctedTopicId = null;
		lessonAllSelect = false;
		topicAllSelect = false;
		screenAllSelect = false;
		lessonButton = "Select All";
		topicButton = "Unselect All";
		screenButton = "Unselect All";
	}
	/**
	 * Unlike the other two dialogs, OK here builds slctedScreenId from the ticked rows, reading
	 * each id from screens.get(i).width. screens must therefore line up with screenCheckedArray by
	 * index.
	 */
	public final void showScreenDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AddHomeWorkActivity.this);
		builder.setTitle("Select Screen Number");
		builder.setCancelable(false);
		builder.setMultiChoiceItems(screenArray, screenCheckedArray, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
			}
		}).setPositiveButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				slctedScreenId = new ArrayList<>();
				screenText = "";
				for (int ii = 0; ii < screenCheckedArray.length; ii++) {

					if (screenCheckedArray[ii]) {
						slctedScreenId.add(screens.get(ii).width);
						screenText = screenText + screenArray[ii];
						// Labels already end in a newline, and one more is added after each ticked
						// row except the last index. Example: ticking rows 0 and 1 of three gives
						// label0 + "\n" + label1 + "\n".
						if (ii != screenCheckedArray.length - 1) {
							screenText = screenText + "\n";
						}
					}
				}
				if (screenText.equalsIgnoreCase("")) {
					screenText = "Select screen";
				}
				tvSlctScreen.setText(screenText);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel drops only the screen state; lessons and topics stay.
				screenCheckedArray = null;
				tvSlctScreen.setText("Select screen");
				screenArray = null;
				screens = null;
				slctedScreenId = null;
				screenAllSelect = false;
				screenButton = "Unselect All";
			}
		}).setNeutralButton(screenButton,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				screenText = "";
				screenButton = "Unselect All";
				// The toggle rebuilds slctedScreenId directly. Ticking all adds every screen id,
				// while unticking leaves it empty, which fails the submit check for homeworkType
				// 1.
				slctedScreenId = new ArrayList<>();
				screenAllSelect =!screenAllSelect;
				if(screenAllSelect) {
                    for (int index = 0; index < screenCheckedArray.length; index++) {
                        screenCheckedArray[index] = true;
                        screenText = screenText + screenArray[index];
                        if (!screenText.equalsIgnoreCase("")) {
                            screenText = screenText + "\n";
                        }
                        slctedScreenId.add(screens.get(index).width);
                    }
				}else{
					screenButton = "Select All";
					for (int index = 0; index < screenCheckedArray.length; index++) {
						screenCheckedArray[index] = false;
					}
					screenText = "Select Screen";
				}
				tvSlctScreen.setText(screenText);
			}
		});
		builder.show();
	}
}
