package com.bradenor.dalbetro.preference;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.a_2;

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
	 * Held only so getInstance can tell whether a Prefs was ever built; clearAll does not reset
	 * it.
	 */
	public static Prefs instance;

	public Long cachedUserId;
	/**
	 * Static and shared by every caller; each new Prefs rebinds it, so the most recently
	 * constructed instance decides which file all static methods use.
	 */
	public static SharedPreferences preferences;
    public String pendingText = "";
    public String lastText = "";

	public Prefs(Context context)
	{
		preferences = context.getSharedPreferences("msprefs",
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns the first instance ever built. After clearAll this does not restore preferences,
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
	 * Always builds a new Prefs, which also reassigns the shared preferences.
	 */
	public static Prefs createInstance(Context context)
	{
		instance = new Prefs(context);
		return instance;
	}

	public static void markUserValid(long userId)
	{
		preferences.edit().putBoolean("userValid" + userId, true).apply();
	}

	public static boolean isNewUserSubscription(long userId)
	{
		return preferences.getBoolean("newUserSubscription" + userId, false);
	}

	public static void markNewUserSubscription(long userId)
	{
		preferences.edit().putBoolean("newUserSubscription" + userId, true)
				.apply();
	}

	/**
	 * Returns -1 both when no user is stored and when preferences is null.
	 */
	public static long getUserId()
	{
		if (preferences != null)
			return preferences.getLong("userId", -1l);
		return -1l;
	}

	public static void setUserId(long uid)
	{
		preferences.edit().putLong("userId", uid).apply();
	}

	public static void setNotificationCount(int nc)
	{
        ViewHelper.putIntPref(preferences,"notificationCount", nc);
	}

	public static String getPrefPath()
	{
		if (preferences != null)
			return preferences.getString("prefpath", "");
		return "";
	}

	public static void setUserDeviceMappingDone()
	{
        a_2.o(preferences,"mappingBtUserIdAndDeviceIdDone",true);
	}

	/**
	 * The default is the string "0", not null or empty.
	 */
	public static String getAuthKey()
	{
		if (preferences != null)
			return preferences.getString("authKey", "0");
		return "0";
	}

	public static String getAppDomain()
	{
		return preferences.getString("appDomain", "India");
	}

	/**
	 * Needs preferences set. authKey is read here, but saveUser never writes it.
	 */
	public static User getUser()
	{
		User u = new User();
		u.id = getUserId();
		u.authKey = getAuthKey();
		u.profilePic = getProfilePic();
		u.emailId = getEmailId();
		u.fName = preferences.getString("fname", "");
		u.mName = preferences.getString("mname", "");
		u.lName = preferences.getString("lname", "");
		u.gender = preferences.getString("gender", "");
		u.dob = preferences.getLong("dob", 0l);
		u.school = preferences.getString("school", "");
		u.schoolCity = preferences.getString("school_city", "");
		u.schoolPin = preferences.getInt("school_pin", 0);
		u.homeAddress1 = preferences.getString("home_address_1", "");
		u.homeAddress2 = preferences.getString("home_address_2", "");
		u.homeCity = preferences.getString("home_city", "");
		u.homeCountry = preferences.getString("home_country", "");
		u.homePin = preferences.getInt("home_pin", 0);
		u.homeState = preferences.getString("home_state", "");
		u.homePhone = preferences.getString("home_phone", "");
		u.hasEmailId = preferences.getBoolean("has_email_id", false);
		u.parentTitle = preferences.getString("parent_title", "");
		u.parentEmailId = preferences.getString("parent_email_id", "");
		u.parentFName = preferences.getString("parent_fname", "");
		u.parentMName = preferences.getString("parent_mname", "");
		u.parentLName = preferences.getString("parent_lname", "");
		u.parentPhone = preferences.getString("parent_phone", "");
		return u;
	}

	/**
	 * Returns "" when nothing is stored, but null when preferences is null.
	 */
	public static String getUserType()
	{
		if (preferences != null)
			return preferences.getString("userType", "");
		return null;
	}

	/**
	 * The profile picture goes through setProfilePic and is saved separately from this editor, so
	 * it can land even if the rest is never applied.
	 */
	public static void saveUser(User u)
	{
		SharedPreferences.Editor e = preferences.edit();
		e.putLong("userId", u.id);
		setProfilePic(u.profilePic);
		e.putString("email_id", u.emailId);
		e.putString("fname", u.fName);
		e.putString("mname", u.mName);
		e.putString("lname", u.lName);
		e.putLong("dob", u.dob);
		e.putString("gender", u.gender);
		e.putString("school", u.school);
		e.putString("school_city", u.schoolCity);
		e.putInt("school_pin", u.schoolPin);
		e.putString("home_address_1", u.homeAddress1);
		e.putString("home_address_2", u.homeAddress2);
		e.putString("home_city", u.homeCity);
		e.putString("home_country", u.homeCountry);
		e.putInt("home_pin", u.homePin);
		e.putString("home_state", u.homeState);
		e.putString("home_phone", u.homePhone);
		e.putBoolean("has_email_id", u.hasEmailId);
		e.putString("parent_title", u.parentTitle);
		e.putString("parent_email_id", u.parentEmailId);
		e.putString("parent_fname", u.parentFName);
		e.putString("parent_mname", u.parentMName);
		e.putString("parent_lname", u.parentLName);
		e.putString("parent_phone", u.parentPhone);
		e.apply();
	}

	/**
	 * An unset email comes back as the four-letter string "null", not a Java null.
	 */
	public static String getEmailId()
	{
		return preferences.getString("email_id", "null");
	}

	public static String getStreetSub()
	{
		return preferences.getString("street_sub", "");
	}

	public static String getCitySub()
	{
		return preferences.getString("city_sub", "");
	}

	public static void setLanguage(String language)
	{
		ViewHelper.putStringPref(preferences, "language", language);
	}

	public static String getLanguage()
	{
		return preferences.getString("language", "EN");
	}

	public static String getReferralCode()
	{
		return preferences.getString("REFERRERS_REFERRAL_CODE", "");
	}

    public static void setSchoolId(int schoolid)
    {
        ViewHelper.putIntPref(preferences, "schoolid", schoolid);
    }

    /**
     * Writes the same key as setSchoolId.
     */
    public static void saveSchoolId(int schoolid)
    {
        ViewHelper.putIntPref(preferences, "schoolid", schoolid);
    }

	public static String getHomePhone()
	{
		if (preferences != null)
			return preferences.getString("home_phone", "");
		return "";
	}

	/**
	 * With userTypeId 8 the picture is kept per user, e.g. user 42 reads "42_profilePic". An empty
	 * per-user value falls back to the shared "profilePic", which is copied into the per-user key
	 * and left in place.
	 */
	public static String getProfilePic()
	{
		if (MSConstants.userTypeId == 8)
		{
			if (preferences.getString(Prefs.getUserId() + "_profilePic", "") != null
					&& !preferences
							.getString(Prefs.getUserId() + "_profilePic", "")
							.equalsIgnoreCase(""))
			{
				return preferences.getString(Prefs.getUserId() + "_profilePic", "");
			}
			else
			{
				// migrate the shared picture to the per-user key
				String temp = preferences.getString("profilePic", "");
				Prefs.setProfilePic(temp);
				return temp;
			}
		}
		else
		{
			return preferences.getString("profilePic", "");
		}
	}

	/**
	 * The key is chosen the same way getProfilePic reads it, so both depend on getUserId at the
	 * time of the call.
	 */
	public static void setProfilePic(String profilePic)
	{
		String tempKey;

		if (MSConstants.userTypeId == 8)
		{
			tempKey = "_profilePic";
			tempKey = Prefs.getUserId() + tempKey;
		}
		else
		{
			tempKey = "profilePic";
		}
		ViewHelper.putStringPref(preferences, tempKey, profilePic);
	}

	public static String getPostcode()
	{
		return preferences.getString("postcode", "");
	}

	public static String getDatabasePath()
	{
		return preferences.getString("databasePath", "");
	}

	public static String getDomainLessonNumber(int gradeId)
	{
		return preferences.getString("domainLessonNumber" + gradeId, "");
	}

	public static void setDomainLessonNumber(int gradeId, String domain)
	{
		preferences.edit()
				.putString("domainLessonNumber" + gradeId, domain).apply();
	}

	public static void setSystemDbVersion(int version)
	{
        ViewHelper.putIntPref(preferences,"systemDBVersion", version);
	}

	public static String getFcmRegistrationId()
	{
		return preferences.getString("fcmRegistrationId", "");
	}

	public static String getGradeLessonIdsMaths()
	{
		return preferences.getString("gradeLessonIdsMaths", null);
	}

	public static String getGradeLessonIdsScience()
	{
		return preferences.getString("gradeLessonIdsScience", null);
	}

	public static void setAssessmentExtractStatus(int lessonId, int status)
	{
		preferences.edit().putInt("assessmentExtractStatus" + lessonId, status)
				.apply();
	}

	/**
	 * formativeQuiz_NOQ holds the highest index written plus one and only ever grows here: writing
	 * i=4 while it is 2 raises it to 5, while writing i=1 leaves it at 5.
	 */
	public static void setFormativeQuiz(int i, String formativeQuiz)
	{
		preferences.edit().putString("formativeQuiz_" + i, formativeQuiz)
				.apply();
		int noq = preferences.getInt("formativeQuiz_NOQ", -1);
		if (noq < i + 1)
        {
            ViewHelper.putIntPref(preferences,"formativeQuiz_NOQ", i + 1);
        }
	}

	/**
	 * -1 means no quiz has been stored since the last clear.
	 */
	public static int getFormativeQuizCount()
	{
		return preferences.getInt("formativeQuiz_NOQ", -1);
	}

	public static String getFormativeQuiz(int i)
	{
		// Missing entries come back as the string "nill".
		return preferences.getString("formativeQuiz_" + i, "nill");
	}

	/**
	 * With the count at -1 the loop does not run and only the count key is removed.
	 */
	public static void clearFormativeQuizzes()
	{
		int noq = preferences.getInt("formativeQuiz_NOQ", -1);
		for (int i = 0; i < noq; i++)
			preferences.edit().remove("formativeQuiz_" + i).apply();
		preferences.edit().remove("formativeQuiz_NOQ").apply();
	}

	public static String getDownloadPath(int levelId)
	{
		return preferences.getString("downloadPath" + levelId, "null");
	}

	public static void setDownloadStatus(int levelId, int downloadStatus)
	{
		if (preferences != null)
			preferences.edit().putInt("downloadStatus" + levelId, downloadStatus).apply();
	}

	public static int getDownloadStatus(int levelId)
	{
		if (preferences != null)
			return preferences.getInt("downloadStatus" + levelId, 0);
		return 0;
	}

	/**
	 * Uses the same key as isInitialDataServerLoaded, so both read the same flag.
	 */
	public static boolean isInitialDataServerDone(int levelId)
	{
		return preferences.getBoolean("initialDataServer" + levelId, false);
	}

	public static void setInitialDataServerStatus(int levelId,
			boolean downloadStatus)
	{
		preferences.edit()
				.putBoolean("initialDataServer" + levelId, downloadStatus)
				.apply();
	}

	public static String getCon(String key)
	{
		return preferences.getString("CON_" + key, "");
	}

	public static String getLang(String key)
	{
		return preferences.getString("LANG_" + key, "");
	}

	public static String getLangIn(String key)
	{
		return preferences.getString("LANG_IN_" + key, "");
	}

	public static boolean isInitialDataServerLoaded(int serverNumber)
	{
		return preferences.getBoolean("initialDataServer" + serverNumber,
				false);
	}

	public static void setInitialDataServerLoaded(int serverNumber,
			boolean isLoaded)
	{
		preferences.edit()
				.putBoolean("initialDataServer" + serverNumber, isLoaded)
				.apply();
	}

	/**
	 * True only once servers 1 to 5 have all been marked loaded.
	 */
	public static boolean areInitialDataServersLoaded()
	{
		return preferences.getBoolean("initialDataServer1", false)
				&& preferences.getBoolean("initialDataServer2", false)
				&& preferences.getBoolean("initialDataServer3", false)
				&& preferences.getBoolean("initialDataServer4", false)
				&& preferences.getBoolean("initialDataServer5", false);
	}

	public static void setTimeLeft(long timeLeft)
	{
		preferences.edit().putLong("timeLeftV2", timeLeft).apply();
	}

	public static long getTimeLeft()
	{
		return preferences.getLong("timeLeftV2", 0l);
	}

	public static long getExpiryDate()
	{
		return preferences.getLong("expiryDateV2", 0l);
	}

	public static void setExpiryDate(long expiryDate)
	{
		preferences.edit().putLong("expiryDateV2", expiryDate).apply();
	}

	public static String getSubFirstName()
	{
		return preferences.getString("Sub_first_Name", "");
	}

	public static void setSubscriptionName(String subscriptionName)
	{
        ViewHelper.putStringPref(preferences,"subscriptionNameV2", subscriptionName);
	}

	public static void setInsertDataInDb(boolean status)
	{
        a_2.o(preferences,"insertDataInDB", status);
	}

	public static boolean isScreenState(String screenId)
	{
		return preferences.getBoolean("screenState" + screenId, false);
	}

	public static void setScreenState(String screenId)
	{
		preferences.edit().putBoolean("screenState" + screenId, true).apply();
	}

	public static void markNodeState(int groupId, int nodeId)
	{
		preferences.edit().putBoolean(groupId + "nodeState" + nodeId, true).apply();
	}

	public static void setDownloadStatusFromQuiz(int downloadStatus)
	{
        ViewHelper.putIntPref(preferences,"DownLoadStatutFromQuiz", downloadStatus);
	}

	public static int getTotalScreen(int screenId)
	{
		if (preferences != null)
			return preferences.getInt("totalScreen" + screenId, 0);
		return 0;
	}

	public static void setTotalScreen(int topicId, int totalScreen)
	{
		preferences.edit()
				.putInt("totalScreen" + topicId, totalScreen).apply();
	}

	/**
	 * With userTypeId 8 the list lives under a per-user key prefixed with the user id and "_". A
	 * stored value that is not a JSON array of integers makes the catch below leave it unchanged
	 * and the screen unrecorded.
	 */
	public static void addVisitedScreen(int topicId, int screenNumber)
	{
		JSONArray visitedScreenjsonArr = null;

		String key = "";

        key = SpriteHelper.concatInt("totalVisitedScreenTopic",topicId);

		if (MSConstants.userTypeId == 8)
		{
			key = Prefs.getUserId() + "_" + key;
		}

		try
		{

			String totalvisitedScreen = preferences.getString(key, "[]");

			// move the visited screens from the shared key to the per-user key
			if(totalvisitedScreen.equalsIgnoreCase("[]"))
			{
				totalvisitedScreen = preferences.getString("totalVisitedScreenTopic" + topicId, "[]");
				preferences.edit().putString(key, totalvisitedScreen).apply();
				preferences.edit().putString("totalVisitedScreenTopic" + topicId, "[]").apply();
			}

			visitedScreenjsonArr = new JSONArray(totalvisitedScreen);

			// true while the screen is not yet in the list
			boolean found = true;
				for (int i = 0; i < visitedScreenjsonArr.length(); i++)
				{
					if ((Integer) visitedScreenjsonArr.get(i) == screenNumber)
					{
						found = false;
						break;
					}
				}
			if (found) {
				visitedScreenjsonArr.put(screenNumber);
				preferences.edit().putString(key, visitedScreenjsonArr.toString()).apply();
			}

			totalvisitedScreen = preferences.getString(key, "[]");

		}
		catch (Exception e)
		{
			e.getMessage();
		}

	}

	/**
	 * The result is capped by getTotalScreen: 12 visited of 10 total gives 10, and an unset total
	 * of 0 always gives 0. This also moves the shared list into the per-user key.
	 */
	public static int getVisitedScreenCount(int topicId)
	{
		JSONArray visitedScreenjsonArr = null;
		int visitedScreenCount = 0;
		try
		{
			if (preferences != null)
			{
				String key = "totalVisitedScreenTopic" + topicId;

				if (MSConstants.userTypeId == 8)
				{
					key = Prefs.getUserId() + "_" + key;
				}

				String totalvisitedScreen = preferences.getString(key, "[]");

				if (totalvisitedScreen.equalsIgnoreCase("[]"))
				{
					totalvisitedScreen = preferences.getString("totalVisitedScreenTopic" + topicId, "[]");
					preferences.edit().putString(key, totalvisitedScreen).apply();
					preferences.edit().putString("totalVisitedScreenTopic" + topicId, "[]").apply();
				}

				visitedScreenjsonArr = new JSONArray(totalvisitedScreen);
				visitedScreenCount = visitedScreenjsonArr.length();
			}
		}
		catch (Exception e)
		{
			e.getMessage();
		}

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
	 * Returns "" if the stored list cannot be parsed, otherwise the list as JSON text.
	 */
	public static String getVisitedScreensJson(int screenId)
	{

		String key = SpriteHelper.concatInt("totalVisitedScreenTopic",screenId);

		if(MSConstants.userTypeId == 8)
			key = Prefs.getUserId() +"_" +key;

		String visitedScreens = "";

		// This value is always replaced inside the try before it is used.
		String totalvisitedScreen = preferences.getString("totalVisitedScreenTopic" + screenId, "[]");

		try
		{
			totalvisitedScreen = preferences.getString(key, "[]");

			if(totalvisitedScreen.equalsIgnoreCase("[]"))
			{
				totalvisitedScreen = preferences.getString("totalVisitedScreenTopic" + screenId, "[]");
				preferences.edit().putString(key, totalvisitedScreen).apply();
				preferences.edit().putString("totalVisitedScreenTopic" + screenId, "[]").apply();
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
		return preferences.getInt("userAdminId", 0);
	}

	public static int getAdminUserId()
	{
		return preferences.getInt("adminUserId", 0);
	}

	/**
	 * Defaults to 8, the same value of MSConstants.userTypeId that switches other methods to
	 * per-user keys.
	 */
	public static int getUserTypeId()
	{
		return preferences.getInt("userTypeId", 8);
	}

	public static int getUserDetailSchoolId()
	{
		return preferences.getInt("userDetailSchoolId", 0);
	}

	public static void setUserDetailSchoolId(int userDetailSchoolId)
	{
        ViewHelper.putIntPref(preferences,"userDetailSchoolId", userDetailSchoolId);
	}

	public static void setSubscriptionSchoolId(int subscriptionSchoolId)
	{
        ViewHelper.putIntPref(preferences,"Subscription_School_Id", subscriptionSchoolId);
	}

	public static boolean isOfferPressed()
	{
		return preferences.getBoolean("OfferPressed", false);
	}

	public static void setOfferPressed(boolean val)
	{
        a_2.o(preferences,"OfferPressed", val);
	}

	public static int getCurrentSubscriptionType()
	{
		if (preferences != null)
		{
			return preferences.getInt("currentSubscriptionType", 0);
		}
		return 0;
	}

	public static void setCurrentSubscriptionType(int currentSubscriptionType)
	{
        ViewHelper.putIntPref(preferences,"currentSubscriptionType", currentSubscriptionType);
	}

	public static void markTrialUser()
	{
        a_2.o(preferences,"trialUser", true);
	}

	public static void markLoggedIn()
	{
		preferences.edit().putBoolean(ViewHelper.builderOf("loginCT").append(Prefs.getUserId()).toString(), true)
				.apply();
	}

	public static int getBillingStateId()
	{
		return preferences.getInt("billingStateId", 0);
	}

	public static String getBillingState()
	{
		return preferences.getString("billingState", "");
	}

	public static boolean isTrialChapterEnabled(int lessonId)
	{
		if (preferences != null)
			return preferences.getBoolean("trialChapterEnabled" + lessonId, false);
		return false;
	}

	public static void setTrialChapterEnabled(int lessonId, boolean isDownLoadedStatus)
	{
		preferences.edit().putBoolean("trialChapterEnabled" + lessonId, isDownLoadedStatus)
				.apply();
	}

	/**
	 * Defaults to 400, also when preferences is null.
	 */
	public static int getSubscriptionPackageType()
	{
		if (preferences != null)
		{
			return preferences.getInt("subscriptionPackageType", 400);
		}
		return 400;
	}

	public static boolean isTrialSqEnabled()
	{
		return preferences.getBoolean("trialSQEnabled", false);
	}

	public static void disableLesson(int lessonId)
	{
		preferences.edit().putBoolean("lesson" + lessonId, false).apply();
	}

	/**
	 * Lessons count as enabled until a false is stored for them.
	 */
	public static boolean isLessonEnabled(int lessonId)
	{
		return preferences.getBoolean("lesson" + lessonId, true);
	}

	public static void setLessonEnabled(int lessonId, boolean enabled)
	{
		preferences.edit().putBoolean("lesson" + lessonId, enabled).apply();
	}

    public static void incrementTotalTestCount()
    {
        int ctt = preferences.getInt("totalTestCount", 0);
        ctt++;
        preferences.edit().putInt("totalTestCount", ctt).apply();
    }

    public static void setTotalTimeSpent(int lessonId, long timeSpent)
    {
        preferences.edit().putLong("totalTimeSpent" + lessonId, timeSpent).apply();
    }

    public static void setTotalTimeSpentMaths(int level, long ts)
    {
        preferences.edit().putLong("totalTimeSpentMaths" + level, ts).apply();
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
	 * Index 0 and 1 each default to -1 when unset.
	 */
	public static int[] getPtLevels(int lessonId)
	{
		int[] ptLevels = new int[2];
		ptLevels[0] = preferences.getInt("ptlevel_0_" + lessonId, -1);
		ptLevels[1] = preferences.getInt("ptlevel_1_" + lessonId, -1);
		return ptLevels;
	}

	public static void setPtLevels(int[] ptLevels, int lessonId)
	{
		preferences.edit()
				.putInt(SpriteHelper.concatInt("ptlevel_0_",lessonId),
						ptLevels[0]).apply();
		preferences.edit()
				.putInt(SpriteHelper.concatInt("ptlevel_1_",lessonId),
						ptLevels[1]).apply();
	}

	/**
	 * Resets lessons 1 to 3 only, matching the loop in checkPtLevels.
	 */
	public static void resetPtLevels()
	{
		for (int i = 1; i <= 3; i++)
		{
			preferences.edit().putInt("ptlevel_0_" + i, -1).apply();
			preferences.edit().putInt("ptlevel_1_" + i, -1).apply();
		}
	}

	/**
	 * These keys, e.g. "ptlevel_0", are separate from the per-lesson keys used by getPtLevels,
	 * e.g. "ptlevel_0_1".
	 */
	public static int getPtLevel(int type)
	{
		return preferences.getInt("ptlevel_" + type, -1);
	}

	public static void setPtLevel(int type, int level)
	{
		preferences.edit().putInt("ptlevel_" + type, level).apply();
	}

	public static void markUnsuccessfulAction()
	{
        a_2.o(preferences,"unsuccessfulAction", true);
	}

	public static void incrementNoOfPstAsstAttemptedPerLesson(int lessonId)
	{
		int count = preferences.getInt("noOfPstAsstAttemptedPerLesson"
                + lessonId, 0);
		// The key written must match the one read above and by the getter, or the count restarts
		// at 1 each time.
		preferences.edit()
				.putInt(
                        SpriteHelper.concatInt("noOfPstAsstAttemptedPerLesson",lessonId), count + 1).apply();
	}

    public static int getNoOfPstAsstAttemptedPerLesson(int lessonId)
    {
        return preferences.getInt("noOfPstAsstAttemptedPerLesson" + lessonId, 0);
    }

	public static void resetNoOfPstAsstAttemptedPerLesson(int lessonId)
	{
        preferences.edit().putInt("noOfPstAsstAttemptedPerLesson" + lessonId, 0).apply();
	}

    public static void setAssetId(int taskType, String assetId)
    {
        preferences.edit().putString("assetId" + taskType, assetId).apply();
    }

	public static void setLessonAssetSize(int lessonId, String assetSize)
	{
		preferences.edit().putString("lessonAssetSize" + lessonId, assetSize).apply();
	}

	public static void addRecentPerformance(int lessonId, int type,
			String lessonName, float score)
	{
		try
		{
			// Quotes and colons are replaced with HTML entities. A null name throws here, is
			// caught, and ends up stored as JSON null.
			lessonName = lessonName.replaceAll("\"", "&quot;").replaceAll(":", "&#58;");
		}
		catch (Exception e)
		{
			// a null lesson name is stored as it is
		}
		// The stored value must parse as a JSON array; anything else throws out of this method.
		JsonArray recentPerformance = (JsonArray) new JsonParser()
				.parse(preferences.getString("recentPerformance", "[]"));
		JsonObject performance = new JsonObject();
		performance.addProperty("lessonId", Integer.valueOf(lessonId));
		performance.addProperty("type", Integer.valueOf(type));
		performance.addProperty("lessonName", lessonName);
		performance.addProperty("score", Float.valueOf(score));
		// An identical entry (same lesson, type, name and score) is not added again.
		if (!recentPerformance.contains(performance))
		{
			recentPerformance.add(performance);
		}
		// keep only the three latest entries
		if (recentPerformance.size() == 4)
		{
			recentPerformance.remove(0);
		}
		preferences.edit().putString("recentPerformance", recentPerformance.toString()).apply();
	}

	/**
	 * Returns null both when no key is stored and when preferences is null.
	 */
	public static String getEncryptionKey(int lessonId)
	{
		if (preferences != null)
			return preferences.getString("encryptionKey" + lessonId, null);

		return null;
	}

	public static void setEncryptionKey(int lessonId, String encryptionKey)
	{
		preferences.edit().putString("encryptionKey" + lessonId, encryptionKey).apply();
	}

	/**
	 * With userTypeId 8 levelId is ignored and a stored 0 counts as unset. The fallback copies the
	 * shared "lastVisitedScreen" value for the lesson into the per-user key and then zeroes the
	 * shared value.
	 */
	public static int getLastVisitedScreen(int lessonId, int levelId)
	{
		if (MSConstants.userTypeId == 8)
		{
			if (preferences.getInt(Prefs.getUserId() + "_lastVisitedScreen"
					+ lessonId, 0) != 0)
			{
				return preferences.getInt(Prefs.getUserId() + "_lastVisitedScreen"
						+ lessonId, 0);
			}
			else
			{
				// move the value from the shared key to the per-user key
				Prefs.setLastVisitedScreen(
						lessonId,
						0,
						preferences.getInt("lastVisitedScreen" + lessonId, 0));

				int lastVisitedScreen = preferences
						.getInt("lastVisitedScreen" + lessonId, 0);
				preferences.edit()
						.putInt("lastVisitedScreen" + lessonId, 0).apply();

				return lastVisitedScreen;
			}

		}
		else
		{
			return preferences.getInt("lastVisitedScreen" + lessonId + levelId, 0);
		}
	}

	/**
	 * levelID is only part of the key for users whose type is not 8.
	 */
	public static void setLastVisitedScreen(int lessonId, int levelID,
			int screenId)
	{

		if (MSConstants.userTypeId == 8)
		{
			preferences
					.edit()
					.putInt(Prefs.getUserId() + "_lastVisitedScreen"
							+ lessonId, screenId).apply();
		}
		else
		{
			preferences.edit()
					.putInt("lastVisitedScreen" + lessonId + levelID, screenId)
					.apply();
		}
	}

	public static boolean isMySwar()
	{
		return preferences.getBoolean("mySwar", true);
	}

	public static void setMySwar(boolean mySwar)
	{
        a_2.o(preferences,"mySwar", mySwar);
	}

	public static void setSpeechActivated(boolean speechActivated)
	{
        a_2.o(preferences,"SpeechActivated", speechActivated);
	}

	public static int getLessonPurchasedStatus(int lessonId)
	{
		if (preferences != null)
		{
			return preferences.getInt("lessonPurchasedStatus" + lessonId, -1);
		}
		return -1;
	}

	public static void setLessonDownloadUrl(int lessonId, String lessonUrl)
	{
		preferences.edit().putString("lessonDownloadURL" + lessonId, lessonUrl)
				.apply();
	}

	/**
	 * The setter always keys by the stored user id, so this matches it only when userId equals
	 * getUserId.
	 */
	public static int getProgressPercentage(int lessonId, long userId)
	{
		if (preferences != null)
		{
			return preferences.getInt(userId + "_progressPercentage"
					+ lessonId, 0);
		}
		return 0;
	}

	public static void setProgressPercentage(int lessonId,
			int progressPercentage)
	{
		if (preferences != null)
		{
			preferences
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
		if (preferences != null)
		{
			return preferences
					.getInt(userId + "_lastLessonProgress" + lessonId,
							0);
		}
		return 0;
	}

	public static void setLastLessonProgress(int lessonId, int value,
			String email)
	{
		if (preferences != null)
		{
			preferences
					.edit()
					.putInt(email + "_lastLessonProgress" + lessonId, value)
					.apply();
		}
	}

	public static void setPartnerProgrammeNotAsk()
	{
        a_2.o(preferences,"PARTNER_PROGRAMME_NOT_ASK", true);
	}

	public static String getMixpanelDistinctId()
	{
		return preferences.getString("mixpanelDistinctId", null);
	}

	/**
	 * commit rather than apply so the clear is written before preferences is nulled. Afterwards,
	 * only methods that check for null keep working, returning their defaults, until
	 * createInstance is called.
	 */
	public static void clearAll()
	{
        preferences.edit().clear().commit();
        preferences = null;
	}
}
