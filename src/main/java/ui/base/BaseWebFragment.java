/*
 * Sets up the web view in onCreateView with JavaScript and DOM storage on, a page client that
 * takes this fragment as its PageCallbacks, and an optional bridge from createJsBridge;
 * onViewCreated then loads the page. A pull to refresh goes through reload, which reloads the page
 * already in the web view, while the page-finished and error callbacks stop the spinner.
 * onDestroyView destroys the web view and clears the field, so reload and onBackPressed do nothing
 * afterwards.
 */
package ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.WebRefreshBinding;
import app.task.LoadException;

import com.lorvavan.chat.module.billing.ui.intent.InvokeClickListener;
import com.parau.pro.videochat.R;

import web.NavigationWebViewClient;
import web.ProgressWebChromeClient;

/**
 * Shows the page at the "EXTRA_URL" argument in a pull-to-refresh web view. A failed load shows
 * the empty view, whose tap loads the page again.
 */
public abstract class BaseWebFragment extends Fragment implements NavigationWebViewClient.PageCallbacks,
        SwipeRefreshLayout.OnRefreshListener {

    public WebRefreshBinding binding;
    public WebView webView;

    /**
     * The object pages reach as "jsInteractive"; none by default.
     */
    public Object createJsBridge() {
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_inner, container, false);
        webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new NavigationWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient());
        // createJsBridge runs here after binding is assigned, so an override can read it, and the
        // bridge is added before any page loads.
        Object bridge = createJsBridge();
        if (bridge != null) {
            webView.addJavascriptInterface(bridge, "jsInteractive");
        }
        binding.refreshLayout.setOnRefreshListener(this);
        binding.emptyView.setOnClickListener(new InvokeClickListener(this, 7));
        return binding.getRoot();
    }

    /**
     * The page loads once the view exists, after subclasses have added their bridges.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public void loadData() {
        // The empty view is hidden first so a retry starts from a clean screen; a missing or empty
        // EXTRA_URL loads nothing and leaves it hidden.
        binding.emptyView.setVisibility(View.GONE);
        String url = getArguments() == null ? null : getArguments().getString("EXTRA_URL");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Walks the page history back; false when there is nothing to go back to.
     */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
        // Both a finished page and an error end the refresh spinner, whether the load came from
        // loadData or a pull.
        if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(LoadException error) {
        // Only an error shows the empty view; loadData is what hides it again.
        if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // destroy releases the web view; clearing the field is what makes the null checks in
        // reload and onBackPressed skip it after the view is gone.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
