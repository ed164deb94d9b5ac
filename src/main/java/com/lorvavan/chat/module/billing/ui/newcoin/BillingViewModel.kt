/*
 * Base view model for billing screens: it receives purchase verification callbacks and exposes the
 * purchase outcome, the product list and a loading flag as LiveData for the UI to observe.
 */
package com.lorvavan.chat.module.billing.ui.newcoin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.billing.PaymentManager
import app.billing.PurchaseCallback
import com.android.billingclient.api.Purchase
import com.lorvavan.chat.protocol.nano.VCProto
import app.billing2.BillingProductType

abstract class BillingViewModel : ViewModel() , PurchaseCallback {

    val purchaseResult: MutableLiveData<PurchaseResult> = MutableLiveData()
    val skuList: MutableLiveData<List<Any>> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    var paymentManager: PaymentManager? = null
    var lastRequestTime: Long = 0
    val retryDelayMs = 1000

    /**
     * Turns a verification reply into a PurchaseResult: code 1 only when the reply's status is 1
     * and a Purchase came with it, code 2 for a null reply or any other case; a skipped result
     * posts nothing, so observers keep the previous value.
     */
    override fun onVerifyResult(response: VCProto.IABVerifyResponse?, skipResult: Boolean, productType: BillingProductType?, purchase: Purchase?) {
        if (skipResult) {
            return
        }
        if (response == null) {
            purchaseResult.setValue(PurchaseResult(2, productType))
        } else {
            if (response.status == 1 && purchase != null) {
                purchaseResult.setValue(PurchaseResult(1, productType))
            } else {
                purchaseResult.setValue(PurchaseResult(2, productType))
            }
        }
    }


}
