/*
 * Builds one subject's lesson list and drives the download queue for its lessons. onCreateView
 * maps the grade and subject to a class number. It joins that class's lesson ids from the host
 * LessonListActivity into a comma-separated string and hands it to setupAdapter, which creates a
 * LessonAdapter. The adapters live in two static fields, one for subject 2 and one for the others,
 * so updateSelection and the download callbacks reach them without a fragment instance.
 * startDownloads attaches listeners to download tasks; these write status values to Prefs and
 * redraw those adapters.
 */
package app.lessons2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.downloadManager.ActiveDownload;
import com.bradenor.dalbetro.models.JsonLessonDetails;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.callbacks.LessonProgressListener;
import app.callbacks.MenuCallback;
import app.download.DownloadController;
import app.download.model.DownloadListener;
import app.dialog.LessonSelectionDialog;
import app.lesson.ui.LessonAdapter;
import app.util2.MediaHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the lessons of one subject (1 - maths, 2 - science) and
 * queues the downloads of its lessons.
 */

public final class LessonListFragment extends Fragment implements LessonProgressListener {
        /**
         * Set from the host in onAttach; refreshLessons forwards to it.
         */
        public MenuCallback           listener;
        public View                   rootView;
        public RecyclerView           lessonRecycler;
        /**
         * Read from the SUBJECT_ID argument in onCreateView, and read again by the download
         * listeners each time they fire.
         */
        public int                    subjectId = 0;
        public FragmentActivity       hostActivity;

        public List<LessonHomeItem> lessonItems;
        /**
         * Static, so there is one adapter per subject across all instances; each setupAdapter call
         * replaces the previous one for that subject.
         */
        public static LessonAdapter adapterOne;
        public static LessonAdapter adapterTwo;
        public Prefs prefs;

        public LessonListFragment() {
        }

        @Override
        public final void refreshLessons() {
            this.listener.refresh();
        }

        @Override
        public final void continueShowcase() {
            // The lesson cards' coach marks are done: the host shows the drawer button's one.
            ((LessonListActivity) getActivity()).showDrawerShowcase();
        }

        /**
         * lessonIds is the comma-separated list built in onCreateView, or null when the class has
         * none; subject 2 fills adapterTwo and every other subject fills adapterOne.
         */
        public final void setupAdapter(String lessonIds, int subjectId, int selectedClass, String classsInstanceName) {
            // create an adapter for the selected subject
            if(subjectId == 2) {
                adapterTwo = new LessonAdapter((LessonListActivity) getActivity(),subjectId,selectedClass, lessonIds, this);
                lessonRecycler.setAdapter(adapterTwo);
            } else {
                adapterOne = new LessonAdapter((LessonListActivity)getActivity(),subjectId,selectedClass, lessonIds,this);
                lessonRecycler.setAdapter(adapterOne);
            }

            // show the lesson number and the name of the selected class
            TextView tv1 = rootView.findViewById(R.id.txtVwLessonNo);
            // Shows the localized lesson label, a space, then the selected class number.
            tv1.setText(hostActivity.getString(R.string.lesson) + " " + selectedClass);

            TextView tv2 = rootView.findViewById(R.id.txtVwLessonName);
            tv2.setText(classsInstanceName);
        }

        @Override
        public void onAttach(Context activity) {
            super.onAttach(activity);
            // Throws ClassCastException unless the host implements MenuCallback.
            this.listener = (MenuCallback) activity;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.rootView = inflater.inflate(R.layout.fragment_list_no_fab, container, false);
            hostActivity = getActivity();
            RecyclerView.LayoutManager lm;

            // Tablets get a two-column grid; phones get a single vertical list.
            if (MediaHelper.isTablet) {
                lm = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            } else {
                lm = new LinearLayoutManager(getActivity().getApplicationContext());
            }
            this.lessonRecycler = rootView.findViewById(R.id.lesson_recycler_view);

            // set the following for performance improvement.
            this.lessonRecycler.setHasFixedSize(true);
            // Keeps up to three off-screen item views before they go back to the shared recycled
            // pool.
            this.lessonRecycler.setItemViewCacheSize(3);

            this.lessonRecycler.setLayoutManager(lm);
            // getArguments() must not be null here; a missing key yields subject 0.
            this.subjectId = getArguments().getInt("SUBJECT_ID", 0);

            prefs = Prefs.getInstance(getActivity());

            // the class whose lessons are listed depends on the grade and the subject
            int selectedClass = 0;
            // Grade and subject pick the class key: grade 7 gives 1 for maths and 2 for science,
            // grade 8 always 2, grade 9 always 1, and grade 10 gives 5 for maths and 3 for
            // science; any other grade leaves 0. Here "maths" means any subject other than 2.
            if(MSConstants.GRADE_NUMBER == 7) {
                if(subjectId != 2) {
                    //maths
                    selectedClass = 1;
                } else {
                    //science
                    selectedClass = 2;
                }
            } else if(MSConstants.GRADE_NUMBER == 8){
                selectedClass = 2;
            } else if(MSConstants.GRADE_NUMBER == 9){
                selectedClass = 1;
            } else if(MSConstants.GRADE_NUMBER == 10){
                if(subjectId != 2) {
                    //maths
                    selectedClass = 5;
                } else {
                    //science
                    selectedClass = 3;
                }
            }
            // Both maps come from the host activity and are keyed by class number.
            SparseArray<JsonLessonDetails> scienceLessons = ((LessonListActivity) getActivity()).scienceLessons;
            SparseArray<JsonLessonDetails> mathsLessons = ((LessonListActivity) getActivity()).mathsLessons;

            this.rootView.findViewById(R.id.cardViewSelLesson).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lesson picker shows itself; subject 1 is titled Maths, any other Science.
                    new LessonSelectionDialog(getActivity(), subjectId, subjectId == 2 ? scienceLessons : mathsLessons, (LessonListActivity)getActivity());
                }
            });
            String classsInstanceName = "";
            // Only in the matching domain is the lesson picker card shown and the heading taken
            // from the class entry's name; elsewhere the card is hidden and the heading stays
            // empty.
            if(androidx.appcompat.widget.UiHelper.isAppDomain(prefs, "Indonesia")) {
                rootView.findViewById(R.id.cardViewSelLesson).setVisibility(View.VISIBLE);
                classsInstanceName = subjectId==2 ? scienceLessons.get(selectedClass).name : mathsLessons.get(selectedClass).name;
            } else {
                rootView.findViewById(R.id.cardViewSelLesson).setVisibility(View.GONE);
            }


            // collect the lesson ids of the selected class as a comma separated list
            ArrayList<Integer> lessonIdList = null;
            // Only subjects 1 and 2 have id lists; for any other subject, or for a missing class
            // entry or id list, lessonIdList stays null.
            if(subjectId == 1) {
                if(((LessonListActivity)getActivity()).mathsLessons.get(selectedClass)!=null
                        && ((LessonListActivity)getActivity()).mathsLessons.get(selectedClass).lessonIds!=null) {
                    lessonIdList = ((LessonListActivity) getActivity()).mathsLessons.get(selectedClass).lessonIds;
                }
            } else if(subjectId == 2){
                if(((LessonListActivity)getActivity()).scienceLessons.get(selectedClass)!=null
                        && ((LessonListActivity)getActivity()).scienceLessons.get(selectedClass).lessonIds!=null) {
                    lessonIdList = ((LessonListActivity) getActivity()).scienceLessons.get(selectedClass).lessonIds;
                }
            }
            String lessonIds = null;
            StringBuilder sb = new StringBuilder("");
            // Example: ids 4, 7 and 9 build "4,7,9,", and the substring drops the trailing comma
            // to give "4,7,9"; a null or empty list leaves lessonIds null.
            if(lessonIdList != null && lessonIdList.size()>0) {
                for(int x: lessonIdList) {
                    sb.append(x).append(",");
                }

                lessonIds = sb.substring(0, sb.length()-1);
            }

            // Runs after rootView, lessonRecycler and hostActivity are set, since setupAdapter
            // uses all three.
            setupAdapter(lessonIds,this.subjectId, selectedClass, classsInstanceName);

            return this.rootView;
        }

    /**
     * Marks the lesson at the given position as selected or not in the
     * adapter of the given subject.
     *
     * @param pos position of the lesson in the list.
     * @param subj subject id, 2 for science.
     * @param isSel whether the lesson is selected.
     */
    public static void updateSelection(final int pos, final int subj, final boolean isSel) {
        // Any subj other than 2 goes to adapterOne. Nothing happens until setupAdapter has created
        // that adapter. pos must lie within pendingClicks.
        switch (subj) {
            case 2:
                if(adapterTwo == null) return;
                adapterTwo.pendingClicks[pos] = isSel;
                // Rebinds only that row, so it redraws with the new flag.
                adapterTwo.notifyItemChanged(pos);
                break;
            default:
                if(adapterOne == null) return;
                adapterOne.pendingClicks[pos] = isSel;
                adapterOne.notifyItemChanged(pos);
        }
    }

    /**
     * Reuses or creates the shared DownloadController and stops any active download. It then
     * reloads the subject's lesson items and, for each eligible lesson, stores status 1 and gives
     * its task a new listener.
     */
    public void startDownloads() {
        FragmentActivity activity = getActivity();
        if (DownloadController.instance == null) {
            DownloadController.instance = new DownloadController(activity);
        }
        DownloadController downloadController = DownloadController.instance;
        ActiveDownload activeDownload = downloadController.activeDownload;
        if (activeDownload != null) {
            activeDownload.stop();
        }
        this.lessonItems = LessonHomeItem.loadLessonHomeItems(this.subjectId, getActivity());
        prefs = Prefs.getInstance(getActivity());
        int index = 0;
        while (index < this.lessonItems.size()) {
            // With subscription type 1, only lessons enabled as trial chapters qualify; any other
            // type lets every lesson through.
            if (prefs.getCurrentSubscriptionType() != 1 || prefs.isTrialChapterEnabled(this.lessonItems.get(index).lesson.lessonId)) {
                final Lesson lesson = this.lessonItems.get(index).lesson;
                final int lessonId = lesson.lessonId;
                int currentDownloadStatus = prefs.getDownloadStatus(lessonId);
                prefs.getDownloadStatus(lessonId);
                // Only lessons already at status 4, 2 or 1 are requeued: 1 is the value stored
                // here on requeue and 4 is the value the progress callback stores. Any other
                // status is left untouched.
                if ((currentDownloadStatus == 4) || (currentDownloadStatus == 2) || (currentDownloadStatus == 1)) {
                    prefs.setDownloadStatus(lessonId, 1);
                    // Assigning the field replaces any listener the task already had, so the task
                    // reports only to this latest listener.
                    downloadController.taskFor(lesson).listener = new DownloadListener() {
                        @Override
                        public void onProgress(int percent) {
                            // Clamps overshoot, so a report of 105 shows as 100.
                            if (percent > 100) {
                                percent = 100;
                            }
                            prefs.setDownloadStatus(lessonId, 4);
                            // For example, 42 becomes "42% DOWNLOADED" and is pushed to the
                            // adapter row for this lesson id.
                            String format = percent + "% DOWNLOADED";
                            if (subjectId == 2) {
                                if (LessonListFragment.adapterTwo != null) {
                                    LessonListFragment.adapterTwo.updateStatusText(lessonId, format);
                                }
                            }
                            // Only subjects 1 and 2 get status text; any other subject id updates
                            // no adapter.
                            if (subjectId == 1) {
                                if (LessonListFragment.adapterOne != null) {
                                    LessonListFragment.adapterOne.updateStatusText(lessonId, format);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Order: both lists are redrawn, the controller records the
                            // completion, then this subject's adapter is redrawn again 500 ms
                            // later. new Handler() binds to the calling thread's Looper, so this
                            // callback must arrive on a thread that has one.
                            refreshList();
                            downloadController.markCompleted(subjectId, lesson);
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (subjectId == 2) {
                                        if (LessonListFragment.adapterTwo != null) {
                                            LessonListFragment.adapterTwo.notifyDataSetChanged();
                                        }
                                    }
                                    if (subjectId == 1) {
                                        if (LessonListFragment.adapterOne != null) {
                                            LessonListFragment.adapterOne.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }, 500);
                        }

                        @Override
                        public void onError(String reason, int statusCode) {
                            // Records the failure with its reason and status code before
                            // redrawing.
                            downloadController.markFailed(subjectId, lesson, reason, statusCode);
                            refreshList();
                        }
                    };
                }
            }
            index++;
        }
        // Redraws both lists once, after every eligible lesson has been handled.
        refreshList();
    }

    /**
     * Notifies whichever of the two static adapters exist, regardless of this fragment's subject.
     */
    public void refreshList() {
        if (adapterTwo != null) {
            adapterTwo.notifyDataSetChanged();
        }
        if (adapterOne != null) {
            adapterOne.notifyDataSetChanged();
        }
    }
}
