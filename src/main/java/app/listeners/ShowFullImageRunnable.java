/*
 * Shows a quiz image in a nearly full-screen dialog. The given URL is rebased onto
 * QuizUrls.storageUrl by keeping only the part after the activity's server port. A borderless
 * dialog sized to 90% of the screen is then built, and its image view is handed to the activity,
 * which loads the rebased URL into it. The close icon dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

import app.quiz2.QuizUrls;
import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class ShowFullImageRunnable implements Runnable {

    public final QuizQuestionaireActivity activity;
    public final String imageUrl;

    public ShowFullImageRunnable(QuizQuestionaireActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {

        // Example: with port 8080 and a URL ending in ":8080/img/q1.png", newUrl is storageUrl
        // followed by "/img/q1.png". If the marker is absent, indexOf gives -1 and the cut starts
        // one short of the marker length, keeping most of the original string.
        String newUrl = QuizUrls.storageUrl +
                imageUrl.substring(imageUrl.indexOf(":" + activity.serverPort) + (":" + activity.serverPort).length());

        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_quizfullimage);
            // Example: a 1080 by 2000 pixel screen gives a 972 by 1800 dialog; the cast drops any
            // fraction.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.90);
            dialog.getWindow().setLayout(width, height);

            // The activity's imageView field is replaced by this dialog's view before
            // loadQuestionImage runs.
            activity.imageView = (ImageView) dialog.findViewById(R.id.img_quiz);
            ImageView imgCross = (ImageView) dialog.findViewById(R.id.img_cross);

            imgCross.setOnClickListener(new DialogDismissClickListener(dialog));

            activity.loadQuestionImage(newUrl);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
