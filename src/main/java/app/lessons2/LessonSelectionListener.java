/*
 * Refreshes the PerformanceAnalyticsFragment it was built with whenever a lesson is chosen in that
 * screen's spinner. It restyles the spinner's shown text and stores the chosen index in the
 * fragment. When MediaHelper.isConnectedFallback() holds, it also fills the lesson name, lesson
 * label, progress, and pre- and post-test scores from Prefs and LessonRepository. It then requests
 * a per-day usage query for the user, subject and lesson and hands the reply to
 * ScoreResponseCallback, which writes into the same fragment.
 */
package app.lessons2;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import dalbetro.lessons.LessonRepository;
import app.util2.MediaHelper;

import model.Assessment;

import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class LessonSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final PerformanceAnalyticsFragment fragment;

    public LessonSelectionListener(PerformanceAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
        // The spinner's first child is the displayed item's TextView; getChildAt returns null when
        // there is no child yet, hence the check.
        TextView textView = (TextView) adapterView.getChildAt(0);
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#383838"));
        }
        PerformanceAnalyticsFragment self = fragment;
        // Stored before the connectivity check, so the fragment keeps the selection even when
        // nothing else gets refreshed.
        self.selectedIndex = index;
        String str6;

        if (MediaHelper.isConnectedFallback()) {
            if (self.lessonNameText != null) {
                self.selectedLessonName = self.lessons.get(self.selectedIndex).name;
                self.lessonNameText.setText(self.selectedLessonName);
            }
            if (self.circleText != null) {
                TextView textCircle = self.circleText;
                String text = null;
                // Outside the domain the label is one-based, e.g. index 2 shows "Lesson 3"; inside
                // it the label comes from Prefs.getDomainLessonNumber for the lesson's id.
                if (androidx.appcompat.widget.UiHelper.isAppDomain(self.prefs, "Indonesia")) {
                    Prefs prefs = self.prefs;
                    Lesson lesson = self.lessons.get(self.selectedIndex);
                    prefs.getClass();
                    text = Prefs.getDomainLessonNumber(lesson.id);
                } else {
                    str6 = "Lesson ";
                    text = ViewHelper.newBuilder(str6).append(self.selectedIndex + 1).toString();
                }
                textCircle.setText(text);
            }
            // The id is kept as a string, e.g. id 17 becomes "17", and is parsed back to an int
            // for each Prefs lookup below.
            self.selectedLessonId = EditTextUtil.concat(new StringBuilder(), self.lessons.get(self.selectedIndex).id, "");
            Prefs prefs = self.prefs;
            int parseInt = Integer.parseInt(self.selectedLessonId);
            prefs.getClass();
            long userId = Prefs.getUserId();
            prefs.getClass();
            int progressPercentage = Prefs.getProgressPercentage(parseInt, userId);
            Integer.parseInt(self.selectedLessonId);

            // Each view is null-checked because findViewById returns null for an absent id; for a
            // stored percentage of 40 the bar gets 40 and the text below reads "40%".
            if (self.progressBar != null) {
                Prefs prefs2 = self.prefs;
                int parseInt2 = Integer.parseInt(self.selectedLessonId);
                self.prefs.getClass();
                long userId2 = Prefs.getUserId();
                prefs2.getClass();
                self.progressBar.setProgress(Prefs.getProgressPercentage(parseInt2, userId2));
            }

            if (self.percentageText != null) {
                Prefs prefs3 = self.prefs;
                int parseInt3 = Integer.parseInt(self.selectedLessonId);
                self.prefs.getClass();
                long userId3 = Prefs.getUserId();
                prefs3.getClass();
                self.percentageText.setText(Prefs.getProgressPercentage(parseInt3, userId3) + "%");
            }

            LessonRepository dataStore = LessonRepository.getInstance(self.getActivity());
            int parseInt4 = Integer.parseInt(self.selectedLessonId);
            dataStore.getClass();
            // The first two entries are read as the pre-test and post-test assessments, so a
            // lesson with fewer than two throws IndexOutOfBoundsException here.
            ArrayList questions = LessonRepository.getQuestions(parseInt4);
            double d = ((Assessment) questions.get(0)).score;
            String str7 = "%";
            // Shown with one decimal place and a percent sign, e.g. a score of 72.46 shows
            // "72.5%"; the format uses the default locale, so the decimal separator can vary.
            self.preTestScoreText.setText(String.format("%.1f", Double.valueOf(d)) + str7);
            double d2 = ((Assessment) questions.get(1)).score;
            self.postTestScoreText.setText(String.format("%.1f", Double.valueOf(d2)) + str7);
            String subjectName = self.activity.subjectName;
            // to_date is today and from_date is five months earlier, both in yyyy-MM-dd, which the
            // query then splits into days.
            String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            // five months back
            instance.add(2, -5);
            String dateTime = new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
            // The segmentation query filters the Topic event on matching UserID, SubjectName and
            // LessonID properties; quotes, brackets and spaces are already URL-encoded in the
            // literal pieces.
            StringBuilder sb = ViewHelper.newBuilder("https://mixpanel.com/api/2.0/segmentation?event=Topic&type=general&where=(%22");
            self.prefs.getClass();
            sb.append(Prefs.getUserId());
            sb.append("%22+in+properties%5B%22UserID%22%5D)+and+(defined+(properties%5B%22UserID%22%5D))+and+(%22");
            sb.append(subjectName);
            sb.append("%22+in+properties%5B%22SubjectName%22%5D)+and+(defined+(properties%5B%22SubjectName%22%5D))+and+(%22");
            sb.append(self.selectedLessonId);
            sb.append("%22+in+properties%5B%22LessonID%22%5D)+and+(defined+(properties%5B%22LessonID%22%5D))&to_date=");
            sb.append(format);
            sb.append("&from_date=");
            String str8 = "&unit=day";
            String appendAndBuild = DrawHelper.appendAndBuild(sb, dateTime, str8);
            // Sent asynchronously against MSConstants.ANALYTICS_BASE_URL with null as the second
            // build argument; the callback updates the fragment's last-used views when the reply
            // arrives.
            HTTPRequestGenerator.getInstance().build(MSConstants.ANALYTICS_BASE_URL, null).getResponseUAResponse(appendAndBuild).enqueue(new ScoreResponseCallback(self));
        }
    }
}
