/*
 * Binds outgoing text messages (types 2 and 3). convert delegates to updateMsgSendingStatus, which
 * shows the portrait, sets the text with clickable spans, and caps the bubble width. It then picks
 * the background, indicator visibility and text color by status, and updateMsgBackground lets a
 * skin override the bubble drawable. The retry button gets a listener that hands the position and
 * message to the wrapper.
 */
package net.garrimex.ui.adapter.cs.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.helper.SkinHelper;
import net.garrimex.utils.DeviceInfoUtil;

public class UserTextAdapter extends BaseMsgAdapter {

    public UserTextAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isForViewType(ConversationMsg msg, int position) {
        return msg.getMsgType() == 2 || msg.getMsgType() == 3;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_user;
    }

    @Override
    public void convert(final ViewHolder holder, final ConversationMsg conversationMsg, final int position) {
        updateMsgSendingStatus(holder, conversationMsg.getMsgContent(), conversationMsg.getMsgStatus());

        // Registered on every bind whatever the status, while visibility is decided in
        // updateMsgSendingStatus, so a visible retry icon always reports this holder's current
        // message.
        holder.setOnClickListener(R.id.garrimex_iv_msg_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWrapper != null) {
                    mWrapper.onRetrySendingMessage(position, conversationMsg);
                }
            }
        });

    }

    /**
     * Computes the room left for the bubble: screen width minus twice the sum of a 40dp allowance
     * and the right margins of the portrait and the text. Both views must have MarginLayoutParams
     * or the casts fail. For example, with a 1080px screen, dip2px(40) giving 120 and margins of
     * 12 and 24, the result is 1080 - (120 + 12 + 24) * 2 = 768.
     */
    private int getRightfulMaxWidth(ViewHolder holder) {
        final ImageView portraitView = (ImageView) holder.getView(R.id.garrimex_iv_portrait);
        final TextView messageTextView = (TextView) holder.getView(R.id.garrimex_admin_message_text);
        return DeviceInfoUtil.getScreenWidth(mContext) - (dip2px(mContext, 40.0)
                + ((ViewGroup.MarginLayoutParams) portraitView.getLayoutParams()).rightMargin
                + ((ViewGroup.MarginLayoutParams) messageTextView.getLayoutParams()).rightMargin) * 2;
    }

    private void updateMsgSendingStatus(ViewHolder holder, String msgContent, int msgStatus) {
        holder.setVisible(R.id.garrimex_iv_portrait, Const.TOGGLE_SHOW_PORTRAIT);
        SkinHelper.updateIcon(SkinHelper.SKIN_PORTRAIT_USER, (ImageView) holder.getView(R.id.garrimex_iv_portrait));
        final TextView messageTextView = (TextView) holder.getView(R.id.garrimex_admin_message_text);
        messageTextView.setText(getUrlSupportedText(msgContent));
        // LinkMovementMethod is what lets clickable spans in the text react to taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        final int dimen = getRightfulMaxWidth(holder);
        // Never narrower than 200dp. Continuing the example, if dip2px(200) is 600 then max(768,
        // 600) keeps 768, but on a narrow screen where the formula yields less, 600 is used.
        messageTextView.setMaxWidth(Math.max(dimen, dip2px(mContext, 200.0)));
        AppCompatImageButton retryButton = (AppCompatImageButton) holder.getView(R.id.garrimex_iv_msg_retry);

        // Status 1001 shows the sending indicator with grey text. 1002 and 1004 show the retry
        // button with different icons, and 1003 hides both. In RTL layouts the _ar drawable
        // variants are chosen. Any other status changes nothing here, so these views keep what the
        // recycled holder last had.
        switch (msgStatus) {
            case 1001: {
                updateMsgBackground(messageTextView, isCurrentRtl ? R.drawable.garrimex_bg_msg_user_sending_ar : R.drawable.garrimex_bg_msg_user);
                holder.setVisible(R.id.garrimex_iv_msg_sending, true);
                holder.setVisible(R.id.garrimex_iv_msg_retry, false);
                messageTextView.setTextColor(Color.parseColor("#777982"));
            }
            break;
            case 1002: {
                updateMsgBackground(messageTextView, isCurrentRtl ? R.drawable.garrimex_bg_msg_user_ar : R.drawable.garrimex_bg_msg_user);
                holder.setVisible(R.id.garrimex_iv_msg_sending, false);
                holder.setVisible(R.id.garrimex_iv_msg_retry, true);
                retryButton.setImageResource(R.drawable.garrimex_svg_iv_msg_retry);
                messageTextView.setTextColor(Color.parseColor("#333333"));
            }
            break;
            case 1003: {
                updateMsgBackground(messageTextView, isCurrentRtl ? R.drawable.garrimex_bg_msg_user_ar : R.drawable.garrimex_bg_msg_user);
                holder.setVisible(R.id.garrimex_iv_msg_sending, false);
                holder.setVisible(R.id.garrimex_iv_msg_retry, false);
                messageTextView.setTextColor(Color.parseColor("#333333"));
            }
            break;
            case 1004: {
                updateMsgBackground(messageTextView, isCurrentRtl ? R.drawable.garrimex_bg_msg_user_ar : R.drawable.garrimex_bg_msg_user);
                holder.setVisible(R.id.garrimex_iv_msg_sending, false);
                holder.setVisible(R.id.garrimex_iv_msg_retry, true);
                retryButton.setImageResource(R.drawable.garrimex_svg_iv_msg_failed);
                messageTextView.setTextColor(Color.parseColor("#333333"));
            }
            break;
            default:
                break;
        }
    }

    /**
     * A non-empty SKIN_USER_MSG skin replaces the given default background.
     */
    private void updateMsgBackground(TextView messageTextView, int defaultBackgroundId) {
        String msgBg = SkinHelper.getSkinResource(SkinHelper.SKIN_USER_MSG);
        if (TextUtils.isEmpty(msgBg)) {
            messageTextView.setBackgroundResource(defaultBackgroundId);
        } else {
            SkinHelper.updateBackground(SkinHelper.SKIN_USER_MSG, messageTextView);
        }
    }
}
