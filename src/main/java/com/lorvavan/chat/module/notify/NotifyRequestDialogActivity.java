/*
 * Hosts one notification dialog, chosen by the "type" int extra of the launching intent. Types
 * 1001, 1002 and 1003 each create and show a different BaseDialogFragment subclass under the same
 * tag. A missing type finishes the activity, and any other value leaves it open with nothing
 * shown. When a fragment was shown, it gets a CallbackDispatcher built from this activity and 15
 * as its callback.
 */
package com.lorvavan.chat.module.notify;

import android.content.Intent;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.parau.pro.videochat.R;

import app.databinding.FrameBinding;

public class NotifyRequestDialogActivity extends VideoChatActivity<FrameBinding> {

    public static final int NO_TYPE = 0;
    public BaseDialogFragment fragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public final void init() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // -1 is the default returned when the extra is absent, which is what the -1 case relies
        // on.
        switch (intent.getIntExtra("type", -1)) {
            case 1001: {
                fragment = new SendMessageDialogFragment();
                fragment.show(getSupportFragmentManager(), "RatingFragment");
                break;
            }
            case 1002: {
                fragment = new LikeDialogFragment();
                fragment.show(getSupportFragmentManager(), "RatingFragment");
                break;
            }
            case 1003: {
                fragment = new MissCallTipDialogFragment();
                fragment.show(getSupportFragmentManager(), "RatingFragment");
                break;
            }
            case -1:
                // no type given
                finish();
                break;
            default:
                break;
        }

        // fragment stays null for -1 and for unknown types, so no callback is set in those cases.
        if (fragment != null) {
            fragment.callback = new CallbackDispatcher(this, 15);
        }
    }
}
