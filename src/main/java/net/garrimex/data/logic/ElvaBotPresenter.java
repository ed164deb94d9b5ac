/*
 * Runs the logic behind a support-bot chat screen. It stores each bot reply, replays cached bot
 * exchanges once before the MQTT connection is ready, and sends FAQ votes, FAQ feedback and user
 * questions to the server. When a bot reply carries a tag listed in the network-check settings, it
 * starts a ping or a traceroute. The result comes back through handleNetworkResult on the UI
 * thread and leads to a toast or a dialog, whose confirm button uploads the result. The view's
 * net-checking flag is set when a check starts and cleared when its result arrives, so only one
 * check runs at a time.
 */
package net.garrimex.data.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.common.UserProfile;
import net.garrimex.core.mvp.IRepository;
import net.garrimex.core.net.check.Ping;
import net.garrimex.core.net.check.TraceRoute;
import net.garrimex.core.net.mqtt.GarriMexMqtt;
import net.garrimex.core.net.mqtt.callback.IMqttCallback;
import net.garrimex.core.ui.dialog.AlertDialog;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.core.util.concurrent.ApiExecutorFactory;
import net.garrimex.data.event.SupportActionEvent;
import net.garrimex.data.model.cs.BotTag;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.ui.cs.BaseCSFragment;
import net.garrimex.ui.helper.ConversationHelper;
import net.garrimex.ui.helper.ElvaBotHelper;
import net.garrimex.ui.helper.StatisticHelper;
import net.garrimex.ui.listener.OnNetworkCheckResultCallback;
import net.garrimex.utils.DeviceUuidFactory;
import net.garrimex.utils.LocalizeHelper;
import net.garrimex.utils.TLog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ElvaBotPresenter extends MqttPresenter<BaseCSFragment, IRepository> {

    public ElvaBotPresenter(Context context) {
        super(context);
    }

    /**
     * Saves the raw reply under its timestamp and records statistics before any network check, so
     * the reply is stored even if no check starts.
     */
    public void handleBotMsg(ElvaBotMsg botMsg) {
        GarriMexDBHelper.getInstance().storeElvaMsg(botMsg.getTimeStamp(), botMsg.getRawResponse());
        StatisticHelper.whenBotMessagePrepared(botMsg);

        prepareNetworkCheck(botMsg);
    }

    public void markWhetherFaqHelpful(boolean value, long timestamp) {
        JSONObject map = new JSONObject();
        // The server gets "1" for helpful and "2" otherwise, so passing false sends "2".
        map.put("isLike", value ? "1" : "2");
        map.put("timeMillis", timestamp);
        mqtt("alice.faq.like", map);
    }

    public void postFeedbackOnFaq(ElvaBotMsg msg, String uploadContext, String displayContext) {
        JSONObject paramMap = new JSONObject();
        // Joins app id and user id with a pipe, so app "a1" and user "u9" give "a1|u9".
        paramMap.put("PlayerId", String.format("%s|%s", Const.APP_ID, UserProfile.USER_ID));
        paramMap.put("PlayerName", UserProfile.USER_NAME);
        paramMap.put("PlayerQuestion", msg.getUserInput());
        paramMap.put("TicketId", msg.getFaqTicketId());
        paramMap.put("PitchonQuestion", msg.getBotMsg());
        paramMap.put("FaqId", msg.getFaqId());
        // Only displayContext goes to the server, while uploadContext goes to the statistics call
        // below.
        paramMap.put("Message", displayContext);
        paramMap.put("Type", "1");
        paramMap.put("Language", Const.TARGET_LAN);
        paramMap.put("CreateTime", String.valueOf(msg.getTimeStamp()));
        // Passes a null callback, so the response is not handled here.
        post(API.FAQ_FEEDBACK_URL, paramMap, null);
        StatisticHelper.whenBotFAQGotNegativeFeedback(String.valueOf(msg.getTimeStamp()), uploadContext, msg.getFaqId());
    }

    public void syncLogoutTypeToServer() {
        JSONObject paramMap = new JSONObject();
        // Publishes an empty JSON object on the shared topic.
        mqtt(API.MQTT_TOPIC, paramMap);
    }

    /**
     * Keeps the cached replay in prepareMqttConnection to one run per presenter, because no shown
     * code resets it to false.
     */
    private boolean isLocalElvaReplied;

    public void prepareMqttConnection(IMqttCallback callback) {
        callback.showMqttLoading();
        // Show locally cached bot messages once, before the connection is ready
        if (TextUtils.isEmpty(Const.CUSTOM_STORY_NODE) && LocalizeHelper.isAIMLLocalized() && !isLocalElvaReplied) {
            ArrayList<ConversationMsg> msgList = new ArrayList<>();
            // The default message comes first, and each stored item then adds the user's question
            // and the bot reply. Two stored items give five messages.
            msgList.add(ConversationHelper.getDefaultMsg());
            JSONArray paramArray = GarriMexDBHelper.getInstance().getElvaMsgArray();

            for (int i = 0; i < paramArray.size(); i++) {
                JSONObject itemMap = paramArray.getJSONObject(i);
                msgList.add(ConversationHelper.getUserTextMsg(true, itemMap.getString("question")));
                // The whole stored item, serialized back to JSON, is parsed as if it were a live
                // MQTT reply.
                msgList.add(ElvaBotHelper.getMqttReply(itemMap.toJSONString()));
            }

            mView.updateChatList(msgList);
            isLocalElvaReplied = true;
        }

        // The cached replay above runs even offline. Only the connection attempt depends on the
        // network, and offline the loading state shown by the callback is not cleared here.
        if (isNetworkAvailable()) {
            callback.updateHostView(mView);
            GarriMexMqtt.getInstance().prepare(1, callback);
        } else {
            mView.showError(mContext.getResources().getString(R.string.garrimex_network_no_connect));
        }
    }

    /**
     * Reports to the server that a check result of the given type was uploaded, tagged with the
     * device id and player id.
     */
    private void logCheckResultSent(String type) {
        JSONObject paramMap = new JSONObject();
        paramMap.put("deviceId", DeviceUuidFactory.id(mContext));
        paramMap.put("playerId", UserProfile.USER_ID);
        paramMap.put("type", type);
        post(API.LOG_NETWORK_RESULT_SENT, paramMap, null);
    }

    /**
     * Sends the check output as a private chat message; the tags mark it as a network result, and
     * the image flag is "0".
     */
    private void postNetworkResultToServer(String result, String tags) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("msg", result);
        paramJson.put("timeStamp", System.currentTimeMillis());
        paramJson.put("chatTags", tags);
        paramJson.put("imgFlag", "0");
        mqtt("chat.private", paramJson);
    }

    private void prepareNetworkCheck(ElvaBotMsg botMsg) {
        // Checks run only when the feature toggle is on and a target host is configured.
        if (Const.TOGGLE_NET_CHECK && !TextUtils.isEmpty(Const.NET_CHECK_HOST)) {
            if (botMsg.isHasTag()) {
                final List<BotTag> tags = botMsg.getBotTagList();
                // Refuses to start a second check while the view still flags one as running; the
                // flag is cleared in handleNetworkResult.
                if (mView.isNetCheckingInProgress()) {
                    Toast.makeText(mContext, mContext.getString(R.string.garrimex_network_check_in_progress), Toast.LENGTH_SHORT).show();
                } else {
                    // Tags are tried in list order, and for each tag the ping names are tried
                    // before the traceroute names. The first match returns, even when it only
                    // shows the offline toast, so at most one check starts per message.
                    for (final BotTag botTag : tags) {
                        // The setting is a comma-separated list matched without regard to case, so
                        // "ping,lag" matches a tag named "PING".
                        for (String ping : Const.NET_PING.split(",")) {
                            if (ping.equalsIgnoreCase(botTag.getTagName())) {
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(mContext, mContext.getString(R.string.garrimex_network_no_connect), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Sets the flag before starting the check, so any further
                                    // tagged reply is refused until the result arrives.
                                    mView.updateNetCheckingStatus(true);
                                    Ping.start(Const.NET_CHECK_HOST, new Ping.Callback() {
                                        @Override
                                        public void complete(Ping.Result result) {
                                            handleNetworkResult(result);
                                        }
                                    });
                                }
                                return;
                            }
                        }

                        for (String trace : Const.NET_TRACE_ROUTE.split(",")) {
                            if (trace.equalsIgnoreCase(botTag.getTagName())) {
                                if (!isNetworkAvailable()) {
                                    Toast.makeText(mContext, mContext.getString(R.string.garrimex_network_no_connect), Toast.LENGTH_SHORT).show();
                                } else {
                                    mView.updateNetCheckingStatus(true);
                                    TraceRoute.start(Const.NET_CHECK_HOST, new TraceRoute.Callback() {
                                        @Override
                                        public void complete(TraceRoute.Result result) {
                                            handleNetworkResult(result);
                                        }
                                    });
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes Object because the ping and traceroute callbacks share it. It posts to the UI thread
     * before touching the view and clears the running flag first, so a new check can start even if
     * showing the result fails.
     */
    private void handleNetworkResult(final Object result) {
        ApiExecutorFactory.getHandlerExecutor().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.updateNetCheckingStatus(false);
                if (result instanceof Ping.Result) {
                    Ping.Result pingResult = (Ping.Result) result;
                    // The global listener, if one is registered, gets the raw output before any
                    // toast or dialog.
                    OnNetworkCheckResultCallback checkResultListener = Const.sCheckResultListener;
                    if (checkResultListener != null) {
                        checkResultListener.onNetworkCheckResult(pingResult.result);
                    }
                    // The network counts as fine only if a packet was sent and the average is
                    // under 300. Sent 4 with average 120 shows the toast, while sent 0 shows the
                    // dialog even though the average is 0.
                    if (pingResult.sent > 0 && pingResult.avg < 300f) {
                        showNetworkFineToast();
                    } else {
                        showNetworkSlowDialog(pingResult.result, true);
                    }
                }
                // A traceroute result has no threshold, so it always leads to the upload dialog.
                if (result instanceof TraceRoute.Result) {
                    TraceRoute.Result traceResult = (TraceRoute.Result) result;
                    OnNetworkCheckResultCallback checkResultListener = Const.sCheckResultListener;
                    if (checkResultListener != null) {
                        checkResultListener.onNetworkCheckResult(traceResult.content());
                    }
                    showNetworkSlowDialog(traceResult.content(), false);
                }
            }
        });
    }

    /**
     * Shows a centered custom toast only for an Activity context that is not finishing; otherwise
     * it logs or does nothing.
     */
    private void showNetworkFineToast() {
        if (mContext instanceof Activity) {
            Toast toast = new Toast(mContext);
            toast.setView(View.inflate(mContext, R.layout.garrimex_toast_network_fine, null));
            toast.setGravity(Gravity.CENTER, 0, 0);
            if (!((Activity) mContext).isFinishing()) {
                toast.show();
            } else {
                TLog.e("Activity finished when network toast is about to show.");
            }
        }
    }

    private void showNetworkSlowDialog(final String result, final boolean isPing) {
        // The dialog appears only when the context is an Activity and the view is visible;
        // otherwise the result is dropped without upload.
        if (mContext instanceof Activity && mView.isVisible()) {
            final AlertDialog uploadLogDialog = new AlertDialog.Builder(mContext)
                    .setContentView(R.layout.garrimex_dia_upload_net_check)
                    .setWidthByDevice()
                    .create();
            uploadLogDialog.setOnClickListener(R.id.garrimex_tv_cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadLogDialog.dismiss();
                        }
                    });
            uploadLogDialog.setOnClickListener(R.id.garrimex_tv_confirm,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the support event before uploading, then sends the result and
                            // logs the upload, all tagged by check type.
                            EventBus.getDefault().post(new SupportActionEvent(1001, 1007));
                            postNetworkResultToServer(result, isPing ? "network,ping" : "network,traceroute");
                            logCheckResultSent(isPing ? "ping" : "traceroute");
                            uploadLogDialog.dismiss();
                        }
                    });
            if (!((Activity) mContext).isFinishing()) {
                uploadLogDialog.show();
            } else {
                TLog.e("Activity finished when network dialog is about to show.");
            }
        }
    }

    /**
     * Sends a free-text question on the chat topic with the wildcard answer type.
     */
    public void askForAnswer(String question) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("msg", question);
        paramJson.put("answer_type", "wildcard");
        mqtt("alice.message.chat", paramJson);
    }
}
