// Stand-in for Play Billing (com.android.billingclient, API of billing 5/6; not served by the
// registry, and the Play Store is not here): a store product as its JSON, as the store stand-in
// stubs.play.PlayStore answers it for the products of its catalogue.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * It reads a product's JSON as the real class does, but offers only these getters: there is no
 * name, title, description or product type.
 */
public final class ProductDetails {
    private final JSONObject parsed;

    public ProductDetails(String json) throws JSONException {
        this.parsed = new JSONObject(json);
    }

    public String getProductId() {
        return parsed.optString("productId");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = parsed.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    /** Null for a product that is not a subscription. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        JSONArray offers = parsed.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            return null;
        }
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.optJSONObject(i);
            if (offer != null) {
                list.add(new SubscriptionOfferDetails(offer));
            }
        }
        return list;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject offer;

        OneTimePurchaseOfferDetails(JSONObject offer) {
            this.offer = offer;
        }

        public String getFormattedPrice() {
            return offer.optString("formattedPrice");
        }

        public long getPriceAmountMicros() {
            return offer.optLong("priceAmountMicros");
        }

        public String getPriceCurrencyCode() {
            return offer.optString("priceCurrencyCode");
        }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject offer;

        SubscriptionOfferDetails(JSONObject offer) {
            this.offer = offer;
        }

        /** Null for the base plan, which has no offer id. */
        public String getOfferId() {
            return offer.isNull("offerId") ? null : offer.optString("offerId");
        }

        public String getOfferToken() {
            return offer.optString("offerIdToken");
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(offer.optJSONArray("pricingPhases"));
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) {
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    JSONObject phase = phases.optJSONObject(i);
                    if (phase != null) {
                        pricingPhaseList.add(new PricingPhase(phase));
                    }
                }
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * Only price fields are read here; the real phase also gives the billing period, cycle count
     * and recurrence mode.
     */
    public static final class PricingPhase {
        private final JSONObject phase;

        PricingPhase(JSONObject phase) {
            this.phase = phase;
        }

        public String getFormattedPrice() {
            return phase.optString("formattedPrice");
        }

        public long getPriceAmountMicros() {
            return phase.optLong("priceAmountMicros");
        }

        public String getPriceCurrencyCode() {
            return phase.optString("priceCurrencyCode");
        }

    }
}
