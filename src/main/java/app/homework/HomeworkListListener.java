/*
 * Receives a loaded list of homework items and hides loading.
 */
package app.homework;

import java.util.ArrayList;

public interface HomeworkListListener {
  void showHomeworkItems(ArrayList<HomeworkItem> list);
  void hideLoading();
}
