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
    /** from the response: 0 shows a first-show entry once, 1 a publish page once */
    public int type;
    /** from the response: 1 puts the entry on the Discover page, else in the activity container */
    public int displayType;
    public String coverUrl;
    /**
     * With displayType 1, set keeps the entry in the activity container instead of the Discover
     * page. The response carries no such switch, so it stays false.
     */
    public boolean enabled;

    public EntryModelInfo(VCProto.ActivityResponse response) {
        this.id = response.id;
        this.type = response.type;
        this.displayType = response.displayType;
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
