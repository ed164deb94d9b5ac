/*
 * Takes the first-call response for a LiveVideoChatFragment and stores it on the fragment's
 * FirstCallHelper. From it, the callback updates the badge, the presenter's paging values, the
 * call mode and the analytics extras. It then passes the same response to each callback in the
 * fragment's firstCallCallbacks list, in list order.
 */
package com.lorvavan.chat.module.live.fragment;

import android.view.View;

import com.lorvavan.chat.module.live.present.VideoChatPresenter;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.FirstCallHelper;
import com.lorvavan.chat.utility.ResultCallback;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class FirstCallCallback implements ResultCallback<VCProto.FirstCallResponse> {

    public final LiveVideoChatFragment fragment;

    public FirstCallCallback(LiveVideoChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final VCProto.FirstCallResponse firstCall) {
        FirstCallHelper helper = fragment.firstCallManager;
        // The response is stored before any of the helper checks below are made.
        helper.firstCallResponse = firstCall;

        // The badge is only hidden here for a free first call; nothing in this method shows it
        // again.
        if (helper.isFreeFirstCall()) fragment.binding.badgeText.setVisibility(View.GONE);
        VideoChatPresenter presenter = fragment.presenter;
        int defaultPrice = fragment.price;
        // pageSize always gets transPrice. maxItems takes price unless price is -1: a price of 30
        // sets maxItems to 30, while -1 leaves it unchanged.
        presenter.pageSize = fragment.transPrice;
        if (defaultPrice != -1) {
            presenter.maxItems = defaultPrice;
        }
        Objects.toString(firstCall);

        if (fragment.firstCallManager.firstCallShown) {
            fragment.onCallModeChanged(false);
        }

        ConcurrentHashMap extraParams = fragment.extraParams;
        // is_first_call is written even when the response is null.
        extraParams.put("is_first_call", fragment.firstCallManager.shouldShowFirstCall());

        // The six detail keys are only written for a non-null response; otherwise any values
        // already in the map stay.
        if (firstCall != null) {
            extraParams.put("first_call_total_times", firstCall.freeFirstCallTotalTimes);
            extraParams.put("first_call_remaining_times", firstCall.freeFirstCallRemainingTimes);
            extraParams.put("free_duration", firstCall.freeFirstCallDuration);
            extraParams.put("first_call_price", firstCall.userFirstCallPrice);
            extraParams.put("match_to_flash_time", firstCall.matchToFlashTime);
            extraParams.put("converted_call_price", firstCall.convertedCallPrice);
        }

        ArrayList<ResultCallback<VCProto.FirstCallResponse>> callbacks = fragment.firstCallCallbacks;
        // A null or empty list is skipped; each callback receives the same response, which may be
        // null.
        if (callbacks != null && !callbacks.isEmpty()) {
            for (ResultCallback<VCProto.FirstCallResponse> callback : callbacks) {
                callback.onResult(firstCall);
            }
        }

    }
}
