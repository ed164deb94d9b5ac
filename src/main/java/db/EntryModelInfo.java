package db;

import com.lorvavan.chat.protocol.nano.VCProto;

import app.dialog.EntryPresenter;
import entrytype.EntryType;

/**
 * The fields of an ActivityResponse. The main entry gets its presenter when the response has
 * mainEntryInfo.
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
        if (response.mainEntryInfo != null) {
            this.coverUrl = response.mainEntryInfo.entryImage;
            presenters.put(EntryType.ENTRY_TYPE_MAIN, new EntryPresenter(this, DisplayState.load(id)));
        }
    }
}
