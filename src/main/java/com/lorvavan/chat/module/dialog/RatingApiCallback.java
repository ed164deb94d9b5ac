/*
 * Logs the outcome of sending a rating; both paths log the dialog's current rating plus one and
 * the comment, and failure also logs the reason.
 */
package com.lorvavan.chat.module.dialog;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import app.analytics.AnalyticsEvents;

import java.util.Objects;

public final class RatingApiCallback implements ApiCallback<VCProto.RatingResponse> {
    public final RatingAnimationEndListener listener;
    public final String comment;

    public RatingApiCallback(RatingAnimationEndListener ratingAnimationEndListener, String comment) {
        this.listener = ratingAnimationEndListener;
        this.comment = comment;
    }

    @Override
    public final void onFail(String reason) {
        // The rating is logged plus one, so a stored 4 is reported as 5; the rating is read at
        // callback time, not when the request was sent.
        AnalyticsEvents.logRatingDialogResult(this.listener.fragment.rating + 1, false, this.comment, reason);
    }

    @Override
    public final void onSuccess(VCProto.RatingResponse ratingResponse) {
        Objects.toString(ratingResponse);
        // Success logs an empty reason string.
        AnalyticsEvents.logRatingDialogResult(this.listener.fragment.rating + 1, true, this.comment, "");
    }
}
