package anchor;

import v1.AnchorStatus;

/**
 * An anchor status notification: whose status it is and the new status.
 */
public final class AnchorStatusInfo {
    public String jid;
    public AnchorStatus status;
}
