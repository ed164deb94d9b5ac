/*
 * Shows a UserEditFragment built with the activity's savedState bundle as its arguments. It builds
 * a fresh fragment again whenever user info changes. Permission results and instance-state saving
 * are passed on to the current fragment. The permissions that remain after
 * filterGrantedPermissions are then handed to handleDeniedPermissions.
 */
package com.lorvavan.chat.module.mine.edit;

import android.os.Bundle;

import com.lorvavan.chat.module.mine.BaseFragmentActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.PermissionUtils;
import com.parau.pro.videochat.R;

import profile.UserEditFragment;

public class UserEditActivity extends BaseFragmentActivity {

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        final Bundle bundle = savedState;
        final UserEditFragment fragment = new UserEditFragment();
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo userInfo) {
        // Each user-info change replaces the shown fragment with a new instance built from the
        // same bundle.
        init();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions,
                                                 final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (currentFragment != null) {
            // Results are forwarded to currentFragment only when one is shown.
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        PermissionUtils.handleDeniedPermissions(this,
                PermissionUtils.filterGrantedPermissions(permissions, grantResults), null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentFragment != null) {
            // The fragment writes its state into the activity's own outState bundle.
            currentFragment.onSaveInstanceState(outState);
        }
    }
}
