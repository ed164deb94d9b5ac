/*
 * Notified with the new user info, or null after logout.
 */
package app.session;

import com.lorvavan.chat.protocol.nano.VCProto;

public interface UserInfoListener {
    void onUserInfoChanged(VCProto.UserInfo userInfo);
}
