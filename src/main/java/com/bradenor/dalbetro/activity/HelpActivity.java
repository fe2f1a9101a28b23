package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.listeners.ActionClickListener3;
import app.listeners.SwitchClickListener;
import base.BaseActivity;
import ui.ToastUtil;

/**
 * Help screen, opened from the side menu and after a failed payment: replays the app tour,
 * opens a mail to the support team and shows the app version. Five taps on the version show the
 * device id, which support may ask for, with a SEND action to share it.
 */
public class HelpActivity extends BaseActivity {

	public HelpActivity activity;
	/** Taps on the version row since the device id was last shown. */
	public int mode = 0;
	public TextView versionText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		activity = this;

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// through the action bar, as the window's own title would replace the toolbar's; the arrow leads back
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Help");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The tour is the overlay shown at first start, opened here as if from the side menu.
		findViewById(R.id.helpAppTour).setOnClickListener(new ActionClickListener3(0, this));

		findViewById(R.id.helpContactUs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				writeToSupport();
			}
		});

		versionText = (TextView) findViewById(R.id.helpVersion);
		versionText.setText("Version " + versionName());
		versionText.setOnClickListener(new SwitchClickListener(this, 0));
	}

	public final String versionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Opens the mail app with the support address, and the app version and device model in the
	 * subject so that support knows what the learner runs.
	 */
	public final void writeToSupport() {
		Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.mailto_lessonlistSlider)));
		email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + versionName()
				+ " (" + android.os.Build.MODEL + ") - Help");
		try {
			startActivity(Intent.createChooser(email, "Write to us"));
		} catch (Exception e) {
			ToastUtil.showToast(this, "No mail app found on this device", Toast.LENGTH_LONG);
		}
	}
}
