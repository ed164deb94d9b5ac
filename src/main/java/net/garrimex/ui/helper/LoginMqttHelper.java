/*
 * Builds the MQTT login payload and turns the login response into the opening list of conversation
 * messages. Parsing the response also sets the ticket flags and evaluation entity in
 * ResponseMqttHelper, which other code reads later. An errorCode yields an empty list and leaves
 * those flags as they were. Otherwise re_type picks what is restored: with a custom story node,
 * re_type "1" rebuilds bot history from GarriMexDBHelper, and re_type "2" adds a welcome tip
 * followed by retrieved chat messages.
 */
package net.garrimex.ui.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.core.net.mqtt.config.MqttConfig;
import net.garrimex.data.model.EvaluationEntity;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.utils.DeviceInfoUtil;
import net.garrimex.utils.TLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class LoginMqttHelper {

    /**
     * gameId and appId both carry Const.APP_ID, and both name fields carry the user name.
     * cmdBaseTime is the current epoch milliseconds as a string.
     */
    public static JSONObject getLoginParams() {
        JSONObject loginParam = new JSONObject();
        loginParam.put("gameId", Const.APP_ID);
        loginParam.put("gameUid", UserProfile.USER_ID);
        loginParam.put("userPlayerName", UserProfile.USER_NAME);
        loginParam.put("userDisplayName", UserProfile.USER_NAME);
        loginParam.put("appId", Const.APP_ID);
        loginParam.put("cmdBaseTime", Long.toString(System.currentTimeMillis()));
        loginParam.put("type", MqttConfig.getInstance().getLoginType());
        loginParam.put("gameInfo", DeviceInfoUtil.getInstance().getGameInfo());
        return loginParam;
    }

    public static List<ConversationMsg> getLoginResponse(String response) {
        List<ConversationMsg> msgList = new ArrayList<>();
        JSONObject loginParams = JSON.parseObject(response);
        // Only the presence of the key counts, not its value. Returning here skips every flag
        // update below.
        if (loginParams.containsKey("errorCode")) {
            TLog.e("mqtt login failed, " + response);
            return msgList;
        }

        String chatPrivate = loginParams.getString("chat_private");
        // A missing or empty chat_private is treated as an empty object, which leaves both ticket
        // flags false. Any non-empty object marks the ticket as unfinished, and a "flag" key marks
        // it as unrated.
        if (TextUtils.isEmpty(chatPrivate)) {
            chatPrivate = "{}";
        }
        JSONObject chatMap = JSON.parseObject(chatPrivate);
        ResponseMqttHelper.setTicketUnFinish(!chatMap.isEmpty());
        ResponseMqttHelper.setTicketUnRated(chatMap.containsKey("flag"));

        // Bot history is restored only when a custom story node is configured and re_type is "1".
        // contextType must be 0 or 2, and getIntValue reads a missing contextType as 0.
        if (!TextUtils.isEmpty(Const.CUSTOM_STORY_NODE) &&
                String.valueOf(1).equals(loginParams.getString("re_type"))) {
            JSONArray msgs = JSON.parseArray(loginParams.getString("msgs"));
            int contextType = loginParams.getIntValue("contextType");
            if (contextType == 0 || contextType == 2) {
                // Takes the first entry of "msgs", so that array must not be empty. Each stored
                // entry then adds a user question and its reply, so n entries give 1 + 2n
                // messages.
                msgList.add(ElvaBotHelper.getMqttReply(msgs.getJSONObject(0).toJSONString(), true));
                JSONArray paramArray = GarriMexDBHelper.getInstance().getElvaMsgArray();
                for (int i = 0; i < paramArray.size(); i++) {
                    JSONObject map = paramArray.getJSONObject(i);
                    msgList.add(ConversationHelper.getUserTextMsg(true, map.getString("question")));
                    msgList.add(ElvaBotHelper.getMqttReply(map.toJSONString()));
                }
            }
        }

        // Not an else branch, but a re_type cannot be both "1" and "2". The tip comes before the
        // retrieved messages.
        if (String.valueOf(2).equals(loginParams.getString("re_type"))) {
            ConversationMsg ticketTip = new ConversationMsg(1, 1003);
            ticketTip.setTimeStamp(100);
            ticketTip.setMsgContent(getWelcomeMessage(loginParams.getString("vip_wlcm_msg")));
            msgList.add(ticketTip);
            msgList.addAll(ConversationHelper.getRetrievedMsgList(chatMap));
        }

        // Without an "evaluation" key, the previously stored entity stays in place.
        if (loginParams.containsKey("evaluation")) {
            EvaluationEntity entity =
                    JSON.parseObject(loginParams.getString("evaluation"), EvaluationEntity.class);
            ResponseMqttHelper.setEvaluationEntity(entity);
        }
        return msgList;
    }

    /**
     * Order of preference: custom message, then dashboard message, then the server's VIP message,
     * then a fixed English text.
     */
    private static String getWelcomeMessage(String msg) {
        if (!TextUtils.isEmpty(Const.CUSTOM_WELCOME_MSG)) {
            return Const.CUSTOM_WELCOME_MSG;
        } else if (!TextUtils.isEmpty(Const.DASHBOARD_WELCOME_MSG)) {
            return Const.DASHBOARD_WELCOME_MSG;
        } else if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "How can we help you?";
    }
}
