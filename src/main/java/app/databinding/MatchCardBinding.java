/*
 * Binds a match card that shows a profile with call accept and reject controls, keeping ten views
 * from twelve mapped ids plus the root. The constructor maps thirteen slots, clears the card's
 * tag, tags the root through setRootTag and invalidates with bit 2. A profile may be passed with
 * id 60, and onFieldChange marks bit 1 when local field 0 reports field 0. executeBindings only
 * clears the flags, so neither path writes to a view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.model.UserProfile;
import com.lorvavan.chat.ui.widgets.MatchProgress;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class MatchCardBinding extends ProgressCardBinding  {

    public static final SparseIntArray viewIndexMap;

    static {
        // Slots are 1 background, 2 mask, 3 avatar, 4 name, 5 age, 6 country, 7 guideline, 8
        // connect group, 9 awaiting text, 10 calling progress, 11 reject and 12 accept.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.iv_bg, 1);
        viewIndexMap.put(R.id.iv_mask, 2);
        viewIndexMap.put(R.id.iv_avatar, 3);
        viewIndexMap.put(R.id.tv_name, 4);
        viewIndexMap.put(R.id.tv_age, 5);
        viewIndexMap.put(R.id.tv_country, 6);
        viewIndexMap.put(R.id.guide_bottom, 7);
        viewIndexMap.put(R.id.group_connect, 8);
        viewIndexMap.put(R.id.tv_awaiting, 9);
        viewIndexMap.put(R.id.calling_anim, 10);
        viewIndexMap.put(R.id.call_reject, 11);
        viewIndexMap.put(R.id.call_accept, 12);
    }

    public long mDirtyFlags = -1L;

    public MatchCardBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexMap));
    }

    private MatchCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            // The arguments are positional: accept (12), reject (11), progress (10), card root
            // (0), avatar (3), background (1), age (5), awaiting (9), country (6) and name (4).
            // Reordering the id map means updating these indices.
            super(bindingComponent, root, (LottieAnimationView) bindings[12], (ImageView) bindings[11],
                    (MatchProgress) bindings[10], (ConstraintLayout) bindings[0], (RoundedImageView) bindings[3],
                    (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[6],
                    (TextView) bindings[4]);
            // views with ids that this binding does not keep
            ConstraintLayout group_connect = (ConstraintLayout) bindings[8];
            Guideline guide_bottom = (Guideline) bindings[7];
            ImageView iv_mask = (ImageView) bindings[2];
        // cardItem is slot 0, the root, so its inflation tag is cleared.
        cardItem.setTag(null);
        // Stores this binding in the root view's dataBinding tag so the view can be mapped back to
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the invalidate-all bit, distinct from bit 1, which onFieldChange uses
                // for the profile.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            // Only the cast runs, so a value that is not a profile throws ClassCastException. Any
            // other id returns false.
            UserProfile viewModel = (UserProfile) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Field 0 from local field 0 sets bit 1 and returns true. Any other field id returns false
        // without marking anything.
        if (localFieldId != 0) {
            return false;
        }
        UserProfile viewModel = (UserProfile) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
