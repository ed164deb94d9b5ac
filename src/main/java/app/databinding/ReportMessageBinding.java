/*
 * Binds a layout of nine id-mapped views, among them a RoundedImageView and a RecyclerView, to the
 * ImageListBinding base, and applies no values of its own. The constructor maps ten slots, clears
 * the tag on the slot-0 LinearLayout, stores this binding on the root with setRootTag and calls
 * invalidateAll, which leaves one rebind pending. setVariable accepts any id without storing it.
 * executeBindings only resets the flags, after which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;


public final class ReportMessageBinding extends ImageListBinding {
    /**
     * Slots 1 to 9 follow the order of the put calls below; slot 0 is the LinearLayout whose tag
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and keeps nothing.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.reportMsgTitle, 3);
        sViewsWithIds.put(R.id.msgText, 4);
        sViewsWithIds.put(R.id.msgPic, 5);
        sViewsWithIds.put(R.id.ll_images, 6);
        sViewsWithIds.put(R.id.rv_report, 7);
        sViewsWithIds.put(R.id.view_report, 8);
        sViewsWithIds.put(R.id.view_report_and_block, 9);
    }

    public ReportMessageBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private ReportMessageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots go to the base in its parameter order: 1, 6, 5, 4, 3, 7, 2, 8, 9. The five
        // TextViews (slots 4, 3, 2, 8, 9) would accept one another's slots without a cast error,
        // so their order is kept by hand.
        super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[6], (RoundedImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (RecyclerView) bindings[7], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[9]);
        // -1 marks every bit dirty, but invalidateAll() replaces it with 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that executeBindings() and invalidateAll() write them with.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
