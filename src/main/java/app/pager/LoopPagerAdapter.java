/*
 * RecyclerView counterpart of LoopFragmentStateAdapter. Subclasses report the real count and bind
 * by real position. This class adds two positions when there are two or more items, and maps each
 * adapter position through LoopPositions.toRealPosition before calling bindRealViewHolder.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.LoopPositions;

public abstract class LoopPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract void bindRealViewHolder(VH holder, int realPosition);

    public abstract int getRealCount();

    @Override
    public final int getItemCount() {
        // For example, 4 real items give 6 positions, and a single item gives 1.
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
    public final void onBindViewHolder(VH holder, int position) {
        // Map the looped position to the real position
        bindRealViewHolder(holder, LoopPositions.toRealPosition(position, getRealCount()));
    }

    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        int realPosition = LoopPositions.toRealPosition(position, getRealCount());
        bindRealViewHolder(holder, realPosition);
    }

}
