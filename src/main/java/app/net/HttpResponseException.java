/*
 * IOException for an unexpected HTTP status. It keeps the status code and puts the status plus the
 * request and response headers into the message.
 */
package app.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.StringFormats;

public final class HttpResponseException extends IOException {
    public final int statusCode;

    public HttpResponseException(int statusCode, Map<String, List<String>> expectHeaders, Map<String, List<String>> responseHeaders) {
        // The maps go straight into the format, so their toString forms appear in the message.
        super(StringFormats.format("response code error: %d, \n request headers: %s \n response headers: %s", statusCode, expectHeaders, responseHeaders));
        this.statusCode = statusCode;
        copyHeaders(expectHeaders);
        copyHeaders(expectHeaders);
    }

    /**
     * Copies each value list into a new HashMap, so later edits to the source lists do not show in
     * the copy. A null map or a null value list throws NullPointerException.
     */
    public static HashMap<String, List<String>> copyHeaders(Map<String, List<String>> map) {
        HashMap<String, List<String>> copyMap = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            copyMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copyMap;
    }
}
