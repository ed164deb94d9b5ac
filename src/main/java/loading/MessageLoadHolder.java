package loading;

import app.chat.message2.EmptyMessage;

import app.databinding.SingleViewBinding;

import com.parau.pro.videochat.R;

import app.binding.BaseBinderAdapter;

/**
 * Layout-only binder for the EmptyMessage row; no bind override appears here.
 */
public final class MessageLoadHolder extends BaseBinderAdapter<EmptyMessage, SingleViewBinding> {
    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_load;
    }
}
