/*
 * Binds a layout whose only kept view is a gift panel mapped from the chat_gift id, and pushes no
 * values to any view. The constructor maps two slots, clears the root's inflation tag, tags the
 * root with this binding and invalidates. executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.footer.gift.MessageGiftsView;
import com.parau.pro.videochat.R;

public final class ChatGiftBinding extends GiftsBinding  {

    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // Slot 1 holds the gift view, and slot 0 is the constraint-layout root.
        viewIndexMap.put(R.id.chat_gift, 1);
    }

    public long mDirtyFlags = -1L;

    public ChatGiftBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private ChatGiftBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            super(bindingComponent, root, (MessageGiftsView) bindings[1]);
            ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full invalidation, which executeBindings clears without updating
                // any view.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 45 is accepted. The value is cast to a click listener, so any other type throws
        // ClassCastException. Every other id returns false.
        if (45 == variableId) {
            View.OnClickListener click = (View.OnClickListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
