/*
 * Keeps one shared MQTT session for the support chat and routes traffic between the broker and the
 * screen that called prepare last. prepare stores the callback and login type, then on a pool
 * thread connects and publishes the login request. Incoming messages go through dispatch by topic
 * prefix; a login reply sets MqttConfig's flag before the callback runs on the UI thread. Connect
 * errors, lost connections and failed login publishes all go through fail.
 */
package net.garrimex.core.net.mqtt;

import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.core.net.mqtt.callback.IMqttCallback;
import net.garrimex.core.net.mqtt.config.MqttConfig;
import net.garrimex.core.util.concurrent.ApiExecutor;
import net.garrimex.core.util.concurrent.ApiExecutorFactory;
import net.garrimex.ui.helper.LoginMqttHelper;
import net.garrimex.utils.TLog;

/**
 * The support chat's live connection (Eclipse Paho) to the MQTT broker at API.MQTT_IP:MQTT_PORT.
 * The client publishes on the topic names of API with the user's id in the body; the server
 * answers the user on "topic/userId", which this client subscribes to. The login reply marks the
 * connection up (MqttConfig); replies reach the screen's callback on the UI thread.
 */
public class GarriMexMqtt {
    /**
     * One instance for the process, so every screen shares the same client and subscription.
     */
    private static final GarriMexMqtt INSTANCE = new GarriMexMqtt();
    private static final ApiExecutor sExecutor = ApiExecutorFactory.getHandlerExecutor();

    private MqttClient client;
    private String clientUser;
    /**
     * Volatile because prepare writes it on the caller's thread while UI-thread tasks read it; a
     * later prepare replaces it, so only the latest screen hears replies.
     */
    private volatile IMqttCallback callback;

    public static GarriMexMqtt getInstance() {
        return INSTANCE;
    }

    public void prepare(final int loginType, final IMqttCallback mqttCallback) {
        callback = mqttCallback;
        MqttConfig.getInstance().setLoginType(loginType);
        // connect blocks on the network, so it runs off the caller's thread; the login is
        // published only after connect returns, and a thrown MqttException skips it.
        sExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    connect();
                    postToServer(API.TOPIC_LOGIN, LoginMqttHelper.getLoginParams());
                } catch (MqttException e) {
                    TLog.e("mqtt connect failed, " + e);
                    fail(e);
                }
            }
        });
    }

    /**
     * Synchronized so overlapping prepare calls cannot build two clients. A connected client for
     * the same user is kept; otherwise the old one is disconnected and closed, e.g. switching from
     * user "7" to "9" replaces the subscription "+/7" with "+/9".
     */
    private synchronized void connect() throws MqttException {
        String user = UserProfile.USER_ID;
        if (client != null && client.isConnected() && user.equals(clientUser)) {
            return;
        }
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
        if (client != null) {
            client.close();
        }
        // Stays false until a login reply without an errorCode arrives.
        MqttConfig.getInstance().setConnected(false);
        client = new MqttClient("tcp://" + API.MQTT_IP + ":" + API.MQTT_PORT, MqttClient.generateClientId(), new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                fail(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // Every topic that matches the subscription "+/user" has a slash, and the text
                // before the first slash is the name dispatch compares, e.g. "login/9" gives
                // "login".
                dispatch(topic.substring(0, topic.indexOf('/')), new String(message.getPayload(), StandardCharsets.UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections, so subscribe
        // has to follow every connect.
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe("+/" + user, 1);
        clientUser = user;
    }

    private void dispatch(final String topic, final String payload) {
        if (API.TOPIC_LOGIN.equals(topic)) {
            // Set on the receiving thread before the UI hop, so MqttConfig reflects the reply
            // before the screen is told.
            MqttConfig.getInstance().setConnected(!JSONObject.parseObject(payload).containsKey("errorCode"));
        }
        sExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IMqttCallback target = callback;
                // With no screen registered the message is dropped, though a login reply has
                // already updated the flag.
                if (target == null) {
                    return;
                }
                if (API.TOPIC_LOGIN.equals(topic)) {
                    target.onMqttSuccess(payload);
                } else {
                    target.onMessageArrived(topic, payload);
                }
            }
        });
    }

    private void fail(final Throwable throwable) {
        MqttConfig.getInstance().setConnected(false);
        sExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IMqttCallback target = callback;
                if (target != null) {
                    target.onMqttFailure(throwable);
                }
            }
        });
    }

    /**
     * Publishes params on topic with the user's and app's ids; dropped while not connected. After
     * the logout the connection counts as not logged in.
     */
    public void postToServer(final String topic, final JSONObject params) {
        // Read once so the publish below uses this client even if connect replaces the field
        // meanwhile.
        final MqttClient current = client;
        if (current == null || !current.isConnected()) {
            TLog.e("mqtt not connected, dropped " + topic);
            return;
        }
        // Written into the caller's own params object.
        params.put("uid", UserProfile.USER_ID);
        params.put("appId", Const.APP_ID);
        if (API.TOPIC_LOGOUT.equals(topic)) {
            // Cleared at once, before the logout is even published.
            MqttConfig.getInstance().setConnected(false);
        }
        sExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    current.publish(topic, params.toJSONString().getBytes(StandardCharsets.UTF_8), 1, false);
                } catch (MqttException e) {
                    TLog.e("mqtt publish failed, " + e);
                    // Only a failed login publish reaches the screen; other topics are just
                    // logged.
                    if (API.TOPIC_LOGIN.equals(topic)) {
                        fail(e);
                    }
                }
            }
        });
    }
}
