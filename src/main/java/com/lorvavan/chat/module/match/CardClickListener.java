/*
 * Handles a tap on a match card. It logs a card-click analytics event with the signed-in user's
 * jid and the card's jid, then opens UserDetailActivity for that jid. The intent extras name the
 * match card as the source and discovery as the root. The activity is started for a result with
 * request code 1 and slides in from the bottom while the current screen stays put.
 */
package com.lorvavan.chat.module.match;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.session.SessionManager;

import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

public final class CardClickListener implements View.OnClickListener {
    public final MatchCardAdapter adapter;
    public final VCProto.MatchAnchorItem item;

    public CardClickListener(MatchCardAdapter adapter, VCProto.MatchAnchorItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VCProto.MatchAnchorItem anchorItem = this.item;
        String targetJid = anchorItem.jid;
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        params.put("target_jid", targetJid);
        AnalyticsEvents.logEvent("event_home_page_card_click", params);
        // The adapter's context comes from its FragmentActivity constructor argument, which is why
        // this cast to Activity holds.
        Activity activity = (Activity) adapter.context;
        String jid = anchorItem.jid;
        Intent intent = new Intent(activity, UserDetailActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("source", "match_card");
        intent.putExtra("root", "discovery");
        intent.putExtra("fromCard", true);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
    }
}
