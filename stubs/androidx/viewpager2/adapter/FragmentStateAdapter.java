// Stand-in for androidx.viewpager2's FragmentStateAdapter: each ViewPager2 page is a frame holding the Fragment from
// createFragment, added through the activity's FragmentManager.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder> {
    final FragmentManager mFragmentManager;
    final android.content.Context mContext;
    final HashMap<Long, Fragment> mFragments = new HashMap<Long, Fragment>();

    public static final class FragmentViewHolder extends RecyclerView.ViewHolder {
        Fragment mFragment;

        FragmentViewHolder(FrameLayout container) {
            super(container);
        }

        FrameLayout getContainer() {
            return (FrameLayout) itemView;
        }
    }

    public FragmentStateAdapter(androidx.fragment.app.FragmentActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContext = activity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return create();
    }

    private FragmentViewHolder create() {
        FrameLayout container = new FrameLayout(mContext);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
        return new FragmentViewHolder(container);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        // Unlike the library, fragments stay in mFragments for good: none is removed when its item
        // goes away, no fragment state is saved or restored, and the constructor does not turn on
        // stable ids.
        Fragment fragment = mFragments.get(itemId);
        if (fragment == null) {
            fragment = createFragment(position);
            mFragments.put(itemId, fragment);
        }
        if (holder.mFragment == fragment) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (holder.mFragment != null) {
            ft.remove(holder.mFragment);
        }
        holder.mFragment = fragment;
        holder.getContainer().removeAllViews();
        ft.add(holder.getContainer().getId(), fragment, "f" + itemId);
        ft.commitNowAllowingStateLoss();
    }
}
