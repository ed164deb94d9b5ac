/*
 * Handles an item id chosen from a selection source of type 1. It looks the id up as a prop and
 * logs the click. If the account has enough gems for the prop's gem price, it sends the purchase
 * through the fragment as a PropItem titled activity_entrance. Otherwise it logs a recharge event,
 * may tag the source as story, and opens the coin store over the activity. Cancelling does
 * nothing.
 */
package com.lorvavan.chat.module.chat.content.user;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;

import app.callbacks.AppCallback;

import app.analytics.AnalyticsEvents;

import catalog.PropItem;

import app.session.AccountUtils;

public final class ChatGiftCallback implements AppCallback {
    public final MessageUserFragment fragment;

    public ChatGiftCallback(MessageUserFragment f) {
        fragment = f;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void onSelect(String id) {
        VCProto.VPBProp prop = LiveHelper.findProp(id);
        int i = MessageUserFragment.DEFAULT_STATE;
        // The click is logged even when no prop matches the id; with a null prop nothing else
        // happens.
        AnalyticsEvents.logActivitySuspendClick(prop, "chatroom", fragment.targetJid);
        if (prop != null) {
            PropItem buyItem = new PropItem();
            buyItem.prop = prop;
            // count holds the gem price: a prop priced 50 gems gives count 50, and that amount is
            // checked against the account balance.
            buyItem.count = prop.gemsPrice;
            fragment.getContext();
            fragment.getPageName();
            if (AccountUtils.getInstance().hasEnoughGems(buyItem.count)) {
                buyItem.title = "activity_entrance";
                fragment.sendMessage(buyItem);
            } else {
                AnalyticsEvents.logChatroomShowRecharge(prop.id, "chatroom_recharge");
                // sourceTag becomes story only when a story index other than -1 and a non-empty
                // story id are both set. Otherwise it keeps its earlier value, which is then
                // passed to the coin store.
                if (fragment.storyIndex != -1 && !TextUtils.isEmpty(fragment.storyId)) {
                    fragment.sourceTag = "story";
                }
                FragmentActivity activity = fragment.getActivity();
                // The store is shown only when the activity is alive and is a VideoChatActivity,
                // whose support fragment manager hosts it. Otherwise no store appears.
                if (UIHelper.isActivityAlive(activity) && (activity instanceof VideoChatActivity)) {
                    CoinStoreFragment.newInstanceDismissable(fragment.sourceTag,fragment.getPageName(),false)
                            .show(((VideoChatActivity) activity).getSupportFragmentManager(), CoinStoreFragment.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
