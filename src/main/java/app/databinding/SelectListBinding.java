/*
 * Binds a selection list screen to RecyclerBinding6, whose one variable is a click listener with
 * id 45. Setting it marks bit 1 and requests a rebind; executeBindings then attaches that same
 * listener to both the icon and the button, so one handler receives clicks from both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.onerecycler.OneRecyclerView;

import com.parau.pro.videochat.R;


public final class SelectListBinding extends RecyclerBinding6 {
    public static final SparseIntArray sIdMap = new SparseIntArray();
    /**
     * Bit 1 marks a new click listener and bit 2 a full invalidate; mask 3 in executeBindings
     * covers both.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 45 returns false and leaves the state unchanged.
        if (45 != variableId) {
            return false;
        }

        // A null value is stored too, and is then set on both views.
        this.clickListener = (View.OnClickListener) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();

        return true;
    }

    static {
        // The five ids fill slots 3 to 7; the root, icon and button take slots 0 to 2 through
        // their layout tags.
        sIdMap.put(R.id.title, 3);
        sIdMap.put(R.id.select_count, 4);
        sIdMap.put(R.id.fl_list, 5);
        sIdMap.put(R.id.orv, 6);
        sIdMap.put(R.id.progress, 7);
    }

    public SelectListBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sIdMap));
    }

    private SelectListBinding(View view, DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        // Base argument order: icon, button, recycler (slot 6), progress bar (slot 7), root,
        // select count (slot 4), title (slot 3).
        super(
                dataBindingComponent,
                view,
                (ImageView) mapBindings[1],
                (Button) mapBindings[2],
                (OneRecyclerView) mapBindings[6],
                (ProgressBar) mapBindings[7],
                (ConstraintLayout) mapBindings[0],
                (TextView) mapBindings[4],
                (TextView) mapBindings[3]);

        FrameLayout frameLayout = (FrameLayout) mapBindings[5];

        this.icon.setTag(null);

        this.button.setTag(null);

        this.container.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        View.OnClickListener onClickListener;

        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The listener is read after the flags are cleared, so a listener set during this pass
        // marks bit 1 again and gets its own pass.
        onClickListener = this.clickListener;

        if ((j & 3) != 0) {
            this.icon.setOnClickListener(onClickListener);

            this.button.setOnClickListener(onClickListener);
        }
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
