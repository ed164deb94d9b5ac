/*
 * Holds the shared state of a chat entry shown over an activity: its binding, its host container,
 * the web-view helpers and an activity lifecycle callback. Subclasses supply dismiss, hide,
 * refresh and show3. The base adds URL loading, reference cleanup and a jump home that ends with
 * dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.home.HomeActivity;

import web.JsEventRouter;
import web.NavigationWebViewClient;
import web.ProgressWebChromeClient;
import webview.PageLoadTracker;
import webview.WebBridge;

public abstract class BaseChatEntry<T extends ViewDataBinding> {

    public void show(Activity activity) {
    }

    public T binding;
    public ViewGroup container;
    public Marker marker;
    public ActivityLifecycleListener lifecycleCallback;
    public PageLoadTracker delegate;
    public NavigationWebViewClient overlay;
    public WebBridge listener;
    public ProgressWebChromeClient dialog;

    /**
     * Passes the URL through JsEventRouter.buildUrl before the web view loads it, and any
     * exception from that call reaches the caller.
     */
    public static void loadUrl(WebView webView, String url) throws Exception {
        webView.loadUrl(JsEventRouter.buildUrl(url));
    }

    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismissListener;

    public interface Marker {

    }

    public abstract void dismiss();

    public abstract void hide(Activity activity);

    public abstract void refresh(Activity activity);

    public abstract void show3(Activity activity);

    /**
     * Each step has its own null guard, so this can be called when only some helpers were set. It
     * unregisters the lifecycle callback from the application and cuts the back-references held by
     * the tracker, the web-view client and the chrome client.
     */
    public void clearReferences() {
        if (lifecycleCallback != null) {
            App.instance.unregisterActivityLifecycleCallbacks(lifecycleCallback);
        }
        if (delegate != null) {
            delegate.activity = null;
        }
        if (overlay != null) {
            overlay.listener = null;
        }
        if (dialog != null) {
            dialog.progressListener = null;
        }
    }

    /**
     * Starts HomeActivity with all three tab-index extras set to 0, then calls the subclass's
     * dismiss once the launch has been requested.
     */
    public final void openHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        int firstTabIndex = 0;
        int secondTabIndex = 0;
        intent.putExtra("first_tab_index", firstTabIndex);
        intent.putExtra("second_tab_index", secondTabIndex);
        intent.putExtra("third_tab_index", 0);
        activity.startActivity(intent);
        dismiss();
    }
}
