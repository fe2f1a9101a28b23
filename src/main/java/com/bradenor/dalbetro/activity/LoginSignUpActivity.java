/*
 * Runs the entry screen that offers login and sign-up, with an auto-advancing slider of titled
 * pages and dot indicators. onCreate stores storage paths in preferences, creates the msdata
 * folder, may log an app-open event, finds the pager and sends a GET for the grade's slider
 * configuration, handing the reply to SliderConfigCallback. Slider pages come from two string
 * arrays through loadSliderItems and setupSlider, which builds the adapter and the dots. onResume
 * registers the sync account on first run and starts a Timer whose task advances the static
 * currentSlide and posts to slideHandler, which moves the pager; onStop cancels that timer.
 */
package com.bradenor.dalbetro.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.account.GenericAccountService;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import app.lesson.ui.ContentPagerAdapter;
import app.analytics.AnalyticsManager;
import app.listeners.SliderConfigCallback;
import app.listeners.SliderPageChangeListener;
import app.util2.AppDataCleaner;
import app.util2.MediaHelper;
import app.helpers.ViewHelper;
import app.model.SliderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginSignUpActivity extends FragmentActivity {

	public LoginSignUpActivity activity;

	// Slider

	public ViewPager viewPager;
	public ImageView[] dotViews;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate resets it to 0, and
	 * both the timer task and slideHandler read it.
	 */
	public static int currentSlide = 0;
	/**
	 * Number of dots and pages; the timer task wraps currentSlide back to 0 once it goes past this
	 * value.
	 */
	public int dotCount = 0;
	public boolean isSliderBusy;
	public ArrayList<SliderItem> sliderItems;
	public Timer slideTimer; // Timer

	public boolean isSliderEnabled;
	public int sliderLayoutMode;

	public Prefs prefs;

	// load Slider items
	public void loadSliderItems()
	{
		String[] strings_slider_titles;
		String[] strings_slider_subtitles;

		strings_slider_titles = activity.getResources().getStringArray(
				R.array.login_sliders_array);
		strings_slider_subtitles = activity.getResources().getStringArray(
				R.array.target_sliders_array);

		sliderItems = new ArrayList<SliderItem>();

		// Titles drive the loop, so the subtitle array must hold at least as many entries as the
		// title array, or indexing it throws.
		for (int i = 0; i < strings_slider_titles.length; i++) {
			SliderItem sliderItem = new SliderItem();
			sliderItem.title = strings_slider_titles[i];
			sliderItem.description = strings_slider_subtitles[i];
			sliderItems.add(sliderItem);
		}

		int totalSlideItems = sliderItems.size();

		// The page count passed on becomes dotCount, one dot per title.
		setupSlider(totalSlideItems);
	}

	public void setupSlider(int totalSlideItems2) {

		try {
			ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(
					getSupportFragmentManager(), activity, sliderItems,
					isSliderBusy, isSliderEnabled, sliderLayoutMode);
			// Without a pager, control returns to loadSliderItems, which rebuilds sliderItems and
			// calls this method again.
			if (viewPager != null) {
				viewPager.setAdapter(contentPagerAdapter);

				// dotCount must be set before createPageDots, which sizes the dot array from it.
				dotCount = totalSlideItems2;
				createPageDots();

				viewPager.addOnPageChangeListener(new SliderPageChangeListener(this));
			}else
			{
				loadSliderItems();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * page slider changer
	 */
	public Handler slideHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is created with the activity on the main thread, so the pager is moved
			// there and not on the Timer thread; it reads the static currentSlide as it is at
			// delivery time.
			viewPager.setCurrentItem(currentSlide);
		}

	};

	/*
	 * Create Dotted Pages
	 */
	public void createPageDots() {
		LinearLayout pageDotViews = (LinearLayout) findViewById(R.id.viewPagerCountDots);

		// Dots are appended to the container on each call; every dot starts unselected and index 0
		// is then marked selected, which requires a dotCount of at least 1.
		dotViews = new ImageView[dotCount];

		for (int i = 0; i < dotCount; i++) {
			dotViews[i] = new ImageView(this);
			dotViews[i].setImageDrawable(getResources().getDrawable(
					R.drawable.nonselecteditem_dot));

			LinearLayout.LayoutParams slidingDotLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			slidingDotLayoutParams.gravity = Gravity.CENTER;
			// Margins are raw pixels, four on the left and right of each dot.
			slidingDotLayoutParams.setMargins(4, 0, 4, 0);

			pageDotViews.addView(dotViews[i], slidingDotLayoutParams);
		}

		dotViews[0].setImageDrawable(getResources().getDrawable(
				R.drawable.selecteditem_dot));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_signup);

		activity = this;
		prefs = Prefs.getInstance(this);
		
		ApplicationInfo appInfo = getApplicationInfo();

		// The database folder lies under the app data directory and msdata under app-specific
		// external storage; only prefpath ends with a slash.
		ViewHelper.putStringPref(Prefs.sharedPreferences, "databasePath", appInfo.dataDir + "/" + "databases");
		String autoPath = getExternalFilesDir(null) + "/msdata/";
		Prefs.sharedPreferences.edit().putString("prefpath", autoPath).apply();

		String sdCardPath = getExternalFilesDir(null) + "/msdata";
		File msdata = new File(sdCardPath);
		// mkdirs also creates missing parent folders; its result is not checked.
		if (!msdata.exists())
			msdata.mkdirs();

		MediaHelper.appContext = this;

		prefs.setNotificationCount(1);
		
		// The app-open event is logged only once appInstalledTriggered is true, and it carries
		// both epoch milliseconds and a formatted timestamp.
		if (Prefs.sharedPreferences.getBoolean("appInstalledTriggered", false)) {
			AnalyticsManager manager = AnalyticsManager.getInstanceWithReset(activity, false);
			try {
				JSONObject object = new JSONObject();
				object.put("LongDate", System.currentTimeMillis());
				object.put("Date", AnalyticsManager.currentTimestamp());
				manager.logEvent("AppOpen", object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		isSliderBusy = false;

		// timer
		slideTimer = null;

		// slider Item dots
		currentSlide = 0;
		dotCount = 0;

		// slider Layout View
		viewPager = (ViewPager) findViewById(R.id.viewPagerImage);

		isSliderBusy = false;
		isSliderEnabled = true;

		HTTPRequestCommunicator httpRequestCommunicator = HTTPRequestGenerator
				.getInstance().build();
		String url = "";

		// Only grades 7 to 10 select a slider configuration URL; any other grade leaves url empty.
		if (MSConstants.GRADE_NUMBER == 7) {
			url = "https://storage.googleapis.com/content-delivery/grade07/homescreenslider/homescreen_sliders_details.json";
		} else if (MSConstants.GRADE_NUMBER == 8) {
			url = "https://storage.googleapis.com/content-delivery/grade08-v2/homescreenslider/homescreen_sliders_details.json";
		} else if (MSConstants.GRADE_NUMBER == 9) {
			url = "https://storage.googleapis.com/content-delivery/grade09/homescreenslider/homescreen_sliders_details.json";
		} else if (MSConstants.GRADE_NUMBER == 10) {
			url = "https://storage.googleapis.com/content-delivery/grade10-v2/homescreenslider/homescreen_sliders_details.json";
		}

		// enqueue sends the request asynchronously, and the callback is given this activity.
		httpRequestCommunicator.getResponseGETRequest(url).enqueue(new SliderConfigCallback(this));

		// One listener class serves both buttons and picks the target activity by view id.
		findViewById(R.id.login).setOnClickListener(
				new AuthButtonListener());
		findViewById(R.id.signup).setOnClickListener(
				new AuthButtonListener());
	}

	public final class AuthButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.login:
				intent = new Intent(LoginSignUpActivity.this,
						LoginActivity.class);
				startActivity(intent);
				break;
			case R.id.signup:
				intent = new Intent(LoginSignUpActivity.this,
						SignUpActivity.class);
				startActivity(intent);
				break;
			default:
				break;

			}

		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 99: {
			// Only request code 99 is handled, and only when the first permission was granted.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
			}
			return;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Account appAccount;
		String ACCOUNT = AppDataCleaner.accountType;
		AccountManager accountManager = null;
		SharedPreferences sp = null;
		boolean isSetupComplete = false;
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		isSetupComplete = sp.getBoolean("setup_complete", false);
		boolean newAccount = false;
		Bundle params = new Bundle();
		appAccount = GenericAccountService.getAccount();
		accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
		// addAccountExplicitly returns true only when the account was newly added, so the sync
		// setup below runs once per added account.
		if (accountManager.addAccountExplicitly(appAccount, null, null)) {
			ContentResolver.setIsSyncable(appAccount,
					AppDataCleaner.accountType, 1);
			ContentResolver.setSyncAutomatically(appAccount,
					AppDataCleaner.accountType, true);
			// addPeriodicSync takes seconds, so 15 * 60 = 900 seconds, a sync every 15 minutes.
			long syncInterval = 15 * 60L;

			ContentResolver.addPeriodicSync(appAccount,
					AppDataCleaner.accountType, params, syncInterval);
			ContentResolver.setMasterSyncAutomatically(true);

			newAccount = true;
		}

		// Data is cleared for a newly added account, or on each resume until setup_complete is
		// stored; commit writes synchronously, so the flag is saved before the method goes on.
		if (newAccount || !isSetupComplete) {
			AppDataCleaner.clean();
			sp = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor e = sp.edit();
			e.putBoolean("setup_complete", true);
			e.commit();
		}
		
		// The null check keeps a single timer across repeated onResume calls; the first tick comes
		// 3500 ms after scheduling and then every 3500 ms.
		if (slideTimer == null && viewPager != null) {
			slideTimer = new Timer();

			slideTimer.schedule(new SlideTimerTask(), 3500, 3500);
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		if (slideTimer != null) {
			// A cancelled Timer cannot be scheduled again, so the field is cleared to let onResume
			// create a new one.
			slideTimer.cancel();
			slideTimer = null;
		}
	}

	public final class SlideTimerTask extends TimerTask {

		@Override
		public void run() {

			// Runs on the Timer thread; with dotCount 3, currentSlide moves 1, 2, 3, then back to
			// 0.
			currentSlide = currentSlide + 1;
			if (currentSlide > dotCount) {
				currentSlide = 0;
			}

			Message nextSlide = slideHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("time", currentSlide);

			nextSlide.setData(bundle);

			slideHandler.sendMessage(nextSlide);
		}
	}

}
