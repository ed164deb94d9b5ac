/*
 * Reusable RxJava callback whose four fields are filled by one of two constructors. The String
 * constructor suits run(), which forwards the strings to ApiHelper.sendCallbackReplyUnchecked. The
 * image constructor suits accept(), which binds an emitted picture path.
 */
package com.lorvavan.chat.module.api;


import app.chat.message2.ImageMessage;

import chatpicture.ReceiverPictureDelegate;

import app.binding.BindingViewHolder;

/**
 * Use an instance only through the callback that matches its constructor. The other path casts the
 * fields to the wrong types and throws ClassCastException.
 */
public final class ApiTask implements io.reactivex.functions.Action, io.reactivex.functions.Consumer {
    public final Object presenter;
    public final Object request;
    public final Object callback;
    public final boolean enabled;

    public ApiTask(String first, String second, String third, boolean enabled) {
        this.presenter = first;
        this.request = second;
        this.enabled = enabled;
        this.callback = third;
    }

    public ApiTask(ImageMessage imageMessage, ReceiverPictureDelegate receiverPictureDelegate, BindingViewHolder bindingViewHolder, boolean enabled) {
        this.presenter = receiverPictureDelegate;
        this.request = imageMessage;
        this.callback = bindingViewHolder;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object value) {
        ReceiverPictureDelegate receiverPictureDelegate = (ReceiverPictureDelegate) this.presenter;
        ImageMessage imageMessage = (ImageMessage) this.request;
        BindingViewHolder bindingViewHolder = (BindingViewHolder) this.callback;
        // The emitted path is stored on the message before binding, so the message keeps it after
        // the view is bound.
        imageMessage.resourcesPath = (String) value;
        receiverPictureDelegate.bindPicture(imageMessage, bindingViewHolder, imageMessage.resourcesPath, enabled);
    }

    @Override
    public final void run() {
        ApiHelper.sendCallbackReplyUnchecked((String) this.presenter, (String) this.request, (String) this.callback, this.enabled);
    }
}
