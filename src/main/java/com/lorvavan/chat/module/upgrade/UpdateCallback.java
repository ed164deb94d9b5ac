package com.lorvavan.chat.module.upgrade;

import android.text.TextUtils;

import com.lorvavan.chat.protocol.nano.VCProto;

import app.prefs.ConfigPreferences;
import io.reactivex.functions.Consumer;

/**
 * Keeps the update info the server answered with (UpdateInfo's JSON) for UpdateHandler, which
 * shows the upgrade or migrate dialog from it.
 */
public final class UpdateCallback implements Consumer<VCProto.UpdateResponse> {
    public final UpgradeIntentService service;

    public UpdateCallback(UpgradeIntentService service) {
        this.service = service;
    }

    @Override
    public void accept(VCProto.UpdateResponse response) {
        if (response != null && !TextUtils.isEmpty(response.updateInfo)) {
            ConfigPreferences.getInstance().saveString("self_update_info", response.updateInfo);
        }
    }
}
