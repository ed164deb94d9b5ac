/*
 * Abstract holder for a ProgressBar, two TextViews and a LinearLayout. Each is final and assigned
 * once in the constructor, and no observable fields are registered with the base.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {
    public final ProgressBar pgSignLeft;
    public final TextView tvSign;
    public final TextView tvSignLeft;
    public final LinearLayout layoutProgress;

    /**
     * Parameter order matches the field order except that the LinearLayout comes last.
     */
    public ProgressBinding2(Object bindingComponent, View root, ProgressBar  pgSignLeft, TextView  tvSign, TextView  tvSignLeft, LinearLayout  layoutProgress) {
        super(bindingComponent, root, 0);
        this.pgSignLeft = pgSignLeft;
        this.tvSign = tvSign;
        this.tvSignLeft = tvSignLeft;
        this.layoutProgress = layoutProgress;
    }
}
