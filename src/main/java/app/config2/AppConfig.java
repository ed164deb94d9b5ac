/*
 * Immutable configuration record mapped by Gson. It holds API and tracking URLs, String-keyed
 * domain and port maps, a cache flag and a source string.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class AppConfig {
    /**
     * Each field's JSON key is fixed by its annotation, including the capitalised CCApiUrl and
     * TrackUrl.
     */
    @SerializedName("CCApiUrl")
    public final String ccApiUrl;
    @SerializedName("domainMap")
    public final Map<String, String> domainMap;
    @SerializedName("isCache")
    public final boolean isCache;
    @SerializedName("portMap")
    public final Map<String, Integer> portMap;
    @SerializedName("source")
    public final String source;
    @SerializedName("TrackUrl")
    public final String trackUrl;

    public AppConfig(String ccApiUrl, String trackUrl, Map<String, String> domainMap, Map<String, Integer> portMap, boolean isCache, String source) {
        this.ccApiUrl = ccApiUrl;
        this.trackUrl = trackUrl;
        this.domainMap = domainMap;
        this.portMap = portMap;
        this.isCache = isCache;
        this.source = source;
    }

    @Override
    public final String toString() {
        // Delegates to Object's toString, so no field values appear in the output.
        return super.toString();
    }
}
