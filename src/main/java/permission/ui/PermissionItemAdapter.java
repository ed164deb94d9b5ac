/*
 * Binds each PermissionItem row through a data-binding layout and passes row actions to a
 * PermissionResultListener supplied by the hosting dialog. Both dialogs in this package pass
 * themselves.
 */
package permission.ui;

import app.databinding.FrameLayoutBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvavan.chat.module.billing.ui.newcoin.ClickDispatcher;
import com.parau.pro.videochat.R;
import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

public final class PermissionItemAdapter extends BaseBinderAdapter<PermissionItem, FrameLayoutBinding> {

    public final PermissionResultListener listener;

    public PermissionItemAdapter(PermissionResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_permission_status;
    }

    @Override
    public final int getVariableId() {
        return 47;
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<FrameLayoutBinding> holder, PermissionItem item) {
        super.onBindViewHolder(holder, item);
        FrameLayoutBinding binding = holder.binding;
        binding.setVariable(45, new ClickDispatcher(3, this, item));
        // The row's container mirrors the item's granted flag as of binding. It changes only when
        // the row is rebound, such as after a rebuilt list reaches the adapter.
        if (item.granted) {
            binding.container.setEnabled(false);
        } else {
            binding.container.setEnabled(true);
        }
    }

    @Override
    public final BindingViewHolder<FrameLayoutBinding> onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return super.onCreateViewHolder(inflater, viewGroup);
    }

    /**
     * PermissionDialog implements this by requesting the row's permissions;
     * PermissionSettingsDialog does nothing in it.
     */
    public interface PermissionResultListener {
        void onPermissionRequest(PermissionItem item);
    }
}
