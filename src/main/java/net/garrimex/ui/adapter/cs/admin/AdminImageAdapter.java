/*
 * Renders admin image messages of type 8. convert shows the admin portrait and an optional
 * nickname, and sizes the image view from the message's stored dimensions. It then hands the
 * message to the loading view to draw the picture. A tap builds a fresh full-screen viewer config
 * on each click, from a Glide-backed loader and the message content.
 */
package net.garrimex.ui.adapter.cs.admin;

import android.content.Context;
import android.text.TextUtils;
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

public class AdminImageAdapter extends BaseMsgAdapter {

    public AdminImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_admin_image;
    }

    @Override
    public boolean isForViewType(ConversationMsg item, int position) {
        return item.getMsgType() == 8;
    }

    @Override
    public void convert(final ViewHolder holder, final ConversationMsg conversationMsg, int position) {
        ImageView portrait = (ImageView) holder.setVisible(R.id.garrimex_iv_portrait, Const.TOGGLE_SHOW_PORTRAIT).getView(R.id.garrimex_iv_portrait);
        SkinHelper.updateIcon(SkinHelper.SKIN_PORTRAIT_ADMIN, portrait);
        String nickName = conversationMsg.getNickname();
        // The nickname shows only when the nickname toggle is on and the name is non-empty; the
        // text is set either way.
        holder.setVisible(R.id.garrimex_tv_nickname, Const.TOGGLE_SHOW_NICKNAME && !TextUtils.isEmpty(nickName)).setText(R.id.garrimex_tv_nickname, nickName);
        final GarriMexLoadingImageView imageView = (GarriMexLoadingImageView) holder.getView(R.id.garrimex_iv_holder);

        // With no stored size, the layout params from the layout file or an earlier bind are kept
        // as they are. Index 0 is the width and index 1 the height, both applied as layout pixels.
        if (conversationMsg.getImageSize() != null) {
            ViewGroup.LayoutParams layoutParam= imageView.getLayoutParams();
            layoutParam.width = conversationMsg.getImageSize()[0];
            layoutParam.height = conversationMsg.getImageSize()[1];
            imageView.setLayoutParams(layoutParam);
        }

        // The whole message is passed, so the loading view reads what it needs from it.
        imageView.loadIntoImageView(mContext, conversationMsg);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The config binds the inner image view from getRealImageView, not the loading
                // wrapper, and uses the message content as the image to show.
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
