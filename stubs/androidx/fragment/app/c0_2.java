// Stand-in for an androidx.fragment Fragment under the shortened name c0_2: a fragment that takes part in the activity's options menu.
package androidx.fragment.app;

public class c0_2 extends Fragment {
    public c0_2() {
        setHasOptionsMenu(true);
    }
}
