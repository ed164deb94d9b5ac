/*
 * Builds the main and chat entries that the ActivityResponse has info blocks for, beside the
 * presenters the superclass adds. A missing block leaves its entry null, and the Shown methods
 * report only whether that entry exists.
 */
package db;

import com.lorvavan.chat.protocol.nano.VCProto;

import activity.ChatEntry;
import activity.MainEntry;

/**
 * An activity config with its main entry (the link) and its chat entry.
 */
public abstract class EntryBase extends EntryModelInfo implements LinkEntryModel, ChatEntryModel {
    public final MainEntry mainEntry;
    public final ChatEntry chatEntry;

    public EntryBase(VCProto.ActivityResponse response) {
        super(response);
        // Each entry is built from the whole response, not only its block.
        mainEntry = response.mainEntryInfo == null ? null : new MainEntry(response);
        chatEntry = response.chatEntryInfo == null ? null : new ChatEntry(response);
    }

    @Override
    public boolean isMainEntryShown() {
        return mainEntry != null;
    }

    @Override
    public MainEntry getMainEntry() {
        return mainEntry;
    }

    @Override
    public boolean isChatEntryShown() {
        return chatEntry != null;
    }

    @Override
    public ChatEntry getChatEntry() {
        return chatEntry;
    }
}
