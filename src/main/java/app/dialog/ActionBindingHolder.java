/*
 * Marker that carries an EntryPresenter, so PublishStateListener can refresh the entry's
 * visibility.
 */
package app.dialog;

public final class ActionBindingHolder implements BaseChatEntry.Marker {
    public final EntryPresenter state;

    public ActionBindingHolder(EntryPresenter state) {
        this.state = state;
    }
}
