/*
 * Forwards a tap on a sent video's image to the holder's item listener, passing the tapped view.
 */
package chat.video;

import android.view.View;

import app.chat.message2.VideoMessage;

public final class VideoSendClickListener implements View.OnClickListener {

    public final VideoSendHolder holder;
    public final VideoMessage message;

    public VideoSendClickListener(VideoSendHolder videoSendHolder, VideoMessage videoMessage) {
        holder = videoSendHolder;
        message = videoMessage;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, not when this object is built.
        if (holder.listener != null){
            holder.listener.onItemClicked(message, view);
        }
    }

}
