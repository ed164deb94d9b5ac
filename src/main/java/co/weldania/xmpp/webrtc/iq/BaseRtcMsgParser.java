package co.weldania.xmpp.webrtc.iq;

import app.codec.ConversationService;

import android.os.Bundle;
import android.text.TextUtils;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.Call.CallRole;
import co.weldania.xmpp.webrtc.xmpp.Call.CallStreams;
import co.weldania.xmpp.webrtc.xmpp.Call.CallType;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads incoming <vhub> pushes and always returns null. Its work is done through side effects:
 * CallIn registers the call and answers with CallCheck, and CallError ends a call.
 */
public class BaseRtcMsgParser extends ExtensionElementProvider{


	public BaseRtcMsgParser() {

	}

	/**
	 * An empty jid is never blocked. A failed lookup also counts as not blocked, so the call goes
	 * through.
	 */
	private boolean isBlocked(String jid) {
		if (TextUtils.isEmpty(jid))
			return false;
		try {
			return ConversationService.getInstance().isBlocked(jid);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Moves the shared parser forward until depth returns to initialDepth. Returns the text of the
	 * first <mid>, or "" when there is none or on error.
	 */
	public String getMid(XmlPullParser parser,int initialDepth){
		String mid ="";
		try{
			int eventType = parser.getEventType();
			do {
				if (eventType == XmlPullParser.START_TAG) {
					if (parser.getName().equals(BaseRtcInfo.CHAT_ELEMENT)) {
						parser.next();
						return parser.getText();
					}
				}
				eventType = parser.next();
			} while (parser.getDepth() != initialDepth);
		}catch(Exception e){
			e.printStackTrace();
		}
		return mid;
	}

	public String getReason(XmlPullParser parser,int initialDepth){
		String reason ="";
		try{
			int eventType = parser.getEventType();
			do {
				if (eventType == XmlPullParser.START_TAG) {
					if (parser.getName().equals(BaseRtcInfo.ERR_ELEMENT)) {
						parser.next();
						return parser.getText();
					}
				}
				eventType = parser.next();
			} while (parser.getDepth() != initialDepth);
		}catch(Exception e){
			e.printStackTrace();
		}
		return reason;
	}

	@Override
	public Element parse(XmlPullParser parser, int initialDepth) throws Exception {

		//It MUST be called immediately after the Start event, and the next next element is usually the Start event of the child element
		if (parser != null) {
			int eventType = parser.getEventType();
			do {
				if (eventType == XmlPullParser.START_TAG) {
					boolean blocked = false;
					if (parser.getName().equals(BaseRtcInfo.BASE_ELEMENT)) {
						String action = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_ACTION);
						String sid = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_SID);
						if(BaseRtcInfo.ACTION_CALLIN.equals(action)){
							String caller = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_CALLER);
							String callee = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_CALLEE);
							String type = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_TYPE);
							String streams = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_STREAM);
							String addon=parser.getAttributeValue(null, BaseRtcInfo.ATTRIBUTE_ADDON);
							// Stays "" when add_on is missing or is not JSON. optString also gives
							// "" when the key is absent.
							String callSource="";
							if(!TextUtils.isEmpty(addon)){
								try{
									callSource=new JSONObject(addon).optString(BaseRtcInfo.ATTRIBUTE_CALL_SOURCE);
								}catch (Exception e){
									e.printStackTrace();
								}

							}
							//receiving a call in from vserver
							blocked = isBlocked(caller);
							if(!blocked) {
								// valueOf throws for a missing or unknown type or streams value,
								// and that escapes parse.
								Call newCall = new Call(caller, callee, CallType.valueOf(type), CallStreams.valueOf(streams), callSource);
								newCall.setCallRole(CallRole.P2P_CALLEE);
								newCall.setSid(sid);
								XMPPCallManager.shared().addToCallList(newCall);
								// The call is put in the list before CallCheck is sent.
								XMPPCallManager.shared().sendCallCheck(sid);
							}
						}else if(BaseRtcInfo.ACTION_CALLERROR.equals(action)){
							String rejectType = parser.getAttributeValue(null,BaseRtcInfo.BASE_ATT_REJECT_TYPE);
							Bundle bundle = new Bundle();
							// With a sid, the call ends with the text of <reason>. Without one, a
							// chat call is looked up by <mid> and ended as "chat_cancel" only if
							// it is found.
							if(!TextUtils.isEmpty(sid)) {
								bundle.putString("sid", sid);
								bundle.putString("reason", getReason(parser, initialDepth));
								bundle.putString("rejectType", rejectType);
								bundle.putString("detail", "");
								XMPPCallManager.shared().handleCallEnd(bundle);
							} else {
								Call call = XMPPCallManager.shared().getChatCallByMid(getMid(parser, initialDepth));
								if(call!=null){
									bundle.putString("sid",sid);
									bundle.putString("reason", "chat_cancel");
									bundle.putString("rejectType", rejectType);
									bundle.putString("detail", "");
									XMPPCallManager.shared().handleCallEnd(bundle);
								}
							}
						}
					}
				}
				// Stops once the parser is back at the depth where <vhub> started.
				eventType = parser.next();
			} while (parser.getDepth() != initialDepth);
		}
		return null;
	}
	

}
