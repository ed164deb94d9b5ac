/*
 * Renders plain admin text messages of type 1, using the same admin bubble layout as the rich-text
 * adapter. convert resets the bubble and portrait, then sends ElvaBotMsg to the bot branch and
 * other messages to the support branch. The bot branch stacks the bot text, then an optional url,
 * an optional form link and numbered actions. Each of these is built by a base-class helper that
 * receives mWrapper.
 */
package net.garrimex.ui.adapter.cs.admin;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.helper.SkinHelper;

public class AdminTextAdapter extends BaseMsgAdapter {

    public AdminTextAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_admin;
    }

    @Override
    public boolean isForViewType(ConversationMsg item, int position) {
        return item.getMsgType() == 1;
    }

    @Override
    public void convert(final ViewHolder holder, ConversationMsg msg, int position) {
        LinearLayout messageLayout = (LinearLayout) holder.getView(R.id.garrimex_admin_message_container);
        // In right-to-left layouts the mirrored bubble drawable is set before the skin background
        // update runs.
        if (isCurrentRtl) {
            messageLayout.setBackgroundResource(R.drawable.garrimex_bg_msg_admin_ar);
        }
        SkinHelper.updateBackground(SkinHelper.SKIN_ADMIN_MSG, messageLayout);
        // Rows are recycled, so previous children are removed before this message's views are
        // added.
        messageLayout.removeAllViews();

        boolean isElvaMsg = msg instanceof ElvaBotMsg;
        ImageView portrait = (ImageView) holder.setVisible(R.id.garrimex_iv_portrait, Const.TOGGLE_SHOW_PORTRAIT)
                .setImageResource(R.id.garrimex_iv_portrait, (isElvaMsg ? R.drawable.garrimex_svg_portrait_robot : R.drawable.garrimex_svg_portrait_admin))
                .getView(R.id.garrimex_iv_portrait);
        // The skin key uses the same bot/admin decision as the portrait drawable.
        SkinHelper.updateIcon(isElvaMsg ? SkinHelper.SKIN_PORTRAIT_BOT : SkinHelper.SKIN_PORTRAIT_ADMIN, portrait);
        if (isElvaMsg) {
            convertElvaBotTextMsg(messageLayout, (ElvaBotMsg) msg);
        } else {
            convertSupportTextMsg(holder, messageLayout, msg);
        }
    }

    private void convertSupportTextMsg(ViewHolder holder, ViewGroup parent, ConversationMsg msg) {
        String nickName = msg.getNickname();
        // Only the support branch sets the nickname, and it shows only when its toggle is on and
        // the name is non-empty.
        holder.setVisible(R.id.garrimex_tv_nickname, Const.TOGGLE_SHOW_NICKNAME && !TextUtils.isEmpty(nickName)).setText(R.id.garrimex_tv_nickname, nickName);
        parent.addView(getMsg(msg.getMsgContent()));
    }

    private void convertElvaBotTextMsg(ViewGroup parent, ElvaBotMsg botMsg) {
        // The order of the addView calls fixes the order inside the container: bot text first,
        // then url, form link and actions.
        parent.addView(getMsg(botMsg.getBotMsg()));
        // Add the management of URL
        if (botMsg.isHasUrl()) {
            parent.addView(getUrl(botMsg.getBotUrl(), mWrapper));
        }

        // Add the management of link form
        if (botMsg.isHasFormUrl()) {
            parent.addView(getFormUrl(botMsg, mWrapper));
        }

        // Add the management of action
        if (botMsg.isHasAction()) {
            // Actions are numbered from 1, so the first list entry gets 1 and the third gets 3.
            for (int i = 0; i < botMsg.getActions().size(); i++) {
                parent.addView(getAction(i + 1, botMsg.getActions().get(i), mWrapper));
            }
        }
    }
}
