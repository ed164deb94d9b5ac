/*
 * Binds a sticker message to an image inside a frame. Setting variable 38 stores the model, marks
 * bit 0 and asks for a rebind. executeBindings passes the model's sticker id to the category icon
 * loader whenever bit 0, or bit 1 from invalidateAll, is set. No id table is given to mapBindings,
 * so both views are found by their layout tags alone.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.StickerMessage;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;

public final class CategoryIconBinding2 extends AvatarFrameBinding  {

    public long mDirtyFlags;

    public CategoryIconBinding2(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private CategoryIconBinding2(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (FrameLayout) bindings[0], (ImageView) bindings[1]);

        // -1 marks all bits dirty until invalidateAll narrows it to bit 1.
        this.mDirtyFlags = -1L;
        this.frame.setTag((Object) null);
        this.image.setTag((Object) null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0b0L;
        }
        StickerMessage model = this.mModel;
        long modelDirty = dirtyFlags & 0b11L;
        // A null model gives a null id. When the model is null but dirty, the loader is still
        // called, with null.
        String stickerId = modelDirty != 0 && model != null ? model.stickerId : null;
        if (modelDirty != 0) {
            ImageBindingAdapter.loadCategoryIcon(this.image, stickerId);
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

        boolean variableSet;
        if (38 == variableId) {

            this.mModel = (StickerMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0b1L;
            }
            notifyPropertyChanged(38);
            requestRebind();
            variableSet = true;

        } else {
            variableSet = false;
        }
        return variableSet;

    }

}
