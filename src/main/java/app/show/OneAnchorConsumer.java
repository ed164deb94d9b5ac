/*
 * Replaces a single window with the first card of a loaded page. The position and source captured
 * at construction tell the windows view which slot to update. Only slot zero of the array is used,
 * and it is null when no anchor survived filtering.
 */
package app.show;

import io.reactivex.functions.Consumer;
import app.model.ShowCard;

public final class OneAnchorConsumer implements Consumer<ShowCard[]> {

    public final int position;
    public final ShowFragment fragment;
    public final String source;

    public OneAnchorConsumer(int position, ShowFragment fragment, String source) {
        this.fragment = fragment;
        this.position = position;
        this.source = source;
    }

    @Override
    public void accept(ShowCard[] anchors) throws Exception {
        fragment.binding.windowsView.updateOne(anchors[0], position, source);
    }
}
