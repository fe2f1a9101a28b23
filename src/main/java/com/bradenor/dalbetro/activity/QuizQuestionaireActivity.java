/*
 * Runs a quiz inside a WebView in one of several modes chosen by the QUIZ_FORMAT extra: a school
 * quiz fetched from a server, an adaptive Pre-Test/Post-Test or practice test built from the local
 * assessment database, and review screens that replay recorded attempts. onCreate reads the extras
 * and then calls bindViews, initQuizState, bindQuizHeader and loadQuizContent in that order.
 * loadQuizContent first makes sure the MathJax files exist under files/msdata/CBSE, extracting
 * them if needed. Each question is written to an HTML page by QuizUtility and served over HTTPS by
 * the embedded LocalQuizServer, and the page's JavaScript reports choices back through JsBridge
 * into attemptedQuizzes and the adaptive counters. onClick moves currentPosition through the
 * questions. On Submit, the school quiz goes to QuizSubmitTask, while tests compute a percentage,
 * save rows locally and show a result dialog.
 */
package com.bradenor.dalbetro.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.Indicator.SITab;
import com.bradenor.dalbetro.Indicator.StepIndicatorBar;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AssessmentDetails;
import com.bradenor.dalbetro.models.AttemptedQuestionDetailsModel;
import com.bradenor.dalbetro.models.ModelQuestionNumbers;
import com.bradenor.dalbetro.models.OptionsModel;
import com.bradenor.dalbetro.models.QuestionDetailsModel;
import com.bradenor.dalbetro.models.QuizAttemptedModel;
import com.bradenor.dalbetro.models.RightAnswerModel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.util.Quiz.NanoHTTPServer;
import com.bradenor.dalbetro.util.Quiz.QuizUtility;
import com.bradenor.dalbetro.dorrono.activities.WzMSTopicListActivity;
import com.squareup.picasso.Picasso;

import app.helpers.DrawHelper;
import app.helpers.QuizUtils;

import base.BaseActivity;

import app.analytics.AnalyticsManager;

import app.listeners.AlertOkClickListener;
import app.listeners.ChapterDownloadClickListener;
import app.listeners.ConsumeLongClickListener;
import app.listeners.DialogCancelKeyListener;
import app.listeners.DismissListener;
import app.listeners.DismissAndFetchClickListener;
import app.listeners.InstructionCancelListener;
import app.listeners.InstructionStartListener;
import app.listeners.PostTestStartListener;
import app.listeners.QuizExitKeyListener;
import app.listeners.QuizTimerTask;
import app.listeners.ShareScoreClickListener;
import app.listeners.ShowFullImageRunnable;

import app.lesson.ui.InstructionAdapter;
import app.lesson.ui.QuestionNumberAdapter;

import app.quiz.ScoreSaveTask;

import dalbetro.lessons.LessonRepository;

import app.quiz.report.QuizSubmitListener;
import app.quiz.report.TopicLessonInfo;

import app.assessment.AssessmentDao;
import app.assessment.AssessmentDbHelper;

import app.background.ContentExtractTask;

import app.dialog.FeedbackDialog;

import app.util2.GridSpacingDecoration;
import app.util2.LessonArguments;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;

import app.task2.UrlConfig;

import app.lessons2.ScreenFragment;

import app.quiz2.AttemptedQuestionsTask;
import app.quiz2.QuizQuestionsTask;
import app.quiz2.QuizSubmitTask;
import app.quiz2.QuizUrls;

import listeners.AttemptedQuestionsListener;
import download.DownloadListener;
import login.LoginListener;
import ya.MathJaxListener;
import listeners.QuizQuestionsListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLServerSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is also the callback target for the tasks it starts: QuizQuestionsTask reports to
 * onQuizDataLoaded, AttemptedQuestionsTask to onAttemptsLoaded, ContentExtractTask to
 * onExtractionComplete and QuizSubmitTask to onQuizSubmitted, so these methods must keep their
 * current signatures. Most state is held in public fields that outside listener classes can reach.
 */
public class QuizQuestionaireActivity extends BaseActivity implements
		QuizQuestionsListener, View.OnClickListener, DownloadListener,
		AttemptedQuestionsListener, MathJaxListener, QuizSubmitListener, LoginListener {

	public RelativeLayout mainLayout, progressLayout;

	/**
	 * serverHost and serverPort together form the address of the embedded HTTPS server; the page
	 * URL in showQuestion and the script rewrite in the interceptor read both fields, so a port
	 * change made in startLocalServer reaches them.
	 */
	public String quizSetName = "", quizSetDescription = "", serverHost = "127.0.0.1";
	/**
	 * quizFormat selects the mode: 1 a saved test, 2 a practice test, 3 the review of a school
	 * quiz attempt, 4 and 5 the review of a test attempt, and any other value a live school quiz.
	 * currentPosition indexes questions or reviewList and starts at the QUIZ_QUES_POS extra, which
	 * is -1 when that extra is absent. correctCount, wrongCount and skippedCount are only the
	 * tallies built in submitQuiz.
	 */
	public int quizFormat = 0, quizSetId = 0, durationMinutes = 0, questionCount = 0,
			currentPosition = 0, remainingTime = 0, savedRemaining = 0,
			attemptStatus = 0, totalTime = 0, timeLimit = 0, correctCount = 0,
			wrongCount = 0, skippedCount = 0, currentTabIndex = 0,
			pendingTabIndex = 0;

	/**
	 * Stays true until JsBridge records a choice on the current question; the Next handler reads
	 * it to tag untouched test questions with their topic and then sets it back to true.
	 */
	public boolean firstVisit = true;

	public HorizontalScrollView scrollView;

	/**
	 * In a test, this list grows three questions at a time as onQuestionsLoaded appends each
	 * block; in the school quiz, onQuizDataLoaded replaces it with the full list.
	 */
	public ArrayList<QuestionDetailsModel> questions = new ArrayList<>();
	/**
	 * Holds one entry per question for the number strip: answered holds the 1-based number and
	 * total holds the attempt status that sets its colour.
	 */
	public ArrayList<ModelQuestionNumbers> questionNumbers = new ArrayList<ModelQuestionNumbers>();
	/**
	 * Holds one entry per question index, kept in step with questions. recordAnswer fills it:
	 * wrongCount holds the status (0 unattempted, 1 correct, 2 wrong), correctCount the question
	 * id, skippedCount the last chosen option id, unattemptedCount the topic id in tests, and
	 * answers every selected option id as text.
	 */
	public ArrayList<QuizAttemptedModel> attemptedQuizzes = new ArrayList<QuizAttemptedModel>();

	/**
	 * Topic ids (old record ids) in the order the topics are played; topicIndex points into this
	 * array, and a test has six questions per entry.
	 */
	public int[] topicIds2;
	public TextView quizNameView, descriptionView, remainingTimeView,
			remainingSecView, marksView, actionView, dialogTitleView,
			dialogMsgView, cancelView, startView;
	public TextView learnMoreView;

	public RecyclerView questionNumbersList, instructionList;
	public LinearLayout timeLayout, nextButton, prevButton, questionsParentLayout;

	public QuestionNumberAdapter numberAdapter;
	public InstructionAdapter instructionAdapter;
	public Prefs prefs;
	public Handler handler;
	public QuizTimerTask timerTask;
	/**
	 * Base name of the HTML page that QuizUtility writes and LocalQuizServer serves; onCreate
	 * picks it per quizFormat.
	 */
	public String currentResourcePath = "", indexPage = "index_schoolquiz";
	/**
	 * lessonMode 104 makes go-to-learn open a lesson by question id; any other value opens a topic
	 * review. lastPageIndex holds the position whose page was last animated in, so onPageFinished
	 * runs its transition once per position.
	 */
	public int lessonMode = 0, currentQuestionId = 0, currentTopic = 0, lastPageIndex = -1,
			lessonNumber, subjectId, lessonId;
	/**
	 * saveToDb marks format 1 and isPracticeMode marks format 2; both take the adaptive path
	 * through handleQuizPhase instead of the server fetch.
	 */
	public boolean saveToDb = false, isPracticeMode = false;

	/**
	 * isReviewMode covers formats 4 and 5, and isReviewSet covers format 3; either flag makes
	 * showQuestion draw result pages from reviewList instead of live questions.
	 */
	public boolean isReviewMode = false;
	public boolean isReviewSet = false;
	public ProgressDialog progressDialog;

	public ImageView imageView;
	public WebView webView;
	public LocalQuizServer localServer;

	/**
	 * Holds a test's questions keyed first by level (1, 2 or 3, the same values as requiredStreak)
	 * and then by topic id; handleQuizPhase(1) accepts the map only when every level holds exactly
	 * three questions for every topic.
	 */
	public HashMap<Integer, SparseArray<ArrayList<QuestionDetailsModel>>> topicQuestionMap;
	public int userQuizSetDetailId = 0;
	public TextView gotoLearnView;

	public StepIndicatorBar stepIndicator;
	/**
	 * Adaptive scoring state. correctTopicCount counts correct answers in the current topic across
	 * both of its blocks, consecutiveCount counts questions in the current block of three,
	 * topicIndex is the topic being played, and requiredStreak is the level the next block comes
	 * from, starting at 2. serverPort starts at 8081. lastSelectedQuestion is the multi-choice
	 * question whose picks are in selectedOptionIds.
	 */
	public int correctTopicCount = 0, consecutiveCount = 0, topicIndex = 0,
			requiredStreak = 2, serverPort = 8081, lastSelectedQuestion = -1;
	/**
	 * totalScore sums the per-topic marks, each from 0 to 100, and averagePercent is that sum
	 * divided by the number of topics.
	 */
	public double totalScore = 0, averagePercent = 0;

	/**
	 * Holds questions with their recorded answers for the review screens. The list either arrives
	 * in the BUNDLE extra, is built by QuestionLoadTask, or is delivered to onAttemptsLoaded.
	 */
	public ArrayList<AttemptedQuestionDetailsModel> reviewList = new ArrayList<AttemptedQuestionDetailsModel>();
	/**
	 * Set when the first block of a topic gets at least two correct answers; it adds three to that
	 * topic's raw count before the count is scaled.
	 */
	public boolean bonusFlag = false;
	/**
	 * Stores the mark per topic id, written at the end of each topic and saved with every answer
	 * row in showResultDialog.
	 */
	public HashMap<Integer, Double> topicScores;
	public AssessmentDetails assessmentDetails;
	/**
	 * Both fields start as the same wall-clock time; when a test is confirmed, each is replaced by
	 * the elapsed milliseconds.
	 */
	public long startTime, durationMs = 0;
	public LessonHomeItem lessonItem;
	/**
	 * lastChoiceIndex is the single-choice question answered last, and choiceFlag is 1 while the
	 * current question is counted in correctTopicCount; together they make a changed answer add or
	 * remove exactly one count. filterTopicId limits a review set to one topic when it is above
	 * zero.
	 */
	public int lastChoiceIndex = -1, choiceFlag = 0, filterTopicId = 0;

	/**
	 * Option ids currently selected on the question on screen; updateAttemptState rebuilds this
	 * list from attemptedQuizzes on each move.
	 */
	public ArrayList<Integer> selectedOptionIds = new ArrayList<Integer>();
	/**
	 * navigating blocks the Next button while a go-to-learn navigation is in progress; clickGuard
	 * blocks go-to-learn for two seconds after each Next press.
	 */
	public boolean navigating = false, clickGuard = false;
	/**
	 * Certificates from res/raw that onReceivedSslError accepts; loadCertificates fills this list
	 * after the server starts.
	 */
	public ArrayList<SslCertificate> trustedCertificates = new ArrayList<SslCertificate>();

	public ArrayList<Integer> topicIds = new ArrayList<Integer>();
	public ArrayList<Integer> lessonIds = new ArrayList<Integer>();
	public ArrayList<Integer> subjectIds = new ArrayList<Integer>();
	public ArrayList<Integer> topicSetIds = new ArrayList<Integer>();
	public ArrayList<Integer> questionIds = new ArrayList<Integer>();

	/**
	 * Reads the launch extras into fields and then runs the setup chain. The order matters:
	 * initQuizState creates handler and prefs and starts the server that every page comes from,
	 * and bindQuizHeader needs the views bound first. Format 4 runs the chain inside its own
	 * branch, either directly or from QuestionLoadTask, so the closing call is skipped for it.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quizquestionaire);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);

		// Tears down the WebView left by ScreenFragment before this screen creates its own. It
		// does not pause timers: pauseTimers is process-wide and would stop every WebView's.
		try {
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
		} catch (Exception e) {
			e.printStackTrace();
		}

		topicScores = new HashMap<Integer, Double>();

		try {
			quizFormat = getIntent().getIntExtra("QUIZ_FORMAT", 0);

			quizSetId = getIntent().getIntExtra("QUIZ_SET_ID", 0);
			quizSetName = getIntent().getStringExtra("QUIZ_SET_NAME");
			quizSetDescription = getIntent().getStringExtra(
					"QUIZ_SET_DESCRIPTION");
			durationMinutes = getIntent().getIntExtra("QUIZ_SET_DURATION", 0);

			getIntent().getIntExtra("QUIZ_LESSON_POSITION", 0);
			lessonMode = getIntent().getIntExtra("QUIZ_LESSON_MODE", 0);

			topicIds2 = getIntent().getIntArrayExtra("QUIZ_TOPICS");
			lessonId = getIntent().getIntExtra("QUIZ_LESSON_ID", 0);

			currentPosition = getIntent().getIntExtra("QUIZ_QUES_POS", -1);
			// Each format fixes the page template and the mode flags; a format outside 1 to 5
			// keeps the school quiz page with every flag false.
			if (quizFormat == 1) {
				saveToDb = true;
				indexPage = "index_posttest";
				subjectId = getIntent().getIntExtra("QUIZ_SUBJECT_ID", 0);
			} else if (quizFormat == 2) {
				isPracticeMode = true;
				indexPage = "index_posttest";
				subjectId = getIntent().getIntExtra("QUIZ_SUBJECT_ID", 0);
			} else if (quizFormat == 3) {
				indexPage = "index_schoolquizreview";
				isReviewSet = true;
				userQuizSetDetailId = getIntent().getIntExtra(
						"USER_QUIZ_SET_DETAIL_ID", 0);
				filterTopicId = getIntent().getIntExtra("TOPIC_ID", 0);
			} else if (quizFormat == 4 || quizFormat == 5) {
				indexPage = "index_prepostreview";
				isReviewMode = true;
				userQuizSetDetailId = getIntent().getIntExtra(
						"USER_QUIZ_SET_DETAIL_ID", 0);

				// Format 5 fetches its attempt with AttemptedQuestionsTask, passing the format,
				// and the result arrives in onAttemptsLoaded; the usual setup chain still runs
				// below.
				if (quizFormat == 5) {
					try {
						new AttemptedQuestionsTask(this, userQuizSetDetailId,
								QuizQuestionaireActivity.this, quizFormat)
								.execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					lessonNumber = getIntent().getIntExtra("QUIZ_LESSON_NUM", 0);
					subjectId = getIntent().getIntExtra("QUIZ_SUBJECT_ID", 0);
					lessonItem = (LessonHomeItem) getIntent()
							.getSerializableExtra("LESSON_HOME_ITEM");

					// Format 4 needs the BUNDLE extra; if it is missing, this line throws, the
					// exception is caught, and no setup runs for this format.
					Bundle bundle = getIntent().getBundleExtra("BUNDLE");
					reviewList = (ArrayList<AttemptedQuestionDetailsModel>) bundle
							.getSerializable("QUIZ_REVIEW_LIST");

					// An empty list makes QuestionLoadTask build unanswered entries for the
					// QUIZ_TOPICS topics from the local database; the setup chain then runs in its
					// onPostExecute.
					if (reviewList.size() == 0) {
						new QuestionLoadTask().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[]{});
					} else {
						bindViews();
						initQuizState();
						bindQuizHeader();
						loadQuizContent();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (quizFormat != 4) {
			bindViews();
			initQuizState();
			bindQuizHeader();
			loadQuizContent();
		}

		try {
			// Warns when available memory is under 1 GB. availMem is divided by 1073741824 (2 to
			// the 30th), so 805306368 bytes gives 0.75 and the snackbar reads "0.75 GB". Any
			// failure in this check is ignored.
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(
					ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			Runtime.getRuntime();
			double availableMegs = mi.availMem / 1073741824D;
			if (availableMegs < 1) {
				showSnackbar(
						"Your device's RAM(available "
								+ String.format("%.2f", availableMegs)
								+ " GB) is "
								+ "running low, please reduce up your RAM usage by quitting "
								+ "programs you aren't using, restarting your device, "
								+ "uninstalling unneeded programs, and scanning for any "
								+ "malware that may be on your device. "
								+ "May be due to low RAM application will not behave properly.");
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	public final void onDestroy() {
		// Stops the embedded server; if localServer was never created, the resulting exception is
		// caught.
		try {
			localServer.stop();
		} catch (Exception e) {
			super.onDestroy();
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Acts as a gate on the extracted MathJax files. When MathJax.js exists the quiz starts now;
	 * otherwise ContentExtractTask unpacks the archive, and onExtractionComplete later takes the
	 * same paths this method would.
	 */
	public final void loadQuizContent() {
		try {
			File file = new File(getFilesDir().toString()
					+ "/msdata/CBSE/MathJax/MathJax.js");
			if (file.exists()) {
				// Review screens need no question fetch: formats 4 and 5 show reviewList as it is,
				// and format 3 asks AttemptedQuestionsTask for the attempt. Both return before
				// startQuizFlow.
				if (isReviewMode || isReviewSet) {
					if (isReviewMode) {
						onAttemptsLoaded(reviewList);
					} else if (isReviewSet) {
						try {
							new AttemptedQuestionsTask(this, userQuizSetDetailId,
									QuizQuestionaireActivity.this).execute();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return;
				}
				startQuizFlow();
			} else {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("Preparing your post test. . .");
				progressDialog.setCancelable(false);
				progressDialog.show();
				// The jaxMath assets are copied out first, then MathJax.7z from the database
				// folder is extracted into files/msdata/CBSE, which is the same root
				// LocalQuizServer serves from.
				MediaHelper.copyAssetFolder("jaxMath");
				String zipFile = Prefs.getInstance(this).getDatabasePath() + "/MathJax.7z";
				String zipDir = getFilesDir().toString()
						+ "/msdata/CBSE";
				new ContentExtractTask(QuizQuestionaireActivity.this, zipDir,
						zipFile, QuizQuestionaireActivity.this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits live quizzes. Tests build their adaptive question set locally through
	 * handleQuizPhase(1), while the school quiz fetches its questions through setupMode(3). The
	 * database refresh is attempted only while online.
	 */
	public final void startQuizFlow() {
		try {
			if (saveToDb || isPracticeMode) {
				if (MediaHelper.isConnected()) {
					copyDatabaseIfVersionChanged();
				}
			}
			if (saveToDb || isPracticeMode) {
				handleQuizPhase(1);
			} else {
				setupMode(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the local assessment database with the copy in assets once per app version. The new
	 * versionName is stored before the copy, so a copy that fails is not tried again until the
	 * version changes.
	 */
	public final void copyDatabaseIfVersionChanged() {
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (!version.equals(Prefs.getInstance(this).sharedPreferences.getString("APPLICATION_VERSION", ""))) {
                Prefs.getInstance(this).sharedPreferences.edit().putString("APPLICATION_VERSION", version).apply();

                String dbPath = Prefs.getInstance(this).getDatabasePath();

                File fileShm = new File(dbPath+"/assessment_db.db-shm");
                File fileWal = new File(dbPath+"/assessment_db.db-wal");

                // The -shm and -wal files belong to the old database's write-ahead log; deleting
                // them keeps SQLite from applying that journal to the newly copied file.
                if (fileShm.exists()) {
                    fileShm.delete();
                }
                if (fileWal.exists()) {
                    fileWal.delete();
                }

                try {
                    InputStream myInput = getAssets().open("db/assessment_db.db");

                    String outFileName = dbPath + "/assessment_db.db";

                    OutputStream myOutput = new FileOutputStream(outFileName);

                    // transfer bytes from the input file to the output file
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }

                    // Close the streams
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Creates handler before anything can call startTimer, which posts on it. The school quiz
	 * records its id through setupMode(1), and tests capture their start time and analytics in
	 * initAssessmentState; review screens do neither. The server starts in every mode because
	 * every page is loaded from it.
	 */
	public final void initQuizState() {
		try {
			handler = new Handler();
			prefs = Prefs.getInstance(this);

			if (!saveToDb && !isPracticeMode && !isReviewMode && !isReviewSet) {
				setupMode(1);
			} else if (saveToDb || isPracticeMode) {
				initAssessmentState();
			}

			startLocalServer();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the lesson extras again so they are set even where onCreate's branch skipped them;
	 * formats 1 and 2 read no lesson number there. The test-attempted event is logged only for
	 * saved tests named Pre-Test or Post-Test, compared without regard to case.
	 */
	public final void initAssessmentState() {
		durationMs = startTime = System.currentTimeMillis();
		lessonNumber = getIntent().getIntExtra("QUIZ_LESSON_NUM", 0);
		subjectId = getIntent().getIntExtra("QUIZ_SUBJECT_ID", 0);
		topicIds2 = getIntent().getIntArrayExtra("QUIZ_TOPICS");
		lessonId = getIntent().getIntExtra("QUIZ_LESSON_ID", 0);
		if (saveToDb && quizSetName.equalsIgnoreCase("Pre-Test")) {
			AnalyticsManager.getInstance(this).logTestAttempted(subjectId,
					lessonNumber + "", lessonId + "", "pretest", quizFormat + "", quizSetDescription);
		} else if (saveToDb && quizSetName.equalsIgnoreCase("Post-Test")) {
			AnalyticsManager.getInstance(this).logTestAttempted(subjectId,
					lessonNumber + "", lessonId + "", "posttest", quizFormat + "", quizSetDescription);
		}
		// assessmentDetails carries the lesson identity to ScoreSaveTask and to the repository
		// updates in showResultDialog.
		assessmentDetails = new AssessmentDetails(lessonId, lessonNumber, subjectId, quizSetDescription);
	}

	/**
	 * Looks up the views and connects the four clickable ones to onClick. This runs before
	 * initQuizState, so prefs may still be null here.
	 */
	public final void bindViews() {
		try {
			quizNameView = (TextView) findViewById(R.id.txt_quizsetname);
			descriptionView = (TextView) findViewById(R.id.txt_quizsetdescription);
			actionView = (TextView) findViewById(R.id.txt_action);
			marksView = (TextView) findViewById(R.id.txt_marks);
			gotoLearnView = (TextView) findViewById(R.id.txt_gotolearn);
			learnMoreView = (TextView) findViewById(R.id.txt_wzlearnmore);
			mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
			progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);
			nextButton = (LinearLayout) findViewById(R.id.ll_action);
			prevButton = (LinearLayout) findViewById(R.id.ll_previous);
			webView = (WebView) findViewById(R.id.wv_questions);
			webView.getSettings().setJavaScriptEnabled(true);
			questionsParentLayout = (LinearLayout) findViewById(R.id.questionsParentLayout);

			// The timer, number strip, step indicator and scroll view are bound only outside
			// formats 4 and 5, so those fields stay null in those formats.
			if (!isReviewMode) {
				remainingTimeView = (TextView) findViewById(R.id.txt_remainingtime);
				remainingSecView = (TextView) findViewById(R.id.txt_remainingtimesec);
				timeLayout = (LinearLayout) findViewById(R.id.ll_timelayout);
				questionNumbersList = (RecyclerView) findViewById(R.id.rv_questionnumbers);
				stepIndicator = (StepIndicatorBar) findViewById(R.id.step_indicator);
				scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
				stepIndicator.setOnTabClick(new StepIndicatorBar.TabClickListener() {
				});
			}

			if (isReviewMode || isReviewSet) {
				if (prefs == null) {
					prefs = Prefs.getInstance(this);
				}
				marksView.setVisibility(View.INVISIBLE);
			}

			// Previous starts hidden; setupMode(4) or onQuestionSelected shows it once the user is
			// past the first question.
			prevButton.setVisibility(View.INVISIBLE);

			nextButton.setOnClickListener(this);
			prevButton.setOnClickListener(this);
			gotoLearnView.setOnClickListener(this);
			learnMoreView.setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills in the title and description. Every format except tests and formats 4 and 5 also runs
	 * setupMode(2), so the review set (format 3) gets the step-indicator listener as well.
	 */
	public final void bindQuizHeader() {
		try {
			quizNameView.setText(quizSetName);
			descriptionView.setText(quizSetDescription);

			if (!saveToDb && !isPracticeMode && !isReviewMode) {
				setupMode(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the number strip with one entry per question up to questionCount, so questionCount
	 * must not exceed the list size. Statuses [1, 2, 0] produce the answered/total pairs (1, 1),
	 * (2, 2), (3, 0). A one-row GridLayoutManager set to horizontal makes the strip scroll
	 * sideways.
	 */
	public final void setupQuestionNumbers(
			ArrayList<AttemptedQuestionDetailsModel> quizAttemptedModels) {
		try {
			questionNumbers = new ArrayList<>();
			for (int i = 0; i < questionCount; i++) {
				ModelQuestionNumbers questionNumbersModel = new ModelQuestionNumbers();
				questionNumbersModel.answered = i + 1;
				questionNumbersModel.total = quizAttemptedModels.get(i).attemptStatus;
				questionNumbers.add(questionNumbersModel);
			}
			LayoutAnimationController animationController = AnimationUtils
					.loadLayoutAnimation(this, R.anim.layout_anim_ttb);
			questionNumbersList.removeAllViews();
			GridLayoutManager manager = new GridLayoutManager(this, 1);
			questionNumbersList.setLayoutManager(manager);
			questionNumbersList.setLayoutAnimation(animationController);
			manager.setOrientation(GridLayoutManager.HORIZONTAL);
			// Each call adds one more spacing decoration to the same RecyclerView.
			questionNumbersList.addItemDecoration(new GridSpacingDecoration());
			numberAdapter = new QuestionNumberAdapter(this, quizFormat,
					questionNumbers);
			questionNumbersList.setAdapter(numberAdapter);
			numberAdapter.notifyDataSetChanged();
			questionNumbersList.scheduleLayoutAnimation();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The school quiz loads the image URL with Picasso. Other modes keep only the last path
	 * segment and decode that file from the lesson folder, so "/media/q/fig1.png" becomes fig1.png
	 * under the LessonArguments path. A missing file leaves the image as it was.
	 */
	public final void loadQuestionImage(String currentImage) {
		try {
			if (!isPracticeMode && !saveToDb && !isReviewMode) {
				Picasso.with(this).load(currentImage).into(imageView, new ImageLoadCallback());
			} else {
				String[] fileName = currentImage.split("/");
				currentImage = fileName[fileName.length - 1];
				String resourcePath = LessonArguments.buildLessonPath(this, subjectId + "", lessonNumber + "", lessonId, currentImage);
				File file = new File(resourcePath);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(file
							.getAbsolutePath());
					imageView.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the review for the lesson screen at the given topic. The topic is looked up by old
	 * record id; when several rows match, the last row's id and name are used, and when none
	 * match, oldRecordId stays 0 and topicName stays null.
	 */
	public final void openTopicReview(int TOPIC_ID) {
		AssessmentDao db = new AssessmentDao(this);
		db.openDatabase();

		Cursor cursor = null;
		int oldRecordId = 0;
		String topicName = null;
		cursor = db.getTopicsByOldId(TOPIC_ID);
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					oldRecordId = cursor.getInt(cursor
							.getColumnIndexOrThrow("old_record_id"));
					topicName = cursor.getString(cursor
							.getColumnIndexOrThrow("topic_name"));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		db.closeDatabase();
		// The WebView is torn down before leaving, because finishAfterTransition below ends this
		// activity.
		if (webView != null) {
			webView.clearHistory();
			webView.clearCache(true);
			webView.loadUrl("about:blank");
			webView.onPause();
			webView.removeAllViews();
			webView.destroyDrawingCache();
			webView.destroy();
			webView = null;
		}

		// NODE describes the screen to open: slot 0 holds the topic id, slot 2 the 1-based topic
		// position and slot 5 the lesson number. With topicIds2 {12, 15, 19} and topic 15, count
		// is 1 and TAB[2] is 2; a topic not in the list gives 0.
		int[] TAB = new int[] { oldRecordId, 0, 0, 0, 0, 0, 0 };
		// index of the topic in the quiz topics, -1 when it is missing
		int count = -1;
		for (int i = 0; i < topicIds2.length; i++) {
			if (topicIds2[i] == oldRecordId) {
				count = i;
				break;
			}
		}
		TAB[2] = count + 1;
		TAB[5] = lessonNumber;

		Intent intent = new Intent(this, ScreenBrowseActivity.class);
		intent.putExtra("SUBJECT_ID", subjectId);
		intent.putExtra("LESSON_ID", lessonId);
		intent.putExtra("LESSON_NUM", lessonNumber);
		intent.putExtra("LESSON_NAME", quizSetDescription);
		intent.putExtra("NODE", TAB);
		intent.putExtra("TOPIC_NAME", topicName);
		intent.putExtra("TOPIC_ID", oldRecordId);
		intent.putExtra("POSITION", lessonNumber - 1);
		intent.putExtra("LastVisited", 0);
		// QUIZ_LESSON_MODE 101 travels with QUIZ_TOPICS, QUIZ_QUES_POS and the review list in
		// BUNDLE, the same extras this activity reads for format 4.
		intent.putExtra("QUIZ_SET_NAME", "Review Test - " + topicName);
		intent.putExtra("QUIZ_TOPICS", topicIds2);
		intent.putExtra("QUIZ_QUES_POS", currentPosition);
		intent.putExtra("QUIZ_LESSON_MODE", 101);

		Bundle bundle = new Bundle();
		bundle.putSerializable("QUIZ_REVIEW_LIST", reviewList);
		intent.putExtra("BUNDLE", bundle);

		startActivity(intent);
		finishAfterTransition();
	}

	/**
	 * Opens the lesson that a reviewed question belongs to; this path is used when lessonMode is
	 * 104. The join goes from syllabus_questions to topics, lessons and subjects over active rows.
	 * The last matching row fills info, and no match leaves info at its defaults.
	 */
	public final void openLessonFromReview(int questionId) {
		AssessmentDao db = new AssessmentDao(this);
		db.openDatabase();
		TopicLessonInfo info = new TopicLessonInfo();
		String query = " select topics.old_record_id as topic_id, topics.topic_name, topics.topic_num, lessons.old_record_id as oldLesson_id,\n lessons.lesson_name,subjects.id as subject_id ,  subjects.subject_name , lessons.lesson_num,  subjects.class_id   FROM syllabus_questions  LEFT JOIN topics on  topics.id = syllabus_questions.syllabus_id  LEFT JOIN lessons  ON lessons.id = topics.lesson_id  LEFT JOIN subjects ON subjects.id = lessons.subject_id  where syllabus_questions.question_id ="
				+ questionId + " and syllabus_questions.status=1 and topics.status =1;";
		Cursor cursor = db.database.rawQuery(query, null);
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					info.topicId = cursor.getInt(cursor.getColumnIndexOrThrow("topic_id"));
					info.topicName = cursor.getString(cursor.getColumnIndexOrThrow("topic_name"));
					info.topicNumber = cursor.getInt(cursor.getColumnIndexOrThrow("topic_num"));
					info.lessonId = cursor.getInt(cursor.getColumnIndexOrThrow("oldLesson_id"));
					info.lessonName = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));
					info.subjectName = cursor.getString(cursor.getColumnIndexOrThrow("subject_name"));
					info.lessonNumber = cursor.getInt(cursor.getColumnIndexOrThrow("lesson_num"));
					info.classId = cursor.getInt(cursor.getColumnIndexOrThrow("class_id"));
					// subjectId comes from the subject name, not from a column: 1 for maths in any
					// letter case, and 2 for everything else.
					info.subjectId = 2;
					if (info.subjectName.equalsIgnoreCase("maths")) {
						info.subjectId = 1;
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.closeDatabase();

		// Only lessons of this app's class open. Such a lesson also needs download status 7 and
		// either a purchase or subscription type 400; otherwise the user is asked to download it.
		if (info.classId == Integer.parseInt(MSConstants.CLASS_ID)) {
			if (prefs.getDownloadStatus(info.lessonId) == 7
					&& (prefs.getLessonPurchasedStatus(info.lessonId) == 1 || prefs.getSubscriptionPackageType() == 400)) {
				// Without storage permission nothing opens, but the method still returns here, so
				// no dialog appears.
				if (PermissionHelper.hasStoragePermission(this)) {
					if (webView != null) {
						webView.clearHistory();
						webView.clearCache(true);
						webView.loadUrl("about:blank");
						webView.onPause();
						webView.removeAllViews();
						webView.destroyDrawingCache();
						webView.destroy();
						webView = null;
					}
					int[] TAB = {info.topicId, 0, info.topicNumber, 0, 0, info.lessonNumber, 0};
					Intent intent = new Intent(this, ScreenBrowseActivity.class);
					intent.putExtra("SUBJECT_ID", info.subjectId);
					intent.putExtra("LESSON_ID", info.lessonId);
					intent.putExtra("LESSON_NUM", info.lessonNumber);
					intent.putExtra("LESSON_NAME", quizSetDescription);
					intent.putExtra("NODE", TAB);
					intent.putExtra("TOPIC_NAME", info.lessonName);
					intent.putExtra("TOPIC_ID", info.topicId);
					intent.putExtra("POSITION", info.lessonNumber - 1);
					intent.putExtra("LastVisited", 0);
					intent.putExtra("QUIZ_SET_NAME", "Review Test - " + info.topicName);
					// Unlike openTopicReview, this sends a topic list holding only this one topic
					// and an empty review list.
					intent.putExtra("QUIZ_TOPICS", new int[]{info.topicId});
					intent.putExtra("QUIZ_QUES_POS", currentPosition);
					intent.putExtra("QUIZ_LESSON_MODE", 101);
					Bundle bundle = new Bundle();
					bundle.putSerializable("QUIZ_REVIEW_LIST", new ArrayList<>());
					intent.putExtra("BUNDLE", bundle);
					startActivity(intent);
					finishAfterTransition();
				}
				return;
			}
			// navigating is cleared so the Next button works again while this dialog is shown;
			// ChapterDownloadClickListener receives info.
			navigating = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Chapter Download status");
			builder.setMessage(info.lessonName + " of " + info.subjectName
					+ " is not download. Please download first.");
			builder.setPositiveButton("Ok", new ChapterDownloadClickListener(this, info));
			builder.setNegativeButton("Cancel", new DismissListener(0));
			Dialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		} else {
			navigating = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Learnly");
			builder.setMessage("This " + info.lessonName + " belongs to  Grade " + info.classId
					+ " can't open in this app.");
			builder.setPositiveButton("Ok", new AlertOkClickListener());
			Dialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * Stops the embedded server before the activity leaves; a failure is only printed.
	 */
	@Override
	public final void onBackPressed() {
		try {
			localServer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	/**
	 * Runs numbered setup steps: 1 school-quiz timing and history, 2 the timer display and tab
	 * colouring, 3 the question fetch, 4 the Previous button, and 5 the instruction dialog. Any
	 * other number does nothing.
	 */
	public final void setupMode(int mode) {
		switch (mode) {
		case 1:
			// With a non-zero duration, totalTime is one less than the duration and timeLimit is
			// 60: a 30 gives totalTime 29. A duration of 0 leaves both fields at 0.
			if (durationMinutes != 0) {
				totalTime = durationMinutes - 1;
				timeLimit = 60;
			}
			// OLD_QUIZ_DETAIL keeps quiz ids joined by "#". A new id is appended when the stored
			// text is non-empty and does not contain the id, so "7#9" with id 12 becomes "7#9#12".
			// When the text is empty or already contains the id, it is replaced by that id alone,
			// so "7#9" with id 9 becomes "9".
			String stored = prefs.sharedPreferences.getString("OLD_QUIZ_DETAIL",
					"");
			if (stored.length() > 0
					&& !stored.contains("" + quizSetId)) {
				stored = stored + "#";
			} else {
				stored = "";
			}
			prefs.sharedPreferences.edit()
					.putString("OLD_QUIZ_DETAIL", stored + quizSetId)
					.apply();
			break;
		case 2:
			// Shows the full duration as the starting remaining time and hides the scroll view.
			if (durationMinutes != 0) {
				timeLayout.setVisibility(View.VISIBLE);
				remainingTime = durationMinutes;
				remainingTimeView.setText(remainingTime + "");
			}
			scrollView.setVisibility(View.GONE);
			stepIndicator.setOnTabSelected(new StepIndicatorBar.TabSelectListener() {

				// In the school quiz, the colour comes from the status recorded for the question
				// at currentTabIndex: a fixed colour for statuses 1 and 2, light grey otherwise,
				// applied to the tabView passed in. The target position waits in pendingTabIndex
				// until the page finishes loading. Other modes colour by the attemptStatus field:
				// 3 grey, 1 green, 2 red.
				public void onTabSelected(int position, SITab tabView) {
					if (!isPracticeMode && !saveToDb && !isReviewMode
							&& !isReviewSet) {
						if (position != currentTabIndex) {
							attemptStatus = attemptedQuizzes
									.get(currentTabIndex).wrongCount;
							if (attemptStatus == 1 || attemptStatus == 2) {
								tabView.setTabColor(Color.parseColor("#7a0852"));
							} else {
								tabView.setTabColor(
										getResources().getColor(
												R.color.light_grey));
							}
							pendingTabIndex = position;
						}
					} else {
						switch (attemptStatus) {
							case 3:
								tabView.setTabColor(
										getResources().getColor(
												R.color.light_grey));
								break;
							case 1:
								tabView.setTabColor(
										getResources().getColor(
												R.color.l03_blanks_green));
								break;
							case 2:
								tabView.setTabColor(
										getResources().getColor(
												R.color.l03_blanks_red));
								break;
						}
					}

				}
			});

			break;
		case 3:
			// Fetches the school quiz; its questions arrive in onQuizDataLoaded.
			new QuizQuestionsTask(this, quizSetId, this).execute();
			break;
		case 4:
			prevButton.setVisibility(View.VISIBLE);
			break;


		case 5: // Quiz instructions

			try {
				// Builds a title-less dialog on a transparent background that an outside tap
				// cannot close. Start and Cancel each get their own listener, and the key listener
				// receives the dialog.
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.dialog_quizinstruction);
				dialog.setCanceledOnTouchOutside(false);
				instructionList = (RecyclerView) dialog.findViewById(R.id.rv_instructions);
				cancelView = (TextView) dialog
						.findViewById(R.id.txt_cancel);
				startView = (TextView) dialog.findViewById(R.id.txt_start);
				setupInstructionList();
				startView.setOnClickListener(new InstructionStartListener(this, dialog));

				cancelView.setOnClickListener(new InstructionCancelListener(this));
				dialog.setOnKeyListener(new DialogCancelKeyListener(dialog));

				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
    }


    /**
     * Instruction rows come from QuizUtility.instructions1. The question count, the duration and
     * the QUIZ_SET_SCHOOL extra are passed to the adapter, so questionCount must be set before
     * setupMode(5).
     */
    public final void setupInstructionList() {
        try {
            instructionList.removeAllViews();
            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
            instructionList.setLayoutManager(manager);
            instructionList.addItemDecoration(new GridSpacingDecoration());
            ArrayList<String> list = QuizUtility.instructions1;

            instructionAdapter = new InstructionAdapter(this, list, questionCount, durationMinutes, getIntent().getStringExtra("QUIZ_SET_SCHOOL"));
            instructionList.setAdapter(instructionAdapter);
            instructionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * On request code 101 the WebView is looked up again, since the go-to-learn paths destroy it
	 * and set the field to null, and then the current question is drawn again.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 101) {
			webView = (WebView) findViewById(R.id.wv_questions);
			webView.getSettings().setJavaScriptEnabled(true);
			showQuestion(currentPosition);
		}
	}

	/**
	 * Posts the first timer tick one second later on handler, which comes from initQuizState;
	 * showQuizDialog(5) removes timerTask from that handler.
	 */
	private void startTimer() {
		try {
			timerTask = new QuizTimerTask(this);
			handler.postDelayed(timerTask, 1000);
		} catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the format-4 review list when none was passed in: one unanswered entry (status 0,
     * answer 0) for each active question of the QUIZ_TOPICS topics. The query runs on a pool
     * thread, and the setup chain then runs on the main thread.
     */
    public final class QuestionLoadTask extends AsyncTask<Void, Void, ArrayList<AttemptedQuestionDetailsModel>> {

        @Override
        public final ArrayList<AttemptedQuestionDetailsModel> doInBackground(Void... voids) {
            AssessmentDao quizDao = new AssessmentDao(
                    QuizQuestionaireActivity.this);
            quizDao.openDatabase();

            int[] selectedTopicList = getIntent().getIntArrayExtra("QUIZ_TOPICS");
            StringBuilder topicIdList = new StringBuilder();
            // Joins the ids into an SQL IN list: {12, 15, 19} becomes "12,15,19".
            for (int topicId : selectedTopicList) {
                if (topicIdList.length() != 0) {
                    topicIdList.append(",");
                }
                topicIdList.append(topicId);
            }

            String query = "SELECT DISTINCT topics.old_record_id AS topic_id, questions.id, questions.question, questions.solution, questions.level_id/*, ques_right_answer.answer_id AS ryt_ans_id*/ FROM questions LEFT JOIN syllabus_questions ON syllabus_questions.question_id = questions.id LEFT JOIN topics ON topics.id = syllabus_questions.syllabus_id WHERE topics.old_record_id IN ("
                    + topicIdList.toString() + ") AND questions.status=1 /*AND ques_right_answer.status=1*/";
            Cursor c = quizDao.database.rawQuery(query, null);
            int count = c.getCount();
            ArrayList<AttemptedQuestionDetailsModel> reviewList = new ArrayList<AttemptedQuestionDetailsModel>();
            c.moveToFirst();

            while (!c.isAfterLast()) {
                int questionId = c.getInt(c.getColumnIndexOrThrow("id"));
                ArrayList<RightAnswerModel> rightAnswers = new ArrayList<RightAnswerModel>();
                // getAnswerCursor with 1 yields the question's options (option_id, option) and
                // with 2 its correct option ids; each cursor is closed once it has been read.
                Cursor rightAnswerCursor = quizDao.getAnswerCursor(questionId, 1);
                ArrayList<OptionsModel> optionsList = new ArrayList<OptionsModel>();

                if (rightAnswerCursor.getCount() > 0) {
                    rightAnswerCursor.moveToFirst();
                    while (!rightAnswerCursor.isAfterLast()) {
                        OptionsModel options = new OptionsModel();
                        options.optionId = rightAnswerCursor.getInt(rightAnswerCursor.getColumnIndexOrThrow("option_id"));
                        options.text = rightAnswerCursor.getString(rightAnswerCursor.getColumnIndexOrThrow("option"));

                        optionsList.add(options);
                        rightAnswerCursor.moveToNext();
                    }
                }
                rightAnswerCursor.close();

                Cursor rightValuesCursor = quizDao.getAnswerCursor(questionId, 2);

                if (rightValuesCursor.getCount() > 0) {
                    rightValuesCursor.moveToFirst();

                    while (!rightValuesCursor.isAfterLast()) {
                        RightAnswerModel rightAnswer = new RightAnswerModel();
                        rightAnswer.optionId = rightValuesCursor.getInt(rightValuesCursor.getColumnIndexOrThrow("correctoption_id"));

                        rightAnswers.add(rightAnswer);
                        rightValuesCursor.moveToNext();
                    }
                }


                rightValuesCursor.close();

                AttemptedQuestionDetailsModel aqEntity = new AttemptedQuestionDetailsModel();
                aqEntity.question = c.getString(c.getColumnIndexOrThrow("question"));
                aqEntity.attemptStatus = 0;
                aqEntity.attemptedAnswerId = 0;
                aqEntity.options = optionsList;
                aqEntity.rightAnswers = rightAnswers;
                aqEntity.questionId = questionId;
                aqEntity.topicId = c.getInt(c.getColumnIndexOrThrow("topic_id"));
                aqEntity.explanation = c.getString(c.getColumnIndexOrThrow("solution"));
                reviewList.add(aqEntity);

                c.moveToNext();

            }


            return reviewList;
        }

        /**
         * Runs on the main thread, so the views can be bound here; the built list replaces
         * reviewList before loadQuizContent displays it.
         */
        @Override
        public final void onPostExecute(ArrayList<AttemptedQuestionDetailsModel> reviewList) {
            super.onPostExecute(reviewList);
            QuizQuestionaireActivity.this.reviewList = reviewList;
            bindViews();
            initQuizState();
            bindQuizHeader();
            loadQuizContent();
        }
    }

    /**
     * These static bridges give outside classes access to the private startTimer, submitQuiz and
     * showResultDialog.
     */
    public static void startTimer(QuizQuestionaireActivity quizQuestionaireActivity) {
        quizQuestionaireActivity.startTimer();
    }

    public static void submitQuiz(final QuizQuestionaireActivity quizQuestionaireActivity, int status) {
        quizQuestionaireActivity.submitQuiz(status);
    }

    public static void showResultDialog(final QuizQuestionaireActivity quizQuestionaireActivity, double averagePercent, final String finalScore) {
        quizQuestionaireActivity.showResultDialog(averagePercent, finalScore);
    }


    public final class JsBridge {

		/**
		 * Called each time the page selects or clears an option. index is the question index and
		 * optionSelected the option id as text. allCorrectOptions is compared with the choice on
		 * the single-choice path. isSingleChoice 1 takes the multi-choice path, and
		 * isSelectedOrUnSelected 1 means a selection. The method derives the status, keeps
		 * correctTopicCount in step through choiceFlag and stores the result with recordAnswer.
		 */
		@JavascriptInterface
		public void GetUserSelection(int index, String optionSelected,
				String allCorrectOptions, int isSingleChoice,
				int isSelectedOrUnSelected) {

			try {
				int ansSelected = Integer.parseInt(optionSelected);

				// status = 0 (not attempted)
				// status = 1 (correct)
				// status = 2 (wrong)
				int status = 2;

				if (isSingleChoice == 1) {
					// Multiple Choice
					if (isSelectedOrUnSelected == 1) {
						// The first pick on a new multi-choice question only records the question
						// and adds the id, and it is stored as status 2. The list is not cleared
						// here, so it depends on updateAttemptState having reset it when the
						// question was reached.
						if (lastSelectedQuestion != index) {
							lastSelectedQuestion = index;
							selectedOptionIds.add(ansSelected);
						} else {
							selectedOptionIds.add(ansSelected);
							ArrayList<RightAnswerModel> rightAnswers = questions
									.get(index).rightAnswers;
							// A multi-choice answer is correct only when the counts match and
							// every selected id is a right answer. correctFlag is reset after each
							// match except the last, so it ends true only if the loop reaches the
							// final id: with right answers {3, 5}, [5, 3] is correct, while [5, 4]
							// stops at 4.
							if (rightAnswers.size() == selectedOptionIds.size()) {
								boolean correctFlag = false;
								for (int i = 0; i < selectedOptionIds.size(); i++) {
									int selectedId = selectedOptionIds.get(i);
									for (RightAnswerModel ansModel : rightAnswers) {
										if (selectedId == ansModel.optionId) {
											correctFlag = true;
										}
									}
									if (!correctFlag) {
										break;
									} else {
										if (i == selectedOptionIds.size() - 1) {
											correctFlag = true;
										} else {
											correctFlag = false;
										}
									}
								}
								// choiceFlag makes the count move once per question: it rises on
								// the first change to correct and falls only when a counted answer
								// stops being correct.
								if (correctFlag) {
									if (choiceFlag == 0) {
										correctTopicCount++;
										choiceFlag = 1;
									}
									status = 1;
								} else {
									if (choiceFlag == 1) {
										correctTopicCount--;
										choiceFlag = 0;
									}
								}
							} else {
								if (choiceFlag == 1) {
									correctTopicCount--;
									choiceFlag = 0;
								}
							}
						}
					} else {
						// Clearing an option removes its id by value; if the remaining selection
						// belongs to a different question than lastSelectedQuestion, the status
						// becomes 0.
						selectedOptionIds
								.remove(selectedOptionIds.indexOf(ansSelected));

						if (lastSelectedQuestion != index) {
							status = 0;
						} else {
							// With one option or none left selected, a counted question is
							// un-counted and the status stays 2.
							if (selectedOptionIds.size() > 1) {
								ArrayList<RightAnswerModel> rightAnswers = questions
										.get(index).rightAnswers;

								if (rightAnswers.size() == selectedOptionIds
										.size()) {
									boolean correctFlag = false;
									for (int i = 0; i < selectedOptionIds
											.size(); i++) {
										int selectedId = selectedOptionIds
												.get(i);
										correctFlag = false;
										for (RightAnswerModel ansModel : rightAnswers) {
											if (selectedId == ansModel.optionId) {
												correctFlag = true;
											}
										}
										if (!correctFlag) {
											break;
										} else {
											if (i == selectedOptionIds.size() - 1) {
												correctFlag = true;
											} else {
												correctFlag = false;
											}
										}
									}
									if (correctFlag) {
										if (choiceFlag == 0) {
											correctTopicCount++;
											choiceFlag = 1;
											status = 1;
										} else {
											status = 1;
										}
									} else {
										if (choiceFlag == 1) {
											correctTopicCount--;
											choiceFlag = 0;
										}
									}
								} else {
									if (choiceFlag == 1) {
										correctTopicCount--;
										choiceFlag = 0;
									}
								}
							} else {
								if (choiceFlag == 1) {
									correctTopicCount--;
									choiceFlag = 0;
								}
							}
						}
					}

				} else {
					// Single Choice
					selectedOptionIds = new ArrayList<Integer>();
					// A single-choice pick replaces any earlier selection and is correct when its
					// id as text equals allCorrectOptions, so "42" matches "42" but not "42,43".
					selectedOptionIds.add(ansSelected);
					// On the same question as before, a counted answer that turns wrong is
					// un-counted (status 2), an uncounted answer that turns right is counted
					// (status 1), and a counted answer that stays right keeps status 1.
					if (lastChoiceIndex == index) {

						if (choiceFlag == 1
								&& !allCorrectOptions.equals(""
										+ String.valueOf(selectedOptionIds
												.get(0)))) {
							choiceFlag = 0;
							correctTopicCount--;
						} else if (choiceFlag == 0
								&& allCorrectOptions.equals(""
										+ String.valueOf(selectedOptionIds
												.get(0)))) {
							choiceFlag = 1;
							correctTopicCount++;
							status = 1;
						} else if (choiceFlag != 0
								|| allCorrectOptions.equals(""
										+ String.valueOf(selectedOptionIds
												.get(0)))) {
							if (choiceFlag == 1
									&& allCorrectOptions.equals(""
											+ String.valueOf(selectedOptionIds
													.get(0)))) {
								status = 1;
							} else {
								status = 0;
							}
						}
					} else {
						// A new question starts fresh: the count rises, choiceFlag becomes 1 and
						// the status 1 only when the first pick is right; a wrong first pick keeps
						// status 2 and leaves choiceFlag as updateAttemptState set it.
						lastChoiceIndex = index;
						if (allCorrectOptions.equals(""
								+ String.valueOf(selectedOptionIds.get(0)))) {
							choiceFlag = 1;
							correctTopicCount++;
							status = 1;
						}
					}

				}

				// Converts the selection to text, the form attemptedQuizzes keeps, so [5, 3]
				// becomes {"5", "3"}.
				String[] ansSelectedArray = new String[selectedOptionIds.size()];

				for (int i = 0; i < selectedOptionIds.size(); i++) {
					ansSelectedArray[i] = "" + selectedOptionIds.get(i) + "";
				}


				recordAnswer(index, status, ansSelected, ansSelectedArray);
				// Tells the Next handler that this visit recorded a choice.
				firstVisit = false;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@JavascriptInterface
		public void UserSelectedAnImage(String imagePath) {
			try {
				// Showing the image touches views, so the work is moved from the JavaScript thread
				// to the main thread.
				runOnUiThread(new ShowFullImageRunnable(QuizQuestionaireActivity.this, imagePath));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores one answer in the attempt entry for the given page; unattemptedCount gets the current
	 * topic id in tests and 0 in the school quiz. questionNumbers is updated when the strip
	 * exists, so its colours follow the answer. An index past the end of attemptedQuizzes throws,
	 * is caught, and nothing is stored.
	 */
	public final void recordAnswer(int page, int attemptStatus, int answerId,
			String[] ansArray) {
		try {
			QuizAttemptedModel model = attemptedQuizzes.get(page);
			model.wrongCount = attemptStatus;
			model.correctCount = questions.get(page).questionId;
			model.skippedCount = answerId;
			model.answers = ansArray;
			if (isPracticeMode || saveToDb) {
				int currentTopicId = topicIds2[topicIndex];
				model.unattemptedCount = currentTopicId;
			} else {
				model.unattemptedCount = 0;
			}

			if (questionNumbers.size() > 0) {
				questionNumbers.get(page).total = attemptStatus;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the question at position. It writes the page with QuizUtility, installs the JavaScript
	 * bridge and a WebViewClient that supplies images and MathJax, applies the WebView settings
	 * and loads the page from the embedded server. onPageFinished then reveals the layout.
	 */
	public final void showQuestion(final int position) {
		try {
			if (!isReviewSet && !isReviewMode) {
				// The label follows currentPosition, not position: the last question reads Submit,
				// and the Next handler recognises submission by that text.
				if (questionCount == (currentPosition + 1)) {
					actionView.setText("Submit");
				} else {
					actionView.setText("Next");
				}
			}

			if (!saveToDb && !isPracticeMode && !isReviewMode) {
				stepIndicator.selectTab(position);
			}
			String htmlStr = "", questionText = "";
			ArrayList<RightAnswerModel> rightAnswers = new ArrayList<RightAnswerModel>();
			ArrayList<OptionsModel> optionsModels = new ArrayList<OptionsModel>();

			if (isReviewSet || isReviewMode) {
				int row = position, status = 0;

				int optionId = 0;
				String questionStr = "", explanationStr = "";
				String[] mulipleSelections = null;
				AttemptedQuestionDetailsModel model = reviewList.get(row);
				status = model.attemptStatus;
				optionId = model.attemptedAnswerId;
				mulipleSelections = model.attemptedAnswerIds;

				// An attempt saved with only a single answer id has it wrapped into a one-element
				// array, so the result page always receives a selection list.
				if (mulipleSelections == null || mulipleSelections.length == 0) {
					mulipleSelections = new String[]{"" + optionId};
				}
				if (isReviewSet) {
					// In a review set, go-to-learn appears only for questions answered wrongly
					// (status 2).
					gotoLearnView.setVisibility(View.GONE);
					if (model.attemptStatus == 2) {
						gotoLearnView.setVisibility(View.VISIBLE);
					}
				}
				questionStr = model.question;
				// The pattern matches escaped newline text, a backslash and r followed by a
				// backslash and n, or a backslash and n, not real line breaks; review pages drop
				// that text, while live questions replace it with a space.
				questionStr = Html.fromHtml(questionStr).toString()
						.replaceAll("(\\\\r\\\\n|\\\\n)", "");

				explanationStr = model.explanation;
				explanationStr = Html.fromHtml(explanationStr).toString()
						.replaceAll("(\\\\r\\\\n|\\\\n)", "");
				optionsModels = model.options;
				rightAnswers = model.rightAnswers;
				currentQuestionId = model.questionId;
				currentTopic = model.topicId;
				QuizUtility.writeResultPage(this, optionsModels, rightAnswers, position, questionStr, explanationStr, status, indexPage, serverPort, mulipleSelections);
			} else {
				try {
					QuestionDetailsModel questionModel = questions.get(position);
					htmlStr = questionModel.question;
					questionText = Html.fromHtml(htmlStr).toString();
					// Strips NUL characters and any literal "&nbsp;" text still present after
					// fromHtml.
					questionText = questionText.replaceAll("\0", "");
					questionText = questionText.replaceAll("&nbsp;", "");
					questionText = questionText.replaceAll("(\\\\r\\\\n|\\\\n)", " ");
					optionsModels = questionModel.options;
					rightAnswers = questionModel.rightAnswers;
					currentQuestionId = questionModel.questionId;
					// Tests tag the page with the current topic for the feedback dialog; the
					// school quiz leaves currentTopic as it was.
					if(isPracticeMode || saveToDb){
						currentTopic = topicIds2[topicIndex];
					}
					QuizUtility.writeQuestionPage(this, optionsModels, rightAnswers, attemptedQuizzes, position, questionText, indexPage, serverPort);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The bridge and the client are installed again on every call; the page's JavaScript
			// reaches JsBridge under the name AndroidMsg.
			webView.addJavascriptInterface(new JsBridge(), "AndroidMsg");
			webView.setWebViewClient(new WebViewClient() {
				// Interceptor for API 21 and up. It keeps the encoded path in currentResourcePath,
				// which the script rewrite below and the legacy overload also read. Returning
				// super's result lets the WebView fetch the request itself, and each branch falls
				// through to that return when it fails.
				@TargetApi(21)
				@Override
				public final WebResourceResponse shouldInterceptRequest(
						WebView view, WebResourceRequest request) {
					currentResourcePath = request.getUrl().getEncodedPath();

					if (currentResourcePath.contains(".gif")
							|| currentResourcePath.contains(".png")
							|| currentResourcePath.contains(".jpg")
							|| currentResourcePath.contains(".jpeg")) {
						// School-quiz images come from QuizUrls.storageUrl. The path after ":" plus
						// serverPort is appended with encoded quotes (%22) removed, so on port 8081
						// "host:8081/img/a.png" yields storageUrl + "/img/a.png".
						if (!saveToDb && !isPracticeMode && !isReviewMode) {
							try {
								URL url = null;
								final String urlPath = QuizUrls.storageUrl;

								url = new URL(urlPath
										+ request
										.getUrl()
										.toString()
										.substring(
												request.getUrl().toString()
														.indexOf(":" + serverPort)
														+ (":" + serverPort).length())
										.replace("%22", ""));
								URLConnection urlConnection = url
										.openConnection();

								String contentType = urlConnection
										.getContentType();
								String contentEncoding = urlConnection
										.getHeaderField("encoding");
								InputStream content = urlConnection
										.getInputStream();

								return new WebResourceResponse(
										contentType, contentEncoding, content);
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

						} else {
							// Test and review images are served from the lesson folder by file
							// name alone. The MIME type is chosen from the extension in the order
							// png, jpg, jpeg, gif, and a missing file throws inside the try and
							// falls through to the default load.
							try {
								String[] fileName = currentResourcePath
										.split("/");
								String currentImage = fileName[fileName.length - 1];

								currentResourcePath = LessonArguments.buildLessonPath(
										QuizQuestionaireActivity.this, subjectId + "",
										lessonNumber + "", lessonId, currentImage);

								currentResourcePath = currentResourcePath.replace("file://", "");
								if (currentResourcePath.contains(".png")) {
									return new WebResourceResponse(
											"image/png",
											"UTF-8",
											new FileInputStream(
													currentResourcePath));
								} else if (currentResourcePath.contains(".jpg")) {
									return new WebResourceResponse(
											"image/jpeg",
											"UTF-8",
											new FileInputStream(
													currentResourcePath));
								} else if (currentResourcePath.contains(".jpeg")) {
									return new WebResourceResponse(
											"image/jpeg",
											"UTF-8",
											new FileInputStream(
													currentResourcePath));
								} else if (currentResourcePath.contains(".gif")) {
									return new WebResourceResponse(
											"image/gif",
											"UTF-8",
											new FileInputStream(
													currentResourcePath));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					} else if (request.getUrl().getEncodedPath()
							.contains("www.w3.org/1998")) {
						// This branch answers the request with the MathJax script itself. Outside
						// tests the script is always fetched online; tests use the online copy
						// when connected and the embedded server's copy otherwise.
						if (!saveToDb && !isPracticeMode) {
							try {
								URL url = null;
								final String urlPath = "https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=MML_HTMLorMML";
								url = new URL(urlPath);
								URLConnection urlConnection = url
										.openConnection();

								String contentType = urlConnection
										.getContentType();
								String contentEncoding = urlConnection
										.getHeaderField("encoding");
								InputStream content = urlConnection
										.getInputStream();

								return new WebResourceResponse(
										contentType, contentEncoding, content);
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

						} else {
							try {
								URL url = null;
								final String urlPath = "https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=MML_HTMLorMML";
								final String localPath = UrlConfig.hostPrefix
										+ serverHost
										+ ":8081/MathJax/MathJax.js?config=MML_HTMLorMML";

								if (MediaHelper.isConnected()) {
									url = new URL(urlPath);
								} else {
									url = new URL(localPath);
								}
								URLConnection urlConnection = url
										.openConnection();

								String contentType = urlConnection
										.getContentType();
								String contentEncoding = urlConnection
										.getHeaderField("encoding");
								InputStream content = urlConnection
										.getInputStream();

								return new WebResourceResponse(
										contentType, contentEncoding, content);
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					} else if (request.getUrl().toString()
							.contains("cdn.mathjax.org")
							|| request.getUrl().toString()
									.contains("cdnjs.cloudflare.com")
							|| request.getUrl().toString()
									.contains("http://192.168.164.130")) {

						// Requests to the listed script hosts are redirected to the embedded
						// server by file name: a path "/ajax/libs/mathjax/MathJax.js" becomes
						// hostPrefix + serverHost + ":" + serverPort + "/MathJax.js".
						try {
							URL url = null;
							String fileName = currentResourcePath
									.substring(currentResourcePath
											.lastIndexOf("/"),
											currentResourcePath.length());
							final String localPath = UrlConfig.hostPrefix + serverHost
									+ ":" + serverPort + fileName;

							url = new URL(localPath);

							URLConnection urlConnection = url.openConnection();

							String contentType = urlConnection.getContentType();
							String contentEncoding = urlConnection
									.getHeaderField("encoding");
							InputStream content = urlConnection
									.getInputStream();

							return new WebResourceResponse(
									contentType, contentEncoding, content);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					return super.shouldInterceptRequest(view, request);
				}

				// Legacy interceptor for platforms before API 21, which receives the URL as text.
				// It serves images the same way as the newer overload, and it also takes the image
				// path when the last path the newer overload stored contains ".gif".
				@Override
				public final WebResourceResponse shouldInterceptRequest(
						WebView view, String url) {

					if (url.contains(".gif") || url.contains(".png")
							|| url.contains(".jpg") || url.contains(".jpeg")
							|| currentResourcePath.contains(".gif")) {
						if (!saveToDb && !isPracticeMode && !isReviewMode) {
							try {
								URL Url = null;
								final String urlPath = QuizUrls.storageUrl;
								Url = new URL(urlPath
										+ url.substring(url.indexOf(":" + serverPort) + (":" + serverPort).length()));
								URLConnection urlConnection = Url.openConnection();
								String contentType = urlConnection.getContentType();
								String contentEncoding = urlConnection
										.getHeaderField("encoding");
								InputStream content = urlConnection.getInputStream();

								return new WebResourceResponse(
										contentType, contentEncoding, content);
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

						} else {
							try {
								String[] fileName = url.split("/");
								String currentImage = fileName[fileName.length - 1];
								currentImage = LessonArguments.buildLessonPath(
										QuizQuestionaireActivity.this,
										subjectId + "", lessonNumber + "", lessonId,
										currentImage);

								currentImage = currentImage.replace("file://", "");

								if (currentImage.contains(".png")) {
									return new WebResourceResponse(
											"image/png", "UTF-8",
											new FileInputStream(currentImage));
								} else if (currentImage.contains(".jpg")) {
									return new WebResourceResponse(
											"image/jpeg", "UTF-8",
											new FileInputStream(currentImage));
								} else if (currentImage.contains(".gif")) {
									return new WebResourceResponse(
											"image/gif", "UTF-8",
											new FileInputStream(currentImage));
								} else if (currentImage.contains(".jpeg")) {
									return new WebResourceResponse(
											"image/jpeg", "UTF-8",
											new FileInputStream(currentImage));
								} else if (currentResourcePath.contains(".gif")) {
									return new WebResourceResponse(
											"image/gif", "UTF-8",
											new FileInputStream(currentImage));
								} else if (currentImage.contains("cdn.mathjax.org")) {
									try {
										URL currentUrl = null;
										final String urlPath = "https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=MML_HTMLorMML";
										final String localPath = UrlConfig.hostPrefix
												+ serverHost
												+ ":8081/MathJax.js?config=MML_HTMLorMML";

										if (MediaHelper.isConnected()) {
											currentUrl = new URL(urlPath);
										} else {
											currentUrl = new URL(localPath);
										}
										URLConnection urlConnection = currentUrl
												.openConnection();

										String contentType = urlConnection
												.getContentType();
										String contentEncoding = urlConnection
												.getHeaderField("encoding");
										InputStream content = urlConnection
												.getInputStream();

										return new WebResourceResponse(
												contentType, contentEncoding,
												content);
									} catch (MalformedURLException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
					return super.shouldInterceptRequest(view, url);
				}

				@Override
				public final void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// onPageFinished can fire more than once for one position, for example after a
					// refresh; the transition runs only when the position has changed.
					if (lastPageIndex != position) {
						lastPageIndex = position;

						// The out animation hides both layouts when it ends; 600 ms later the
						// layout and the WebView slide back in, so the question appears only after
						// its page has loaded.
						Animation animation = AnimationUtils.loadAnimation(
								QuizQuestionaireActivity.this, R.anim.ctl);
						mainLayout.startAnimation(animation);
						animation
								.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(
											Animation animation) {
									}

									@Override
									public void onAnimationRepeat(
											Animation animation) {
									}

									@Override
									public void onAnimationEnd(
											Animation animation) {
										mainLayout.setVisibility(View.GONE);
										progressLayout
												.setVisibility(View.GONE);
									}
								});
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Animation anim = AnimationUtils.loadAnimation(
										QuizQuestionaireActivity.this, R.anim.slide_leftin);
								mainLayout.setAnimation(anim);
								mainLayout.setVisibility(View.VISIBLE);
								webView.setVisibility(View.VISIBLE);

                                // The learn-more link shows only when the isDorroNoPermission
                                // pref is set and the lesson id is a key of the topics JSON asset.
                                // Any missing part of lessonItem, or a parse error, hides it.
                                if (prefs.sharedPreferences.getBoolean("isDorroNoPermission", false)) {

                                    String dataItem = MediaHelper
                                            .readAssetText(MSConstants.DORRONO_TOPICS_JSON);
                                    try {
                                        JSONObject object = new JSONObject(
                                                dataItem);

                                        if (lessonItem != null) {
                                            if (lessonItem.lesson != null) {
                                                if (lessonItem.lesson.id != 0) {
                                                    if (!object.has(lessonItem.lesson.id + "")) {
                                                        learnMoreView.setVisibility(View.GONE);
                                                    } else {
                                                        learnMoreView.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    learnMoreView.setVisibility(View.GONE);
                                                }
                                            } else {
                                                learnMoreView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            learnMoreView.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        learnMoreView.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }

                                }

								if (isReviewMode) {
									// In formats 4 and 5, go-to-learn is shown unless the stored
									// referral code equals one fixed code, compared without regard
									// to case.
									if(!prefs.getReferralCode().equalsIgnoreCase("IITTEST")) {
										gotoLearnView.setVisibility(View.VISIBLE);
									}
								}
								progressLayout.setVisibility(View.GONE);
								// The pending tab becomes current only at this point, so the
								// step-indicator listener colours by the question that was on
								// screen.
								currentTabIndex = pendingTabIndex;
							}
						}, 600);
					}
				}

				// A TLS error is accepted only for a certificate that matches one loaded from
				// res/raw. The match is checked first by string form, then field by field over its
				// saved state, comparing byte arrays by content and other values with equals. Any
				// mismatch, or an empty trust list, cancels the load.
				@Override
				public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

					SslCertificate server = error.getCertificate();
					Bundle serverBundle = SslCertificate.saveState(server);
					boolean trusted = false;
					for (SslCertificate certificate : trustedCertificates) {
						if (TextUtils.equals(server.toString(), certificate.toString())) {
							Bundle certificateBundle = SslCertificate.saveState(certificate);
							Set<String> keySet = certificateBundle.keySet();

							trusted = true;
							for (String key : keySet) {
								Object serverObj = serverBundle.get(key);
								Object certificateObj = certificateBundle.get(key);

								if (serverObj instanceof byte[] && certificateObj instanceof byte[]) {
									byte[] serverBytes = (byte[]) serverObj;
									byte[] certBytes = (byte[]) certificateObj;
									if (!Arrays.equals(serverBytes, certBytes)) {
										trusted = false;
										break;
									}
								} else {
									if (serverObj != null && !serverObj.equals(certificateObj)) {
										trusted = false;
										break;
									}
								}
							}
							if (trusted) {
								handler.proceed();
								break;
							}
						}
					}
					if (!trusted) {
						handler.cancel();
						error.getPrimaryError();
					}
				}
			});
			webView.getSettings().setJavaScriptEnabled(true);
			// Mixed content is allowed, which lets the HTTPS page load HTTP sub-resources.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");

			webView.setOnLongClickListener(new ConsumeLongClickListener());
			webView.setLongClickable(false);
			webView.setHapticFeedbackEnabled(false);

			webView.getSettings().setDomStorageEnabled(true);
			// Two cache modes are set one after the other; the later one, LOAD_DEFAULT, is the one
			// in effect.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NORMAL);
			webView.getSettings().setRenderPriority(
					WebSettings.RenderPriority.HIGH);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);

			webView.getSettings().setAllowFileAccess(true);
			webView.setFocusable(false);
			webView.setFocusableInTouchMode(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setWebChromeClient(new WebChromeClient());
			webView.setPadding(0, 0, 0, 0);
			webView.requestFocus();
			// The URL path is the page name alone; LocalQuizServer.serve adds the /MathJax prefix
			// when it finds indexPage in the URI.
			webView.loadUrl("https://" + serverHost + ":" + serverPort + "/"
                    + indexPage + ".html");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the answer state of the question at currentPosition before it is shown, so JsBridge
     * adjusts the count relative to the recorded answer. Status 1 restores the selection with
     * choiceFlag 1, status 2 with choiceFlag 0, and any other status clears both and sets
     * lastChoiceIndex to -1. Revisiting a correct answer ["5"] gives [5] and choiceFlag 1, so
     * switching to a wrong option lowers correctTopicCount once.
     */
    public final void updateAttemptState() {
        int currentStatus = attemptedQuizzes.get(currentPosition).wrongCount;
        try {
            if (attemptedQuizzes.get(currentPosition).wrongCount == 1) {
                selectedOptionIds = new ArrayList<Integer>();
                for (int i = 0; i < attemptedQuizzes.get(currentPosition).answers.length; i++) {
                    selectedOptionIds.add(Integer.parseInt(attemptedQuizzes
                            .get(currentPosition).answers[i]));
                }
                lastChoiceIndex = currentPosition;
                choiceFlag = 1;
            } else if (attemptedQuizzes.get(currentPosition).wrongCount == 2) {
                selectedOptionIds = new ArrayList<Integer>();
                for (int i = 0; i < attemptedQuizzes.get(currentPosition).answers.length; i++) {
                    selectedOptionIds.add(Integer.parseInt(attemptedQuizzes
                            .get(currentPosition).answers[i]));
                }
                lastChoiceIndex = currentPosition;
                choiceFlag = 0;

            } else {
                selectedOptionIds = new ArrayList<Integer>();
                lastChoiceIndex = -1;
                choiceFlag = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the server on serverPort and loads the trusted certificates. On "Address already in
     * use" it moves to the next port and retries, so with 8081 busy it ends on 8082; because the
     * field itself changes, the page URL built later uses the new port. Other failures are only
     * printed, which leaves the server stopped and the certificates unloaded.
     */
    public final void startLocalServer() {
        try {
            localServer = new LocalQuizServer(serverHost, serverPort);
            localServer.start();
            loadCertificates();
        } catch (Exception e) {
            if (e.toString().contains("Address already in use")) {
                serverPort += 1;
                startLocalServer();
            }
            e.printStackTrace();
        }
    }

    /**
     * Embedded HTTPS server for the quiz pages, scripts and MathJax files under files/msdata/CBSE,
     * listening on serverHost and serverPort.
     */
    public final class LocalQuizServer extends NanoHTTPServer {
        public LocalQuizServer(String hostname, int port) {
            super(hostname, port);
            // Loads the keystore from assets/httpskeystore.bks with the password constant and
            // installs an SSL server socket factory, so the server answers over HTTPS. A failure
            // is printed and the socket factory is left as it was.
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                InputStream in = getAssets().open("httpskeystore.bks");
                keyStore.load(in, MSConstants.HTTPS_KEYSTORE_PASSWORD.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(keyStore, MSConstants.HTTPS_KEYSTORE_PASSWORD.toCharArray());
                SSLServerSocketFactory sslFactory = NanoHTTPServer.makeSSLSocketFactory(keyStore, keyManagerFactory);
                serverSocketFactory = new NanoHTTPServer.SecureServerSocketFactory(sslFactory);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Every response has status OK and type text/html, whatever the file. The URI is resolved
         * under files/msdata/CBSE and read with QuizUtility.readFileContent, and a URI outside
         * that folder gets an empty body. The index page lives under MathJax, so
         * "/index_posttest.html" is read from "/MathJax/index_posttest.html".
         */
        @Override
        public final NanoHTTPServer.Response serve(NanoHTTPServer.IHTTPSession request) {
            NanoHTTPServer.HTTPSession session = (NanoHTTPServer.HTTPSession) request;
            String uri = session.uri;
            Objects.toString(session.headers);
            if (uri.contains(indexPage)) {
                uri = "/MathJax" + uri;
            }
            String basePath = getFilesDir().toString() + "/msdata/CBSE";
            String text = "";
            if (isInsideBase(basePath, uri)) {
                text = QuizUtility.readFileContent(basePath, uri);
            }
            return NanoHTTPServer.newFixedLengthResponse(NanoHTTPServer.Response.Status.OK, "text/html", text);
        }

        /**
         * Compares canonical paths, so ".." segments and links are resolved first, and "/../other"
         * lands outside the base and is refused. Appending the separator keeps a sibling folder
         * such as CBSE2 from passing as being inside CBSE. An I/O error while resolving also
         * refuses the path.
         */
        private boolean isInsideBase(String basePath, String uri) {
            try {
                String base = new File(basePath).getCanonicalPath();
                String target = new File(basePath, uri).getCanonicalPath();
                return target.equals(base) || target.startsWith(base + File.separator);
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Handles Next/Submit, Previous, go-to-learn and learn-more, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_action:
                // A test question left without a choice on this visit still has its attempt tagged
                // with the current topic id; after a visit that did record a choice, the flag is
                // reset for the next question.
                if ((saveToDb || isPracticeMode) && firstVisit) {
                    try {
                        int currentTopicId = topicIds2[topicIndex];

                        attemptedQuizzes.get(currentPosition).unattemptedCount = currentTopicId;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!firstVisit) {
                    firstVisit = true;
                }

                // Ignored while a go-to-learn navigation is leaving the screen.
                if (navigating) {
                    return;
                }

                try {

                    // clickGuard stays set for two seconds, during which go-to-learn is ignored.
                    clickGuard = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickGuard = false;
                        }
                    }, 2000);

                    // Tests first run phase 2 to score the final block and phase 3 to average the
                    // topics, so averagePercent is ready by the time the confirm dialog submits.
                    if (actionView.getText().toString().equals("Submit")) {
                        if (saveToDb || isPracticeMode) {
                            handleQuizPhase(2);
                            handleQuizPhase(3);
                        }

                        showQuizDialog(4);
                    } else {

                        if (isReviewMode || isReviewSet) {
                            // In review, Next hides when moving onto the last entry: from the
                            // second-last index, the increment below lands on the last one.
                            if (currentPosition == reviewList.size() - 2) {
                                nextButton.setVisibility(View.GONE);
                            } else {
                                nextButton.setVisibility(View.VISIBLE);
                            }

                        }

                        // Tests mark an unanswered question as status 0 (phase 4) and then advance
                        // the adaptive block (phase 2) before moving on.
                        if (saveToDb || isPracticeMode) {
                            handleQuizPhase(4);
                            handleQuizPhase(2);

                        }

                        // At the end of the review list there is no next entry, so nothing
                        // changes.
                        if (isReviewMode || isReviewSet) {
                            if (currentPosition == reviewList.size() - 1) {
                                return;
                            }
                        }

                        progressLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        try {
                            if (questionNumbersList != null) {
                                questionNumbersList.smoothScrollToPosition(currentPosition);
                            }
                            if (numberAdapter != null) {
                                numberAdapter.updateQuestions(questionNumbers, currentPosition + 1, quizFormat);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The position advances only after the strip has been pointed at the next
                        // number; then the new question's recorded answer is restored.
                        currentPosition++;

                        if (!isReviewMode && !isReviewSet) {
                            updateAttemptState();
                        }

                        // Tests hide Previous (phase 5), so a test only moves forward, while the
                        // school quiz shows it (step 4).
                        if (currentPosition > 0) {
                            if (saveToDb || isPracticeMode) {
                                handleQuizPhase(5);
                            } else {
                                setupMode(4);
                            }
                        }
                        showQuestion(currentPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_previous:
                progressLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                currentPosition--;
                gotoLearnView.setVisibility(View.GONE);
                if (!isReviewMode && !isReviewSet) {
                    updateAttemptState();
                }

                if (currentPosition == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                    // reviewList is empty outside the review screens, so these checks only show
                    // Next during a review.
                    if (currentPosition < reviewList.size() - 1) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (currentPosition < reviewList.size() - 1) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }

                try {
                    // When the strip or its adapter was never built, these calls throw and the
                    // exception is caught.
                    questionNumbersList.smoothScrollToPosition(currentPosition);
                    numberAdapter.updateQuestions(questionNumbers, currentPosition, quizFormat);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showQuestion(currentPosition);
                break;
            case R.id.txt_gotolearn:
                try {
                    if (clickGuard) {
                        return;
                    }
                    // navigating is set first so Next is ignored while this screen is being
                    // replaced; mode 104 clears it again because that path can stay here on a
                    // dialog.
                    navigating = true;
                    int topicId = 0;
                    if (lessonMode == 101) {
                        topicId = reviewList.get(currentPosition).topicId;
                        openTopicReview(topicId);
                    } else if (lessonMode == 104) {
                        navigating = false;
                        int questionId = reviewList.get(currentPosition).questionId;
                        openLessonFromReview(questionId);
                    } else {
                        topicId = reviewList.get(currentPosition).topicId;
                        openTopicReview(topicId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_wzlearnmore:
                try {
                    // Opens the topic list for the lesson item; onPageFinished shows learnMoreView
                    // only when the lesson has an entry in the topics JSON.
                    Intent intent = new Intent(this,WzMSTopicListActivity.class);
                    intent.putExtra("LESSON_HOME_ITEM", lessonItem);
                    intent.putExtra("lessonNumber", lessonNumber);

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * @param poistion step
     */
    public final void handleQuizPhase(int poistion) {
        // Runs numbered steps of the adaptive test: 1 builds and checks the question set, 2
        // advances after a question, 3 averages the topic marks, 4 marks an untouched question as
        // unattempted, and 5 hides the marks and Previous.
        switch (poistion) {
            case 1:
                try {
                    marksView.setVisibility(View.INVISIBLE);
                    topicQuestionMap = new HashMap<>();
                    boolean questionAvailabilityFlag = true;
                    try {
                        // The start time is taken here, just before the question set is loaded.
                        System.gc();
                        durationMs = startTime = System.currentTimeMillis();

                        // The map holds level, then topic, then questions for topicIds2. The test
                        // runs only with exactly three levels, each holding every topic, and each
                        // topic holding exactly three questions; a missing topic list throws and
                        // counts as unavailable.
                        topicQuestionMap = DrawHelper.loadTopicQuestions(this, topicIds2);

                        if (topicQuestionMap.size() == 3) {
                            for (int level : topicQuestionMap.keySet()) {
                                SparseArray<ArrayList<QuestionDetailsModel>> topicQuestionSparse = new SparseArray<>();
                                topicQuestionSparse = topicQuestionMap.get(level);

                                if (topicQuestionSparse.size() == topicIds2.length) {
                                    for (int topic : topicIds2) {
                                        ArrayList<QuestionDetailsModel> list = new ArrayList<>();
                                        list = topicQuestionSparse.get(topic);
                                        if (list.size() != 3) {
                                            questionAvailabilityFlag = false;
                                            break;
                                        }
                                    }

                                } else {
                                    questionAvailabilityFlag = false;
                                    break;
                                }
                            }
                        } else {
                            questionAvailabilityFlag = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        questionAvailabilityFlag = false;
                    }

                    if (questionAvailabilityFlag) {
                        topicQuestionMap.toString();

                        questions = new ArrayList<>();
                        // Each topic plays two blocks of three, so 4 topics make 24 questions.
                        // attemptedQuizzes gets an unanswered entry for each question, while
                        // questions starts empty and receives its first block at level
                        // requiredStreak (2) from onQuestionsLoaded.
                        questionCount = topicIds2.length * 6;
                        for (int i = 0; i < questionCount; i++) {
                            QuizAttemptedModel model = new QuizAttemptedModel();
                            model.correctCount = 0;
                            model.skippedCount = 0;
                            model.answers = new String[]{"0"};
                            model.wrongCount = 0;
                            model.unattemptedCount = 0;
                            attemptedQuizzes.add(model);
                        }
                        currentPosition = 0;
                        onQuestionsLoaded(topicQuestionMap);
                    } else {

                        // When the set is incomplete, the reserved adaptive questions for these
                        // topics are deleted, and dialog type 2 closes the test when its button is
                        // pressed.
                        AssessmentDao quizDao = new AssessmentDao(this);
                        quizDao.openDatabase();

                        StringBuilder topicIdList = new StringBuilder();
                        for (Integer topicId : topicIds2) {
                            if (topicIdList.length() != 0) {
                                topicIdList.append(",");
                            }
                            topicIdList.append(topicId);
                        }

                        String deleteQuery = "DELETE FROM "
                                + " reserved_adaptive_questions "
                                + " WHERE "
                                + " topic_id IN (" + topicIdList.toString()
                                + ") ;";

                        quizDao.database.execSQL(deleteQuery);
                        quizDao.closeDatabase();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showQuizDialog(2);
                    }

                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }

                break;

            case 2:

                if (isPracticeMode) {
                    marksView.setVisibility(View.INVISIBLE);
                }
                // consecutiveCount counts questions in the current block; after every third
                // question the next level is chosen and the next block appended.
                consecutiveCount++;

                if (consecutiveCount == 3) {
                    // Level choice: on a topic's first block (requiredStreak 2), two or more
                    // correct answers earn the bonus and level 3 next, while fewer give level 1
                    // and no bonus. On the second block, two or more correct set level 3 again,
                    // and any bonus set earlier is kept.
                    if (correctTopicCount >= 2) {
                        if (requiredStreak == 2) {
                            bonusFlag = true;
                        }
                        requiredStreak = 3;
                    } else {
                        if (requiredStreak == 2) {
                            bonusFlag = false;
                            requiredStreak = 1;
                        }
                    }
                    consecutiveCount = 0;

                    // After six questions the topic is scored as (correct + 3 if bonus) * 100 / 9,
                    // where correctTopicCount spans both blocks. Two right then three more at
                    // level 3 gives (5 + 3) * 100 / 9 = 88.9; one right then three at level 1
                    // gives 4 * 100 / 9 = 44.4. The counters then reset and topicIndex moves to
                    // the next topic.
                    if ((currentPosition + 1) % 6 == 0) {
                        double mark = (double) correctTopicCount;
                        if (bonusFlag) {
                            mark += 3;
                        }
                        mark = ((mark * 100) / 9.0);

                        totalScore += mark;
                        topicScores.put(currentTopic, mark);

                        correctTopicCount = 0;
                        requiredStreak = 2;
                        bonusFlag = false;

                        topicIndex++;
                    }
                    // Appends the next block: the questions of the topic at topicIndex for level
                    // requiredStreak.
                    onQuestionsLoaded(topicQuestionMap);
                }

                break;

            case 3:
                // With marks 88.9 and 44.4 over two topics, this gives 66.7.
                averagePercent = totalScore
                        / ((double) topicIds2.length);
                break;


            case 4:
                // A test entry with correctCount still 0 has no recorded answer, since
                // recordAnswer writes the question id there; such a question is stored as status 0
                // with answer "0".
                if (attemptedQuizzes.get(currentPosition).correctCount == 0) {
                    String[] ansArray = {"0"};
                    recordAnswer(currentPosition, 0, 0, ansArray);
                }
                break;
            case 5:
                marksView.setVisibility(View.INVISIBLE);
                prevButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        menu.findItem(R.id.feedbackTab).setVisible(true);
        menu.findItem(R.id.menu_refresh).setVisible(true);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The feedback dialog receives the question and topic ids that showQuestion set most
        // recently.
        if (id == R.id.feedbackTab) {
            MSConstants.feedbackFlag = false;
            new FeedbackDialog(QuizQuestionaireActivity.this, quizSetDescription,
                    questionsParentLayout, subjectId,
                    currentQuestionId, currentTopic);
            return true;
        } else if (id == R.id.menu_refresh) {
            // Refresh writes and loads the current question's page again; onPageFinished skips the
            // slide because the position has not changed.
            showQuestion(currentPosition);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a long snackbar with a white background, black text of up to ten lines and an OK
     * action.
     */
    public final void showSnackbar(String message) {
        View container = findViewById(R.id.rootLayout);
        Snackbar mSnackBar = Snackbar.make(container, message, Snackbar.LENGTH_LONG);
        mSnackBar.setAction("OK", new SnackbarActionListener(mSnackBar));
        ColorStateList colorStateList = ColorStateList
                .valueOf(Color.parseColor("#ffffff"));
        mSnackBar.getView().setBackgroundTintList(colorStateList);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) mSnackBar.getView();
        TextView mainTextView = (TextView) layout
                .findViewById(R.id.snackbar_text);
        mainTextView.setTextColor(Color.parseColor("#000000"));
        mainTextView.setMaxLines(10);
        mainTextView.setGravity(4);
        mainTextView.setJustificationMode(1);
        mSnackBar.show();

    }

    /**
     * The parameter is the level map; this.questions is the flat list it appends to. With
     * topicIds2 {12, 15}, topicIndex 0 and level 2, it adds the three level-2 questions of topic
     * 12 and then shows the question at currentPosition. A missing level, topic or index throws,
     * is caught, and nothing is added.
     */
    public final void onQuestionsLoaded(HashMap<Integer, SparseArray<ArrayList<QuestionDetailsModel>>> questions) {
        try {
            int currentTopicId = topicIds2[topicIndex];
            Objects.toString(questions);
            SparseArray<ArrayList<QuestionDetailsModel>> questionSparse = questions.get(requiredStreak);

            this.questions.addAll(questionSparse.get(topicIds2[topicIndex]));
            if (currentPosition == 0) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            showQuestion(currentPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the attempted questions for a review; with filterTopicId above 0, only that topic's
     * entries are kept. The review set also sizes the step indicator and the number strip to the
     * filtered list. A position of -1 from the launch extras starts at the first question, and an
     * empty input leaves the screen unchanged.
     */
    public final void onAttemptsLoaded(ArrayList<AttemptedQuestionDetailsModel> quizAttemptedModels) {
        try {
            reviewList = new ArrayList<>();
            if (filterTopicId > 0) {
                for (int i = 0; i < quizAttemptedModels.size(); i++) {
                    AttemptedQuestionDetailsModel model = quizAttemptedModels
                            .get(i);
                    if (model.topicId == filterTopicId) {
                        reviewList.add(model);
                    }
                }
            } else {
                reviewList = quizAttemptedModels;
            }

            if (quizAttemptedModels.size() > 0) {
                if (isReviewSet) {
                    questionCount = reviewList.size();
                    stepIndicator.setTabCount(questionCount);
                    stepIndicator.refreshTabs();

                    setupQuestionNumbers(reviewList);
                }

                if (currentPosition == -1) {
                    currentPosition = 0;
                }
                showQuestion(currentPosition);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the questions for the school quiz. Each question gets an unanswered attempt entry
     * with its id in correctCount, and questionCount is set so the instruction dialog (step 5) can
     * show it. The id lists are kept for submitQuiz and logged in the quiz-attempted event. In
     * practice mode it runs only phase 3.
     */
    public final void onQuizDataLoaded(ArrayList<QuestionDetailsModel> questions, ArrayList<Integer> topicIdList, ArrayList<Integer> lessonIdList, ArrayList<Integer> subjectIdList, ArrayList<Integer> questionIdList, ArrayList<Integer> topicSetIdList) {
        try {
            ArrayList<ModelQuestionNumbers> questionNumbers = new ArrayList<>();
            this.questions = questions;
            attemptedQuizzes.size();
            for (int i = 0; i < this.questions.size(); i++) {
                QuizAttemptedModel model = new QuizAttemptedModel();
                model.correctCount = this.questions.get(i).questionId;
                model.skippedCount = 0;
                model.answers = new String[]{"0"};
                model.wrongCount = 0;
                model.unattemptedCount = 0;
                attemptedQuizzes.size();
                attemptedQuizzes.add(model);
            }

            questionCount = this.questions.size();
            if (isPracticeMode) {
                handleQuizPhase(3);
            } else {
                topicIds = topicIdList;
                lessonIds = lessonIdList;
                topicSetIds = topicSetIdList;
                subjectIds = subjectIdList;
                questionIds = questionIdList;
                int quizId = Integer.valueOf(this.quizSetId);

                AnalyticsManager.getInstance(this).logQuizAttempted(quizId, topicIdList, lessonIdList, subjectIdList, topicSetIdList, questionIdList);
                setupMode(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showLoadError() {
        try {
            progressDialog.dismiss();
            Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts at the lesson list in a new task, clearing this activity and every other activity
     * of the old task.
     */
    @Override
    public final void onLoginComplete() {
        try {
            Intent intent = new Intent(this, LessonListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues the work loadQuizContent began once MathJax has been extracted, taking the same
     * path it would have taken if the files had already existed.
     */
    @Override
    public final void onExtractionComplete() {
        try {
            progressDialog.dismiss();
            if (!isReviewMode && !isReviewSet) {
                startQuizFlow();
            } else if (isReviewMode) {
                onAttemptsLoaded(reviewList);
            } else if (isReviewSet) {
                try {
                    new AttemptedQuestionsTask(this, userQuizSetDetailId, this).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on the number strip, but only in the school quiz and the review set. It jumps
     * straight to the tapped position and shows Previous when that position is past the first
     * question.
     */
    @Override
    public final void onQuestionSelected(int position) {
        try {
            if (!isPracticeMode && !saveToDb && !isReviewMode) {

                if (isReviewSet) {
                    if (position == questionNumbers.size() - 1) {
                        nextButton.setVisibility(View.GONE);
                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
                currentPosition = position;
                if (position == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                    if (currentPosition < reviewList.size() - 1) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (position < reviewList.size() - 1) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
                progressLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                if (currentPosition > 0 && !saveToDb && !isPracticeMode) {
                    setupMode(4);
                }
                showQuestion(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses each raw resource in CERT_RAW_IDS as an X.509 certificate and adds it to
     * trustedCertificates. An unparseable file is skipped and a read error printed, so the
     * remaining files still load. Each call appends, so the list grows if the method runs again.
     */
    public final void loadCertificates() {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            for (int resourceId : CERT_RAW_IDS) {
                try (InputStream inputStream = getResources().openRawResource(resourceId);
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream)) {
                    Certificate certificate = certificateFactory.generateCertificate(bufferedInputStream);

                    if (certificate instanceof X509Certificate) {
                        X509Certificate x509Certificate = (X509Certificate) certificate;
                        SslCertificate sslCertificate = new SslCertificate(x509Certificate);
                        trustedCertificates.add(sslCertificate);
                    }
                } catch (CertificateException ignored) {
                    // an unreadable certificate is skipped
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw resources holding the certificates that onReceivedSslError accepts.
     */
    public static final int[] CERT_RAW_IDS = new int[]{R.raw.dalbetro};


    /**
     * Callers pass the time value computed in showQuizDialog, not a status. Attempts are tallied
     * by the status recordAnswer keeps in wrongCount (1 correct, 2 wrong, 0 unattempted) before
     * submitting.
     */
    private void submitQuiz(int timeTaken) {
        try {
            correctCount = 0;
            wrongCount = 0;
            skippedCount = 0;
            // Tallies by status: statuses [1, 2, 0, 1] give 2 correct, 1 wrong and 1 skipped; any
            // other status value is not counted.
            for (int i = 0; i < attemptedQuizzes.size(); i++) {
                if (attemptedQuizzes.get(i).wrongCount == 1) {
                    correctCount++;
                } else if (attemptedQuizzes.get(i).wrongCount == 2) {
                    wrongCount++;
                } else if (attemptedQuizzes.get(i).wrongCount == 0) {
                    skippedCount++;
                }
            }

            // QuizSubmitTask receives the counts, the time taken and every id list gathered in
            // onQuizDataLoaded.
            new QuizSubmitTask(QuizQuestionaireActivity.this,
                    QuizQuestionaireActivity.this, correctCount, wrongCount, skippedCount, timeTaken, quizSetId, attemptedQuizzes, questionIds, subjectIds, topicSetIds, lessonIds, topicIds).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The school quiz has gone to the server: the submitted dialog (type 5) stops the server and
     * the timer, and its OK closes the quiz.
     */
    @Override
    public final void onQuizSubmitted() {
        showQuizDialog(5);
    }

    /**
     * One layout serves four dialogs chosen by type: 1 time up, 2 questions unavailable, 4 confirm
     * submit, and 5 submitted; any other value shows the layout with its default texts. An outside
     * tap cannot close it, Cancel dismisses it, and the back key goes to DialogBackKeyListener.
     */
    public final void showQuizDialog(int i) {
        try {
            final int type = i;
            final Dialog dialog = new Dialog(QuizQuestionaireActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_quizendsubmit);
            dialog.setCanceledOnTouchOutside(false);
            dialogTitleView = (TextView) dialog.findViewById(R.id.txt_title);
            dialogMsgView = (TextView) dialog.findViewById(R.id.txt_msg);
            cancelView = (TextView) dialog.findViewById(R.id.txt_cancel);
            TextView actionView = (TextView) dialog.findViewById(R.id.txt_action);
            actionView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            if (type == 1) {
                dialogTitleView.setText(QuizUtility.timeUpTitle);
                dialogMsgView.setText(QuizUtility.timeUpMessage);
                actionView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);

                // Time up submits by itself after three seconds, with no buttons shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The value sent is totalTime minus remainingTime, plus one when timeLimit
                        // minus savedRemaining exceeds 30: totalTime 29, remainingTime 10,
                        // timeLimit 60 and savedRemaining 20 give 19 + 1 = 20.
                        int tempRemainingTime = totalTime - remainingTime;
                        if (timeLimit - savedRemaining > 30) {
                            tempRemainingTime = tempRemainingTime + 1;
                        }

                        submitQuiz(tempRemainingTime);
                        dialog.dismiss();

                    }
                }, 3 * 1000);
            } else if (type == 2) {
                dialogTitleView.setText("Something went wrong!");
                dialogMsgView.setText("For " + quizSetDescription + "\n"
                        + QuizUtility.tryAgainMessage);
                cancelView.setVisibility(View.GONE);
                actionView.setText("Okay");
            } else if (type == 4) {
                if (saveToDb && quizSetName.equalsIgnoreCase("Pre-Test")) {
                    dialogTitleView.setText(QuizUtility.preTestSubmissionTitle);
                    dialogMsgView.setText(QuizUtility.testSubmitMessage);
                } else if (saveToDb && quizSetName.equalsIgnoreCase("Post-Test")) {
                    dialogTitleView.setText(QuizUtility.postTestSubmissionTitle);
                    dialogMsgView.setText(QuizUtility.testSubmitMessage);
                } else {
                    dialogTitleView.setText(QuizUtility.quizSubmissionTitle);
                    dialogMsgView.setText(QuizUtility.quizSubmitMessage);
                }
                actionView.setText("Submit");

            } else if (type == 5) {
                try {
                    // In the submitted dialog, the server and the timer stop as soon as it is
                    // built, before OK is pressed.
                    localServer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(timerTask);
                dialogTitleView.setText(QuizUtility.quizSubmissionTitle);
                dialogMsgView.setText(QuizUtility.quizSubmittedMessage);
                actionView.setText("OK");
                cancelView.setVisibility(View.GONE);
            }


            cancelView.setOnClickListener(new DialogDismissListener(dialog));
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 2) {
                        dialog.dismiss();
                        finish();
                    } else if (type == 5) {
                        dialog.dismiss();
                        finish();

                    } else if (type == 4) {
                        // Confirm submit. The school quiz sends its answers. Tests turn startTime
                        // and durationMs into elapsed milliseconds, save a Pre-Test or Post-Test
                        // score with ScoreSaveTask, and show the result immediately.
                        int tempRemainingTime = totalTime - remainingTime;
                        if (timeLimit - savedRemaining > 30) {
                            tempRemainingTime = tempRemainingTime + 1;
                        }

                        if (!saveToDb && !isPracticeMode) {
                            submitQuiz(tempRemainingTime);
                        } else {
                            startTime = System.currentTimeMillis() - startTime;
                            durationMs = System.currentTimeMillis() - durationMs;
                            if (saveToDb && quizSetName.equalsIgnoreCase("Post-Test")) {
                                new ScoreSaveTask(QuizQuestionaireActivity.this,
                                        assessmentDetails, averagePercent, startTime,
                                        "posttest").executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
                            } else if (saveToDb && quizSetName.equalsIgnoreCase("Pre-Test")) {
                                new ScoreSaveTask(QuizQuestionaireActivity.this,
                                        assessmentDetails, averagePercent, startTime,
                                        "pretest").executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
                            }

                            // Exactly 100 is shown as "100", and any other score with one decimal,
                            // so 66.666 shows as "66.7".
                            String scoreString = averagePercent == 100.0 ? "100" : String.valueOf(String.format("%.1f", averagePercent));
                            showResultDialog(averagePercent, scoreString);

                        }
                        dialog.dismiss();

                    }
                }
            });

            dialog.setOnKeyListener(new DialogBackKeyListener(dialog));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a test's result and stores it. Saved tests get answer rows and reserved adaptive
     * questions, Pre-Test and Post-Test update the lesson repository, a logged-in user gets a
     * TestCompleted event, and saved tests are reported online through
     * app.quiz.report.QuizSubmitTask. It needs assessmentDetails from initAssessmentState.
     */
    private void showResultDialog(double averagePercent2, String scoreString) {

        prefs.incrementNoOfPstAsstAttemptedPerLesson(lessonId);

        try {
            localServer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Runtime.getRuntime().gc();
        System.gc();

        final Dialog dialog = new Dialog(QuizQuestionaireActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_testresult);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Phones get a full-width dialog; tablets get four sevenths of the screen width, which is
        // 800 px on a 1400 px screen.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            dialog.getWindow().setLayout(screenWidth * 4 / 7,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        dialog.show();
        Runtime.getRuntime().gc();
        System.gc();

        dialog.setOnKeyListener(new QuizExitKeyListener(this, dialog));

        TextView moodText = (TextView) dialog.findViewById(R.id.txt_resultmood);
        TextView yourResult = (TextView) dialog.findViewById(R.id.txt_result);
        TextView resultExplain = (TextView) dialog
                .findViewById(R.id.txt_resultexplanation);
        TextView resultReview = (TextView) dialog.findViewById(R.id.txt_review);
        TextView resultAction = (TextView) dialog.findViewById(R.id.txt_startlesson);
        ImageView resultImage = (ImageView) dialog.findViewById(R.id.img_resultmood);
        TextView shareScore = (TextView) dialog.findViewById(R.id.shareScore);
        yourResult.setText(scoreString + "%");

        shareScore.setOnClickListener(new ShareScoreClickListener(this, yourResult));

        // The mood bands use strict comparisons against whole numbers, so fractional scores move
        // up a band: 79.5 falls in the 80 to 99 band and 39.5 in the 40 to 59 band.
        if (averagePercent2 == 100) {
            moodText.setText(R.string.quizTestResultGreeting100);
            resultExplain.setText(R.string.quizPostTestResult100Marks);
            resultImage.setImageResource(R.drawable.img_emoji_5);
        } else if (averagePercent2 > 79 && averagePercent2 < 100) {
            moodText.setText(R.string.quizPostTestResultGreeting80_99);
            resultExplain.setText(R.string.quizPostTestResult80_99Marks);
            resultImage.setImageResource(R.drawable.img_emoji_3);
        } else if (averagePercent2 > 59 && averagePercent2 < 80) {
            moodText.setText(R.string.quizPostTestResultGreeting60_79);
            resultExplain.setText(R.string.quizPostTestResult60_79Marks);
            resultImage.setImageResource(R.drawable.img_emoji_2);
        } else if (averagePercent2 > 39 && averagePercent2 < 60) {
            moodText.setText(R.string.quizPostTestResultGreeting40_59);
            resultExplain.setText(R.string.quizPostTestResult40_59Marks);
            resultImage.setImageResource(R.drawable.img_emoji_1);
        } else {
            moodText.setText(R.string.quizPostTestResultGreeting0_39);
            resultExplain.setText(R.string.quizPostTestResult0_39Marks);
            resultImage.setImageResource(R.drawable.img_emoji_sad);
        }

        resultAction.setOnClickListener(new DismissAndFetchClickListener(this, dialog));

        if (saveToDb && quizSetName.equalsIgnoreCase("Pre-Test")) {
            resultReview.setText("Review Pre-Test");
        }

        // updated assessment db for score
        AssessmentDbHelper assessmentDbHelper = new AssessmentDbHelper(
                QuizQuestionaireActivity.this);
        PackageInfo packageInfo = null;
        try {
            packageInfo = assessmentDbHelper.context.getPackageManager()
                    .getPackageInfo(assessmentDbHelper.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        String strPath = Prefs.getDatabasePath() + "/assessment_db.db";
        assessmentDbHelper.database = SQLiteDatabase.openDatabase(strPath, null,
                SQLiteDatabase.CREATE_IF_NECESSARY
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        ArrayList<AttemptedQuestionDetailsModel> attemptedDetails = new ArrayList<AttemptedQuestionDetailsModel>();

        // The current time in milliseconds tags every row of this attempt as one quiz set.
        String uniqueQuizSetId = String.valueOf(System.currentTimeMillis());
        attemptedQuizzes.size();

        ArrayList<ContentValues> contentValues = new ArrayList<ContentValues>();
        ArrayList<ContentValues> contentValuesArr = new ArrayList<ContentValues>();

        ArrayList<Integer> questionIds = new ArrayList<Integer>();
        for (int i = 0; i < attemptedQuizzes.size(); i++) {
            if (questionIds.contains(attemptedQuizzes.get(i).correctCount)) {
                int questionId = attemptedQuizzes.get(i).correctCount;
                attemptedQuizzes.remove(i);
                return;
            } else {
                questionIds.add(attemptedQuizzes.get(i).correctCount);
            }
            // Each attempt entry is joined with the question at the same index, so
            // attemptedQuizzes and questions must stay aligned.
            AttemptedQuestionDetailsModel model = new AttemptedQuestionDetailsModel();
            model.attemptedAnswerId = Integer.parseInt(attemptedQuizzes.get(i).answers[0]);
            model.attemptedAnswerIds = attemptedQuizzes.get(i).answers;
            model.attemptStatus = attemptedQuizzes.get(i).wrongCount;
            model.question = questions.get(i).question;
            model.explanation = questions.get(i).explanation;
            model.options = questions.get(i).options;
            model.rightAnswers = questions.get(i).rightAnswers;
            model.questionId = questions.get(i).questionId;
            model.topicId = attemptedQuizzes.get(i).unattemptedCount;
            attemptedDetails.add(model);
            ContentValues contentValue = null;
            // A saved test writes one result row per question, with the answer ids as a JSON array
            // such as ["5","3"], the topic's mark, the overall percentage and a 1-based order. It
            // also writes one reserved_adaptive_questions row with status 0.
            if (saveToDb) {
                int index = i + 1;
                List<String> list = Arrays.asList(attemptedQuizzes.get(i).answers);
                JSONArray jsonArray = new JSONArray(list);
                contentValue = new ContentValues();
                contentValue.put("chapter_id", lessonId);

                contentValue.put("topic_id",
                        attemptedQuizzes.get(i).unattemptedCount);
                contentValue.put("question_id", questions.get(i).questionId);
                contentValue.put("attempted_ans_staus",
                        attemptedQuizzes.get(i).wrongCount);
                contentValue.put("attempted_ans_ids",
                        jsonArray.toString());

                contentValue.put("quizset_id", uniqueQuizSetId);
                contentValue.put("topic_score",
                        topicScores.get(attemptedQuizzes.get(i).unattemptedCount));

                contentValue.put("score_percentage", averagePercent2);

                String quizType = "";
                if (quizSetName.equals("Post-Test")) {
                    quizType = "post";
                } else {
                    quizType = "pre";
                }

                contentValue.put("quiz_type",
                        quizType);
                contentValue.put("sync_status", 0);
                contentValue.put("duration", durationMs);
                contentValue.put("quiz_from", "app");
                contentValue.put("ques_order", index);
                contentValues.add(contentValue);

                ContentValues cv = new ContentValues();
                cv.put("topic_id",
                        attemptedQuizzes.get(i).unattemptedCount);
                cv.put("level", attemptedQuizzes.get(i).unattemptedCount);
                cv.put("status", 0);
                cv.put("questions", questions.get(i).questionId);
                contentValuesArr.add(cv);

            }
        }

        if (contentValues.size() > 0) {
            QuizUtils.replacePreviousPosttests(QuizQuestionaireActivity.this, contentValues);
        }

        if (contentValuesArr.size() > 0) {
            AssessmentDao quizDao = new AssessmentDao(QuizQuestionaireActivity.this);
            quizDao.openDatabase();

            SQLiteDatabase sqlDatabase = quizDao.database;
            try {
                // The reserved rows are inserted in one transaction, so either all of them are
                // kept or, on an error, none are.
                sqlDatabase.beginTransaction();
                for (int i = 0; i < contentValuesArr.size(); i++) {
                    sqlDatabase.insert("reserved_adaptive_questions", null,
                            contentValuesArr.get(i));
                }
                sqlDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqlDatabase.endTransaction();
                quizDao.closeDatabase();
            }
        }

        LessonRepository lessonRepository = LessonRepository.getInstance(QuizQuestionaireActivity.this);

        // Post-Test completes its assessment record with the score; Pre-Test disables its record
        // first and then completes it. countRecords receives the lesson id together with 1 or 0
        // for the kind of test.
        if (quizSetName.equalsIgnoreCase("Post-Test")) {
            int tableId = lessonRepository.countRecords(
                    assessmentDetails.lessonId, 1);
            lessonRepository.completeAssessment(tableId, averagePercent2);
        } else if (quizSetName.equalsIgnoreCase("Pre-Test")) {
            int tableId = lessonRepository.countRecords(
                    assessmentDetails.lessonId, 0);
            lessonRepository.disableAssessment(tableId);
            lessonRepository.completeAssessment(tableId, averagePercent2);
        }

        String strSubject = "";
        int subjectId = 0, lessonNoString = 0, lessonIdString = 0;
        String testName = "", lessonName = "", testType = "";

        if (quizSetName.equalsIgnoreCase("Pre-Test")) {
            subjectId = assessmentDetails.subjectId;
            lessonNoString = assessmentDetails.lessonNumber;
            lessonIdString = assessmentDetails.lessonId;

            strSubject = "";

            if (subjectId == 2) {
                strSubject = "Science";
            } else {
                strSubject = "Maths";
            }

            testName = "pretest";
            testType = "0";
            lessonName = assessmentDetails.description;

            AnalyticsManager analyticsManager = AnalyticsManager
                    .getInstance(QuizQuestionaireActivity.this);
            if (analyticsManager.isLoggedIn()) {
                // The duration is sent in seconds, so 125000 ms becomes 125.0.
                double duration = durationMs / 1000.0;
                double threeHrs = 3 * 60 * 60;
                if (duration > threeHrs) {
                    // durations over 3 hours (10800 sec) are recorded as 5 minutes
                    duration = 5 * 60;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SubjectName", strSubject);
                    jsonObject.put("SubjectID", subjectId);
                    jsonObject.put("LessonID", lessonIdString + "");
                    jsonObject.put("LessonName", lessonName);
                    jsonObject.put("LessonNumber", lessonNoString + "");
                    jsonObject.put("TestName", testName);
                    jsonObject.put("TestType", testType);
                    jsonObject.put("TestScore", averagePercent2);
                    jsonObject.put("Duration", duration);
                    jsonObject.put("LongDate", System.currentTimeMillis());
                    jsonObject.put("Date", AnalyticsManager.currentTimestamp());
                    jsonObject.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                    analyticsManager.logEvent("TestCompleted", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }

            }
        } else if (quizSetName.equalsIgnoreCase("Post-Test")) {
            subjectId = assessmentDetails.subjectId;
            lessonNoString = assessmentDetails.lessonNumber;
            lessonIdString = assessmentDetails.lessonId;
            strSubject = "";
            if (subjectId == 2) {
                strSubject = "Science";
            } else {
                strSubject = "Maths";
            }
            testName = "posttest";
            lessonName = assessmentDetails.description;
            testType = "1";

            AnalyticsManager analyticsManager = AnalyticsManager
                    .getInstance(QuizQuestionaireActivity.this);
            if (analyticsManager.isLoggedIn()) {
                double duration = durationMs / 1000.0;
                double threeHrs = 3 * 60 * 60;
                if (duration > threeHrs) {
                    // durations over 3 hours (10800 sec) are recorded as 5 minutes
                    duration = 5 * 60;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SubjectName", strSubject);
                    jsonObject.put("SubjectID", subjectId);
                    jsonObject.put("LessonID", lessonIdString + "");
                    jsonObject.put("LessonName", lessonName);
                    jsonObject.put("LessonNumber", lessonNoString + "");
                    jsonObject.put("TestName", testName);
                    jsonObject.put("TestType", testType);
                    jsonObject.put("TestScore", averagePercent2);
                    jsonObject.put("Duration", duration);
                    jsonObject.put("LongDate", System.currentTimeMillis());
                    jsonObject.put("Date", AnalyticsManager.currentTimestamp());
                    jsonObject.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                    analyticsManager.logEvent("TestCompleted", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }
        if (saveToDb) {
            // this.subjectId is the field; the local subjectId declared above shadows it.
            String subjectName = this.subjectId == 1 ? "Maths"
                    : "Science";

            int questionIdsArray[] = new int[questions.size()];
            for (int i = 0; i < questions.size(); i++) {
                questionIdsArray[i] = questions.get(i).questionId;
            }
            // The online report is sent only when connected. Topic ids are mapped from their old
            // record ids, subject ids are found by class and subject name, and everything goes to
            // app.quiz.report.QuizSubmitTask together with the per-topic marks.
            if (MediaHelper.isConnected()) {
                int[] topicIdByOld = QuizUtils.getTopicIdsByOldRecordIds(
                        QuizQuestionaireActivity.this, topicIds2);

                int[] topicIdsInt = QuizUtils.getTopicIdsByRecord(
                        lessonId, QuizQuestionaireActivity.this);
                int classId = Integer.parseInt(MSConstants.CLASS_ID);

                int[] subjectIds = new int[]{};

                AssessmentDbHelper assessmentDb = new AssessmentDbHelper(QuizQuestionaireActivity.this);
                PackageInfo info = null;
                try {
                    info = assessmentDb.context.getPackageManager()
                            .getPackageInfo(assessmentDb.context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }

                String strPathOld = Prefs.getDatabasePath() + "/assessment_db.db";
                assessmentDb.database = SQLiteDatabase.openDatabase(strPathOld, null,
                        SQLiteDatabase.CREATE_IF_NECESSARY
                                | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                try {
                    String query = "Select id from subjects WHERE class_id = "
                            + classId + " AND subject_name = '" + subjectName
                            + "';";

                    Cursor cursor = assessmentDb.database.rawQuery(query, null);

                    int count = cursor.getCount();

                    if (count > 0) {
                        subjectIds = new int[count];
                        int index = 0;
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            subjectIds[index] = cursor.getInt(cursor
                                    .getColumnIndexOrThrow("id"));
                            index++;
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new app.quiz.report.QuizSubmitTask(QuizQuestionaireActivity.this,
                        topicIdByOld, topicIdsInt, subjectIds,
                        questionIdsArray, questions.size(),
                        attemptedQuizzes, durationMs, uniqueQuizSetId,
                        quizSetName, averagePercent2, topicScores).execute();
            }

            // Both timing fields are zeroed once the result has been passed on.
            startTime = 0;
            durationMs = 0;
        }

        // The review button of the result dialog is handled by PostTestStartListener.
        resultReview.setOnClickListener(new PostTestStartListener(this, dialog));

    }
}
