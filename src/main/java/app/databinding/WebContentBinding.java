/*
 * Abstract binding holder for a screen with a web view, a swipe-refresh layout, two spacers, a
 * chat header, a progress bar, an image and an empty-state view; a concrete subclass passes each
 * view in once.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.lorvavan.chat.ui.widgets.EmptyView;

public abstract class WebContentBinding extends ViewDataBinding {
    public final Space topSpace;
    public final WebView webView;
    public final Space bottomSpace;
    public final MessageChatHeader header;
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final EmptyView emptyView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public WebContentBinding(Object _bindingComponent, View _root, Space topSpace, WebView webView, Space bottomSpace, MessageChatHeader header, ProgressBar progressBar, ImageView imageView, EmptyView emptyView, SwipeRefreshLayout swipeRefreshLayout) {
        // Zero local fields: this binding observes nothing, so all view state is set directly
        // through the public fields.
        super(_bindingComponent, _root, 0);
        this.topSpace = topSpace;
        this.webView = webView;
        this.bottomSpace = bottomSpace;
        this.header = header;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.emptyView = emptyView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
