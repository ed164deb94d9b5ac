/*
 * Edits the signed-in user's profile. The screen starts either from arguments that hold a photo
 * path, a rotation and a profile, or by loading the current user and the server time from the API.
 * userProfile is what the layout shows and where old values are read; user is the object every
 * edit is written into before ApiHelper.updateUser sends it. Edits arrive as numbered fields from
 * dialogs, from editor results and from the photo flow, which goes from camera or album to crop,
 * then to rotation and upload, with photoFile and degree carried across those steps.
 */
package profile;

import app.databinding.UserProfileBinding;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.session.SessionManager;

import co.weldania.core.dao.User;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.mine.edit.TextEditActivity;
import com.lorvavan.chat.ui.widgets.BottomListDialog;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import handlers.ChatProfileViewModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ui.base.BaseBindingFragment;

import com.trello.rxlifecycle2.LifecycleTransformer;

public class UserEditFragment extends BaseBindingFragment<UserProfileBinding> implements ChatProfileViewModel {

    /**
     * Request code passed with the camera and storage permission requests.
     */
    public static final int DEFAULT_REQUEST = 0;
    /**
     * Display model bound to the layout; applyField reads old values from it but does not change
     * it.
     */
    public UserProfile userProfile;
    /**
     * Object that each edit is written into before it is sent to the server.
     */
    public User user;

    /**
     * Latest birth date the picker allows, in milliseconds; it stays 0 until server time arrives
     * or the dialog first falls back to device time.
     */
    public long maxDate;
    /**
     * Rotation read from the camera photo and applied after cropping; an album pick resets it to
     * 0.
     */
    public int degree;
    /**
     * Image file shared by the camera, crop and upload steps; it is null until a photo is taken or
     * an album temp file is created.
     */
    public File photoFile;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_user_edit;
    }

    @Override
    public final void initView() {
        binding.toolbar.setConfirmVisible(false);
        // Back closes the host activity; confirm is hidden because each field is saved as soon as
        // it is edited.
        binding.toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        Bundle args = getArguments();
        // The arguments use the keys that onSaveInstanceState writes, so the profile is bound
        // without a network call.
        if (args != null) {
            String sPhotoFile = args.getString("mPhotoFile");
            if (sPhotoFile != null) {
                photoFile = new File(sPhotoFile);
            }
            degree = args.getInt("mDegree");
            userProfile = args.getParcelable("mUserProfile");
            if (userProfile != null) {
                // user is derived from the passed profile, so later edits have an object to write
                // into.
                user = userProfile.reverseCurrentUer();
            }
            bindProfile();
        } else {
            // Without arguments the user is fetched and UserInfoCallback binds the screen on
            // success; the main-info request fills maxDate with server time.
            showLoadingIndicator();
            LifecycleTransformer destroyObservable = destroyObservable();
            UserInfoCallback callback = new UserInfoCallback(UserEditFragment.this);
            addCallback(callback);
            ApiHelper.requestCurrentUser(destroyObservable, callback);
            SessionManager.getInstance().getMainInfoAsync(new ServerTimeCallback(UserEditFragment.this));
        }
    }

    /**
     * Fills an empty country, about and welcome with the device country and default strings before
     * binding. These defaults live only in userProfile and are not copied into user. Expects
     * userProfile to be set.
     */
    public final void bindProfile() {
        UserProfile profile = userProfile;
        String countryCode = profile.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            profile.setCountryCode(DeviceUtils.getCountryCode());
        }
        if (TextUtils.isEmpty(profile.getAbout())) {
            profile.setAbout(getString(R.string.default_about));
        }
        if (TextUtils.isEmpty(profile.getWelcome())) {
            profile.setWelcome(getString(R.string.default_welcome));
        }

        binding.setUser(userProfile);
        // Applies the bound values at once instead of waiting for the next frame.
        binding.executePendingBindings();

        binding.setHandler(this);

        // load images
        GlideUtils.loadRounded(binding.avatar, userProfile.getAvatarUrl());
        refreshGenderView();
    }

    /**
     * Gender 0 means not set: the row shows empty text and stays enabled. Any other value shows
     * male for 1 and female otherwise, and disables the row, so gender can be picked only while it
     * is unset.
     */
    public final void refreshGenderView() {
        int gender = userProfile.getGender();
        TextView rightTextView = binding.secondItem.getRightTextView();
        if (gender == 0) {
            rightTextView.setText("");
            binding.secondItem.setRightTextVisible(true);
            binding.secondItem.setEnabled(true);
        } else {
            rightTextView.setText(gender == 1 ? R.string.male : R.string.female);
            binding.secondItem.setRightTextVisible(false);
            binding.secondItem.setEnabled(false);
        }
    }

    /**
     * Saves one profile field. applyField writes the value into user and returns the old value
     * from userProfile. ApiHelper.updateUser then sends user with an UpdateFieldCallback that gets
     * the field id, the new value and the old value.
     */
    public final void updateField(final int field, final Object valueToSave){
        hideLoadingIndicator();

        Object prevValue = applyField(field, valueToSave);

        LifecycleTransformer destroyObservable = destroyObservable();
        UpdateFieldCallback callback = new UpdateFieldCallback(UserEditFragment.this, valueToSave, field, prevValue);
        addCallback(callback);
        ApiHelper.updateUser(destroyObservable, callback);
    }

    // 把新值写入 user，返回 userProfile 中的旧值
    public final Object applyField(int field, Object valueToSave) {
        Object prevValue = null;
        // Field ids: 1 avatar URL, 2 name, 3 gender, 4 birthday, 5 about, 6 talent, 7 country
        // code, 8 welcome. An unknown id changes nothing and returns null, and a value of the
        // wrong type throws ClassCastException.
        switch (field) {
            case 2:
                prevValue = userProfile.getName();
                user.setName((String) valueToSave);
                break;
            case 4:
                prevValue = userProfile.getBirthday();
                UserProfile.Birthday birthday = (UserProfile.Birthday) valueToSave;
                // A null birthday still returns the old value but leaves the stored date of birth
                // unchanged.
                if (birthday != null) {
                    user.setDateOfBirth(birthday.toFormatedString());
                }
                break;
            case 3:
                prevValue = userProfile.getGender();
                user.setGender((Integer) valueToSave);
                break;
            case 5:
                prevValue = userProfile.getAbout();
                user.setAboutMe((String) valueToSave);
                break;
            case 1:
                prevValue = userProfile.getAvatarUrl();
                user.setAvatarURL((String) valueToSave);
                break;
            case 6:
                prevValue = userProfile.getTalent();
                user.setTalent((String) valueToSave);
                break;
            case 7:
                prevValue = userProfile.getCountryCode();
                user.setCountryCode((String) valueToSave);
                break;
            case 8:
                prevValue = userProfile.getWelcome();
                user.setWelcome((String)valueToSave);
                break;
        }
        return prevValue;
    }

    @Override
    public final void showGenderDialog() {
        // Order matters: GenderSelectListener maps position 0 to code 1 (male) and any other
        // position to code 2 (female).
        List<String> select = Arrays.asList(getString(R.string.male), getString(R.string.female));
        BottomListDialog genderDialog = new BottomListDialog(getActivity(), select, new GenderSelectListener(this, select));
        genderDialog.show();
    }

    @Override
    public final void showBirthdayDialog() {
        // Starting values used when the profile has no birthday.
        int year = 1990;
        int month = 1;
        int day = 1;
        UserProfile.Birthday birthday = userProfile.getBirthday();
        if (birthday != null) {
            year = birthday.year;
            month = birthday.month;
            day = birthday.day;
        }
        if(getActivity() == null) {
            return;
        }
        // Birthday months run from 1 to 12 but DatePickerDialog counts from 0, so month 7 is
        // passed as 6; BirthdaySetListener adds the 1 back.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new BirthdaySetListener(UserEditFragment.this), year, month - 1, day);

        // Server time wins once ServerTimeCallback has delivered it; otherwise device time is
        // taken once and kept in the field.
        if (maxDate == 0) {
            maxDate = System.currentTimeMillis();
        }
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    @Override
    public final void editName() {
        FragmentActivity activity = getActivity();
        String name = userProfile.getName();
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra("titleRes", R.string.edit_name);
        intent.putExtra("limit", 22);
        intent.putExtra("originText", name);
        intent.putExtra("hint", (String) null);
        // onActivityResult maps request code 2 and its "text" extra to field 2, the name.
        intent.putExtra("requestCode", 2);
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public final void showPhotoSourceDialog() {
        // PhotoSourceSelectListener treats the first entry of this array as the camera and the
        // second as the album.
        String[] select = getResources().getStringArray(R.array.photo_selections);
        List<String> list = Arrays.asList(select);
        BottomListDialog photoSourceSelectDialog = new BottomListDialog(getActivity(), list, new PhotoSourceSelectListener(this, list));
        photoSourceSelectDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored in every branch.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UIHelper.REQUEST_CAMERA://拍摄照片的返回，然后剪裁
                if (photoFile == null) {
                    return;
                }
                // The rotation is read now, before cropping, and applied in the crop branch.
                degree = UIHelper.getPhotoDegree(photoFile.getAbsolutePath());
                // Source and destination are the same file, so the crop replaces the camera photo
                // in place.
                UIHelper.cropPhoto(Uri.fromFile(photoFile), Uri.fromFile(photoFile), 3, 3, getActivity());
                break;
            case UIHelper.REQUEST_CROP://剪裁照片的返回
                if (photoFile == null) {
                    return;
                }
                final String path = photoFile.getAbsolutePath();
                // rotate image by the recorded degree
                UIHelper.rotateImageFile(path, degree);

                // Switches from the loading indicator to upload progress starting at 0;
                // UploadProgressListener raises it, and UploadCallback dismisses loading.
                hideLoadingIndicator();
                showUploadProgress(0);

                File file = new File(path);
                LifecycleTransformer destroyObservable = destroyObservable();
                UploadCallback callback = new UploadCallback(UserEditFragment.this);
                addCallback(callback);
                // On success, UploadCallback saves the returned URL as field 1, the avatar.
                ApiHelper.uploadFile(file, destroyObservable, callback, new UploadProgressListener(UserEditFragment.this));
                break;
            case UIHelper.REQUEST_ALBUM://选择相册的返回
                if (data == null) {
                    return;
                }
                // Album images have no recorded rotation, so the crop branch rotates by 0.
                degree = 0;
                Uri pickedImageUri = data.getData();
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = timeStampFormat.format(new Date());
                // createTempFile adds digits between this prefix and ".jpg", so names stay unique
                // within the same second.
                String imageFileName = "JPEG_" + timeStamp + "_";
                File tempFile = null;
                try {
                    tempFile = File.createTempFile(imageFileName, ".jpg", getActivity().getExternalCacheDir());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoFile = tempFile;
                // If creating the file fails, photoFile stays null and the pick is dropped.
                if (photoFile == null) {
                    return;
                }
                // Crops the picked image into the temp file; the crop result then runs the upload
                // branch.
                UIHelper.cropPhoto(pickedImageUri, Uri.fromFile(photoFile), 3, 3, getActivity());
                break;
            case 6:
            case 19:
            case 18:
                //无需处理
                break;
            default:
                if (data == null) {
                    return;
                }
                // Text results need a loaded profile, because applyField reads old values from
                // userProfile.
                if (userProfile == null) {
                    return;
                }
                // Request codes map to fields: 2 name to 2, 3 about to 5, 5 talent to 6 and 4
                // welcome to 8, each taken from the "text" extra.
                if (requestCode == 2) {
                    updateField(2, data.getStringExtra("text"));
                } else if (requestCode == 3) {
                    updateField(5, data.getStringExtra("text"));
                } else if (requestCode == 5) {
                    updateField(6, data.getStringExtra("text"));
                } else if (requestCode == 4) {
                    updateField(8, data.getStringExtra("text"));
                } else if (requestCode == 1) {
                    // The "country" extra is split at "|" and only the first part is saved, so
                    // "AA|rest" saves "AA".
                    updateField(7, data.getStringExtra("country").split("\\|")[0]);
                }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays mean the request was interrupted; only the first permission and its result
        // are checked.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A granted permission resumes the action that asked for it: the camera capture, or the
        // album picker for storage.
        if (Manifest.permission.CAMERA.equals(permissions[0])) {
            photoFile = UIHelper.takePhoto(getActivity());
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
            UIHelper.getPhotoFromAlbum(getActivity());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys that initView reads from its arguments.
        if (photoFile != null) {
            outState.putString("mPhotoFile", photoFile.getAbsolutePath());
        }
        outState.putInt("mDegree", degree);

        // The profile is rebuilt from user, so it includes values applyField has already written.
        outState.putParcelable("mUserProfile", UserProfile.convert(user));
    }
}
