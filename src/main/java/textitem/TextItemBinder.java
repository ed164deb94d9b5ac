package textitem;

import app.binding.BaseBinderAdapter;
import app.chat.message2.TextMessage;
import app.databinding.TextHolderBinding;

import com.parau.pro.videochat.R;

/**
 * Row of a plain TextMessage, which the chat list uses for its time dividers.
 */
public final class TextItemBinder extends BaseBinderAdapter<TextMessage, TextHolderBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.view_user_item_hint;
    }

    @Override
    public final int getVariableId() {
        return 37;
    }
}
