/*
 * Binds a layout whose RoundFrameLayout root holds three ImageViews and a GradientStrokeView,
 * found in slots 1 to 4 through viewIdMap. The views go to the GradientStrokeBinding superclass
 * with the gradient view first. It binds no data: setVariable() ignores its value and
 * onFieldChange() returns false. The dirty flag therefore only tracks whether a requested rebind
 * pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.GradientStrokeView;
import com.lorvavan.chat.ui.widgets.RoundFrameLayout;
import com.parau.pro.videochat.R;


public final class GradientAlbumBinding extends GradientStrokeBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1;

    public GradientAlbumBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0, found by its tag since it has no viewIdMap entry, plus the
        // four ids below. An id the layout lacks leaves its slot null.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private GradientAlbumBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order is slot 4 (gradient), then 1, 2 and 3 (iv_album, iv_cover, iv_lock). The three
        // ImageViews share a type, so swapping them would compile but bind the wrong views.
        super(bindingComponent, root, (GradientStrokeView) bindings[4], (ImageView) bindings[1],
                (ImageView) bindings[2], (ImageView) bindings[3]);
        ((RoundFrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll() sets the flags to 1, so hasPendingBindings() reports pending work until executeBindings() first clears them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the single dirty bit this class uses.
            dirtyFlags = 1;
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.iv_album, 1);
        viewIdMap.put(R.id.iv_cover, 2);
        viewIdMap.put(R.id.iv_lock, 3);
        viewIdMap.put(R.id.gradient, 4);
    };

}
