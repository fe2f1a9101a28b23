/*
 * Fills a single-column RecyclerView with test-prep headers from MediaHelper.buildTestPrepHeaders,
 * bound through TestPrepAdapter2, and plays a top-to-bottom layout animation. Any exception during
 * setup, including a host that is not a LessonListActivity, is printed and the inflated view is
 * still returned, possibly with no adapter set.
 */
package app.lessons2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.ui.TestPrepAdapter2;
import app.util2.GridSpacingDecoration;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Model_TestPrepHeader;

import java.util.ArrayList;

public final class TestPrepListFragment extends Fragment {

    public TestPrepAdapter2 adapter;
    public RecyclerView lessonList;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TestPrepListFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_prep_list, container, false);

        lessonList = (RecyclerView) view.findViewById(R.id.lesson_recycler_view);
        try {
            // A span count of 1 makes the grid lay items out as one column.
            int gridRowCnt = 1;
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_anim_ttb);
            lessonList.removeAllViews();
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), gridRowCnt);
            lessonList.setLayoutManager(linearLayoutManager);
            lessonList.setLayoutAnimation(controller);
            lessonList.addItemDecoration(new GridSpacingDecoration());
            LessonListActivity lessonActivity = (LessonListActivity) getActivity();
            // This local shadows the lessonList field, which is why the lines below use
            // this.lessonList.
            ArrayList<Model_TestPrepHeader> lessonList = MediaHelper.buildTestPrepHeaders();
            adapter = new TestPrepAdapter2(lessonActivity, lessonList);
            this.lessonList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Makes the controller's animation run on the next layout pass over the new items.
            this.lessonList.scheduleLayoutAnimation();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
