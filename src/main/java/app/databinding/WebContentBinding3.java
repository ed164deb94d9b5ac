/*
 * Binds a web page layout to WebContentBinding2; the layout has two included layouts, a toolbar
 * and a billing progress view, plus a spacer and a WebView. The includes are bound as child
 * bindings: invalidateAll, hasPendingBindings and executeBindings each pass through to both of
 * them. Field changes at index 0 set bit 0x1, changes at index 1 set bit 0x2, and invalidateAll
 * sets 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.parau.pro.videochat.R;

public final class WebContentBinding3 extends WebContentBinding2   {
    /**
     * Six slots in all; the includes table says which slots hold included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // The layout in slot 0 includes the toolbar layout, whose binding lands in slot 2.
        INCLUDES.setIncludes(0, new String[] { "toolbar" }, new int[] { 2 }, new int[] { R.layout.toolbar });
        // The layout in slot 1 includes the billing progress layout, whose binding lands in slot
        // 3.
        INCLUDES.setIncludes(1, new String[] { "layout_billing_progress" }, new int[] { 3 }, new int[] { R.layout.layout_billing_progress });
        VIEW_ID_MAP = new SparseIntArray();
        // The spacer and the WebView are found by id in slots 4 and 5.
        VIEW_ID_MAP.put(R.id.space, 4);
        VIEW_ID_MAP.put(R.id.wv_content, 5);
    }

    public long dirtyFlags = -1L;

    public WebContentBinding3(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private WebContentBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (SingleTextBinding3) bindings[3], (Space) bindings[4], (IconTextBinding) bindings[2], (LinearLayout) bindings[0], (WebView) bindings[5]);
        ((FrameLayout) bindings[1]).setTag(null);
        // Makes both included bindings children of this one.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        this.linearContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full rebind, and the includes are invalidated as well so that they
            // redraw too.
            dirtyFlags = 0x4L;
        }
        this.footerInclude.invalidateAll();
        this.headerInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, even when this binding's own
        // flags are zero.
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int bindingIndicesbindingIndex, Object ni, int fieldId) {
        switch (bindingIndicesbindingIndex) {
            case 0 : {
                SingleTextBinding3 header = (SingleTextBinding3) ni;
                boolean dirty = false;
                // Only field id 0 sets bit 0x1; any other field id returns false and changes
                // nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                        dirty = true;
                    }
                }
                return dirty;
            }
            case 1 : {
                IconTextBinding footer = (IconTextBinding) ni;
                return onChangeFooterInclude(fieldId);
            }
            default:
                return false;
        }
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
        // The includes rebind only after this binding's flags are cleared, and executeBindingsOn
        // runs the pending bindings of each one.
        executeBindingsOn(this.footerInclude);
        executeBindingsOn(this.headerInclude);
    }
    public final boolean onChangeFooterInclude(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 tracks the footer include, and returning true tells the caller that the
                // change was taken.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
