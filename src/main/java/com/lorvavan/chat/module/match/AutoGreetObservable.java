/*
 * Observable that decides, for one chat partner jid, whether an automatic greeting should be sent.
 * It looks up the local thread for that jid and counts its messages. If no thread exists or it
 * holds at most one message, it asks the manager for the greeting list with a RandomGreetCallback,
 * which picks and sends one. It completes right after starting that fetch, so completion does not
 * mean the greeting was sent.
 */
package com.lorvavan.chat.module.match;

import android.util.Log;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.ThreadDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class AutoGreetObservable extends Observable<Object> {
    public final String jid;
    public final AutoGreetManager manager;

    public AutoGreetObservable(AutoGreetManager autoGreetManager, String jid) {
        this.manager = autoGreetManager;
        this.jid = jid;
    }

    @Override
    public final void subscribeActual(Observer<? super Object> observer) {
        // The disposable handed out is empty, so disposing does not stop the queries or the fetch.
        observer.onSubscribe(Disposables.empty());
        String jid = this.jid;
        boolean greetAllowed = true;
        try {
            QueryBuilder queryBuilder = DaoCore.daoSession.queryBuilder(co.weldania.core.dao.Thread.class);
            queryBuilder.where(ThreadDao.Properties.EntityID.eq(jid));
            List threads = queryBuilder.build().list();
            // No thread for the jid means no history with that user, so the greeting stays
            // allowed.
            if (!(threads == null || threads.isEmpty())) {
                Long id = ((co.weldania.core.dao.Thread) threads.get(0)).getId();
                QueryBuilder messageQuery = DaoCore.daoSession.queryBuilder(Message.class);
                messageQuery.where(MessageDao.Properties.ThreadId.eq("" + id));
                // Example: a thread with 0 or 1 stored messages still gets a greeting; with 2 or
                // more, messages have already been exchanged and the greeting is skipped.
                if (messageQuery.buildCount().count() > 1) {
                    greetAllowed = false;
                }
            }
        } catch (Exception e2) {
            // A query failure is reported through onError and returns early, so neither the fetch
            // nor onComplete runs.
            e2.printStackTrace();
            greetAllowed = false;
            observer.onError(e2);
            return;
        }
        if (!greetAllowed) {
            Log.d("LorvaVan", "无需自动发送问候消息!已和该用户收发过消息");
        } else {
            this.manager.fetchGreetList(new RandomGreetCallback(this));
        }
        observer.onComplete();
    }
}
