/*
 * Binds a voice message row: a container, a progress layout, a replay view, a separator and a
 * duration text. setVariable stores a CallMessage and raises bit 0x1, and invalidateAll raises bit
 * 0x2. executeBindings then hides the separator for played messages and writes the formatted
 * duration.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.message2.CallMessage;

import com.lorvavan.chat.ui.widgets.recorder.ProgressLinearLayout;
import com.lorvavan.chat.ui.widgets.recorder.VoiceLineReplayView;
import com.lorvavan.chat.utility.TimeFormatter;
import com.parau.pro.videochat.R;

public final class VoiceMessageBinding2 extends VoiceReplayBinding {

    // layout view id -> index in the mapped bindings array
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 marks every bit pending until the first pass.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 0 to 2 are not listed here and are filled from layout tags.
        viewIds.put(R.id.messageContent, 3);
        viewIds.put(R.id.player, 4);
    }

    public VoiceMessageBinding2(View root, DataBindingComponent bindingComponent) {
        // Five slots: three tagged views at 0 to 2, and the progress layout and player at 3 and 4.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private VoiceMessageBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent gets the slots in the order 0, 3, 4, 2, 1.
        super(bindingComponent, root, (FrameLayout) bindings[0], (ProgressLinearLayout) bindings[3],
                (VoiceLineReplayView) bindings[4], (View) bindings[2], (TextView) bindings[1]);
        // The three views found by tag have those tags cleared once they are mapped.
        container.setTag(null);
        separator.setTag(null);
        durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a variable set during the pass
            // raises bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // callMessage.played ? View.GONE : View.VISIBLE
        int callMessageHiddenViewGONEViewVISIBLE = 0;
        // callMessage
        CallMessage callMessage = playbackModel;
        // formatted callMessage.duration
        String callMessageDurationText;

        // Both the visibility and the text are recomputed when bit 0x1 or 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean callMessageHidden;
            long callMessageDuration;
            if (callMessage != null) {
                callMessageHidden = callMessage.played;
                callMessageDuration = callMessage.duration;
            } else {
                callMessageDuration = 0L;
                callMessageHidden = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= callMessageHidden ? 0x8L : 0x4L;
            }
            // For example, played true gives GONE; otherwise the initial value 0, which equals
            // View.VISIBLE, is kept.
            if (callMessageHidden) {
                callMessageHiddenViewGONEViewVISIBLE = View.GONE;
            }
            // The long duration is passed unchanged to TimeFormatter.formatAudioDuration.
            callMessageDurationText = TimeFormatter.formatAudioDuration(callMessageDuration);
        } else {
            // This null is never applied, because the setters below run only under the same mask.
            callMessageDurationText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are updated together, only when the mask matched.
            this.separator.setVisibility(callMessageHiddenViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.durationText, callMessageDurationText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 mask still catches.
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
        // 38 is the binding id of the callMessage variable
        if (38 == variableId) {
            // A value that is not a CallMessage throws ClassCastException; null is accepted and
            // shown as an unplayed, zero-length message.
            playbackModel = (CallMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Observers of property 38 are notified before the rebind is scheduled.
            notifyPropertyChanged(38);
            requestRebind();
        } else {
            // Unknown ids are reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
