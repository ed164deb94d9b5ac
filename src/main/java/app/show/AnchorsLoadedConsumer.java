/*
 * Passes a full page of cards to the fragment's windows view and then starts every window playing
 * with the source label click. The fragment's binding must still exist when a page arrives.
 */
package app.show;

import io.reactivex.functions.Consumer;
import app.model.ShowCard;

public final class AnchorsLoadedConsumer implements Consumer<ShowCard[]> {

    public final ShowFragment fragment;

    public AnchorsLoadedConsumer(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ShowCard[] anchors) throws Exception {
        fragment.binding.windowsView.updateAll(anchors);
        fragment.binding.windowsView.playAll("click");
    }
}
