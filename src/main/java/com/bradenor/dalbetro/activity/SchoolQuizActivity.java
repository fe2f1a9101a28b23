/*
 * Shows a school's quizzes in a single list, switching between new and attempted quiz sets from a
 * bottom navigation bar. onCreate reads the school name from the intent and the section and school
 * ids from shared preferences, then wires up the toolbar and the bar. It then selects the
 * new-quizzes item, which triggers the first load. Each selection starts a QuizSetsTask with a
 * mode of 1 or 2 and this activity as its QuizSetsListener. showQuizSets and showAttemptedQuizzes
 * rebuild the list with the matching adapter.
 */
package com.bradenor.dalbetro.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.QuizSetsListener;
import app.listeners.BackPressClickListener;
import app.quiz2.QuizSetsTask;
import app.util2.GridSpacingDecoration;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.QuizSetModel;
import com.bradenor.dalbetro.myschool.AdapterSchoolQuizDetails;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

public class SchoolQuizActivity extends AppCompatActivity implements
		QuizSetsListener, BottomNavigationView.OnNavigationItemSelectedListener {

	public RecyclerView quizList;
	public TextView emptyText;

	public AdapterSchoolQuizDetails quizAdapter;
	/**
	 * Passed to QuizSetsTask as a String, built from the int stored in preferences.
	 */
	public String sectionId = "";
	public String schoolName = "";
	public int schoolId = 0;

	public Prefs prefs = null;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_quiz);

		try {
			prefs = Prefs.getInstance(this);
			// getStringExtra returns null when SCHOOL_NAME is absent, and that null later reaches
			// the quiz-set adapter.
			schoolName = getIntent().getStringExtra("SCHOOL_NAME");
			// Both ids read 0 when nothing is stored, giving sectionId "0" and schoolId 0. A
			// failure in this block is logged and leaves the field defaults.
			sectionId = Prefs.sharedPreferences.getInt("sectionID", 0) + "";
			schoolId = Prefs.sharedPreferences.getInt("schoolid", 0);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
			LinearLayout ll_search = (LinearLayout) findViewById(R.id.ll_search);
			ImageView img_search = (ImageView) findViewById(R.id.img_search);
			TextView tv_search = (TextView) findViewById(R.id.txt_search);
			quizList = (RecyclerView) findViewById(R.id.rv_quizdetails);
			emptyText = (TextView) findViewById(R.id.txt_datanotavailable);
			emptyText.setVisibility(View.GONE);
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// Tints the back arrow, which the calls above place on the toolbar, with the splash
			// colour.
			toolbar.getNavigationIcon().setColorFilter(
					getResources().getColor(R.color.appbasedsplashcolor),
					PorterDuff.Mode.SRC_ATOP);
			toolbar.setNavigationOnClickListener(new BackPressClickListener(
					this));

			bottomNavigationView
					.setOnNavigationItemSelectedListener(SchoolQuizActivity.this);
			// Called after the listener is set, so selecting the item runs
			// onNavigationItemSelected and loads the new quiz sets at startup.
			bottomNavigationView.setSelectedItemId(R.id.newSchoolQuiz_Fragment);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onNavigationItemSelected(MenuItem menuItem) {

		int id = menuItem.getItemId();

		// Mode 2 asks for attempted quizzes and mode 1 for new ones. Any other item id loads
		// nothing but is still reported as selected.
		if (id == R.id.attemptedSchoolQuiz_Fragment) {
			try {
				QuizSetsTask task = new QuizSetsTask(this, this, sectionId,
						schoolId, 2);
				task.execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (id == R.id.newSchoolQuiz_Fragment) {
			try {
				QuizSetsTask task = new QuizSetsTask(this, this, sectionId,
						schoolId, 1);
				task.execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returning true lets the bar show the tapped item as selected.
		return true;
	}

	/**
	 * Rebuilds the list: it clears the old child views, then sets a grid layout, the top-to-bottom
	 * animation, spacing and a fresh adapter. Any error is logged and leaves the earlier list in
	 * place.
	 */
	public final void showAttemptedQuizzes(ArrayList<AttemptedQuizSetModel> values) {
		try {

			LayoutAnimationController controller = AnimationUtils
					.loadLayoutAnimation(this, R.anim.layout_anim_ttb);

			quizList.removeAllViews();

			RecyclerView.LayoutManager layoutManager = new GridLayoutManager(1);
			quizList.setLayoutManager(layoutManager);
			quizList.setLayoutAnimation(controller);
			quizList.addItemDecoration(new GridSpacingDecoration());

			quizAdapter = new AdapterSchoolQuizDetails(this, values);
			quizList.setAdapter(quizAdapter);
			quizAdapter.notifyDataSetChanged();
			// Replays the entry animation on the new rows.
			quizList.scheduleLayoutAnimation();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same rebuild as showAttemptedQuizzes, except the adapter also receives the school name,
	 * which may be null.
	 */
	public final void showQuizSets(ArrayList<QuizSetModel> values) {
		try {

			LayoutAnimationController controller = AnimationUtils
					.loadLayoutAnimation(this, R.anim.layout_anim_ttb);

			quizList.removeAllViews();

			RecyclerView.LayoutManager layoutManager = new GridLayoutManager(1);
			quizList.setLayoutManager(layoutManager);
			quizList.setLayoutAnimation(controller);
			quizList.addItemDecoration(new GridSpacingDecoration());

			quizAdapter = new AdapterSchoolQuizDetails(this, values, schoolName);
			quizList.setAdapter(quizAdapter);
			quizAdapter.notifyDataSetChanged();
			quizList.scheduleLayoutAnimation();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
