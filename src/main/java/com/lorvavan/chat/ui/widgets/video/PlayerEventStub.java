/*
 * Player.Listener whose surface size, first frame and video size overrides are empty; all other
 * callbacks keep the interface defaults.
 */
package com.lorvavan.chat.ui.widgets.video;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

public final class PlayerEventStub implements Player.Listener {
    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }
}
