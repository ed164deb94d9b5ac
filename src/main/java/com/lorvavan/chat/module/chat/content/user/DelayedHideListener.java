/*
 * Hides the fragment's tip layout two seconds after an animation ends, or at once if the animation
 * is cancelled. The wait runs on the io scheduler and the hide on the main thread. The
 * subscription is kept in the fragment's recordDisposable.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


public final class DelayedHideListener extends AnimatorListenerAdapter {
    
    public final MessageUserFragment fragment;

    public DelayedHideListener(MessageUserFragment f) {
        fragment = f;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The error handler also hides the tip, so the layout is hidden even if the timer signals
        // an error.
        fragment.recordDisposable = Observable.just(0)
                .delay(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> MessageUserFragment.hideTipLayout(fragment),
                        throwable -> MessageUserFragment.hideTipLayout(fragment));
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        MessageUserFragment.hideTipLayout(fragment);
    }
}
