/*
 * Runs a swipeable introduction, with one dot indicator per slide and a single button that
 * advances the slides and then ends the introduction. The page-change listener stores the selected
 * index in currentPage and restyles the dots and the button label; onClick reads currentPage to
 * decide whether to move on or finish. The last slide is index 5 for grade 8 and index 6 for
 * grades 7, 9 and 10. Ending the introduction either closes the activity, when it was opened from
 * the drawer, or runs LoginTask. LoginTask receives this activity as its LoginListener, and
 * onLoginComplete then opens the lesson list.
 */
package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.lesson.ui.LessonPagerAdapter;
import base.BaseActivity;
import app.task2.LoginTask;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

import org.json.JSONObject;

import login.LoginListener;

public class OverlayActivity extends BaseActivity implements View.OnClickListener, LoginListener {

    /**
     * One dot per slide, in slide order; dot7 takes part only for grades 7, 9 and 10, which have a
     * seventh slide.
     */
    public TextView dot1, dot2, dot3, dot4, dot5, dot6, dot7;
    public ViewPager pager;
    public TextView hideSlider;
    /**
     * Written by onPageSelected and read by onClick, so the button always acts on the page the
     * listener last reported.
     */
    public int currentPage = 1;
    /**
     * Read once from the intent extra; it decides whether the last slide's button only closes this
     * screen or starts the login flow.
     */
    public boolean openFromDrawer = false;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.bradenor.dalbetro.cbse.g09.s02.R.layout.activity_overlay);

        openFromDrawer = getIntent().getBooleanExtra("OPEN_FROM_DRAWER", false);

        final RelativeLayout baseLay = findViewById(R.id.baseLay);

        hideSlider = findViewById(R.id.hide_slider);
        dot1 = findViewById(R.id.slider_dot1);
        dot2 = findViewById(R.id.slider_dot2);
        dot3 = findViewById(R.id.slider_dot3);
        dot4 = findViewById(R.id.slider_dot4);
        dot5 = findViewById(R.id.slider_dot5);
        dot6 = findViewById(R.id.slider_dot6);
        dot7 = findViewById(R.id.slider_dot7);

        // Grades 7, 9 and 10 show seven slides, so they keep the seventh dot; any other grade
        // hides it with GONE, which also takes it out of the layout.
        if (MSConstants.GRADE_NUMBER == 7 ||
                MSConstants.GRADE_NUMBER == 9 ||
                MSConstants.GRADE_NUMBER == 10) {

            dot7.setVisibility(View.VISIBLE);
        } else {
            dot7.setVisibility(View.GONE);
        }

        // The same view serves as the NEXT button and the final GOT IT! button; onClick decides
        // which role applies.
        hideSlider.setOnClickListener(this);

        pager = findViewById(R.id.pager);

        LessonPagerAdapter lessonPagerAdapter = new LessonPagerAdapter(
                getSupportFragmentManager());

        pager.setAdapter(lessonPagerAdapter);

        // Only onPageSelected does any work; it keeps the dots and the button label matched to the
        // visible slide.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                int page = currentPage;

                // Every dot is reset to light first, so exactly one dot is dark after the branch
                // below runs.
                dot1.setBackgroundResource(R.drawable.slider_circle_light);
                dot2.setBackgroundResource(R.drawable.slider_circle_light);
                dot3.setBackgroundResource(R.drawable.slider_circle_light);
                dot4.setBackgroundResource(R.drawable.slider_circle_light);
                dot5.setBackgroundResource(R.drawable.slider_circle_light);
                dot6.setBackgroundResource(R.drawable.slider_circle_light);

                if (MSConstants.GRADE_NUMBER == 7 ||
                        MSConstants.GRADE_NUMBER == 9 ||
                        MSConstants.GRADE_NUMBER == 10) {
                    // dot7 is restyled only for grades that show it, so a hidden dot is never
                    // touched.
                    dot7.setBackgroundResource(R.drawable.slider_circle_light);
                }

                // The label is reset on every page change, so swiping back from the last slide
                // turns GOT IT! into NEXT again.
                hideSlider.setText("NEXT");

                if (page == 0) {
                    dot1.setBackgroundResource(R.drawable.slider_circle_dark);
                } else if (page == 1) {
                    dot2.setBackgroundResource(R.drawable.slider_circle_dark);
                } else if (page == 2) {
                    dot3.setBackgroundResource(R.drawable.slider_circle_dark);
                } else if (page == 3) {
                    dot4.setBackgroundResource(R.drawable.slider_circle_dark);
                } else if (page == 4) {
                    dot5.setBackgroundResource(R.drawable.slider_circle_dark);
                } else if (page == 5) {

                    // Index 5 is the last slide only for grade 8; for the other grades it is an
                    // ordinary slide and keeps NEXT.
                    if (MSConstants.GRADE_NUMBER == 8) {
                        hideSlider.setText("GOT IT!");
                    }

                    dot6.setBackgroundResource(R.drawable.slider_circle_dark);
                } else if (page == 6) {

                    // Index 6 exists only for grades 7, 9 and 10, so both the label change and the
                    // dot are limited to them.
                    if (MSConstants.GRADE_NUMBER == 7 ||
                            MSConstants.GRADE_NUMBER == 9 ||
                            MSConstants.GRADE_NUMBER == 10) {

                        hideSlider.setText("GOT IT!");
                        dot7.setBackgroundResource(R.drawable.slider_circle_dark);
                    }
                }
            }

        });

    }


    @Override
    public final void onLoginComplete() {
        try {
            Intent intent = new Intent(this, LessonListActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task before the lesson list opens, so
            // Back from the lesson list cannot return to this introduction.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Grade 8 has slides 0–5 and grades 7, 9 and 10 have slides 0–6. Before the last slide the
        // pager moves one step with a smooth scroll. On the last slide the introduction ends. For
        // example, grade 9 on page 6 reaches the third branch. For any other grade number none of
        // the branches match, so the click does nothing.
        int page = currentPage;

        if ((page < 5 && MSConstants.GRADE_NUMBER == 8)) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else if ((page < 6 && (MSConstants.GRADE_NUMBER == 7 ||
                MSConstants.GRADE_NUMBER == 9 ||
                MSConstants.GRADE_NUMBER == 10))) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else if ((page == 5 && MSConstants.GRADE_NUMBER == 8)
                || (page == 6 && (MSConstants.GRADE_NUMBER == 7 ||
                MSConstants.GRADE_NUMBER == 9 ||
                MSConstants.GRADE_NUMBER == 10))) {

            // When opened from the drawer, closing the screen returns to where the user came from;
            // otherwise LoginTask runs with this activity as its listener.
            if (openFromDrawer) {
                finish();
            } else {
                LoginTask request = new LoginTask(this);
                request.execute(new JSONObject[0]);
            }

        }
    }

}
