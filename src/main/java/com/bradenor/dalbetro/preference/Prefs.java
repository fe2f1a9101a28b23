/*
 * Keeps the app's user profile, session, subscription, lesson progress and download state in one
 * private SharedPreferences file named msprefs, read and written through static getters and
 * setters. A Prefs must be built through the constructor, getInstance or createInstance before any
 * static method is used, because each construction assigns the shared static sharedPreferences and
 * many methods use it without a null check. Most keys are a fixed prefix with a lesson, level,
 * topic, grade or user id appended. When MSConstants.userTypeId is 8, the profile picture, visited
 * screens and last visited screen use keys prefixed with the user id, and an older shared value is
 * copied across when the per-user value is empty. clearAll wipes the file and drops the handle,
 * after which only the null-guarded methods keep working, returning their defaults.
 */
package com.bradenor.dalbetro.preference;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.CommonHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bradenor.dalbetro.db.bean.User;
import com.bradenor.dalbetro.util.MSConstants;

import org.json.JSONArray;

/**
 * Wrapper class for SharedPreferences
 */
public class Prefs
{

	/**
	 * Holds the Prefs last built by getInstance or createInstance; being static, it is shared by
	 * the whole process.
	 */
	public static Prefs instance;

	public Long cachedUserId;
	/**
	 * Static handle used by every static method. Each constructor call reassigns it and clearAll
	 * sets it to null, so methods without a null check throw NullPointerException until a new
	 * Prefs is built.
	 */
	public static SharedPreferences sharedPreferences;
    public String pendingText = "";
    public String lastText = "";
	/** When the user last pressed the login button (epoch millis). */
	public long loginClickTime;

	public Prefs(Context context)
	{
		// The result lands in the static field, so building any Prefs rebinds all static accessors
		// to this file.
		sharedPreferences = context.getSharedPreferences("msprefs",
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns the first instance ever built. After clearAll this does not restore sharedPreferences,
	 * because instance stays non-null; use createInstance for that.
	 */
	public static Prefs getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new Prefs(context);
		}
		return instance;
	}

	/**
	 * Always builds a new Prefs, which also reassigns the shared sharedPreferences.
	 */
	public static Prefs createInstance(Context context)
	{
		instance = new Prefs(context);
		return instance;
	}

	public static void markUserValid(long userId)
	{
		// Per-user flag key: userId 42 gives userValid42. It is only ever set to true here.
		sharedPreferences.edit().putBoolean("userValid" + userId, true).apply();
	}

	public static boolean isNewUserSubscription(long userId)
	{
		// Reads the flag that markNewUserSubscription sets; it is false for users never marked.
		return sharedPreferences.getBoolean("newUserSubscription" + userId, false);
	}

	public static void markNewUserSubscription(long userId)
	{
		sharedPreferences.edit().putBoolean("newUserSubscription" + userId, true)
				.apply();
	}

	/**
	 * Returns -1 both when no id is stored and after clearAll, so callers can't tell those cases
	 * apart. getProfilePic, addVisitedScreen and the progress keys embed this value, giving keys
	 * such as -1_profilePic when no user is stored.
	 */
	public static long getUserId()
	{
		if (sharedPreferences != null)
			return sharedPreferences.getLong("userId", -1l);
		return -1l;
	}

	public static void setUserId(long uid)
	{
		sharedPreferences.edit().putLong("userId", uid).apply();
	}

	public static void setNotificationCount(int nc)
	{
        ViewHelper.putIntPref(sharedPreferences,"notificationCount", nc);
	}

	public static String getPrefPath()
	{
		if (sharedPreferences != null)
			return sharedPreferences.getString("prefpath", "");
		return "";
	}

	public static void setUserDeviceMappingDone()
	{
        CommonHelper.putBooleanPref(sharedPreferences,"mappingBtUserIdAndDeviceIdDone",true);
	}

	/**
	 * Gives the text "0" both when no key is stored and after clearAll.
	 */
	public static String getAuthKey()
	{
		if (sharedPreferences != null)
			return sharedPreferences.getString("authKey", "0");
		return "0";
	}

	/**
	 * Unlike getUserId, this has no null check, so it needs a live handle.
	 */
	public static String getAppDomain()
	{
		return sharedPreferences.getString("appDomain", "India");
	}

	/**
	 * The country name stored at start-up; India, like getAppDomain, until one is stored.
	 */
	public static String getCountry()
	{
		return sharedPreferences.getString("country", "India");
	}

	/**
	 * Builds a User from separate keys and inherits the defaults of the helpers it calls: -1 id,
	 * "0" auth key, the per-user picture lookup and the text "null" for email. Every other field
	 * defaults to an empty string, 0 or false. The key names must stay identical to those in
	 * saveUser.
	 */
	public static User getUser()
	{
		User u = new User();
		u.userId = getUserId();
		u.authKey = getAuthKey();
		u.profilePic = getProfilePic();
		u.email = getEmailId();
		u.firstName = sharedPreferences.getString("fname", "");
		u.middleName = sharedPreferences.getString("mname", "");
		u.lastName = sharedPreferences.getString("lname", "");
		u.gender = sharedPreferences.getString("gender", "");
		u.dob = sharedPreferences.getLong("dob", 0l);
		u.schoolName = sharedPreferences.getString("school", "");
		u.schoolCity = sharedPreferences.getString("school_city", "");
		u.schoolPincode = sharedPreferences.getInt("school_pin", 0);
		u.address1 = sharedPreferences.getString("home_address_1", "");
		u.address2 = sharedPreferences.getString("home_address_2", "");
		u.city = sharedPreferences.getString("home_city", "");
		u.country = sharedPreferences.getString("home_country", "");
		u.pincode = sharedPreferences.getInt("home_pin", 0);
		u.state = sharedPreferences.getString("home_state", "");
		u.mobile = sharedPreferences.getString("home_phone", "");
		u.hasEmailId = sharedPreferences.getBoolean("has_email_id", false);
		u.parentTitle = sharedPreferences.getString("parent_title", "");
		u.parentEmail = sharedPreferences.getString("parent_email_id", "");
		u.parentFirstName = sharedPreferences.getString("parent_fname", "");
		u.parentMiddleName = sharedPreferences.getString("parent_mname", "");
		u.parentLastName = sharedPreferences.getString("parent_lname", "");
		u.parentPhone = sharedPreferences.getString("parent_phone", "");
		return u;
	}

	/**
	 * Returns "" when the key is missing but Java null after clearAll, so callers must handle
	 * both.
	 */
	public static String getUserType()
	{
		if (sharedPreferences != null)
			return sharedPreferences.getString("userType", "");
		return null;
	}

	/**
	 * Writes the same keys getUser reads, except authKey, which is not among them. All values go
	 * through one editor that is applied once at the end.
	 */
	public static void saveUser(User u)
	{
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putLong("userId", u.userId);
		// setProfilePic writes through ViewHelper on its own rather than through e, so the picture
		// is stored apart from e.apply() below. Its key depends on MSConstants.userTypeId.
		setProfilePic(u.profilePic);
		e.putString("email_id", u.email);
		e.putString("fname", u.firstName);
		e.putString("mname", u.middleName);
		e.putString("lname", u.lastName);
		e.putLong("dob", u.dob);
		e.putString("gender", u.gender);
		e.putString("school", u.schoolName);
		e.putString("school_city", u.schoolCity);
		e.putInt("school_pin", u.schoolPincode);
		e.putString("home_address_1", u.address1);
		e.putString("home_address_2", u.address2);
		e.putString("home_city", u.city);
		e.putString("home_country", u.country);
		e.putInt("home_pin", u.pincode);
		e.putString("home_state", u.state);
		e.putString("home_phone", u.mobile);
		e.putBoolean("has_email_id", u.hasEmailId);
		e.putString("parent_title", u.parentTitle);
		e.putString("parent_email_id", u.parentEmail);
		e.putString("parent_fname", u.parentFirstName);
		e.putString("parent_mname", u.parentMiddleName);
		e.putString("parent_lname", u.parentLastName);
		e.putString("parent_phone", u.parentPhone);
		e.apply();
	}

	public static String getEmailId()
	{
		// The default is the four-letter text "null", not Java null, so a null check does not
		// detect a missing email.
		return sharedPreferences.getString("email_id", "null");
	}

	public static String getStreetSub()
	{
		return sharedPreferences.getString("street_sub", "");
	}

	public static String getCitySub()
	{
		return sharedPreferences.getString("city_sub", "");
	}

	public static void setLanguage(String language)
	{
		ViewHelper.putStringPref(sharedPreferences, "language", language);
	}

	public static String getLanguage()
	{
		return sharedPreferences.getString("language", "EN");
	}

	/**
	 * The subject last chosen (1 maths, 2 science), as in MSConstants.currentSubjectId.
	 */
	public static void setSubject(int subjectId)
	{
		ViewHelper.putIntPref(sharedPreferences, "currentSubject", subjectId);
	}

	public static void setLoggedOut(boolean loggedOut)
	{
		CommonHelper.putBooleanPref(sharedPreferences, "loggedOut", loggedOut);
	}

	public static String getReferralCode()
	{
		return sharedPreferences.getString("REFERRERS_REFERRAL_CODE", "");
	}

    /**
     * setSchoolId and saveSchoolId write the same schoolid key, so either can be used.
     */
    public static void setSchoolId(int schoolid)
    {
        ViewHelper.putIntPref(sharedPreferences, "schoolid", schoolid);
    }

    public static void saveSchoolId(int schoolid)
    {
        ViewHelper.putIntPref(sharedPreferences, "schoolid", schoolid);
    }

	public static String getHomePhone()
	{
		if (sharedPreferences != null)
			return sharedPreferences.getString("home_phone", "");
		return "";
	}

	/**
	 * The branch is chosen by the static MSConstants.userTypeId, not by the stored value that
	 * getUserTypeId reads.
	 */
	public static String getProfilePic()
	{
		if (MSConstants.userTypeId == 8)
		{
			// Example: userId 42 reads 42_profilePic, and a non-empty value there is returned as
			// it is.
			if (sharedPreferences.getString(Prefs.getUserId() + "_profilePic", "") != null
					&& !sharedPreferences
							.getString(Prefs.getUserId() + "_profilePic", "")
							.equalsIgnoreCase(""))
			{
				return sharedPreferences.getString(Prefs.getUserId() + "_profilePic", "");
			}
			else
			{
				// migrate the shared picture to the per-user key
				String temp = sharedPreferences.getString("profilePic", "");
				// With userTypeId 8, setProfilePic writes the per-user key, so the next call takes
				// the first branch whenever temp is non-empty. The shared profilePic key is left
				// in place.
				Prefs.setProfilePic(temp);
				return temp;
			}
		}
		else
		{
			return sharedPreferences.getString("profilePic", "");
		}
	}

	public static void setProfilePic(String profilePic)
	{
		String tempKey;

		// This key choice must stay in step with getProfilePic; otherwise a picture saved under
		// one key is looked for under the other.
		if (MSConstants.userTypeId == 8)
		{
			tempKey = "_profilePic";
			tempKey = Prefs.getUserId() + tempKey;
		}
		else
		{
			tempKey = "profilePic";
		}
		ViewHelper.putStringPref(sharedPreferences, tempKey, profilePic);
	}

	public static String getPostcode()
	{
		return sharedPreferences.getString("postcode", "");
	}

	public static String getDatabasePath()
	{
		return sharedPreferences.getString("databasePath", "");
	}

	public static String getDomainLessonNumber(int gradeId)
	{
		// Keys are per grade: gradeId 5 gives domainLessonNumber5.
		return sharedPreferences.getString("domainLessonNumber" + gradeId, "");
	}

	public static void setDomainLessonNumber(int gradeId, String domain)
	{
		sharedPreferences.edit()
				.putString("domainLessonNumber" + gradeId, domain).apply();
	}

	public static void setSystemDbVersion(int version)
	{
        ViewHelper.putIntPref(sharedPreferences,"systemDBVersion", version);
	}

	public static String getFcmRegistrationId()
	{
		return sharedPreferences.getString("fcmRegistrationId", "");
	}

	public static String getGradeLessonIdsMaths()
	{
		// Returns null, not "", when the list was never stored.
		return sharedPreferences.getString("gradeLessonIdsMaths", null);
	}

	public static String getGradeLessonIdsScience()
	{
		return sharedPreferences.getString("gradeLessonIdsScience", null);
	}

	public static void setAssessmentExtractStatus(int lessonId, int status)
	{
		sharedPreferences.edit().putInt("assessmentExtractStatus" + lessonId, status)
				.apply();
	}

	/**
	 * Stores the quiz at index i and raises formativeQuiz_NOQ to one past the highest index seen.
	 * Example: with an empty store NOQ reads -1; i=0 sets it to 1; i=4 sets it to 5; then i=2
	 * leaves it at 5, since 5 is not below 3.
	 */
	public static void setFormativeQuiz(int i, String formativeQuiz)
	{
		sharedPreferences.edit().putString("formativeQuiz_" + i, formativeQuiz)
				.apply();
		int noq = sharedPreferences.getInt("formativeQuiz_NOQ", -1);
		if (noq < i + 1)
        {
            ViewHelper.putIntPref(sharedPreferences,"formativeQuiz_NOQ", i + 1);
        }
	}

	public static int getFormativeQuizCount()
	{
		// Returns -1 when nothing has been stored, which differs from a count of 0.
		return sharedPreferences.getInt("formativeQuiz_NOQ", -1);
	}

	public static String getFormativeQuiz(int i)
	{
		// Unset indices give the text "nill". Slots below the count can be unset when indices were
		// skipped.
		return sharedPreferences.getString("formativeQuiz_" + i, "nill");
	}

	/**
	 * Removes indices 0 to NOQ-1 and then the count itself. With NOQ at -1 the loop does not run,
	 * and each removal uses its own editor.
	 */
	public static void clearFormativeQuizzes()
	{
		int noq = sharedPreferences.getInt("formativeQuiz_NOQ", -1);
		for (int i = 0; i < noq; i++)
			sharedPreferences.edit().remove("formativeQuiz_" + i).apply();
		sharedPreferences.edit().remove("formativeQuiz_NOQ").apply();
	}

	public static String getDownloadPath(int levelId)
	{
		// The default is the text "null", not Java null.
		return sharedPreferences.getString("downloadPath" + levelId, "null");
	}

	public static void setDownloadStatus(int levelId, int downloadStatus)
	{
		// After clearAll this quietly writes nothing.
		if (sharedPreferences != null)
			sharedPreferences.edit().putInt("downloadStatus" + levelId, downloadStatus).apply();
	}

	public static int getDownloadStatus(int levelId)
	{
		if (sharedPreferences != null)
			return sharedPreferences.getInt("downloadStatus" + levelId, 0);
		return 0;
	}

	public static boolean isInitialDataServerDone(int levelId)
	{
		// Uses the same key as isInitialDataServerLoaded, so level ids and server numbers share
		// one set of flags. setInitialDataServerStatus and setInitialDataServerLoaded also write
		// that same key.
		return sharedPreferences.getBoolean("initialDataServer" + levelId, false);
	}

	public static void setInitialDataServerStatus(int levelId,
			boolean downloadStatus)
	{
		sharedPreferences.edit()
				.putBoolean("initialDataServer" + levelId, downloadStatus)
				.apply();
	}

	/**
	 * Each of these lookups prefixes the caller's key (CON_, LANG_, LANG_IN_) and returns "" when
	 * nothing is stored.
	 */
	public static String getCon(String key)
	{
		return sharedPreferences.getString("CON_" + key, "");
	}

	public static String getLang(String key)
	{
		return sharedPreferences.getString("LANG_" + key, "");
	}

	public static String getLangIn(String key)
	{
		return sharedPreferences.getString("LANG_IN_" + key, "");
	}

	public static boolean isInitialDataServerLoaded(int serverNumber)
	{
		return sharedPreferences.getBoolean("initialDataServer" + serverNumber,
				false);
	}

	public static void setInitialDataServerLoaded(int serverNumber,
			boolean isLoaded)
	{
		sharedPreferences.edit()
				.putBoolean("initialDataServer" + serverNumber, isLoaded)
				.apply();
	}

	public static boolean areInitialDataServersLoaded()
	{
		// True only when servers 1 to 5 are all flagged; && stops at the first false.
		return sharedPreferences.getBoolean("initialDataServer1", false)
				&& sharedPreferences.getBoolean("initialDataServer2", false)
				&& sharedPreferences.getBoolean("initialDataServer3", false)
				&& sharedPreferences.getBoolean("initialDataServer4", false)
				&& sharedPreferences.getBoolean("initialDataServer5", false);
	}

	public static void setTimeLeft(long timeLeft)
	{
		sharedPreferences.edit().putLong("timeLeftV2", timeLeft).apply();
	}

	public static long getTimeLeft()
	{
		return sharedPreferences.getLong("timeLeftV2", 0l);
	}

	public static long getExpiryDate()
	{
		return sharedPreferences.getLong("expiryDateV2", 0l);
	}

	public static void setExpiryDate(long expiryDate)
	{
		sharedPreferences.edit().putLong("expiryDateV2", expiryDate).apply();
	}

	public static String getSubFirstName()
	{
		return sharedPreferences.getString("Sub_first_Name", "");
	}

	public static void setSubscriptionName(String subscriptionName)
	{
        ViewHelper.putStringPref(sharedPreferences,"subscriptionNameV2", subscriptionName);
	}

	public static void setInsertDataInDb(boolean status)
	{
        CommonHelper.putBooleanPref(sharedPreferences,"insertDataInDB", status);
	}

	public static boolean isScreenState(String screenId)
	{
		// setScreenState only ever writes true, so a screen once marked stays marked until
		// clearAll.
		return sharedPreferences.getBoolean("screenState" + screenId, false);
	}

	public static void setScreenState(String screenId)
	{
		sharedPreferences.edit().putBoolean("screenState" + screenId, true).apply();
	}

	public static void markNodeState(int groupId, int nodeId)
	{
		// The group id comes before the word: group 3, node 7 gives 3nodeState7.
		sharedPreferences.edit().putBoolean(groupId + "nodeState" + nodeId, true).apply();
	}

	public static void setDownloadStatusFromQuiz(int downloadStatus)
	{
        ViewHelper.putIntPref(sharedPreferences,"DownLoadStatutFromQuiz", downloadStatus);
	}

	/**
	 * The parameter is named screenId, yet this reads the same key setTotalScreen writes per
	 * topicId. It returns 0 when the key is unset or after clearAll.
	 */
	public static int getTotalScreen(int screenId)
	{
		if (sharedPreferences != null)
			return sharedPreferences.getInt("totalScreen" + screenId, 0);
		return 0;
	}

	public static void setTotalScreen(int topicId, int totalScreen)
	{
		sharedPreferences.edit()
				.putInt("totalScreen" + topicId, totalScreen).apply();
	}

	public static void addVisitedScreen(int topicId, int screenNumber)
	{
		JSONArray visitedScreenjsonArr = null;

		String key = "";

        // Topic list key, which for userTypeId 8 is then prefixed with the user id and an
        // underscore.
        key = SpriteHelper.concatInt("totalVisitedScreenTopic",topicId);

		if (MSConstants.userTypeId == 8)
		{
			key = Prefs.getUserId() + "_" + key;
		}

		try
		{

			// The list is stored as JSON array text, and "[]" means empty.
			String totalvisitedScreen = sharedPreferences.getString(key, "[]");

			// move the visited screens from the shared key to the per-user key
			if(totalvisitedScreen.equalsIgnoreCase("[]"))
			{
				totalvisitedScreen = sharedPreferences.getString("totalVisitedScreenTopic" + topicId, "[]");
				// The per-user key receives the list before the shared one is emptied. When
				// neither key holds a list, both simply stay "[]".
				sharedPreferences.edit().putString(key, totalvisitedScreen).apply();
				sharedPreferences.edit().putString("totalVisitedScreenTopic" + topicId, "[]").apply();
			}

			visitedScreenjsonArr = new JSONArray(totalvisitedScreen);

			// true while the screen is not yet in the list
			boolean found = true;
				for (int i = 0; i < visitedScreenjsonArr.length(); i++)
				{
					// The cast assumes every element is an Integer; any other type throws
					// ClassCastException, which is caught below and leaves the list unwritten.
					// Example: stored [1,3] with screen 3 stays as it is, while screen 5 writes
					// [1,3,5].
					if ((Integer) visitedScreenjsonArr.get(i) == screenNumber)
					{
						found = false;
						break;
					}
				}
			if (found) {
				visitedScreenjsonArr.put(screenNumber);
				sharedPreferences.edit().putString(key, visitedScreenjsonArr.toString()).apply();
			}

			totalvisitedScreen = sharedPreferences.getString(key, "[]");

		}
		catch (Exception e)
		{
			// Parse and cast failures are swallowed, so the method returns having written nothing
			// beyond the migration step.
			e.getMessage();
		}

	}

	/**
	 * Counts the screens in the topic's visited list, capped at the stored total; the migration
	 * step matches addVisitedScreen.
	 */
	public static int getVisitedScreenCount(int topicId)
	{
		JSONArray visitedScreenjsonArr = null;
		int visitedScreenCount = 0;
		try
		{
			if (sharedPreferences != null)
			{
				String key = "totalVisitedScreenTopic" + topicId;

				if (MSConstants.userTypeId == 8)
				{
					key = Prefs.getUserId() + "_" + key;
				}

				String totalvisitedScreen = sharedPreferences.getString(key, "[]");

				if (totalvisitedScreen.equalsIgnoreCase("[]"))
				{
					totalvisitedScreen = sharedPreferences.getString("totalVisitedScreenTopic" + topicId, "[]");
					sharedPreferences.edit().putString(key, totalvisitedScreen).apply();
					sharedPreferences.edit().putString("totalVisitedScreenTopic" + topicId, "[]").apply();
				}

				visitedScreenjsonArr = new JSONArray(totalvisitedScreen);
				visitedScreenCount = visitedScreenjsonArr.length();
			}
		}
		catch (Exception e)
		{
			e.getMessage();
		}

        // Examples: 3 visited of 10 returns 3; 7 visited with a total of 5 returns 5; a total
        // never set (0) returns 0 however many were visited. If parsing fails the count stays 0.
        if ((visitedScreenCount < getTotalScreen(topicId)))
        {
            return visitedScreenCount;
        }
        else
        {
            return getTotalScreen(topicId);
        }

	}

	/**
	 * Returns the topic's visited list as JSON text, or "" if the stored text does not parse.
	 */
	public static String getVisitedScreensJson(int screenId)
	{

		String key = SpriteHelper.concatInt("totalVisitedScreenTopic",screenId);

		if(MSConstants.userTypeId == 8)
			key = Prefs.getUserId() +"_" +key;

		String visitedScreens = "";

		String totalvisitedScreen = sharedPreferences.getString("totalVisitedScreenTopic" + screenId, "[]");

		try
		{
			// This overwrites the value read just above, so the result always comes from the keyed
			// list or its migrated copy.
			totalvisitedScreen = sharedPreferences.getString(key, "[]");

			if(totalvisitedScreen.equalsIgnoreCase("[]"))
			{
				totalvisitedScreen = sharedPreferences.getString("totalVisitedScreenTopic" + screenId, "[]");
				sharedPreferences.edit().putString(key, totalvisitedScreen).apply();
				sharedPreferences.edit().putString("totalVisitedScreenTopic" + screenId, "[]").apply();
			}

			JSONArray visitedScreenjsonArr = new JSONArray(totalvisitedScreen);

			visitedScreens = visitedScreenjsonArr.toString();
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		return visitedScreens;
	}

	public static int getUserAdminId()
	{
		return sharedPreferences.getInt("userAdminId", 0);
	}

	public static int getAdminUserId()
	{
		return sharedPreferences.getInt("adminUserId", 0);
	}

	public static int getUserTypeId()
	{
		// Defaults to 8, the same value that selects per-user keys elsewhere; those checks read
		// MSConstants.userTypeId, not this method.
		return sharedPreferences.getInt("userTypeId", 8);
	}

	public static int getUserDetailSchoolId()
	{
		return sharedPreferences.getInt("userDetailSchoolId", 0);
	}

	public static void setUserDetailSchoolId(int userDetailSchoolId)
	{
        ViewHelper.putIntPref(sharedPreferences,"userDetailSchoolId", userDetailSchoolId);
	}

	public static void setSubscriptionSchoolId(int subscriptionSchoolId)
	{
        ViewHelper.putIntPref(sharedPreferences,"Subscription_School_Id", subscriptionSchoolId);
	}

	public static boolean isOfferPressed()
	{
		return sharedPreferences.getBoolean("OfferPressed", false);
	}

	public static void setOfferPressed(boolean val)
	{
        CommonHelper.putBooleanPref(sharedPreferences,"OfferPressed", val);
	}

	public static int getCurrentSubscriptionType()
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences.getInt("currentSubscriptionType", 0);
		}
		return 0;
	}

	public static void setCurrentSubscriptionType(int currentSubscriptionType)
	{
        ViewHelper.putIntPref(sharedPreferences,"currentSubscriptionType", currentSubscriptionType);
	}

	public static void markTrialUser()
	{
        CommonHelper.putBooleanPref(sharedPreferences,"trialUser", true);
	}

	public static void markLoggedIn()
	{
		// One flag per user: the key starts from ViewHelper.newBuilder with loginCT and has the
		// current user id appended.
		sharedPreferences.edit().putBoolean(ViewHelper.newBuilder("loginCT").append(Prefs.getUserId()).toString(), true)
				.apply();
	}

	public static int getBillingStateId()
	{
		return sharedPreferences.getInt("billingStateId", 0);
	}

	public static String getBillingState()
	{
		return sharedPreferences.getString("billingState", "");
	}

	public static boolean isTrialChapterEnabled(int lessonId)
	{
		if (sharedPreferences != null)
			return sharedPreferences.getBoolean("trialChapterEnabled" + lessonId, false);
		return false;
	}

	public static void setTrialChapterEnabled(int lessonId, boolean isDownLoadedStatus)
	{
		sharedPreferences.edit().putBoolean("trialChapterEnabled" + lessonId, isDownLoadedStatus)
				.apply();
	}

	public static int getSubscriptionPackageType()
	{
		if (sharedPreferences != null)
		{
			// Returns 400 when the key is unset or after clearAll.
			return sharedPreferences.getInt("subscriptionPackageType", 400);
		}
		return 400;
	}

	public static boolean isTrialSqEnabled()
	{
		return sharedPreferences.getBoolean("trialSQEnabled", false);
	}

	public static void disableLesson(int lessonId)
	{
		sharedPreferences.edit().putBoolean("lesson" + lessonId, false).apply();
	}

	public static boolean isLessonEnabled(int lessonId)
	{
		// Lessons default to enabled, and only an explicit false disables one; disableLesson has
		// the same effect as setLessonEnabled(id, false).
		return sharedPreferences.getBoolean("lesson" + lessonId, true);
	}

	public static void setLessonEnabled(int lessonId, boolean enabled)
	{
		sharedPreferences.edit().putBoolean("lesson" + lessonId, enabled).apply();
	}

    public static void incrementTotalTestCount()
    {
        // Read-modify-write starting from 0. apply updates the in-memory map at once, so a
        // following call sees the new count.
        int ctt = sharedPreferences.getInt("totalTestCount", 0);
        ctt++;
        sharedPreferences.edit().putInt("totalTestCount", ctt).apply();
    }

    public static void setTotalTimeSpent(int lessonId, long timeSpent)
    {
        sharedPreferences.edit().putLong("totalTimeSpent" + lessonId, timeSpent).apply();
    }

    public static void setTotalTimeSpentMaths(int level, long ts)
    {
        sharedPreferences.edit().putLong("totalTimeSpentMaths" + level, ts).apply();
    }

	public static void checkPtLevels()
	{
		int[] ptLevels;
		for (int i = 1; i <= 3; i++)
		{
			ptLevels = getPtLevels(i);

			int sciLevel = Math.min(1, ptLevels[0] + 1);

			int mathsLevel = Math.min(1, ptLevels[1] + 1);

		}
	}

	/**
	 * Returns a new two-element array: [0] from ptlevel_0_<lesson> and [1] from
	 * ptlevel_1_<lesson>, each -1 when unset.
	 */
	public static int[] getPtLevels(int lessonId)
	{
		int[] ptLevels = new int[2];
		ptLevels[0] = sharedPreferences.getInt("ptlevel_0_" + lessonId, -1);
		ptLevels[1] = sharedPreferences.getInt("ptlevel_1_" + lessonId, -1);
		return ptLevels;
	}

	/**
	 * Needs an array at least two long; each element is written with its own editor under a key
	 * from SpriteHelper.concatInt.
	 */
	public static void setPtLevels(int[] ptLevels, int lessonId)
	{
		sharedPreferences.edit()
				.putInt(SpriteHelper.concatInt("ptlevel_0_",lessonId),
						ptLevels[0]).apply();
		sharedPreferences.edit()
				.putInt(SpriteHelper.concatInt("ptlevel_1_",lessonId),
						ptLevels[1]).apply();
	}

	/**
	 * Resets lessons 1 to 3 only.
	 */
	public static void resetPtLevels()
	{
		for (int i = 1; i <= 3; i++)
		{
			sharedPreferences.edit().putInt("ptlevel_0_" + i, -1).apply();
			sharedPreferences.edit().putInt("ptlevel_1_" + i, -1).apply();
		}
	}

	public static int getPtLevel(int type)
	{
		// Key ptlevel_<type>: type 0 gives ptlevel_0, which is separate from per-lesson keys such
		// as ptlevel_0_1.
		return sharedPreferences.getInt("ptlevel_" + type, -1);
	}

	public static void setPtLevel(int type, int level)
	{
		sharedPreferences.edit().putInt("ptlevel_" + type, level).apply();
	}

	public static void markUnsuccessfulAction()
	{
        CommonHelper.putBooleanPref(sharedPreferences,"unsuccessfulAction", true);
	}

	public static void incrementNoOfPstAsstAttemptedPerLesson(int lessonId)
	{
		// The count starts at 0, so the first call stores 1. The read key is the prefix plus
		// lessonId, while the write key comes from SpriteHelper.concatInt.
		int count = sharedPreferences.getInt("noOfPstAsstAttemptedPerLesson"
                + lessonId, 0);
		sharedPreferences.edit()
				.putInt(
                        SpriteHelper.concatInt("noOfPstAsstAttemptedPerLesson",lessonId), count + 1).apply();
	}

    public static int getNoOfPstAsstAttemptedPerLesson(int lessonId)
    {
        return sharedPreferences.getInt("noOfPstAsstAttemptedPerLesson" + lessonId, 0);
    }

	public static void resetNoOfPstAsstAttemptedPerLesson(int lessonId)
	{
        sharedPreferences.edit().putInt("noOfPstAsstAttemptedPerLesson" + lessonId, 0).apply();
	}

    public static void setAssetId(int taskType, String assetId)
    {
        sharedPreferences.edit().putString("assetId" + taskType, assetId).apply();
    }

	public static void setLessonAssetSize(int lessonId, String assetSize)
	{
		sharedPreferences.edit().putString("lessonAssetSize" + lessonId, assetSize).apply();
	}

	/**
	 * Keeps recent lesson results as a JSON array of objects under recentPerformance.
	 */
	public static void addRecentPerformance(int lessonId, int type,
			String lessonName, float score)
	{
		try
		{
			// Quotes become &quot; and colons become &#58; before storing. A null lessonName
			// throws here, the exception is caught, and Gson's addProperty stores it as JSON null.
			lessonName = lessonName.replaceAll("\"", "&quot;").replaceAll(":", "&#58;");
		}
		catch (Exception e)
		{
			// a null lesson name is stored as it is
		}
		// The cast needs the stored text to be a JSON array; "[]" is used when nothing is stored.
		JsonArray recentPerformance = (JsonArray) new JsonParser()
				.parse(sharedPreferences.getString("recentPerformance", "[]"));
		JsonObject performance = new JsonObject();
		performance.addProperty("lessonId", Integer.valueOf(lessonId));
		performance.addProperty("type", Integer.valueOf(type));
		performance.addProperty("lessonName", lessonName);
		performance.addProperty("score", Float.valueOf(score));
		// JsonObject equality compares contents, so an entry with the same lesson, type, name and
		// score is not added twice, while a different score counts as a new entry.
		if (!recentPerformance.contains(performance))
		{
			recentPerformance.add(performance);
		}
		// keep only the three latest entries
		if (recentPerformance.size() == 4)
		{
			// Example: [a,b,c] plus d gives four entries, and a is removed, leaving [b,c,d]. The
			// test is for exactly 4, which holds because each call adds at most one entry to a
			// list of at most three.
			recentPerformance.remove(0);
		}
		sharedPreferences.edit().putString("recentPerformance", recentPerformance.toString()).apply();
	}

	public static String getEncryptionKey(int lessonId)
	{
		// Returns null both when the lesson has no key and after clearAll.
		if (sharedPreferences != null)
			return sharedPreferences.getString("encryptionKey" + lessonId, null);

		return null;
	}

	public static void setEncryptionKey(int lessonId, String encryptionKey)
	{
		sharedPreferences.edit().putString("encryptionKey" + lessonId, encryptionKey).apply();
	}

	public static int getLastVisitedScreen(int lessonId, int levelId)
	{
		// For userTypeId 8 the per-user key ignores levelId: userId 42 with lesson 7 gives
		// 42_lastVisitedScreen7. Other users use lastVisitedScreen<lesson><level>, so lesson 4 at
		// level 2 gives lastVisitedScreen42.
		if (MSConstants.userTypeId == 8)
		{
			// A stored 0 is treated the same as a missing value and triggers the migration.
			if (sharedPreferences.getInt(Prefs.getUserId() + "_lastVisitedScreen"
					+ lessonId, 0) != 0)
			{
				return sharedPreferences.getInt(Prefs.getUserId() + "_lastVisitedScreen"
						+ lessonId, 0);
			}
			else
			{
				// move the value from the shared key to the per-user key
				Prefs.setLastVisitedScreen(
						lessonId,
						0,
						sharedPreferences.getInt("lastVisitedScreen" + lessonId, 0));

				// The legacy value has already been copied to the per-user key above. It is read
				// before being zeroed, so this call still returns it, and later calls don't copy
				// it again.
				int lastVisitedScreen = sharedPreferences
						.getInt("lastVisitedScreen" + lessonId, 0);
				sharedPreferences.edit()
						.putInt("lastVisitedScreen" + lessonId, 0).apply();

				return lastVisitedScreen;
			}

		}
		else
		{
			return sharedPreferences.getInt("lastVisitedScreen" + lessonId + levelId, 0);
		}
	}

	public static void setLastVisitedScreen(int lessonId, int levelID,
			int screenId)
	{

		// levelID is used only for users whose type is not 8.
		if (MSConstants.userTypeId == 8)
		{
			sharedPreferences
					.edit()
					.putInt(Prefs.getUserId() + "_lastVisitedScreen"
							+ lessonId, screenId).apply();
		}
		else
		{
			sharedPreferences.edit()
					.putInt("lastVisitedScreen" + lessonId + levelID, screenId)
					.apply();
		}
	}

	public static boolean isMySwar()
	{
		return sharedPreferences.getBoolean("mySwar", true);
	}

	public static void setMySwar(boolean mySwar)
	{
        CommonHelper.putBooleanPref(sharedPreferences,"mySwar", mySwar);
	}

	public static void setSpeechActivated(boolean speechActivated)
	{
        CommonHelper.putBooleanPref(sharedPreferences,"SpeechActivated", speechActivated);
	}

	public static int getLessonPurchasedStatus(int lessonId)
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences.getInt("lessonPurchasedStatus" + lessonId, -1);
		}
		return -1;
	}

	public static void setLessonDownloadUrl(int lessonId, String lessonUrl)
	{
		sharedPreferences.edit().putString("lessonDownloadURL" + lessonId, lessonUrl)
				.apply();
	}

	/**
	 * Reads by the userId passed in, while setProgressPercentage keys by the current getUserId.
	 * The two meet only when the caller passes the current user's id.
	 */
	public static int getProgressPercentage(int lessonId, long userId)
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences.getInt(userId + "_progressPercentage"
					+ lessonId, 0);
		}
		return 0;
	}

	public static void setProgressPercentage(int lessonId,
			int progressPercentage)
	{
		if (sharedPreferences != null)
		{
			sharedPreferences
					.edit()
					.putInt(
							Prefs.getUserId() + "_progressPercentage"
									+ lessonId, progressPercentage)
					.apply();
		}
	}

	public static int getLastLessonProgress(int lessonId,
			long userId)
	{
		if (sharedPreferences != null)
		{
			return sharedPreferences
					.getInt(userId + "_lastLessonProgress" + lessonId,
							0);
		}
		return 0;
	}

	/**
	 * The key is built from the email text, while getLastLessonProgress builds it from a numeric
	 * userId. A value is found only when the email text equals that id written in decimal.
	 */
	public static void setLastLessonProgress(int lessonId, int value,
			String email)
	{
		if (sharedPreferences != null)
		{
			sharedPreferences
					.edit()
					.putInt(email + "_lastLessonProgress" + lessonId, value)
					.apply();
		}
	}

	public static void setPartnerProgrammeNotAsk()
	{
        CommonHelper.putBooleanPref(sharedPreferences,"PARTNER_PROGRAMME_NOT_ASK", true);
	}

	public static String getMixpanelDistinctId()
	{
		return sharedPreferences.getString("mixpanelDistinctId", null);
	}

	public static void clearAll()
	{
        // commit writes synchronously, so the cleared file is on disk before the handle is
        // dropped. Afterwards guarded getters return their defaults (getUserId -1, getAuthKey "0")
        // and the rest throw until createInstance runs.
        sharedPreferences.edit().clear().commit();
        sharedPreferences = null;
	}
}
