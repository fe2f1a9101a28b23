package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import base.BaseActivity;

/**
 * Shows one glossary term with its definition. The definition may hold simple HTML (bold,
 * lists, sub- and superscripts). Extras: GLOSSARY_TITLE, GLOSSARY_DEF, and the lessonId and
 * subjectId the term belongs to.
 */
public class GlossaryOpen extends BaseActivity {

	public String title = "";
	public String definition = "";
	public int lessonId, subjectId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_glossary_open);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle("Glossary");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String t = extras.getString("GLOSSARY_TITLE");
			String d = extras.getString("GLOSSARY_DEF");
			title = t == null ? "" : t;
			definition = d == null ? "" : d;
			lessonId = extras.getInt("lessonId");
			subjectId = extras.getInt("subjectId");
		}

		((TextView) findViewById(R.id.glossaryTitle)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
		((TextView) findViewById(R.id.glossaryDefinition)).setText(Html.fromHtml(definition, Html.FROM_HTML_MODE_LEGACY));
	}
}
