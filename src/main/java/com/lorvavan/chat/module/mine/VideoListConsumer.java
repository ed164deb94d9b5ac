/*
 * Receives an anchor's video list from the subscription and puts it on the fragment's video view.
 * It stores the list in the fragment's videoInfos, shows the view only when the list has entries,
 * binds the data, and installs a VideoItemClickListener that reads from that same list.
 */
package com.lorvavan.chat.module.mine;

import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class VideoListConsumer implements Consumer {

    public final UserDetailAnchorFragment fragment;

    public VideoListConsumer(UserDetailAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object videos) throws Exception {
        List<AnchorVideoInfo> videoInfos = (List<AnchorVideoInfo>) videos;
        fragment.videoInfos = videoInfos;
        // An empty list hides the view; for example, three videos give VISIBLE.
        int visibility = videoInfos.size() > 0 ? View.VISIBLE : View.GONE;
        fragment.binding.videoView.setVisibility(visibility);
        fragment.binding.videoView.setData(fragment.videoInfos);
        fragment.binding.videoView.setOnItemClickListener(new VideoItemClickListener(this));
    }
}
