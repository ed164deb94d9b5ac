/*
 * Shows a paged list of same-city anchors for a chosen region. On view creation it opens
 * RegionDialogFragment, whose pick lands in RegionViewModel.regions. loadAnchors pages through the
 * list by calling the API with pageKey and nextPageIndex, then passes results to
 * AnchorListConsumer or SameCityErrorHandler on the main thread. Those two fields form the shared
 * paging cursor: a refresh resets them, each successful response advances them, and -1 marks the
 * last page. A local broadcast triggers refreshOnPageShow, which refreshes only while no region
 * dialog has been created.
 */
package com.lorvavan.chat.module.samecity;

import app.databinding.AnchorBinding;
import app.databinding.ProfileBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsEvents;
import ui.base.BaseBindingFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callbacks2.MultiTaskCallback;
import app.dispatch2.SameCityErrorHandler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.session.SessionManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.AnchorListFunction;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.module.billing.ui.newcoin.ClickHandler;
import com.lorvavan.chat.module.billing.ui.newcoin.SwitchObserver;
import com.lorvavan.chat.module.chat.content.ChatCallbackDispatcher;
import com.lorvavan.chat.module.home.CallbackDispatcher;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.list.BindingViewHolder;
import com.lorvavan.chat.ui.widgets.list.ListConfig;
import com.lorvavan.chat.ui.widgets.list.ListItemHolder;
import com.lorvavan.chat.ui.widgets.list.ListItemType;
import com.lorvavan.chat.ui.widgets.list.LoadingLayout;
import com.lorvavan.chat.ui.widgets.list.RecyclerLayout;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;

public class SameCityFragment extends BaseBindingFragment<ProfileBinding> {
    public static final int DEFAULT_INDEX = 0;

    public String pageType;
    /**
     * True until the first region dialog is shown, so only that dialog shows the tip text.
     */
    public boolean showRegionTip = true;
    public RecyclerLayout recyclerLayout;
    /**
     * Key from the last page response; null asks for the first page.
     */
    public volatile String pageKey = null;
    /**
     * setData/addData receive nextPageIndex != -1 as their "more pages" flag, so -1 ends paging
     * until the next refresh.
     */
    public volatile int nextPageIndex = 0;
    /**
     * The in-flight page request. loadAnchors disposes it before starting another, so only the
     * latest request reaches the list.
     */
    public Disposable disposable;
    /**
     * Assigned by showRegionDialog; while it is non-null, refreshOnPageShow does not auto-refresh.
     */
    public RegionDialogFragment regionDialog;
    public RegionViewModel viewModel;
    /**
     * Registered in initView and unregistered in onDestroyView, so broadcasts act only while the
     * view exists.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(
                    intent.getAction(), "com.parau.pro.videochat.ACTION_REFRESH_DISCOVERY")) {
                refreshOnPageShow();
            }
        }
    };

    @Override
    public final void initView() {
        UIHelper.fixStatusBarByInsets(binding.spacer);
        UIHelper.setOnClickListener(binding.llBottom, v -> showRegionDialog());
        viewModel = new ViewModelProvider(this).get(RegionViewModel.class);
        // Tied to the view lifecycle, so region updates stop when the view is destroyed and a new
        // observer comes with the next view.
        viewModel.regions.observe(getViewLifecycleOwner(), new SwitchObserver(this, 2));

        // Built in code and added to the container instead of being inflated from the layout.
        recyclerLayout = new RecyclerLayout(getContext());
        binding.flContainer.addView(recyclerLayout);

        binding.tvAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerLayout.autoRefresh();
            }
        });

        // update data on receiving command
        LocalBroadcastManager.getInstance(App.instance).registerReceiver(
                refreshReceiver, new IntentFilter("com.parau.pro.videochat.ACTION_REFRESH_DISCOVERY"));

        // Runs last because showRegionDialog needs viewModel and setupRecyclerView needs
        // recyclerLayout, both set above.
        initData();
    }

    public final void initData() {
        showRegionDialog();
        setupRecyclerView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_same_city;
    }

    /**
     * One page as AnchorListConsumer receives it: the anchors plus the raw response that carries
     * the paging cursor. Either may be null.
     */
    public static final class AnchorListResult {
        public ArrayList anchors;
        public VCProto.SameCityAnchorListResponse response;
    }

    public final void setupRecyclerView() {
        ListConfig listConfig = new ListConfig();
        listConfig.itemTypes.add(new ListItemType() {
            @Override
            public final boolean matches(int viewType) {
                return true;
            }

            @Override
            public final ListItemHolder createHolder(ViewGroup parent) {
                // Every row is an AnchorViewHolder, since matches accepts any view type.
                return new AnchorViewHolder(parent).holder;
            }
        });
        recyclerLayout.init(listConfig, new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshKernel) {
                // A refresh restarts paging, so the first page is requested with a null key and
                // the default index.
                pageKey = null;
                nextPageIndex = DEFAULT_INDEX;
                loadAnchors(true);
            }
        }, new LoadingLayout.OnLoadingListener() {
            @Override
            public final void onLoading() {
                // Loading more keeps the current cursor, so the request continues from where the
                // last response pointed.
                loadAnchors(false);
            }
        });
    }

    public final void refreshOnPageShow() {
        AnalyticsEvents.logEventWithParam("type", pageType, "event_local_page_show");
        // Skipped before initView builds the list, or once a region dialog exists.
        if (recyclerLayout != null && regionDialog == null) {
            recyclerLayout.autoRefresh();
        }
    }

    public final void loadAnchors(boolean firstPage) {
        // Cancelling the old request stops a late page from being applied after a refresh has
        // reset the cursor.
        UIHelper.dispose(disposable);
        // For example, a refresh sends a null key, index 0 and a page size of 20. The consumer
        // stores the key and index from that response, and the next load-more sends them back.
        disposable = ApiProvider.requestSameCityAnchorList(pageType, pageKey, nextPageIndex, 20)
                .map(new AnchorListFunction(5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(destroyObservable())
                .subscribe(new AnchorListConsumer(this, firstPage),
                        new SameCityErrorHandler(this, firstPage), Functions.EMPTY_ACTION);
    }

    /**
     * Only a refresh shows the empty header. An empty load-more page appends nothing but still
     * passes the updated has-more flag.
     */
    public final void showEmptyState(boolean isRefresh) {
        if (isRefresh) {
            binding.llTop.setVisibility(View.VISIBLE);
            recyclerLayout.setData(new ArrayList<VCProto.AnchorInfo>(), nextPageIndex != -1);
        } else {
            recyclerLayout.addData(new ArrayList<VCProto.AnchorInfo>(), nextPageIndex != -1);
        }
    }

    public final void showRegionDialog() {
        // Each call builds a new dialog and replaces the previous reference.
        regionDialog = new RegionDialogFragment();
        regionDialog.showTip = showRegionTip;
        regionDialog.callback = new ChatCallbackDispatcher(this, 7);
        regionDialog.show(getChildFragmentManager(), RegionDialogFragment.class.getSimpleName());
        AnalyticsEvents.logEvent("event_local_screen_dialog_show", AnalyticsEvents.createBaseParams());
        // Cached regions give the dialog the same RegionSelection object, so its pick mutates the
        // cached selection directly.
        RegionSelection selection = viewModel.regions.getValue();
        if (selection != null && selection.regions != null) {
            // cached regions are shown right away
            regionDialog.regionSelection = selection;
            regionDialog.bindRegions();
        } else {
            // request the region list for the view model
            ApiProvider.requestSameCityRegionList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MultiTaskCallback(viewModel, 27), new CallbackDispatcher(viewModel, 18),
                            Functions.EMPTY_ACTION);
        }
        // Cleared after the first dialog, so the tip appears once per fragment instance.
        showRegionTip = false;
    }

    /** The root the host screen reports, passed on to the screens this list opens. */
    public String getRootSource() {
        return getPageName();
    }

    @Override
    public final void onDestroyView() {
        // Removes the receiver added in initView before the base class tears the view down.
        LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    public final class AnchorViewHolder extends BindingViewHolder<VCProto.AnchorInfo, AnchorBinding> {
        /**
         * Read from the session's main-info cache when the holder is created; it stays 0 if that
         * cache is empty.
         */
        public long serverTime;

        public AnchorViewHolder(ViewGroup parent) {
            super(parent);
            VCProto.MainInfoResponse response = SessionManager.getInstance().mainInfoCache;
            if (response != null) {
                serverTime = response.serverTime;
            }
        }

        public SameCityFragment getFragment() {
            return SameCityFragment.this;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_anchor;
        }

        @Override
        public int getVariableId() {
            return 40;
        }

        /** A tap on the card opens the anchor's details, the call button starts a call, the chat button her chat. */
        @Override
        public void bind(VCProto.AnchorInfo item) {
            super.bind(item);
            binding.getRoot().setOnClickListener(new AnchorClickListener(this, item));
            binding.coverView.setOnClickListener(new ClickActionListener(this, item, 0));
            binding.avatarView.setOnClickListener(new ClickHandler(this, item, 3));
        }
    }
}
