package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the nickname variable, id 61, to the name text view. It is the only variable here.
 */
public final class ReportItemBinding extends ProfileHeaderBinding2  {

    /**
     * Slot 1 has no entry here, yet the constructor reads it as a TextView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.back, 2);
        viewIds.put(R.id.cl_container, 3);
        viewIds.put(R.id.iv_icon, 4);
        viewIds.put(R.id.ll_content, 5);
        viewIds.put(R.id.ll_anchor_online, 6);
        viewIds.put(R.id.iv_anchor_online, 7);
        viewIds.put(R.id.tv_anchor_online, 8);
        viewIds.put(R.id.report, 9);
    }

    /**
     * -1 sets both flag bits until the constructor's invalidateAll call narrows them to 2.
     */
    public long dirtyFlags = -1L;

    public ReportItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // 10 slots: root at 0 and ids 1 through 9.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private ReportItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[1],
                (RoundedImageView) bindings[7], (RoundedImageView) bindings[4], (LinearLayout) bindings[6],
                (ImageView) bindings[9], (TextView) bindings[8]);

        LinearLayout llContent = (LinearLayout) bindings[5];
        name.setTag(null);
        FrameLayout rootView = (FrameLayout) bindings[0];

        rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock. A setNickname arriving afterwards leaves
        // bit 0 set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the lock is released, from the field setNickname assigns before setting its
        // bit.
        String nickname = this.mNickname;
        // bit 0: nickname changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // With flags 2 from invalidateAll, 2 & 3 = 2, so the text is written even before any nickname is
            // set.
            TextViewBindingAdapter.setText(this.name, nickname);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, distinct from bit 0, which setNickname uses.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object handler) {
        boolean returnValue = true;
        // 61 is the nickname id that setNickname also passes to notifyPropertyChanged. Any other
        // id returns false.
        switch (index) {
            case 61: {
                // The cast throws ClassCastException for a non-String value. Null passes through.
                setNickname((String) handler);
                return true;
            }
            default: {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Set the variable for the nickname field.
     * @param nickname The new value.
     */
    @Override
    public final void setNickname(@Nullable final String nickname) {
        // The field is set before the flag, so executeBindings sees the new value once bit 0 is set.
        this.mNickname = nickname;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners are notified for id 61 before requestRebind is called on the superclass.
        notifyPropertyChanged(61);
        super.requestRebind();
    }
}
