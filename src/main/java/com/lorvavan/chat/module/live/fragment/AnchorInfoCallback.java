/*
 * Applies the anchor's chat prices from an API call to a LiveVideoChatFragment and its presenter,
 * and falls back to a default price on failure. Both outcomes then cancel the pending
 * auto-timeout, leave TV-input mode if it is on, and refresh the per-minute price display.
 */
package com.lorvavan.chat.module.live.fragment;

import androidx.databinding.ViewDataBinding;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.module.live.present.VideoChatPresenter;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Objects;

public final class AnchorInfoCallback implements ApiCallback {
    public final LiveVideoChatFragment fragment;

    public AnchorInfoCallback(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        VCProto.AnchorAccount account = (VCProto.AnchorAccount) result;
        Objects.toString(account);
        // Example: vipChatPrice 40 and videoChatPrice 60 give transPrice 40, price 60, presenter
        // pageSize 40 and maxItems 60.
        int vipChatPrice = account.vipChatPrice;
        LiveVideoChatFragment fragment = this.fragment;
        fragment.transPrice = vipChatPrice;
        int videoChatPrice = account.videoChatPrice;
        fragment.price = videoChatPrice;
        VideoChatPresenter presenter = fragment.presenter;
        presenter.pageSize = vipChatPrice;
        // A videoChatPrice of -1 still goes into price but leaves maxItems at its previous value.
        if (videoChatPrice != -1) {
            presenter.maxItems = videoChatPrice;
        }

        ViewDataBinding binding = fragment.binding;
        if (binding != null) {
            binding.getRoot().removeCallbacks(fragment.autoTimeoutRunnable);
        }

        if (fragment.tvInputEnabled) {
            fragment.onCallModeChanged(false);
        }

        fragment.updatePricePerMin();
    }

    @Override
    public final void onFail(String error) {
        LiveVideoChatFragment fragment = this.fragment;
        // Only a price still at -1 is replaced by 30, so a price set earlier survives the failure.
        if (fragment.price == -1) {
            fragment.price = 30;
        }

        ViewDataBinding binding = fragment.binding;
        if (binding != null) {
            binding.getRoot().removeCallbacks(fragment.autoTimeoutRunnable);
        }

        if (fragment.tvInputEnabled) {
            fragment.onCallModeChanged(false);
        }

        fragment.updatePricePerMin();
    }
}
