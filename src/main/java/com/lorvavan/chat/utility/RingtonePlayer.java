package com.lorvavan.chat.utility;

/**
 * The ringtone player under the name the wait screen uses: the shared MediaPlayerHolder.
 */
public final class RingtonePlayer {
    public static MediaPlayerHolder getInstance() {
        return MediaPlayerHolder.getInstance();
    }
}
