package profiles;

import android.text.TextUtils;

import app.session.SessionManager;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import com.lorvavan.chat.model.UserProfile;

/**
 * Profiles of the users in a chat thread.
 */
public final class ProfileUtils {

    private ProfileUtils() {
    }

    /**
     * The profile of the thread's other user, or null when the thread has none.
     */
    public static UserProfile findPeerProfile(Thread thread) {
        if (thread == null) {
            return null;
        }
        for (User user : thread.getUsers()) {
            if (!TextUtils.equals(user.getEntityID(), SessionManager.getCurrentJid())) {
                return UserProfile.convert(user);
            }
        }
        return null;
    }
}
