/*
 * Drives a support chat screen: it shows messages in a list, sends text, image and video messages,
 * tracks their delivery and lets the user rate the session once it ends. Outgoing messages are
 * first added to the list with status 1001, handed to the presenter, and given a delayed handler
 * message keyed by their timestamp. updateMsgStatus then sets 1003 or 1002 and cancels that
 * timeout, and an expired timeout sets 1002 through handleMsg. After an MQTT login, unconfirmed
 * entries are merged back into the list and 1001 entries are resent. The flag
 * isTicketAlreadyFinished, set by onConversationFinished, blocks later resends and attachment
 * sends.
 */
package net.garrimex.ui.cs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.common.ConfigValues;
import net.garrimex.common.Const;
import net.garrimex.core.net.monitor.NetworkMonitor;
import net.garrimex.core.net.monitor.NetworkState;
import net.garrimex.core.net.mqtt.config.MqttConfig;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.core.util.luban.Luban;
import net.garrimex.core.util.luban.OnCompressListener;
import net.garrimex.core.util.permission.GarriMexPermissions;
import net.garrimex.core.util.permission.IPermissionCallback;
import net.garrimex.core.util.permission.Permission;
import net.garrimex.core.util.permission.PermissionHelper;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.event.PrepareMessageTimeStampEvent;
import net.garrimex.data.logic.ConversationPresenter;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.ui.adapter.MessageListAdapter;
import net.garrimex.ui.helper.AttachmentPicker;
import net.garrimex.ui.helper.AttachmentPickerFile;
import net.garrimex.ui.helper.ConversationHelper;
import net.garrimex.ui.helper.EvaluateHelper;
import net.garrimex.ui.helper.ResponseMqttHelper;
import net.garrimex.ui.helper.SkinHelper;
import net.garrimex.ui.helper.StatisticHelper;
import net.garrimex.ui.widget.GarriMexSwipeRefreshLayout;
import net.garrimex.utils.ListUtil;
import net.garrimex.utils.MediaUtils;
import net.garrimex.utils.PathUtils;
import net.garrimex.utils.Styles;
import net.garrimex.utils.ToastUtil;

import com.alibaba.fastjson.JSONArray;

/**
 * @Description: 处理客服消息和会话状态控制
 */

public class ConversationFragment extends BaseCSFragment<ConversationPresenter> implements AttachmentPicker.AttachmentPickerListener {

    // 当前页数
    private int mCurrentPage = 1;

    // 是否为对话模式
    private boolean isModeConversation;

    /**
     * The rating mode last passed to onConversationFinished while visible and no dialog was
     * showing; the rate button reuses it to reopen the dialog.
     */
    private boolean isRateApp;

    private LinearLayout llInput;
    private LinearLayout llRate;
    private GarriMexSwipeRefreshLayout mRefreshLayout;

    public static ConversationFragment newInstance(Bundle bundle) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getBundleAfterDataPrepared(Bundle bundle) {
        // Conversation mode is on only when the bundle's support_mode equals INTENT_HUMAN_SUPPORT;
        // a missing key reads as 0. onDestroy uses this mode to decide whether to log out of MQTT.
        isModeConversation = ConfigValues.INTENT_HUMAN_SUPPORT == bundle.getInt("support_mode");
    }

    @Override
    public int getLayout() {
        return R.layout.garrimex_fra_conversation;
    }

    @Override
    public int getLoadingTargetViewId() {
        return R.id.garrimex_conversation_root;
    }

    @Override
    public void initEventAndData(View view) {
        super.initEventAndData(view);
        llInput = (LinearLayout) get(R.id.garrimex_ll_input);
        llRate = (LinearLayout) get(R.id.garrimex_ll_rate);
        mRefreshLayout = (GarriMexSwipeRefreshLayout) get(R.id.garrimex_refresh_layout);

        // Restores text that onDestroy saved through saveInputDraftIfNeeded, so an unsent message
        // survives leaving the screen.
        etInput.setText(mPresenter.getInputDraft());

        // 消息重发点击事件
        mAdapter.setOnClickedListener(new MessageListAdapter.OnClickedListenerWrapper() {
            @Override
            public void onRetrySendingMessage(int itemPosition, ConversationMsg message) {
                // A resend needs both a network and a connected MQTT client; otherwise the entry
                // stays in the list and only a toast is shown.
                if (mPresenter.isNetworkAvailable() && MqttConfig.getInstance().isConnected()) {
                    // 处理工单已结束情况
                    if (isTicketAlreadyFinished) {
                        Toast.makeText(getContext(), getString(R.string.garrimex_ticket_closed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 重新发送
                    mAdapter.remove(itemPosition);
                    mAdapter.notifyItemChanged(itemPosition);

                    // Types 2, 6 and 7 are text, image and video. Text is sent again from its
                    // content, while the media branches treat the content as a local file path.
                    if (message.getMsgType() == 2) {  // text
                        message.setTimeStamp(System.currentTimeMillis());
                        updateChatList(message);
                        chatWithSupportWithTimeout(message.getTimeStamp(), message.getMsgContent());
                    }
                    if (message.getMsgType() == 6) {  // image
                        uploadImage(message.getMsgContent());
                    }
                    if (message.getMsgType() == 7) {  // video
                        uploadVideo(message.getMsgContent());
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.garrimex_network_no_connect), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUrlClicked(String url) {
                Bundle bundle = new Bundle(); bundle.putString("intent_url", url);
                EventBus.getDefault().post(new PageHoppingEvent(1009, bundle));
            }
        });

        // Pull-to-refresh exists only when TOGGLE_GET_LAST_CONVERSATION is set; each pull asks for
        // history page mCurrentPage.
        mRefreshLayout.setEnabled(Const.TOGGLE_GET_LAST_CONVERSATION);
        mRefreshLayout.setColorSchemeResources(R.color.garrimex_color_main);
        if (Const.TOGGLE_GET_LAST_CONVERSATION) {
            mRefreshLayout.setOnRefreshListener(new GarriMexSwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.getLastConversation(mCurrentPage);
                }
            });
        }

        // The attach icon appears only when read permission is already granted. Without it, the
        // icon is hidden and the input field gets a 15 dp left margin in its place.
        if (PermissionHelper.hasReadPermission(getContext())) { // 有读取权限
            get(R.id.garrimex_iv_attach).setVisibility(View.VISIBLE);
            SkinHelper.updateIcon(SkinHelper.SKIN_UPLOAD_MEDIA, (ImageView) get(R.id.garrimex_iv_attach));
            get(R.id.garrimex_iv_attach).setOnClickListener(this);
        } else { // 无读取权限
            get(R.id.garrimex_iv_attach).setVisibility(View.GONE);
            // 无图片权限时设置edit_text左边距为15dp
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etInput.getLayoutParams();
            params.leftMargin = (int) Styles.dpToPx(getContext(), 15.0F);
            etInput.setLayoutParams(params);
        }
        get(R.id.garrimex_btn_go_rate).setOnClickListener(this);

        // Opening the conversation counts as viewing it, so response flags are reset and any
        // external unread-count listener is told 0.
        ResponseMqttHelper.resetFlagsAfterMsgViewed();
        // 进入会话界面后清除消息数量对外回调
        if (Const.TOGGLE_OPEN_UNREAD_MSG && Const.sMessageListener != null) {
            Const.sMessageListener.onMessageCountArrived(0);
        }

        // MQTT is prepared here only when isOperateHuman is false. When it is true, onResume
        // reconnects if the client is disconnected.
        if (!isOperateHuman)
            mPresenter.prepareMqttConnection(mqttCallback);

    }

    /**
     * Called with the outcome of the request started in onClick with code 1000. Only GRANTED opens
     * the picker. RATIONAL and GO_SETTING show a snackbar whose action hands control back to the
     * permission callback.
     */
    @Permission(requestCode = 1000)
    public void launchPicker(Permission.Result result, final IPermissionCallback callback) {
        switch (result) {
            case GRANTED:
                AttachmentPicker.getInstance().setPickerHost(ConversationFragment.this).launchImagePicker(true);
                break;
            case DENIED:
                ToastUtil.showRawSnackBar(getActivity(), getString(R.string.garrimex_permission_denied), 0);
                break;
            case RATIONAL:
                ToastUtil.showRawSnackBar(getActivity(), getString(R.string.garrimex_permission_denied),
                        getString(R.string.garrimex_yes), 0, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callback.onPermissionRational();
                            }
                        });
                break;
            case GO_SETTING:
                ToastUtil.showRawSnackBar(getActivity(), getString(R.string.garrimex_permission_ignored),
                        getString(R.string.garrimex_permission_settings), 0, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callback.onPermissionIgnored();
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded only for RESULT_OK with non-null data; a cancelled pick
        // produces no callback.
        if (data != null && resultCode == Activity.RESULT_OK) {
            AttachmentPicker.getInstance().onAttachmentPickRequestResult(requestCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // 文本消息发送
        if (v.getId() == R.id.garrimex_btn_send) {
            StatisticHelper.whenSendButtonClicked();
            // The text is trimmed before sending and the saved draft is cleared. The timeout is
            // keyed by the timestamp of the message built here, so a later status update can match
            // and cancel it.
            String msgContent = etInput.getText().toString().trim();
            mPresenter.clearInputDraft();
            ConversationMsg message =
                    ConversationHelper.getUserTextMsg(false, msgContent);
            // 刷新页面
            updateChatList(message);
            // 发送到后台
            chatWithSupportWithTimeout(message.getTimeStamp(), msgContent);
        }
        // 图片选择附件
        if (v.getId() == R.id.garrimex_iv_attach) {

            // Without a network the permission request never starts, so the picker cannot open
            // offline.
            if (!mPresenter.isNetworkAvailable()) {
                Toast.makeText(getContext(), getString(R.string.garrimex_network_no_connect), Toast.LENGTH_SHORT).show();
                return;
            }

            GarriMexPermissions.getInstance().setHost(this).setRequestCode(1000)
                    .setRequestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE).request();
        }

        if (v.getId() == R.id.garrimex_btn_go_rate) {
            // Reopens the rating dialog with the stored isRateApp value.
            onConversationFinished(isRateApp);
        }
    }

    /**
     * Once true it is never reset in this class. It blocks resends of failed messages and ignores
     * picked attachments.
     */
    private boolean isTicketAlreadyFinished;

    /**
     * Sets the finished flag even when the fragment is hidden. The dialog and the input/rate swap
     * happen only while visible, and a dialog that is already showing is not stacked again.
     */
    public void onConversationFinished(boolean isRateApp) {
        isTicketAlreadyFinished = true;

        if (!isVisible()) {
            return;
        }

        // 评价弹窗已显示时不再重复弹出
        if (EvaluateHelper.getInstance().isShowing()) {
            return;
        }
        // Stored only when the dialog is actually shown. The swap scheduled below runs 500 ms
        // later.
        this.isRateApp = isRateApp;
        EvaluateHelper.getInstance().showRateSupport(
                getContext(), isRateApp,
                new EvaluateHelper.OnConfirmEvaluateListener() {
                    @Override
                    public boolean onConfirmEvaluate(int rate, String comment, JSONArray ratingExtra) {
                        // Returns false without submitting when the network check fails. On
                        // success it hides the bottom bar, submits the rating, clears the
                        // unfinished-ticket flag and disables pull-to-refresh.
                        if (!mPresenter.isNetworkAvailable() &&
                                !MqttConfig.getInstance().isConnected()) {
                            Toast.makeText(getContext(), getString(R.string.garrimex_network_no_connect),
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        bottomLayout.setVisibility(View.GONE);
                        // submit evaluation
                        mPresenter.evaluateSupport(rate, comment, ratingExtra);
                        // reset unfinished ticket flag
                        ResponseMqttHelper.setTicketUnFinish(false);
                        mRefreshLayout.setEnabled(false);
                        return true;
                    }
                });

        // swap input container for rate container
        llInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                llInput.setVisibility(View.GONE);
                llRate.setVisibility(View.VISIBLE);
            }
        }, 500);

    }

    @Override
    public void onDestroy() {
        // The draft is saved only while the presenter and adapter exist. MQTT is logged out for
        // human or conversation mode before the base class tears down.
        if (null != mPresenter && null != mAdapter) {
            mPresenter.saveInputDraftIfNeeded(etInput.getText().toString().trim());
            if (isOperateHuman || isModeConversation)
                mPresenter.logoutMqtt(true);
        }
        super.onDestroy();
    }

    @Override
    public void onEventComing(PrepareMessageTimeStampEvent event) {
        super.onEventComing(event);
        // After the base class handles the event, the cached unread count is refreshed with false.
        // withdrawMsg passes true to the same method.
        mPresenter.updateCachedUnreadMessageCount(false);
    }

    public void onFormSubmitted(String formJsonString) {
        // Form answers are appended as user messages and the list jumps to its last item.
        mAdapter.update(ConversationHelper.getUserFormMsgList(formJsonString), false);
        rvMsgList.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    public void onLastConversationRetrieved(List<ConversationMsg> list) {
        // The spinner always stops. A null list leaves mCurrentPage unchanged, so the next pull
        // asks for the same page again.
        mRefreshLayout.setRefreshing(false);
        if (list != null) {
            mCurrentPage++;
            mAdapter.insertHistoryConversation(list);

            RecyclerView.LayoutManager layoutManager = rvMsgList.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Scrolls to the retrieved list size minus one plus the first visible index. For
                // example, 10 items with item 0 visible target position 9. It then nudges up 100
                // px so the newest history item is partly in view.
                rvMsgList.scrollToPosition(list.size() - 1 + firstVisibleItemPosition);
                rvMsgList.smoothScrollBy(0, -100);
            }

        }
    }

    @Override
    public void onMqttLogin(List<ConversationMsg> msgList) {
        // 如果断网及登出过，在初始化列表基础上加入之前发送失败消息
        if (mAdapter.getItemCount() > 0) {
            // Entries not yet confirmed (status other than 1003) are collected in list order. They
            // are merged with the server list and sorted by timestamp so they keep their place in
            // time.
            List<ConversationMsg> msgListIfDisconnectionEverHappened = getListIfDisconnectionEverHappened();
            if (!ListUtil.isListEmpty(msgListIfDisconnectionEverHappened)) {
                msgList.addAll(msgListIfDisconnectionEverHappened);
                Collections.sort(msgList, new Comparator<ConversationMsg>() {
                    @Override
                    public int compare(ConversationMsg first, ConversationMsg second) {
                        return Long.compare(first.getTimeStamp(), second.getTimeStamp());
                    }
                });

                // 满足条件才重新发送
                for (ConversationMsg conversationMsg : msgListIfDisconnectionEverHappened)
                    if (conversationMsg.getMsgStatus() == 1001) {
                        // Only entries still at 1001 are resent. Media goes through the
                        // presenter's upload using the stored file path, and anything else is
                        // resent as text with a new 20 s timeout.
                        if (conversationMsg.getMsgType() == 6) {
                            mPresenter.uploadImage(new File(conversationMsg.getMsgContent()), conversationMsg.getTimeStamp());
                        } else if (conversationMsg.getMsgType() == 7) {
                            mPresenter.uploadVideo(new File(conversationMsg.getMsgContent()), conversationMsg.getTimeStamp());
                        } else {
                            chatWithSupportWithTimeout(conversationMsg.getTimeStamp(), conversationMsg.getMsgContent());
                        }
                    }
            }
        }

        // The base class receives the merged list. Only after that can an unrated ticket open the
        // rating flow, in mode false.
        super.onMqttLogin(msgList);

        // 判断工单是否未评价
        if (ResponseMqttHelper.isTicketUnRated()) {
            onConversationFinished(false);
        }
    }

    @Override
    @NetworkMonitor
    public void onNetworkStateChanged(NetworkState networkState) {
        // Losing the network is reported to the MQTT callback as a failure with no cause. Any
        // other state triggers a new connection attempt.
        if (networkState == NetworkState.NONE) {
            mqttCallback.onMqttFailure(null);
        } else {
            mPresenter.prepareMqttConnection(mqttCallback);
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onPickFailure(int failCode, Long errorInfo) {
        // Code -5 means the resource could not be read. For -3, errorInfo is in bytes and shown in
        // whole megabytes, so 10485760 becomes 10. Other codes show nothing.
        switch (failCode) {
            case -5:
                Toast.makeText(getContext(), "Failed to get specific resource", Toast.LENGTH_LONG).show();
                break;
            case -3:
                String sizeErrorText = getResources().getString(R.string.garrimex_media_upload_err_size);
                try {
                    // If the resource string's format does not accept the argument, the catch
                    // shows the text followed by the limit instead.
                    Toast.makeText(getContext(), String.format(sizeErrorText, String.valueOf(errorInfo / 1024 / 1024)), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), sizeErrorText + ", < " + errorInfo / 1024 / 1024 + "M", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onPickSuccess(AttachmentPickerFile attachment, Bundle extra) {
        // Attachments picked after the conversation has finished are dropped without any message.
        if (isTicketAlreadyFinished) {
            return;
        }
        String path = PathUtils.getPath(getContext(), attachment.transientUri);
        if (TextUtils.isEmpty(path)) {
            ToastUtil.makeText(getContext(), "Failed to get file path.", false);
            return;
        }
        // Matching is by suffix with only lower- or upper-case variants, so a path ending in
        // ".Jpg" or ".Mp4" is neither uploaded nor reported.
        if (path.endsWith(".png") || path.endsWith(".jpg")
                || path.endsWith(".jpeg") || path.endsWith(".PNG")
                || path.endsWith(".JPG") || path.endsWith(".JPEG")) {
            uploadImage(path);
        }
        if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
            uploadVideo(path);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result counts as granted only when exactly one permission was requested and it was
        // granted.
        GarriMexPermissions.getInstance().onRequestPermissionsResult(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The form check is an else branch, so it is skipped on a resume that starts a reconnect.
        // The check clears its flag so the scroll to the newest item happens once.
        if (!MqttConfig.getInstance().isConnected() && isOperateHuman) {
            mPresenter.prepareMqttConnection(mqttCallback);
        }
        // 判断是否已经提交了表单
        else if (ResponseMqttHelper.isFormSubmitted()) {
            ResponseMqttHelper.setFormSubmitStatus(false);
            rvMsgList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    public void updateMsgStatus(boolean msgStatus, long timeStamp) {
        // Cancels the pending timeout first so it cannot overwrite a success. It then updates the
        // newest entry with this timestamp: 1003 for success, 1002 for failure.
        mHandler.removeMessages(getMessageWhatFromTimeStamp(String.valueOf(timeStamp)));
        for (int i = mAdapter.getDataList().size() - 1; i >= 0; i--) {
            ConversationMsg message = mAdapter.getDataList().get(i);
            if (message.getTimeStamp() == timeStamp) {
                message.setMsgStatus(msgStatus ? 1003 : 1002);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void withdrawMsg(long timeStamp) {
        // Removes only the newest entry with the given timestamp and refreshes the cached unread
        // count with true. An unknown timestamp changes nothing.
        for (int i = mAdapter.getDataList().size() - 1; i >= 0; i--) {
            ConversationMsg msg = mAdapter.getDataList().get(i);
            if (msg.getTimeStamp() == timeStamp) {
                mAdapter.getDataList().remove(i);
                mAdapter.notifyDataSetChanged();
                mPresenter.updateCachedUnreadMessageCount(true);
                break;
            }
        }
    }

    private int getMessageWhatFromTimeStamp(String timeStamp) {
        // Builds the handler 'what' from the tail of the timestamp's digits. For a 13-digit value,
        // 13 / 5 * 2 = 4, so 1700000000123 yields "000000123", which is 123. The same timestamp
        // always yields the same key, which lets removeMessages cancel it.
        return Integer.parseInt(timeStamp.substring(timeStamp.length() / 5 * 2));
    }

    /**
     * 发送消息
     *
     * @param timeStamp 消息时间戳
     * @param content   消息内容
     */
    private void chatWithSupportWithTimeout(long timeStamp, String content) {
        // 20s后发出超时消息
        mPresenter.chatWithSupport(timeStamp, content);
        // Text messages time out after 20 s unless updateMsgStatus confirms them first.
        sendDelayTimeoutMsg(timeStamp, 20L);
    }

    private void uploadImage(final String path) {
        // A placeholder with status 1001 is shown before compression. Its timestamp, read after
        // updateChatList, is how later steps find the entry.
        final ConversationMsg message = new ConversationMsg();
        message.setMsgType(6);
        message.setMsgStatus(1001);
        updateChatList(message);

        Luban.with(getContext()).load(path).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        uploadImageAfterLubanProcess(file, message.getTimeStamp());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the original file is uploaded instead, so a failed
                        // compression does not cancel the send.
                        uploadImageAfterLubanProcess(new File(path), message.getTimeStamp());
                    }
                }).launch();

    }

    /**
     * Only bounds are decoded, not pixels. The result is a fixed display box chosen by
     * orientation: portrait gives 300x480, landscape 500x300, and equal sides give 350x350. For
     * example, a 1080x1920 image gets 300x480.
     */
    private int[] computeSize(File file) {
        int[] widthAndHeight = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width < height) {
            widthAndHeight[0] = 300;
            widthAndHeight[1] = 480;
        } else if (width > height) {
            widthAndHeight[0] = 500;
            widthAndHeight[1] = 300;
        } else {
            widthAndHeight[0] = 350;
            widthAndHeight[1] = 350;
        }
        return widthAndHeight;
    }

    private List<ConversationMsg> getListIfDisconnectionEverHappened() {
        List<ConversationMsg> msgListIfDisconnectionEverHappened = new ArrayList<>();
        // Walks backwards but inserts at index 0, so the result keeps the adapter's order. Failed
        // (1002) and pending (1001) entries are both included.
        for (int i = mAdapter.getDataList().size() - 1; i >= 0; i--) {
            ConversationMsg message = mAdapter.getDataList().get(i);
            if (message.getMsgStatus() != 1003) {
                msgListIfDisconnectionEverHappened.add(0, message);
            }
        }
        return msgListIfDisconnectionEverHappened;
    }

    private void uploadImageAfterLubanProcess(File file, long timeStamp) {
        // Fills in the newest placeholder with this timestamp with the file path and display size.
        // The upload and its 50 s timeout run even if no entry matches.
        for (int i = mAdapter.getDataList().size() - 1; i >= 0; i--) {
            ConversationMsg message = mAdapter.getDataList().get(i);
            if (message.getTimeStamp() == timeStamp) {
                message.setMsgContent(file.getAbsolutePath());
                message.setImageSize(computeSize(file));
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
        mPresenter.uploadImage(file, timeStamp);
        sendDelayTimeoutMsg(timeStamp, 50L);
    }

    private void sendDelayTimeoutMsg(long timeStamp, long timeoutSeconds) {
        // The timestamp travels in obj so handleMsg can mark the right entry failed, and the same
        // key is used for cancellation.
        final Message msg = Message.obtain();
        msg.obj = timeStamp;
        msg.what = getMessageWhatFromTimeStamp(String.valueOf(timeStamp));
        // The timeout is given in seconds and converted to milliseconds for the handler.
        mHandler.sendMessageDelayed(msg, timeoutSeconds * 1000);
    }

    @Override
    public void handleMsg(Message msg) {
        // 消息发送超时
        updateMsgStatus(false, (Long) msg.obj);
    }

    /**
     * The chat entry is created only once a thumbnail file is loaded, so no placeholder shows
     * before that.
     */
    private void uploadVideo(final String path) {
        MediaUtils.getImageForVideo(path, new MediaUtils.OnLoadVideoImageListener() {
            @Override
            public void onLoadImage(File file) {
                final ConversationMsg message = new ConversationMsg();
                message.setMsgType(7);
                message.setMsgStatus(1001);
                message.setVideoThumbnail(path);
                message.setMsgContent(path);
                message.setImageSize(computeSize(file));
                updateChatList(message);

                // Both the thumbnail and the content fields hold the video path, while the display
                // box comes from the loaded thumbnail file. Videos get a 150 s timeout.
                mPresenter.uploadVideo(new File(path), message.getTimeStamp());
                sendDelayTimeoutMsg(message.getTimeStamp(), 150L);
            }
        });

    }

}
