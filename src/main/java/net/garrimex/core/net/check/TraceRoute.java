/*
 * Produces a one-hop route report for a host on a new thread and passes it to the callback from
 * that thread.
 */
package net.garrimex.core.net.check;

import java.net.InetAddress;

/**
 * Network check of the bot's "traceroute" tag: resolves the host and probes it, off the UI thread.
 */
public class TraceRoute {

    public interface Callback {
        void complete(Result result);
    }

    public static class Result {
        /**
         * Private, yet start() writes to it because members of a nested class are visible inside
         * the enclosing class; readers get the text only through content().
         */
        private final StringBuilder builder = new StringBuilder();

        public String content() {
            return builder.toString();
        }
    }

    public static void start(final String host, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = new Result();
                result.builder.append("traceroute to ").append(host).append('\n');
                try {
                    InetAddress address = InetAddress.getByName(host);
                    // Reports a single hop, the resolved address itself, marked with " *" when it
                    // does not answer within 2000 ms.
                    result.builder.append("1 ").append(address.getHostAddress())
                            .append(address.isReachable(2000) ? "" : " *").append('\n');
                } catch (Exception e) {
                    // A failed lookup leaves the header line followed by the error message, and
                    // the callback still runs.
                    result.builder.append(e.getMessage()).append('\n');
                }
                callback.complete(result);
            }
        }).start();
    }
}
