package app.history;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;

import com.lorvavan.chat.module.live.HistorySaver;

import java.util.List;

import rx.operator.ApiResultWrapper;
import rx.source.OnSubscribeSource;
import rx.source.SourceEmitter;

/**
 * Reads every stored video history row in one query and emits them as one list.
 */
public final class HistoryLoader implements OnSubscribeSource<List<VideoHistoryInfo>> {

    @Override
    public final void subscribe(SourceEmitter<List<VideoHistoryInfo>> emitter) throws Exception {
        HistorySaver historySaver = HistorySaver.INSTANCE;
        // Runs on the subscribing thread; the fragment subscribes on the IO scheduler.
        List<VideoHistoryInfo> loadAll = DaoCore.daoSession.getVideoHistoryInfoDao().loadAll();
        ((ApiResultWrapper.ThreadLoadCallback) emitter).emit(loadAll);
    }

}
