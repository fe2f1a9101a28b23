/*
 * Shows the filmstrip coachmark when run. It turns the HTML string resource into plain text and
 * anchors the tutorial to the horizontal_list view under the id "FilmstripPressedShowcaseId". The
 * outer activity serves as both the context and the callback.
 */
package com.bradenor.dalbetro.activity;

import android.text.Html;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.drawing.FixedRect;
import app.util2.LessonArguments;

public final class FilmstripCoachmarkTask implements Runnable
{
    public final FilmstripActivity.CoachmarkHandler owner;

    public FilmstripCoachmarkTask(final FilmstripActivity.CoachmarkHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LessonArguments.showTutorial(Html.fromHtml(owner.outer.getString(R.string.coachmark_filmstrip_colorchanged)).toString(), "FilmstripPressedShowcaseId", owner.outer.findViewById(R.id.horizontal_list), owner.outer, new FixedRect(100, 100), owner.outer);
    }
}
