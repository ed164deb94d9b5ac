/*
 * Notified with the new main info, or null, whenever it changes.
 */
package app.session;

import com.lorvavan.chat.protocol.nano.VCProto;

public interface MainInfoListener {
    void onMainInfoChanged(VCProto.MainInfoResponse mainInfoResponse);
}
