/*
 * Binds a received text message into one of two layouts held by the same binding. The bubble
 * layout is used when the message carries a "message-title" or "image-url" extra, and the plain
 * text layout is used otherwise. Each branch shows its own layout, hides the other, attaches the
 * click and long-click handlers to its own container, fills the translation views and picks the
 * body text, using the sensitive-check text when it is flagged. The bubble branch also resolves
 * the image type to choose padding and backgrounds. The plain branch decides whether to show the
 * story tip from the cached main info.
 */
package chat.message.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.chat.answer.MessageChoiceData;
import chat.message.binder.BaseMessageViewHolder;
import app.databinding.TranslatableMessageBinding;
import app.chat.message2.TextBaseMessage;
import sensitive.SensitiveInfo;
import app.session.SessionManager;
import app.binding.BindingViewHolder;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;
import com.lorvavan.chat.module.billing.ui.intent.InvokeClickListener;

public final class ReceiverTextHolder extends BaseMessageViewHolder<TextBaseMessage, TranslatableMessageBinding> {
    public ReceiverTextHolder(AbsMessageFragment messageFragment) {
        super(messageFragment);
    }

    @Override
    public final void bind(BindingViewHolder<TranslatableMessageBinding> holder,
                        TextBaseMessage message) {
        super.bind(holder, message);

        boolean hasTitle = !TextUtils.isEmpty(message.getExtra("message-title"));
        boolean hasImage = !TextUtils.isEmpty(message.getExtra("image-url"));
        // A title alone, an image alone or both select the bubble layout; for example, an empty
        // title with a non-empty image url still gives showBubble true and shows only coverView.
        boolean showBubble = (hasTitle || hasImage);
        TranslatableMessageBinding binding = holder.binding;

        // set translate state
        binding.translationStateView.updateMessageState(message.translateState);

        if (showBubble) {

            // 设置非正常聊天样式
            binding.rootLayout.setVisibility(View.GONE);
            // Both visibilities are set on every bind because a recycled row may still be showing
            // the other layout.
            binding.bubbleLayout.setVisibility(View.VISIBLE);

            // In the bubble layout the handlers go on giftContainer, while the plain layout puts
            // them on actionView.
            ViewGroup contentContainer = binding.giftContainer;
            contentContainer.setOnLongClickListener(new ReceiverTextLongClickListener(this, message));
            contentContainer.setOnClickListener(new InvokeClickListener(message, 2));

            // 填充文本
            binding.timeText.setText(message.getExtra("message-title"));
            binding.statusText.setText(message.translatedText);

            // 设置翻译状态
            binding.bottomBubbleBackground.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);
            // A null or empty translation hides both the translation text and its background
            // strip.
            binding.statusText.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);

            // time
            String timeAnserCode = message.extraText;
            // An extraText of exactly "a1" colours the body with colorAccent, and anything else,
            // null included, uses black; the plain layout uses black_alpha_80 instead.
            if (TextUtils.equals(timeAnserCode, "a1")) {
                binding.translationText.setTextColor(
                        binding.getRoot().getContext().getResources().getColor(R.color.colorAccent));
            } else {
                binding.translationText.setTextColor(
                        App.instance.getResources().getColor(R.color.black));
            }

            binding.timeText.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            binding.coverView.setVisibility(hasImage ? View.VISIBLE : View.GONE);

            if (hasImage) {
                // resolveImageType runs before imageType is read, because the switch below depends
                // on the value it leaves.
                message.resolveImageType();
                applyBubblePadding(binding.giftContainer, message);
                // The setPadding calls in the switch run after applyBubblePadding, so for types 0
                // to 3 their values replace all four paddings on giftContainer; any other type
                // skips the switch and loads no image.
                switch (message.imageType) {
                    case 1:
                        // Type 1 gets 10dp of top padding and no container background, while types
                        // 0, 2 and 3 get 4dp of top padding and a transparent colour background.
                        binding.giftContainer.setPadding(0,
                                DeviceUtils.dpToPx(10), 0, DeviceUtils.dpToPx(4));
                        GlideUtils.loadWithPlaceholder(binding.coverView,
                                message.getExtra("image-url"),
                                2131232263);
                        binding.bubbleLayout.setBackgroundResource(R.drawable.rect_header_18_white);
                        binding.giftContainer.setBackground(null);
                        break;
                    case 0:
                    case 2:
                    case 3:
                        binding.giftContainer.setPadding(0,
                                DeviceUtils.dpToPx(4), 0, DeviceUtils.dpToPx(4));
                        GlideUtils.loadWithPlaceholder(binding.coverView,
                                message.getExtra("image-url"),
                                2131232263);
                        binding.bubbleLayout.setBackgroundResource(R.drawable.rect_header_18_white);
                        binding.giftContainer.setBackgroundResource(R.color.transparent);
                        break;
                }
            } else {
                // Without an image, the outer bubble is made transparent and the container takes
                // the message bubble background instead.
                binding.bubbleLayout.setBackgroundResource(R.color.transparent);
                setBubbleBackground(contentContainer, message, false);
                applyBubblePadding(binding.giftContainer, message);
            }

            // 敏感检测
            SensitiveInfo sensitiveInfo = message.translationResult;
            if (sensitiveInfo != null && sensitiveInfo.isSensitive()) {
                binding.translationText.setText(message.translationResult.text);
            } else {
                binding.translationText.setText(message.text);
            }

        } else {

            // 设置正常文本样式
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.bubbleLayout.setVisibility(View.GONE);

            ViewGroup contentContainer = binding.actionView;
            contentContainer.setOnLongClickListener(new ReceiverTextLongClickListener(this, message));
            contentContainer.setOnClickListener(new InvokeClickListener(message, 2));

            // In the plain layout, nameText shows the translated text and messageText shows the
            // body.
            binding.nameText.setText(message.translatedText);

            // 翻译状态设置
            binding.topBubbleBackground.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);
            binding.nameText.setVisibility(TextUtils.isEmpty(message.translatedText) ? View.GONE : View.VISIBLE);

            // name
            String nameAnserCode = message.extraText;
            // The same "a1" rule as the bubble layout applies here, with black_alpha_80 as the
            // fallback colour.
            if (TextUtils.equals(nameAnserCode, "a1")) {
                binding.messageText.setTextColor(
                        binding.getRoot().getContext().getResources().getColor(R.color.colorAccent));
            } else {
                binding.messageText.setTextColor(
                        App.instance.getResources().getColor(R.color.black_alpha_80));
            }

            // bubble setting
            setBubbleBackground(contentContainer, message, false);
            applyBubblePadding(binding.giftContainer, message);

            // 敏感检测
            SensitiveInfo sensitiveInfo = message.translationResult;
            if (sensitiveInfo != null && sensitiveInfo.isSensitive()) {
                binding.messageText.setText(message.translationResult.text);
            } else {
                binding.messageText.setText(message.text);
            }

            // 显示Story提示
            VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().mainInfoCache;
            // The story tip needs the main-info flag, state 1 and a MessageChoiceData
            // detail. Otherwise the tip is hidden, which also resets recycled rows.
            boolean autoTip =
                    mainInfo != null && mainInfo.enableStoryMSGTip &&
                            message.state == 1L &&
                            message.detail instanceof MessageChoiceData;

            if (autoTip) {
                showAutoStoryTip(binding.hintText);
            } else {
                binding.hintText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_text;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }
}
