/*
 * Holds an int kind fixed at construction and, as an RxJava Function, maps its input differently
 * for each kind. Kind 2 turns an AnchorInfo array into an Observable of its elements. Kind 3
 * ignores the input and returns ApiHelper.updateUser(). Kind 4 filters a list of online users.
 * Every other kind wraps a same-city anchor response in an AnchorListResult with blocked anchors
 * removed.
 */
package com.lorvavan.chat.module.api;

import android.text.TextUtils;


import app.history.VideoHistoryFragment;
import app.session.SessionManager;

import co.weldania.xmpp.XMPPManager;

import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.samecity.SameCityFragment;
import com.lorvavan.chat.protocol.nano.VCProto;


import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import presence.OnlineUser;

/**
 * kind picks which of the unrelated mappings apply performs; the input type differs for each kind.
 * Callers start kinds 3 to 5.
 */
public final class AnchorListFunction implements io.reactivex.functions.Function {
    public final int kind;

    public AnchorListFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        switch (kind) {
            case 2: {
                // The input is cast straight to the array type, so any other input throws
                // ClassCastException.
                return io.reactivex.Observable.fromArray((VCProto.AnchorInfo[]) t);
            }
            case 3: {
                // The incoming value is ignored here.
                return ApiHelper.updateUser();
            }
            case 4: {
                List<OnlineUser> users = (List<OnlineUser>) t;
                int i = VideoHistoryFragment.HEAD_POSITION;
                List<OnlineUser> output = new ArrayList<>();
                // The output keeps input order. Elements that are not OnlineUser are skipped, and
                // a null list throws NullPointerException here.
                for (Object obj : users) {
                    if (obj instanceof OnlineUser) {
                        OnlineUser anchor = (OnlineUser) obj;
                        String jid = anchor.getJid();
                        // An entry is kept only if its jid is non-empty, passes isAnchorJid, and
                        // is neither the pay-help service name nor the current user's jid. For
                        // example, [A with an anchor jid, B with an empty jid, C with the current
                        // jid] yields [A].
                        if (TextUtils.isEmpty(jid)) {
                        } else if (!SessionManager.isAnchorJid(jid)) {
                        } else if (TextUtils.equals(jid, XMPPManager.shared().getPayHelpServiceName())) {
                        } else if (TextUtils.equals(jid, SessionManager.getCurrentJid())) {
                        } else {
                            output.add(anchor);
                        }
                    }
                }
                return output;
            }
            default: {
                VCProto.SameCityAnchorListResponse response = (VCProto.SameCityAnchorListResponse) t;
                int i = SameCityFragment.DEFAULT_INDEX;
                SameCityFragment.AnchorListResult result = new SameCityFragment.AnchorListResult();
                // The response is attached even when it is null, so callers always get a result
                // object back.
                result.response = response;
                // When the response or its anchorInfo array is null, anchors is left unassigned on
                // the result.
                if (response != null && response.anchorInfo != null) {
                    ArrayList<VCProto.AnchorInfo> anchorInfoList = new ArrayList<>();
                    // removeBlockedAnchors works on this List copy, not on the response array itself.
                    Collections.addAll(anchorInfoList, response.anchorInfo);
                    // If the check fails, the error is logged and the list is still attached.
                    // Anything the check did before throwing stays in the list.
                    try {
                        CallDialogChecker.removeBlockedAnchors(anchorInfoList);
                    } catch (Exception e) {
                        Log.w("AnchorListFunction", e);
                    }
                    result.anchors = anchorInfoList;
                }
                return result;
            }

        }
    }
}
