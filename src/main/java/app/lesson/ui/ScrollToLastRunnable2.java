/*
 * Scrolls the adapter's RecyclerView smoothly to its last row, whose index is getItemCount() - 1;
 * for example, with five rows it targets index 4.
 */
package app.lesson.ui;

public final class ScrollToLastRunnable2 implements java.lang.Runnable {
    public final app.lesson.ui.AutoChatAdapter adapter;

    public ScrollToLastRunnable2(app.lesson.ui.AutoChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        app.lesson.ui.AutoChatAdapter adapter = this.adapter;
        adapter.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }
}
