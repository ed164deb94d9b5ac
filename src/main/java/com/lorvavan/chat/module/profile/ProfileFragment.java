package com.lorvavan.chat.module.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.codec.ConversationService;
import app.databinding.EditChatBinding;
import app.dispatch.ResponseHandler;
import app.dispatch2.TaskResultHandler;

import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.api.RequestParams;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BottomSelectDialog;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import profile.ui.AgeRestrictionDialog;
import profile.ui.BirthdayPickerListener;
import profile.ui.ProfileClickListener;
import ui.base.BaseBindingFragment;

/**
 * Completes or edits the manual personal info (avatar, nickname, birthday) that
 * CompleteProfileActivity was started with, and sends it with update_manual_personal_info_v2.
 * The photo results arrive in the activity, which fills photoFile and orientation.
 */
public class ProfileFragment extends BaseBindingFragment<EditChatBinding> {
    public VCProto.GetManualPersonalInfoV2Response response;
    public String source;
    /** The birthday as "yyyy-MM-dd". */
    public String birthdayText;
    /** URL of the uploaded avatar. */
    public String avatarUrl;
    /** The photo being taken, cropped and uploaded. */
    public File photoFile;
    /** Rotation of the camera photo, read before it is cropped. */
    public int orientation;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_complete_profile;
    }

    @Override
    public final void initView() {
        Bundle args = getArguments();
        if (args != null) {
            response = args.getParcelable("RESP_CODE");
            source = args.getString("source", "import_data");
        }
        if (response != null) {
            avatarUrl = response.avatarUrl;
            birthdayText = response.birthday;
            binding.inputField.setText(response.nickName);
            // nickNameStatus 1 marks a nickname that has to be changed.
            binding.sendText.setVisibility(response.nickNameStatus == 1 ? View.VISIBLE : View.GONE);
            GlideUtils.loadRounded(binding.photoImage, avatarUrl);
        }
        binding.rightText.setText(birthdayText);
        binding.titleText.setVisibility(TextUtils.isEmpty(birthdayText) || isAdult(birthdayText) ? View.GONE : View.VISIBLE);
        // The activity blocks back for import_data, so the close button is hidden there too.
        binding.avatarImage.setVisibility("import_data".equals(source) ? View.GONE : View.VISIBLE);
        binding.avatarImage.setOnClickListener(new ProfileClickListener(this, 0));
        binding.photoImage.setOnClickListener(v -> showPhotoDialog());
        binding.rightText.setOnClickListener(v -> showBirthdayDialog());
        binding.subtitleText.setOnClickListener(v -> submit());
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onProfileChanged();
            }
        });
        onProfileChanged();
    }

    /** Confirm is enabled once avatar, nickname and birthday are all filled. */
    public final void onProfileChanged() {
        String nickname = binding.inputField.getText().toString().trim();
        binding.subtitleText.setEnabled(!TextUtils.isEmpty(avatarUrl) && !TextUtils.isEmpty(nickname)
                && !TextUtils.isEmpty(birthdayText));
    }

    /** Album, camera and cancel rows under a tip line. */
    public final void showPhotoDialog() {
        TextView tip = new TextView(getActivity());
        tip.setText(R.string.complete_profile_photo_tip);
        tip.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(16f);
        tip.setPadding(padding, padding, padding, padding);
        BottomSelectDialog dialog = new BottomSelectDialog();
        dialog.listener = new TaskResultHandler(0, this, tip);
        dialog.show(getChildFragmentManager(), "BottomSelectDialog");
    }

    public final void showBirthdayDialog() {
        // Falls back to 1 January 1990 when no birthday is set.
        UserProfile.Birthday birthday = UserProfile.Birthday.parseFormatedString(birthdayText);
        int year = birthday != null ? birthday.year : 1990;
        int month = birthday != null ? birthday.month : 1;
        int day = birthday != null ? birthday.day : 1;
        if (getActivity() == null) {
            return;
        }
        // DatePickerDialog months are 0-based; BirthdayPickerListener adds the 1 back.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new BirthdayPickerListener(this), year, month - 1, day);
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /** True from the 18th birthday on (UIHelper.getAge counts calendar years only); false for no birthday. */
    public static boolean isAdult(String birthdayText) {
        UserProfile.Birthday birthday = UserProfile.Birthday.parseFormatedString(birthdayText);
        Calendar adultFrom = Calendar.getInstance();
        adultFrom.add(Calendar.YEAR, -18);
        return birthday != null && birthday.year * 10000 + birthday.month * 100 + birthday.day
                <= adultFrom.get(Calendar.YEAR) * 10000 + (adultFrom.get(Calendar.MONTH) + 1) * 100 + adultFrom.get(Calendar.DAY_OF_MONTH);
    }

    public final void submit() {
        if (!isAdult(birthdayText)) {
            AgeRestrictionDialog dialog = new AgeRestrictionDialog();
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "AgeRestrictionDialog");
            return;
        }
        showLoadingIndicator();
        RequestParams params = RequestParams.create();
        params.put("nick_name", binding.inputField.getText().toString().trim());
        params.put("avatar_url", avatarUrl);
        params.put("birthday", birthdayText);
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("source", source);
        Function0<Unit> onSuccess = () -> {
            dismissLoading();
            bus.RxBus.post(params); // the Mine tab's card reads the saved info again
            if (getActivity() != null) {
                getActivity().finish();
            }
            return Unit.INSTANCE;
        };
        Function0<Unit> onFailure = () -> {
            dismissLoading();
            Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        };
        ConversationService.subscribe(ApiProvider.updateUserInfoV2(params), destroyObservable(),
                new ResponseHandler(5, eventParams, onSuccess, onFailure), error -> onFailure.invoke());
    }
}
