/*
 * Binds outgoing video messages (type 7). convert resets the holder and sizes the thumbnail view
 * on the calling thread. A background task then prepares the thumbnail for messages loaded at
 * login and posts back to the UI thread. There the thumbnail is loaded, and either a retry action
 * (status 1002) or a tap that opens the full-screen Transferee viewer is attached. The message
 * stored as a view tag ties the delayed UI work to the bind that started it.
 */
package net.garrimex.ui.adapter.cs.user;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.Executors;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.core.util.concurrent.ApiExecutorFactory;
import net.garrimex.core.util.loader.GlideImageLoader;
import net.garrimex.core.util.loader.transfer.TransferConfig;
import net.garrimex.core.util.loader.transfer.Transferee;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.helper.SkinHelper;
import net.garrimex.ui.widget.GarriMexLoadingImageView;
import net.garrimex.utils.TLog;

public class UserVideoAdapter extends BaseMsgAdapter {
    public UserVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isForViewType(ConversationMsg msg, int position) {
        return msg.getMsgType() == 7;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_user_video;
    }

    @Override
    public void convert(final ViewHolder holder, final ConversationMsg msg, final int position) {
        holder.setVisible(R.id.garrimex_iv_portrait, Const.TOGGLE_SHOW_PORTRAIT);
        SkinHelper.updateIcon(SkinHelper.SKIN_PORTRAIT_USER, (ImageView) holder.getView(R.id.garrimex_iv_portrait));
        // Hidden up front; only the posted UI work can show it again, for status 1002.
        holder.setVisible(R.id.garrimex_iv_msg_retry, false);
        final GarriMexLoadingImageView view = (GarriMexLoadingImageView) holder.getView(R.id.garrimex_iv_holder);
        // Cleared so a recycled view cannot open the previous message's viewer while the
        // background task is still pending.
        view.setOnClickListener(null);
        // Tagged with the message so the posted UI work can tell whether this view was rebound to
        // another message before it ran.
        view.setTag(R.id.garrimex_iv_holder, msg);
        if (msg.getImageSize() != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = msg.getImageSize()[0];
            layoutParams.height = msg.getImageSize()[1];
            view.setLayoutParams(layoutParams);
        }
        // Prepare the video thumbnail off the main thread, then bind the view on the UI thread.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Thumbnail preparation runs here, off the main thread, and only for messages
                // loaded at login.
                if (msg.isDataFromLogin()) {
                    msg.prepareVideoThumbnail(msg.getMsgContent());
                }
                // If the hosting activity is finishing, the task stops before posting, so nothing
                // is loaded into a view whose activity is going away.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    TLog.e("You cannot start a load for a destroyed activity, interrupt current invoke.");
                    return;
                }
                ApiExecutorFactory.getHandlerExecutor().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An identity check against the tag. If the holder was rebound in the
                        // meantime, this stale result is dropped instead of overwriting the newer
                        // message's view.
                        if (view.getTag(R.id.garrimex_iv_holder) != msg) {
                            return;
                        }
                        view.loadIntoImageView(mContext, msg);
                        if (!msg.isDataFromLogin()) {
                            view.updateLoadingStatus(msg.getMsgStatus() == 1001);
                        }

                        // Status 1002 gets only the retry action; any other status gets the viewer
                        // tap instead.
                        if (msg.getMsgStatus() == 1002) {
                            holder.setVisible(R.id.garrimex_iv_msg_retry, true);
                            holder.setOnClickListener(R.id.garrimex_iv_msg_retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mWrapper != null) {
                                        mWrapper.onRetrySendingMessage(position, msg);
                                    }
                                }
                            });
                        } else {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps while the thumbnail is still loading are ignored.
                                    if (view.isLoading()) {
                                        return;
                                    }
                                    TransferConfig config = TransferConfig.build()
                                            .setImageLoader(GlideImageLoader.with(mContext))
                                            .enableJustLoadHitPage(true)
                                            .bindImageView(view.getRealImageView(), msg.getMsgContent());
                                    // The listener hides the play overlay while the viewer is
                                    // shown and restores it on dismiss.
                                    Transferee.getDefault(mContext).apply(config).show(new Transferee.OnTransfereeStateChangeListener() {
                                        @Override
                                        public void onShow() {
                                            view.showPlayButton(false);
                                        }

                                        @Override
                                        public void onDismiss() {
                                            view.showPlayButton(true);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });
    }
}
