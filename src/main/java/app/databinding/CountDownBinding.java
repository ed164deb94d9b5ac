/*
 * Binds a count-down layout with a clock image and a text view, but declares no variables, so its
 * binding cycle only tracks a pending flag. The constructor passes the count-down text to the base
 * class, checks the clock and root view types, tags the root with this binding and schedules a
 * rebind. executeBindings writes nothing to the views. It only clears the flag so that
 * hasPendingBindings turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class CountDownBinding extends TitleItemBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Two ids fill slots 1 and 2 after the root in slot 0, so the array size is 3.
        viewIdMap.put(R.id.iv_clock, 1);
        viewIdMap.put(R.id.tv_count_down, 2);
    }

    public CountDownBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private CountDownBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        super(bindingComponent, view, (TextView) os[2]);
        // only checks the view type, the view is not kept
        ImageView clockImage = (ImageView) os[1];
        ((FrameLayout) os[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single pending bit. hasPendingBindings reports true until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
        // Accepts every variable id and ignores the object, so nothing is stored and nothing is
        // marked dirty.
        return true;
    }
}
