package com.lorvavan.chat.module.notify;

import android.app.Activity;
import android.os.Bundle;

import com.lorvavan.chat.module.fcm.NotifyActionReceiver;

/**
 * From Android 12 a notification tap opens this activity instead of a broadcast trampoline. It
 * hands the intent to NotifyActionReceiver's handling and closes at once.
 */
public class NotifyTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotifyActionReceiver().onReceive(this, getIntent());
        finish();
    }
}
