/*
 * Binds a like-heart overlay. Of four mapped ids it keeps a circular countdown, an animation view
 * and a scaling heart image, and leaves the content frame as a local. The constructor maps five
 * slots, clears the root's tag, tags the root with this binding and invalidates with bit 1. No
 * variables reach the views: setVariable returns true for any input, and executeBindings just
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.ui.widgets.CircleCountDownView;
import com.parau.pro.videochat.R;

public final class LikeHeartBinding extends CountDownBinding3  {

    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // Slots 1 to 4 are the content frame, heart image, countdown and animation. Slot 0 is the
        // root frame.
        viewIndexMap.put(R.id.like_content, 1);
        viewIndexMap.put(R.id.scale_heart, 2);
        viewIndexMap.put(R.id.count_down, 3);
        viewIndexMap.put(R.id.lottie, 4);
    }

    public long mDirtyFlags = -1L;

    public LikeHeartBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private LikeHeartBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
            // The superclass takes slots 3, 4 and 2 in that order, not in id-map order, so
            // changing the map means updating these indices.
            super(bindingComponent, root, (CircleCountDownView) bindings[3], (LottieAnimationView) bindings[4], (ImageView) bindings[2]);
            // view with an id that this binding does not keep
            FrameLayout like_content = (FrameLayout) bindings[1];
            FrameLayout rootView = (FrameLayout) bindings[0];
        rootView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
