/*
 * Handles the reply to an anchor-account request made for a LiveVideoChatFragment by copying the
 * returned prices into the fragment and its presenter. Both outcomes then cancel the fragment's
 * pending autoTimeoutRunnable on its root view and leave call mode when text input is enabled, so
 * neither path leaves the timeout armed.
 */
package com.lorvavan.chat.module.live.fragment;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Objects;

public final class AnchorAccountCallback implements ApiCallback {

    public final LiveVideoChatFragment fragment;

    public AnchorAccountCallback(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object resp0) {
        // The response is cast without a check, so any other type throws ClassCastException before
        // a field is touched.
        VCProto.AnchorAccount resp = ((VCProto.AnchorAccount) resp0);
        Objects.toString(resp);
        final LiveVideoChatFragment fragment = this.fragment;
        // vipChatPrice feeds both transPrice and the presenter pageSize.
        fragment.transPrice = resp.vipChatPrice;
        fragment.price = resp.videoChatPrice;
        fragment.presenter.pageSize = resp.vipChatPrice;
        // A videoChatPrice of -1 leaves the previous maxItems unchanged.
        if (resp.videoChatPrice != -1) {
            fragment.presenter.maxItems = resp.videoChatPrice;
        }
        // With a null binding the removal is skipped; the price fields are already updated by
        // then.
        if (fragment.binding != null) {
            fragment.binding.getRoot().removeCallbacks(fragment.autoTimeoutRunnable);
        }
        if (fragment.tvInputEnabled) {
            fragment.onCallModeChanged(false);
        }
    }

    @Override
    public final void onFail(String reason) {
        final LiveVideoChatFragment fragment = this.fragment;
        // On failure, a price still at -1 falls back to 30, while a price set by an earlier reply
        // is kept.
        if (fragment.price == -1) {
            fragment.price = 30;
        }
        if (fragment.binding != null) {
            fragment.binding.getRoot().removeCallbacks(fragment.autoTimeoutRunnable);
        }
        // onCallModeChanged runs only when tvInputEnabled is set, on either outcome.
        if (fragment.tvInputEnabled) {
            fragment.onCallModeChanged(false);
        }
    }
}
