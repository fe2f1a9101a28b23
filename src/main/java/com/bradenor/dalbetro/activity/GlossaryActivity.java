package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.lesson.ui.TermPagerAdapter;
import app.lessons2.GlossaryListFragment;
import app.lessons2.GlossaryListFragment2;
import base.BaseActivity;

/**
 * The glossary of a subject (extra SUBJECT_ID: 2 science, 1 maths) in two tabs: all terms from A
 * to Z, and the terms lesson by lesson. The caller picks the glossary database
 * (GlossaryDbConfig.databaseName) before starting this screen.
 */
public class GlossaryActivity extends BaseActivity {

	public int subjectId = 2;
	public ViewPager viewPager;
	public TermPagerAdapter tabAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_glossary);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Glossary");
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			subjectId = extras.getInt("SUBJECT_ID", 2);
		}
		Bundle args = new Bundle();
		args.putInt("SUBJECT_ID", subjectId);

		viewPager = (ViewPager) findViewById(R.id.glossary_pager_view);
		tabAdapter = new TermPagerAdapter(this, getSupportFragmentManager());
		tabAdapter.addPage("all_items_frag", GlossaryListFragment.class, args);
		tabAdapter.addPage("lesson_specific_frag", GlossaryListFragment2.class, args);
		viewPager.setAdapter(tabAdapter);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
	}
}
