// Stand-in for AndroidX ShareCompat.IntentBuilder (AndroidX is not served as a jar), under the name its caller uses.
package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Builds a share intent (ACTION_SEND) for the calling activity. The caller sets the MIME type on
 * intent and the files to attach in streams; createIntent adds them: one file as EXTRA_STREAM,
 * several with ACTION_SEND_MULTIPLE. Attached files are granted read access.
 */
public final class HomeWorkLoadTask {

	public final Activity activity;
	public final Intent intent;
	public ArrayList<Uri> streams;

	public HomeWorkLoadTask(Activity activity) {
		this.activity = activity;
		this.intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
		intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", activity.getComponentName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
	}

	public Intent createIntent() {
		if (streams != null && streams.size() > 1) {
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setAction(Intent.ACTION_SEND);
			if (streams != null && !streams.isEmpty()) {
				intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				intent.removeExtra(Intent.EXTRA_STREAM);
			}
		}
		return intent;
	}
}
