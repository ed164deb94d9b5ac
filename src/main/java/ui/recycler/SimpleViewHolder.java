package ui.recycler;

import android.view.View;

/**
 * Holder for a fixed view; bind does nothing, so every item shows the same content.
 */
public final class SimpleViewHolder extends ItemViewHolder<Object> {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(int position, Object item) {

    }
}
