/*
 * Shows the payment channels for one sku as a single-choice list and decides which channel will
 * pay. setupContent drops channels whose configured intent matches no installed app.
 * refreshChannels then gives the remaining list to InvokeViewModel, installs the adapter and
 * applies the view model's default selection. Taps arrive in onItemClick, which moves the selected
 * flags and lets pickChannel hand the sku and fragment manager to the matching channel as
 * paymentHelper. A page-show analytics event lists the sku, source, root and channels.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import io.reactivex.Observable;

import app.databinding.SelectPFragmentBinding;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.ui.widgets.ItemClickListener;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;
import app.payment.channel.BasePaymentChannel;
import app.codec.ConversationService;
import app.analytics.params.EventParamsBuilder;
import payment.PaymentAppResolver;

public class ChannelPickerDialog extends BaseInvokeFragment implements ItemClickListener<ChannelDisplayItem> {

    public static final int DEFAULT_CODE;
    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final boolean shouldDismiss() {
        // True when channels or skuItem is missing; setupContent walks channels without a null
        // check, so both must be set before it runs.
        return channels == null || skuItem == null;
    }

    @Override
    public final void setupContent() {
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).showLoading();
        }

        channelBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.select_p_fragment, this.binding.container, true);

        viewModel = new ViewModelProvider(this).get(InvokeViewModel.class);

        // Removing through the iterator allows editing the list while walking it. Only channels
        // flagged isDetectIntentConfigURI whose intent resolves to no activity are dropped; null
        // entries and channels without info stay.
        for (Iterator<BasePaymentChannel> iterator = channels.iterator(); iterator.hasNext(); ) {
            BasePaymentChannel channel = iterator.next();
            if (channel == null) continue;
            VCProto.PaymentChannel info = channel.channel;
            if (info != null && info.isDetectIntentConfigURI) {
                List resolveInfos = PaymentAppResolver.queryIntentActivities(requireContext(), info);
                if (resolveInfos == null || resolveInfos.isEmpty()) {
                    iterator.remove();
                }
            }
        }

        // On the main thread the list is refreshed at once. Otherwise a one-item Observable goes
        // through ConversationService, and both consumers call refreshChannels, so the list is
        // filled even if that stream fails.
        Looper looper = Looper.myLooper();
        if (looper == Looper.getMainLooper())
            refreshChannels();
        else
            ConversationService.subscribe(Observable.just(""),
                    new SuccessConsumer(this), new ErrorConsumer(this));
        if (getActivity() instanceof VideoChatActivity) ((VideoChatActivity) getActivity()).dismissLoading();
        channelBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        channelBinding.closeView.setOnClickListener(v -> dismissAllowingStateLoss());

        // source and root come from the first channel's extras, or are empty when no channel
        // remains.
        String source = channels != null && !channels.isEmpty() ? channels.get(0).extras.getString("source") : "";
        String root = channels != null && !channels.isEmpty() ? channels.get(0).extras.getString("root") : "";
        String skuId = skuItem == null ? "" : skuItem.getProductId();

        EventParams params = EventParamsBuilder.create("sku", skuId, "source", source);
        params.put("root", root);

        // Each entry reads channelType_channelName, with an empty name when a channel has no info;
        // any failure here leaves payment_channels as an empty string.
        String payment_channels = "";
        try {
            JsonArray supportChannelsName = new JsonArray();
            for (BasePaymentChannel paymentChannel : channels)
                supportChannelsName.add(paymentChannel.getChannelType() + "_" + (paymentChannel.channel != null ? paymentChannel.channel.channelName : ""));
            payment_channels = supportChannelsName.toString();
        } catch (Throwable ignore) {
        }
        params.put("payment_channel", payment_channels);

        AnalyticsEvents.logEvent("event_main_payment_page_show", params);

    }

    public InvokeViewModel viewModel;

    public SelectPFragmentBinding channelBinding;
    public ChannelDisplayItem selectedChannel;
    /**
     * Set before the dialog shows; setupContent prunes this list in place and the view model then
     * holds the same list.
     */
    public List<BasePaymentChannel> channels;

    public final void refreshChannels() {
        PaymentAppResolver.preload(App.instance);
        if (viewModel != null)
            viewModel.channels = channels;
        if (channelBinding != null)
            channelBinding.recyclerView.setAdapter(new InvokeItemAdapter());
        // getItems() is evaluated before viewModel.selected because its first call builds the
        // cached rows and sets selected. The default is applied only while no row has been chosen,
        // so a later refresh keeps the user's pick.
        if (selectedChannel == null && viewModel != null && viewModel.getItems() != null
                && viewModel.selected != null) {
            selectedChannel = viewModel.selected;
            showRewardCoins(selectedChannel.bonusCoins);
            pickChannel(selectedChannel);
        }
    }

    /** The confirm tap pays the sku through the channel of the chosen row. */
    public final void pickChannel(ChannelDisplayItem item) {
        // Matching is by identity, so item must be the same object a channel holds as displayItem;
        // with no match paymentHelper keeps its earlier value.
        for (BasePaymentChannel channel : channels) {
            if (channel.displayItem == item) {
                channel.pickedSku = skuItem;
                channel.fragmentManager = getParentFragmentManager();
                paymentHelper = channel;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onItemClick(ChannelDisplayItem item) {
        selectedChannel = item;
        showRewardCoins(selectedChannel.bonusCoins);
        pickChannel(item);
        // Each row's flag is set by comparing its id with the tapped row's id, then the whole list
        // is redrawn.
        for (ChannelDisplayItem anotherItem : viewModel.getItems()) {
            anotherItem.selected = anotherItem.id == item.id;
        }
        // Throws if no adapter has been set yet.
        Objects.requireNonNull(channelBinding.recyclerView.getAdapter()).notifyDataSetChanged();
    }

    public final class InvokeItemAdapter extends RecyclerView.Adapter {

        @Override
        public final int getItemCount() {
            return viewModel.getItems().size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row reports taps back to this dialog and receives the isSubscription flag.
            return new ItemViewHolder(new InvokeItemView(viewGroup.getContext(), ChannelPickerDialog.this, isSubscription));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ((ItemViewHolder) holder).itemView.updateView(viewModel.getItems().get(i));
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final InvokeItemView itemView;

            public ItemViewHolder(final InvokeItemView view) {
                super(view);
                this.itemView = view;
            }
        }
    }
}
