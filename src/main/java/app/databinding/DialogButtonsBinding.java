/*
 * Binds a card with a title text and two buttons to a permission item and a shared click listener.
 * setViewModel() and setClickListener(), or setVariable() with ids 47 and 45, store a value, set
 * bit 0x1 or 0x2, notify and request a rebind. executeBindings() then takes and clears the flags
 * under the lock and updates only the views whose bits are set: both buttons get the listener and
 * the text view gets the item's title resource. invalidateAll() sets bit 0x4, which makes both
 * branches run.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import permission.ui.PermissionItem;

public final class DialogButtonsBinding extends DualButtonBinding {

    public long mDirtyFlags = -1L;
    /**
     * Holds the view from slot 1, which shows the bound item's title resource.
     */
    public final TextView countView;

    public DialogButtonsBinding(View view, DataBindingComponent bindingComponent) {
        // With no id map, the four slots are filled from tagged views only: the card at 0, the
        // title text at 1 and the buttons at 2 and 3.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private DialogButtonsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[2], (Button) bindings[3]);
        confirmButton.setTag(null);
        cancelButton.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        countView = (TextView) bindings[1];
        countView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind flag; executeBindings() masks with 0x5 and 0x6, so it
            // triggers both the title and the listener updates.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // Applies the click listener and the title of the bound item.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PermissionItem viewModel = this.mViewModel;
        final View.OnClickListener clickListener = this.mClickListener;
        // 0x5 selects the view-model bit or the full-rebind bit; for example, after only
        // setViewModel() the flags are 0x1, so the title updates but the listeners are left alone.
        long viewModelChanged = dirtyFlags & 0x5;
        // A null item, or a pass where neither bit is set, leaves the resource id at 0.
        int viewModelTitleRes = viewModelChanged != 0 && viewModel != null ? viewModel.titleRes : 0;
        // 0x6 selects the listener bit or the full-rebind bit; the same listener goes on both
        // buttons, so a click on either reaches it with the clicked view.
        if ((dirtyFlags & 0x6) != 0) {
            confirmButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
        }
        if (viewModelChanged != 0) {
            this.countView.setText(viewModelTitleRes);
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
        // Id 47 is the view model and 45 the click listener; any other id returns false and
        // changes nothing.
        if (47 == variableId) {
            setViewModel((PermissionItem) variable);
        } else {
            if (45 != variableId) {
                return false;
            }
            setClickListener((View.OnClickListener) variable);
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

    /**
     * @param clickListener The new value, or null to set it to null.
     */
    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    /**
     * @param viewModel The new value, or null to set it to null.
     */
    @Override
    public final void setViewModel(PermissionItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }
}
