/*
 * Binds a match page built on a constraint layout: a header view, a call icon frame, an animation
 * button, a say-hello frame and a continue row, plus a group chat container and a bottom
 * guideline. Seven ids map to slots 1 to 7 and the root sits at slot 0. The binding has no
 * variables or observed fields, so its only state is mDirtyFlags, which invalidateAll() sets to
 * 0x1 and executeBindings() clears under the lock without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.module.match.MatchPageHeadView;
import com.parau.pro.videochat.R;

public final class MatchPageBinding2 extends MatchPageHeadBinding {

    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        idToIndexMap.put(R.id.match_page_view, 1);
        idToIndexMap.put(R.id.guide_bottom, 2);
        idToIndexMap.put(R.id.group_chat, 3);
        idToIndexMap.put(R.id.call_ic, 4);
        idToIndexMap.put(R.id.lottie_btn, 5);
        idToIndexMap.put(R.id.say_hello, 6);
        idToIndexMap.put(R.id.continue_match, 7);
    }

    public long mDirtyFlags = -1L;

    public MatchPageBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idToIndexMap));
    }

    private MatchPageBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Argument order follows the superclass constructor, not the slot order: slot 4 call icon,
        // 7 continue row, 5 animation view, 1 header view and 6 say-hello frame.
        super(bindingComponent, root, (FrameLayout) bindings[4], (LinearLayout) bindings[7],
                (LottieAnimationView) bindings[5], (MatchPageHeadView) bindings[1], (FrameLayout) bindings[6]);
        // The group chat container and guideline are cast but kept only as locals, so a wrong view
        // type at slot 3 or 2 still fails here.
        ConstraintLayout groupChat = (ConstraintLayout) bindings[3];
        Guideline guideBottom = (Guideline) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, because onFieldChange and setVariable never set one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Applies the pending bindings.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // Reacts to a change of an observed field.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    // Whether any bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
