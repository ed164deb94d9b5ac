/*
 * Decides whether to show the cloud-anchor recommendation dialog on the most recently added
 * FragmentManager, and logs one outcome string per attempt. A process-wide instance holds the
 * shared state: the preload flag, the fragment managers, the preloaded anchors, and the source and
 * jid parked during preloading. Each attempt clears the parked values first. It then requires, in
 * order, a live fragment manager, enough waiting time, finished preloading, and an anchor other
 * than the target.
 */
package com.lorvavan.chat.module.live;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.module.live.fragment.CloudAnchorsDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import com.lorvavan.chat.module.live.CloudAnchor;

public final class CloudAnchorDialogManager {
    public static volatile CloudAnchorDialogManager instance;

    // 用于标记当前是否正在预拉取数据
    public final AtomicBoolean preloading = new AtomicBoolean(false);

    // 取最后一个作为当前页面的 FragmentManager
    public final LinkedList<FragmentManager> fragmentManagers = new LinkedList<>();

    /**
     * 预拉取到的云主播
     */
    public final ArrayList cloudAnchors = new ArrayList();

    /**
     * 预拉取期间请求展示时暂存的 source
     */
    public String pendingSource;

    /**
     * 预拉取期间请求展示时暂存的目标 jid
     */
    public String pendingJid;

    /**
     * Lazily creates the shared manager. The volatile field plus the second null check inside the
     * lock keep concurrent first calls from each building one.
     */
    public static CloudAnchorDialogManager getInstance() {
        if (instance == null) {
            synchronized (CloudAnchorDialogManager.class) {
                if (instance == null) {
                    instance = new CloudAnchorDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: concat("a", "b") returns "ab"; a null argument is rendered as "null".
     */
    public static String concat(String first, String second) {
        return String.format(Locale.US, "%s%s", first, second);
    }

    public boolean showCloudAnchorDialog(long waitingTimeInSeconds, String source, String targetJid
            , String root) {
        //每次进入此函数就本轮过程的pendingSource进行重制
        pendingSource = null;
        pendingJid = null;
        FragmentManager fragmentManager = fragmentManagers.peekLast();

        if (fragmentManager == null) {
            AnalyticsEvents.logTryShowCloudAnchorsResult("current_activity_destroyed");
            return false;
        }
        //进入页面停留的时长不超过3，则不推荐云锚
        if (waitingTimeInSeconds >= 0 && waitingTimeInSeconds <= 3) {
            AnalyticsEvents.logTryShowCloudAnchorsResult("waiting_time_insufficient");
            return false;
        }
        // While preloading has produced no anchors yet, the source and jid are parked in the
        // pending fields instead of showing anything.
        if (cloudAnchors.isEmpty() && preloading.get()) {
            pendingSource = source;
            pendingJid = targetJid;
            AnalyticsEvents.logTryShowCloudAnchorsResult("pre_loading_cloud_anchors");
            return false;
        }

        ArrayList<String> cloudAnchorsClone = new ArrayList<>();
        // Collects the jids of non-null entries. Each element is cast to CloudAnchor, so the raw
        // list must hold only that type.
        for (Object cloudAnchor : cloudAnchors) {
            if (cloudAnchor != null) {
                cloudAnchorsClone.add(((CloudAnchor) cloudAnchor).jid);
            }
        }
        if (!TextUtils.isEmpty(targetJid) && !cloudAnchorsClone.isEmpty()) {
            // Removes only the first occurrence of the target. Example: anchors [A] with target A
            // leave nothing, and the failure is logged as same_jid because the source list was not
            // empty.
            cloudAnchorsClone.remove(targetJid);
        }
        if (cloudAnchorsClone.isEmpty()) {
            String reason = cloudAnchors.isEmpty() ? "empty_anchors" : "same_jid";
            AnalyticsEvents.logTryShowCloudAnchorsResult("no_valid_anchors_reason_".concat(reason));
            return false;
        }
        CloudAnchorsDialogFragment cloudAnchorsDialog = new CloudAnchorsDialogFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("root", root);

        args.putStringArrayList("extra_cloud_anchors", new ArrayList<>(cloudAnchorsClone));
        cloudAnchorsDialog.setArguments(args);
        cloudAnchorsDialog.show(fragmentManager, "m");
        AnalyticsEvents.logTryShowCloudAnchorsResult("success");
        return true;
    }
}
