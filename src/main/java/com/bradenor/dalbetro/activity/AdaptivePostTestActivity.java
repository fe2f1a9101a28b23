/*
 * Builds a post-test screen that shows a toolbar with the subject and lesson name, and a ViewPager
 * that hosts one PostTestFragment. The fragment receives lesson and topic data copied from the
 * launching intent. Back presses do not leave the screen directly: onBackPressed shows a
 * bottom-sheet confirmation, and only its quit button reaches the real back behaviour. onCreate
 * must set the content view before setupLayout runs, because setupLayout looks up the toolbar and
 * pager in that layout.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import app.listeners.BottomSheetExpandListener;
import app.listeners.PostTestStartClickListener;
import app.listeners.ProgressDialogClickListener;
import app.quiz.PostTestFragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public class AdaptivePostTestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pager adapter whose fragments and titles are filled in from outside after construction, as
     * setupLayout does; getCount depends only on the fragment list.
     */
    public final class PostTestPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public final ArrayList<androidx.fragment.app.Fragment> fragments;
        public final ArrayList<String> fragmentTitles;

        public PostTestPagerAdapter(final androidx.fragment.app.FragmentManager fm) {

            super(fm);

            final Bundle args = new Bundle();

            fragments = new ArrayList<>();

            fragmentTitles = new ArrayList<>();
        }

        @Override
        public final int getCount() {

            return fragments.size();
        }

        @Override
        public final androidx.fragment.app.Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public final java.lang.CharSequence getPageTitle(int position) {

            return fragmentTitles.get(position);
        }

        /**
         * Lets the superclass create or reattach the fragment, then inserts that fragment's
         * manager-assigned tag into fragmentTitles at this position. ArrayList.add(index, ...)
         * inserts rather than replaces, so later titles shift right.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            final androidx.fragment.app.Fragment createdFragment = (androidx.fragment.app.Fragment) super.instantiateItem(container, position);

            final String title = createdFragment.getTag();

            fragmentTitles.add(position, title);

            return createdFragment;
        }
    }

    /**
     * Created in setupLayout and shown by onBackPressed, so a back press before setupLayout has
     * completed finds it null.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog exitDialog;

    /**
     * Method to setup the layout of the class
     **/
    public final void setupLayout() {

        exitDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this,0);

        exitDialog.setContentView(R.layout.bottomsheet_exitconfirmation);

        final Bundle args = new Bundle();

        // Intent extras are copied under different bundle keys, for example TOPIC_ID becomes
        // "topicIds" and LESSON_NUM becomes "lessonNum"; missing int extras default to 0.
        args.putIntArray("topicIds", getIntent().getIntArrayExtra("TOPIC_ID"));

        args.putIntArray("topicsIds", getIntent().getIntArrayExtra("TOPICS_ID"));

        args.putInt("lessonId", getIntent().getIntExtra("LESSON_ID", 0));

        args.putString("LESSON_NAME", getIntent().getStringExtra("LESSON_NAME"));

        args.putInt("lessonNum", getIntent().getIntExtra("LESSON_NUM", 0));

        args.putInt("SUBJECT_ID", getIntent().getIntExtra("SUBJECT_ID", 0));

        /**
         * UI components of the toolbar
         **/
        final String name = getIntent().getStringExtra("LESSON_NAME");

        final int subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView lessonName = toolbar.findViewById(R.id.txt_toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.txt_toolbartitle);

        ImageView feedbackButton = toolbar.findViewById(R.id.feedbackButton);

        // Subject 1 gives "Maths (name)" and subject 2 gives "Science (name)", so subject 1 with
        // lesson "Motion" shows "Maths (Motion)"; any other subject id leaves the text from the
        // layout.
        if (subjectId == 1)
            lessonName.setText("Maths (" + name + ")");

        else if (subjectId == 2)
            lessonName.setText("Science (" + name + ")");

        toolbarTitle.setText(getResources().getString(R.string.postTest));

        setSupportActionBar(toolbar);

        // The navigation and feedback listeners are attached only when an action bar exists after
        // setSupportActionBar.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle(getResources().getString(R.string.postTest));

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowTitleEnabled(true);

            toolbar.setNavigationOnClickListener(new ProgressDialogClickListener(this));

            feedbackButton.setOnClickListener(new PostTestStartClickListener(this, name));
        }

        final ViewPager pager = findViewById(R.id.vp_fragment);

        final PostTestPagerAdapter adapter = new PostTestPagerAdapter(getSupportFragmentManager());

        Fragment postTestFragment = new PostTestFragment();

        postTestFragment.setArguments(args);

        // The fragment and its title are added at matching index 0, so getItem(0) and
        // getPageTitle(0) describe the same page.
        adapter.fragments.add(postTestFragment);

        adapter.fragmentTitles.add("AdaptivePostTest");

        pager.setAdapter(adapter);

        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = exitDialog;

        TextView returnButton = dialog.findViewById(R.id.btn_rtrnquiz);

        TextView quitButton = dialog.findViewById(R.id.btn_quit);

        // With cancelling and outside touches disabled, the sheet can only be closed through its
        // quit or return buttons.
        dialog.setCancelable(false);

        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener(new BottomSheetExpandListener());

        quitButton.setOnClickListener(this);

        returnButton.setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {

        // Replaces the default back behaviour with the exit confirmation, so the activity is not
        // closed here.
        exitDialog.show();

        Runtime.getRuntime().gc();

        System.gc();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_quit:

                // Calls the superclass back handler directly, because calling the overridden
                // onBackPressed would just show the dialog again.
                super.onBackPressed();

                break;

            case R.id.btn_rtrnquiz:

                exitDialog.dismiss();

                break;

            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate((savedInstanceState));

        // setupLayout runs after the layout is set, and any exception it throws is printed rather
        // than crashing onCreate, which can leave the screen partly wired.
        setContentView(R.layout.activity_adaptive_post_test);

        try {
            setupLayout();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
