/*
 * Binds the chat screen layout. mapBindings fills six slots, the root frame in slot 0 and five ids
 * from the table. The constructor hands the header, content layout, message list, root frame and
 * animation image to the parent. No variables are bound, so the dirty flags hold only bit 0 from
 * invalidateAll until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.lorvavan.chat.module.chat.content.MessageChatRecycleView;
import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.parau.pro.videochat.R;

public final class MessageChatBinding2 extends MessageChatBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_content, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.recycle_view, 3);
        sViewsWithIds.put(R.id.chat_header, 4);
        sViewsWithIds.put(R.id.webp_anim_view, 5);
    }

    public long mDirtyFlags;

    public MessageChatBinding2(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private MessageChatBinding2(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (MessageChatHeader) bindings[4], (RelativeLayout) bindings[2], (MessageChatRecycleView) bindings[3], (FrameLayout) bindings[0], (ImageView) bindings[5]);
        // only type-checked, the root content frame is not kept
        FrameLayout rootContent = (FrameLayout) bindings[1];

        // -1 marks a rebind pending until invalidateAll narrows it to bit 0.
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag((Object) null);

        // Uses the base class helper to register this binding on the root view, so it can be
        // looked up from the view.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0b0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Accepts any id and stores nothing.
        return true;

    }
}
