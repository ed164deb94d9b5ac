package footer;

/**
 * Told the record button's window bounds by the chat footer on each layout.
 */
public interface ChatFooterListener {
    void onTriggerRectChanged(int left, int top, int right, int bottom);
}
