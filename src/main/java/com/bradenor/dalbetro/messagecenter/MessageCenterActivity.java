/*
 * Shows the user's notifications. onCreate resets the stored notification count, shows a loading
 * dialog that cannot be cancelled, and queues a Mixpanel stream query whose reply goes to a
 * MessageCallback built with this activity. For a caller that holds delivery ids, fetchDeliveries
 * queues a Mixpanel messages request answered by a FragmentCallback. With showFragment set, it
 * instead puts a MessageCenterFragment into the frame container.
 */
package com.bradenor.dalbetro.messagecenter;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.messages.FragmentCallback;
import app.messages.MessageCallback;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import app.dialog.LoadingDialog;

import app.util2.MediaHelper;

import app.lessons2.MessageCenterFragment;

public class MessageCenterActivity extends BaseActivity {

	public String tag = "MessageCenterActivity";
	public LoadingDialog loadingDialog;

	@Override
	public final void onStart(){
		super.onStart();
	}
	@Override
	public final void onBackPressed(){
		finish();
	}
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		if(MediaHelper.cacheReady){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.activity_message_center);
		
		// The stored count goes back to zero on every creation, before any request is sent,
		// whatever the request later returns.
		Prefs.getInstance(this).setNotificationCount(0);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Notifications");

		loadingDialog = new LoadingDialog(this,"Loading...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		// The query window runs from five calendar months before today up to today, both formatted
		// yyyy-MM-dd; Calendar.add clamps the day when the earlier month is shorter.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.MONTH, -5);

		String fromDate = format2.format(cal.getTime());

		// distinct_ids carries the stored user id as a percent-encoded one-element JSON array, and
		// limit caps the reply at 1000 events.
		String url = "https://mixpanel.com/api/2.0/stream/query?to_date="+currentDate+"&from_date="+fromDate+"&distinct_ids=%5B%22"+ Prefs.getInstance(this).getUserId() + "%22%5D&limit=1000&event=%24campaign_delivery";

		HTTPRequestCommunicator communocator = HTTPRequestGenerator.getInstance().createService(MSConstants.BASE_URL);
		communocator.getResponseGETRequest(url).enqueue(new MessageCallback(this));

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	public static void fetchDeliveries(MessageCenterActivity activity,String[] array,boolean showFragment) throws UnsupportedEncodingException {

		if(showFragment){
			activity.showNotificationFragment();
		}else{
			// Arrays.toString joins the ids unquoted inside brackets before encoding: ids 7 and 9
			// give [7, 9] and then %5B7%2C+9%5D, and a null array becomes the text null. UTF-8 is
			// always available, so the declared exception does not arise from this call.
			String encodedIds = URLEncoder.encode("" + Arrays.toString(array), "UTF-8");
			StringBuilder sb2 = ViewHelper.newBuilder("https://mixpanel.com/api/2.0/engage/messages?&distinct_id=").append(Prefs.getInstance(activity).getUserId()).append("&delivery_ids=").append(encodedIds);
			HTTPRequestCommunicator communocator = HTTPRequestGenerator.getInstance().createService(MSConstants.BASE_URL);
			communocator.getResponseGETRequest(sb2.toString()).enqueue(new FragmentCallback(activity));
		}
	}
	public final void showNotificationFragment(){

		androidx.fragment.app.FragmentManagerImpl fmgr = (androidx.fragment.app.FragmentManagerImpl) getSupportFragmentManager();
		androidx.fragment.app.BackStackRecord ft = EditTextUtil.beginTransaction(fmgr,fmgr);


		Fragment fr = new MessageCenterFragment();
		Bundle bd = new Bundle();
		// Shown only when nothing was fetched (no events, or a failed request): an empty JSON array.
		bd.putString("JSONDATA","[]");
		fr.setArguments(bd);
		// No addToBackStack call is made, so back does not return to the replaced fragment, and
		// back finishes the activity in any case.
		ft.replace(R.id.frame, fr, null);
		ft.commit();

	}
}
