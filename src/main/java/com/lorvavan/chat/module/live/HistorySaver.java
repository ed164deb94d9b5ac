/*
 * Saves a video history record to the database through SaveHistoryObservable. When the save emits,
 * every registered listener is told about the saved record. A single shared INSTANCE owns the
 * listener list, and failures go to DefaultErrorConsumer without calling any listener.
 */
package com.lorvavan.chat.module.live;

import co.weldania.core.dao.VideoHistoryInfo;

import java.util.ArrayList;

import app.codec.ConversationService;

import errors.DefaultErrorConsumer;
import io.reactivex.functions.Consumer;

public final class HistorySaver {
    public interface HistoryListener {
        void onHistorySaved(VideoHistoryInfo info);

        void onHistoryRefresh();
    }

    public static final HistorySaver INSTANCE = new HistorySaver();

    public final ArrayList<HistorySaver.HistoryListener> listeners = new ArrayList<>();

    public final void saveHistory(VideoHistoryInfo historyInfo) {
        // A null record is ignored and no listener is notified.
        if (historyInfo == null) return;
        ConversationService.subscribe(new SaveHistoryObservable(historyInfo), new Consumer<VideoHistoryInfo>() {
            @Override
            public final void accept(VideoHistoryInfo video) throws Exception {
                ArrayList<HistoryListener> listeners = HistorySaver.this.listeners;
                if (listeners != null && listeners.size() > 0) {
                    // Listeners must not add or remove entries from inside onHistorySaved, because
                    // the for-each iterator would throw ConcurrentModificationException.
                    for (HistoryListener listener : listeners) {
                        listener.onHistorySaved(video);
                    }
                }
            }
        }, new DefaultErrorConsumer());
    }
}
