/*
 * Abstract binding that holds two text views and two frame layouts, looked up by a subclass and
 * passed in, with 0 given to ViewDataBinding as the observable field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding3 extends ViewDataBinding {

    public final TextView titleText;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView subtitleText;

    /**
     * Arguments alternate between text and frame, unlike the field order: first becomes titleText
     * and second becomes subtitleText.
     */
    public FrameTextBinding3(@Nullable Object bindingComponent, @NonNull View root,
                                TextView first, FrameLayout leftFrame, TextView second, FrameLayout rightFrame) {
        super(bindingComponent, root, 0);
        this.titleText = first;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.subtitleText = second;
    }

}
