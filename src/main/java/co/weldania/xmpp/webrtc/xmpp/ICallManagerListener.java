/*
 * Single callback that receives a finished Call together with its end reason.
 */
package co.weldania.xmpp.webrtc.xmpp;

import v1.CallEndReason;

public interface ICallManagerListener {
    void onCallEnded(Call call, CallEndReason status);
}
