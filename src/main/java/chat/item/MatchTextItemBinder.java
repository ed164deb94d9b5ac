/*
 * Binds a received match message into the translation-message layout. The sender line is the title
 * followed by a coloured, underlined greeting. It also sets the translated text with its divider,
 * the translation state, the bubble background and padding, and an optional story tip. A long
 * press goes to the binder's listener and a tap goes to OfficialLikeClickListener.
 */
package chat.item;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.binding.BindingViewHolder;
import app.chat.answer.MessageChoiceData;
import app.chat.message2.LorvaVanRelationMessage;
import app.databinding.TranslationMessageBinding;
import app.session.SessionManager;

import chat.message.binder.BaseMessageViewHolder;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

public final class MatchTextItemBinder extends BaseMessageViewHolder<LorvaVanRelationMessage, TranslationMessageBinding> {

    public MatchTextItemBinder(AbsMessageFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_match_text;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }

    @Override
    public final void bind(BindingViewHolder<TranslationMessageBinding> holder, LorvaVanRelationMessage item) {
        super.bind(holder, item);

        TranslationMessageBinding binding = holder.binding;
        binding.headerContainer.setOnLongClickListener(new ItemLongClickListener(this, item));
        binding.headerContainer.setOnClickListener(new OfficialLikeClickListener(holder, item));

        String nickName = item.title;
        // Two spaces separate the name from the greeting, and both spans start at the prefix
        // length. With a title of "Ann" the spans run from index 5 to the end. A null title
        // becomes the text "null" through string concatenation.
        String prefix = nickName + "  ";
        String text = prefix + App.instance.getString(R.string.say_hello);

        SpannableString builder = new SpannableString(text);
        int textLen = prefix.length();
        builder.setSpan(new ForegroundColorSpan(App.instance.getResources().getColor(R.color.message_likeme_say_hello)), textLen, builder.length(), 0);
        builder.setSpan(new UnderlineSpan(), textLen, builder.length(), 0);
        binding.senderText.setText(builder);
        binding.timeText.setText(item.translatedText);
        binding.translationState.updateMessageState(item.translateState);
        // Divider and time text hide together when there is no translation.
        binding.divider.setVisibility(TextUtils.isEmpty(item.translatedText) ? View.GONE : View.VISIBLE);
        binding.timeText.setVisibility(TextUtils.isEmpty(item.translatedText) ? View.GONE : View.VISIBLE);
        setBubbleBackground(binding.headerContainer, item, false);
        applyBubblePadding(binding.bodyContainer, item);

        // The tip shows only when main info is cached, its story-message tip flag is on, the item
        // state is 1 and the detail is a MessageChoiceData. In every other case statusText is
        // hidden explicitly.
        VCProto.MainInfoResponse info = SessionManager.getInstance().mainInfoCache;
        boolean enableTip = info != null && info.enableStoryMSGTip;
        boolean show = enableTip && item.state == 1L && item.detail instanceof MessageChoiceData;
        if (show) {
            showAutoStoryTip(binding.statusText);
        } else {
            binding.statusText.setVisibility(View.GONE);
        }
    }
}
