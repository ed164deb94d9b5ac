/*
 * Converts stored chat Message rows into typed BaseMessage subclasses for display and writes
 * display-side changes back. convertMessage picks a subclass from the numeric type code, then
 * fills its fields from the row's key-value store, sender and status. getPreviewText turns the
 * resulting message type into a one-line preview. saveMessage and saveMessageAsync copy the played
 * flag, translation, cached paths and pay flags back to the row and update it through the DAO, and
 * the small getters coerce loosely typed stored values to ints and booleans with fallbacks.
 */
package app.chat.message;

import io.reactivex.Observable;
import android.content.res.Resources;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import v1.CallEndReason;
import app.chat.answer.MessageChoiceData;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;

import com.google.gson.Gson;
import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.ClipboardUtils;
import com.parau.pro.videochat.R;

import app.chat.answer.ChoiceData;
import app.db.ChatMessageHelper;
import app.chat.message2.ActionMessage;
import app.chat.message2.CallMessage;
import app.chat.message2.CardMessage;
import app.chat.message2.CommentMessage;
import app.chat.message2.FileMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.ImageMessage;
import app.chat.message2.LinkMessage;
import app.chat.message2.LorvaVanRelationMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.PayInfoMessage;
import app.chat.message2.RelationMessage;
import app.chat.message2.StickerMessage;
import app.chat.message2.TextBaseMessage;
import app.chat.message2.TranslateMessageHandler;
import app.chat.message2.TranslateState;
import app.chat.message2.VideoMessage;
import app.chat.message2.VoiceMessage;
import app.chat.model.BaseMessage;
import app.chat.model.MessageType;
import app.chat.model.AttachmentMessage;
import app.chat.model.SendStatus;
import com.trello.rxlifecycle2.LifecycleTransformer;
import sensitive.SensitiveInfo;
import app.codec.ConversationService;
import share.ShareDetail;

import java.io.File;

public final class MessageUtils {
    /**
     * Runs the message through SaveMessageFunction inside ConversationService.subscribe with the
     * given lifecycle transformer. The callback receives true when saveMessage finished and false
     * when it threw.
     */
    public static void saveMessageAsync(AttachmentMessage message, LifecycleTransformer pushTarget, Consumer<Boolean> callback, Consumer<Throwable> completeCallback) {
        ConversationService.subscribe(Observable.just(message)
                .map(new SaveMessageFunction()), pushTarget, callback, completeCallback);
    }

    /**
     * Works in two passes over the same type code. The first pass picks the subclass; the second
     * runs only when the row has a sender, casts back to that subclass and fills its fields. A row
     * without a sender therefore comes back as a bare subclass with none of these fields filled,
     * and a null row gives null.
     */
    public static BaseMessage convertMessage(Message message) {
        if (message == null) {
            return null;
        } else {
            BaseMessage baseMessage;
            if (message.getType() == 0) {
                // Type 0 splits on the "pay-type" key: a non-blank value means a PayInfoMessage,
                // otherwise plain text. The second pass repeats this exact test in its type 0
                // branch, so each cast matches the object built here.
                if (!ClipboardUtils.isNotBlank((String) message.valueForKey("pay-type"))) {
                    baseMessage = new TextBaseMessage();
                } else {
                    baseMessage = new PayInfoMessage();
                }
            } else if (message.getType() == 6) {
                baseMessage = new StickerMessage();
            } else if (message.getType() == 3) {
                baseMessage = new CallMessage();
            } else if (message.getType() == 2) {
                baseMessage = new ImageMessage();
            } else if (message.getType() == 16) {
                baseMessage = new VideoMessage();
            } else if (message.getType() == 10 || message.getType() == 11 || message.getType() == 12) {
                baseMessage = new RelationMessage();
            } else if (message.getType() == 13) {
                baseMessage = new FileMessage();
            } else if (message.getType() == 17) {
                baseMessage = new LinkMessage();
            } else if (message.getType() == 18) {
                baseMessage = new ActionMessage();
            } else if (message.getType() == 19) {
                baseMessage = new MediaMessage();
            } else if (message.getType() == 300) {
                baseMessage = new LorvaVanRelationMessage();
            } else if (message.getType() == 23) {
                baseMessage = new TextBaseMessage();
            } else if (message.getType() == 301) {
                baseMessage = new CardMessage();
            } else if (message.getType() == 20) {
                baseMessage = new VoiceMessage();
            } else if (message.getType() == 36) {
                baseMessage = new TranslateMessageHandler();
            } else if (message.getType() == 46) {
                baseMessage = new GiftMessage();
            } else if (message.getType() == 302) {
                baseMessage = new CommentMessage();
            } else {
                baseMessage = new TextBaseMessage();
            }

            if (message.getSender() != null) {
                int categoryId;
                // If reading the category throws, categoryId falls back to 0 for choosing the
                // detail below, and the message's state and categoryId keep their defaults.
                try {
                    categoryId = message.getCategoryID();
                    baseMessage.state = baseMessage.categoryId = categoryId;
                } catch (Exception e) {
                    categoryId = 0;
                }

                ChoiceData detail;
                // Category 1 gets MessageChoiceData, which MessageUpdateTask reads for story
                // analytics; category 100 gets ShareDetail; anything else gets ChatMessageHelper.
                // Each detail then loads itself from the same row.
                if (categoryId == 1) {
                    detail = new MessageChoiceData();
                } else if (categoryId == 100) {
                    detail = new ShareDetail();
                } else {
                    detail = new ChatMessageHelper();
                }
                detail.load(message);
                baseMessage.detail = detail;

                // Decides the Sent or Received variant for most types below and the send status at
                // the end.
                boolean isMeSent = message.getSender().isMe();

                if (message.getType() == 0) {
                    if (!ClipboardUtils.isNotBlank((String) message.valueForKey("pay-type"))) {
                        TextBaseMessage textMessage = (TextBaseMessage) baseMessage;
                        textMessage.type = isMeSent ? MessageType.SentText : MessageType.ReceivedText;
                        textMessage.text = (String) message.valueForKey("text");
                        textMessage.translatedText = message.getTranslateText_sns();
                        // The translation state follows whether a stored translation is non-blank;
                        // the same rule repeats for types 23 and 300 and for the fallback branch.
                        if (ClipboardUtils.isNotBlank(textMessage.translatedText)) {
                            textMessage.translateState = TranslateState.TranslateSuccess;
                        } else {
                            textMessage.translateState = TranslateState.NoTranslate;
                        }
                        // One try covers all four extras, so a non-String value under any key
                        // skips the extras after it.
                        try {
                            textMessage.putExtra("image-url", (String) message.valueForKey("image-url"));
                            textMessage.putExtra("message-title", (String) message.valueForKey("message-title"));
                            textMessage.putExtra("web-title", (String) message.valueForKey("web-title"));
                            textMessage.putExtra("web-url", (String) message.valueForKey("web-url"));
                        } catch (Exception e) {
                        }
                        textMessage.extraText = (String) message.valueForKey("text-action");
                        textMessage.extraLabel = (String) message.valueForKey("text-jid");

                        try {
                            // Gson yields null for a missing string, and malformed JSON is
                            // swallowed, leaving translationResult unset. When this result reports
                            // sensitive, getPreviewText shows its text instead of the raw text.
                            String sensitiveJson = (String) message.valueForKey("sensitive_info");
                            textMessage.translationResult = new Gson().fromJson(sensitiveJson, SensitiveInfo.class);
                        } catch (Exception e) {

                        }
                    } else {
                        PayInfoMessage payInfoMessage = (PayInfoMessage) baseMessage;
                        payInfoMessage.type = isMeSent ? MessageType.SentText : MessageType.ReceivedText;
                        payInfoMessage.text = (String) message.valueForKey("text");
                        // Pay messages keep the raw pay type and the pay-info JSON string; nothing
                        // here parses them.
                        payInfoMessage.payType = (String) message.valueForKey("pay-type");
                        payInfoMessage.payInfoJson = (String) message.valueForKey("pay-info");
                    }
                } else if (message.getType() == 6) {
                    StickerMessage stickerMessage = (StickerMessage) baseMessage;
                    // Sticker fields are read as stored: stickerId from "sticker-url", packId from
                    // "res-id", and url from the "text" key.
                    stickerMessage.stickerId = (String) message.valueForKey("sticker-url");
                    stickerMessage.packId = (String) message.valueForKey("res-id");
                    stickerMessage.type = isMeSent ? MessageType.SentSticker : MessageType.ReceivedSticker;
                    stickerMessage.url = (String) message.valueForKey("text");
                } else if (message.getType() == 3) {
                    CallMessage audioMessage = (CallMessage) baseMessage;
                    audioMessage.type = isMeSent ? MessageType.SentVoice : MessageType.ReceivedVoice;
                    // Unlike most keys here, audio-length is required: a missing or non-numeric
                    // value throws out of convertMessage.
                    audioMessage.duration = Long.parseLong((String) message.valueForKey("audio-length"));
                    audioMessage.isMissed = false;
                    audioMessage.resourcesPath = message.getResourcesPath();
                    audioMessage.url = message.valueForKey("audio-url") + ""; // To prevent null.
                } else if (message.getType() == 2) {
                    ImageMessage imageMessage = (ImageMessage) baseMessage;
                    imageMessage.type = isMeSent ? MessageType.SentPicture : MessageType.ReceivedPicture;
                    imageMessage.thumbnailResourcesPath = message.getThumbnailResourcesPath();
                    // Appending "" turns an absent key into the text "null" rather than an empty
                    // string; the same holds for each URL built this way below.
                    imageMessage.thumbnailUrl = message.valueForKey("thumbnail-url") + ""; // To prevent null.

                    imageMessage.resourcesPath = message.getResourcesPath();
                    imageMessage.url = message.valueForKey("image-url") + ""; // To prevent null.
                    // isLoaded mirrors the row's need-pay flag, and saveMessage writes it back the
                    // same way. width holds the pay price from getPayPrice, which is 0 when the
                    // price is absent or unreadable.
                    imageMessage.isLoaded = message.isNeedPay();
                    imageMessage.width = getPayPrice(message);
                } else if (message.getType() == 16) {
                    VideoMessage videoMessage = (VideoMessage) baseMessage;
                    videoMessage.type = isMeSent ? MessageType.SentShortVideo : MessageType.ReceivedShortVideo;
                    videoMessage.thumbnailResourcesPath = message.getThumbnailResourcesPath();
                    videoMessage.thumbnailUrl = message.valueForKey("thumbnail-url") + ""; // To prevent null.

                    videoMessage.resourcesPath = message.getResourcesPath();
                    videoMessage.url = message.valueForKey("video-url") + ""; // To prevent null.
                    // Same pairing as for images: isLoaded is the need-pay flag, and duration
                    // holds the pay price.
                    videoMessage.isLoaded = message.isNeedPay();
                    videoMessage.duration = getPayPrice(message);
                } else if (message.getType() == 10 || message.getType() == 11 || message.getType() == 12) {
                    RelationMessage relationMessage = (RelationMessage) baseMessage;
                    relationMessage.type = isMeSent ? MessageType.SentVideoCall : MessageType.ReceivedVideoCall;
                    // An unknown or missing status falls back to INITIAL.
                    CallEndReason callStatus = CallEndReason.INITIAL;
                    try {
                        // valueOf matches exact constant names only, so a status stored in a
                        // different letter case also lands in the catch.
                        callStatus = CallEndReason.valueOf((String) message.valueForKey("videoCallStatus"));
                    } catch (Exception exception) {
                    } finally {
                        relationMessage.user = callStatus;
                    }
                    // Only code 10 carries a duration. The "duration" key wins, and the message
                    // text is the fallback when that key is empty. For example, duration "125"
                    // gives 125; no duration with text "42" gives 42; a non-number in either gives
                    // 0, while blank text leaves callDuration unchanged.
                    if (message.getType() == 10) {
                        String duration = (String) message.valueForKey("duration");
                        if (!TextUtils.isEmpty(duration)) {
                            try {
                                relationMessage.callDuration = Long.parseLong(duration);
                            } catch (Exception e) {
                                relationMessage.callDuration = 0;
                            }
                        } else {
                            try {
                                String text = message.getText();
                                if (ClipboardUtils.isNotBlank(text)) {
                                    relationMessage.callDuration = Long.parseLong(text);
                                }
                            } catch (Exception e) {
                                relationMessage.callDuration = 0;
                            }
                        }
                    }
                } else if (message.getType() == 13) {
                    FileMessage fileMessage = (FileMessage) baseMessage;
                    // name takes the gift ID, size the price and isCached the VIP flag, the last
                    // two only for own messages and 0 or false otherwise. For own messages both
                    // keys must be present, since unboxing a null Integer or Boolean throws.
                    fileMessage.name = (String) message.valueForKey("gift-id");
                    fileMessage.size = isMeSent ? (Integer) message.valueForKey("gift-price") : 0;
                    fileMessage.isCached = isMeSent ? (Boolean) message.valueForKey("gift-vip") : false; // This field indicates the VIP gift or no.

                    // The ask-for flag is applied only when it is stored as a Boolean; anything
                    // else keeps the field's default.
                    if (message.valueForKey("message-gift-isaskfor") instanceof Boolean) {
                        fileMessage.completed = (Boolean) message.valueForKey("message-gift-isaskfor");
                    }
                    fileMessage.md5 = (String) message.valueForKey("gift_source");

                    fileMessage.url = (String) message.valueForKey("sid");
                    fileMessage.type = isMeSent ? MessageType.SentGift : MessageType.ReceivedGift;

                    // The referenced message ID is accepted as a Long or as anything whose text
                    // parses as one, and is -1 when absent or unreadable; for example, "37" gives
                    // 37. The result is stored in lastModified.
                    long forMessageId = -1;
                    try {
                        Object value = message.valueForKey("for-msg-id");
                        if (value instanceof Long) {
                            forMessageId = (long) value;
                        } else if (value != null) {
                            forMessageId = Long.parseLong(value.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fileMessage.lastModified = forMessageId;
                } else if (message.getType() == 17) {
                    LinkMessage giftMessage = (LinkMessage) baseMessage;
                    // The text comes from string resources, not from the row, and the received
                    // form formats the sender's name into it.
                    Resources resources = App.instance.getResources();
                    String partnerName = message.getSender().getName();
                    if (isMeSent) {
                        giftMessage.url = resources.getString(R.string.invite_video_chat_sent_text);
                        giftMessage.type = MessageType.SentInviteVideoChat;
                    } else {
                        giftMessage.url = resources.getString(R.string.invite_video_chat_received_text, partnerName);
                        giftMessage.type = MessageType.ReceivedInviteVideoChat;
                    }
                } else if (message.getType() == 18) {
                    ActionMessage actionMessage = (ActionMessage) baseMessage;
                    // Manager messages get one type whatever the sender; a "message-pop" value
                    // that is not a Boolean keeps enabled at its default.
                    actionMessage.type = MessageType.ManagerMsg;
                    actionMessage.title = (String) message.valueForKey("text");
                    actionMessage.action = (String) message.valueForKey("message-title");
                    actionMessage.extra = (String) message.valueForKey("text-action");
                    if (message.valueForKey("message-pop") instanceof Boolean) {
                        actionMessage.enabled = (Boolean) message.valueForKey("message-pop");
                    }
                } else if (message.getType() == 19) {
                    MediaMessage giftMessage = (MediaMessage) baseMessage;
                    giftMessage.md5 = message.getTextString();
                    giftMessage.name = (String) message.valueForKey("gift-id");
                    giftMessage.type = isMeSent ? MessageType.SendDemandGift : MessageType.ReceivedDemandGift;
                    getBooleanValue("is_activity", message);
                    // A missing reply flag means false; a value that is not a Boolean is ignored
                    // and keeps the default.
                    if (message.valueForKey("message-reply") == null) {
                        giftMessage.completed = false;
                    } else {
                        try {
                            giftMessage.completed = (Boolean) message.valueForKey("message-reply");
                        } catch (Exception ignore) {

                        }
                    }
                    try {
                        // Here the price is read as a string and parsed, whereas type 13 reads the
                        // same key as an Integer. A missing or non-numeric value leaves size
                        // unchanged.
                        String size = (String) message.valueForKey("gift-price");
                        giftMessage.size = Integer.parseInt(size);
                    } catch (Exception ignore) {

                    }
                } else if (message.getType() == 300) {
                    LorvaVanRelationMessage lorvaVanRelationMessage = (LorvaVanRelationMessage) baseMessage;
                    lorvaVanRelationMessage.type = MessageType.LorvaVanRelation;
                    lorvaVanRelationMessage.text = (String) message.valueForKey("text");
                    lorvaVanRelationMessage.translatedText = message.getTranslateText_sns();
                    if (ClipboardUtils.isNotBlank(lorvaVanRelationMessage.translatedText)) {
                        lorvaVanRelationMessage.translateState = TranslateState.TranslateSuccess;
                    } else {
                        lorvaVanRelationMessage.translateState = TranslateState.NoTranslate;
                    }
                    lorvaVanRelationMessage.relation = (String) message.valueForKey("text-action");
                    lorvaVanRelationMessage.anchorJid = (String) message.valueForKey("jid");
                    lorvaVanRelationMessage.title = (String) message.valueForKey("message-title");
                    lorvaVanRelationMessage.isPop = (Boolean) message.valueForKey("message-pop");

                } else if (message.getType() == 23) {
                    TextBaseMessage textMessage = (TextBaseMessage) baseMessage;
                    textMessage.type = isMeSent ? MessageType.SentText : MessageType.ReceivedText;
                    textMessage.text = (String) message.valueForKey("text");
                    textMessage.translatedText = message.getTranslateText_sns();
                    if (ClipboardUtils.isNotBlank(textMessage.translatedText)) {
                        textMessage.translateState = TranslateState.TranslateSuccess;
                    } else {
                        textMessage.translateState = TranslateState.NoTranslate;
                    }
                } else if (message.getType() == 301) {
                    CardMessage cardMessage = (CardMessage) baseMessage;
                    cardMessage.type = MessageType.LorvaVanRelationEX;
                    cardMessage.title = (String) message.valueForKey("text");
                    cardMessage.subtitle = (String) message.valueForKey("username");

                } else if (message.getType() == 20) {
                    VoiceMessage voiceMessage = (VoiceMessage) baseMessage;
                    voiceMessage.transcript = message.getTextString();
                    // Type 20 is always shown as a received ask-for-gift picture, whatever the
                    // sender. isPlayed comes from the reply flag, and path takes the gift ID as
                    // text.
                    voiceMessage.type = MessageType.ReceivedPicAskforGift;
                    voiceMessage.thumbnailResourcesPath = message.getThumbnailResourcesPath();
                    voiceMessage.thumbnailUrl = message.valueForKey("thumbnail-url") + ""; // To prevent null.
                    voiceMessage.resourcesPath = message.getResourcesPath();
                    voiceMessage.isPlayed = getBooleanValue("message-reply", message);
                    voiceMessage.url = message.valueForKey("image-url") + ""; // To prevent null.
                    voiceMessage.path = message.valueForKey("gift-id") + "";
                } else if (message.getType() == 36) {
                    TranslateMessageHandler translateMessage = (TranslateMessageHandler) baseMessage;
                    translateMessage.type = MessageType.StoryQuestion;
                    translateMessage.translatedText = message.getTranslateText_sns();
                    translateMessage.text = (String) message.valueForKey("text");
                } else if (message.getType() == 46) {
                    GiftMessage giftMessage = (GiftMessage) baseMessage;
                    giftMessage.type = MessageType.StoryCall;
                } else if (message.getType() == 302) {
                    CommentMessage commentMessage = (CommentMessage) baseMessage;
                    commentMessage.type = MessageType.CaltaNiaMsg;
                    // String.valueOf gives the text "null" for an absent key. getPreviewText shows
                    // time, which holds "messageText".
                    commentMessage.avatar = String.valueOf(message.valueForKey("webUrl"));
                    commentMessage.name = String.valueOf(message.valueForKey("imageUrl"));
                    commentMessage.content = String.valueOf(message.valueForKey("messageTitle"));
                    commentMessage.time = String.valueOf(message.valueForKey("messageText"));
                } else {
                    TextBaseMessage textMessage = (TextBaseMessage) baseMessage;
                    textMessage.type = isMeSent ? MessageType.SentText : MessageType.ReceivedText;
                    textMessage.text = (String) message.valueForKey("text");
                    textMessage.translatedText = message.getTranslateText_sns();
                    if (ClipboardUtils.isNotBlank(textMessage.translatedText)) {
                        textMessage.translateState = TranslateState.TranslateSuccess;
                    } else {
                        textMessage.translateState = TranslateState.NoTranslate;
                    }
                }

                isSyncFromServer(message);
                // These common fields are set after the type-specific branches, so every subclass
                // gets them; the row must have a non-null date.
                baseMessage.entityId = message.getEntityID();
                baseMessage.message = message;
                baseMessage.timestamp = message.getDate().getMillis();
                long createtime = message.getDate().getMillis();
                // Only messages sent by the current user carry a send status.
                SendStatus sendStatus = SendStatus.Nil;
                if (isMeSent) {
                    // For own messages, a null status counts as -1. Codes 0 and 2 mean sent, 1
                    // sending and 3 failed; any other code stays Nil. A received message always
                    // gets ReceiveSuccess.
                    switch (message.getStatusOrNull() == null ? -1 : message.getStatusOrNull()) {
                        case 0:
                            sendStatus = SendStatus.SendSuccess;
                            break;
                        case 1:
                            sendStatus = SendStatus.Sending;
                            break;
                        case 2:
                            sendStatus = SendStatus.SendSuccess;
                            break;
                        case 3:
                            sendStatus = SendStatus.SendFailed;
                            break;
                        default:
                            break;
                    }
                } else {
                    sendStatus = SendStatus.ReceiveSuccess;
                }
                baseMessage.sendStatus = sendStatus;

                // saveMessage writes this flag back to the row.
                baseMessage.played = message.wasPlayed_sns();
            }
            return baseMessage;
        }
    }

    /**
     * Prefers each local cached file when its path is set and the file exists, otherwise the
     * remote URL. For example, if the cached video was deleted it falls back to url, while a
     * thumbnail file that still exists is used. The last two AnchorVideoInfo arguments are null
     * and 0.
     */
    public static AnchorVideoInfo getVideoInfo(VideoMessage item) {
        String bgUrl;
        String vdoUrl;
        if (!TextUtils.isEmpty(item.thumbnailResourcesPath) && new File(item.thumbnailResourcesPath).exists()) {
            bgUrl = item.thumbnailResourcesPath;
        } else {
            bgUrl = item.thumbnailUrl;
        }

        if (!TextUtils.isEmpty(item.resourcesPath) && new File(item.resourcesPath).exists()) {
            vdoUrl = item.resourcesPath;
        } else {
            vdoUrl = item.url;
        }
        return new AnchorVideoInfo(bgUrl, vdoUrl, null, 0);

    }

    /**
     * @param message 待处理消息
     * @return 消息的展示文本，不做翻译
     */
    public static String getPreviewText(BaseMessage message) {
        String text = "";
        if (message != null) {
            // Only received and shared types have a case; sent types such as SentText fall to the
            // default and give an empty string. The casts rely on convertMessage pairing each type
            // with its subclass.
            switch (message.type) {
                case ReceivedText:
                    TextBaseMessage targetMessage = (TextBaseMessage) message;
                    // A translation result flagged sensitive replaces the raw text in the preview.
                    if (targetMessage.translationResult != null && targetMessage.translationResult.isSensitive()) {
                        text = targetMessage.translationResult.text;
                    } else {
                        text = targetMessage.text;
                    }
                    break;

                case StoryQuestion:
                    TranslateMessageHandler invitation = (TranslateMessageHandler) message;
                    text = invitation.text;
                    break;
                case ReceivedInviteVideoChat:
                    text = App.instance.getResources().getString(R.string.invite_video_chat_message);
                    break;
                case ReceivedVoice:
                    text = App.instance.getResources().getString(R.string.voice_message);
                    break;
                case ReceivedVideoCall:
                    // Starts from the generic video-call text and switches to the missed-call text
                    // when the stored end reason is MISSED or PEER_CANCELLED.
                    text = App.instance.getResources().getString(R.string.video_message);
                    if (message instanceof RelationMessage) {
                        RelationMessage relationMessage = (RelationMessage) message;
                        switch (relationMessage.user) {
                            case MISSED:
                            case PEER_CANCELLED:
                                text = App.instance.getResources().getString(R.string.notify_anchor_missed_call);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case ReceivedPicture:
                case ReceivedPicAskforGift:
                    text = App.instance.getResources().getString(R.string.image_message);
                    break;
                case ReceivedSticker:
                    text = App.instance.getResources().getString(R.string.sticker_message);
                    break;
                case ReceivedGift:
                    text = App.instance.getResources().getString(R.string.gift_message);
                    break;
                case LorvaVanRelation:
                    LorvaVanRelationMessage lorvaVanRelationMessage = (LorvaVanRelationMessage) message;
                    text = lorvaVanRelationMessage.text;
                    break;
                case ReceivedShortVideo:
                    text = App.instance.getResources().getString(R.string.short_video_message);
                    break;

                case ReceivedDemandGift:
                    MediaMessage mediaMessage = (MediaMessage) message;
                    // md5 holds the row's text string, which convertMessage sets for type 19.
                    text = mediaMessage.md5;
                    break;
                case StoryCall:
                    text = App.instance.getResources().getString(R.string.notify_anchor_missed_call);
                    break;
                case ManagerMsg:
                    ActionMessage actionMessage = (ActionMessage) message;
                    // title holds the "text" value that convertMessage stored for type 18.
                    text = actionMessage.title;
                    break;
                case CaltaNiaMsg:
                    CommentMessage messageEntity = (CommentMessage) message;
                    text = messageEntity.time;
                    break;
                default:
                    break;
            }
        }
        return text;
    }

    public static int getPayPrice(co.weldania.core.dao.Message message) {
        int payPrice = 0;
        // Accepts an Integer or anything whose text parses as an int. A missing key throws inside
        // the try and gives 0, as does "abc"; "15" gives 15.
        try {
            Object price = message.valueForKey("pay-price");
            if (price instanceof Integer) {
                payPrice = (Integer) price;
            } else {
                payPrice = Integer.parseInt(price.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payPrice;
    }

    public static boolean isSyncFromServer(co.weldania.core.dao.Message message) {
        // Uses the same coercion for the sync flag: a Boolean is used as is, other values are
        // parsed from text, and an absent key gives false.
        boolean result = false;
        try {
            Object value = message.valueForKey("message-sync-from-Server");
            if (value instanceof Boolean) {
                result = (Boolean) value;
            } else {
                result = Boolean.parseBoolean((value.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same rule as JsonUtils.getBoolean, but over the Message's stored values: an
     * absent value, or text other than "true", gives false.
     */
    public static boolean getBooleanValue(String key, co.weldania.core.dao.Message message) {
        try {
            Object value = message.valueForKey(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            } else {
                if (value != null) {
                    return Boolean.parseBoolean(value.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies display-side state back onto the stored row and updates it: the played flag for every
     * message, the translation for text messages, cached paths for attachments, and the need-pay
     * flag from isLoaded for images and videos. Does nothing when the message has no row;
     * exceptions propagate, and SaveMessageFunction turns them into false.
     */
    public static void saveMessage(BaseMessage message) {
        Message smackMessage = message.getMessage();
        if (smackMessage != null) {
            smackMessage.setIsPlayed_sns(message.played);
            if (message instanceof TextBaseMessage) {
                smackMessage.setTranslateText_sns(((TextBaseMessage) message).translatedText);
            }
            if (message instanceof AttachmentMessage) {
                AttachmentMessage resourcesMessage = (AttachmentMessage) message;
                //将message的缓存文件路径转换为Message的
                smackMessage.setResourcesPath(resourcesMessage.resourcesPath);
                smackMessage.setThumbnailResourcesPath(resourcesMessage.thumbnailResourcesPath);
            }
            if (message instanceof ImageMessage) {
                smackMessage.setNeedPay(((ImageMessage) message).isLoaded);
            }
            if (message instanceof VideoMessage) {
                smackMessage.setNeedPay(((VideoMessage) message).isLoaded);
            }
        }
        if (smackMessage != null) {
            DaoCore.daoSession.getMessageDao().update(smackMessage);
        }
    }

    /**
     * Time of a list row's message; 0 for a null row or one that is not a message.
     */
    public static long timeOf(Object item) {
        return item instanceof BaseMessage ? ((BaseMessage) item).timestamp : 0L;
    }

    /**
     * Whether a list row is a message the current user sent; false for anything else.
     */
    public static boolean isOwn(Object item) {
        return item instanceof BaseMessage && ((BaseMessage) item).isSelf();
    }
}
