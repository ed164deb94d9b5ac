package com.lorvavan.chat.module.messages.converstions;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiErrorConsumer;
import com.lorvavan.chat.module.chat.MessageChatActivity;
import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.DisplayUtil;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.messages.list.MessageListAdapter;
import app.chat.thread.ConversationItem;
import app.chat.thread.GroupConversationItem;
import app.chat.thread.PrivateConversationItem;
import com.drakeet.multitype.MultiTypeAdapter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import presence.OnlineUser;
import app.session2.SessionHolder;
import app.session2.ThreadComparator;
import app.session2.ThreadLoader;
import app.codec.ConversationService;
import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageListFragment extends ConversationListFragment implements AccountInfoListener {
    public static final int DEFAULT_TYPE = 0;
    public Disposable pollDisposable;

    /* Whether the recharge entry has been added to the list */
    public boolean hasRechargeItem = false;

    @Override
    public final void onConversationEvent(Object object) {
        if (object instanceof ConversationItem) {
            MessageChatActivity.launch(getContext(), ((ConversationItem) object).jid, "message", "message");
        }
    }

    @Override
    public final void registerEventListener() {
        super.registerEventListener();
        SessionManager.getInstance().addAccountListener(this);
        // a message that arrives while the list is shown, or a thread read or sent to, updates its conversation's row
        ConversationService.events().source()
                .filter(event -> event instanceof app.connection.ChatRequestContext
                        && (((app.connection.ChatRequestContext) event).event == app.connection.LoginEvent.MessageAdded
                        || ((app.connection.ChatRequestContext) event).event == app.connection.LoginEvent.ThreadDetailsUpdated))
                .map(new com.lorvavan.chat.module.api.ApiTaskFunction(3)).compose(destroyObservable())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(item -> upsertConversation((ConversationItem) item), error -> ((Throwable) error).printStackTrace());
    }

    @Override
    public final void notifyVisibilityChanged(boolean isVisible) {
        super.notifyVisibilityChanged(isVisible);
        // Polling runs only while the list is visible and restarts each time it is shown.
        if (isVisible) {
            startPolling();
        } else {
            if (pollDisposable != null) {
                UIHelper.dispose(pollDisposable);
            }
            pollDisposable = null;
        }
    }

    public final void loadConversations() {
        SessionHolder holder = SessionHolder.getInstance();
        if (holder.userManager == null) {
            holder.userManager = new ConversationService();
        }
        ThreadLoader loader = new ThreadLoader();
        // the rows held before the store is read: a conversation upserted since is newer than the read and kept
        java.util.Set<Object> held = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        held.addAll(adapter.getItems());
        // Only the success path starts polling. On error the spinner is dismissed and the list is
        // left as it was.
        ConversationService.subscribe((Observable) Observable.create(loader), destroyObservable(), new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> it) throws Exception {
                        for (Object item : adapter.getItems()) {
                            if (!held.contains(item) && ((ConversationItem) item).contact != null) {
                                it.removeIf(read -> TextUtils.equals(((ConversationItem) read).jid, ((ConversationItem) item).jid));
                                it.add(item);
                            }
                        }
                        it.add(0, new PrivateConversationItem());
                        boolean showRecharge = AccountUtils.getInstance().isPaid();
                        if (!showRecharge) {
                            VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
                            showRecharge = mainInfo != null && mainInfo.manualRechargeEnable;
                        }
                        // The recharge entry is added here at most once per load. The flag stops
                        // onChange from adding a second one.
                        if (showRecharge) {
                            // the pay-help thread, once the service has written, is the recharge entry's row
                            if (it.stream().noneMatch(item -> item instanceof ConversationItem && TextUtils.equals(((ConversationItem) item).jid, co.weldania.xmpp.XMPPManager.shared().getPayHelpServiceName()))) {
                                it.add(0, new GroupConversationItem());
                            }
                            hasRechargeItem = true;
                        }

                        // Insertion position does not matter, because the list is sorted by
                        // ThreadComparator relative to the current user's jid.
                        List<Object> temp = new ArrayList<>(it);
                        Collections.sort(temp, new ThreadComparator(SessionManager.getCurrentJid()));
                        adapter.getItems().clear();
                        adapter.getItems().addAll(temp);
                        refreshList();
                        dismissLoading();
                        startPolling();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                    }
                });
    }

    /**
     * Created lazily on first call and reused afterwards.
     */
    public final MultiTypeAdapter getConversationAdapter() {
        if (adapter == null) {
            adapter = new MessageListAdapter(this);
        }
        return adapter;
    }

    /**
     * Adds the recharge entry when the account becomes paid or manual recharge is enabled. It does
     * nothing before the view is bound, or if the entry already exists.
     */
    @Override
    public final void onChange(VCProto.AccountInfo msg) {
        if (adapter == null || binding == null) {
            return;
        }

        /* Add the recharge entry once recharging becomes available */
        if (!AccountUtils.getInstance().isPaid()) {
            VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
            if (!(mainInfo != null && mainInfo.manualRechargeEnable)) {
                return;
            }
        }

        if (hasRechargeItem) {
            return;
        }
        hasRechargeItem = true;

        List<Object> items = adapter.getItems();
        items.add(new GroupConversationItem());
        // Sorts in place, so the adapter sees the new order before notifyDataSetChanged.
        Collections.sort(items, new ThreadComparator(SessionManager.getCurrentJid()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (binding != null) {
            binding.recyclerView.removeAllViews();
        }
        // The poll is disposed here as well as when the list is hidden.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        pollDisposable = null;
    }

    /**
     * Upserts by jid: replaces the matching entry in place or appends a new one, then re-sorts the
     * whole list. Unread counts reload at most once per 10 seconds, measured from lastLoadTime.
     */
    public final void upsertConversation(ConversationItem conversation) {
        // Math.abs keeps the gap non-negative if the clock moved back. For example, a load 12,500
        // ms ago gives 12 seconds, which counts as expired.
        long period = TimeUnit.MILLISECONDS.toSeconds(Math.abs(System.currentTimeMillis() - lastLoadTime));

        boolean throttleExpired = period >= 10; // Throttling API requests
        boolean needLoadUnreadCount = true;

        ConversationItem found = null;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Object item = adapter.getItems().get(i);
            if (item instanceof ConversationItem) {
                ConversationItem temp = (ConversationItem) item;
                if (TextUtils.equals(conversation.jid, temp.jid)) {
                    found = temp;
                    break;
                }
            }
        }

        if (found != null) {
            int index = adapter.getItems().indexOf(found);
            // Inside the throttle window, the new item keeps the old online status. Unread counts
            // reload then only if the match sits at index 100 or later.
            if (!throttleExpired) {
                conversation.onlineStatus = found.onlineStatus;
                needLoadUnreadCount = index >= 100;
            }

            // indexOf can return -1, so the set is bounds-checked.
            if (index >= 0 && index < adapter.getItems().size()) {
                adapter.getItems().set(index, conversation);
            }
        } else {
            adapter.getItems().add(conversation);
        }
        List<Object> items = adapter.getItems();
        Collections.sort(items, new ThreadComparator(SessionManager.getCurrentJid()));
        refreshList();
        if (needLoadUnreadCount) {
            loadUnreadCount();
        }
    }

    /**
     * Disposes any running poll first so that only one timer subscription exists. The initial
     * delay of 0 fires a poll immediately.
     */
    public final void startPolling() {
        if (pollDisposable != null) {
            UIHelper.dispose(pollDisposable);
        }
        // Poll every 15 seconds while the fragment is alive
        Observable ticks = Observable.interval(0L, 15L, TimeUnit.SECONDS, Schedulers.computation())
                .compose(destroyObservable());
        pollDisposable = ticks.map(new CallbackDispatcher(this, 1))
                .subscribe(result -> {
                }, error -> {
                });
    }

    @Override
    public final void showDeleteMenu(View attachTo, OnlineUser item) {

        final ConversationItem conversation = (ConversationItem) item;
        // The popup is built once and reused. The listeners below are reset on every call so they
        // refer to the current row and anchor.
        if (menuPopup == null) {
            popupBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.popwindow_delete_conversation, null, false);

            menuPopup = new PopupWindow(
                    popupBinding.getRoot(),
                    DisplayUtil.dipToPx(getContext(), 92),
                    DisplayUtil.dipToPx(getContext(), 50));
            // A background drawable is set so that outside touches can dismiss the popup.
            menuPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

            menuPopup.setFocusable(true);
            menuPopup.setOutsideTouchable(true);
            menuPopup.update();
        }

        menuPopup.setOnDismissListener(() -> attachTo.setEnabled(true));
        popupBinding.getRoot().setOnClickListener(new DeleteConversationClickListener(this, conversation));
        attachTo.setEnabled(false);

        int location[] = new int[2];
        attachTo.getLocationOnScreen(location);
        // x is fixed and does not depend on the row. It is 70dp from the left in RTL and screen
        // width minus 162dp otherwise. y is 16dp below the anchor's top.
        location[0] = UIHelper.isRTL(attachTo.getContext())
                ? DisplayUtil.dpToPx(70) : UIHelper.getScreenWidth(App.instance) - DisplayUtil.dpToPx(162);
        location[1] += DisplayUtil.dpToPx(16);

        menuPopup.showAtLocation(attachTo, Gravity.TOP | Gravity.START, location[0], location[1]);
    }
}
