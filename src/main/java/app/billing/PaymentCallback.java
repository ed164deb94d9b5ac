/*
 * Adapts a ResultCallback to two unrelated follow-ups, chosen by kind, with owner and extra cast
 * differently in each case. For kind 0, a loaded channel list either closes the owner's loading
 * dialog, if its subject has already completed, or emits a type 1 selection carrying the pending
 * sku. PaymentManager's retry subscription turns that selection into a new startPayment call. Any
 * other kind treats the result as account info, loads the host's activity for a paid account and
 * registers the loader as an account listener.
 */
package app.billing;

import io.reactivex.subjects.PublishSubject;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.home.ActivityConfigLoader;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ResultCallback;

import app.session.SessionManager;

public final class PaymentCallback implements ResultCallback {
   public final int kind;
   public final Object owner;
   public final Object extra;

   public PaymentCallback(int kind, Object owner, Object extra) {
      this.kind = kind;
      this.owner = owner;
      this.extra = extra;
   }

   // kind 0: payment channels loaded for a pending sku; otherwise: account info loaded for an activity host
   @Override
   public final void onResult(Object object) {
      int i = this.kind;
      Object object1 = this.extra;
      Object object2 = this.owner;
      switch (i) {
         case 0:
            PaymentManager paymentManager = (PaymentManager)object2;
            SkuItem skuItem = (SkuItem)object1;
            VCProto.PaymentChannelsV2Response channelsV2Response = (VCProto.PaymentChannelsV2Response)object;

            final PublishSubject<PaymentManager.ChannelSelection> subject = paymentManager.subject;
            // hasComplete turns true once PaymentManager.release has called onComplete. RxJava
            // ignores onNext after that, so in that case only the dialog is closed.
            boolean b = subject.hasComplete();

            if (b) {
               ((PaymentManager)object2).dismissDialog();
            } else {
               PaymentManager.ChannelSelection channelSelection = new PaymentManager.ChannelSelection();
               // Type 1 is the only value that the retry filter in PaymentManager.startPayment
               // lets through.
               channelSelection.type = 1;
               channelSelection.sku = ((SkuItem)object1);
               subject.onNext(channelSelection);
            }

            return;
         default:
            ActivityConfigLoader activityConfigLoader = (ActivityConfigLoader)object2;
            ActivityConfigLoader.ActivityHost activityHost = (ActivityConfigLoader.ActivityHost)object1;
            VCProto.AccountInfo accountInfo = (VCProto.AccountInfo)object;

            VCProto.UserAccount userAccount;
            if (accountInfo != null) {
               userAccount = accountInfo.userAccount;
               if (userAccount != null && userAccount.paid) {
                  activityConfigLoader.loadActivity(activityHost, true);
               }
            }

            // Registration runs whether or not the account was paid, and also when the result is
            // null.
            SessionManager.getInstance().addAccountListener(activityConfigLoader);
      }

   }
}
