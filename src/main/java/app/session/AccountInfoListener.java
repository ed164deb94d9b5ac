/*
 * Receives the new account info, possibly null, whenever it changes.
 */
package app.session;

import com.lorvavan.chat.protocol.nano.VCProto;

public interface AccountInfoListener {
    void onChange(VCProto.AccountInfo accountInfo);
}
