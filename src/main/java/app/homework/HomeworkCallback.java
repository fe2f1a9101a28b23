/*
 * Callback through which homework screens receive section lists, progress hiding and user details.
 */
package app.homework;

import java.util.ArrayList;
import java.util.HashMap;

public interface HomeworkCallback {
    void showHomeworkList(ArrayList<HomeworkSectionItem> list);
    void hideProgress();
    void showUserDetails(HashMap<String, String> hashMap);
}
