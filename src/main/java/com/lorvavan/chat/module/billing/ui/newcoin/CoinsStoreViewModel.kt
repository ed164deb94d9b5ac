/*
 * Picks the coins-store products out of the loaded product map and publishes them as the store
 * list, moving items whose discount is -1 to the front.
 */
package com.lorvavan.chat.module.billing.ui.newcoin

import com.lorvavan.chat.module.billing.model.SkuItem
import story.PurchaseSource

class CoinsStoreViewModel : BillingViewModel() {

    override fun onSkusLoaded(skuItems: Map<Int, List<SkuItem>>) {
        loading.setValue(false)
        val placement: Int = PurchaseSource.COINS_STORE.value
        val ownSkuItems = skuItems[placement]
        val resultItems = mutableListOf<Any>()
        // Read once before the loop, so it stays 0 and every -1-discount item is inserted at index
        // 0; for A(-1), B, C(-1) the list becomes C, A, B.
        val nativePosition = resultItems.size
        // A missing or empty placement list leaves skuList unchanged, though loading is still
        // cleared.
        if (!ownSkuItems.isNullOrEmpty()) {
            ownSkuItems.forEach { skuItem ->
                if (skuItem.discount == -1F && nativePosition == 0) {
                    skuItem.skuPlacement = PurchaseSource.COINS_STORE
                    resultItems.add(nativePosition, skuItem)
                } else {
                    resultItems.add(skuItem)
                }
            }
            skuList.setValue(resultItems)
        }
    }

}
