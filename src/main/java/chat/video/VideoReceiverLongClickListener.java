/*
 * Forwards a long press on a received video's image to the holder's item listener.
 */
package chat.video;

import android.view.View;

import app.chat.message2.VideoMessage;

public final class VideoReceiverLongClickListener implements View.OnLongClickListener {

    public final VideoReceiverHolder holder;
    public final VideoMessage message;

    public VideoReceiverLongClickListener(VideoReceiverHolder videoReceiverHolder, VideoMessage videoMessage) {
        holder = videoReceiverHolder;
        message = videoMessage;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A null listener makes the long press do nothing.
        if (holder.listener != null) {
            holder.listener.onItemLongClicked(message, view);
        }
        // Returns false even when the listener ran, so the long click is reported as not consumed.
        return false;
    }
}
