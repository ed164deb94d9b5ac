package net.garrimex.core.net.mqtt.config;

/**
 * State of the support chat's MQTT connection: whether it is up and the login type it was opened
 * with. The MQTT client that sets it is part of the SDK core not in the tree, so it reads
 * "not connected" until a client calls the setters.
 */
public class MqttConfig {
    private static final MqttConfig INSTANCE = new MqttConfig();

    private volatile boolean connected;
    private int loginType;

    public static MqttConfig getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
