// Stand-in for androidx.fragment's FragmentTransaction: a list of add/replace/remove operations that its FragmentManager runs on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int enterAnim;
        final int exitAnim;
        /** Fragments a replace took out of the container, so that a pop can bring them back. */
        final ArrayList<Fragment> removed = new ArrayList<Fragment>();

        Op(int cmd, Fragment fragment, int enterAnim, int exitAnim) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<Op>();
    int mEnterAnim;
    int mExitAnim;
    boolean mAddToBackStack;
    String mName;
    boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** Adds (opcmd 1) or replaces (opcmd 2) the fragment in the container with the given id (0: no view). */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // The library also rejects a fragment whose class is anonymous or not a public static
        // class, since it could not be recreated from saved state; this stub takes any fragment.
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != mManager) {
            throw new IllegalStateException("Fragment already added to another FragmentManager: " + fragment);
        }
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mContainerId = fragment.mFragmentId = containerViewId;
        }
        mOps.add(new Op(opcmd, fragment, mEnterAnim, mExitAnim));
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment, mEnterAnim, mExitAnim));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(new Op(OP_DETACH, fragment, mEnterAnim, mExitAnim));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(new Op(OP_ATTACH, fragment, mEnterAnim, mExitAnim));
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        mEnterAnim = enter;
        mExitAnim = exit;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /**
     * In the library commit throws once the host's state has been saved, which
     * commitAllowingStateLoss permits; here both go to commitInternal alike.
     */
    public int commit() {
        return commitInternal();
    }

    public int commitAllowingStateLoss() {
        return commitInternal();
    }

    /**
     * The library refuses commitNowAllowingStateLoss on a transaction that was given
     * addToBackStack; this stub commits it anyway.
     */
    public void commitNowAllowingStateLoss() {
        commitInternal();
        mManager.executePendingTransactions();
    }

    int commitInternal() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        return mManager.execute(this);
    }
}
