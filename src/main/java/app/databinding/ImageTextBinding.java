/*
 * Binds a permission row: a clickable container, plus an icon and title whose image and text color
 * depend on whether the PermissionItem model is granted. setVariable routes id 47 to the model and
 * id 45 to the click listener; each sets its own dirty bit and requests a rebind. executeBindings
 * then reads and clears the bits and applies only the parts that changed. Bits 0x1, 0x2 and 0x4
 * mark model, listener and full rebind, while 0x8 to 0x40 are set during execution to pick which
 * model values are read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;

import permission.ui.PermissionItem;

public final class ImageTextBinding extends FrameLayoutBinding {

    public long mDirtyFlags = -1L;
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots found by layout tag, with no id map: container, image and text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        container.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; it falls inside both the 0x5 model mask and the 0x6
            // listener mask.
            mDirtyFlags = 4;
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
    public final boolean setVariable(int variableId, Object variable) {
        if (47 == variableId) {
            this.model = (PermissionItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(47);
            requestRebind();
        } else {
            // Ids other than 47 and 45 return false, so the caller knows the variable was not
            // taken.
            if (45 != variableId) {
                return false;
            }
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionItem model = this.model;
        View.OnClickListener clickListener = this.clickListener;
        long modelDirty = dirtyFlags & 0x5L;
        int titleRes;
        boolean granted;
        if (modelDirty != 0L) {
            if (model != null) {
                titleRes = model.titleRes;
                granted = model.granted;
            } else {
                titleRes = 0;
                granted = false;
            }
            if (modelDirty != 0L) {
                if (granted) {
                    // Granted picks bits 0x10 (granted icon) and 0x40 (granted color); not granted
                    // picks 0x8 (model icon) and 0x20 (request color).
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
        } else {
            titleRes = 0;
            granted = false;
        }
        long listenerDirty = dirtyFlags & 0x6L;
        // Each value is read only when its bit was chosen above and a model exists; otherwise it
        // stays 0.
        int textColor = (dirtyFlags & 0x40L) != 0L && model != null ? model.grantedColor : 0;
        int requestColor = (dirtyFlags & 0x20L) != 0L && model != null ? model.requestColor : 0;
        // fixed drawable shown once granted
        int grantedIconRes = (dirtyFlags & 0x10L) != 0L && model != null ? 2131232585 : 0;
        int iconRes = (dirtyFlags & 0x8L) != 0L && model != null ? model.iconRes : 0;
        long viewsDirty = dirtyFlags & 0x5L;
        int imageRes;
        if (viewsDirty != 0L) {
            // Example: a granted model with flags 0x1 becomes 0x51, so the image is the fixed
            // granted drawable and the text uses grantedColor. With granted false the flags become
            // 0x29, and the model's iconRes and requestColor are used.
            imageRes = granted ? grantedIconRes : iconRes;
            if (!granted) {
                textColor = requestColor;
            }
        } else {
            imageRes = 0;
            textColor = 0;
        }
        if (listenerDirty != 0L) {
            // Applied whenever the listener bit or the full-rebind bit is set, even when the
            // listener is null.
            container.setOnClickListener(clickListener);
        }
        if (viewsDirty != 0L) {
            ImageBindingAdapter.setImageViewResource(imageView, imageRes);
            this.textView.setText(titleRes);
            this.textView.setTextColor(textColor);
        }
    }
}
