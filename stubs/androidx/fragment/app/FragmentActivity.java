// Stand-in for androidx.fragment's FragmentActivity: the activity type callers name; hosting is done in c_2 (its shortened name).
package androidx.fragment.app;

public class FragmentActivity extends c_2 {
}
