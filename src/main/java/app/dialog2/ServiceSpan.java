/*
 * Clickable text span on the login screen that opens the service terms address, resolved from a
 * string resource through ServerAddress.
 */
package app.dialog2;

import android.text.TextPaint;
import config.ServerAddress;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvavan.chat.module.login.LoginActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class ServiceSpan extends ClickableSpan {
    public final LoginActivity activity;

    public ServiceSpan(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View widget) {
        UIHelper.openUrl(activity, ServerAddress.resolve(activity.getResources().getString(R.string.service_url)));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Only the underline is set here. Skipping super leaves the text colour as is instead of
        // ClickableSpan's link colour.
        textPaint.setUnderlineText(true);
    }
}
