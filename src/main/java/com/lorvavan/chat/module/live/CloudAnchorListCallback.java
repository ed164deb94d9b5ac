package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.module.live.present.GiftPanelCallback;
import com.lorvavan.chat.utility.ResultCallback;

import java.util.ArrayList;

/**
 * Error consumer that always hands the callback an empty list, so callers never see the failure
 * itself.
 */
public final class CloudAnchorListCallback implements Consumer {
    public final ResultCallback callback;

    public CloudAnchorListCallback(final GiftPanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object error) throws Exception {
        Throwable e = (Throwable) error;
        final ArrayList array = new ArrayList<>();
        if (callback != null) {
            callback.onResult(array);
        }
    }
}
