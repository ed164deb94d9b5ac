/*
 * Hooks for when FooterAdapter creates its footer holder and when it binds it.
 */
package ui.recycler;

public interface FooterListener<S> {
    void onCreateFooter(S s);

    void onFooterUpdate(S s);
}
