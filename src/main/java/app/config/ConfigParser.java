/*
 * Turns a downloaded remote-config string into an AppConfig inside an RxJava map. The text is
 * Base64-decoded, decrypted, unzipped and parsed as a protobuf message. Its domain entries are
 * then copied into lookup maps. If any of those steps throws, the exception is swallowed and the
 * method returns null instead of a config.
 */
package app.config;

import com.lorvavan.chat.module.api.protocol.LBEBase64;
import com.lorvavan.chat.module.api.protocol.ProtoUtils;
import com.lorvavan.chat.protocol.nano.BackUp;

import androidx.collection.ArrayMap;

import app.config2.AppConfig;
import io.reactivex.functions.Function;

public final class ConfigParser implements Function<Object, Object> {
    public final RemoteConfigFetcher fetcher;
    public final boolean fromCache;

    public ConfigParser(RemoteConfigFetcher fetcher, boolean fromCache) {
        this.fetcher = fetcher;
        this.fromCache = fromCache;
    }

    @Override
    public final Object apply(Object o) {
        boolean fromCache = this.fromCache;
        String payload = (String) o;
        AppConfig domainConfig = null;
        BackUp.RemoteConfig config = null;
        // Payload is Base64 text holding an encrypted, zipped protobuf message
        try {
            config = BackUp.RemoteConfig.parseFrom(ProtoUtils.decryptAndUnzip(LBEBase64.decode(payload), 8.976251685E06));
        } catch (Exception e) {}
        // Each entry's oldDomain is the key in both maps, so a repeated oldDomain overwrites the
        // earlier entry.
        if (config != null) {
            ArrayMap<String, String> domainMap = new ArrayMap<>();
            ArrayMap<String, Integer> portMap = new ArrayMap<>();
            BackUp.XmppMap[] xmppDomain = config.xmppDomain;
            if (xmppDomain != null) {
                for (BackUp.XmppMap map : xmppDomain) {
                    domainMap.put(map.oldDomain, map.newDomain);
                    int port = map.port;
                    // Only positive ports are stored. For example, 5222 is kept, while 0 leaves
                    // that domain with no port entry.
                    if (port > 0) {
                        portMap.put(map.oldDomain, port);
                    }
                }
            }
            // The fromCache flag from construction is passed through unchanged.
            domainConfig = new AppConfig(config.ccUrl, config.biUrl, domainMap, portMap, fromCache, "firebase");
        }
        return domainConfig;
    }

}
