/*
 * Base binding for a screen with a WebView, a frame, a spacer and an included SingleTextBinding3
 * layout, all assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

  @NonNull
   public final Space space;


  @NonNull
   public final SingleTextBinding3 contentLayout;


  @NonNull
   public final FrameLayout frame;


  @NonNull
   public final WebView webView;

  public WebViewBinding(Object _bindingComponent, View _root, @NonNull Space space, @NonNull SingleTextBinding3 contentLayout, @NonNull FrameLayout frame, @NonNull WebView webView) {
    // Passes 1 as the observed-field count, reserving one change-tracking slot.
    super(_bindingComponent, _root, 1);
    this.space = space;
    this.contentLayout = contentLayout;
    this.frame = frame;
    this.webView = webView;
  }
}
