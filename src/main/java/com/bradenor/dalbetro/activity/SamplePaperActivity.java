/*
 * Lists the sample paper names for one subject and paper type, read from a JSON string cached in
 * shared preferences. onCreate takes SUBJECT_ID and SP_TYPE from the intent and picks the matching
 * JSON array. It keeps only the names whose subjectId field equals the subject, wraps each in a
 * model with the PDF icon, and passes the list to SamplePaperAdapter along with the subject and
 * type.
 */
package com.bradenor.dalbetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.ui.SamplePaperAdapter;
import base.BaseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.SamplePaperModel;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamplePaperActivity extends BaseActivity {

	public RecyclerView recyclerView;

	public SamplePaperActivity activity;

	public int subjectId = 2;
	/**
	 * Type 1 reads the top-level samplePapers array; any other value reads the per-subject array
	 * under NewSamplePapers.
	 */
	public int paperType = 1;

	public ArrayList<String> paperNames = new ArrayList<String>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sample_paper);

		activity = this;

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		
		recyclerView = (RecyclerView) findViewById(R.id.recyclerViewSamplePaper);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(1);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			subjectId = extras.getInt("SUBJECT_ID");
			// getInt yields 0 for a missing key, so extras without SP_TYPE select the
			// NewSamplePapers branch.
			paperType = extras.getInt("SP_TYPE");
		}

		if (subjectId == 1) {
			getSupportActionBar().setTitle("Maths Sample Papers");
		} else {
			getSupportActionBar().setTitle("Science Sample Papers");
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Context mContext = activity;

		try {

			Prefs.getInstance(mContext);
			// The default empty string is not valid JSON. With nothing cached, the constructor
			// throws, the catch logs it, and the screen shows an empty list with no toast.
			String str = Prefs.sharedPreferences.getString("SamplePaperContent", "");
			JSONObject jsonObj = new JSONObject(str);
			JSONArray pNameArray = null;
			if (paperType == 1) {
				pNameArray = jsonObj.getJSONArray("samplePapers");
			} else {
				if (jsonObj.has("NewSamplePapers")) {
					JSONObject newSamplejson = jsonObj
							.optJSONObject("NewSamplePapers");
					// Keys under NewSamplePapers are the subject id as text; for example, subject
					// 2 reads the array under "2".
					if (newSamplejson.has(subjectId + "")) {
						pNameArray = newSamplejson.getJSONArray(subjectId
								+ "");
					}
				}
			}

			if (pNameArray != null && pNameArray.length() > 0) {

				for (int i = 0; i < pNameArray.length(); i++) {

					// Entries are filtered again by their own subjectId field, so one array can
					// hold papers for several subjects.
					if (subjectId == pNameArray.getJSONObject(i).getInt(
							"subjectId")) {
						paperNames
								.add(pNameArray.getJSONObject(i).getString(
										"name"));
					}
				}
			} else {
				Toast.makeText(mContext,
						"Currently we are not able to server you at this time",
						Toast.LENGTH_LONG).show();
				// finish does not stop onCreate: the adapter below is still set, with an empty
				// list.
				this.finish();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList<SamplePaperModel> samplePaperModels = new ArrayList<SamplePaperModel>();

		for (int i = 0; i < paperNames.size(); i++) {
			SamplePaperModel pm = new SamplePaperModel();
			// id holds the drawable resource for the row icon, and it is the same PDF icon for
			// every paper.
			pm.id = R.drawable.pdficon;
			pm.name = paperNames.get(i);
			samplePaperModels.add(pm);
		}

		SamplePaperAdapter adapter = new SamplePaperAdapter(
				activity, samplePaperModels, subjectId, paperType);
		recyclerView.setAdapter(adapter);
	}

}
