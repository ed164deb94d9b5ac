/*
 * Maps purchase origins to integer codes and back. A static SparseArray, filled once when the enum
 * is initialised, serves reverse lookups.
 */
package story;

import android.util.SparseArray;

public enum PurchaseSource {
    COINS_STORE(1),
    SUBSCRIBE(2),
    FIRST_RECHARGE(3),
    @Deprecated
    MESSAGE_SUB(4);

    private final int value;
    private static SparseArray<PurchaseSource> map = new SparseArray<>();

    static {
        // values() is complete here because the static block runs after all constants are built.
        for (PurchaseSource source : values()) {
            map.put(source.value, source);
        }
    }

    PurchaseSource(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * An unknown code such as 5 finds no entry, so SparseArray.get returns null.
     */
    public static PurchaseSource fromValue(int value) {
        return map.get(value);
    }
}
