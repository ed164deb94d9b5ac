/*
 * Abstract binding holding an ImageView and a TextView. The actionButton argument is stored as
 * chatButton and actionButtonTextView as labelText, with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView chatButton;

    @NonNull
    public final TextView labelText;

    public ImageTextBinding2(Object _bindingComponent, View _root, @NonNull ImageView actionButton, @NonNull TextView actionButtonTextView) {
        super(_bindingComponent, _root, 0);
        this.chatButton = actionButton;
        this.labelText = actionButtonTextView;
    }

}
