package db;

import com.lorvavan.chat.protocol.nano.VCProto;

import app.dialog.ChatEntryPresenter;
import app.dialog.EntryPresenter;
import entrytype.EntryType;

/**
 * The fields of an ActivityResponse. Each entry gets its presenter when the response has its info
 * block.
 */
public abstract class EntryModelInfo extends EntryModel {
    public final String id;
    public int type;
    public int displayType;
    public String coverUrl;
    /**
     * With displayType 1, set keeps the entry in the activity container instead of the Discover
     * page. The response carries no such switch, so it stays false.
     */
    public boolean enabled;

    public EntryModelInfo(VCProto.ActivityResponse response) {
        this.id = response.id;
        DisplayState state = DisplayState.load(id);
        if (response.mainEntryInfo != null) {
            this.coverUrl = response.mainEntryInfo.entryImage;
            presenters.put(EntryType.ENTRY_TYPE_MAIN, new EntryPresenter(this, state));
        }
        if (response.chatEntryInfo != null) {
            presenters.put(EntryType.ENTRY_TYPE_CHAT, new ChatEntryPresenter(this, state));
        }
    }
}
