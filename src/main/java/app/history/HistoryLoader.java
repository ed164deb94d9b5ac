/*
 * Emits every stored video history record once, as a single list from the DAO. It never calls
 * onComplete, so the stream ends only when it is disposed or when loadAll throws, which becomes
 * onError.
 */
package app.history;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;

import com.lorvavan.chat.module.live.HistorySaver;

import java.util.List;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class HistoryLoader implements ObservableOnSubscribe<List<VideoHistoryInfo>> {

    @Override
    public final void subscribe(ObservableEmitter<List<VideoHistoryInfo>> emitter) throws Exception {
        HistorySaver historySaver = HistorySaver.INSTANCE;
        emitter.onNext(DaoCore.daoSession.getVideoHistoryInfoDao().loadAll());
    }

}
