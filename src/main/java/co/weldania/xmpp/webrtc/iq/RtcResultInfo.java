/*
 * Turns one <vhub> element into a RtcResultInfo. The attributes of the element itself fill the
 * base fields, then each known child element fills its own fields until the parser reaches the
 * element's end tag. Unknown children are skipped, and the result keeps every ICE item it met, in
 * document order.
 */
package co.weldania.xmpp.webrtc.iq;

import co.weldania.xmpp.webrtc.xmpp.Call;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A <vhub> read from the server: a push (IQ set) or the result of a request (namespace
 * vshow:vhub-result), with the ICE servers and the error reason it may carry.
 */
public class RtcResultInfo extends BaseRtcInfo {
    /**
     * One entry per ICE item child, in the order they appear; empty when there are none.
     */
    public final List<Call.IceServer> iceServers = new ArrayList<>();
    /**
     * Set from the <vhub> attribute, then replaced by the role of any ICE item that carries a
     * non-empty one, so the last such item wins.
     */
    public String iceRole;
    public String reason;

    /** Reads one <vhub> element; the parser stands on its start tag and ends on its end tag. */
    public static RtcResultInfo parse(XmlPullParser parser, int initialDepth) throws Exception {
        RtcResultInfo info = new RtcResultInfo();
        info.mAction = parser.getAttributeValue(null, BASE_ATT_ACTION);
        info.mSid = parser.getAttributeValue(null, BASE_ATT_SID);
        info.mCaller = parser.getAttributeValue(null, BASE_ATT_CALLER);
        info.mCallee = parser.getAttributeValue(null, BASE_ATT_CALLEE);
        info.rejectType = parser.getAttributeValue(null, BASE_ATT_REJECT_TYPE);
        info.setTransmitParam(parser.getAttributeValue(null, TRANSMIT_PARAM));
        info.iceRole = parser.getAttributeValue(null, ICE_ATT_ROLE);
        while (true) {
            int event = parser.next();
            // initialDepth must be the depth of the <vhub> start tag. The END_TAG at that depth is
            // its own closing tag, while the end tags of children are deeper.
            if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                break;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (RTC_ELEMENT.equals(name)) {
                info.mRtcJid = parser.getAttributeValue(null, RTC_ATT_JID);
                info.mRtcMsg = parser.getAttributeValue(null, RTC_ATT_MSG);
                String no = parser.getAttributeValue(null, RTC_ATT_MSGNO);
                // A missing message number reads as 0; a non-numeric one throws
                // NumberFormatException out of parse.
                info.mRtcMsgNo = no == null ? 0 : Integer.parseInt(no);
            } else if (CHAT_ELEMENT.equals(name)) {
                // nextText leaves the parser on this child's end tag, so the loop goes on with the
                // next sibling.
                info.mMid = parser.nextText();
            } else if (ERR_ELEMENT.equals(name)) {
                info.reason = parser.nextText();
            } else if (FACE_ELEMENT.equals(name)) {
                info.mFaceHas = parser.getAttributeValue(null, FACE_ATT_HAS);
            } else if (NODE_ELEMENT.equals(name)) {
                info.setNodeAction(parser.getAttributeValue(null, NODE_ATT_ACTION));
                info.setIsSupport(parser.getAttributeValue(null, EXCHANGEINFO_ATT_ISSUPPORT));
                info.setNodeResult(parser.getAttributeValue(null, NODE_ATT_RESULT));
            } else if (ICE_ITEM_ELEMENT.equals(name)) {
                info.iceServers.add(new Call.IceServer(parser.getAttributeValue(null, ICE_ATT_URL),
                        parser.getAttributeValue(null, ICE_ATT_USERNAME),
                        parser.getAttributeValue(null, ICE_ATT_PWD)));
                String role = parser.getAttributeValue(null, ICE_ATT_ROLE);
                if (role != null && !role.isEmpty()) {
                    info.iceRole = role;
                }
            }
        }
        return info;
    }
}
