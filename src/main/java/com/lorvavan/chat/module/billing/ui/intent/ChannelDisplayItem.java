package com.lorvavan.chat.module.billing.ui.intent;

/**
 * Per-channel row state. id drives single selection, bonusCoins above 0 shows "+n", and a
 * non-empty iconUrl replaces iconRes once loaded.
 */
public final class ChannelDisplayItem {
    public int id;

    public boolean selected;
    public int iconRes;
    public String iconUrl;
    public int bonusCoins;
    /** the channel's name as the server describes it */
    public String name;
}
