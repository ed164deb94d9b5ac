/*
 * Drives the support chat screen through the presenter's view: text, uploaded media and ratings
 * are published as JSON on MQTT topics, and pages of history are fetched over HTTP. Media go in
 * two steps: the file is uploaded, and only the returned address is sent, under the time stamp the
 * row was created with, so a failed upload can mark that same row. Results of network callbacks
 * are handed to the view on the UI thread, and only when the view is a ConversationFragment.
 * Drafts live in a static map and outlive any one presenter.
 */
package net.garrimex.data.logic;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.parau.pro.videochat.R;
import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.http.callback.UploadCallback;
import net.garrimex.core.net.mqtt.GarriMexMqtt;
import net.garrimex.core.net.mqtt.callback.IMqttCallback;
import net.garrimex.core.util.concurrent.ApiExecutorFactory;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.ui.cs.BaseCSFragment;
import net.garrimex.ui.cs.ConversationFragment;
import net.garrimex.ui.helper.ConversationHelper;

/**
 * The chat with a person: messages go out over MQTT (chat.private), pictures and videos are
 * uploaded over HTTP first and sent as their address, older messages come over HTTP, and the
 * rating goes out over MQTT. The unsent text is kept per user while the chat is closed.
 */
public class ConversationPresenter extends MqttPresenter<BaseCSFragment, IRepository> {
    /**
     * Keyed by UserProfile.USER_ID and static, so a draft saved through one presenter is read by
     * the next one for the same user.
     */
    private static final Map<String, String> sDrafts = new HashMap<>();

    public ConversationPresenter(Context context) {
        super(context);
    }

    public String getInputDraft() {
        String draft = sDrafts.get(UserProfile.USER_ID);
        // A user with no draft gets an empty string, never null.
        return draft == null ? "" : draft;
    }

    public void clearInputDraft() {
        sDrafts.remove(UserProfile.USER_ID);
    }

    public void saveInputDraftIfNeeded(String text) {
        // Replaces any earlier draft of this user; clearInputDraft removes the entry entirely.
        sDrafts.put(UserProfile.USER_ID, text);
    }

    public void prepareMqttConnection(IMqttCallback callback) {
        callback.showMqttLoading();
        if (isNetworkAvailable()) {
            // The view is handed to the callback and the connection started only when a network is
            // available; offline, the view shows the no-connection text instead.
            callback.updateHostView(mView);
            GarriMexMqtt.getInstance().prepare(2, callback);
        } else {
            mView.showError(mContext.getResources().getString(R.string.garrimex_network_no_connect));
        }
    }

    public void chatWithSupport(long timeStamp, String content) {
        // imgFlag tells the kind of content: "0" for text here, "1" for an image address and "2"
        // for a video address from upload.
        sendToSupport(timeStamp, content, "0");
    }

    private void sendToSupport(long timeStamp, String content, String imgFlag) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("msg", content);
        paramJson.put("timeStamp", timeStamp);
        paramJson.put("imgFlag", imgFlag);
        mqtt(API.TOPIC_CONVERSATION_SEND, paramJson);
    }

    public void uploadImage(File file, long timeStamp) {
        upload(API.UPLOAD_FILE_URL, file, timeStamp, "1");
    }

    public void uploadVideo(File file, long timeStamp) {
        upload(API.UPLOAD_VIDEO_URL, file, timeStamp, "2");
    }

    /**
     * The uploaded file's address ("url" of the answer) is sent to the support side; a failed
     * upload marks the row failed.
     */
    private void upload(String url, File file, final long timeStamp, final String imgFlag) {
        GarriMexRequest.getInstance().requestUpLoadFile(url, file, new UploadCallback<JSONObject>() {
            @Override
            public void onReqSuccess(JSONObject result) {
                // The time stamp passed in at upload is reused, so the sent message matches the
                // row already shown for the file.
                sendToSupport(timeStamp, result.getString("url"), imgFlag);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                // The row update is posted to the UI thread and is skipped when the view is not a
                // ConversationFragment.
                ApiExecutorFactory.getHandlerExecutor().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView instanceof ConversationFragment) {
                            ((ConversationFragment) mView).updateMsgStatus(false, timeStamp);
                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * Asks for one page of the user's earlier messages ({"msgs": [...]}, as in chat_private).
     */
    public void getLastConversation(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserProfile.USER_ID);
        params.put("appId", Const.APP_ID);
        params.put("page", page);
        GarriMexRequest.getInstance().requestGetByAsync(API.GET_LAST_CONVERSATION, params, new ReqCallback<JSONObject>() {
            @Override
            public void onReqSuccess(final JSONObject result) {
                deliverHistory(ConversationHelper.getRetrievedMsgList(result));
            }

            @Override
            public boolean onFailure(int code, String msg) {
                // A failed page is delivered as null, so the fragment must handle a null list.
                deliverHistory(null);
                return false;
            }
        });
    }

    private void deliverHistory(final List<ConversationMsg> list) {
        ApiExecutorFactory.getHandlerExecutor().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView instanceof ConversationFragment) {
                    ((ConversationFragment) mView).onLastConversationRetrieved(list);
                }
            }
        });
    }

    public void evaluateSupport(int rate, String comment, JSONArray selectedItems) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("rate", rate);
        paramJson.put("comment", comment);
        paramJson.put("suggestions", selectedItems);
        mqtt(API.TOPIC_CONVERSATION_EVALUATE, paramJson);
    }

    /**
     * The open chat has shown every message: the host app's unread count is 0.
     */
    public void updateCachedUnreadMessageCount(boolean isWithdrawn) {
        // Reports 0 only when the unread toggle is on and a listener is registered.
        if (Const.TOGGLE_OPEN_UNREAD_MSG && Const.sMessageListener != null) {
            Const.sMessageListener.onMessageCountArrived(0);
        }
    }
}
