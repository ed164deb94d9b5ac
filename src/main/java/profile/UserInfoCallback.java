/*
 * Receives the current user from the API, derives the display profile from it and binds the
 * screen. A failure only dismisses loading and leaves the screen unbound.
 */
package profile;

import co.weldania.core.dao.User;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiCallback;

public final class UserInfoCallback implements ApiCallback<User> {
    public final UserEditFragment fragment;

    public UserInfoCallback(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(User user) {
        UserEditFragment fragment = this.fragment;
        fragment.dismissLoading();
        fragment.user = user;
        // Both fields must be set before bindProfile runs, since it reads userProfile.
        fragment.userProfile = UserProfile.convert(user);
        fragment.bindProfile();
    }

    @Override
    public void onFail(String desc) {
        fragment.dismissLoading();
    }
}
