package deal;

/**
 * "action" values of the vpb_deal request.
 */
public final class DealAction {
    /** Buys a locked emoji category with coins; the request's id is the category id. */
    public static final int UNLOCK = 1;

    private DealAction() {
    }
}
