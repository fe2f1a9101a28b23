/*
 * Hides the filmstrip banner container on click, stops any animation on its image and records in
 * shared preferences that the filmstrip update should no longer be displayed.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.preference.Prefs;

public final class FilmstripHideClickListener implements View.OnClickListener {
    public final RelativeLayout container;
    public final ImageView      image;
    public final LessonListActivity activity;

    public FilmstripHideClickListener(LessonListActivity activity, RelativeLayout relativeLayout, ImageView imageView) {
        this.activity = activity;
        this.container = relativeLayout;
        this.image = imageView;
    }

    public final void onClick(View view) {
        LessonListActivity lessonListActivity = this.activity;
        View containerView = this.container;
        View imageView = this.image;
        ViewPager pager = LessonListActivity.bannerPager;
        // GONE also frees the container's layout space, unlike INVISIBLE.
        containerView.setVisibility(View.GONE);
        imageView.clearAnimation();
        // getClass() only makes a null prefs throw; the flag itself goes through the static
        // Prefs.sharedPreferences.
        lessonListActivity.prefs.getClass();
        // The key is written as false rather than removed, so later reads get an explicit false.
        android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "displayFilmstripUpdate", false);
    }
}
