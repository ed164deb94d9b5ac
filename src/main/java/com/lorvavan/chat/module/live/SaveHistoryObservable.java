/*
 * Observable that writes one video history record with greenDAO's insertOrReplace when subscribed,
 * then emits that record and completes. The write runs synchronously on the subscribing thread.
 * Because the disposable is empty, disposing cannot stop the write.
 */
package com.lorvavan.chat.module.live;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;

import org.greenrobot.greendao.AbstractDao;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;

public final class SaveHistoryObservable extends Observable<VideoHistoryInfo> {
    public final VideoHistoryInfo info;

    public SaveHistoryObservable(VideoHistoryInfo info) {
        this.info = info;
    }

    @Override
    public final void subscribeActual(Observer<? super VideoHistoryInfo> observer) {
        observer.onSubscribe(Disposables.empty());
        try {
            AbstractDao<VideoHistoryInfo, ?> manager =
                    DaoCore.daoSession.getVideoHistoryInfoDao();
            manager.insertOrReplace(info);
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other error is delivered through onError, and nothing
            // is emitted.
            Exceptions.throwIfFatal(e);
            observer.onError(e);
            return;
        }
        observer.onNext(info);
        observer.onComplete();
    }
}
