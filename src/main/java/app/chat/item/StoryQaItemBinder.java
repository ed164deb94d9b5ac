package app.chat.item;

import android.text.TextUtils;
import android.view.View;

import com.lorvavan.chat.App;
import com.parau.pro.videochat.R;

import app.binding.BindingViewHolder;
import app.chat.adapter.BaseChatAdapter;
import app.chat.message2.TranslateMessageHandler;
import app.databinding.TranslationBinding;
import app.image2.StickerItemListener;

public final class StoryQaItemBinder extends BaseChatAdapter<TranslateMessageHandler, TranslationBinding> {
    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_story_qa;
    }

    @Override
    public final int getVariableId() {
        return 38;
    }

    @Override
    public final void bind(BindingViewHolder<TranslationBinding> holder, TranslateMessageHandler item) {
        super.bind(holder, item);

        // A new listener is made on every bind, so a recycled holder reports the item it currently
        // shows.
        holder.binding.leftLayout.setOnLongClickListener(new QaItemLongClickListener(this, item));
        holder.binding.nameText.setTextColor(App.instance.getResources().getColor(R.color.black_alpha_80));

        // The translation goes into timeText, and the state view follows translateState.
        holder.binding.timeText.setText(item.translatedText);
        holder.binding.stateView.updateMessageState(item.translateState);
        // The divider and translated text show only when the text is non-empty. TextUtils.isEmpty
        // treats null as empty.
        holder.binding.dividerView.setVisibility(TextUtils.isEmpty(item.translatedText) ? View.GONE : View.VISIBLE);
        holder.binding.timeText.setVisibility(TextUtils.isEmpty(item.translatedText) ? View.GONE : View.VISIBLE);

        bindContentView(holder.binding.leftLayout, item, false);

        bindSideView(holder.binding.rightLayout, item);
    }

    public StoryQaItemBinder(final StickerItemListener listener) {
        super(listener);
    }
}
