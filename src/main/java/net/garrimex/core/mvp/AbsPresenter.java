/*
 * Generic base for support presenters. A view is attached and detached around the screen's
 * lifetime. Subclasses reach the server through post, which hands a JSON body to GarriMexRequest,
 * or through mqtt, which publishes to a topic through GarriMexMqtt.
 */
package net.garrimex.core.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;

import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.BaseCallback;
import net.garrimex.core.net.mqtt.GarriMexMqtt;

/**
 * Base of the support presenters: the view it drives, the context, and the two ways to the
 * support server (HTTP post and MQTT publish).
 */
public abstract class AbsPresenter<V extends IView, R extends IRepository> {
    protected Context mContext;
    /**
     * Null before attachView and after detachView, so code that runs after a response must check
     * it before use.
     */
    protected V mView;

    public AbsPresenter(Context context) {
        mContext = context;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when the service is missing, when there is no active network, and when a
        // network exists but is not yet connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sends params as a JSON body; a url starting with "/" goes to the support host, and the
     * callback runs on the HTTP thread.
     */
    protected <T> void post(String url, JSONObject params, BaseCallback<T> callback) {
        GarriMexRequest.getInstance().requestPostByJson(url, params, callback);
    }

    protected void mqtt(String topic, JSONObject params) {
        GarriMexMqtt.getInstance().postToServer(topic, params);
    }
}
