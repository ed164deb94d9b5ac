/*
 * Callbacks AudioPlayer fires when playback starts, fails or completes.
 */
package audio;

public interface AudioPlayCallback {
    void onPlaybackStarted();

    void onPlaybackError();

    void onPlaybackComplete();
}
