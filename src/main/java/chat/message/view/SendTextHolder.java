/*
 * Binds a sent text message. It updates the send-state view with the holder's listener, hooks a
 * long click on the time view, shows the translation when there is one, applies the bubble
 * background and padding, and chooses a tip line from the translation result's flags. The tip and
 * translation views get their visibility set on every path, so recycled rows keep no stale state.
 */
package chat.message.view;

import android.text.TextUtils;
import android.view.View;

import chat.message.binder.BaseMessageViewHolder;
import app.databinding.ChatMessageBinding2;
import app.chat.message2.TextBaseMessage;
import sensitive.SensitiveInfo;
import app.binding.BindingViewHolder;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.parau.pro.videochat.R;

public final class SendTextHolder extends BaseMessageViewHolder<TextBaseMessage, ChatMessageBinding2> {

    public SendTextHolder(AbsMessageFragment messageFragment) {
        super(messageFragment);
    }

    @Override
    public final void bind(BindingViewHolder<ChatMessageBinding2> holder,
                        TextBaseMessage message) {
        super.bind(holder, message);

        // 发送状态
        ChatMessageBinding2 binding = holder.binding;
        // Send state is refreshed first, and the long-click handler below goes on the time view
        // rather than on the bubble.
        binding.sendState.updateMessageState(message, this.listener);

        // 时间点击
        binding.time.setOnLongClickListener(new SendTextLongClickListener(this, message));

        // translate
        binding.translatedText.setText(message.translatedText);
        binding.translationState.updateMessageState(message.translateState);

        // translated status check
        binding.divider.setVisibility(
                TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);
        // The divider and the translated text are hidden together when translatedText is null or
        // empty.
        binding.translatedText.setVisibility(
                TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);

        // bubble setting
        setBubbleBackground(binding.contentLayout, message, true);
        applyMessagePadding(binding.bubble, message);

        // 展示敏感提示语
        SensitiveInfo sensitiveInfo = message.translationResult;
        // Flag 3 is tested before flag 2, so a result carrying both flags shows
        // porn_sen_sender_tip; a null result, or one with neither flag, hides the tip.
        if (sensitiveInfo == null) {
            binding.text.setVisibility(View.GONE);
        } else if (sensitiveInfo.hasFlag(3)) {

            binding.text.setText(App.instance.getResources().getString(
                    R.string.porn_sen_sender_tip));
            binding.text.setVisibility(View.VISIBLE);
        } else if (message.translationResult.hasFlag(2)) {

            binding.text.setText(App.instance.getResources().getString(
                    R.string.offline_sen_tip));
            binding.text.setVisibility(View.VISIBLE);
        } else {
            binding.text.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_text;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }
}
