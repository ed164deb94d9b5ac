package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.RoundFrameLayout;

/**
 * The bar of a match progress: the track, the inner progress view sized from it, and the frame
 * holding both.
 */
public abstract class MatchProgressBinding2 extends ViewDataBinding {
    public final RoundFrameLayout track;
    public final View progressBar;
    public final FrameLayout container;

    public MatchProgressBinding2(Object bindingComponent, View root, RoundFrameLayout track, View progressBar, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.track = track;
        this.progressBar = progressBar;
        this.container = container;
    }
}
