package com.lorvavan.chat.module.live;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import app.analytics.AnalyticsEvents;
import app.analytics.params.EventParams;


import java.util.Iterator;
import java.util.List;

public final class CloudAnchorPreloadCallback implements Consumer {
    public final String anchorKey;

    public final CloudAnchorDialogManager owner;

    public CloudAnchorPreloadCallback(final CloudAnchorDialogManager owner, final String anchorKey) {
        this.owner = owner;
        this.anchorKey = anchorKey;
    }

    /**
     * Clears the preloading flag first. A dialog request deferred during preload, with both
     * pendingJid and pendingSource set, is shown once anchors arrive, then cleared.
     */
    public final void accept(final Object anchors) throws Exception {
        final List<CloudAnchor> list = (List<CloudAnchor>) anchors;
        this.owner.preloading.set(false);
        if (list != null && !list.isEmpty()) {
            this.owner.cloudAnchors.addAll(list);
            if (!TextUtils.isEmpty((CharSequence)this.owner.pendingJid) && !TextUtils.isEmpty((CharSequence)this.owner.pendingSource)) {
                this.owner.showCloudAnchorDialog(-1L, this.owner.pendingSource, this.owner.pendingJid, this.anchorKey);
                this.owner.pendingJid = null;
                this.owner.pendingSource = null;
            }
        }
        final EventParams baseParams = AnalyticsEvents.createBaseParams();
        String value;
        if (list != null && !list.isEmpty()) {
            // Anchor ids are joined with a trailing separator, e.g. ids 3 and 7 give "3;7;". An
            // empty or null list gives "no_cloud_anchors".
            final StringBuilder sb = new StringBuilder();
            final Iterator<CloudAnchor> iterator = list.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next().id);
                sb.append(";");
            }
            value = sb.toString();
        }
        else {
            value = "no_cloud_anchors";
        }
        baseParams.put("cloud_anchors", value);
        baseParams.put("result", String.valueOf(list != null && !list.isEmpty()));
        AnalyticsEvents.logEvent("event_cloud_anchors_preload_result", baseParams);
    }
}
