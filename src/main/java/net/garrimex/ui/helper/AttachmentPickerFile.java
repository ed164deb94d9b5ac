package net.garrimex.ui.helper;

import android.net.Uri;

/**
 * A file the user picked to send: its uri as the picker handed it over.
 */
public class AttachmentPickerFile {
    public final Uri transientUri;

    public AttachmentPickerFile(Uri transientUri) {
        this.transientUri = transientUri;
    }
}
