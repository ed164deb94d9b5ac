/*
 * Binds one list row, a text view and an image view under a FrameLayout root, with no variable
 * values. Its two view fields are the only output; invalidation and execution do nothing.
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

/**
 * One report reason row: its text and the mark shown while it is the chosen reason.
 */
public final class LayoutItemReportBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The text gets slot 1 and the check image slot 2, so the mapped array needs three
        // entries.
        sViewsWithIds.put(R.id.tv_report_content, 1);
        sViewsWithIds.put(R.id.iv_report_check, 2);
    }

    public final TextView contentText;
    public final ImageView checkView;

    public LayoutItemReportBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutItemReportBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts must match the layout's view types, or construction fails with
        // ClassCastException.
        this.contentText = (TextView) bindings[1];
        this.checkView = (ImageView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty flags are tracked, so there is never pending work to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
