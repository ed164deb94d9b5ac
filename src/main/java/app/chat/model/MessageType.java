/*
 * Kinds of chat rows. Most come as a Sent/Received pair, one for each side of the conversation;
 * the rest have no side prefix.
 */
package app.chat.model;

/**
 * What a chat row shows, and on which side.
 */
public enum MessageType {
    SentText,
    ReceivedText,
    SentPicture,
    ReceivedPicture,
    ReceivedPicAskforGift,
    SentSticker,
    ReceivedSticker,
    SentVoice,
    ReceivedVoice,
    SentVideoCall,
    ReceivedVideoCall,
    SentShortVideo,
    ReceivedShortVideo,
    SentGift,
    ReceivedGift,
    SendDemandGift,
    ReceivedDemandGift,
    SentInviteVideoChat,
    ReceivedInviteVideoChat,
    SentFriendShip,
    ReceivedFriendShip,
    LorvaVanRelation,
    LorvaVanRelationEX,
    StoryQuestion,
    StoryCall,
    ManagerMsg,
    CaltaNiaMsg,
    Divider,
    Load
}
