// Stand-in for Play Billing (com.android.billingclient, API of billing 5/6; not served by the
// registry, and the Play Store is not here): the parameters of a purchase-history query.
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    private String productType;

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            QueryPurchaseHistoryParams params = new QueryPurchaseHistoryParams();
            params.productType = productType;
            return params;
        }
    }
}
