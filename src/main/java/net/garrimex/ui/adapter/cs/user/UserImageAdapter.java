/*
 * Binds outgoing image messages (type 6) in the conversation list. convert sizes the image holder
 * from the message's stored dimensions and loads the picture. It then wires one action: a retry
 * callback to the wrapper when the status is 1002, or otherwise a tap that opens the image in the
 * full-screen Transferee viewer. Because holders are recycled, each bind first resets the retry
 * icon and the image click listener before deciding which to set.
 */
package net.garrimex.ui.adapter.cs.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.core.util.loader.GlideImageLoader;
import net.garrimex.core.util.loader.transfer.TransferConfig;
import net.garrimex.core.util.loader.transfer.Transferee;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.helper.SkinHelper;
import net.garrimex.ui.widget.GarriMexLoadingImageView;

public class UserImageAdapter extends BaseMsgAdapter {

    public UserImageAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isForViewType(ConversationMsg msg, int position) {
        return msg.getMsgType() == 6;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_user_image;
    }

    @Override
    public void convert(ViewHolder holder, final ConversationMsg conversationMsg, final int position) {
        holder.setVisible(R.id.garrimex_iv_portrait, Const.TOGGLE_SHOW_PORTRAIT);
        SkinHelper.updateIcon(SkinHelper.SKIN_PORTRAIT_USER, (ImageView) holder.getView(R.id.garrimex_iv_portrait));
        // Hidden first so a recycled holder that last showed a failed message does not keep its
        // retry icon; only status 1002 turns it back on below.
        holder.setVisible(R.id.garrimex_iv_msg_retry, false);
        final GarriMexLoadingImageView imageView = (GarriMexLoadingImageView) holder.getView(R.id.garrimex_iv_holder);
        imageView.setOnClickListener(null);
        // Index 0 becomes the width and index 1 the height, in pixels, of the layout params. With
        // no size, the layout's own dimensions stay.
        if (conversationMsg.getImageSize() != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = conversationMsg.getImageSize()[0];
            layoutParams.height = conversationMsg.getImageSize()[1];
            imageView.setLayoutParams(layoutParams);
        }
        imageView.loadIntoImageView(mContext, conversationMsg);
        // Loading state is driven from the status only for messages not loaded at login; status
        // 1001 shows the view as loading.
        if (!conversationMsg.isDataFromLogin()) {
            imageView.updateLoadingStatus(conversationMsg.getMsgStatus() == 1001);
        }

        if (conversationMsg.getMsgStatus() == 1002) {
            holder.setVisible(R.id.garrimex_iv_msg_retry, true);
            holder.setOnClickListener(R.id.garrimex_iv_msg_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWrapper != null) {
                        mWrapper.onRetrySendingMessage(position, conversationMsg);
                    }
                }
            });
        } else {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during loading are ignored, so the viewer never opens on an image that
                    // has not finished loading.
                    if (imageView.isLoading()) {
                        return;
                    }
                    TransferConfig config = TransferConfig.build()
                            .setImageLoader(GlideImageLoader.with(mContext))
                            .autoAdjustDirection(true)
                            .enableJustLoadHitPage(true)
                            .bindImageView(imageView.getRealImageView(), conversationMsg.getMsgContent());
                    Transferee.getDefault(mContext).apply(config).show();
                }
            });
        }
    }

}
