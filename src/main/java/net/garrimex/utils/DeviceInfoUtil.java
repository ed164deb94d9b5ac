package net.garrimex.utils;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import net.garrimex.config.GarriMexContext;

/**
 * Screen size and the device/app facts sent with the chat login.
 */
public class DeviceInfoUtil {
    private static final DeviceInfoUtil INSTANCE = new DeviceInfoUtil();

    public static DeviceInfoUtil getInstance() {
        return INSTANCE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Device model, OS version and the host app's version as JSON text.
     */
    public String getGameInfo() {
        JSONObject info = new JSONObject();
        info.put("deviceModel", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("gameVersion", AppInfoUtil.getAppVersion(GarriMexContext.getInstance().getContext()));
        return info.toJSONString();
    }
}
