package com.lorvavan.chat.module.chat.model;

/**
 * A paid private picture or video the user can unlock: what the unlock dialog shows and what the
 * unlock request sends.
 */
public class UnlockMessageModel {

    public final int price;
    public final String messageId;
    public final String targetJid;
    public final int size;
    /** "private_img" or "private_video". */
    public final String category;
    public final String url;

    public UnlockMessageModel(int price, String messageId, String targetJid, int size, String category, String url) {
        this.price = price;
        this.messageId = messageId;
        this.targetJid = targetJid;
        this.size = size;
        this.category = category;
        this.url = url;
    }
}
