/*
 * Runs a support chat screen where a local bot answers first, and the server is asked only when
 * the local reply is flagged as weak and the network is available. Typed text, taps on FAQ hints
 * and action buttons all go through whenUserSay, which shows the user's message and posts the
 * question to the shared handler; handleMsg then picks the local or the server path. Typing also
 * starts a background FAQ keyword search, and its results fill a hint list on the UI thread. A
 * spinning network-check panel marks when back presses must be confirmed, and the MQTT connection
 * is prepared on setup, on resume and on network changes under the conditions below, then logged
 * out on destroy.
 */
package net.garrimex.ui.cs;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.core.net.monitor.NetworkState;
import net.garrimex.core.net.mqtt.config.MqttConfig;
import net.garrimex.core.ui.dialog.AlertDialog;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.core.util.concurrent.ApiExecutor;
import net.garrimex.core.util.concurrent.ApiExecutorFactory;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.event.SupportActionEvent;
import net.garrimex.data.logic.ElvaBotPresenter;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.data.model.cs.ElvaBotMsg;
import net.garrimex.db.GarriMexDBHelper;
import net.garrimex.ui.adapter.FaqAlertAdapter;
import net.garrimex.ui.adapter.MessageListAdapter;
import net.garrimex.ui.adapter.TextWatcherAdapter;
import net.garrimex.ui.helper.ConversationHelper;
import net.garrimex.ui.helper.LogoutMqttHelper;
import net.garrimex.ui.helper.ResponseMqttHelper;
import net.garrimex.ui.helper.StatisticHelper;
import net.garrimex.utils.SoftInputUtil;
import net.garrimex.utils.TLog;

public class ElvaBotFragment extends BaseCSFragment<ElvaBotPresenter> {

    /**
     * Network-check panel; its visibility is the state that isNetCheckingInProgress reads, so
     * hiding it ends the check as far as this class is concerned.
     */
    private LinearLayout llChecking;
    private AppCompatImageView ivChecking;
    /**
     * Keeps the running rotation so it can be cancelled before a new one starts and again in
     * onDestroy.
     */
    private ObjectAnimator mCheckingAnimator;
    private FaqAlertAdapter mFaqAlertAdapter;
    private RecyclerView rvFaqHintList;

    public static ElvaBotFragment newInstance(Bundle bundle) {
        ElvaBotFragment elvaBotFragment = new ElvaBotFragment();
        elvaBotFragment.setArguments(bundle);
        return elvaBotFragment;
    }

    /**
     * Opens a feedback dialog for one FAQ answer; after a successful send, the view that opened it
     * is disabled and greyed so it cannot start a second feedback.
     */
    private void showAdviceAlert(final TextView view, final ElvaBotMsg botMsg, final String faqContentId) {
        final AlertDialog mFeedbackDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.garrimex_dia_advice).
                setCancelableOntheOutside(true).setWidthByDevice().create();
        final TextView tvConfirm = (TextView) mFeedbackDialog.getView(R.id.garrimex_tv_confirm);
        final EditText etFeedback = (EditText) mFeedbackDialog.getView(R.id.garrimex_et_feedback);
        etFeedback.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as empty: "  " trims to "", so confirm stays disabled at half
                // opacity.
                tvConfirm.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                tvConfirm.setAlpha(TextUtils.isEmpty(s.toString().trim()) ? 0.5f : 1f);
            }
        });
        mFeedbackDialog.setOnClickListener(R.id.garrimex_tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFeedbackDialog.dismiss();
            }
        });

        mFeedbackDialog.setOnClickListener(R.id.garrimex_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click, so a blank confirm (for example before any text change
                // has fired) shows a toast instead of sending.
                if (TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
                    Toast.makeText(getContext(), getResources().getString(R.string.garrimex_faq_feedback), Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.postFeedbackOnFaq(botMsg, faqContentId, etFeedback.getText().toString().trim());
                    mFeedbackDialog.dismiss();
                    SoftInputUtil.hideSoftInput(getContext(), etFeedback);
                    view.setEnabled(false);
                    view.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        mFeedbackDialog.show();
    }

    private void showNetworkInterruptDialog() {
        // A detached fragment has no context for the dialog builder, so nothing is shown.
        if (getActivity() == null) return;
        final AlertDialog netCheckDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.garrimex_dia_interrupt_net_check)
                .setWidthByDevice().create();
        netCheckDialog.setOnClickListener(R.id.garrimex_tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netCheckDialog.dismiss();
            }
        });
        netCheckDialog.setOnClickListener(R.id.garrimex_tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming abandons the check: with the panel hidden, isNetCheckingInProgress
                // turns false, so a back press routed through this fragment's onBackPressed
                // returns true instead of reopening this dialog.
                netCheckDialog.dismiss();
                llChecking.setVisibility(View.GONE);
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }

            }
        });

        // A dialog is not shown on a finishing activity; that case is only logged.
        if (getActivity() != null && !getActivity().isFinishing()) {
            netCheckDialog.show();
        } else {
            TLog.e("Activity finished when network dialog is about to show.");
        }
    }

    /**
     * The question is appended as the user's message at once, while the reply is worked out later
     * in handleMsg through the handler.
     */
    private void whenUserSay(String question) {
        updateChatList(ConversationHelper.getUserTextMsg(true, question));
        Message msg = Message.obtain();
        msg.obj = question;
        mHandler.sendMessage(msg);
    }

    @Override
    public void handleMsg(Message msg) {
        // Expects the String that whenUserSay put in msg.obj.
        final String text = (String) msg.obj;
        final ElvaBotMsg botReply = ConversationHelper.getBotReply(text);
        // if the local bot has no good answer, ask the server instead
        if (botReply.isBotStupid() && mPresenter.isNetworkAvailable()) {
            // When the local reply is weak but there is no network, the else branch still shows
            // that weak local reply.
            mPresenter.askForAnswer(text);
        } else {
            // show the bot reply after a short delay
            rvMsgList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateChatList(botReply);
                }
            }, 800);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.garrimex_fra_elva_bot;
    }

    @Override
    public void initEventAndData(View view) {
        super.initEventAndData(view);
        StatisticHelper.whenBotVisible();

        llChecking = (LinearLayout) get(R.id.garrimex_ll_net_checking);
        ivChecking = (AppCompatImageView) get(R.id.garrimex_iv_checking);

        // init FAQ alert (search keyword match FAQ list for alert)
        rvFaqHintList = (RecyclerView) get(R.id.garrimex_rv_faq_alert);
        rvFaqHintList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a hint clears the hint list and sends the hint's text as if it had been typed;
        // the clicked view is cast to TextView.
        mFaqAlertAdapter = new FaqAlertAdapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFaqAlertAdapter.clear();
                whenUserSay(((TextView) v).getText().toString());

                StatisticHelper.whenSendButtonClicked();
            }
        });
        rvFaqHintList.setAdapter(mFaqAlertAdapter);

        // init bot
        mAdapter.setOnClickedListener(new MessageListAdapter.OnClickedListenerWrapper() {
            @Override
            public void onFaqClicked(ElvaBotMsg elvaBotMsg) {
                if (elvaBotMsg != null) {
                    // The FAQ URL comes from getBotUrl() and is opened in an
                    // ElvaFaqBottomSheetEvent sheet built on this fragment.
                    TLog.e("faqUrl: " + elvaBotMsg.getBotUrl().getUrlAddress());
                    new ElvaFaqBottomSheetEvent(ElvaBotFragment.this).show(elvaBotMsg.getBotUrl().getUrlAddress());
                }
            }

            @Override
            public void onFaqHelpfulClicked(boolean isHelpful, long msgId) {
                mPresenter.markWhetherFaqHelpful(isHelpful, msgId);
                // Helpful maps to type "1" and not helpful to "2".
                LogoutMqttHelper.updateType(isHelpful ? "1" : "2");
            }

            @Override
            public void onFormUrlClicked(long formId, String urlAddress) {
                Bundle bundle = new Bundle();
                // Posts page-hopping event 1009 with the URL under "intent_url"; onUrlClicked
                // posts the same event without the logout type or the statistics.
                bundle.putString("intent_url", urlAddress);
                EventBus.getDefault().post(new PageHoppingEvent(1009, bundle));

                // logout type
                LogoutMqttHelper.updateType("7");

                // logging buttons
                StatisticHelper.whenFormEventHappened(formId, StatisticHelper.FORM_ACTION_CLICKED);
                // sync current logout type to server
                syncLogoutTypeToServer();
            }

            @Override
            public void onUrlClicked(String urlAddress) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_url", urlAddress);
                EventBus.getDefault().post(new PageHoppingEvent(1009, bundle));
            }

            @Override
            public void onActionClicked(String question) {
                whenUserSay(question);
            }

            @Override
            public void onFaqFeedbackClicked(TextView clickedView, ElvaBotMsg elvaBotMsg, String faqContentId) {
                showAdviceAlert(clickedView, elvaBotMsg, faqContentId);
            }
        });

        // When isOperateBot is false, MQTT is prepared right away; otherwise onResume prepares it
        // when MqttConfig reports it is not connected.
        if (!isOperateBot) {
            mPresenter.prepareMqttConnection(mqttCallback);
        }
    }

    /**
     * The unread flag is always set, but the support-action event is posted only while this
     * fragment is visible.
     */
    public void markSupportActionUnread() {
        ResponseMqttHelper.setHasUnreadMsg(true);

        if (isVisible()) {
            EventBus.getDefault().post(new SupportActionEvent(1001, 1007));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.garrimex_btn_send) {
            StatisticHelper.whenSendButtonClicked();

            whenUserSay(etInput.getText().toString());
        }
    }

    /**
     * Returns false to keep the screen and ask through a dialog while a network check runs; true
     * lets the caller go on with its back handling.
     */
    public boolean onBackPressed() {
        if (isNetCheckingInProgress()) {
            showNetworkInterruptDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it must be cancelled here or it keeps running.
        if (mCheckingAnimator != null) {
            mCheckingAnimator.cancel();
        }
        if (mPresenter != null) {
            mPresenter.logoutMqtt(false);
        }

        super.onDestroy();
    }

    @Override
    public void onMqttLogin(List<ConversationMsg> msgList) {
        super.onMqttLogin(msgList);

        // After MQTT login, an unfinished ticket makes the fragment post page-hopping event 1008.
        if (ResponseMqttHelper.isTicketUnFinish()) {
            EventBus.getDefault().post(new PageHoppingEvent(1008));
        }
    }

    @Override
    public void onNetworkStateChanged(NetworkState state) {
        // Losing the network is reported through the same MQTT failure callback with a null
        // argument; any other state prepares the connection again.
        if (state == NetworkState.NONE) {
            this.mqttCallback.onMqttFailure(null);
        } else {
            mPresenter.prepareMqttConnection(this.mqttCallback);
        }
    }

    /**
     * sync logout type to server
     */
    public void syncLogoutTypeToServer() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // In operator mode the fragment reconnects only if MQTT is disconnected; otherwise it
        // refreshes the support-action status.
        if (isOperateBot) {
            if (!MqttConfig.getInstance().isConnected()) {
                mPresenter.prepareMqttConnection(mqttCallback);
            }
        } else {
            ResponseMqttHelper.updateElvaSupportActionStatus(isAlwaysShowSupportInElva);
        }
    }

    @Override
    public void onTextChange(final CharSequence charSequence) {
        // search alert FAQ list
        if (TextUtils.isEmpty(charSequence.toString().trim())) {
            // Blank input hides the hint list and empties its adapter.
            rvFaqHintList.setVisibility(View.GONE);
            mFaqAlertAdapter.clear();
        } else {
            // The database lookup runs off the UI thread, and its result is applied back on the UI
            // thread.
            final ApiExecutor apiExecutor = ApiExecutorFactory.getHandlerExecutor();
            apiExecutor.runAsync(new Runnable() {
                @Override
                public void run() {
                    final ArrayList faqList = GarriMexDBHelper.getInstance().getMatchedFaqListForAlert(String.valueOf(charSequence));
                    apiExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The input may be cleared while the search runs. For example, type
                            // "pay" and then delete it quickly: the blank branch hides the list,
                            // and without this check the late result would show it again.
                            if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                                return;
                            }
                            // An empty match hides the list, while the adapter still gets the
                            // empty list.
                            rvFaqHintList.setVisibility(faqList.size() > 0 ? View.VISIBLE : View.GONE);
                            mFaqAlertAdapter.update(faqList, true);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void updateChatList(ConversationMsg waitingSender) {
        super.updateChatList(waitingSender);

        // Only bot messages go on to the presenter and the logout tag list; user messages only
        // reach the base list.
        if (waitingSender instanceof ElvaBotMsg) {
            ElvaBotMsg elvaBotMsg = (ElvaBotMsg) waitingSender;
            mPresenter.handleBotMsg(elvaBotMsg);
            LogoutMqttHelper.updateLogoutTagList(elvaBotMsg);
        }
    }

    @Override
    public int getLoadingTargetViewId() {
        return R.id.garrimex_elva_root;
    }

    /**
     * Finds FAQ feedback messages (type 5) whose timestamp, turned into a String, equals
     * timeStamp. It sets status 200 on success or 300 on failure, stores url as the ticket id and
     * refreshes that row; the loop does not stop early, so every match is updated.
     */
    public void updateFAQFeedback(String timeStamp, boolean isSuccess, String url) {
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            ConversationMsg conversationMsg = mAdapter.getDataList().get(i);
            if (conversationMsg.getMsgType() == 5) {
                if (String.valueOf(conversationMsg.getTimeStamp()).equals(timeStamp)) {
                    conversationMsg.setMsgStatus(isSuccess ? 200 : 300);
                    conversationMsg.setFaqTicketId(url);
                    mAdapter.notifyItemChanged(i);
                }

            }
        }
    }

    @Override
    public boolean isNetCheckingInProgress() {
        return llChecking.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateNetCheckingStatus(boolean isShowing) {
        // The previous animator is cancelled first so repeated calls don't stack spinners; the new
        // one makes one linear turn every 1000 ms and repeats until it is hidden or the fragment
        // is destroyed.
        if (isShowing) {
            llChecking.setVisibility(View.VISIBLE);
            if (mCheckingAnimator != null) {
                mCheckingAnimator.cancel();
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivChecking, "rotation", 0f, 360f);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            mCheckingAnimator = animator;
        } else {
            if (mCheckingAnimator != null) {
                mCheckingAnimator.cancel();
            }
            llChecking.setVisibility(View.GONE);
        }
    }
}
