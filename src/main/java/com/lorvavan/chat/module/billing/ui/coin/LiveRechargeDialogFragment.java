/*
 * Shows a non-cancelable dialog that lists coin packages and buys one through a PaymentManager.
 * onCreateView reads the arguments, fills the list, builds the manager with this fragment as its
 * PurchaseCallback and registers paymentReceiver. The manager then calls onSkusLoaded to fill the
 * list and onVerifyResult after a purchase. Success from either a verified purchase or a recharge
 * broadcast reports true to resultListener and dismisses the dialog. onDismiss undoes the setup
 * done in onCreateView: it releases the manager, unregisters the receiver and drops the listener.
 */
package com.lorvavan.chat.module.billing.ui.coin;

import com.android.billingclient.api.Purchase;

import androidx.fragment.app.FragmentTransaction;

import app.databinding.SwitcherListBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import app.analytics.AnalyticsEvents;
import app.billing.PaymentManager;
import app.billing.PurchaseCallback;
import app.billing2.BillingProductType;
import app.config3.AppConstants;
import app.session.AccountUtils;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.util.ListenerHub;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.ui.widgets.LBEToast;
import com.parau.pro.videochat.R;
import app.analytics.params.EventParams;
import story.PurchaseSource;
import story.StoryArguments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LiveRechargeDialogFragment extends DialogFragment implements PurchaseCallback, View.OnClickListener {

    /**
     * Set in onCreateView, so onVerifyResult's viewSwitcher access needs the view to exist.
     */
    public SwitcherListBinding binding;

    public SkuAdapter adapter;

    /**
     * One shared instance for all rows, so the one-second click window covers every package in the
     * list, not each row separately.
     */
    public final SkuClickListener skuClickListener = new SkuClickListener();

    /**
     * Created in onCreateView; the click handler and onDismiss null-check it because either can
     * run before or without it.
     */
    public PaymentManager presenter;

    /**
     * Copied from the arguments in onCreateView and passed on in StoryArguments; source and
     * targetJid also go into every analytics event here.
     */
    public String targetJid, source, root, storyId, step;
    /**
     * Shown in the title through the video_chat_price string; it is 0 when the "price" argument is
     * absent.
     */
    public int price;

    /**
     * Set from outside; onDismiss sets it to null, so any result that arrives after dismissal is
     * passed on as null.
     */
    public RechargeResultListener resultListener;

    /**
     * Listens for results sent through RechargeBroadcaster, such as those from
     * BrowserPaymentActivity.finishWithResult, and acts only on a success while the host activity
     * is alive.
     */
    public final BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RechargeBroadcaster.getInstance().isRechargeSuccess(intent)
                    && LiveHelper.isActivityAlive(getActivity())) {
                LiveHelper.invokeCoinCallback(resultListener, true);

                // The allowing-state-loss variant is used because a broadcast can arrive after the
                // activity has saved its state.
                dismissAllowingStateLoss();
            }
        }
    };

    class SkuClickListener implements ItemClickListener<SkuItem> {

        /**
         * Stays 0 until the first click, so the first click always passes the check below.
         */
        private long lastClickTime = 0;

        @Override
        public void onItemClick(SkuItem obj) {
            // ignore clicks within one second of the previous one
            if (Math.abs(System.currentTimeMillis() - lastClickTime) >= 1000) {
                lastClickTime = System.currentTimeMillis();

                if (presenter != null) {
                    // The placement is tagged before payment starts, so the manager sees this
                    // purchase as coming from the coin store.
                    obj.setSkuPlacement(PurchaseSource.COINS_STORE);
                    presenter.startPayment(obj);
                }

                // The click is logged even when no presenter exists yet, so analytics can count
                // clicks that start no payment.
                EventParams eventParams = AnalyticsEvents.createBaseParams();
                eventParams.put("source", source);
                eventParams.put("sku", obj.getProductId());
                AnalyticsEvents.logEvent("event_live_recharge_dialog_click_purchase", eventParams);
            }
        }
    }

    /**
     * Starts with an empty list; onSkusLoaded later replaces its items, and each SkuItem row is
     * drawn by SkuItemBinder, which calls the shared click listener.
     */
    public final class SkuAdapter extends MultiTypeAdapter {

        public SkuAdapter(SkuClickListener listener) {
            super(new ArrayList());
            register(SkuItem.class, new SkuItemBinder(listener));
        }
    }

    /**
     * Uses only the COINS_STORE list. Users who are neither VIP nor lifetime VIP see the first two
     * packages (or the single one if only one exists); other users see only the first. With five
     * packages and a non-VIP user, items 0 and 1 are shown. If the list is null or empty, the
     * adapter is left unchanged.
     */
    @Override
    public void onSkusLoaded(Map<Integer, List<SkuItem>> map) {
        //noinspection rawtypes
        List list = map.get(PurchaseSource.COINS_STORE.getValue());

        if (list != null && list.size() > 0) {

            if (!AccountUtils.isVip()) {
                VCProto.UserAccount userAccount = AccountUtils.getUserAccount();
                if (userAccount == null || !userAccount.isLifetimeVip) {
                    if (list.size() > 1) {
                        //noinspection unchecked
                        adapter.setItems(new ArrayList(list.subList(0, 2)));
                    } else {
                        adapter.setItems(new ArrayList(list));
                    }
                    return;
                }
            }

            // Reached for VIP users, or for non-VIP accounts that carry the lifetime flag.
            adapter.setItems(new ArrayList(Collections.singleton((SkuItem) list.get(0))));
        }
    }

    /**
     * Subscription results are ignored. A purchase counts as valid only when both status and
     * ownerType equal 1. A failed, non-pending result with a live activity resets the view, shows
     * a failure toast and reports false. A pending failure does nothing, so the dialog stays open
     * and waits.
     */
    @Override
    public void onVerifyResult(VCProto.IABVerifyResponse response, boolean pending,
                               BillingProductType type, Purchase res) {
        if (BillingProductType.SUBS == type) {
            return;
        }

        boolean isValid = response != null && response.status == 1
                && response.ownerType == 1;
        if (isValid) {
            LBEToast.createToast(getActivity(), R.string.purchase_success, Toast.LENGTH_SHORT).show();

            LiveHelper.invokeCoinCallback(resultListener, true);

            // The hub state is set after the listener has been told and before the dialog closes.
            ListenerHub.getInstance().setState(257);

            dismissAllowingStateLoss();
        } else if (!pending && LiveHelper.isActivityAlive(getActivity())) {
            // Goes back to the switcher's first child, the same state that onCreateView sets up,
            // so the user can try again.
            if (binding.viewSwitcher.getDisplayedChild() != 0) {
                binding.viewSwitcher.setDisplayedChild(0);
            }

            LBEToast.createToast(getActivity(), R.string.purchase_failed, Toast.LENGTH_SHORT).show();

            LiveHelper.invokeCoinCallback(resultListener, false);
        }
    }

    /**
     * Acts only on the view with id iv_close. It reports onClose rather than onResult, so closing
     * is not passed on as a failed purchase.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            EventParams eventParams = AnalyticsEvents.createBaseParams();
            eventParams.put("source", source);
            eventParams.put("target_jid", targetJid);
            AnalyticsEvents.logEvent("event_live_recharge_dialog_click_close", eventParams);
            if (resultListener != null) {
                resultListener.onClose();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_live_recharge, container, false);

        // targetJid, sourceType and sid fall back to an empty string when the fragment has no
        // arguments.
        targetJid = getArguments() == null ? ""
                : getArguments().getString("EXTRA_JID");
        source = LiveHelper.getSourceOrDefault(getArguments());
        root = getArguments().getString("root");
        storyId = getArguments().getString("story_id");
        step = getArguments().getString("step");
        price = getArguments().getInt("price");
        String sourceType = getArguments() == null ?
                "" : getArguments().getString("source_type");
        String sid = getArguments() == null ?
                "" : getArguments().getString("sid");

        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new SkuAdapter(skuClickListener);
        binding.listView.setAdapter(adapter);

        binding.imageView.setOnClickListener(this);
        binding.titleView.setText(App.instance.getString(R.string.video_chat_price, price));

        // With back and outside taps turned off, the dialog closes only through the close button,
        // a successful purchase or a success broadcast.
        setCancelable(false);

        if (binding.viewSwitcher.getDisplayedChild() != 0) {
            binding.viewSwitcher.setDisplayedChild(0);
        }

        // The transparent background, missing title bar and custom animation are applied only when
        // a dialog window exists.
        if (getDialog() != null
                && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
        }

        StoryArguments.Builder argumentBuilder = new StoryArguments.Builder();
        argumentBuilder.source = source;
        argumentBuilder.targetJid = targetJid;
        argumentBuilder.root = root;
        argumentBuilder.sourceType = sourceType;
        argumentBuilder.sid = sid;
        argumentBuilder.storyId = storyId;
        argumentBuilder.step = step;
        // Records the simple class name of the hosting context as part of the purchase arguments.
        argumentBuilder.activityName = getContext().getClass().getSimpleName();
        StoryArguments argumentInfo = new StoryArguments(argumentBuilder);

        PaymentManager.Builder paymentBuilder = new PaymentManager.Builder();
        paymentBuilder.context = getContext();
        // Passing this fragment as listener is what routes onSkusLoaded and onVerifyResult back
        // here.
        paymentBuilder.listener = this;
        paymentBuilder.fragmentManager = getChildFragmentManager();
        paymentBuilder.extras = argumentInfo;
        presenter = new PaymentManager(paymentBuilder);
        // The manager's onResume is called once here when the view is created, not from this
        // fragment's own onResume.
        presenter.onResume();

        // Registered after the presenter exists; the matching unregister is in onDismiss.
        RechargeBroadcaster.getInstance().registerReceiver(paymentReceiver);

        // analytics
        EventParams eventParams = AnalyticsEvents.createBaseParams();
        eventParams.put("source", source);
        eventParams.put("target_jid", targetJid);
        AnalyticsEvents.logEvent("event_live_recharge_dialog_show", eventParams);

        return binding.getRoot();
    }

    /**
     * Runs on every dismissal path and clears what onCreateView set up, so a later show builds
     * fresh state.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (presenter != null) {
            presenter.release();
        }

        RechargeBroadcaster.getInstance().unregisterReceiver(paymentReceiver);

        resultListener = null;
    }

    /**
     * Does nothing when a fragment with the same tag is already attached, which prevents stacked
     * dialogs. The hub state is set only after a normal show succeeds.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Fragment prev = manager.findFragmentByTag(tag);
            if (prev != null) {
                return;
            }
            super.show(manager, tag);

            ListenerHub.getInstance().setState(258);
        } catch (IllegalStateException exc) {
            // fall back to adding the dialog through a transaction
            if (!isAdded()) {
                // Taken when show throws IllegalStateException, for example after state was saved.
                // The dialog is added with state loss allowed, and the hub state is not set on
                // this path.
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }
}
