/*
 * Renders bot FAQ messages of type 5 in the chat list. convert takes an ElvaBotMsg and pulls a FAQ
 * content id out of its bot url. It then rebuilds the bubble with the base class's FAQ layout and
 * wires the helpful, unhelpful and advice controls to mWrapper callbacks. Which controls appear
 * depends on the evaluation toggle and the message status: 100 shows the helpful/unhelpful row,
 * and 300 shows the advice text.
 */
package net.garrimex.ui.adapter.cs.admin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.helper.SkinHelper;

public class AdminFaqAdapter extends BaseMsgAdapter {

    public AdminFaqAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.garrimex_ada_msg_faq;
    }

    @Override
    public boolean isForViewType(ConversationMsg item, int position) {
        return item.getMsgType() == 5;
    }

    @Override
    public void convert(final ViewHolder holder, ConversationMsg msg, int position) {
        // Type 5 messages that are not ElvaBotMsg are skipped without touching any view.
        if (!(msg instanceof ElvaBotMsg)) {
            return;
        }
        final ElvaBotMsg botMsg = (ElvaBotMsg) msg;
        // Stays empty when there is no url or no "?id=" marker, and this empty id is still what
        // the advice click passes on.
        String faqContentId = "";
        if (botMsg.isHasUrl()) {
            // The FAQ content id follows the "?id=" query part of the bot url
            int idIndex = TextUtils.indexOf(botMsg.getBotUrl().getUrlAddress(), "?id=");
            if (idIndex != -1) {
                // Adding 4 skips the marker itself, so an address ending in "?id=42" yields "42".
                // Everything after the marker is kept, including any later query parameters.
                faqContentId = botMsg.getBotUrl().getUrlAddress().substring(idIndex + 4);
            }
        }
        // An effectively final copy is needed so the anonymous advice listener below can capture
        // it.
        final String finalFaqContentId = faqContentId;
        LinearLayout messageLayout = (LinearLayout) holder.getView(R.id.garrimex_admin_message_container);
        SkinHelper.updateBackground(SkinHelper.SKIN_ADMIN_MSG, messageLayout);
        // Rows are recycled, so old children must be removed before the FAQ layout is added, or
        // bubbles from earlier binds would stack up.
        messageLayout.removeAllViews();
        messageLayout.addView(getFAQLayout(botMsg, mWrapper));
        ImageView portrait = (ImageView) holder.setVisible(R.id.garrimex_iv_portrait, Const.TOGGLE_SHOW_PORTRAIT).getView(R.id.garrimex_iv_portrait);
        SkinHelper.updateIcon(SkinHelper.SKIN_PORTRAIT_BOT, portrait);

        // The rating row shows only when bot FAQ evaluation is on and the status is 100.
        holder.setVisible(R.id.garrimex_rl_helpful, Const.TOGGLE_EVALUATE_BOT_FAQ && botMsg.getMsgStatus() == 100);
        holder.setOnClickListener(R.id.garrimex_iv_faq_unhelpful, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWrapper != null) {
                    // The message timestamp is what tells the callback which message was rated.
                    mWrapper.onFaqHelpfulClicked(false, botMsg.getTimeStamp());
                }
            }
        });
        holder.setOnClickListener(R.id.garrimex_iv_faq_helpful, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWrapper != null) {
                    mWrapper.onFaqHelpfulClicked(true, botMsg.getTimeStamp());
                }
            }
        });

        // The feedback section is the opposite case: it shows only when evaluation is on and the
        // status is anything but 100.
        boolean hideFeedbackAll = !Const.TOGGLE_EVALUATE_BOT_FAQ || botMsg.getMsgStatus() == 100;
        holder.setVisible(R.id.garrimex_ll_feedback, !hideFeedbackAll);

        TextView adviceView = (TextView) holder.getView(R.id.garrimex_tv_advice);
        // The advice view is reset to enabled and the main color on every bind, so a recycled view
        // starts from the same state whatever an earlier bind or click left on it.
        adviceView.setEnabled(true);
        adviceView.setTextColor(mContext.getResources().getColor(R.color.garrimex_color_main));

        // The advice text shows only for status 300.
        boolean hideAdvice = botMsg.getMsgStatus() != 300;
        holder.setVisible(R.id.garrimex_tv_advice, !hideAdvice);
        holder.setOnClickListener(R.id.garrimex_tv_advice, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWrapper != null) {
                    // The view is looked up at click time and passed with the message and the
                    // parsed content id.
                    mWrapper.onFaqFeedbackClicked((TextView) holder.getView(R.id.garrimex_tv_advice), botMsg, finalFaqContentId);
                }
            }
        });
        SkinHelper.updateIcon(SkinHelper.SKIN_FAQ_UNHELPFUL, ((ImageView) holder.getView(R.id.garrimex_iv_faq_unhelpful)));
        SkinHelper.updateIcon(SkinHelper.SKIN_FAQ_HELPFUL, ((ImageView) holder.getView(R.id.garrimex_iv_faq_helpful)));
    }

}
