/*
 * Shows the image of one ImageMessage, variable id 38, in ivState, next to a SendStateView that is
 * found by id. setVariable with id 38 stores the message and sets bit 0x1, invalidateAll sets bit
 * 0x2, and either one requests a rebind. executeBindings then passes the message's resourcesPath
 * to ImageBindingAdapter.sendPicture, or null when there is no message.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.ImageMessage;
import com.lorvavan.chat.module.chat.content.adapter.SendStateView;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;
import app.chat.message2.ImageMessage;

public final class SendPictureBinding extends SendStateBinding3   {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Only the send state view is found by id; slot 1 comes from a binding tag and slot 0 is
        // the root FrameLayout.
        VIEW_ID_MAP.put(R.id.send_state, 2);
    }

    public long dirtyFlags = -1L;

    public SendPictureBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private SendPictureBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (SendStateView) bindings[2], (ImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears the binding tag on the image view.
        this.ivState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and then clearing under the lock keeps the bit from a concurrent setVariable
            // for the next pass.
            this.dirtyFlags = 0x0L;
        }
        ImageMessage message = this.mMessage;
        String messagePath = null;
        boolean cond0 = (dirtyFlags & 0x3L) != 0;
        // Example: after setVariable the flags are 0x1, so the path is read when a message is
        // present; with a null message the path stays null and sendPicture still runs with null.
        if (cond0 && message != null) {
            messagePath = message.resourcesPath;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.sendPicture(this.ivState, messagePath);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            // The message is stored inline rather than through a setter, and a value that is not
            // an ImageMessage throws ClassCastException at this cast.
            this.mMessage = (ImageMessage) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(38);
            requestRebind();
        }
        else {
            // Any other id is refused and leaves the state untouched.
            variableSet = false;
        }
        return variableSet;
    }
}
