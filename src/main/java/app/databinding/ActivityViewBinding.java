/*
 * Holds the eight views of a screen built around a WebView: pull-to-refresh, a header, a progress
 * bar, an empty view, a close image and two spaces. The layout has no variables, and the 0 passed
 * to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.module.activities.view.ActivityViewHeader;
import com.lorvavan.chat.ui.widgets.EmptyView;

public abstract class ActivityViewBinding extends ViewDataBinding {
  public final ImageView closeImage;

  public final EmptyView emptyView;

  public final ActivityViewHeader header;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout refreshLayout;

  public final Space bottomSpace;

  public final Space topSpace;

  public final WebView webView;

  /**
   * The parameter order differs from the field order, starting with bottomSpace and webView.
   * Callers must pass the views in the order declared here, not in the order the fields are
   * listed.
   */
  public ActivityViewBinding(Object _bindingComponent, View _root,
      Space bottomSpace, WebView webView, Space topSpace, ActivityViewHeader header,
      ProgressBar progressBar, ImageView closeImage, EmptyView emptyView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    this.closeImage = closeImage;
    this.emptyView = emptyView;
    this.header = header;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.bottomSpace = bottomSpace;
    this.topSpace = topSpace;
    this.webView = webView;
  }
}
