/*
 * Binds a received story Q&A bubble whose message may carry a translation. After the base bind, it
 * hooks up long presses and sets the name colour. It shows the translated text and its state, and
 * hides the translation area when there is no text. Last, it applies the bubble background and
 * padding.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.View;

import com.lorvavan.chat.App;
import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;
import chat.message.binder.BaseMessageViewHolder;
import app.chat.message2.TranslateMessageHandler;
import app.databinding.TranslationMessageBinding2;
import app.message.ChatItemActionListener;

public final class StoryQaItemBinder extends BaseMessageViewHolder<TranslateMessageHandler, TranslationMessageBinding2> {
    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_story_qa;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }

    @Override
    public final void bind(BindingViewHolder<TranslationMessageBinding2> holder, TranslateMessageHandler item) {
        super.bind(holder, item);

        // Only a long-press listener is attached, so taps on the container are not routed to the
        // action listener.
        holder.binding.container.setOnLongClickListener(new QaItemLongClickListener(this, item));
        holder.binding.nameText.setTextColor(App.instance.getResources().getColor(R.color.black_alpha_80));

        // The translation goes into contentText, and the state view follows translateState.
        holder.binding.contentText.setText(item.translatedText);
        holder.binding.stateView.updateMessageState(item.translateState);
        // TextUtils.isEmpty treats null and zero-length text alike, and either one hides both the
        // divider and the text. A translation such as "Hola" shows both.
        holder.binding.divider.setVisibility(TextUtils.isEmpty(item.translatedText) ? View.GONE : View.VISIBLE);
        holder.binding.contentText.setVisibility(TextUtils.isEmpty(item.translatedText) ? View.GONE : View.VISIBLE);

        setBubbleBackground(holder.binding.container, item, false);

        applyBubblePadding(holder.binding.contentContainer, item);
    }

    public StoryQaItemBinder(final ChatItemActionListener listener) {
        super(listener);
    }
}
