package v1;

/**
 * An anchor's availability as reported in analytics events.
 */
public enum AnchorStatus {
    offline,
    idle,
    online
}
