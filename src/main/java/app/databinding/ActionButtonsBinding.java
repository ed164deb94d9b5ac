/*
 * Binds two string labels onto a pair of state-animator buttons inside a linear container. Each
 * setter stores its label, sets a dirty bit (1 for the left label, 2 for the right) and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, then pushes only the
 * changed values to the views. The left button is hidden with GONE when its label is empty, and a
 * full invalidation (bit 4) also removes its state-list animator.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.statelistanimator.StateAnimatorButton;
import com.lorvavan.chat.utility.ViewAnimations;

public final class ActionButtonsBinding extends DualButtonBinding2  {

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    public ActionButtonsBinding(View root, DataBindingComponent bindingComponent) {
        // No id map is passed, so all three slots come from binding tags: slot 0 is the container,
        // and slots 1 and 2 are the cancel and confirm buttons.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActionButtonsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            super(bindingComponent, root, (StateAnimatorButton) bindings[1], (StateAnimatorButton) bindings[2],
                    (LinearLayout) bindings[0]);
        // The views are already mapped, so their inflation tags are cleared.
        cancelButton.setTag(null);
        confirmButton.setTag(null);
        buttonContainer.setTag(null);
        // Storing this binding under the dataBinding id lets the root view be mapped back to it.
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
                // Only bit 4 is needed, because masks 0x5 and 0x6 both include it, so one full
                // pass sets both texts, the visibility and the animator.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setLeftLabel(java.lang.String leftLabel) {
        this.leftLabel = leftLabel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // 5 is the left label's variable id, matching the branch in setVariable.
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public final void setRightLabel(java.lang.String rightLabel) {
        this.rightLabel = rightLabel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id other than 5 or 44 changes nothing and returns false. A value that is not a String
        // throws ClassCastException at the cast.
        if (5 == variableId) {
            setLeftLabel((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setRightLabel((java.lang.String) variable);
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
        // Taking and clearing the flags under the lock means a setter that runs during the view
        // updates sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftLabel = this.leftLabel;
        int leftButtonAndroidVisibleTrue0 = 0;
        java.lang.String rightLabel = this.rightLabel;
        boolean leftButtonAndroidTextEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {
                leftButtonAndroidTextEmpty = TextUtils.isEmpty(leftLabel);
            if((dirtyFlags & 0x5L) != 0) {
                if(leftButtonAndroidTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: a null or zero-length left label gives GONE, and any other text gives
                // VISIBLE.
                leftButtonAndroidVisibleTrue0 = ((leftButtonAndroidTextEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, leftLabel);
            this.cancelButton.setVisibility(leftButtonAndroidVisibleTrue0);
        }
        // This runs only on a full invalidation, so the animator is removed once after
        // construction, not on every label change.
        if ((dirtyFlags & 0x4L) != 0) {
            int zero = ViewAnimations.ZERO;
            this.cancelButton.setStateListAnimator(null);
        }
        // Mask 0x6 fires on a right-label change (2) or a full invalidation (4). The confirm
        // button's visibility is never changed here.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, rightLabel);
        }
    }

}
