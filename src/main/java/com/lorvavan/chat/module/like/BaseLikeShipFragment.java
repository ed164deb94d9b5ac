/*
 * Base for a two-column, paged list of anchor profiles; subclasses choose the request type, the
 * like mode and what happens when the list is hidden. initView wires pull-to-refresh, load-more,
 * item holders and an empty-view retry. It also registers the fragment with LikeStateManager, a
 * local refresh broadcast and the visibility listener list, and onDestroy undoes these.
 * loadAnchors asks for 20 profiles after the paginationJid cursor. A refresh, or a list that is
 * empty, has its content replaced; later pages go through NewLikeFilter and LikeListConsumer via
 * ConversationService.subscribe. showItems and showStatus choose between the list, the like empty
 * view and the generic status view.
 */
package com.lorvavan.chat.module.like;

import app.session.AccountUtils;

import io.reactivex.Observable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.base.BaseBindingFragment;

import home.dialog.CallbackAction;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.module.live.CloudAnchorDialogManager;
import com.lorvavan.chat.module.notify.NotifyRequestDialogActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.BackPressedListener;
import com.lorvavan.chat.ui.widgets.onerecycler.OneLoadingLayout;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.databinding.EmptyListBinding3;

import app.model.anchor.AnchorProfile;

import ui.recycler.ItemViewHolder;
import ui.recycler.ViewTypeBinder;

import app.session.SessionManager;

import app.codec.ConversationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;


public abstract class BaseLikeShipFragment extends BaseBindingFragment<EmptyListBinding3> implements BackPressedListener, LikeStateManager.LikeStateListener {

    public static final int INITIAL_PAGE = 0;

    /**
     * True until the first showStatus call; while true, the status view is told the content is not
     * visible.
     */
    public boolean firstLoad = true;
    /**
     * jid of the last anchor in the latest non-empty page; an empty string requests the first
     * page.
     */
    public String paginationJid = "";
    /**
     * Updated after each successful response and used to turn load-more on or off.
     */
    public boolean hasMore = false;
    /**
     * Set when a refresh broadcast arrives while the fragment has no view, so the refresh is not
     * lost; it is only ever set here.
     */
    public boolean pendingRefresh = false;
    /**
     * Set once a page of data has been shown; like events arriving before that only mark
     * pendingRefresh.
     */
    public boolean dataLoaded = false;

    public abstract boolean isLikeMode();

    public abstract int getRequestType();

    /** Called each time the list stops being visible. */
    public abstract void onHidden();

    @Override
    public void notifyVisibilityChanged(boolean visibility) {
        // The base handling runs first, and onHidden is called on every change to hidden; becoming
        // visible adds nothing.
        super.notifyVisibilityChanged(visibility);
        if (!visibility) {
            onHidden();
        }
    }

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Intents with other actions are ignored. With a view and binding it refreshes at
            // once; with no view it only records pendingRefresh.
            if (intent != null && TextUtils.equals(intent.getAction(), "com.parau.pro.videochat.ACTION_REFRESH_DISCOVERY")) {
                if (getView() != null) {
                    if (binding != null) {
                        binding.recyclerView.onRefresh();
                    }
                } else {
                    pendingRefresh = true;
                }
            }
        }
    };

    /**
     * The same instance is added in initView and removed in onDestroy, so removal finds it.
     */
    public final PendingRefreshListener recyclerListener = new PendingRefreshListener(this);

    /**
     * Static access to the adapter items for other classes; returns null when binding or adapter
     * is missing.
     */
    public static List getItemsOf(BaseLikeShipFragment frag) {
        return frag.getAdapterItems();
    }

    private List getAdapterItems() {
        return binding != null && binding.recyclerView.getAdapter() != null ? binding.recyclerView.getAdapter().items : null;
    }

    @Override
    public void initView() {
        // Two items per row.
        binding.recyclerView.setSpanCount(2);
        binding.recyclerView.setEmptyImage(0);
        binding.recyclerView.initWithFooter(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Offline shows status 0. Online clears the cursor and reloads the first page with
                // forceLoad, so the list is replaced rather than merged.
                if (!DeviceUtils.isNetworkAvailable(App.instance)) {
                    showStatus(0);
                } else {
                    paginationJid = "";
                    loadAnchors(true);
                }
            }
        }, new OneLoadingLayout.LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                // Keeps the cursor, so the next page follows the last loaded jid.
                loadAnchors(false);
            }
        }, new LoadingViewFactory(),
            new ViewTypeBinder() {
                @Override
                public final ItemViewHolder createViewHolder(ViewGroup parent) {
                    // Each holder takes the like mode at the moment it is created.
                    return new LikeViewHolder(parent, isLikeMode());
                }

                @Override
                public final boolean matches(Object data) {
                    return data instanceof AnchorProfile;
                }
            });
        ((SimpleItemAnimator) binding.recyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        binding.emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry click on the generic empty view runs a full refresh.
                if (binding != null) {
                    binding.recyclerView.onRefresh();
                }
            }
        });

        // Each registration below is undone in onDestroy; visibilityListeners is only touched while
        // holding lock.
        LikeStateManager stateManager = LikeStateManager.getInstance();
        LikeStateManager.LikeStateListener[] stateListeners = {this};
        LikeStateManager.LikeStateListener stateListener = stateListeners[0];
        // The array holds this, which is never null, so the listener is always added.
        if (stateListener != null) {
            stateManager.listeners.add(stateListener);
        }

        // Same action string that refreshReceiver checks.
        LocalBroadcastManager.getInstance(App.instance).registerReceiver(refreshReceiver,
            new IntentFilter("com.parau.pro.videochat.ACTION_REFRESH_DISCOVERY"));

        PendingRefreshListener listener = recyclerListener;
        synchronized (lock) {
            visibilityListeners.add(listener);
        }
        FragmentActivity activity = getActivity();

        // Opens the notification request screen with type 1002 only for a valid activity when
        // notifications are off and notifyManager is not enabled. This is checked on every
        // setup.
        if (UIHelper.isValidActivity(activity) && (!NotificationManagerCompat.from(activity).areNotificationsEnabled() && !SessionManager.getInstance().notifyManager.enabled)) {
            Intent intent = new Intent(activity, NotifyRequestDialogActivity.class);
            intent.putExtra("type", 1002);
            activity.startActivity(intent);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_like;
    }

    /**
     * Reverses the registrations from initView, and drops this fragment's FragmentManager
     * from the shared dialog manager's list.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LikeStateManager.getInstance().removeListeners(BaseLikeShipFragment.this);

        LocalBroadcastManager.getInstance(App.instance)
            .unregisterReceiver(refreshReceiver);

        PendingRefreshListener listener = recyclerListener;
        synchronized (lock) {
            // The contains check keeps removal harmless if the listener was never added.
            if (visibilityListeners.contains(listener)) {
                visibilityListeners.remove(listener);
            }
        }

        CloudAnchorDialogManager dialogManager = CloudAnchorDialogManager.getInstance();
        FragmentManager fragmentManager = getFragmentManager();
        LinkedList<FragmentManager> fragmentManagers = dialogManager.fragmentManagers;
        // getFragmentManager can return null once the fragment is detached, so removal happens
        // only when one exists.
        if (fragmentManager != null) {
            fragmentManagers.remove(fragmentManager);
        }
        fragmentManagers.size();
    }

    @Override
    public final boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }

    public final boolean hasItems() {
        List items = getAdapterItems();
        // False when the adapter, its item list or its items are missing or empty.
        if (items == null || items.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public final List<AnchorProfile> removeItem(AnchorProfile anchorInfo) {
        // Removes in place every item whose entityId equals anchorInfo's, so duplicates all go,
        // and returns that same list (null if the adapter has none). Binding and adapter must
        // exist, and every item must be an AnchorProfile or the cast throws.
        List items = binding.recyclerView.getAdapter().items;
        if (!(items == null || items.isEmpty())) {
            Iterator itr = items.iterator();
            while (itr.hasNext()) {
                AnchorProfile profile = (AnchorProfile) itr.next();
                if (TextUtils.equals(profile.entityId, anchorInfo.entityId)) {
                    itr.remove();
                }
            }
        }
        return items;
    }

    public final void loadAnchors(boolean forceLoad) {
        // When offline, load-more is turned off and status 0 is shown without sending a request.
        if (!DeviceUtils.isNetworkAvailable(App.instance)) {
            binding.recyclerView.setLoadMoreEnabled(false);
            showStatus(0);
            return;
        }

        ApiHelper.requestRelatedAnchorsList(
            destroyObservable(),
            getRequestType(), paginationJid, 20,
            isLikeMode(),
            new ApiCallback() {
                @Override
                public final void onSuccess(Object result) {
                    RelatedAnchorsHolder relatedAnchors = (RelatedAnchorsHolder) result;
                    VCProto.RelatedAnchorsResponse likeListResponse = relatedAnchors.relatedAnchors;
                    if (likeListResponse != null) {
                        // A null response or status -1 skips to the fallback below, which ends
                        // paging and shows status 1.
                        if (likeListResponse.status != -1) {
                            if (!(likeListResponse.anchorInfo == null ||
                                likeListResponse.anchorInfo.length <= 0)) {
                                // The cursor changes only for a non-empty page; an
                                // empty page keeps it and ends paging.
                                paginationJid = likeListResponse.anchorInfo[likeListResponse.anchorInfo.length - 1].jid;
                                // Example: a page ending in jid "x" with restAnchorNumber 5 sets
                                // the cursor to "x" and keeps load-more on; restAnchorNumber 0
                                // turns it off.
                                hasMore = likeListResponse.restAnchorNumber > 0;
                            } else {
                                hasMore = false;
                            }
                            binding.emptyView.setVisibility(View.GONE);

                            // Items shown come from relatedAnchors.anchorList, while the cursor
                            // comes from likeListResponse.anchorInfo.
                            ArrayList<VCProto.AnchorInfo> infos = relatedAnchors.anchorList;
                            // Read before the list changes. An empty list or a forced load
                            // replaces the contents directly; otherwise the converted page goes
                            // through NewLikeFilter, and LikeListConsumer handles the outcome.
                            boolean noItems = !hasItems();
                            ArrayList<AnchorProfile> converts = new ArrayList<>();
                            for (VCProto.AnchorInfo info : infos) {
                                converts.add(AnchorProfile.fromProto(info));
                            }
                            binding.recyclerView.stopRefreshing();
                            binding.recyclerView.setLoadMoreEnabled(hasMore);
                            if (noItems || forceLoad) {
                                showItems(converts);
                            } else {
                                NewLikeFilter newLikeFilter = new NewLikeFilter(BaseLikeShipFragment.this, converts);
                                ConversationService.subscribe(
                                    Observable.create(newLikeFilter),
                                    destroyObservable(),
                                    new LikeListConsumer(BaseLikeShipFragment.this),
                                    new CallbackAction(2));
                            }
                            // Returning here skips the empty-state fallback below.
                            return;
                        }
                    }
                    hasMore = false;
                    showStatus(1);
                }

                @Override
                public final void onFail(String error) {
                    // Failure shows status 2 and leaves the cursor and hasMore as they were.
                    showStatus(2);
                }
            });
    }

    public final void showItems(List<AnchorProfile> list) {
        // Set even for an empty list; a null or empty list then shows the like empty view through
        // status 1.
        dataLoaded = true;
        binding.recyclerView.setDataNoDealWithEmptyView((List) list);
        if (list == null || list.isEmpty()) {
            showStatus(1);
        } else {
            binding.likeShipEmptyView.hide();
        }
    }

    // Status 1 shows the empty view; any other status goes to the status view.
    public final void showStatus(int status) {
        // Both indicators stop for every status, so no refresh or load-more spinner stays on.
        binding.recyclerView.stopRefreshing();
        binding.recyclerView.stopLoadingMore();

        if (status == 1) {
            binding.emptyView.setVisibility(View.GONE);
            binding.likeShipEmptyView.setILike(isLikeMode());
            // VIP state shows only when a user profile is cached and the account is VIP.
            binding.likeShipEmptyView.setVIP(SessionManager.getInstance().userProfile != null
                && AccountUtils.isVip());
            binding.likeShipEmptyView.showEmptyData();
        } else {
            // In this branch status is never 1, so hasData just reflects whether items exist.
            boolean hasData = status != 1 && hasItems();
            // Visible only after the first status call, while the fragment is resumed and visible
            // to the user; the very first call always passes false.
            boolean isContentVisible = !(firstLoad || !isResumed() || !getUserVisibleHint());
            binding.emptyView.showStatus(status, hasData, isContentVisible, false);
            binding.likeShipEmptyView.hide();
        }
        // Cleared after any status, including status 1.
        firstLoad = false;
    }

}
