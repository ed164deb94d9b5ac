/*
 * Abstract data-binding holder keeping a frame container and an overlay view in public final
 * fields, set once by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameViewBinding extends ViewDataBinding {

    public FrameViewBinding(Object _bindingComponent, View _root
        , FrameLayout FrameContainer, View OverlayView) {
        super(_bindingComponent, _root, 0);
        this.frameContainer = FrameContainer;
        this.overlayView = OverlayView;
    }

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View overlayView;
}
