/*
 * Keeps process-wide static flags for the support conversation: ticket unfinished or unrated, form
 * submitted, unread messages, and the evaluation entity. Login parsing and the UI write these
 * flags. updateElvaSupportActionStatus reads them to choose which SupportActionEvent to post, and
 * does so only while MQTT is connected. tryUploadLog sends a configured log file after a
 * successful login, but only when every precondition holds.
 */
package net.garrimex.ui.helper;

import android.text.TextUtils;

import java.io.File;

import net.garrimex.common.API;
import net.garrimex.common.Const;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.UploadCallback;
import net.garrimex.core.net.mqtt.config.MqttConfig;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.data.event.SupportActionEvent;
import net.garrimex.data.model.EvaluationEntity;
import net.garrimex.utils.TLog;

public class ResponseMqttHelper {

    private static EvaluationEntity evaluationEntity;
    private static boolean isTicketUnFinish;
    private static boolean isFormSubmitted;
    private static boolean isTicketUnRated;
    private static boolean hasUnreadMsg;


    public static EvaluationEntity getEvaluationEntity() {
        // Creates a default entity on first read when none has been set, so callers never get
        // null. Setting null makes the next read create a fresh one.
        if (evaluationEntity == null) {
            evaluationEntity = new EvaluationEntity();
        }
        return evaluationEntity;
    }

    /**
     * Does the same as resetFlagsWhenUserInfoUpdated: it clears the form-submitted and unread
     * flags and keeps the ticket flags.
     */
    public static void resetFlagsAfterMsgViewed() {
        setFormSubmitStatus(false);
        setHasUnreadMsg(false);
    }

    public static void tryUploadLog(boolean loginResult) {
        TLog.e("tryUploadLog -> " + loginResult + ", " + Const.TOGGLE_UPLOAD_LOG + ", " + Const.LOG_UPLOAD_PATH);
        // Every check below returns silently. An upload needs a successful login, the toggle on,
        // and an existing file that is not a directory.
        if (!loginResult || !Const.TOGGLE_UPLOAD_LOG || TextUtils.isEmpty(Const.LOG_UPLOAD_PATH)) {
            return;
        }
        File uploadFile = new File(Const.LOG_UPLOAD_PATH);
        if (!uploadFile.exists() || uploadFile.isDirectory()) {
            return;
        }

        String fileName = uploadFile.getName();
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        int lastIndex = fileName.lastIndexOf(".");
        // lastIndex <= 0 rejects names with no dot and names whose only dot comes first, such as
        // ".log".
        if (lastIndex <= 0 || lastIndex >= fileName.length()) {
            return;
        }

        // only plain log files are uploaded
        String mimeType = fileName.substring(lastIndex).toLowerCase();
        if (!".txt".equals(mimeType)
                && !".log".equals(mimeType)
                && !".bytes".equals(mimeType)) {
            return;
        }

        GarriMexRequest.getInstance()
                .requestUpLoadFile(API.UPLOAD_FILE_URL, uploadFile, new UploadCallback<Void>() {
                    @Override
                    public void onReqSuccess(Void result) {
                        TLog.e("upload log success");
                    }
                });
    }

    public static void updateElvaSupportActionStatus(boolean isFaqEntrance) {
        // The 1002 event is posted every time, even when MQTT is disconnected.
        EventBus.getDefault().post(
                new SupportActionEvent(1002));
        if (!MqttConfig.getInstance().isConnected()) {
            return;
        }

        // At most one further event is posted, and unread messages or a submitted form take
        // precedence. For example, if both hasUnreadMsg and isFaqEntrance are true, only
        // SupportActionEvent(1001, 1007) is posted.
        if (isHasUnreadMsg() || isFormSubmitted()) {
            EventBus.getDefault().post(
                    new SupportActionEvent(1001,
                            1007));
        } else if (isFaqEntrance || isTicketUnFinish()) {
            EventBus.getDefault().post(
                    new SupportActionEvent(1001,
                            1006));
        }
    }

    public static boolean isFormSubmitted() {
        return isFormSubmitted;
    }

    public static boolean isHasUnreadMsg() {
        return hasUnreadMsg;
    }

    public static boolean isTicketUnFinish() {
        return isTicketUnFinish;
    }

    public static boolean isTicketUnRated() {
        return isTicketUnRated;
    }

    public static void resetFlagsWhenUserInfoUpdated() {
        setFormSubmitStatus(false);
        setHasUnreadMsg(false);
    }

    public static void setEvaluationEntity(EvaluationEntity evaluationEntity) {
        ResponseMqttHelper.evaluationEntity = evaluationEntity;
    }

    public static void setFormSubmitStatus(boolean isSubmitted) {
        ResponseMqttHelper.isFormSubmitted = isSubmitted;
    }

    public static void setHasUnreadMsg(boolean hasUnread) {
        ResponseMqttHelper.hasUnreadMsg = hasUnread;
    }

    public static void setTicketUnFinish(boolean isUnFinish) {
        ResponseMqttHelper.isTicketUnFinish = isUnFinish;
    }

    public static void setTicketUnRated(boolean isUnRated) {
        ResponseMqttHelper.isTicketUnRated = isUnRated;
    }
}
