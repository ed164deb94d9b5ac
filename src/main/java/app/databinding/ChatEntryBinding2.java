/*
 * Binds a layout whose root ConstraintLayout holds a ChatEntryView, and applies one click listener
 * to that inner view rather than to the root. No id map is given to mapBindings, so both views
 * come from their binding tags: the root in slot 0 and the entry view in slot 1. invalidateAll
 * sets bit 1 and setClickListener adds bit 0. executeBindings clears both bits and rewrites the
 * listener if either was set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.activities.view.ChatEntryView;

public final class ChatEntryBinding2 extends ChatEntryBinding {

    public long dirtyFlags = -1L;

    public ChatEntryBinding2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ChatEntryBinding2(View view, DataBindingComponent bindingComponent, Object[] os) {
        super(bindingComponent, view, (ChatEntryView) os[1], (ConstraintLayout) os[0]);
        // Clears the binding tags that mapBindings read from the layout.
        chatEntryView.setTag(null);
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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

        View.OnClickListener data = clickListener;

        // Mask 3 matches either bit. For example, flags 1 after the setter or 2 after
        // invalidateAll both pass, while 0 skips the write.
        if ((dirtyFlags & 3L) != 0) {
            chatEntryView.setOnClickListener(data);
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
        if (45 == applyFlag) {
            setClickListener((View.OnClickListener) object);
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The field is set before the dirty bit, so the next executeBindings reads the new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Tells property-change callbacks on this binding that id 45 changed. The view itself
        // updates only when the requested rebind runs.
        notifyPropertyChanged(45);
        requestRebind();
    }
}
