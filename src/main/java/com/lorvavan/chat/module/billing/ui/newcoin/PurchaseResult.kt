/*
 * Pairs the code BillingViewModel posts, 1 or 2, with the product type.
 */
package com.lorvavan.chat.module.billing.ui.newcoin

import app.billing2.BillingProductType

data class PurchaseResult(
        val result: Int,
        val skuType: BillingProductType?
)
