/*
 * Presence data for a user, with state 0 and lastSeen -1 by default.
 */
package presence;

@SuppressWarnings("unused")
public final class OnlineStatus {
    public int state = 0;
    public long lastSeen = -1;
}
