/*
 * Like the plain remaining-count callback, but it also logs the outcome. On success it records the
 * new remaining count as a successful reduce and saves it under show_fruit_remain. On failure it
 * logs a failed reduce with a count of zero and leaves the saved count untouched, so the saved
 * count changes only when the server answers.
 */
package app.show;

import app.analytics.AnalyticsEvents;
import app.prefs.ConfigPreferences;

import com.lorvavan.chat.module.api.ApiCallback;
import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Objects;

public final class RemainingLogCallback implements ApiCallback {
    @Override
    public void onSuccess(Object o) {
        final VCProto.ShowRemainingActionResponse response = (VCProto.ShowRemainingActionResponse) o;
        Objects.toString(response);
        AnalyticsEvents.logShowReduceRemainResult(response.remaining, true);
        ConfigPreferences.getInstance().saveInt(response.remaining, "show_fruit_remain");
    }

    @Override
    public void onFail(String s) {
        AnalyticsEvents.logShowReduceRemainResult(0, false);
    }
}
