package com.lorvavan.chat.model;

/**
 * A gift and how many of it, as the gift lists show it; imageUrl is filled from the prop list.
 */
public class GiftItem {
    public final int count;
    public final String id;
    public String imageUrl;

    public GiftItem(int count, String id) {
        this.count = count;
        this.id = id;
    }
}
