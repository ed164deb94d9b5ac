/*
 * Receives the picked date, stores it on the fragment as a formatted string, shows it, toggles the
 * notice for non-adult birthdays and reports the profile change.
 */
package profile.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.profile.ProfileFragment;
import com.lorvavan.chat.utility.UIHelper;

public final class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileFragment profileFragment;

    public BirthdayPickerListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        ProfileFragment profileFragment = this.profileFragment;
        // DatePicker months are zero-based, so a month of 0 becomes 1 here.
        UserProfile.Birthday birthday = new UserProfile.Birthday(year, month + 1, day);
        profileFragment.birthdayText = birthday.toFormatedString();
        profileFragment.binding.rightText.setText(profileFragment.birthdayText);
        // titleText is hidden when isAdult accepts the formatted birthday and shown otherwise.
        profileFragment.binding.titleText.setVisibility(ProfileFragment.isAdult(profileFragment.birthdayText) ? View.GONE : View.VISIBLE);
        profileFragment.onProfileChanged();
    }
}
