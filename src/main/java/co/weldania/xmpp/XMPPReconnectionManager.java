package co.weldania.xmpp;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ReconnectionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Brings a dropped connection back: Smack's automatic reconnection while the connection lives, and
 * a forced connect + login when the app comes to the front.
 */
public class XMPPReconnectionManager {
    private static final XMPPReconnectionManager INSTANCE = new XMPPReconnectionManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static XMPPReconnectionManager share() {
        return INSTANCE;
    }

    void start(AbstractXMPPConnection connection) {
        ReconnectionManager manager = ReconnectionManager.getInstanceFor(connection);
        manager.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
        manager.enableAutomaticReconnection();
    }

    void stop(AbstractXMPPConnection connection) {
        ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
    }

    /** Connects and logs in again at once, off the calling thread; no-op without a connection. */
    public void forceDoReconnect() {
        final AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!connection.isConnected()) {
                        connection.connect();
                    }
                    if (!connection.isAuthenticated()) {
                        connection.login();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
