package com.lorvavan.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import config.AppConfigCallback;
import config.AppConfigHolder;
import fetch.FetchTask;
import fetch.FetcherRegistry;

/** What the tests against the stand-in server share. */
public final class StandIns {

    /**
     * Fetches the bootstrap config and the api list from the stand-in at origin, as the splash
     * screen does, and waits until the config names the stand-in's control center.
     */
    public static AppConfigHolder fetchConfig(String origin) throws InterruptedException {
        AppConfigHolder holder = AppConfigHolder.getInstance();
        holder.prepare();
        FetcherRegistry registry = holder.fetcherRegistry;
        long now = SystemClock.elapsedRealtime();
        registry.fetchers.start(new FetchTask(registry, registry.fetchers, new AppConfigCallback(holder), new ArrayList<>(), now, now));
        String ccUrl = origin + "/cc/get_apis";
        waitOnMainLooper(() -> "S3".equals(holder.config.source) && ccUrl.equals(holder.config.ccApiUrl));
        return holder;
    }

    /** runs the main looper (where the results are delivered) until done, for at most 10 s */
    public static void waitOnMainLooper(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
