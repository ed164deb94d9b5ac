/*
 * Runs after a paid picture is unlocked from onItemClicked. It clears isLoaded on the message,
 * opens the picture from the clicked view, then saves the message asynchronously, bound to the
 * fragment's lifecycle. PictureUnlockConsumer refreshes the row once the save succeeds, and
 * DefaultErrorConsumer receives failures. At that call site, message and imageMessage refer to the
 * same ImageMessage, so the cast holds there.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.content.Context;
import android.view.View;

import app.chat.message.MessageUtils;

import com.lorvavan.chat.module.display.DisplayPictureActivity;

import errors.DefaultErrorConsumer;

import app.chat.model.BaseMessage;
import app.chat.model.AttachmentMessage;

import app.chat.message2.ImageMessage;

public final class PictureUnlockTask implements Runnable {
    public final MessageUserFragment fragment;
    public final BaseMessage message;
    public final View pictureView;
    public final ImageMessage imageMessage;
    public final View itemView;

    public PictureUnlockTask(MessageUserFragment fragment, BaseMessage message, View pictureView,
                             ImageMessage imageMessage, View itemView) {
        this.fragment = fragment;
        this.message = message;
        this.pictureView = pictureView;
        this.imageMessage = imageMessage;
        this.itemView = itemView;
    }

    @Override
    public final void run() {
        ((ImageMessage) message).isLoaded = false;
        MessageUserFragment fragment = this.fragment;
        Context context = fragment.getContext();
        AttachmentMessage mediaMessage = imageMessage;
        DisplayPictureActivity.launch(context, pictureView, mediaMessage.url);
        MessageUtils.saveMessageAsync(mediaMessage, fragment.destroyObservable(),
                new PictureUnlockConsumer(this), new DefaultErrorConsumer());
    }
}
