/*
 * Stands for the Play Store behind Play Billing: the stand-in BillingClient asks it for products,
 * purchases and consumes, and the stand-in server's purchase check (iab_verify) asks it whether a
 * purchase token was bought. It lists the products the app's maker put in the store (its own
 * catalogue: the coin packs, the first-recharge offer and the VIP subscriptions, each with its price
 * in US dollars) and answers their details, but it sells nothing and holds no purchase, so every
 * purchase is refused. Only test code puts a store that sells in its place (current), for the paid
 * paths.
 */
package stubs.play;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayStore {

    /** the store the client and the server's check ask */
    public static volatile PlayStore current = new PlayStore();

    /** a product listed in the store: its type (inapp or subs), title and price in USD micros */
    static final class Listing {
        final String type;
        final String title;
        final long micros;

        Listing(String type, String title, long micros) {
            this.type = type;
            this.title = title;
            this.micros = micros;
        }
    }

    /** the store's catalogue: product id -> its listing */
    static final Map<String, Listing> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("coins_100", new Listing("inapp", "100 coins", 990_000));
        CATALOGUE.put("coins_550", new Listing("inapp", "550 coins", 4_990_000));
        CATALOGUE.put("coins_1200", new Listing("inapp", "1200 coins", 9_990_000));
        CATALOGUE.put("coins_2500", new Listing("inapp", "2500 coins", 19_990_000));
        CATALOGUE.put("coins_first_600", new Listing("inapp", "600 coins first recharge offer", 990_000));
        CATALOGUE.put("vip_1_month", new Listing("subs", "VIP 1 month", 9_990_000));
        CATALOGUE.put("vip_3_months", new Listing("subs", "VIP 3 months", 24_990_000));
    }

    /** the price of a listed product in USD, or null where the store doesn't list it */
    public static Double usdPrice(String productId) {
        Listing listing = CATALOGUE.get(productId);
        return listing == null ? null : listing.micros / 1_000_000.0;
    }

    /**
     * The details of the asked products that the catalogue lists with the asked type. A
     * subscription has its base plan (no offer id) with one pricing phase; as the app reads every
     * product's price from its one-time offer details, a subscription carries its price there too.
     */
    public List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : products) {
            Listing listing = CATALOGUE.get(product.getProductId());
            if (listing == null || !listing.type.equals(product.getProductType())) {
                continue;
            }
            try {
                JSONObject price = new JSONObject().put("formattedPrice", String.format(Locale.US, "$%.2f", listing.micros / 1_000_000.0))
                        .put("priceAmountMicros", listing.micros).put("priceCurrencyCode", "USD");
                JSONObject json = new JSONObject().put("productId", product.getProductId()).put("type", listing.type)
                        .put("title", listing.title).put("name", listing.title).put("oneTimePurchaseOfferDetails", price);
                if (listing.type.equals("subs")) {
                    json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", product.getProductId())
                            .put("offerIdToken", "base:" + product.getProductId()).put("pricingPhases", new JSONArray().put(price))));
                }
                details.add(new ProductDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    /** the purchases a flow made, or null where it was refused */
    public List<Purchase> purchase(BillingFlowParams params) {
        return null;
    }

    /** the owned, not consumed purchases of a product type */
    public List<Purchase> purchases(String productType) {
        return new ArrayList<>();
    }

    /** consumes an owned purchase: false where the token is not owned */
    public boolean consume(String purchaseToken) {
        return false;
    }

    /** whether purchaseToken is a purchase of productId made here */
    public boolean isPurchased(String productId, String purchaseToken) {
        return false;
    }
}
