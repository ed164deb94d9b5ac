package co.weldania.xmpp.webrtc.iq;

import app.codec.ConversationService;

import android.text.TextUtils;

import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.Call.CallStreams;
import co.weldania.xmpp.webrtc.xmpp.Call.CallType;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import metadata.MetaDataLoader;

import org.jivesoftware.smack.packet.IQ;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An IQ whose child element is <vhub xmlns="vshow:vhub">. The call fields become attributes of
 * that element. Some actions also add one nested element (rtcnode, mid, face or node).
 */
public class BaseRtcInfo extends IQ{
	/*---------------------------------------------------------------------------------------------------
	***************************************** basic definition *****************************************
	----------------------------------------------------------------------------------------------------*/

	/** querying namespace */
    public static final String BASE_NAMESPACE = "vshow:vhub";

    /** querying element name */
    public static final String BASE_ELEMENT = "vhub";

    /** querying namespace in result */
    public static final String BASE_RESULT_NAMESPACE = "vshow:vhub-result";

    /** attribute name for vhub tag - action */
    public static final String BASE_ATT_ACTION = "action";

    /** attribute name for vhub tag - sid */
    public static final String BASE_ATT_SID = "sid";

    /** attribute name for vhub tag - caller */
    public static final String BASE_ATT_CALLER = "caller";

    /** attribute name for vhub tag - callee */
    public static final String BASE_ATT_CALLEE = "callee";

    /** attribute name for vhub tag - type */
    public static final String BASE_ATT_TYPE = "type";

    /** attribute name for vhub tag - streams */
    public static final String BASE_ATT_STREAM = "streams";

    /** attribute name for vhub tag - ip */
    public static final String BASE_ATT_IP = "ip";

    /** attribute name for vhub tag - region */
    public static final String BASE_ATT_REGION = "region";

    /** action name - vip call check */
    public static final String ACTION_CALLCHECK = "CallCheck";

    /** action name - vip call ready */
    public static final String ACTION_CALLREADY = "CallReady";

    /** action name - call accept */
    public static final String ACTION_CALLACCEPT = "CallAccept";

    /** action name - server call in notification */
    public static final String ACTION_CALLIN = "CallIn";
    
    public static final String ACTION_BLUR = "Blur";

    public static final String ACTION_BLURCANCEL = "BlurCancel";
    
    /** action name - vip call error */
    public final static String ACTION_CALLERROR = "CallError";
    
    /**Android Peers Communicated WebRTC with each other*/
    public final static String ACTION_WEBRTC = "WebRTCContent";
    
    /** action name - call vip in chat mode */
    public final static String ACTION_CHAT = "Chat";
	
	/** chat element name */
	public static final String CHAT_ELEMENT = "mid";
	
	/** action name ，cancel in chat*/
	public final static String ACTION_CHATCANCEL = "ChatCancel";
	
	/**Android Peers Begin to Exchange Media Data*/
	public final static String ACTION_TRANSMIT = "Transmit";
	
	/** action name - cancel call */
    public final static String ACTION_CALL_CANCEL = "CallCancel";
    
    /** action name - recognition */
    public final static String ACTION_RECOGNITION = "Recognition";
    
    /** element name - face */
    public static final String FACE_ELEMENT = "face";
    
    /** attribute name for face tag - facehas */
    public static final String FACE_ATT_HAS = "facehas";
    
    /**peer-peer call*/
    public final static String ACTION_P2PCALL = "SessionRequest";
    
    public static final String ACTION_MATCH_TO_FLASH = "MatchToFlash";
    
    public final static String ACTION_PEERANSWERED = "PeerAnswered";
    
    /**Android callee And P2P WebRTC Session Connected*/
    public static final String ACTION_SESSION_CONNECTED = "SessionSuccess";
    
    /** action name - vip call end */
    public static final String ACTION_CALLREJECT = "CallReject";
    
    /** action name - recharge succeeded */
    public static final String ACTION_RECHARGE = "ReChargeSuccess";
    
    public static final String ACTION_SESSION_DISCONNECT = "SessionTerminate";
    
    /*Android peers started P2P Webrtc Session Failure*/
    public static final String ACTION_SESSION_FAILED = "SessionFail";
    
    /** action name - heart beat */
    public final static String ACTION_HEARTBEAT = "SessionHeartbeat";
    
    /** action name - VIP call start charging */
    public final static String ACTION_VIPCALL_CHARGING = "VipCallCharging";

    /** action name - vip chat */
    public final static String ACTION_VIPCHAT = "VipChat";

    /** element name - error reason */
    public static final String ERR_ELEMENT = "reason";
    
	/*---------------------------------------------------------------------------------------------------
	***************************************** operation - enquiry *****************************************
	----------------------------------------------------------------------------------------------------*/
	
	// query structure: <iq type></iq>
	
	// query base structure: <vhub></vhub>
	
	// attribute - action
	protected String mAction;
	
	// attribute - sid/mid
	protected String mSid;
	
	// attribute - caller
	protected String mCaller;
	
	// attribute - callee
	protected String mCallee;
	
	// attribute - type
	protected CallType mType;
	
	// attribute - streams
	protected CallStreams mStreams;
	
	// attribute - ip
	protected String mIp;
	
	// attribute - region
	protected String mRegion;
	
	// attribute - add_on
    protected String mAddon;
	
	// chat element - mid
	protected String mMid;
	
	/*---------------------------------------------------------------------------------------------------
	*****************************************	operation -transmit  ****************************************
	----------------------------------------------------------------------------------------------------*/
	
	/*<iq>
	 * 	<vhub><rtcnode></rtcnode></vhub>
	 * </iq>*/
	
	/** element name - rtc */
    public static final String RTC_ELEMENT = "rtcnode";
    
    /** attribute name for rtc tag - jid */
    public static final String RTC_ATT_JID = "rtcjid";
    
    /** attribute name for rtc tag - message */
    public static final String RTC_ATT_MSG = "rtcmessage";
    
    /** attribute name for rtc tag - message number */
    public static final String RTC_ATT_MSGNO = "rtcmsgno";
    
    /** attribute - rtcjid */
   protected String mRtcJid;

    /** attribute - rtcmessage */
    protected String mRtcMsg;
    
    /** attribute - rtcmsgno */
    protected int mRtcMsgNo;
    
	/* -----------------------------------------------------------------------------------------------
	----------------------------------------------- result ----------------------------------------
	-----------------------------------------------------------------------------------------------*/

	// result structure: <iq type><vhub></vhub></iq>

	/** attribute name for result tag - result */
	public static final String RESPONSE_ATT_RESULT = "result";

	/** vip action*/
	// <node action='request'>
	/* action selected episode：request/response/exchangeInfo */
	public static final String NODE_ELEMENT = "node";

	/**
	 * Same string as BASE_ATT_ACTION, but it is written on the nested <node> element and not on
	 * <vhub>.
	 */
	public static final String NODE_ATT_ACTION = "action";

	public static final String NODE_ACTION_REQUEST = "request";

	public static final String NODE_ACTION_RESPONSE = "response";

	public static final String NODE_ACTION_EXCHANGEINFO = "exchangeInfo";

	// attribute - result
	private String mNodeResult = null;
	// attribute - action
	private String mNodeAction = null;

	/**
	 * Same string as RESPONSE_ATT_RESULT. It is written on the nested <node> element, only for
	 * VipChat.
	 */
	public static final String NODE_ATT_RESULT = "result";

	/** ExchangeInfo Tag
	 * <node action='exchangeInfo' isSupport='yes'></node>
	 *  */
	public static final String EXCHANGEINFO_ATT_ISSUPPORT = "isSupport";
	// attribute - isSupport
	private String mIsSupport = null;

	public static final String BASE_ATT_RECHARGE_TYPE = "recharge_type";
	// 充值类型
	protected String rechargeType = "server";

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public static final String BASE_ATT_REJECT_TYPE = "rejectType";

	public static final String ATTRIBUTE_SPECIAL_CALL = "specialCallV2";

	public static final String ATTRIBUTE_FIRST_CALL = "firstCall";

    public static final String ATTRIBUTE_ADDON = "add_on";
    
    public static final String TRANSMIT_PARAM = "transmitParam";

	/**
	 * Both flags default to false. They are written as "true"/"false", and only on SessionRequest.
	 */
	private boolean isSpecialCall =false;
	private boolean isFirstCall = false;

	// VIP call reject friend reason
	protected String rejectType;
	public static final String ATTRIBUTE_RESOURCE_NAME ="resource_name";

	public static final String ATTRIBUTE_ENABLE_CALL_BACK="enable_call_back";

	public static final String ATTRIBUTE_CALL_SOURCE = "call_source";

	/**
	 * Stays null until set, and optAttribute then leaves the transmitParam attribute out.
	 */
	private String transmitParam =null;

	public void setSpecialCall(boolean specialCall) {
		isSpecialCall = specialCall;
	}

	public void setFirstCall(boolean firstCall) {
		isFirstCall = firstCall;
	}

	public boolean isFirstCall() {
		return isFirstCall;
	}

	/**
	 * client check
	 */
	public static final String CALL_ATT_OSTYPE = "os";
	/**
	 * client check
	 */
	public static final String CALL_ATT_PKGNAME = "pkgName";

	/**
	 * client version code check
	 */
	public static final String CALL_ATT_VERSIONCODE = "version";

	protected String osType;

	protected String pkgName;

	protected String versionCode;

	/** ice element */
    public static final String ICE_ELEMENT = "ice-servers";

    /** ice item element */
    public static final String ICE_ITEM_ELEMENT = "item";

    /** attribute name for ice tag - username */
    public static final String ICE_ATT_USERNAME = "username";

    /** attribute name for ice tag - credential */
    public static final String ICE_ATT_PWD = "credential";

    /** attribute name for ice tag - role */
    public static final String ICE_ATT_ROLE = "role";

    /** attribute name for ice tag - url */
    public static final String ICE_ATT_URL = "url";

    /* -----------------------------------------------------------------------------------------------
	 * ----------------------------------------------- getter/setter ----------------------------------------
	 * -----------------------------------------------------------------------------------------------*/

	public String getAction() {
		return mAction;
	}

	public void setAction(String mAction) {
		this.mAction = mAction;
	}

	public String getSid() {
		return mSid;
	}

	public void setSid(String mSid) {
		this.mSid = mSid;
	}

	public String getCaller() {
		return mCaller;
	}

	public void setCaller(String mCaller) {
		this.mCaller = mCaller;
	}

	public String getCallee() {
		return mCallee;
	}

	public void setCallee(String mCallee) {
		this.mCallee = mCallee;
	}

	public CallType getCallType() {
		return mType;
	}

	public void setCallType(CallType mType) {
		this.mType = mType;
	}

	public CallStreams getCallStream() {
		return mStreams;
	}

	public void setCallStream(CallStreams mStreams) {
		this.mStreams = mStreams;
	}

	public String getMid() {
		return mMid;
	}

	public void setMid(String mid) {
		this.mMid = mid;
	}

	public String getNodeAction() {
		return mNodeAction;
	}

	public void setNodeAction(String nodeAction) {
		this.mNodeAction = nodeAction;
	}

	public void setNodeResult(String nodeResult) {
		this.mNodeResult = nodeResult;
	}

	public String getNodeResult() {
		return mNodeResult;
	}

	public boolean isVipCallAccept(){
		// Only the exact value "accept" counts. A null or any other result is a refusal.
		return "accept".equals(mNodeResult);
	}

	public void setTransmitParam(String transmitParam) {
		this.transmitParam = transmitParam;
	}
	
	public String getTransmitParam() {
		return transmitParam;
	}

	public String getRejectType() {
		return rejectType;
	}

	public void setRejectType(String rejectType) {
		this.rejectType = rejectType;
	}

	/* ---------------------------------------------------------------------------------
	----- constructor -----
	--------------------------------------------------------------------------------- */

	public BaseRtcInfo() {
		// Every instance is a <vhub> in the vshow:vhub namespace, addressed to the video service.
		super(BASE_ELEMENT, BASE_NAMESPACE);
		
		// Runs before fullFromJid is read, so the from address uses what this call prepares.
		XMPPIQManager.share().initFullJId();
		
		setFrom(XMPPIQManager.share().fullFromJid);
		
		setTo(XMPPManager.shared().getVideoServiceName());
	}

    /**
     * Copies the call's identity, type and streams. Region falls back to "" when there is no
     * current user. The call source and transmit parameters are packed as JSON strings.
     */
    public BaseRtcInfo(Call newCall, String action) {
        this();

        this.mIp = XMPPCallManager.shared().getClientIP();
        final User currentUser = ConversationService.getCurrentUser();
        this.mRegion = "";
        if (currentUser != null) {
        	this.mRegion = currentUser.getCountryCode();
        }

        this.mCaller = newCall.getCaller();
        this.mCallee = newCall.getCallee();

        this.mType = newCall.getCallType();
        this.mStreams = newCall.getStreams();

        // A null or empty sid becomes "". Smack's optAttribute skips only null, so sid="" is still
        // written.
        if (TextUtils.isEmpty(newCall.getSid())) {
            this.mSid = "";
        } else {
            this.mSid = newCall.getSid();
        }

        this.mAction = action;
        // With call source "x" this gives {"call_source":"x"}. If put throws, mAddon stays null
        // and the add_on attribute is omitted.
        JSONObject addOn=new JSONObject();
        try {
            addOn.put(ATTRIBUTE_CALL_SOURCE,newCall.getCallSource());
            this.mAddon = addOn.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Entries are copied one by one. An empty map gives "{}". If put throws, the entries
        // already copied are still sent.
        JSONObject transmitParams = new JSONObject();
        try {
			for(String key:newCall.getTransmitParam().keySet()) {
				transmitParams.put(key,newCall.getTransmitParam().get(key));
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
        setTransmitParam(transmitParams.toString());
    }

    public boolean isFaceHas() {
        // True only for the stored value "yes". Unset (null) and "no" both read as false.
        return !TextUtils.isEmpty(mFaceHas) && mFaceHas.equals("yes");
    }

    public void setFaceHas(boolean faceHas) {
        if (faceHas) {
            mFaceHas = "yes";
        } else {
            mFaceHas = "no";
        }
    }

    public boolean isSupport() {
        return "yes".equals(mIsSupport);
    }

    /**
     * The boolean form always stores "yes" or "no". The String overload below stores the raw value
     * unchanged.
     */
    public void setIsSupport(boolean support) {
        if (support) {
            mIsSupport = "yes";
        } else {
            mIsSupport = "no";
        }
    }

    public void setIsSupport(String mIsSupport) {
        this.mIsSupport = mIsSupport;
    }

    protected String mFaceHas;

    /**
     * Every attribute must be written before rightAngleBracket() closes the <vhub> start tag.
     * Child elements go after it. Null values are left out by optAttribute.
     */
    @Override
	public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

		xml.optAttribute(BASE_ATT_ACTION, mAction);

		xml.optAttribute(BASE_ATT_SID, mSid);
		xml.optAttribute(BASE_ATT_CALLEE, mCallee);
		xml.optAttribute(BASE_ATT_CALLER, mCaller);

		// Null type and streams are written as "" instead of being omitted, so both attributes are
		// always present.
		xml.optAttribute(BASE_ATT_TYPE, mType == null ? "" : mType.toString());
		xml.optAttribute(BASE_ATT_STREAM, mStreams != null ? mStreams.toString() : "");
		xml.optAttribute(BASE_ATT_IP, mIp);
		xml.optAttribute(BASE_ATT_REGION, mRegion);
		// Recharge type and the special/first-call flags go only with SessionRequest. rejectType
		// goes only with CallReject.
		if(TextUtils.equals(mAction, ACTION_P2PCALL )){
			xml.optAttribute(BASE_ATT_RECHARGE_TYPE, rechargeType);
			xml.optAttribute(ATTRIBUTE_SPECIAL_CALL, String.valueOf(isSpecialCall));
			xml.optAttribute(ATTRIBUTE_FIRST_CALL, String.valueOf(isFirstCall));

		}else if(TextUtils.equals(mAction,ACTION_CALLREJECT)){
			xml.optAttribute(BASE_ATT_REJECT_TYPE,rejectType);
		}
		// Client os, package name and version are sent with every action.
		xml.optAttribute(CALL_ATT_OSTYPE, "android");
		xml.optAttribute(CALL_ATT_PKGNAME, MetaDataLoader.INSTANCE.packageName);
		xml.optAttribute(CALL_ATT_VERSIONCODE, String.valueOf(MetaDataLoader.INSTANCE.versionCode));
        xml.optAttribute(ATTRIBUTE_ADDON,mAddon);
        xml.optAttribute(TRANSMIT_PARAM, transmitParam);

		xml.rightAngleBracket();

		// Each action adds at most one nested element. Any other action leaves <vhub> with
		// attributes only.
		if(mAction.equals(ACTION_WEBRTC)){
			xml.halfOpenElement(RTC_ELEMENT );
			xml.optAttribute(RTC_ATT_JID, mRtcJid);
			xml.optAttribute(RTC_ATT_MSG, mRtcMsg);
			// Always written, including the default 0 when no number was set.
			xml.optAttribute(RTC_ATT_MSGNO, String.valueOf(mRtcMsgNo));
			xml.rightAngleBracket();
			xml.closeElement(RTC_ELEMENT );
		}else if(mAction.equals(ACTION_CHAT)||mAction.equals(ACTION_CHATCANCEL)){
			// Uses the same name as CHAT_ELEMENT, which is the element BaseRtcMsgParser.getMid
			// looks for.
			xml.openElement("mid");
			xml.optAppend(mMid);
			xml.closeElement("mid");

		}else if(mAction.equals(ACTION_RECOGNITION)){
			xml.halfOpenElement(FACE_ELEMENT);
			xml.optAttribute(FACE_ATT_HAS, mFaceHas);
			xml.rightAngleBracket();
			xml.closeElement(FACE_ELEMENT);
		} else if (ACTION_VIPCHAT.equals(mAction)) {
			// Null node action, isSupport or result are left off the <node> element.
			xml.halfOpenElement(NODE_ELEMENT);
			xml.optAttribute(NODE_ATT_ACTION, mNodeAction);
			xml.optAttribute(EXCHANGEINFO_ATT_ISSUPPORT, mIsSupport);
			xml.optAttribute(NODE_ATT_RESULT, mNodeResult);
			xml.rightAngleBracket();
			xml.closeElement(NODE_ELEMENT);
		}
		return xml;
	}

	public String getRtcJid() {
		return mRtcJid;
	}

	public void setRtcJid(String rtcJid) {
		this.mRtcJid = rtcJid;
	}

	public String getRtcMsg() {
		return mRtcMsg;
	}

	public void setRtcMsg(String rtcMsg) {
		this.mRtcMsg = rtcMsg;
	}

	public int getRtcMsgNo() {
		return mRtcMsgNo;
	}

	public void setRtcMsgNo(int rtcMsgNo) {
		this.mRtcMsgNo = rtcMsgNo;
	}

}
