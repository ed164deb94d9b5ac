/*
 * Abstract base holding a WebView, a Space, a LinearLayout and two nested bindings,
 * SingleTextBinding3 and IconTextBinding, each as a final field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding2 extends ViewDataBinding {
    public final SingleTextBinding3 headerInclude;
    public final LinearLayout linearContent;
    public final Space spacerView;
    public final IconTextBinding footerInclude;
    public final WebView webView;

    public WebContentBinding2(Object bindingComponent, View view, SingleTextBinding3 headerInclude, Space spacerView, IconTextBinding footerInclude, LinearLayout linearContent, WebView webView) {
        // Passes 2 observed-field slots to ViewDataBinding, where every other base here passes 0.
        super(bindingComponent, view, 2);
        this.headerInclude = headerInclude;
        this.spacerView = spacerView;
        this.footerInclude = footerInclude;
        this.linearContent = linearContent;
        this.webView = webView;
    }
}
