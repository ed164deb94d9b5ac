/*
 * Packs either a four-string API reply or a picture-binding request into one RxJava callback; the
 * constructor used decides whether run or accept may be called.
 */
package com.lorvavan.chat.module.api;

import app.chat.message2.ImageMessage;

import chatpicture.ReceiverPictureDelegate;

import app.binding.BindingViewHolder;

public final class ApiHelperCallback implements io.reactivex.functions.Action, io.reactivex.functions.Consumer {

    public final Object target;
    public final Object request;
    public final Object info;
    public final boolean flag;

    public ApiHelperCallback(ReceiverPictureDelegate adapter, BindingViewHolder holder,
                             ImageMessage message, boolean flag) {
        super();
        target = adapter;
        request = holder;
        info = message;
        this.flag = flag;
    }

    public ApiHelperCallback(String method, String url, boolean flag, String info) {
        super();
        target = method;
        request = url;
        this.flag = flag;
        this.info = info;
    }

    /**
     * Only valid for objects built with the four-string constructor; otherwise the String casts
     * throw ClassCastException.
     */
    @Override public void run() {
        ApiHelper.sendCallbackReplyUnchecked((String) target, (String) request, (String) info, flag);
    }

    /**
     * Ignores the emitted value and binds the stored message using that message's own url, so the
     * adapter constructor is required.
     */
    @Override public void accept(Object obj) {
        ((ReceiverPictureDelegate) target).bindPicture((ImageMessage) info, (BindingViewHolder) request, ((ImageMessage) info).url, flag);
    }

}
