/*
 * Abstract binding for a web page screen that holds a button, a WebView, an empty view, a spacer,
 * a progress bar, a swipe refresh layout and a content layout, set once by a subclass constructor.
 * It also has a mutable click listener field, and how a listener is stored and applied is left to
 * each subclass's setClickListener().
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvavan.chat.ui.widgets.EmptyView;

public abstract class WebPageBinding2 extends ViewDataBinding {
    public final Button button;
    public final WebView webView;
    public final EmptyView emptyView;
    public final Space space;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout contentLayout;

    /**
     * Not set by the constructor, so it is null after construction.
     */
    public View.OnClickListener mClickListener;

    /**
     * The arguments come in a different order from the fields: emptyView comes after space and
     * progressBar, so callers must follow this list.
     */
    public WebPageBinding2(Object bindingComponent, View root, Button button, WebView webView,Space space,
                              ProgressBar progressBar, EmptyView emptyView, SwipeRefreshLayout refreshLayout, LinearLayout contentLayout
                              ) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.webView = webView;
        this.space = space;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
