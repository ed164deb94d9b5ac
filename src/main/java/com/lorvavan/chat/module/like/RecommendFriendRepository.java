/*
 * Starts the recommend-friend request after stamping the current time into the stored recommend
 * record, and turns unusable responses into short description text.
 */
package com.lorvavan.chat.module.like;

import com.google.gson.Gson;
import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.ixvenix.InputCallbackAdapter;
import app.prefs.ConfigPreferences;

import io.reactivex.Observable;

import recommend.RecommendRecord;

public final class RecommendFriendRepository {

    public final Observable fetchRecommendFriends() {

        try {
            RecommendRecord recommendRecord = new Gson().fromJson(ConfigPreferences.getInstance().readString("friend_recommend_info"),
                    RecommendRecord.class);
            // The time is saved before the request runs, so it marks the attempt whether or not
            // the request succeeds.
            recommendRecord.lastRequestTime = System.currentTimeMillis();
            ConfigPreferences.getInstance()
                    .saveString("friend_recommend_info", new Gson().toJson(recommendRecord));
        } catch (Exception e) {
            // a missing or unreadable record is ignored
        }
        return ApiProvider.requestRecommendFriendList().map(new InputCallbackAdapter(this, 3));
    }

    public static String describeRecommendError(VCProto.RecommendFriendListResponse response) {
        if (response == null) {
            return "resp null";
        }
        // Example: a status of 0 gives "status:0".
        if (response.status != 1) {
            return "status:" + response.status;
        }
        // Reached for any non-null response with status 1; anchorInfo itself is not inspected
        // here.
        return "anchorInfo null or empty";
    }
}
