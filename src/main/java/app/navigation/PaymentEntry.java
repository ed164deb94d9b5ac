/*
 * Maps payment entry points to fixed integer codes and back, using a lookup table filled once when
 * the enum loads.
 */
package app.navigation;

import android.util.SparseArray;

public enum PaymentEntry {
    COINS_STORE(1),
    SUBSCRIBE(2),
    FIRST_RECHARGE(3),
    @Deprecated MESSAGE_SUB(4),
    ;
    private final int value;
    private static SparseArray<PaymentEntry> map = new SparseArray<>();

    static {
        PaymentEntry[] values = PaymentEntry.values();
        for (PaymentEntry value : values) {
            map.put(value.value, value);
        }
    }

    PaymentEntry(int value) {
        this.value = value;
    }

    public static PaymentEntry fromValue(int value) {
        // A code with no entry, such as 5, returns null.
        return map.get(value);
    }

    public final int getValue() {
        return value;
    }
}
