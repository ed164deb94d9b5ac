package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Analytics (analytics back end, not rebuilt here): one instance per
 * process whose app instance id is a random id made at first use.
 */
public final class FirebaseAnalytics {

    /** Parameter names, as the real SDK spells them. */
    public static final class Param {
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
    }

    private static FirebaseAnalytics instance;

    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Events go nowhere: there is no analytics back end here. */
    public void logEvent(String name, Bundle params) {
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
