package com.lorvavan.chat.module.chat.content.user;

import android.view.View;

import app.chat.message.MessageUtils;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.module.mine.VideoActivity;

import errors.DefaultErrorConsumer;

import app.chat.message2.VideoMessage;

/**
 * Runs after a video unlock. It clears isLoaded (the pay lock) and starts playback, then saves. The row is
 * refreshed only once the save succeeds.
 */
public final class VideoUnlockTask implements Runnable {
    public final MessageUserFragment fragment;
    public final VideoMessage videoMessage;
    public final View view;

    public VideoUnlockTask(MessageUserFragment fragment, VideoMessage videoMessage, View view) {
        this.fragment = fragment;
        this.videoMessage = videoMessage;
        this.view = view;
    }

    @Override
    public final void run() {
        VideoMessage videoMessage = this.videoMessage;
        videoMessage.isLoaded = false;
        AnchorVideoInfo info = MessageUtils.getVideoInfo(videoMessage);
        MessageUserFragment fragment = this.fragment;
        VideoActivity.start(fragment.getContext(), info, fragment.targetJid, "message");
        MessageUtils.saveMessageAsync(videoMessage, fragment.destroyObservable(),
                new VideoUnlockConsumer(this), new DefaultErrorConsumer());
    }
}
