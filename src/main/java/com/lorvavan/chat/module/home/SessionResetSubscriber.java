/*
 * Refetches main info whenever it receives an item as a Consumer. As a CompletableObserver it
 * ignores every signal, errors included.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.CompletableObserver;
import app.session.SessionManager;
public final class SessionResetSubscriber implements Consumer, CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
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
