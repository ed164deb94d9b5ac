/*
 * Coin store dialog that lists purchasable SKUs, shows the gems balance and drives purchases
 * through a `PaymentManager` kept in a fragment-scoped `CoinsStoreViewModel`. `onViewCreated`
 * builds the manager from the arguments and activity, then observes the view model's SKU list and
 * purchase result through `SwitchObserver` and `FragmentObserver` with kind 0. A list tap reaches
 * `onItemClick`, which throttles repeat taps before starting payment. Success is reported both
 * through that LiveData and through a `RechargeBroadcaster` receiver registered in `onAttach`. The
 * account listener, receiver, payment manager and call condition all live until `onDestroy`.
 */
package com.lorvavan.chat.module.billing.ui.newcoin;

import app.databinding.SupportListBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents;
import app.billing.PaymentManager;
import story.StoryArguments;
import app.session.AccountInfoListener;
import app.session.AccountUtils;
import app.session.SessionManager;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.ui.coin.RechargeResultListener;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.module.home.VideoCallManager;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import app.analytics.params.EventParams;
import com.drakeet.multitype.Linker;
import com.drakeet.multitype.MultiTypeAdapter;

public class CoinStoreFragment extends BaseDialogFragment implements ItemClickListener, AccountInfoListener, VideoCallManager.CallCondition {

    public SupportListBinding binding;
    public MultiTypeAdapter skuAdapter;
    /**
     * Receives the purchase outcome through `LiveHelper.invokeCoinCallback`; cleared in
     * `onDestroy`.
     */
    public RechargeResultListener coinDialog;

    public String source;
    /**
     * Read from arguments in `onViewCreated` with "" as the default, then passed into the payment
     * arguments.
     */
    public String root = null;
    /**
     * When true, a successful purchase closes the dialog, whether it is reported through the
     * broadcast or through the LiveData result.
     */
    public boolean dismissOnSuccess = false;

    /**
     * Created in `onViewCreated`; it holds the payment manager and the time of the last accepted
     * tap used for throttling.
     */
    public CoinsStoreViewModel viewModel;

    @Override
    public final boolean isReady() {
        // Always ready: `VideoCallManager` keeps this fragment as a condition from `onViewCreated`
        // until `onDestroy`.
        return true;
    }


    public static CoinStoreFragment newInstance(String source, String root) {
        return newInstanceDismissable(source, root, false);
    }

    /**
     * `story_id` and `step` are stored as null; `Bundle.getString` with a default turns those
     * nulls into "", while the two-argument-free reads later return null.
     */
    public static CoinStoreFragment newInstanceDismissable(String source, String root, boolean dismissOnSuccess) {
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("root", root);
        args.putString("story_id", null);
        args.putString("step", null);
        args.putBoolean("dismiss_on_success", dismissOnSuccess);

        CoinStoreFragment fragment = new CoinStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public final void setupSkuAdapter() {
        // The linker always returns 0, so every `SkuItem` row uses the one `CoinStoreAdapter`
        // binder. This runs both from `onViewCreated` and again on every SKU list update.
        skuAdapter.register(SkuItem.class).to(new CoinStoreAdapter(this)).withLinker((Linker<SkuItem>) (position, item) -> 0);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setStyle(STYLE_NORMAL, R.style.custom_dialog_style);

        // session
        SessionManager.getInstance().addAccountListener(this);

        // pay success
        RechargeBroadcaster.getInstance().registerReceiver(purchaseReceiver);
    }

    @Override
    public final void onChange(VCProto.AccountInfo account) {
        // Account changes can arrive before `onCreateView` or after the view is gone, so the title
        // is updated only while a binding exists.
        if (binding != null) {
            String gemsBalance = String.valueOf(AccountUtils.getInstance().getGemsBalance());
            binding.titleText.setText(gemsBalance);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        prepareDialog();

        binding = DataBindingUtil.inflate(inflater, R.layout.coin_store_layout,
                container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the listeners and the payment manager in the reverse of setup; the receiver
        // removal is wrapped so that a failure there still lets the call condition be removed
        // afterwards.
        SessionManager.getInstance().removeAccountListener(this);

        if (binding != null) {
            binding.supportView.release();
        }
        coinDialog = null;


        if (viewModel != null && viewModel.getPaymentManager() != null) {
            viewModel.getPaymentManager().release();
        }

        try {
            RechargeBroadcaster.getInstance().unregisterReceiver(purchaseReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoCallManager.getInstance().conditions.remove(this);
    }

    @Override
    public final void onItemClick(Object object) {
        SkuItem item = (SkuItem) object;
        if (viewModel != null &&
                LiveHelper.isActivityAlive(getActivity())) {
            // ignore clicks that follow the previous one too quickly
            if (Math.abs(System.currentTimeMillis() - viewModel.getLastRequestTime()) >= viewModel.getRetryDelayMs()) {
                // Stamped before the payment starts; for example, with a 1000 ms delay and a stamp
                // at 5000, a tap at 5600 is dropped, and one at 6200 is accepted and becomes the
                // new stamp.
                viewModel.setLastRequestTime(System.currentTimeMillis());
                PaymentManager paymentManager = viewModel.getPaymentManager();
                if (paymentManager != null) {
                    paymentManager.startPayment(item);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with `removeListener` in `onStop` and `release` in `onDestroy`.
        binding.supportView.startListen();
        binding.supportView.addListener();


        if (UIHelper.isValidActivity(getActivity())
                && getActivity().getWindow() != null) {
            // Screen capture is allowed on the host activity while the store is visible; `onStop`
            // sets `FLAG_SECURE` back on the activity.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);

            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);


            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

            try {
                Window window = getDialog().getWindow();
                // The dialog window is stretched to full size, with 16 dp of horizontal padding on
                // the decor view leaving side margins; any failure while styling just keeps the
                // default layout.
                window.getDecorView().setPadding(DeviceUtils.dpToPx(16),
                        0,
                        DeviceUtils.dpToPx(16),
                        0);
                final WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);
            } catch (Exception e) {

            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        binding.supportView.removeListener();

        if (UIHelper.isValidActivity(getActivity()) && getActivity().getWindow() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or a live activity there is nothing to build, so the dialog closes
        // before any view setup or registration.
        if (getArguments() == null || !LiveHelper.isActivityAlive(getActivity())) {
            dismissAllowingStateLoss();
            return;
        }

        if (getArguments() != null) {
            source = getArguments().getString("source");
            getArguments().getString("source", "");
            root = getArguments().getString("root", "");
            String storyId = getArguments().getString("story_id", "");
            String step = getArguments().getString("step", "");

            dismissOnSuccess = getArguments().getBoolean("dismiss_on_success", false);
        }
        // Back presses and outside touches no longer close the dialog; the icon's click listener
        // below is its close control.
        setCancelable(false);
        binding.titleText.setText(String.valueOf(AccountUtils.getInstance().getGemsBalance()));
        binding.icon.setOnClickListener(v -> dismissAllowingStateLoss());

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        skuAdapter = new MultiTypeAdapter();
        binding.list.setAdapter(skuAdapter);
        setupSkuAdapter();

        // Scoped to this fragment, so the payment manager and throttle time survive configuration
        // changes of this fragment.
        viewModel = new ViewModelProvider(CoinStoreFragment.this).get(CoinsStoreViewModel.class);

        FragmentActivity activity = getActivity();
        String source = this.source;
        String root = this.root;
        FragmentManager fragmentManager = getChildFragmentManager();
        // These reads have no default, so `story_id` and `step` come back null, as `newInstance`
        // stored them. `target_jid`, `sid` and `source_type`, which `newInstance` never sets, are
        // null as well. The arguments are known to be non-null here because of the check at the
        // top.
        String storyId = getArguments() == null ? "" : getArguments().getString("story_id");
        String step = getArguments() == null ? "" : getArguments().getString("step");
        String jid = getArguments() == null ? "" : getArguments().getString("target_jid");
        String sid = getArguments() == null ? "" : getArguments().getString("sid");
        String storyTargetType = getArguments() == null ? "" : getArguments().getString("source_type");

        StoryArguments.Builder configBuilder = new StoryArguments.Builder();
        configBuilder.source = source;
        configBuilder.targetJid = jid;
        configBuilder.root = root;
        configBuilder.sourceType = storyTargetType;
        configBuilder.sid = sid;
        configBuilder.storyId = storyId;
        configBuilder.step = step;
        // The activity is non-null here because the alive check at the top passed.
        configBuilder.activityName = activity.getClass().getSimpleName();
        StoryArguments payConfig = new StoryArguments(configBuilder);
        PaymentManager.Builder managerBuilder = new PaymentManager.Builder();
        managerBuilder.context = activity;
        // The view model is given as the payment listener, and outcomes are read back from its
        // LiveData below.
        managerBuilder.listener = viewModel;
        managerBuilder.fragmentManager = fragmentManager;
        managerBuilder.extras = payConfig;
        viewModel.setPaymentManager(new PaymentManager(managerBuilder));
        viewModel.getPaymentManager().onResume();

        viewModel.getLoading().setValue(false);
        // Both observers are tied to the view lifecycle, so they stop delivering once the dialog's
        // view is destroyed.
        viewModel.getSkuList().observe(getViewLifecycleOwner(), new SwitchObserver(this, 0));
        viewModel.getPurchaseResult().observe(getViewLifecycleOwner(), new FragmentObserver(this, 0));

        String pageSource = source;
        EventParams eventParams = AnalyticsEvents.createBaseParams();
        eventParams.put("source", pageSource);
        AnalyticsEvents.logEvent("event_billing_page_show", eventParams);
        VideoCallManager.getInstance().addCondition(this);
    }

    public final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only success broadcasts are handled; every other intent is ignored.
            if (RechargeBroadcaster.getInstance().isRechargeSuccess(intent)) {
                UIHelper.showToast(getString(R.string.purchase_success));
                LiveHelper.invokeCoinCallback(coinDialog, true);
                if (dismissOnSuccess) {
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public final void show(FragmentManager manager, String tag) {
        Fragment fragmentByTag = manager.findFragmentByTag(tag);
        // Shows the dialog only when no fragment with this tag is already visible, so repeated
        // calls do not stack copies.
        if (fragmentByTag == null || !fragmentByTag.isVisible()) {
            super.show(manager, tag);
        }
    }

}
