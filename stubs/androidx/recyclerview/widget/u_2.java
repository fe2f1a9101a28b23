// Stand-in for androidx.recyclerview's LinearSnapHelper under its shortened name u_2: snaps the row nearest the centre.
package androidx.recyclerview.widget;

public class u_2 extends b0_2 {
}
