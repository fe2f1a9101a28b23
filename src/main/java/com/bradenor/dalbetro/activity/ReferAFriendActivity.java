/*
 * Refer-a-friend screen. It shows the stored referral code and starts NoticeFetchTask with this
 * activity as its NoticeListener. onReferralInfoLoaded fills the description and the share
 * subject, body and terms URL. The two share buttons call shareReferral with channel 1 (system
 * chooser) or 2 (WhatsApp directly). Each share attempt is then logged to analytics if the user is
 * logged in.
 */
package com.bradenor.dalbetro.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.AnalyticsManager;
import base.BaseActivity;
import app.task2.NoticeFetchTask;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.HashMap;

import org.json.JSONObject;

import callbacks.NoticeListener;

public class ReferAFriendActivity extends BaseActivity implements NoticeListener
{
    public TextView txtWorking, txtReferralCode, txtDescription;
    public LinearLayout referLayout, whatsappLayout;

    /**
     * The share texts start empty, so sharing before the notice data arrives uses the fallback
     * text in shareReferral.
     */
    public String shareSubject = "";
    public String shareBody = "";
    public String tncUrl = "";
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_afriend);

        txtReferralCode = (TextView) findViewById(R.id.txt_referralcode);
        txtWorking = (TextView) findViewById(R.id.txt_working);
        txtDescription = (TextView) findViewById(R.id.txt_description);
        backButton = (ImageView) findViewById(R.id.img_back);
        referLayout = (LinearLayout) findViewById(R.id.ll_refer);
        whatsappLayout = (LinearLayout) findViewById(R.id.ll_referonwhatsapp);

        referLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shareReferral(1);
            }
        });
        whatsappLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shareReferral(2);
            }
        });
        txtWorking.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing happens until the terms URL has been loaded. A device with no app to
                // open the URL has the exception caught.
                if (tncUrl == null || tncUrl.isEmpty())
                {
                    return;
                }
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tncUrl));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        txtWorking.setText(Html.fromHtml("<u>How Sharing Work and Its Terms and Condition?</u>"));
        Prefs.getInstance(this);
        // The code is read from the shared "MY_REFERRAL_CODE" preference and defaults to an empty
        // string.
        String referralCode = Prefs.sharedPreferences.getString("MY_REFERRAL_CODE", "");
        txtReferralCode.setText(referralCode);

        // The task gets this activity as its listener. The description and share texts are filled
        // in only when onReferralInfoLoaded runs.
        NoticeFetchTask fetchTask = new NoticeFetchTask(this);
        fetchTask.execute();
    }

    /**
     * Builds a text and image share intent and launches it for the given channel: 1 opens a
     * chooser, 2 targets WhatsApp. Any exception while building or launching is caught, and the
     * analytics event below is still logged.
     */
    public final void shareReferral(int sharingPlatform)
    {
        try
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("ACTION_SEND");
            String shareBodyText = "";
            // Placeholders are filled only when both are present. For example, body "Use code
            // ##REF_CODE## at ##REF_URL##" with code "AB12" gets AB12 and a myrefer link built
            // from CLASS_ID and AB12.
            if (shareBody.contains("##REF_CODE##") && shareBody.contains("##REF_URL##"))
            {
                Prefs.getInstance(ReferAFriendActivity.this);
                String refCode = Prefs.sharedPreferences.getString("MY_REFERRAL_CODE", "");
                shareBodyText = shareBody;
                String ref = "https://www.learning.example/myrefer.php?classId=" + MSConstants.CLASS_ID + "&refCode=" + refCode;
                shareBodyText = shareBodyText.replace("##REF_CODE##", refCode);
                shareBodyText = shareBodyText.replace("##REF_URL##", ref);
            }
            else
            {
                Prefs.getInstance(ReferAFriendActivity.this);
                // Without both placeholders, the code is read first and used last. The text
                // becomes the body, a space, the code, fixed sign-up text and a refer link that
                // ends with the code.
                shareBodyText = Prefs.sharedPreferences.getString("MY_REFERRAL_CODE", "");
                Prefs.getInstance(ReferAFriendActivity.this);
                shareBodyText = shareBody + " " + Prefs.sharedPreferences.getString("MY_REFERRAL_CODE", "")
                        + "' at sign up. Enjoy Learning! Details:\nhttps://www.learning.example/refer.php?classId=com.bradenor.dalbetro.cbse.g09.s02&refCode="
                        + shareBodyText;
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);

            if (sharingPlatform == 2)
            {
                // Setting the package sends the intent straight to WhatsApp. If WhatsApp is
                // absent, the launch below throws ActivityNotFoundException.
                shareIntent.setPackage("com.whatsapp");
            }
            shareIntent.setType("image/*");

            Uri shareUri = null;
            try
            {
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.email_share_img);
                // The drawable is saved into MediaStore to get a content URI. If insertImage
                // returns null, Uri.parse throws NullPointerException, which is caught, and the
                // share goes out with a null stream.
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null);
                shareUri = Uri.parse(url);
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

            if (sharingPlatform == 1)
            {
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
            else if (sharingPlatform == 2)
            {
                try
                {
                    startActivity(shareIntent);
                }
                catch (android.content.ActivityNotFoundException ex)
                {
                    Toast.makeText(ReferAFriendActivity.this, "Whatsapp have not been installed on your device.", Toast.LENGTH_LONG).show();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance(ReferAFriendActivity.this);
        // Logging happens only for a logged-in analytics session. It runs after the share launches
        // or fails.
        if (analyticsManager.isLoggedIn())
        {
            try
            {
                JSONObject map = new JSONObject();
                long currentMillis = System.currentTimeMillis();
                map.put("LongDate", currentMillis);
                map.put("Date", AnalyticsManager.currentTimestamp());
                map.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                // Channel records 1 or 2, matching the button that was tapped.
                map.put("Channel", sharingPlatform);
                analyticsManager.logEvent("ReferFriend", map);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onReferralInfoLoaded(HashMap details)
    {
        try
        {
            txtDescription.setText((CharSequence) details.get("description"));
            shareSubject = (String) details.get("subject");
            shareBody = (String) details.get("body");
            tncUrl = (String) details.get("tncUrl");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
