/*
 * When a page request fails, fills the windows view with four empty cards and starts them playing
 * as after a click. It then logs the failure with the source click and the error's text.
 */
package app.show;

import io.reactivex.functions.Consumer;
import app.analytics.AnalyticsEvents;
import app.model.ShowCard;

public final class ShowLoadErrorConsumer implements Consumer<Throwable> {

    public final ShowFragment fragment;

    public ShowLoadErrorConsumer(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        fragment.binding.windowsView.updateAll(new ShowCard[4]);
        fragment.binding.windowsView.playAll("click");
        AnalyticsEvents.logShowRequestResult(
                0, "request_fail", "click", false, throwable.toString());
    }
}
