/*
 * Handles a tap on the delete popup for one history row. It removes that row from the fragment's
 * adapter and shows the empty view when no rows remain. It then deletes the matching database
 * record by its video history id, tells every registered HistorySaver listener to refresh, and
 * closes the popup.
 */
package app.history;


import android.view.View;

import co.weldania.core.dao.DaoCore;

import com.lorvavan.chat.module.live.HistorySaver;
import com.lorvavan.chat.module.messages.videohistory.adapter.VideoHistoryAdapter;

import java.util.ArrayList;

import presence.OnlineUser;

public final class DeleteClickListener implements View.OnClickListener {
    public final VideoHistoryFragment fragment;
    /**
     * Typed as Object but cast to HistoryItem in onClick, so it must be one.
     */
    public final Object item;

    public DeleteClickListener(VideoHistoryFragment videoHistoryFragment, OnlineUser onlineUser) {
        this.fragment = videoHistoryFragment;
        this.item = onlineUser;
    }

    @Override
    public void onClick(View view) {
        VideoHistoryFragment videoHistoryFragment = this.fragment;
        ArrayList items = videoHistoryFragment.adapter.items;
        if (items != null) {
            // indexOf matches by equals; a row that is already gone gives -1 and nothing is
            // removed, but the database delete below still runs.
            int index = items.indexOf(this.item);
            if (index >= 0 && index < videoHistoryFragment.adapter.items.size()) {
                VideoHistoryAdapter adapter = videoHistoryFragment.adapter;
                HistoryItem historyItem = (HistoryItem) this.item;
                ArrayList adapterItems = adapter.items;
                int itemIndex = adapterItems.indexOf(historyItem);
                if (itemIndex >= 0 && itemIndex < adapterItems.size()) {
                    adapterItems.remove(itemIndex);
                    adapter.notifyItemRemoved(itemIndex);
                }
            }
            // Checked even when nothing was removed, so an already empty list still shows the
            // empty view.
            if (videoHistoryFragment.adapter.items.isEmpty()) {
                videoHistoryFragment.binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
        HistorySaver historySaver = HistorySaver.INSTANCE;
        Long[] historyIds = {((HistoryItem) this.item).videoInfo.getId()};
        historySaver.getClass();
        // Deletes in a transaction on the click thread, keyed by the id from the item's videoInfo.
        DaoCore.daoSession.getVideoHistoryInfoDao().deleteByKeyInTx(historyIds);
        ArrayList<HistorySaver.HistoryListener> listeners = historySaver.listeners;
        // The fragment registers itself in initView, so it is among these listeners while its view
        // exists.
        if (!(listeners == null) && listeners.size() > 0) {
            for (HistorySaver.HistoryListener listener : listeners) {
                listener.onHistoryRefresh();
            }
        }
        // Dismissing fires PopupDismissListener, which re-enables the row view that opened the
        // popup.
        videoHistoryFragment.deletePopup.dismiss();
    }

}
