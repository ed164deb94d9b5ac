/*
 * Shows a CardMessage's title in a TextView inside a ConstraintLayout. Setting variable 37 stores
 * the card, sets dirty bit 0x1 and schedules a rebind. executeBindings then copies the title into
 * the text view whenever bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.CardMessage;

public final class ChatTitleBinding extends TextViewModelBinding {

    public long mDirtyFlags = -1;

    public ChatTitleBinding(View _root, DataBindingComponent bindingComponent) {
        // With no id map, only the root and the tagged text view fill the two slots.
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 2,
                null, null));
    }

    private ChatTitleBinding(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        super(bindingComponent, _root, (TextView) boundViews[1]);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        // Clears the tag that was used to locate the text view during mapping.
        this.textView.setTag(null);
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the next pass to write the title even if no card was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // variable id of the bound card message
            case 37 :
                this.card = (CardMessage) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Notifies property observers of id 37 before the rebind is scheduled.
                notifyPropertyChanged(37);
                requestRebind();
                break;
            default:
                // Unknown ids return false, so callers can tell the variable was not taken.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock means a change made during binding marks a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardMessage message = card;
        String messageTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null card leaves the title null, which clears the text. For example, flags 0x1
                // with a card titled "Hi" give 0x1 & 0x3 = 1, so the view shows "Hi".
                if (message != null) {
                    messageTitle = message.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, messageTitle);
        }
    }
}
