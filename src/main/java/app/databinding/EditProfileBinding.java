/*
 * Binds a profile editing layout of fifteen views without any bound data. The constructor maps the
 * views through the id map, passes eleven of them to the parent as typed fields and casts three
 * more only locally. It then schedules one pass that just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class EditProfileBinding extends EditChatBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // maps each bound view id to its index in the bindings array
    static {
        sViewIdMap.put(R.id.bg_view, 1);
        sViewIdMap.put(R.id.user_avatar, 2);
        sViewIdMap.put(R.id.avatar_add_button, 3);
        sViewIdMap.put(R.id.tv_0, 4);
        sViewIdMap.put(R.id.et_nickname, 5);
        sViewIdMap.put(R.id.illegal_nickname_tip, 6);
        sViewIdMap.put(R.id.tv_1, 7);
        sViewIdMap.put(R.id.tv_birthday, 8);
        sViewIdMap.put(R.id.age_tip, 9);
        sViewIdMap.put(R.id.confirm_button, 10);
        sViewIdMap.put(R.id.iv_close, 11);
        sViewIdMap.put(R.id.space_bottom, 12);
        sViewIdMap.put(R.id.mask_loading, 13);
        sViewIdMap.put(R.id.progress2, 14);
    }

    public EditProfileBinding(View root, DataBindingComponent bindingComponent) {
        // Fifteen slots: slots 1 to 14 come from the id map, and slot 0 holds the ConstraintLayout
        // root.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewIdMap));
    }

    private EditProfileBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Views go to the parent in its own parameter order, not in slot order, so these indices
        // must match both the id map and that order.
        super(bindingComponent, root, (TextView) bindings[9], (View) bindings[1], (TextView) bindings[10], (EditText) bindings[5], (TextView) bindings[6], (ImageView) bindings[11], (ConstraintLayout) bindings[13], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (RoundedImageView) bindings[2]);
        // views that are looked up but not kept as fields
        ImageView avatarAddButton = (ImageView) bindings[3];
        // Each of these casts runs even though the result is dropped, so a view of another type
        // under that id throws ClassCastException while the binding is built.
        ProgressBar progressBar = (ProgressBar) bindings[14];
        Space spaceBottom = (Space) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id as handled and stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag that hasPendingBindings checks.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;

}
