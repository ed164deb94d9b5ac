package app.chat.message2;

import app.chat.model.BaseMessage;

/**
 * References a sticker by url plus pack and sticker ids, all of which may be null.
 */
public final class StickerMessage extends BaseMessage {
    public String url;
    public String packId;
    public String stickerId;
}
