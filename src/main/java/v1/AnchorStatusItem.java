package v1;

/**
 * The availability of one anchor, by jid, as the status query answers it.
 */
public class AnchorStatusItem {
    public final String anchor;
    public final AnchorStatus status;

    public AnchorStatusItem(String anchor, AnchorStatus status) {
        this.anchor = anchor;
        this.status = status;
    }
}
