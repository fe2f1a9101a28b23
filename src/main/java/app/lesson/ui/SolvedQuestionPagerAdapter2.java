/*
 * Supplies the pages of the solved-questions pager for the lesson picked in
 * SolvedQuestionActivityScience. Each getItem call resolves that lesson through selectedLesson and
 * derives its grade code and HTML path suffix. It then fills a bundle for a
 * SolvedQuestionPageFragment with a question type, page colour and content URL chosen by page
 * position. For grade codes "09" and "10" the last page is a SolvedQuestionsFragment instead.
 * getCount yields four pages when isIndiaClass9Or10 accepts the grade code and three otherwise.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lessons2.SolvedQuestionPageFragment;
import app.lessons2.SolvedQuestionsFragment;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.SolvedQuestionActivityScience;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

/**
 * Pager adapter that returns the solved-question fragment for each page.
 */
public final class SolvedQuestionPagerAdapter2 extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final Bundle args;
    public Context context;

    /**
     * Static, so it is shared by all instances; getItem resets it before each use, so only the
     * value set within one call matters.
     */
    public static String htmlSuffix = ".html/index.html";
    /**
     * Overwritten from the bundle's SUBJECT_ID on each getItem call when a bundle was given.
     */
    public int subjectId = 0;
    /**
     * Holds the value left by the last getItem call, which is "07" before any page is
     * built.
     */
    public String chapterCode = "07";

    public SolvedQuestionPagerAdapter2(final androidx.fragment.app.FragmentManager fm, final Bundle bundle, final Context context) {
        super(fm);
        args = bundle;
        this.context = context;
        Prefs prefs = Prefs.getInstance(context);
    }

    @Override
    public Fragment getItem(final int position) {
        notifyDataSetChanged();
        // Sets the shared static question type to 2 each time a page is built.
        MSConstants.questionType = 2;
        Fragment fragment = new SolvedQuestionPageFragment();

        Bundle bundle = new Bundle();


        if (args != null) {
            // Bundle.getInt returns 0 when SUBJECT_ID is absent.
            subjectId = args.getInt("SUBJECT_ID");
        }
        bundle.putInt("SUBJECT_ID", subjectId);

        // Reloads the lesson list on every page request and picks the activity's selected
        // position.
        Lesson lesson = selectedLesson();
        int lessonId = lesson.id;
        int lNo = lesson.number;
        int id = lesson.id;
        chapterCode = MSConstants.getGradeCode(lessonId);

        Fragment questionsFragment= new SolvedQuestionsFragment(chapterCode);

        // Example: code "07" with lesson number 3 gives NCERT_EXERCISE_LESSON3.html/index.html
        // under the grade name, while code "08" or "09" gives NCERT_EXERCISE_LESSON3/index.html.
        htmlSuffix = ".html/index.html";
        if (chapterCode.equals("08") || chapterCode.equals("09"))
            htmlSuffix = "/index.html";

        // Page 0 holds NCERT exercises and page 1 exemplar; page 2 holds in-chapter questions when
        // isIndiaClass9Or10 accepts the code, and the last page is the others page.
        switch (position) {
            case 0:
                bundle.putInt("lesNo", lNo);
                bundle.putInt("lessonId", id);
                bundle.putString("SolvedQuestionType", "NCERT");
                bundle.putInt("BG_COLOR", Color.parseColor("#fde9ec"));
                bundle.putString("URL", MediaHelper.getGradeName(lessonId)+ "/NCERT_EXERCISE_LESSON" + lNo+htmlSuffix);
                break;
            case 1:
                bundle.putInt("lesNo", lNo);
                bundle.putInt("lessonId", id);
                bundle.putString("SolvedQuestionType", "EXEMPLAR");
                bundle.putInt("BG_COLOR", Color.parseColor("#dff4fe"));
                bundle.putString("URL", MediaHelper.getGradeName(lessonId)+ "/NCERT_EXEMPLAR_LESSON" + lNo+htmlSuffix);
                break;

            case 2:
                if (SolvedQuestionActivityScience.isIndiaClass9Or10(context, chapterCode)) {
                    bundle.putString("URL", MediaHelper.getGradeName(lessonId)+ "/NCERT_IN_CHAPTER_LESSON" + lNo+htmlSuffix);
                    bundle.putInt("lesNo", lNo);
                    bundle.putInt("lessonId", id);
                    bundle.putString("SolvedQuestionType", "IN_CHAPTER");
                } else {
                    // Reached only in the three-page layout, where this is the last page; the
                    // SolvedQuestionsFragment receives only SUBJECT_ID and lesNo.
                    if (chapterCode.equals("10") || chapterCode.equals("09")) {
                        bundle.putInt("lesNo", lNo);
                        questionsFragment.setArguments(bundle);
                        return questionsFragment;
                    }
                    // Others pages carry lesNo and the type, but no lessonId.
                    bundle.putString("URL", MediaHelper.getGradeName(lessonId)+ "/NCERT_OTHERS_LESSON" + lNo+htmlSuffix);
                    bundle.putInt("lesNo", lNo);
                    bundle.putString("SolvedQuestionType", "OTHERS");
                }
                bundle.putInt("BG_COLOR", Color.parseColor("#d0e9e1"));
                break;

            case 3:
                // Same as the others branch of page 2; this position exists only in the four-page
                // layout.
                if (chapterCode.equals("10") || chapterCode.equals("09")) {
                    bundle.putInt("lesNo", lNo);
                    questionsFragment.setArguments(bundle);
                    return questionsFragment;
                }
                bundle.putString("URL", MediaHelper.getGradeName(lessonId)+ "/NCERT_OTHERS_LESSON" + lNo+htmlSuffix);
                bundle.putInt("lesNo", lNo);
                bundle.putString("SolvedQuestionType", "OTHERS");
                bundle.putInt("BG_COLOR", Color.parseColor("#d0e9e1"));
                break;
            default:
                // Positions above 3 give no fragment; getCount keeps the pager below them.
                return null;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Recomputes the lesson and grade code on each call, so the page count follows the current
        // selection.
        String chapterCode = MSConstants.getGradeCode(selectedLesson().id);
        if (SolvedQuestionActivityScience.isIndiaClass9Or10(context, chapterCode)) {
            return 4;
        } else
            return 3;
    }

    /**
     * The lesson picked in SolvedQuestionActivityScience, from the lessons of this adapter's subject
     * (the bundle's SUBJECT_ID; without a bundle, subjectId, and any value other than 2 selects the
     * maths lesson ids).
     */
    private Lesson selectedLesson() {
        // Reads SUBJECT_ID from the bundle directly rather than from subjectId, so the result does
        // not depend on getItem having run.
        int subject = args != null ? args.getInt("SUBJECT_ID") : subjectId;
        Prefs prefs = Prefs.getInstance(context);
        String gradeLessonIds = subject == 2 ? Prefs.getGradeLessonIdsScience() : Prefs.getGradeLessonIdsMaths();
        ArrayList<Lesson> lessons;
        // In the Indonesia domain, lessons come from a search over the grade's lesson-id string;
        // elsewhere all lessons of the subject are loaded.
        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            lessons = LessonHomeItem.loadLessonsBySearch(context, subject, gradeLessonIds);
        } else {
            lessons = LessonHomeItem.loadLessons(subject, context);
        }
        // selectedPosition must be a valid index into the loaded list, or get throws
        // IndexOutOfBoundsException.
        return lessons.get(SolvedQuestionActivityScience.selectedPosition);
    }
}
