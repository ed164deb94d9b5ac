/*
 * Static helpers built on ApiHelper.isBlocked: one shows a toast when a given jid is blocked, the
 * other removes blocked or jid-less anchors from a list in place.
 */
package com.lorvavan.chat.module.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.api.ApiHelper;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallDialogChecker {

    public static boolean showIfBlocked(String jid) {

        // Returns true only after showing the already-blocked toast. An empty or null jid counts
        // as not blocked.
        if (!TextUtils.isEmpty(jid) && ApiHelper.isBlocked(jid)) {
            Toast.makeText(App.instance, R.string.already_blocked,
                    Toast.LENGTH_SHORT).show();

            return true;
        }

        return false;
    }

    public static void removeBlockedAnchors(ArrayList<VCProto.AnchorInfo> anchorInfoList) {

        Iterator<VCProto.AnchorInfo> it = anchorInfoList.iterator();
        while (it.hasNext()) {
            String jid = it.next().jid;
            // Only entries with a non-empty, unblocked jid are kept. A failing iterator remove is
            // printed and the loop goes on.
            if (!TextUtils.isEmpty(jid) && !ApiHelper.isBlocked(jid)) {
                continue;
            }

            try {
                it.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
