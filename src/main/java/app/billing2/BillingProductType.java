/*
 * Two billing product types, whose toString returns the lowercase key passed to each constant.
 */
package app.billing2;

public enum BillingProductType {
    INAPP("inapp"),
    SUBS("subs");
    
    private final String key;

    private BillingProductType(String key) {
        this.key = key;
    }

    @Override
    public final String toString() {
        return this.key;
    }
}
