/*
 * Binds the call invite layout to two string variables, a name and a country, through a three-bit
 * dirty mask. Bit 0 is the name, bit 1 the country and bit 2 invalidateAll. Each setter stores its
 * value, sets its bit under the lock, notifies listeners and asks for a rebind. executeBindings
 * takes and clears the mask, then pushes only the values whose bits were set: the country into the
 * avatar image loader and the name into the subtitle text. setVariable routes ids 42 and 23 to
 * those setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;


import com.airbnb.lottie.LottieAnimationView;
import com.lorvavan.chat.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.lorvavan.chat.ui.widgets.CircleCountDownView;
import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

public final class CallInviteBinding extends CountDownBinding2  {

    /**
     * Indices start at 3 because slots 0 to 2 hold the root, the subtitle text and the avatar. The
     * mapper finds those three by their layout tags, which the constructor later clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divide, 3);
        sViewsWithIds.put(R.id.tv_des, 4);
        sViewsWithIds.put(R.id.lottie, 5);
        sViewsWithIds.put(R.id.fl_head, 6);
        sViewsWithIds.put(R.id.count_down, 7);
    }

    public long mDirtyFlags;

    public CallInviteBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private CallInviteBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (CircleCountDownView) bindings[7], (View) bindings[3], (RoundedImageView) bindings[2], (LottieAnimationView) bindings[5], (TextView) bindings[4], (TextView) bindings[1]);
        // only type-checked, the head frame is not kept
        FrameLayout headFrame = (FrameLayout) bindings[6];

        // -1 keeps hasPendingBindings true until invalidateAll replaces it with bit 2.
        this.mDirtyFlags = -1L;
        this.avatar.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.subtitleText.setTag((Object) null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock. A setter running meanwhile then sets
            // a fresh bit for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }
        String name = this.mName;
        String country = this.mCountry;
        long nameDirty = dirtyFlags & 0b101L;
        // Mask 0b110 is bit 1 or bit 2. After only setName the mask is 0b001: 0b001 & 0b110 is 0,
        // so the image is not reloaded, while 0b001 & 0b101 is nonzero, so the text is updated.
        if ((dirtyFlags & 0b110L) != 0) {
            ImageViewBindingAdapter.loadImage(this.avatar, country, null, null, null, null, null, null, null);
        }
        if (nameDirty != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Starts true and is cleared only when the id matches neither variable.
        boolean variableSet = true;
        if (42 == variableId) {

            setName((String) variable);

        }
        else
        if (23 == variableId) {

            setCountry((String) variable);

        } else {
            variableSet = false;
        }
        return variableSet;

    }

    @Override
    public final void setCountry(String Country) {
            this.mCountry = Country;
        synchronized(this) {
                mDirtyFlags |= 0b10L;
        }
        // Notifies with the same id that setVariable uses for the country.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void setName(String Name) {
            this.mName = Name;
        synchronized(this) {
                mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
}
