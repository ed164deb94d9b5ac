/*
 * Cancelling the payment loading dialog disposes every pending retry subscription held by the
 * owning PaymentManager and then empties its list, so no queued retry of startPayment runs after
 * the user backs out.
 */
package app.billing;

import io.reactivex.disposables.Disposable;
import android.content.DialogInterface;

import java.util.Iterator;

public final class CancelListener implements DialogInterface.OnCancelListener {
   public final PaymentManager owner;

   public CancelListener(PaymentManager owner) {
      this.owner = owner;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      PaymentManager paymentManager = this.owner;
      Iterator iterator = paymentManager.disposables.iterator();

      while(iterator.hasNext()) {
         Disposable disposable = (Disposable)iterator.next();
         disposable.dispose();
      }

      paymentManager.disposables.clear();
   }
}
