/*
 * Binds a video card layout of seventeen mapped views to ShowVideoBinding: a video player, a cover
 * image, a loading block, texts under the tv_name, tv_age and tv_site ids, a shimmer layout, a
 * call icon and a group. The constructor hands thirteen of them to the parent in the parent's
 * parameter order and casts the four it does not keep. It then clears the root tag, registers
 * through setRootTag() and calls invalidateAll(). No view takes a bound value, so flag 0x1 only
 * keeps hasPendingBindings() true until executeBindings() zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.lorvavan.chat.module.show.player.ShowVideoWrapPlayer;
import com.lorvavan.chat.ui.widgets.ShimmerFrameLayout;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;

import com.parau.pro.videochat.R;

public final class ShowVideoCardBinding extends ShowVideoBinding {
    /**
     * The slot numbers 1 to 17 fix where each view lands in the mapped array, so changing one
     * means changing the index used in the constructor as well.
     */
    public static final SparseIntArray viewIds;
    /**
     * All bits are set at construction, so hasPendingBindings() stays true until executeBindings() clears the flags.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.content, 1);
        viewIds.put(R.id.place_holder, 2);
        viewIds.put(R.id.exo_video, 3);
        viewIds.put(R.id.image, 4);
        viewIds.put(R.id.loading, 5);
        viewIds.put(R.id.iv_loading, 6);
        viewIds.put(R.id.tv_loading, 7);
        viewIds.put(R.id.space, 8);
        viewIds.put(R.id.iv_who_bg, 9);
        viewIds.put(R.id.shadow_guide, 10);
        viewIds.put(R.id.info_bg, 11);
        viewIds.put(R.id.tv_site, 12);
        viewIds.put(R.id.tv_name, 13);
        viewIds.put(R.id.tv_age, 14);
        viewIds.put(R.id.sfl, 15);
        viewIds.put(R.id.iv_call, 16);
        viewIds.put(R.id.group_empty, 17);
    }

    public ShowVideoCardBinding(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Size 18 is the seventeen mapped ids plus slot 0 for the root constraint layout.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIds));
    }

    private ShowVideoCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The arguments are not in slot order: slot 3, the player, comes second, and slot 17, the
        // group, comes third. Each index must match the type and position of the parent's
        // parameter, or the cast fails.
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (ShowVideoWrapPlayer) bindings[3],
                (Group) bindings[17], (ImageView) bindings[4], (View) bindings[11], (ImageView) bindings[16],
                (ProgressBar) bindings[6], (ConstraintLayout) bindings[5], (ShimmerFrameLayout) bindings[15],
                (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[12]);
        // views the parent binding does not keep are still type-checked
        RoundedImageView whoBackground = (RoundedImageView) bindings[9];
        RoundedImageView placeHolder = (RoundedImageView) bindings[2];
        Guideline shadowGuide = (Guideline) bindings[10];
        Space space = (Space) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the super call and the casts, so the root view points at a binding whose
        // fields are all set.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only bit used here, set so the queued pass has work to report.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
