// Stand-in for androidx.recyclerview's LinearSnapHelper: snaps the row nearest the centre.
package androidx.recyclerview.widget;

public class LinearSnapHelper extends SnapHelper {
}
