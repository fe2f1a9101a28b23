// Stand-in for androidx.fragment's FragmentManager: runs transactions, moves fragments through their life cycle
// and attaches their views into container views of the host activity.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public abstract class FragmentManager {
    final FragmentActivity mHost;
    final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    /** Added and detached fragments: those that still have an instance state here. */
    final ArrayList<Fragment> mActive = new ArrayList<Fragment>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<FragmentTransaction>();
    int mCurState = Fragment.INITIALIZING;
    boolean mExecuting;
    final ArrayList<FragmentTransaction> mPending = new ArrayList<FragmentTransaction>();

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord((FragmentManagerImpl) this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        // Looking through back-stack ops goes beyond the library, which searches only the added
        // and then the active fragments.
        for (int i = mBackStack.size() - 1; i >= 0; i--) {
            for (FragmentTransaction.Op op : mBackStack.get(i).mOps) {
                if (tag.equals(op.fragment.mTag)) {
                    return op.fragment;
                }
            }
        }
        return null;
    }

    public java.util.List<Fragment> getFragments() {
        return new ArrayList<Fragment>(mAdded);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        // Only added fragments are searched, where the library goes on to the active ones, so a
        // detached fragment's id gives null here.
        return null;
    }

    public void popBackStack() {
        // This pops at once, where the library's popBackStack only queues the pop to run later on
        // the main thread.
        popBackStackImmediate();
    }

    /** Undoes the last transaction that was added to the back stack; false when there is none. */
    public boolean popBackStackImmediate() {
        // No check is made that the manager is idle or that state has not yet been saved, where
        // the library throws IllegalStateException in either case.
        if (mBackStack.isEmpty()) {
            return false;
        }
        FragmentTransaction record = mBackStack.remove(mBackStack.size() - 1);
        for (int i = record.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = record.mOps.get(i);
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(op.fragment, op.exitAnim, false);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(op.fragment, op.exitAnim, false);
                    for (Fragment old : op.removed) {
                        addFragment(old, op.enterAnim);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(op.fragment, op.enterAnim);
                    break;
                case FragmentTransaction.OP_HIDE:
                    showFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_SHOW:
                    hideFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_DETACH:
                    addFragment(op.fragment, op.enterAnim);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    removeFragment(op.fragment, op.exitAnim, true);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Package-private here, while the library's executePendingTransactions is public to app code.
     */
    boolean executePendingTransactions() {
        boolean any = !mPending.isEmpty();
        runPending();
        return any;
    }

    // ---- running transactions ----

    int execute(FragmentTransaction record) {
        mPending.add(record);
        // Commits run at once unless a run is already in progress, whereas the library posts them
        // to the main thread, so a caller here sees the fragment added before commit returns.
        if (!mExecuting) {
            runPending();
        }
        // The id given is the back-stack size, so the first back-stack commit gives 1, or 0 while
        // it is still queued, where the library hands out ids from 0.
        return record.mAddToBackStack ? mBackStack.size() : -1;
    }

    private void runPending() {
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                FragmentTransaction record = mPending.remove(0);
                for (FragmentTransaction.Op op : record.mOps) {
                    switch (op.cmd) {
                        case FragmentTransaction.OP_ADD:
                            addFragment(op.fragment, op.enterAnim);
                            break;
                        case FragmentTransaction.OP_REPLACE:
                            for (Fragment old : new ArrayList<Fragment>(mAdded)) {
                                if (old != op.fragment && old.mContainerId == op.fragment.mContainerId) {
                                    op.removed.add(old);
                                    removeFragment(old, op.exitAnim, record.mAddToBackStack);
                                }
                            }
                            addFragment(op.fragment, op.enterAnim);
                            break;
                        case FragmentTransaction.OP_REMOVE:
                            removeFragment(op.fragment, op.exitAnim, record.mAddToBackStack);
                            break;
                        case FragmentTransaction.OP_HIDE:
                            hideFragment(op.fragment);
                            break;
                        case FragmentTransaction.OP_SHOW:
                            showFragment(op.fragment);
                            break;
                        case FragmentTransaction.OP_DETACH:
                            removeFragment(op.fragment, op.exitAnim, true);
                            break;
                        case FragmentTransaction.OP_ATTACH:
                            if (!mAdded.contains(op.fragment)) {
                                addFragment(op.fragment, op.enterAnim);
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (record.mAddToBackStack) {
                    mBackStack.add(record);
                }
            }
        } finally {
            mExecuting = false;
        }
    }

    void addFragment(Fragment f, int enterAnim) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        mAdded.add(f);
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        f.mAdded = true;
        f.mRemoving = false;
        f.mHidden = false;
        f.mFragmentManager = this;
        moveToState(f, mCurState);
        if (enterAnim != 0 && f.mView != null) {
            Animation anim = AnimationUtils.loadAnimation(mHost, enterAnim);
            f.mView.startAnimation(anim);
        }
        if (f.mHasMenu) {
            mHost.invalidateOptionsMenu();
        }
    }

    void removeFragment(Fragment f, int exitAnim, boolean keepForBackStack) {
        if (!mAdded.remove(f)) {
            return;
        }
        f.mAdded = false;
        f.mRemoving = true;
        final View view = f.mView;
        final ViewGroup container = f.mContainer;
        if (exitAnim != 0 && view != null && container != null) {
            // Keep the view drawn while it animates out, as the framework does for leaving fragments.
            Animation anim = AnimationUtils.loadAnimation(mHost, exitAnim);
            container.startViewTransition(view);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            container.endViewTransition(view);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(anim);
        }
        moveToState(f, keepForBackStack ? Fragment.CREATED : Fragment.INITIALIZING);
        if (!keepForBackStack) {
            mActive.remove(f);
        }
        if (f.mHasMenu) {
            mHost.invalidateOptionsMenu();
        }
    }

    void hideFragment(Fragment f) {
        // The options menu is not invalidated on hide or show, whereas the library rebuilds it
        // when an added fragment with a visible menu changes visibility.
        if (!f.mHidden) {
            f.mHidden = true;
            if (f.mView != null) {
                f.mView.setVisibility(View.GONE);
            }
        }
    }

    void showFragment(Fragment f) {
        if (f.mHidden) {
            f.mHidden = false;
            if (f.mView != null) {
                f.mView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Finds the container view for a fragment: in the activity's views first, then in other fragments' views. */
    ViewGroup findContainer(Fragment f) {
        if (f.mContainer != null) {
            return f.mContainer;
        }
        if (f.mContainerId == 0) {
            return null;
        }
        View v = mHost.findViewById(f.mContainerId);
        if (v == null) {
            for (Fragment other : mAdded) {
                if (other != f && other.mView != null) {
                    v = other.mView.findViewById(f.mContainerId);
                    if (v != null) {
                        break;
                    }
                }
            }
        }
        if (v == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("View for id 0x" + Integer.toHexString(f.mContainerId)
                    + " is not a ViewGroup, for fragment " + f);
        }
        return (ViewGroup) v;
    }

    void moveToState(Fragment f, int newState) {
        if (!f.mAdded && newState > Fragment.CREATED && f.mState <= Fragment.CREATED) {
            newState = Math.min(newState, f.mState);
        }
        // Up the life cycle.
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mFragmentManager = this;
                    // Each callback gets a null saved state and mCalled is never checked
                    // afterwards, whereas the library passes the saved Bundle and throws
                    // SuperNotCalledException when an override skips super.
                    f.onAttach((android.content.Context) mHost);
                    f.onCreate(null);
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    createView(f);
                    f.onActivityCreated(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.mState = Fragment.RESUMED;
                    break;
                default:
                    return;
            }
        }
        // Down the life cycle.
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onDestroyView();
                    if (f.mView != null && f.mContainer != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.onDetach();
                    f.mHost = null;
                    f.mFragmentManager = null;
                    f.mState = Fragment.INITIALIZING;
                    break;
                default:
                    return;
            }
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = f.mContainerId != 0 ? findContainer(f) : f.mContainer;
        f.mContainer = container;
        LayoutInflater inflater = LayoutInflater.from(mHost);
        // Transactions the fragment commits while making its view (into containers of that view) wait until the view
        // is made, as the framework runs commits later, not inside onCreateView.
        boolean wasExecuting = mExecuting;
        mExecuting = true;
        View view;
        try {
            view = f.onCreateView(inflater, container, null);
        } finally {
            mExecuting = wasExecuting;
        }
        f.mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            if (f.mHidden) {
                view.setVisibility(View.GONE);
            }
            f.onViewCreated(view, null);
        }
        if (!mExecuting) {
            runPending();
        }
    }

    /** Moves the manager, and with it every added fragment, to a life-cycle state of the host. */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            moveToState(f, state);
        }
    }

    void dispatchDestroy() {
        mCurState = Fragment.INITIALIZING;
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            moveToState(f, Fragment.INITIALIZING);
        }
        for (Fragment f : new ArrayList<Fragment>(mActive)) {
            moveToState(f, Fragment.INITIALIZING);
        }
        mAdded.clear();
        mActive.clear();
        mBackStack.clear();
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            if (f.mHasMenu && f.mMenuVisible && !f.mHidden) {
                f.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            if (f.mHasMenu && f.mMenuVisible && !f.mHidden && f.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    void dispatchSaveInstanceState(Bundle outState) {
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            f.onSaveInstanceState(outState);
        }
    }
}
