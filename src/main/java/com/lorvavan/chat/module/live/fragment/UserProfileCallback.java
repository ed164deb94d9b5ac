/*
 * Handles the contact profile request started by BaseCallFragment.initView. On success it converts
 * the User to a UserProfile and, while the ring card's binding exists, fills in the card's name,
 * age, country and two images. It then hands the profile to the call fragment. Failures are
 * ignored, so the card keeps its laid-out contents.
 */
package com.lorvavan.chat.module.live.fragment;

import app.codec.ConversationService;
import app.session.SessionManager;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.TimeFormatter;
import com.lorvavan.chat.utility.UIHelper;

public final class UserProfileCallback implements ApiCallback {

    public final BaseCallFragment fragment;

    public UserProfileCallback(BaseCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(String error) {
    }

    @Override
    public final void onSuccess(Object user) {
        // The cast expects a User; if the converted profile is null, nothing changes.
        final UserProfile userProfile = UserProfile.convert((User) user);
        if (userProfile != null) {
            int defaultValue = BaseCallFragment.DEFAULT_VALUE;
            ViewDataBinding binding = fragment.binding;
            // With no binding the UI updates are skipped, but the profile still goes to the call
            // fragment.
            if (binding != null) {
                fragment.binding.nickname.setText(userProfile.getName());

                // Age is computed against the server time from the main info, not the device
                // clock; without main info the status view is left as it was.
                final VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
                if (mainInfoResponse != null) {
                    int age = TimeFormatter.getAge(mainInfoResponse.serverTime, userProfile.getBirthday());
                    TextView nameView = fragment.binding.status;
                    // An age of 0 hides the status view; any other age is shown as digits, so 24
                    // shows "24".
                    if (age == 0) {
                        nameView.setVisibility(View.GONE);
                    } else {
                        nameView.setVisibility(View.VISIBLE);
                        nameView.setText(String.valueOf(age));
                    }
                }

                // The country line is only set for a non-empty code.
                if (!TextUtils.isEmpty(userProfile.getCountryCode())) {
                    fragment.binding.progressSubtitle.setText(ConversationService.getCountryName(userProfile.getCountryCode()));
                }

                GlideUtils.loadRounded(fragment.binding.cardItemAvatar, userProfile.getAvatarUrl());

                // The avatar gets an image chosen by UIHelper.getRandomImage for this profile,
                // loaded with loadRoundedCorners and 100.
                GlideUtils.loadRoundedCorners(fragment.binding.avatar, UIHelper.getRandomImage(userProfile), 100);
            }

            LiveVideoChatFragment callFragment = fragment.callFragment;
            if (callFragment != null) callFragment.onUserProfile(userProfile);
        }
    }
}
