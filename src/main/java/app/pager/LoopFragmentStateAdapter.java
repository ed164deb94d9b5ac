/*
 * FragmentStateAdapter for a pager that reports two extra positions when there are at least two
 * real pages. Subclasses give the real count and build the fragments. Positions are converted by
 * LoopPositions.toRealPosition before binding reaches the base class.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.List;

import util.LoopPositions;

public abstract class LoopFragmentStateAdapter extends FragmentStateAdapter {

    protected LoopFragmentStateAdapter(Fragment fragment) {
        super(fragment);
    }

    public abstract int getRealCount();

    public abstract Fragment createRealFragment();

    @Override
    public final int getItemCount() {
        // For example, 3 real pages report 5 positions, while 1 or 0 pages report 1 or 0 with no
        // padding.
        if (getRealCount() > 1) {
            return getRealCount() + 2;
        }
        return getRealCount();
    }

    @Override
    public final long getItemId(int position) {
        getRealCount();
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        getRealCount();
        return 0;
    }

    @Override
    public final Fragment createFragment(int position) {
        getRealCount();
        return createRealFragment();
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> list) {
        int realPosition = LoopPositions.toRealPosition(position, getRealCount());
        super.onBindViewHolder(holder, realPosition, list);
    }

}
