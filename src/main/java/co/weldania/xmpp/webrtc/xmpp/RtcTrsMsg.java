package co.weldania.xmpp.webrtc.xmpp;

/**
 * One WebRTC signaling message carried in <rtcnode rtcjid rtcmessage rtcmsgno> of a WebRTCContent
 * IQ. jid names the peer the message is for (or a control word such as "CalleeSync"); no orders
 * the messages of one call.
 */
public class RtcTrsMsg {
    public final String jid;
    public final String sid;
    public final String msg;
    public int no;

    public RtcTrsMsg(String jid, String sid, String msg) {
        this.jid = jid;
        this.sid = sid;
        this.msg = msg;
    }
}
