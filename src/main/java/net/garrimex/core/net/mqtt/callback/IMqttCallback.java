package net.garrimex.core.net.mqtt.callback;

/**
 * What the MQTT client reports to the open support screen: connecting, the login reply, each
 * message the server pushes, and a failure.
 */
public interface IMqttCallback {
    void showMqttLoading();

    void updateHostView(Object view);

    void onMqttSuccess(String loginResponse);

    void onMqttFailure(Throwable throwable);

    void onMessageArrived(String topic, String payload);
}
