/*
 * Hosts one topic of a lesson as a sequence of screens and shows one ScreenFragment at a time in
 * the pager container. onCreate reads the lesson and topic from the intent extras and the NODE
 * array, and binds the shared MediaHelper views, sounds and handler. It then either loads the
 * screens at once or runs ContentExtractTask, whose completion reaches loadScreens through
 * onExtractionCompleted. Next and previous taps go through goToNextScreen or goToPreviousScreen to
 * fireTask, whose PageChangeTask moves the static currentScreen and swaps the fragment.
 * logScreenView adds up the time spent on each screen, and saveTimeSpent turns that total into
 * stored time and lesson progress when the activity stops; bookmarks and notes are rows in the
 * lesson database, and a note's text lives in a file under the notes directory.
 */
package com.bradenor.dalbetro.activity;

import app.lesson.ui.OptionSelectionAdapter;

import app.analytics.AnalyticsManager;
import app.analytics.AnalyticsTask;

import app.anim.AnimationUtil;

import callbacks.ActivityCallback;

import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener5;
import app.listeners.AlertDialogRunnable;
import app.listeners.AudioButtonClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.SwitchClickListener;
import app.listeners.ViewClickListener;

import app.db.ScreenDao;

import app.database.LessonDbHelper;
import app.database.SystemDbHelper;
import app.database.SystemDbManager;

import app.dialog.FeedbackDialog;
import app.dialog.LoadingDialog;

import app.callbacks.BannerCallback;
import app.callbacks.LessonProgressListener;
import app.callbacks.MessageAdapter;

import fileio.FileDeleter;

import app.lessons2.RunnableQueueFragment;
import app.lessons2.ScreenFragment;

import app.util2.MediaHelper;
import helpers.ShowcaseHelper;

import app.icons.IconDrawable;

import dalbetro.lessons.LessonRepository;

import app.screen.BookmarkListener;
import app.callbacks.NoteListener;
import listeners.ScreenStateListener;

import topics.TopicDao;

import pip.PipPlayerHolder;

import showcase.ShowcaseStyle;

import com.bradenor.dalbetro.activity.SnackbarActionListener;

import app.transport.store.LessonDao;

import app.background.ContentExtractTask;
import app.background.RequestQueue;

import ui.ToastUtil;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.material.snackbar.Snackbar;
import com.joanzapata.android.iconify.Iconify;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Screen;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.layout.FlyOutContainer;
import com.bradenor.dalbetro.layout.LoadingScreen;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.service.TextToSpeechInitialization;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import com.bradenor.dalbetro.dorrono.activities.WzMSTopicListActivity;
import com.dalnenia.youtubepipvideoplayer.PipTouchListener;
import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenBrowseActivity extends AndroidApplication implements ActivityCallback, LessonProgressListener, MessageAdapter, BannerCallback, View.OnTouchListener, RadioGroup.OnCheckedChangeListener, BookmarkListener, NoteListener, ScreenStateListener {
   /**
    * Number of screens loaded for the topic. loadScreens sets it, and it is both the denominator
    * of the page indicator and the bound of the end-of-topic test in PageChangeTask.
    */
   public static int screenCount;
   /**
    * Zero-based index into screens of the screen on show. It is static, so createScreenFragment,
    * the note file name and PageChangeTask all read the same value; onCreate starts it at
    * savedPosition.
    */
   public static int currentScreen;
   /**
    * Subject of the lesson, replaced by the SUBJECT_ID extra. Values 1 and 2 choose different
    * branches: subject 1 tracks pageIndex and uses a different end-of-topic test in
    * PageChangeTask, and analytics names subject 2 "Science" and any other value "Maths".
    */
   public static int subjectId = 2;
   /**
    * Set by updateBookmarkIcon for the screen last checked. The popup menu and handleHelpItem add
    * a bookmark only while it is false, so a screen already found bookmarked is not added again
    * from them.
    */
   public static boolean bookmarkExists;
   /**
    * Set by updateNoteIcon. When it is true, saving the note dialog overwrites the file named by
    * noteFileName instead of creating a new file and database row.
    */
   public static boolean noteExists;
   public static String noteFileName = "";
   public Context appContext;
   public ImageView logoView;
   public String bookmarkInfo;
   public String noteInfo;
   public ActionBar actionBar;
   public IconDrawable noteIcon;
   public IconDrawable bookmarkIcon;
   public IconDrawable noteIconActive;
   public IconDrawable bookmarkIconActive;
   public ArrayList<String> voLanguages;
   public RelativeLayout changeVoLayout;
   public LinearLayout voContainer;
   public NestedScrollView scrollView;
   public TextView langInitials;
   /**
    * Screen position taken from NODE slot 1; onCreate copies it into currentScreen as the first
    * screen shown.
    */
   public int savedPosition;
   /**
    * NODE slot 4. When it is non-zero, addBookmark and addNote report the analytics position
    * relative to rangeStart.
    */
   public int rangeEnd;
   /**
    * NODE slot 3. goToPreviousScreen shows the sliding loading overlay only while currentScreen is
    * above it, and each fragment receives it as "rangeInitial".
    */
   public int rangeStart;
   public ScreenBrowseActivity activityRef;
   public ImageView voImage;
   /**
    * Offset from the touch point to the view's top-left corner, set on press, so the dragged view
    * keeps the same spot under the finger.
    */
   public float dragOffsetX;
   public float dragOffsetY;
   public LoadingDialog loadingDialog;
   /**
    * Position of the dragged view at release; onTouch checks it against the screen edges.
    */
   public float viewX;
   public FlyOutContainer flyOutLayout;
   public float viewY;
   public ArrayList<Screen> screens;
   /**
    * Holds the view's position at press and is overwritten on release with the displacement since
    * then; dragDistance is the rounded length of that displacement in pixels.
    */
   public float dragDeltaX;
   public float dragDeltaY;
   public int dragDistance;
   public ArrayList<Topic> lessonTopics;
   public LoadingScreen loadingScreen;
   public TextView dorroNoLearnMore;
   public ImageView dorroNoIcon;
   public View protectedLayer;
   public String noteText;
   public FragmentTransaction fragmentTransaction;
   public FragmentManager fragmentManager;
   public String noteContent;
   /**
    * Download status read from Prefs in onCreate; it decides between loading the screens at once
    * and extracting the content first.
    */
   public int completionState;
   /**
    * For subject 1, updatePageIndicator keeps it equal to the shown position. addBookmark and
    * addNote send it as the analytics position for subjects other than 2.
    */
   public int pageIndex;
   /**
    * Fragment added under the tag "TaskManagerFragment" by attachScreenFragments.
    */
   public RunnableQueueFragment taskFragment;
   public Prefs lessonPrefs;
   public int lessonId = 401;
   public int topicId = 401;
   public int lessonNumber = 1;
   public int lessonNumberAlt = 0;
   public int topicNumber = 1;
   public int topicNumberAlt = 0;
   public String lessonName = "";
   public String topicName = "";
   /**
    * Start time of the screen now shown. loadScreens sets it and logScreenView advances it;
    * nothing is logged while it is still 0.
    */
   public Long lastTimestamp = 0L;
   /**
    * Starts as the QUIZ_QUES_POS extra, or -1. fireTask resets it to -1, and PageChangeTask stores
    * the position before the move in it, so comparing it with currentScreen afterwards tells
    * whether the screen changed.
    */
   public int quizQuestionPos = -1;
   /**
    * fireTask clears it and PageChangeTask.onPostExecute inverts it at the end, which restores
    * true, so navigation requests that arrive while a page change runs are refused.
    */
   public boolean canNavigate = true;
   /**
    * Type of the current screen, taken from the screen row. At the last screen, a type of "q"
    * keeps the activity open instead of finishing.
    */
   public String screenType = "i";
   /**
    * saveTimeSpent does its work only while this is negative, and it decrements the value on every
    * call. onStop sets it to -1 just before calling saveTimeSpent, so the stop path always saves.
    * Starting from 0, a call from onBackPressed saves nothing and leaves -1.
    */
   public int saveCounter = 0;
   /**
    * Set when the language panel's opening animation ends and cleared by the first selection.
    * onVoiceLanguageSelected therefore applies one choice per opening and ignores taps made while
    * the panel is still sliding in.
    */
   public boolean voiceLanguagePending = false;
   public String selectedLanguage = "";
   /**
    * Popup video player used for help videos; navigation and onDestroy dismiss its popup.
    */
   public TaskCoffeeVideo pipPlayer = null;
   /**
    * Installed as MediaHelper.uiHandler in onCreate. Whatever message arrives, it hides the
    * loading overlay and calls setupNavigationListeners, which makes the next and previous buttons
    * visible and clickable again.
    */
   public final Handler loadingHandler = new Handler() {
      @Override
      public final void handleMessage(Message message) {
         try {
            View loading = ScreenBrowseActivity.this.loadingScreen;
            if (loading != null) {
               loading.setVisibility(View.GONE);
            }
            ScreenBrowseActivity.this.setupNavigationListeners();
         } catch (Exception exception) {
            exception.printStackTrace();
            exception.toString();
         }
      }
   };
   /**
    * Seven-slot position record, replaced by the NODE extra. onCreate reads slot 0 as the topic
    * id, 1 as the saved position, 2 as the topic number, 3 and 4 as the range, and reads slot 6.
    * The goTo methods and updatePageIndicator write slot 1, and bookmarks store the whole array as
    * text.
    */
   public int[] nodeState = new int[7];
   /**
    * True once the language button has been moved by a drag; the button's click handler uses it
    * together with dragDistance to tell a drag from a tap.
    */
   public boolean isDragging = false;
   /**
    * Milliseconds accumulated by logScreenView since the last save; saveTimeSpent adds them to the
    * stored topic total and resets this to 0.
    */
   public long timeSpentMillis;
   /**
    * Screen on show, set by createScreenFragment. previousScreen keeps the screen it replaced, so
    * the screen just left can be logged.
    */
   public Screen currentScreenData;
   public Screen previousScreen;

   public ScreenBrowseActivity() {
      new ArrayList<>();
      this.timeSpentMillis = 0L;
      this.currentScreenData = null;
      this.previousScreen = null;
   }

   /**
    * Tells the outgoing screen's destroy listener and releases both media players before building,
    * so the outgoing screen's audio and video stop. index must be a valid position in screens.
    */
   public static ScreenFragment createScreenFragment(ScreenBrowseActivity activity, int index) {
      MediaHelper.notifyScreenDestroyed();
      MediaHelper.releaseVideoPlayer();
      MediaHelper.releaseMainPlayer();
      ScreenFragment fragment = new ScreenFragment();
      // The outgoing screen is kept in previousScreen before currentScreenData moves on.
      Screen current = activity.currentScreenData;
      if (current != null) {
         activity.previousScreen = current;
      }

      // With an empty list, currentScreenData keeps its earlier value.
      if (activity.screens.size() > 0) {
         activity.currentScreenData = activity.screens.get(index);
      }

      Objects.toString(activity.currentScreenData);
      boolean hasAudio = activity.currentScreenData.hasAudio;
      Bundle arguments = new Bundle();
      // CURRENT_SCREEN is one-based: index 0 is passed as 1.
      arguments.putInt("CURRENT_SCREEN", index + 1);
      arguments.putInt("SUBJECT_ID", subjectId);
      arguments.putInt("LESSON_ID", activity.lessonId);
      arguments.putInt("LESSON_NUM", activity.lessonNumber);
      arguments.putInt("TOPIC_ID", activity.topicId);
      arguments.putInt("TOPIC_NUM", activity.topicNumber);
      arguments.putInt("rangeInitial", activity.rangeStart);
      arguments.putInt("rangeFinal", activity.rangeEnd);
      arguments.putInt("sleave_screen_number", activity.currentScreenData.sleaveScreenNumber);
      // Only for screens that have audio is the audio button made clickable with its frame
      // animation running.
      if (activity.currentScreenData.hasAudio) {
         MediaHelper.currentView.setAlpha(0.35F);
         MediaHelper.currentView.setClickable(true);
         MediaHelper.frameAnimation.start();
      } else {
         MediaHelper.currentView.setAlpha(0.4F);
         MediaHelper.currentView.setClickable(false);
         MediaHelper.frameAnimation.stop();
      }

      // screenType is updated here, so PageChangeTask's end-of-topic test sees the type of the
      // screen now shown.
      activity.screenType = activity.currentScreenData.type;
      arguments.putString("SCREEN_TYPE", activity.screenType);
      arguments.putString("SCREEN_FILE", activity.currentScreenData.file);
      fragment.setArguments(arguments);
      return fragment;
   }

   /**
    * Enables the next button (MediaHelper.rootView) and the previous button
    * (MediaHelper.overlayView) by position, fading a disabled button to 0.3 alpha. With one screen
    * both are off; at index 0 only next is on; at the last index only previous is on; in between
    * both are on. For example, with 5 screens, index 4 disables next.
    */
   public static void updateNavButtons(ScreenBrowseActivity activity) {
      activity.screens.size();
      if (currentScreen == 0 && currentScreen == activity.screens.size() - 1) {
         MediaHelper.overlayView.setEnabled(false);
         MediaHelper.rootView.setEnabled(false);
         MediaHelper.overlayView.setAlpha(0.3F);
         MediaHelper.rootView.setAlpha(0.3F);
      } else if (currentScreen == 0) {
         MediaHelper.overlayView.setEnabled(false);
         MediaHelper.rootView.setEnabled(true);
         MediaHelper.overlayView.setAlpha(0.3F);
         MediaHelper.rootView.setAlpha(1.0F);
      } else if (currentScreen == activity.screens.size() - 1) {
         MediaHelper.overlayView.setEnabled(true);
         MediaHelper.rootView.setEnabled(false);
         MediaHelper.overlayView.setAlpha(1.0F);
         MediaHelper.rootView.setAlpha(0.3F);
      } else {
         MediaHelper.overlayView.setEnabled(true);
         MediaHelper.rootView.setEnabled(true);
         MediaHelper.overlayView.setAlpha(1.0F);
         MediaHelper.rootView.setAlpha(1.0F);
      }

   }

   /**
    * Builds the JSON text stored in the "info" column of bookmark and note rows, for example
    * {"subjectId":2,"lessonId":401,...}. It also prints the object to standard output, and it
    * returns null if a put fails.
    */
   public static String buildScreenInfoJson(int subject, int lesson, int topic, int lessonNumber, String lessonName, String topicName, int lastVisited, int topicNumber) {
      JSONObject object = new JSONObject();
      String result;
      try {
         object.put("subjectId", new Integer(subject));
         object.put("lessonId", new Integer(lesson));
         object.put("topicId", new Integer(topic));
         object.put("lessonNumber", new Integer(lessonNumber));
         object.put("LessonName", lessonName);
         object.put("topicName", topicName);
         object.put("lastVisited", new Integer(lastVisited));
         object.put("topicNumber", new Integer(topicNumber));
         object.toString();
         result = object.toString();
      } catch (JSONException exception) {
         exception.printStackTrace();
         exception.getMessage();
         result = null;
      }

      System.out.println(object);
      return result;
   }

   /**
    * Compares free space in the files directory with the archive size. If space is short, it shows
    * an alert and returns, keeping the archive and the activity. Otherwise it deletes the archive,
    * records an unsuccessful action, and finishes with RESULT_CANCELED (0) and the lesson number.
    */
   @Override
   public final void checkFreeSpaceAndFinish() {
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
         try {
            dialog.dismiss();
         } catch (Exception exception) {
         }
      }

      try {
         // For lesson 401 the archive path is Prefs.getPrefPath() followed by "401.7z".
         String archivePath = Prefs.getPrefPath() + this.lessonId + ".7z";
         File archive = new File(archivePath);
         String filesDir = this.getFilesDir().getAbsoluteFile().toString();
         long freeSpace = new File(filesDir).getFreeSpace();
         long[] space = new long[]{freeSpace, freeSpace / 1048576L};
         // The shortfall is shown in whole megabytes, truncated: a 300 MB archive with 100.5 MB
         // free reports "Need 199MB".
         if (freeSpace < archive.length()) {
            String message = "Need " + (archive.length() - space[0]) / 1048576L + "MB Free space to download " + this.lessonName;
            this.runOnUiThread(new AlertDialogRunnable(this, message));
            return;
         }
      } catch (Exception exception) {
         // Any exception while measuring falls through to the delete-and-finish path below instead
         // of showing the alert.
         this.deleteDownloadedFile();
         exception.printStackTrace();
      }

      this.deleteDownloadedFile();
      Prefs.getInstance(this);
      Prefs.markUnsuccessfulAction();
      Intent intent = new Intent();
      intent.putExtra("LESSON_NUM", this.lessonNumber);
      this.setResult(0, intent);
      this.finish();
   }

   @Override
   public final void onDownloadComplete() {
   }

   /**
    * Dismisses the non-cancelable extracting dialog opened in onCreate, if there is one, and then
    * loads the screens.
    */
   @Override
   public final void onExtractionCompleted() {
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
         try {
            dialog.dismiss();
         } catch (Exception exception) {
            exception.printStackTrace();
         }
      }

      this.loadScreens();
   }

   /**
    * Speech is stopped on every call, but the choice is applied only while voiceLanguagePending is
    * set.
    */
   @Override
   public final void onVoiceLanguageSelected(String language) {
      MediaHelper.pendingText = "";
      MediaHelper.stopSpeech();
      if (this.voiceLanguagePending) {
         this.voiceLanguagePending = false;
         this.selectedLanguage = language;
         // "English-India" is stored as "EN"; any other entry is stored as its own text.
         if (language.equalsIgnoreCase("English-India")) {
            Prefs.setLanguage("EN");
         } else {
            Prefs.setLanguage(this.selectedLanguage);
         }

         AnalyticsManager.getInstance(this).logLanguageSwitch(subjectId, this.lessonName, this.lessonNumber + "", this.topicName, this.topicNumber + "", this.currentScreenData.id + "", this.pageIndex + "", language);
         // Closes the panel with the same animation that hideVoiceLanguagePanel uses.
         Animation animation = AnimationUtils.loadAnimation(this, R.anim.ctl);
         this.voContainer.startAnimation(animation);
         animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
               ScreenBrowseActivity.this.voContainer.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
         });
         // After a further 500 ms the screens are reloaded, so the current screen is rebuilt after
         // the language change; loadScreens itself waits another 500 ms before querying.
         this.changeVoLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
               ScreenBrowseActivity.this.loadScreens();
            }
         }, 500L);
         // The label shows "ENG" for "EN", and Prefs.getLangIn of the stored code otherwise.
         if (Prefs.getLanguage().equalsIgnoreCase("EN")) {
            this.langInitials.setText("ENG");
         } else {
            this.langInitials.setText(Prefs.getLangIn(Prefs.getLanguage()));
         }

      }
   }

   /**
    * Inserts a bookmark row for the current screen into table_bookmark, holding the JSON from
    * buildScreenInfoJson and the nodeState text, then logs the bookmark count and shows a toast.
    * When Prefs.getCountry is "india" in any case, the alternate lesson and topic numbers are
    * stored instead.
    */
   public final void addBookmark(String bookmark) {
      int lessonNum = this.lessonNumber;
      int topicNum = this.topicNumber;
      Prefs.getInstance(this);
      if (Prefs.getCountry().equalsIgnoreCase("india")) {
         lessonNum = this.lessonNumberAlt;
         topicNum = this.topicNumberAlt;
      }

      int subject = subjectId;
      // Position sent to analytics. For subject 2 with a non-zero rangeEnd it is currentScreen
      // minus rangeStart, so screen 7 in a range starting at 5 gives 2. Subject 2 with rangeEnd 0
      // gives 0, and other subjects use pageIndex.
      int position = subject == 2 ? (this.rangeEnd != 0 ? currentScreen - this.rangeStart : 0) : this.pageIndex;
      this.bookmarkInfo = buildScreenInfoJson(subject, this.lessonId, this.topicId, lessonNum, this.lessonName, this.topicName, this.currentScreenData.screenNum, topicNum);
      SQLiteOpenHelper helper = new LessonDbHelper(this);

      try {
         // The date uses a 12-hour clock without an AM/PM marker, unlike the pattern in addNote,
         // which adds one.
         String date = (new SimpleDateFormat("dd-MM-yyyy, hh:mm")).format(new Date());
         SQLiteDatabase database = helper.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("screenid", Integer.valueOf(this.currentScreenData.id));
         values.put("bookmark", bookmark);
         values.put("lesson", Integer.valueOf(lessonNum));
         values.put("info", this.bookmarkInfo);
         // nodeState is stored as Arrays.toString text, for example "[401, 3, 1, 0, 0, 0, 0]".
         values.put("node", Arrays.toString(this.nodeState));
         values.put("lessonId", Integer.valueOf(this.lessonId));
         values.put("subId", Integer.valueOf(subjectId));
         values.put("date", date);
         database.insert("table_bookmark", null, values);
         String positionText = "" + position;
         AnalyticsManager.getInstance(this).logBookmarksCount(subjectId, "" + this.lessonId, this.lessonName, "" + lessonNum, "" + this.topicId, this.topicName, "" + topicNum, "" + this.currentScreenData.id, positionText);
         ToastUtil.showToast(this, "Bookmark added", 1);
      } catch (Exception exception) {
         // Any exception from opening or writing the database shows "Something went wrong"; the
         // helper is closed either way.
         exception.printStackTrace();
         ToastUtil.showToast(this, "Something went wrong", 1);
      } finally {
         helper.close();
      }
   }

   /**
    * Inserts a row into table_notes that links the current screen to fileName, the note's text
    * file under the notes directory, then logs the note count and shows a toast. Lesson and topic
    * numbers follow the same country rule as in addBookmark.
    */
   public final void addNote(String fileName) {
      int lessonNum = this.lessonNumber;
      int topicNum = this.topicNumber;
      Prefs.getInstance(this);
      if (Prefs.getCountry().equalsIgnoreCase("india")) {
         lessonNum = this.lessonNumberAlt;
         topicNum = this.topicNumberAlt;
      }

      int position = subjectId == 2 ? (this.rangeEnd != 0 ? currentScreen - this.rangeStart : 0) : this.pageIndex;
      int lastVisited;
      // lastVisited in the info JSON is screenNum when MSConstants.GRADE_NUMBER is 7 and screenNum
      // - 1 otherwise, so screen number 5 is stored as 5 or as 4.
      if (MSConstants.GRADE_NUMBER == 7) {
         lastVisited = this.currentScreenData.screenNum;
      } else {
         lastVisited = this.currentScreenData.screenNum - 1;
      }

      this.noteInfo = buildScreenInfoJson(subjectId, this.lessonId, this.topicId, lessonNum, this.lessonName, this.topicName, lastVisited, topicNum);
      SQLiteOpenHelper helper = new LessonDbHelper(this);

      try {
         // This date pattern adds an AM/PM marker.
         String date = (new SimpleDateFormat("dd-MM-yyyy, hh:mm a")).format(new Date());
         SQLiteDatabase database = helper.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("screenid", Integer.valueOf(this.currentScreenData.id));
         values.put("file", fileName);
         values.put("lesson", Integer.valueOf(lessonNum));
         values.put("info", this.noteInfo);
         values.put("lessonId", Integer.valueOf(this.lessonId));
         values.put("subId", Integer.valueOf(subjectId));
         values.put("date", date);
         database.insert("table_notes", null, values);
         String positionText = "" + position;
         AnalyticsManager.getInstance(this).logNotesCount(subjectId, "" + this.lessonId, this.lessonName, "" + lessonNum, "" + this.topicId, this.topicName, "" + topicNum, "" + this.currentScreenData.id, positionText);
         ToastUtil.showToast(this, "Note added", 1);
      } catch (Exception exception) {
         exception.printStackTrace();
         ToastUtil.showToast(this, "Something went wrong.", 1);
      } finally {
         helper.close();
      }
   }

   /**
    * direction is not read: every swipe moves forward, after both buttons have stopped taking
    * clicks.
    */
   @Override
   public final void onSwipeStart(int direction) {
      MediaHelper.rootView.setClickable(false);
      MediaHelper.overlayView.setClickable(false);
      this.goToNextScreen();
   }

   /**
    * Closes the language panel when a touch lands outside it, and consumes that touch. Bounds are
    * compared in screen coordinates with strict inequalities: a panel at (100, 200) sized 300 by
    * 400 counts a touch as inside only with x strictly between 100 and 400 and y strictly between
    * 200 and 600.
    */
   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      try {
         float rawX = event.getRawX();
         float rawY = event.getRawY();
         View panel = this.voContainer;
         int[] location = new int[2];
         panel.getLocationOnScreen(location);
         int left = location[0];
         int top = location[1];
         boolean inside = rawX > left && rawX < panel.getWidth() + left && rawY > top && rawY < panel.getHeight() + top;
         // A touch outside the open language panel closes it.
         if (!inside && this.voContainer.getVisibility() == 0) {
            this.hideVoiceLanguagePanel();
            return true;
         }
      } catch (Exception exception) {
         // If reading the panel's position fails, the touch is dispatched normally.
         exception.printStackTrace();
      }

      return super.dispatchTouchEvent(event);
   }

   /**
    * The panel becomes GONE only when the closing animation ends. Until then it stays visible, and
    * dispatchTouchEvent still treats it as open.
    */
   public final void hideVoiceLanguagePanel() {
      this.changeVoLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.ctl);
      this.voContainer.startAnimation(animation);
      animation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public final void onAnimationEnd(Animation animation) {
            ScreenBrowseActivity.this.voContainer.setVisibility(View.GONE);
         }

         @Override
         public final void onAnimationRepeat(Animation animation) {
         }

         @Override
         public final void onAnimationStart(Animation animation) {
         }
      });
   }

   /**
    * position is zero-based, so position 2 of 12 shows "3/12". The extra link's visibility changes
    * only while the "isDorroNoPermission" flag is set.
    */
   public final void updatePageIndicator(int position) {
      int pageNumber = position + 1;
      String label = pageNumber + "/" + screenCount;
      ((TextView)this.findViewById(R.id.txtVwPageNo)).setText(label);
      if (subjectId == 1) {
         // Only subject 1 tracks the page in pageIndex and nodeState[1] here; other subjects leave
         // both unchanged.
         this.pageIndex = position;
         this.nodeState[1] = position;
      }

      if (Prefs.sharedPreferences.getBoolean("isDorroNoPermission", false)) {
         try {
            String config = MediaHelper.readFileText(MSConstants.dorroNoConfigFile);
            Iterator iterator = ((ArrayList)LessonHomeItem.loadLessonHomeItems(subjectId, this)).iterator();
            while (iterator.hasNext() && ((LessonHomeItem)iterator.next()).lesson.id != this.lessonId) {
            }

            // The link can show only for lessons whose id, as text, is a key in the JSON config
            // file; for any other lesson it is hidden below.
            if (new JSONObject(config).has("" + this.lessonId)) {
               int lesson = this.lessonId;
               int grade = MSConstants.GRADE_NUMBER;
               // The grade comes from the lesson id range, overriding MSConstants.GRADE_NUMBER: 410 gives
               // 7, 30 gives 8, 105 gives 9 and 210 gives 10. Ids outside every range keep
               // MSConstants.GRADE_NUMBER.
               if (lesson >= 401 && lesson <= 418 || lesson >= 801 && lesson <= 815) {
                  grade = 7;
               } else if (lesson >= 17 && lesson <= 55) {
                  grade = 8;
               } else if (lesson >= 101 && lesson <= 115 || lesson >= 301 && lesson <= 315) {
                  grade = 9;
               } else if (lesson >= 201 && lesson <= 216 || lesson >= 501 && lesson <= 515) {
                  grade = 10;
               }

               // Grade 8 lessons show the link one page early for subject 2. With 12 screens,
               // subject 2 shows it at page 11 (position 10), and other subjects at page 12.
               if (grade == 8) {
                  this.dorroNoLearnMore.setVisibility(View.GONE);
                  this.dorroNoIcon.setVisibility(View.GONE);
                  if (subjectId == 2) {
                     if (pageNumber != screenCount - 1) {
                        return;
                     }
                  } else if (pageNumber != screenCount) {
                     return;
                  }

                  this.dorroNoLearnMore.setVisibility(View.VISIBLE);
                  this.dorroNoIcon.setVisibility(View.VISIBLE);
                  return;
               }

               // Other grades show the link on the last page only, for example at position 11 of
               // 12.
               if (pageNumber == screenCount) {
                  this.dorroNoLearnMore.setVisibility(View.VISIBLE);
                  this.dorroNoIcon.setVisibility(View.VISIBLE);
                  return;
               }
            }

            this.dorroNoLearnMore.setVisibility(View.GONE);
            this.dorroNoIcon.setVisibility(View.GONE);
         } catch (Exception exception) {
            // An exception leaves the link's visibility as it was.
            exception.printStackTrace();
         }
      }
   }

   /**
    * Starts a page change for the id of view, which goToNextScreen and goToPreviousScreen set to
    * R.id.next or R.id.prev. The background step only hands the id back; the fragment swap happens
    * in PageChangeTask.onPostExecute on the UI thread, and navigation stays blocked until then.
    */
   public void fireTask(View view) {
      this.quizQuestionPos = -1;
      this.canNavigate = false;
      MSConstants.navigationPending = false;
      (new PageChangeTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{view.getId()});
   }

   /**
    * Opens the language panel only while the "LanguageSwitch" preference is true, which is its
    * default, tinting the header and sliding the panel in.
    */
   public final void showVoiceLanguagePanel() {
      if (Prefs.sharedPreferences.getBoolean("LanguageSwitch", true)) {
         this.changeVoLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.greyish));
         Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_rightin);
         // The animation is attached rather than started, so it plays when the panel is made
         // visible below. Only when it ends is the list scrolled to the top and a selection
         // accepted.
         this.voContainer.setAnimation(animation);
         animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
               ScreenBrowseActivity.this.scrollView.scrollTo(0, 0);
               ScreenBrowseActivity.this.voiceLanguagePending = true;
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
         });
         this.voContainer.setVisibility(View.VISIBLE);
         ((TextView)this.findViewById(R.id.txt_voHeading)).setText("Select Audio Language");
         // The language list is rebuilt on each opening from voLanguages, one item per row.
         RecyclerView languageList = (RecyclerView)this.findViewById(R.id.rv_vo_languages);
         OptionSelectionAdapter adapter = new OptionSelectionAdapter(this, this.voLanguages);
         languageList.setLayoutManager(new GridLayoutManager(1));
         languageList.setAdapter(adapter);
      }

   }

   /**
    * Marks the lesson's download status as 2 and then deletes its archive. A failed delete is only
    * printed, and the status stays 2.
    */
   public final void deleteDownloadedFile() {
      Prefs.setDownloadStatus(this.lessonId, 2);
      String archivePath = Prefs.getPrefPath() + this.lessonId + ".7z";
      File archive = new File(archivePath);

      try {
         FileDeleter.delete(archive);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   /**
    * Players and sound effects are released on every call, whatever value saveCounter holds.
    */
   public final void saveTimeSpent() {
      MSConstants.HttpServiceType type = MSConstants.HttpServiceType.TIMESPENT_SAVE;
      MediaHelper.releaseMainPlayer();
      MediaHelper.releaseVideoPlayer();
      MediaHelper.stopSoundEffects();
      if (this.saveCounter < 0) {
         long spent = this.timeSpentMillis;
         if (spent > 0L) {
            // The stored total is kept in whole seconds, truncated: 12,700 ms adds 12.
            long seconds = spent / 1000L;
            if (subjectId == 1) {
               // Subject 1 keeps its total under "totalTimeSpentMaths" plus the topic id, and
               // other subjects under "totalTimeSpent" plus the id. A stored 120 s plus 30 s is
               // saved as 150 and queued for upload as "150000" milliseconds, together with the
               // visited-screens JSON and the current time.
               long total = Prefs.sharedPreferences.getLong("totalTimeSpentMaths" + this.topicId, 0L) + seconds;
               Prefs.setTotalTimeSpentMaths(this.topicId, total);
               String syncTime = Prefs.getVisitedScreensJson(this.topicId);
               (new RequestQueue(this)).enqueue(type, this.lessonId + "", this.topicId + "", "" + total * 1000L, syncTime + "", "" + System.currentTimeMillis());
            } else {
               long total = Prefs.sharedPreferences.getLong("totalTimeSpent" + this.topicId, 0L) + seconds;
               Prefs.setTotalTimeSpent(this.topicId, total);
               String syncTime = Prefs.getVisitedScreensJson(this.topicId);
               (new RequestQueue(this)).enqueue(type, this.lessonId + "", this.topicId + "", "" + total * 1000L, syncTime + "", "" + System.currentTimeMillis());
            }

            this.timeSpentMillis = 0L;
         }

         // Finds this lesson's topics among the home items; if no item matches, topics stays null.
         Iterator iterator = ((ArrayList)LessonHomeItem.loadLessonHomeItems(subjectId, this)).iterator();
         SystemDbManager manager = null;
         Topic[] topics = null;
         while (iterator.hasNext()) {
            LessonHomeItem item = (LessonHomeItem)iterator.next();
            if (item.lesson.id == this.lessonId) {
               topics = item.topics;
               break;
            }
         }

         // Progress counts visited screens against total screens over all topics of the lesson.
         float visited = 0.0F;
         int total = 0;
         if (topics != null) {
            if (subjectId == 1) {
               for (int index = 0; index < topics.length; index++) {
                  Topic topic = topics[index];
                  visited += (float)Prefs.getVisitedScreenCount(topic.id);
                  total += Prefs.getTotalScreen(topic.id);
               }
            } else {
               for (int index = 0; index < topics.length; index++) {
                  Topic topic = topics[index];
                  visited += (float)Prefs.getVisitedScreenCount(topic.id);
                  total += Prefs.getTotalScreen(topic.id);
               }
            }
         }

         int previousProgress = Prefs.getProgressPercentage(this.lessonId, Prefs.getUserId());
         // Rounded percentage: 45 of 120 screens gives 37.5, which rounds to 38. With no topics
         // both sums are 0; 0/0 is NaN, and Math.round returns 0.
         int progress = Math.round(visited / total * 100.0F);
         Prefs.setProgressPercentage(this.lessonId, progress);
         // Progress is stored every time. It is logged to analytics and stored as the last lesson
         // progress only when it rises above the earlier value.
         if (progress > previousProgress) {
            try {
               manager = new SystemDbManager(this.activityRef);
               manager.open(false);
               Lesson lesson = (new LessonDao(manager.database)).getLesson(this.lessonId);
               AnalyticsManager.getInstanceForContext(this.activityRef).logLessonProgressStatus(subjectId, progress, "" + lesson.number, "" + this.lessonId, lesson.name);
               String userId = "" + Prefs.getUserId();
               Prefs.setLastLessonProgress(this.lessonId, progress, userId);
            } catch (SQLException exception) {
               exception.getMessage();
               if (manager != null) {
                  try {
                     manager.close();
                  } catch (Exception closeException) {
                     closeException.printStackTrace();
                  }
               }
            }
         }

         // Finishes with result code -1 (RESULT_OK), TYPE 0 and POSITION lessonNumber - 1, so
         // lesson 3 reports position 2.
         Intent intent = new Intent();
         intent.putExtra("TYPE", 0);
         intent.putExtra("POSITION", this.lessonNumber - 1);
         this.setResult(-1, intent);
         this.finish();
      }

      --this.saveCounter;
   }

   /**
    * Stops speech, clears the WebView cache and dismisses the video popup before checking whether
    * navigation is allowed, so these steps happen even when the move is refused. Returns true only
    * when a page change is started.
    */
   public final boolean goToNextScreen() {
      this.stopService(new Intent(this, TextToSpeechInitialization.class));
      MediaHelper.ttsBusy = true;
      MediaHelper.pendingSpeech.clear();
      MediaHelper.pendingText = "";
      MediaHelper.stopSpeech();
      WebView webView = ScreenFragment.webView;
      if (webView != null) {
         webView.clearCache(true);
      }

      TaskCoffeeVideo video = this.pipPlayer;
      if (video != null) {
         PopupWindow popup = video.popupWindow;
         if (popup != null) {
            popup.dismiss();
         }
      }

      MSConstants.navigationPending = false;
      // nodeState[1] is set to the next position before the check, so it changes even when the
      // request is refused.
      this.nodeState[1] = currentScreen + 1;
      // Both flags must hold. Clearing handlerReady below refuses further moves until other code
      // sets it again.
      if (MediaHelper.handlerReady && this.canNavigate) {
         // When currentScreen is not screenCount, the loading overlay slides in over the outgoing
         // screen; otherwise only the loading dialog is dismissed.
         if (currentScreen != screenCount) {
            LoadingScreen loading = this.loadingScreen;
            loading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(loading.getContext(), R.anim.next_in_trans);
            loading.loadingLayout.startAnimation(animation);
         } else {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
               try {
                  dialog.dismiss();
               } catch (Exception exception) {
                  exception.printStackTrace();
               }
            }
         }

         MediaHelper.handlerReady = false;

         try {
            MediaHelper.vibrator.vibrate(100L);
         } catch (Exception exception) {
         }

         // A throwaway View with the id R.id.next makes PageChangeTask take its forward branch.
         View trigger = new View(this);
         trigger.setId(R.id.next);
         MediaHelper.stopSoundEffects();
         this.fireTask(trigger);
         // Logs the screen being left; the task's onPostExecute, which moves currentScreen, runs
         // later.
         this.logScreenView(currentScreen, this.currentScreenData);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Mirrors goToNextScreen with R.id.prev, with four differences: it sets
    * MediaHelper.sessionActive instead of ttsBusy, it keeps pendingText and the WebView cache, and
    * it does not log the screen here.
    */
   public final boolean goToPreviousScreen() {
      this.stopService(new Intent(this, TextToSpeechInitialization.class));
      MediaHelper.sessionActive = true;
      MediaHelper.pendingSpeech.clear();
      MediaHelper.stopSpeech();
      TaskCoffeeVideo video = this.pipPlayer;
      if (video != null) {
         PopupWindow popup = video.popupWindow;
         if (popup != null) {
            popup.dismiss();
         }
      }

      MSConstants.navigationPending = false;
      this.nodeState[1] = currentScreen - 1;
      if (MediaHelper.handlerReady && this.canNavigate) {
         int position = currentScreen;
         int first = this.rangeStart;
         // The overlay slides in only when currentScreen is above rangeStart: with rangeStart 5 it
         // shows at 6 but not at 5.
         if (position != first && position > first) {
            LoadingScreen loading = this.loadingScreen;
            loading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(loading.getContext(), R.anim.prev_in_trans);
            loading.loadingLayout.startAnimation(animation);
         }

         MediaHelper.handlerReady = false;

         try {
            MediaHelper.vibrator.vibrate(100L);
         } catch (Exception exception) {
         }

         View trigger = new View(this);
         trigger.setId(R.id.prev);
         MediaHelper.stopSoundEffects();
         this.fireTask(trigger);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Charges the time since lastTimestamp to a screen and restarts the clock. Nothing happens when
    * screen is null or when no screen has started yet (lastTimestamp 0).
    */
   public final void logScreenView(int position, Screen screen) {
      if (screen != null && this.lastTimestamp > 0L) {
         this.updatePageIndicator(position);
         Prefs.setLastVisitedScreen(this.topicId, subjectId, position);
         long now = System.currentTimeMillis();
         long elapsed = now - this.lastTimestamp;
         long seconds = elapsed / 1000L;
         // Elapsed time rounded to whole seconds, in milliseconds.
         long duration = (elapsed - seconds * 1000L >= 500L ? seconds + 1L : seconds) * 1000L;
         // With the rounding above, 2,499 ms counts as 2,000 and 2,500 as 3,000, and anything
         // under 500 ms counts as 0.
         this.timeSpentMillis += duration;
         this.lastTimestamp = now;
         // A zero duration still advances lastTimestamp, but it records no visit and sends no
         // event.
         if (duration > 0L) {
            // The visit is recorded under currentScreenData's id, while the event below describes
            // the screen argument.
            Prefs.addVisitedScreen(this.topicId, this.currentScreenData.id);
            AnalyticsManager analytics = AnalyticsManager.getInstance(this);
            int subject = subjectId;
            String screenIdText = screen.id + "";
            String screenNumberText = screen.screenNum + "";
            String topicNumberText = this.topicNumber + "";
            String lessonNumberText = this.lessonNumber + "";
            String topicIdText = this.topicId + "";
            String lessonIdText = this.lessonId + "";
            String topic = this.topicName;
            String lesson = this.lessonName;
            // Events are built only for a logged-in user; Duration is sent in seconds, such as
            // 3.0.
            if (analytics.isLoggedIn()) {
               try {
                  JSONObject object = new JSONObject();
                  object.put("SubjectName", subject == 2 ? "Science" : "Maths");
                  object.put("SubjectID", subject);
                  object.put("LessonID", lessonIdText);
                  object.put("LessonName", lesson);
                  object.put("LessonNumber", lessonNumberText);
                  object.put("TopicID", topicIdText);
                  object.put("TopicName", topic);
                  object.put("TopicNumber", topicNumberText);
                  object.put("ScreenID", screenIdText);
                  object.put("ScreenNumber", screenNumberText);
                  object.put("DeviceId", MediaHelper.getAndroidId(analytics.context));
                  object.put("Duration", duration / 1000.0);
                  object.put("LongDate", System.currentTimeMillis());
                  object.put("Date", AnalyticsManager.currentTimestamp());
                  // The static tracker receives the object only when its enable flag in
                  // MSConstants is set. The same object, with log_screen and the default user
                  // properties added, is then posted to ANALYTICS_URL.
                  if (MSConstants.MIXPANEL_ENABLED) {
                     AnalyticsManager.mixpanel.track("Screen", object);
                  }

                  object.put("log_screen", "ScreenVeiw");
                  analytics.addDefaultUserProperties(object);
                  (new AnalyticsTask(MSConstants.ANALYTICS_URL, object)).send(analytics.sender);
               } catch (Exception exception) {
                  exception.printStackTrace();
               }
            }
         }
      }

   }

   /**
    * Reads notes/fileName into noteText with a line break kept between lines, so "a" and "b" on
    * two lines stay "a\nb". A missing or empty file leaves noteText unchanged.
    */
   public final void loadNoteFile(String fileName) {
      FileInputStream stream = null;
      DataInputStream dataStream = null;
      BufferedReader reader = null;
      try {
         File directory = new File(this.getFilesDir(), "notes");
         directory.exists();
         File file = new File(directory, fileName);
         stream = new FileInputStream(file);
         dataStream = new DataInputStream(stream);
         reader = new BufferedReader(new InputStreamReader(dataStream));
         String text = null;
         String line;
         while ((line = reader.readLine()) != null) {
            // Lines are joined with "\n", and noteText is updated after each line, so a read that
            // fails partway leaves the lines read so far.
            text = text == null ? line : text + "\n" + line;
            this.noteText = text;
         }
      } catch (IOException exception) {
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException exception) {
               exception.printStackTrace();
            }
         }

         if (dataStream != null) {
            try {
               stream.close();
            } catch (IOException exception) {
               exception.printStackTrace();
            }
         }

         if (reader != null) {
            try {
               reader.close();
            } catch (IOException exception) {
               exception.printStackTrace();
            }
         }
      }
   }

   /**
    * Dispatches a help-menu choice: 0 opens the note dialog, 1 the feedback dialog, 2 adds a
    * bookmark unless one exists, and 3 shows help. Other values do nothing.
    */
   public final void handleHelpItem(int item) {
      if (item != 0) {
         if (item != 1) {
            if (item != 2) {
               if (item == 3) {
                  // Without the "showHelpVideo" flag, option 3 scales in the help overlay instead
                  // of playing a video.
                  if (Prefs.sharedPreferences.getBoolean("showHelpVideo", false)) {
                     // A screen with no help video fades in the help overlay. Otherwise the video
                     // needs a connection, and without one a snackbar shows the ERR050 string.
                     if (this.currentScreenData.helpVideo.equals("")) {
                        AnimationUtil.fadeView(this.findViewById(R.id.helpLayout), 0, 1, 300, 0);
                     } else if (MediaHelper.isConnected()) {
                        View root = this.findViewById(R.id.rootLayout);
                        String videoUrl = this.currentScreenData.helpVideo;
                        // One player instance is shared through PipPlayerHolder and
                        // TaskCoffeeVideo.instance, and it is created only when both are null.
                        if (PipPlayerHolder.player == null) {
                           if (TaskCoffeeVideo.instance == null) {
                              TaskCoffeeVideo.instance = new TaskCoffeeVideo(this);
                           }

                           PipPlayerHolder.player = TaskCoffeeVideo.instance;
                        }

                        TaskCoffeeVideo player = PipPlayerHolder.player;
                        this.pipPlayer = player;
                        TaskCoffeeVideo.floatMode = TaskCoffeeVideo.FLOAT_MOVE.FREE;
                        TaskCoffeeVideo video = player.self;
                        // A dismissed player gets a new popup sized to the screen divided by 2.5:
                        // a 1080 by 1920 display gives 432 by 768.
                        if (video.dismissed) {
                           Display display = video.hostActivity.getWindowManager().getDefaultDisplay();
                           Point size = new Point();
                           display.getSize(size);
                           video.screenHeight = size.y;
                           video.screenWidth = size.x;
                           int width = video.popupWidth = (int)(video.screenWidth / 2.5);
                           if (!video.dismissed) {
                              video.popupWindow.setWidth(width);
                           }

                           int height = video.popupHeight = (int)(video.screenHeight / 2.5);
                           if (!video.dismissed) {
                              video.popupWindow.setHeight(height);
                           }

                           video.rootView = ((LayoutInflater)video.hostActivity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.youtube_pip_layout, (ViewGroup)null);
                           video.popupWindow = new PopupWindow(video.hostActivity.getBaseContext());
                           video.popupWindow.setElevation(20.0F);
                           video.popupWindow.setContentView(video.rootView);
                           video.popupWindow.setWidth(video.popupWidth);
                           video.popupWindow.setHeight(video.popupHeight);
                           video.popupWindow.setOutsideTouchable(false);
                           video.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                           video.popupWindow.setClippingEnabled(false);
                           video.popupWindow.setAnimationStyle(R.style.Animation);
                           video.bindViews(video.rootView);
                           video.dragPanel.setOnTouchListener(new PipTouchListener(video));
                           video.dismissed = false;
                        }

                        video.initPlayer();
                        TaskCoffeeVideo gravityOwner = video.self;
                        // The popup is centred horizontally, 100 px from the top: with the sizes
                        // above, left is (1080 - 432) / 2 = 324.
                        TaskCoffeeVideo.FLY_GRAVITY gravity = gravityOwner.flyGravity = TaskCoffeeVideo.FLY_GRAVITY.TOP;
                        TaskCoffeeVideo popupOwner = gravityOwner.self;
                        int left = (popupOwner.screenWidth - popupOwner.popupWidth) / 2;
                        if (popupOwner.flyGravity == gravity) {
                           popupOwner.popupWindow.showAtLocation(root, 0, left, 100);
                        } else {
                           popupOwner.popupWindow.showAtLocation(root, 0, left, popupOwner.screenHeight - popupOwner.popupHeight - 100);
                        }
                     } else {
                        Snackbar snackbar = Snackbar.make(this.findViewById(R.id.rootLayout), this.getString(R.string.ERR050), Snackbar.LENGTH_LONG);
                        snackbar.setAction("OK", new SnackbarActionListener(snackbar, 1));
                        snackbar.show();
                     }
                  } else {
                     AnimationUtil.scaleAndFadeView(this.findViewById(R.id.helpLayout), 0, 0, 0.0F, 1.0F, 0.0F, 1.0F, 300);
                  }
               }
            } else if (!bookmarkExists) {
               this.addBookmark("Screen Id-->" + this.currentScreenData.id);
            }
         } else {
            FrameLayout contentFrame = (FrameLayout)this.findViewById(R.id.content_frame);
            new FeedbackDialog(this, this.lessonName, this.topicNumber, currentScreen, contentFrame, subjectId, "content", 2, this.screenType);
         }
      } else {
         System.currentTimeMillis();
         this.showDialog(0);
      }

   }

   /**
    * Runs through loadingHandler once a screen is ready. It shows both buttons and the reload
    * icon, and each click first turns off clickability on both buttons, so one tap starts only one
    * move.
    */
   public final void setupNavigationListeners() {
      MediaHelper.overlayView.setClickable(true);
      MediaHelper.rootView.setClickable(true);
      MediaHelper.rootView.setVisibility(View.VISIBLE);
      MediaHelper.overlayView.setVisibility(View.VISIBLE);
      this.findViewById(R.id.imgVwReload).setVisibility(View.VISIBLE);
      MediaHelper.rootView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            MediaHelper.rootView.setClickable(false);
            MediaHelper.overlayView.setClickable(false);
            ScreenBrowseActivity.this.goToNextScreen();
         }
      });
      MediaHelper.overlayView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            MediaHelper.overlayView.setClickable(false);
            MediaHelper.rootView.setClickable(false);
            ScreenBrowseActivity.this.goToPreviousScreen();
         }
      });
   }

   /**
    * Logs and saves before the WebView teardown and super.onBackPressed. saveTimeSpent saves only
    * while saveCounter is negative.
    */
   @Override
   public final void onBackPressed() {
      this.logScreenView(currentScreen, this.currentScreenData);
      this.saveTimeSpent();
      MediaHelper.pendingSpeech.clear();
      MediaHelper.stopSpeech();
      System.gc();
      // Tears the shared WebView down step by step and clears the static reference, so later
      // checks of ScreenFragment.webView find none.
      if (ScreenFragment.webView != null) {
         ScreenFragment.webView.clearHistory();
         ScreenFragment.webView.clearCache(true);
         ScreenFragment.webView.loadUrl("about:blank");
         ScreenFragment.webView.onPause();
         ScreenFragment.webView.removeAllViews();
         ScreenFragment.webView.destroyDrawingCache();
         ScreenFragment.webView.destroy();
         ScreenFragment.webView = null;
      }

      System.gc();
      super.onBackPressed();
   }

   /**
    * Handles only the R.id.toggle group. "English" stores "EN", "Pure Hindi" stores "Hi", and any
    * other label stores "HiEn"; the voice image follows the choice.
    */
   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      if (this.lessonPrefs == null) {
         this.lessonPrefs = Prefs.getInstance(this);
      }

      if (group.getId() == R.id.toggle) {
         RadioButton button = (RadioButton)group.findViewById(checkedId);
         if (!button.getText().equals("English")) {
            if (button.getText().equals("Pure Hindi")) {
               Prefs.setLanguage("Hi");
            } else {
               Prefs.setLanguage("HiEn");
            }

            this.voImage.setImageDrawable(this.getResources().getDrawable(R.drawable.vo_hi));
         } else {
            Prefs.setLanguage("EN");
            this.voImage.setImageDrawable(this.getResources().getDrawable(R.drawable.vo_en));
         }

         AnalyticsManager.getInstance(this).logLanguageSwitch(subjectId, this.lessonName, this.lessonNumber + "", this.topicName, this.topicNumber + "", this.currentScreenData.id + "", this.pageIndex + "", button.getText().toString());
      }
   }

   /**
    * Sets up in this order: window and icons, extras and the topic row, shared MediaHelper state,
    * the loading overlay and language list, then either loading the screens or starting
    * extraction, and finally the menus and click listeners.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Fullscreen is requested here and again after the content view is set.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      MediaHelper.appContext = this;
      MediaHelper.releaseMainPlayer();
      this.appContext = this.getApplicationContext();
      this.activityRef = this;
      MSConstants.navigationPending = false;
      // Plain icons are black and the active ones are rainbow_16; the popup menu swaps between
      // them according to whether the screen has a note or a bookmark.
      Iconify.IconValue pencilIcon = Iconify.IconValue.fa_pencil_square_o;
      IconDrawable note = new IconDrawable(this, pencilIcon);
      note.setIconColorRes(android.R.color.black);
      note.resizeToDp();
      this.noteIcon = note;
      Iconify.IconValue bookmarkIconValue = Iconify.IconValue.fa_bookmark_o;
      IconDrawable bookmark = new IconDrawable(this, bookmarkIconValue);
      bookmark.setIconColorRes(android.R.color.black);
      bookmark.resizeToDp();
      this.bookmarkIcon = bookmark;
      IconDrawable facebook = new IconDrawable(this, Iconify.IconValue.fa_facebook);
      facebook.setIconColorRes(R.color.white);
      facebook.resizeToDp();
      new IconDrawable(this, Iconify.IconValue.fa_send_o).setIconColorRes(R.color.white);
      IconDrawable noteActive = new IconDrawable(this, pencilIcon);
      noteActive.setIconColorRes(R.color.rainbow_16);
      noteActive.resizeToDp();
      this.noteIconActive = noteActive;
      IconDrawable bookmarkActive = new IconDrawable(this, bookmarkIconValue);
      bookmarkActive.setIconColorRes(R.color.rainbow_16);
      bookmarkActive.resizeToDp();
      this.bookmarkIconActive = bookmarkActive;
      this.lessonPrefs = Prefs.getInstance(this.getApplicationContext());
      // QUIZ_QUES_POS is kept in quizQuestionPos, with -1 when the extra is absent.
      if ((this.quizQuestionPos = this.getIntent().getIntExtra("QUIZ_QUES_POS", -1)) != -1) {
         Intent intent = this.getIntent();
         intent.getStringExtra("QUIZ_SET_NAME");
         intent.getIntArrayExtra("QUIZ_TOPICS");
         ArrayList reviewList = (ArrayList)this.getIntent().getBundleExtra("BUNDLE").getSerializable("QUIZ_REVIEW_LIST");
      }

      Topic topic = null;

      // If inflating fails with any Throwable, finalization and garbage collection run once and
      // inflation is retried; a second failure propagates.
      try {
         this.flyOutLayout = (FlyOutContainer)this.getLayoutInflater().inflate(R.layout.ms_screen, (ViewGroup)null);
      } catch (Throwable throwable) {
         System.runFinalization();
         Runtime.getRuntime().gc();
         System.gc();
         this.flyOutLayout = (FlyOutContainer)this.getLayoutInflater().inflate(R.layout.ms_screen, (ViewGroup)null);
      }

      this.setContentView(this.flyOutLayout);
      // The action bar is coloured and then hidden at once.
      ActionBar bar = this.actionBar = this.getSupportActionBar();
      int primaryColor = MediaHelper.resolveValue(this, R.color.PrimaryColor);
      bar.setBackgroundDrawable(new ColorDrawable(primaryColor));
      this.actionBar.hide();
      ((WindowManager)this.getSystemService("window")).getDefaultDisplay().getSize(new Point());
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      Bundle extras = this.getIntent().getExtras();
      // Without extras, the field defaults stay, such as lesson and topic 401.
      if (extras != null) {
         subjectId = extras.getInt("SUBJECT_ID");
         this.lessonId = extras.getInt("LESSON_ID");
         this.nodeState = (int[])extras.get("NODE");
         extras.getInt("LESSON_POSITION");
         this.lessonName = extras.getString("LESSON_NAME");
         this.topicName = extras.containsKey("TOPIC_NAME") ? extras.getString("TOPIC_NAME") : extras.getString("LESSON_NAME");
         if (extras.containsKey("isOpenedFromFilmStrip")) {
            extras.getBoolean("isOpenedFromFilmStrip");
         }

         // NODE slots: 0 is the topic id, 2 the topic number, 3 the range start, 4 the range end
         // and 1 the saved position.
         int[] node = this.nodeState;
         this.topicId = node[0];
         this.topicNumber = node[2];
         this.rangeEnd = node[4];
         this.rangeStart = node[3];
         LessonRepository.getInstance(this.getApplication());
         Lesson lesson = LessonRepository.getLesson(this.lessonId);
         int topicIdValue = this.topicId;

         try {
            LessonRepository.dbHelper.open(false);
            // The topic row is read directly by id. With several rows the last one wins, and the
            // database is closed in finally.
            Cursor cursor = LessonRepository.dbHelper.database.rawQuery("SELECT * FROM topic  WHERE id = " + topicIdValue, null);
            cursor.moveToFirst();
            Topic found = null;
            while (!cursor.isAfterLast()) {
               found = TopicDao.fromCursor(cursor);
               cursor.moveToNext();
            }

            cursor.close();
            topic = found;
         } catch (SQLException exception) {
            exception.getMessage();
         } finally {
            try {
               LessonRepository.dbHelper.close();
            } catch (Exception exception) {
               exception.getMessage();
            }
         }

         // Needs both the lesson and the topic row to have been found.
         this.lessonNumber = lesson.number;
         this.lessonNumberAlt = lesson.altNumber;
         this.topicNumberAlt = topic.altNumber;
         int[] savedNode = this.nodeState;
         int nodeLevel = savedNode[6];
         this.savedPosition = savedNode[1];
      }

      if (subjectId == 1) {
         // Keeps the soft keyboard hidden for subject 1.
         this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      }

      this.findViewById(R.id.prev_).setVisibility(View.GONE);
      this.findViewById(R.id.next_).setVisibility(View.GONE);
      this.findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);
      this.findViewById(R.id.dalbetro_logo_container).setVisibility(View.GONE);
      this.dorroNoLearnMore = (TextView)this.findViewById(R.id.txt_smry_wzlearnmore);
      this.dorroNoIcon = (ImageView)this.findViewById(R.id.img_dorrono);
      // Starts on the saved position from the NODE array.
      currentScreen = this.savedPosition;
      new Toast(this);
      View nextButton = this.findViewById(R.id.next);
      View prevButton = this.findViewById(R.id.prev);
      int subject = subjectId;
      int lessonNum = this.lessonNumber;
      Handler handler = this.loadingHandler;
      View audioButton = this.findViewById(R.id.imgVwAudioBtn);
      View histogram = this.findViewById(R.id.audioHistrgmRL);
      View conceptMap = this.findViewById(R.id.conceptMapBtn);
      int lesson = this.lessonId;
      // These MediaHelper statics are filled here and read by the navigation methods, such as the
      // vibrator in goToNextScreen and the handler that loadingHandler becomes.
      MediaHelper.vibrator = (Vibrator)MediaHelper.appContext.getSystemService("vibrator");
      MediaHelper.uiHandler = handler;
      MediaHelper.readStreamVolume();
      MediaHelper.setChapterId(subject, lessonNum, lesson);
      Context helperContext = MediaHelper.appContext;
      MediaHelper.sfxPool = new SoundPool(10, 3, 0);

      try {
         AssetFileDescriptor descriptor = helperContext.getAssets().openFd("sfx/btn_click.ogg");
         // A failed load of the click sound is ignored.
         MediaHelper.sfxSoundId = MediaHelper.sfxPool.load(descriptor, 1);
      } catch (Exception exception) {
      }

      MediaHelper.loadPositiveSfx(MediaHelper.appContext);
      MediaHelper.loadNegativeSfx(MediaHelper.appContext);
      MediaHelper.appContext = MediaHelper.appContext;
      MediaHelper.triggerRedraw();
      MediaHelper.basePath = MediaHelper.appContext.getFilesDir().toString() + "/msdata/CBSE";
      MediaHelper.appContext.getFilesDir().toString();
      // next is stored as rootView, prev as overlayView and the audio button as currentView;
      // updateNavButtons and setupNavigationListeners rely on this mapping.
      MediaHelper.rootView = nextButton;
      MediaHelper.overlayView = prevButton;
      MediaHelper.currentView = audioButton;
      audioButton.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(25);
      MediaHelper.currentView.getLayoutParams().width = MkWidgetUtil.getDpAsPerResolutionX(33);
      // The audio button's background must be an AnimationDrawable, which createScreenFragment
      // starts and stops.
      MediaHelper.frameAnimation = (AnimationDrawable)MediaHelper.currentView.getBackground();
      View histogramLayout = (RelativeLayout)histogram;
      histogramLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(58);
      histogramLayout.getLayoutParams().width = MkWidgetUtil.getDpAsPerResolutionX(58);
      View conceptMapLayout = (RelativeLayout)conceptMap;
      conceptMapLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(58);
      conceptMapLayout.getLayoutParams().width = MkWidgetUtil.getDpAsPerResolutionX(58);
      this.completionState = Prefs.getDownloadStatus(this.lessonId);
      // Builds the loading overlay in code: a full-size layer holding a rotating image and an
      // 80-unit centred image. goToNextScreen shows it and loadingHandler hides it.
      LoadingScreen screen = (LoadingScreen)this.findViewById(R.id.loadingScn);
      this.loadingScreen = screen;
      Context screenContext = screen.getContext();
      screen.loadingLayout = new RelativeLayout(screenContext);
      screen.loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      screen.loadingLayout.setBackgroundResource(R.color.ms_background);
      screen.addView(screen.loadingLayout);
      ViewGroup layout = screen.loadingLayout;
      View loadingImage = screen.getLoadingImage();
      loadingImage.startAnimation(AnimationUtils.loadAnimation(screen.getContext(), R.anim.rotate_indefinite1));
      layout.addView(loadingImage);
      ImageView centerImage = new ImageView(screen.getContext());
      centerImage.setImageResource(R.drawable.center_loadingimg);
      int imageWidth = MkWidgetUtil.getDpAsPerResolutionX(80);
      int imageHeight = MkWidgetUtil.getDpAsPerResolutionX(80);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      centerImage.setLayoutParams(params);
      screen.loadingLayout.addView(centerImage);
      this.lessonTopics = LessonHomeItem.loadTopics(this.lessonId, this);
      this.lessonPrefs = Prefs.getInstance(this);
      (this.voLanguages = new ArrayList<>()).add("English-India");
      // After the leading "English-India", the comma-separated VO_LANGUAGES preference is
      // appended; an empty preference adds one empty-string entry.
      List<String> languages = Arrays.asList(Prefs.sharedPreferences.getString("VO_LANGUAGES", "").split(","));
      this.voLanguages.addAll(languages);
      String firstLanguage = languages.get(0);
      // "Punjabi-India" is offered only when the lesson's grade code is "07".
      if (!MSConstants.getGradeCode(this.lessonId).equals("07")) {
         this.voLanguages.remove("Punjabi-India");
      }

      this.changeVoLayout = (RelativeLayout)this.findViewById(R.id.rl_changevo);
      this.voContainer = (LinearLayout)this.findViewById(R.id.ll_changevo);
      this.scrollView = (NestedScrollView)this.findViewById(R.id.nestedScrollView);
      this.langInitials = (TextView)this.findViewById(R.id.txt_lang_initials);
      this.voImage = (ImageView)this.findViewById(R.id.img_vo);
      if (!Prefs.sharedPreferences.getBoolean("LanguageSwitch", true)) {
         this.voImage.setVisibility(View.GONE);
      }

      if (Prefs.getLanguage().equalsIgnoreCase("EN")) {
         this.langInitials.setText("ENG");
      } else {
         this.langInitials.setText(Prefs.getLangIn(Prefs.getLanguage()));
      }

      // The voice button can be both dragged, through onTouch, and tapped.
      this.voImage.setOnTouchListener(this);
      this.voImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ScreenBrowseActivity activity = ScreenBrowseActivity.this;
            boolean dragging = activity.isDragging;
            if (!dragging) {
               activity.showVoiceLanguagePanel();
            } else {
               boolean stillDragging;
               // A short drag still counts as a tap.
               if (activity.dragDistance < 50) {
                  activity.showVoiceLanguagePanel();
                  stillDragging = false;
               } else {
                  stillDragging = !dragging;
               }

               activity.isDragging = stillDragging;
            }
         }
      });
      this.findViewById(R.id.imgVwMore).setOnClickListener(new ActionClickListener3(2, this));
      // State 7 means the lesson content is already extracted.
      if (this.completionState == 7) {
         this.loadScreens();
      } else {
         // The extracting dialog is not cancelable. ContentExtractTask gets the lesson id, the
         // lesson's key from Prefs and this activity as its listener, and onExtractionCompleted
         // dismisses the dialog.
         String message = this.getString(R.string.extracting);
         (this.loadingDialog = new LoadingDialog(this, message)).show();
         this.loadingDialog.setCancelable(false);
         int extractLesson = this.lessonId;
         String password = Prefs.getEncryptionKey(extractLesson);
         int extractSubject = subjectId;
         (new ContentExtractTask(this, extractLesson, this, password, extractSubject)).execute(new String[0]);
      }

      ImageView quizImage = (ImageView)this.findViewById(R.id.quizFullImageFrame);
      this.protectedLayer = this.findViewById(R.id.fgProtectedLayer);
      RelativeLayout logoContainer = (RelativeLayout)this.findViewById(R.id.dalbetro_logo_container);
      System.currentTimeMillis();

      try {
         // Forces the overflow menu on devices with a hardware menu key.
         ViewConfiguration configuration = ViewConfiguration.get(this);
         Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
         if (menuKeyField != null) {
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(configuration, false);
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      // Destroys a WebView left over from an earlier screen before new screens are created.
      if (ScreenFragment.webView != null) {
         ScreenFragment.webView.clearHistory();
         ScreenFragment.webView.clearCache(true);
         ScreenFragment.webView.loadUrl("about:blank");
         ScreenFragment.webView.onPause();
         ScreenFragment.webView.removeAllViews();
         ScreenFragment.webView.destroyDrawingCache();
         ScreenFragment.webView.destroy();
         ScreenFragment.webView = null;
      }

      (this.logoView = (ImageView)this.findViewById(R.id.dalbetro_logo)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The logo opens a popup menu for the current screen. Before it shows,
            // updateBookmarkIcon and updateNoteIcon query the database, which also refreshes
            // bookmarkExists, noteExists, noteFileName and noteText for the menu actions.
            final String bookmarkText = "Screen Id-->" + ScreenBrowseActivity.this.currentScreenData.id;
            ScreenBrowseActivity activity = ScreenBrowseActivity.this;
            PopupMenu menu = new PopupMenu(activity, activity.logoView);
            menu.getMenuInflater().inflate(R.menu.menu_content_feedback, menu.getMenu());
            menu.getMenu().findItem(R.id.note).setIcon(ScreenBrowseActivity.this.noteIcon);
            menu.getMenu().findItem(R.id.bookmark).setIcon(ScreenBrowseActivity.this.bookmarkIcon);
            menu.getMenu().findItem(R.id.feedback).setIcon(R.drawable.ic_feedback_black_24dp);

            try {
               // Makes the popup menu show its item icons.
               for (Field field : menu.getClass().getDeclaredFields()) {
                  if ("mPopup".equals(field.getName())) {
                     field.setAccessible(true);
                     Object popup = field.get(menu);
                     Class.forName(popup.getClass().getName()).getMethod("setForceShowIcon", boolean.class).invoke(popup, Boolean.TRUE);
                     break;
                  }
               }
            } catch (Throwable throwable) {
               throwable.printStackTrace();
            }

            activity.updateBookmarkIcon(String.valueOf(activity.currentScreenData.id), menu.getMenu().findItem(R.id.bookmark));
            activity.updateNoteIcon(String.valueOf(activity.currentScreenData.id), menu.getMenu().findItem(R.id.note));
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
               @Override
               public final boolean onMenuItemClick(MenuItem menuItem) {
                  // The bookmark item adds a bookmark only if none exists, feedback opens dialog 1
                  // and note opens dialog 0; any other item is ignored.
                  int itemId = menuItem.getItemId();
                  if (itemId != R.id.bookmark) {
                     if (itemId != R.id.feedback) {
                        if (itemId != R.id.note) {
                           return true;
                        }

                        System.currentTimeMillis();
                        ScreenBrowseActivity.this.showDialog(0);
                     } else {
                        ScreenBrowseActivity.this.showDialog(1);
                     }
                  } else if (!ScreenBrowseActivity.bookmarkExists) {
                     ScreenBrowseActivity.this.addBookmark(bookmarkText);
                  }

                  ScreenBrowseActivity.this.findViewById(R.id.dalbetro_logo).setEnabled(true);
                  return true;
               }
            });
            menu.show();
         }
      });
      this.fragmentManager = this.getSupportFragmentManager();
      // Replaced below by the audio button listener.
      MediaHelper.currentView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
         }
      });
      if (this.flyOutLayout.findViewById(R.id.dalbetro_logo_back) != null) {
         this.flyOutLayout.findViewById(R.id.dalbetro_logo_back).setBackground(MediaHelper.createRoundButtonDrawable());
      }

      this.findViewById(R.id.imgVwFilmStrip).setOnClickListener(new SwitchClickListener(this, 3));
      int currentSubject = subjectId;
      // The back control is shown only for subjects 1 and 2.
      if (currentSubject == 2 || currentSubject == 1) {
         this.findViewById(R.id.dalbetro_logo_back).setVisibility(View.VISIBLE);
         this.findViewById(R.id.dalbetro_logo_back).setBackground(MediaHelper.createRoundButtonDrawable());
      }

      // The help overlay appears only on the first opening; the flag is then stored as false.
      if (Prefs.sharedPreferences.getBoolean("isDisplayScreenHelp", true)) {
         this.findViewById(R.id.helpLayout).setVisibility(View.VISIBLE);
         android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "isDisplayScreenHelp", false);
      }

      this.findViewById(R.id.imgVwAudioBtn).setOnClickListener(new AudioButtonClickListener(this, 3));
      this.findViewById(R.id.imgVwReload).setOnClickListener(new ActionClickListener5(1, this));
      this.findViewById(R.id.helpLayout).setOnClickListener(new ViewClickListener(3, this));
      this.findViewById(R.id.imgVwBranch).setOnClickListener(new ClickDispatcher(3, this));
      // The voice button is hidden here, whatever the LanguageSwitch check above decided.
      this.voImage.setVisibility(View.GONE);
      // Opens the topic list for this lesson's home item; if no item matches, the extra is null.
      this.dorroNoLearnMore.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            LessonHomeItem item = null;
            try {
               for (LessonHomeItem candidate : (List<LessonHomeItem>)LessonHomeItem.loadLessonHomeItems(ScreenBrowseActivity.subjectId, ScreenBrowseActivity.this)) {
                  if (candidate.lesson.id == ScreenBrowseActivity.this.lessonId) {
                     item = candidate;
                     break;
                  }
               }

               Intent intent = new Intent(ScreenBrowseActivity.this, WzMSTopicListActivity.class);
               intent.putExtra("LESSON_HOME_ITEM", item);
               intent.putExtra("lessonNumber", ScreenBrowseActivity.this.lessonNumber);
               ScreenBrowseActivity.this.startActivity(intent);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
         }
      });
   }

   /**
    * For id 0 it builds and shows the note dialog itself, and for id 1 it opens a FeedbackDialog;
    * it returns null for every id.
    */
   @Override
   public final Dialog onCreateDialog(int id) {
      if (id != 0) {
         if (id == 1) {
            try {
               FrameLayout contentFrame = (FrameLayout)this.findViewById(R.id.content_frame);
               new FeedbackDialog(this, this.lessonName, this.topicNumber, currentScreen, contentFrame, subjectId, "content", 2, this.screenType);
            } catch (Exception exception) {
               exception.printStackTrace();
               Dialog dialog = this.loadingDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            }
         }
      } else {
         final Dialog dialog = new Dialog(this);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(R.layout.custom_notes_dialog);
         TextView title = (TextView)dialog.findViewById(R.id.note_title);
         long now = Long.valueOf(System.currentTimeMillis());
         Date date = new Date(now);
         // The title shows the current time in the pattern "dd-MMM-yyyy HH:mm".
         title.setText((new SimpleDateFormat("dd-MMM-yyyy HH:mm")).format(date));
         final EditText noteEdit = (EditText)dialog.findViewById(R.id.note_text);
         // Pre-fills the editor with noteText, which updateNoteIcon loaded for this screen.
         String existingText = this.noteText;
         if (existingText != "" || existingText != null) {
            noteEdit.setText(existingText);
         }

         View saveButton = (Button)dialog.findViewById(R.id.notes_save_btn);
         View cancelButton = (Button)dialog.findViewById(R.id.notes_cancel_btn);
         noteEdit.setInputType(16385);
         saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               String stamp = Long.valueOf(System.currentTimeMillis()).toString();
               ScreenBrowseActivity activity = ScreenBrowseActivity.this;
               // The text is trimmed, so a note of spaces only is refused as blank.
               activity.noteContent = noteEdit.getText().toString().trim();
               if (!activity.noteContent.equals("") && !activity.noteContent.equals("")) {
                  // New note files are named from the current time and the one-based screen
                  // number: at index 3 the name is "[<millis>] - Screen 4.txt".
                  String fileName = "[" + stamp + "] - Screen " + (ScreenBrowseActivity.currentScreen + 1) + ".txt";
                  System.currentTimeMillis();
                  String content = activity.noteContent;

                  try {
                     File directory = new File(activity.getFilesDir(), "notes");
                     if (!directory.exists()) {
                        directory.mkdir();
                     }

                     // A new note writes its file and then a database row through addNote; an
                     // existing note only overwrites the file named by noteFileName.
                     boolean exists = ScreenBrowseActivity.noteExists;
                     if (!exists) {
                        File file = new File(directory, fileName);
                        file.createNewFile();
                        byte[] bytes = content.getBytes();
                        FileOutputStream stream = null;
                        try {
                           stream = new FileOutputStream(file);
                           stream.write(bytes);
                           stream.flush();
                           activity.addNote(fileName);
                        } catch (FileNotFoundException exception) {
                           exception.printStackTrace();
                        } finally {
                           if (stream != null) {
                              stream.close();
                           }
                        }
                     } else if (exists) {
                        File file = new File(directory, ScreenBrowseActivity.noteFileName);
                        byte[] bytes = content.getBytes();
                        FileOutputStream stream = null;
                        try {
                           stream = new FileOutputStream(file);
                           stream.write(bytes);
                           stream.flush();
                           stream.close();
                           ToastUtil.showToast(activity, "Note updated successfully.", 1);
                        } catch (FileNotFoundException exception) {
                           exception.printStackTrace();
                           ToastUtil.showToast(activity, "Something went wrong.", 1);
                        } finally {
                           if (stream != null) {
                              stream.close();
                           }
                        }
                     }
                  } catch (IOException exception) {
                     exception.printStackTrace();
                  }

                  // The dialog closes after a save attempt, even if writing failed with an
                  // IOException.
                  dialog.dismiss();
               } else {
                  noteEdit.setError("Note is blank");
               }
            }
         });
         cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               dialog.dismiss();
            }
         });
         dialog.show();
         WindowManager.LayoutParams params = new WindowManager.LayoutParams();
         Window window = dialog.getWindow();
         params.copyFrom(window.getAttributes());
         // The dialog is sized by MkWidgetUtil from 900 by 474 units.
         params.width = MkWidgetUtil.getDpAsPerResolutionX(900);
         params.height = MkWidgetUtil.getDpAsPerResolutionX(474);
         window.setAttributes(params);
      }

      return null;
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   /**
    * Releases the video popup, the speech service and the shared WebView; time is saved in onStop,
    * not here.
    */
   @Override
   public final void onDestroy() {
      MediaHelper.notifyScreenDestroyed();
      super.onDestroy();
      TaskCoffeeVideo video = this.pipPlayer;
      if (video != null) {
         PopupWindow popup = video.popupWindow;
         if (popup != null) {
            popup.dismiss();
         }
      }

      this.stopService(new Intent(this, TextToSpeechInitialization.class));
      MediaHelper.pendingSpeech.clear();
      MediaHelper.startedFlag = false;
      if (ScreenFragment.webView != null) {
         ScreenFragment.webView.clearHistory();
         ScreenFragment.webView.clearCache(true);
         ScreenFragment.webView.loadUrl("about:blank");
         ScreenFragment.webView.onPause();
         ScreenFragment.webView.removeAllViews();
         ScreenFragment.webView.destroyDrawingCache();
         ScreenFragment.webView.destroy();
         ScreenFragment.webView = null;
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         MediaHelper.handleHomeAction(1);
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Speech is allowed again, and the shared WebView resumes its timers.
      MediaHelper.skipNextSpeech = false;
      MediaHelper.startedFlag = true;
      WebView webView = ScreenFragment.webView;
      if (webView != null) {
         webView.onResume();
         ScreenFragment.webView.resumeTimers();
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      MediaHelper.startedFlag = true;
   }

   /**
    * Stopping always saves: saveCounter is set to -1 just before saveTimeSpent, which stores time
    * and progress and then finishes the activity.
    */
   @Override
   public final void onStop() {
      super.onStop();
      this.stopService(new Intent(this, TextToSpeechInitialization.class));
      MediaHelper.startedFlag = false;
      MediaHelper.stopSpeech();
      MediaHelper.releaseMainPlayer();
      MediaHelper.releaseVideoPlayer();
      this.logScreenView(currentScreen, this.currentScreenData);
      this.saveCounter = -1;
      MediaHelper.skipNextSpeech = true;
      this.saveTimeSpent();
   }

   /**
    * Drags the voice button. On press it records the start position and the finger offset. On move
    * it follows the finger at once and marks a drag. On release it clamps the button to at least
    * 20 px from the left and top and inside the right and bottom edges, then stores the drag
    * length. Returning false lets the click listener still run.
    */
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (view.getId() == R.id.img_vo) {
         int action = event.getAction();
         if (action != 0) {
            if (action != 1) {
               if (action != 2) {
                  return false;
               }

               this.isDragging = true;
               view.animate().x(event.getRawX() - this.dragOffsetX).y(event.getRawY() - this.dragOffsetY).setDuration(0L).start();
            } else {
               this.viewX = view.getX();
               this.viewY = view.getY();
               if (this.viewX < 20.0F) {
                  view.setX(20.0F);
               }

               if (this.viewY < 20.0F) {
                  view.setY(20.0F);
               }

               DisplayMetrics metrics = new DisplayMetrics();
               this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
               int heightPixels = metrics.heightPixels;
               int widthPixels = metrics.widthPixels;
               if (this.viewX + view.getWidth() > widthPixels) {
                  view.setX(widthPixels - view.getWidth());
               }

               if (this.viewY + view.getHeight() > heightPixels) {
                  view.setY(heightPixels - view.getHeight());
               }

               this.dragOffsetX = event.getRawX() - view.getX();
               this.dragOffsetY = event.getRawY() - view.getY();
               view.animate().x(event.getRawX() - this.dragOffsetX).y(event.getRawY() - this.dragOffsetY).setDuration(20L).start();
               this.dragDeltaX = view.getX() - this.dragDeltaX;
               float deltaY = view.getY() - this.dragDeltaY;
               this.dragDeltaY = deltaY;
               float deltaX = this.dragDeltaX;
               // Drag length from the press position: moving from (100, 100) to (130, 140) gives
               // 50, which the click handler treats as a drag, since only lengths under 50 count
               // as a tap.
               this.dragDistance = (int)Math.round(Math.sqrt(deltaY * deltaY + deltaX * deltaX));
            }
         } else {
            this.dragDeltaX = view.getX();
            this.dragDeltaY = view.getY();
            this.dragOffsetX = event.getRawX() - view.getX();
            this.dragOffsetY = event.getRawY() - view.getY();
         }
      }

      return false;
   }

   @Override
   public final boolean onTrackballEvent(MotionEvent event) {
      return false;
   }

   @Override
   public final void onPopupShown() {
   }

   /**
    * Sets bookmarkExists and the menu item's icon from whether table_bookmark has a row for
    * screenId; item may be null. LIKE with a plain numeric id and no wildcard matches only that
    * exact id text, so "12" does not match "123".
    */
   public final void updateBookmarkIcon(String screenId, MenuItem item) {
      LessonDbHelper helper = null;
      SQLiteDatabase database = null;
      Cursor cursor = null;
      try {
         helper = new LessonDbHelper(this);
         database = helper.getWritableDatabase();
         cursor = database.rawQuery("select * from table_bookmark where screenid like ?", new String[]{screenId});
         if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int index = 0; index < cursor.getCount(); index++) {
               cursor.getInt(0);
               cursor.getString(1);
               cursor.getString(2);
               cursor.getString(3);
               bookmarkExists = true;
               if (item != null) {
                  item.setIcon(this.bookmarkIconActive);
               }
            }
         } else {
            cursor = database.rawQuery("select * from table_bookmark", new String[0]);
            bookmarkExists = false;
            if (item != null) {
               item.setIcon(this.bookmarkIcon);
            }
         }

         cursor.close();
         helper.close();
      } catch (Exception exception) {
         // An error is printed and leaves bookmarkExists unchanged.
         exception.printStackTrace();
      } finally {
         if (helper != null) {
            helper.close();
         }

         if (database != null) {
            database.close();
         }

         if (cursor != null) {
            cursor.close();
         }
      }
   }

   @Override
   public final void onPopupDismissed() {
   }

   /**
    * Does the same lookup on table_notes. A match also loads the note text from the file named in
    * column 2 and records that name in noteFileName; no match clears noteFileName and noteText.
    */
   public final void updateNoteIcon(String screenId, MenuItem item) {
      SQLiteOpenHelper helper = new LessonDbHelper(this);
      SQLiteDatabase database = null;
      Cursor cursor = null;
      try {
         database = helper.getWritableDatabase();
         cursor = database.rawQuery("select * from table_notes where screenid like ?", new String[]{screenId});
         if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int index = 0; index < cursor.getCount(); index++) {
               cursor.getInt(0);
               cursor.getString(1);
               String fileName = cursor.getString(2);
               cursor.getString(3);
               this.loadNoteFile(fileName);
               noteFileName = fileName;
               noteExists = true;
               if (item != null) {
                  item.setIcon(this.noteIconActive);
               }
            }
         } else {
            cursor = database.rawQuery("select * from table_notes", new String[0]);
            noteExists = false;
            noteFileName = "";
            if (item != null) {
               item.setIcon(this.noteIcon);
            }

            this.noteText = "";
         }

         cursor.close();
         helper.close();
      } catch (Exception exception) {
         exception.printStackTrace();
      } finally {
         helper.close();
         if (database != null) {
            database.close();
         }

         if (cursor != null) {
            cursor.close();
         }
      }
   }

   /**
    * Reloads the screen list. It stops speech, marks a non-EN language for the speech service and
    * resets the screen clock; after 500 ms it queries and attaches the screens on the UI thread.
    */
   public final void loadScreens() {
      this.stopService(new Intent(this, TextToSpeechInitialization.class));
      MediaHelper.sessionActive = true;
      MediaHelper.pendingSpeech.clear();
      MediaHelper.stopSpeech();
      if (!Prefs.getLanguage().equalsIgnoreCase("EN")) {
         MediaHelper.useSpeechService = true;
      }

      MediaHelper.startedFlag = false;

      try {
         // The clock restarts here, so the time spent loading is charged to the first screen
         // shown.
         this.lastTimestamp = System.currentTimeMillis();
         System.runFinalization();
         Runtime.getRuntime().gc();
         System.gc();
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
               ScreenBrowseActivity activity = ScreenBrowseActivity.this;
               int topic = activity.topicId;
               int lesson = activity.lessonId;
               activity.screens = new ArrayList<>();
               new ArrayList<>();
               SQLiteOpenHelper helper = new SystemDbHelper(activity);
               SQLiteDatabase database = null;
               try {
                  database = helper.getReadableDatabase();
                  // Screens come from the system database, from a table chosen by the lesson's
                  // suffix, filtered by subject, lesson and topic; screenCount follows the size of
                  // the list.
                  ScreenDao dao = new ScreenDao(database);
                  (activity.screens = dao.getScreensForTopicWithPaths(MSConstants.getTableSuffix(lesson), ScreenBrowseActivity.subjectId, activity.lessonNumber, activity.topicNumber, topic, lesson)).size();
                  ScreenBrowseActivity.screenCount = activity.screens.size();
                  for (Screen screen : activity.screens) {
                  }
               } catch (SQLException exception) {
                  exception.printStackTrace();
               } finally {
                  try {
                     if (database != null) {
                        database.close();
                     }

                     helper.close();
                  } catch (NullPointerException exception) {
                     exception.printStackTrace();
                  }
               }

               FrameLayout pager = (FrameLayout)activity.findViewById(R.id.pager);
               activity.taskFragment = new RunnableQueueFragment();

               // One retry on IllegalStateException. A second failure records an unsuccessful action
               // and finishes the activity.
               try {
                  activity.attachScreenFragments();
               } catch (IllegalStateException exception) {
                  try {
                     exception.printStackTrace();
                     activity.attachScreenFragments();
                  } catch (IllegalStateException retryException) {
                     retryException.printStackTrace();
                     Prefs.getInstance(activity);
                     Prefs.markUnsuccessfulAction();
                     activity.finish();
                  }
               }

               // The first screen is recorded as visited; createScreenFragment set
               // currentScreenData inside attachScreenFragments.
               Prefs.setLastVisitedScreen(activity.topicId, ScreenBrowseActivity.subjectId, ScreenBrowseActivity.currentScreen);
               Prefs.addVisitedScreen(activity.topicId, activity.currentScreenData.id);
               activity.updatePageIndicator(ScreenBrowseActivity.currentScreen);
               new GestureDetector(MediaHelper.rootView.getContext(), new NextSwipeListener());
               new GestureDetector(MediaHelper.overlayView.getContext(), new PrevSwipeListener());
               // The buttons and the reload icon stay hidden until loadingHandler calls
               // setupNavigationListeners.
               MediaHelper.rootView.setVisibility(View.INVISIBLE);
               MediaHelper.overlayView.setVisibility(View.INVISIBLE);
               activity.findViewById(R.id.imgVwReload).setVisibility(View.INVISIBLE);
               String hint = activity.getString(R.string.coachmarks_bookmark_threedot_menu);
               View logoContainer = activity.findViewById(R.id.dalbetro_logo_container);
               // Shows the bookmark-menu hint over the logo container under the id
               // "ScreenBrowseBookmarkShowcaseId".
               ShowcaseHelper.show(hint, "ScreenBrowseBookmarkShowcaseId", logoContainer, activity, new ShowcaseStyle(20), activity);
               ScreenBrowseActivity.updateNavButtons(activity);
            }
         }, 500L);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   /**
    * Adds a RunnableQueueFragment under "TaskManagerFragment" with no container, then the fragment
    * for currentScreen into the pager. Each goes in its own BackStackRecord, committed with state
    * loss allowed, so this also runs after the activity's state has been saved.
    */
   private void attachScreenFragments() {
      this.taskFragment = new RunnableQueueFragment();
      FragmentManagerImpl supportFragmentManager = (FragmentManagerImpl)this.getSupportFragmentManager();
      BackStackRecord taskTransaction = new BackStackRecord(supportFragmentManager);
      taskTransaction.doAddOp(0, this.taskFragment, "TaskManagerFragment", 1);
      taskTransaction.commitAllowingStateLoss();
      this.fragmentManager = this.getSupportFragmentManager();
      this.fragmentTransaction = new BackStackRecord((FragmentManagerImpl)this.fragmentManager);
      FragmentTransaction transaction = this.fragmentTransaction;
      transaction.doAddOp(R.id.pager, createScreenFragment(this, currentScreen), null, 1);
      transaction.commitAllowingStateLoss();
   }

   /**
    * onDown starts the move, so any touch-down handled by this listener navigates forward; other
    * gestures are declined.
    */
   public final class NextSwipeListener implements GestureDetector.OnGestureListener {
      @Override
      public final boolean onDown(MotionEvent event) {
         return ScreenBrowseActivity.this.goToNextScreen();
      }

      @Override
      public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
         return false;
      }

      @Override
      public final void onLongPress(MotionEvent event) {
      }

      @Override
      public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
         return false;
      }

      @Override
      public final void onShowPress(MotionEvent event) {
      }

      @Override
      public final boolean onSingleTapUp(MotionEvent event) {
         return false;
      }
   }

   /**
    * Carries out one page change. The constructor takes a pending forward step from
    * MediaHelper.leftValue and a backward step from rightValue, each defaulting to 1, and clears
    * them under the MediaHelper class lock, so an override applies to one change only: a leftValue
    * of 3 moves forward 3 screens.
    */
   public final class PageChangeTask extends AsyncTask {
      public int nextStep = 1;
      public int prevStep = 1;

      public PageChangeTask() {
         MSConstants.navigationPending = false;
         Integer left;
         synchronized (MediaHelper.class) {
            left = MediaHelper.leftValue;
         }
         if (left != null) {
            Integer step;
            synchronized (MediaHelper.class) {
               step = MediaHelper.leftValue;
            }
            this.nextStep = step;
            synchronized (MediaHelper.class) {
               MediaHelper.leftValue = null;
            }
         }

         Integer right;
         synchronized (MediaHelper.class) {
            right = MediaHelper.rightValue;
         }
         if (right != null) {
            Integer step;
            synchronized (MediaHelper.class) {
               step = MediaHelper.rightValue;
            }
            this.prevStep = step;
            synchronized (MediaHelper.class) {
               MediaHelper.rightValue = null;
            }
         }

      }

      /**
       * The background step only returns the view id.
       */
      @Override
      public final Object doInBackground(Object[] params) {
         return ((Integer[])params)[0];
      }

      @Override
      public final void onPostExecute(Object result) {
         Integer viewId = (Integer)result;
         super.onPostExecute(viewId);

         try {
            ScreenBrowseActivity activity = ScreenBrowseActivity.this;
            // The position before the move is kept in quizQuestionPos, so the end of this method
            // can tell whether the screen changed.
            activity.updatePageIndicator(activity.quizQuestionPos = ScreenBrowseActivity.currentScreen);
            int subject = ScreenBrowseActivity.subjectId;
            // Only subjects 1 and 2 move; for other subjects the position stays, and only the
            // logging and the buttons are updated.
            if (subject == 2) {
               if (viewId.intValue() == R.id.prev) {
                  // Going back from index 0 finishes the activity; otherwise the index drops by
                  // prevStep.
                  if (ScreenBrowseActivity.currentScreen <= 0) {
                     activity.finish();
                  } else {
                     activity.fragmentTransaction = new BackStackRecord((FragmentManagerImpl)activity.fragmentManager);
                     activity.fragmentTransaction.setCustomAnimations(R.anim.prev_in_trans, R.anim.prev_out_trans);
                     activity.fragmentTransaction.replace(R.id.pager, ScreenBrowseActivity.createScreenFragment(activity, ScreenBrowseActivity.currentScreen -= this.prevStep), null);
                     activity.fragmentTransaction.commit();
                  }
               } else if (viewId.intValue() == R.id.next) {
                  // Subject 2 ends only when the next index would pass screenCount: with 10
                  // screens at index 8, 8 + 1 = 9 is not greater, so index 9 is shown.
                  if (ScreenBrowseActivity.currentScreen + this.nextStep > ScreenBrowseActivity.screenCount) {
                     // At the end, a "q" screen stays and redraws; any other type finishes the
                     // activity.
                     if (activity.screenType.equalsIgnoreCase("q")) {
                        MediaHelper.triggerRedraw();
                     } else {
                        activity.finish();
                     }
                  } else {
                     activity.fragmentTransaction = new BackStackRecord((FragmentManagerImpl)activity.fragmentManager);
                     activity.fragmentTransaction.setCustomAnimations(R.anim.next_in_trans, R.anim.next_out_trans);
                     activity.fragmentTransaction.replace(R.id.pager, ScreenBrowseActivity.createScreenFragment(activity, ScreenBrowseActivity.currentScreen += this.nextStep), null);
                     activity.fragmentTransaction.commit();
                  }
               }
            } else if (subject == 1) {
               if (viewId.intValue() == R.id.prev) {
                  if (ScreenBrowseActivity.currentScreen <= 0) {
                     activity.finish();
                  } else {
                     activity.fragmentTransaction = new BackStackRecord((FragmentManagerImpl)activity.fragmentManager);
                     activity.fragmentTransaction.setCustomAnimations(R.anim.prev_in_trans, R.anim.prev_out_trans);
                     activity.fragmentTransaction.replace(R.id.pager, ScreenBrowseActivity.createScreenFragment(activity, ScreenBrowseActivity.currentScreen -= this.prevStep), null);
                     activity.fragmentTransaction.commit();
                  }
               } else if (viewId.intValue() == R.id.next) {
                  // Subject 1 ends when the next index reaches screenCount: with 10 screens at
                  // index 9, 9 + 1 = 10 ends the topic.
                  if (ScreenBrowseActivity.currentScreen + this.nextStep >= ScreenBrowseActivity.screenCount) {
                     if (activity.screenType.equalsIgnoreCase("q")) {
                        // Subject 1 logs the previous screen before staying on a "q" screen.
                        activity.logScreenView(ScreenBrowseActivity.currentScreen, activity.previousScreen);
                        MediaHelper.triggerRedraw();
                     } else {
                        activity.finish();
                     }
                  } else {
                     activity.fragmentTransaction = new BackStackRecord((FragmentManagerImpl)activity.fragmentManager);
                     activity.fragmentTransaction.setCustomAnimations(R.anim.next_in_trans, R.anim.next_out_trans);
                     activity.fragmentTransaction.replace(R.id.pager, ScreenBrowseActivity.createScreenFragment(activity, ScreenBrowseActivity.currentScreen += this.nextStep), null);
                     activity.fragmentTransaction.commit();
                  }
               }
            }

            // An unchanged position logs currentScreenData; a move logs previousScreen, the screen
            // just left.
            int previousPosition = activity.quizQuestionPos;
            int position = ScreenBrowseActivity.currentScreen;
            activity.logScreenView(position, previousPosition == position ? activity.currentScreenData : activity.previousScreen);
            ScreenBrowseActivity.updateNavButtons(activity);
         } catch (Exception exception) {
            // Any failure during the page change records an unsuccessful action and closes the activity
            // rather than leaving a half-built screen.
            exception.printStackTrace();
            Prefs.getInstance(ScreenBrowseActivity.this);
            Prefs.markUnsuccessfulAction();
            ScreenBrowseActivity.this.finish();
         }

         // This also runs after an exception, so canNavigate is flipped back after every page
         // change.
         ScreenBrowseActivity activity = ScreenBrowseActivity.this;
         activity.canNavigate = !activity.canNavigate;
      }
   }

   /**
    * Mirrors NextSwipeListener for the previous button: any touch-down handled by this listener
    * starts a backward move.
    */
   public final class PrevSwipeListener implements GestureDetector.OnGestureListener {
      @Override
      public final boolean onDown(MotionEvent event) {
         return ScreenBrowseActivity.this.goToPreviousScreen();
      }

      @Override
      public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
         return false;
      }

      @Override
      public final void onLongPress(MotionEvent event) {
      }

      @Override
      public final boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
         return false;
      }

      @Override
      public final void onShowPress(MotionEvent event) {
      }

      @Override
      public final boolean onSingleTapUp(MotionEvent event) {
         return false;
      }
   }
}
