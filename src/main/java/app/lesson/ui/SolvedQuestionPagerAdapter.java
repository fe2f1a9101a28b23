/*
 * Provides two pages of SolvedQuestionWebFragment: position 0 for NCERT exercises and position 1
 * for exemplar questions. Each getItem reads the chosen lesson index from
 * SolvedQuestionActivityMaths.selectedPosition and the subject from the constructor bundle. It
 * then loads the lesson list and builds the page URL from course name, path segment, lesson number
 * and suffix, with the layout chosen by the lesson's grade code. It also writes shared state:
 * MSConstants.solvedQuestionMode and the static path fields, which every instance sees.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.lessons2.SolvedQuestionWebFragment;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.SolvedQuestionActivityMaths;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

public final class SolvedQuestionPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final Bundle arguments;
    public String exercisePathSegment = "/NCERT_EXERCISE_LESSON";
    /**
     * Static, so each getItem overwrites it for all instances with the value for the last lesson's
     * grade.
     */
    public static String exemplarPathSegment = "/NCERT_EXEMPLAR_LESSON";
    public int lessonId    = 0;
    public int subjectId   = 0;
    public String solvedQuestionType;
    public String url;
    public static String htmlPathSuffix = ".html/index.html";

    public SolvedQuestionPagerAdapter(FragmentManager fm, final Bundle bundle) {
        super(fm);
        this.arguments = bundle;
    }

    @Override
    public final int getCount() {
        // The page count is fixed at two, so getItem is only asked for positions 0 and 1.
        return 2;
    }

    @Override
    public final Fragment getItem(final int position) {
        Fragment fragment = new SolvedQuestionWebFragment();
        // Sets the global mode before every page is built, whichever page it is.
        MSConstants.solvedQuestionMode = 1;
        // This holds a list index, not a lesson id; the real id is read from the loaded lesson
        // below.
        lessonId       = SolvedQuestionActivityMaths.selectedPosition;
        Bundle args     = new Bundle();
        // Without a bundle, subjectId keeps its earlier value, which starts at 0.
        if (arguments != null)
            subjectId   = arguments.getInt("SUBJECT_ID");
        args.putInt("SUBJECT_ID", subjectId);

        Prefs prefs = Prefs.getInstance(null);
        // Subject 2 uses the science lesson ids; any other subject uses the maths ids.
        String gradeLessonIds = subjectId == 2?prefs.getGradeLessonIdsScience():prefs.getGradeLessonIdsMaths();
        ArrayList<Lesson> localLessons;
        // Get lesson meta
        if (androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
            localLessons = LessonHomeItem.loadLessonsBySearch(null, subjectId, gradeLessonIds);
        } else {
            final Context type = null;
            localLessons = LessonHomeItem.loadLessons(subjectId, type);
        }
        // lessonId must be a valid index into the loaded list, or get throws
        // IndexOutOfBoundsException.
        int lesson_number = localLessons.get(lessonId).lessonNumber;
        int     keyLessonId2 = localLessons.get(lessonId).lessonId;
        String  msCode       = MSConstants.getGradeCode(keyLessonId2);
        // Grade "08" switches to the notebook segments and a plain "/index.html" suffix. Every
        // other grade resets the defaults, which is needed because the static fields may still
        // hold "08" values from an earlier call.
        if (msCode.equals("08")) {
            htmlPathSuffix       = "/index.html";
            exercisePathSegment  = "/NCERT_NOTEBOOK_LESSON";
            exemplarPathSegment  = "/NCERT_EXAMPLAR_LESSON";
        } else {
            htmlPathSuffix      = ".html/index.html";
            exercisePathSegment = "/NCERT_EXERCISE_LESSON";
            exemplarPathSegment = "/NCERT_EXEMPLAR_LESSON";
        }

        // The field url keeps the default path; the fragment may get a grade-specific one
        String lessonUrl;
        switch(position){
            case 0:
                solvedQuestionType = "NCERT";
                args.putInt("lesNo", lesson_number);
                args.putInt("lessonId", keyLessonId2);
                args.putString("SolvedQuestionType", solvedQuestionType);
                args.putInt("BG_COLOR", Color.parseColor("#fde9ec"));
                // For example, lesson 5 outside grade 08 gives the course name +
                // "/NCERT_EXERCISE_LESSON5.html/index.html".
                url = MediaHelper.getCourseName(keyLessonId2) + exercisePathSegment + lesson_number + htmlPathSuffix;
                lessonUrl = url;
                // Grade "09" uses a two-digit folder instead: lesson 5 gives the course name +
                // "05/NCERT/index.html", and lesson 12 gives "12/NCERT/index.html".
                if (msCode.equals("09")) {
                    StringBuilder res = new StringBuilder();
                    res.append(MediaHelper.getCourseName(keyLessonId2));
                    res.append(lesson_number > 9? lesson_number: "0" + lesson_number).append("/NCERT");
                    res.append("/index").append(".html");
                    lessonUrl = res.toString();
                }
                args.putString("URL", lessonUrl);
                fragment.setArguments(args);
                break;
            case 1:
                solvedQuestionType = "EXEMPLAR";
                args.putInt("lesNo", lesson_number);
                args.putInt("lessonId", keyLessonId2);
                args.putString("SolvedQuestionType", solvedQuestionType);
                args.putInt("BG_COLOR", Color.parseColor("#dff4fe"));
                url = MediaHelper.getCourseName(keyLessonId2) + exemplarPathSegment + lesson_number + htmlPathSuffix;
                lessonUrl = url;
                if (msCode.equals("09")) {
                    // Get MS Course name
                    StringBuilder res = new StringBuilder();

                    // In grade 09, lesson 15's exemplar is read from folder 14.
                    if (lesson_number == 15) {
                        res.append(MediaHelper.getCourseName(keyLessonId2));
                        res.append(14);
                    } else {
                        res.append(MediaHelper.getCourseName(keyLessonId2));
                        res.append(lesson_number > 9?lesson_number:"0" + lesson_number);
                    }
                    res.append("/EXEMPLAR"); // exemplar
                    res.append("/index").append(".html");
                    lessonUrl = res.toString();
                } else if (msCode.equals("08")) {
                    String path = "";
                    switch (lesson_number) {
                        case 3:
                        case 4:
                            path = "3_4";
                            break;
                        case 6:
                        case 7:
                            path = "6_7";
                            break;
                        case 14:
                            path = "9";
                            break;
                        case 15:
                            path = "14_15";
                            break;
                        default:
                            path = "" + lesson_number;
                            break;
                    }
                    lessonUrl = MediaHelper.getCourseName(keyLessonId2) + exemplarPathSegment + path + htmlPathSuffix;
                }
                args.putString("URL", lessonUrl);
                fragment.setArguments(args);
                break;
            default:
                // Only reachable for positions beyond the two that getCount reports.
                return null;
        }


        return fragment;
    }
}
