/*
 * Binds a gift panel layout with thirteen mapped views and hands eleven of them to the base class
 * as typed fields. The root LinearLayout in slot 0 and the coin image in slot 7 are checked by
 * cast but not kept. It declares no variables and observes no fields, so its binding cycle only
 * sets and clears one pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvavan.chat.ui.widgets.GradientStrokeView;
import com.lorvavan.chat.ui.widgets.WrapContentViewPager;
import com.parau.pro.videochat.R;

public final class GiftPanelBinding extends TabPagerBinding2 {

    /**
     * Twelve ids fill slots 1 to 12. With the root in slot 0, the array passed to mapBindings has
     * 13 entries.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.v_touch, 1);
        viewIdMap.put(R.id.cl_container, 2);
        viewIdMap.put(R.id.tv_gift_hint, 3);
        viewIdMap.put(R.id.tab_layout, 4);
        viewIdMap.put(R.id.view_pager, 5);
        viewIdMap.put(R.id.bottom_content, 6);
        viewIdMap.put(R.id.iv_coins_small, 7);
        viewIdMap.put(R.id.tv_coins, 8);
        viewIdMap.put(R.id.view_recharge, 9);
        viewIdMap.put(R.id.stroke, 10);
        viewIdMap.put(R.id.count_down_view, 11);
        viewIdMap.put(R.id.tv_count_down, 12);
    }

    public GiftPanelBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIdMap));
    }

    private GiftPanelBinding(View view, DataBindingComponent bindingComponent, Object[] os) {
        // The arguments follow the base constructor's order, not slot order. For example, slot 6,
        // the bottom content, comes first.
        super(bindingComponent, view, (LinearLayout) os[6], (FrameLayout) os[2], (LinearLayout) os[11], (GradientStrokeView) os[10], (TabLayout) os[4], (TextView) os[8], (TextView) os[12], (TextView) os[3], (View) os[1], (WrapContentViewPager) os[5], (ConstraintLayout) os[9]);
        // only checks the view type, the view is not kept
        ImageView coinsImage = (ImageView) os[7];
        ((LinearLayout) os[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the pending bit, so hasPendingBindings reports true until the scheduled pass clears
        // it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Returns true for every id without storing anything.
        return true;
    }
}
