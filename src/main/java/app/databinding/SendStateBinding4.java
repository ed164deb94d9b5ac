/*
 * Abstract holder for the container, SendStateView and status icon of a message row, plus a
 * mutable viewModel of type StickerMessage that subclasses can bind from; it observes no local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.adapter.SendStateView;

import app.chat.message2.StickerMessage;

public abstract class SendStateBinding4 extends ViewDataBinding {
    public final FrameLayout container;
    public StickerMessage viewModel;
    public final SendStateView sendStateView;
    public final ImageView statusIcon;

    /**
     * The argument order is container, send-state view, then status icon.
     */
    public SendStateBinding4(Object bindingComponent, View view, FrameLayout container, SendStateView sendStateView, ImageView statusIcon) {
        super(bindingComponent, view, 0);

        this.container = container;

        this.sendStateView = sendStateView;

        this.statusIcon = statusIcon;
    }
}
