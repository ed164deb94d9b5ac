/*
 * Abstract binding holding a ShadowLayout, two FrameLayouts and two TextViews, with no variables
 * or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout endViewFrame;

    @NonNull
    public final TextView startView;

    @NonNull
    public final FrameLayout startViewFrame;

    @NonNull
    public final ShadowLayout subtitleShadowLayout;

    @NonNull
    public final TextView titleTextView;

    /**
     * Parameter names differ from fields: actionButton becomes subtitleShadowLayout,
     * actionButtonFrame startViewFrame, actionButtonImageFrame endViewFrame, actionButtonTextView
     * titleTextView and subTitle startView.
     */
    public ShadowBinding(Object _bindingComponent, View _root, ShadowLayout actionButton, @NonNull FrameLayout actionButtonFrame, @NonNull FrameLayout actionButtonImageFrame, @NonNull TextView actionButtonTextView, @NonNull TextView subTitle) {
        super(_bindingComponent, _root, 0);
        this.subtitleShadowLayout = actionButton;
        this.startViewFrame = actionButtonFrame;
        this.endViewFrame = actionButtonImageFrame;
        this.titleTextView = actionButtonTextView;
        this.startView = subTitle;
    }
}
