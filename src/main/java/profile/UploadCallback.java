/*
 * Finishes the avatar upload. Both outcomes log the edit-profile analytics result and dismiss
 * loading. Success saves the returned URL as profile field 1, and failure shows an upload-failed
 * toast.
 */
package profile;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;

import com.lorvavan.chat.module.api.ApiCallback;
import com.parau.pro.videochat.R;

import v1.UploadResult;

public final class UploadCallback implements ApiCallback<UploadResult> {

    public final UserEditFragment fragment;

    public UploadCallback(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UploadResult result) {
        AnalyticsEvents.logResultEvent("event_edit_profile", true);
        UserEditFragment fragment = this.fragment;
        fragment.dismissLoading();
        // Field 1 is the avatar URL, so updateField also sends the new URL to the server.
        fragment.updateField(1, result.url);
    }

    @Override
    public void onFail(String desc) {
        AnalyticsEvents.logResultEvent("event_edit_profile", false);
        UserEditFragment fragment = this.fragment;
        fragment.dismissLoading();
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }
}
