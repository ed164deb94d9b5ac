/*
 * Abstract binding for a message item with an image preview, a send-state view and two layouts. It
 * also has an item field of type FileMessage. Subclasses implement bindItem to take a FileMessage,
 * and whether it also sets item is decided there. Zero observable fields are registered with the
 * base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.FileMessage;

import com.lorvavan.chat.module.chat.content.adapter.SendStateView;

public abstract class MessageItemBinding2 extends ViewDataBinding {
    public final FrameLayout completeMsgLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView photoPreview;
    public final SendStateView sendStateView;
    public  FileMessage item;

    public MessageItemBinding2(Object bindingComponent, View root, FrameLayout  completeMsgLayout, ConstraintLayout  contentLayout, ImageView  photoPreview, SendStateView  sendStateView) {
        super(bindingComponent, root, 0);
        this.completeMsgLayout = completeMsgLayout;
        this.contentLayout = contentLayout;
        this.photoPreview = photoPreview;
        this.sendStateView = sendStateView;
    }
    /**
     * The parameter is named Item, with a capital letter, which differs from the item field it may
     * be meant to fill.
     */
    public abstract void bindItem(FileMessage Item);
}
