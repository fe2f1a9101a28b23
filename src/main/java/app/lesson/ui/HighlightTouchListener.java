/*
 * Gives the download button touch feedback: light grey while the press starts and transparent on
 * every other action.
 */
package app.lesson.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/** Greys the holder's button background while it is pressed. */
public final class HighlightTouchListener implements View.OnTouchListener {
   public final LessonAdapter.LessonViewHolder holder;

   public HighlightTouchListener(LessonAdapter.LessonViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // Action 0 is MotionEvent.ACTION_DOWN, so move, up and cancel all restore transparency.
      if(event.getAction() == 0) {
         this.holder.downloadButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
      } else {
         this.holder.downloadButton.setBackgroundColor(Color.TRANSPARENT);
      }

      // Returning false leaves the event unconsumed, so the view's normal click handling still
      // runs.
      return false;
   }
}
