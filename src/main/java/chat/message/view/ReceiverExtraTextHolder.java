/*
 * Binds a received text message into an avatar-style row. It wires the click and long-click
 * handlers, shows the message text in nameText and loads the "image-url" extra into avatarView
 * with Glide. The base class bind runs first. The handlers and the text are then set again on
 * every bind, so a recycled row reflects only the current message.
 */
package chat.message.view;

import chat.message.binder.BaseMessageViewHolder;
import app.databinding.RoundedAvatarBinding;
import app.chat.message2.TextBaseMessage;
import sensitive.SensitiveInfo;
import app.binding.BindingViewHolder;

import com.bumptech.glide.Glide;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

import com.bumptech.glide.request.RequestOptions;
import com.lorvavan.chat.module.billing.ui.intent.InvokeClickListener;

public final class ReceiverExtraTextHolder extends BaseMessageViewHolder<TextBaseMessage, RoundedAvatarBinding> {

    public ReceiverExtraTextHolder(AbsMessageFragment messageFragment) {
        super(messageFragment);
    }

    @Override
    public final void bind(BindingViewHolder<RoundedAvatarBinding> holder, TextBaseMessage message) {
        super.bind(holder, message);

        RoundedAvatarBinding binding = holder.binding;
        binding.rootLayout.setOnLongClickListener(new ExtraTextLongClickListener(this, message));
        binding.rootLayout.setOnClickListener(new InvokeClickListener(message, 2));

        // name
        binding.nameText.setTextColor(
                App.instance.getResources().getColor(R.color.black_alpha_80));

        // 敏感检测
        SensitiveInfo sensitiveInfo = message.translationResult;
        // When the translation result is flagged sensitive, its text replaces the original message
        // text.
        if (sensitiveInfo != null && sensitiveInfo.isSensitive()) {
            binding.nameText.setText(message.translationResult.text);
        } else {
            binding.nameText.setText(message.text);
        }
        String url = message.getExtra("image-url");
        // One drawable serves as both placeholder and error image, and any exception from the
        // Glide call is caught, so bind still returns normally.
        try {
            Glide.with(holder.binding.avatarView).load(url)
                    .apply(new RequestOptions().placeholder(2131231111).error(2131231111))
                    .into(holder.binding.avatarView);
        } catch (Exception localException) {
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_extra_text;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }
}
