/*
 * Shows the about screen. It logs a view event, binds itself to the layout and fills in a fixed
 * version text. The public methods that take a View are handlers for the layout. toService and
 * toPrivacy open URLs built from string resources through ServerAddress.resolve, toContact starts
 * ContactUsActivity, and back closes the screen. Opening another screen slides it in from the
 * right, and finish reverses that slide.
 */
package com.lorvavan.chat.module.setting.about;

import android.content.Intent;
import config.ServerAddress;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.databinding.AboutUsBinding;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.setting.contact.ContactUsActivity;
import com.lorvavan.chat.utility.AppConstants;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class AboutUsActivity extends VideoChatActivity<AboutUsBinding> implements View.OnLongClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void finish() {
        super.finish();
        // The transition is set after super.finish so the closing animation slides this screen out
        // to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void init() {
        AnalyticsEvents.logEventWithDefaults("event_setting_about_us_show");
        // Gives the layout a reference to this activity so its click bindings can call the handler
        // methods below.
        binding.setActivity(this);
        binding.secondText.setText("1.0.4736");
    }

    @Override
    public final boolean onLongClick(View v) {
        // A long press on the app icon is consumed by returning true. Any other view returns
        // false, so normal long-click handling still applies.
        switch (v.getId()) {
            case R.id.app_icon:
                String value = AppConstants.value;
                return true;
        }
        return false;
    }

    public void toService(View view) {
        // The URL string resource is passed through ServerAddress.resolve before it is opened.
        UIHelper.openUrl(this, ServerAddress.resolve(getResources().getString(R.string.service_url)));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toPrivacy(View view) {
        UIHelper.openUrl(this, ServerAddress.resolve(getResources().getString(R.string.policy_url)));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toContact(View view) {
        startActivity(new Intent(this, ContactUsActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void back(View view) {
        // Goes through the overridden finish, so the exit slide animation is applied.
        finish();
    }

}
