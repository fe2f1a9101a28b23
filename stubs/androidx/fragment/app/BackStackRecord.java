// Stand-in for androidx.fragment's BackStackRecord: the FragmentTransaction a FragmentManagerImpl builds and keeps on its back stack
// (the same class as a_2, its shortened name).
package androidx.fragment.app;

public class BackStackRecord extends a_2 {
    public BackStackRecord(FragmentManagerImpl manager) {
        super(manager);
    }
}
