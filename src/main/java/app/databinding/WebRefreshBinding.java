/*
 * Abstract binding base holding a FixedWebView, a Space, an EmptyView and a SwipeRefreshLayout
 * supplied by a subclass, with no variables or observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.module.messages.jump.FixedWebView;
import com.lorvavan.chat.ui.widgets.EmptyView;

public abstract class WebRefreshBinding extends ViewDataBinding {
  public final FixedWebView webView;

  public final Space spacer;

  public final EmptyView emptyView;

  public final SwipeRefreshLayout refreshLayout;

  public WebRefreshBinding(Object _bindingComponent, View _root,
      FixedWebView webView, Space spacer, EmptyView emptyView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    // The four references are final and set once here; nothing in this base swaps them or rebinds
    // them.
    this.webView = webView;
    this.spacer = spacer;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }
}
