/*
 * Holds a SendStateView and a state icon for a message, plus an ImageMessage field that the
 * constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chat.message2.ImageMessage;
import com.lorvavan.chat.module.chat.content.adapter.SendStateView;

public abstract class SendStateBinding3 extends ViewDataBinding {
    public SendStateBinding3(Object _bindingComponent, View _root,
            SendStateView svState,
            ImageView ivState) {
        // 0 local fields: no observables are tracked.
        super(_bindingComponent, _root, 0);
        this.svState = svState;
        this.ivState = ivState;
    }

    public final SendStateView svState;

    public final ImageView ivState;

    /**
     * Assigned outside the constructor, by callers or subclasses.
     */
    public ImageMessage mMessage;
}
