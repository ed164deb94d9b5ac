/*
 * Exposes the image, title and text views of a LinearLayout row and binds no values, so any
 * content has to be written through these public view fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

/**
 * Binding of layout/item_web_jump (no variables): its views with ids.
 */
public final class ItemWebJumpBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 in this order; index 0 of the mapped array is the LinearLayout root.
        sViewsWithIds.put(R.id.web_image, 1);
        sViewsWithIds.put(R.id.web_title, 2);
        sViewsWithIds.put(R.id.web_text, 3);
    }

    public final android.widget.ImageView webImage;
    public final android.widget.TextView webTitle;
    public final android.widget.TextView webText;

    public ItemWebJumpBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root plus the three views listed above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemWebJumpBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.webImage = (android.widget.ImageView) bindings[1];
        this.webTitle = (android.widget.TextView) bindings[2];
        this.webText = (android.widget.TextView) bindings[3];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // With no flags or variables, the scheduled pass has nothing to write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports no pending work at any time, even right after invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, since the layout declares no variables.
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
