/*
 * Streams a file from disk as an OkHttp request body, copying it into the sink in 2048-byte
 * segments and flushing after each one so a listener can be told the percentage sent. The declared
 * length is the file's current size, and each segment's progress is measured against that same
 * size.
 */
package net.garrimex.core.net.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress, boolean done);
    }

    public FileProgressRequestBody(MediaType mediaType, File file, ProgressListener listener) {
        this.mediaType = mediaType;
        this.file = file;
        this.listener = listener;
    }

    private MediaType mediaType;
    public File file;
    public ProgressListener listener;

    private static final int SEGMENT_SIZE = 2048;

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        Source source = null;

        try {
            File file = this.file;
            if (file == null) {
                throw new IllegalArgumentException("file == null");
            }
            source = Okio.source(new FileInputStream(file));

            long total = 0;
            long read;

            // Copy the file in segments, reporting progress as a percentage after each one
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (listener != null) {
                    // Multiplying before dividing keeps integer precision: with a 5000-byte file,
                    // the first segment gives 100*2048/5000 = 40. An empty file reads -1 at once,
                    // so no progress is reported and no division happens.
                    listener.onProgress((int) (100 * total / contentLength()), total == contentLength());
                }
            }
        } finally {
            Util.closeQuietly(source);
        }
    }
}
