/*
 * Shows a two-tab glossary screen for one subject, with a search box that filters the first tab.
 * onCreate reads the subject id from the intent. It builds a pager with an all-items page and a
 * lesson-specific page that share the same SUBJECT_ID arguments, links the pager to the tab strip,
 * and picks the glossary database for the subject. The options menu is created later. Its search
 * item is kept in a field so that tab changes can hide it, and typed text filters the first page's
 * list in place.
 */
package com.bradenor.dalbetro.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.database.GlossaryDbConfig;
import app.lesson.ui.TermPagerAdapter;
import base.BaseActivity;
import app.util2.MediaHelper;
import app.lessons2.GlossaryFragment;
import app.lessons2.LessonGlossaryFragment;

public class RevisiontoolActivity extends BaseActivity {

	public SearchView searchView;
	public TermPagerAdapter tabAdapter;
	public ViewPager viewPager;

	/**
	 * Defaults to 2 when the intent has no extras; otherwise it is replaced by the SUBJECT_ID
	 * extra.
	 */
	public int subjectId = 2;
	public MenuItem searchMenuItem = null;

	@Override
	public final void onBackPressed() {
		// Back always finishes with RESULT_CANCELED, but it still hands the caller an intent with
		// ALLPOSITION set to true.
		Intent intent = new Intent();
		intent.putExtra("ALLPOSITION", true);
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (MediaHelper.cacheReady) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.activity_revisiontool);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Revision Tool");
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(MediaHelper.resolveValue(
						RevisiontoolActivity.this,
						R.color.PrimaryColor)));

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when SUBJECT_ID is absent, so an intent that has other
			// extras but no subject ends up with 0, not 2.
			subjectId = bundle.getInt("SUBJECT_ID");
		}

		viewPager = (ViewPager) findViewById(R.id.glossary_pager_view);

		Bundle args = new Bundle();
		args.putInt("SUBJECT_ID", subjectId);

		// Page order matters: the search filter casts position 0 to GlossaryFragment, and position
		// 1 is the lesson page where search is hidden.
		tabAdapter = new TermPagerAdapter(this, getSupportFragmentManager());
		tabAdapter.addPage("all_items_frag", GlossaryFragment.class, args);
		tabAdapter.addPage("lesson_specific_frag", LessonGlossaryFragment.class,
				args);
		viewPager.setAdapter(tabAdapter);

		final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// searchMenuItem stays null until onCreateOptionsMenu runs, which is why it is
				// checked before use.
				viewPager.setCurrentItem(tab.getPosition());
				int pos = tab.getPosition();
				// search is hidden on the lesson specific tab
				if (searchMenuItem != null) {
					searchMenuItem.setVisible(pos != 1);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		// The database name is a static shared setting. Subject 1 selects the maths file; any
		// other id, including 0 or the default 2, selects the general file.
		GlossaryDbConfig.databaseName = subjectId == 1 ? "ms_glossary_revision_math.db" : "ms_glossary_revision.db";
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main_glossary, menu);
		// Kept for the tab listener. If the menu has no search item, this stays null and no query
		// listener is attached.
		searchMenuItem = menu.findItem(R.id.action_search);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView = null;
		if (searchMenuItem != null) {
			searchView = (SearchView) searchMenuItem.getActionView();
		}

		if (searchView != null) {
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));

			SearchView.OnQueryTextListener l = new SearchView.OnQueryTextListener() {

				@Override
				public boolean onQueryTextChange(String newText) {
					// Finds the current page's fragment by a tag built from the pager view id and
					// the position, e.g. "android:switcher:<id>:0". f is null when no fragment
					// carries that tag.
					Fragment f = getSupportFragmentManager().findFragmentByTag(
							new StringBuilder("android:switcher:")
							.append(R.id.glossary_pager_view)
							.append(":")
							.append(viewPager.getCurrentItem())
							.toString());

					// Only the first page is filtered. Its list is cleared and then refilled with
					// each filteredRevisions entry whose author contains the text, ignoring case.
					// Typing "cell" keeps "Plant Cell" and always drops null authors; empty text
					// keeps every non-null author.
					if (viewPager.getCurrentItem() == 0 && f != null) {
						((GlossaryFragment) f).revisions.clear();
						((GlossaryFragment) f).adapter.notifyDataSetChanged();
						for (int i = 0; i < ((GlossaryFragment) f).filteredRevisions
								.size(); i++) {
							if (((GlossaryFragment) f).filteredRevisions.get(i).author != null &&
									((GlossaryFragment) f).filteredRevisions
									.get(i).author
									.toLowerCase()
									.contains(newText.toLowerCase())) {
								((GlossaryFragment) f).revisions
								.add(((GlossaryFragment) f).filteredRevisions
										.get(i));
							}
						}

						((GlossaryFragment) f).adapter.notifyDataSetChanged();
					}
					return true;
				}

				@Override
				public boolean onQueryTextSubmit(String query) {

					// Returning false lets SearchView run its default submit, using the searchable
					// info set above.
					return false;
				}
			};

			searchView.setOnQueryTextListener(l);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_search) {
			return true;
		}
		else if(id == android.R.id.home){
			// Home reuses onBackPressed so the ALLPOSITION result is set, then still falls through
			// to the superclass.
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}
}
