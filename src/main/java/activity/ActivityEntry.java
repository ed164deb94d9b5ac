/*
 * Wraps an activity response into optional main and chat entries and records, for each, whether
 * the response carried its info block. The constructor sets both flags first and then builds each
 * entry only when its flag is true. So getMainEntry and getChatEntry return null exactly when
 * isMainEntryShown or isChatEntryShown returns false.
 */
package activity;

import com.lorvavan.chat.protocol.nano.VCProto;

import db.ChatEntryModel;
import db.EntryModelInfo;
import db.LinkEntryModel;

public final class ActivityEntry extends EntryModelInfo implements LinkEntryModel, ChatEntryModel {
    public boolean mainEntryShown = false;
    public boolean chatEntryShown = false;
    public MainEntry mainEntry = null;
    public ChatEntry chatEntry = null;

    /**
     * The whole response goes to the superclass before either info block is read.
     */
    public ActivityEntry(VCProto.ActivityResponse response) {
        super(response);
        this.mainEntryShown = response.mainEntryInfo != null;
        this.chatEntryShown = response.chatEntryInfo != null;
        // Each entry is built only when its info block is present, since its constructor reads
        // that block directly.
        mainEntry = mainEntryShown ? new MainEntry(response) : null;
        chatEntry = chatEntryShown ? new ChatEntry(response) : null;
    }

    @Override
    public boolean isChatEntryShown() {
        return this.chatEntryShown;
    }

    @Override
    public ChatEntry getChatEntry() {
        return this.chatEntry;
    }

    @Override
    public MainEntry getMainEntry() {
        return this.mainEntry;
    }

    @Override
    public boolean isMainEntryShown() {
        return this.mainEntryShown;
    }
}
