/*
 * Takes a list of anchor video entries from an RxJava stream and updates the presenter's current
 * video. Each entry whose checksum equals the checksum of the presenter's videoInfo copies its URL
 * into that videoInfo and triggers a video state refresh.
 */
package com.lorvavan.chat.module.live.present;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import co.weldania.core.types.AnchorVideoInfo;

import java.util.List;

public final class AnchorInfoConsumer implements Consumer
{
    public final VideoPresent present;

    public AnchorInfoConsumer(final VideoPresent present) {
        this.present = present;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        final List list = (List)o;
        // A null or empty list changes nothing. If several entries match, each one overwrites the
        // URL and refreshes again, so the last match wins.
        if (list != null && list.size() > 0) {
            for (final AnchorVideoInfo anchorVideoInfo : (List<AnchorVideoInfo>)list) {
                final VideoPresent access0 = this.present;
                if (TextUtils.equals((CharSequence)anchorVideoInfo.checkSum, (CharSequence)access0.videoInfo.checkSum)) {
                    access0.videoInfo.videoUrl = anchorVideoInfo.videoUrl;
                    access0.refreshVideoState();
                }
            }
        }
    }
}
