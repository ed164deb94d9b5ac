/*
 * Receives beauty presets and camera callbacks for a VideoChatPresenter. A non-empty list replaces
 * the presenter's beautyList and reapplies the saved selected_beauty_index, a failure clears the
 * presenter's loading flag, and a success passes its Boolean to a MirrorRunnable posted on the
 * main handler.
 */
package com.lorvavan.chat.module.live.present;

import io.reactivex.functions.Consumer;

import com.lorvavan.chat.module.live.LiveHelper;

import java.util.List;

import webrtc.Callback;
import app.prefs.ConfigPreferences;

public final class BeautyListObserver implements Consumer, Callback {

    public final VideoChatPresenter presenter;

    public BeautyListObserver(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object list) throws Exception {
        List result = (List) list;
        // A null or empty list keeps the current presets and skips reapplying the saved index.
        if (result != null && result.size() > 0) {
            VideoChatPresenter ref = presenter;
            ref.beautyList.clear();
            ref.beautyList.addAll(result);
            ref.applyBeauty(ConfigPreferences.getInstance().readInt("selected_beauty_index"));
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.loading.set(false);
    }

    @Override
    public void onSuccess(Object t) {
        Boolean initial = (Boolean) t;
        MirrorRunnable runnable = new MirrorRunnable(this, initial);
        LiveHelper.getMainHandler().removeCallbacks(runnable);
        LiveHelper.getMainHandler().postDelayed(runnable, 0L);
    }
}
