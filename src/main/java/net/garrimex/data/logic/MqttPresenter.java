/*
 * Reports a logout over MQTT and then clears the local state that the report carried. logoutMqtt
 * does nothing unless the MQTT connection is up. It builds a JSON payload from cached session
 * messages, the logout feedback type and the tags, and posts it as "logout". It then resets the
 * logout type and deletes the cached messages.
 */
package net.garrimex.data.logic;

import android.content.Context;

import net.garrimex.common.Const;
import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.mvp.IView;
import net.garrimex.core.net.mqtt.GarriMexMqtt;
import net.garrimex.core.net.mqtt.config.MqttConfig;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.ui.helper.LogoutMqttHelper;
import net.garrimex.utils.TLog;

import com.alibaba.fastjson.JSONObject;

public abstract class MqttPresenter<V extends IView, R extends IRepository> extends AbsPresenter<V,R> {

    public MqttPresenter(Context context) {
        super(context);
    }

    public void logoutMqtt(boolean isMqttInit) {
        // When there is no connection, nothing is sent or cleared, so the cached messages and
        // logout type stay for a later call.
        if (!MqttConfig.getInstance().isConnected()) {
            return;
        }

        JSONObject paramMap = new JSONObject();
        // The type is 2 when isMqttInit is true and 1 when it is false.
        paramMap.put("type", isMqttInit ? 2 : 1);
        paramMap.put("session_msgs", GarriMexDBHelper.getInstance().getElvaMsgArray());
        paramMap.put("feedback", LogoutMqttHelper.getLogoutType());
        paramMap.put("gameinfo", String.format("{\"platform\":\"android\",\"language\":\"%s\"}", Const.TARGET_LAN));
        paramMap.put("tags", LogoutMqttHelper.getTagList());
        TLog.e(paramMap.toJSONString());
        GarriMexMqtt.getInstance().postToServer("logout", paramMap);
        // The reset and clear run only after postToServer has been called, so the payload has
        // already read these values.
        LogoutMqttHelper.resetTypeWhenLogout();
        GarriMexDBHelper.getInstance().clearElvaMsg();
    }
}
