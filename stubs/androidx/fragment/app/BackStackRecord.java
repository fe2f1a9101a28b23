// Stand-in for androidx.fragment's BackStackRecord: the FragmentTransaction a FragmentManagerImpl builds and keeps on its back stack.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManagerImpl manager) {
        super(manager);
    }
}
