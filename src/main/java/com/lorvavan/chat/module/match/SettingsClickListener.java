/*
 * Click handler that closes the permission dialog and opens the system app-details settings screen
 * for this package, where the user can change the app's permissions.
 */
package com.lorvavan.chat.module.match;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final MatchCardFragment fragment;

    public SettingsClickListener(MatchCardFragment matchCardFragment) {
        this.fragment = matchCardFragment;
    }

    public void onClick(View view) {
        int unused = MatchCardFragment.UNUSED_INDEX;
        MatchCardFragment matchCardFragment = this.fragment;
        matchCardFragment.dismissPermissionDialog();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package name comes from the fragment's activity, so the fragment must be attached
        // when the click arrives.
        intent.setData(Uri.fromParts("package", matchCardFragment.getActivity().getPackageName(), null));
        // If no activity handles the intent, startActivity throws; the exception is printed and
        // the click has no further effect.
        try {
            matchCardFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
