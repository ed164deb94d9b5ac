/*
 * Binds a translated message into the received story layout. It installs a long-press forwarder,
 * tints the name text and shows the translated text along with the translation state. The divider
 * and translated text are hidden when the translated text is empty. The bubble background and
 * padding are applied through the base class.
 */
package chat;

import android.text.TextUtils;
import android.view.View;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.databinding.TranslationMessageBinding2;
import app.chat.message2.TranslateMessageHandler;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

public final class StoryViewHolder
        extends BaseMessageViewHolder<TranslateMessageHandler, TranslationMessageBinding2> {

    public StoryViewHolder(AbsMessageFragment fragment) {
        super(fragment);
    }

    public final int getViewType() {
        // View type 38 lets the adapter choose this holder's layout for these messages.
        return 38;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_story_qa;
    }

    @Override
    public final void bind(BindingViewHolder<TranslationMessageBinding2> holder, TranslateMessageHandler message) {
        super.bind(holder, message);
        TranslationMessageBinding2 binding = holder.binding;

        binding.container.setOnLongClickListener(new StoryLongClickListener(this, message));

        // The color comes from the application-wide resources, not the item view's context.
        binding.nameText.setTextColor(
                App.instance.getResources().getColor(R.color.black_alpha_80));

        // The text is set even when it is empty, and the visibility lines below then hide the view
        // in that case.
        binding.contentText.setText(message.translatedText);

        // The state view is updated from the message on every bind, so a recycled row does not
        // keep an old state.
        binding.stateView.updateMessageState(message.translateState);
        // hide divider & target view if translating context is empty
        binding.divider.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);
        binding.contentText.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);
        setBubbleBackground(binding.container, message, false);
        applyBubblePadding(binding.contentContainer, message);
    }
}
