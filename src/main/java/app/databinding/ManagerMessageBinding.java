/*
 * Binds an ActionMessage's title and action strings to two text views of a manager message row.
 * The constructor maps seven slots, passes them in superclass order, clears three tags, registers
 * itself on the root with setRootTag and requests a first bind. setVariable with id 38 stores the
 * message in mContent and sets dirty bit 0x1. executeBindings takes and clears the flags under
 * lock and, if bit 0x1 or 0x2 is set, copies both strings into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.ActionMessage;
import com.parau.pro.videochat.R;

public final class ManagerMessageBinding extends ContentItemBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots 0-2 have no id entry and are filled by mapBindings without a lookup.
        viewIds.put(R.id.content, 3);
        viewIds.put(R.id.manager_msg_break, 4);
        viewIds.put(R.id.message_layout_action, 5);
        viewIds.put(R.id.manager_msg_action, 6);
    }

    public long mDirtyFlags = -1L;

    public ManagerMessageBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ManagerMessageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[6],
                (View) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        titleText.setTag(null);
        timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2L is bit 0x2, the full-rebind bit. setVariable adds bit 0x1, and the 0x3 mask below
            // catches either.
            mDirtyFlags = 2L;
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
        ActionMessage message = mContent;
        long contentDirty = dirtyFlags & 0x3L;

        String messageTitle;
        String messageAction;

        // Fields are read only when a rebind is due. A null message leaves both strings null, so
        // both views get null text.
        if (contentDirty != 0 && message != null) {
            messageTitle = message.title;
            messageAction = message.action;
        } else {
            messageTitle = null;
            messageAction = null;
        }
        if (contentDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, messageTitle);
            // message.action is shown in timeText.
            TextViewBindingAdapter.setText(this.timeText, messageAction);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Other ids return false. The cast throws ClassCastException for a value that is not an
        // ActionMessage.
        if (38 == variableId) {
            this.mContent = (ActionMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(38);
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
