// Stand-in for androidx.fragment's FragmentStatePagerAdapter under its shortened name o.
package androidx.fragment.app;

public abstract class o extends FragmentStatePagerAdapter {
    public o(FragmentManager fm) {
        super(fm);
    }
}
