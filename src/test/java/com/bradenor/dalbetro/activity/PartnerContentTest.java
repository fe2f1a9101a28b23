package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradenor.dalbetro.preference.Prefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PartnerContentTest {

    private static JSONObject paper(String name, String url) throws Exception {
        return new JSONObject().put("name", name).put("url", url).put("subjectId", 2);
    }

    /** The sample papers and the free-paper count as the start configuration stores them; no user signed in. */
    @Before
    public void papers() throws Exception {
        Prefs.createInstance(RuntimeEnvironment.getApplication());
        JSONObject content = new JSONObject().put("samplePapers", new JSONArray()
                .put(paper("Science paper 1", "https://cdn.example/papers/science_1.pdf"))
                .put(paper("Science paper 2", "https://cdn.example/papers/science_2.pdf")));
        Prefs.sharedPreferences.edit().putString("SamplePaperContent", content.toString())
                .putInt("trialEnabledSamplePprCount", 1).apply();
    }

    private PartnerContent open(int position, String name) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PartnerContent.class).putExtra("position", position).putExtra("PaperName", name)
                .putExtra("SUBJECT_ID", 2).putExtra("SP_TYPE", 1);
        PartnerContent activity = Robolectric.buildActivity(PartnerContent.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theFreePaperOpensInTheViewer() {
        PartnerContent activity = open(0, "Science paper 1");
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://cdn.example/papers/science_1.pdf",
                shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPaperPastTheFreeCountStaysLockedWithoutASubscription() {
        PartnerContent activity = open(1, "Science paper 2");
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Subscribe to get the full course.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
