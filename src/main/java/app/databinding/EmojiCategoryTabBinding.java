/*
 * Binds a tab view whose image view shows an icon loaded from a URL string through
 * ImageBindingAdapter.loadEmojiCategoryIcon. setImageUrl(), reached directly or through
 * setVariable() with id 59, stores the URL, sets bit 0x1 and queues a rebind, while
 * invalidateAll() sets bit 0x2. executeBindings() takes and zeroes the flags under the lock and
 * then loads the icon when either bit was set, so a pass with no change loads nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.parau.pro.videochat.R;

public final class EmojiCategoryTabBinding extends ImageUrlBinding {
    /**
     * Only the lock image is mapped by id, and slot 1, the avatar image, is filled by
     * mapBindings() from its tag rather than from this map.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_tab_lock, 2);
    }

    public EmojiCategoryTabBinding(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Size 3 covers the root (0), the avatar image (1) and the lock image (2).
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private EmojiCategoryTabBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2]);
        // Clears the tag mapBindings() used to place this view, once it has been stored.
        avatarView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind and bit 0x1 marks a new imageUrl. Either bit triggers
            // the icon load in executeBindings().
            dirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a setImageUrl() that runs during the
        // load sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;

        // If invalidateAll() and setImageUrl() both run before one pass, the flags are 0x2 | 0x1 =
        // 0x3 and the icon still loads only once.
        if ((dirtyFlags & 0x3L) != 0) {
            // ImageView, String
            ImageBindingAdapter.loadEmojiCategoryIcon(avatarView, imageUrl);
        }
    }

    @Override
    public final void setImageUrl(String imageUrl) {
        // The URL is written before the dirty bit is set, so a pass that sees the bit also reads
        // this URL.
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 59, then requestRebind() queues executeBindings() to push
        // the URL into the image view.
        notifyPropertyChanged(59);
        requestRebind();
    }
}
