package voicerecord;

import catalog.TitleItem;

/**
 * Told by the recorder view how a voice recording ends: cancelled, finished with the recorded
 * item, or moved in and out of the cancel area while the finger is down.
 */
public interface VoiceRecordCallback {
    void onRecordCancel();

    void onCancelStateChanged(boolean willCancel);

    void onRecordFinish(TitleItem item);
}
