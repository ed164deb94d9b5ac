/*
 * When an animation ends, waits one second off the main thread and then delivers to the two
 * callback objects on the main thread. The subscription is stored in the fragment's
 * translateDisposable, where the fragment can cancel the pending callback. If the animation is
 * cancelled instead, the translate tip is hidden at once.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.ixvenix.InputCallbackAdapter;
import callback.dispatch.CallbackDispatcher;

public final class AnimationEndDelayListener extends AnimatorListenerAdapter {
    public final MessageUserFragment fragment;
    public static final int DEFAULT_VALUE = 0x0;

    public AnimationEndDelayListener(MessageUserFragment f) {
        fragment = f;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // DEFAULT_VALUE is only the item that carries the delay. The one-second wait runs on the
        // io scheduler, and observeOn moves both the success and error handlers onto the main
        // thread.
        Disposable d = Observable.just(DEFAULT_VALUE)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InputCallbackAdapter(this, 23), new CallbackDispatcher(this, 18));
        fragment.translateDisposable = d;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        int i = MessageUserFragment.DEFAULT_STATE;
        fragment.hideTranslateTip();
    }
}
