// Stand-in for the messaging registration RPC client of Firebase instance id (not served as a jar).
package sync;

import android.content.Context;
import android.os.Bundle;

/**
 * Asks for a messaging registration. Without the messaging service the reply is local: the
 * bundle carries the given token as "registration_id", or "error" = "SERVICE_NOT_AVAILABLE"
 * when there is no token, the keys the registration continuation reads.
 */
public final class RegistrationClient {

	public final Context context;

	public RegistrationClient(Context context) {
		this.context = context;
	}

	public Bundle register(String token) {
		Bundle bundle = new Bundle();
		if (token == null || token.isEmpty()) {
			bundle.putString("error", "SERVICE_NOT_AVAILABLE");
		} else {
			bundle.putString("registration_id", token);
		}
		return bundle;
	}
}
