/*
 * Reacts to the like button on one card. It disables the button and hides the like guide if this
 * is the first like ever. It then passes the like to the fragment behind the adapter's callback,
 * which logs it, locks the swipe panel, pauses the card timer and shows the like dialog for this
 * card's item. Nothing beyond the button and guide changes when the adapter has no callback.
 */
package com.lorvavan.chat.module.match;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.prefs.ConfigPreferences;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class CardLikeListener implements OnLikeListener {
    public final MatchCardAdapter adapter;
    public final MatchCardAdapter.CardViewHolder holder;
    public final VCProto.MatchAnchorItem item;

    public CardLikeListener(MatchCardAdapter adapter, MatchCardAdapter.CardViewHolder holder, VCProto.MatchAnchorItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    public final void onLikeClicked() {
        MatchCardAdapter.CardViewHolder cardHolder = this.holder;
        // The button is disabled at once. bindView calls reset on it when the view is bound to a
        // card again.
        cardHolder.likeButton.setEnabled(false);
        // The flag lives in ConfigPreferences, so the guide is hidden and the flag written only on
        // the first like that ever happens.
        if (!ConfigPreferences.getInstance().readBoolean("has_show_card_like_guide")) {
            ConfigPreferences.getInstance().saveBoolean("has_show_card_like_guide", true);
            cardHolder.guideLayout.setVisibility(View.GONE);
        }

        MatchCardAdapter.MatchCardCallback callback = this.adapter.callback;
        if (callback != null) {
            // The callback must be a MatchCardFragment.AdapterListener; its fragment field gives
            // access to the swipe panel, the timer and the like dialog.
            MatchCardFragment fragment = ((MatchCardFragment.AdapterListener) callback).fragment;
            // Logs the jid of the fragment's top card, or an empty string when there is no top
            // card.
            AnalyticsEvents.logEventWithParam("target_jid",
                    fragment.getTopMatchItem() != null ? fragment.getTopMatchItem().jid : "", "event_card_like_click");
            fragment.binding.panel.lockSwipe(true);
            fragment.pauseOrResetCardTimer(false);
            fragment.showLikeDialog(this.item);
        }
    }
}
