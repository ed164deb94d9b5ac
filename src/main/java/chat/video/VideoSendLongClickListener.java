/*
 * Forwards a long press on a sent video's image to the holder's item listener, passing the pressed
 * view.
 */
package chat.video;

import android.view.View;

import app.chat.message2.VideoMessage;

public final class VideoSendLongClickListener implements View.OnLongClickListener {

    public final VideoSendHolder holder;
    public final VideoMessage message;

    public VideoSendLongClickListener(VideoSendHolder videoSendHolder, VideoMessage videoMessage) {
        holder = videoSendHolder;
        message = videoMessage;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (holder.listener != null) {
            holder.listener.onItemLongClicked(message, view);
        }
        // Returns false in both cases, so the long press is reported as not consumed.
        return false;
    }
}
