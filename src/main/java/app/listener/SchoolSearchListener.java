package app.listener;

import app.homework.LabelledCount;
import java.util.ArrayList;

/**
 * Receives the schools found by SchoolListTask and the school the user picks.
 */
public interface SchoolSearchListener {
    default void onSchoolsLoaded(ArrayList<String> names, ArrayList<LabelledCount> schools) {
    }

    default void onSchoolSelected(String schoolName, boolean exact) {
    }

}
