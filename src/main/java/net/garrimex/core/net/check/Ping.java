/*
 * Runs four reachability probes of a host on a new thread and hands a summary to the callback on
 * that same thread, not the UI thread.
 */
package net.garrimex.core.net.check;

import java.net.InetAddress;

/**
 * Network check of the bot's "ping" tag: four reachability probes of the host, off the UI thread.
 */
public class Ping {

    public interface Callback {
        void complete(Result result);
    }

    public static class Result {
        /**
         * Counts probes that got a reply, not probes sent, so four timeouts leave it at 0.
         */
        public int sent;
        /**
         * Mean reply time in milliseconds over the answered probes only, or 0 when none replied.
         */
        public float avg;
        public String result;
    }

    public static void start(final String host, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = new Result();
                StringBuilder text = new StringBuilder("PING " + host + "\n");
                long total = 0;
                // Probes run one after another and each waits up to 1000 ms, so a silent host
                // takes about four seconds before the callback.
                for (int i = 0; i < 4; i++) {
                    try {
                        long begin = System.currentTimeMillis();
                        boolean reached = InetAddress.getByName(host).isReachable(1000);
                        long time = System.currentTimeMillis() - begin;
                        text.append(reached ? "reply time=" + time + "ms\n" : "timeout\n");
                        if (reached) {
                            result.sent++;
                            total += time;
                        }
                    } catch (Exception e) {
                        // A failed lookup or probe adds its message as a line and counts as no
                        // reply, and the loop goes on.
                        text.append(e.getMessage()).append('\n');
                    }
                }
                // Example: replies of 30 and 50 ms plus two timeouts give sent 2 and avg 40.0; the
                // zero check avoids dividing by zero.
                result.avg = result.sent == 0 ? 0f : (float) total / result.sent;
                result.result = text.toString();
                callback.complete(result);
            }
        }).start();
    }
}
