/*
 * Handles the choice made in the photo source dialog. Position 0 opens the camera and position 1
 * opens the album, and each path first checks the runtime permission it needs. Any other position
 * does nothing.
 */
package profile;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.lorvavan.chat.ui.widgets.BottomListDialog;
import com.lorvavan.chat.utility.PermissionUtils;
import com.lorvavan.chat.utility.UIHelper;

import java.util.List;

public final class PhotoSourceSelectListener implements BottomListDialog.ItemClickListener {

    public final List<String> options;
    public final UserEditFragment fragment;

    public PhotoSourceSelectListener(UserEditFragment fragment, List<String> options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onItemClick(int position) {
        String item = options.get(position);
        UserEditFragment fragment = this.fragment;
        if (position == 0) {//camera
            if (fragment.getActivity() != null) {
                if (PermissionUtils.hasPermission(fragment.getActivity(), Manifest.permission.CAMERA)) {
                    // The file that takePhoto returns is kept on the fragment, so the camera
                    // result handler can rotate, crop and upload it.
                    fragment.photoFile = UIHelper.takePhoto(fragment.getActivity());
                } else {
                    // Without the permission nothing opens now; the request uses
                    // UserEditFragment.DEFAULT_REQUEST as its code.
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CAMERA}, UserEditFragment.DEFAULT_REQUEST);
                }
            }
        } else if (position == 1) {//album
            if (fragment.getActivity() == null) {
                return;
            }
            // From Android 13 (API 33, TIRAMISU) the photo selector opens with no storage
            // permission check; older versions need WRITE_EXTERNAL_STORAGE first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                UIHelper.openPhotoSelector(fragment.getActivity());
            } else {
                if (PermissionUtils.hasPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UIHelper.getPhotoFromAlbum(fragment.getActivity());
                } else {
                    ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, UserEditFragment.DEFAULT_REQUEST);
                }
            }
        }
    }
}
