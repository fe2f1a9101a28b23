package com.bradenor.dalbetro.util;

import com.bradenor.dalbetro.models.StudentResultModel;

import java.util.ArrayList;

/**
 * App-wide constants and shared run-time state.
 *
 * The server settings (HOST, ASSET_TYPE and the analytics keys) are set by MSApplication from the
 * manifest meta-data. Every backend URL is built from HOST by applySettings(), which runs once
 * when this class loads and again from Initializer.init once the manifest values are in, so the
 * URLs always point at the configured host. HOST keeps its trailing slash; the *_BASE_URL values
 * meant for Retrofit end with a slash too, and getBaseUrl() gives the host without one for callers
 * that append "/index.php/...".
 */
public final class MSConstants {

	private MSConstants() {
	}

	// ---------------------------------------------------------------- settings from the manifest

	/** Backend host with trailing slash, for example "http://127.0.0.1:8321/". Set from MS_*_HOST. */
	public static String HOST = "";
	/**
	 * Asset type of the lesson downloads, also the asset id the asset lists are filtered on. Set
	 * from MS_*_ASSET_TYPE_LESSON_ASSET.
	 */
	public static String ASSET_TYPE = "lessonasset";
	public static String MIXPANEL_AUTH_KEY;
	public static String MIXPANEL_PROJECT_TOKEN;
	public static boolean MIXPANEL_ENABLED;

	// Keys and accounts of outside services. None are kept in the sources: they stay empty
	// unless configured.
	public static String MAIL_API_KEY = "";
	public static String RAZORPAY_KEY = "";
	public static String ADMIN_USERNAME = "";
	public static String ADMIN_PASSWORD = "";
	public static String STORE_ADMIN_USERNAME = "";
	public static String STORE_ADMIN_PASSWORD = "";
	public static String STORE_TOKEN_KEY = "storeToken";

	// ---------------------------------------------------------------- product

	/** Grade of this app (package ...g09.s02). */
	public static final int GRADE_NUMBER = 9;
	public static String CLASS_ID = "9";
	public static String classNumber = "" + GRADE_NUMBER;
	public static String board = "CBSE";
	public static String APP_CODE = "cbse_g09";
	public static String PACKAGE_NAME = "com.bradenor.dalbetro.cbse.g09.s02";
	public static String DOMAIN = "India";
	public static String appVersionKey = "appVersion";
	public static String PERMISSION_NAME = "mobile_app";
	public static String FEEDBACK_SUBJECT_TAG = "[Grade 9]";
	public static String FEEDBACK_FILE_PREFIX = "feedback_";
	public static String ratingFilePrefix = "rating_";
	public static String callbackFilePrefix = "callback_";
	public static String NOTIFICATION_CHANNEL_NAME = "Updates";
	public static String NOTIFICATION_CHANNEL_DESCRIPTION = "Lesson and account updates";
	public static String JSON_DATA_PARAM = "cbse";

	public static ArrayList<String> sectionNames = new ArrayList<>();
	public static ArrayList<StudentResultModel> studentResults = new ArrayList<>();

	// ---------------------------------------------------------------- current selection

	/** The subject last chosen: 1 maths, 2 science. */
	public static int currentSubjectId = 1;
	public static int userTypeId;
	public static int questionType;
	public static int solvedQuestionMode;
	public static String funQuizDate = "";
	public static String baseUrl = "";
	public static String currentGradePath = "";
	public static String gradePath09 = "grade09";
	public static String gradePath10 = "grade10";

	// ---------------------------------------------------------------- screen and view state

	/** True once a screen has handed its libGDX listener to the screen browser. */
	public static boolean isGdxScreen;
	public static boolean navigationPending;
	public static boolean interactionMode;
	public static boolean tableinteractive;
	public static boolean isRatio_4x3;
	public static boolean accelerometerEnabled;
	public static boolean quizLoading;
	public static boolean testSubmitted;
	/** True when the feedback dialog is to send the cached screenshot (MediaHelper.cachedBitmap); the screens clear it before they open the dialog. */
	public static boolean feedbackFlag;

	// ---------------------------------------------------------------- assessments

	/** Difficulty levels per topic in the adaptive assessments. */
	public static final int LEVEL_COUNT = 3;
	public static final int SCORE_PER_POINT = 10;

	public enum AssessmentType {
		PRE_TEST, POST_TEST, FORM_TEST
	}

	/** Queued service calls; serviceId picks the body layout and URL in RequestQueue. */
	public enum HttpServiceType {
		ASSESSMENT_SCORE(0),
		SCREEN_VISIT(1),
		SYNC_IDS(2),
		USER_PROFILE_UPDATE(3),
		EMAIL_IDS(4),
		DEVICE_REMARKS(5),
		CHANGE_PASSWORD(6),
		TIMESPENT_SAVE(7),
		EVENT_TRACKING(8),
		SCHOOL(9),
		GROUP(10),
		CHANGE_PROFILE_PICTURE(11),
		OPEN_ID(12),
		CLEAR_OTP_DATA(13);

		public final int serviceId;

		HttpServiceType(int serviceId) {
			this.serviceId = serviceId;
		}
	}

	/** Service ids the sync adapter sends, in order. */
	public static final int[] SYNC_SERVICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

	public static final int schoolCodeRequest = 1;
	public static final int referralCodeRequest = 2;

	// ---------------------------------------------------------------- media and assets

	public static String AUDIO_EXTENSION = ".mp3";
	public static String CITY_LIST_ASSET = "cities.json";
	public static String DORRONO_RESOURCE_FILE = "dorrono/resources.json";
	public static String DORRONO_TOPICS_JSON = "dorrono/topics.json";
	public static String WZ_TOPICS_FILE = "dorrono/wz_topics.json";
	public static String dorroNoConfigFile = "dorrono_config.json";
	/** Password of assets/httpskeystore.bks, the key of the local HTTPS servers (quiz pages, homework texts). */
	public static final String HTTPS_KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";

	// Keys of a voice-over language entry.
	public static final String CON = "con";
	public static final String LANG = "lang";
	public static final String LANG_IN = "lang_in";
	public static final String PITCH = "pitch";

	// ---------------------------------------------------------------- backend URLs (from HOST)

	public static String BASE_URL, SERVER_URL, SERVER_NEW_URL, API_BASE_URL, AUTH_BASE_URL,
			OTP_BASE_URL, ANALYTICS_BASE_URL,
			ANALYTICS_URL, PORTRAIT_BASE_URL;
	public static String SAVE_ASSESSMENT_URL, SCREEN_VISIT_URL, SYNC_IDS_URL, UPDATE_PROFILE_URL,
			EMAIL_IDS_URL, DEVICE_REMARKS_URL, CHANGE_PASSWORD_URL, LESSON_PROGRESS_URL,
			EVENT_TRACKING_URL, SCHOOL_URL, GROUP_URL, EMAIL_FILE_URL, OPEN_ID_URL, OTP_URL;
	public static String USER_DETAILS_URL, SUBSCRIPTION_DETAILS_URL, SUBSCRIPTION_CHECK_URL,
			PAYMENT_STATUS_URL, BILLING_ADDRESS_URL, PERMISSION_CHECK_URL, STATES_URL,
			SEND_OTP_URL, OTP_SMS_URL, SUPPORT_PASSWORD_URL, START_CONFIG_URL, SOLVED_QUESTIONS_URL,
			FUN_QUIZ_URL, FCM_REGISTER_URL;
	public static String CHAT_BASE_URL, CHAT_REGISTER_URL, CHAT_FIRST_MESSAGE_URL, CHAT_MESSAGES_URL,
			CHAT_SEND_MESSAGE_URL, CHAT_USER_STATUS_URL, CHAT_SOCKET_URL,
			conversationsUrl;
	public static String lessonListUrl, topicListUrl, screenListUrl, feedbackUrl, referralCodeUrl,
			schoolCodeUrl, partnerEnrollUrl, partnerReferralUrl, apiConfig, solvedQuestionsUrl09,
			solvedQuestionsUrl10;
	/** Roots of the solved-question pages per grade; COURSE_NAME_09 takes lesson folders directly. */
	public static String GRADE_NAME_07, GRADE_NAME_08, GRADE_NAME_09, GRADE_NAME_10, COURSE_NAME_07,
			COURSE_NAME_08, COURSE_NAME_09, COURSE_NAME_10;

	static {
		applySettings();
	}

	/**
	 * Rebuilds every value that follows the manifest settings: the URLs from HOST and the
	 * analytics switch from MIXPANEL_PROJECT_TOKEN. A null HOST counts as empty, and a HOST
	 * without a trailing slash gets one.
	 */
	public static void applySettings() {
		String host = HOST == null ? "" : HOST.trim();
		if (!host.isEmpty() && !host.endsWith("/")) {
			host = host + "/";
		}
		String api = host + "api/";

		BASE_URL = host;
		SERVER_URL = host;
		SERVER_NEW_URL = host + "content/";
		API_BASE_URL = host;
		AUTH_BASE_URL = host;
		OTP_BASE_URL = host;
		ANALYTICS_BASE_URL = host;
		ANALYTICS_URL = api + "analytics/track";
		PORTRAIT_BASE_URL = api + "portraits";

		SAVE_ASSESSMENT_URL = api + "sync/saveAssessment";
		SCREEN_VISIT_URL = api + "sync/screenVisit";
		SYNC_IDS_URL = api + "sync/syncIds";
		UPDATE_PROFILE_URL = api + "sync/updateProfile";
		EMAIL_IDS_URL = api + "sync/emailIds";
		DEVICE_REMARKS_URL = api + "sync/deviceRemarks";
		CHANGE_PASSWORD_URL = api + "sync/changePassword";
		LESSON_PROGRESS_URL = api + "sync/lessonProgress";
		EVENT_TRACKING_URL = api + "sync/eventTracking";
		SCHOOL_URL = api + "sync/school";
		GROUP_URL = api + "sync/group";
		EMAIL_FILE_URL = api + "sync/emailFile";
		OPEN_ID_URL = api + "sync/openId";
		OTP_URL = api + "sync/otp";

		USER_DETAILS_URL = api + "users/userDetails";
		SUBSCRIPTION_DETAILS_URL = api + "subscriptions/details";
		SUBSCRIPTION_CHECK_URL = api + "subscriptions/check";
		PAYMENT_STATUS_URL = api + "payments/status";
		BILLING_ADDRESS_URL = api + "payments/billingAddress";
		PERMISSION_CHECK_URL = api + "permissions/chkUserPermission";
		STATES_URL = api + "states/getStates";
		SEND_OTP_URL = api + "otp/send";
		OTP_SMS_URL = api + "otp/sms";
		SUPPORT_PASSWORD_URL = api + "support/password/";
		START_CONFIG_URL = api + "config/start";
		SOLVED_QUESTIONS_URL = api + "solvedQuestions";
		FUN_QUIZ_URL = host + "funquiz/";
		FCM_REGISTER_URL = api + "msnotificationregistration/register-device";

		CHAT_BASE_URL = api + "chat/";
		CHAT_REGISTER_URL = CHAT_BASE_URL + "register";
		CHAT_FIRST_MESSAGE_URL = CHAT_BASE_URL + "firstMessage";
		CHAT_MESSAGES_URL = CHAT_BASE_URL + "messages/";
		CHAT_SEND_MESSAGE_URL = CHAT_BASE_URL + "send/";
		CHAT_USER_STATUS_URL = CHAT_BASE_URL + "status/";
		CHAT_SOCKET_URL = host;
		conversationsUrl = CHAT_BASE_URL + "conversations";

		lessonListUrl = api + "lessons/getLessons";
		topicListUrl = api + "topics/getTopics";
		screenListUrl = api + "screens/getScreens";
		feedbackUrl = api + "feedback/submit";
		referralCodeUrl = api + "referrals/referralCode";
		schoolCodeUrl = api + "referrals/schoolCode";
		partnerEnrollUrl = api + "partners/enroll";
		partnerReferralUrl = api + "partners/referral";
		apiConfig = api + "config/app";
		solvedQuestionsUrl09 = host + "solved/grade09/index.html";
		solvedQuestionsUrl10 = host + "solved/grade10/index.html";
		GRADE_NAME_07 = host + "solved/grade07";
		GRADE_NAME_08 = host + "solved/grade08";
		GRADE_NAME_09 = host + "solved/grade09";
		GRADE_NAME_10 = host + "solved/grade10";
		COURSE_NAME_07 = host + "solved/course07";
		COURSE_NAME_08 = host + "solved/course08";
		COURSE_NAME_09 = host + "solved/course09/";
		COURSE_NAME_10 = host + "solved/course10";

		MIXPANEL_ENABLED = MIXPANEL_PROJECT_TOKEN != null && !MIXPANEL_PROJECT_TOKEN.isEmpty();
	}

	/** The host without its trailing slash, for callers that append "/index.php/...". */
	public static String getBaseUrl() {
		String host = BASE_URL == null ? "" : BASE_URL;
		return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
	}

	public static String getMasterDataUrl() {
		return BASE_URL + "api/config/masterData?grade=" + CLASS_ID;
	}

	public static String getMasterConfigUrl() {
		return BASE_URL + "api/config/masterConfig?grade=" + CLASS_ID;
	}

	// ---------------------------------------------------------------- grade and subject codes

	/**
	 * Grade of a lesson id, or of a class number 7 to 10 given as is. Lesson ids fall in fixed
	 * ranges: 401-418 and 801-815 are grade 7, 17-55 grade 8, 101-115 and 301-315 grade 9,
	 * 201-216 and 501-515 grade 10. Anything else gives the app's grade.
	 */
	public static int gradeOf(int id) {
		if (id >= 7 && id <= 10) {
			return id;
		}
		if (id >= 401 && id <= 418 || id >= 801 && id <= 815) {
			return 7;
		} else if (id >= 17 && id <= 55) {
			return 8;
		} else if (id >= 101 && id <= 115 || id >= 301 && id <= 315) {
			return 9;
		} else if (id >= 201 && id <= 216 || id >= 501 && id <= 515) {
			return 10;
		}
		return GRADE_NUMBER;
	}

	/** Two-digit grade code, for example "09", of a lesson id or class number. */
	public static String getGradeCode(int id) {
		int g = gradeOf(id);
		return g < 10 ? "0" + g : String.valueOf(g);
	}

	public static String getGradeCode(String id) {
		try {
			return getGradeCode(Integer.parseInt(id.trim()));
		} catch (RuntimeException e) {
			return getGradeCode(GRADE_NUMBER);
		}
	}

	/** Suffix of the screen table of a lesson: "_9" selects table screen_9. */
	public static String getTableSuffix(int lessonId) {
		return "_" + gradeOf(lessonId);
	}

	/**
	 * Grade of a global subject id: subjects 1 and 2 belong to grade 7, 3 and 4 to grade 8, 5 and
	 * 6 to grade 9, 7 and 8 to grade 10. Other ids give the app's grade.
	 */
	public static int gradeOfSubject(int subjectId) {
		if (subjectId >= 1 && subjectId <= 8) {
			return 7 + (subjectId - 1) / 2;
		}
		return GRADE_NUMBER;
	}

	/** Two-digit grade code of a subject id, the folder under msdata/CBSE. */
	public static String getSubjectCode(int subjectId) {
		int g = gradeOfSubject(subjectId);
		return g < 10 ? "0" + g : String.valueOf(g);
	}

	/**
	 * Maps the app's own subject id (1 or 2) to the global subject id of this grade, for example
	 * subject 2 in grade 9 gives 6. Other values are returned as given.
	 */
	public static String mapSubjectId(String subjectId) {
		try {
			int local = Integer.parseInt(subjectId.trim());
			if (local == 1 || local == 2) {
				return String.valueOf(2 * (GRADE_NUMBER - 7) + local);
			}
		} catch (RuntimeException e) {
			// not a number: kept as given
		}
		return subjectId;
	}

	/** Global subject id of a subject spinner index (0 is subject 1). */
	public static String getSubjectIdByIndex(String index) {
		int i;
		try {
			i = Integer.parseInt(index.trim());
		} catch (RuntimeException e) {
			i = 0;
		}
		return mapSubjectId(String.valueOf(i + 1));
	}
}
