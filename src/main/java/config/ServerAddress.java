package config;

/**
 * Where the fixed server hosts named in the code point: the origin in system property
 * "app.server" (default http://127.0.0.1:8765, the stand-in server of stubs/) takes the place
 * of the scheme, host and port of such a url.
 */
public final class ServerAddress {

    public static final String PROPERTY = "app.server";
    public static final String DEFAULT = "http://127.0.0.1:8765";

    private ServerAddress() {
    }

    public static String resolve(String fixedUrl) {
        String origin = System.getProperty(PROPERTY, DEFAULT);
        int hostStart = fixedUrl.indexOf("://") + 3;
        int pathStart = fixedUrl.indexOf('/', hostStart);
        return origin + (pathStart < 0 ? "" : fixedUrl.substring(pathStart));
    }
}
