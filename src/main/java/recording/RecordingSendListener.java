package recording;

/**
 * Asked to show the "release to send" hint while a voice recording is running.
 */
public interface RecordingSendListener {
    void showSendTip();
}
