package footer;

/**
 * A footer that reports its record button's bounds to one attached listener.
 */
public interface FooterTouchDispatcher {
    void attach(ChatFooterListener listener);

    void detach(ChatFooterListener listener);
}
