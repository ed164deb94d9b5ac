package loading;

import app.databinding.SingleViewBinding;

import com.parau.pro.videochat.R;

import app.binding.BaseBinderAdapter;

/**
 * Layout-only binder: item type is Object and no bind override appears here.
 */
public final class MessageLoadHolder extends BaseBinderAdapter<Object, SingleViewBinding> {
    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_load;
    }
}
