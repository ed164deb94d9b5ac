/*
 * Turns the date picked in a DatePickerDialog into a birthday and saves it as profile field 4.
 */
package profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lorvavan.chat.model.UserProfile;

public final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

    public final UserEditFragment fragment;

    public BirthdaySetListener(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so adding 1 stores March as 3 instead of 2.
        UserProfile.Birthday birthday = new UserProfile.Birthday(year, month + 1, dayOfMonth);
        fragment.updateField(4, birthday);
    }
}
