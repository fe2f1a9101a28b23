/*
 * Hosts a homework list for a subject. onCreateView inflates the layout, keeps the activity, finds
 * the list and the no-data text, and gives the list a two-column grid when MediaHelper.cacheReady
 * is set, otherwise a single column. showList then installs a new HomeworkTeacherAdapter for the
 * given homeworks, or shows the no-data text when there are none. Both branches of showList use
 * the views, and the adapters get the stored activity, so onCreateView must run first.
 */
package app.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public final class SubjectHomeworkFragment extends Fragment {

    /**
     * Static, so these are shared by every instance and keep the last adapter of each kind after
     * the fragment's views are gone.
     */
    public static HomeworkTeacherAdapter primaryAdapter, secondaryAdapter;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public View rootView;
    /**
     * Captured in onCreateView and handed to each adapter by showList; it is null until then.
     */
    public FragmentActivity activity;

    /**
     * A null or empty list shows the no-data text; unlike HomeworkListFragment, that branch does
     * not check the views for null.
     */
    public final void showList(ArrayList<Homework> homeworks, int eval, int sectionId, String ayId) {
        if (homeworks != null && homeworks.size() > 0) {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // eval equal to 2 fills primaryAdapter, anything else fills secondaryAdapter, and only
            // the latter gets an explicit notifyDataSetChanged.
            if (eval == 2) {
                // This adapter takes sectionId before ayId, the reverse of
                // TeacherHomeworkAdapter's order in HomeworkListFragment.
                primaryAdapter = new HomeworkTeacherAdapter(activity,
                        homeworks, sectionId, ayId);

                recyclerView.setAdapter(primaryAdapter);
            } else {
                secondaryAdapter = new HomeworkTeacherAdapter(activity,
                        homeworks, sectionId, ayId);

                recyclerView.setAdapter(secondaryAdapter);
                secondaryAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_subject_wise, container, false);
        LinearLayoutManager layoutManager;

        activity = getActivity();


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
