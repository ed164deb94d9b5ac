/*
 * Hosts a web page as an overlay inside a given container view. preparePage builds it once: it
 * inflates the layout, wires the tracker, JS bridge, web clients and close and retry controls,
 * loads the URL, adds the view while invisible and registers for lifecycle events. dismiss undoes
 * this: it unregisters lifecycle callbacks, cuts the tracker, client and progress links back to
 * the page, notifies listeners, then releases the web view and removes it. The loaded flag makes
 * preparePage single-use, even after a dismiss.
 */
package app.dialog;

import app.databinding.ActivityViewBinding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.dialog.DialogManager;
import com.lorvavan.chat.module.home.HomeActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.LinkedHashMap;

import web.JsEventRouter;
import web.NavigationWebViewClient;
import web.ProgressWebChromeClient;

import webview.PageLoadTracker;
import webview.WebBridge;
import webview.WebPageCallback;

public final class WebPageDialog extends BaseChatEntry<ActivityViewBinding> {
    /**
     * Registered with DialogManager in preparePage and removed in dismiss and clearReferences, so
     * a manager dismissal also closes this page.
     */
    public DialogCloseListener closeListener;
    /**
     * Set on the first preparePage call that finds an activity and never reset here, so a
     * dismissed page cannot be prepared again.
     */
    public boolean loaded;

    public WebPageDialog() {
        this.loaded = false;
    }

    @Override
    public final void dismiss() {
        // Unregistering first stops resume, pause and destroy events from reaching a page that is
        // being torn down.
        if (this.lifecycleCallback != null) {
            App.instance.unregisterActivityLifecycleCallbacks(this.lifecycleCallback);
        }
        if (this.delegate != null) {
            // Nulling the tracker's activity stops ErrorStateListener from logging load errors
            // after close.
            this.delegate.activity = null;
        }
        if (this.overlay != null) {
            // Clearing the navigation client's listener and the chrome client's progress listener
            // keeps late web callbacks away from this page's views.
            this.overlay.listener = null;
        }
        if (this.dialog != null) {
            this.dialog.progressListener = null;
        }
        if (this.dismissListener != null) {
            // The dismiss listener is notified on every call, even when the page was never
            // attached or is already detached, unlike in PublishPageDialog.
            this.dismissListener.onDismiss();
        }
        if (this.closeListener != null) {
            DialogManager.getInstance().removeListener(this.closeListener);
        }
        // Only while attached: the web view is released along with its bridge, the root is removed
        // and the fields are nulled, so a repeated call skips this block.
        if (this.binding != null && this.container != null) {
            WebBridge[] interfaces = {this.listener};
            UIHelper.fixWebViewLeak(this.binding.webView, this.binding.refreshLayout, interfaces);
            this.container.removeView(this.binding.getRoot());
            this.binding = null;
            this.container = null;
            this.lifecycleCallback = null;
        }
    }

    @Override
    public final void clearReferences() {
        // Beyond super.clearReferences, it removes the close listener and, if still attached,
        // releases and removes the web view the same way dismiss does.
        super.clearReferences();
        if (this.closeListener != null) {
            DialogManager.getInstance().removeListener(this.closeListener);
        }
        if (this.binding != null && this.container != null) {
            WebBridge[] interfaces = {this.listener};
            UIHelper.fixWebViewLeak(this.binding.webView, this.binding.refreshLayout, interfaces);
            this.container.removeView(this.binding.getRoot());
            this.binding = null;
            this.container = null;
            this.lifecycleCallback = null;
        }
    }

    @Override
    public final void refresh(Activity activity) {
        if (activity instanceof HomeActivity) {
            this.binding.webView.onResume();
        }
    }

    @Override
    public final void hide(Activity activity) {
        if (activity instanceof HomeActivity) {
            this.binding.webView.onPause();
        }
    }

    @Override
    public final void show3(Activity activity) {
        // Destroying the home activity dismisses the page, so it does not outlive its host.
        if (activity instanceof HomeActivity) {
            dismiss();
        }
    }

    /**
     * Builds and shows the page only when the container resolves to an activity and the page was
     * never prepared; each failure path calls dismiss. targetName is shown in the header.
     */
    public final void preparePage(String url, ViewGroup container, String targetName) {
        if (container != null) {
            Activity hostActivity = UIHelper.getActivityFromView(container);
            if (hostActivity != null) {
                // The loaded check comes after the activity lookup, so a call with no resolvable
                // activity does not use up the single preparation.
                if (loaded) {
                    return;
                }
                this.container = container;
                // The flag is set before inflation, so even a failed attempt blocks later calls.
                loaded = true;
                try {
                    // The layout is inflated without attaching to the container; the root is added
                    // by hand at the end, after everything is wired.
                    this.binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.view_activity_page, container, false);
                } catch (Exception e) {
                    // On inflation failure the binding is still null, so dismiss skips the view
                    // release and only runs listener cleanup.
                    dismiss();
                    return;
                }
                this.delegate = new PageLoadTracker(hostActivity);
                this.closeListener = new DialogCloseListener(this);
                // Added straight to the manager's listener list; removal goes through
                // removeListener in dismiss and clearReferences.
                DialogManager.getInstance().listeners.add(this.closeListener);
                UIHelper.fixStatusBarByInsets(this.binding.bottomSpace);
                UIHelper.fixStatusBar(this.binding.topSpace);
                UIHelper.fixStatusBar(this.binding.header);
                this.binding.header.setTargetName(targetName);
                this.binding.header.setOnBackPressedListener(v -> dismiss());
                Drawable drawable = App.instance.getResources().getDrawable(R.drawable.ic_chat_close);
                // In right-to-left layouts the close icon is set to auto-mirror.
                if (UIHelper.isRTL(hostActivity) && drawable != null) {
                    drawable.setAutoMirrored(true);
                }
                this.binding.closeImage.setImageDrawable(drawable);
                // A null or empty URL shows a load-failed toast and dismisses, which also removes
                // the close listener registered above.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(App.instance, R.string.load_failed, Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                }
                WebView webView = this.binding.webView;
                if (this.delegate != null) {
                    this.delegate.userAgent = webView.getSettings().getUserAgentString();
                }
                // JsCallback handles page commands and ErrorStateListener handles load start,
                // finish and error; the bridge goes into the map under "jsInteractive" for
                // JsEventRouter.setup.
                WebPageCallback javaScriptInterface = new JsCallback(this, hostActivity, this.binding);
                NavigationWebViewClient.PageCallbacks webViewClientImpl = new ErrorStateListener(this, this.binding);
                this.listener = new WebBridge(javaScriptInterface);
                LinkedHashMap jsInterfaces = new LinkedHashMap<>();
                jsInterfaces.put("jsInteractive", this.listener);
                this.overlay = new NavigationWebViewClient(webViewClientImpl);
                // Load progress reaches the bar through ViewProgressListener.
                this.dialog = new ProgressWebChromeClient(new ViewProgressListener(this.binding));
                JsEventRouter.setup(webView, jsInterfaces, this.dialog, this.overlay);
                webView.setBackgroundColor(Color.WHITE);
                try {
                    // If the load throws, the page is dismissed before its view is ever added to
                    // the container.
                    loadUrl(this.binding.webView, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismiss();
                    return;
                }
                PageLoadTracker pageLoadTracker = this.delegate;
                // startNanos is stamped with System.nanoTime after loadUrl has been issued.
                pageLoadTracker.startNanos = System.nanoTime();
                // The close image and the empty view's retry both use ItemClickListener kind 0,
                // which loads url again; retry hides the empty view first.
                this.binding.closeImage.setOnClickListener(new ItemClickListener(0, this, url));
                this.binding.emptyView.setListener(v -> {
                    this.binding.emptyView.setVisibility(View.GONE);
                    new ItemClickListener(0, this, url).onClick(v);
                });
                this.binding.getRoot().setVisibility(View.INVISIBLE);
                // Added while invisible, so it takes layout space but is not
                // drawn.
                container.addView(this.binding.getRoot());
                // Lifecycle callbacks are registered last, once binding is set, so refresh, hide
                // and show3 find a binding to act on.
                this.lifecycleCallback = new ActivityLifecycleListener(this);
                App.instance.registerActivityLifecycleCallbacks(this.lifecycleCallback);
            }
        }
    }
}
