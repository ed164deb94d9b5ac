/*
 * User identified by a JID whose online status can be read and set.
 */
package presence;

public interface OnlineUser {
    String getJid();
    void setOnlineStatus(OnlineStatus newStatus);
    OnlineStatus getOnlineStatus();
}
