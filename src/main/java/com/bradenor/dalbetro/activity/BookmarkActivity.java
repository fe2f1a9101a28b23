/*
 * Shows the bookmarks of one subject as a two-tab pager, with a list page at position 0 and a
 * second bookmark page at position 1; both pages get the same bundle carrying SUBJECT_ID. onCreate
 * wires the toolbar, pager and tabs, fills the pager adapter's entries and sets a result intent.
 * onCreateOptionsMenu adds a search view whose text filters the adapter of the list fragment on
 * page 0. The tab listener shows or hides that search item using the menu item stored by
 * onCreateOptionsMenu. onStart records a start time, and onDestroy turns it into elapsed
 * milliseconds that are logged with the subject id.
 */
package com.bradenor.dalbetro.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.analytics.AnalyticsManager;
import app.helpers.ViewHelper;
import base.BaseActivity;
import app.lesson.ui.BookmarkAdapter2;
import app.lesson.ui.BookmarksPagerAdapter;
import app.util2.MediaHelper;
import app.lessons2.BookmarkFragment;
import app.lessons2.BookmarkListFragment;

public class BookmarkActivity extends BaseActivity {

	public TabLayout tabLayout;
	public ViewPager viewPager;
	public BookmarksPagerAdapter pagerAdapter;
	public SearchView searchView;
	public int subjectId;
	public MenuItem searchMenuItem = null;

	public BookmarkActivity() {
		// subjectId keeps this default of 2 only when the launching intent carries no extras at
		// all.
		subjectId = 2;
	}

	public long startTime = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Landscape is forced only if MediaHelper.cacheReady is already true when the activity is
		// created.
		if (MediaHelper.cacheReady){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.activity_bookmark);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Bookmarks");

		viewPager = (ViewPager) findViewById(R.id.glossary_pager_view);
		// ViewPager treats limits below 1 as 1, so the neighbouring page is still kept alive.
		viewPager.setOffscreenPageLimit(0);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// If extras exist but lack SUBJECT_ID, getInt returns 0, which replaces the default of
			// 2.
			subjectId = extras.getInt("SUBJECT_ID");
		}

		// One bundle instance is shared by both page entries, so both pages read the same
		// SUBJECT_ID.
		Bundle bundle = new Bundle();
		bundle.putInt("SUBJECT_ID", subjectId);

		pagerAdapter = new BookmarksPagerAdapter(this, getSupportFragmentManager());


		// The order of entries fixes the tab positions: the list fragment is position 0, which the
		// search filter expects, and BookmarkFragment is position 1, where search is hidden.
		pagerAdapter.entries.add(new BookmarksPagerAdapter.FragmentEntry(BookmarkListFragment.class, bundle));
		pagerAdapter.entries.add(new BookmarksPagerAdapter.FragmentEntry(BookmarkFragment.class, bundle));
		viewPager.setAdapter(pagerAdapter);

		// The result is set before the user does anything, so the caller receives ALLPOSITION=true
		// with result code 0 (the value of RESULT_CANCELED) however the screen is left.
		Intent i = new Intent();
		i.putExtra("ALLPOSITION", true);
		setResult(0, i);

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
				// Position 1 hides the search item and any other position shows it; the item is
				// the one stored in onCreateOptionsMenu.
				searchMenuItem.setVisible(!(tab.getPosition() == 1));
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_glossary, menu);

		// Kept in a field so the tab listener can toggle its visibility later.
		searchMenuItem = menu.findItem(R.id.action_search);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView = null;

		// If the menu has no search item, searchView stays null, no query listener is attached,
		// and onResume skips its reset.
		if (searchMenuItem != null)
			searchView = (SearchView) searchMenuItem.getActionView();


		if (searchView != null) {
			// Assumes current activity is the searchable activity
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

			SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextChange(String newText) {

					// Tag under which the pager keeps its page fragments
					Fragment fragment = getSupportFragmentManager()
							.findFragmentByTag(ViewHelper.newBuilder("android:switcher:2131367445:")
									.append(viewPager.getCurrentItem()).toString());

					// Only page 0 is filtered; for example the tag for page 0 is the prefix
					// followed by "0". The cast assumes the fragment found there is the
					// BookmarkListFragment.
					if (viewPager.getCurrentItem() == 0 && fragment != null) {
						BookmarkListFragment frag = (BookmarkListFragment) fragment;
						// A new filter object is built on each text change and run over that
						// fragment's adapter.
						new BookmarkAdapter2.BookmarkFilter(frag.adapter).filter(newText);
					}
					// Returning true marks the change as handled; onQueryTextSubmit returns false,
					// so the search view's default submit handling still runs.
					return true;
				}

				@Override
				public boolean onQueryTextSubmit(String query) {
					return false;
				}
			};
			searchView.setOnQueryTextListener(queryTextListener);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// startTime is reused to hold the duration: onStart at 10,000 ms and onDestroy at 25,000
		// ms gives 15,000 ms logged.
		startTime = System.currentTimeMillis() - startTime;
		long timeSpent = startTime;
		AnalyticsManager.getInstance(this).logBookmarksManager(subjectId, timeSpent);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_search) {
			// A click on the search item is consumed here; the search action view handles the
			// input itself.
			return true;
		}
		// Up navigation goes through back handling, then still falls through to the superclass.
		if (id == android.R.id.home)
			onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (searchView != null) {
			// Each resume clears the query without submitting it; the text change also reaches
			// onQueryTextChange, so page 0's filter runs again with empty text.
			searchView.setQuery("", false);
			searchView.clearFocus();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// This resets on every start, so after a stop and restart only the time since the latest
		// start is logged.
		startTime = System.currentTimeMillis();
	}

}
