/*
 * Finishes one profile field edit in UserEditFragment, working directly on the fragment's user,
 * userProfile and view. Both outcomes log the event_edit_profile result event, with true or false.
 */
package profile;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiCallback;
import com.parau.pro.videochat.R;

/**
 * Result of sending one edited field. Success rebinds the profile from the edited user; failure
 * puts the old value back into the user.
 */
public final class UpdateFieldCallback implements ApiCallback<Void> {
    public final UserEditFragment fragment;
    public final Object value;
    /**
     * The field applyField writes into when it restores prevValue on failure.
     */
    public final int field;
    public final Object prevValue;

    public UpdateFieldCallback(UserEditFragment fragment, Object value, int field, Object prevValue) {
        this.fragment = fragment;
        this.value = value;
        this.field = field;
        this.prevValue = prevValue;
    }

    @Override
    public void onSuccess(Void result) {
        AnalyticsEvents.logResultEvent("event_edit_profile", true);
        // userProfile is rebuilt from user before bindProfile, so the view shows the edited value.
        fragment.userProfile = UserProfile.convert(fragment.user);
        fragment.bindProfile();
    }

    @Override
    public void onFail(String desc) {
        AnalyticsEvents.logResultEvent("event_edit_profile", false);
        fragment.applyField(field, prevValue);
        // A detached fragment has no activity for the toast, so then only the field is restored.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.bad_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
