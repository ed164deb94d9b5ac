/*
 * Supplies the shared machinery of a chat page. onCreateView reads the flags from the arguments,
 * builds the presenter by reflection from the subclass's type argument, wires up the list and
 * input row, registers with the EventBus and starts watching the default network. Network changes,
 * MQTT traffic, handler messages and bus events are passed to hook methods that subclasses
 * override. MQTT callbacks are dropped once the fragment is detached. onDestroy undoes every
 * registration and detaches the presenter.
 */
package net.garrimex.ui.cs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import com.parau.pro.videochat.R;
import net.garrimex.common.API;
import net.garrimex.core.mvp.IView;
import net.garrimex.core.net.monitor.NetworkState;
import net.garrimex.core.net.mqtt.callback.IMqttCallback;
import net.garrimex.core.util.bus.EventBus;
import net.garrimex.data.event.PrepareMessageTimeStampEvent;
import net.garrimex.data.logic.MqttPresenter;
import net.garrimex.data.model.cs.ConversationMsg;
import net.garrimex.ui.adapter.MessageListAdapter;
import net.garrimex.ui.adapter.TextWatcherAdapter;
import net.garrimex.ui.helper.ConversationHelper;
import net.garrimex.ui.helper.ElvaBotHelper;
import net.garrimex.ui.helper.LoginMqttHelper;
import net.garrimex.ui.helper.ResponseMqttHelper;

/**
 * Base of the two chat pages (bot and person): the message list, the input row with its send
 * button, the presenter (the type argument, made with the page's context), and the MQTT callback
 * that puts the server's replies into the page. Arguments: "HUMAN_embedded_in_operation" (a
 * person's chat inside the operate pages), "operate_bot" and "always_show_support".
 */
public abstract class BaseCSFragment<P extends MqttPresenter> extends Fragment implements IView, View.OnClickListener, EventBus.Subscriber {

    /**
     * Built in onCreateView; it is null before that.
     */
    protected P mPresenter;
    protected MessageListAdapter mAdapter;
    protected RecyclerView rvMsgList;
    protected EditText etInput;
    protected View bottomLayout;
    protected boolean isOperateHuman;
    protected boolean isOperateBot;
    protected boolean isAlwaysShowSupportInElva;
    private View mRootView;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Bound to the main looper, so handleMsg and posted network states run on the UI thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            handleMsg(msg);
        }
    };

    /**
     * Each callback checks isAdded, because replies can arrive after the fragment has left its
     * activity. At that point getString and view updates would fail.
     */
    protected final IMqttCallback mqttCallback = new IMqttCallback() {
        @Override
        public void showMqttLoading() {
        }

        @Override
        public void updateHostView(Object view) {
        }

        @Override
        public void onMqttSuccess(String loginResponse) {
            if (isAdded()) {
                onMqttLogin(LoginMqttHelper.getLoginResponse(loginResponse));
                ResponseMqttHelper.tryUploadLog(true);
            }
        }

        @Override
        public void onMqttFailure(Throwable throwable) {
            if (isAdded()) {
                showError(getString(R.string.garrimex_network_no_connect));
            }
        }

        @Override
        public void onMessageArrived(String topic, String payload) {
            if (isAdded()) {
                onMqttMessage(topic, payload);
            }
        }
    };

    public abstract int getLayout();

    public abstract int getLoadingTargetViewId();

    public abstract void onNetworkStateChanged(NetworkState state);

    /**
     * Runs with the arguments before the presenter and the views exist, so an override must not
     * touch views.
     */
    public void getBundleAfterDataPrepared(Bundle bundle) {
    }

    public void handleMsg(Message msg) {
    }

    public void onTextChange(CharSequence charSequence) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(), container, false);
        // Missing arguments leave all three flags false.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        isOperateHuman = bundle.getBoolean("HUMAN_embedded_in_operation");
        isOperateBot = bundle.getBoolean("operate_bot");
        isAlwaysShowSupportInElva = bundle.getBoolean("always_show_support");
        getBundleAfterDataPrepared(bundle);
        try {
            // Works only when the concrete class directly extends this one with a concrete type,
            // such as X extends BaseCSFragment<SomePresenter>. A deeper subclass or a raw type
            // makes the cast fail. Both failures, and a presenter without a public Context
            // constructor, surface as IllegalStateException.
            Class<P> type = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mPresenter = type.getConstructor(android.content.Context.class).newInstance(getActivity());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The presenter is attached before initEventAndData runs, so setup code in subclasses can
        // already use it.
        mPresenter.attachView(this);
        initEventAndData(mRootView);
        EventBus.getDefault().register(this);
        watchNetwork();
        return mRootView;
    }

    /**
     * Connectivity changes reach onNetworkStateChanged on the UI thread: NONE when the network is
     * lost, and the kind of network when one comes back after a loss.
     */
    private void watchNetwork() {
        final ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // onCreateView can run again for a new view while the fragment lives, so the previous
        // callback is removed first and only one stays registered.
        if (mNetworkCallback != null) {
            manager.unregisterNetworkCallback(mNetworkCallback);
        }
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            // Set on loss, so onAvailable reports a network only when it returns after a loss. The
            // onAvailable that registration itself delivers is skipped.
            private boolean lost;

            @Override
            public void onAvailable(@NonNull Network network) {
                if (lost) {
                    lost = false;
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                    // A non-Wi-Fi transport, or null capabilities, is reported as MOBILE.
                    boolean wifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    postNetworkState(wifi ? NetworkState.WIFI : NetworkState.MOBILE);
                }
            }

            @Override
            public void onLost(@NonNull Network network) {
                lost = true;
                postNetworkState(NetworkState.NONE);
            }
        };
        // Callbacks arrive on a ConnectivityManager thread, which is why they go through
        // postNetworkState.
        manager.registerDefaultNetworkCallback(mNetworkCallback);
    }

    private void postNetworkState(final NetworkState state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, because the fragment may be gone by then.
                if (isAdded()) {
                    onNetworkStateChanged(state);
                }
            }
        });
    }

    public void initEventAndData(View view) {
        rvMsgList = (RecyclerView) get(R.id.garrimex_rv_msg_list);
        etInput = (EditText) get(R.id.garrimex_et_input);
        bottomLayout = get(R.id.garrimex_ll_bottom);
        mAdapter = new MessageListAdapter(getContext());
        rvMsgList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMsgList.setAdapter(mAdapter);
        final View sendButton = get(R.id.garrimex_btn_send);
        sendButton.setOnClickListener(this);
        // Send starts enabled only if the input already holds non-blank text.
        sendButton.setEnabled(!TextUtils.isEmpty(etInput.getText().toString().trim()));
        etInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text keeps send disabled; for example "  " trims to empty.
                sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChange sees every change, including blank text.
                onTextChange(s);
            }
        });
    }

    /**
     * Valid only after onCreateView has set mRootView.
     */
    public View get(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof PrepareMessageTimeStampEvent) {
            onEventComing((PrepareMessageTimeStampEvent) event);
        }
    }

    public void onEventComing(PrepareMessageTimeStampEvent event) {
    }

    /**
     * A message the server pushed: the bot's answer, a person's message, the confirmation of the
     * user's own message, a withdrawn message, the end of the conversation or a submitted form.
     */
    protected void onMqttMessage(String topic, String payload) {
        // Bot and person replies reach any subclass. The remaining topics act only on a
        // ConversationFragment and are ignored on other pages.
        if (API.TOPIC_BOT_CHAT.equals(topic)) {
            updateChatList(ElvaBotHelper.getMqttReply(payload));
        } else if (API.TOPIC_CONVERSATION_RECEIVE.equals(topic)) {
            updateChatList(ConversationHelper.getSupportMsg(payload));
            if (this instanceof ElvaBotFragment) {
                ((ElvaBotFragment) this).markSupportActionUnread();
            }
        } else if (this instanceof ConversationFragment) {
            ConversationFragment fragment = (ConversationFragment) this;
            // Each remaining topic's payload is parsed for timeStamp first, even where the topic
            // does not use it; a missing key gives 0.
            long timeStamp = JSON.parseObject(payload).getLongValue("timeStamp");
            if (API.TOPIC_CONVERSATION_SEND.equals(topic)) {
                fragment.updateMsgStatus(true, timeStamp);
            } else if (API.TOPIC_WITHDRAW.equals(topic)) {
                fragment.withdrawMsg(timeStamp);
            } else if (API.TOPIC_CONVERSATION_FINISHED.equals(topic)) {
                fragment.onConversationFinished(JSON.parseObject(payload).getBooleanValue("rateApp"));
            } else if (API.TOPIC_SUBMIT_FORM.equals(topic)) {
                ResponseMqttHelper.setFormSubmitStatus(true);
                fragment.onFormSubmitted(JSON.parseObject(payload).getString("form"));
            }
        }
    }

    /**
     * The messages the login brought replace the list; an empty list leaves it as it is.
     */
    public void onMqttLogin(List<ConversationMsg> msgList) {
        // The guard keeps an empty login result from wiping the messages already shown.
        if (!msgList.isEmpty()) {
            updateChatList(msgList);
        }
    }

    public void updateChatList(List<ConversationMsg> list) {
        // Replaces every row, then scrolls to the newest message at the bottom.
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(list);
        mAdapter.notifyDataSetChanged();
        rvMsgList.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    public void updateChatList(ConversationMsg waitingSender) {
        // Appends one row, notified as a single insert at the end.
        mAdapter.getDataList().add(waitingSender);
        mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
        rvMsgList.scrollToPosition(mAdapter.getItemCount() - 1);
        // Message types 2 and 3 also empty the input box.
        if (waitingSender.getMsgType() == 2 || waitingSender.getMsgType() == 3) {
            etInput.setText("");
        }
    }

    @Override
    public void showError(String message) {
        // A detached fragment has no context, so the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * By default no network check is running; a subclass with one overrides both this and
     * updateNetCheckingStatus.
     */
    public boolean isNetCheckingInProgress() {
        return false;
    }

    public void updateNetCheckingStatus(boolean isShowing) {
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreateView registered, in turn: the bus, the network callback, pending
        // handler work and the presenter.
        EventBus.getDefault().unregister(this);
        if (mNetworkCallback != null) {
            ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(mNetworkCallback);
        }
        // Drops queued messages and posted network states so none of them runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
