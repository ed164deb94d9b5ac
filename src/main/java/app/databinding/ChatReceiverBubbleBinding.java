/*
 * Binds a received chat message bubble: thirteen ids map to fixed slots, and the message variable
 * drives the text of two views. Setting the message (id 38) sets dirty bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the bits, reads
 * translatedText from the message when either bit is set, and writes it to both nameText and
 * statusText. A null message leaves both texts null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextBaseMessage;
import app.chat.message2.TranslatableMessage;
import com.lorvavan.chat.module.chat.content.adapter.TranslationStateView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class ChatReceiverBubbleBinding extends TranslatableMessageBinding {

    /**
     * Each slot number here is the index the private constructor casts from, so changing one means
     * changing the matching cast.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ll_content, 3);
        viewIndexMap.put(com.parau.pro.videochat.R.id.normal, 4);
        viewIndexMap.put(com.parau.pro.videochat.R.id.content, 5);
        viewIndexMap.put(R.id.receiver_text, 6);
        viewIndexMap.put(R.id.receiver_translate_divider, 7);
        viewIndexMap.put(R.id.extended, 8);
        viewIndexMap.put(com.parau.pro.videochat.R.id.image, 9);
        viewIndexMap.put(R.id.content_ex, 10);
        viewIndexMap.put(R.id.receiver_title, 11);
        viewIndexMap.put(R.id.receiver_text_ex, 12);
        viewIndexMap.put(R.id.receiver_translate_divider_ex, 13);
        viewIndexMap.put(R.id.translate_status, 14);
        viewIndexMap.put(R.id.story_tip, 15);
    }

    /**
     * Starts at -1, with everything dirty, until the constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;

    public ChatReceiverBubbleBinding(View root, DataBindingComponent bindingComponent) {
        // Mapped ids fill slots 3 to 15. Slots 1 and 2 are nameText and statusText, found
        // by tag, and slot 0 is the root, giving 16 slots.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIndexMap));
    }

    private ChatReceiverBubbleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            super(bindingComponent, root, (LinearLayout) bindings[5], (LinearLayout) bindings[10],
                    (ConstraintLayout) bindings[8], (RoundedImageView) bindings[9], (LinearLayout) bindings[3],
                    (ConstraintLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[12],
                    (TextView) bindings[11], (View) bindings[7], (View) bindings[13], (TextView) bindings[1],
                    (TextView) bindings[2], (TextView) bindings[15], (TranslationStateView) bindings[14]);
            ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        // These two views are found by tag rather than by id, so their tags are cleared once they
        // are mapped.
        nameText.setTag(null);
        statusText.setTag(null);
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
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            // A value that is not a TextBaseMessage throws ClassCastException here. Null is
            // accepted and clears both texts on the next pass.
            message = (TextBaseMessage) variable;
            synchronized(this) {
                // Bit 1 is the message bit. Both it and the invalidate bit 2 fall inside mask 0x3.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(38);
            requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read outside the lock and typed as TranslatableMessage, whose
        // translatedText is the value that gets bound.
        TranslatableMessage viewModel = message;
        java.lang.String viewModelTranslatedText = null;

        // Example: flags 0x1 with a message that carries translated text copy that text, while
        // flags 0x1 with a null message keep it null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                viewModelTranslatedText = viewModel.translatedText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Both views receive the same translated string.
                TextViewBindingAdapter.setText(this.nameText, viewModelTranslatedText);
                TextViewBindingAdapter.setText(this.statusText, viewModelTranslatedText);
        }
    }
}
