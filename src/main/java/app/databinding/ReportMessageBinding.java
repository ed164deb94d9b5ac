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

import res.BindingIds;

/**
 * Nine views with ids fill slots 1 to 9, and the root LinearLayout holds slot 0.
 */
public final class ReportMessageBinding extends ImageListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    /**
     * Always returns false, whatever index or field id arrives.
     */
    @Override
    public boolean e0(int index, int fieldId, Object obj) {
        return false;
    }

    /**
     * Accepts every variable and ignores its value, so no dirty bit is ever set here.
     */
    @Override
    public boolean k0(int index, Object obj) {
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
        // 10 slots: the root in slot 0 plus the nine ids mapped in the static block.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views already looked up from the layout.
    private ReportMessageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: slot 1 goes first, then slot 6.
        super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[6], (RoundedImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (RecyclerView) bindings[7], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[9]);
        // -1 marks every bit dirty, but J() replaces it with 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        J();
    }

    @Override
    public void d() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void J() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        h0();
    }

    @Override
    public boolean l() {
        synchronized (this) {
            // Reads the flags under the same lock that d() and J() write them with.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
