package co.weldania.xmpp;

import android.os.Bundle;
import android.text.TextUtils;

import app.codec.ConversationService;
import app.codec.LoginDetails;
import app.prefs.ConfigPreferences;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.util.UUID;

/**
 * Holds the one XMPP connection of the signed-in user and the component names (video hub, pay help,
 * ...) the server announced in the login response.
 */
public class XMPPManager {
    private static final XMPPManager INSTANCE = new XMPPManager();

    /** the user service (user lookup, push of the own vcard) */
    public final ConversationService userManager = ConversationService.getInstance();

    private volatile AbstractXMPPConnection connection;

    public static XMPPManager shared() {
        return INSTANCE;
    }

    public AbstractXMPPConnection getConnection() {
        return connection;
    }

    public boolean isConnectedAndAuthenticated() {
        AbstractXMPPConnection c = connection;
        return c != null && c.isConnected() && c.isAuthenticated();
    }

    /**
     * Connects and logs in with the given details; a connection of another user is dropped first.
     * Blocks: run it off the main thread.
     */
    public synchronized void login(LoginDetails details) throws Exception {
        ConfigPreferences prefs = ConfigPreferences.getInstance();
        String resource = prefs.getString("xmpp_resource");
        if (TextUtils.isEmpty(resource)) {
            resource = "android_" + UUID.randomUUID().toString().substring(0, 8);
            prefs.saveString("xmpp_resource", resource);
        }
        String domain = TextUtils.isEmpty(details.domain) ? details.host : details.domain;
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(details.username, details.password)
                .setXmppDomain(domain)
                .setResource(resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                .setSendPresence(true);
        if (!TextUtils.isEmpty(details.host)) {
            builder.setHost(details.host);
        }
        if (details.port > 0) {
            builder.setPort(details.port);
        }
        logout();
        XMPPTCPConnection c = new XMPPTCPConnection(builder.build());
        connection = c;
        c.connect();
        c.login();
    }

    public synchronized void logout() {
        AbstractXMPPConnection c = connection;
        connection = null;
        if (c != null) {
            XMPPReconnectionManager.share().stop(c);
            c.disconnect();
        }
    }

    /** Stores the component names from the login response (keys xmpp_*_service, xmpp_*_node). */
    public void applyServices(Bundle services) {
        for (String key : services.keySet()) {
            ConfigPreferences.getInstance().saveString(key, services.getString(key));
        }
    }

    private String service(String key) {
        return ConfigPreferences.getInstance().getString(key);
    }

    public String getVideoServiceName() {
        return service("xmpp_video_service");
    }

    public String getPayHelpServiceName() {
        return service("xmpp_pay_help_service");
    }
}
