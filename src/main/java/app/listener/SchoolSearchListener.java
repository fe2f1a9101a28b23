package app.listener;

import app.homework.LabelledCount;
import java.util.ArrayList;

/**
 * Receives the schools found by SchoolListTask and the school the user picks.
 */
public interface SchoolSearchListener {
    default void onSchoolsLoaded(ArrayList<String> names, ArrayList<LabelledCount> schools) {
    }

    /** Same as {@link #onSchoolsLoaded}. */
    default void onSchoolSearchResult(ArrayList<String> names, ArrayList<LabelledCount> schools) {
        onSchoolsLoaded(names, schools);
    }

    default void onSchoolSelected(String schoolName, boolean exact) {
    }

}
