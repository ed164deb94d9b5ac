/*
 * Shows a contact screen built from the activity_contact_us layout, filling its texts on init, and
 * animates opening and closing as horizontal slides in opposite directions.
 */
package com.lorvavan.chat.module.setting.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvavan.chat.base.VideoChatActivity;
import com.parau.pro.videochat.R;

import app.databinding.TextFieldsBinding;

public class ContactUsActivity extends VideoChatActivity<TextFieldsBinding> {

    public static void launch(Context context) {
        // The context must be an Activity, because it is cast right after startActivity; any other
        // Context throws ClassCastException once the screen has already been launched.
        context.startActivity(new Intent(context, ContactUsActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public final void init() {
        binding.updateTexts();
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish() so the closing slide reverses the opening one.
        overridePendingTransition(R.anim.slide_left_in,
                R.anim.slide_right_out);
    }

    public void back(View v) {
        finish();
    }
}
