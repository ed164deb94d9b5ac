/*
 * Shows a three-column grid of payment apps given as package names, lets the user pick one, and
 * passes the pick to the payment handler to launch. newInstance puts the package list, icon URL,
 * order response and reward coins into the arguments, and sets the handler and SKU straight on the
 * instance. isOrderInvalid reads the list and order back from the arguments. setupPayButton
 * iterates appList, which only isOrderInvalid fills, so isOrderInvalid has to run first.
 * setupPayButton builds the items with the first one selected and may show a backup-channel info
 * block. onItemClick moves the selection, logs the click and dispatches by handler type.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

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

import app.analytics.EventTracker;
import app.analytics.params.EventParams;
import collection.ParamsMap;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.live.LiveHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.OnItemClickListener;
import com.parau.pro.videochat.R;
import common.PermissionResult;
import databinding.UpiPayFragmentBinding;
import app.billing.BrowserPaymentHandler;
import app.billing.IntentPayChannel;
import app.billing.PaymentChannelHandler;
import recycler.BaseAdapter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Clicks on grid items come back here, because InvokeItemAdapter receives this fragment as its
 * OnItemClickListener.
 */
public class AppChooserFragment extends BaseInvokeFragment implements OnItemClickListener {

    public static final int INITIAL_PAGE = 0;
    public BaseAdapter2 adapter;
    /**
     * Raw package-name list, filled from the arguments in isOrderInvalid rather than in
     * newInstance.
     */
    public ArrayList appList;

    public UpiPayFragmentBinding binding3;
    /**
     * Starts as the first grid item and is replaced on each click; onItemClick passes its name to
     * the handler.
     */
    public InvokeItem selectedItem;

    /**
     * Restored from the arguments in isOrderInvalid and passed on only in the browser payment
     * path.
     */
    public VCProto.PaymentOrderResponse orderResponse;

    /**
     * The handler and SKU are kept in fields, not in the Bundle, so they exist only on this
     * instance. RewardCoins is put only when both the handler and its paymentIntent are non-null.
     */
    public static AppChooserFragment newInstance(ArrayList<String> appList,
                                               PaymentChannelHandler presenter,
                                               SkuItem skuItem,
                                               String anchorUrl,
                                               VCProto.PaymentOrderResponse orderResponse) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("appList", appList);
        bundle.putString("extra_icon_url",anchorUrl);
        bundle.putParcelable("extra_create_order_resp", orderResponse);
        if(presenter!=null&&presenter.paymentIntent!=null){
            bundle.putInt("RewardCoins", presenter.paymentIntent.rewardCoins);
        }
        AppChooserFragment appChooserFragment = new AppChooserFragment();
        appChooserFragment.setArguments(bundle);
        appChooserFragment.paymentPresenter=presenter;
        appChooserFragment.skuItem=skuItem;
        return appChooserFragment;
    }

    @Override
    public final boolean isOrderInvalid() {
        // Reads the list and order response as a side effect. Then it reports the order invalid
        // when the arguments, SKU, handler or list are missing, or when the list is empty; for
        // example, an empty list returns true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            appList = bundle.getStringArrayList("appList");
            orderResponse = bundle.getParcelable("extra_create_order_resp");
        }
        if(bundle==null|| skuItem==null||paymentPresenter==null||appList==null||appList.isEmpty()){
            return true;
        }
        return false;
    }

    @Override
    public final void setupPayButton() {
        // Inflates the grid layout and attaches it directly into the base fragment's content area.
        binding3 = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.upi_pay_fragment, baseBinding.contentLayout, true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding3.appRecycler.setLayoutManager(layoutManager);
        adapter=new BaseAdapter2();
        adapter.register(InvokeItem.class,new InvokeItemAdapter(this));
        binding3.appRecycler.setAdapter(adapter);

        if (getArguments() != null) {
            getArguments().getString("extra_icon_url");
        }

        AppChooserViewModel appChooserViewModel = new ViewModelProvider(this).get(AppChooserViewModel.class);
        Context context = getContext();
        List apps = appList;
        Objects.requireNonNull(appChooserViewModel);
        // One entry per installed package, labelled from its application info; the first one starts selected
        PackageManager packageManager = (context == null ? App.instance : context).getPackageManager();
        ArrayList<Object> result = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            String packageName = (String) apps.get(i);
            InvokeItem item = new InvokeItem(packageName, i == 0);
            // If the lookup fails, for example because the package is not installed, the error is
            // printed and the item is still added with no icon or label. The grid therefore has
            // exactly one entry per given package.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                    if (applicationInfo != null) {
                        item.icon = applicationInfo.loadIcon(packageManager);
                        item.label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.add(item);
        }
        // The selection and adapter items are set only when at least one package was given.
        if(!result.isEmpty()){
            selectedItem= (InvokeItem) result.get(0);
            adapter.items = result;
        }

        String productId = skuItem!=null? skuItem.getProductId():"";
        // With no handler, this falls back to an unavailable result with reason "unKnown", which
        // hides the info block below.
        PermissionResult result2 = paymentPresenter!=null? paymentPresenter.getDefaultResult(productId):new PermissionResult(false,"unKnown");
        // Slot 0 holds the backup channel's icon URL, slot 1 its description, and slot 2 a tag
        // joining name and type; channelName "x" with channelType 3 gives "x_3".
        String[] strings = new String[3];

        if (result2.available) {
            try {
                VCProto.PaymentChannel channel = paymentPresenter.channel;
                if(channel!=null){
                    // Only the first backup channel is read. An empty array or a null entry throws
                    // here, and the empty catch leaves all three slots null.
                    VCProto.PaymentChannel info= paymentPresenter.channel.backUpChannels[0];
                    strings[0]=info.icon2;
                    strings[1]=info.description;
                    strings[2]=info.channelName +"_"+info.channelType;
                }
            } catch (Exception e) {
            }
        }
        String channelInfo = strings!=null?strings[2]: null;
        // Copies the handler extras so that adding "sku" leaves the handler's own Bundle
        // unchanged.
        Bundle bundleCopy = new Bundle(paymentPresenter == null ? null : paymentPresenter.extras);
        bundleCopy.putString("sku",skuItem.getProductId());
        // Logs whether the backup channel is shown, the reason, the extras plus sku, and the
        // channel tag.
        EventTracker.logSparePaymentShowResult(result2.available, (String) result2.reason, bundleCopy, channelInfo,false);

        if(!result2.available){
            binding3.infoContainer.setVisibility(View.GONE);
            binding3.footerView.setVisibility(View.GONE);
        }else{
            binding3.descriptionText.setText(strings[1]);
            binding3.infoContainer.setVisibility(View.VISIBLE);
            binding3.footerView.setVisibility(View.VISIBLE);
            // The placeholder stays until Glide delivers the channel icon.
            binding3.iconImage.setImageResource(R.drawable.ic_payment_placeholder);
            RequestBuilder<Drawable> requestBuilder = Glide.with(binding3.iconImage).load(strings[0]);
            requestBuilder.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Drawable drawable = (Drawable) resource;
                    // binding3 is read again when the image arrives and checked for null before it
                    // is used.
                    final UpiPayFragmentBinding payFragmentBinding = binding3;
                    if (payFragmentBinding != null) {
                        payFragmentBinding.iconImage.setImageDrawable(drawable);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            binding3.iconImage.setOnClickListener(new DialogClickListener(this,0));
        }
        EventTracker.logEventByName("event_upi_payment_page_show");
    }

    @Override
    public void onItemClick(Object object) {
        // Selection is matched by package name, so every item whose name equals the clicked one is
        // marked, and all others are cleared.
        selectedItem = (InvokeItem) object;
        for (int i = 0; i< adapter.items.size(); i++) {
            InvokeItem item= (InvokeItem) adapter.items.get(i);
            item.selected = TextUtils.equals(selectedItem.name,item.name);
        }
        RecyclerView.Adapter adapter = binding3.appRecycler.getAdapter();
        Objects.requireNonNull(adapter);
        // Redraws the whole grid, since both the old and the new selection change.
        adapter.notifyDataSetChanged();
        // The selection still updates when the activity is gone; only logging and the payment
        // launch are skipped.
        if(!LiveHelper.isActivityAlive(getActivity())){
            return;
        }
        Bundle bundleCopy = new Bundle(paymentPresenter.extras);
        bundleCopy.putString("package_name",selectedItem.name);
        String productId = skuItem.getProductId();
        Map<String, Object> params = EventTracker.createBaseParams();
        Map<String, String> bundleParams = EventTracker.bundleToParams(bundleCopy);
        ((EventParams) params).putAll(bundleParams);
        ((ParamsMap) params).put("sku",productId);
        EventTracker.sendEvent("event_payment_choose_app_click", params);
        // A handler of neither type gets the click logged but nothing launched. Only the browser
        // path also receives the order response.
        if(paymentPresenter instanceof BrowserPaymentHandler){
            ((BrowserPaymentHandler)paymentPresenter).openBrowserPayment(selectedItem.name, skuItem,orderResponse,false);
        }else if(paymentPresenter instanceof IntentPayChannel){
            ((IntentPayChannel)paymentPresenter).startIntentPage(selectedItem.name, skuItem,false);
        }
    }

}
