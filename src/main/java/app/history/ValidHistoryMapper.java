/*
 * Turns raw history records into HistoryItem rows for the list. It drops any record that is null
 * or has a null or empty JID, and loads the user for each kept JID through ConversationService. It
 * runs inside the load stream after HistoryLoader, so it runs on the io scheduler.
 */
package app.history;

import android.text.TextUtils;

import co.weldania.core.dao.VideoHistoryInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import app.codec.ConversationService;

public final class ValidHistoryMapper implements Function {
    public final VideoHistoryFragment fragment;

    public ValidHistoryMapper(VideoHistoryFragment videoHistoryFragment) {
        this.fragment = videoHistoryFragment;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        List<VideoHistoryInfo> list = (List) obj;
        ArrayList historyItems = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            VideoHistoryInfo videoHistoryInfo = list.get(i);
            // For example, records with JIDs "a", "" and null produce one item.
            if (videoHistoryInfo != null && videoHistoryInfo.getJId() != null && !TextUtils.isEmpty(videoHistoryInfo.getJId())) {
                int headPosition = VideoHistoryFragment.HEAD_POSITION;
                VideoHistoryFragment videoHistoryFragment = this.fragment;
                videoHistoryFragment.getClass();
                HistoryItem historyItem = new HistoryItem();
                historyItem.videoInfo = videoHistoryInfo;
                // Input order is kept; sorting happens later in HistoryListConsumer.
                historyItem.selected = false;
                historyItem.user = ConversationService.getInstance().loadUserFromJid(videoHistoryInfo.getJId());
                historyItems.add(historyItem);
            }
        }
        return historyItems;
    }

}
