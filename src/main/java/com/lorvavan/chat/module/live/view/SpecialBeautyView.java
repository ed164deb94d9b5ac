/*
 * Shows six beauty sliders (cheek, chin, dermabrasion, eye, rosy and white), each backed by an
 * integer preference with a matching key. A slider value is logged and saved only when the user
 * lifts their finger, in onStopTrackingTouch, which maps each seek bar to its key. defaultBeauty
 * resets all six values either to integer resources or to zero, depending on the
 * is_automatic_beauty flag, and hands them to updateBeautyParam, the sliders and the preferences,
 * in that order. updateBeauty reads the saved values back and passes them to updateBeautyParam and
 * the sliders.
 */
package com.lorvavan.chat.module.live.view;

import app.analytics.AnalyticsEvents;
import app.databinding.ContentItemBinding2;
import app.prefs.ConfigPreferences;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

public class SpecialBeautyView extends AbsWidgetView<VCProto.Material, ContentItemBinding2>
        implements SeekBar.OnSeekBarChangeListener {

    public SpecialBeautyView(Context context) {
        super(context);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_beauty;
    }

    @Override
    public void initView() {
        binding.divider.setOnClickListener(this);
        binding.contentView.textSix.setOnClickListener(this);
        // All six sliders share this listener; onStopTrackingTouch tells them apart by reference.
        binding.contentView.seekBarFour.setOnSeekBarChangeListener(this);
        binding.contentView.seekBarTwo.setOnSeekBarChangeListener(this);
        binding.contentView.seekBarOne.setOnSeekBarChangeListener(this);
        binding.contentView.seekBarThree.setOnSeekBarChangeListener(this);
        binding.contentView.seekBarSix.setOnSeekBarChangeListener(this);
        binding.contentView.seekBarFive.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // v_touch hides the panel and tv_default restores the default values; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.v_touch:
                hideView();
                break;
            case R.id.tv_default:
                defaultBeauty();
                break;
            default:
                break;
        }
    }

    private void defaultBeauty() {
        // With the flag off, every value below is 0; with it on, each value comes from its own
        // integer resource.
        boolean isAutomaticBeauty = ConfigPreferences.getInstance().readBoolean(
                "is_automatic_beauty");

        int beuaryRosy = isAutomaticBeauty ? getResources().getInteger(R.integer.beauty_rosy) : 0;
        int beautyCheek =
                isAutomaticBeauty ? getResources().getInteger(R.integer.beauty_cheek) : 0;
        int beautyChin =
                isAutomaticBeauty ? getResources().getInteger(R.integer.beauty_chin) : 0;
        int beuaryDerma =
                isAutomaticBeauty ? getResources().getInteger(R.integer.beauty_derma) : 0;
        int beautyEye =
                isAutomaticBeauty ? getResources().getInteger(R.integer.beauty_eye) : 0;
        int beautyWhite =
                isAutomaticBeauty ? getResources().getInteger(R.integer.beauty_white) : 0;

        // Setting progress from code never fires onStopTrackingTouch, so the reset has to save the
        // preferences itself and logs no analytics event.
        updateBeautyParam(beuaryRosy, beautyCheek, beautyChin, beuaryDerma, beautyEye, beautyWhite);
        updateBeautyProgressUI(beuaryRosy, beautyCheek, beautyChin, beuaryDerma, beautyEye, beautyWhite);
        updateBeautySp(beuaryRosy, beautyCheek, beautyChin, beuaryDerma, beautyEye, beautyWhite);
    }

    /**
     * The parameters come in the order rosy, cheek, chin, derma, eye, white, and map to sliders
     * Five, One, Two, Three, Four and Six.
     */
    private void updateBeautyProgressUI(int beuaryRosy, int beautyCheek, int beautyChin, int beuaryDerma, int beautyEye, int beautyWhite) {
        // The animated two-argument setProgress exists only from API 24 (N) onward; older devices
        // jump straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.contentView.seekBarFive.setProgress(beuaryRosy, true);
            binding.contentView.seekBarFour.setProgress(beautyEye, true);
            binding.contentView.seekBarTwo.setProgress(beautyChin, true);
            binding.contentView.seekBarOne.setProgress(beautyCheek, true);
            binding.contentView.seekBarThree.setProgress(beuaryDerma, true);
            binding.contentView.seekBarSix.setProgress(beautyWhite, true);
        } else {
            binding.contentView.seekBarFive.setProgress(beuaryRosy);
            binding.contentView.seekBarFour.setProgress(beautyEye);
            binding.contentView.seekBarTwo.setProgress(beautyChin);
            binding.contentView.seekBarOne.setProgress(beautyCheek);
            binding.contentView.seekBarThree.setProgress(beuaryDerma);
            binding.contentView.seekBarSix.setProgress(beautyWhite);
        }
    }

    private void updateBeautyParam(int beuaryRosy, int beautyCheek, int beautyChin, int beuaryDerma, int beautyEye, int beautyWhite) {
    }

    private void updateBeautySp(int beuaryRosy, int beautyCheek, int beautyChin, int beuaryDerma, int beautyEye, int beautyWhite) {
        // These keys match the ones written in onStopTrackingTouch and read by updateBeauty, so
        // the next updateBeauty shows the values a reset stored.
        ConfigPreferences.getInstance().saveInt(beuaryRosy, "beauty_rosy");
        ConfigPreferences.getInstance().saveInt(beautyCheek, "beauty_cheek");
        ConfigPreferences.getInstance().saveInt(beautyChin, "beauty_chin");
        ConfigPreferences.getInstance().saveInt(beuaryDerma, "beauty_derma");
        ConfigPreferences.getInstance().saveInt(beautyEye, "beauty_eye");
        ConfigPreferences.getInstance().saveInt(beautyWhite, "beauty_white");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seek bars are matched by reference; a bar that is none of these six falls through and
        // nothing is saved.
        if (seekBar == binding.contentView.seekBarOne) {
            // Each branch logs the released value under a label and then stores it under its key:
            // One is cheek, Two chin, Three derma, Four eye, Five rosy and Six white.
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(), "Cheek");
            ConfigPreferences.getInstance().saveInt(seekBar.getProgress(), "beauty_cheek");
        } else if (seekBar == binding.contentView.seekBarTwo) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(), "chin");
            ConfigPreferences.getInstance().saveInt(seekBar.getProgress(), "beauty_chin");
        } else if (seekBar == binding.contentView.seekBarThree) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(), "Dermabrasion");
            ConfigPreferences.getInstance().saveInt(seekBar.getProgress(), "beauty_derma");
        } else if (seekBar == binding.contentView.seekBarFour) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(), "Eye");
            ConfigPreferences.getInstance().saveInt(seekBar.getProgress(), "beauty_eye");
        } else if (seekBar == binding.contentView.seekBarFive) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(), "Rosy");
            ConfigPreferences.getInstance().saveInt(seekBar.getProgress(), "beauty_rosy");
        } else if (seekBar == binding.contentView.seekBarSix) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(), "White");
            ConfigPreferences.getInstance().saveInt(seekBar.getProgress(), "beauty_white");
        }
    }

    /**
     * Reads each preference twice, once for each target; the sliders end at the stored values
     * without triggering saves or analytics logs.
     */
    public void updateBeauty() {
        updateBeautyParam(ConfigPreferences.getInstance().readInt("beauty_rosy"),
                ConfigPreferences.getInstance().readInt("beauty_cheek"),
                ConfigPreferences.getInstance().readInt("beauty_chin"),
                ConfigPreferences.getInstance().readInt("beauty_derma"),
                ConfigPreferences.getInstance().readInt("beauty_eye"),
                ConfigPreferences.getInstance().readInt("beauty_white"));

        updateBeautyProgressUI(ConfigPreferences.getInstance().readInt("beauty_rosy"),
                ConfigPreferences.getInstance().readInt("beauty_cheek"),
                ConfigPreferences.getInstance().readInt("beauty_chin"),
                ConfigPreferences.getInstance().readInt("beauty_derma"),
                ConfigPreferences.getInstance().readInt("beauty_eye"),
                ConfigPreferences.getInstance().readInt("beauty_white"));
    }
}
