/*
 * Shows the UPI-capable apps named in the fragment's arguments as a three-column grid and starts
 * payment through the chosen one. `shouldDismiss` copies the package list and order response out
 * of the arguments into fields, and `setupContent` then reads `appList` without touching the
 * arguments, so `shouldDismiss` must run first. `setupContent` builds one `UpiOption` per package,
 * with the first one selected, and may show a backup-channel row when the channel's SKU check sets
 * its flag. Each tap in the grid goes to `onItemClick`, which moves the selection, logs the choice
 * and hands the package name to the `BrowserChannel` or `IntentChannel` held in `paymentHelper`.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import java.util.Map;
import app.databinding.RecyclerHeaderBinding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import app.payment.channel.BasePaymentChannel;
import app.payment.channel.BrowserChannel;
import app.payment.channel.IntentChannel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.util.FlaggedValue;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.parau.pro.videochat.R;

import app.analytics.params.EventParams;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class UpiPayFragment extends BaseInvokeFragment implements ItemClickListener {
    /**
     * Built in `initRecyclerView`; `onItemClick` walks its items and casts every one to
     * `UpiOption`, which holds because `setupContent` only ever adds `UpiOption` instances.
     */
    public MultiTypeAdapter adapter;
    public RecyclerHeaderBinding binding;
    /**
     * Package names taken from the "appList" argument in `shouldDismiss`; null until that runs.
     */
    public ArrayList appList;
    public VCProto.PaymentOrderResponse orderResponse;

    /**
     * The option most recently chosen: the first option after `setupContent`, then whatever
     * `onItemClick` receives.
     */
    public UpiOption selectedItem;

    /**
     * The package list, icon URL and order response go into the argument bundle, but
     * `paymentChannel` and `skuItem` are set straight on the instance, so a fragment rebuilt from
     * its arguments alone has both null and `shouldDismiss` then returns true.
     */
    public static UpiPayFragment newInstance(ArrayList<String> appList, BasePaymentChannel paymentChannel, SkuItem skuItem, String iconUrl, VCProto.PaymentOrderResponse orderResponse) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("appList", appList);
        bundle.putString("extra_icon_url", iconUrl);
        bundle.putParcelable("extra_create_order_resp", orderResponse);
        if (paymentChannel != null) {
            ChannelDisplayItem item = paymentChannel.displayItem;
            if (item != null) {
                // "RewardCoins" is written only when both the channel and its display item exist,
                // so readers must allow for the key being absent.
                bundle.putInt("RewardCoins", item.bonusCoins);
            }
        }

        UpiPayFragment fragment = new UpiPayFragment();
        fragment.setArguments(bundle);
        fragment.paymentHelper = paymentChannel;
        fragment.skuItem = skuItem;
        return fragment;
    }

    @Override
    public final boolean shouldDismiss() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            appList = bundle.getStringArrayList("appList");
            orderResponse = bundle.getParcelable("extra_create_order_resp");
        }
        // Returns true, meaning the page has nothing to show, when arguments, SKU or channel are
        // missing or the app list is null or empty; for example, an empty list gives true even
        // with a valid SKU.
        return bundle == null
                || skuItem == null || paymentHelper == null
                || appList == null || appList.isEmpty();
    }

    @Override
    public final void setupContent() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.upi_pay_fragment, super.binding.container, true);
        initRecyclerView();

        String iconUrl = getArguments() != null ? getArguments().getString("extra_icon_url") : null;

        new ViewModelProvider(UpiPayFragment.this).get(UpiPayViewModel.class);
        Context context = getContext();
        // Falls back to the application instance when the fragment is not attached, so the package
        // lookups below still have a `PackageManager`.
        PackageManager packageManager = (context == null ? App.instance : context).getPackageManager();
        ArrayList<Object> itemList = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            String packageName = (String) appList.get(i);
            // the first app in the list starts out selected
            UpiOption option = new UpiOption(packageName, i == 0);
            try {
                // A package that is not installed makes `getPackageInfo` throw; the catch keeps
                // the option without an icon or label instead of dropping it from the grid.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                    if (applicationInfo != null) {
                        option.icon = applicationInfo.loadIcon(packageManager);
                        option.label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemList.add(option);
        }
        if (!itemList.isEmpty()) {
            // Matches the `i == 0` selection above, so the selected field and the highlighted grid
            // cell agree from the start.
            selectedItem = (UpiOption) itemList.get(0);
            adapter.setItems(itemList);
        }

        String productId = skuItem != null ? skuItem.getProductId() : "";
        // The flag decides whether the backup-channel row is shown; with no channel the result is
        // ("unKnown", false), which hides the row.
        FlaggedValue<String> display = paymentHelper != null ? paymentHelper.validateSku(productId) : new FlaggedValue<>("unKnown", false);
        String backupIcon = null;
        String description = null;
        String channelName = null;
        if (display.flag) {
            try {
                VCProto.PaymentChannel channel = paymentHelper != null ? paymentHelper.channel : null;
                if (channel != null) {
                    // An empty `backUpChannels` array throws here, and the catch leaves
                    // `backupIcon`, `description` and `channelName` null; otherwise `channelName`
                    // joins name and type, e.g. name "paytm" with type 3 gives "paytm_3".
                    VCProto.PaymentChannel backChannel = channel.backUpChannels[0];
                    backupIcon = backChannel.icon2;
                    description = backChannel.description;
                    channelName = backChannel.channelName + "_" + backChannel.channelType;
                }
            } catch (Exception e) {
                // no usable backup channel, nothing to show
            }
        }
        Bundle bundle = paymentHelper == null ? null : paymentHelper.extras;
        // Works on a copy so that adding "sku" below does not change the channel's own extras
        // bundle.
        bundle = new Bundle(bundle);
        bundle.putString("sku", skuItem.getProductId());

        // Logged whether or not the row is shown, so both outcomes of the SKU check are recorded
        // with the same extras.
        AnalyticsEvents.logSparePaymentShowResult(display.flag, display.value, bundle, channelName, false);
        if (!display.flag) {
            binding.divider.setVisibility(View.GONE);
            binding.root.setVisibility(View.GONE);
        } else {
            binding.titleView.setText(description);
            binding.divider.setVisibility(View.VISIBLE);
            binding.root.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(2131232153);
            RequestBuilder<Drawable> requestBuilder = Glide.with(binding.icon).load(backupIcon);
            // The icon resource set just above stays in place until Glide delivers the backup
            // channel's icon into this target.
            requestBuilder.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (binding != null) {
                        binding.icon.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

            binding.icon.setOnClickListener(v -> {
            });
        }
        AnalyticsEvents.logEventWithDefaults("event_upi_payment_page_show");
    }

    private void initRecyclerView() {
        // Three columns, so for example five apps fill one row of three and one row of two.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MultiTypeAdapter();

        // The binder receives this fragment as its click listener, which is how grid taps reach
        // `onItemClick`.
        adapter.register(UpiOption.class, new UpiItemBinder(this));

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(Object object) {
        selectedItem = (UpiOption) object;

        for(int i=0; i < adapter.getItems().size(); i++) {
            UpiOption option =(UpiOption) adapter.getItems().get(i);

            // Compares by package name and sets the flag on every option, so exactly the tapped
            // one ends up selected.
            option.selected = TextUtils.equals(selectedItem.id, option.id);
        }
        RecyclerView.Adapter wrapAdapter = binding.recyclerView.getAdapter();
        Objects.requireNonNull(wrapAdapter);
        // Redraws the whole grid so the cell that lost the highlight is updated as well as the new
        // one.
        wrapAdapter.notifyDataSetChanged();

        // The selection above is updated even when the activity is gone; the analytics event and
        // the payment start only run while it is alive.
        if (LiveHelper.isActivityAlive(getActivity())) {
            // Copies the channel extras so adding "package_name" leaves the channel's bundle
            // unchanged.
            Bundle appBundle = new Bundle(paymentHelper.extras);
            appBundle.putString("package_name", selectedItem.id);

            String sku = skuItem.getProductId();
            EventParams params = AnalyticsEvents.createBaseParams();
            params.putAll((Map<String, Object>) AnalyticsEvents.createBundleParams(appBundle));
            params.put("sku", sku);
            AnalyticsEvents.logEvent("event_payment_choose_app_click", params);

            // A tap is itself the pay action: the browser channel also receives the order
            // response, the intent channel only the package and SKU, and any other channel type
            // starts nothing.
            if (paymentHelper instanceof BrowserChannel) {
                BrowserChannel browserChannel = (BrowserChannel) paymentHelper;
                browserChannel.startPayment(selectedItem.id, skuItem, orderResponse, false);
            } else if (paymentHelper instanceof IntentChannel) {
                IntentChannel intentChannel = (IntentChannel) paymentHelper;
                intentChannel.startIntentActivity(selectedItem.id, skuItem,  false
                );
            }
        }
    }
}
