/*
 * Exposes two views from a FrameLayout root, a container typed as plain View and an ImageView, and
 * binds no values. All data-binding hooks are empty, so the binding serves only as a typed view
 * lookup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

/**
 * Binding of layout/layout_show_support (no variables): its views with ids.
 */
public final class LayoutShowSupportBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Container at slot 1, image at slot 2 and root at 0: three slots in total, matching the
        // mapBindings call below.
        sViewsWithIds.put(R.id.cl_screen_shot, 1);
        sViewsWithIds.put(R.id.iv_screen_shot, 2);
    }

    public final android.view.View clScreenShot;
    public final android.widget.ImageView ivScreenShot;

    public LayoutShowSupportBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutShowSupportBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Only the View type is required here, so any view class at that id fits.
        this.clScreenShot = (android.view.View) bindings[1];
        this.ivScreenShot = (android.widget.ImageView) bindings[2];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is tracked, so this stays false even after invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
