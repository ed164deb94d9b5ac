/*
 * Binds a match screen ConstraintLayout holding two guidelines, a match icon and text, an avatar
 * container with two framed RoundedImageViews, and a LottieAnimationView. The constructor maps
 * eleven slots by id, passes seven views to the superclass in its parameter order, tags the root
 * and marks one pending pass. With no variables or observed fields, later passes only clear the
 * dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class MatchAvatarBinding extends LottieOverlayBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        // The ids map to slots 1 through 10, and slot 0 is the root, which gives the 11 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_top, 1);
        sViewsWithIds.put(R.id.guide_center, 2);
        sViewsWithIds.put(R.id.match_ic, 3);
        sViewsWithIds.put(R.id.match_con, 4);
        sViewsWithIds.put(R.id.ava_parent, 5);
        sViewsWithIds.put(R.id.fl_my_avatar, 6);
        sViewsWithIds.put(R.id.iv_my_avatar, 7);
        sViewsWithIds.put(R.id.fl_anchor_avatar, 8);
        sViewsWithIds.put(R.id.iv_anchor_avatar, 9);
        sViewsWithIds.put(R.id.lottie_bloom, 10);
    }

    public MatchAvatarBinding(View _root, DataBindingComponent bindingComponent) {
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 11,
                null, sViewsWithIds));
    }

    private MatchAvatarBinding(View _root, DataBindingComponent bindingComponent, Object[] boundViews) {
        // Slots are passed out of numeric order to match the superclass parameters:
        // fl_anchor_avatar (8), fl_my_avatar (6), iv_anchor_avatar (9), iv_my_avatar (7),
        // lottie_bloom (10), match_con (4), match_ic (3).
        super(bindingComponent, _root, (FrameLayout) boundViews[8], (FrameLayout) boundViews[6],
                (RoundedImageView) boundViews[9], (RoundedImageView) boundViews[7],
                (LottieAnimationView) boundViews[10], (TextView) boundViews[4], (ImageView) boundViews[3]);
        // bound views without a field are only type-checked
        ConstraintLayout avatarParent = (ConstraintLayout) boundViews[5];
        Guideline guideCenter = (Guideline) boundViews[2];
        Guideline guideTop = (Guideline) boundViews[1];
        ((ConstraintLayout) boundViews[0]).setTag(null);
        // setRootTag records this binding on the root view.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since invalidateAll is the only thing that marks this binding
                // dirty.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
