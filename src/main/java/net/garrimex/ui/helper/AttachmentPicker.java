/*
 * Opens the system content picker for one attachment and sends the result back. A caller sets the
 * host fragment on the shared instance, launches the picker, then passes the fragment's activity
 * result to onAttachmentPickRequestResult. The host is shared state, so setPickerHost must come
 * before launchImagePicker. A result reaches a listener only when that host implements
 * AttachmentPickerListener.
 */
package net.garrimex.ui.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens the system picker for a picture (or a video, when uploads of videos are on) from the chat
 * and hands the picked file back to the chat.
 */
public class AttachmentPicker {
    private static final int REQUEST_PICK = 1001;
    private static final AttachmentPicker INSTANCE = new AttachmentPicker();

    private Fragment host;

    public interface AttachmentPickerListener {
        void onPickSuccess(AttachmentPickerFile attachment, Bundle extra);

        void onPickFailure(int failCode, Long errorInfo);
    }

    public static AttachmentPicker getInstance() {
        return INSTANCE;
    }

    public AttachmentPicker setPickerHost(Fragment host) {
        this.host = host;
        return this;
    }

    public void launchImagePicker(boolean withVideo) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Video is offered only when the caller asks for it and the upload toggle is on; otherwise
        // the picker is limited to images.
        intent.setType(withVideo && net.garrimex.common.Const.TOGGLE_UPLOAD_VIDEO ? "*/*" : "image/*");
        if (withVideo && net.garrimex.common.Const.TOGGLE_UPLOAD_VIDEO) {
            // With the wildcard type, this extra narrows the choice to images and mp4 videos.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/mp4"});
        }
        host.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onAttachmentPickRequestResult(int requestCode, Intent data) {
        if (requestCode != REQUEST_PICK || !(host instanceof AttachmentPickerListener)) {
            return;
        }
        AttachmentPickerListener listener = (AttachmentPickerListener) host;
        // A result without a uri is reported as failure code -5 with no error info.
        if (data.getData() == null) {
            listener.onPickFailure(-5, null);
        } else {
            listener.onPickSuccess(new AttachmentPickerFile(data.getData()), data.getExtras());
        }
    }
}
