/*
 * Renders admin messages of type 10 as rich text in the shared admin bubble layout. convert clears
 * the bubble and picks the bot or admin portrait depending on whether the message is an
 * ElvaBotMsg. It then routes to a bot or support branch. The support branch sets the nickname and
 * adds the view that the base class's getRichTextMsg builds from the message content.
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

public class AdminRichTextAdapter extends BaseMsgAdapter {

    public AdminRichTextAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_admin;
    }

    @Override
    public boolean isForViewType(ConversationMsg item, int position) {
        return item.getMsgType() == 10;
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
        // Recycled rows must drop their old content before new views are added.
        messageLayout.removeAllViews();

        boolean isElvaMsg = msg instanceof ElvaBotMsg;
        ImageView portrait = (ImageView) holder.setVisible(R.id.garrimex_iv_portrait, Const.TOGGLE_SHOW_PORTRAIT)
                .setImageResource(R.id.garrimex_iv_portrait, (isElvaMsg ? R.drawable.garrimex_svg_portrait_robot : R.drawable.garrimex_svg_portrait_admin))
                .getView(R.id.garrimex_iv_portrait);
        // The skin key follows the same bot/admin choice as the drawable set just above.
        SkinHelper.updateIcon(isElvaMsg ? SkinHelper.SKIN_PORTRAIT_BOT : SkinHelper.SKIN_PORTRAIT_ADMIN, portrait);
        if (isElvaMsg) {
            convertElvaBotTextMsg(messageLayout, (ElvaBotMsg) msg);
        } else {
            convertSupportTextMsg(holder, messageLayout, msg);
        }
    }

    private void convertSupportTextMsg(ViewHolder holder, ViewGroup parent, ConversationMsg msg) {
        String nickName = msg.getNickname();
        // The nickname shows only when its toggle is on and the name is non-empty.
        holder.setVisible(R.id.garrimex_tv_nickname, Const.TOGGLE_SHOW_NICKNAME && !TextUtils.isEmpty(nickName)).setText(R.id.garrimex_tv_nickname, nickName);
        parent.addView(getRichTextMsg(msg.getMsgContent()));
    }

    private void convertElvaBotTextMsg(ViewGroup parent, ElvaBotMsg msg) {
    }
}
