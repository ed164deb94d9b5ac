/*
 * Abstract holder for two FrameLayouts and a title and subtitle TextView, which a mapping subclass
 * supplies. It reserves no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding6 extends ViewDataBinding {
    public final FrameLayout frameLeft;
    public final FrameLayout frameRight;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    /**
     * Parameters arrive as title, left frame, subtitle, right frame, an order unlike the field
     * order, so callers must follow the parameter list.
     */
    public FrameTextBinding6(Object bindingComponent, View root, TextView  tvTitle, FrameLayout  frameLeft, TextView  tvSubtitle, FrameLayout  frameRight) {
        super(bindingComponent, root, 0);
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
