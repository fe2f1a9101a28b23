/*
 * Retained, view-less fragment that collects Runnables in pendingRunnables under lock and, once
 * the host activity is created, removes each from the head and posts it to the UI thread in
 * insertion order.
 */
package app.lessons2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.LinkedList;

public final class RunnableQueueFragment extends Fragment {
	public final Object lock = new Object();
	public LinkedList<Runnable> pendingRunnables = new LinkedList<>();

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the queue alive when the activity is recreated.
		setRetainInstance(true);
	}

	@Override
	public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs the queued runnables on the UI thread once the activity is available
		synchronized(lock) {
			// The size is read once and the head is removed each pass, so the queue ends empty and
			// order is preserved.
			for(int pendingRunnablesSize = pendingRunnables.size(); pendingRunnablesSize > 0; pendingRunnablesSize--) {
				Runnable runnable = pendingRunnables.remove(0);
				getActivity().runOnUiThread(runnable);
			}
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		synchronized(lock) {
		}
	}

}
