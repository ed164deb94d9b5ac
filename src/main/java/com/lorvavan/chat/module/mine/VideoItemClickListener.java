/*
 * Opens a tapped video from an anchor's profile list and logs a play event. It reaches the
 * fragment through its VideoListConsumer, takes the video at the tapped position from the
 * fragment's videoInfos, and starts VideoActivity with the anchor's jid and "details" as the
 * source.
 */
package com.lorvavan.chat.module.mine;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.AnalyticsEvents;

import co.weldania.core.types.AnchorVideoInfo;

import app.analytics.params.EventParams;

public final class VideoItemClickListener implements AdapterView.OnItemClickListener {

    public final VideoListConsumer consumer;

    public VideoItemClickListener(VideoListConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes videoInfos, the same list VideoListConsumer gave to the video view.
        AnchorVideoInfo videoInfo = consumer.fragment.videoInfos.get(position);
        UserDetailAnchorFragment fragment = this.consumer.fragment;
        String jid = fragment.jid;
        VideoActivity.start(fragment.getActivity(), videoInfo, jid, "details");

        String starId = fragment.jid;
        String url = videoInfo.videoUrl;
        // The event carries the anchor's jid and the video URL.
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("star_jid", starId);
        params.put("url", url);
        AnalyticsEvents.logEvent("event_details_private_play", params);
    }
}
