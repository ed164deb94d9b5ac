package net.garrimex.core.net.mqtt.config;

/**
 * State of the support chat's MQTT connection: whether it is up and the login type it was opened
 * with. GarriMexMqtt sets it: connected once the server has answered the login.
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
