/*
 * Binds a conversation row: avatar, online marker, name, last message, time and an unread-count
 * text. setVariable stores a ConversationItem and raises bit 0x1, and invalidateAll raises bit
 * 0x2. executeBindings reads and clears the flags, then shows the unread text only when the item's
 * unreadCount is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.thread.ConversationItem;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

import com.parau.pro.videochat.R;

public final class MessageItemBinding extends AvatarInfoBinding {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a pass is pending from creation.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 0 and 1 are found by layout tag, not by id.
        viewIds.put(R.id.icon, 2);
        viewIds.put(R.id.iv_anchor_online, 3);
        viewIds.put(R.id.user_name, 4);
        viewIds.put(R.id.last_message, 5);
        viewIds.put(R.id.message_time, 6);
    }

    public MessageItemBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots: indices 0 and 1 come from layout tags, and 2 to 6 from viewIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private MessageItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slots go to the parent in the order 0, 2, 3, 5, 6, 1, 4, which is the parent's
        // parameter order, not the index order.
        super(bindingComponent, root, (FrameLayout) bindings[0], (RoundedImageView) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4]);
        // The two views found by layout tag have those tags cleared once they are mapped.
        this.root.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // raises new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field model.unreadCount
        int modelUnreadCount = 0;
        // field model
        ConversationItem model = this.model;
        int unreadVisibility = 0;

        // Either bit 0x1 (model set) or bit 0x2 (invalidateAll) causes the visibility to be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.unreadCount
            if (model != null) {
                // A null model leaves the count at 0, so the unread text is hidden.
                modelUnreadCount = model.unreadCount;
            }

            // read model.unreadCount == 0
            boolean modelUnreadCountInteger0 = (modelUnreadCount) == (0);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= modelUnreadCountInteger0 ? 0x8L : 0x4L;
            }
            // read model.unreadCount == 0 ? View.INVISIBLE : View.VISIBLE
            unreadVisibility = ((modelUnreadCountInteger0) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only when the visibility was computed above; otherwise the view is left
            // untouched.
            this.valueText.setVisibility(unreadVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits with 0x2, which the 0x3 checks in
            // executeBindings still catch.
            mDirtyFlags = 2;
        }
        requestRebind();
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the binding id of the model variable
        if (10 == variableId) {
            // A value that is not a ConversationItem throws ClassCastException; null is accepted
            // and shows as zero unread.
            this.model = (ConversationItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Observers of the model property are notified before the rebind is scheduled.
            notifyPropertyChanged(10);
            requestRebind();
        } else {
            // Unknown ids are reported as not handled so the caller can tell that the variable was
            // not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
