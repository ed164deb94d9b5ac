/*
 * Binds a show screen layout to WindowsBinding: a ConstraintLayout root with a start button text,
 * a report icon, a WindowsView, a show text and spacers. Since no variables are stored, a pass is
 * pending only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.show.view.WindowsView;
import com.parau.pro.videochat.R;


public final class WindowsShowBinding extends WindowsBinding {
    public static final SparseIntArray sIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    static {
        // The six ids fill slots 1 to 6 of the seven-slot array, with slot 0 being the root.
        sIdMap.put(R.id.space, 1);
        sIdMap.put(R.id.tv_show, 2);
        sIdMap.put(R.id.iv_report, 3);
        sIdMap.put(R.id.windows, 4);
        sIdMap.put(R.id.btn_start, 5);
        sIdMap.put(R.id.bottom_space, 6);
    }

    public WindowsShowBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sIdMap));
    }

    private WindowsShowBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        // Base argument order: btn_start (slot 5), iv_report (3), root (0), space (1), tv_show
        // (2), windows (4).
        super(
                dataBindingComponent,
                view,
                (TextView) mapBindings[5],
                (ImageView) mapBindings[3],
                (ConstraintLayout) mapBindings[0],
                (Space) mapBindings[1],
                (TextView) mapBindings[2],
                (WindowsView) mapBindings[4]);

        Space space = (Space) mapBindings[6];

        // Clears the layout tag on container, then setRootTag records this binding on the root so
        // the library can find it from the view.
        this.container.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does, and it turns hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
