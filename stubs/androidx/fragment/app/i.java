// Stand-in for androidx.fragment's FragmentManagerImpl under its shortened name i: what getSupportFragmentManager() hands out.
package androidx.fragment.app;

public class i extends FragmentManagerImpl {
    i(FragmentActivity host) {
        super(host);
    }
}
