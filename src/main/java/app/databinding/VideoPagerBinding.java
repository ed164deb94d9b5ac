package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.lorvavan.chat.ui.widgets.AppearLottieAnimationView;
import com.lorvavan.chat.ui.widgets.animtebtn.BasicButtonLayout;
import com.lorvavan.chat.ui.widgets.video.ExoVideoView;
import com.parau.pro.videochat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class VideoPagerBinding extends VipPagerBinding {

    /**
     * Slot 0 is the root; these twelve ids fill slots 1 to 12, so mapBindings is asked for 13.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.ViewIds.video_view, 1);
        viewIdIndexes.put(R.ViewIds.container, 2);
        viewIdIndexes.put(R.ViewIds.video_mask, 3);
        viewIdIndexes.put(R.ViewIds.view_pager, 4);
        viewIdIndexes.put(R.ViewIds.ci_indicator, 5);
        viewIdIndexes.put(R.ViewIds.background, 6);
        viewIdIndexes.put(R.ViewIds.dummy_guideline, 7);
        viewIdIndexes.put(R.ViewIds.sub_item, 8);
        viewIdIndexes.put(R.ViewIds.progress_bar, 9);
        viewIdIndexes.put(R.ViewIds.layout_buy, 10);
        viewIdIndexes.put(R.ViewIds.real_sub, 11);
        viewIdIndexes.put(R.ViewIds.iv_close, 12);
    }

    public long dirtyFlags = -1L;

    public VideoPagerBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private VideoPagerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot order: the background (slot
        // 6) is first and the root (slot 0) sixth. Each cast must match the view type in that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root,
                (View) bindings[6],
                (BasicButtonLayout) bindings[12],
                (ShadowLayout) bindings[10],
                (AppearLottieAnimationView) bindings[9],
                (TextView) bindings[11],
                (ConstraintLayout) bindings[0],
               (RecyclerView) bindings[8],
               (ImageView) bindings[3],
               (ExoVideoView) bindings[1],
               (CycleViewPager2) bindings[4]

                );
        // infoLayout is slot 0, so this clears the root's tag.
        this.infoLayout.setTag(null);

        root.setTag(bindingtags.TagKeys.dataBinding, this);
        J();
    }

    /**
     * Sets the flag under the lock, then calls h0() after releasing it.
     */
    @Override
    public final void J() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        h0();
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean e0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Resets to 0, after which l() returns false.
     */
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
