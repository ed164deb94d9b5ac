package com.lorvavan.chat.ui.widgets.list;

/**
 * The load-more end of a RecyclerLayout.
 */
public final class LoadingLayout {

    private LoadingLayout() {
    }

    /** Asked for the next page when the list is pulled past its end. */
    public interface OnLoadingListener {
        void onLoading();
    }
}
