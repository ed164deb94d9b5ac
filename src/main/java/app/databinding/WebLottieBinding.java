/*
 * Abstract binding base holding a WebView and an AppearLottieAnimationView supplied by a subclass;
 * it declares no variables and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.AppearLottieAnimationView;

public abstract class WebLottieBinding extends ViewDataBinding {
  public final WebView webView;
  public final AppearLottieAnimationView lottieView;

  public WebLottieBinding(Object _bindingComponent, View _root,
      WebView webView, AppearLottieAnimationView lottieView) {
    super(_bindingComponent, _root, 0);
    this.webView = webView;
    this.lottieView = lottieView;
  }
}
