/*
 * One row of video history, holding the history record, the user loaded for its JID, an online
 * status and a selection flag. It exposes these through OnlineUser.
 */
package app.history;

import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import presence.OnlineStatus;
import presence.OnlineUser;

public final class HistoryItem implements OnlineUser {
    public User user;

    public VideoHistoryInfo videoInfo;
    public OnlineStatus onlineStatus = new OnlineStatus();
    public boolean selected = false;

    @Override
    public final String getJid() {
        User user = this.user;
        if (user != null) {
            return user.getEntityID();
        }
        return null;
    }

    @Override
    public final OnlineStatus getOnlineStatus() {
        return this.onlineStatus;
    }

    @Override
    public final void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

}
