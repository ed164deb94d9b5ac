package db;

import com.lorvavan.chat.protocol.nano.VCProto;

import activity.MainEntry;

/**
 * An activity config whose link is its main entry.
 */
public abstract class EntryBase extends EntryModelInfo implements LinkEntryModel {
    public final MainEntry mainEntry;

    public EntryBase(VCProto.ActivityResponse response) {
        super(response);
        mainEntry = response.mainEntryInfo == null ? null : new MainEntry(response);
    }

    @Override
    public boolean isMainEntryShown() {
        return mainEntry != null;
    }

    @Override
    public MainEntry getMainEntry() {
        return mainEntry;
    }
}
