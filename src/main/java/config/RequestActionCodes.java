package config;

/**
 * Default "action" values of the api requests that carry one.
 */
public final class RequestActionCodes {

    /** account_info: query the account */
    public static final int ACCOUNT_SERVICE_ACTION = 1;
    /** iab_verify: verify a purchase */
    public static final int IAB_VERIFY_ACTION = 1;

    private RequestActionCodes() {
    }
}
