/*
 * Entry that shows the publish web page on the home screen and keeps a DisplayState, where
 * PublishStateListener records that the page has been shown. dismiss clears references, then
 * releases the web view, removes it from its container and notifies the dismiss listener.
 * Lifecycle hooks act only for HomeActivity: resume and pause go to the web view, and destroy
 * dismisses the page.
 */
package app.dialog;

import app.databinding.WebPageBinding2;

import android.app.Activity;

import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.utility.UIHelper;

import db.DisplayState;

import webview.WebBridge;

public final class PublishPageDialog extends BaseChatEntry<WebPageBinding2> {
    public final DisplayState pageState;

    public PublishPageDialog(DisplayState displayState) {
        this.pageState = displayState;
    }

    @Override
    public final void dismiss() {
        clearReferences();
        // Runs only while still attached; the fields are nulled here, so a repeated dismiss skips
        // this block and the dismiss listener hears only the first real detach.
        if (binding != null && container != null) {
            WebBridge[] interfaces = {listener};
            UIHelper.fixWebViewLeak(binding.webView, binding.refreshLayout, interfaces);
            container.removeView(binding.getRoot());
            binding = null;
            container = null;
            lifecycleCallback = null;
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    @Override
    public final void refresh(Activity activity) {
        if (activity instanceof HomeActivity) {
            binding.webView.onResume();
        }
    }

    @Override
    public final void hide(Activity activity) {
        if (activity instanceof HomeActivity) {
            binding.webView.onPause();
        }
    }

    @Override
    public final void show3(Activity activity) {
        if (activity instanceof HomeActivity) {
            dismiss();
        }
    }
}
