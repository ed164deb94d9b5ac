/*
 * Forwards a tap on a received video's image to the holder's item listener, with the row's item
 * view as the clicked view.
 */
package chat.video;

import android.view.View;

import app.chat.message2.VideoMessage;
import app.binding.BindingViewHolder;

public final class VideoReceiverClickListener implements View.OnClickListener {

    public final VideoReceiverHolder holder;
    public final BindingViewHolder viewHolder;
    public final VideoMessage message;

    public VideoReceiverClickListener(VideoReceiverHolder videoReceiverHolder, BindingViewHolder bindingViewHolder, VideoMessage videoMessage) {
        holder = videoReceiverHolder;
        viewHolder = bindingViewHolder;
        message = videoMessage;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored and the tag is left unchanged.
        if (holder.listener != null) {
            // The row's view holder is stored as the item view's tag, so the listener can get the
            // holder back from the view it receives.
            viewHolder.itemView.setTag(viewHolder);
            holder.listener.onItemClicked(message, viewHolder.itemView);
        }
    }
}
