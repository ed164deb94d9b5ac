/*
 * Binds a chat message that carries a shared user profile into a card row showing avatar, name,
 * age and country. bind runs after the base adapter's binding. When the message has no profile,
 * bind does nothing more and the views keep their earlier contents. Note the target views:
 * countText receives the name, nameText the country, and levelText the age.
 */
package app.ui.chat;

import app.chat.message2.UserProfileMessage;
import app.codec.ConversationService;
import app.databinding.RoundedImageActionBinding;
import app.dialog.ItemClickListener;
import app.session.SessionManager;

import android.view.View;
import android.widget.TextView;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;

import com.bumptech.glide.request.RequestOptions;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

public final class VCardMessageBinder extends BaseBinderAdapter<UserProfileMessage, RoundedImageActionBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.item_message_vcard;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }


    @Override
    public final void bind(BindingViewHolder<RoundedImageActionBinding> holder, UserProfileMessage item) {
        super.bind(holder, item);
        RoundedImageActionBinding binding = holder.binding;
        UserProfile userProfile = item.profile;
        if (userProfile != null) {
            binding.setClickListener(new ItemClickListener(2, binding, item));
            TextView ageText = binding.levelText;
            // The same default drawable is shown while the avatar loads and when loading fails.
            GlideUtils.loadRoundedWithOptions(binding.avatarImage, userProfile != null ? userProfile.getAvatarUrl() : null, new RequestOptions().placeholder(R.drawable.bg_place_holder_default_img).error(R.drawable.bg_place_holder_default_img));
            String name = userProfile.getName();
            binding.countText.setText(name);
            int age = 0;
            try {
                // Age is computed from the server time rather than the device clock, using the
                // birthday re-parsed from its formatted string. An age of 0, a missing birthday,
                // or any exception while parsing or computing all hide the age view. A malformed
                // birthday therefore only hides the age and leaves the rest of the card bound.
                if (userProfile.getBirthday() != null) {
                    age =
                            TimeFormatter.getAge(SessionManager.getServerTime(), UserProfile.Birthday.parseFormatedString(userProfile.getBirthday().toFormatedString()));
                    ageText.setText(String.valueOf(age));
                    if (age == 0) {
                        ageText.setVisibility(View.GONE);
                    } else {
                        ageText.setVisibility(View.VISIBLE);
                    }
                } else {
                    ageText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ageText.setVisibility(View.GONE);
            }

            // ConversationService turns the country code into a display name, which is shown in
            // nameText.
            String country = ConversationService.getCountryName(userProfile.getCountryCode());
            binding.nameText.setText(country);
        }
    }
}
