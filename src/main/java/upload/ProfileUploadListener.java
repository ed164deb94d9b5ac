package upload;

import android.view.View;
import android.widget.Toast;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.profile.ProfileFragment;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

import v1.UploadResult;

/**
 * Result of the avatar upload started from CompleteProfileActivity: the progress layout goes
 * away, and on success the uploaded URL is kept and the local photo shown.
 */
public final class ProfileUploadListener implements ApiCallback<UploadResult> {
    public final ProfileFragment fragment;
    public final String path;

    public ProfileUploadListener(ProfileFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onSuccess(UploadResult result) {
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.contentLayout.setVisibility(View.GONE);
        fragment.avatarUrl = result.url;
        GlideUtils.loadRounded(fragment.binding.photoImage, path);
        fragment.onProfileChanged();
    }

    @Override
    public void onFail(String message) {
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.contentLayout.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }
}
