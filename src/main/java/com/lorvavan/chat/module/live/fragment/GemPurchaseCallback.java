/*
 * Finishes a demanded-gift send once the fragment's animation reports back. It sends the gift as a
 * chat message tied to the current call and queues the gift's resource for download if it isn't
 * ready. It then marks the pending demanded-gift message as answered.
 */
package com.lorvavan.chat.module.live.fragment;

import app.chat.message2.MediaMessage;
import prop.PropUtils;
import resource.ResourceManager;

import app.chat.message.ChatManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.xmpp.webrtc.xmpp.Call;

import com.lorvavan.chat.module.live.present.CoinCountDownPresent;
import com.lorvavan.chat.module.live.present.VideoChatPresenter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

public final class GemPurchaseCallback implements ResultCallback<Void> {
   public final GemPropClickListener owner;

   public GemPurchaseCallback(GemPropClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(Void result) {
      GemPropClickListener listener = this.owner;
      LiveVideoChatFragment fragment = listener.fragment;
      VideoChatPresenter presenter = fragment.presenter;
      VCProto.VPBProp prop = listener.prop;
      String callSid = fragment.getCallSid();
      Call call = fragment.call;
      // A missing call sends an empty call source instead of failing.
      String callSource = call != null ? call.getCallSource() : "";

      // The presenter must be a CoinCountDownPresent, which the fragment's createPresenter
      // returns; any other presenter would throw ClassCastException here.
      VideoChatPresenter countDownPresent = (CoinCountDownPresent) presenter;
      ChatManager.getInstance().getSourceFactory()
            .sendGiftMessage(countDownPresent.account, prop, false, -1L, callSource, callSid, 101)
            .subscribe(countDownPresent.new MessageSubscriber());

      if (!PropUtils.isResourceReady(prop)) {
         ResourceManager helper = ResourceManager.getInstance();
         String resourceUrl = PropUtils.getPropUrl(prop);
         helper.preload(resourceUrl);
      }

      MediaMessage demandGift = fragment.pendingDemandGift;
      // A null pending gift skips the update. Otherwise the reply flag is saved through DaoCore,
      // not only set on the in-memory MediaMessage.
      if (demandGift != null) {
         demandGift.completed = true;
         Message message = demandGift.getMessage();
         message.setValueForKey(Boolean.TRUE, "message-reply");
         DaoCore.updateEntity(message);
      }
   }
}
