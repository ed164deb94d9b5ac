/*
 * One Rx mapping function with three behaviours chosen by kind. Kind 0 stores the incoming Pair on
 * a FriendRecommendManager and passes it on unchanged. Kind 1 copies online-status results from
 * the server onto a list of items and reports whether the response could be used. Any other kind
 * looks up the message tips for a jid and returns TRUE only when the tip contains neither 2 nor 3.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Function;

import android.text.TextUtils;
import android.util.Pair;

import co.weldania.xmpp.XMPPManager;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

import presence.OnlineStatus;
import online.OnlineStatusItem;
import service.ServiceConfig;
import tips.MessageTip;
import tips.MessageTipManager;

public final class ResultMapper implements Function {
    // 0: caches the pair, 1: merges online states, otherwise checks the message tips of a jid
    public final int kind;
    public final Object source;

    public ResultMapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object apply(Object t) {
        switch (kind) {
            case 0:
                FriendRecommendManager presenter = (FriendRecommendManager)source;
                // The assignment's value is returned, so the Pair is cached and still continues
                // down the stream.
                return presenter.recommendResult = (Pair)t;
            case 1:
                final List<? extends OnlineStatusItem> totalList = (List)source;
                VCProto.GetMultiOnlineStatusResponse response = (VCProto.GetMultiOnlineStatusResponse)t;
                // A null response, any status other than 1, or an empty info array yields FALSE
                // without touching the items.
                if (response == null || response.status != 1) {
                    return Boolean.FALSE;
                }

                VCProto.OnlineStatusInfo[] infoList = response.onlineStatusInfo;
                if (infoList == null || infoList.length == 0) {
                    return Boolean.FALSE;
                }

                // Indexing by jid turns each item's lookup into a map hit instead of a scan. If
                // the server sends the same jid twice, the later entry wins.
                androidx.collection.SimpleArrayMap<String, VCProto.OnlineStatusInfo> map = new androidx.collection.ArrayMap<>();
                for (VCProto.OnlineStatusInfo item : infoList) {
                    map.put(item.jid, item);
                }

                // The copy is shallow: it guards the loop against changes to the source list, but
                // its items are the same objects, so status updates still reach them.
                List<OnlineStatusItem> list = new ArrayList<>(totalList);
                if (list.isEmpty()) {
                    return Boolean.FALSE;
                }

                for (OnlineStatusItem thread : list) {
                    String lastUserJid = thread.getJid();

                    if (TextUtils.isEmpty(lastUserJid)) {
                        continue;
                    }

                    // Items for the pay-help service and for the configured service account are
                    // skipped, so this mapper does not overwrite their status.
                    if (TextUtils.equals(lastUserJid,
                            XMPPManager.shared().getPayHelpServiceName()) ||
                            TextUtils.equals(lastUserJid,
                                    ServiceConfig.instance.getServiceJid())) {
                        continue;
                    }

                    if (!map.containsKey(lastUserJid)) {
                        continue;
                    }

                    VCProto.OnlineStatusInfo info = (VCProto.OnlineStatusInfo) map.getOrDefault(lastUserJid,
                            null);
                    if (info == null) {
                        continue;
                    }

                    // A missing status object is created, and an existing one is updated in place,
                    // so anything holding that object sees the new values.
                    if (thread.getOnlineStatus() == null) {
                        OnlineStatus onlineStatus = new OnlineStatus();
                        onlineStatus.offlineTime = info.offlineTime;
                        onlineStatus.onlineStatus = info.onlineStatus;

                        thread.setOnlineStatus(onlineStatus);
                    } else {
                        thread.getOnlineStatus().onlineStatus = info.onlineStatus;
                        thread.getOnlineStatus().offlineTime = info.offlineTime;
                    }
                }

                // TRUE means the response was usable, not that any item changed. A list whose jids
                // all miss the map still returns TRUE.
                return Boolean.TRUE;
            default:
                String besiegeJid = (String)source;
                String v = (String)t;
                // The mapped value t is not used; the result depends only on the jid given at
                // construction. Example: a tip holding 2 gives FALSE, and one holding only 1 gives
                // TRUE.
                MessageTip tip = MessageTipManager.getTip(besiegeJid, null);
                boolean shouldTip = !tip.contains(2)
                        && !tip.contains(3);
                if (shouldTip) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
        }
    }
}
