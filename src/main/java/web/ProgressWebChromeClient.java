/*
 * Shows JavaScript alerts as non-cancelable native dialogs confirmed through ConfirmClickListener.
 * It also drives an optional LoadingListener from page progress.
 */
package web;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public final class ProgressWebChromeClient extends WebChromeClient {

    public LoadingListener progressListener;

    public ProgressWebChromeClient() {

    }

    public ProgressWebChromeClient(LoadingListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult r) {
        Activity activity = UIHelper.getActivityFromView(view);
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, new ConfirmClickListener(r)).show();
        // Returning true tells the WebView the alert is handled here. The JsResult stays pending
        // until OK is pressed, and setCancelable(false) makes that the only way to close the
        // dialog.
        return true;
    }


    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressListener == null)
            return;
        // At 100 the indicator is hidden. Any other value, such as 40, makes it visible and sets
        // it to 40.
        if (newProgress == 100)
            progressListener.setVisibility(View.GONE);
        else {
            progressListener.setVisibility(View.VISIBLE);
            progressListener.setProgress(newProgress);
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

}
