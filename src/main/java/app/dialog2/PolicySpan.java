/*
 * Clickable text span on the login screen that opens the policy address, resolving the string
 * resource through ServerAddress before UIHelper opens it.
 */
package app.dialog2;

import android.text.TextPaint;
import config.ServerAddress;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class PolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PolicySpan(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View widget) {
        UIHelper.openUrl(activity, ServerAddress.resolve(activity.getResources().getString(R.string.policy_url)));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Only underlining is set. Because super is not called, ClickableSpan's default link
        // colour is not applied.
        textPaint.setUnderlineText(true);
    }
}
