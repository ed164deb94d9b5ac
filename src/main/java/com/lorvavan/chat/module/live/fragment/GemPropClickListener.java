/*
 * Handles a tap on a demanded gift by logging the click and then checking the balance. When the
 * gift's gems price is above the balance, it opens the dismissable coin store. Otherwise it runs
 * the fragment's send animation with a GemPurchaseCallback.
 */
package com.lorvavan.chat.module.live.fragment;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.session.AccountUtils;

import com.lorvavan.chat.module.billing.ui.newcoin.CoinStoreFragment;
import com.lorvavan.chat.protocol.nano.VCProto;

public final class GemPropClickListener implements View.OnClickListener {
   public final LiveVideoChatFragment fragment;
   public final VCProto.VPBProp prop;

   public GemPropClickListener(LiveVideoChatFragment fragment, VCProto.VPBProp prop) {
      this.fragment = fragment;
      this.prop = prop;
   }

   @Override
   public void onClick(View view) {
      LiveVideoChatFragment fragment = this.fragment;
      AnalyticsEvents.logUserClickSendGiftMessage(fragment.pendingDemandGift, fragment.peerId, "video_chat");

      long price = this.prop.gemsPrice;
      // Only a strictly positive shortfall opens the store. Price 50 with balance 30 leaves 20 and
      // opens it, while price 30 with balance 30 leaves 0 and sends.
      if (price - AccountUtils.getInstance().getGemsBalance() > 0L) {
         CoinStoreFragment.newInstanceDismissable(fragment.source, fragment.getRootSource(), false)
                 .show(fragment.getChildFragmentManager(), CoinStoreFragment.class.getSimpleName());
      } else {
         fragment.animateIfVisible(new GemPurchaseCallback(this));
      }
   }
}
