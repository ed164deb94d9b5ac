/*
 * Dirty state for the chat screen lives in two bits: one for a full rebind and one for changes
 * reported by the nested binding. Each pass applies this binding's own work before the nested
 * binding's. The only value bound here is the horizontal offset of the top shadow, which depends
 * on layout direction.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.MessageChatRecycleView;
import com.lorvavan.chat.module.chat.footer.MessageChatFooter;
import com.lorvavan.chat.module.chat.footer.sticker.EmojisView;
import com.lorvavan.chat.module.chat.header.MessageChatHeader;
import com.lorvavan.chat.ui.widgets.recorder.RecorderView;
import com.lorvavan.chat.utility.UiUtils;
import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

/**
 * Binding for the chat screen. It owns the included layout in slot 3 (stickerFrame) and forwards
 * invalidate, the pending check and execute to it.
 */
public final class ChatFragmentBinding extends MessageChatBinding3 {

    /**
     * Sized for the 18 binding slots; records which parent slot holds the include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    public static final SparseIntArray sViewsWithIds;

    static {
        String[] layouts = {"consume_free_message_remain_dialog"};
        // Declares that the view in slot 1 holds one include, whose binding goes into slot 3 and
        // is inflated from the named layout.
        sIncludes.setIncludes(1, layouts, new int[]{3}, new int[]{R.layout.consume_free_message_remain_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_sticker, 4);
        sViewsWithIds.put(R.id.root_view, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.content, 7);
        sViewsWithIds.put(R.id.recycle_view, 8);
        sViewsWithIds.put(R.id.cl_recorder_tip, 9);
        sViewsWithIds.put(R.id.tv_recorder_tip, 10);
        sViewsWithIds.put(R.id.chat_footer, 11);
        sViewsWithIds.put(R.id.tip_container, 12);
        sViewsWithIds.put(R.id.chat_header, 13);
        sViewsWithIds.put(R.id.tips_container, 14);
        sViewsWithIds.put(R.id.record_view, 15);
        sViewsWithIds.put(R.id.tv_voice_record_tip, 16);
        sViewsWithIds.put(R.id.webp_anim_view, 17);
    }

    public long mDirtyFlags = -1L;

    public ChatFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // With sIncludes passed in, mapBindings also builds the included binding, besides
        // collecting the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ChatFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MessageChatFooter) bindings[11], (MessageChatHeader) bindings[13],
                (EmojisView) bindings[4], (FrameLayout) bindings[9], (CardTextBinding3) bindings[3],
                (RecorderView) bindings[15], (MessageChatRecycleView) bindings[8], (ConstraintLayout) bindings[5],
                (Space) bindings[6], (FrameLayout) bindings[12], (TextView) bindings[10],
                (ShadowLayout) bindings[2], (ShadowLayout) bindings[16], (ImageView) bindings[17]);
        // Registers the nested binding as contained by this one so it joins this binding's rebind
        // cycle; skipped if no binding was found in slot 3.
        if (this.stickerFrame != null) {
            setContainedBinding(this.stickerFrame);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        shadowTop.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is this binding's full-rebind bit. 0x1 is set by onFieldChange when the included binding
            // changes.
            mDirtyFlags = 2;
        }
        // Invalidating the nested binding as well means a full rebind also refreshes the included
        // layout.
        stickerFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stickerFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the nested binding; any other id is ignored and reported as no change.
        if (localFieldId != 0) {
            return false;
        }
        CardTextBinding3 includedBinding = (CardTextBinding3) object;
        // Only field id 0 sets bit 0x1; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a change arriving during execution
            // sets bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        long rootDirty = dirtyFlags & 0x2L;
        // shift the top shadow by 6dp, to the other side when UiUtils.isRtl() is true
        if (((rootDirty != 0L && rootDirty != 0L ? dirtyFlags | (UiUtils.isRtl() ? 0x8L : 0x4L) : dirtyFlags) & 0x2L) != 0L
                && getBuildSdkInt() >= 11) {
            View view = shadowTop;
            Resources resources;
            int dimenId;
            if (UiUtils.isRtl()) {
                resources = shadowTop.getResources();
                dimenId = R.dimen.dp_6;
            } else {
                resources = shadowTop.getResources();
                dimenId = R.dimen.dp_minus_6;
            }
            // getDimension returns pixels, so the shift scales with screen density.
            view.setTranslationX(resources.getDimension(dimenId));
        }
        // Runs the nested binding's pending work after this binding's own views are updated.
        executeBindingsOn(stickerFrame);
    }
}
