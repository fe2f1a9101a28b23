// Stand-in for androidx.fragment's BackStackRecord under its shortened name a_2 (callers use g/c/d for replace/commit/commitAllowingStateLoss).
package androidx.fragment.app;

public class a_2 extends FragmentTransaction {
    public a_2(FragmentManagerImpl manager) {
        super(manager);
    }
}
