/*
 * Retrofit callback for a profile picture download. A successful body is decoded into a Bitmap,
 * written out by MediaHelper.saveProfileImage, and whatever that returns is stored as the profile
 * picture in Prefs. When shouldUpdateProfile is set, it then queues a CHANGE_PROFILE_PICTURE
 * request with the stored email and picture.
 */
package com.bradenor.dalbetro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import base.BaseActivity;

import com.bradenor.dalbetro.preference.Prefs;

import app.background.RequestQueue;

import okhttp3.ResponseBody;

import app.util2.MediaHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfilePictureCallback implements Callback <ResponseBody> {

	public final Context context;
	public final boolean shouldUpdateProfile;

	public ProfilePictureCallback(BaseActivity context, boolean shouldUpdateProfile) {
		this.context = context;
		this.shouldUpdateProfile = shouldUpdateProfile;
	}

	@Override
	public final void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
		// Unsuccessful responses are ignored, and onFailure only prints the error, so Prefs are
		// untouched in both cases.
		if (response.isSuccessful()) {
			try {
				// decodeStream returns null for data it cannot decode, in which case nothing is
				// saved or sent.
				Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
				if (bitmap != null) {
					bitmap.toString();
					Prefs.getInstance(context)
							.setProfilePic(MediaHelper.saveProfileImage(context, bitmap));

					// The request reads the picture back through Prefs.getProfilePic after
					// setProfilePic above, so the order of these two steps matters.
					if (shouldUpdateProfile)
						new RequestQueue(context)
								.enqueue(MSConstants.HttpServiceType.CHANGE_PROFILE_PICTURE, Prefs.getEmailId(),
										Prefs.getProfilePic());
					bitmap.toString();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(Call <ResponseBody> call, Throwable t) {
		t.printStackTrace();
	}
}
