/*
 * Shows the user's video call history in a RecyclerView. initView registers with HistorySaver,
 * builds the list and starts a load on the io scheduler: HistoryLoader reads all records and
 * ValidHistoryMapper turns them into HistoryItem rows. HistoryListConsumer then sorts the rows
 * newest first on the main thread, or shows the empty view. Later saves arrive through
 * onHistorySaved and are inserted at the top. Deletes go through the popup built in
 * showDeletePopup and its DeleteClickListener. onDestroyView removes the listener registration and
 * disposes the pending showSortedHistory work.
 */
package app.history;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import co.weldania.core.dao.VideoHistoryInfo;

import app.databinding.BaseBinding2;
import app.databinding.EmptyListBinding2;

import app.session.SessionManager;
import ui.base.BaseBindingFragment;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.AnchorListFunction;
import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.module.like.ShipActionHandler;
import com.lorvavan.chat.module.live.HistorySaver;
import com.lorvavan.chat.module.messages.videohistory.adapter.VideoHistoryAdapter;
import com.lorvavan.chat.module.mine.UserDetailActivity;
import com.lorvavan.chat.ui.widgets.LinearDividerDecoration;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import conversation.ConversationActionListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import presence.OnlineUser;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import app.codec.ConversationService;

public class VideoHistoryFragment extends BaseBindingFragment<EmptyListBinding2> implements HistorySaver.HistoryListener, ConversationActionListener {
    public static final int HEAD_POSITION = 0;
    /**
     * Built on the first showDeletePopup and reused for every row afterwards; only its dismiss and
     * click listeners change per call.
     */
    public PopupWindow deletePopup;
    public BaseBinding2 popupBinding;
    /**
     * Newest-first order used by HistoryListConsumer; assigned in initView only when session main
     * info exists.
     */
    public RecentTimeComparator sortComparator;
    /**
     * Subscription from the latest showSortedHistory call; disposed before each new call and in
     * onDestroyView.
     */
    public Disposable loadDisposable;
    /**
     * Set in initView on the same branch as the load. DeleteClickListener and onHistorySaved edit
     * its items list directly and send their own notifications.
     */
    public VideoHistoryAdapter adapter;

    @Override
    public final void onItemClick(Object obj) {
        if (obj instanceof VideoHistoryInfo) {
            VideoHistoryInfo videoHistoryInfo = (VideoHistoryInfo) obj;
            UserDetailActivity.startWithJid(getContext(), videoHistoryInfo.getJId(), "video_history", getPageName(), -1);
        }
    }

    @Override
    public final void onHistoryRefresh() {
    }

    @Override
    public final void initView() {
        if (SessionManager.getInstance().getMainInfo() != null) {
            sortComparator = new RecentTimeComparator();
            binding.emptyView.setPromptText(getString(R.string.video_history_empty));
            binding.emptyView.setEmptyImageRes(R.drawable.empty_no_call_history);
            HistorySaver historySaver = HistorySaver.INSTANCE;
            // Adds this fragment at most once; if HistorySaver holds no listener list, save and
            // refresh callbacks never arrive.
            if (!(historySaver.listeners == null)) {
                ArrayList<HistorySaver.HistoryListener> listeners = historySaver.listeners;
                if (!listeners.contains(this)) {
                    listeners.add(this);
                }
            }
            binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
            ((SimpleItemAnimator) binding.listView.getItemAnimator()).setSupportsChangeAnimations(false);
            binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    int lastPosition = HEAD_POSITION;
                    VideoHistoryFragment.this.getClass();
                }
            });
            this.adapter = new VideoHistoryAdapter((ConversationActionListener) this);
            binding.listView.setAdapter(adapter);
            RecyclerView recyclerView = binding.listView;
            LinearDividerDecoration linearDividerDecoration = new LinearDividerDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider), false, true);
            linearDividerDecoration.dividerLeft = DeviceUtils.dpToPx(72);
            linearDividerDecoration.dividerRight = DeviceUtils.dpToPx(16);
            recyclerView.addItemDecoration(linearDividerDecoration);
            // subscribeOn(io) runs the DAO read and the mapping off the main thread.
            // observeOn(main) delivers to HistoryListConsumer and HistoryErrorConsumer on the main
            // thread. onTerminateDetach drops the references to them once the stream ends or is
            // disposed.
            Observable.create(new HistoryLoader()).map(new ValidHistoryMapper(this)).compose(destroyObservable())
                    .onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HistoryListConsumer(this), new HistoryErrorConsumer(), Functions.EMPTY_ACTION);
            return;
        }
        // Without session main info no list, adapter or load is set up; only the empty view shows.
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_video_history;
    }

    @Override
    public final void onHistorySaved(VideoHistoryInfo historyInfo) {
        // A saved entry with a JID means the list is no longer empty.
        if (historyInfo != null && !TextUtils.isEmpty(historyInfo.getJId()) && binding.emptyView.getVisibility() == View.VISIBLE) {
            binding.emptyView.setVisibility(View.GONE);
        }
        // Uses the same filter as ValidHistoryMapper: a record with a null or empty JID is not
        // added, though showSortedHistory below still runs. A kept record goes straight to the top
        // without re-sorting.
        if (historyInfo != null && historyInfo.getJId() != null && !TextUtils.isEmpty(historyInfo.getJId())) {
            HistoryItem historyItem = new HistoryItem();
            historyItem.videoInfo = historyInfo;
            historyItem.selected = false;
            historyItem.user = ConversationService.getInstance().loadUserFromJid(historyInfo.getJId());
            VideoHistoryAdapter adapter = this.adapter;
            adapter.items.add(0, historyItem);
            adapter.notifyItemInserted(0);
        }
        showSortedHistory(this.adapter.items);
    }

    /**
     * Cancels the previous run, then sends the list through AnchorListFunction and
     * ShipActionHandler to CallbackDispatcher. No scheduler is set here, so the work starts on the
     * calling thread, and errors are only printed.
     */
    public final void showSortedHistory(List<HistoryItem> list) {
        Disposable disposable = this.loadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Observable source = Observable.just(list);
        AnchorListFunction function = new AnchorListFunction(4);
        Observable wrapper = source.map(function);
        ShipActionHandler shipActionHandler = new ShipActionHandler(this, 2);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 14);
        Consumer<Throwable> errorHandler = Throwable::printStackTrace;
        this.loadDisposable = wrapper.flatMap(shipActionHandler).subscribe(callbackDispatcher, errorHandler, Functions.EMPTY_ACTION);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HistorySaver historySaver = HistorySaver.INSTANCE;
        ArrayList<HistorySaver.HistoryListener> listeners = historySaver.listeners;
        if (!(listeners == null) && listeners.contains(this)) {
            listeners.remove(this);
        }
        Disposable disposable = this.loadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.loadDisposable = null;
    }

    @Override
    public final void showDeletePopup(View view, OnlineUser onlineUser) {
        if (this.deletePopup == null) {
            this.popupBinding = (BaseBinding2) DataBindingUtil.inflate(getLayoutInflater(), R.layout.popwindow_delete_conversation, null, false);
            View popupView = this.popupBinding.getRoot();
            this.deletePopup = new PopupWindow(popupView, DeviceUtils.dpToPxFor(getContext(), 92), DeviceUtils.dpToPxFor(getContext(), 50));
            this.deletePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.deletePopup.setFocusable(true);
            this.deletePopup.setOutsideTouchable(true);
            this.deletePopup.update();
        }
        this.deletePopup.setOnDismissListener(new PopupDismissListener(view));
        this.popupBinding.getRoot().setOnClickListener(new DeleteClickListener(this, onlineUser));
        // The row stays disabled until the popup closes, so it cannot open the popup again
        // meanwhile.
        view.setEnabled(false);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // x ignores the row's own horizontal position: it is a fixed 70dp in right-to-left
        // layouts, otherwise the screen width minus 162dp. y is the row's top on screen plus 16dp.
        if (UIHelper.isRTL(view.getContext())) {
            location[0] = DeviceUtils.dpToPx(70);
        } else {
            location[0] = UIHelper.getScreenWidth(App.instance) - DeviceUtils.dpToPx(162);
        }
        location[1] = location[1] + DeviceUtils.dpToPx(16);
        this.deletePopup.showAtLocation(view, 8388659, location[0], location[1]);
    }

    /**
     * Orders by video start time, latest first, and both items need a non-null videoInfo. It
     * returns the sign of the long difference rather than casting it to int, so large gaps keep
     * their sign. For example, a starting at 1000 and b at 2000 gives a difference of 1000, so
     * compare returns 1 and a sorts after b.
     */
    public static final class RecentTimeComparator implements Comparator {
        @Override
        public final int compare(Object a, Object b) {
            long diff = ((HistoryItem) b).videoInfo.getVideoStartTime() - ((HistoryItem) a).videoInfo.getVideoStartTime();
            return diff > 0L ? 1 : (diff < 0L ? -1 : 0);
        }
    }
}
