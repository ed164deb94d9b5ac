package ui.recycler;

import android.view.View;

/**
 * Holder for a static view; the empty bind leaves it unchanged for every item.
 */
public final class PlainViewHolder extends ItemViewHolder<Object> {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(int position, Object item) {
    }
}
