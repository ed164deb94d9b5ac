/*
 * Binds a ConstraintLayout root holding a VoiceLineView and a ProgressBar; all three, slot 0
 * included, go to VoiceRecordBinding. No variables are bound: setVariable accepts any index, and a
 * rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.recorder.VoiceLineView;
import com.parau.pro.videochat.R;


public final class VoiceWaveBinding extends VoiceRecordBinding  {

    /**
     * Wave and progress take slots 1 and 2; slot 0 is the root, giving the size 3 below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.wave, 1);
        viewIds.put(R.id.progress, 2);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public VoiceWaveBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private VoiceWaveBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[2], (ConstraintLayout) bindings[0], (VoiceLineView) bindings[1]);

        // this.root names a field, not the root parameter; clearing its tag drops the layout tag
        // mapBindings matched on.
        this.root.setTag(null);

        // Stores this binding on root for later lookup by view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets flag 1 before requestRebind. executeBindings later only clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object handler) {
        // Accepts every index and ignores handler.
        return true;
    }
}
