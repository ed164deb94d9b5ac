/*
 * Bridges an entry's dismissal to EntryPresenter, so entry visibility is recomputed once a page
 * closes.
 */
package app.dialog;

public final class DismissListener implements BaseChatEntry.DismissListener {
    public final EntryPresenter state;

    public DismissListener(EntryPresenter state) {
        this.state = state;
    }

    @Override
    public final void onDismiss() {
        state.refreshEntryVisibility();
    }
}
