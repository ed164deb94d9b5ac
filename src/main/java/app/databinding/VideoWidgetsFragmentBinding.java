/*
 * Binds a layout with a LinearLayout root holding a view pager in slot 1 and a page indicator in
 * slot 2, and passes both to the GiftFooterBinding base, which keeps them. It has no variables and
 * no dirty flags, so a scheduled rebind changes nothing and hasPendingBindings always reports
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;

/**
 * Binding of layout/video_widgets_fragment (one page of the call's gift panel: the props pager and
 * its page indicator; no variables).
 */
public final class VideoWidgetsFragmentBinding extends GiftFooterBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so these two ids fill slots 1 and 2 of the array of size 3.
        sViewsWithIds.put(com.parau.pro.videochat.R.id.view_pager, 1);
        sViewsWithIds.put(com.parau.pro.videochat.R.id.indicator, 2);
    }

    public VideoWidgetsFragmentBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private VideoWidgetsFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base takes the indicator before the pager, the reverse of their slot order.
        super(bindingComponent, root, (ViewPagerIndicator) bindings[2], (RtlViewPager) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because nothing is ever marked dirty.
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
