package db;

import java.util.EnumMap;
import java.util.Map;

import entrytype.EntryType;

/**
 * An activity config as the entries see it: one presenter per entry type.
 */
public abstract class EntryModel {
    public String target;
    public int showCount;
    public final Map<EntryType, BaseCardPresenter> presenters = new EnumMap<>(EntryType.class);

    public BaseCardPresenter getEntry(EntryType type) {
        return presenters.get(type);
    }
}
