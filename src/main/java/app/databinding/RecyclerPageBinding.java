/*
 * Abstract holder for a page layout with a recycler view, a loading bar, an empty-state layout
 * with title and subtitle texts, two buttons and a container. clickListener is the only non-final
 * field and is left for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerPageBinding extends ViewDataBinding {
    public final Button firstButton;
    public final FrameLayout container;
    public final LinearLayout emptyLayout;
    public final TextView subtitleText;
    public final ProgressBar loadingBar;
    public View.OnClickListener clickListener;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final OneRecyclerView recyclerView;
    public final Button secondButton;

    /**
     * Parameters come in a different order from the field declarations: the buttons, container,
     * root layout, recycler, loading bar and empty layout, then the title and subtitle. Subclasses
     * must pass views in this order.
     */
    public RecyclerPageBinding(Object bindingComponent, View view, Button firstButton, Button secondButton, FrameLayout container, ConstraintLayout rootLayout, OneRecyclerView recyclerView, ProgressBar loadingBar, LinearLayout emptyLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, 0);

        this.firstButton = firstButton;

        this.secondButton = secondButton;

        this.container = container;

        this.rootLayout = rootLayout;

        this.recyclerView = recyclerView;

        this.loadingBar = loadingBar;

        this.emptyLayout = emptyLayout;

        this.titleText = titleText;

        this.subtitleText = subtitleText;
    }
}
