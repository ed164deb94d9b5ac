package net.garrimex.ui.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.common.Const;
import net.garrimex.config.GarriMexContext;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;

/**
 * Builds the chat rows: the user's own text (type 3 to the bot, type 2 to a person, pending until
 * the server confirms it), the support side's text (type 1), the bot's replies, and the messages of
 * a conversation retrieved at login.
 */
public class ConversationHelper {

    /**
     * The bot's greeting: its local welcome reply, else the welcome message set for this chat, else
     * the SDK's own.
     */
    public static ConversationMsg getDefaultMsg() {
        ElvaBotMsg msg = ElvaBotHelper.getDefaultReply();
        if (TextUtils.isEmpty(msg.getBotMsg())) {
            msg.setBotMsg(TextUtils.isEmpty(Const.CUSTOM_WELCOME_MSG) ? Const.DASHBOARD_WELCOME_MSG : Const.CUSTOM_WELCOME_MSG);
        }
        if (TextUtils.isEmpty(msg.getBotMsg())) {
            msg.setBotMsg(GarriMexContext.getInstance().getContext().getString(R.string.garrimex_bot_welcome));
        }
        return msg;
    }

    public static ConversationMsg getUserTextMsg(boolean isToBot, String content) {
        ConversationMsg msg = new ConversationMsg(isToBot ? 3 : 2, isToBot ? 1003 : 1001);
        msg.setMsgContent(content);
        return msg;
    }

    public static ElvaBotMsg getBotReply(String question) {
        return ElvaBotHelper.getLocalReply(question);
    }

    /**
     * A message of the support side: {"msg": text, "timeStamp": ms}.
     */
    public static ConversationMsg getSupportMsg(String payload) {
        JSONObject map = JSON.parseObject(payload);
        ConversationMsg msg = new ConversationMsg(1, 1003);
        msg.setMsgContent(map.getString("msg"));
        if (map.containsKey("timeStamp")) {
            msg.setTimeStamp(map.getLongValue("timeStamp"));
        }
        return msg;
    }

    /**
     * A submitted form ({"field": "value", ...}) as the user's own rows, one per field.
     */
    public static List<ConversationMsg> getUserFormMsgList(String formJsonString) {
        List<ConversationMsg> list = new ArrayList<>();
        JSONObject form = JSON.parseObject(formJsonString);
        for (String key : form.keySet()) {
            ConversationMsg msg = getUserTextMsg(false, key + ": " + form.getString(key));
            msg.setMsgStatus(1003);
            list.add(msg);
        }
        return list;
    }

    /**
     * chat_private's "msgs": [{"fromUser": bool, "msg": text, "timeStamp": ms}], oldest first.
     */
    public static List<ConversationMsg> getRetrievedMsgList(JSONObject chatMap) {
        List<ConversationMsg> list = new ArrayList<>();
        JSONArray msgs = chatMap.getJSONArray("msgs");
        for (int i = 0; msgs != null && i < msgs.size(); i++) {
            JSONObject item = msgs.getJSONObject(i);
            ConversationMsg msg = new ConversationMsg(item.getBooleanValue("fromUser") ? 2 : 1, 1003);
            msg.setMsgContent(item.getString("msg"));
            msg.setTimeStamp(item.getLongValue("timeStamp"));
            list.add(msg);
        }
        return list;
    }
}
