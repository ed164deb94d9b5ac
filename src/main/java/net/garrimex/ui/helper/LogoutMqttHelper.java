package net.garrimex.ui.helper;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.data.model.cs.BotTag;
import net.garrimex.data.model.cs.ElvaBotMsg;

/**
 * What the logout report sends: the last feedback type the user gave in this session and the
 * tags of the bot replies seen.
 */
public class LogoutMqttHelper {
    private static String sLogoutType = "";
    private static final List<BotTag> sTagList = new ArrayList<>();

    public static void updateType(String type) {
        sLogoutType = type;
    }

    public static String getLogoutType() {
        return sLogoutType;
    }

    public static synchronized void updateLogoutTagList(ElvaBotMsg botMsg) {
        if (botMsg.isHasTag()) {
            sTagList.addAll(botMsg.getBotTagList());
        }
    }

    public static synchronized List<BotTag> getTagList() {
        return new ArrayList<>(sTagList);
    }

    public static synchronized void resetTypeWhenLogout() {
        sLogoutType = "";
        sTagList.clear();
    }
}
