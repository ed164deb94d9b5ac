/*
 * An Android service that owns one downloader object and forwards its bind, start and destroy
 * callbacks to it. On creation it publishes itself as the shared context, copies the progress step
 * and time properties into global settings when running in the downloader process, then builds the
 * downloader. The bind and start callbacks rebuild the downloader if its weak reference reads
 * null.
 */
package com.lorvavan.chat.module.download.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ce.FileDownloadContext;
import ce.FileDownloadProperties;
import ce.FileDownloadSettings;

import java.lang.ref.WeakReference;

import zd.DownloaderConfig;
import zd.FileDownloaderImpl;
import zd.FileDownloader;

@SuppressLint("Registered")
public class FileDownloadService extends Service {

    /**
     * Every lifecycle callback reaches the downloader through this reference.
     */
    public WeakReference<FileDownloader> downloaderRef;

    /**
     * Strong reference that keeps the downloader reachable, so the weak reference above is not
     * cleared while the service lives.
     */
    private FileDownloader downloader;

    public final void initDownloader() {
        final DownloaderConfig config = new DownloaderConfig();
        new WeakReference<Service>(this);

        downloader = new FileDownloaderImpl(config);
        downloaderRef = new WeakReference<>(downloader);

    }

    @Override
    public final IBinder onBind(Intent intent) {
        if (downloaderRef.get() == null) {
            initDownloader();
        }
        // Forwards the bind event, but returns null, so clients get no binder.
        downloaderRef.get().onBind();
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The process checks below read this context, so it must be set first.
        FileDownloadContext.context = this;

        // If the first check fails, both settings keep their prior values. The exception is only
        // printed, so creation still goes on to build the downloader.
        try {
            final FileDownloadProperties properties = FileDownloadProperties.Holder.instance;

            final int minProgressStep = properties.minProgressStep;
            // these settings only take effect inside the downloader process
            if (!FileDownloadSettings.isDownloaderProcess(FileDownloadContext.context)) {
                throw new IllegalAccessException("This value is used in the :filedownloader process, so set this value in your process is without effect. You can add 'process.non-separate=true' in 'filedownloader.properties' to share the main process to FileDownloadService. Or you can configure this value in 'filedownloader.properties' by 'download.min-progress-step'.");
            }
            FileDownloadSettings.minProgressStep = minProgressStep;

            final long minProgressTime = properties.minProgressTime;
            if (!FileDownloadSettings.isDownloaderProcess(FileDownloadContext.context)) {
                throw new IllegalAccessException("This value is used in the :filedownloader process, so set this value in your process is without effect. You can add 'process.non-separate=true' in 'filedownloader.properties' to share the main process to FileDownloadService. Or you can configure this value in 'filedownloader.properties' by 'download.min-progress-time'.");
            }
            FileDownloadSettings.minProgressTime = minProgressTime;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        initDownloader();
    }

    @Override
    public final void onDestroy() {
        // Skips forwarding if the downloader was never built or has been cleared.
        if(downloaderRef.get() != null) {
            downloaderRef.get().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (downloaderRef.get() == null) {
            initDownloader();
        }
        if (downloaderRef.get() != null) {
            downloaderRef.get().onStartCommand();
        }
        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    /**
     * Inherits all behaviour unchanged and only gives the service a separate class name.
     */
    public static class SharedMainProcessService extends FileDownloadService {

    }
}
