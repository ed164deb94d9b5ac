/*
 * Appends a string result to the LiveLogger's logFile, creating the file first if it is missing.
 * Nothing is written when logFile is null, and onFailure ignores errors.
 */
package com.lorvavan.chat.module.live;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import webrtc.Callback;

public final class LogFileWriteCallback implements Callback<String> {
    public final LiveLogger logger;

    public LogFileWriteCallback(LiveLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onSuccess(String data) {
        LiveLogger logger = this.logger;
        File logFile = logger.logFile;
        if (logFile != null) {
            if (!logFile.exists()) {
                try {
                    logger.logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File file = logger.logFile;
            try {
                // The true flag opens the file in append mode, so earlier entries remain. The
                // finally block closes the writer even if append throws, and IOExceptions are only
                // printed.
                Writer writer = new FileWriter(file, true);
                try {
                    writer.append(data);
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Exception data) {
    }
}
