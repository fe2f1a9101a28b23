/*
 * Hosts a homework list. onCreateView inflates the layout, finds the list and the no-data text,
 * and gives the list a two-column grid when MediaHelper.cacheReady is set, otherwise a single
 * column. showList then swaps in a new TeacherHomeworkAdapter for the given homeworks, or shows
 * the no-data text when there are none. onCreateView must run before showList gets a non-empty
 * list, because that branch uses the views without null checks.
 */
package app.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public final class HomeworkListFragment extends Fragment {

    /**
     * Static, so these are shared by every instance and keep the last adapter of each kind after
     * the fragment's views are gone.
     */
    public static TeacherHomeworkAdapter primaryAdapter, secondaryAdapter;
    public RecyclerView recyclerView;
    public View rootView;
    public TextView emptyText;


    /**
     * homeworks must not be null, and only classId[0] is read, so the array needs at least one
     * element when the list is non-empty.
     */
    public final void showList(ArrayList<Homework> homeworks, int[] classId, int sectionId, String ayId) {
        if (homeworks.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // classId[0] equal to 2 fills primaryAdapter, anything else fills secondaryAdapter,
            // and only the latter gets an explicit notifyDataSetChanged.
            if (classId[0] == 2) {
                primaryAdapter = new TeacherHomeworkAdapter(getActivity(),
                        homeworks, ayId, sectionId);

                recyclerView.setAdapter(primaryAdapter);
            } else {
                secondaryAdapter = new TeacherHomeworkAdapter(getActivity(), homeworks, ayId, sectionId);

                recyclerView.setAdapter(secondaryAdapter);
                secondaryAdapter.notifyDataSetChanged();
            }
        } else {
            // These null checks let the empty case run before onCreateView has found the views.
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_subject_wise, container, false);
        LinearLayoutManager layoutManager;
        getActivity();
        // GridLayoutManager extends LinearLayoutManager, so either choice fits the declared type.
        if (MediaHelper.cacheReady) {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        } else {
            layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.homeworkList);
        emptyText = (TextView) rootView.findViewById(R.id.txt_datanotavailable);
        recyclerView.setHasFixedSize(true);
        // Keeps three off-screen rows bound so that they can come back without rebinding.
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

}
