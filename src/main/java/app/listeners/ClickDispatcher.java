/*
 * One click listener whose behaviour is picked by the integer type given at construction, with
 * target cast to the class that branch expects, so a type paired with the wrong target throws
 * ClassCastException on click. The branches dismiss dialogs, open the profile from the lesson
 * drawer, resend a phone verification code, open a homework date-time picker, launch a document
 * picker, or otherwise refresh video controls. Type 3 does the most work: for each topic of the
 * unit it builds a heading table and a screen-to-node map, from an asset map file or else from the
 * database, and then shows the topic dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.Profile;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Screen;
import com.bradenor.dalbetro.myschool.AddHomeWorkActivity;
import com.bradenor.dalbetro.myschool.AddHomeWorkListener;
import com.bradenor.dalbetro.myschool.DateTimePicker;
import com.bradenor.dalbetro.myschool.EditTeacherRemarksActivity;
import com.bradenor.dalbetro.util.MSConstants;
import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.SystemDbHelper;
import app.db.ScreenDao;
import app.dialog.TopicDialog;
import app.util2.PermissionHelper;
import ui.ToastUtil;

public final class ClickDispatcher implements View.OnClickListener {

	/**
	 * Selects the switch branch in onClick and must agree with the runtime class of target.
	 */
	private final int type;

	/**
	 * Cast per branch to AlertDialog, LessonListActivity, Dialog, ScreenBrowseActivity,
	 * UpdatePhoneActivity, AddHomeWorkActivity or EditTeacherRemarksActivity, and to
	 * TaskCoffeeVideo for any type above 6 or below 0.
	 */
	private final Object target;

	public ClickDispatcher(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onClick(View v) {

		switch (type) {
			case 0:
				((androidx.appcompat.app.AlertDialog) target).dismiss();
				break;

			case 1:
				LessonListActivity lessonListActivity = ((LessonListActivity) target);
				lessonListActivity.drawerLayout.closeDrawers();
				lessonListActivity.startActivity(new Intent(lessonListActivity, Profile.class));
				break;

			case 2:
				((Dialog) target).dismiss();
				break;

			case 3:
				ScreenBrowseActivity activity1 = ((ScreenBrowseActivity) target);

				// The third argument is the topic number minus one, so topic 3 passes 2.
				TopicDialog dialog = new TopicDialog(activity1,
						activity1.lessonId, activity1.topicNumber - 1, activity1,
						activity1.topicNumber, activity1.currentScreenData.screenNum,
						activity1.topicId);

				// The host dialog, buttons and lookup tables are filled in here rather than inside
				// TopicDialog, and showTopic at the end reads titles and counts, so both must be
				// complete before it runs.
				dialog.host = new Dialog(dialog.activity);
				dialog.host.setContentView(R.layout.navigation_screen_dialog);
				dialog.topics = LessonHomeItem.loadTopics(dialog.unitId, dialog.activity);
				LinearLayout parentLayout = (LinearLayout) dialog.host.findViewById(R.id.parentLayout);
				dialog.prevButton = (ImageView) dialog.host.findViewById(R.id.imgVwTopicPrev);
				dialog.nextButton = (ImageView) dialog.host.findViewById(R.id.imgVwTopicNext);
				dialog.prevButton.setOnClickListener(new common.ActionClickListener(dialog, 4));
				dialog.nextButton.setOnClickListener(new ActionClickListener5(4, dialog));
				// Both tables are keyed by topic number: titles holds node id to popup heading,
				// and counts holds screen index to node id.
				dialog.titles = new SparseArray<>();
				dialog.counts = new SparseArray<>();

				for (int topicIndex = 0; topicIndex < dialog.topics.size(); topicIndex++) {
					int topicNumber = dialog.topics.get(topicIndex).position;
					Context context = dialog.activity;
					// Unit 12, topic 3 reads filmstrip_map_files/12_3_map.txt from the assets.
					String fileName = dialog.unitId + "_" + topicNumber + "_map.txt";

					// Read the topic's filmstrip map from the assets; stays null if reading fails
					String mapJson = null;
					BufferedReader reader = null;
					try {
						reader = new BufferedReader(new InputStreamReader(context.getResources()
								.getAssets()
								.open("filmstrip_map_files" + File.separator + fileName)));
						// Lines are joined with no separator, which keeps JSON valid because
						// newlines in it are only whitespace.
						String content = "";
						for (String line = reader.readLine(); line != null; line = reader.readLine()) {
							content = content + line;
						}
						mapJson = content;
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The reader is closed whether reading succeeded or failed; a failure
						// while closing is only printed.
						if (reader != null) {
							try {
								reader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					// A missing, unreadable or blank map file sends this topic to the database
					// fallback.
					if (mapJson != null && !mapJson.trim().equals("")) {
						SparseArray<String> headings = new SparseArray<>();
						SparseIntArray screenNodes = new SparseIntArray();
						try {
							JSONArray nodes = new JSONObject(mapJson).optJSONArray("Nodes");
							for (int nodeIndex = 0; nodeIndex < nodes.length(); nodeIndex++) {
								JSONObject node = nodes.getJSONObject(nodeIndex);
								int nodeId = Integer.parseInt(node.optString("Id"));
								headings.put(nodeId, node.optString("popup_heading"));
								int rangeInitial = Integer.parseInt(node.optString("rangeInitial"));
								int rangeFinal = Integer.parseInt(node.optString("rangeFinal"));
								// A one-screen node maps its screenId. A range maps every screen
								// from rangeInitial to rangeFinal inclusive, so 4 to 6 maps
								// screens 4, 5 and 6 to the node. A later node overwrites an
								// earlier one for the same screen.
								if (rangeInitial == rangeFinal) {
									screenNodes.put(Integer.parseInt(node.optString("screenId")), nodeId);
								} else {
									for (; rangeInitial <= rangeFinal; rangeInitial++) {
										screenNodes.put(rangeInitial, nodeId);
									}
								}
							}
							// Both tables are stored only after every node parses, so a
							// JSONException leaves this topic out of titles and counts.
							dialog.titles.put(topicNumber, headings);
							dialog.counts.put(topicNumber, screenNodes);
						} catch (JSONException e) {
							e.getMessage();
							e.printStackTrace();
						}
					} else {
						// No map file: fall back to the screens stored in the database
						Activity dbContext = dialog.activity;
						// The fallback opens the system database for reading and closes both the
						// database and the helper in finally.
						SQLiteOpenHelper helper = new SystemDbHelper(dbContext);
						SQLiteDatabase readableDatabase = helper.getReadableDatabase();
						try {
							ScreenDao screenDao = new ScreenDao(readableDatabase);
							String subject = MSConstants.getTableSuffix(dialog.unitId);
							ArrayList screens = screenDao.getScreensByTopic(topicNumber, dialog.unitId, subject);
							screens.toString();
							SparseArray<String> headings = new SparseArray<>();
							// A single node 1 with an empty heading groups all of the topic's
							// screens.
							headings.put(1, "");
							dialog.titles.put(topicNumber, headings);
							SparseIntArray screenNodes = new SparseIntArray();
							for (int screenIndex = 0; screenIndex < screens.size(); screenIndex++) {
								// Screen numbers are shifted down by one, so screenNum 1 becomes
								// key 0, and every screen maps to node 1.
								screenNodes.put(((Screen) screens.get(screenIndex)).screenNum - 1, 1);
							}
							dialog.counts.put(topicNumber, screenNodes);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (readableDatabase != null) {
								readableDatabase.close();
							}
							helper.close();
						}
					}
				}

				Objects.toString(dialog.titles);
				Objects.toString(dialog.counts);
				// The topic is rendered before the window is shown and resized.
				dialog.showTopic(dialog.position);

				// The existing window attributes are copied, then width is set to fill the screen
				// and height to wrap the content; they are applied once show() has run.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				if (dialog.host.getWindow() != null) {
					params.copyFrom(dialog.host.getWindow().getAttributes());
				}
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialog.host.show();
				dialog.host.getWindow().setAttributes(params);
				break;

			case 4:
				UpdatePhoneActivity activity2 = (UpdatePhoneActivity) target;
				// Every OTP box is cleared before the resend.
				for (EditText otpField : activity2.otpFields) {
					otpField.setText("");
				}

				ToastUtil.showToast(activity2, "Verification code resent.", Toast.LENGTH_LONG);

				// A country code "+1" and the text " 5550100 " give "+1-5550100", because the
				// input is trimmed first.
				activity2.phoneNumber = activity2.countryCode + "-" + activity2.phoneEditText.getText().toString().trim();

				activity2.otpFields[0].requestFocus();

				// The rebuilt number is sent together with the activity's stored otpCode.
				activity2.verifyOtpWithServer(activity2.phoneNumber, activity2.otpCode);
				break;

			case 5:
				AddHomeWorkActivity activity3 = ((AddHomeWorkActivity) target);
				// A new picker is created on every click, bound to a listener for this homework
				// activity and set to 24-hour mode.
				activity3.datetimepicker = new DateTimePicker(activity3, new AddHomeWorkListener(activity3));
				activity3.datetimepicker.is24HourView = true;
				Calendar calendar = Calendar.getInstance();
				if (calendar != null) {
					activity3.datetimepicker.calendar = calendar;
				}

				DateTimePicker picker = activity3.datetimepicker;
				// Only when the picker is not already showing are the time and date widgets loaded
				// from the calendar and the dialog shown. The date button's click then runs with
				// the dialog visible.
				if (!picker.dialog.isShowing()) {
					if (picker.calendar == null) {
						picker.calendar = Calendar.getInstance();
					}
					picker.hour = picker.calendar.get(Calendar.HOUR_OF_DAY);
					picker.minute = picker.calendar.get(Calendar.MINUTE);
					picker.timePicker.setIs24HourView(picker.is24HourView);
					picker.timePicker.setCurrentHour(picker.hour);
					picker.timePicker.setCurrentMinute(picker.minute);
					// Calendar.MONTH is zero-based, which is the form DatePicker.updateDate takes.
					picker.datePicker.updateDate(picker.calendar.get(Calendar.YEAR),
							picker.calendar.get(Calendar.MONTH), picker.calendar.get(Calendar.DAY_OF_MONTH));
					picker.dialog.show();
					picker.dateButton.performClick();
				}

				break;

			case 6:
				EditTeacherRemarksActivity activity4 = ((EditTeacherRemarksActivity) target);

				// Without storage permission this click does nothing.
				if (PermissionHelper.hasStoragePermission(activity4)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					// The wildcard type together with EXTRA_MIME_TYPES limits the picker to PDF,
					// PNG, JPEG, GIF and plain-text documents.
					intent.setType("*/*");

					String[] mimetypes = {"application/pdf", "image/png", "image/jpg", "image/jpeg", "image/gif", "text/plain"};
					intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

					// The chosen document comes back to the activity's result handler with request
					// code 1.
					activity4.startActivityForResult(intent, 1);
				}
				break;

			default:
				TaskCoffeeVideo.refreshControls((TaskCoffeeVideo) target);
		}
	}
}
