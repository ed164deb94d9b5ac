package com.lorvavan.chat.module.home;

import rx.source.e_2;
import app.session.SessionManager;
import th.b_2;
import vh.f_2;

/**
 * Each emitted value triggers fetchMainInfo. Subscription, completion and errors are ignored.
 */
public final class SessionResetSubscriber implements f_2, e_2 {

    @Override
    public void onSubscribe(b_2 d) {
        // no op
    }

    @Override
    public void onComplete() {
        // no op
    }

    @Override
    public void onError(Throwable e) {
        // no op
    }

    @Override
    public void accept(Object o) throws Exception {
        SessionManager.getInstance().fetchMainInfo(null);
    }


}
