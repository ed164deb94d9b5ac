/*
 * Wraps a OneLoadingLayout; bind is empty, since MultiTypeAdapter never binds its loading row.
 */
package ui.recycler;

import com.lorvavan.chat.ui.widgets.onerecycler.OneLoadingLayout;

public final class LoadingViewHolder extends ItemViewHolder<Object> {
    public LoadingViewHolder(OneLoadingLayout view) {
        super(view);
    }

    @Override
    public final void bind(int position, Object item) {
    }
}
