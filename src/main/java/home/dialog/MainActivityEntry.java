/*
 * Wraps a protocol ActivityResponse as an entry; all of its behaviour comes from EntryBase.
 */
package home.dialog;

import com.lorvavan.chat.protocol.nano.VCProto;

import db.EntryBase;

public final class MainActivityEntry extends EntryBase {

    public MainActivityEntry(VCProto.ActivityResponse alert) {
        super(alert);
    }
}
