/*
 * Loads the picture named by the "image_url" data entry of a received Firebase RemoteMessage into
 * the given Picasso Target, using the application context held in MediaHelper for the request.
 */
package app.background;

import com.google.firebase.messaging.RemoteMessage;
import com.bradenor.dalbetro.service.MSFirebaseMessagingService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.util2.MediaHelper;

public final class PictureLoadTask implements Runnable {

    public final RemoteMessage message;
    public final Target target;

    public PictureLoadTask(RemoteMessage message, Target imageTarget) {
        this.message = message;
        this.target = imageTarget;
    }

    @Override
    public final void run() {
        // The application context, set when the app starts, serves the download.
        Picasso.with(MediaHelper.appContext).load(message.getData().get("image_url")).into(target);
    }
}
