/*
 * Smoothly scrolls the adapter's recycler view to its last item, at index getItemCount() - 1.
 */
package app.lesson.ui;

public final class ScrollToLastRunnable implements Runnable {
    public final AutoChatAdapter host;

    public ScrollToLastRunnable(AutoChatAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public final void run() {
        this.host.recyclerView.smoothScrollToPosition(this.host.getItemCount() - 1);
    }
}
