// Stand-in for androidx.fragment's FragmentManagerImpl: the concrete FragmentManager of an activity.
package androidx.fragment.app;

public class FragmentManagerImpl extends FragmentManager {
    FragmentManagerImpl(FragmentActivity host) {
        super(host);
    }
}
