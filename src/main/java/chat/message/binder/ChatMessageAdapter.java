package chat.message.binder;

import androidx.appcompat.app.e0_2;

import app.chat.callitem.ReceiverVideoCallDelegate;
import app.chat.callitem.SenderVideoCallDelegate;
import card.CardMessageBinder;
import chat.MissedCallViewHolder;
import chat.StoryViewHolder;
import app.db.ChatMessageHelper;
import chatdb.MatchTypeResolver;
import chatitem.ChatReceiverManagerItem;
import app.chat.model.BaseMessage;
import chatpicture.AskForGiftPicDelegate;
import chatpicture.ReceiverPictureDelegate;
import chatpicture.SendPictureDelegate;
import app.codec.ConversationService;
import com.facebook.u_2;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import comment.CommentViewHolder;
import app.chat.freemessage.FreeMessageRemainItem;
import chat.gift.DemandGiftViewHolder;
import chat.gift.GiftViewHolder;
import chat.gift.SendGiftViewHolder;
import chat.invite.ChatInviteItemBinder;
import chat.invite.FreeInviteItemBinder;
import linkers.VideoTypeLinker;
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
import multitype.AnchorAdapter;
import multitype.ItemBinder;
import multitype.OneToManyBinding;
import navigation.UpgradeNavigator;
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

/**
 * Maps each message class to a binder. For one-to-many registrations, the linker picks one of the
 * listed binders for each item.
 */
public final class ChatMessageAdapter extends AnchorAdapter {

    public final String sessionId;

    public ChatMessageAdapter(AbsMessageFragment fragment, String sessionId, String language) {
        super(new ArrayList<>());
        this.sessionId = sessionId;
        // One delegate is shared by the placeholder, invite and sent video call binders, so their
        // clicks and dismissals are dropped while CallDialogChecker blocks this session. Binders
        // given the fragment directly bypass that check.
        AdapterActionDelegate delegate = new AdapterActionDelegate(this, fragment);
        register(UserProfileMessage.class, new VCardMessageBinder());
        register(TextMessage.class, new TextItemBinder());
        register(EmptyMessage.class, new MessageLoadHolder());
        // The language is used only by the free-message remaining item.
        register(SystemMessage.class, new FreeMessageRemainItem(language));
        register(PlaceholderMessage.class, new FreeInviteItemBinder(delegate));
        // A linker returns a binder class, so every class it can return must appear in that
        // registration's binders array. For example, VoiceTypeResolver returns only
        // VoiceSendHolder or VoiceReceiverHolder, and both are listed below.
        OneToManyBinding binderText = registerMany(TextBaseMessage.class);
        binderText.binders = new ItemBinder[]{new SendTextHolder(fragment), new ReceiverTextHolder(fragment), new ReceiverExtraTextHolder(fragment)};
        binderText.withLinker(new ChatMessageHelper());

        OneToManyBinding binderCall = registerMany(CallMessage.class);
        binderCall.binders = new ItemBinder[]{new VoiceSendHolder(fragment), new VoiceReceiverHolder(fragment)};
        binderCall.withLinker(new VoiceTypeResolver());
        OneToManyBinding binderImg = registerMany(ImageMessage.class);
        binderImg.binders = new ItemBinder[]{new SendPictureDelegate(fragment), new ReceiverPictureDelegate(fragment)};
        binderImg.withLinker(new PictureTypeResolver());
        OneToManyBinding binderSticker = registerMany(StickerMessage.class);
        binderSticker.binders = new ItemBinder[]{new SenderStickerAdapter(fragment), new ReceiverStickerAdapter(fragment)};
        binderSticker.withLinker(new StickerTypeResolver());
        OneToManyBinding relationMessageBinder = registerMany(RelationMessage.class);
        // Only sent video calls go through the delegate; received ones talk to the fragment
        // directly.
        relationMessageBinder.binders = new ItemBinder[]{new SenderVideoCallDelegate(delegate), new ReceiverVideoCallDelegate(fragment)};
        relationMessageBinder.withLinker(new VideoCallTypeResolver());

        OneToManyBinding fileMessageBinder = registerMany(FileMessage.class);
        fileMessageBinder.binders = new ItemBinder[]{new SendGiftViewHolder(fragment), new GiftViewHolder(fragment)};
        fileMessageBinder.withLinker(new GiftTypeResolver());
        // Single-binder registrations still need a linker. CardTypeResolver and LinkTypeResolver
        // always return their one listed binder.
        OneToManyBinding giftDemandBinder = registerMany(MediaMessage.class);
        giftDemandBinder.binders = new ItemBinder[]{new DemandGiftViewHolder(fragment)};
        giftDemandBinder.withLinker(new CardTypeResolver());
        OneToManyBinding chatinviteBinder = registerMany(LinkMessage.class);
        chatinviteBinder.binders = new ItemBinder[]{new ChatInviteItemBinder(delegate)};
        chatinviteBinder.withLinker(new LinkTypeResolver());
        OneToManyBinding videoBinder = registerMany(VideoMessage.class);
        videoBinder.binders = new ItemBinder[]{new VideoSendHolder(fragment), new VideoReceiverHolder(fragment)};
        videoBinder.withLinker(new VideoTypeLinker());
        OneToManyBinding actionReceiverBinder = registerMany(ActionMessage.class);
        actionReceiverBinder.binders = new ItemBinder[]{new ChatReceiverManagerItem(fragment)};
        actionReceiverBinder.withLinker(new UpgradeNavigator());

        OneToManyBinding matchTextBinder = registerMany(LorvaVanRelationMessage.class);
        matchTextBinder.binders = new ItemBinder[]{new MatchTextItemBinder(fragment)};
        matchTextBinder.withLinker(new MatchTypeResolver());
        // CardMessage has a single fixed binder and needs no linker.
        register(CardMessage.class, new CardMessageBinder());
        OneToManyBinding askForGiftBinder = registerMany(VoiceMessage.class);
        askForGiftBinder.binders = new ItemBinder[]{new AskForGiftPicDelegate(fragment)};
        askForGiftBinder.withLinker(new e0_2());
        OneToManyBinding missedCallBinder = registerMany(GiftMessage.class);
        missedCallBinder.binders = new ItemBinder[]{new MissedCallViewHolder(fragment)};
        missedCallBinder.withLinker(new ConversationService());
        OneToManyBinding translateMessageHolderMessageBinder = registerMany(TranslateMessageHandler.class);
        translateMessageHolderMessageBinder.binders = new ItemBinder[]{new StoryViewHolder(fragment)};
        translateMessageHolderMessageBinder.withLinker(new UnknownTypeResolver());
        OneToManyBinding commentMessageBinder = registerMany(CommentMessage.class);
        commentMessageBinder.binders = new ItemBinder[]{new CommentViewHolder(fragment)};
        commentMessageBinder.withLinker(new u_2(14));
    }

    /**
     * The position must be within 0 to itemCount() minus 1. The cast assumes every item is a
     * BaseMessage.
     */
    public final BaseMessage itemAt(int position) {
        return (BaseMessage) items.get(position);
    }

    /**
     * Returns -1 when the item is absent; matching uses equals, so the first equal item wins.
     */
    public final int positionOf(BaseMessage item) {
        return items.indexOf(item);
    }

    public final int itemCount() {
        return items.size();
    }
}
