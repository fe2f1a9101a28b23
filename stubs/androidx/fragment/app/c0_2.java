// Stand-in for an androidx.fragment Fragment under the shortened name c0_2: as a plain Fragment, it takes part in the
// activity's options menu only when its host asks (setHasOptionsMenu).
package androidx.fragment.app;

public class c0_2 extends Fragment {
}
