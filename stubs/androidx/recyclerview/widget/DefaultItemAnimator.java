// Stand-in for androidx.recyclerview's DefaultItemAnimator: the standard ItemAnimator (rows are rebound in place here).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
