/*
 * Binds a chat header layout: a LinearLayout root holding a Space, a MessageChatHeader and a
 * FrameLayout fragment container. Only the header is passed to the superclass. With no variables
 * or observed fields, the dirty flag only tracks whether the pass requested by invalidateAll has
 * run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.parau.pro.videochat.R;

public final class ChatHeaderFragmentBinding extends ChatHeaderBinding2 {

    /**
     * Maps view ids to slots 1 to 3, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public ChatHeaderFragmentBinding(View _root, DataBindingComponent bindingComponent) {
        // Four slots with no includes, and the header at slot 2 is the only view kept by the
        // superclass.
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 4,
                null, sViewsWithIds));
    }

    private ChatHeaderFragmentBinding(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        super(bindingComponent, _root, (MessageChatHeader) boundViews[2]);
        // bound views without a field are only type-checked
        FrameLayout fragmentContainer = (FrameLayout) boundViews[3];
        Space headView = (Space) boundViews[1];
        ((LinearLayout) boundViews[0]).setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns it.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit 1 marks the one pending pass, and executeBindings resets it to 0.
                mDirtyFlags = 1;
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is ever registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
