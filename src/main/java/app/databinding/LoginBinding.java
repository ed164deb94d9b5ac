package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.ui.widgets.drawable.RoundedImageView;
import com.parau.pro.videochat.R;

import app.bindingtags.TagKeys;

/**
 * Binds the login card. It has no variables.
 */
public final class LoginBinding extends AvatarCardBinding {

    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        // Slots must match the os indexes. The root FrameLayout is at slot 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_name, 1);
        viewIdMap.put(R.id.tv_desc, 2);
        viewIdMap.put(R.id.view_login, 3);
        viewIdMap.put(R.id.view_skip, 4);
        viewIdMap.put(R.id.iv_avatar, 5);
    }

    public LoginBinding(View view, DataBindingComponent bindingComponent) {
        // 6 is the highest slot, 5, plus the root.
        Object[] os = ViewDataBinding.W(bindingComponent, view, 6, null, viewIdMap);
        // Superclass order is avatar, description, name, login view, skip view. That is slots 5,
        // 2, 1, 3, 4, not slot order.
        super(bindingComponent, view, (RoundedImageView) os[5], (TextView) os[2], (TextView) os[1], (FrameLayout) os[3], (TextView) os[4]);
        ((FrameLayout) os[0]).setTag(null);
        view.setTag(TagKeys.dataBinding, this);
        J();
    }

    @Override
    public final void J() {
        synchronized (this) {
            // A single bit, cleared by d.
            dirtyFlags = 1L;
        }
        h0();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean e0(int localFieldId, int id1, Object observable) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean k0(int applyFlag, Object object) {
        return true;
    }
}
