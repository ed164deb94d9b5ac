/*
 * Binds a row layout in six slots. Slot 0 is the root ConstraintLayout, and slots 1 to 5 are
 * filled through viewIdMap. The constructor hands five of the views to the RoundedAvatarBinding
 * superclass in a fixed order: slot 1 image, slot 3 text, slot 2 background, then slot 5. Variable
 * id 38 is accepted as a TextBaseMessage, but executeBindings() only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

import app.chat.message2.TextBaseMessage;
import com.parau.pro.videochat.R;

public final class ChatReceiverBinding extends RoundedAvatarBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public ChatReceiverBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root at 0, which has no viewIdMap entry, plus ids mapped to 1 to 5. An id
        // the inflated layout lacks leaves its slot null.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ChatReceiverBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (RoundedImageView) bindings[1],
                (TextView) bindings[3], (View) bindings[2], (TextView) bindings[5]);
        Barrier barrier = (Barrier) bindings[4];
        // Slot 0 is located by the view's own tag rather than by id, and that tag is cleared once
        // the view is mapped.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only nonzero value written here. hasPendingBindings() reports it until
            // executeBindings() sets the flags back to 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        // Only id 38 returns true. A non-null value of another type throws ClassCastException at
        // the cast, and every other id returns false.
        if (38 == variableId) {
            TextBaseMessage viewModel = (TextBaseMessage) variable;
            return true;
        } else {
            return false;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // The imported R is com.parau.pro.videochat.R, so slot 1 uses that library's id and the app ids below
        // are fully qualified.
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(com.parau.pro.videochat.R.id.receiver_text_bg, 2);
        viewIdMap.put(com.parau.pro.videochat.R.id.receiver_text, 3);
        viewIdMap.put(com.parau.pro.videochat.R.id.barrier, 4);
        viewIdMap.put(com.parau.pro.videochat.R.id.view_detail, 5);
    };

}
