/*
 * Binds a layout holding an ExoVideoView, a video mask, a CycleViewPager2, a RecyclerView, a
 * progress animation and buy and close controls. It maps twelve ids once and passes ten of the
 * mapped entries, root included, to the VipPagerBinding constructor. No variables are bound. A
 * dirty flag guarded by the object's monitor is set by invalidateAll(), cleared by
 * executeBindings() and read by hasPendingBindings().
 */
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
     * Index numbers must match the indexes cast in the private constructor. For example, iv_close
     * is 12, so bindings[12] is cast to BasicButtonLayout.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.video_view, 1);
        viewIdIndexes.put(R.id.container, 2);
        viewIdIndexes.put(R.id.video_mask, 3);
        viewIdIndexes.put(R.id.view_pager, 4);
        viewIdIndexes.put(R.id.ci_indicator, 5);
        viewIdIndexes.put(R.id.background, 6);
        viewIdIndexes.put(R.id.dummy_guideline, 7);
        viewIdIndexes.put(R.id.sub_item, 8);
        viewIdIndexes.put(R.id.progress_bar, 9);
        viewIdIndexes.put(R.id.layout_buy, 10);
        viewIdIndexes.put(R.id.real_sub, 11);
        viewIdIndexes.put(R.id.iv_close, 12);
    }

    /**
     * All bits start set, so a rebind reads as pending before the first executeBindings().
     */
    public long dirtyFlags = -1L;

    public VideoPagerBinding(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots are needed: the root at index 0 and the ids at 1 to 12.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndexes));
    }

    // The layout's views are mapped once and shared between the base binding and this constructor.
    private VideoPagerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Order follows VipPagerBinding's parameters, not index numbers. background at index 6
        // comes first, the root at index 0 sixth, and view_pager at index 4 last.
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
        // infoLayout is a field of VipPagerBinding. Its tag is cleared before setRootTag ties this
        // binding to the root.
        this.infoLayout.setTag(null);

        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() after releasing it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    /**
     * Resets to 0, after which hasPendingBindings() returns false.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
