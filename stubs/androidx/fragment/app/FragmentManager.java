// Stand-in for androidx.fragment's FragmentManager: the type callers hold; the work is done in h_2 (its shortened name).
package androidx.fragment.app;

public abstract class FragmentManager extends h_2 {
    FragmentManager(FragmentActivity host) {
        super(host);
    }
}
