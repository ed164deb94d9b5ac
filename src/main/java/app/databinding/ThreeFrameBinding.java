/*
 * Abstract holder for three avatar FrameLayouts and two TextViews, coin and time. Each is final
 * and assigned once by the constructor in parameter order. No observable fields are registered, so
 * updates reach these views only through direct calls.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeFrameBinding extends ViewDataBinding {
    public final FrameLayout avatarFrame1;
    public final FrameLayout avatarFrame2;
    public final FrameLayout avatarFrame3;
    public final TextView coin;
    public final TextView time;

    public ThreeFrameBinding(Object bindingComponent, View root, FrameLayout  avatarFrame1, FrameLayout  avatarFrame2, FrameLayout  avatarFrame3, TextView  coin, TextView  time) {
        super(bindingComponent, root, 0);
        this.avatarFrame1 = avatarFrame1;
        this.avatarFrame2 = avatarFrame2;
        this.avatarFrame3 = avatarFrame3;
        this.coin = coin;
        this.time = time;
    }
}
