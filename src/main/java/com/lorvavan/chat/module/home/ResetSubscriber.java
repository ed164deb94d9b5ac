/*
 * Implements both an Rx Consumer and a CompletableObserver, but only accept does any work.
 * Subscription, completion and errors from a Completable are all ignored.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.session.SessionManager;
import app.chat.event.ChatEvent;

public final class ResetSubscriber implements Consumer, CompletableObserver {
    // refreshes the main account info whenever an event arrives
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void accept(Object message) throws Exception {
        // The cast throws for any value that is not a ChatEvent, even though the event is not read
        // afterwards.
        ChatEvent event = (ChatEvent)message;
        SessionManager.getInstance().fetchMainInfo(null);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
