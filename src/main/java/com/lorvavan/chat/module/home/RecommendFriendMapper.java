/*
 * Maps the recommendation stream's values by type. Type 0 caches the result pair on the owner and
 * passes it through unchanged. Any other type treats the input as an error, logs it to analytics,
 * and turns it into an empty response whose status is -1.
 */
package com.lorvavan.chat.module.home;

import io.reactivex.functions.Function;

import android.util.Log;
import android.util.Pair;

import app.analytics.AnalyticsEvents;
import com.lorvavan.chat.protocol.nano.VCProto;
public final class RecommendFriendMapper implements Function {

    public final FriendRecommendManager owner;
    public final int type;

    public RecommendFriendMapper(FriendRecommendManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        switch (type) {
            case 0: {
                owner.recommendResult = (Pair) input;
                return owner.recommendResult;
            }
            default: {
                // For non-zero types, the input must be a Throwable, or this cast fails.
                Throwable input1 = (Throwable) input;
                Log.getStackTraceString(input1);
                AnalyticsEvents.logAskForRecommendFriends(input1.toString(), false);
                VCProto.RecommendFriendListResponse response = new VCProto.RecommendFriendListResponse();
                response.status = -1;
                return response;
            }
        }
    }
}
