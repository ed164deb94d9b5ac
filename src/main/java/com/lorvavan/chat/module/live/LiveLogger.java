/*
 * Collects WebRTC log output. As a Loggable it formats each message and, while logging is enabled,
 * posts it to a handler with what set to 16. Static helpers append the in-memory buffer to the log
 * file and clear it, zip a log directory beside itself and then delete the directory, and open the
 * logger's private preferences. The handler, files and enabled flag are plain fields that callers
 * set before anything is forwarded or flushed.
 */
package com.lorvavan.chat.module.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.lorvavan.chat.App;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.zip.ZipOutputStream;

import org.webrtc.Loggable;
import org.webrtc.Logging;

import com.lorvavan.chat.utility.WordFilterLoader;

public final class LiveLogger implements Loggable {

    public final StringBuilder logBuffer = new StringBuilder();
    public VCProto.WebrtcLogCollectionProperty logCollectionProperty;
    public boolean loggingEnabled;
    public LogWriterHandler handler;
    public File statsFile;
    public File logFile;
    public File logDir;

    /**
     * 将log buffer中的日志记录到文件
     */
    public static void flushLogBuffer(LiveLogger logger) {
        try {
            // With no log file, the buffer is kept as it is for a later flush.
            if (logger.logFile == null) return;
            final StringBuilder logBuffer = logger.logBuffer;
            if (logBuffer != null) {
                if (logBuffer.length() > 0) {
                    File logFile = logger.logFile;
                    String content = logBuffer.toString();
                    try {
                        Writer writer = new FileWriter(logFile, true);
                        try {
                            writer.append(content);
                        } finally {
                            writer.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The buffer is cleared even when the write failed, so those lines are dropped
                    // rather than retried.
                    logBuffer.delete(0, logBuffer.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SharedPreferences getLoggerPreferences() {
        return App.instance.getSharedPreferences("LiveLogger", Context.MODE_PRIVATE);
    }

    public static void compressAndCleanLogs(String dirPath) {
        final File webrtcDir = new File(dirPath);
        // The archive is written beside the directory, so /x/logs becomes /x/logs.zip, through a 1
        // MiB write buffer.
        File zipped = new File(dirPath + ".zip");
        ZipOutputStream stream = null;
        try {
            stream = new ZipOutputStream(
                    new BufferedOutputStream(new FileOutputStream(zipped), 1048576));
            FileUtils.zipRecursively(webrtcDir, stream, "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(stream);
        }
        // The directory is deleted even if zipping threw, so a failed zip loses those logs.
        WordFilterLoader.deleteRecursively(webrtcDir);
        zipped.length();
    }

    @Override
    public final void onLogMessage(String msg, Logging.Severity severity, String label) {
        // Example: severity INFO, label Pc and message hi give "[INFO] (Pc) hi".
        String log = String.format("[%s] (%s) %s", severity, label, msg);
        try {
            // Messages that arrive while logging is disabled or before a handler is set are
            // dropped, not buffered.
            if (loggingEnabled) {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 16;
                    message.obj = log;
                    handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
