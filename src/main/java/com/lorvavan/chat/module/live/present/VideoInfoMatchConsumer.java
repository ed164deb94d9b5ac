/*
 * Applies a fetched list of anchor videos to the presenter's current video: entries whose checkSum
 * matches presenter.videoInfo supply the new videoUrl and trigger refreshVideoState.
 */
package com.lorvavan.chat.module.live.present;

import android.text.TextUtils;

import co.weldania.core.types.AnchorVideoInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class VideoInfoMatchConsumer implements Consumer {

    public final VideoPresent presenter;

    public VideoInfoMatchConsumer(VideoPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) throws Exception {
        List<AnchorVideoInfo> anchorVideoInfos = (List<AnchorVideoInfo>) result;
        if (anchorVideoInfos != null && anchorVideoInfos.size() > 0) {
            for (AnchorVideoInfo info : anchorVideoInfos) {
                // The loop does not stop at a match, so duplicate checksums each overwrite
                // videoUrl and refresh again, leaving the last one; two null checksums also count
                // as a match.
                if (TextUtils.equals(info.checkSum, presenter.videoInfo.checkSum)) { // 匹配上了
                    presenter.videoInfo.videoUrl = info.videoUrl;
                    presenter.refreshVideoState();
                }
            }
        }
    }
}
