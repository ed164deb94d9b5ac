/*
 * Binds a voice-message item, a frame with a progress layout, a replay view, a send-state view and
 * a duration text, to a call message. setVariable() with id 38 stores the message, sets bit 0x2
 * and requests a rebind; executeBindings() then formats the message's duration and writes it into
 * the duration text. invalidateAll() sets bit 0x4, which also falls in the 0x6 mask, so a full
 * rebind formats the duration too, from 0 when no message is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lorvavan.chat.module.chat.content.adapter.SendStateView;
import com.lorvavan.chat.ui.widgets.recorder.ProgressLinearLayout;
import com.lorvavan.chat.ui.widgets.recorder.VoiceLineReplayView;
import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;
import app.chat.message2.CallMessage;

public final class VoiceMessageBinding extends VoiceMessageItemBinding {

    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        // Slot 1 has no id entry here, yet the superclass still receives it as the duration text.
        idToIndexMap.put(R.id.send_state, 2);
        idToIndexMap.put(R.id.message_content, 3);
        idToIndexMap.put(R.id.player, 4);
    }

    public long mDirtyFlags = -1L;

    public VoiceMessageBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndexMap));
    }

    private VoiceMessageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Argument order: slot 0 root frame, 3 progress layout, 4 replay view, 2 send-state view,
        // 1 duration text.
        super(bindingComponent, root, (FrameLayout) bindings[0], (ProgressLinearLayout) bindings[3],
                (VoiceLineReplayView) bindings[4], (SendStateView) bindings[2], (TextView) bindings[1]);
        rootFrame.setTag(null);
        durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Shows the formatted duration of the bound message.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long viewModelDuration;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Default duration used when no message is bound.
            viewModelDuration = 0;
            mDirtyFlags = 0;
        }
        CallMessage viewModel = mViewModel;
        // 0x6 combines the message bit 0x2 and the full-rebind bit 0x4.
        long viewModelChanged = dirtyFlags & 0x6L;
        // Example: after invalidateAll() with no message the flags are 0x4, the mask is non-zero
        // and 0 is passed to formatAudioDuration(); with neither bit set the text stays null and
        // is not applied.
        String viewModelDurationText = viewModelChanged != 0
                ? TimeFormatter.formatAudioDuration(viewModel != null ? viewModel.duration : viewModelDuration)
                : null;
        if (viewModelChanged != 0) {
            TextViewBindingAdapter.setText(durationText, viewModelDurationText);
        }
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            // Id 24 is accepted and cast to String but not stored, so it never triggers a rebind;
            // a non-String value throws here.
            String selectPage = (String) variable;
        } else {
            // Any id other than 24 or 38 returns false.
            if (38 != variableId) {
                return false;
            }
            mViewModel = (CallMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(38);
            requestRebind();
        }
        return true;
    }

    // Whether any bindings are pending.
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
