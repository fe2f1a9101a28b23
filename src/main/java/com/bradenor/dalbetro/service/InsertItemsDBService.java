/*
 * Rebuilds bundled content tables from CSV assets and replaces glossary database files, driven by
 * a version number kept in shared preferences. onHandleIntent compares the stored systemDBVersion
 * with a chain of thresholds up to 8 and turns each crossed threshold into refresh flags. It then
 * runs the matching clear and import methods, which read quoted CSV lines and insert rows in one
 * transaction per file. Screen rows go to four tables, one per suffix field. prefs and
 * localBroadcastManager are assigned in onHandleIntent, and notifyDataImported needs both, so the
 * import methods depend on that order.
 */
package com.bradenor.dalbetro.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Screen;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

import model.Assessment;

import app.database.LessonDbHelper;

import app.database.SystemDbHelper;

import app.util2.MediaHelper;

public class InsertItemsDBService extends IntentService {

	public LocalBroadcastManager localBroadcastManager;
	public Prefs prefs;

	/**
	 * Each suffix names both a table and its asset: _7 pairs table screen_7 with csv/screen_7.csv.
	 */
	public String screenSuffix7 = "_7";
	public String screenSuffix8 = "_8";
	public String screenSuffix9 = "_9";
	public String screenSuffix10 = "_10";

	public InsertItemsDBService() {
		super("insert-data-service");
	}

	/**
	 * Only the screen table depends on the suffix. topic and lesson are emptied on every call, so
	 * the four calls in onHandleIntent clear them four times.
	 */
	public final void clearScreenTopicLessonTables(String screenSuffix) {

		SQLiteDatabase db = new SystemDbHelper(this).getWritableDatabase();

		db.execSQL("DELETE FROM screen" + screenSuffix);
		db.execSQL("DELETE FROM topic");
		db.execSQL("DELETE FROM lesson");

	}

	public final void clearScreenTable(String screenSuffix) {

		SQLiteDatabase db = new SystemDbHelper(this).getWritableDatabase();

		db.execSQL("DELETE FROM screen" + screenSuffix);

	}

	public final void clearScreenAndTopicTables(String screenSuffix) {

		SQLiteDatabase db = new SystemDbHelper(this).getWritableDatabase();

		db.execSQL("DELETE FROM screen" + screenSuffix);
		db.execSQL("DELETE FROM topic");

	}

	/**
	 * Loads one screen CSV into the matching screen table as one transaction. Nothing is kept
	 * unless setTransactionSuccessful is reached; an IOException or SQLiteException rolls the file
	 * back and broadcasts failure.
	 */
	public final void importScreens(String screenSuffix) {

		BufferedReader br_csv_data = null;
		InputStream inputStream = null;

		SQLiteDatabase db = new SystemDbHelper(this).getWritableDatabase();

		try {
			db.beginTransaction();

			inputStream = getAssets().open("csv/"+"screen" + screenSuffix + ".csv");
			br_csv_data = new BufferedReader(new InputStreamReader(inputStream));

			String line = "";

			while ((line = br_csv_data.readLine()) != null) {

				// Splits on commas followed by an even number of double quotes, so commas inside
				// quoted text stay in the field: 1,2,"a,b" gives three fields. With no limit,
				// trailing empty fields are dropped, so a row ending in empty columns falls below
				// eight fields and is skipped.
				String[] lessonFields = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

				if (lessonFields.length != 8) {

					// reached EOF - Break from the loop; other short or long lines are skipped

					if (lessonFields.length > 0 && lessonFields[0].trim().equalsIgnoreCase("eof")) {
						break;
					}
					continue;

				}

				// There is no header skip here: an eight-field header fails Integer.parseInt and
				// this catch drops it. Column 4 is ignored and is_next_screen_same is always true.
				// keywords is true only when column 6 parses to 1.
				try {
					Screen screen = new Screen();

					screen.id = Integer.parseInt(lessonFields[0].trim());
					screen.topicId = Integer.parseInt(lessonFields[1].trim());
					screen.screenNum = Integer.parseInt(lessonFields[2].trim());
					screen.type = lessonFields[3].trim();
					screen.nextScreenSame = true;
					screen.title = lessonFields[5].trim();
					screen.keyword = Integer.parseInt(lessonFields[6].trim()) == 1 ? true : false;
					screen.noOfScreensISC = Integer.parseInt(lessonFields[7].trim());

					ContentValues screenValues = new ContentValues(8);
					screenValues.put("id", screen.id);
					screenValues.put("topic_id", screen.topicId);
					screenValues.put("screen_num", screen.screenNum);
					screenValues.put("screen_type", screen.type);
					screenValues.put("is_next_screen_same", screen.nextScreenSame);
					screenValues.put("title", screen.title);
					screenValues.put("keywords", screen.keyword);
					screenValues.put("screen_sleave_num", screen.noOfScreensISC);

					db.insert("screen" + screenSuffix, null, screenValues);

				} catch (Exception ex) {
					ex.printStackTrace();
				} // --> end of screen try-catch

			}

			br_csv_data.close();
			inputStream.close();
			db.setTransactionSuccessful();

		} catch (IOException e) {

			// onHandleIntent carries on after this and ends with notifyDataImported(true), which
			// overwrites the flag stored by this call.
			notifyDataImported(false);
			e.getMessage();
		} catch (SQLiteException e) {

			notifyDataImported(false);
			e.getMessage();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Loads csv/topic.csv into topic and skips its first line as a header. Columns 4 and 5 are
	 * ignored, complete starts at 0 and keywords is empty.
	 */
	public final void importTopics() {

		BufferedReader br_csv_data = null;
		InputStream inputStream = null;

		SQLiteDatabase db = new SystemDbHelper(this).getWritableDatabase();

		try {
			db.beginTransaction();

			inputStream = getAssets().open("csv/"+"topic.csv");
			br_csv_data = new BufferedReader(new InputStreamReader(inputStream));

			String line = "";
			boolean headerRowDone = false;

			while ((line = br_csv_data.readLine()) != null) {

				String[] topicFields = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

				if (!headerRowDone) {

					headerRowDone = true;
					continue;

				}

				if (topicFields.length > 0 && topicFields[0].trim()
								.equalsIgnoreCase("eof")) {

					// reached EOF - Break from the loop
					break;

				}

				try {

					Topic topic = new Topic();

					topic.id = Integer.parseInt(topicFields[0].trim());
					topic.lessonId = Integer.parseInt(topicFields[1].trim());
					topic.position = Integer.parseInt(topicFields[2].trim());
					topic.title = topicFields[3].trim().replace("\"","");
					topic.complete = 0;
					topic.keywords = "";

					int newTopicNum = 0;
					String oldTopic = "";

					// Columns 6 and 7 are optional. Because split drops trailing empty fields, a
					// row such as 5,1,2,Title,,, has only four fields; the index error then leaves
					// new_topic_num at 0 and old_topic empty.
					try {

						newTopicNum = topicFields[6].trim().equalsIgnoreCase("") ? 0
								: Integer.parseInt(topicFields[6].trim());

						oldTopic = topicFields[7].trim().equalsIgnoreCase("") ? ""
								: topicFields[7].trim().toString();

					} catch (Exception e) {
						// Optional columns may be missing; keep the defaults
					}

					ContentValues topicValues = new ContentValues(8);
					topicValues.put("id", topic.id);
					topicValues.put("lesson_id", topic.lessonId);
					topicValues.put("topic_num", topic.position);
					topicValues.put("title", topic.title);
					topicValues.put("complete", topic.complete);
					topicValues.put("keywords", topic.keywords);
					topicValues.put("new_topic_num", newTopicNum);
					topicValues.put("old_topic", oldTopic);

					db.insert("topic", null, topicValues);

				} catch(Exception ex) {
					ex.printStackTrace();
				}

			}

			br_csv_data.close();
			inputStream.close();
			db.setTransactionSuccessful();

		} catch (IOException e) {

			notifyDataImported(false);
			e.getMessage();
		} catch (SQLiteException e) {

			notifyDataImported(false);
			e.getMessage();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Adds rows from csv/assessment.csv without clearing the table. A row is inserted only when no
	 * assessment has the same lesson_id and title, so a rerun adds only new pairs and leaves
	 * existing rows, with their scores and completion, unchanged.
	 */
	public final void importAssessments() {

		BufferedReader br_csv_data = null;
		InputStream inputStream = null;

		SQLiteDatabase db = new SystemDbHelper(this).getWritableDatabase();

		try {
			db.beginTransaction();

			inputStream = getAssets().open("csv/"+"assessment.csv");
			br_csv_data = new BufferedReader(new InputStreamReader(inputStream));

			String line = "";

			while ((line = br_csv_data.readLine()) != null) {

				String[] assessmentFields = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

				if (assessmentFields.length != 8) {

					// reached EOF - Break from the loop; other short or long lines are skipped
					if (assessmentFields.length > 0 && assessmentFields[0].trim().equalsIgnoreCase("eof")) {
						break;
					}
					continue;

				}

				try {

					// lesson_id is parsed to an int before it is joined into the SQL, and the
					// title goes in as a bound argument. A non-numeric lesson_id throws into the
					// row catch, and the row is skipped.
					String query = "SELECT * FROM assessment WHERE lesson_id = "
									+ Integer.parseInt(assessmentFields[1].trim()) + " AND title = ?";
					Cursor cursor = db.rawQuery(query, new String[] { assessmentFields[3].trim() });

					int count = cursor.getCount();
					cursor.close();
					if(count == 0){

						Assessment assessment = new Assessment();

						assessment.id = Integer.parseInt(assessmentFields[0].trim());
						assessment.lessonId = Integer.parseInt(assessmentFields[1].trim());
						assessment.assessmentNum = Integer.parseInt(assessmentFields[2].trim());
						assessment.title = assessmentFields[3].trim();
						assessment.complete = 0;
						assessment.score = 0.0;
						assessment.enable = true;
						// Column 7 of 0 gives PRE_TEST and any other number gives POST_TEST; the
						// type is stored by its ordinal.
						assessment.type = Integer.parseInt(assessmentFields[7].trim()) == 0 ? MSConstants.AssessmentType.PRE_TEST : MSConstants.AssessmentType.POST_TEST;

						ContentValues assessmentValues = new ContentValues(8);
						assessmentValues.put("id", assessment.id);
						assessmentValues.put("lesson_id", assessment.lessonId);
						assessmentValues.put("assessment_num", assessment.assessmentNum);
						assessmentValues.put("title", assessment.title);
						assessmentValues.put("complete", assessment.complete);
						assessmentValues.put("score", assessment.score);
						assessmentValues.put("enable", assessment.enable);
						Objects.toString(assessment.type);
						assessmentValues.put("type", assessment.type.ordinal());

						db.insert("assessment", null, assessmentValues);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

			br_csv_data.close();
			inputStream.close();
			db.setTransactionSuccessful();

		} catch (IOException e) {

			notifyDataImported(false);
			e.getMessage();
		} catch (SQLiteException e) {

			notifyDataImported(false);
			e.getMessage();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Stores isImported through prefs and sends the local broadcast
	 * com.bradenor.dalbetro.insertdata. The intent has no extras, so the outcome is held only in
	 * prefs.
	 */
	public final void notifyDataImported(boolean isImported) {

		Intent intent = new Intent(
				"com.bradenor.dalbetro.insertdata");

		prefs.setInsertDataInDb(isImported);
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * Runs on the IntentService worker thread, one intent at a time, so the long CSV imports stay
	 * off the main thread.
	 */
	@Override
	public final void onHandleIntent(Intent intent) {

		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		SQLiteOpenHelper dbHelper;
		SQLiteDatabase db;

		boolean shouldRefreshLessonTopicScreen = false;
		boolean shouldRefreshAssessment = false;
		boolean shouldRefreshScreenAndTopic = false;
		boolean shouldRefreshScreen = false;
		boolean shouldRefreshSystemGlossary = false;
		boolean shouldRefreshMathSystemGlossary = false;

		prefs = Prefs.getInstance(getApplicationContext());

		// lastDBVersion is read once and every check below compares against it, so the blocks form
		// a cumulative upgrade. A value of 0 runs all eight blocks. A value of 5 runs only the <6,
		// <7 and <8 blocks: assessments are refreshed once (from ==5), the system glossary is
		// refreshed, and the version ends at 8.
		int lastDBVersion = Prefs.sharedPreferences.getInt("systemDBVersion", 0);
		int currentDBVersion;

		String dbPath = prefs.getDatabasePath();

		currentDBVersion = Prefs.sharedPreferences.getInt("systemDBVersion", 0);

		if(lastDBVersion<1) {

			prefs.setSystemDbVersion(1);
			shouldRefreshLessonTopicScreen = true;
			shouldRefreshAssessment = true;
			shouldRefreshScreenAndTopic = true;
			shouldRefreshMathSystemGlossary = true;
		}

		if(lastDBVersion<2) {

			prefs.setSystemDbVersion(2);
			shouldRefreshSystemGlossary = true;
		}

		if(lastDBVersion<3) {

			prefs.setSystemDbVersion(3);
			shouldRefreshLessonTopicScreen = true;
			shouldRefreshAssessment = true;
			shouldRefreshScreenAndTopic = true;
			shouldRefreshMathSystemGlossary = true;
			shouldRefreshSystemGlossary = true;
		}
		if(lastDBVersion<4) {

			// Depends on MSConstants.GRADE_NUMBER at run time. Upgrading from 3 refreshes assessments
			// only when it is 10.
			if( lastDBVersion == 3 && MSConstants.GRADE_NUMBER == 10 ) {
				shouldRefreshAssessment = true;
			}
			prefs.setSystemDbVersion(4);
			shouldRefreshSystemGlossary = true;
		}

		if(lastDBVersion<5) {

			if( lastDBVersion == 4 ) {
				shouldRefreshAssessment = true;
			}
			prefs.setSystemDbVersion(5);
			shouldRefreshSystemGlossary = true;
		}

		if(lastDBVersion<6) {

			if( lastDBVersion == 5 ) {
				shouldRefreshAssessment = true;
			}
			prefs.setSystemDbVersion(6);
			shouldRefreshSystemGlossary = true;
		}

		if(lastDBVersion<7) {

			if( lastDBVersion == 6 ) {
				shouldRefreshAssessment = true;
			}
			prefs.setSystemDbVersion(7);
			shouldRefreshSystemGlossary = true;
		}

		// Upgrading from 7 reloads topics and screens as well as assessments. A stored version of
		// 8 or more sets no flags, so only the progress step and the final broadcast run.
		if(lastDBVersion<8) {

			if( lastDBVersion == 7 ) {
				shouldRefreshScreenAndTopic = true;
				shouldRefreshAssessment = true;
			}
			prefs.setSystemDbVersion(8);
			shouldRefreshSystemGlossary = true;
		}

		// All four screen tables plus topic and lesson are emptied first. lesson.csv is then
		// loaded here, and topics and screens through the import methods.
		if ( shouldRefreshLessonTopicScreen ) {

			clearScreenTopicLessonTables(screenSuffix7);
			clearScreenTopicLessonTables(screenSuffix8);
			clearScreenTopicLessonTables(screenSuffix9);
			clearScreenTopicLessonTables(screenSuffix10);

			BufferedReader br_csv_data = null;

			InputStream inputStream = null;

			dbHelper = new SystemDbHelper(this);
			db = dbHelper.getWritableDatabase();

			try {

				db.beginTransaction();

				inputStream = getAssets().open("csv/"+"lesson.csv");
				br_csv_data = new BufferedReader(new InputStreamReader(inputStream));

				String line = "";
				boolean headerRowDone = false;

				while ((line = br_csv_data.readLine()) != null) {

					// The -1 limit keeps trailing empty fields, so a row ending in commas still
					// has indexes 10 and 11 and gets the defaults from the empty strings.
					String[] lessonFields = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1);

					if (!headerRowDone) {

						headerRowDone = true;
						continue;

					}

					if (lessonFields.length > 0 && lessonFields[0].trim()
									.equalsIgnoreCase("eof")) {

						// reached EOF - Break from the loop
						break;

					}

					try {

						Lesson lesson = new Lesson();

						// Column 5 is never read. A row with fewer than ten fields, or a
						// non-numeric value in column 0, 1, 2, 4, 8 or 9, goes to the row catch
						// and is not inserted.
						lesson.lessonId = Integer.parseInt(lessonFields[0].trim());
						lesson.subjectId = Integer.parseInt(lessonFields[1].trim());
						lesson.num = Integer.parseInt(lessonFields[2].trim());
						lesson.title = lessonFields[3].trim().replace("\"","");
						lesson.complete = Integer.parseInt(lessonFields[4].trim());
						lesson.bgImage = lessonFields[7].trim();

						lesson.lessonOrder = Integer.parseInt(lessonFields[8].trim());
						lesson.grade = Integer.parseInt(lessonFields[9].trim());

						int newLessonNum = 0;
						String oldChapter = "";

						// Status is read separately, so a row of exactly 10 fields keeps the
						// status held in column 6.
						try {

							newLessonNum = lessonFields[10].trim().equalsIgnoreCase("") ? 0
									: Integer.parseInt(lessonFields[10].trim());

							oldChapter = lessonFields[11].trim().equalsIgnoreCase("") ? ""
									: lessonFields[11].trim().toString();

						} catch (Exception e) {
							// Missing optional columns keep the defaults
							e.getMessage();
							e.printStackTrace();
						}

						try {

							if (!lessonFields[6].trim().equalsIgnoreCase("")) {
								lesson.setStatus(Integer.parseInt(lessonFields[6].trim()));
							}

						} catch (Exception e) {
							// Invalid status resets the status
							e.getMessage();
							e.printStackTrace();
							lesson.setStatus(0);
						}

						ContentValues lessonValues = new ContentValues(12);
						lessonValues.put("id", lesson.lessonId);
						lessonValues.put("subject_id", lesson.subjectId);
						lessonValues.put("lesson_num", lesson.num);
						lessonValues.put("title", lesson.title);
						lessonValues.put("complete", lesson.complete);
						lessonValues.put("keywords", "");
						lessonValues.put("active", lesson.active);
						lessonValues.put("bg_image", lesson.bgImage);
						lessonValues.put("lesson_order", lesson.lessonOrder);
						lessonValues.put("grade", lesson.grade);
						lessonValues.put("new_lesson_num", newLessonNum);
						lessonValues.put("old_chapter", oldChapter);

						db.insert("lesson", null, lessonValues);

					} catch(Exception ex) {
						ex.getMessage();
						ex.printStackTrace();
					}

				}

				br_csv_data.close();
				inputStream.close();
				db.setTransactionSuccessful();

			} catch (IOException e) {

				notifyDataImported(false);
				e.getMessage();
			} catch (SQLiteException e) {

				notifyDataImported(false);
				e.getMessage();
			} finally {
				db.endTransaction();
			}

			// Topics and screens are imported after the lesson transaction has ended, each file in
			// its own transaction.
			importTopics();
			importScreens(screenSuffix7);
			importScreens(screenSuffix8);
			importScreens(screenSuffix9);
			importScreens(screenSuffix10);

			// Clearing shouldRefreshScreenAndTopic here stops the next block from emptying and
			// reloading the same tables a second time.
			shouldRefreshLessonTopicScreen = false;
			shouldRefreshScreenAndTopic = false;
		}

		if ( shouldRefreshScreenAndTopic ) {

			clearScreenAndTopicTables(screenSuffix7);
			clearScreenAndTopicTables(screenSuffix8);
			clearScreenAndTopicTables(screenSuffix9);
			clearScreenAndTopicTables(screenSuffix10);

			importTopics();
			importScreens(screenSuffix7);
			importScreens(screenSuffix8);
			importScreens(screenSuffix9);
			importScreens(screenSuffix10);

			shouldRefreshScreenAndTopic = false;
		}

		if ( shouldRefreshScreen ) {

			clearScreenTable(screenSuffix7);
			clearScreenTable(screenSuffix8);
			clearScreenTable(screenSuffix9);
			clearScreenTable(screenSuffix10);

			importScreens(screenSuffix7);
			importScreens(screenSuffix8);
			importScreens(screenSuffix9);
			importScreens(screenSuffix10);

			shouldRefreshScreen = false;
		}

		if( shouldRefreshAssessment ) {

			importAssessments();
		}

		// Deletes the existing glossary file under the database path from prefs, then copies the
		// db asset folder. The maths glossary below does the same with its own file and dbMaths.
		if ( shouldRefreshSystemGlossary ) {
			File file = new File(dbPath + "/ms_glossary_revision.db");
			if(file.exists()){
				file.delete();
			}
			MediaHelper.copyAssetFolder("db");
		}

		if ( shouldRefreshMathSystemGlossary ) {
			File file = new File(dbPath + "/ms_glossary_revision_math.db");
			if(file.exists()){
				file.delete();
			}
			MediaHelper.copyAssetFolder("dbMaths");
		}

		// The flag is set only after both item lists have been walked, and only when a user id
		// other than -1 is stored. Without a user, the step is tried again on the next intent. The
		// return values of the two progress getters are discarded.
		final boolean mixPanelStatus = Prefs.sharedPreferences.getBoolean("isMixPanelProgressSynched", false);

		if(!mixPanelStatus) {

			long userid = prefs.getUserId();

			if(userid!=-1) {

				List<LessonHomeItem> itemsEnglish = LessonHomeItem.loadLessonHomeItems(2, getApplicationContext());
				List<LessonHomeItem> items = LessonHomeItem.loadLessonHomeItems(1, getApplicationContext());

				for(int i = 0 ; i < itemsEnglish.size();i++){

					LessonHomeItem item = itemsEnglish.get(i);
					int lessonId = item.lesson.lessonId;
					prefs.getLastLessonProgress(lessonId, prefs.getUserId());
					prefs.getProgressPercentage(lessonId, prefs.getUserId());
				}

				for(int i = 0 ; i < items.size();i++){

					LessonHomeItem item = items.get(i);
					int lessonId = item.lesson.lessonId;
					prefs.getLastLessonProgress(lessonId, prefs.getUserId());
					prefs.getProgressPercentage(lessonId, prefs.getUserId());
				}

				// ------------------ mark progress as synched so this runs only once --------------------

				Prefs.sharedPreferences.edit().putBoolean("isMixPanelProgressSynched", true).apply();

			}

		}

		// Opening a writable database makes SQLiteOpenHelper create or upgrade the lesson database
		// if needed; the helper is closed straight after.
		dbHelper = new LessonDbHelper(getApplicationContext());
		db = dbHelper.getWritableDatabase();
		dbHelper.close();

		// Success is reported whenever the method gets here, even if an import above broadcast a
		// failure first.
		notifyDataImported(true);

	}

}
