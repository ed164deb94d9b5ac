package recording;

/**
 * Asked to bring up the keyboard for text input when the footer leaves voice recording.
 */
public interface RecordingStartListener {
    void showKeyboard();
}
