/*
 * One click handler for a ProfileFragment, with its behaviour picked by the action code given at
 * construction. Action 0 finishes the host activity. Any other code checks camera permission first
 * and takes a photo only once permission is held.
 */
package profile.ui;

import android.app.Activity;
import android.view.View;

import permission.PermissionHelper;
import com.lorvavan.chat.module.profile.ProfileFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment profileFragment, int action) {
        this.action = action;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes the screen, any other action takes a photo
        switch (action) {
            case 0: {
                ProfileFragment profileFragment = fragment;
                Activity activity = profileFragment.getActivity();
                // getActivity is null once the fragment is detached; the click then does nothing.
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            }
            default: {
                ProfileFragment profileFragment = fragment;
                // requireActivity throws if the fragment is detached. Without permission, the
                // request uses code 5 and no photo is taken on this click.
                if (!PermissionHelper.hasPermissions(profileFragment.requireActivity(), "android.permission.CAMERA")) {
                    PermissionHelper.requestPermissions(profileFragment, profileFragment.getString(R.string.permission_dialog_desc), 5, "android.permission.CAMERA");
                    break;
                } else if (UIHelper.isActivityAlive(profileFragment.getActivity())) {
                    // The returned file is kept on the fragment.
                    profileFragment.photoFile = UIHelper.takePhoto(profileFragment.getActivity());
                    break;
                }
                break;
            }
        }
    }
}
