/*
 * Binds a VideoMessage's thumbnail path to an image view in a chat picture item. The constructor
 * maps five view slots, three of them by resource id, passes the send-state view and the image
 * view to the superclass, and calls invalidateAll to schedule a first bind. setVariable with id 37
 * stores the message and sets dirty bit 0x1. executeBindings takes and clears the flags under lock
 * and, when bit 0x1 or 0x2 is set, passes the path to ImageBindingAdapter.sendPicture.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.adapter.SendStateView;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.lorvavan.chat.ui.widgets.MultiLayerImageView;
import com.parau.pro.videochat.R;
import app.chat.message2.VideoMessage;

public final class ChatPicItemBinding extends SendStateBinding2 {

    /**
     * Maps layout ids to slots 2-4 of the binding array; slots 0 and 1 have no entry here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.send_state, 2);
        viewIds.put(R.id.pic_frame, 3);
        viewIds.put(R.id.iv_play, 4);
    }

    public long mDirtyFlags = -1L;

    public ChatPicItemBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ChatPicItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (SendStateView) bindings[2], (MultiLayerImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // imageView is assigned by the superclass, so clearing its tag must follow the super
        // call.
        imageView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. It is distinct from the 0x1 bit that setVariable sets,
            // and the 0x3 mask in executeBindings accepts either one.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoMessage message = mMessage;
        long messageDirty = dirtyFlags & 0x3L;

        // The thumbnail path is read only when a rebind is due. A null message passes null to sendPicture.
        String messageContent = messageDirty != 0 && message != null ? message.thumbnailResourcesPath : null;

        if (messageDirty != 0) {
            ImageBindingAdapter.sendPicture(this.imageView, messageContent);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Any id other than 37 returns false. A value that is not a VideoMessage fails the cast
        // with ClassCastException.
        if (37 == variableId) {
            this.mMessage = (VideoMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
