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

    public AutoGreetObservable(AutoGreetManager autoGreetManager, String str) {
        this.manager = autoGreetManager;
        this.jid = str;
    }

    @Override
    public final void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(Disposables.empty());
        String str = this.jid;
        // A greeting is allowed by default, covering the case where no thread exists yet for this
        // jid.
        boolean z = true;
        try {
            QueryBuilder queryBuilder = DaoCore.daoSession.queryBuilder(co.weldania.core.dao.Thread.class);
            queryBuilder.where(ThreadDao.Properties.EntityID.eq(str));
            List threads = queryBuilder.build().list();
            if (!(threads == null || threads.isEmpty())) {
                Long id = ((co.weldania.core.dao.Thread) threads.get(0)).getId();
                QueryBuilder queryBuilder2 = DaoCore.daoSession.queryBuilder(Message.class);
                queryBuilder2.where(MessageDao.Properties.ThreadId.eq("" + id));
                // More than one stored message in the thread means the users have already talked,
                // so no greeting. Zero or one message still allows it.
                if (queryBuilder2.buildCount().count() > 1) {
                    z = false;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Any query failure blocks the greeting rather than risking a duplicate.
            z = false;
            observer.onError(e2);
            return;
        }
        if (!z) {
            Log.d("LorvaVan", "无需自动发送问候消息!已和该用户收发过消息");
        } else {
            this.manager.fetchGreetList(new RandomGreetCallback(this));
        }
        observer.onComplete();
    }
}
