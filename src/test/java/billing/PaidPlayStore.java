/*
 * A Play Store double prices every requested product at 0.99 USD and completes each purchase at
 * once. Each purchase is signed with an RSA key pair this instance generates. A test must pass
 * publicKey() to the app's billing manager before a purchase is verified, or the signatures will
 * not check out. owned holds purchases until consume() removes them, and purchases() lists them.
 * sold is never emptied, so isPurchased() still confirms a token after its purchase is consumed.
 */
package billing;

import android.util.Base64;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import stubs.play.PlayStore;

/**
 * Test code only: a Play Store that sells every asked product for 0.99 USD and takes the payment,
 * signing its purchases with its own key (the app is given the public half as its billing key).
 */
final class PaidPlayStore extends PlayStore {
    /**
     * A new key pair per instance, so only this store's public key verifies its purchases.
     */
    final KeyPair key;
    /** token -> purchase, owned until consumed; and every token sold */
    final Map<String, Purchase> owned = new ConcurrentHashMap<>();
    /**
     * Token to productId for every sale; entries are never removed.
     */
    final Map<String, String> sold = new ConcurrentHashMap<>();

    PaidPlayStore() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        key = generator.generateKeyPair();
    }

    String publicKey() {
        // For an RSA public key getEncoded gives the X.509 DER form; NO_WRAP keeps the Base64 on
        // one line without newlines.
        return Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Override
    public List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : products) {
            try {
                // priceAmountMicros is the price in millionths: 0.99 × 1,000,000 = 990000,
                // matching the formatted "$0.99".
                details.add(new ProductDetails(new JSONObject().put("productId", product.getProductId())
                        .put("oneTimePurchaseOfferDetails", new JSONObject().put("formattedPrice", "$0.99")
                                .put("priceAmountMicros", 990000).put("priceCurrencyCode", "USD")).toString()));
            } catch (Exception e) {
                // JSONObject.put throws a checked JSONException; rethrowing it as AssertionError
                // makes the test fail outright.
                throw new AssertionError(e);
            }
        }
        return details;
    }

    @Override
    public List<Purchase> purchase(BillingFlowParams params) {
        List<Purchase> purchases = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams product : params.getProductDetailsParamsList()) {
            // One purchase per product in the flow, so a single-product flow yields a one-element
            // list.
            purchases.add(sell(product.getProductDetails().getProductId()));
        }
        return purchases;
    }

    /** a purchase of productId, owned until consumed */
    Purchase sell(String productId) {
        try {
            // A random UUID token; the order id is "GPA." followed by the same token.
            String token = UUID.randomUUID().toString();
            String json = new JSONObject().put("orderId", "GPA." + token).put("productId", productId)
                    .put("purchaseToken", token).put("purchaseTime", System.currentTimeMillis()).toString();
            // The signature covers exactly the bytes of the json string given to Purchase, so
            // verification against that string matches.
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key.getPrivate());
            signature.update(json.getBytes());
            Purchase purchase = new Purchase(json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
            // Recorded in both maps: owned until consumed, sold for good.
            owned.put(token, purchase);
            sold.put(token, productId);
            return purchase;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public List<Purchase> purchases(String productType) {
        // A copy, so a later consume does not change a list already handed out.
        return new ArrayList<>(owned.values());
    }

    @Override
    public boolean consume(String purchaseToken) {
        // True only the first time a known token is consumed; a repeat or unknown token gives
        // false.
        return owned.remove(purchaseToken) != null;
    }

    @Override
    public boolean isPurchased(String productId, String purchaseToken) {
        // An unknown token maps to null and gives false. A consumed token still matches its
        // product, because sold keeps it.
        return productId.equals(sold.get(purchaseToken));
    }
}
