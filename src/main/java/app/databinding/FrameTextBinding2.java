/*
 * Binds a FrameLayout with one title TextView to a TextMessage and shows the message's text.
 * setVariable with id 37 stores the message in the inherited textView field, sets bit 0 and
 * requests a rebind, while invalidateAll sets bit 1. executeBindings reads and clears the bits
 * under the lock, then writes the text only if either bit was set, so a pass with nothing pending
 * leaves the view untouched.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.TextMessage;

public final class FrameTextBinding2 extends TextHolderBinding {

    public long dirtyFlags = -1L;
    /**
     * Kept here rather than in the base class, and it is the only view this binding writes to.
     */
    public final TextView titleText;

    public FrameTextBinding2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private FrameTextBinding2(View view, DataBindingComponent bindingComponent, Object[] os) {
        super(view, bindingComponent);
        ((FrameLayout) os[0]).setTag(null);
        titleText = (TextView) os[1];
        titleText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 makes the next executeBindings write the view even when no message has been set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A null message gives null text, which clears the title.
        TextMessage data = (TextMessage) textView;
        // Mask 3 covers both bits. For example, 2 after invalidateAll or 1 after setVariable both give a nonzero
        // result.
        long changedFlags = dirtyFlags & 3L;
        String stringValue = changedFlags != 0L && data != null ? data.text : null;

        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(titleText, stringValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int id1) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int applyFlag, Object object) {
        if (37 == applyFlag) {
            // The cast rejects anything other than a TextMessage. Null passes, and the next pass
            // then clears the title.
            textView = (TextMessage) object;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }
}
