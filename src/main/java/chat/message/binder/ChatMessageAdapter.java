/*
 * Builds the chat list adapter by mapping each message class to the binder that draws it. Plain
 * types use MultiTypeAdapter's one-to-one registration. Classes with sent and received layouts use
 * one-to-many registration with a linker. The item list starts empty and callers fill it through
 * the parent adapter. The free-invite, invite-link and sent-video-call binders route clicks and
 * dismissals through an AdapterActionDelegate tied to this adapter's session id. Most other
 * binders receive the fragment directly, and a few take no listener. The accessors at the end read
 * the current item list by position or by identity.
 */
package chat.message.binder;


import app.chat.callitem.ReceiverVideoCallDelegate;
import app.chat.callitem.SenderVideoCallDelegate;
import card.CardMessageBinder;
import chat.MissedCallViewHolder;
import chat.StoryViewHolder;
import chatitem.ChatReceiverManagerItem;
import android.text.TextUtils;

import app.chat.model.BaseMessage;
import app.chat.model.MessageType;
import com.drakeet.multitype.MultiTypeAdapter;
import chatpicture.AskForGiftPicDelegate;
import chatpicture.ReceiverPictureDelegate;
import chatpicture.SendPictureDelegate;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import comment.CommentViewHolder;
import app.chat.freemessage.FreeMessageRemainItem;
import chat.gift.DemandGiftViewHolder;
import chat.gift.GiftViewHolder;
import chat.gift.SendGiftViewHolder;
import chat.invite.ChatInviteItemBinder;
import chat.invite.FreeInviteItemBinder;
import loading.MessageLoadHolder;
import chat.item.MatchTextItemBinder;
import app.chat.message2.ActionMessage;
import app.chat.message2.CallMessage;
import app.chat.message2.CardMessage;
import app.chat.message2.CommentMessage;
import app.chat.message2.EmptyMessage;
import app.chat.message2.FileMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.ImageMessage;
import app.chat.message2.LinkMessage;
import app.chat.message2.LorvaVanRelationMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.PlaceholderMessage;
import app.chat.message2.RelationMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.SystemMessage;
import app.chat.message2.TextBaseMessage;
import app.chat.message2.TextMessage;
import app.chat.message2.TranslateMessageHandler;
import app.chat.message2.UserProfileMessage;
import app.chat.message2.VideoMessage;
import app.chat.message2.VoiceMessage;
import app.chat.sticker.ReceiverStickerAdapter;
import app.chat.sticker.SenderStickerAdapter;
import chat.message.view.ReceiverExtraTextHolder;
import chat.message.view.ReceiverTextHolder;
import chat.message.view.SendTextHolder;
import textitem.TextItemBinder;
import app.ui.chat.VCardMessageBinder;
import chat.video.VideoReceiverHolder;
import chat.video.VideoSendHolder;
import voice.VoiceReceiverHolder;
import voice.VoiceSendHolder;

import java.util.ArrayList;

public final class ChatMessageAdapter extends MultiTypeAdapter {

    /**
     * AdapterActionDelegate reads this on each click or dismissal to decide whether a call block
     * applies to this conversation.
     */
    public final String sessionId;

    public ChatMessageAdapter(AbsMessageFragment fragment, String sessionId, String language) {
        super(new ArrayList<>());
        this.sessionId = sessionId;
        AdapterActionDelegate delegate = new AdapterActionDelegate(this, fragment);
        register(UserProfileMessage.class, new VCardMessageBinder());
        register(TextMessage.class, new TextItemBinder());
        register(EmptyMessage.class, new MessageLoadHolder());
        register(SystemMessage.class, new FreeMessageRemainItem(language));
        register(PlaceholderMessage.class, new FreeInviteItemBinder(delegate));
        // Text rows split three ways, and type is checked first. A SentText message always uses
        // SendTextHolder, even if extraText is set. A received message with null or empty
        // extraText uses ReceiverTextHolder; otherwise it uses ReceiverExtraTextHolder.
        register(TextBaseMessage.class)
                .to(new SendTextHolder(fragment), new ReceiverTextHolder(fragment), new ReceiverExtraTextHolder(fragment))
                .withJavaClassLinker((position, message) -> message.type == MessageType.SentText ? SendTextHolder.class
                        : TextUtils.isEmpty(message.extraText) ? ReceiverTextHolder.class : ReceiverExtraTextHolder.class);
        // Each linker must return one of the binder classes listed in the to(...) call of the same
        // registration, since it only chooses among those binders.
        register(CallMessage.class).to(new VoiceSendHolder(fragment), new VoiceReceiverHolder(fragment))
                .withJavaClassLinker(new VoiceTypeResolver());
        register(ImageMessage.class).to(new SendPictureDelegate(fragment), new ReceiverPictureDelegate(fragment))
                .withJavaClassLinker(new PictureTypeResolver());
        register(StickerMessage.class).to(new SenderStickerAdapter(fragment), new ReceiverStickerAdapter(fragment))
                .withJavaClassLinker(new StickerTypeResolver());
        register(RelationMessage.class).to(new SenderVideoCallDelegate(delegate), new ReceiverVideoCallDelegate(fragment))
                .withJavaClassLinker(new VideoCallTypeResolver());
        register(FileMessage.class).to(new SendGiftViewHolder(fragment), new GiftViewHolder(fragment))
                .withJavaClassLinker(new GiftTypeResolver());
        // Registrations made through to(...) still take a linker even when they list a single
        // binder; these resolvers simply return that binder.
        register(MediaMessage.class).to(new DemandGiftViewHolder(fragment)).withJavaClassLinker(new CardTypeResolver());
        register(LinkMessage.class).to(new ChatInviteItemBinder(delegate)).withJavaClassLinker(new LinkTypeResolver());
        // SentShortVideo selects the sender layout; every other video type is drawn as received.
        register(VideoMessage.class).to(new VideoSendHolder(fragment), new VideoReceiverHolder(fragment))
                .withJavaClassLinker((position, message) -> message.type == MessageType.SentShortVideo
                        ? VideoSendHolder.class : VideoReceiverHolder.class);
        register(ActionMessage.class, new ChatReceiverManagerItem(fragment));
        register(LorvaVanRelationMessage.class, new MatchTextItemBinder(fragment));
        register(CardMessage.class, new CardMessageBinder());
        register(VoiceMessage.class, new AskForGiftPicDelegate(fragment));
        register(GiftMessage.class, new MissedCallViewHolder(fragment));
        register(TranslateMessageHandler.class).to(new StoryViewHolder(fragment)).withJavaClassLinker(new UnknownTypeResolver());
        register(CommentMessage.class, new CommentViewHolder(fragment));
    }

    /**
     * The item is cast without a check, so every item in the list must be a BaseMessage. A
     * position outside 0 to size-1 throws from the list.
     */
    public final BaseMessage itemAt(int position) {
        return (BaseMessage) getItems().get(position);
    }

    /**
     * The lookup uses equals, so it returns the index of the first equal item, or -1 when the
     * message is not in the list.
     */
    public final int positionOf(BaseMessage item) {
        return getItems().indexOf(item);
    }

    public final int itemCount() {
        return getItems().size();
    }
}
