package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

import app.bindingtags.TagKeys;

/**
 * Binds clickListener onto chatEntryView.
 */
public final class ChatEntryBinding2 extends ChatEntryBinding {

    public long dirtyFlags = -1L;

    public ChatEntryBinding2(View view, DataBindingComponent bindingComponent) {
        Object[] os = ViewDataBinding.W(bindingComponent, view, 2, null, null);
        // os[1] must be the entry view and os[0] the root. If they are swapped, the casts fail at
        // runtime.
        super(bindingComponent, view, (ChatEntryView) os[1], (ConstraintLayout) os[0]);
        chatEntryView.setTag(null);
        rootLayout.setTag(null);
        view.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        h0();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener data = clickListener;

        // Either a new listener (bit 0) or a full rebind (bit 1) reapplies it. A null listener is
        // applied as well.
        if ((dirtyFlags & 3L) != 0) {
            chatEntryView.setOnClickListener(data);
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean e0(int localFieldId, int id1, Object observable) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean k0(int applyFlag, Object object) {
        // Id 45 goes through setClickListener, so the flag and change notice are set in one place.
        if (45 == applyFlag) {
            setClickListener((View.OnClickListener) object);
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The field is set before the dirty bit, so the next d reads the new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        h0();
    }
}
