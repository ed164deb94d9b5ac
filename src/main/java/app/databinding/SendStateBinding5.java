/*
 * Binds a layout whose FrameLayout container holds a status ImageView and a SendStateView. A
 * StickerMessage set as variable id 38 supplies a sticker id, and executeBindings() passes it to
 * ImageBindingAdapter.loadCategoryIcon for the status icon. Both setVariable() and invalidateAll()
 * set dirty bits and call requestRebind(), so the icon is loaded on a later pass, not during the
 * call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.content.adapter.SendStateView;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

import app.chat.message2.StickerMessage;

public final class SendStateBinding5 extends SendStateBinding4 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public SendStateBinding5(View root, DataBindingComponent bindingComponent) {
        // Three slots: only send_state (slot 2) is in viewIdMap. The container and status icon at
        // 0 and 1 are found by tag, which is why their tags are cleared below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private SendStateBinding5(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (SendStateView) bindings[2],
                (ImageView) bindings[1]);
        container.setTag(null);
        statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing under the lock means a setVariable() during the pass leaves a
            // new bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, so a concurrent setVariable() cannot swap it between the null
        // check and the field read.
        StickerMessage viewModel = this.viewModel;
            // A null model yields a null id, which is still passed to the adapter when a reload is
            // due.
            final String viewModelStickerId = (viewModel != null) ? viewModel.stickerId : null;

        // Bit 0x1 means a new viewModel and bit 0x2 means the full rebind from invalidateAll(); either one
        // reloads the icon. For example, the flags are 2 right after construction, so the first
        // pass loads with a null id.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadCategoryIcon(statusIcon, viewModelStickerId);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending 0x1 bit. The 0x3 test in executeBindings()
            // still covers it, and the current viewModel is read there anyway.
            dirtyFlags = 2;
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
    public final boolean setVariable(int variableId, final Object variable) {
        if (38 == variableId) {
            viewModel = (StickerMessage) variable;
            // This only sets bit 0x1. The icon itself is applied in executeBindings() on the next pass.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(38);
            requestRebind();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.send_state, 2);
    };

}
