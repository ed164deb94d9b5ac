/*
 * Full-screen, non-cancellable dialog that lists coin packages in a three-column grid, keeps one
 * of them selected and shows the user's current coin balance. initView reads the launch arguments,
 * builds a PaymentConfig and a PaymentHelper with this fragment as layout provider, starts the
 * helper, and registers the fragment with the account manager, the billing broadcast helper and
 * the callback manager. onDestroy releases the helper and undoes those three registrations.
 * Package lists arrive through updateSkuList, grid clicks through onItemClick, and purchase
 * outcomes through onPurchaseResult or the billing broadcast; both refresh the grid and can close
 * the dialog when dismissOnSuccess is set.
 */
package com.lorvavan.chat.module.billing.ui.coin;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import b.d.a.a.l_2;
import b.g.a.c.j1.a0;
import com.lorvavan.chat.databinding.FragmentBuyCoinBinding;
import com.lorvavan.chat.module.account.AccountManager;
import com.lorvavan.chat.module.account.BackPressHandler;
import com.lorvavan.chat.module.account.CoinBalanceManager;
import app.analytics.AnalyticsTracker;
import com.lorvavan.chat.module.billing.LayoutProvider;
import com.lorvavan.chat.module.billing.PaymentHelper;
import com.lorvavan.chat.module.billing.data.PaymentConfig;
import com.lorvavan.chat.module.billing.data.SkuCategory;
import com.lorvavan.chat.module.billing.store.google.purchase.model.PurchaseType;
import com.lorvavan.chat.module.billing.ui.BaseBindingDialogFragment;
import com.lorvavan.chat.module.billing.ui.action.BuyButtonListener;
import com.lorvavan.chat.module.billing.ui.action.CloseButtonListener;
import com.lorvavan.chat.module.billing.ui.coin.SkuItemBinder;
import com.lorvavan.chat.module.billing.ui.item.SkuSelectionItem;
import com.lorvavan.chat.module.billing.util.BroadcastHelper;
import com.lorvavan.chat.module.billing.util.MessageDispatcher;
import com.lorvavan.chat.module.chat.content.common.util.ChatUtils;
import com.lorvavan.chat.module.message.CallbackManager;
import app.session.AccountInfoListener;
import com.lorvavan.chat.ui.widgets.recycler.adapter.ListAdapterBase;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import e.m.d.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购买余额弹窗
 */
public class BuyCoinFragment
        extends BaseBindingDialogFragment<FragmentBuyCoinBinding>
        implements AccountInfoListener,
        CallbackManager.CallbackListener,
        BackPressHandler,
        LayoutProvider {

    /**
     * Created in initView; its items only ever hold SkuSelectionItem objects, which onItemClick
     * and updateSkuList rely on when they cast every entry.
     */
    public ListAdapterBase adapter;
    public PaymentHelper paymentHelper; // 支付帮助类
    /**
     * Stay null unless launch arguments exist; with a bundle, any missing key becomes an empty
     * string instead.
     */
    public String source = null, root = null, storyId = null, step = null; // 支付参数
    /**
     * Carries the chosen package across list refreshes; updateSkuList re-points it at the new item
     * with the same product id.
     */
    public SkuSelectionItem selectedItem;
    public int defaultSkuLimit = 1000;
    public long lastUpdateTime = 0;
    /**
     * Read from the dismiss_on_success argument; when true, a successful in-app purchase or a
     * billing-update broadcast closes the dialog.
     */
    public boolean dismissOnSuccess = false;

    /**
     * 支付监听回调
     */
    @Override
    public void onPurchaseResult(VCProto.IABVerifyResponse validResponse, boolean cancel,
                                 PurchaseType purchaseType, l_2 purchaseDetail) {
        // Returns before any view, string or toast access when the host activity is no longer
        // alive.
        if (!ChatUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Success needs all three together: the response passes the a0.W0 check, the purchase type
        // is INAPP, and purchase details are present; any other combination goes to the failure
        // branch.
        if (a0.W0(validResponse) && purchaseType == PurchaseType.INAPP && purchaseDetail != null) {
            // 更新ui
            adapter.notifyDataSetChanged();

            // 提示购买成功
            if (!cancel) {
                // A success reported with cancel set still redraws the grid, dispatches and may
                // dismiss, but shows no notification or toast.
                ChatUtils.notifyPurchaseSuccess(getContext());
                UIHelper.showToast(getString(R.string.purchase_success));
            }

            // onChange dispatches the same code 257, so a balance refresh and a successful
            // purchase emit the same message.
            MessageDispatcher.getInstance().dispatch(257);
            if (dismissOnSuccess) {
                // State-loss-tolerant dismissal, so closing still works when the result arrives
                // after the host has saved its state.
                dismissAllowingStateLoss();
            }
        } else if (!cancel) {
            // Failures the user cancelled stay silent; only non-cancelled failures get a toast.
            UIHelper.showToast(getString(R.string.purchase_failed));
        }
    }

    /**
     * 余额刷新回调
     */
    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // The passed AccountInfo is not read; the label takes the balance from CoinBalanceManager,
        // and only that label update needs the binding, while the dispatch below runs either way.
        if (binding != null) {
            // 充值成功我的余额数量
            String coin = String.valueOf(CoinBalanceManager.getInstance().getCoins());
            ((FragmentBuyCoinBinding) binding).coinCountText.setText(coin);
        }
        MessageDispatcher.getInstance().dispatch(257);
    }

    /**
     * 充值成功回调
     */
    public final BroadcastReceiver billingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores every intent BroadcastHelper does not report as a billing update; the
            // receiver is registered in initView and unregistered in onDestroy.
            if (BroadcastHelper.getInstance().isBillingUpdate(intent)) {
                adapter.notifyDataSetChanged();
                if (dismissOnSuccess) {
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_coin;
    }

    @Override
    public boolean onBackPressed(f.a.a.f.f_2 event) {
        // Always consumes the back event; together with the non-cancellable dialog set in
        // onCreateDialog, neither back nor an outside touch closes this dialog.
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background so only the layout's own drawing shows; the no-title
            // feature is requested here, before the dialog is shown and its content is set.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Shown before the attributes below are changed, so the full-screen size is applied to a
        // window that is already displayed.
        dialog.show();
        try {
            Window dialogWindow = dialog.getWindow();
            // Top padding equal to the status-bar height keeps the content below the status bar
            // while the window spans the whole screen.
            dialogWindow.getDecorView().setPadding(0, UIHelper.getStatusBarHeight(getContext()), 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
        }
        return dialog;
    }

    @Override
    public void initView() {
        // Without arguments the payment parameters stay null and dismissOnSuccess stays false.
        Bundle bundle = getArguments();
        adapter = new ListAdapterBase();
        adapter.register(SkuSelectionItem.class, new SkuItemBinder(this));

        ((FragmentBuyCoinBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((FragmentBuyCoinBinding) binding).recyclerView.setItemAnimator(null);
        ((FragmentBuyCoinBinding) binding).recyclerView.setAdapter(adapter);

        ((FragmentBuyCoinBinding) binding).loadingView.changeVisibility(View.VISIBLE);
        ((FragmentBuyCoinBinding) binding).buyButton.setOnClickListener(new BuyButtonListener(this));
        ((FragmentBuyCoinBinding) binding).closeButton.setOnClickListener(new CloseButtonListener(this));

        // 支付参数
        if (bundle != null) {
            source = bundle.getString("source", "");
            root = bundle.getString("root", "");
            storyId = bundle.getString("story_id", "");
            step = bundle.getString("step", "");
            dismissOnSuccess = bundle.getBoolean("dismiss_on_success", false);
        }
        String mainProductId = "buy_coins";
        // A source starting with game replaces the default product id: source gameLucky gives
        // mainProductId gameLucky, while source chat keeps buy_coins; the same value is also used
        // as sourcePage.
        if (!TextUtils.isEmpty(source) && source.startsWith("game")) {
            mainProductId = source;
        }
        // 初始化接入支付库
        PaymentConfig.Builder configBuilder = PaymentConfig.newBuilder();
        configBuilder.sourcePage = mainProductId;
        configBuilder.root = root;
        configBuilder.mainProductId = mainProductId;
        configBuilder.storyId = storyId;
        configBuilder.step = step;
        configBuilder.tag = this.getClass().getSimpleName();
        PaymentConfig paymentConfig = configBuilder.build();
        PaymentHelper.Builder helperBuilder = PaymentHelper.newBuilder();
        helperBuilder.context = getContext();
        helperBuilder.layoutProvider = this;
        helperBuilder.hostFragmentManager = getChildFragmentManager();
        helperBuilder.config = paymentConfig;
        // The helper is built only after every config field is set, started at once, and released
        // in onDestroy.
        paymentHelper = helperBuilder.build();
        paymentHelper.start();

        a0.C0(((FragmentBuyCoinBinding) binding).badgeView, ((FragmentBuyCoinBinding) binding).animationView, R.drawable.bg_gemstore_check);
        // 刷新我的余额
        String coin = String.valueOf(CoinBalanceManager.getInstance().getCoins());
        ((FragmentBuyCoinBinding) binding).coinCountText.setText(coin);

        // The listener is added before the refresh is requested, so a result of that refresh can
        // reach onChange.
        AccountManager.getInstance().addListener(this);
        AccountManager.getInstance().refreshAccountInfo(null);

        // 充值结果回调监听事件
        BroadcastHelper.getInstance().register(billingReceiver);
        CallbackManager callbackManager = CallbackManager.getInstance();
        // The contains check keeps this fragment from being listed twice if initView runs again on
        // the same instance; onDestroy removes it.
        if (!callbackManager.listeners.contains(this)) {
            callbackManager.listeners.add(this);
        }

        // The logged source is null when the dialog was opened without arguments.
        Map<String, Object> params = AnalyticsTracker.newParams();
        params.put("source", source);
        AnalyticsTracker.logEvent("event_billing_page_show", params);
    }


    @Override
    public void onItemClick(Object t) {
        // Clicking the already selected item or a non-selectable one does nothing; otherwise every
        // item is cleared, the clicked one is marked, and only the new and the previous positions
        // are redrawn.
        SkuSelectionItem item = (SkuSelectionItem) t;
        ///  互斥操作, 取消上一次的选中
        if (selectedItem != item && item.selectable) {
            List<Object> data = adapter.items;
            int index = data.indexOf(t);
            // Defaults to 0 when no item was selected, so row 0 is redrawn then. Example:
            // selection at 2, click on 5, rows 5 and 2 are notified.
            int lastIndexOfSelected = 0;
            for (int i = 0; i < data.size(); i++) {
                SkuSelectionItem skuItem = (SkuSelectionItem) data.get(i);
                if (skuItem.selected) {
                    lastIndexOfSelected = i;
                }
                skuItem.selected = false;
            }
            item.selected = true;
            selectedItem = item;
            adapter.notifyItemChanged(index);
            adapter.notifyItemChanged(lastIndexOfSelected);
        }
    }

    @Override
    public void updateSkuList(Map<Integer, List<SkuItem>> skuMap) {
        // Only the COINS_STORE category is used; a missing or empty list leaves the grid and the
        // loading view as they were.
        List<SkuItem> skuItems = skuMap.get(SkuCategory.COINS_STORE.getId());

        if (skuItems == null || skuItems.isEmpty()) {
            return;
        }

        ArrayList<Object> items = new ArrayList<>();
        for (SkuItem i : skuItems) {
            // Inactive packages are dropped; the first active one is pre-marked as selected.
            if (!i.isActive()) {
                continue;
            }

            // sku item
            SkuSelectionItem skuSelectionItem = new SkuSelectionItem(i, true);
            if (items.isEmpty()) {
                skuSelectionItem.selected = true;
            }
            items.add(skuSelectionItem);
        }

        // If every package was inactive, the grid and the loading view are left unchanged.
        if (items.isEmpty())
            return;

        // stop loading
        ((FragmentBuyCoinBinding) binding).loadingView.changeVisibility(View.GONE);
        String log = "update sku list " + selectedItem;

        // 选择为上一次的选择
        for (int i = 0; i < items.size(); i++) {
            // With a previous selection, the item with the same product id becomes selectedItem,
            // and its selected flag copies its selectable flag; every other item is cleared,
            // including the pre-marked first one. If no id matches, nothing ends up selected and
            // selectedItem keeps the old object.
            SkuSelectionItem item = (SkuSelectionItem) items.get(i);
            if (selectedItem != null) {
                if (TextUtils.equals(selectedItem.sku.getProductId(), item.sku.getProductId())) {
                    selectedItem = item;
                    selectedItem.selected = selectedItem.selectable;
                } else {
                    item.selected = false;
                }
            }
        }
        // 默认选择第一个
        if (selectedItem == null) {
            // Reached only when there was no earlier selection, so the first active package,
            // marked above, becomes selectedItem.
            for (int i = 0; i < items.size(); i++) {
                SkuSelectionItem item = (SkuSelectionItem) items.get(i);
                if (item.selected) {
                    selectedItem = item;
                    break;
                }
            }
        }
        // The whole list is replaced and fully redrawn rather than diffed.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(n_2 fragmentManager, String tag) {
        // If the normal show throws IllegalStateException, for example after state has been saved,
        // and the fragment is not yet added, it is added through a manual transaction instead;
        // code 258 is dispatched only on the normal path.
        try {
            super.show(fragmentManager, tag);
            MessageDispatcher.getInstance().dispatch(258);
        } catch (IllegalStateException e) {
            if (!this.isAdded()) {
                e.m.d.a transaction = new e.m.d.a(fragmentManager);
                transaction.h(0, this, tag, 1);
                transaction.n();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation follows the fragment's resume and pause, so it only runs while the
        // fragment is resumed.
        if (binding != null) {
            ((FragmentBuyCoinBinding) binding).animationView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null) {
            ((FragmentBuyCoinBinding) binding).animationView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper and the animation, removes the three registrations made in initView,
        // and clears MessageDispatcher entries under the simple class name, which initView also
        // used as the config tag.
        if (paymentHelper != null) {
            paymentHelper.release();
        }
        if (binding != null) {
            ((FragmentBuyCoinBinding) binding).animationView.release();
        }
        AnalyticsTracker.logSimpleEvent("event_billing_page_close");

        CallbackManager.getInstance().listeners.remove(this);
        AccountManager.getInstance().removeListener(this);
        BroadcastHelper.getInstance().unregister(billingReceiver);
        MessageDispatcher.getInstance().clear(BuyCoinFragment.class.getSimpleName());
    }

    @Override
    public void onDismissed() {
    }
}
