package com.lorvavan.chat.module.billing.model;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.billing2.BillingProductType;
import story.PurchaseSource;

/**
 * One purchasable product as the stores show it: the configured sku (what it grants) joined with
 * the store's price for it. Stored as JSON in the sku cache, so it keeps bean getters and setters.
 */
public class SkuItem {

    private String productId;
    private PurchaseSource skuPlacement;
    private int counts;
    private int rewardCounts;
    private float discount;
    private int months;
    private int days;
    private int rewardVipMonths;
    private int rewardVipDays;
    private int priority;
    private boolean active;
    private String price;
    private long priceMicros;
    private String currency;
    private transient ProductDetails skuDetail;
    private transient Purchase purchase;
    private boolean selected;

    /** Builds the item from the configured sku; the price comes later from the store or cache. */
    public static SkuItem parse(VCProto.IabSku iabSku) {
        SkuItem item = new SkuItem();
        item.productId = iabSku.sku;
        item.skuPlacement = PurchaseSource.fromValue(iabSku.placement);
        item.counts = iabSku.counts;
        item.rewardCounts = iabSku.rewardCounts;
        item.discount = iabSku.discount;
        item.months = iabSku.months;
        item.days = iabSku.days;
        item.rewardVipMonths = iabSku.rewardVipMonths;
        item.rewardVipDays = iabSku.rewardVipDays;
        item.priority = iabSku.priority;
        item.active = iabSku.active;
        return item;
    }

    /** Takes the price the store reports for this product. */
    public SkuItem mergeStoreSku(ProductDetails details) {
        skuDetail = details;
        if (details != null && details.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
            price = offer.getFormattedPrice();
            priceMicros = offer.getPriceAmountMicros();
            currency = offer.getPriceCurrencyCode();
        }
        return this;
    }

    /** Keeps the last known store price from the cached item of the same sku. */
    public SkuItem mergeCachedSku(SkuItem cached) {
        if (cached != null) {
            price = cached.price;
            priceMicros = cached.priceMicros;
            currency = cached.currency;
        }
        return this;
    }

    /** Subscriptions are sold as subs, everything else as one-time products. */
    public BillingProductType getType() {
        return skuPlacement == PurchaseSource.SUBSCRIBE ? BillingProductType.SUBS : BillingProductType.INAPP;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public PurchaseSource getSkuPlacement() {
        return skuPlacement;
    }

    public void setSkuPlacement(PurchaseSource skuPlacement) {
        this.skuPlacement = skuPlacement;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getRewardCounts() {
        return rewardCounts;
    }

    public void setRewardCounts(int rewardCounts) {
        this.rewardCounts = rewardCounts;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getRewardVipMonths() {
        return rewardVipMonths;
    }

    public void setRewardVipMonths(int rewardVipMonths) {
        this.rewardVipMonths = rewardVipMonths;
    }

    public int getRewardVipDays() {
        return rewardVipDays;
    }

    public void setRewardVipDays(int rewardVipDays) {
        this.rewardVipDays = rewardVipDays;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }

    public ProductDetails getSkuDetail() {
        return skuDetail;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** The store purchase held for this product, or null while it is not owned. */
    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    /** Whether this plan is the one marked for preselection. */
    public boolean selected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
