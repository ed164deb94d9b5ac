/*
 * Saves a video's first frame as a JPEG in the app cache and hands that file to a listener on the
 * calling thread. Extraction errors are logged and swallowed, and the listener still runs.
 */
package net.garrimex.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import net.garrimex.config.GarriMexContext;

/**
 * A picked video's first frame as a picture file, for the chat row's thumbnail and size.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    public static void getImageForVideo(String videoPath, OnLoadVideoImageListener listener) {
        // The name is the video's file name plus .jpg, so videos sharing a file name share one
        // picture file.
        File file = new File(GarriMexContext.getInstance().getContext().getCacheDir(), new File(videoPath).getName() + ".jpg");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            // A null frame writes nothing.
            if (frame != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
        } catch (Exception e) {
            TLog.e("MediaUtils getImageForVideo failed, " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Runs even when no frame was written, so the file may be missing or left over from an
        // earlier call.
        listener.onLoadImage(file);
    }
}
