/*
 * Binds a like-action card message to the item_like_action_msg layout, passing it to the binding
 * under the variable id from getVariableId.
 */
package card;

import app.binding.BaseBinderAdapter;
import app.chat.message2.CardMessage;
import app.databinding.TextViewModelBinding;

import com.parau.pro.videochat.R;

/**
 * Row of a like-action card message: its title line.
 */
public final class CardMessageBinder extends BaseBinderAdapter<CardMessage, TextViewModelBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.item_like_action_msg;
    }

    @Override
    public final int getVariableId() {
        return 37;
    }
}
