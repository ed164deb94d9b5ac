/*
 * Holds the icon and tip copied from a response's chat entry info; the constructor reads that
 * block directly, so it must be present.
 */
package activity;

import com.lorvavan.chat.protocol.nano.VCProto;

/**
 * 入口层-小入口
 */
public final class ChatEntry {
    public final String icon;
    public final String tip;

    public ChatEntry(VCProto.ActivityResponse response) {
        final VCProto.ChatEntryInfo chatEntryInfo = response.chatEntryInfo;
        icon = chatEntryInfo.entryIcon;
        tip = chatEntryInfo.entryTip;
    }
}
