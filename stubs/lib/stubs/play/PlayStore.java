/*
 * Stands for the Play Store behind Play Billing: the stand-in BillingClient asks it for products,
 * purchases and consumes, and the stand-in server's purchase check (iab_verify) asks it whether a
 * purchase token was bought. This store sells nothing and holds no purchase, so every purchase is
 * refused. Only test code puts a store that sells in its place (current), for the paid paths.
 */
package stubs.play;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class PlayStore {

    /** the store the client and the server's check ask */
    public static volatile PlayStore current = new PlayStore();

    /** the details of the asked products that are sold */
    public List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) {
        return new ArrayList<>();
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
