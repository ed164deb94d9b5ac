/*
 * Binds a FrameLayout footer holding a view pager, a page indicator and an included
 * layout_emoji_unlock bound as a ProgressBinding2. The constructor maps the views into four slots,
 * registers the included binding as a child, tags the root and invalidates. Invalidation, pending
 * checks and binding passes then all reach the child. This binding's own flags only record whether
 * it needs a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.chat.footer.gift.ViewPagerIndicator;
import com.lorvavan.chat.ui.widgets.rtlviewpager.RtlViewPager;
import com.parau.pro.videochat.R;

public final class GiftEmojiFooterBinding extends GiftPagerBinding {

    /**
     * Root slot 0 includes layout_emoji_unlock at slot 1, for four slots in all.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit stays set until the constructor's invalidateAll sets the flags to 0x2.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_emoji_unlock"}, new int[] {1}, new int[] {R.layout.layout_emoji_unlock});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        // The pager and the indicator take slots 2 and 3.
        sViewsWithIds.put(R.id.indicator_line, 3);
    }

    public GiftEmojiFooterBinding(View _root, DataBindingComponent bindingComponent) {
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 4,
                sIncludes, sViewsWithIds));
    }

    private GiftEmojiFooterBinding(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        // Argument order follows the superclass: indicator from slot 3, included binding from slot
        // 1, pager from slot 2. Swapping slots would make the casts throw ClassCastException.
        super(bindingComponent, _root, (ViewPagerIndicator) boundViews[3],
                (ProgressBinding2) boundViews[1], (RtlViewPager) boundViews[2]);
        ((FrameLayout) boundViews[0]).setTag(null);
        // link the included binding to this one
        ViewDataBinding progressBinding = this.progressBinding;
        if (progressBinding != null) {
            // Registration makes a change in the child call onFieldChange with local id 0.
            setContainedBinding(this.progressBinding);
        }
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child means its next pass also rebinds fully, and requestRebind then
        // schedules executeBindings.
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone still counts as pending here.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBinding((ProgressBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBinding(ProgressBinding2 ProgressBinding, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records the child change, so hasPendingBindings returns true until
                    // the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has nothing of its own to bind, so executeBindingsOn runs the child's
        // pending pass.
        executeBindingsOn(progressBinding);
    }
}
